package jalroRio.java;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class User implements Comparable {
    public String m_dbid;
    public String m_tenant_id;
    public String m_username;
    public String m_password;
    public String m_role;
    public String m_state;
    public String m_numeric_login;
    public String m_numeric_pass;
    public Map m_user_rights;

    public User() {
        m_user_rights = new HashMap();
    }

    /**
     * set all non-filled fields to null (data base compatible) istead of empty string
     */
    public void setToNull() {
        // Every field must be non-null here, because length() is called on each of them.
        if (m_dbid.length()==0) m_dbid = "NULL";
        if (m_tenant_id.length()==0) m_tenant_id = "NULL";
        if (m_username.length()==0) m_username = "NULL";
        if (m_password.length()==0) m_password = "NULL";
        if (m_role.length()==0) m_role = "NULL";
        if (m_state.length()==0) m_state = "NULL";

        if (m_numeric_login.length()==0) m_numeric_login = "NULL";
        if (m_numeric_pass.length()==0) m_numeric_pass = "NULL";

    }

    /**
     * pack the split class into string
     * @return string of packed class
     */
    public String pack() {
        String packed = "";
        // This rewrites empty fields to NULL in place, so packing changes the object. The numeric
        // login fields are converted but not packed.
        setToNull();

        packed = packed + m_dbid + "^";
        packed = packed + m_tenant_id + "^";
        packed = packed + m_username + "^";
        packed = packed + m_password + "^";
        packed = packed + m_role + "^";
        packed = packed + m_state;

        return packed;
    }

    /**
     * return a boolean value if user has specific authorization
     * @param right is the authorization to check
     * @return value - true if he's having this authorization
     */
    public boolean userHasRight(String right) {
        boolean value = false;

        // A right counts as granted only for the exact values yes, true, t, on or 1. A missing key
        // or any other value, such as "Yes", gives false, and stored values must be Strings.
        if(m_user_rights.containsKey(right) && (((String)(m_user_rights.get(right))).compareTo("yes") == 0 ||
                ((String)(m_user_rights.get(right))).compareTo("true") == 0 ||
                ((String)(m_user_rights.get(right))).compareTo("t") == 0 ||
                ((String)(m_user_rights.get(right))).compareTo("on") == 0 ||
                ((String)(m_user_rights.get(right))).compareTo("1") == 0)) {
            value = true;
        }

        return value;
    }

    /**
     * build a packed string represents this class for data transfer purpose
     * @return build packed string
     */
    public String packUserRight() {
        String packed = "";
        // Get a set of the entries in map
        Set set = m_user_rights.entrySet();
        // Get an iterator
        Iterator i = set.iterator();

        // Each entry ends with '^', including the last one. The order follows HashMap iteration
        // and is not fixed, and an empty map gives an empty string.
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry)i.next();

            packed = packed + ((String)(me.getKey())) + "=" + ((String)(me.getValue())) + "^";
        }

        return packed;
    }

    /**
     * Compare between users based on case-insensitive usernames comparison
     * @param obj is the object to compare to
     * @return 0 if equals or on failure, a positive value if this is greater and a negative value if this is smaller
     */
    public int compareTo(Object obj) {
        // An argument that is not a User throws ClassCastException here, outside the try.
        User user = (User)obj;

        try {
            return this.m_username.toLowerCase().compareTo(user.m_username.toLowerCase());
        } catch (Exception e) {
            // Any other failure, such as a null username, makes the two users compare as equal
            // instead of throwing.
            return 0;
        }
    }


    /**
     * Convert binary SHA1 message digest returned by MessageDigest object into a Hex representation.
     *
     * @param bytes a sequence of bytes
     * @return Hex representation of the result
     */
    public static String toHexString(byte bytes[])
    {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 gives three hex digits, and substring(1) drops the first, so each byte
            // yields exactly two digits. For example, 0x0a becomes "10a" and then "0a".
            hexString.append(Integer.toHexString(0x100 + (bytes[i] & 0x000000ff)).substring(1));
        }

        return hexString.toString();
    }


    /**
     * Returns the lower-case hex SHA-1 of str, 40 characters, using the platform default charset.
     * If SHA1 is unavailable, it returns an empty string.
     */
    public static String getSHA1Password(String str) {
        String password = "";

        try{
            MessageDigest algorithm = MessageDigest.getInstance("SHA1");
            algorithm.update(str.getBytes());
            password = toHexString(algorithm.digest()).toLowerCase();

            return password;
        } catch(NoSuchAlgorithmException noSuchAlgorithmException) {
            System.out.println(noSuchAlgorithmException.getMessage());
        }

        return password;
    }
  }
