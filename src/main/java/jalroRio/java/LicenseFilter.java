package jalroRio.java;

/**
 * Holds the licensed-feature flags (message 445); "1" means the feature is allowed.
 */
public class LicenseFilter {
    public String m_encryption_server_allowed = "";
    public String m_message_center_allowed = "";
    public String m_screen_capture_allowed = "";

    /**
     * Packs the three flags in the order of message 445, with no trailing caret.
     */
    public String pack() {
        // Flags are packed as they stand. Unlike the other pack methods, an empty flag is not
        // turned into "NULL".
        String s = m_encryption_server_allowed + "^";
        s += m_message_center_allowed + "^";
        s += m_screen_capture_allowed;
        return s;
    }
}
