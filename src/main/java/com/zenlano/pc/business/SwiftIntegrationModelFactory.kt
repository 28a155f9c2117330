/*
 * Builds a SwiftIntegrationModel for one episode and visit date. It gathers the global setting,
 * the branch flag, the care type and the effective date into a SwiftIntegrationDataSource
 * alongside the database and application.
 */
package com.zenlano.pc.business

import com.zenlano.android.pc.datasource.SwiftIntegrationDataSource
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.interfaces.IEpisodeIdentifiedEntity
import com.zenlano.pc.interfaces.ISwiftIntegrationForBranchManager
import com.zenlano.pc.interfaces.IVisitDateEntity

class SwiftIntegrationModelFactory {
    companion object {
        /**
         * JvmOverloads adds a Java overload without settingsDataSource, so Java callers get a new
         * default SettingsDataSource.
         */
        @JvmOverloads
        fun CreateInstance(
            db: IDatabase, swiftIntegrationForBranchManager: ISwiftIntegrationForBranchManager,
            episodeRelatedEntity: IEpisodeIdentifiedEntity,
            visitDateEntity: IVisitDateEntity,
            settingsDataSource: SettingsDataSource = SettingsDataSource()

        ): SwiftIntegrationModel {
            // Branch and setting values are evaluated here, at creation, so later changes to the
            // branch manager or settings do not reach this model. The cast fails if the
            // application is not an IApplication.
            return SwiftIntegrationModel(
                SwiftIntegrationDataSource(
                    db,
                    BusinessApplication.getApplication() as IApplication,
                    settingsDataSource.getValueAsBoolean(Settings.ENABLE_SWIFT_INTEGRATION),
                    swiftIntegrationForBranchManager.isSwiftIntegrationEnabledForBranch,
                    swiftIntegrationForBranchManager.swiftCareTypeId,
                    swiftIntegrationForBranchManager.swiftEffectiveDate
                ),
                episodeRelatedEntity.epiID,
                visitDateEntity.visitDate
            )
        }
    }
}
