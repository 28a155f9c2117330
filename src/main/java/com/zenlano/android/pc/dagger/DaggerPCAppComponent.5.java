package com.zenlano.android.pc.dagger;

import android.content.Context;

import com.zenlano.android.communications.IFalconSession;
import com.zenlano.android.communications.backups.BackupService;
import com.zenlano.android.communications.dagger.NetworkServiceModule;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideOkHttpClientFactory;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory;
import com.zenlano.android.communications.dagger.NetworkSubComponent;
import com.zenlano.android.communications.dagger.WebServicesModule;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideBackupServiceFactory;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideIdpServiceFactory;
import com.zenlano.android.communications.dagger.WebServicesModule_ProvideTokenDataSourceServiceFactory;
import com.zenlano.android.communications.token.IdpService;
import com.zenlano.android.core.android.password.PasswordGenerator;
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities;
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities_Factory;
import com.zenlano.android.core.android.password.PasswordGenerator_Factory;
import com.zenlano.android.pc.datasource.MedSetupDataSource;
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.PCApplication_MembersInjector;
import com.zenlano.android.pc2_ui.dagger.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule;
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentViewModel;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentViewModel_Factory;
import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase;
import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase_Factory;
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase;
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase;
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase_Factory;
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver;
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver_Factory;
import com.zenlano.android.pc2_ui.viewmodels.idp.NoInternetIdpErrorViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.NoInternetIdpErrorViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel;
import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel_Factory;
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup;
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup_Factory;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel_MembersInjector;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.SettingsDataSource;
import com.zenlano.pc.business.BusinessServicesModule;
import com.zenlano.pc.business.BusinessServicesModule_ProvidePCFalconSessionFactory;
import com.zenlano.pc.business.PCDatabaseFunctions;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PCStateModule;
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;
import com.zenlano.pc.business.loginidp.model.LoginIdpModel;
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
import com.zenlano.pc.business.usecase.idp.GetPinUseCase;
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
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule;
import com.zenlano.pc.interfaces.IPCApplication;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import lib.core.crypto.TokenDecoder_Factory;
import lib.core.crypto.provider.MasterKeyProvider_Factory;

import okhttp3.OkHttpClient;

/**
 * Entry point holding the component implementation. It connects the modules to the types the
 * application requests.
 */
public final class DaggerPCAppComponent {

  /**
   * Single implementation of PCAppComponent. Its provider fields are assigned during
   * initialization and then reused for every later resolution.
   */
  private static final class PCAppComponentImpl implements PCAppComponent {
    private final WebServicesModule webServicesModule;

    private final PCAppModule pCAppModule;

    /**
     * Self reference that is passed to nested components and factories. It lets them reach this
     * component's modules and providers without an outer instance.
     */
    private final PCAppComponentImpl pCAppComponentImpl = this;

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

    private Provider<OktaComponentViewModel> oktaComponentViewModelProvider;

    private Provider<NoInternetIdpErrorViewModel> noInternetIdpErrorViewModelProvider;

    private Provider<GetMedsActiveForSetupUseCase> getMedsActiveForSetupUseCaseProvider;

    private Provider<ISettings> provideApplicationSettingsProvider;

    private Provider<IFalconSession> providePCFalconSessionProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<GetPinUseCase> getPinUseCaseProvider;

    private Provider<PutPinUseCase> putPinUseCaseProvider;

    private Provider<ISystemAPI> provideSystemAPIProvider;

    private Provider<IPCApplication> provideIPCApplicationProvider;

    private Provider<ITokenDataSource> provideTokenDataSourceServiceProvider;

    private Provider<PinViewModel> pinViewModelProvider;

    private Provider<ProfileManagementViewModel> profileManagementViewModelProvider;

    private Provider<WorkerProfilesViewModel> workerProfilesViewModelProvider;

    private Provider<CoroutineDispatcher> provideCoroutinesIODispatcherProvider;

    private Provider<PCState> providePCStateProvider;

    private Provider<IDatabase> provideDatabaseProvider;

    private Provider<MarkTaskCompletedUseCase> markTaskCompletedUseCaseProvider;

    private Provider<MedSetupMapper> medSetupMapperProvider;

