/*
 * Assembles the application's Dagger object graph. Builder takes the PCApplication and a
 * PCAppModule, creates the other modules with no arguments, and passes everything to
 * PCAppComponentImpl, whose constructor fills its Provider fields in two passes. PCApplication
 * receives a DispatchingAndroidInjector over a map from each activity and fragment class to a
 * provider of that screen's subcomponent factory. When a screen asks for injection, its factory
 * builds a small subcomponent that sets the screen's fields from the parent's providers, or
 * straight from module methods. View models reach screens through a provider, through a
 * ViewModelFactory over a class-to-provider map, or through a constructor call.
 */
package com.zenlano.android.pc.dagger;
import com.zenlano.android.communications.dagger.NetworkServiceModule;
import com.zenlano.android.communications.dagger.WebServicesModule;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeWorkerProfilesScreenFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsHistoryActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsListActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsFastFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsGirthFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsHeadFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsHeightFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsInrFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPainFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule;
import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel;
import com.zenlano.pc.business.BusinessServicesModule;
import com.zenlano.pc.business.PCStateModule;
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule;
import javax.inject.Provider;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc2_ui.DashboardLauncher;
import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringActivity;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingActivity;
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule_ContributePlottingActivity;
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeDashboardLauncher;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeLoginIdpActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeLoginIdpPinActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeNoInternetIdpErrorActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeOktaComponentActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMVVMActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedKitsActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedKitsFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupDocFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeStepperMedicationsFragment;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeInitialScreenFragment;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeProfileManagementActivity;
import com.zenlano.android.pc2_ui.dagger.SupplyFilterActivityModule_ContributeSupplyFilterActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeSupplyActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeSupplyTypeActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeSupplyMainFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeSupplyTypeFragment;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesActivity;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesFragment;
import com.zenlano.android.pc2_ui.fragments.patientoutcomes.PatientOutcomesFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignListFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceAnkleEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceArmEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceCalfEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceInstepEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceThighEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsFastFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsGirthEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeadCircumferenceEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsO2SatFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPainFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsRespirationsFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsTemperatureFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity;
import com.zenlano.android.pc2_ui.ui.base.MVVMActivity;
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity;
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity;
import com.zenlano.android.pc2_ui.ui.idp.pin.IdpPinActivity;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinFragment;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinModule_ContributePinFragment;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.InitialScreenFragment;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.WorkerProfilesScreenFragment;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsFragment;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedicationDetailsFragment;
import com.zenlano.android.pc2_ui.ui.medications.medsetup.FragmentMedSetupDoc;
import com.zenlano.android.pc2_ui.ui.medications.medsetup.MedSetupFragment;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFilterActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFragment;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyMainActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeFragment;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignParametersActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsHistoryActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsSelectionsActivity;
import com.zenlano.android.ui.android.view.TimeoutLoginActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import androidx.lifecycle.ViewModel;
import com.zenlano.android.communications.IFalconSession;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideOkHttpClientFactory;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideSmartPlottingServiceFactory;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideTokenDataSourceServiceFactory;
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService;
import com.zenlano.android.pc.datasource.MedKitsDataSource;
import com.zenlano.android.pc2_data.repository.PatientMedKitsRepository;
import com.zenlano.android.pc2_data.repository.patientoutcomes.PatientOutcomesRepository;
import com.zenlano.android.pc2_ui.dagger.DispatcherModule_ProvidesIoDispatcherFactory;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule_BindPatientMedKitsRepositoryFactory;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule_GetMedKitRepoFactory;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule_ProvideBMIHelperFactory;
import com.zenlano.android.pc2_ui.model.medications.MedKitModel;
import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.NoInternetIdpErrorViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyRequisitionModel;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignParametersViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodSugarViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsCircumferenceViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel_Factory;
import com.zenlano.core.dagger.ViewModelFactory;
import com.zenlano.interfaces.ISettings;
import com.zenlano.pc.business.BusinessServicesModule_ProvideSchedulingServiceFactory;
import com.zenlano.pc.business.PCStateModule_ProvideCurrentEpisodeFactory;
import com.zenlano.pc.business.PCStateModule_ProvideCurrentVisitFactory;
import com.zenlano.pc.business.PCStateModule_ProvideNewOrderEngineFactory;
import com.zenlano.pc.business.PCStateModule_ProvidePCStateFactory;
import com.zenlano.pc.business.clientcalendar.SchedulingService;
import com.zenlano.pc.business.loginidp.model.LoginIdpModel;
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider;
import com.zenlano.pc.business.loginidp.model.ProfileDataWriter;
import com.zenlano.pc.business.usecase.idp.GetPinUseCase;
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule_ProvideSmartPlottingFrequencyStringEditorFactory;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing;
import lib.core.crypto.TokenDecoder;
import okhttp3.OkHttpClient;
import com.zenlano.android.pc.datasource.MedSetupDataSource;
import com.zenlano.android.pc.datasource.MedSetupDataSource_Factory;
import com.zenlano.android.pc2_data.repository.VitalSignsRepository;
import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignParametersActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitaSignsLengthFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalParametersFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignListFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsArmFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsCalfFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsInstepFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsThighFragment;
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper;
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper_Factory;
import com.zenlano.android.pc2_ui.model.medications.MedKitModel_Factory;
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase;
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase_Factory;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignParametersViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodSugarViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsCircumferenceViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel_Factory;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SupplyHelper;
import dagger.internal.DoubleCheck;
import android.content.Context;
import com.zenlano.android.communications.backups.BackupService;
import com.zenlano.android.communications.dagger.NetworkSubComponent;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideBackupServiceFactory;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideIdpServiceFactory;
import com.zenlano.android.communications.token.IdpService;
import com.zenlano.android.core.android.password.PasswordGenerator;
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities;
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities_Factory;
import com.zenlano.android.core.android.password.PasswordGenerator_Factory;
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource;
import com.zenlano.android.pc.ui.PCApplication_MembersInjector;
import com.zenlano.android.pc2_ui.dagger.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentViewModel_Factory;
import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase;
import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase_Factory;
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase;
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase_Factory;
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver;
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver_Factory;
import com.zenlano.android.pc2_ui.viewmodels.idp.NoInternetIdpErrorViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel_MembersInjector;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.SettingsDataSource;
import com.zenlano.pc.business.BusinessServicesModule_ProvidePCFalconSessionFactory;
import com.zenlano.pc.business.PCDatabaseFunctions;
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;
import com.zenlano.pc.business.loginidp.model.LoginIdpModel_Factory;
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider_Factory;
import com.zenlano.pc.business.loginidp.model.ProfileDataWriter_Factory;
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel;
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel_Factory;
import com.zenlano.pc.business.loginidp.utilities.VisitRecoveryHelper;
import com.zenlano.pc.business.presenters.login.PasswordPolicy;
import com.zenlano.pc.business.presenters.login.PasswordPolicy_Factory;
import com.zenlano.pc.business.usecase.CheckDatabaseStatusUseCase;
import com.zenlano.pc.business.usecase.CheckDatabaseStatusUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.ChangeAgentPinUseCase;
import com.zenlano.pc.business.usecase.idp.ChangeAgentPinUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.ConvertUserUseCase;
import com.zenlano.pc.business.usecase.idp.ConvertUserUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.GetPinUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.LoginUseCase;
import com.zenlano.pc.business.usecase.idp.LoginUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.PutPinUseCase;
import com.zenlano.pc.business.usecase.idp.PutPinUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.RecoverVisitUseCase;
import com.zenlano.pc.business.usecase.idp.RecoverVisitUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.SwitchUserUseCase;
import com.zenlano.pc.business.usecase.idp.SwitchUserUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.ValidatePinUseCase;
import com.zenlano.pc.business.usecase.idp.ValidatePinUseCase_Factory;
import com.zenlano.pc.business.usecase.idp.VisitRecoveryNeededUseCase;
import com.zenlano.pc.business.usecase.idp.VisitRecoveryNeededUseCase_Factory;
import com.zenlano.pc.business.validation.PinValidator_Factory;
import com.zenlano.pc.interfaces.IPCApplication;
import kotlinx.coroutines.CoroutineDispatcher;
import lib.core.crypto.TokenDecoder_Factory;
import lib.core.crypto.provider.MasterKeyProvider_Factory;
import com.zenlano.android.communications.ValetUpdateThread;
import com.zenlano.android.communications.ValetUpdateThread_MembersInjector;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideICDNApiFactory;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideRetrofitFactory;
import com.zenlano.android.communications.network.ICDNApi;
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.base.PCBaseFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.InitialScreenFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.WorkerProfilesScreenFragment_MembersInjector;
import com.zenlano.android.ui.android.view.TimeoutLoginActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import retrofit2.Retrofit;
import androidx.fragment.app.Fragment;
import com.zenlano.android.pc.clientcalendar.smartplotting.FrequencyStringsDataSource;
import com.zenlano.android.pc.db.query.ScratchpadQuery;
import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity_MembersInjector;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringActivity_MembersInjector;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingActivity_MembersInjector;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel;
import com.zenlano.android.pc2_ui.fragments.patientoutcomes.PatientOutcomesFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFilterActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeFragment_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBaseEditFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceEditFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsGirthEditFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPainFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsRespirationsFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsFastFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsO2SatFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsLengthViewModel;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity_MembersInjector;
import dagger.internal.Preconditions;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignListFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsTemperatureFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyMainActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignParametersActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsHistoryActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsSelectionsActivity_MembersInjector;
import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel;

