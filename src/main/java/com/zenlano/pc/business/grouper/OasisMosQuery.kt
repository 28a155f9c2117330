/*
 * Runs one fixed SELECT on the OasisMos table, keeping only rows where sendToRecomendationService
 * is 1, and turns each row into an OasisMos object. loadAllOasisMos runs the query on the database
 * passed in, not the one given to the constructor. fillListFromCursor walks every row and closes
 * the result afterwards.
 */
package com.zenlano.pc.business.grouper

import com.zenlano.core.BaseQuery
import com.zenlano.core.LWBase
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQueryResult
import com.zenlano.pc.interfaces.lw.OasisMos
import java.util.ArrayList

class OasisMosQuery(dataBase: IDatabase) : BaseQuery(dataBase) {
    private fun fillFromCursor(queryResult: IQueryResult): OasisMos {
        val lw = OasisMos(queryResult.getStringAt(formLocation),
                queryResult.getIntAt(qid),
                queryResult.getCharAt(aType),
                queryResult.getIntAt(aLength),
                queryResult.getStringAt(moNumber))
        // Each loaded object is tagged UNCHANGED because it holds exactly the row values just
        // read.
        lw.lwState = LWBase.LWStates.UNCHANGED
        return lw
    }

    private fun fillListFromCursor(queryResult: IQueryResult): List<OasisMos> {
        // rowCount only sets the starting capacity; rows are added one by one until moveNext
        // returns false.
        val list: MutableList<OasisMos> = ArrayList(queryResult.rowCount)
        while (queryResult.moveNext()) {
            list.add(fillFromCursor(queryResult))
        }
        queryResult.close()
        return list
    }

    fun loadAllOasisMos(database: IDatabase): List<OasisMos> {
        return fillListFromCursor(database.execQuery(database.createQuery(SELECT_OASIS_MOS)))
    }

    companion object {
        private const val SELECT_OASIS_MOS = "SELECT formlocation, qid, atype, alength, monumber FROM OasisMos OM where sendToRecomendationService = 1 "
        /**
         * Fields are read by these column names, so they must match the SELECT list above.
         */
        private const val formLocation = "formlocation"
        private const val qid = "qid"
        private const val aType = "atype"
        private const val aLength = "alength"
        private const val moNumber = "monumber"
    }
}
