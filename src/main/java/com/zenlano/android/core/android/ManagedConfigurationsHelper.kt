package com.zenlano.android.core.android

import android.content.Context
import android.content.RestrictionEntry
import android.content.RestrictionsManager
import android.os.Bundle
import java.util.Locale

open class ManagedConfigurationsHelper {
    open fun loadManagedConfigurations(context: Context) {
        // get restrictions
        val restrictionsManager =
            context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        val applicationRestrictions = restrictionsManager.applicationRestrictions
        val manifestRestrictions = restrictionsManager.getManifestRestrictions(context.packageName)

        // get managed configuration values
        ManagedConfigurations.deviceApiKey = getConfigurationValue(applicationRestrictions, manifestRestrictions, DEVICE_API_KEY)
        // The server code is stored uppercased independently of the device's locale.
        ManagedConfigurations.serverCode = getConfigurationValue(applicationRestrictions, manifestRestrictions, SERVER_CODE).uppercase(Locale.ROOT)
    }

    private fun getConfigurationValue(appRestrictions: Bundle, manifestRestrictions: List<RestrictionEntry>, configurationKey: String) : String {
        // The manifest default is used when the key is absent from the application restrictions
        // (no managed configuration pushed), or present but null or empty.
        return if (appRestrictions.containsKey(configurationKey)) {
            appRestrictions.getString(configurationKey).takeIf { !it.isNullOrEmpty() } ?: getDefaultConfigurationValue(manifestRestrictions, configurationKey)
        } else {
            getDefaultConfigurationValue(manifestRestrictions, configurationKey)
        }
    }

    private fun getDefaultConfigurationValue(manifestRestrictions: List<RestrictionEntry>, configurationKey: String) : String {
        // Uses the first manifest entry with this key. If there is no such entry, or its
        // selectedString is null, the result is "".
        return manifestRestrictions.firstOrNull { x -> x.key == configurationKey }?.selectedString ?: ""
    }

    companion object {
        private const val DEVICE_API_KEY = "device_api_key"
        private const val SERVER_CODE = "server_code"
    }
}
