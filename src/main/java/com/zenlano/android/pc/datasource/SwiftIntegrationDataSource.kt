package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.ClientCareTypesQuery
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase

/**
 * Data for SWIFT feature support
 */
class SwiftIntegrationDataSource(
    db: IDatabase,
    app: IApplication,
    val swiftFeatureEnabled: Boolean,
    val swiftEnabledAtBranchLevel: Boolean,
    val swiftCareTypeId: Int?,
    val swiftEffectiveDate: HDateTime?
) : BaseDataSource(db, app) {
    private val mClientCareTypeQuery: ClientCareTypesQuery = ClientCareTypesQuery(db)

    /**
     * Gets the primary care type id of an episode for the given visit date.
     *
     * @param episodeId to filter care types
     * @param visitDate for comparison
     * @return primary care type id or null if care type not found
     */
    fun getPrimaryCareTypeId(episodeId: Int, visitDate: HDateTime): Int? {
        val types = mClientCareTypeQuery.loadPrimaryCareType(episodeId, visitDate)
        // A null query result means no primary care type matched this episode and visit date, so
        // null is returned in place of an id.
        return if (types != null) types.careTypeId else null
    }
}
