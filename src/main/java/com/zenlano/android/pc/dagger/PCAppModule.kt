/*
 * Supplies app-level objects to the component, all built around the PCApplication handed to the
 * constructor. Some providers return properties of that application, such as settings, database,
 * system API or context. Others build a new repository, data source or model from PCState and the
 * database on each request. Only four providers are @Singleton; every other one runs again for
 * each injection, so it reads current state at that moment. The included modules add the activity
 * injectors and view-model bindings to the same graph.
 */
package com.zenlano.android.pc.dagger

import android.content.Context

import com.zenlano.android.pc.datasource.PresenterDataSource
import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.framework.ViewFactory
import com.zenlano.android.pc.ui.PCApplication
import com.zenlano.android.pc2_data.mapper.VitalSignParamMapper
import com.zenlano.android.pc2_data.repository.VitalSignsParameterDataSource
import com.zenlano.android.pc2_data.repository.VitalSignsParameterRepository
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_data.repository.patientoutcomes.PatientOutcomesRepository
import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule
import com.zenlano.android.pc2_ui.dagger.IdpViewModelModule
import com.zenlano.android.pc2_ui.dagger.IdpViewModule
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule
import com.zenlano.android.pc2_ui.dagger.MedKitsModule
import com.zenlano.android.pc2_ui.dagger.MedKitsViewModelModule
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule
import com.zenlano.android.pc2_ui.dagger.ProfileManagementViewModelModule
import com.zenlano.android.pc2_ui.dagger.SupplyFilterActivityModule
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule
import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel
import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel
import com.zenlano.android.pc2_ui.ui.idp.pin.PinModule
import com.zenlano.android.pc2_ui.ui.idp.pin.PinViewModelModule
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyRequisitionModel
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.IStorageAPI
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCDatabaseFunctions
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.SupplyHelper
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import com.zenlano.pc.business.loginidp.utilities.VisitRecoveryHelper
import com.zenlano.pc.business.supply.SupplyFilterObj
import com.zenlano.pc.interfaces.IPCApplication

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Modules listed here are installed wherever PCAppModule is installed, so the component gets their
 * bindings without listing them itself.
 */
@Module(includes = [
    ViewModelModule::class,

    // Required injectable dependency modules.
    VitalSignsActivityModule::class,
    VitalSignsFragmentModule::class,
    VitalSignsModule::class,
    FrequencyBasedPlottingActivityModule::class,
    SupplyFilterActivityModule::class,
    PatientOutcomesModule::class,
    MedKitsModule::class,
    MedKitsViewModelModule::class,
    MedKitsMainModule::class,

    // Legacy/MVP logic support.
    LegacyPCActivityModule::class,

    IdpViewModule::class,
    IdpViewModelModule::class,
    PinModule::class,
    PinViewModelModule::class,
    ProfileManagementModule::class,
    ProfileManagementViewModelModule::class,
])
/**
 * Every provider reads from this application, which is why the builder must receive this instance.
 */
