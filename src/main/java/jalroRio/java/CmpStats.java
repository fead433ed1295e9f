package jalroRio.java;

/**
 * Holds the live counters of one campaign (stats message 54), all as text.
 */
public class CmpStats {
    /**
     * Counters are kept as text and start as empty strings, never null.
     */
    public String name = "";
    public String totalDial = "";
    public String totalAbandon = "";
    public String totalAnswerMachine = "";
    public String totalAnswer = "";
    public String totalBusy = "";
    public String totalFax = "";
    public String totalSit = "";
    public String totalNoAnswer = "";
    public String totalCallBackSched = "";
    public String totalCallBackComp = "";
}
