/*
 * Sends a password-reset request and turns the server's reply into a result. The one-time code,
 * new password, username and device API key from the parameters go into a factor collection, which
 * is serialized and passed to the base class's sendMessage with a zero flag byte. After the send,
 * the collection and its serialized bytes are wiped. A ResetPasswordResponse reply gives a
 * successful result, and any other reply type is thrown as an exception.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.ResetPasswordParamsV19;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.ResetPasswordResultV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;

import java.util.Arrays;

/**
 * Class to perform a FalconCommunicationType.ResetPassword operation.
 */
public class ResetPasswordRequestV19 extends BaseMessageV19<ResetPasswordResultV19>
{
    public ResetPasswordRequestV19(IFalconSessionState sessionState, ResetPasswordParamsV19 params) {
        super(sessionState,params);
    }

    @Override
    public ResetPasswordResultV19 sendMessage() throws FalconEndUserException {
        Messages mt = Messages.RESET_PASSWORD_REQUEST;
        ResetPasswordParamsV19 params = (ResetPasswordParamsV19)getParams();

        MobileAuthFactorsCollection factors = new MobileAuthFactorsCollection();
        // Each field is turned into bytes with getBytes(), which uses the platform default
        // charset. If any parameter field is null, a NullPointerException is thrown here, before
        // anything is sent.
        factors.put(AuthenticationFactorType.OneTimePassword, params.registrationCode.getBytes());
        factors.put(AuthenticationFactorType.NewPassword, params.password.getBytes());
        factors.put(AuthenticationFactorType.Username, params.authorizedUsername.getBytes());
        factors.put(AuthenticationFactorType.DEVICE_API_KEY, params.deviceApiKey.getBytes());
        byte[] factorBytes = factors.serializeCollection();

        _response = super.sendMessage(mt, (byte)0, factorBytes);
        // Clearing the collection and zeroing the serialized array after the send stops the
        // password and code from staying readable in this buffer.
        factors.clear();
        Arrays.fill(factorBytes, (byte)0);

        // Only a ResetPasswordResponse counts as success; any other message type is thrown as an
        // unexpected response.
        if (_response.getMessageType() == Messages.ResetPasswordResponse) {
            return handleResetPasswordResponse();
        }
        else {
            throw handleUnexpectedResponseType(mt, _response.getMessageType());
        }
    }

    /**
     * The response body is never read; its message type alone decided success, so the result is
     * always SUCCESS.
     */
    private ResetPasswordResultV19 handleResetPasswordResponse() {
        ResetPasswordResultV19 result = new ResetPasswordResultV19();
        result._success = true;
        result._result = AuthenticationStatus.SUCCESS;
        return result;
    }


}
