package com.zenlano.android.pc.dagger;
import androidx.lifecycle.ViewModel;

import com.zenlano.android.communications.IFalconSession;
import com.zenlano.android.communications.dagger.NetworkServiceModule;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideOkHttpClientFactory;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory;
import com.zenlano.android.communications.dagger.WebServicesModule;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideSmartPlottingServiceFactory;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideTokenDataSourceServiceFactory;
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService;
import com.zenlano.android.pc.datasource.MedKitsDataSource;
import com.zenlano.android.pc2_data.repository.PatientMedKitsRepository;
import com.zenlano.android.pc2_data.repository.patientoutcomes.PatientOutcomesRepository;
import com.zenlano.android.pc2_ui.dagger.DispatcherModule_ProvidesIoDispatcherFactory;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule_BindPatientMedKitsRepositoryFactory;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule_GetMedKitRepoFactory;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule_ProvideBMIHelperFactory;
import com.zenlano.android.pc2_ui.model.medications.MedKitModel;
import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.NoInternetIdpErrorViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel;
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
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel_Factory;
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
import com.zenlano.core.dagger.ViewModelFactory;
import com.zenlano.interfaces.ISettings;
import com.zenlano.pc.business.BusinessServicesModule;
import com.zenlano.pc.business.BusinessServicesModule_ProvideSchedulingServiceFactory;
import com.zenlano.pc.business.PCStateModule;
import com.zenlano.pc.business.PCStateModule_ProvideCurrentEpisodeFactory;
import com.zenlano.pc.business.PCStateModule_ProvideCurrentVisitFactory;
import com.zenlano.pc.business.PCStateModule_ProvideNewOrderEngineFactory;
import com.zenlano.pc.business.PCStateModule_ProvidePCStateFactory;
import com.zenlano.pc.business.clientcalendar.SchedulingService;
import com.zenlano.pc.business.loginidp.model.LoginIdpModel;
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider;
import com.zenlano.pc.business.loginidp.model.ProfileDataWriter;
import com.zenlano.pc.business.usecase.idp.GetPinUseCase;
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule;
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule_ProvideSmartPlottingFrequencyStringEditorFactory;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing;
import dagger.internal.MapBuilder;
import java.util.Map;

import javax.inject.Provider;

import lib.core.crypto.TokenDecoder;

import okhttp3.OkHttpClient;

/**
 * Holds the component implementation that builds the PC app's view models, repositories and
 * services from its modules.
 */
public final class DaggerPCAppComponent {

  /**
   * Module fields are final and set once. Provider fields are non-final and are assigned after
   * construction, and the factory methods below depend on them.
   */
  private static final class PCAppComponentImpl implements PCAppComponent {
    private final PCStateModule pCStateModule;

    /**
     * Passed unresolved into GetPinUseCase rather than read once.
     */
    private Provider<IFalconSession> providePCFalconSessionProvider;

    private Provider<ISettings> provideApplicationSettingsProvider;

    private final PCAppModule pCAppModule;

    private Provider<MedKitsViewModel> medKitsViewModelProvider;

    private Provider<OktaComponentViewModel> oktaComponentViewModelProvider;

    private Provider<NoInternetIdpErrorViewModel> noInternetIdpErrorViewModelProvider;

    private Provider<PinViewModel> pinViewModelProvider;

    private Provider<ProfileManagementViewModel> profileManagementViewModelProvider;

    private Provider<WorkerProfilesViewModel> workerProfilesViewModelProvider;

    private final WebServicesModule webServicesModule;

    private final DbModule dbModule;

    private final MedKitsMainModule medKitsMainModule;

    private final VitalSignsModule vitalSignsModule;

    private final BusinessServicesModule businessServicesModule;

    private final ClientCalendarDaggerModule clientCalendarDaggerModule;

    private final NetworkServiceModule networkServiceModule;

    private Provider<VitalSignsHeightViewModel> vitalSignsHeightViewModelProvider;

    private Provider<VitalSignsHistoryViewModel> vitalSignsHistoryViewModelProvider;

    private Provider<VitalSignsViewModel> vitalSignsViewModelProvider;

    private Provider<VitalSignsWeightViewModel> vitalSignsWeightViewModelProvider;

    private Provider<VitalSignsPainViewModel> vitalSignsPainViewModelProvider;

    private Provider<VitalSignsProthrombinTimeViewModel> vitalSignsProthrombinTimeViewModelProvider;

