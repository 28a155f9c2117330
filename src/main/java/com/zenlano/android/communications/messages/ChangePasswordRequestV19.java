/*
 * Sends a password change: username and new password go into an auth-factors collection that is
 * serialized into the body. After the send returns the collection and body are wiped, then the
 * reply decides the result: an authorized-command reply goes to handleAuthorizedCommand, a
 * ChangePasswordResponse means success, and anything else throws.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;

import java.util.Arrays;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Changes the user's password on the server. The factors (username, new password) travel
 * session-encrypted.
 */
public final class ChangePasswordRequestV19 extends BaseMessageV19<FalconSessionMessageHelperV19.ChangePasswordResultV19>
{
    public ChangePasswordRequestV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.ChangePasswordParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.ChangePasswordResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.ChangePasswordParamsV19 params = (FalconSessionMessageHelperV19.ChangePasswordParamsV19) getParams();
        final MobileAuthFactorsCollection factors = new MobileAuthFactorsCollection();
        // getBytes() with no argument uses the platform default charset.
        factors.put(AuthenticationFactorType.Username, params.username.getBytes());
        factors.put(AuthenticationFactorType.NewPassword, params.newPassword);
        final byte[] payload = factors.serializeCollection();

        _response = sendMessage(Messages.ChangePasswordRequest, (byte) 2, payload);
        // Clearing happens before the reply is examined, so every reply type leaves the serialized
        // array zero-filled.
        factors.clear();
        Arrays.fill(payload, (byte) 0);

        FalconSessionMessageHelperV19.ChangePasswordResultV19 result = new FalconSessionMessageHelperV19.ChangePasswordResultV19();
        // Checked before the type test because an authorized-command reply is not a
        // ChangePasswordResponse and would otherwise be thrown as unexpected.
        if (_response.getMessageType() == Messages.AuthorizedCommandResponse)
            return handleAuthorizedCommand(result);
        if (_response.getMessageType() != Messages.ChangePasswordResponse)
            throw handleUnexpectedResponseType(Messages.ChangePasswordRequest, _response.getMessageType());
        result._result = AuthenticationStatus.SUCCESS;
        result._success = true;
        return result;
    }
}
