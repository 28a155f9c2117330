/*
 * Implements IOasisMosDataSource by building one OasisMosQuery over the inherited database at
 * construction and passing that same database into each load.
 */
package com.zenlano.pc.business.grouper

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.pc.interfaces.lw.OasisMos

class OasisMosDataSource(dataSource: BaseDataSource) : BaseDataSource(dataSource), IOasisMosDataSource {
    private val oasisMosQuery: OasisMosQuery
    override fun loadAllOasisMos(): List<OasisMos> {
        return oasisMosQuery.loadAllOasisMos(db)
    }

    init {
        oasisMosQuery = OasisMosQuery(db)
    }
}