/**
 * Suppresses the unchecked and raw-type warnings caused by the raw (Provider) casts used to put
 * typed factory and view model providers into the wildcard-typed maps. It also suppresses the
 * warnings raised when Java code here touches Kotlin-internal members.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPCAppComponent {
  // Private and empty, so this outer class can't be instantiated. Its only role is to host
  // builder() and the nested classes, and builder() is the single way to reach a component.
  private DaggerPCAppComponent() {
  }

  // Callers must set both pcApplication and pcAppModule on the returned builder before build();
  // build() checks both and fails if either is missing.
  public static PCAppComponent.Builder builder() {
    // Returns a new Builder on every call, so two separate builds produce two independent
    // components, each with its own providers and DoubleCheck-cached singletons.
    return new Builder();
  }

  // Holds the module instances and every Provider, and implements PCAppComponent's entry points.
  // The Provider fields are not final and stay null until initialize and initialize2 assign them
  // from the constructor, so no method that reads them may run before construction finishes.
  // Nested subcomponents are static classes and get a reference to this instance through their
  // factories.
  private static final class PCAppComponentImpl implements PCAppComponent {
    /**
     * Read in two places: the view model map, and VitalSignListFragment injection, which takes its
     * main view model straight from this provider. VitalSignsListActivity does not use this
     * provider; its subcomponent builds its own VitalSignsViewModel by constructor.
     */
    private Provider<VitalSignsViewModel> vitalSignsViewModelProvider;

    /**
     * Built in initialize from the repository provider and from
     * vitalSignsSelectionsViewModelProvider. VitalSignsHistoryActivity injection calls get() on it
     * directly, and it is also listed in the view model map.
     */
    private Provider<VitalSignsHistoryViewModel> vitalSignsHistoryViewModelProvider;

    /**
     * Created from the repository and BMI helper providers. VitalSignsEditScreenActivity injection
     * calls get() on it directly, besides handing the activity a ViewModelFactory whose map lists
     * the same provider.
     */
    private Provider<VitalSignsEditScreenViewModel> vitalSignsEditScreenViewModelProvider;

    private Provider<VitalSignsFastViewModel> vitalSignsFastViewModelProvider;

    private Provider<VitalSignsGirthViewModel> vitalSignsGirthViewModelProvider;

    private Provider<VitalSignsHeightViewModel> vitalSignsHeightViewModelProvider;

    private Provider<VitalSignsInrViewModel> vitalSignsInrViewModelProvider;

    private Provider<VitalSignsKarnofskyViewModel> vitalSignsKarnofskyViewModelProvider;

    private Provider<VitalSignsNyhaViewModel> vitalSignsNyhaViewModelProvider;

    private Provider<VitalSignsOxygenSatViewModel> vitalSignsOxygenSatViewModelProvider;

    private Provider<VitalSignsTemperatureViewModel> vitalSignsTemperatureViewModelProvider;

    private Provider<VitalSignsPainViewModel> vitalSignsPainViewModelProvider;

    private Provider<VitalSignsPpsViewModel> vitalSignsPpsViewModelProvider;

    private Provider<VitalSignsProthrombinTimeViewModel> vitalSignsProthrombinTimeViewModelProvider;

    private Provider<VitalSignsPulseViewModel> vitalSignsPulseViewModelProvider;

    private Provider<VitalSignsRespirationsViewModel> vitalSignsRespirationsViewModelProvider;

    private Provider<VitalSignsSelectionsViewModel> vitalSignsSelectionsViewModelProvider;

    private Provider<VitalSignsWeightViewModel> vitalSignsWeightViewModelProvider;

    /**
     * Unlike the other view model providers in this block, it is assigned in initialize2, because
     * it depends on the profile, connectivity, switch-user and settings-source providers created
     * there.
     */
    private Provider<WorkerProfilesViewModel> workerProfilesViewModelProvider;

    /**
     * This and the other subcomponent factory provider fields are anonymous Providers assigned in
     * initialize. Each get() returns a new factory that holds only the parent component, and the
     * class map routes each field to the dispatching injector.
     */
    private Provider<VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent.Factory> vitaSignsLengthFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent.Factory> vitalParametersFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent.Factory> vitalSignListFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent.Factory> vitalSignParametersActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent.Factory> vitalSignsBloodPressureFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent.Factory> vitalSignsBloodSugarEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent.Factory> vitalSignsCircumferenceAnkleEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent.Factory> vitalSignsCircumferenceArmEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent.Factory> vitalSignsCircumferenceCalfEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent.Factory> vitalSignsCircumferenceInstepEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent.Factory> vitalSignsCircumferenceThighEditFragmentSubcomponentFactoryProvider;

    /**
     * Feeds only VitalSignParametersViewModel, through initialize. It is created just before that
     * view model's provider, which receives it as a dependency.
     */
    private Provider<VitalSignsParameterModel> provideVitalSignsParameterModelProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.Factory> vitalSignsEditScreenActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent.Factory> vitalSignsFastFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent.Factory> vitalSignsGirthEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.Factory> vitalSignsHistoryActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent.Factory> vitalSignsHeadCircumferenceEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.Factory> vitalSignsHeightFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.Factory> vitalSignsInrFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.Factory> vitalSignsKarnofskyFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.Factory> vitalSignsListActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.Factory> vitalSignsNyhaCardFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent.Factory> vitalSignsO2SatFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent.Factory> vitalSignsPainFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.Factory> vitalSignsPpsFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.Factory> vitalSignsProthrombinTimeFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.Factory> vitalSignsPulseFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent.Factory> vitalSignsRespirationsFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.Factory> vitalSignsSelectionsActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.Factory> vitalSignsTemperatureFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.Factory> vitalSignsWeightFragmentSubcomponentFactoryProvider;

    private Provider<ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.Factory> workerProfilesScreenFragmentSubcomponentFactoryProvider;

    /**
     * Self-reference handed to every subcomponent factory. The nested classes are static, so this
     * reference is how they reach the parent's modules, providers and helper methods.
     */
    private final PCAppComponentImpl pCAppComponentImpl = this;

    /**
     * The module fields are kept for the direct helper methods and subcomponents, which call the
     * static module factory methods on each use instead of going through a stored provider.
     */
    private final WebServicesModule webServicesModule;

    private final PCAppModule pCAppModule;

    private final NetworkServiceModule networkServiceModule;

    private final VitalSignsModule vitalSignsModule;

    private final BusinessServicesModule businessServicesModule;

    private final PCStateModule pCStateModule;

    private final ClientCalendarDaggerModule clientCalendarDaggerModule;

    private final DbModule dbModule;

    private final MedKitsMainModule medKitsMainModule;

    /**
     * Receives every module plus the application. Only Builder calls it, and only after checking
     * that the application and PCAppModule were supplied.
     */
    private PCAppComponentImpl(
        BusinessServicesModule businessServicesModuleParam,
        ClientCalendarDaggerModule clientCalendarDaggerModuleParam,
        DbModule dbModuleParam,
        NetworkServiceModule networkServiceModuleParam,
        PCAppModule pCAppModuleParam,
        VitalSignsModule vitalSignsModuleParam,
        MedKitsMainModule medKitsMainModuleParam,
        PCStateModule pCStateModuleParam,
        WebServicesModule webServicesModuleParam,
        PCApplication applicationParam) {

      // The modules are stored before the two initialize passes run. Those passes read their
      // parameters rather than these fields, but later helper calls and subcomponents read the
      // fields.
      this.webServicesModule = webServicesModuleParam;
      this.pCAppModule = pCAppModuleParam;
      this.networkServiceModule = networkServiceModuleParam;
      this.vitalSignsModule = vitalSignsModuleParam;
      this.businessServicesModule = businessServicesModuleParam;
      this.pCStateModule = pCStateModuleParam;
      this.clientCalendarDaggerModule = clientCalendarDaggerModuleParam;
      this.dbModule = dbModuleParam;
      this.medKitsMainModule = medKitsMainModuleParam;
      // initialize has to run first. initialize2 passes medSetupDataSourceProvider,
      // medSetupMapperProvider, getMedsActiveForSetupUseCaseProvider, provideDatabaseProvider,
      // providePCStateProvider and provideGenericApplicationProvider, all assigned in initialize,
      // into new factories, and reversing the two calls would give those factories null.
      initialize(businessServicesModuleParam, clientCalendarDaggerModuleParam, dbModuleParam, networkServiceModuleParam, pCAppModuleParam, vitalSignsModuleParam, medKitsMainModuleParam, pCStateModuleParam, webServicesModuleParam, applicationParam);
      // The second pass wires the medication-setup save path, login, PIN, profile management and
      // worker profile providers, ending with the view model providers that depend on them.
      initialize2(businessServicesModuleParam, clientCalendarDaggerModuleParam, dbModuleParam, networkServiceModuleParam, pCAppModuleParam, vitalSignsModuleParam, medKitsMainModuleParam, pCStateModuleParam, webServicesModuleParam, applicationParam);

    }
    /**
     * Although declared after the constructor, these factory provider fields are assigned in
     * initialize like the others. They have no field initializers, so their position in the class
     * has no effect on when they get values.
     */
    private Provider<IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory> dashboardLauncherSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory> fragmentMedSetupDocSubcomponentFactoryProvider;

    private Provider<FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.Factory> frequencyStringActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory> idpPinActivitySubcomponentFactoryProvider;

    private Provider<ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory> initialScreenFragmentSubcomponentFactoryProvider;

    private Provider<LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory> legacyViewHolderActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory> loginIdpActivitySubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory> mVVMActivitySubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory> medKitsActivitySubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory> medKitsFragmentSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory> medSetupFragmentSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory> medicationDetailsFragmentSubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory> noInternetIdpErrorActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory> oktaComponentActivitySubcomponentFactoryProvider;

    private Provider<LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory> pCStartupSubcomponentFactoryProvider;

    private Provider<PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory> patientOutcomesActivitySubcomponentFactoryProvider;

    private Provider<PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory> patientOutcomesFragmentSubcomponentFactoryProvider;

    private Provider<PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory> pinFragmentSubcomponentFactoryProvider;

    private Provider<FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.Factory> plottingActivitySubcomponentFactoryProvider;

    private Provider<ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory> profileManagementActivitySubcomponentFactoryProvider;

    private Provider<SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent.Factory> supplyFilterActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent.Factory> supplyFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.Factory> supplyMainActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.Factory> supplyTypeActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent.Factory> supplyTypeFragmentSubcomponentFactoryProvider;

    private Provider<LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.Factory> timeoutLoginActivitySubcomponentFactoryProvider;

    // Maps each injectable activity and fragment class to the provider of its subcomponent factory.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Each value is cast to raw Provider because a provider of a specific subcomponent factory
      // type is not a Provider<AndroidInjector.Factory<?>> under Java generics. A screen class
      // left out of this map makes DispatchingAndroidInjector throw IllegalArgumentException when
      // that screen requests injection. Lookup uses the instance's exact class, so a subclass of a
      // listed screen needs its own entry. The builder's argument only presizes the map, and the
      // map is rebuilt on every call from the shared provider fields.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57).put(VitalSignsListActivity.class, (Provider) vitalSignsListActivitySubcomponentFactoryProvider).put(VitalSignsHistoryActivity.class, (Provider) vitalSignsHistoryActivitySubcomponentFactoryProvider).put(VitalSignsEditScreenActivity.class, (Provider) vitalSignsEditScreenActivitySubcomponentFactoryProvider).put(VitalSignsSelectionsActivity.class, (Provider) vitalSignsSelectionsActivitySubcomponentFactoryProvider).put(VitalSignParametersActivity.class, (Provider) vitalSignParametersActivitySubcomponentFactoryProvider).put(SupplyMainActivity.class, (Provider) supplyMainActivitySubcomponentFactoryProvider).put(SupplyTypeActivity.class, (Provider) supplyTypeActivitySubcomponentFactoryProvider).put(VitalSignListFragment.class, (Provider) vitalSignListFragmentSubcomponentFactoryProvider).put(VitalSignsHeightFragment.class, (Provider) vitalSignsHeightFragmentSubcomponentFactoryProvider).put(VitalSignsTemperatureFragment.class, (Provider) vitalSignsTemperatureFragmentSubcomponentFactoryProvider).put(VitalSignsWeightFragment.class, (Provider) vitalSignsWeightFragmentSubcomponentFactoryProvider).put(VitalSignsProthrombinTimeFragment.class, (Provider) vitalSignsProthrombinTimeFragmentSubcomponentFactoryProvider).put(VitalSignsPulseFragment.class, (Provider) vitalSignsPulseFragmentSubcomponentFactoryProvider).put(VitaSignsLengthFragment.class, (Provider) vitaSignsLengthFragmentSubcomponentFactoryProvider).put(VitalParametersFragment.class, (Provider) vitalParametersFragmentSubcomponentFactoryProvider).put(VitalSignsKarnofskyFragment.class, (Provider) vitalSignsKarnofskyFragmentSubcomponentFactoryProvider).put(VitalSignsPpsFragment.class, (Provider) vitalSignsPpsFragmentSubcomponentFactoryProvider).put(VitalSignsInrFragment.class, (Provider) vitalSignsInrFragmentSubcomponentFactoryProvider).put(VitalSignsNyhaCardFragment.class, (Provider) vitalSignsNyhaCardFragmentSubcomponentFactoryProvider).put(VitalSignsFastFragment.class, (Provider) vitalSignsFastFragmentSubcomponentFactoryProvider).put(VitalSignsO2SatFragment.class, (Provider) vitalSignsO2SatFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceInstepEditFragment.class, (Provider) vitalSignsCircumferenceInstepEditFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceAnkleEditFragment.class, (Provider) vitalSignsCircumferenceAnkleEditFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceArmEditFragment.class, (Provider) vitalSignsCircumferenceArmEditFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceCalfEditFragment.class, (Provider) vitalSignsCircumferenceCalfEditFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceThighEditFragment.class, (Provider) vitalSignsCircumferenceThighEditFragmentSubcomponentFactoryProvider).put(VitalSignsHeadCircumferenceEditFragment.class, (Provider) vitalSignsHeadCircumferenceEditFragmentSubcomponentFactoryProvider).put(VitalSignsBloodPressureFragment.class, (Provider) vitalSignsBloodPressureFragmentSubcomponentFactoryProvider).put(VitalSignsBloodSugarEditFragment.class, (Provider) vitalSignsBloodSugarEditFragmentSubcomponentFactoryProvider).put(VitalSignsGirthEditFragment.class, (Provider) vitalSignsGirthEditFragmentSubcomponentFactoryProvider).put(VitalSignsPainFragment.class, (Provider) vitalSignsPainFragmentSubcomponentFactoryProvider).put(VitalSignsRespirationsFragment.class, (Provider) vitalSignsRespirationsFragmentSubcomponentFactoryProvider).put(SupplyFragment.class, (Provider) supplyFragmentSubcomponentFactoryProvider).put(SupplyTypeFragment.class, (Provider) supplyTypeFragmentSubcomponentFactoryProvider).put(PlottingActivity.class, (Provider) plottingActivitySubcomponentFactoryProvider).put(FrequencyStringActivity.class, (Provider) frequencyStringActivitySubcomponentFactoryProvider).put(SupplyFilterActivity.class, (Provider) supplyFilterActivitySubcomponentFactoryProvider).put(PatientOutcomesActivity.class, (Provider) patientOutcomesActivitySubcomponentFactoryProvider).put(PatientOutcomesFragment.class, (Provider) patientOutcomesFragmentSubcomponentFactoryProvider).put(MedKitsActivity.class, (Provider) medKitsActivitySubcomponentFactoryProvider).put(MedKitsFragment.class, (Provider) medKitsFragmentSubcomponentFactoryProvider).put(MVVMActivity.class, (Provider) mVVMActivitySubcomponentFactoryProvider).put(MedSetupFragment.class, (Provider) medSetupFragmentSubcomponentFactoryProvider).put(FragmentMedSetupDoc.class, (Provider) fragmentMedSetupDocSubcomponentFactoryProvider).put(MedicationDetailsFragment.class, (Provider) medicationDetailsFragmentSubcomponentFactoryProvider).put(TimeoutLoginActivity.class, (Provider) timeoutLoginActivitySubcomponentFactoryProvider).put(LegacyViewHolderActivity.class, (Provider) legacyViewHolderActivitySubcomponentFactoryProvider).put(PCStartup.class, (Provider) pCStartupSubcomponentFactoryProvider).put(LoginIdpActivity.class, (Provider) loginIdpActivitySubcomponentFactoryProvider).put(OktaComponentActivity.class, (Provider) oktaComponentActivitySubcomponentFactoryProvider).put(IdpPinActivity.class, (Provider) idpPinActivitySubcomponentFactoryProvider).put(NoInternetIdpErrorActivity.class, (Provider) noInternetIdpErrorActivitySubcomponentFactoryProvider).put(DashboardLauncher.class, (Provider) dashboardLauncherSubcomponentFactoryProvider).put(PinFragment.class, (Provider) pinFragmentSubcomponentFactoryProvider).put(ProfileManagementActivity.class, (Provider) profileManagementActivitySubcomponentFactoryProvider).put(WorkerProfilesScreenFragment.class, (Provider) workerProfilesScreenFragmentSubcomponentFactoryProvider).put(InitialScreenFragment.class, (Provider) initialScreenFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Each call builds a new injector over a freshly built class map. Every subcomponent that
     * injects an androidInjector member calls this, so each screen gets its own injector object,
     * while all of them share the same underlying factory providers.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The empty map is the string-keyed table that DispatchingAndroidInjector also accepts. This
      // component registers nothing by name, so lookups rely on the class map alone.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Assigned in initialize2 and never wrapped in DoubleCheck. GetPinUseCase and PutPinUseCase
     * receive the provider itself, not a resolved session, so they decide when to obtain one.
     */
    private Provider<IFalconSession> providePCFalconSessionProvider;

    /**
     * Wrapped in DoubleCheck in initialize2, so InitialScreenFragment,
     * WorkerProfilesScreenFragment, PasswordPolicy and the PIN use cases all see one shared
     * ISettings object, built on the first get().
     */
    private Provider<ISettings> provideApplicationSettingsProvider;

    /**
     * This provider and the view model providers that follow are assigned in initialize or
     * initialize2, and each one appears in the view model map. A few are also called directly by
     * activity or fragment injection.
     */
    private Provider<MedKitsViewModel> medKitsViewModelProvider;

    private Provider<OktaComponentViewModel> oktaComponentViewModelProvider;

    private Provider<NoInternetIdpErrorViewModel> noInternetIdpErrorViewModelProvider;

    private Provider<PinViewModel> pinViewModelProvider;

    private Provider<ProfileManagementViewModel> profileManagementViewModelProvider;

    private Provider<VitalSignParametersViewModel> vitalSignParametersViewModelProvider;

    private Provider<VitalSignsBaseEditViewModelImpl> vitalSignsBaseEditViewModelImplProvider;

    private Provider<VitalSignsBloodPressureViewModel> vitalSignsBloodPressureViewModelProvider;

    private Provider<VitalSignsBloodSugarViewModel> vitalSignsBloodSugarViewModelProvider;

    private Provider<VitalSignsCircumferenceViewModel> vitalSignsCircumferenceViewModelProvider;

    private Provider<SupplyMainViewModel> supplyMainViewModelProvider;

    private Provider<SupplyTypeViewModel> supplyTypeViewModelProvider;

    private Provider<MedicationDetailsViewModel> medicationDetailsViewModelProvider;

    private Provider<ViewModelMedSetup> viewModelMedSetupProvider;

    /**
     * Builds the logging interceptor first and passes it into the client factory, asking the
     * network module again on every call. idpService() and frequencyBasedPlottingService() each
     * call this, so whether they share one client is up to NetworkServiceModule.
     */
    private OkHttpClient okHttpClient() {
      NetworkServiceModule networkServiceModule = this.networkServiceModule;
      return NetworkServiceModule_ProvideOkHttpClientFactory.provideOkHttpClient(networkServiceModule, NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory.provideOkHttpLoggingInterceptor(networkServiceModule));
    }

    /**
     * Bypasses provideBMIHelperProvider and asks VitalSignsModule directly for a BMI helper over
     * the vital signs repository. VitalSignsListActivity injection calls it twice, once for the
     * activity and once inside its view model, so those two receive separate module calls.
     */
    private BMIModel bMIModel() {
      return VitalSignsModule_ProvideBMIHelperFactory.provideBMIHelper(vitalSignsModule, PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppModule));
    }

    private VitalSignsViewModel vitalSignsViewModel() {
      return new VitalSignsViewModel(bMIModel(), PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppModule));
    }

    // Maps each view model class to its provider for the ViewModelFactory.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // ViewModelFactory gets only the classes listed here. VitalSignsLengthViewModel,
      // SupplyFilterViewModel and PlottingViewModel are not listed, which is why their
      // subcomponents build them by constructor. The map reads provider fields assigned in both
      // initialize passes, so it must not be built before the constructor returns. The raw casts
      // have the same generic-type reason as the injector map.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(33).put(VitalSignsHeightViewModel.class, ((Provider) vitalSignsHeightViewModelProvider)).put(VitalSignsHistoryViewModel.class, ((Provider) vitalSignsHistoryViewModelProvider)).put(VitalSignsViewModel.class, ((Provider) vitalSignsViewModelProvider)).put(VitalSignsWeightViewModel.class, ((Provider) vitalSignsWeightViewModelProvider)).put(VitalSignsPainViewModel.class, ((Provider) vitalSignsPainViewModelProvider)).put(VitalSignsProthrombinTimeViewModel.class, ((Provider) vitalSignsProthrombinTimeViewModelProvider)).put(VitalSignsPulseViewModel.class, ((Provider) vitalSignsPulseViewModelProvider)).put(VitalSignsEditScreenViewModel.class, ((Provider) vitalSignsEditScreenViewModelProvider)).put(VitalSignParametersViewModel.class, ((Provider) vitalSignParametersViewModelProvider)).put(VitalSignsSelectionsViewModel.class, ((Provider) vitalSignsSelectionsViewModelProvider)).put(VitalSignsKarnofskyViewModel.class, ((Provider) vitalSignsKarnofskyViewModelProvider)).put(VitalSignsPpsViewModel.class, ((Provider) vitalSignsPpsViewModelProvider)).put(VitalSignsFastViewModel.class, ((Provider) vitalSignsFastViewModelProvider)).put(VitalSignsTemperatureViewModel.class, ((Provider) vitalSignsTemperatureViewModelProvider)).put(VitalSignsGirthViewModel.class, ((Provider) vitalSignsGirthViewModelProvider)).put(VitalSignsBaseEditViewModelImpl.class, ((Provider) vitalSignsBaseEditViewModelImplProvider)).put(VitalSignsBloodPressureViewModel.class, ((Provider) vitalSignsBloodPressureViewModelProvider)).put(VitalSignsBloodSugarViewModel.class, ((Provider) vitalSignsBloodSugarViewModelProvider)).put(VitalSignsCircumferenceViewModel.class, ((Provider) vitalSignsCircumferenceViewModelProvider)).put(VitalSignsOxygenSatViewModel.class, ((Provider) vitalSignsOxygenSatViewModelProvider)).put(VitalSignsRespirationsViewModel.class, ((Provider) vitalSignsRespirationsViewModelProvider)).put(VitalSignsInrViewModel.class, ((Provider) vitalSignsInrViewModelProvider)).put(VitalSignsNyhaViewModel.class, ((Provider) vitalSignsNyhaViewModelProvider)).put(SupplyMainViewModel.class, ((Provider) supplyMainViewModelProvider)).put(SupplyTypeViewModel.class, ((Provider) supplyTypeViewModelProvider)).put(MedKitsViewModel.class, ((Provider) medKitsViewModelProvider)).put(MedicationDetailsViewModel.class, ((Provider) medicationDetailsViewModelProvider)).put(ViewModelMedSetup.class, ((Provider) viewModelMedSetupProvider)).put(OktaComponentViewModel.class, ((Provider) oktaComponentViewModelProvider)).put(NoInternetIdpErrorViewModel.class, ((Provider) noInternetIdpErrorViewModelProvider)).put(PinViewModel.class, ((Provider) pinViewModelProvider)).put(ProfileManagementViewModel.class, ((Provider) profileManagementViewModelProvider)).put(WorkerProfilesViewModel.class, ((Provider) workerProfilesViewModelProvider)).build();
    }

    /**
     * Builds a new map and a new factory on every call. Screens that call this twice during one
     * injection, like the blood sugar and circumference edit fragments, get two separate factories
     * over equivalent maps.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Resolves oktaComponentViewModelProvider on demand. Nothing wraps that provider in
     * DoubleCheck, so every OktaComponentActivity injection asks its factory again with the full
     * set of login and PIN use case providers.
     */
    private OktaComponentViewModel oktaComponentViewModel() {
      return oktaComponentViewModelProvider.get();
    }

    /**
     * Serves NoInternetIdpErrorActivity injection. The provider behind it combines the internet
     * connection observer, the connectivity checker and the main dispatcher, all assigned in
     * initialize2.
     */
    private NoInternetIdpErrorViewModel noInternetIdpErrorViewModel() {
      return noInternetIdpErrorViewModelProvider.get();
    }

    /**
     * Serves PinFragment injection. The provider behind it needs the password policy, PIN
     * validation, login use case, profile data, internet observer and main dispatcher providers
     * from initialize2.
     */
    private PinViewModel pinViewModel() {
      return pinViewModelProvider.get();
    }

    /**
     * Serves WorkerProfilesScreenFragment injection. No DoubleCheck wraps the provider, so each
     * fragment injection obtains its WorkerProfilesViewModel through a fresh get().
     */
    private WorkerProfilesViewModel workerProfilesViewModel() {
      return workerProfilesViewModelProvider.get();
    }

    private VitalSignsSelectionsViewModel vitalSignsSelectionsViewModel() {
      return new VitalSignsSelectionsViewModel(PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppModule), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    private SupplyRequisitionModel supplyRequisitionModel() {
      PCAppModule pCAppModule2 = pCAppModule;
      return PCAppModule_ProvideSupplyModelFactory.provideSupplyModel(pCAppModule2, PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule2), PCAppModule_BindSupplyRepositoryFactory.bindSupplyRepository(pCAppModule));
    }

    private SupplyMainViewModel supplyMainViewModel() {
      return new SupplyMainViewModel(PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule), PCAppModule_BindSupplyRepositoryFactory.bindSupplyRepository(pCAppModule), supplyRequisitionModel());
    }

    /**
     * First step of the chain medKitsDataSource, patientMedKitsRepository, medKitModel,
     * medKitsViewModel, which runs during MedKitsActivity injection. Each step asks the modules
     * again, so one injection builds the whole chain without reusing the stored medkit providers.
     */
    private MedKitsDataSource medKitsDataSource() {
      return MedKitsMainModule_GetMedKitRepoFactory.getMedKitRepo(medKitsMainModule, PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule));
    }

    /**
     * Needs the medkit data source, the generic application and PCState. Along this chain the
     * generic application is requested twice: once here and once inside medKitsDataSource().
     */
    private PatientMedKitsRepository patientMedKitsRepository() {
      return MedKitsMainModule_BindPatientMedKitsRepositoryFactory.bindPatientMedKitsRepository(medKitsMainModule, medKitsDataSource(), PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule), PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule));
    }

    /**
     * Pairs the patient medkit repository with PCState from PCAppModule. The same two inputs feed
     * medKitModelProvider in initialize, but this path calls the constructor directly.
     */
    private MedKitModel medKitModel() {
      return new MedKitModel(patientMedKitsRepository(), PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule));
    }

    /**
     * Called only from MedKitsActivity injection. The activity gets a view model built by
     * constructor, while medkit fragments that resolve MedKitsViewModel through a ViewModelFactory
     * go through medKitsViewModelProvider.
     */
    private MedKitsViewModel medKitsViewModel() {
      return new MedKitsViewModel(medKitModel());
    }

    /**
     * Used by TimeoutLoginActivity injection. ProfileDataProvider, TokenDecoder and
     * ProfileDataWriter are created here with new, while the token data source and connectivity
     * checker come from the web services and app modules.
     */
    private LoginIdpModel loginIdpModel() {
      return new LoginIdpModel(WebServicesModule_ProvideTokenDataSourceServiceFactory.provideTokenDataSourceService(webServicesModule), new ProfileDataProvider(), PCAppModule_ConnectivityCheckerProviderFactory.connectivityCheckerProvider(pCAppModule), new TokenDecoder(), new ProfileDataWriter());
    }

    private GetPinUseCase getPinUseCase() {
      return new GetPinUseCase(PCAppModule_ProvideCoroutinesIODispatcherFactory.provideCoroutinesIODispatcher(pCAppModule), provideApplicationSettingsProvider.get(), providePCFalconSessionProvider);
    }

    private VitalSignsEditScreenViewModel vitalSignsEditScreenViewModel() {
      return injectVitalSignsEditScreenViewModel(VitalSignsEditScreenViewModel_Factory.newInstance(PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppModule)));
    }

    /**
     * Builds the smart plotting web service from an OkHttp client and the generic application. Its
     * only caller shown is schedulingService(), which runs when PlottingActivity is injected.
     */
    private FrequencyBasedPlottingService frequencyBasedPlottingService() {
      return WebServicesModule_ProvideSmartPlottingServiceFactory.provideSmartPlottingService(webServicesModule, okHttpClient(), PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule));
    }

    /**
     * Combines the plotting service, the IdP service from idpService(), the token data source and
     * the system API, so one PlottingActivity injection makes two okHttpClient() calls: one for
     * plotting and one inside idpService().
     */
    private SchedulingService schedulingService() {
      return BusinessServicesModule_ProvideSchedulingServiceFactory.provideSchedulingService(businessServicesModule, frequencyBasedPlottingService(), idpService(), WebServicesModule_ProvideTokenDataSourceServiceFactory.provideTokenDataSourceService(webServicesModule), PCAppModule_ProvideSystemAPIFactory.provideSystemAPI(pCAppModule));
    }

    /**
     * Reads the frequency options from the database through DbModule. Its only caller shown is
     * editor(), so the options are reloaded each time FrequencyStringActivity is injected.
     */
    private FrequencyStringEditing.Options options() {
      return DbModule_ProvideSmartPlottingFrequencyOptionsFactory.provideSmartPlottingFrequencyOptions(dbModule, PCAppModule_ProvideDatabaseFactory.provideDatabase(pCAppModule));
    }

    /**
     * PCState, the current visit, the current episode and the order engine come from
     * PCStateModule, not PCAppModule, so this editor reads the state that PCStateModule exposes.
     * The frequency options come from options() above.
     */
    private FrequencyStringEditing.Editor editor() {
      return ClientCalendarDaggerModule_ProvideSmartPlottingFrequencyStringEditorFactory.provideSmartPlottingFrequencyStringEditor(clientCalendarDaggerModule, PCStateModule_ProvidePCStateFactory.providePCState(pCStateModule), options(), PCStateModule_ProvideCurrentVisitFactory.provideCurrentVisit(pCStateModule), PCStateModule_ProvideCurrentEpisodeFactory.provideCurrentEpisode(pCStateModule), PCStateModule_ProvideNewOrderEngineFactory.provideNewOrderEngine(pCStateModule));
    }

    /**
     * The local copy keeps the PCState call and the repository call on the same module instance,
     * and the database comes from PCAppModule as well.
     */
    private PatientOutcomesRepository patientOutcomesRepository() {
      PCAppModule pCAppModule2 = pCAppModule;
      return PCAppModule_ProvidePatientOutcomesRepositoryFactory.providePatientOutcomesRepository(pCAppModule2, PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule2), PCAppModule_ProvideDatabaseFactory.provideDatabase(pCAppModule));
    }

    /**
     * Wraps the repository in a patient outcomes model. PatientOutcomesActivity injection calls
     * this once per activity, passing the result to its uninitialized-model member.
     */
    private PatientOutcomesModel patientOutcomesModel() {
      return PCAppModule_ProvidePatientOutcomesModelFactory.providePatientOutcomesModel(pCAppModule, patientOutcomesRepository());
    }
    private Provider<SupplyRequisitionModel> provideSupplyModelProvider;

    /**
     * Shared by MedSetupDataSource in initialize and MarkTaskCompletedUseCase in initialize2. It
     * is not cached, so each consumer asks PCAppModule again when resolved.
     */
    private Provider<IDatabase> provideDatabaseProvider;

    private Provider<IApplication> provideGenericApplicationProvider;

    private Provider<IMVPViewFactory> provideMVPViewFactoryProvider;

    /**
     * Not wrapped in DoubleCheck. Supply, medkit, med setup, mark-task and medication details
     * providers all take this same provider object and resolve PCState through it.
     */
    private Provider<PCState> providePCStateProvider;

    private Provider<SuppliesRepository> bindSupplyRepositoryProvider;

    private Provider<SupplyHelper> bindSupplyHelperProvider;

    private Provider<MedKitsDataSource> getMedKitRepoProvider;

    private Provider<MedSetupDataSource> medSetupDataSourceProvider;

    private Provider<MedSetupMapper> medSetupMapperProvider;

    private Provider<PatientMedKitsRepository> bindPatientMedKitsRepositoryProvider;

    private Provider<MedKitModel> medKitModelProvider;

    private Provider<BMIModel> provideBMIHelperProvider;

    /**
     * Nearly every vital sign view model provider in initialize is built on this one provider. It
     * must be assigned before provideBMIHelperProvider, which wraps it.
     */
    private Provider<VitalSignsRepository> bindVitalSignsRepositoryProvider;

    private Provider<GetMedsActiveForSetupUseCase> getMedsActiveForSetupUseCaseProvider;

    // Wires the subcomponent factories and the view model providers.
    private void initialize(final BusinessServicesModule businessServicesModuleParam, final ClientCalendarDaggerModule clientCalendarDaggerModuleParam, final DbModule dbModuleParam, final NetworkServiceModule networkServiceModuleParam, final PCAppModule pCAppModuleParam, final VitalSignsModule vitalSignsModuleParam, final MedKitsMainModule medKitsMainModuleParam, final PCStateModule pCStateModuleParam, final WebServicesModule webServicesModuleParam, final PCApplication pCApplicationParam) {
      // Each anonymous Provider returns a new factory from get(). Nothing is built until
      // DispatchingAndroidInjector looks up the screen's class and asks for the factory, so this
      // loop of assignments is cheap at startup.
      vitalSignsListActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.Factory get() {
          return new VitalSignsListActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds VitalSignsHistoryActivity. Its subcomponent sets the base activity members and then
      // the history view model from vitalSignsHistoryViewModelProvider.
      vitalSignsHistoryActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.Factory get() {
          return new VitalSignsHistoryActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds VitalSignsEditScreenActivity, whose subcomponent sets a view model factory, a view
      // model and a fragment injector, so child fragments of that screen go through the same class
      // map.
      vitalSignsEditScreenActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.Factory get() {
          return new VitalSignsEditScreenActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds VitalSignsSelectionsActivity. Its subcomponent takes the selections view model from
      // its provider, which pairs the vital signs repository with the IO dispatcher.
      vitalSignsSelectionsActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.Factory get() {
          return new VitalSignsSelectionsActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds VitalSignParametersActivity. Its subcomponent sets no view model; besides the base
      // members it hands the activity only the IO dispatcher.
      vitalSignParametersActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent.Factory get() {
          return new VitalSignParametersActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds SupplyMainActivity although the field's type comes from the vital signs activity
      // module. Its subcomponent injects the supply main view model from its provider.
      supplyMainActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.Factory get() {
          return new SupplyMainActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds SupplyTypeActivity, whose subcomponent sets a ViewModelFactory and a fragment
      // injector rather than a concrete view model.
      supplyTypeActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.Factory get() {
          return new SupplyTypeActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds VitalSignListFragment. Its subcomponent injects a view model factory plus the main
      // vital signs view model taken from vitalSignsViewModelProvider.
      vitalSignListFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent.Factory get() {
          return new VitalSignListFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the height fragment; like most vital sign fragments, it receives a child fragment
      // injector and a ViewModelFactory, and resolves its own view model through that factory.
      vitalSignsHeightFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.Factory get() {
          return new VitalSignsHeightFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The key class is VitalSignsTemperatureFragment, while the module method name refers to a
      // temperature card fragment; the class map ties them together under the fragment class.
      vitalSignsTemperatureFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.Factory get() {
          return new VitalSignsTemperatureFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the weight fragment. Its view model factory map includes VitalSignsWeightViewModel,
      // which is built on the BMI helper and repository providers.
      vitalSignsWeightFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.Factory get() {
          return new VitalSignsWeightFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the prothrombin time fragment; the matching view model provider depends only on the
      // vital signs repository provider.
      vitalSignsProthrombinTimeFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.Factory get() {
          return new VitalSignsProthrombinTimeFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the pulse fragment. When that fragment is injected, the class map leads here, this
      // provider gives a new factory, and the factory builds a subcomponent that sets the injector
      // and factory members.
      vitalSignsPulseFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.Factory get() {
          return new VitalSignsPulseFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds VitaSignsLengthFragment, spelled as the class is. Its subcomponent builds
      // VitalSignsLengthViewModel by constructor because that class is not in the view model map.
      vitaSignsLengthFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent.Factory get() {
          return new VitaSignsLengthFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds VitalParametersFragment, whose subcomponent sets a child fragment injector and the
      // IO dispatcher, with no view model factory.
      vitalParametersFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent.Factory get() {
          return new VitalParametersFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the Karnofsky fragment; its view model provider takes only the vital signs
      // repository provider.
      vitalSignsKarnofskyFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.Factory get() {
          return new VitalSignsKarnofskyFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the PPS fragment; its view model provider is built from the repository provider
      // alone, like the other single-score screens.
      vitalSignsPpsFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.Factory get() {
          return new VitalSignsPpsFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the INR fragment; the INR view model provider also depends only on the vital signs
      // repository provider.
      vitalSignsInrFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.Factory get() {
          return new VitalSignsInrFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The key class is VitalSignsNyhaCardFragment, while the module method says Nyha fragment;
      // the map pairs the card fragment class with this factory.
      vitalSignsNyhaCardFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.Factory get() {
          return new VitalSignsNyhaCardFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the fast fragment, which gets a child injector and a ViewModelFactory whose map
      // includes VitalSignsFastViewModel.
      vitalSignsFastFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent.Factory get() {
          return new VitalSignsFastFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the O2 sat fragment; the matching view model in the factory map is
      // VitalSignsOxygenSatViewModel.
      vitalSignsO2SatFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent.Factory get() {
          return new VitalSignsO2SatFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The instep, ankle, arm, calf and thigh providers that follow all feed circumference edit
      // fragments that inject the same three members: androidInjector, base vmFactory and
      // circumference viewModelFactory.
      vitalSignsCircumferenceInstepEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceInstepEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the ankle circumference fragment; its subcomponent fills the same members as the
      // instep one, each ViewModelFactory coming from a separate viewModelFactory() call.
      vitalSignsCircumferenceAnkleEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceAnkleEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the arm circumference fragment, injected by the same three-step pattern as the other
      // circumference fragments.
      vitalSignsCircumferenceArmEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceArmEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the calf circumference fragment; the view model behind all circumference screens is
      // VitalSignsCircumferenceViewModel, which needs only the repository provider.
      vitalSignsCircumferenceCalfEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceCalfEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the thigh circumference fragment, which shares the circumference injection pattern
      // described for instep.
      vitalSignsCircumferenceThighEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceThighEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the head circumference fragment. Its subcomponent injects the members of the
      // circumference edit supertype, as the javadoc on that subcomponent states.
      vitalSignsHeadCircumferenceEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent.Factory get() {
          return new VitalSignsHeadCircumferenceEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the blood pressure fragment; it receives a child fragment injector and a factory
      // whose map holds VitalSignsBloodPressureViewModel.
      vitalSignsBloodPressureFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent.Factory get() {
          return new VitalSignsBloodPressureFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the blood sugar edit fragment, which is injected as a DaggerFragment plus two
      // factory members, one on the base edit fragment and one on the subclass.
      vitalSignsBloodSugarEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent.Factory get() {
          return new VitalSignsBloodSugarEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the girth edit fragment; its subcomponent uses the child-injector pattern rather
      // than the DaggerFragment androidInjector one.
      vitalSignsGirthEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent.Factory get() {
          return new VitalSignsGirthEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the pain fragment; VitalSignsPainViewModel in the factory map depends only on the
      // repository provider.
      vitalSignsPainFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent.Factory get() {
          return new VitalSignsPainFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds the respirations fragment, the first vital sign fragment subcomponent after the
      // explanatory block comment further down.
      vitalSignsRespirationsFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent.Factory get() {
          return new VitalSignsRespirationsFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds SupplyFragment; the module method is named for a supply main fragment, and its
      // subcomponent injects a child injector and a ViewModelFactory.
      supplyFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent.Factory get() {
          return new SupplyFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds SupplyTypeFragment, which gets the same two members as SupplyFragment: a child
      // fragment injector and a ViewModelFactory.
      supplyTypeFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent.Factory get() {
          return new SupplyTypeFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds PlottingActivity. Its subcomponent builds PlottingViewModel by constructor from
      // PCState, the scheduling service and a frequency strings data source.
      plottingActivitySubcomponentFactoryProvider = new Provider<FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.Factory>() {
        @Override
        public FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.Factory get() {
          return new PlottingActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The key class is FrequencyStringActivity, while the module method speaks of service code
      // frequencies. Its subcomponent injects the frequency string editor from editor().
      frequencyStringActivitySubcomponentFactoryProvider = new Provider<FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.Factory>() {
        @Override
        public FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.Factory get() {
          return new FrequencyStringActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds SupplyFilterActivity, whose subcomponent builds SupplyFilterViewModel directly from
      // the supply filter that PCAppModule provides.
      supplyFilterActivitySubcomponentFactoryProvider = new Provider<SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent.Factory>() {
        @Override
        public SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent.Factory get() {
          return new SupplyFilterActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds PatientOutcomesActivity; its subcomponent injects the patient outcomes model built
      // through patientOutcomesModel().
      patientOutcomesActivitySubcomponentFactoryProvider = new Provider<PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory>() {
        @Override
        public PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory get() {
          return new PatientOutcomesActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds PatientOutcomesFragment, which only receives a child fragment injector typed for
      // Fragment.
      patientOutcomesFragmentSubcomponentFactoryProvider = new Provider<PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory>() {
        @Override
        public PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory get() {
          return new PatientOutcomesFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds MedKitsActivity, the one screen whose subcomponent runs the full medKitsViewModel()
      // constructor chain.
      medKitsActivitySubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory get() {
          return new MedKitsActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds MedKitsFragment; it gets the DaggerFragment injector and a ViewModelFactory on its
      // PC base fragment member.
      medKitsFragmentSubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory get() {
          return new MedKitsFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds MVVMActivity, whose subcomponent sets only the DaggerAppCompatActivity injector and
      // the PC base activity members.
      mVVMActivitySubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory get() {
          return new MVVMActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds MedSetupFragment, injected the same way as MedKitsFragment; the factory map serves
      // ViewModelMedSetup, whose providers come from both initialize passes.
      medSetupFragmentSubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory get() {
          return new MedSetupFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds FragmentMedSetupDoc, injected with the DaggerFragment injector and a
      // ViewModelFactory like the other medication fragments.
      fragmentMedSetupDocSubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory get() {
          return new FragmentMedSetupDocSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The key class is MedicationDetailsFragment, while the module method names a stepper
      // medications fragment; its subcomponent injects the android injector and a
      // ViewModelFactory.
      medicationDetailsFragmentSubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory get() {
          return new MedicationDetailsFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds TimeoutLoginActivity, whose subcomponent injects a LoginIdpModel built by
      // loginIdpModel() and a connectivity checker from PCAppModule.
      timeoutLoginActivitySubcomponentFactoryProvider = new Provider<LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.Factory>() {
        @Override
        public LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.Factory get() {
          return new TimeoutLoginActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds LegacyViewHolderActivity; its subcomponent constructs a DashboardLauncher with four
      // dependencies and injects it.
      legacyViewHolderActivitySubcomponentFactoryProvider = new Provider<LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory>() {
        @Override
        public LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory get() {
          return new LegacyViewHolderActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds PCStartup, whose subcomponent injects only the DaggerAppCompatActivity android
      // injector.
      pCStartupSubcomponentFactoryProvider = new Provider<LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory>() {
        @Override
        public LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory get() {
          return new PCStartupSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds LoginIdpActivity, injected with the android injector and the shared MVP view
      // factory.
      loginIdpActivitySubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory get() {
          return new LoginIdpActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds OktaComponentActivity, injected with the android injector, the Okta view model and
      // the shared MVP view factory.
      oktaComponentActivitySubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory get() {
          return new OktaComponentActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The key class is IdpPinActivity, while the module method names a login IdP PIN activity;
      // only the android injector is set there, and PinFragment gets its view model through its
      // own subcomponent.
      idpPinActivitySubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory get() {
          return new IdpPinActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds NoInternetIdpErrorActivity, injected with the android injector and a view model from
      // noInternetIdpErrorViewModel().
      noInternetIdpErrorActivitySubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory get() {
          return new NoInternetIdpErrorActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds DashboardLauncher in the class map; the subcomponent it creates sets no members on
      // the launcher.
      dashboardLauncherSubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory get() {
          return new DashboardLauncherSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds PinFragment, whose subcomponent sets the DaggerFragment injector and the PIN view
      // model.
      pinFragmentSubcomponentFactoryProvider = new Provider<PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory>() {
        @Override
        public PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory get() {
          return new PinFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds ProfileManagementActivity; its subcomponent calls
      // profileManagementViewModelProvider.get() directly.
      profileManagementActivitySubcomponentFactoryProvider = new Provider<ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory>() {
        @Override
        public ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory get() {
          return new ProfileManagementActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds WorkerProfilesScreenFragment, injected with the android injector, its view model,
      // the system API and the shared settings.
      workerProfilesScreenFragmentSubcomponentFactoryProvider = new Provider<ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.Factory>() {
        @Override
        public ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.Factory get() {
          return new WorkerProfilesScreenFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Feeds InitialScreenFragment, injected with the android injector, the shared MVP view
      // factory, the system API and the shared settings.
      initialScreenFragmentSubcomponentFactoryProvider = new Provider<ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory>() {
        @Override
        public ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory get() {
          return new InitialScreenFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // DoubleCheck builds the view factory on the first get() and returns that same instance on
      // every later call, thread-safely. Every screen that injects an IMVPViewFactory therefore
      // shares one object for the life of this component.
      provideMVPViewFactoryProvider = DoubleCheck.provider(PCAppModule_ProvideMVPViewFactoryFactory.create(pCAppModuleParam));
      // Not cached here, so each consumer resolves the repository through PCAppModule; whether
      // that yields one shared repository is decided inside the module.
      bindVitalSignsRepositoryProvider = PCAppModule_BindVitalSignsRepositoryFactory.create(pCAppModuleParam);
      // Must follow bindVitalSignsRepositoryProvider because the BMI helper factory receives that
      // provider; swapping the two lines would pass null.
      provideBMIHelperProvider = VitalSignsModule_ProvideBMIHelperFactory.create(vitalSignsModuleParam, bindVitalSignsRepositoryProvider);
      // The height view model is one of three that take the BMI helper as well as the repository;
      // weight and the main vital signs view model are the others.
      vitalSignsHeightViewModelProvider = VitalSignsHeightViewModel_Factory.create(provideBMIHelperProvider, bindVitalSignsRepositoryProvider);
      // Created before the history provider on the next line, which receives it as a dependency.
      // The IO dispatcher provider comes from DispatcherModule's static create rather than a
      // stored field.
      vitalSignsSelectionsViewModelProvider = VitalSignsSelectionsViewModel_Factory.create(bindVitalSignsRepositoryProvider, DispatcherModule_ProvidesIoDispatcherFactory.create());
      // The history view model factory receives the selections provider itself, not a built
      // instance, so the history side can obtain selections view models through it.
      vitalSignsHistoryViewModelProvider = VitalSignsHistoryViewModel_Factory.create(bindVitalSignsRepositoryProvider, vitalSignsSelectionsViewModelProvider);
      vitalSignsViewModelProvider = VitalSignsViewModel_Factory.create(provideBMIHelperProvider, bindVitalSignsRepositoryProvider);
      vitalSignsWeightViewModelProvider = VitalSignsWeightViewModel_Factory.create(provideBMIHelperProvider, bindVitalSignsRepositoryProvider);
      vitalSignsPainViewModelProvider = VitalSignsPainViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsProthrombinTimeViewModelProvider = VitalSignsProthrombinTimeViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsPulseViewModelProvider = VitalSignsPulseViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      // The edit screen factory receives the repository and BMI helper providers; the edit screen
      // activity later calls get() on this provider directly.
      vitalSignsEditScreenViewModelProvider = VitalSignsEditScreenViewModel_Factory.create(bindVitalSignsRepositoryProvider, provideBMIHelperProvider);
      // The parameter model comes from PCAppModule and is used only by the parameters view model
      // on the next line.
      provideVitalSignsParameterModelProvider = PCAppModule_ProvideVitalSignsParameterModelFactory.create(pCAppModuleParam);
      // Pairs the parameter model with a fresh IO dispatcher provider; VitalSignParametersActivity
      // separately receives an IO dispatcher instance during its own injection.
      vitalSignParametersViewModelProvider = VitalSignParametersViewModel_Factory.create(provideVitalSignsParameterModelProvider, DispatcherModule_ProvidesIoDispatcherFactory.create());
      vitalSignsKarnofskyViewModelProvider = VitalSignsKarnofskyViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsPpsViewModelProvider = VitalSignsPpsViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsFastViewModelProvider = VitalSignsFastViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsTemperatureViewModelProvider = VitalSignsTemperatureViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsGirthViewModelProvider = VitalSignsGirthViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      // VitalSignsBaseEditViewModelImpl is listed in the view model map, so the base edit
      // fragments can resolve it through ViewModelFactory.
      vitalSignsBaseEditViewModelImplProvider = VitalSignsBaseEditViewModelImpl_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsBloodPressureViewModelProvider = VitalSignsBloodPressureViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsBloodSugarViewModelProvider = VitalSignsBloodSugarViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsCircumferenceViewModelProvider = VitalSignsCircumferenceViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsOxygenSatViewModelProvider = VitalSignsOxygenSatViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsRespirationsViewModelProvider = VitalSignsRespirationsViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsInrViewModelProvider = VitalSignsInrViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsNyhaViewModelProvider = VitalSignsNyhaViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      // PCState is needed by the supply, medkit and med setup providers below, so it is assigned
      // before any of them.
      providePCStateProvider = PCAppModule_ProvidePCStateFactory.create(pCAppModuleParam);
      bindSupplyRepositoryProvider = PCAppModule_BindSupplyRepositoryFactory.create(pCAppModuleParam);
      // The supply model takes the PCState and supply repository providers assigned on the two
      // lines above; both supply view models then receive this model provider.
      provideSupplyModelProvider = PCAppModule_ProvideSupplyModelFactory.create(pCAppModuleParam, providePCStateProvider, bindSupplyRepositoryProvider);
      // The main supply view model takes PCState, the repository and the supply model.
      // SupplyMainActivity calls get() on this provider directly.
      supplyMainViewModelProvider = SupplyMainViewModel_Factory.create(providePCStateProvider, bindSupplyRepositoryProvider, provideSupplyModelProvider);
      // The supply helper is needed only by the supply type view model on the next line.
      bindSupplyHelperProvider = PCAppModule_BindSupplyHelperFactory.create(pCAppModuleParam);
      // The supply type view model needs one extra input beyond the main one: the supply helper
      // provider.
      supplyTypeViewModelProvider = SupplyTypeViewModel_Factory.create(providePCStateProvider, bindSupplyRepositoryProvider, bindSupplyHelperProvider, provideSupplyModelProvider);
      // The generic application provider is shared by the medkit data source, patient medkit
      // repository, med setup data source and several IdP use cases in initialize2.
      provideGenericApplicationProvider = PCAppModule_ProvideGenericApplicationFactory.create(pCAppModuleParam);
      // The medkit data source comes from MedKitsMainModule and depends on the generic application
      // provider from the previous line.
      getMedKitRepoProvider = MedKitsMainModule_GetMedKitRepoFactory.create(medKitsMainModuleParam, provideGenericApplicationProvider);
      // The patient medkit repository combines the data source, the generic application and
      // PCState, the same inputs the direct patientMedKitsRepository() helper uses.
      bindPatientMedKitsRepositoryProvider = MedKitsMainModule_BindPatientMedKitsRepositoryFactory.create(medKitsMainModuleParam, getMedKitRepoProvider, provideGenericApplicationProvider, providePCStateProvider);
      // The medkit model provider is shared by the medkits view model and medication details view
      // model providers.
      medKitModelProvider = MedKitModel_Factory.create(bindPatientMedKitsRepositoryProvider, providePCStateProvider);
      medKitsViewModelProvider = MedKitsViewModel_Factory.create(medKitModelProvider);
      // Medication details needs PCState on top of the medkit model.
      medicationDetailsViewModelProvider = MedicationDetailsViewModel_Factory.create(medKitModelProvider, providePCStateProvider);
      // Database provider for the med setup data source; initialize2 reuses it for
      // MarkTaskCompletedUseCase.
      provideDatabaseProvider = PCAppModule_ProvideDatabaseFactory.create(pCAppModuleParam);
      // The med setup data source reads through the database and generic application providers;
      // initialize2's save use case reuses this same provider.
      medSetupDataSourceProvider = MedSetupDataSource_Factory.create(provideDatabaseProvider, provideGenericApplicationProvider);
      // The mapper needs only PCState and is shared by the get and save med setup use cases.
      medSetupMapperProvider = MedSetupMapper_Factory.create(providePCStateProvider);
      // Last assignment of the first pass. initialize2 starts by building ViewModelMedSetup on
      // this use case provider.
      getMedsActiveForSetupUseCaseProvider = GetMedsActiveForSetupUseCase_Factory.create(medSetupDataSourceProvider, providePCStateProvider, medSetupMapperProvider);
    }

    private Provider<PasswordGenerator> passwordGeneratorProvider;

    private Provider<PasswordGeneratorUtilities> passwordGeneratorUtilitiesProvider;

    private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private Provider<ConvertUserUseCase> convertUserUseCaseProvider;

    private Provider<ChangeAgentPinUseCase> changeAgentPinUseCaseProvider;

    private Provider<VisitRecoveryHelper> visitRecoveryHelperProvider;

    private Provider<VisitRecoveryNeededUseCase> visitRecoveryNeededUseCaseProvider;

    private Provider<RecoverVisitUseCase> recoverVisitUseCaseProvider;

    private Provider<PasswordPolicy> passwordPolicyProvider;

    private Provider<CheckDatabaseStatusUseCase> checkDatabaseStatusUseCaseProvider;

    private Provider<IStorageAPI> storagePropertiesProvider;

    private Provider<PCDatabaseFunctions> databaseFunctionsProvider;

    private Provider<SwitchUserUseCase> switchUserUseCaseProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<GetPinUseCase> getPinUseCaseProvider;

    private Provider<PutPinUseCase> putPinUseCaseProvider;

    private Provider<ISystemAPI> provideSystemAPIProvider;

    private Provider<IPCApplication> provideIPCApplicationProvider;

    private Provider<ITokenDataSource> provideTokenDataSourceServiceProvider;

    private Provider<CoroutineDispatcher> provideCoroutinesIODispatcherProvider;

    private Provider<MarkTaskCompletedUseCase> markTaskCompletedUseCaseProvider;

    private Provider<SaveMedicationSetupUseCase> saveMedicationSetupUseCaseProvider;

    private Provider<ConnectivityCheckerProvider> connectivityCheckerProvider;

    private Provider<InternetConnectionObserver> internetConnectionObserverProvider;

    private Provider<LoginIdpModel> loginIdpModelProvider;

    private Provider<ProfileManagementModel> profileManagementModelProvider;

    private Provider<ValidatePinUseCase> validatePinUseCaseProvider;

    private void initialize2(final BusinessServicesModule businessServicesModuleParam,
        final ClientCalendarDaggerModule clientCalendarDaggerModuleParam,
        final DbModule dbModuleParam, final NetworkServiceModule networkServiceModuleParam,
        final PCAppModule pCAppModuleParam, final VitalSignsModule vitalSignsModuleParam,
        final MedKitsMainModule medKitsMainModuleParam, final PCStateModule pCStateModuleParam,
        final WebServicesModule webServicesModuleParam, final PCApplication pcApplicationParam) {
      // The save use case shares the data source and mapper providers with the get use case, so
      // reading and saving med setup go through the same wiring.
      this.saveMedicationSetupUseCaseProvider = SaveMedicationSetupUseCase_Factory.create(medSetupDataSourceProvider, medSetupMapperProvider);
      // Marking a task complete takes the database and PCState providers assigned in initialize;
      // it is the third dependency of ViewModelMedSetup.
      this.markTaskCompletedUseCaseProvider = MarkTaskCompletedUseCase_Factory.create(provideDatabaseProvider, providePCStateProvider);
      // ViewModelMedSetup takes the get, save and mark-task use cases; all three are assigned
      // before this line, the first one in initialize.
      this.viewModelMedSetupProvider = ViewModelMedSetup_Factory.create(getMedsActiveForSetupUseCaseProvider, saveMedicationSetupUseCaseProvider, markTaskCompletedUseCaseProvider);
      // The token data source feeds the LoginIdpModel provider here; the component's
      // tokenDataSource() entry point asks the module directly instead of using this provider.
      this.provideTokenDataSourceServiceProvider = WebServicesModule_ProvideTokenDataSourceServiceFactory.create(webServicesModuleParam);
      // The connectivity checker is shared by the login model, login use case, internet observer,
      // NoInternet view model and worker profiles view model providers.
      this.connectivityCheckerProvider = PCAppModule_ConnectivityCheckerProviderFactory.create(pCAppModuleParam);
      // LoginIdpModel's provider gets ProfileDataProvider, TokenDecoder and ProfileDataWriter from
      // their own factories; its only consumer here is the Okta view model provider.
      this.loginIdpModelProvider = LoginIdpModel_Factory.create(provideTokenDataSourceServiceProvider, ProfileDataProvider_Factory.create(), connectivityCheckerProvider, TokenDecoder_Factory.create(), ProfileDataWriter_Factory.create());
      // The coroutine IO dispatcher from PCAppModule is distinct from DispatcherModule's IO
      // dispatcher used in initialize; the IdP use cases below take this one.
      this.provideCoroutinesIODispatcherProvider = PCAppModule_ProvideCoroutinesIODispatcherFactory.create(pCAppModuleParam);
      // Wrapped in DoubleCheck so every consumer sees one settings object. It must be assigned
      // before GetPin, PutPin and PasswordPolicy, which take it below.
      this.provideApplicationSettingsProvider = DoubleCheck.provider(PCAppModule_ProvideApplicationSettingsFactory.create(pCAppModuleParam));
      // The Falcon session provider is not cached; GetPin and PutPin receive it as a provider.
      this.providePCFalconSessionProvider = BusinessServicesModule_ProvidePCFalconSessionFactory.create(businessServicesModuleParam);
      // GetPinUseCase takes the IO dispatcher, the cached settings and the session provider, all
      // assigned on the lines above.
      this.getPinUseCaseProvider = GetPinUseCase_Factory.create(provideCoroutinesIODispatcherProvider, provideApplicationSettingsProvider, providePCFalconSessionProvider);
      // The application context feeds PutPinUseCase and the password generator utilities below.
      this.provideApplicationContextProvider = PCAppModule_ProvideApplicationContextFactory.create(pCAppModuleParam);
      // PutPinUseCase takes the settings, session, context and IO dispatcher;
      // ChangeAgentPinUseCase later takes both this and the GetPin provider.
      this.putPinUseCaseProvider = PutPinUseCase_Factory.create(provideApplicationSettingsProvider, providePCFalconSessionProvider, provideApplicationContextProvider, provideCoroutinesIODispatcherProvider);
      this.provideSystemAPIProvider = PCAppModule_ProvideSystemAPIFactory.create(pCAppModuleParam);
      // DoubleCheck makes the login and convert-user use cases share a single IPCApplication
      // instance.
      this.provideIPCApplicationProvider = DoubleCheck.provider(PCAppModule_ProvideIPCApplicationFactory.create(pCAppModuleParam));
      // The password utilities get their master key provider from its own factory plus the
      // application context; the password generator on the next line wraps them.
      this.passwordGeneratorUtilitiesProvider = PasswordGeneratorUtilities_Factory.create(MasterKeyProvider_Factory.create(), provideApplicationContextProvider);
      // The password generator is shared by login, convert user, change agent PIN and validate
      // PIN.
      this.passwordGeneratorProvider = PasswordGenerator_Factory.create(passwordGeneratorUtilitiesProvider);
      // The settings data source is distinct from the cached ISettings; login, convert user,
      // switch user, Okta and worker profiles take it.
      this.provideSettingsDataSourceProvider = PCAppModule_ProvideSettingsDataSourceFactory.create(pCAppModuleParam);
      // The login use case needs six providers, all assigned above; the Okta and PIN view models
      // both take it.
      this.loginUseCaseProvider = LoginUseCase_Factory.create(provideCoroutinesIODispatcherProvider, provideSystemAPIProvider, provideIPCApplicationProvider, passwordGeneratorProvider, provideSettingsDataSourceProvider, connectivityCheckerProvider);
      this.convertUserUseCaseProvider = ConvertUserUseCase_Factory.create(provideCoroutinesIODispatcherProvider, provideSystemAPIProvider, passwordGeneratorProvider, provideIPCApplicationProvider, provideSettingsDataSourceProvider);
      // Change agent PIN takes the PutPin and GetPin providers instead of their results, along
      // with the generic application, the password generator and the IO dispatcher.
      this.changeAgentPinUseCaseProvider = ChangeAgentPinUseCase_Factory.create(provideGenericApplicationProvider, putPinUseCaseProvider, getPinUseCaseProvider, passwordGeneratorProvider, provideCoroutinesIODispatcherProvider);
      // One visit recovery helper provider backs both the needed-check and the recover use cases
      // on the next two lines.
      this.visitRecoveryHelperProvider = PCAppModule_VisitRecoveryHelperFactory.create(pCAppModuleParam);
      this.visitRecoveryNeededUseCaseProvider = VisitRecoveryNeededUseCase_Factory.create(provideCoroutinesIODispatcherProvider, visitRecoveryHelperProvider);
      this.recoverVisitUseCaseProvider = RecoverVisitUseCase_Factory.create(provideCoroutinesIODispatcherProvider, visitRecoveryHelperProvider);
      // The password policy reads the cached settings; the Okta view model, ValidatePinUseCase and
      // PIN view model all take this provider.
      this.passwordPolicyProvider = PasswordPolicy_Factory.create(provideApplicationSettingsProvider);
      this.checkDatabaseStatusUseCaseProvider = CheckDatabaseStatusUseCase_Factory.create(provideGenericApplicationProvider);
      this.storagePropertiesProvider = PCAppModule_StoragePropertiesFactory.create(pCAppModuleParam);
      this.databaseFunctionsProvider = PCAppModule_DatabaseFunctionsFactory.create(pCAppModuleParam);
      // Switch user combines the IO dispatcher, a new ProfileDataProvider factory, the settings
      // data source, storage properties, the generic application and the database functions.
      this.switchUserUseCaseProvider = SwitchUserUseCase_Factory.create(provideCoroutinesIODispatcherProvider, ProfileDataProvider_Factory.create(), provideSettingsDataSourceProvider, storagePropertiesProvider, provideGenericApplicationProvider, databaseFunctionsProvider);
      // The Okta view model is the widest consumer: it needs the login model, a PIN validator,
      // both PIN use cases, login, convert user, change PIN, both visit recovery use cases,
      // password policy, database status, switch user, the settings source, the application and
      // the main dispatcher, so it is assigned only after all of them.
      this.oktaComponentViewModelProvider = OktaComponentViewModel_Factory.create(loginIdpModelProvider, PinValidator_Factory.create(), getPinUseCaseProvider, putPinUseCaseProvider, loginUseCaseProvider, convertUserUseCaseProvider, changeAgentPinUseCaseProvider, visitRecoveryNeededUseCaseProvider, recoverVisitUseCaseProvider, passwordPolicyProvider, checkDatabaseStatusUseCaseProvider, switchUserUseCaseProvider, provideSettingsDataSourceProvider, provideGenericApplicationProvider, DispatcherModule_ProvidesMainDispatcherFactory.create());
      // The internet observer pairs the connectivity checker with the IO dispatcher; the
      // NoInternet and PIN view models both take it.
      this.internetConnectionObserverProvider = InternetConnectionObserver_Factory.create(connectivityCheckerProvider, provideCoroutinesIODispatcherProvider);
      this.noInternetIdpErrorViewModelProvider = NoInternetIdpErrorViewModel_Factory.create(internetConnectionObserverProvider, connectivityCheckerProvider, DispatcherModule_ProvidesMainDispatcherFactory.create());
      // The profile management model is not cached, so ValidatePin, profile management and worker
      // profiles each resolve their own through this provider.
      this.profileManagementModelProvider = ProfileManagementModel_Factory.create(ProfileDataProvider_Factory.create());
      // ValidatePin combines the password generator, profile model, generic application, password
      // policy and IO dispatcher.
      this.validatePinUseCaseProvider = ValidatePinUseCase_Factory.create(passwordGeneratorProvider, profileManagementModelProvider, provideGenericApplicationProvider, passwordPolicyProvider, provideCoroutinesIODispatcherProvider);
      // The PIN view model takes the password policy, PIN validation, login, profile data, the
      // internet observer and the main dispatcher.
      this.pinViewModelProvider = PinViewModel_Factory.create(passwordPolicyProvider, validatePinUseCaseProvider, loginUseCaseProvider, ProfileDataProvider_Factory.create(), internetConnectionObserverProvider, DispatcherModule_ProvidesMainDispatcherFactory.create());
      // Not wrapped in DoubleCheck, so each profile screen gets a new ProfileManagementViewModel,
      // which sends that screen its layout effect.
      this.profileManagementViewModelProvider = ProfileManagementViewModel_Factory.create(profileManagementModelProvider, DispatcherModule_ProvidesMainDispatcherFactory.create());
      // Last assignment of the second pass; the view model map lists this provider, and
      // WorkerProfilesScreenFragment injection also reads it through workerProfilesViewModel().
      this.workerProfilesViewModelProvider = WorkerProfilesViewModel_Factory.create(profileManagementModelProvider, connectivityCheckerProvider, switchUserUseCaseProvider, provideSettingsDataSourceProvider, ProfileDataProvider_Factory.create(), DispatcherModule_ProvidesMainDispatcherFactory.create());
    }

    /**
     * Entry point for the application object; it must be called before any screen requests
     * injection, since screens reach their factories through the injector set here.
     */
    @Override
    public void inject(PCApplication app) {
      // Delegates to injectPCApplication, which sets the single dispatching injector member.
      injectPCApplication(app);
    }

    /**
     * Returns a new factory on every call; each factory creates a NetworkSubComponentImpl that
     * reads this component's network module.
     */
    @Override
    public NetworkSubComponent.Factory networkSubComponent() {
      return new NetworkSubComponentFactory(pCAppComponentImpl);
    }

    /**
     * Asks the web services module for a backup service built on the generic application each time
     * it is called; nothing is stored.
     */
    @Override
    public BackupService backupService() {
      return WebServicesModule_ProvideBackupServiceFactory.provideBackupService(webServicesModule, PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule));
    }

    /**
     * Also used internally by schedulingService(). Each call asks the modules again for an OkHttp
     * client, the generic application and the token data source.
     */
    @Override
    public IdpService idpService() {
      return WebServicesModule_ProvideIdpServiceFactory.provideIdpService(webServicesModule, okHttpClient(), PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule), WebServicesModule_ProvideTokenDataSourceServiceFactory.provideTokenDataSourceService(webServicesModule));
    }

    /**
     * Returns the module's token data source on every call rather than reading
     * provideTokenDataSourceServiceProvider.
     */
    @Override
    public ITokenDataSource tokenDataSource() {
      return WebServicesModule_ProvideTokenDataSourceServiceFactory.provideTokenDataSourceService(webServicesModule);
    }

    /**
     * The application receives a dispatching injector over the full class map; the injectors given
     * to individual screens are built the same way.
     */
    private PCApplication injectPCApplication(PCApplication instance) {
      PCApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private VitalSignsEditScreenViewModel injectVitalSignsEditScreenViewModel(
        VitalSignsEditScreenViewModel instance) {
      VitalSignsEditScreenViewModel_MembersInjector.injectBmiModel(instance, bMIModel());
      return instance;
    }
  }

  // Child component that exists only to inject ValetUpdateThread. It builds an OkHttp client, a
  // Retrofit instance and the CDN API from the parent's network module on each injection.
  private static final class NetworkSubComponentImpl implements NetworkSubComponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final NetworkSubComponentImpl networkSubComponentImpl = this;

    /**
     * Used by NetworkSubComponentFactory.create(); it stores only the parent, since every
     * dependency here comes from the parent's network module.
     */
    private NetworkSubComponentImpl(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Same construction as the parent's okHttpClient(): the logging interceptor first, then the
     * client, both from the parent's network module.
     */
    private OkHttpClient okHttpClient() {
      return NetworkServiceModule_ProvideOkHttpClientFactory.provideOkHttpClient(pCAppComponentImpl.networkServiceModule, NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory.provideOkHttpLoggingInterceptor(pCAppComponentImpl.networkServiceModule));
    }

    private NetworkSubComponentImpl(PCAppComponentImpl pCAppComponentImpl,
        ValetUpdateThread valetUpdateThread) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Retrofit is built on a fresh okHttpClient() call each time, so each ValetUpdateThread
     * injection goes through the module for both.
     */
    private Retrofit retrofit() {
      return NetworkServiceModule_ProvideRetrofitFactory.provideRetrofit(pCAppComponentImpl.networkServiceModule, okHttpClient());
    }

    /**
     * The CDN API comes from the module's Retrofit-based factory; this is the only value the
     * subcomponent injects.
     */
    private ICDNApi iCDNApi() {
      return NetworkServiceModule_ProvideICDNApiFactory.provideICDNApi(pCAppComponentImpl.networkServiceModule, retrofit());
    }

    /**
     * Called by code that holds a ValetUpdateThread and a NetworkSubComponent; it sets only the
     * ICDNApi member.
     */
    @Override
    public void inject(ValetUpdateThread valetUpdateThread) {
      injectValetUpdateThread(valetUpdateThread);
    }

    private ValetUpdateThread injectValetUpdateThread(ValetUpdateThread instance) {
      // Building the CDN API runs the whole chain: interceptor, client, Retrofit, then the API.
      ValetUpdateThread_MembersInjector.injectIcdnApi(instance, iCDNApi());
      return instance;
    }
  }

  // Created per InitialScreenFragment by its factory. The fragment argument is checked for null in
  // the factory but not stored, since none of the injected values depend on it.
  private static final class InitialScreenFragmentSubcomponentImpl implements ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final InitialScreenFragmentSubcomponentImpl initialScreenFragmentSubcomponentImpl = this;

    private InitialScreenFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        InitialScreenFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(InitialScreenFragment initialScreenFragment) {
      injectInitialScreenFragment(initialScreenFragment);
    }

    private InitialScreenFragment injectInitialScreenFragment(InitialScreenFragment instance) {
      // Sets DaggerFragment's own androidInjector first so children of this fragment can be
      // injected; then the view factory and settings come from DoubleCheck providers shared across
      // the app, while the system API is asked from PCAppModule on each injection.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      InitialScreenFragment_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      InitialScreenFragment_MembersInjector.injectSystemAPI(instance, PCAppModule_ProvideSystemAPIFactory.provideSystemAPI(pCAppComponentImpl.pCAppModule));
      InitialScreenFragment_MembersInjector.injectSettings(instance, (ISettings) pCAppComponentImpl.provideApplicationSettingsProvider.get());
      return instance;
    }
  }

  // Created per WorkerProfilesScreenFragment. Besides the android injector, the fragment gets its
  // view model, the system API and the shared settings.
  private static final class WorkerProfilesScreenFragmentSubcomponentImpl implements ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final WorkerProfilesScreenFragmentSubcomponentImpl workerProfilesScreenFragmentSubcomponentImpl = this;

    private WorkerProfilesScreenFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        WorkerProfilesScreenFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(WorkerProfilesScreenFragment workerProfilesScreenFragment) {
      injectWorkerProfilesScreenFragment(workerProfilesScreenFragment);
    }

    private WorkerProfilesScreenFragment injectWorkerProfilesScreenFragment(WorkerProfilesScreenFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // workerProfilesViewModel() calls get() on an uncached provider, so every fragment injection
      // obtains its own view model from the factory.
      WorkerProfilesScreenFragment_MembersInjector.injectViewModel(instance, pCAppComponentImpl.workerProfilesViewModel());
      WorkerProfilesScreenFragment_MembersInjector.injectSystemAPI(instance, PCAppModule_ProvideSystemAPIFactory.provideSystemAPI(pCAppComponentImpl.pCAppModule));
      WorkerProfilesScreenFragment_MembersInjector.injectSettings(instance, (ISettings) pCAppComponentImpl.provideApplicationSettingsProvider.get());
      return instance;
    }
  }

  // Created per ProfileManagementActivity. It injects only the android injector and the view model
  // read from profileManagementViewModelProvider.
  private static final class ProfileManagementActivitySubcomponentImpl implements ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final ProfileManagementActivitySubcomponentImpl profileManagementActivitySubcomponentImpl = this;

    private ProfileManagementActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        ProfileManagementActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(ProfileManagementActivity profileManagementActivity) {
      injectProfileManagementActivity(profileManagementActivity);
    }

    private ProfileManagementActivity injectProfileManagementActivity(ProfileManagementActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // The provider is resolved inline here instead of through a helper method; the reason it is
      // left uncached is given where initialize2 assigns it.
      ProfileManagementActivity_MembersInjector.injectViewModel(instance, (ProfileManagementViewModel) pCAppComponentImpl.profileManagementViewModelProvider.get());
      return instance;
    }
  }

  // Created per PinFragment, which receives the DaggerFragment injector and the PIN view model.
  private static final class PinFragmentSubcomponentImpl implements PinModule_ContributePinFragment.PinFragmentSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final PinFragmentSubcomponentImpl pinFragmentSubcomponentImpl = this;

    private PinFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, PinFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(PinFragment pinFragment) {
      injectPinFragment(pinFragment);
    }

    private PinFragment injectPinFragment(PinFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // pinViewModel() goes through the uncached PIN provider, so each fragment injection runs its
      // full dependency set again.
      PinFragment_MembersInjector.injectViewModel(instance, pCAppComponentImpl.pinViewModel());
      return instance;
    }
  }

  // Registered under DashboardLauncher in the class map. Its inject method sets nothing, and
  // LegacyViewHolderActivity gets its launcher by constructor in its own subcomponent.
  private static final class DashboardLauncherSubcomponentImpl implements IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final DashboardLauncherSubcomponentImpl dashboardLauncherSubcomponentImpl = this;

    private DashboardLauncherSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        DashboardLauncher launcher) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(DashboardLauncher dashboardLauncher) {
    }
  }

  // Created per NoInternetIdpErrorActivity; it sets the android injector and the error screen's
  // view model.
  private static final class NoInternetIdpErrorActivitySubcomponentImpl implements IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final NoInternetIdpErrorActivitySubcomponentImpl noInternetIdpErrorActivitySubcomponentImpl = this;

    private NoInternetIdpErrorActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        NoInternetIdpErrorActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(NoInternetIdpErrorActivity noInternetIdpErrorActivity) {
      injectNoInternetIdpErrorActivity(noInternetIdpErrorActivity);
    }

    private NoInternetIdpErrorActivity injectNoInternetIdpErrorActivity(NoInternetIdpErrorActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // The view model comes through noInternetIdpErrorViewModel(), which resolves the uncached
      // provider with the internet observer, connectivity checker and main dispatcher.
      NoInternetIdpErrorActivity_MembersInjector.injectViewModel(instance, pCAppComponentImpl.noInternetIdpErrorViewModel());
      return instance;
    }
  }

  // Created per IdpPinActivity. Only the DaggerAppCompatActivity injector is set, which lets the
  // activity's fragments, such as PinFragment, be injected through the class map.
  private static final class IdpPinActivitySubcomponentImpl implements IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final IdpPinActivitySubcomponentImpl idpPinActivitySubcomponentImpl = this;

    private IdpPinActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        IdpPinActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(IdpPinActivity idpPinActivity) {
      injectIdpPinActivity(idpPinActivity);
    }

    private IdpPinActivity injectIdpPinActivity(IdpPinActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Created per OktaComponentActivity; it sets the android injector, the Okta view model and the
  // shared view factory, in that order.
  private static final class OktaComponentActivitySubcomponentImpl implements IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final OktaComponentActivitySubcomponentImpl oktaComponentActivitySubcomponentImpl = this;

    private OktaComponentActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        OktaComponentActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(OktaComponentActivity oktaComponentActivity) {
      injectOktaComponentActivity(oktaComponentActivity);
    }

    private OktaComponentActivity injectOktaComponentActivity(OktaComponentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // Each injection resolves the Okta view model again through its provider, with all fifteen
      // dependencies listed in initialize2.
      OktaComponentActivity_MembersInjector.injectViewModel(instance, pCAppComponentImpl.oktaComponentViewModel());
      OktaComponentActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      return instance;
    }
  }

  // Created per LoginIdpActivity; besides the android injector it sets only the shared MVP view
  // factory.
  private static final class LoginIdpActivitySubcomponentImpl implements IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final LoginIdpActivitySubcomponentImpl loginIdpActivitySubcomponentImpl = this;

    private LoginIdpActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        LoginIdpActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(LoginIdpActivity loginIdpActivity) {
      injectLoginIdpActivity(loginIdpActivity);
    }

    private LoginIdpActivity injectLoginIdpActivity(LoginIdpActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      LoginIdpActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      return instance;
    }
  }

  // Created per PCStartup activity. The android injector is the only member set, so screens
  // started from it rely on the class map for their own injection.
  private static final class PCStartupSubcomponentImpl implements LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final PCStartupSubcomponentImpl pCStartupSubcomponentImpl = this;

    private PCStartupSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, PCStartup startup) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(PCStartup pCStartup) {
      injectPCStartup(pCStartup);
    }

    private PCStartup injectPCStartup(PCStartup instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Created per LegacyViewHolderActivity. It builds a DashboardLauncher by constructor rather than
  // going through the DashboardLauncher subcomponent.
  private static final class LegacyViewHolderActivitySubcomponentImpl implements LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final LegacyViewHolderActivitySubcomponentImpl legacyViewHolderActivitySubcomponentImpl = this;

    private LegacyViewHolderActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        LegacyViewHolderActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DashboardLauncher dashboardLauncher() {
      // The launcher takes the shared view factory, the settings data source from PCAppModule, and
      // both the IO and main dispatchers from DispatcherModule.
      return new DashboardLauncher((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get(), PCAppModule_ProvideSettingsDataSourceFactory.provideSettingsDataSource(pCAppComponentImpl.pCAppModule), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());
    }

    @Override
    public void inject(LegacyViewHolderActivity legacyViewHolderActivity) {
      injectLegacyViewHolderActivity(legacyViewHolderActivity);
    }

    private LegacyViewHolderActivity injectLegacyViewHolderActivity(LegacyViewHolderActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // Each activity injection constructs a new launcher, so two activity instances never share
      // one through this path.
      LegacyViewHolderActivity_MembersInjector.injectDashboardLauncher(instance, dashboardLauncher());
      return instance;
    }
  }

  // Created per TimeoutLoginActivity; it injects a login model and a connectivity checker.
  private static final class TimeoutLoginActivitySubcomponentImpl implements LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final TimeoutLoginActivitySubcomponentImpl timeoutLoginActivitySubcomponentImpl = this;

    private TimeoutLoginActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        TimeoutLoginActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(TimeoutLoginActivity timeoutLoginActivity) {
      injectTimeoutLoginActivity(timeoutLoginActivity);
    }

    private TimeoutLoginActivity injectTimeoutLoginActivity(TimeoutLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // loginIdpModel() runs on each injection and constructs new ProfileDataProvider,
      // TokenDecoder and ProfileDataWriter objects for it.
      TimeoutLoginActivity_MembersInjector.injectModel(instance, pCAppComponentImpl.loginIdpModel());
      // The connectivity checker comes from PCAppModule directly, not from
      // connectivityCheckerProvider, though both go through the same module method.
      TimeoutLoginActivity_MembersInjector.injectConnectivityCheckerProvider(instance, PCAppModule_ConnectivityCheckerProviderFactory.connectivityCheckerProvider(pCAppComponentImpl.pCAppModule));
      return instance;
    }
  }

  // Created per MedicationDetailsFragment; it sets the DaggerFragment injector and the PC base
  // fragment's view model factory.
  private static final class MedicationDetailsFragmentSubcomponentImpl implements MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final MedicationDetailsFragmentSubcomponentImpl medicationDetailsFragmentSubcomponentImpl = this;

    private MedicationDetailsFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MedicationDetailsFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(MedicationDetailsFragment medicationDetailsFragment) {
      injectMedicationDetailsFragment(medicationDetailsFragment);
    }

    private MedicationDetailsFragment injectMedicationDetailsFragment(MedicationDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // The vmFactory member lives on PCBaseFragment; the fragment resolves
      // MedicationDetailsViewModel through it from the map.
      PCBaseFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per FragmentMedSetupDoc; injected like the other PC base fragments with the android
  // injector and a fresh ViewModelFactory.
  private static final class FragmentMedSetupDocSubcomponentImpl implements MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final FragmentMedSetupDocSubcomponentImpl fragmentMedSetupDocSubcomponentImpl = this;

    private FragmentMedSetupDocSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        FragmentMedSetupDoc fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }


    private FragmentMedSetupDoc injectFragmentMedSetupDoc(FragmentMedSetupDoc instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // Through this factory the fragment can reach ViewModelMedSetup, which is built from the
      // get, save and mark-task use case providers.
      PCBaseFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(FragmentMedSetupDoc instance) {
      injectFragmentMedSetupDoc(instance);
    }
  }

  // Created per MedKitsFragment; it injects the same two members as the medication details
  // fragment.
  private static final class MedKitsFragmentSubcomponentImpl implements MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent {
    private final MedKitsFragmentSubcomponentImpl medKitsFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private MedKitsFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MedKitsFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private MedKitsFragment injectMedKitsFragment(MedKitsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // MedKitsViewModel is resolved through the map here, while MedKitsActivity gets its view
      // model by direct construction.
      PCBaseFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(MedKitsFragment medKitsFragment) {
      injectMedKitsFragment(medKitsFragment);
    }
  }

  // Created per MedSetupFragment; it injects the android injector and a ViewModelFactory.
  private static final class MedSetupFragmentSubcomponentImpl implements MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent {
    private final MedSetupFragmentSubcomponentImpl medSetupFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private MedSetupFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MedSetupFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private MedSetupFragment injectMedSetupFragment(MedSetupFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(MedSetupFragment medSetupFragment) {
      injectMedSetupFragment(medSetupFragment);
    }
  }

  // Created per MedKitsActivity. The PC base activity members are set first, then the activity's
  // own medkits view model.
  private static final class MedKitsActivitySubcomponentImpl implements MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent {
    private final MedKitsActivitySubcomponentImpl medKitsActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private MedKitsActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MedKitsActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private MedKitsActivity injectMedKitsActivity(MedKitsActivity instance) {
      // Dagger sets supertype members before subtype members, so the DaggerAppCompatActivity
      // injector comes first, then PCBaseActivity's view factory and PCState, and
      // MedKitsActivity's own member last.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // medKitsViewModel() builds the data source, repository, model and view model anew for this
      // activity instance.
      MedKitsActivity_MembersInjector.injectMedKitViewModel(instance, pCAppComponentImpl.medKitsViewModel());
      return instance;
    }

    @Override
    public void inject(MedKitsActivity medKitsActivity) {
      injectMedKitsActivity(medKitsActivity);
    }
  }

  // Created per MVVMActivity. It sets the android injector and the PC base activity's view factory
  // and PCState, and nothing else.
  private static final class MVVMActivitySubcomponentImpl implements MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent {
    private final MVVMActivitySubcomponentImpl mVVMActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private MVVMActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MVVMActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private MVVMActivity injectMVVMActivity(MVVMActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      // PCState is asked from PCAppModule on each injection rather than read from
      // providePCStateProvider.
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      return instance;
    }

    @Override
    public void inject(MVVMActivity mVVMActivity) {
      injectMVVMActivity(mVVMActivity);
    }
  }

  // Created per PatientOutcomesFragment. Its only member is a fragment-typed child injector; the
  // fragment gets no view model factory.
  private static final class PatientOutcomesFragmentSubcomponentImpl implements PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent {
    private final PatientOutcomesFragmentSubcomponentImpl patientOutcomesFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private PatientOutcomesFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        PatientOutcomesFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment(
        ) {
      // The class map also holds activity classes, but lookup is by exact class, so a child
      // fragment only ever matches its own entry.
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private PatientOutcomesFragment injectPatientOutcomesFragment(PatientOutcomesFragment instance) {
      PatientOutcomesFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(PatientOutcomesFragment patientOutcomesFragment) {
      injectPatientOutcomesFragment(patientOutcomesFragment);
    }
  }

  // Created per PatientOutcomesActivity; the PC base members are set first and then the
  // uninitialized patient outcomes model.
  private static final class PatientOutcomesActivitySubcomponentImpl implements PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent {
    private final PatientOutcomesActivitySubcomponentImpl patientOutcomesActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private PatientOutcomesActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        PatientOutcomesActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private PatientOutcomesActivity injectPatientOutcomesActivity(PatientOutcomesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // patientOutcomesModel() builds the repository from PCState and the database, then wraps it,
      // on each activity injection.
      PatientOutcomesActivity_MembersInjector.injectUninitializedModel(instance, pCAppComponentImpl.patientOutcomesModel());
      return instance;
    }

    @Override
    public void inject(PatientOutcomesActivity patientOutcomesActivity) {
      injectPatientOutcomesActivity(patientOutcomesActivity);
    }
  }

  // Created per SupplyFilterActivity. Its view model is built by constructor because
  // SupplyFilterViewModel is not in the view model map.
  private static final class SupplyFilterActivitySubcomponentImpl implements SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent {
    private final SupplyFilterActivitySubcomponentImpl supplyFilterActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyFilterActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        SupplyFilterActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;

    }

    /**
     * The supply filter comes from PCAppModule on each call and is the view model's only input.
     */
    private SupplyFilterViewModel supplyFilterViewModel() {
      return new SupplyFilterViewModel(PCAppModule_ProvidesSupplyFilterFactory.providesSupplyFilter(pCAppComponentImpl.pCAppModule));
    }

    private SupplyFilterActivity injectSupplyFilterActivity(SupplyFilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      SupplyFilterActivity_MembersInjector.injectViewModel(instance, supplyFilterViewModel());
      return instance;
    }

    @Override
    public void inject(SupplyFilterActivity supplyFilterActivity) {
      injectSupplyFilterActivity(supplyFilterActivity);
    }
  }

  // Created per PlottingActivity. Its helper methods build a ScratchpadQuery, a frequency strings
  // data source and a PlottingViewModel in that order of dependence.
  private static final class PlottingActivitySubcomponentImpl implements FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent {
    private final PlottingActivitySubcomponentImpl plottingActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private PlottingActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        PlottingActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;

    }

    /**
     * The scratchpad query wraps the database from PCAppModule and is used only by the frequency
     * strings data source.
     */
    private ScratchpadQuery scratchpadQuery() {
      return new ScratchpadQuery(PCAppModule_ProvideDatabaseFactory.provideDatabase(pCAppComponentImpl.pCAppModule));
    }

    /**
     * The current visit comes from the parent's PCStateModule, not from PCAppModule.
     */
    private FrequencyStringsDataSource frequencyStringsDataSource() {
      return new FrequencyStringsDataSource(PCStateModule_ProvideCurrentVisitFactory.provideCurrentVisit(pCAppComponentImpl.pCStateModule), scratchpadQuery());
    }

    /**
     * schedulingService() makes two module calls for OkHttp clients, one for plotting and one
     * inside idpService(), so building this view model also builds the web service clients.
     */
    private PlottingViewModel plottingViewModel() {
      return new PlottingViewModel(PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule), pCAppComponentImpl.schedulingService(), frequencyStringsDataSource());
    }

    private PlottingActivity injectPlottingActivity(PlottingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // The view model is passed directly to the activity, never through ViewModelFactory;
      // PlottingViewModel is not in the view model map.
      PlottingActivity_MembersInjector.injectViewModel(instance, plottingViewModel());
      return instance;
    }

    @Override
    public void inject(PlottingActivity plottingActivity) {
      injectPlottingActivity(plottingActivity);
    }
  }

  // Created per FrequencyStringActivity; after the base members it injects a frequency string
  // editor.
  private static final class FrequencyStringActivitySubcomponentImpl implements FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent {
    private final FrequencyStringActivitySubcomponentImpl frequencyStringActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private FrequencyStringActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        FrequencyStringActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;

    }

    private FrequencyStringActivity injectFrequencyStringActivity(FrequencyStringActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // editor() reloads the frequency options from the database and reads visit, episode, order
      // engine and PCState from PCStateModule on each injection.
      FrequencyStringActivity_MembersInjector.injectEmptyModel(instance, pCAppComponentImpl.editor());
      return instance;
    }

    @Override
    public void inject(FrequencyStringActivity activity) {
      injectFrequencyStringActivity(activity);
    }
  }

  // Created per SupplyFragment. The fragment is not a DaggerFragment here; it gets a
  // fragment-typed child injector and a ViewModelFactory for the supply view models.
  private static final class SupplyFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent {
    private final SupplyFragmentSubcomponentImpl supplyFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        SupplyFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;

    }

    /**
     * Each injection builds its own dispatching injector over the full class map, scoped to
     * Fragment.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private SupplyFragment injectSupplyFragment(SupplyFragment instance) {
      SupplyFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      // Through this factory the fragment can reach SupplyMainViewModel and SupplyTypeViewModel,
      // both listed in the map.
      SupplyFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(SupplyFragment supplyFragment) {
      injectSupplyFragment(supplyFragment);
    }
  }

  // Created per SupplyTypeFragment and injected the same way as SupplyFragment.
  private static final class SupplyTypeFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent {
    private final SupplyTypeFragmentSubcomponentImpl supplyTypeFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyTypeFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        SupplyTypeFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private SupplyTypeFragment injectSupplyTypeFragment(SupplyTypeFragment instance) {
      SupplyTypeFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      SupplyTypeFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(SupplyTypeFragment supplyTypeFragment) {
      injectSupplyTypeFragment(supplyTypeFragment);
    }
  }

  /*
   * Subcomponent implementations for the vital signs fragments, each of which
   * injects its fragment using the parent component's injector and view model factory.
   */
  private static final class VitalSignsRespirationsFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent {
    private final VitalSignsRespirationsFragmentSubcomponentImpl vitalSignsRespirationsFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsRespirationsFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsRespirationsFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Builds a dispatching injector typed for Fragment over the parent's full class map, so
     * fragments nested in the respirations screen resolve through the same factories.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsRespirationsFragment fragment) {
      injectVitalSignsRespirationsFragment(fragment);
    }

    /**
     * The child injector is set before the view model factory; the fragment resolves
     * VitalSignsRespirationsViewModel through the factory.
     */
    private VitalSignsRespirationsFragment injectVitalSignsRespirationsFragment(VitalSignsRespirationsFragment instance) {
      VitalSignsRespirationsFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsRespirationsFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per pain fragment. It sets the child injector and a ViewModelFactory, the same as the
  // respirations fragment.
  private static final class VitalSignsPainFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent {
    private final VitalSignsPainFragmentSubcomponentImpl vitalSignsPainFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsPainFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsPainFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsPainFragment fragment) {
      injectVitalSignsPainFragment(fragment);
    }

    /**
     * VitalSignsPainViewModel is in the map and depends only on the repository provider.
     */
    private VitalSignsPainFragment injectVitalSignsPainFragment(VitalSignsPainFragment instance) {
      VitalSignsPainFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsPainFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per girth edit fragment. Unlike the blood sugar and circumference edit fragments, it
  // uses the child-injector pattern.
  private static final class VitalSignsGirthEditFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent {
    private final VitalSignsGirthEditFragmentSubcomponentImpl vitalSignsGirthEditFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsGirthEditFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsGirthEditFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsGirthEditFragment fragment) {
      injectVitalSignsGirthEditFragment(fragment);
    }

    /**
     * Both members come from fresh calls: a new dispatching injector and a new ViewModelFactory.
     */
    private VitalSignsGirthEditFragment injectVitalSignsGirthEditFragment(VitalSignsGirthEditFragment instance) {
      VitalSignsGirthEditFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsGirthEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per blood sugar edit fragment. It injects as a DaggerFragment with two factory
  // members, one on the base edit fragment and one on this subclass.
  private static final class VitalSignsBloodSugarEditFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent {
    private final VitalSignsBloodSugarEditFragmentSubcomponentImpl vitalSignsBloodSugarEditFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsBloodSugarEditFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsBloodSugarEditFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsBloodSugarEditFragment fragment) {
      injectVitalSignsBloodSugarEditFragment(fragment);
    }

    private VitalSignsBloodSugarEditFragment injectVitalSignsBloodSugarEditFragment(VitalSignsBloodSugarEditFragment instance) {
      // The DaggerFragment injector comes first, then the VitalSignsBaseEditFragment member, then
      // the subclass member, following the class hierarchy from top to bottom.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      // A second viewModelFactory() call, so the base member and this member hold separate
      // ViewModelFactory objects over equivalent maps.
      VitalSignsBloodSugarEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per blood pressure fragment; it gets a child injector and a factory whose map lists
  // VitalSignsBloodPressureViewModel.
  private static final class VitalSignsBloodPressureFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent {
    private final VitalSignsBloodPressureFragmentSubcomponentImpl vitalSignsBloodPressureFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsBloodPressureFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsBloodPressureFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsBloodPressureFragment fragment) {
      injectVitalSignsBloodPressureFragment(fragment);
    }

    /**
     * Both members are built on each injection; the fragment is not a DaggerFragment and receives
     * no androidInjector.
     */
    private VitalSignsBloodPressureFragment injectVitalSignsBloodPressureFragment(VitalSignsBloodPressureFragment instance) {
      VitalSignsBloodPressureFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsBloodPressureFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Head circumference declares no injectable members of its own; it gets those of its
   * circumference edit fragment supertype, as the other circumference fragments do.
   */
  private static final class VitalSignsHeadCircumferenceEditFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent {
    private final VitalSignsHeadCircumferenceEditFragmentSubcomponentImpl vitalSignsHeadCircumferenceEditFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsHeadCircumferenceEditFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsHeadCircumferenceEditFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsHeadCircumferenceEditFragment fragment) {
      injectVitalSignsHeadCircumferenceEditFragment(fragment);
    }

    /**
     * Three members in hierarchy order: the DaggerFragment injector, the base edit fragment's
     * vmFactory, then the circumference edit fragment's viewModelFactory, each factory from its
     * own call.
     */
    private VitalSignsHeadCircumferenceEditFragment injectVitalSignsHeadCircumferenceEditFragment(VitalSignsHeadCircumferenceEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per thigh circumference fragment; injected through the shared circumference members
  // described for head circumference.
  private static final class VitalSignsCircumferenceThighEditFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent {
    private final VitalSignsCircumferenceThighEditFragmentSubcomponentImpl vitalSignsCircumferenceThighEditFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceThighEditFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsCircumferenceThighEditFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsCircumferenceThighEditFragment fragment) {
      injectVitalSignsCircumferenceThighEditFragment(fragment);
    }

    /**
     * The thigh fragment resolves VitalSignsCircumferenceViewModel through either factory member;
     * both maps list it.
     */
    private VitalSignsCircumferenceThighEditFragment injectVitalSignsCircumferenceThighEditFragment(VitalSignsCircumferenceThighEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per calf circumference fragment; identical injection steps to the thigh fragment.
  private static final class VitalSignsCircumferenceCalfEditFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent {
    private final VitalSignsCircumferenceCalfEditFragmentSubcomponentImpl vitalSignsCircumferenceCalfEditFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceCalfEditFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsCircumferenceCalfEditFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsCircumferenceCalfEditFragment fragment) {
      injectVitalSignsCircumferenceCalfEditFragment(fragment);
    }

    /**
     * Two viewModelFactory() calls here mean two map builds per calf fragment injection.
     */
    private VitalSignsCircumferenceCalfEditFragment injectVitalSignsCircumferenceCalfEditFragment(VitalSignsCircumferenceCalfEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per arm circumference fragment; it receives the same three members as the other
  // circumference fragments.
  private static final class VitalSignsCircumferenceArmEditFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent {
    private final VitalSignsCircumferenceArmEditFragmentSubcomponentImpl vitalSignsCircumferenceArmEditFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceArmEditFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsCircumferenceArmEditFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsCircumferenceArmEditFragment fragment) {
      injectVitalSignsCircumferenceArmEditFragment(fragment);
    }

    /**
     * The dispatching injector set here lets fragments hosted by the arm fragment be injected
     * through the class map.
     */
    private VitalSignsCircumferenceArmEditFragment injectVitalSignsCircumferenceArmEditFragment(VitalSignsCircumferenceArmEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per ankle circumference fragment; same three-member injection as the others.
  private static final class VitalSignsCircumferenceAnkleEditFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent {
    private final VitalSignsCircumferenceAnkleEditFragmentSubcomponentImpl vitalSignsCircumferenceAnkleEditFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceAnkleEditFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsCircumferenceAnkleEditFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsCircumferenceAnkleEditFragment fragment) {
      injectVitalSignsCircumferenceAnkleEditFragment(fragment);
    }

    /**
     * No member on this fragment's own class is set; all three members belong to its supertypes.
     */
    private VitalSignsCircumferenceAnkleEditFragment injectVitalSignsCircumferenceAnkleEditFragment(VitalSignsCircumferenceAnkleEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per instep circumference fragment, the last of the circumference set in this file.
  private static final class VitalSignsCircumferenceInstepEditFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent {
    private final VitalSignsCircumferenceInstepEditFragmentSubcomponentImpl vitalSignsCircumferenceInstepEditFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceInstepEditFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsCircumferenceInstepEditFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsCircumferenceInstepEditFragment fragment) {
      injectVitalSignsCircumferenceInstepEditFragment(fragment);
    }

    /**
     * The injection order follows the fragment's class hierarchy, the same as for the other
     * circumference fragments.
     */
    private VitalSignsCircumferenceInstepEditFragment injectVitalSignsCircumferenceInstepEditFragment(VitalSignsCircumferenceInstepEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per O2 sat fragment; it sets the child injector and a ViewModelFactory.
  private static final class VitalSignsO2SatFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent {
    private final VitalSignsO2SatFragmentSubcomponentImpl vitalSignsO2SatFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsO2SatFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsO2SatFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsO2SatFragment fragment) {
      injectVitalSignsO2SatFragment(fragment);
    }

    /**
     * The oxygen saturation view model comes through the factory at resolution time and is not
     * built here.
     */
    private VitalSignsO2SatFragment injectVitalSignsO2SatFragment(
        VitalSignsO2SatFragment instance) {
      VitalSignsO2SatFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsO2SatFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per fast fragment; injected with a child injector and a ViewModelFactory.
  private static final class VitalSignsFastFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent {
    private final VitalSignsFastFragmentSubcomponentImpl vitalSignsFastFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsFastFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsFastFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsFastFragment fragment) {
      injectVitalSignsFastFragment(fragment);
    }

    /**
     * VitalSignsFastViewModel is reached through the factory; its provider needs only the
     * repository provider.
     */
    private VitalSignsFastFragment injectVitalSignsFastFragment(VitalSignsFastFragment instance) {
      VitalSignsFastFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsFastFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per NYHA card fragment; the card fragment class is what the class map matches.
  private static final class VitalSignsNyhaCardFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent {
    private final VitalSignsNyhaCardFragmentSubcomponentImpl vitalSignsNyhaCardFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsNyhaCardFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsNyhaCardFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsNyhaCardFragment fragment) {
      injectVitalSignsNyhaCardFragment(fragment);
    }

    /**
     * The NYHA view model comes from the factory map, built on the repository provider alone.
     */
    private VitalSignsNyhaCardFragment injectVitalSignsNyhaCardFragment(
        VitalSignsNyhaCardFragment instance) {
      VitalSignsNyhaCardFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsNyhaCardFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per INR fragment; injected like the other single-value vital sign fragments.
  private static final class VitalSignsInrFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent {
    private final VitalSignsInrFragmentSubcomponentImpl vitalSignsInrFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsInrFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsInrFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsInrFragment fragment) {
      injectVitalSignsInrFragment(fragment);
    }

    /**
     * Both members are built on demand: a new dispatching injector and a new ViewModelFactory.
     */
    private VitalSignsInrFragment injectVitalSignsInrFragment(VitalSignsInrFragment instance) {
      VitalSignsInrFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsInrFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per PPS fragment; it follows the same child-injector and factory pattern.
  private static final class VitalSignsPpsFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent {
    private final VitalSignsPpsFragmentSubcomponentImpl vitalSignsPpsFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsPpsFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsPpsFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsPpsFragment fragment) {
      injectVitalSignsPpsFragment(fragment);
    }

    /**
     * The PPS view model is resolved through the factory rather than injected directly.
     */
    private VitalSignsPpsFragment injectVitalSignsPpsFragment(VitalSignsPpsFragment instance) {
      VitalSignsPpsFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsPpsFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per Karnofsky fragment; injected with a child injector and a ViewModelFactory.
  private static final class VitalSignsKarnofskyFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent {
    private final VitalSignsKarnofskyFragmentSubcomponentImpl vitalSignsKarnofskyFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsKarnofskyFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsKarnofskyFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsKarnofskyFragment fragment) {
      injectVitalSignsKarnofskyFragment(fragment);
    }

    /**
     * The Karnofsky view model is in the map and needs only the repository provider.
     */
    private VitalSignsKarnofskyFragment injectVitalSignsKarnofskyFragment(
        VitalSignsKarnofskyFragment instance) {
      VitalSignsKarnofskyFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsKarnofskyFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per vital parameters fragment. It receives no view model factory, only the child
  // injector and an IO dispatcher.
  private static final class VitalParametersFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent {
    private final VitalParametersFragmentSubcomponentImpl vitalParametersFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalParametersFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalParametersFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalParametersFragment fragment) {
      injectVitalParametersFragment(fragment);
    }

    private VitalParametersFragment injectVitalParametersFragment(
        VitalParametersFragment instance) {
      VitalParametersFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      // The IO dispatcher comes from DispatcherModule's static method, not from PCAppModule's
      // coroutine dispatcher provider used by the IdP use cases.
      VitalParametersFragment_MembersInjector.injectIoDispatcher(instance, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
      return instance;
    }
  }

  // Created per VitaSignsLengthFragment. Its view model is built by constructor because
  // VitalSignsLengthViewModel is not in the view model map.
  private static final class VitaSignsLengthFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent {
    private final VitaSignsLengthFragmentSubcomponentImpl vitaSignsLengthFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitaSignsLengthFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitaSignsLengthFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitaSignsLengthFragment fragment) {
      injectVitaSignsLengthFragment(fragment);
    }

    private VitaSignsLengthFragment injectVitaSignsLengthFragment(
        VitaSignsLengthFragment instance) {
      VitaSignsLengthFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      // Each injection gives the fragment a new view model over the repository, independent of any
      // ViewModelFactory.
      VitaSignsLengthFragment_MembersInjector.injectViewModel(instance, vitalSignsLengthViewModel());
      return instance;
    }

    /**
     * The only input is the vital signs repository asked from PCAppModule through the parent.
     */
    private VitalSignsLengthViewModel vitalSignsLengthViewModel() {
      return new VitalSignsLengthViewModel(PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppComponentImpl.pCAppModule));
    }
  }

  // Created per pulse fragment; it sets the child injector and a ViewModelFactory.
  private static final class VitalSignsPulseFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent {
    private final VitalSignsPulseFragmentSubcomponentImpl vitalSignsPulseFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsPulseFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsPulseFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsPulseFragment fragment) {
      injectVitalSignsPulseFragment(fragment);
    }

    /**
     * When AndroidInjection runs for the pulse fragment, the class map yields the pulse factory
     * provider, the factory builds this subcomponent, and this method sets both members.
     */
    private VitalSignsPulseFragment injectVitalSignsPulseFragment(VitalSignsPulseFragment instance) {
      VitalSignsPulseFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsPulseFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per prothrombin time fragment, injected with a child injector and a ViewModelFactory.
  private static final class VitalSignsProthrombinTimeFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent {
    private final VitalSignsProthrombinTimeFragmentSubcomponentImpl vitalSignsProthrombinTimeFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsProthrombinTimeFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsProthrombinTimeFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsProthrombinTimeFragment fragment) {
      injectVitalSignsProthrombinTimeFragment(fragment);
    }

    /**
     * The prothrombin time view model is resolved from the factory at use time.
     */
    private VitalSignsProthrombinTimeFragment injectVitalSignsProthrombinTimeFragment(
        VitalSignsProthrombinTimeFragment instance) {
      VitalSignsProthrombinTimeFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsProthrombinTimeFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per weight fragment; its view model in the map also takes the BMI helper provider.
  private static final class VitalSignsWeightFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent {
    private final VitalSignsWeightFragmentSubcomponentImpl vitalSignsWeightFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsWeightFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsWeightFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsWeightFragment fragment) {
      injectVitalSignsWeightFragment(fragment);
    }

    /**
     * Both members are set fresh on each injection, so recreated fragments get new injector and
     * factory objects.
     */
    private VitalSignsWeightFragment injectVitalSignsWeightFragment(
        VitalSignsWeightFragment instance) {
      VitalSignsWeightFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsWeightFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }


    // Created per VitalSignsListActivity. It injects a main view model built by constructor, a
    // fragment injector for its child fragments, and a BMI model.
    private static final class VitalSignsListActivitySubcomponentImpl
            implements VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent {
        private final PCAppComponentImpl pCAppComponentImpl;

        private VitalSignsListActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
                                                       VitalSignsListActivity activity) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        /**
         * Built by constructor, not from vitalSignsViewModelProvider, so this activity's view
         * model and the one VitalSignListFragment takes from the provider come from separate
         * paths.
         */
        private VitalSignsViewModel vitalSignsViewModel() {
            return new VitalSignsViewModel(pCAppComponentImpl.bMIModel(), PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppComponentImpl.pCAppModule));
        }

        /**
         * Fragment-typed injector over the same class map, set on the activity so its vital sign
         * fragments can be injected.
         */
        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        @Override
        public void inject(VitalSignsListActivity activity) {
            injectVitalSignsListActivity(activity);
        }

        /**
         * Base members first (android injector, view factory, PCState), then the activity's own
         * three members.
         */
        private VitalSignsListActivity injectVitalSignsListActivity(VitalSignsListActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
            PCBaseActivity_MembersInjector.injectViewFactory(instance, ((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get()));
            PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
            VitalSignsListActivity_MembersInjector.injectMainActivityViewModel(instance, vitalSignsViewModel());
            VitalSignsListActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfFragment());
            // A separate bMIModel() call from the one inside vitalSignsViewModel(), so the
            // activity's BMI model and its view model's BMI model come from two module calls.
            VitalSignsListActivity_MembersInjector.injectBmiModel(instance, pCAppComponentImpl.bMIModel());
            return instance;
        }
    }

    // Returned by networkSubComponent(); each create() makes a new subcomponent over the same
    // parent.
    private static final class NetworkSubComponentFactory implements NetworkSubComponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private NetworkSubComponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public NetworkSubComponent create() {
            // Creates the subcomponent with the single-argument constructor, which stores only the
            // parent.
            return new NetworkSubComponentImpl(pCAppComponentImpl);
        }
    }

    // Factory for InitialScreenFragment subcomponents, reached through
    // initialScreenFragmentSubcomponentFactoryProvider when the class map matches that fragment.
    private static final class InitialScreenFragmentSubcomponentFactory implements ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private InitialScreenFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent create(InitialScreenFragment fragment) {
            // A null fragment throws NullPointerException here, before any subcomponent is built.
            Preconditions.checkNotNull(fragment);
            return new InitialScreenFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    // Factory for WorkerProfilesScreenFragment subcomponents; each call yields a new subcomponent.
    private static final class WorkerProfilesScreenFragmentSubcomponentFactory
            implements ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private WorkerProfilesScreenFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent create(WorkerProfilesScreenFragment fragment) {
            // Rejects null before building, even though the subcomponent does not store the
            // fragment.
            Preconditions.checkNotNull(fragment);
            return new WorkerProfilesScreenFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    // Factory for ProfileManagementActivity subcomponents, one per injected activity.
    private static final class ProfileManagementActivitySubcomponentFactory
            implements ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private ProfileManagementActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent create(ProfileManagementActivity activity) {
            // Null activities fail here with NullPointerException rather than later during
            // injection.
            Preconditions.checkNotNull(activity);
            return new ProfileManagementActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for PinFragment subcomponents; the PIN view model is resolved when the subcomponent
    // injects.
    private static final class PinFragmentSubcomponentFactory implements PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private PinFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public PinModule_ContributePinFragment.PinFragmentSubcomponent create(PinFragment fragment) {
            // Null-checks the fragment, then passes it with the parent to the subcomponent
            // constructor.
            Preconditions.checkNotNull(fragment);
            return new PinFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    // Factory for the DashboardLauncher subcomponent listed in the class map.
    private static final class DashboardLauncherSubcomponentFactory
            implements IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private DashboardLauncherSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent create(DashboardLauncher launcher) {
            // The launcher must be non-null even though the resulting subcomponent sets no members
            // on it.
            Preconditions.checkNotNull(launcher);
            return new DashboardLauncherSubcomponentImpl(pCAppComponentImpl, launcher);
        }
    }

    // Factory for NoInternetIdpErrorActivity subcomponents.
    private static final class NoInternetIdpErrorActivitySubcomponentFactory
            implements IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private NoInternetIdpErrorActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent create(NoInternetIdpErrorActivity activity) {
            // Fails with NullPointerException on a null activity, before the subcomponent is
            // built.
            Preconditions.checkNotNull(activity);
            return new NoInternetIdpErrorActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for IdpPinActivity subcomponents, which set only the android injector.
    private static final class IdpPinActivitySubcomponentFactory implements IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private IdpPinActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent create(IdpPinActivity activity) {
            // Rejects null, then builds a subcomponent that holds only the parent.
            Preconditions.checkNotNull(activity);
            return new IdpPinActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for OktaComponentActivity subcomponents; the expensive view model resolution waits
    // until inject runs.
    private static final class OktaComponentActivitySubcomponentFactory
            implements IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private OktaComponentActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent create(OktaComponentActivity activity) {
            // The activity argument is validated here and then ignored by the subcomponent
            // constructor.
            Preconditions.checkNotNull(activity);
            return new OktaComponentActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for LoginIdpActivity subcomponents.
    private static final class LoginIdpActivitySubcomponentFactory implements IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private LoginIdpActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent create(LoginIdpActivity activity) {
            // Null activities are refused before construction.
            Preconditions.checkNotNull(activity);
            return new LoginIdpActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for PCStartup subcomponents.
    private static final class PCStartupSubcomponentFactory implements LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private PCStartupSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent create(PCStartup startup) {
            // The startup activity is null-checked, then passed along but not stored.
            Preconditions.checkNotNull(startup);
            return new PCStartupSubcomponentImpl(pCAppComponentImpl, startup);
        }
    }

    // Factory for LegacyViewHolderActivity subcomponents; each injection later constructs a new
    // DashboardLauncher.
    private static final class LegacyViewHolderActivitySubcomponentFactory
            implements LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private LegacyViewHolderActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent create(
                LegacyViewHolderActivity activity) {
            // Refuses a null activity with NullPointerException.
            Preconditions.checkNotNull(activity);
            return new LegacyViewHolderActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for TimeoutLoginActivity subcomponents.
    private static final class TimeoutLoginActivitySubcomponentFactory
            implements LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private TimeoutLoginActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent create(TimeoutLoginActivity activity
        ) {
            // Null-checks the activity before constructing the subcomponent.
            Preconditions.checkNotNull(activity);
            return new TimeoutLoginActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for MedicationDetailsFragment subcomponents.
    private static final class MedicationDetailsFragmentSubcomponentFactory
            implements MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MedicationDetailsFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent create(MedicationDetailsFragment fragment
        ) {
            // Rejects a null fragment before building.
            Preconditions.checkNotNull(fragment);
            return new MedicationDetailsFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    // Factory for FragmentMedSetupDoc subcomponents.
    private static final class FragmentMedSetupDocSubcomponentFactory
            implements MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private FragmentMedSetupDocSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent create(FragmentMedSetupDoc doc
        ) {
            // The doc fragment is null-checked, then handed to the subcomponent constructor, which
            // does not keep it.
            Preconditions.checkNotNull(doc);
            return new FragmentMedSetupDocSubcomponentImpl(pCAppComponentImpl, doc);
        }
    }

    // Factory for MedSetupFragment subcomponents.
    private static final class MedSetupFragmentSubcomponentFactory
            implements MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MedSetupFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent create(MedSetupFragment fragment
        ) {
            // Refuses null and builds a new subcomponent per call.
            Preconditions.checkNotNull(fragment);
            return new MedSetupFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    // Factory for MVVMActivity subcomponents.
    private static final class MVVMActivitySubcomponentFactory
            implements MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MVVMActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent create(MVVMActivity activity
        ) {
            // A null activity throws here rather than during member injection.
            Preconditions.checkNotNull(activity);
            return new MVVMActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for MedKitsFragment subcomponents.
    private static final class MedKitsFragmentSubcomponentFactory
            implements MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MedKitsFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent create(MedKitsFragment fragment
        ) {
            // Null-checks the fragment before constructing its subcomponent.
            Preconditions.checkNotNull(fragment);
            return new MedKitsFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    // Factory for MedKitsActivity subcomponents, whose injection runs the full medkits
    // construction chain.
    private static final class MedKitsActivitySubcomponentFactory
            implements MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MedKitsActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent create(MedKitsActivity activity
        ) {
            // Rejects a null activity up front.
            Preconditions.checkNotNull(activity);
            return new MedKitsActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    // Factory for PatientOutcomesFragment subcomponents.
    private static final class PatientOutcomesFragmentSubcomponentFactory
            implements PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private PatientOutcomesFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent create(PatientOutcomesFragment fragment
        ) {
            // Null-checks, then builds a subcomponent that injects only the child injector.
            Preconditions.checkNotNull(fragment);
            return new PatientOutcomesFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    // Factory for PatientOutcomesActivity subcomponents.
    private static final class PatientOutcomesActivitySubcomponentFactory
            implements PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private PatientOutcomesActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent create(PatientOutcomesActivity activity) {
            // A null activity throws NullPointerException before the patient outcomes model is
            // built.
            Preconditions.checkNotNull(activity);
            return new PatientOutcomesActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

  // Factories that create the fragment and activity subcomponents of the app component,
  // and the builder that assembles the app component.
  private static final class VitalSignsNyhaCardFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsNyhaCardFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent create(VitalSignsNyhaCardFragment fragment) {
      // Like every factory in this file, it refuses null and returns a new subcomponent on every
      // call; nothing is cached between fragments.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsNyhaCardFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignsInrFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsInrFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent create(VitalSignsInrFragment fragment) {
      // Rejects a null INR fragment before building its subcomponent.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsInrFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignsPpsFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsPpsFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent create(VitalSignsPpsFragment fragment) {
      // Refuses a null PPS fragment, then builds a subcomponent tied to the parent.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsPpsFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignsKarnofskyFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsKarnofskyFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent create(VitalSignsKarnofskyFragment fragment) {
      // Null-checks the Karnofsky fragment before building.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsKarnofskyFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalParametersFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalParametersFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent create(VitalParametersFragment fragment) {
      // Refuses null; the resulting subcomponent injects the IO dispatcher instead of a view model
      // factory.
      Preconditions.checkNotNull(fragment);
      return new VitalParametersFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitaSignsLengthFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitaSignsLengthFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent create(VitaSignsLengthFragment fragment) {
      // Null-checks the length fragment; its subcomponent builds the length view model by
      // constructor.
      Preconditions.checkNotNull(fragment);
      return new VitaSignsLengthFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignsPulseFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsPulseFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent create(VitalSignsPulseFragment fragment) {
      // Rejects null and returns a new pulse subcomponent.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsPulseFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignsProthrombinTimeFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsProthrombinTimeFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent create(VitalSignsProthrombinTimeFragment fragment) {
      // Refuses a null prothrombin time fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsProthrombinTimeFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignsWeightFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsWeightFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent create(VitalSignsWeightFragment fragment) {
      // Null-checks the weight fragment before building.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsWeightFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignsTemperatureFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsTemperatureFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent create(VitalSignsTemperatureFragment fragment) {
      // Rejects a null temperature fragment before building.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsTemperatureFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignsHeightFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsHeightFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent create(VitalSignsHeightFragment fragment) {
      // Refuses a null height fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsHeightFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class VitalSignListFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignListFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent create(VitalSignListFragment fragment) {
      // Null-checks the list fragment; its subcomponent also injects the main view model from the
      // provider.
      Preconditions.checkNotNull(fragment);
      return new VitalSignListFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  private static final class SupplyTypeActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyTypeActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent create(SupplyTypeActivity activity) {
      // Refuses a null supply type activity.
      Preconditions.checkNotNull(activity);
      return new SupplyTypeActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class SupplyMainActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyMainActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent create(SupplyMainActivity activity) {
      // Null-checks the supply main activity before building.
      Preconditions.checkNotNull(activity);
      return new SupplyMainActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class VitalSignParametersActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignParametersActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent create(VitalSignParametersActivity activity) {
      // Rejects a null parameters activity.
      Preconditions.checkNotNull(activity);
      return new VitalSignParametersActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class VitalSignsSelectionsActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsSelectionsActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent create(VitalSignsSelectionsActivity activity) {
      // Refuses a null selections activity.
      Preconditions.checkNotNull(activity);
      return new VitalSignsSelectionsActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class VitalSignsEditScreenActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsEditScreenActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent create(VitalSignsEditScreenActivity activity) {
      // Null-checks the edit screen activity before building.
      Preconditions.checkNotNull(activity);
      return new VitalSignsEditScreenActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class VitalSignsHistoryActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsHistoryActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent create(VitalSignsHistoryActivity activity) {
      // Refuses a null history activity.
      Preconditions.checkNotNull(activity);
      return new VitalSignsHistoryActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class VitalSignsListActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsListActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent create(VitalSignsListActivity activity) {
      // Rejects a null list activity, then builds its subcomponent.
      Preconditions.checkNotNull(activity);
      return new VitalSignsListActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class FrequencyStringActivitySubcomponentFactory implements FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private FrequencyStringActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent create(FrequencyStringActivity activity) {
      // Null-checks the frequency string activity.
      Preconditions.checkNotNull(activity);
      return new FrequencyStringActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class PlottingActivitySubcomponentFactory implements FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private PlottingActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent create(PlottingActivity activity) {
      // Refuses a null plotting activity before any scheduling service work.
      Preconditions.checkNotNull(activity);
      return new PlottingActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class SupplyFilterActivitySubcomponentFactory implements SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyFilterActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent create(SupplyFilterActivity activity) {
      // Rejects a null supply filter activity.
      Preconditions.checkNotNull(activity);
      return new SupplyFilterActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  private static final class SupplyFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent create(SupplyFragment fragment) {
      // Null-checks the supply fragment before building.
      Preconditions.checkNotNull(fragment);
      return new SupplyFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Created per SupplyMainActivity. The main view model is taken directly from its provider, and a
  // fragment injector is set for the activity's children.
  private static final class SupplyMainActivitySubcomponentImpl implements VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyMainActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, SupplyMainActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SupplyMainActivity activity) {
      injectSupplyMainActivity(activity);
    }

    /**
     * Base members first, then the activity's view model and fragment injector, following the
     * class hierarchy order.
     */
    private SupplyMainActivity injectSupplyMainActivity(SupplyMainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, ((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get()));
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // Resolved from the uncached supply main provider, so each activity instance gets a view
      // model built from PCState, the repository and the supply model.
      SupplyMainActivity_MembersInjector.injectMainActivityViewModel(instance, pCAppComponentImpl.supplyMainViewModelProvider.get());
      SupplyMainActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // Created per SupplyTypeActivity. Unlike the main supply activity, it receives a
  // ViewModelFactory rather than a concrete view model.
  private static final class SupplyTypeActivitySubcomponentImpl implements VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyTypeActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, SupplyTypeActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SupplyTypeActivity activity) {
      injectSupplyTypeActivity(activity);
    }

    private SupplyTypeActivity injectSupplyTypeActivity(SupplyTypeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, ((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get()));
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // SupplyTypeViewModel is listed in the map, with its supply helper dependency wired in
      // initialize.
      SupplyTypeActivity_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      SupplyTypeActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // Factory for SupplyTypeFragment subcomponents.
  private static final class SupplyTypeFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyTypeFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent create(SupplyTypeFragment fragment) {
      // Rejects a null supply type fragment.
      Preconditions.checkNotNull(fragment);
      return new SupplyTypeFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Created per VitalSignListFragment. It injects a child injector, a ViewModelFactory and the
  // main vital signs view model from its provider.
  private static final class VitalSignListFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignListFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignListFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignListFragment fragment) {
      injectVitalSignListFragment(fragment);
    }

    private VitalSignListFragment injectVitalSignListFragment(VitalSignListFragment instance) {
      VitalSignListFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignListFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      // Read straight from vitalSignsViewModelProvider; VitalSignsListActivity builds its own view
      // model by constructor, so the fragment and its host activity do not share this object
      // through this component.
      VitalSignListFragment_MembersInjector.injectMainActivityViewModel(instance, pCAppComponentImpl.vitalSignsViewModelProvider.get());
      return instance;
    }
  }

  // Created per VitalSignParametersActivity; besides the base members it injects only an IO
  // dispatcher.
  private static final class VitalSignParametersActivitySubcomponentImpl implements VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignParametersActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignParametersActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignParametersActivity activity) {
      injectVitalSignParametersActivity(activity);
    }

    private VitalSignParametersActivity injectVitalSignParametersActivity(VitalSignParametersActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, ((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get()));
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // The IO dispatcher comes from DispatcherModule's static method; the parameters view model
      // receives its own dispatcher through its provider.
      VitalSignParametersActivity_MembersInjector.injectIoDispatcher(instance, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
      return instance;
    }
  }

  // Factory for blood pressure fragment subcomponents.
  private static final class VitalSignsBloodPressureFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsBloodPressureFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent create(VitalSignsBloodPressureFragment fragment) {
      // Null-checks the fragment before building.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsBloodPressureFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for blood sugar edit fragment subcomponents.
  private static final class VitalSignsBloodSugarEditFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsBloodSugarEditFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent create(VitalSignsBloodSugarEditFragment fragment) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsBloodSugarEditFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for ankle circumference fragment subcomponents.
  private static final class VitalSignsCircumferenceAnkleEditFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceAnkleEditFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent create(VitalSignsCircumferenceAnkleEditFragment fragment) {
      // Refuses a null ankle fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsCircumferenceAnkleEditFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for arm circumference fragment subcomponents.
  private static final class VitalSignsCircumferenceArmEditFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceArmEditFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent create(VitalSignsCircumferenceArmEditFragment fragment) {
      // Null-checks the arm fragment before building.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsCircumferenceArmEditFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for calf circumference fragment subcomponents.
  private static final class VitalSignsCircumferenceCalfEditFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceCalfEditFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent create(VitalSignsCircumferenceCalfEditFragment fragment) {
      // Rejects a null calf fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsCircumferenceCalfEditFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for instep circumference fragment subcomponents.
  private static final class VitalSignsCircumferenceInstepEditFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceInstepEditFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent create(VitalSignsCircumferenceInstepEditFragment fragment) {
      // Refuses a null instep fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsCircumferenceInstepEditFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for thigh circumference fragment subcomponents.
  private static final class VitalSignsCircumferenceThighEditFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsCircumferenceThighEditFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent create(VitalSignsCircumferenceThighEditFragment fragment) {
      // Null-checks the thigh fragment before building.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsCircumferenceThighEditFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Created per VitalSignsEditScreenActivity. It injects both a ViewModelFactory and a concrete
  // edit screen view model, plus a fragment injector for the edit fragments it hosts.
  private static final class VitalSignsEditScreenActivitySubcomponentImpl implements VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsEditScreenActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsEditScreenActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsEditScreenActivity activity) {
      injectVitalSignsEditScreenActivity(activity);
    }

    /**
     * Base members first, then the factory, the view model and the fragment injector, in the order
     * given below.
     */
    private VitalSignsEditScreenActivity injectVitalSignsEditScreenActivity(VitalSignsEditScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, ((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get()));
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      VitalSignsEditScreenActivity_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      // Taken directly from the edit screen provider; the factory set just before also lists that
      // provider, so a lookup through it for the same class goes to the same provider.
      VitalSignsEditScreenActivity_MembersInjector.injectViewModel(instance, pCAppComponentImpl.vitalSignsEditScreenViewModelProvider.get());
      // Lets the vital sign edit fragments shown in this activity find their subcomponent
      // factories.
      VitalSignsEditScreenActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // Factory for fast fragment subcomponents.
  private static final class VitalSignsFastFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsFastFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent create(VitalSignsFastFragment fragment) {
      // Rejects a null fast fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsFastFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for girth edit fragment subcomponents.
  private static final class VitalSignsGirthEditFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsGirthEditFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent create(VitalSignsGirthEditFragment fragment) {
      // Null-checks the girth fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsGirthEditFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for head circumference fragment subcomponents.
  private static final class VitalSignsHeadCircumferenceEditFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsHeadCircumferenceEditFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent create(VitalSignsHeadCircumferenceEditFragment fragment) {
      // Refuses a null head circumference fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsHeadCircumferenceEditFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Created per height fragment; it sets the child injector and a ViewModelFactory whose map holds
  // the BMI-based height view model.
  private static final class VitalSignsHeightFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsHeightFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsHeightFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsHeightFragment fragment) {
      injectVitalSignsHeightFragment(fragment);
    }

    /**
     * Both members are built on each injection, so a recreated fragment gets fresh objects.
     */
    private VitalSignsHeightFragment injectVitalSignsHeightFragment(VitalSignsHeightFragment instance) {
      VitalSignsHeightFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsHeightFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per VitalSignsHistoryActivity; it injects the base members and the history view model.
  private static final class VitalSignsHistoryActivitySubcomponentImpl implements VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsHistoryActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsHistoryActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsHistoryActivity activity) {
      injectVitalSignsHistoryActivity(activity);
    }

    private VitalSignsHistoryActivity injectVitalSignsHistoryActivity(VitalSignsHistoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, ((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get()));
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // Resolved from the history provider, which itself holds the selections view model provider.
      VitalSignsHistoryActivity_MembersInjector.injectViewModel(instance, pCAppComponentImpl.vitalSignsHistoryViewModelProvider.get());
      return instance;
    }
  }

  // Factory for O2 sat fragment subcomponents.
  private static final class VitalSignsO2SatFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsO2SatFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent create(VitalSignsO2SatFragment fragment) {
      // Rejects a null O2 sat fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsO2SatFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for pain fragment subcomponents.
  private static final class VitalSignsPainFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsPainFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent create(VitalSignsPainFragment fragment) {
      // Null-checks the pain fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsPainFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Factory for respirations fragment subcomponents.
  private static final class VitalSignsRespirationsFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsRespirationsFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent create(VitalSignsRespirationsFragment fragment) {
      // Refuses a null respirations fragment.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsRespirationsFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  // Created per VitalSignsSelectionsActivity; it injects the base members and a selections view
  // model.
  private static final class VitalSignsSelectionsActivitySubcomponentImpl implements VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsSelectionsActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsSelectionsActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public void inject(VitalSignsSelectionsActivity activity) {
      injectVitalSignsSelectionsActivity(activity);
    }

    private VitalSignsSelectionsActivity injectVitalSignsSelectionsActivity(VitalSignsSelectionsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, ((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get()));
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // Resolved from the selections provider, which pairs the repository with DispatcherModule's
      // IO dispatcher.
      VitalSignsSelectionsActivity_MembersInjector.injectViewModel(instance, pCAppComponentImpl.vitalSignsSelectionsViewModelProvider.get());
      return instance;
    }
  }

  // Created per temperature fragment; it sets the child injector and a ViewModelFactory.
  private static final class VitalSignsTemperatureFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsTemperatureFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsTemperatureFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsTemperatureFragment fragment) {
      injectVitalSignsTemperatureFragment(fragment);
    }

    /**
     * The temperature view model is reached through the factory and needs only the repository
     * provider.
     */
    private VitalSignsTemperatureFragment injectVitalSignsTemperatureFragment(VitalSignsTemperatureFragment instance) {
      VitalSignsTemperatureFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsTemperatureFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Collects the two required inputs; every other module is created with its no-argument
  // constructor inside build().
  private static final class Builder implements PCAppComponent.Builder {
    private PCApplication pcApplication;

    private PCAppModule pCAppModule;

    @Override
    public Builder pcApplication(PCApplication application) {
      // A null application throws NullPointerException at once, so build() never sees a null value
      // set through this method.
      this.pcApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder pcAppModule(PCAppModule module) {
      // Same immediate null check for the app module; callers must provide it because build() does
      // not create one.
      this.pCAppModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PCAppComponent build() {
      // If pcApplication was never set, checkBuilderRequirement throws IllegalStateException
      // naming PCApplication.
      Preconditions.checkBuilderRequirement(pcApplication, PCApplication.class);
      // The same check for PCAppModule. Both checks run before any module or component is created,
      // so a failed build leaves nothing half-constructed.
      Preconditions.checkBuilderRequirement(pCAppModule, PCAppModule.class);
      // The order of constructor arguments differs from the order of the component's module
      // fields, so a new module must go to the matching constructor parameter position.
      return new PCAppComponentImpl(new BusinessServicesModule(), new ClientCalendarDaggerModule(), new DbModule(), new NetworkServiceModule(), pCAppModule, new VitalSignsModule(), new MedKitsMainModule(), new PCStateModule(), new WebServicesModule(), pcApplication);
    }
  }
}
