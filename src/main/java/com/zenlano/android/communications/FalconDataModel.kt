/*
 * Builds the sync endpoint URL for a server name and answers per-request questions from the
 * communication type. buildSyncingURL adds a default domain to a bare host, then picks a handler
 * path or a gateway path by calling isPhoenix, which tests whether the trimmed host starts with
 * "api" in any case. ignoreRedirect and isRoutingTokenNeeded both need isPhoenix to be true and
 * take opposite values of isIdentityAvailable, so they are never both true. The two token fields
 * are plain mutable strings with no logic here.
 */
package com.zenlano.android.communications

import kotlin.text.Regex
import kotlin.text.RegexOption

class FalconDataModel(private val phoenixVersion: Int) : IFalconDataModel {

    /**
     * Anchored only at the start: "api01" and "API.host" match, "myapi" does not.
     */
    private val apiGatewayRegex = Regex("^api", RegexOption.IGNORE_CASE)
    /**
     * Anchored at the end, so a host is completed only when it already ends in .zenlano.com or
     * .hchb.local, in any case.
     */
    private val hchbSuffixRegex = Regex("""\.(zenlano\.com|hchb\.local)$""", RegexOption.IGNORE_CASE)

    override var syncAuthorizationToken: String = ""

    override var idpAuthorizationToken: String = ""

    override fun buildSyncingURL(falconServer: String, appName: String, falconVersion: Int): String {
        // Trimming comes before the suffix test, so " api01 " becomes "api01.zenlano.com".
        var server = falconServer.trim { it <= ' ' }
        // A bare name gets the default domain: "api01" becomes "api01.zenlano.com".
        if (!server.contains(hchbSuffixRegex)) {
            server += ".zenlano.com"
        }

        return if (!isPhoenix(server)) {
            "https://$server/$appName/v${falconVersion}/MobileDeviceHandler.fal"
        } else {
            "https://$server/connect/mobile/phoenix/v$phoenixVersion/api/v$phoenixVersion/Mobile/$appName"
        }
    }

    override fun isIdentityAvailable(sessionType: FalconCommunicationType): Boolean =
        when (sessionType) {
            FalconCommunicationType.RegisterUser,
            FalconCommunicationType.ADD_NEW_USER,
            FalconCommunicationType.ResetPassword,
            FalconCommunicationType.CheckIN
            -> false
            else -> true
        }

    override fun ignoreRedirect(server: String, sessionType: FalconCommunicationType): Boolean =
        isPhoenix(server) && !isIdentityAvailable(sessionType)

    override fun isPhoenix(server: String): Boolean =
        apiGatewayRegex.containsMatchIn(server.trim())

    override fun isRoutingTokenNeeded(server: String, sessionType: FalconCommunicationType): Boolean =
        isPhoenix(server) && isIdentityAvailable(sessionType)

    /**
     * This set differs from isIdentityAvailable: VERIFY_EXISTING_USER counts as not set up, but
     * ResetPassword and CheckIN count as set up.
     */
    override fun isUserSetupOnDevice(communicationType: FalconCommunicationType): Boolean =
        communicationType != FalconCommunicationType.RegisterUser &&
                communicationType != FalconCommunicationType.ADD_NEW_USER &&
                communicationType != FalconCommunicationType.VERIFY_EXISTING_USER
}
