/*
 * Picks the encryption handler for each protocol message and keeps the key material those handlers
 * need. Callers first supply the device and user key pairs through initialize and the AES session
 * key through setSessionKey, then call getInstance for each message. Request messages that are
 * sent before authentication create a new PreAuthenticationEncryption and keep it. The matching
 * response message takes that same handler back once and clears it. Messages sent after
 * authentication get a new SessionEncryption built from the session key. All other messages get
 * null and are sent unencrypted.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.Messages;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

import lib.core.crypto.IFalconEncryptionHandler;
import lib.core.crypto.PreAuthenticationEncryption;
import lib.core.crypto.SessionEncryption;

public final class FalconEncryptionFactory {
    /**
     * Nothing checks these keys when they are set. getInstance checks for null only when a message
     * that needs the pair is requested, and then throws IllegalStateException.
     */
    private PublicKey deviceEncryptionKey;
    private PublicKey deviceSignatureKey;
    private PublicKey userEncryptionKey;
    private PublicKey userSignatureKey;
    private byte[] sessionKey;

    /**
     * Handler created for the most recent pre-authentication request. It is handed out once
     * for the matching response and then cleared, so it cannot be reused.
     */
    private PreAuthenticationEncryption mostRecentPreAuthEncryptionInstance;

    /**
     * Any argument may be null. A null pair fails later, only for the messages that use it, so a
     * device that has not yet registered a user can still register itself.
     */
    public void initialize(PublicKey deviceEncryptionKey, PublicKey deviceSignatureKey, PublicKey userEncryptionKey,
                           PublicKey userSignatureKey) {
        this.deviceEncryptionKey = deviceEncryptionKey;
        this.deviceSignatureKey = deviceSignatureKey;
        this.userEncryptionKey = userEncryptionKey;
        this.userSignatureKey = userSignatureKey;
    }

    /**
     * Setter for session key.
     * @param sessionKey session key to set.
     */
    public void setSessionKey(byte[] sessionKey) {
        if (sessionKey == null) {
            this.sessionKey = null;
            return;
        }
        // 256 / 8 = 32, so only a 32-byte array is accepted. A 16-byte key throws
        // IllegalArgumentException and leaves the previous key in place.
        if(sessionKey.length != 256 / 8) {
            throw new IllegalArgumentException("AES key size must be 256 bits");
        }

        // The caller's array reference is stored as it is, so later changes to that array also
        // change the key used by every later SessionEncryption.
        this.sessionKey = sessionKey;
    }

    /**
     * Fetches the session encryption handler.
     * @return the session encryption handler.
     */
    private IFalconEncryptionHandler getSessionEncryptionHandler() {
        // A new handler is built on every call. Any GeneralSecurityException from building it is
        // rethrown unchecked as FalconException.
        try {
            return new SessionEncryption(sessionKey);
        } catch (GeneralSecurityException e) {
            throw new FalconException(e);
        }
    }

    /**
     * Returns the encryption handler for the given message, or null if the message is not encrypted.
     */
    public IFalconEncryptionHandler getInstance(Messages command) {
        switch (command) {
            case AUTHENTICATE_LEGACY_REQUEST:
                if(userEncryptionKey == null || userSignatureKey == null) {
                    throw new IllegalStateException("User registration keys are missing.");
                }

                // Each request overwrites any handler left unclaimed by an earlier request, so
                // only the latest request's response can be decrypted.
                mostRecentPreAuthEncryptionInstance = new PreAuthenticationEncryption(userEncryptionKey, userSignatureKey);

                return mostRecentPreAuthEncryptionInstance;
            case RegisterDevice:
            case RslRegisterDevice:
                // The device registration requests use the static RegistrationKeys and do no null
                // check, because the per-device keys do not exist yet.
                mostRecentPreAuthEncryptionInstance = new PreAuthenticationEncryption(RegistrationKeys.getEncryptionKey(),
                        RegistrationKeys.getSignatureVerificationKey());
                return mostRecentPreAuthEncryptionInstance;
            case DeviceCheckInRequest:
            case RegisterUserRequest:
            case RESET_PASSWORD_REQUEST_LEGACY:
                if(deviceEncryptionKey == null || deviceSignatureKey == null) {
                    throw new IllegalStateException("Device registration keys are missing.");
                }

                mostRecentPreAuthEncryptionInstance = new PreAuthenticationEncryption(deviceEncryptionKey, deviceSignatureKey);

                return mostRecentPreAuthEncryptionInstance;
            case AuthorizedCommandResponse:
            case AUTHENTICATE_LEGACY_RESPONSE:
            case RegisterDeviceResponse:
            case RslRegisterDeviceResponse:
            case RegisterUserResponse:
            case DeviceCheckInResponse:
            case ResetPasswordResponse:
                // A response needs a handler left by a preceding request. The handler is returned
                // once and the field is cleared, so a second response without a new request throws
                // here.
                if(mostRecentPreAuthEncryptionInstance == null)
                    throw new IllegalStateException("PreAuthentication object must be initialized and cannot be reused.");

                final PreAuthenticationEncryption theHandler = mostRecentPreAuthEncryptionInstance;
                mostRecentPreAuthEncryptionInstance = null;
                return theHandler;
            case ChangePasswordRequest:
            case ChangePasswordResponse:
            case UploadData:
            case UploadFile:
            case RslUploadData:
            case DownloadDataResponse:
            case RslDownloadDataResponse:
            case DownloadRestoreDataResponse:
            case UploadLogFile:
            case RslUploadLogFile:
            case DownloadAttachmentResponse:
            case DownloadJSONResponse:
            case DownloadAttachment:
                // Session-encrypted messages fail with IllegalStateException until setSessionKey
                // has been given a non-null key, or after it has been cleared with null.
                if(sessionKey == null)
                    throw new IllegalStateException("Session key not initialized.");
                return getSessionEncryptionHandler();
            default:
                // Returning null tells the caller that this message is not encrypted.
                return null;
        }
    }
}
