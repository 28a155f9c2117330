/*
 * Turns ProfileData into a string that can be placed in a URL: Gson JSON, then UTF-8 bytes, then
 * Base64, then URL encoding.
 */
package com.zenlano.pc.business.loginidp.utilities

import com.google.gson.Gson
import com.zenlano.core.Base64
import com.zenlano.pc.business.loginidp.model.ProfileData
import java.net.URLEncoder
import kotlin.text.Charsets.UTF_8

class ProfileDataEncoder {
    companion object {
        /**
         * URL encoding runs last because Base64 output can hold '+', '/' and '=', which it turns
         * into percent escapes.
         */
        fun encode(profileData: ProfileData): String =
            encodeToBase64(profileData)
                .let { URLEncoder.encode(it, UTF_8.name()) }

        private fun encodeToBase64(profileData: ProfileData) =
            Base64.encodeToString(profileData.toJsonByteArray())

        private fun ProfileData.toJsonByteArray() =
            Gson().toJson(this).encodeToByteArray()
    }
}
