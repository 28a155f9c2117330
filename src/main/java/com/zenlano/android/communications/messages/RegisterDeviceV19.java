/*
 * Registers the device: registration code, authorizing username and both device info strings, plus
 * device id and token when known, go into an auth-factors collection that is serialized, sent and
 * wiped. A RegisterDeviceResponse yields keys read from the reply and a SUCCESS status, an
 * authorized-command reply is passed to handleAuthorizedCommand, and any other reply type throws.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;

import java.util.Arrays;

/**
 * Registers the device with the agency (registration code, authorizing user, device info),
 * encrypted with the server's built-in registration keys. The reply holds the device keys, or
 * none when the device is already registered.
 */
public final class RegisterDeviceV19 extends BaseMessageV19<FalconSessionMessageHelperV19.RegisterDeviceResultV19>
{
    public RegisterDeviceV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.RegisterDeviceParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.RegisterDeviceResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.RegisterDeviceParamsV19 params = (FalconSessionMessageHelperV19.RegisterDeviceParamsV19) getParams();
        final MobileAuthFactorsCollection factors = new MobileAuthFactorsCollection();
        // Strings become bytes through getBytes() and the platform default charset; a null among
        // these four fields throws NullPointerException before the send.
        factors.put(AuthenticationFactorType.OneTimePassword, params.registrationCode.getBytes());
        factors.put(AuthenticationFactorType.Username, params.authorizedUsername.getBytes());
        factors.put(AuthenticationFactorType.DevicePersistentInfo, params.devicePersistentInfo.getBytes());
        factors.put(AuthenticationFactorType.DeviceNonPersistentInfo, params.deviceExtraInfo.getBytes());
        // Id and token are added as a pair: if either is null neither is sent, so the request then
        // looks like one from a device that has neither.
        if (params.deviceID != null && params.deviceToken != null) {
            factors.put(AuthenticationFactorType.DeviceId, params.deviceID.getBytes());
            factors.put(AuthenticationFactorType.DeviceToken, params.deviceToken.getBytes());
        }
        final byte[] payload = factors.serializeCollection();

        _response = sendMessage(Messages.RegisterDevice, (byte) 2, payload);
        // The collection is cleared and the body zero-filled right after the send returns, before
        // the reply type is examined, so this runs for every reply type.
        factors.clear();
        Arrays.fill(payload, (byte) 0);

        final FalconSessionMessageHelperV19.RegisterDeviceResultV19 result = new FalconSessionMessageHelperV19.RegisterDeviceResultV19();
        switch (_response.getMessageType()) {
            case RegisterDeviceResponse:
                result._keys = readPayloadKeys();
                result._result = AuthenticationStatus.SUCCESS;
                result._success = true;
                return result;
            case AuthorizedCommandResponse:
                return handleAuthorizedCommand(result);
            default:
                throw handleUnexpectedResponseType(Messages.RegisterDevice, _response.getMessageType());
        }
    }
}
