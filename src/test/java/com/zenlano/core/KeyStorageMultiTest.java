/*
 * Tests KeyStorageMulti, which keeps each account's keys, looked up by server and agent id, in a
 * file stored under the account's password. Before each test, the store and its older-format file
 * are pointed into a temporary folder. A registration is then written for server ACME, agent 4711
 * and password "Secret#1": user encryption and signature keys as RSAKeyValue XML, a 4-byte user
 * database key and a database-key entry. accountIsValid is the read path: it returns
 * UserCredentials when server, agent, password and any database password given all match, and null
 * otherwise. Tests cover reading, refusals, a password change, accounts without keys, and XML with
 * a document type declaration.
 */
package com.zenlano.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenlano.interfaces.constants.EncryptionKeyType;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import lib.core.crypto.LegacyDBKey;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyStorageMultiTest
{
    private static final String SERVER = "ACME";
    private static final int AGENT = 4711;

    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private MobileKeysCollection _keys;
    private RSAPublicKey _encryptionKey;

    @Before
    public void registerUser() throws Exception
    {
        // Both paths must be set before any read or write, so every test uses only its own
        // temporary files.
        KeyStorageMulti.setFilePath(new File(_folder.getRoot(), "PC.KeyStoreMulti").getPath());
        KeyStorageMulti.setFilePathOld(new File(_folder.getRoot(), "PC.KeyStore").getPath());

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        _encryptionKey = (RSAPublicKey) generator.generateKeyPair().getPublic();
        _keys = new MobileKeysCollection();
        _keys.put(EncryptionKeyType.UserEncryptionKey, xml(_encryptionKey));
        // The signature key comes from a second key pair, so it differs from the encryption key.
        _keys.put(EncryptionKeyType.UserSignatureKey, xml((RSAPublicKey) generator.generateKeyPair().getPublic()));
        _keys.put(EncryptionKeyType.UserDatabaseKey, new byte[] { 1, 2, 3, 4 });

        // As the sync session stores a registration: the keys, then the database key, under the password.
        KeyStorageMulti.writeKeys(SERVER, AGENT, "Secret#1", _keys);
        KeyStorageMulti.writeEntry(SERVER, AGENT, "Secret#1", KeyStorageMulti.KeystoreKeys.DBKey,
                LegacyDBKey.getLegacyDBPassword(SERVER, AGENT).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theRightPasswordReadsBackTheStoredCredentials()
    {
        // The agent is passed both as the text "4711" and as the number 4711; the database
        // password here is the legacy one written at registration.
        UserCredentials credentials = KeyStorageMulti.accountIsValid(SERVER, "4711", AGENT, "Secret#1",
                LegacyDBKey.getLegacyDBPassword(SERVER, AGENT), false);

        assertNotNull(credentials);
        assertTrue(KeyStorageMulti.isUserRegisteredForV19(SERVER, AGENT));
        assertEquals(_encryptionKey, credentials.getUserEncryptionKey());
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, credentials.getUserDatabaseKey());
        // The credentials carry the legacy database password computed for the lowercase server
        // name.
        assertEquals(LegacyDBKey.getLegacyDBPassword("acme", AGENT), credentials.getDBpassword());
        assertEquals("Secret#1", credentials.getLoginPassword());
        assertFalse(credentials.isTroubleshootingMode());
    }

    @Test
    public void aWrongPasswordOrAnotherAccountIsRefused()
    {
        // The password is matched with its case: "secret#1" is refused.
        assertNull(KeyStorageMulti.accountIsValid(SERVER, "4711", AGENT, "secret#1", null, false));
        assertNull(KeyStorageMulti.accountIsValid(SERVER, "4712", AGENT + 1, "Secret#1", null, false));
        assertNull(KeyStorageMulti.accountIsValid("OTHER", "4711", AGENT, "Secret#1", null, false));
        // A database password that differs from the stored one refuses the account.
        assertNull(KeyStorageMulti.accountIsValid(SERVER, "4711", AGENT, "Secret#1", "another database password", false));
        // A wrong password reads the troubleshooting flag as false.
        assertFalse(KeyStorageMulti.readTroubleshootingModeKey(SERVER, AGENT, "wrong"));
    }

    @Test
    public void aPasswordChangeReSealsEveryEntryAndAWrongOldPasswordChangesNothing()
    {
        // The flag is set before the change so the check afterward shows it survives the new
        // password.
        KeyStorageMulti.writeTroubleshootingModeKey(SERVER, AGENT, "Secret#1", true);
        try
        {
            // A wrong old password throws IllegalArgumentException, and the old password still
            // works afterward.
            KeyStorageMulti.changePassword(SERVER, AGENT, "guess", "New#2");
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
        assertNotNull(KeyStorageMulti.accountIsValid(SERVER, "4711", AGENT, "Secret#1", null, false));

        KeyStorageMulti.changePassword(SERVER, AGENT, "Secret#1", "New#2");

        // After the change the old password is refused and the new one reads all entries, the flag
        // included.
        assertNull(KeyStorageMulti.accountIsValid(SERVER, "4711", AGENT, "Secret#1", null, false));
        UserCredentials credentials = KeyStorageMulti.accountIsValid(SERVER, "4711", AGENT, "New#2", null, false);
        assertNotNull(credentials);
        assertTrue(credentials.isTroubleshootingMode());
    }

    @Test
    public void missingKeysAreAcceptedOnlyWithADeviceApiKey()
    {
        // Agent 99 gets only a database-key entry and no user keys.
        KeyStorageMulti.writeEntry(SERVER, 99, "pw", KeyStorageMulti.KeystoreKeys.DBKey, new byte[] { 9 });

        assertFalse(KeyStorageMulti.isUserRegisteredForV19(SERVER, 99));
        assertNull(KeyStorageMulti.accountIsValid(SERVER, "99", 99, "pw", null, false));
        // Only with the last argument true is the account without keys accepted.
        assertNotNull(KeyStorageMulti.accountIsValid(SERVER, "99", 99, "pw", null, true));

        KeyStorageMulti.deleteUserKeys(SERVER, AGENT);
        // After deleteUserKeys, agent 4711 is refused even with true, while agent 99 is untouched.
        assertNull(KeyStorageMulti.accountIsValid(SERVER, "4711", AGENT, "Secret#1", null, true));
        assertFalse(KeyStorageMulti.isUserRegisteredForV19(SERVER, AGENT));
        assertNotNull(KeyStorageMulti.accountIsValid(SERVER, "99", 99, "pw", null, true));
    }

    @Test
    public void aKeyWithADocumentTypeDeclarationIsRefused()
    {
        // The same key XML with a DOCTYPE declaration in front.
        _keys.put(EncryptionKeyType.UserEncryptionKey,
                ("<!DOCTYPE RSAKeyValue>" + new String(xml(_encryptionKey), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        KeyStorageMulti.writeKeys(SERVER, AGENT, "Secret#1", _keys);

        assertNull(KeyStorageMulti.accountIsValid(SERVER, "4711", AGENT, "Secret#1", null, false));
    }

    private static byte[] xml(RSAPublicKey key)
    {
        // Builds RSAKeyValue XML with the modulus and exponent as Base64 of their unsigned
        // big-endian bytes.
        return ("<RSAKeyValue><Modulus>" + base64(key.getModulus()) + "</Modulus><Exponent>" + base64(key.getPublicExponent())
                + "</Exponent></RSAKeyValue>").getBytes(StandardCharsets.UTF_8);
    }

    private static String base64(BigInteger value)
    {
        byte[] bytes = value.toByteArray();
        // toByteArray is two's complement and adds a zero byte when the top bit is set; a 1024-bit
        // modulus gives 129 bytes, trimmed here to 128.
        if (bytes[0] == 0)
            bytes = java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
