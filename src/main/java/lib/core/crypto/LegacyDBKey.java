package lib.core.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The password of a user's database, derived from the agency's server code and the user's agent
 * id alone, so it is the same on every device and for every login password.
 */
public final class LegacyDBKey
{
    private LegacyDBKey()
    {
    }

    /**
     * 64 hex digits: SHA-256 of "serverCode:agentID" (server code in upper case).
     */
    public static String getLegacyDBPassword(String serverCode, int agentID)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((String.valueOf(serverCode).toUpperCase(Locale.US) + ":" + agentID).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash)
                sb.append(String.format("%02x", b & 0xFF));
            return sb.toString();
        }
        catch (NoSuchAlgorithmException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
