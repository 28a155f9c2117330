package com.zenlano.core;

import com.zenlano.interfaces.constants.AuthenticationFactorType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The factors (user name, password, device id, ...) that an authentication request proves who
 * it is with.
 * <p>
 * Wire form, in the order the factors were put: the factor's code (1 byte, see
 * AuthenticationFactorType.getCode), its length (4 bytes, big-endian) and its bytes.
 */
public class MobileAuthFactorsCollection
{
    private final Map<AuthenticationFactorType, byte[]> _factors = new LinkedHashMap<AuthenticationFactorType, byte[]>();

    /**
     * Keeps value (not a copy) until clear.
     */
    public void put(AuthenticationFactorType factorType, byte[] value)
    {
        _factors.put(factorType, value);
    }

    public byte[] serializeCollection()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<AuthenticationFactorType, byte[]> factor : _factors.entrySet())
        {
            byte[] value = factor.getValue() == null ? new byte[0] : factor.getValue();
            out.write(factor.getKey().getCode());
            out.write(ByteBuffer.allocate(4).putInt(value.length).array(), 0, 4);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    /**
     * Overwrites the factors' bytes with zeros and forgets them.
     */
    public void clear()
    {
        for (byte[] value : _factors.values())
        {
            if (value != null)
                Arrays.fill(value, (byte) 0);
        }
        _factors.clear();
    }
}
