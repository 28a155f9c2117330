package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase

/** The data source of the visit's vital-sign selections model. */
open class VitalSignsSelectionsDataSource(dB: IDatabase, app: IApplication) : BaseDataSource(dB, app)
