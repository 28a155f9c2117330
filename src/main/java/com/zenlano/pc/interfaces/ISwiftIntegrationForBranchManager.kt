/*
 * Exposes a nullable swiftCareTypeId, a non-null swiftEffectiveDate and an enabled Boolean.
 */
package com.zenlano.pc.interfaces

import com.zenlano.interfaces.HDateTime

interface ISwiftIntegrationForBranchManager {
    val swiftCareTypeId: Int?

    val swiftEffectiveDate: HDateTime

    val isSwiftIntegrationEnabledForBranch: Boolean
}
