/*
 * Returns the alias of an AES-256-GCM master key, creating the key on first call; keystore
 * failures propagate as declared.
 */
package lib.core.crypto.provider

import androidx.security.crypto.MasterKeys
import java.io.IOException
import java.security.GeneralSecurityException
import javax.inject.Inject

class MasterKeyProvider @Inject constructor() {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun get(): String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
}
