/*
 * Turns a user's passkey into a password by deriving a key with a salt stored under that user's
 * id. A salt is created and saved on first use. resetPassword deletes the salt, so the next
 * getPassword makes a new salt and returns a different password for the same passkey.
 */
package com.zenlano.android.core.android.password

import javax.inject.Inject

// Derives a password from a PIN and a per-user salt kept in encrypted preferences
class PasswordGenerator @Inject constructor (
    private val passwordGeneratorUtilities: PasswordGeneratorUtilities
) {

    companion object {
        const val CRYPTO_SHARED_PREFS_FILE = "SaltStore"
    }

    fun resetPassword(userId: String) {
        val secureFile = passwordGeneratorUtilities.createFile(CRYPTO_SHARED_PREFS_FILE)

        passwordGeneratorUtilities.resetSaltFromSecureFile(userId, secureFile)
    }

    fun getPassword(userPasskey: String, userId: String): String {
        val salt = getSalt(userId, passwordGeneratorUtilities)
        val key = passwordGeneratorUtilities.generateKey(userPasskey, salt)

        // The derived key's raw bytes are decoded as UTF-8 to form the returned string.
        return key.encoded.toString(Charsets.UTF_8)
    }

    private fun getSalt(userId: String, passwordGeneratorUtilities: PasswordGeneratorUtilities): ByteArray {
        val secureFile = passwordGeneratorUtilities.createFile(CRYPTO_SHARED_PREFS_FILE)

        var encodedSalt: String? = passwordGeneratorUtilities.getSalt(secureFile, userId)

        // A null salt means first use or a reset. The new salt is saved before it is decoded.
        if (encodedSalt == null) {
            encodedSalt = passwordGeneratorUtilities.createEncodedSalt()

            passwordGeneratorUtilities.addSaltToSecureFile(encodedSalt, userId, secureFile)
        }

        return passwordGeneratorUtilities.decodeSalt(encodedSalt)
    }
}
