/*
 * Resets a user's password through the legacy flow: a registration code used as a one-time
 * password, the new password, device id, token, persistent info and username are serialized and
 * sent as RESET_PASSWORD_REQUEST_LEGACY with flags 2. A ResetPasswordResponse carries the user's
 * encryption, signature and database keys plus a troubleshooting-mode header and yields status
 * SUCCESS. An AuthorizedCommandResponse yields an authorized-device-command result with the raw
 * payload and a session-token nonce. Other types become an UnsupportedValueException, and the
 * serialized payload is zeroed once the reply arrives.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.ResetPasswordLegacyParamsV19;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.ResetPasswordLegacyResultV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.core.MobileAuthFactorsCollection;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.interfaces.constants.AuthenticationFactorType;
import com.zenlano.interfaces.constants.EncryptionKeyType;

import java.util.Arrays;

public class ResetPasswordLegacyRequestV19 extends BaseMessageV19<ResetPasswordLegacyResultV19> {

    public ResetPasswordLegacyRequestV19(final IFalconSessionState sessionState,
                                   final ResetPasswordLegacyParamsV19 resetPasswordParams) {
        super(sessionState, resetPasswordParams);
    }

    /**
     * Perform a Reset Password operation.
     *
     * @return the result of the operation
     * @throws FalconEndUserException For any end-user operation that resulted in a bad status
     *                                code.
     */
    @Override
    public ResetPasswordLegacyResultV19 sendMessage() throws FalconEndUserException {
        final ResetPasswordLegacyParamsV19 resetPasswordParams = (ResetPasswordLegacyParamsV19) this.getParams();
        final Messages requestedOp = Messages.RESET_PASSWORD_REQUEST_LEGACY;

        final MobileAuthFactorsCollection authFactors = new MobileAuthFactorsCollection();
        // The registration code travels as the OneTimePassword factor and the password as
        // NewPassword, not Password.
        authFactors.put(AuthenticationFactorType.OneTimePassword,
                resetPasswordParams.registrationCode.getBytes());
        authFactors.put(AuthenticationFactorType.NewPassword, resetPasswordParams.password.getBytes());
        authFactors.put(AuthenticationFactorType.DeviceId, resetPasswordParams.deviceId.getBytes());
        authFactors.put(AuthenticationFactorType.DeviceToken, resetPasswordParams.deviceToken.getBytes());
        authFactors.put(AuthenticationFactorType.DevicePersistentInfo, resetPasswordParams.devicePersistentInfo.getBytes());
        authFactors.put(AuthenticationFactorType.Username, resetPasswordParams.authorizedUsername.getBytes());
        final byte[] payload = authFactors.serializeCollection();

        // This is the same flags value as the legacy authenticate request; the other requests here
        // send 0.
        byte flags = 2;
        _response = super.sendMessage(requestedOp, flags, payload);
        // clean up and wipe authFactors memory
        authFactors.clear();
        Arrays.fill(payload, (byte) 0);

        switch (_response.getMessageType()) {
            case ResetPasswordResponse:
                return handleResetPasswordResponse();
            case AuthorizedCommandResponse:
                // Calls this class's private no-argument method, not the generic one in the base
                // class.
                return handleAuthorizedCommand();
            default:
                throw handleUnexpectedResponseType(requestedOp, _response.getMessageType());
        }
    }

    private ResetPasswordLegacyResultV19 handleResetPasswordResponse() {
        final ResetPasswordLegacyResultV19 result = new ResetPasswordLegacyResultV19();
        result._keys = readPayloadKeys();
        // Three user keys are required here, instead of the SessionKey that the authenticate
        // requests check for.
        MobileKeysCollection.checkForRequiredkeys(result, result._keys,
                EncryptionKeyType.UserEncryptionKey, EncryptionKeyType.UserSignatureKey,
                EncryptionKeyType.UserDatabaseKey);
        // This header is read after readPayloadKeys has closed the response.
        result.setTroubleshootingModeFlag(getResponseHeader("TroubleshootingMode"));
        result._success = true;
        result._result = AuthenticationStatus.SUCCESS;
        return result;
    }

    /**
     * Repeats the steps of the base handleAuthorizedCommand but builds this class's own result
     * type; it overloads rather than overrides, since it takes no argument.
     */
    private ResetPasswordLegacyResultV19 handleAuthorizedCommand() {

        ResetPasswordLegacyResultV19 result = new ResetPasswordLegacyResultV19();

        result._result = AuthenticationStatus.AUTHORIZED_DEVICE_COMMAND;
        result.setPayload(readEntirePayload());
        result.setNonce(getResponseHeader("SessionToken"));
        result._success = true;

        return result;
    }
}
