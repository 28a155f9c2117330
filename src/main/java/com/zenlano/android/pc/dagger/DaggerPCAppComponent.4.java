package com.zenlano.android.pc.dagger;
import com.zenlano.android.communications.dagger.NetworkServiceModule;
import com.zenlano.android.communications.dagger.WebServicesModule;
import com.zenlano.android.pc.datasource.MedKitsDataSource;
import com.zenlano.android.pc.datasource.MedSetupDataSource;
import com.zenlano.android.pc.datasource.MedSetupDataSource_Factory;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc2_data.repository.PatientMedKitsRepository;
import com.zenlano.android.pc2_data.repository.VitalSignsRepository;
import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository;
import com.zenlano.android.pc2_ui.dagger.DispatcherModule_ProvidesIoDispatcherFactory;
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule_ContributePlottingActivity;
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeDashboardLauncher;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeLoginIdpActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeLoginIdpPinActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeNoInternetIdpErrorActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeOktaComponentActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule_BindPatientMedKitsRepositoryFactory;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule_GetMedKitRepoFactory;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMVVMActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedKitsActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedKitsFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupDocFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeStepperMedicationsFragment;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeInitialScreenFragment;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeProfileManagementActivity;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeWorkerProfilesScreenFragment;
import com.zenlano.android.pc2_ui.dagger.SupplyFilterActivityModule_ContributeSupplyFilterActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeSupplyActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeSupplyTypeActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignParametersActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsHistoryActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsListActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeSupplyMainFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeSupplyTypeFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitaSignsLengthFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalParametersFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignListFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsArmFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsCalfFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsFastFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsGirthFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsHeadFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsHeightFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsInrFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsInstepFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPainFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsThighFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule_ProvideBMIHelperFactory;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesActivity;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesFragment;
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper;
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper_Factory;
import com.zenlano.android.pc2_ui.model.medications.MedKitModel;
import com.zenlano.android.pc2_ui.model.medications.MedKitModel_Factory;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinModule_ContributePinFragment;
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase;
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase_Factory;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyRequisitionModel;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignParametersViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodSugarViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsCircumferenceViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel_Factory;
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
import com.zenlano.pc.business.BusinessServicesModule;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PCStateModule;
import com.zenlano.pc.business.SupplyHelper;
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds the app-level dependency graph; the graph itself lives in the nested PCAppComponentImpl.
 */
public final class DaggerPCAppComponent {
  /**
   * Every provider field is assigned once, in initialize, and read afterwards by the subcomponent
   * factories and view model bindings. A field read before initialize has run is still null.
   */
  private static final class PCAppComponentImpl implements PCAppComponent {
    /**
     * Shared input of both supply view models (see supplyMainViewModelProvider and
     * supplyTypeViewModelProvider). It is not wrapped in DoubleCheck, so each get() asks
     * PCAppModule again. Whether the two view models see one SupplyRequisitionModel depends on
     * what the module returns.
     */
    private Provider<SupplyRequisitionModel> provideSupplyModelProvider;

    private Provider<IDatabase> provideDatabaseProvider;

    private Provider<IApplication> provideGenericApplicationProvider;

    /**
     * The only binding in this graph held through DoubleCheck (see initialize). Every consumer
     * therefore gets the same IMVPViewFactory for the life of this component.
     */
    private Provider<IMVPViewFactory> provideMVPViewFactoryProvider;

    /**
     * Read by the supply chain, the med kits chain and the med setup chain. It is unscoped here,
     * so each get() calls the module's provide method again.
     */
    private Provider<PCState> providePCStateProvider;

    private Provider<SuppliesRepository> bindSupplyRepositoryProvider;

    private Provider<SupplyHelper> bindSupplyHelperProvider;

    /**
     * Input of bindPatientMedKitsRepositoryProvider only, so it must be assigned before that
     * field.
     */
    private Provider<MedKitsDataSource> getMedKitRepoProvider;

    private Provider<MedSetupDataSource> medSetupDataSourceProvider;

    private Provider<MedSetupMapper> medSetupMapperProvider;

    /**
     * Built from the med kit data source, the generic application and PCState. All three providers
     * must already be set when this one is created.
     */
    private Provider<PatientMedKitsRepository> bindPatientMedKitsRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() builds a new MedKitModel. MedKitsViewModel and
     * MedicationDetailsViewModel therefore do not share one model instance through this provider.
     */
    private Provider<MedKitModel> medKitModelProvider;

