package com.zenlano.core;

/**
 * Conversions between Java's signed integers and the unsigned fields of binary messages.
 */
public final class TypeUtilities
{
    private TypeUtilities()
    {
    }

    /** The 32 bits of value read as an unsigned number. */
    public static long toUnsigned(int value)
    {
        return value & 0xFFFFFFFFL;
    }

    /** The 16 bits of value read as an unsigned number. */
    public static int toUnsigned(short value)
    {
        return value & 0xFFFF;
    }

    /** The low 16 bits of value, to be written as an unsigned short. */
    public static short toUnsignedShort(int value)
    {
        return (short) (value & 0xFFFF);
    }
}
