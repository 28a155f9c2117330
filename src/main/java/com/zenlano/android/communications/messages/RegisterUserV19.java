/*
 * Registers a user on the device: registration code, username, password, device id, token and
 * persistent info are serialized from an auth-factors collection, sent, and wiped after the send.
 * A RegisterUserResponse yields the reply's keys, the numeric agent id from the UserId header and
 * the TroubleshootingMode header; an authorized-command reply goes to handleAuthorizedCommand and
 * any other type throws.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconException;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.interfaces.constants.EncryptionKeyType;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;

import java.util.Arrays;

/**
 * Registers a user on a registered device (code, username, password, device identity), encrypted
 * with the device keys. The reply carries the agent id (UserId header) and the user's keys.
 */
public final class RegisterUserV19 extends BaseMessageV19<FalconSessionMessageHelperV19.RegisterUserResultV19>
{
    public RegisterUserV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.RegisterUserParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.RegisterUserResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.RegisterUserParamsV19 params = (FalconSessionMessageHelperV19.RegisterUserParamsV19) getParams();
        final MobileAuthFactorsCollection factors = new MobileAuthFactorsCollection();
        // All six fields pass through getBytes() with the platform default charset, so a null one
        // throws NullPointerException before anything is sent.
        factors.put(AuthenticationFactorType.OneTimePassword, params.registrationCode.getBytes());
        factors.put(AuthenticationFactorType.Username, params.authorizedUsername.getBytes());
        factors.put(AuthenticationFactorType.Password, params.password.getBytes());
        factors.put(AuthenticationFactorType.DeviceId, params.deviceId.getBytes());
        factors.put(AuthenticationFactorType.DeviceToken, params.deviceToken.getBytes());
        factors.put(AuthenticationFactorType.DevicePersistentInfo, params.devicePersistentInfo.getBytes());
        final byte[] payload = factors.serializeCollection();

        _response = sendMessage(Messages.RegisterUserRequest, (byte) 2, payload);
        factors.clear();
        Arrays.fill(payload, (byte) 0);

        final FalconSessionMessageHelperV19.RegisterUserResultV19 result = new FalconSessionMessageHelperV19.RegisterUserResultV19();
        switch (_response.getMessageType()) {
            case RegisterUserResponse:
                result._keys = readPayloadKeys();
                // The keys go to checkForRequiredkeys with the two user key types before the agent
                // id is parsed, so that check runs even if UserId later proves bad.
                MobileKeysCollection.checkForRequiredkeys(result, result._keys,
                        EncryptionKeyType.UserEncryptionKey, EncryptionKeyType.UserSignatureKey);
                try {
                    // Integer.parseInt accepts a plain decimal such as "42"; a missing header
                    // (null), an empty string or text like "4x" raise NumberFormatException,
                    // rethrown as FalconException with the cause kept.
                    result._agentId = Integer.parseInt(getResponseHeader("UserId"));
                } catch (NumberFormatException e) {
                    throw new FalconException("Invalid UserId in the registration reply.", e);
                }
                // The raw header string, which may be null, is handed to the result to interpret.
                result.setTroubleshootingModeFlag(getResponseHeader("TroubleshootingMode"));
                result._result = AuthenticationStatus.SUCCESS;
                return result;
            case AuthorizedCommandResponse:
                return handleAuthorizedCommand(result);
            default:
                throw handleUnexpectedResponseType(Messages.RegisterUserRequest, _response.getMessageType());
        }
    }
}
