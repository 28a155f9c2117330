/*
 * Keeps each user's keys in a properties file, one entry per server code, agent id and entry kind,
 * each value sealed with the user's password. Every method reloads the whole file, works on it in
 * memory, and writers save it back through a temporary file under the class lock. setFilePath must
 * be called before any write; while the current file does not exist, reads use the old file
 * instead. A sealed value is the Base64 of salt, IV and the GCM output, and the entry name is
 * bound in as associated data, so a value copied under another name does not open.
 */
package com.zenlano.core;

import com.zenlano.interfaces.constants.EncryptionKeyType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import lib.core.crypto.SecureRandomSource;

/**
 * The keys of every user registered on this device, in one file. Each entry belongs to a server
 * code and agent id and is sealed with that user's login password (AES-GCM under a key derived
 * from the password with PBKDF2 and the entry's own salt), so it reads back only with the same
 * password: a wrong password is refused.
 */
public final class KeyStorageMulti
{
    /** The entries kept for each user. */
    public enum KeystoreKeys
    {
        /**
         * accountIsValid requires this entry to open, and compares it with legacyDBPassword when
         * one is given.
         */
        DBKey,
        /**
         * The three User… names must match the EncryptionKeyType names in PASSWORD_PROTECTED_KEYS,
         * because KeystoreKeys.valueOf(keyType.name()) maps one to the other; a name missing here
         * throws IllegalArgumentException.
         */
        UserEncryptionKey,
        UserSignatureKey,
        UserDatabaseKey,
        /**
         * Holds one byte: 1 when enabled, 0 when disabled.
         */
        TroubleshootingMode
    }

    /** The server's keys of a user that are stored under the user's password. */
    public static final EncryptionKeyType[] PASSWORD_PROTECTED_KEYS = {
            EncryptionKeyType.UserEncryptionKey,
            EncryptionKeyType.UserSignatureKey,
            EncryptionKeyType.UserDatabaseKey };

    /**
     * A fresh salt is drawn at every seal, so each entry, and each rewrite of it, derives its own
     * key even under the same password.
     */
    private static final int SALT_BYTES = 16;
    /**
     * The IV is drawn fresh at every seal; it is stored right after the salt.
     */
    private static final int IV_BYTES = 12;
    /**
     * The 16-byte tag is appended by doFinal, which makes the smallest valid entry 16 + 12 + 16 =
     * 44 bytes.
     */
    private static final int GCM_TAG_BITS = 128;
    /**
     * Each seal and open runs PBKDF2 this many times, so accountIsValid, which opens up to five
     * entries, derives a key up to five times.
     */
    private static final int PBKDF2_ITERATIONS = 10000;

    /**
     * Read by load and save on every call; readers fall back to _filePathOld, writers only use
     * _filePath.
     */
    private static String _filePath;
    private static String _filePathOld;

    private KeyStorageMulti()
    {
    }

    public static synchronized void setFilePath(String filePath)
    {
        _filePath = filePath;
    }

    /**
     * The file of the earlier key store, read when the current file does not exist yet.
     */
    public static synchronized void setFilePathOld(String filePathOld)
    {
        _filePathOld = filePathOld;
    }

    // ------------------------------------------------------------------------
    // Users
    // ------------------------------------------------------------------------

    /**
     * The credentials of the account when password opens its entries and, when legacyDBPassword
     * is given, they hold that database password; null for an unknown account, a wrong password
     * or missing keys (which only a device with a device API key may lack).
     */
    public static UserCredentials accountIsValid(String serverCode, String username, int agentID, String password,
                                                 String legacyDBPassword, boolean hasDeviceApiKey)
    {
        // A null password is refused before the file is read or a key is derived.
        if (password == null)
            return null;
        try
        {
            // A missing DBKey means an unknown account; a wrong password makes open throw
            // GeneralSecurityException, handled below.
            byte[] dbKey = readEntry(serverCode, agentID, password, KeystoreKeys.DBKey);
            if (dbKey == null)
                return null;
            // The stored DBKey is compared byte for byte with the UTF-8 bytes of legacyDBPassword.
            if (legacyDBPassword != null && !Arrays.equals(dbKey, legacyDBPassword.getBytes(StandardCharsets.UTF_8)))
                return null;

            MobileKeysCollection keys = new MobileKeysCollection();
            for (EncryptionKeyType keyType : PASSWORD_PROTECTED_KEYS)
            {
                // Keys that are missing are left out of the collection rather than failing, so the
                // credentials may hold fewer than three keys.
                byte[] key = readEntry(serverCode, agentID, password, KeystoreKeys.valueOf(keyType.name()));
                if (key != null)
                    keys.put(keyType, key);
            }
            // Reports false when the entry is missing.
            boolean troubleshooting = readTroubleshootingModeKey(serverCode, agentID, password);
            return new UserCredentials(null, serverCode, username, agentID, password, keys, hasDeviceApiKey, troubleshooting);
        }
        catch (GeneralSecurityException ex)
        {
            // open also throws this for a damaged entry, not only for a wrong password.
            Logger.info("KeyStorage", "Password does not open the keys of agent " + agentID);
            return null;
        }
        catch (RuntimeException ex)
        {
            // Covers IllegalStateException from load when the file cannot be read.
            Logger.warning("KeyStorage", "Keys of agent " + agentID + " are not usable: " + ex.getMessage());
            return null;
        }
    }

