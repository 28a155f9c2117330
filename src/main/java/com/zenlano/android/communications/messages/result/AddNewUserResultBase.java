/*
 * Result of adding a user: an outcome enum, plus a password-force-change flag string that is
 * stored and returned unchanged.
 */
package com.zenlano.android.communications.messages.result;

public class AddNewUserResultBase extends AuthenticatedDeviceResultBase
{
	private String mPwForceChange = null;

	public void setPasswordForceChangeFlag(String count) {
		mPwForceChange = count;
	}

	public String getPasswordForceChangeHeader() {
		return mPwForceChange;
	}

	private AddNewUserOutcome mResult;

	/**
	 * The result is valid only when the outcome is SUCCESS and no error message is set. If
	 * setResult was never called, mResult is null and the result is invalid.
	 */
	public boolean isValid() {
		return mResult == AddNewUserOutcome.SUCCESS && _errorMessage == null;
	}

    public void setResult(AddNewUserOutcome result) {
        mResult = result;
    }


    public enum AddNewUserOutcome {
        SUCCESS,
        FAILURE,
        NOT_APPLICABLE
    }
}
