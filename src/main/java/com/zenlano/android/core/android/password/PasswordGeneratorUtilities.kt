/*
 * Opens a preferences file encrypted under the master key from MasterKeyProvider. It stores and
 * removes Base64 salts under "Salt" plus the user id, and derives a SecretKey from a passkey and
 * salt. Callers open the file with createFile and pass the resulting SecureFile to each salt
 * method.
 */
package com.zenlano.android.core.android.password

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.inject.Inject
import lib.core.crypto.provider.MasterKeyProvider

// Salt storage and PBKDF2 key derivation used by PasswordGenerator
class PasswordGeneratorUtilities @Inject constructor (
    private val masterKeyProvider: MasterKeyProvider,
    val context: Context
) {

    companion object {
        const val ALGORITHM = "PBKDF2WithHmacSHA256"
        const val ITERATION_COUNT = 600_000
        /**
         * A 128-bit key gives 16 encoded bytes.
         */
        const val KEY_LENGTH = 128 // bits
    }

    fun createFile(fileName: String): SecureFile {
        // Preference keys are encrypted with AES256-SIV and values with AES256-GCM.
        val encryptedSharePrefs = EncryptedSharedPreferences.create(
            fileName,
            masterKeyProvider.get(),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        return SecureFile(encryptedSharePrefs)
    }

    /**
     * Returns null when this user has no stored salt.
     */
    fun getSalt(secureFile: SecureFile, userId: String): String? =
        secureFile.sharedPreferences.getString("Salt$userId", null)

    fun createEncodedSalt(): String =
        SecureRandom().let {
            // 64 random bytes encode to 86 Base64 characters without padding.
            val rawSalt = ByteArray(64)
            it.nextBytes(rawSalt)
            Base64.encodeToString(rawSalt, Base64.NO_PADDING)
        }

    fun addSaltToSecureFile(encodedSalt: String, userId: String, secureFile: SecureFile) {
        val editor: SharedPreferences.Editor = secureFile.sharedPreferences.edit()
        editor.putString("Salt$userId", encodedSalt)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    fun resetSaltFromSecureFile(userId: String, secureFile: SecureFile) {
        val editor: SharedPreferences.Editor = secureFile.sharedPreferences.edit()
        editor.remove("Salt$userId")
        editor.apply()
    }

    fun decodeSalt(saltEncoded: String): ByteArray =
        Base64.decode(saltEncoded, Base64.NO_PADDING)

    fun generateKey(userPasskey: String, salt: ByteArray): SecretKey =
        userPasskey.toCharArray().let {
            // 600000 HMAC-SHA256 iterations make each derivation deliberately slow.
            PBEKeySpec(it, salt, ITERATION_COUNT, KEY_LENGTH)
        }.let {
            SecretKeyFactory.getInstance(ALGORITHM).generateSecret(it)
        }

    class SecureFile(val sharedPreferences: SharedPreferences)
}