    private Provider<VitalSignsPulseViewModel> vitalSignsPulseViewModelProvider;

    private Provider<VitalSignsEditScreenViewModel> vitalSignsEditScreenViewModelProvider;

    private Provider<VitalSignParametersViewModel> vitalSignParametersViewModelProvider;

    private Provider<VitalSignsSelectionsViewModel> vitalSignsSelectionsViewModelProvider;

    private Provider<VitalSignsKarnofskyViewModel> vitalSignsKarnofskyViewModelProvider;

    private Provider<VitalSignsPpsViewModel> vitalSignsPpsViewModelProvider;

    private Provider<VitalSignsFastViewModel> vitalSignsFastViewModelProvider;

    private Provider<VitalSignsTemperatureViewModel> vitalSignsTemperatureViewModelProvider;

    private Provider<VitalSignsGirthViewModel> vitalSignsGirthViewModelProvider;

    private Provider<VitalSignsBaseEditViewModelImpl> vitalSignsBaseEditViewModelImplProvider;

    private Provider<VitalSignsBloodPressureViewModel> vitalSignsBloodPressureViewModelProvider;

    private Provider<VitalSignsBloodSugarViewModel> vitalSignsBloodSugarViewModelProvider;

    private Provider<VitalSignsCircumferenceViewModel> vitalSignsCircumferenceViewModelProvider;

    private Provider<VitalSignsOxygenSatViewModel> vitalSignsOxygenSatViewModelProvider;

    private Provider<VitalSignsRespirationsViewModel> vitalSignsRespirationsViewModelProvider;

    private Provider<VitalSignsInrViewModel> vitalSignsInrViewModelProvider;

    private Provider<VitalSignsNyhaViewModel> vitalSignsNyhaViewModelProvider;

    private Provider<SupplyMainViewModel> supplyMainViewModelProvider;

    private Provider<SupplyTypeViewModel> supplyTypeViewModelProvider;

    private Provider<MedicationDetailsViewModel> medicationDetailsViewModelProvider;

    private Provider<ViewModelMedSetup> viewModelMedSetupProvider;

    private OkHttpClient okHttpClient() {
      NetworkServiceModule networkServiceModule = this.networkServiceModule;
      // The logging interceptor comes from the same module instance as the client and is handed
      // straight to it. Each call asks the module again, and any reuse is decided by the module.
      return NetworkServiceModule_ProvideOkHttpClientFactory.provideOkHttpClient(networkServiceModule, NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory.provideOkHttpLoggingInterceptor(networkServiceModule));
    }

    private BMIModel bMIModel() {
      // The BMI helper gets its own request for the vital signs repository. This is separate from
      // the one vitalSignsViewModel() passes directly.
      return VitalSignsModule_ProvideBMIHelperFactory.provideBMIHelper(vitalSignsModule, PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppModule));
    }

