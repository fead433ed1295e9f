package jalroRio.java;

public class CallingListStats {
    public CallingListStats() {
    }

    /**
     * Answers as a whole-number percentage of dials, cut down rather than rounded: 7 answers from
     * 30 dials gives "23%".
     */
    public java.lang.String getHitRate() {
        long answers = 0;
        long dials = 0;
        long percent = 0;
        java.lang.String hitRate = "0";

        // Empty or non-numeric counts, including the default empty strings, give "0%".
        try {
            dials = java.lang.Long.parseLong(totalDials);
            answers = java.lang.Long.parseLong(totalAnswers);
            // No dials gives "0%" instead of dividing by zero.
            if (dials != 0) {
                percent = answers * 100 / dials;
            }
            hitRate = java.lang.String.valueOf(percent);
        } catch (NumberFormatException e) {
            if (DEBUG) {
                System.out.println("an error has occured");
            }
        }

        return hitRate + "%";
    }

    public java.lang.String name = "";

    /**
     * All counts are kept as text as received, and only the hit rate parses them.
     */
    public java.lang.String totalRemaining = "";

    public java.lang.String totalRemainingInTimeZone = "";

    public java.lang.String totalRecordsInTreatment = "";

    public java.lang.String totalRecordsInTreatmentNextHour = "";

    public java.lang.String percentCompleted = "";

    public java.lang.String totalDials = "";

    public java.lang.String totalAbandoned = "";

    public java.lang.String totalAnswerMachine = "";

    public java.lang.String totalAnswers = "";

    public java.lang.String totalBusy = "";

    public java.lang.String totalFaxModem = "";

    public java.lang.String totalSit = "";

    public java.lang.String totalNoAnswer = "";

    public java.lang.String totalRecordsInFilter = "";

    public java.lang.String totalRecordsInFilterInTimeZone = "";

    public java.lang.String totalMaxAttempts = "";

    public java.lang.String totalMaxAttemptsInTimeZone = "";

    public java.lang.String totalRemainingCallback = "";

    public java.lang.String totalRemainingTodayCallback = "";

    boolean DEBUG = false;
}
