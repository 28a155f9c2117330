/*
 * Exposes two IdP settings through ISettings: a global enable flag stored in CONFIG scope and a
 * per-account "agent converted" flag in CONFIGPERACCOUNT scope.
 */
package com.zenlano.android.communications.idp

import com.zenlano.core.Utilities
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.IdpEnablingRepository
import javax.inject.Inject

class IdpEnablingRepositoryImpl @Inject constructor(private val settings: ISettings) : IdpEnablingRepository
{
	companion object
	{
		private const val SETTING_GLOBAL_IDP_AUTHENTICATION = "GlobalIDPAuthenticationForPointCare"
		private const val SETTING_AGENT_CONVERTED = "AgentConvertedIDP"
	}

	// Short-circuits, so the per-account flag is read only when the global flag is on. With the
	// global flag off, the result is false whatever the account flag holds.
	override val isAgentDatabaseConvertedToIdp: Boolean get() = isIdpEnabled && settings.getValueAsBoolean(SETTING_AGENT_CONVERTED, ISettings.SettingType.CONFIGPERACCOUNT)

	override var isIdpEnabled: Boolean
		get() = settings.getValueAsBoolean(SETTING_GLOBAL_IDP_AUTHENTICATION, ISettings.SettingType.CONFIG)

		set(idpEnabled) { settings.setValue(SETTING_GLOBAL_IDP_AUTHENTICATION, Utilities.boolean2DBFlag(idpEnabled), ISettings.SettingType.CONFIG) }
}