    /**
     * True when all of the user's password-protected keys are stored.
     */
    public static synchronized boolean isUserRegisteredForV19(String serverCode, int agentID)
    {
        // Checks only that the entry names exist; nothing is opened, so no password is needed.
        Properties entries = load();
        for (EncryptionKeyType keyType : PASSWORD_PROTECTED_KEYS)
        {
            if (!entries.containsKey(entryName(serverCode, agentID, KeystoreKeys.valueOf(keyType.name()))))
                return false;
        }
        return true;
    }

    /**
     * Stores the password-protected keys that keys holds.
     */
    public static synchronized void writeKeys(String serverCode, int agentID, String password, MobileKeysCollection keys)
    {
        Properties entries = load();
        for (EncryptionKeyType keyType : PASSWORD_PROTECTED_KEYS)
        {
            byte[] key = keys.get(keyType);
            String name = entryName(serverCode, agentID, KeystoreKeys.valueOf(keyType.name()));
            // A key that keys lacks is skipped, so an entry already stored under that name stays
            // as it was.
            if (key != null)
                entries.setProperty(name, seal(password, name, key));
        }
        save(entries);
    }

    public static synchronized void writeEntry(String serverCode, int agentID, String password, KeystoreKeys key, byte[] value)
    {
        Properties entries = load();
        String name = entryName(serverCode, agentID, key);
        // Replaces any earlier value under this name with a newly salted seal.
        entries.setProperty(name, seal(password, name, value));
        save(entries);
    }

    /**
     * False also when the entry is missing or password does not open it.
     */
    public static boolean readTroubleshootingModeKey(String serverCode, int agentID, String password)
    {
        try
        {
            byte[] value = readEntry(serverCode, agentID, password, KeystoreKeys.TroubleshootingMode);
            // Only exactly one byte equal to 1 counts; for example {0}, {1, 1} or an empty value
            // all read as false.
            return value != null && value.length == 1 && value[0] == 1;
        }
        catch (GeneralSecurityException ex)
        {
            return false;
        }
    }

    public static void writeTroubleshootingModeKey(String serverCode, int agentID, String password, boolean enabled)
    {
        writeEntry(serverCode, agentID, password, KeystoreKeys.TroubleshootingMode, new byte[] { (byte) (enabled ? 1 : 0) });
    }

    /**
     * Seals all the user's entries with newPassword. Throws IllegalArgumentException (and changes
     * nothing) when oldPassword does not open them.
     */
    public static synchronized void changePassword(String serverCode, int agentID, String oldPassword, String newPassword)
    {
        // All entries are re-sealed in memory before the single save, so a failure partway leaves
        // the file unchanged.
        Properties entries = load();
        for (KeystoreKeys key : KeystoreKeys.values())
        {
            String name = entryName(serverCode, agentID, key);
            String sealed = entries.getProperty(name);
            // Entry kinds that the user never stored are skipped.
            if (sealed == null)
                continue;
            try
            {
                // Each entry is opened with the old password and sealed again with a fresh salt
                // and IV under the new one.
                entries.setProperty(name, seal(newPassword, name, open(oldPassword, name, sealed)));
            }
            catch (GeneralSecurityException ex)
            {
                throw new IllegalArgumentException("The old password does not open the keys of agent " + agentID);
            }
        }
        save(entries);
    }

    public static synchronized void deleteUserKeys(String serverCode, int agentID)
    {
        Properties entries = load();
        // Removing names that are absent does nothing; the file is saved either way.
        for (KeystoreKeys key : KeystoreKeys.values())
            entries.remove(entryName(serverCode, agentID, key));
        save(entries);
    }

    // ------------------------------------------------------------------------
    // Entries
    // ------------------------------------------------------------------------

    /**
     * The entry's bytes, null when there is none; GeneralSecurityException when password does not
     * open it.
     */
    private static synchronized byte[] readEntry(String serverCode, int agentID, String password, KeystoreKeys key)
            throws GeneralSecurityException
    {
        String name = entryName(serverCode, agentID, key);
        // Reloads the file on every read, so a read sees the last save.
        String sealed = load().getProperty(name);
        return sealed == null ? null : open(password, name, sealed);
    }

