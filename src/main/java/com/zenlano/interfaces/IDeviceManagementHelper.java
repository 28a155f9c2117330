package com.zenlano.interfaces;

import com.zenlano.core.MobileKeysCollection;

import java.security.PublicKey;

/**
 * The registration of this device with the server, one per agency (or device API key): the
 * device's id and token, and the server's public keys for the device.
 */
public interface IDeviceManagementHelper
{
    /**
     * @throws IllegalStateException when the device is not registered for that agency
     */
    String getDeviceID(String agencyCode);

    /**
     * @throws IllegalStateException when the device is not registered for that agency
     */
    String getDeviceToken(String agencyCode);

    /**
     * @return the facts about the device that do not change (sent in clear to the server)
     */
    String getDevicePersistentInfoClear();

    /**
     * @return the facts about the device that can change, such as its system version
     */
    String getDeviceExtraInfoClear();

    /**
     * Registers the device for the agency, or updates its keys, with the keys the server sent
     * (none when the registration stands as it is).
     */
    void updateDeviceRegistration(IApplication application, String agencyCode, MobileKeysCollection keys);

    boolean isDeviceRegisteredFor(String agencyCode);

    PublicKey getDevicePublicEncryptionKey(String agencyCode);

    PublicKey getDevicePublicSignatureKey(String agencyCode);

    /**
     * @return the key that checks the commands the server signs for this device
     */
    PublicKey getDevicePublicKey(String agencyCode);
}
