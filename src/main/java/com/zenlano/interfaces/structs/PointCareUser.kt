/*
 * Mutable user record; legacyPassword and pin default to null.
 */
package com.zenlano.interfaces.structs

data class PointCareUser(
    var userName: String,
    var serverCode: String,
    var accountId: String,
    var legacyPassword: String? = null,
    var pin: String? = null
)