    private Provider<MedSetupDataSource> medSetupDataSourceProvider;

    private Provider<SaveMedicationSetupUseCase> saveMedicationSetupUseCaseProvider;

    private Provider<ViewModelMedSetup> viewModelMedSetupProvider;

    private Provider<IApplication> provideGenericApplicationProvider;

    private Provider<ConnectivityCheckerProvider> connectivityCheckerProvider;

    private Provider<InternetConnectionObserver> internetConnectionObserverProvider;

    private Provider<LoginIdpModel> loginIdpModelProvider;

    private Provider<ProfileManagementModel> profileManagementModelProvider;

    private Provider<ValidatePinUseCase> validatePinUseCaseProvider;

    /**
     * Wires every provider field from the module arguments. Order matters: each create call
     * captures the provider references it is given at that moment, so a provider must be assigned
     * before any line that passes it on. Moving a line above its inputs hands the factory a null
     * reference that only fails later, on the first get().
     */
    private void initialize2(final BusinessServicesModule businessServicesModuleParam,
        final ClientCalendarDaggerModule clientCalendarDaggerModuleParam,
        final DbModule dbModuleParam, final NetworkServiceModule networkServiceModuleParam,
        final PCAppModule pCAppModuleParam, final VitalSignsModule vitalSignsModuleParam,
        final MedKitsMainModule medKitsMainModuleParam, final PCStateModule pCStateModuleParam,
        final WebServicesModule webServicesModuleParam, final PCApplication pcApplicationParam) {
      this.saveMedicationSetupUseCaseProvider = SaveMedicationSetupUseCase_Factory.create(medSetupDataSourceProvider, medSetupMapperProvider);
      this.markTaskCompletedUseCaseProvider = MarkTaskCompletedUseCase_Factory.create(provideDatabaseProvider, providePCStateProvider);
      this.viewModelMedSetupProvider = ViewModelMedSetup_Factory.create(getMedsActiveForSetupUseCaseProvider, saveMedicationSetupUseCaseProvider, markTaskCompletedUseCaseProvider);
      // Not cached. Each get() calls the module again, so whether consumers share a token data
      // source depends on the module, not on this wiring.
      this.provideTokenDataSourceServiceProvider = WebServicesModule_ProvideTokenDataSourceServiceFactory.create(webServicesModuleParam);
      this.connectivityCheckerProvider = PCAppModule_ConnectivityCheckerProviderFactory.create(pCAppModuleParam);
      // The inline create() calls produce unwrapped providers, so a new ProfileDataProvider,
      // TokenDecoder and ProfileDataWriter is built for each LoginIdpModel. The same holds for the
      // other inline ProfileDataProvider_Factory.create() calls below.
      this.loginIdpModelProvider = LoginIdpModel_Factory.create(provideTokenDataSourceServiceProvider, ProfileDataProvider_Factory.create(), connectivityCheckerProvider, TokenDecoder_Factory.create(), ProfileDataWriter_Factory.create());
      this.provideCoroutinesIODispatcherProvider = PCAppModule_ProvideCoroutinesIODispatcherFactory.create(pCAppModuleParam);
      // Wrapped in DoubleCheck, so the first get() builds the settings and every later get()
      // returns that same instance for the life of this component. GetPinUseCase, PutPinUseCase
      // and PasswordPolicy all share it. Removing the wrapper gives each consumer its own copy.
      this.provideApplicationSettingsProvider = DoubleCheck.provider(PCAppModule_ProvideApplicationSettingsFactory.create(pCAppModuleParam));
      this.providePCFalconSessionProvider = BusinessServicesModule_ProvidePCFalconSessionFactory.create(businessServicesModuleParam);
      this.getPinUseCaseProvider = GetPinUseCase_Factory.create(provideCoroutinesIODispatcherProvider, provideApplicationSettingsProvider, providePCFalconSessionProvider);
      this.provideApplicationContextProvider = PCAppModule_ProvideApplicationContextFactory.create(pCAppModuleParam);
      this.putPinUseCaseProvider = PutPinUseCase_Factory.create(provideApplicationSettingsProvider, providePCFalconSessionProvider, provideApplicationContextProvider, provideCoroutinesIODispatcherProvider);
      this.provideSystemAPIProvider = PCAppModule_ProvideSystemAPIFactory.create(pCAppModuleParam);
      // Cached like the settings at 210. LoginUseCase and ConvertUserUseCase therefore see the
      // same IPCApplication on every resolution.
      this.provideIPCApplicationProvider = DoubleCheck.provider(PCAppModule_ProvideIPCApplicationFactory.create(pCAppModuleParam));
      this.passwordGeneratorUtilitiesProvider = PasswordGeneratorUtilities_Factory.create(MasterKeyProvider_Factory.create(), provideApplicationContextProvider);
      // Built on the utilities from 217, which must be assigned first. Login, user conversion, PIN
      // change and PIN validation all draw from this provider.
      this.passwordGeneratorProvider = PasswordGenerator_Factory.create(passwordGeneratorUtilitiesProvider);
      this.provideSettingsDataSourceProvider = PCAppModule_ProvideSettingsDataSourceFactory.create(pCAppModuleParam);
      this.loginUseCaseProvider = LoginUseCase_Factory.create(provideCoroutinesIODispatcherProvider, provideSystemAPIProvider, provideIPCApplicationProvider, passwordGeneratorProvider, provideSettingsDataSourceProvider, connectivityCheckerProvider);
      this.convertUserUseCaseProvider = ConvertUserUseCase_Factory.create(provideCoroutinesIODispatcherProvider, provideSystemAPIProvider, passwordGeneratorProvider, provideIPCApplicationProvider, provideSettingsDataSourceProvider);
      this.changeAgentPinUseCaseProvider = ChangeAgentPinUseCase_Factory.create(provideGenericApplicationProvider, putPinUseCaseProvider, getPinUseCaseProvider, passwordGeneratorProvider, provideCoroutinesIODispatcherProvider);
      this.visitRecoveryHelperProvider = PCAppModule_VisitRecoveryHelperFactory.create(pCAppModuleParam);
      this.visitRecoveryNeededUseCaseProvider = VisitRecoveryNeededUseCase_Factory.create(provideCoroutinesIODispatcherProvider, visitRecoveryHelperProvider);
      this.recoverVisitUseCaseProvider = RecoverVisitUseCase_Factory.create(provideCoroutinesIODispatcherProvider, visitRecoveryHelperProvider);
      this.passwordPolicyProvider = PasswordPolicy_Factory.create(provideApplicationSettingsProvider);
      this.checkDatabaseStatusUseCaseProvider = CheckDatabaseStatusUseCase_Factory.create(provideGenericApplicationProvider);
      this.storagePropertiesProvider = PCAppModule_StoragePropertiesFactory.create(pCAppModuleParam);
      this.databaseFunctionsProvider = PCAppModule_DatabaseFunctionsFactory.create(pCAppModuleParam);
      this.switchUserUseCaseProvider = SwitchUserUseCase_Factory.create(provideCoroutinesIODispatcherProvider, ProfileDataProvider_Factory.create(), provideSettingsDataSourceProvider, storagePropertiesProvider, provideGenericApplicationProvider, databaseFunctionsProvider);
      // The main dispatcher comes from a static factory rather than a module argument, so it is
      // not affected by the modules passed in here.
      this.oktaComponentViewModelProvider = OktaComponentViewModel_Factory.create(loginIdpModelProvider, PinValidator_Factory.create(), getPinUseCaseProvider, putPinUseCaseProvider, loginUseCaseProvider, convertUserUseCaseProvider, changeAgentPinUseCaseProvider, visitRecoveryNeededUseCaseProvider, recoverVisitUseCaseProvider, passwordPolicyProvider, checkDatabaseStatusUseCaseProvider, switchUserUseCaseProvider, provideSettingsDataSourceProvider, provideGenericApplicationProvider, DispatcherModule_ProvidesMainDispatcherFactory.create());
      this.internetConnectionObserverProvider = InternetConnectionObserver_Factory.create(connectivityCheckerProvider, provideCoroutinesIODispatcherProvider);
      this.noInternetIdpErrorViewModelProvider = NoInternetIdpErrorViewModel_Factory.create(internetConnectionObserverProvider, connectivityCheckerProvider, DispatcherModule_ProvidesMainDispatcherFactory.create());
      // Not wrapped in DoubleCheck, so each get() builds a new ProfileManagementModel. The
      // consumers at 235, 237 and 238 do not share state through it.
      this.profileManagementModelProvider = ProfileManagementModel_Factory.create(ProfileDataProvider_Factory.create());
      this.validatePinUseCaseProvider = ValidatePinUseCase_Factory.create(passwordGeneratorProvider, profileManagementModelProvider, provideGenericApplicationProvider, passwordPolicyProvider, provideCoroutinesIODispatcherProvider);
      this.pinViewModelProvider = PinViewModel_Factory.create(passwordPolicyProvider, validatePinUseCaseProvider, loginUseCaseProvider, ProfileDataProvider_Factory.create(), internetConnectionObserverProvider, DispatcherModule_ProvidesMainDispatcherFactory.create());
      // The only view model wrapped in DoubleCheck, so every holder of this provider gets one
      // shared ProfileManagementViewModel. The model it receives is not wrapped, so the view model
      // built at 238 gets a different ProfileManagementModel instance from this one.
      this.profileManagementViewModelProvider = DoubleCheck.provider(ProfileManagementViewModel_Factory.create(profileManagementModelProvider, DispatcherModule_ProvidesMainDispatcherFactory.create()));
      this.workerProfilesViewModelProvider = WorkerProfilesViewModel_Factory.create(profileManagementModelProvider, connectivityCheckerProvider, switchUserUseCaseProvider, provideSettingsDataSourceProvider, ProfileDataProvider_Factory.create(), DispatcherModule_ProvidesMainDispatcherFactory.create());
    }

