/*
 * Inserts med kits and loads the med kits of a patient branch through one MedKitsQuery, and reads
 * settings as booleans. The init block builds that query from the constructor database, so it
 * exists before any method runs.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.MedKitsQuery
import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.Settings

class MedKitsDataSource(_db: IDatabase, app: IApplication) : BaseDataSource(_db, app) {
	val _db: IDatabase

	private var medKitsQuery: MedKitsQuery? = null

	fun insertMedKit(medKits: List<MedKitDo>) {
		medKitsQuery?.insertMedKit(medKits)
	}

	fun getValueAsBoolean(setting: Settings): Boolean = setting.getValueAsBoolean()

	fun loadPatientMedKits(branchId: String): List<MedKitDo> {
		// Returns an empty list when the query or its result is null.
		return medKitsQuery?.loadMedKitsByPatientBranch(branchId) ?: emptyList<MedKitDo>()
	}

	init {
		this._db = _db
		medKitsQuery = MedKitsQuery(this._db)
	}
}
