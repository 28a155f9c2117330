/*
 * Contract for building sync URLs and deciding per-communication-type flags, plus two mutable
 * authorization token strings held by the implementer.
 */
package com.zenlano.android.communications

interface IFalconDataModel {

    var syncAuthorizationToken: String

    var idpAuthorizationToken: String

    fun buildSyncingURL(falconServer: String, appName: String, falconVersion: Int): String

    /**
     * In FalconDataModel this is true only for gateway servers on types without identity.
     */
    fun ignoreRedirect(server: String, sessionType: FalconCommunicationType): Boolean

    fun isIdentityAvailable(sessionType: FalconCommunicationType): Boolean

    fun isPhoenix(server: String): Boolean

    fun isRoutingTokenNeeded(server: String, sessionType: FalconCommunicationType): Boolean

    fun isUserSetupOnDevice(communicationType: FalconCommunicationType): Boolean
}