    @Override
    public void inject(PCApplication app) {
      injectPCApplication(app);
    }

    @Override
    public NetworkSubComponent.Factory networkSubComponent() {
      // Returns a new factory on each call. Each factory is bound to this component, so
      // subcomponents built from it read this component's modules.
      return new NetworkSubComponentFactory(pCAppComponentImpl);
    }

    @Override
    public BackupService backupService() {
      // Calls the module methods directly on each invocation. No provider or cache sits in
      // between, so every call repeats the work of both module methods.
      return WebServicesModule_ProvideBackupServiceFactory.provideBackupService(webServicesModule, PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule));
    }

    @Override
    public IdpService idpService() {
      // Builds its own OkHttpClient and its own token data source on every call. These are
      // separate from the instance returned by tokenDataSource() and from the one injected through
      // the provider at 206.
      return WebServicesModule_ProvideIdpServiceFactory.provideIdpService(webServicesModule, okHttpClient(), PCAppModule_ProvideGenericApplicationFactory.provideGenericApplication(pCAppModule), WebServicesModule_ProvideTokenDataSourceServiceFactory.provideTokenDataSourceService(webServicesModule));
    }

    @Override
    public ITokenDataSource tokenDataSource() {
      // Not cached here. Two calls return the same object only if the module itself returns one.
      return WebServicesModule_ProvideTokenDataSourceServiceFactory.provideTokenDataSourceService(webServicesModule);
    }

    private PCApplication injectPCApplication(PCApplication instance) {
      // Fills the application's dispatching injector. Android injection through the application
      // only works after inject(PCApplication) has run.
      PCApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private VitalSignsEditScreenViewModel injectVitalSignsEditScreenViewModel(
        VitalSignsEditScreenViewModel instance) {
      // Field injection: the view model receives its BMI model after construction, so the model is
      // not yet set while its constructor runs.
      VitalSignsEditScreenViewModel_MembersInjector.injectBmiModel(instance, bMIModel());
      return instance;
    }
  }

  /**
   * Subcomponent that holds no modules of its own. It reaches the network module through the
   * parent component reference.
   */
  private static final class NetworkSubComponentImpl implements NetworkSubComponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final NetworkSubComponentImpl networkSubComponentImpl = this;

    private NetworkSubComponentImpl(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private OkHttpClient okHttpClient() {
      // Creates a new logging interceptor and a new client on every call. Nothing is reused
      // between calls.
      return NetworkServiceModule_ProvideOkHttpClientFactory.provideOkHttpClient(pCAppComponentImpl.networkServiceModule, NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory.provideOkHttpLoggingInterceptor(pCAppComponentImpl.networkServiceModule));
    }
  }
}
