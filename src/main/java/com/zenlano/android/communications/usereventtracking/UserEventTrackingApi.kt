/*
 * Connects the app's user-event tracking interface to the Gainsight PX SDK. setGainsightConfig
 * stores the JSON, then reads it back, so only a config that decodes starts initialization.
 * Initialization builds a PX instance with logging off and with screen views, taps in all layouts
 * and lifecycle events tracked. It installs that instance as the singleton and then identifies the
 * user. trackCustomEvent uses GainsightPX.with(), so it depends on that singleton having been set.
 */
package com.zenlano.android.communications.usereventtracking

import android.content.Context
import com.gainsight.px.mobile.GainsightPX
import com.gainsight.px.mobile.LogLevel
import com.gainsight.px.mobile.User
import com.zenlano.core.toCustomTracksMap
import com.zenlano.interfaces.AnalyticsCustomEvent
import com.zenlano.interfaces.IUserEventTrackingApi
import com.zenlano.interfaces.structs.PointCareUser

class UserEventTrackingApi(
    private val context: Context,
    private val secureStorage: GainsightSecureStorage
) : IUserEventTrackingApi {
    companion object {
        private const val USERNAME = "userName"
        private const val ACCOUNT_ID = "accountId"
        private const val SERVER_CODE = "serverCode"
    }

    override fun setGainsightConfig(jsonGainsightConfig: String, pointCareUser: PointCareUser) {
        secureStorage.setGainsightConfig(jsonGainsightConfig)
        // If the stored config is blank or won't decode, Gainsight is not initialized, and the
        // only trace of that is the storage log entry.
        secureStorage.getGainsightConfig()?.let { initGainsight(it, pointCareUser) }
    }

    override fun trackCustomEvent(event: AnalyticsCustomEvent) {
        GainsightPX.with().custom(event.type.name, event.extras.toCustomTracksMap())
    }

    private fun initGainsight(gainsightConfig: GainsightConfig, pointCareUser: PointCareUser) {
        getGainsightBuilder(gainsightConfig)
            .logLevel(LogLevel.NONE)
            .recordScreenViews(true)
            .shouldTrackTapEvents(true)
            .isTrackTapInAllLayouts(true)
            .trackApplicationLifecycleEvents(true)
            .build()
            .apply { GainsightPX.setSingletonInstance(this) }

        // This runs after setSingletonInstance because identifyGainsightUser reaches the SDK
        // through GainsightPX.with().
        identifyGainsightUser(pointCareUser)
    }

    fun getGainsightBuilder(gainsightConfig: GainsightConfig): GainsightPX.Builder {
        return GainsightPX.Builder(context, gainsightConfig.apiKey)
    }

    private fun identifyGainsightUser(pointCareUser: PointCareUser) {
        val customAttributes = mapOf(
            USERNAME to pointCareUser.userName,
            ACCOUNT_ID to pointCareUser.accountId,
            SERVER_CODE to pointCareUser.serverCode
        )
        // The account id is the Gainsight user id, so users sharing an account id are identified
        // as one user; the user name travels only as a custom attribute.
        val user = User(pointCareUser.accountId)
        user.putCustomAttributes(customAttributes)
        GainsightPX.with().identify(user)
    }
}
