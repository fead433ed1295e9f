package jalroRio.java;

/**
 * A class to hold all essential information of a trigger.
 *
 */
public class Trigger {
    public String m_triggerId =  null;
    public String m_type = null;
    public String m_key = null;
    public String m_subkey = null;
    public String m_recordingType = null;

    /**
     * generate a packed representation of the member
     * @return String of the packed class
     */
    public String pack() {
        String packed = "";

        // Fields are joined with '^' in this fixed order, and unset fields come out as the text
        // "null" through string concatenation.
        packed = packed + m_triggerId + "^";
        packed = packed + m_type + "^";
        packed = packed + m_key + "^";
        packed = packed + m_subkey + "^";
        packed = packed + m_recordingType;

        return packed;
    }
}