    private static String entryName(String serverCode, int agentID, KeystoreKeys key)
    {
        // For example, server code "ABC", agent 42 and DBKey give "ABC|42|DBKey"; the same string
        // is the GCM associated data.
        return serverCode + "|" + agentID + "|" + key.name();
    }

    private static String seal(String password, String name, byte[] value)
    {
        try
        {
            byte[] salt = SecureRandomSource.getSource().getBytes(SALT_BYTES);
            byte[] iv = SecureRandomSource.getSource().getBytes(IV_BYTES);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt), new GCMParameterSpec(GCM_TAG_BITS, iv));
            // The name is authenticated but not stored in the value; open must be given the same
            // name.
            cipher.updateAAD(name.getBytes(StandardCharsets.UTF_8));
            byte[] sealed = cipher.doFinal(value);
            // Layout is salt (16) then IV (12) then ciphertext with tag; a one-byte value gives 16
            // + 12 + 1 + 16 = 45 bytes, which is 60 Base64 characters.
            return Base64.encodeToString(ByteBuffer.allocate(SALT_BYTES + IV_BYTES + sealed.length).put(salt).put(iv).put(sealed).array());
        }
        catch (GeneralSecurityException ex)
        {
            // Turns crypto setup failures into an unchecked exception, so writers throw
            // IllegalStateException.
            throw new IllegalStateException(ex);
        }
    }

    private static byte[] open(String password, String name, String sealedText) throws GeneralSecurityException
    {
        byte[] sealed;
        try
        {
            sealed = Base64.decode(sealedText, android.util.Base64.DEFAULT);
        }
        catch (IllegalArgumentException ex)
        {
            // Text that is not Base64 is reported like a failed open, so callers handle both in
            // one catch.
            throw new GeneralSecurityException("Damaged key entry " + name);
        }
        // Shorter data cannot hold salt, IV and tag; an empty entry lands here.
        if (sealed.length < SALT_BYTES + IV_BYTES + GCM_TAG_BITS / 8)
            throw new GeneralSecurityException("Damaged key entry " + name);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The salt is the first 16 bytes; the IV is read in place from the next 12.
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, Arrays.copyOfRange(sealed, 0, SALT_BYTES)),
                new GCMParameterSpec(GCM_TAG_BITS, sealed, SALT_BYTES, IV_BYTES));
        cipher.updateAAD(name.getBytes(StandardCharsets.UTF_8));
        // doFinal checks the tag; a wrong password, changed bytes or another name make it throw
        // AEADBadTagException, a GeneralSecurityException.
        return cipher.doFinal(sealed, SALT_BYTES + IV_BYTES, sealed.length - SALT_BYTES - IV_BYTES);
    }

    private static SecretKeySpec deriveKey(String password, byte[] salt) throws GeneralSecurityException
    {
        // 256 bits of derived output give an AES-256 key.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        // Clears the spec's copy of the password characters once the key is derived.
        spec.clearPassword();
        return new SecretKeySpec(key, "AES");
    }

    // ------------------------------------------------------------------------
    // File
    // ------------------------------------------------------------------------

    private static Properties load()
    {
        Properties entries = new Properties();
        File file = (_filePath == null) ? null : new File(_filePath);
        // Only while the current file is missing is the old file read; the next save writes to
        // _filePath, which carries the old entries over.
        if ((file == null || !file.exists()) && _filePathOld != null)
            file = new File(_filePathOld);
        // No file yet gives an empty set, so readers find no entries.
        if (file == null || !file.exists())
            return entries;
        try (InputStream in = new FileInputStream(file))
        {
            entries.load(in);
        }
        catch (IOException ex)
        {
            throw new IllegalStateException("Cannot read the key store " + file, ex);
        }
        return entries;
    }

    private static void save(Properties entries)
    {
        // Writing needs the current path; the old path is never written.
        if (_filePath == null)
            throw new IllegalStateException("The key store has no file");
        File file = new File(_filePath);
        // Writing to a separate file first means a failed store leaves the existing key store
        // intact.
        File temp = new File(_filePath + ".tmp");
        try
        {
            FileUtils.createDirectoriesFromFilePath(_filePath);
            try (OutputStream out = new FileOutputStream(temp))
            {
                entries.store(out, null);
            }
            // When the rename cannot replace an existing file, the old file is deleted and the
            // rename tried once more; until it succeeds the entries exist only in the .tmp file.
            if (!temp.renameTo(file))
            {
                FileUtils.delete(_filePath);
                if (!temp.renameTo(file))
                    throw new IOException("Cannot replace " + file);
            }
        }
        catch (IOException ex)
        {
            // Write failures surface as unchecked exceptions to every writer.
            throw new IllegalStateException("Cannot write the key store " + file, ex);
        }
    }
}
