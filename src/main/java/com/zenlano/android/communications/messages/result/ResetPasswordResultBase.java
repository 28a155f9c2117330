/*
 * Result of a password reset: a troubleshooting-mode flag string that is stored and returned
 * unchanged, and a public keys collection that stays null until assigned.
 */
package com.zenlano.android.communications.messages.result;

import com.zenlano.core.MobileKeysCollection;

public class ResetPasswordResultBase extends AuthenticatedDeviceResultBase
{
	private String mTroubleshootingMode = null;

	public void setTroubleshootingModeFlag(String troubleshootingMode) {
		mTroubleshootingMode = troubleshootingMode;
	}

	public String getTroubleshootingModeHeader() {
		return mTroubleshootingMode;
	}

	public MobileKeysCollection _keys = null;
}
