/*
 * Carries one queue's live statistics as text fields and derives display values from them: a
 * padded hh:mm:ss time from a seconds count, the abandon percentage as a number or as a
 * two-decimal string, and the service factor scaled to a percentage. Ordering groups entries by
 * script, puts routing-script entries first within a script, then sorts by type and name. Each
 * numeric helper parses the fields on every call, so they must hold numeric text first; the
 * default empty strings make parsing throw NumberFormatException.
 */
package jalroRio.java;

public class QueueStats implements Comparable{
	public String name ="";
    public String serviceFactor="";
    public String totalCallEntered ="";
    public String totalCallsDistributed ="";
    public String totalCallsAbandonned ="";
    public String numberOfWaitingCalls ="";
    public String callLongestWaitTime ="";
    public String avgWaitingTimeForCurrentCalls ="";
    public String avgWaitingTimeForAllCalls ="";
	public String type ="";
	public String script ="";

	/*
	 * Build a human readable time
	 * @param a plain text value
	 * @return a readable time
	 */
    public String buildReadableTime(String time) {
	       // Builds the text piece by piece: "59" gives 00:00:59, a negative count short-circuits
	       // to 00:00:00, and unparsable text leaves the result empty.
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
	 * Returns abandoned calls as a percentage of entered calls, so 5 of 40 gives 12.5; zero
	 * entered calls returns 0 instead of dividing.
	 */
	public double abandonLevel(){
		double result = 0;
		if(Double.parseDouble(this.totalCallEntered)==0){
			result =0;
		}else{
			
			result =(Double.parseDouble(this.totalCallsAbandonned)/Double.parseDouble(this.totalCallEntered))*100;
		}
		return result;
	}
	
	   /**
	    * Truncates rather than rounds: 33.333333333333336 with two decimals becomes "33.33", and
	    * "12.5" is padded to "12.50". The sign is stripped before formatting and put back at the
	    * end.
	    */
	   private String formatDecimalDouble(double number, int decimalNumber)
	   {
	      String sResult = "0.00";
	      int nonNegative = 1;
	      sResult = Double.toString(Math.abs(number));
	      if(number<0) {
	    	  nonNegative = 0;
	    	  number = Math.abs(number);
	      }
	      if (number >= 0)
	      {
	         int iposdot = sResult.indexOf(".");
	         if (iposdot < 0)
	         {
	            sResult.concat(".");
	            for (int i = 0; i < decimalNumber; i++)
	            {
	               sResult += "0";
	            }
	         }
	         else
	         {
	            int dec = sResult.substring(iposdot + 1).length();
	            if (dec <= decimalNumber)
	            {
	               for (int i = 0; i < decimalNumber - dec; i++)
	               {
	                  sResult += "0";
	               }
	            }
	            else
	            {
	               // Keeps the digits up to the dot plus decimalNumber more and drops the rest
	               // without rounding.
	               sResult = sResult.substring(0, iposdot + decimalNumber + 1);
	            }
	         }
	      }
	      if(nonNegative==1){
	    	  return sResult;
	      }else{
	    	  return "-"+sResult;
	      }
	     
	   }
	
	/**
	 * String form of abandonLevel: 1 of 3 gives "33.33%", 5 of 40 gives "12.50%", and zero entered
	 * calls give "0.00%".
	 */
	public String abandonLevelStr(){
		String result = "0%";
		double calc =0;
		if(Double.parseDouble(this.totalCallEntered)==0){
			result ="0.00%";
		}else{
			calc =(Double.parseDouble(this.totalCallsAbandonned)/Double.parseDouble(this.totalCallEntered))*100;
			result = formatDecimalDouble(calc,2)+"%";
		}
		return result;
	}

    /**
     * Scales the stored fraction to a percentage, so "0.85" gives about 85.0; empty or non-numeric
     * text throws NumberFormatException.
     */
    public float getServiceFactor(){
        return Float.parseFloat(this.serviceFactor)*100;
    }
    
	/**
	 * Orders by script ignoring case. Within one script, ROUTING_SCRIPT entries in any case come
	 * first, and the rest sort by type and then by name, both case-sensitive. Any exception, such
	 * as from a null field, makes the two entries compare as equal.
	 */
	public int compareTo(Object o2){
        QueueStats o = (QueueStats) o2;
        try{
        if(script.toLowerCase().compareTo( o.script.toLowerCase())==0){
            if (type.equalsIgnoreCase("ROUTING_SCRIPT") && !o.type.equalsIgnoreCase("ROUTING_SCRIPT")){
                return -1;
            }else if (o.type.equalsIgnoreCase("ROUTING_SCRIPT") && !type.equalsIgnoreCase("ROUTING_SCRIPT")){
                return 1;
            }else{
                if(type.compareTo(o.type)==0){
                    return( name.compareTo(o.name));
                }else{
                    return (type.compareTo( o.type));
                }
            }

        }else{
            return(script.toLowerCase().compareTo( o.script.toLowerCase()));
        }
        }catch (Exception e){
        	return 0;
        }
	}
}
