package com.zenlano.core;

/**
 * Base64 text of bytes (android.util.Base64's flags apply to decode).
 */
public final class Base64
{
    private Base64()
    {
    }

    /** Standard alphabet with padding, on one line. */
    public static String encodeToString(byte[] bytes)
    {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text, int flags)
    {
        return android.util.Base64.decode(text, flags);
    }
}
