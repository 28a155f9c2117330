/*
 * Sends an add-user request: four credential factors are packed into one
 * MobileAuthFactorsCollection, serialized and sent through BaseMessageV19 as ADD_NEW_USER. The
 * reply must be typed RegisterUserResponse; any other type becomes an UnsupportedValueException,
 * while an Error reply is already turned into a FalconEndUserException by the base class. A
 * successful reply produces a result marked SUCCESS that carries the server's
 * password-force-change header.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.AddNewUserParamsV19;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.AddNewUserResultV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.android.communications.messages.result.AddNewUserResultBase;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;

import java.util.Arrays;

public final class AddNewUserV19 extends BaseMessageV19<AddNewUserResultV19>
{
    public AddNewUserV19(final IFalconSessionState sessionState, final AddNewUserParamsV19 params)
    {
        super(sessionState, params);
    }

    /**
     * Perform an Add New User operation.
     * 
     * @return the result.
     * @throws FalconEndUserException For any end-user operation that resulted in a bad status
     *             code.
     */
    @Override
    public AddNewUserResultV19 sendMessage() throws FalconEndUserException
    {
        final Messages requestedOp = Messages.ADD_NEW_USER;

        final AddNewUserParamsV19 addNewUserParams = (AddNewUserParamsV19) getParams();

        final MobileAuthFactorsCollection authFactors = new MobileAuthFactorsCollection();
        // Each factor is converted with String.getBytes, which uses the platform default charset,
        // so the bytes sent depend on that setting.
        authFactors.put(AuthenticationFactorType.OneTimePassword, addNewUserParams.registrationCode.getBytes());
        authFactors.put(AuthenticationFactorType.Username, addNewUserParams.authorizedUsername.getBytes());
        authFactors.put(AuthenticationFactorType.DEVICE_API_KEY, addNewUserParams.deviceApiKey.getBytes());
        authFactors.put(AuthenticationFactorType.Password, addNewUserParams.password.getBytes());
        final byte[] payload = authFactors.serializeCollection();

        // Flags are 0 and the default packet name is used; the base call throws instead of
        // returning when the reply has no type or is an Error.
        _response = super.sendMessage(requestedOp, (byte) (0), payload);

        // clean up and wipe authFactors memory
        authFactors.clear();
        // Zeroing happens only after the send has returned, so the serialized bytes stay intact
        // for the whole exchange.
        Arrays.fill(payload, (byte) 0);

        if (_response.getMessageType() != Messages.RegisterUserResponse) throw handleUnexpectedResponseType(requestedOp,
                _response.getMessageType());

        return handleAddNewUserResponse();
    }

    private AddNewUserResultV19 handleAddNewUserResponse()
    {
        final AddNewUserResultV19 result = new AddNewUserResultV19();
        // No payload is read for this reply; success follows from the reply type alone, and the
        // only server data kept is the PWForceChange header value.
        result._success = true;
        result.setPasswordForceChangeFlag(getResponseHeader("PWForceChange"));
        result.setResult(AddNewUserResultBase.AddNewUserOutcome.SUCCESS);
        return result;
    }
}