    private VitalSignsViewModel vitalSignsViewModel() {
      return new VitalSignsViewModel(bMIModel(), PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppModule));
    }

    // Maps each view model class to its provider for the ViewModelFactory.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // Every field read here is a non-final provider, so the map holds whatever each field
      // contains when this runs. If it is built before those fields are assigned, the entries are
      // null and the view models fail to resolve. The capacity of 33 matches the 33 put calls: 23
      // vital-sign, 2 supply, 3 medication and 5 identity view models. It only sizes the map, so
      // an extra entry still fits. If a class key is added twice, only one entry remains under
      // that key. The raw Provider casts are needed because Provider<VitalSignsHeightViewModel> is
      // not a Provider<ViewModel> under Java generics. The built map is read-only.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(33).put(VitalSignsHeightViewModel.class, ((Provider) vitalSignsHeightViewModelProvider)).put(VitalSignsHistoryViewModel.class, ((Provider) vitalSignsHistoryViewModelProvider)).put(VitalSignsViewModel.class, ((Provider) vitalSignsViewModelProvider)).put(VitalSignsWeightViewModel.class, ((Provider) vitalSignsWeightViewModelProvider)).put(VitalSignsPainViewModel.class, ((Provider) vitalSignsPainViewModelProvider)).put(VitalSignsProthrombinTimeViewModel.class, ((Provider) vitalSignsProthrombinTimeViewModelProvider)).put(VitalSignsPulseViewModel.class, ((Provider) vitalSignsPulseViewModelProvider)).put(VitalSignsEditScreenViewModel.class, ((Provider) vitalSignsEditScreenViewModelProvider)).put(VitalSignParametersViewModel.class, ((Provider) vitalSignParametersViewModelProvider)).put(VitalSignsSelectionsViewModel.class, ((Provider) vitalSignsSelectionsViewModelProvider)).put(VitalSignsKarnofskyViewModel.class, ((Provider) vitalSignsKarnofskyViewModelProvider)).put(VitalSignsPpsViewModel.class, ((Provider) vitalSignsPpsViewModelProvider)).put(VitalSignsFastViewModel.class, ((Provider) vitalSignsFastViewModelProvider)).put(VitalSignsTemperatureViewModel.class, ((Provider) vitalSignsTemperatureViewModelProvider)).put(VitalSignsGirthViewModel.class, ((Provider) vitalSignsGirthViewModelProvider)).put(VitalSignsBaseEditViewModelImpl.class, ((Provider) vitalSignsBaseEditViewModelImplProvider)).put(VitalSignsBloodPressureViewModel.class, ((Provider) vitalSignsBloodPressureViewModelProvider)).put(VitalSignsBloodSugarViewModel.class, ((Provider) vitalSignsBloodSugarViewModelProvider)).put(VitalSignsCircumferenceViewModel.class, ((Provider) vitalSignsCircumferenceViewModelProvider)).put(VitalSignsOxygenSatViewModel.class, ((Provider) vitalSignsOxygenSatViewModelProvider)).put(VitalSignsRespirationsViewModel.class, ((Provider) vitalSignsRespirationsViewModelProvider)).put(VitalSignsInrViewModel.class, ((Provider) vitalSignsInrViewModelProvider)).put(VitalSignsNyhaViewModel.class, ((Provider) vitalSignsNyhaViewModelProvider)).put(SupplyMainViewModel.class, ((Provider) supplyMainViewModelProvider)).put(SupplyTypeViewModel.class, ((Provider) supplyTypeViewModelProvider)).put(MedKitsViewModel.class, ((Provider) medKitsViewModelProvider)).put(MedicationDetailsViewModel.class, ((Provider) medicationDetailsViewModelProvider)).put(ViewModelMedSetup.class, ((Provider) viewModelMedSetupProvider)).put(OktaComponentViewModel.class, ((Provider) oktaComponentViewModelProvider)).put(NoInternetIdpErrorViewModel.class, ((Provider) noInternetIdpErrorViewModelProvider)).put(PinViewModel.class, ((Provider) pinViewModelProvider)).put(ProfileManagementViewModel.class, ((Provider) profileManagementViewModelProvider)).put(WorkerProfilesViewModel.class, ((Provider) workerProfilesViewModelProvider)).build();
    }

    private ViewModelFactory viewModelFactory() {
      // A new map and a new factory are built on every call. Every factory shares the same
      // provider fields, so instance reuse is governed by those providers, not by the factory.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private VitalSignsSelectionsViewModel vitalSignsSelectionsViewModel() {
      // The IO dispatcher comes from a static factory call that takes no module instance.
      return new VitalSignsSelectionsViewModel(PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppModule), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    private SupplyRequisitionModel supplyRequisitionModel() {
      // Alias for pCAppModule, used for the factory call and for PC state.
      PCAppModule pCAppModule2 = pCAppModule;
      return PCAppModule_ProvideSupplyModelFactory.provideSupplyModel(pCAppModule2, PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule2), PCAppModule_BindSupplyRepositoryFactory.bindSupplyRepository(pCAppModule));
    }

    private SupplyMainViewModel supplyMainViewModel() {
      // PC state and the supply repository are requested here and again inside
      // supplyRequisitionModel(). The view model and its requisition model therefore each receive
      // whatever those module methods return on separate calls.
      return new SupplyMainViewModel(PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule), PCAppModule_BindSupplyRepositoryFactory.bindSupplyRepository(pCAppModule), supplyRequisitionModel());
    }

    private MedKitsDataSource medKitsDataSource() {
      return MedKitsMainModule_GetMedKitRepoFactory.getMedKitRepo(medKitsMainModule, PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule));
    }

    private PatientMedKitsRepository patientMedKitsRepository() {
      // The data source is built first because the repository factory takes it as an argument
      // alongside the application and PC state.
      return MedKitsMainModule_BindPatientMedKitsRepositoryFactory.bindPatientMedKitsRepository(medKitsMainModule, medKitsDataSource(), PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule), PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule));
    }

    private MedKitModel medKitModel() {
      return new MedKitModel(patientMedKitsRepository(), PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule));
    }

    private MedKitsViewModel medKitsViewModel() {
      // Each call builds a new chain of data source, repository and model.
      return new MedKitsViewModel(medKitModel());
    }

    private LoginIdpModel loginIdpModel() {
      // ProfileDataProvider, TokenDecoder and ProfileDataWriter are created with new on every
      // call, so no two login models ever share them.
      return new LoginIdpModel(WebServicesModule_ProvideTokenDataSourceServiceFactory.provideTokenDataSourceService(webServicesModule), new ProfileDataProvider(), PCAppModule_ConnectivityCheckerProviderFactory.connectivityCheckerProvider(pCAppModule), new TokenDecoder(), new ProfileDataWriter());
    }

    private GetPinUseCase getPinUseCase() {
      // Settings are resolved immediately with get(), but the session provider itself is passed
      // on, so the use case obtains the session later, each time it asks for it. Both fields must
      // be assigned before this method is called, or it throws a NullPointerException.
      return new GetPinUseCase(PCAppModule_ProvideCoroutinesIODispatcherFactory.provideCoroutinesIODispatcher(pCAppModule), provideApplicationSettingsProvider.get(), providePCFalconSessionProvider);
    }

    private VitalSignsEditScreenViewModel vitalSignsEditScreenViewModel() {
      // The instance from newInstance has only its constructor argument set. It goes through
      // injectVitalSignsEditScreenViewModel before being returned, so callers never get the bare
      // constructed object.
      return injectVitalSignsEditScreenViewModel(VitalSignsEditScreenViewModel_Factory.newInstance(PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppModule)));
    }

    private FrequencyBasedPlottingService frequencyBasedPlottingService() {
      // Builds on a fresh okHttpClient() call each time.
      return WebServicesModule_ProvideSmartPlottingServiceFactory.provideSmartPlottingService(webServicesModule, okHttpClient(), PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule));
    }

    private SchedulingService schedulingService() {
      // The token data source is requested here independently of any request made inside
      // idpService(). The plotting service also brings a newly requested OkHttpClient with it.
      return BusinessServicesModule_ProvideSchedulingServiceFactory.provideSchedulingService(businessServicesModule, frequencyBasedPlottingService(), idpService(), WebServicesModule_ProvideTokenDataSourceServiceFactory.provideTokenDataSourceService(webServicesModule), PCAppModule_ProvideSystemAPIFactory.provideSystemAPI(pCAppModule));
    }

    private FrequencyStringEditing.Options options() {
      // Frequency options are read through the application database, so the editor below depends
      // on it being available.
      return DbModule_ProvideSmartPlottingFrequencyOptionsFactory.provideSmartPlottingFrequencyOptions(dbModule, PCAppModule_ProvideDatabaseFactory.provideDatabase(pCAppModule));
    }

    private FrequencyStringEditing.Editor editor() {
      // This reads PC state through PCStateModule, while the supply, med kit and outcome paths
      // read it through PCAppModule. The two are separate module instances, so a change to one
      // provider does not reach callers of the other.
      return ClientCalendarDaggerModule_ProvideSmartPlottingFrequencyStringEditorFactory.provideSmartPlottingFrequencyStringEditor(clientCalendarDaggerModule, PCStateModule_ProvidePCStateFactory.providePCState(pCStateModule), options(), PCStateModule_ProvideCurrentVisitFactory.provideCurrentVisit(pCStateModule), PCStateModule_ProvideCurrentEpisodeFactory.provideCurrentEpisode(pCStateModule), PCStateModule_ProvideNewOrderEngineFactory.provideNewOrderEngine(pCStateModule));
    }

    private PatientOutcomesRepository patientOutcomesRepository() {
      PCAppModule pCAppModule2 = pCAppModule;
      // The local alias and pCAppModule are the same object. Both the state and the database come
      // from it.
      return PCAppModule_ProvidePatientOutcomesRepositoryFactory.providePatientOutcomesRepository(pCAppModule2, PCAppModule_ProvidePCStateFactory.providePCState(pCAppModule2), PCAppModule_ProvideDatabaseFactory.provideDatabase(pCAppModule));
    }

    private PatientOutcomesModel patientOutcomesModel() {
      return PCAppModule_ProvidePatientOutcomesModelFactory.providePatientOutcomesModel(pCAppModule, patientOutcomesRepository());
    }
  }
}
