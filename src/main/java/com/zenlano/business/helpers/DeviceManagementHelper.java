/*
 * Writes a registration file per agency and reads it back. updateDeviceRegistration makes the file
 * on first use, with a fresh id and token, and adds the server's keys on later calls. Every getter
 * reads the file again from disk, so a new update shows up on the next call. getInstance hands out
 * one helper per system API object, and that helper locks itself around each file read and write.
 */
package com.zenlano.business.helpers;

import android.util.Base64;

import com.zenlano.core.Logger;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDeviceAPI;
import com.zenlano.interfaces.IDeviceManagementHelper;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.constants.EncryptionKeyType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * Keeps the device's registrations with the server, one file per agency under the
 * application's files folder: the device id and token made when the device first registers,
 * and the keys the server sent (X.509 encoded RSA public keys for the device keys).
 */
public final class DeviceManagementHelper implements IDeviceManagementHelper
{
    private static final String TAG = "DeviceManagement";
    private static final String FOLDER = "devicemgmt";
    private static final String DEVICE_ID = "DeviceId";
    private static final String DEVICE_TOKEN = "DeviceToken";
    private static final int TOKEN_BYTES = 32;

    /**
     * The one shared helper. It is replaced when getInstance is called with a different system
     * API.
     */
    private static DeviceManagementHelper _instance;

    private final ISystemAPI _system;

    private DeviceManagementHelper(ISystemAPI system)
    {
        _system = system;
    }

    public static synchronized DeviceManagementHelper getInstance(ISystemAPI system)
    {
        // The check is by object identity, so a new ISystemAPI object gets a new helper, and
        // callers holding the old one keep using it.
        if (_instance == null || _instance._system != system)
            _instance = new DeviceManagementHelper(system);
        return _instance;
    }

    /**
     * @return the folders and files that hold the registrations (removed when the data is wiped)
     */
    public List<String> getDeviceManagementFiles()
    {
        // The whole folder is listed, so removing it removes the registrations of every agency at
        // once.
        return Collections.singletonList(getFolder().getAbsolutePath());
    }

    private File getFolder()
    {
        return new File(_system.RunningApplication().getGlobalContext().getFilesDir(), FOLDER);
    }

    private File getFile(String agencyCode)
    {
        // For example, agency code "ABC" maps to devicemgmt/ABC.properties.
        return new File(getFolder(), agencyCode + ".properties");
    }

    private synchronized Properties read(String agencyCode)
    {
        File file = getFile(agencyCode);
        // A missing file and, below, an unreadable one both give null, which isDeviceRegisteredFor
        // reports as not registered.
        if (!file.isFile())
            return null;
        Properties registration = new Properties();
        try (InputStream in = new FileInputStream(file))
        {
            registration.load(in);
            return registration;
        }
        catch (IOException e)
        {
            Logger.error(TAG, "Unable to read the device registration for " + agencyCode, e);
            return null;
        }
    }

    /**
     * Both read and write lock this instance, so on one helper a read waits until a write has
     * finished.
     */
    private synchronized void write(String agencyCode, Properties registration)
    {
        File file = getFile(agencyCode);
        File folder = file.getParentFile();
        // The folder is made on the first save. If it cannot be made, the update fails with an
        // exception instead of losing the data quietly.
        if (!folder.isDirectory() && !folder.mkdirs())
            throw new IllegalStateException("Unable to create " + folder);
        try (OutputStream out = new FileOutputStream(file))
        {
            // store rewrites the whole file, so older entries survive only because the caller
            // passes in the loaded set with its changes.
            registration.store(out, null);
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Unable to save the device registration for " + agencyCode, e);
        }
    }

    private Properties readRegistered(String agencyCode)
    {
        Properties registration = read(agencyCode);
        // The id and token getters throw instead of returning null, so callers must check
        // isDeviceRegisteredFor first.
        if (registration == null)
            throw new IllegalStateException("The device is not registered for " + agencyCode);
        return registration;
    }

    @Override
    public boolean isDeviceRegisteredFor(String agencyCode)
    {
        return read(agencyCode) != null;
    }

    @Override
    public String getDeviceID(String agencyCode)
    {
        return readRegistered(agencyCode).getProperty(DEVICE_ID);
    }

    @Override
    public String getDeviceToken(String agencyCode)
    {
        return readRegistered(agencyCode).getProperty(DEVICE_TOKEN);
    }

    @Override
    public String getDevicePersistentInfoClear()
    {
        IDeviceAPI device = _system.Device();
        return "ID=" + device.getID() + ";Brand=" + device.getBrand() + ";Model=" + device.getModel();
    }

    @Override
    public String getDeviceExtraInfoClear()
    {
        IDeviceAPI device = _system.Device();
        return "OS=" + device.getOSVersion() + ";Release=" + device.getOSRelease() + ";SDK=" + device.getSDKVersion();
    }

    @Override
    public void updateDeviceRegistration(IApplication application, String agencyCode, MobileKeysCollection keys)
    {
        // With no keys, nothing is written, not even a first registration.
        if (keys == null)
            return;
        Properties registration = read(agencyCode);
        if (registration == null)
        {
            // 32 random bytes come out as 44 Base64 characters. NO_WRAP keeps them on one line, as
            // a properties value needs.
            byte[] token = new byte[TOKEN_BYTES];
            new SecureRandom().nextBytes(token);
            registration = new Properties();
            registration.setProperty(DEVICE_ID, UUID.randomUUID().toString());
            registration.setProperty(DEVICE_TOKEN, Base64.encodeToString(token, Base64.NO_WRAP));
        }
        // Each key type in the collection is stored under its enum name. Types missing from it
        // keep any value saved earlier, and the id and token are never replaced.
        for (EncryptionKeyType type : EncryptionKeyType.values())
        {
            if (keys.containsKey(type))
                registration.setProperty(type.name(), Base64.encodeToString(keys.get(type), Base64.NO_WRAP));
        }
        write(agencyCode, registration);
        Logger.info(TAG, "Device registration saved for " + agencyCode);
    }

    private PublicKey getKey(String agencyCode, EncryptionKeyType type)
    {
        Properties registration = read(agencyCode);
        // No file or no entry for this type gives null, just like a key that fails to decode.
        String encoded = registration == null ? null : registration.getProperty(type.name());
        if (encoded == null)
            return null;
        try
        {
            // The stored text is Base64 of an X.509 SubjectPublicKeyInfo, decoded into an RSA
            // public key.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)));
        }
        catch (GeneralSecurityException | IllegalArgumentException e)
        {
            // Malformed Base64 (IllegalArgumentException) or key bytes that are not valid are
            // logged and give null, so callers see no key.
            Logger.error(TAG, "Invalid " + type.name() + " for " + agencyCode, e);
            return null;
        }
    }

    @Override
    public PublicKey getDevicePublicEncryptionKey(String agencyCode)
    {
        return getKey(agencyCode, EncryptionKeyType.DeviceEncryptionKey);
    }

    @Override
    public PublicKey getDevicePublicSignatureKey(String agencyCode)
    {
        return getKey(agencyCode, EncryptionKeyType.DeviceSignatureKey);
    }

    @Override
    public PublicKey getDevicePublicKey(String agencyCode)
    {
        return getKey(agencyCode, EncryptionKeyType.DeviceSignatureKey);
    }
}
