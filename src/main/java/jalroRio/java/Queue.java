/*
 * Holds one queue's ids, name, answered and abandoned thresholds and service levels as text. It
 * formats a seconds count as hh:mm:ss, orders queues by name ignoring case and joins its fields
 * into one caret-separated line.
 */
package jalroRio.java;

public class Queue implements Comparable {
	public String dbid = "";
	public String tenant_dbid = "";
	public String name = "";
	public String threshold_answered = "";
	public String threshold_abandonned = "";
	public String serviceLevel_answered = "";
	public String serviceLevel_adandonned = "";

    /**
     * Pads each part to at least two digits: "3725" gives 01:02:05. Hours past 99 print in full,
     * and any negative number gives 00:00:00.
     */
    public String buildReadableTime(String time) {
	       String readable = "";
	        try {
	            long timeLong = Long.parseLong(time);
	            long hours = 0;
	            long minutes = 0;
	            long seconds = 0;
	            if (timeLong >= 0){
	                hours=(timeLong/3600);
	                if ((hours>=0 & hours<10)& hours>0 ) {
	                    readable+="0";
	                    readable += Long.toString(hours);
	                } else if (hours>=10 & hours>0){
	                    readable += Long.toString(hours);
	                }
	                if (hours==0){
	                    readable +="00";
	                }
	                readable += ":";
	                minutes= (timeLong-(hours*3600))/60;
	                if ((minutes>=0 & minutes<10)& minutes>0){
	                    readable +="0";
	                    readable +=Long.toString(minutes);
	                } else if (minutes>=10 & minutes>0){
	                    readable +=Long.toString(minutes);
	                }
	                if (minutes==0){
	                    readable +="00";
	                }
	                readable += ":";
	                // Subtracting the minutes and taking the remainder modulo 3600 strips whole
	                // hours and minutes: 3725 minus 120 is 3605, and 3605 mod 3600 leaves 5.
	                seconds = (timeLong-(minutes*60))%3600;
	                if(seconds <10) {
	                    readable +="0";
	                    readable +=Long.toString(seconds);
	                }else {
	                    readable +=Long.toString(seconds);
	                }
	            }else{
	                readable = "00:00:00";
	            }


	        }catch (NumberFormatException e){
	            // unparsable input yields an empty string
	        }

	        return readable;
	    }

	/**
	 * Casts the argument to Queue, so any other type throws ClassCastException; names compare
	 * ignoring case.
	 */
	public int compareTo(Object  q2){
        Queue m2 = (Queue) q2;
        return(name.toLowerCase().compareTo( m2.name.toLowerCase()));
	}

	/**
	 * Writes the seven fields in declaration order with ^ between them and no escaping, so a ^
	 * inside a value adds an extra part.
	 */
	public String pack(){
		String msg ="";
		msg += dbid + "^";
		msg += tenant_dbid + "^";
		msg += name + "^";
		msg += threshold_answered + "^";
		msg += threshold_abandonned + "^";
		msg += serviceLevel_answered + "^";
		msg += serviceLevel_adandonned;
		return msg;
	}

}
