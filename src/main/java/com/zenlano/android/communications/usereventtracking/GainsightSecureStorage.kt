/*
 * Stores the Gainsight JSON configuration as a raw string in encrypted shared preferences and
 * reads it back as a GainsightConfig. The string is not checked on write. It is checked only on
 * read, where a missing or blank value gives null. Any decode or storage failure is logged, and
 * the read then also gives null.
 */
package com.zenlano.android.communications.usereventtracking

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.zenlano.core.Logger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class GainsightSecureStorage(private val context: Context) {
    companion object {
        const val FILENAME = "Gainsight"
        const val JSON_GAINSIGHT_CONFIG_KEY = "json_gainsight_config"
    }

    /**
     * edit with no commit argument uses apply, so the disk write happens asynchronously.
     */
    fun setGainsightConfig(jsonGainsightConfig: String) {
        getSharedPrefs().edit {
            putString(JSON_GAINSIGHT_CONFIG_KEY, jsonGainsightConfig)
        }
    }

    fun getGainsightConfig(): GainsightConfig? {
        try {
            val jsonConfig = getSharedPrefs().getString(JSON_GAINSIGHT_CONFIG_KEY, null)
            if(!jsonConfig.isNullOrBlank()) {
                return decodeJson(jsonConfig)
            }
        } catch (ex: Exception) {
            Logger.error("Error downloading Gainsight config", ex)
        }
        return null
    }

    /**
     * Throws on malformed JSON or a missing apiKey, and getGainsightConfig catches that.
     */
    fun decodeJson(json: String): GainsightConfig {
        return Json.decodeFromString(json)
    }

    /**
     * The preferences are opened again on every call, with a master key from getOrCreate. Keys use
     * AES256-SIV, which is deterministic, so a key can still be found by its name. Values use
     * AES256-GCM.
     */
    private fun getSharedPrefs(): SharedPreferences {
        return EncryptedSharedPreferences.create(
            FILENAME,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
