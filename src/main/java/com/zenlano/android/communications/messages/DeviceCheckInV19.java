/*
 * Performs a device check-in: device id, token and persistent info go into an auth-factors
 * collection that is serialized, sent and then wiped. The reply type picks the outcome:
 * DeviceCheckInResponse yields keys from the reply payload and a SUCCESS status, an
 * authorized-command reply goes to handleAuthorizedCommand, and any other type throws.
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
 * Periodic device check-in (device id, token and persistent info, encrypted with the device's
 * registration keys). The server renews the device keys or answers with a signed device command.
 */
public final class DeviceCheckInV19 extends BaseMessageV19<FalconSessionMessageHelperV19.DeviceCheckInResultV19>
{
    public DeviceCheckInV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.DeviceCheckInParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.DeviceCheckInResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.DeviceCheckInParamsV19 params = (FalconSessionMessageHelperV19.DeviceCheckInParamsV19) getParams();
        final MobileAuthFactorsCollection factors = new MobileAuthFactorsCollection();
        // Each string goes through getBytes() with the platform default charset; a null field in
        // the params throws NullPointerException here, before anything is sent.
        factors.put(AuthenticationFactorType.DeviceId, params._deviceId.getBytes());
        factors.put(AuthenticationFactorType.DeviceToken, params._deviceToken.getBytes());
        factors.put(AuthenticationFactorType.DevicePersistentInfo, params._devicePersistentInfo.getBytes());
        final byte[] payload = factors.serializeCollection();

        _response = sendMessage(Messages.DeviceCheckInRequest, (byte) 2, payload);
        // Both are cleared as soon as the send returns and before the reply is looked at, so the
        // serialized array is zeroed whatever the reply turns out to be.
        factors.clear();
        Arrays.fill(payload, (byte) 0);

        final FalconSessionMessageHelperV19.DeviceCheckInResultV19 result = new FalconSessionMessageHelperV19.DeviceCheckInResultV19();
        switch (_response.getMessageType()) {
            case DeviceCheckInResponse:
                // Keys are read only on this branch; the other branches leave _keys as the result
                // was created.
                result._keys = readPayloadKeys();
                result._result = AuthenticationStatus.SUCCESS;
                result._success = true;
                return result;
            case AuthorizedCommandResponse:
                return handleAuthorizedCommand(result);
            default:
                throw handleUnexpectedResponseType(Messages.DeviceCheckInRequest, _response.getMessageType());
        }
    }
}
