/*
 * Checks how the server's key payload is read into a MobileKeysCollection and checked for required
 * key types, and how authentication factors are serialized and then wiped on clear.
 */
package com.zenlano.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenlano.interfaces.constants.AuthenticationFactorType;
import com.zenlano.interfaces.constants.EncryptionKeyType;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MobileKeysCollectionTest
{
    @Test
    public void theServersKeysAreReadAndTheRequiredOnesChecked()
    {
        byte[] payload = { 4, 0, 0, 0, 2, 10, 11,   9, 0, 0, 0, 1, 99,   3, 0, 0, 0, 0 };

        // Read from offset 0; the session key holds two bytes, the user database key is present
        // with an empty value, and the user encryption key is absent.
        MobileKeysCollection keys = new MobileKeysCollection(payload, 0);

        assertArrayEquals(new byte[] { 10, 11 }, keys.get(EncryptionKeyType.SessionKey));
        assertArrayEquals(new byte[0], keys.get(EncryptionKeyType.UserDatabaseKey));
        assertFalse(keys.containsKey(EncryptionKeyType.UserEncryptionKey));
        MobileKeysCollection.checkForRequiredkeys(this, keys, EncryptionKeyType.SessionKey);
        try
        {
            // A missing required type raises IllegalArgumentException whose message names that
            // type; a null collection is refused the same way.
            MobileKeysCollection.checkForRequiredkeys(this, keys, EncryptionKeyType.SessionKey, EncryptionKeyType.UserSignatureKey);
            fail();
        }
        catch (IllegalArgumentException expected)
        {
            assertTrue(expected.getMessage().contains("UserSignatureKey"));
        }
        try
        {
            MobileKeysCollection.checkForRequiredkeys(this, null, EncryptionKeyType.SessionKey);
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
        try
        {
            // A malformed payload is refused in the constructor with IllegalArgumentException.
            new MobileKeysCollection(new byte[] { 4, 0, 0, 0, 9, 1 }, 0);
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void authenticationFactorsAreWrittenInOrderAndWipedOnClear()
    {
        byte[] password = "pw".getBytes(StandardCharsets.UTF_8);
        MobileAuthFactorsCollection factors = new MobileAuthFactorsCollection();
        factors.put(AuthenticationFactorType.Username, "ann".getBytes(StandardCharsets.UTF_8));
        factors.put(AuthenticationFactorType.Password, password);

        // The username's record comes before the password's.
        assertArrayEquals(new byte[] { 9, 0, 0, 0, 3, 'a', 'n', 'n', 2, 0, 0, 0, 2, 'p', 'w' }, factors.serializeCollection());

        factors.clear();
        // clear zeroes the caller's own password array in place, and afterwards the collection
        // serializes to no bytes.
        assertArrayEquals(new byte[2], password);
        assertEquals(0, factors.serializeCollection().length);
    }
}