class PCAppModule(
    @param:Named("application")
    val application: PCApplication
) {
    @Provides
    @Singleton
    fun providePCApplication(): PCApplication {
        return application
    }

    @Provides
    @Singleton
    fun provideIPCApplication(): IPCApplication {
        // The cast throws ClassCastException on first request if the application does not
        // implement IPCApplication; after that the scoped result is reused.
        return application as IPCApplication
    }

    @Provides
    @Singleton
    fun provideApplicationSettings(): ISettings {
        // Because of @Singleton, settings are read once on first request, and later changes to
        // application.settings are not seen by the graph.
        return application.settings
    }

    @Provides
    fun provideGenericApplication(): IApplication {
        // This reads the static BusinessApplication accessor rather than the constructor's
        // application, and it does so on every request.
        @Suppress("USELESS_CAST")
        return BusinessApplication.getApplication() as IApplication
    }

    @Provides
    fun provideDatabase(): IDatabase {
        return application.database
    }

    @Provides
    fun providePCState(): PCState {
        // Without a scope, each injection gets whatever state is current at that moment, so two
        // objects built at different times can hold different PCState values.
        return PCState.getCurrentPCState()
    }

    @Provides
    @Singleton
    fun provideMVPViewFactory(): IMVPViewFactory {
        @Suppress("USELESS_CAST")
        return ViewFactory() as IMVPViewFactory
    }

    @Provides
    fun providesSupplyFilter(): SupplyFilterObj {
        return SupplyFilterObj(false, false)
    }

    //Supplies
    @Provides
    fun bindSupplyRepository(): SuppliesRepository {
        // This calls PCState.getCurrentPCState() directly instead of taking the injected PCState,
        // so each repository captures the state at its creation.
        return SuppliesRepository(PCState.getCurrentPCState(), application.database)
    }

    //Supplies
    @Provides
    fun bindSupplyHelper(): SupplyHelper {
        return SupplyHelper(PCState.getCurrentPCState(), application.database)
    }

    //Vital signs
    @Provides
    fun bindVitalSignsRepository(): VitalSignsRepository {
        return VitalSignsRepository(PCState.getCurrentPCState(), application.database)
    }

    @Provides
    fun bindPresenterDataSource(): BaseDataSource {
        // The application is cast to IApplication, which throws if it does not implement that
        // interface.
        return PresenterDataSource(application.database, application as IApplication)
    }

    @Provides
    fun bindVitalSignsParameterDataSource(): VitalSignsParameterDataSource {
        // This builds its own PresenterDataSource, separate from the one returned by
        // bindPresenterDataSource.
        return VitalSignsParameterDataSource(PresenterDataSource(application.database, application as IApplication))
    }

    // Vital signs
    @Provides
    fun provideVitalSignsParameterModel(): VitalSignsParameterModel {
        // The repository is built inline here rather than taken from
        // bindVitalSignsParameterDataSource, so each model gets a new chain of objects.
        val repository: VitalSignsParameterRepository =
            VitalSignsParameterDataSource(
                PresenterDataSource(
                    application.database, application as IApplication
                ) as BaseDataSource
            )
        // This uses application.pcState, not PCState.getCurrentPCState() as the other providers
        // do.
        return VitalSignsParameterModel(repository, application.pcState)
    }

    //Vital signs
    @Provides
    fun providesVitalSignMapper(): VitalSignParamMapper {
        return VitalSignParamMapper()
    }

    @Provides
    fun provideSupplyModel(
        pcState: PCState,
        repo: SuppliesRepository
    ): SupplyRequisitionModel {
        // Dagger resolves the parameters through providePCState and bindSupplyRepository, so each
        // one reads the current state on its own.
        return SupplyRequisitionModel(pcState, repo)
    }

    @Provides
    fun providePatientOutcomesRepository(
        pcState: PCState,
        database: IDatabase
    ): PatientOutcomesRepository {
        // The database comes from provideDatabase, which is application.database.
        return PatientOutcomesRepository(pcState, database)
    }

    @Provides
    fun providePatientOutcomesModel(patientOutcomesRepository: PatientOutcomesRepository): PatientOutcomesModel {
        // The repository parameter is a new instance each time, so no two models share one.
        return PatientOutcomesModel(patientOutcomesRepository)
    }

    @Provides
    fun provideApplicationContext(): Context {
        return application.applicationContext
    }

    @Provides
    @Named("io")
    fun provideCoroutinesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun provideSystemAPI(): ISystemAPI {
        return application.system
    }

    @Provides
    fun provideSettingsDataSource(): SettingsDataSource {
        return SettingsDataSource()
    }

    @Provides
    fun connectivityCheckerProvider(): ConnectivityCheckerProvider {
        return ConnectivityCheckerProvider()
    }

    @Provides
    fun storageProperties(): IStorageAPI {
        // This calls provideSystemAPI() directly rather than through the graph, then takes the
        // storage API from it.
        return provideSystemAPI().Storage()
    }

    @Provides
    fun databaseFunctions(): PCDatabaseFunctions {
        // The first two arguments are passed as null; only the system API and settings are
        // supplied.
        return PCDatabaseFunctions(null, null, provideSystemAPI(), application.settings)
    }

    @Provides
    fun visitRecoveryHelper(): VisitRecoveryHelper {
        return VisitRecoveryHelper()
    }
}