    /**
     * Depends on bindVitalSignsRepositoryProvider. Feeds the height, weight, summary and
     * edit-screen view models.
     */
    private Provider<BMIModel> provideBMIHelperProvider;

    private Provider<VitalSignsRepository> bindVitalSignsRepositoryProvider;

    private Provider<GetMedsActiveForSetupUseCase> getMedsActiveForSetupUseCaseProvider;

    private Provider<MedKitsViewModel> medKitsViewModelProvider;

    private Provider<MedicationDetailsViewModel> medicationDetailsViewModelProvider;

    /**
     * Each subcomponent factory field below is set in initialize to an anonymous Provider. That
     * Provider builds a new factory on every get() instead of caching one.
     */
    private Provider<FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.Factory> plottingActivitySubcomponentFactoryProvider;

    private Provider<FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.Factory> frequencyStringActivitySubcomponentFactoryProvider;

    private Provider<PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory> patientOutcomesActivitySubcomponentFactoryProvider;

    private Provider<PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory> patientOutcomesFragmentSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory> medKitsActivitySubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory> medKitsFragmentSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory> mVVMActivitySubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory> medSetupFragmentSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory> fragmentMedSetupDocSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory> medicationDetailsFragmentSubcomponentFactoryProvider;

    private Provider<LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory> legacyViewHolderActivitySubcomponentFactoryProvider;

    private Provider<LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory> pCStartupSubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory> loginIdpActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory> oktaComponentActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory> idpPinActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory> noInternetIdpErrorActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory> dashboardLauncherSubcomponentFactoryProvider;

    private Provider<PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory> pinFragmentSubcomponentFactoryProvider;

    private Provider<ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory> profileManagementActivitySubcomponentFactoryProvider;

    private Provider<ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory> initialScreenFragmentSubcomponentFactoryProvider;

