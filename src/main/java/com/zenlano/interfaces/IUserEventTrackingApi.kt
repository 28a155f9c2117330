/*
 * Contract for analytics: setGainsightConfig takes a JSON config and a PointCareUser and may throw
 * I/O or security errors, and trackCustomEvent records one AnalyticsCustomEvent.
 */
package com.zenlano.interfaces

import com.zenlano.interfaces.structs.PointCareUser
import java.io.IOException
import java.security.GeneralSecurityException

interface IUserEventTrackingApi {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun setGainsightConfig(jsonGainsightConfig: String, pointCareUser: PointCareUser)
    fun trackCustomEvent(event: AnalyticsCustomEvent)
}
