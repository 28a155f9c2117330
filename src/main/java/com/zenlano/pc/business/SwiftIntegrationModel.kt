/*
 * Decides whether the Swift reminder applies to one visit of one episode. Feature, branch and
 * effective-date checks are computed once at construction. Care-type lookups run on each call. The
 * reminder applies only when all three checks pass and either no Swift care type is configured or
 * it equals the episode's primary care type on the visit date.
 */
package com.zenlano.pc.business

import com.zenlano.android.pc.datasource.SwiftIntegrationDataSource
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.interfaces.ISwiftFeatureManager

class SwiftIntegrationModel(dataSource: SwiftIntegrationDataSource, val episodeId: Int, val visitDate: HDateTime) :
    ISwiftFeatureManager {

    private val ds: SwiftIntegrationDataSource = dataSource
    private val swiftEnabledAtBranchLevel = dataSource.swiftEnabledAtBranchLevel
    /**
     * A null effective date makes this false, which blocks the reminder for every visit.
     */
    private val withinSwiftEffectiveDate = dataSource.swiftEffectiveDate?.isSameDayOrBefore(visitDate) == true
    private val swiftFeatureEnabled = dataSource.swiftFeatureEnabled

    override fun isSwiftIntegrationActivatedForCurrentVisit(): Boolean {
        return shouldShowReminderMessage()
    }

    fun shouldShowReminderMessage(): Boolean {

        if (swiftSettingRequirementsMet()) {
            val swiftCareTypeId = ds.swiftCareTypeId
            if (swiftCareTypeId == null) {
                // apparently, ANY care type can trigger message.
                return true
            }

            val primaryCareTypeId = ds.getPrimaryCareTypeId(episodeId, visitDate)
            // A missing primary care type falls through to false, even though the other
            // requirements passed.
            if (primaryCareTypeId != null) {
                return swiftCareTypeId == primaryCareTypeId
            }
        }
        return false
    }

    private fun swiftSettingRequirementsMet(): Boolean {
        return swiftFeatureEnabled && swiftEnabledAtBranchLevel && withinSwiftEffectiveDate
    }
}
