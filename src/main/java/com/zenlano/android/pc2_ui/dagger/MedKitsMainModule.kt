/*
 * Supplies the medication kit data sources and the repository that combines them.
 * PatientMedKitsDataSource is bound twice, once unqualified and once under a name, so the two are
 * separate keys. None of the methods is scoped, so every injection builds new instances.
 */
package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc.datasource.MedKitsDataSource
import com.zenlano.android.pc2_data.repository.PatientMedKitsRepository
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class MedKitsMainModule {
    
	@Provides
	fun getPatientMedKitRepo(
		app: IApplication,
		pcstate: PCState
	): PatientMedKitsDataSource {
		// The unqualified source reads its database from the application object.
		return PatientMedKitsDataSource(app.database, app, pcstate)
	}

	@Provides
	fun getMedKitRepo(
		app: IApplication
	): MedKitsDataSource {
		return MedKitsDataSource(app.database, app)
	}

	/**
	 * Under this name the database comes from the graph's IDatabase binding, not from
	 * app.database.
	 */
	@Provides
	@Named("patientMedKitsDataSourceFromDb")
	fun bindPatientMedKitsDataSource(
		db: IDatabase,
		app: IApplication,
		pcstate: PCState
	): PatientMedKitsDataSource = PatientMedKitsDataSource(db, app, pcstate)

	/**
	 * The repository gets a patient data source built right here, not the named or unqualified
	 * binding. Its first argument is PCState.getCurrentPCState(), not the injected pcstate, which
	 * only goes to the data source.
	 */
	@Provides
	fun bindPatientMedKitsRepository(
		dataSource: MedKitsDataSource,
		app: IApplication,
		pcstate: PCState
	): PatientMedKitsRepository = PatientMedKitsRepository(
		PCState.getCurrentPCState(),
		dataSource,
		PatientMedKitsDataSource(app.database, app, pcstate)
	)
}