    // Wires the subcomponent factories and the view model providers.
    private void initialize(final BusinessServicesModule businessServicesModuleParam, final ClientCalendarDaggerModule clientCalendarDaggerModuleParam, final DbModule dbModuleParam, final NetworkServiceModule networkServiceModuleParam, final PCAppModule pCAppModuleParam, final VitalSignsModule vitalSignsModuleParam, final MedKitsMainModule medKitsMainModuleParam, final PCStateModule pCStateModuleParam, final WebServicesModule webServicesModuleParam, final PCApplication pCApplicationParam) {
      // The Provider body runs only when get() is called, not during initialize.
      // pCAppComponentImpl is read at that moment, so these factory providers can be assigned
      // before the bindings further down. A call to get() during initialize would hand the factory
      // a graph whose later fields are still null.
      vitalSignsListActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.Factory get() {
          // A fresh factory per get(). Callers that need one factory object across requests must
          // keep the returned instance themselves.
          return new VitalSignsListActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsHistoryActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.Factory get() {
          return new VitalSignsHistoryActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsEditScreenActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.Factory get() {
          return new VitalSignsEditScreenActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsSelectionsActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.Factory get() {
          return new VitalSignsSelectionsActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignParametersActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent.Factory get() {
          return new VitalSignParametersActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      supplyMainActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.Factory get() {
          return new SupplyMainActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      supplyTypeActivitySubcomponentFactoryProvider = new Provider<VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.Factory>() {
        @Override
        public VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.Factory get() {
          return new SupplyTypeActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Fragment-level subcomponent factories follow the same pattern as the activity ones above:
      // a new factory per get(), built on the same component instance.
      vitalSignListFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent.Factory get() {
          return new VitalSignListFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsHeightFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.Factory get() {
          return new VitalSignsHeightFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsTemperatureFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.Factory get() {
          return new VitalSignsTemperatureFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsWeightFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.Factory get() {
          return new VitalSignsWeightFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsProthrombinTimeFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.Factory get() {
          return new VitalSignsProthrombinTimeFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsPulseFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.Factory get() {
          return new VitalSignsPulseFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitaSignsLengthFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent.Factory get() {
          return new VitaSignsLengthFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalParametersFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent.Factory get() {
          return new VitalParametersFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsKarnofskyFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.Factory get() {
          return new VitalSignsKarnofskyFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsPpsFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.Factory get() {
          return new VitalSignsPpsFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsInrFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.Factory get() {
          return new VitalSignsInrFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsNyhaCardFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.Factory get() {
          return new VitalSignsNyhaCardFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsFastFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent.Factory get() {
          return new VitalSignsFastFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsO2SatFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent.Factory get() {
          return new VitalSignsO2SatFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The circumference factories for instep, ankle, arm, calf and thigh, plus the head one
      // below, are separate bindings. Each key resolves to its own factory.
      vitalSignsCircumferenceInstepEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceInstepEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsCircumferenceAnkleEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceAnkleEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsCircumferenceArmEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceArmEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsCircumferenceCalfEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceCalfEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsCircumferenceThighEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent.Factory get() {
          return new VitalSignsCircumferenceThighEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsHeadCircumferenceEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent.Factory get() {
          return new VitalSignsHeadCircumferenceEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsBloodPressureFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent.Factory get() {
          return new VitalSignsBloodPressureFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsBloodSugarEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent.Factory get() {
          return new VitalSignsBloodSugarEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsGirthEditFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent.Factory get() {
          return new VitalSignsGirthEditFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsPainFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent.Factory get() {
          return new VitalSignsPainFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      vitalSignsRespirationsFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent.Factory get() {
          return new VitalSignsRespirationsFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      supplyFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent.Factory get() {
          return new SupplyFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      supplyTypeFragmentSubcomponentFactoryProvider = new Provider<VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent.Factory>() {
        @Override
        public VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent.Factory get() {
          return new SupplyTypeFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The plotting and frequency-string activities get their factories through the same lazy
      // Provider pattern as the vital signs screens.
      plottingActivitySubcomponentFactoryProvider = new Provider<FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.Factory>() {
        @Override
        public FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.Factory get() {
          return new PlottingActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      frequencyStringActivitySubcomponentFactoryProvider = new Provider<FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.Factory>() {
        @Override
        public FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.Factory get() {
          return new FrequencyStringActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      supplyFilterActivitySubcomponentFactoryProvider = new Provider<SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent.Factory>() {
        @Override
        public SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent.Factory get() {
          return new SupplyFilterActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      patientOutcomesActivitySubcomponentFactoryProvider = new Provider<PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory>() {
        @Override
        public PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory get() {
          return new PatientOutcomesActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      patientOutcomesFragmentSubcomponentFactoryProvider = new Provider<PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory>() {
        @Override
        public PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory get() {
          return new PatientOutcomesFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Med kits activity and fragment factories. The view models these screens inject are wired
      // at the end of initialize, through medKitModelProvider.
      medKitsActivitySubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory get() {
          return new MedKitsActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      medKitsFragmentSubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory get() {
          return new MedKitsFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      mVVMActivitySubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory get() {
          return new MVVMActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      medSetupFragmentSubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory get() {
          return new MedSetupFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      fragmentMedSetupDocSubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory get() {
          return new FragmentMedSetupDocSubcomponentFactory(pCAppComponentImpl);
        }
      };
      medicationDetailsFragmentSubcomponentFactoryProvider = new Provider<MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory>() {
        @Override
        public MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory get() {
          return new MedicationDetailsFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Timeout login, legacy view holder and startup factories are assigned the same way as the
      // rest. None of them is built until get() is called.
      timeoutLoginActivitySubcomponentFactoryProvider = new Provider<LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.Factory>() {
        @Override
        public LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.Factory get() {
          return new TimeoutLoginActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      legacyViewHolderActivitySubcomponentFactoryProvider = new Provider<LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory>() {
        @Override
        public LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory get() {
          return new LegacyViewHolderActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      pCStartupSubcomponentFactoryProvider = new Provider<LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory>() {
        @Override
        public LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory get() {
          return new PCStartupSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // The identity-provider login screens each get their own factory binding, in the same lazy
      // form.
      loginIdpActivitySubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory get() {
          return new LoginIdpActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      oktaComponentActivitySubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory get() {
          return new OktaComponentActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      idpPinActivitySubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory get() {
          return new IdpPinActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      noInternetIdpErrorActivitySubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory get() {
          return new NoInternetIdpErrorActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      dashboardLauncherSubcomponentFactoryProvider = new Provider<IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory>() {
        @Override
        public IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory get() {
          return new DashboardLauncherSubcomponentFactory(pCAppComponentImpl);
        }
      };
      pinFragmentSubcomponentFactoryProvider = new Provider<PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory>() {
        @Override
        public PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory get() {
          return new PinFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // Profile management activity and its two fragments. Each key has its own factory provider.
      profileManagementActivitySubcomponentFactoryProvider = new Provider<ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory>() {
        @Override
        public ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory get() {
          return new ProfileManagementActivitySubcomponentFactory(pCAppComponentImpl);
        }
      };
      workerProfilesScreenFragmentSubcomponentFactoryProvider = new Provider<ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.Factory>() {
        @Override
        public ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.Factory get() {
          return new WorkerProfilesScreenFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      initialScreenFragmentSubcomponentFactoryProvider = new Provider<ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory>() {
        @Override
        public ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory get() {
          return new InitialScreenFragmentSubcomponentFactory(pCAppComponentImpl);
        }
      };
      // DoubleCheck memoizes the first get() under a lock, so PCAppModule builds the view factory
      // at most once per component, even with concurrent callers. Without the wrapper, each
      // request would call the module again and consumers would no longer share one instance.
      provideMVPViewFactoryProvider = DoubleCheck.provider(PCAppModule_ProvideMVPViewFactoryFactory.create(pCAppModuleParam));
      // The create calls below capture the provider object they are passed, not the field. This
      // line must therefore run before any binding that takes bindVitalSignsRepositoryProvider. If
      // it were moved later, those bindings would hold null and fail on their first get().
      bindVitalSignsRepositoryProvider = PCAppModule_BindVitalSignsRepositoryFactory.create(pCAppModuleParam);
      // Needs the repository provider from the line above. Must itself precede the height,
      // summary, weight and edit-screen view model bindings, which take it as input.
      provideBMIHelperProvider = VitalSignsModule_ProvideBMIHelperFactory.create(vitalSignsModuleParam, bindVitalSignsRepositoryProvider);
      // Argument order follows the view model's constructor: BMI helper first, then repository.
      // Because both are typed Provider parameters, a swap is rejected at compile time rather than
      // at run time.
      vitalSignsHeightViewModelProvider = VitalSignsHeightViewModel_Factory.create(provideBMIHelperProvider, bindVitalSignsRepositoryProvider);
      // The IO dispatcher binding takes no module instance. It is created inline here and again
      // for the parameters view model below.
      vitalSignsSelectionsViewModelProvider = VitalSignsSelectionsViewModel_Factory.create(bindVitalSignsRepositoryProvider, DispatcherModule_ProvidesIoDispatcherFactory.create());
      // Takes the selections view model provider, not a selections view model. Each history view
      // model that calls get() receives its own selections instance, since that binding is not
      // wrapped in DoubleCheck. Must follow the line above.
      vitalSignsHistoryViewModelProvider = VitalSignsHistoryViewModel_Factory.create(bindVitalSignsRepositoryProvider, vitalSignsSelectionsViewModelProvider);
      vitalSignsViewModelProvider = VitalSignsViewModel_Factory.create(provideBMIHelperProvider, bindVitalSignsRepositoryProvider);
      vitalSignsWeightViewModelProvider = VitalSignsWeightViewModel_Factory.create(provideBMIHelperProvider, bindVitalSignsRepositoryProvider);
      vitalSignsPainViewModelProvider = VitalSignsPainViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsProthrombinTimeViewModelProvider = VitalSignsProthrombinTimeViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsPulseViewModelProvider = VitalSignsPulseViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      // Argument order here is repository, then BMI helper, the reverse of the height and weight
      // bindings. It matches this view model's constructor and must not be aligned with the
      // others.
      vitalSignsEditScreenViewModelProvider = VitalSignsEditScreenViewModel_Factory.create(bindVitalSignsRepositoryProvider, provideBMIHelperProvider);
      // Must be set before the parameters view model binding on the next line, which captures it.
      provideVitalSignsParameterModelProvider = PCAppModule_ProvideVitalSignsParameterModelFactory.create(pCAppModuleParam);
      // Unlike the other vital sign view models, this one does not take the repository. It reads
      // from the parameter model and the IO dispatcher only.
      vitalSignParametersViewModelProvider = VitalSignParametersViewModel_Factory.create(provideVitalSignsParameterModelProvider, DispatcherModule_ProvidesIoDispatcherFactory.create());
      vitalSignsKarnofskyViewModelProvider = VitalSignsKarnofskyViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsPpsViewModelProvider = VitalSignsPpsViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsFastViewModelProvider = VitalSignsFastViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsTemperatureViewModelProvider = VitalSignsTemperatureViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsGirthViewModelProvider = VitalSignsGirthViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      // The base edit implementation is bound separately from the type-specific edit view models
      // below. All of them draw on the same repository provider.
      vitalSignsBaseEditViewModelImplProvider = VitalSignsBaseEditViewModelImpl_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsBloodPressureViewModelProvider = VitalSignsBloodPressureViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsBloodSugarViewModelProvider = VitalSignsBloodSugarViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsCircumferenceViewModelProvider = VitalSignsCircumferenceViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsOxygenSatViewModelProvider = VitalSignsOxygenSatViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsRespirationsViewModelProvider = VitalSignsRespirationsViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsInrViewModelProvider = VitalSignsInrViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      vitalSignsNyhaViewModelProvider = VitalSignsNyhaViewModel_Factory.create(bindVitalSignsRepositoryProvider);
      // Assigned only here, after the vital signs bindings, none of which take it. It must precede
      // every supply, med kits and med setup binding below that captures it.
      providePCStateProvider = PCAppModule_ProvidePCStateFactory.create(pCAppModuleParam);
      bindSupplyRepositoryProvider = PCAppModule_BindSupplyRepositoryFactory.create(pCAppModuleParam);
      // Needs both PCState and the supply repository, so it must follow the two lines above. Both
      // supply view models then capture this provider, which ties them to the same module call
      // rather than to one cached object.
      provideSupplyModelProvider = PCAppModule_ProvideSupplyModelFactory.create(pCAppModuleParam, providePCStateProvider, bindSupplyRepositoryProvider);
      // Must come after provideSupplyModelProvider. A reordering would pass null into the factory.
      supplyMainViewModelProvider = SupplyMainViewModel_Factory.create(providePCStateProvider, bindSupplyRepositoryProvider, provideSupplyModelProvider);
      // Used only by the supply type view model on the next line.
      bindSupplyHelperProvider = PCAppModule_BindSupplyHelperFactory.create(pCAppModuleParam);
      // Takes four providers, all assigned in the lines above. The helper is the one input the
      // main supply view model does not share.
      supplyTypeViewModelProvider = SupplyTypeViewModel_Factory.create(providePCStateProvider, bindSupplyRepositoryProvider, bindSupplyHelperProvider, provideSupplyModelProvider);
      // Must precede the med kit repository, the patient med kits repository and the med setup
      // data source, which all capture it.
      provideGenericApplicationProvider = PCAppModule_ProvideGenericApplicationFactory.create(pCAppModuleParam);
      // The med kit data source comes from MedKitsMainModule, with the generic application as its
      // only graph input.
      getMedKitRepoProvider = MedKitsMainModule_GetMedKitRepoFactory.create(medKitsMainModuleParam, provideGenericApplicationProvider);
      // Combines the data source above with the application and PCState. All three must already be
      // assigned for the captured providers to be non-null.
      bindPatientMedKitsRepositoryProvider = MedKitsMainModule_BindPatientMedKitsRepositoryFactory.create(medKitsMainModuleParam, getMedKitRepoProvider, provideGenericApplicationProvider, providePCStateProvider);
      // Both med kits view models below take this provider, so it must be assigned before them.
      medKitModelProvider = MedKitModel_Factory.create(bindPatientMedKitsRepositoryProvider, providePCStateProvider);
      medKitsViewModelProvider = MedKitsViewModel_Factory.create(medKitModelProvider);
      // Takes PCState directly in addition to the model. MedKitsViewModel, on the line above,
      // takes the model only.
      medicationDetailsViewModelProvider = MedicationDetailsViewModel_Factory.create(medKitModelProvider, providePCStateProvider);
      // First and only use is the med setup data source on the next line. It is not wrapped in
      // DoubleCheck, so each get() calls PCAppModule again.
      provideDatabaseProvider = PCAppModule_ProvideDatabaseFactory.create(pCAppModuleParam);
      // Needs the database and the generic application, both assigned earlier in this method.
      medSetupDataSourceProvider = MedSetupDataSource_Factory.create(provideDatabaseProvider, provideGenericApplicationProvider);
      // Depends only on PCState. It can sit anywhere after providePCStateProvider and before the
      // use case below.
      medSetupMapperProvider = MedSetupMapper_Factory.create(providePCStateProvider);
      // Last binding, because it captures the data source, PCState and mapper providers. Moving it
      // above any of their assignments would hand the factory a null provider.
      getMedsActiveForSetupUseCaseProvider = GetMedsActiveForSetupUseCase_Factory.create(medSetupDataSourceProvider, providePCStateProvider, medSetupMapperProvider);
    }

  }
}
