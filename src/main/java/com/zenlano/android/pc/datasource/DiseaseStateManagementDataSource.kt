/*
 * Looks up the diagnosis ids for an episode by handing the inherited database handle to a static
 * query on DiseaseStateManagementQuery.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.DiseaseStateManagementQuery
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase

open class DiseaseStateManagementDataSource(
    db: IDatabase, app: IApplication) : BaseDataSource(db, app) {
    var mDiseaseQuery: DiseaseStateManagementQuery = DiseaseStateManagementQuery()

    /**
     * Open so subclasses can supply other results; the mDiseaseQuery instance plays no part in
     * this lookup.
     */
    open fun getDiagnoses(epiid :Int): List<Int> {
        return DiseaseStateManagementQuery.getDiagnoses(_db, epiid)
    }
}
