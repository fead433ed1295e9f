/*
 * Holds one calling list's statistics as strings and derives a hit rate from the dial and answer
 * counts.
 */
package jalroRio.java;

public class CallingListStats {
    public CallingListStats() {
    }

    /**
     * Computes answers × 100 / dials in long integer arithmetic, so the percentage is truncated:
     * 37 answers out of 120 dials gives 3700 / 120 = 30, returned as "30%". Zero dials, or either
     * count not being a number (including the empty default), gives "0%".
     */
    public String getHitRate() {
        long answers = 0;
        long dials = 0;
        long percent = 0;
        String hitRate = "0";

        try {
            dials = Long.parseLong(totalDials);
            answers = Long.parseLong(totalAnswers);
            if (dials != 0) {
                percent = answers * 100 / dials;
            }
            hitRate = String.valueOf(percent);
        } catch (NumberFormatException e) {
            if (DEBUG) {
                System.out.println("an error has occured");
            }
        }

        return hitRate + "%";
    }

    public String name = "";

    public String totalRemaining = "";

    public String totalRemainingInTimeZone = "";

    public String totalRecordsInTreatment = "";

    public String totalRecordsInTreatmentNextHour = "";

    public String percentCompleted = "";

    public String totalDials = "";

    public String totalAbandoned = "";

    public String totalAnswerMachine = "";

    public String totalAnswers = "";

    public String totalBusy = "";

    public String totalFaxModem = "";

    public String totalSit = "";

    public String totalNoAnswer = "";

    public String totalRecordsInFilter = "";

    public String totalRecordsInFilterInTimeZone = "";

    public String totalMaxAttempts = "";

    public String totalMaxAttemptsInTimeZone = "";

    public String totalRemainingCallback = "";

    public String totalRemainingTodayCallback = "";

    /**
     * Package-private switch that turns on the console message when getHitRate fails to parse; it
     * is false by default.
     */
    boolean DEBUG = false;
}
