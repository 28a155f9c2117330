/*
 * Runs the legacy username-and-password login for a device: five factors (password, device id,
 * token, persistent info, username) are serialized and sent as AUTHENTICATE_LEGACY_REQUEST, and
 * the serialized bytes are zeroed once the reply arrives. An AUTHENTICATE_LEGACY_RESPONSE becomes
 * an AUTHENTICATED result holding the payload's keys, which must include a SessionKey, plus the
 * user-message and force-change headers. An AuthorizedCommandResponse goes to the base class's
 * generic handler, and any other type is raised as an UnsupportedValueException.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.AuthenticateLegacyParamsV19;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.AuthenticateLegacyResultV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;
import com.zenlano.interfaces.constants.EncryptionKeyType;

import java.util.Arrays;

/**
 * Performs a legacy authentication request
 */
public class AuthenticateLegacyV19 extends BaseMessageV19<AuthenticateLegacyResultV19>
{
	public AuthenticateLegacyV19(final IFalconSessionState sessionState,
			                    final AuthenticateLegacyParamsV19 params)
	{
		super(sessionState, params);	
	}

	/**
	 * Perform an authentication operation.
	 * @return the result.
	 * @throws FalconEndUserException For any end-user operation that resulted in a bad status code.
	 */
    @Override
	public AuthenticateLegacyResultV19 sendMessage() throws FalconEndUserException
	{
		final Messages requestedOp = Messages.AUTHENTICATE_LEGACY_REQUEST;
		
		final AuthenticateLegacyParamsV19 authParams = (AuthenticateLegacyParamsV19) this.getParams();

		final MobileAuthFactorsCollection authFactors = new MobileAuthFactorsCollection();
		// The password field is put as given with no getBytes call, unlike the string fields that
		// follow.
		authFactors.put(AuthenticationFactorType.Password, authParams.password);
		authFactors.put(AuthenticationFactorType.DeviceId, authParams.deviceId.getBytes());
		authFactors.put(AuthenticationFactorType.DeviceToken, authParams.deviceToken.getBytes());
		authFactors.put(AuthenticationFactorType.DevicePersistentInfo, authParams.devicePersistentInfo.getBytes());
		authFactors.put(AuthenticationFactorType.Username, authParams.username.getBytes());

		final byte[] payload = authFactors.serializeCollection();

		// This request is sent with flags 2, whereas the non-legacy authenticate and add-user
		// requests send 0.
		_response = super.sendMessage(requestedOp, (byte)(2), payload);

        // clean up and wipe authFactors memory
        authFactors.clear();
        Arrays.fill(payload, (byte) 0);

        switch (_response.getMessageType())
		{
			case AUTHENTICATE_LEGACY_RESPONSE:
				return (handleAuthentication());

			case AuthorizedCommandResponse:
				// The explicit type argument binds T to the legacy result class, so the generic
				// base handler fills and returns it without a cast.
				return (this.<AuthenticateLegacyResultV19>handleAuthorizedCommand(new AuthenticateLegacyResultV19()));

			default:
				throw handleUnexpectedResponseType(requestedOp, _response.getMessageType());
		}
	}

    private AuthenticateLegacyResultV19 handleAuthentication() 
	{
    	final AuthenticateLegacyResultV19 authResult = new AuthenticateLegacyResultV19();
    	// Reading the keys consumes and closes _response before the header lookups below.
    	authResult._keys = readPayloadKeys();
		MobileKeysCollection.checkForRequiredkeys(authResult, authResult._keys, EncryptionKeyType.SessionKey);

		authResult._success = true;
		authResult._result = AuthenticationStatus.AUTHENTICATED;
		authResult.setUserInformationMessage(getResponseHeader("UserMessage"));
		authResult.setPasswordForceChangeFlag(getResponseHeader("PWForceChange"));
		return authResult;
	}
}
