/*
 * Holds the profile payload as Gson maps it, using the JSON names given in SerializedName.
 * getProfileData builds UserProfile entries only to find the selected one and copies its fields to
 * the outer object.
 */
package com.zenlano.pc.business.loginidp.model

import com.google.gson.annotations.SerializedName

data class ProfileData(
    @SerializedName("ApplicationId") val applicationId: Int? = null,
    @SerializedName("ServerCode") val serverCode: String? = null,
    @SerializedName("UserId") val userId: String? = null,
    @SerializedName("WorkerId") val workerId: String? = null,
) {
    /**
     * selected is nullable, though getProfileData always sets it to true or false.
     */
    data class UserProfile(
        @SerializedName("ServerCode") val serverCode: String? = null,
        @SerializedName("UserId") val userId: String? = null,
        @SerializedName("WorkerId") val workerId: String? = null,
        @SerializedName("Selected") val selected: Boolean? = null
    )
}
