/*
 * Holds one schedule block's start and end times, activity type and adherence data as text.
 */
package jalroRio.java;

public class ScheduleTimeBlock {
		public String startTime ="";
		public String endTime ="";
		public String activity_type="";
		public String adherenceData="";

	public ScheduleTimeBlock(){}

	public static void main(String[] args){
		new ScheduleTimeBlock();
	}

}
