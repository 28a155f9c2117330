/*
 * Performs the API-key authentication: the device API key is always sent, username and password
 * only when they are set, and the request goes out as AUTHENTICATE_REQUEST with flags 0. Only an
 * AUTHENTICATE_RESPONSE is accepted; unlike the legacy and identity-provider variants there is no
 * authorized-command branch, so an AuthorizedCommandResponse here becomes an
 * UnsupportedValueException. The reply's keys must contain a SessionKey, and the result is marked
 * AUTHENTICATED.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.AuthenticateParamsV19;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.AuthenticateResultV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;
import com.zenlano.interfaces.constants.EncryptionKeyType;

import java.util.Arrays;

/**
 * Performs an authentication request
 */
public class AuthenticateV19 extends BaseMessageV19<AuthenticateResultV19>
{
	public AuthenticateV19(final IFalconSessionState sessionState,
	                       final AuthenticateParamsV19 params)
	{
		super(sessionState, params);
	}

	/**
	 * Perform an authentication operation.
	 * @return the result.
	 * @throws com.zenlano.android.communications.FalconEndUserException For any end-user operation that resulted in a bad status code.
	 */
    @Override
	public AuthenticateResultV19 sendMessage() throws FalconEndUserException
	{
		final Messages requestedOp = Messages.AUTHENTICATE_REQUEST;

		final AuthenticateParamsV19 authParams = (AuthenticateParamsV19) this.getParams();

		final MobileAuthFactorsCollection authFactors = new MobileAuthFactorsCollection();
		// Username and password are optional, so a request may carry only the API key;
		// deviceApiKey has no null check and must be set.
		if (authParams.username != null) {
			authFactors.put(AuthenticationFactorType.Username, authParams.username.getBytes());
		}
		if (authParams.password != null) {
			// As in the legacy request, the password is put without conversion, while the username
			// goes through getBytes.
			authFactors.put(AuthenticationFactorType.Password, authParams.password);
		}
		authFactors.put(AuthenticationFactorType.DEVICE_API_KEY, authParams.deviceApiKey.getBytes());

        final byte[] payload = authFactors.serializeCollection();

        _response = super.sendMessage(requestedOp, (byte) (0), payload);

        // clean up and wipe authFactors memory
        authFactors.clear();
        // Wiping comes after the reply is received, so the payload stays intact for the whole
        // send.
        Arrays.fill(payload, (byte) 0);

        if (_response.getMessageType() != Messages.AUTHENTICATE_RESPONSE)
			throw handleUnexpectedResponseType(requestedOp, _response.getMessageType());

        return (handleAuthentication());
	}

    private AuthenticateResultV19 handleAuthentication()
	{
    	final AuthenticateResultV19 authResult = new AuthenticateResultV19();
    	// A null or empty payload gives null keys, which are passed to checkForRequiredkeys
    	// unchanged.
    	authResult._keys = readPayloadKeys();
		MobileKeysCollection.checkForRequiredkeys(authResult, authResult._keys, EncryptionKeyType.SessionKey);

		authResult._success = true;
		authResult._result = AuthenticationStatus.AUTHENTICATED;
		authResult.setUserInformationMessage(getResponseHeader("UserMessage"));
		authResult.setPasswordForceChangeFlag(getResponseHeader("PWForceChange"));
		return authResult;
	}
}
