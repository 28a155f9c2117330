/*
 * Wraps one SecureRandom in a single process-wide instance reached through getSource; getBytes
 * allocates and fills a new array, and nextBytes fills the caller's array.
 */
package lib.core.crypto;

import java.security.SecureRandom;

/**
 * The app's one source of cryptographically strong random bytes (keys, IVs, padding).
 */
public final class SecureRandomSource
{
    private static final SecureRandomSource SOURCE = new SecureRandomSource();

    private final SecureRandom _random = new SecureRandom();

    private SecureRandomSource()
    {
    }

    public static SecureRandomSource getSource()
    {
        return SOURCE;
    }

    /**
     * A count of 0 gives an empty array; a negative count throws NegativeArraySizeException at the
     * allocation.
     */
    public byte[] getBytes(int count)
    {
        byte[] bytes = new byte[count];
        nextBytes(bytes);
        return bytes;
    }

    public void nextBytes(byte[] bytes)
    {
        _random.nextBytes(bytes);
    }
}
