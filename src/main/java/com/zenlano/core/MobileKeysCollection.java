package com.zenlano.core;

import com.zenlano.interfaces.constants.EncryptionKeyType;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;

/**
 * Key bytes by key type, as the server sends them after authentication or registration.
 * <p>
 * Wire form (one entry after the other to the end of the payload): the key type's code (1 byte:
 * 1 UserEncryptionKey, 2 UserSignatureKey, 3 UserDatabaseKey, 4 SessionKey; other codes are
 * skipped), the key's length (4 bytes, big-endian) and the key's bytes.
 */
public class MobileKeysCollection
{
    private static final EncryptionKeyType[] CODES = {
            null,
            EncryptionKeyType.UserEncryptionKey,
            EncryptionKeyType.UserSignatureKey,
            EncryptionKeyType.UserDatabaseKey,
            EncryptionKeyType.SessionKey };

    private final Map<EncryptionKeyType, byte[]> _keys = new EnumMap<EncryptionKeyType, byte[]>(EncryptionKeyType.class);

    public MobileKeysCollection()
    {
    }

    /**
     * Reads the entries of payload from offset on; a truncated entry throws IllegalArgumentException.
     */
    public MobileKeysCollection(byte[] payload, int offset)
    {
        ByteBuffer bb = ByteBuffer.wrap(payload, offset, payload.length - offset);
        while (bb.hasRemaining())
        {
            if (bb.remaining() < 5)
                throw new IllegalArgumentException("Truncated key entry");
            int code = bb.get() & 0xFF;
            int length = bb.getInt();
            if (length < 0 || length > bb.remaining())
                throw new IllegalArgumentException("Truncated key entry");
            byte[] key = new byte[length];
            bb.get(key);
            if (code < CODES.length && CODES[code] != null)
                _keys.put(CODES[code], key);
        }
    }

    public byte[] get(EncryptionKeyType keyType)
    {
        return _keys.get(keyType);
    }

    public void put(EncryptionKeyType keyType, byte[] key)
    {
        _keys.put(keyType, key);
    }

    public boolean containsKey(EncryptionKeyType keyType)
    {
        return _keys.containsKey(keyType);
    }

    /**
     * Throws IllegalArgumentException naming the first of requiredKeys that keys (null: none) lack.
     *
     * @param result the message result the keys came with (named in the error)
     */
    public static void checkForRequiredkeys(Object result, MobileKeysCollection keys, EncryptionKeyType... requiredKeys)
    {
        for (EncryptionKeyType keyType : requiredKeys)
        {
            if (keys == null || !keys.containsKey(keyType))
                throw new IllegalArgumentException(String.format("Key type %s is missing from %s.", keyType.name(),
                        result == null ? "the response" : result.getClass().getSimpleName()));
        }
    }
}
