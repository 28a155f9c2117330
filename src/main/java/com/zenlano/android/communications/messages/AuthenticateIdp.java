/*
 * Authenticates a device through the identity-provider operation: device id, token and persistent
 * info are serialized as auth factors and sent as AUTHENTICATE_IDP_REQUEST with flags 0. The reply
 * type picks the result. AUTHENTICATE_IDP_RESPONSE yields the payload's keys, which must include a
 * SessionKey, and status AUTHENTICATED. AuthorizedCommandResponse is handled by the base class as
 * an authorized device command with raw payload and nonce, and anything else is raised as an
 * UnsupportedValueException.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.AuthenticateIdpParams;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.AuthenticateIdpResult;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;
import com.zenlano.interfaces.constants.EncryptionKeyType;

public class AuthenticateIdp extends BaseMessageV19<AuthenticateIdpResult>
{
    public AuthenticateIdp(final IFalconSessionState sessionState, final AuthenticateIdpParams params)
    {
        super(sessionState, params);
    }

    @Override
    public AuthenticateIdpResult sendMessage() throws FalconEndUserException
    {
        final Messages requestedOp = Messages.AUTHENTICATE_IDP_REQUEST;

        final AuthenticateIdpParams authParams = (AuthenticateIdpParams) this.getParams();

        final MobileAuthFactorsCollection authFactors = new MobileAuthFactorsCollection();
        // Only device factors are sent; this request carries no username or password.
        authFactors.put(AuthenticationFactorType.DeviceId, authParams.deviceId.getBytes());
        authFactors.put(AuthenticationFactorType.DeviceToken, authParams.deviceToken.getBytes());
        authFactors.put(AuthenticationFactorType.DevicePersistentInfo, authParams.devicePersistentInfo.getBytes());

        final byte[] payload = authFactors.serializeCollection();

        _response = super.sendMessage(requestedOp, (byte) (0), payload);

        // _response must be assigned before this switch, since both handlers read its headers and
        // payload through the base class.
        switch (_response.getMessageType())
        {
            case AUTHENTICATE_IDP_RESPONSE:
                return (handleAuthentication());

            case AuthorizedCommandResponse:
                return (this.<AuthenticateIdpResult> handleAuthorizedCommand(new AuthenticateIdpResult()));

            default:
                throw handleUnexpectedResponseType(requestedOp, _response.getMessageType());
        }
    }

    private AuthenticateIdpResult handleAuthentication()
    {
        final AuthenticateIdpResult authResult = new AuthenticateIdpResult();
        // readPayloadKeys reads and closes the response and yields null for a null or empty
        // payload; checkForRequiredkeys then receives that value as is, together with the
        // SessionKey requirement.
        authResult._keys = readPayloadKeys();
        MobileKeysCollection.checkForRequiredkeys(authResult, authResult._keys, EncryptionKeyType.SessionKey);

        authResult._success = true;
        authResult._result = AuthenticationStatus.AUTHENTICATED;
        // These header reads run after the payload read has closed the response; UserMessage and
        // PWForceChange are copied unchanged into the result.
        authResult.setUserInformationMessage(getResponseHeader("UserMessage"));
        authResult.setPasswordForceChangeFlag(getResponseHeader("PWForceChange"));
        return authResult;
    }
}
