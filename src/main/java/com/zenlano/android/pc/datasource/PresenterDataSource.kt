package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase

/**
 * The data source that the presenters and the Dagger graph hand to the data sources built on it.
 */
class PresenterDataSource(db: IDatabase?, app: IApplication) : BaseDataSource(db, app)
