package com.zenlano.android.pc.dagger;

import com.zenlano.android.communications.ValetUpdateThread;
import com.zenlano.android.communications.ValetUpdateThread_MembersInjector;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideICDNApiFactory;
import com.zenlano.android.communications.dagger.NetworkServiceModule_ProvideRetrofitFactory;
import com.zenlano.android.communications.dagger.NetworkSubComponent;
import com.zenlano.android.communications.network.ICDNApi;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc2_ui.DashboardLauncher;
import com.zenlano.android.pc2_ui.dagger.DispatcherModule_ProvidesIoDispatcherFactory;
import com.zenlano.android.pc2_ui.dagger.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeDashboardLauncher;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeLoginIdpActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeLoginIdpPinActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeNoInternetIdpErrorActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeOktaComponentActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupDocFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeStepperMedicationsFragment;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeInitialScreenFragment;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeProfileManagementActivity;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeWorkerProfilesScreenFragment;
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity;
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.base.PCBaseFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity;
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity;
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.pin.IdpPinActivity;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinFragment;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinModule_ContributePinFragment;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.InitialScreenFragment;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.InitialScreenFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.WorkerProfilesScreenFragment;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.WorkerProfilesScreenFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedicationDetailsFragment;
import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel;
import com.zenlano.android.ui.android.view.TimeoutLoginActivity;
import com.zenlano.android.ui.android.view.TimeoutLoginActivity_MembersInjector;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.interfaces.ISettings;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import retrofit2.Retrofit;

/**
 * Builds the per-screen injectors. Each nested subcomponent keeps only a reference to one
 * PCAppComponentImpl and borrows all its bindings from it, so every screen shares the parent's
 * providers and modules.
 */
public final class DaggerPCAppComponent {
  /**
   * Injects ValetUpdateThread. It has no bindings of its own: the network module instance is read
   * from the parent component.
   */
  private static final class NetworkSubComponentImpl implements NetworkSubComponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    /**
     * Only the parent is kept. The thread passed here is not stored, so the one to fill in must be
     * handed to inject() again.
     */
    private NetworkSubComponentImpl(PCAppComponentImpl pCAppComponentImpl,
        ValetUpdateThread valetUpdateThread) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Nothing is cached in this class. Every call asks the module for a new Retrofit built on
     * okHttpClient(), so each injection gets its own instance.
     */
    private Retrofit retrofit() {
      return NetworkServiceModule_ProvideRetrofitFactory.provideRetrofit(pCAppComponentImpl.networkServiceModule, okHttpClient());
    }

    /**
     * Built on a fresh retrofit() result. Two injections therefore never share an ICDNApi object
     * through this class.
     */
    private ICDNApi iCDNApi() {
      return NetworkServiceModule_ProvideICDNApiFactory.provideICDNApi(pCAppComponentImpl.networkServiceModule, retrofit());
    }

    @Override
    public void inject(ValetUpdateThread valetUpdateThread) {
      injectValetUpdateThread(valetUpdateThread);
    }

    /**
     * Only the ICDN API field is set. Any other member of the thread keeps whatever value it
     * already had.
     */
    private ValetUpdateThread injectValetUpdateThread(ValetUpdateThread instance) {
      ValetUpdateThread_MembersInjector.injectIcdnApi(instance, iCDNApi());
      return instance;
    }
  }

  /**
   * Injects InitialScreenFragment. Its collaborators all come from the parent component.
   */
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

    /**
     * The AndroidInjector is set first because DaggerFragment hands it to its own child fragments.
     * The screen's view factory, system API and settings follow.
     */
    private InitialScreenFragment injectInitialScreenFragment(InitialScreenFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // The parent's provider yields an untyped value, so the cast is what ties it to
      // IMVPViewFactory. A binding of another type fails here at runtime.
      InitialScreenFragment_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      // The system API is requested from the module on every injection. Whether it is shared
      // depends only on PCAppModule.
      InitialScreenFragment_MembersInjector.injectSystemAPI(instance, PCAppModule_ProvideSystemAPIFactory.provideSystemAPI(pCAppComponentImpl.pCAppModule));
      InitialScreenFragment_MembersInjector.injectSettings(instance, (ISettings) pCAppComponentImpl.provideApplicationSettingsProvider.get());
      return instance;
    }
  }

  /**
   * Injects WorkerProfilesScreenFragment. It receives a ready view model rather than a factory.
   */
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
      // workerProfilesViewModel() is called per injection. The fragment gets whatever the parent
      // returns at that moment, not a value held by this subcomponent.
      WorkerProfilesScreenFragment_MembersInjector.injectViewModel(instance, pCAppComponentImpl.workerProfilesViewModel());
      WorkerProfilesScreenFragment_MembersInjector.injectSystemAPI(instance, PCAppModule_ProvideSystemAPIFactory.provideSystemAPI(pCAppComponentImpl.pCAppModule));
      WorkerProfilesScreenFragment_MembersInjector.injectSettings(instance, (ISettings) pCAppComponentImpl.provideApplicationSettingsProvider.get());
      return instance;
    }
  }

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

    /**
     * The view model comes from the parent's provider. Its lifetime follows that provider's scope,
     * not this activity or subcomponent.
     */
    private ProfileManagementActivity injectProfileManagementActivity(ProfileManagementActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      ProfileManagementActivity_MembersInjector.injectViewModel(instance, (ProfileManagementViewModel) pCAppComponentImpl.profileManagementViewModelProvider.get());
      return instance;
    }
  }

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

    /**
     * The PIN fragment gets the AndroidInjector and a view model from pinViewModel(). Nothing else
     * is set.
     */
    private PinFragment injectPinFragment(PinFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PinFragment_MembersInjector.injectViewModel(instance, pCAppComponentImpl.pinViewModel());
      return instance;
    }
  }

  private static final class DashboardLauncherSubcomponentImpl implements IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final DashboardLauncherSubcomponentImpl dashboardLauncherSubcomponentImpl = this;

    private DashboardLauncherSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        DashboardLauncher launcher) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Deliberately empty. No members are set on the launcher here; it gets its dependencies
     * through its constructor (see dashboardLauncher() below).
     */
    @Override
    public void inject(DashboardLauncher dashboardLauncher) {
    }
  }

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
      NoInternetIdpErrorActivity_MembersInjector.injectViewModel(instance, pCAppComponentImpl.noInternetIdpErrorViewModel());
      return instance;
    }
  }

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

    /**
     * IdpPinActivity receives only the AndroidInjector. That is enough for its child fragments,
     * such as PinFragment, to be injected through the parent.
     */
    private IdpPinActivity injectIdpPinActivity(IdpPinActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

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

    /**
     * Okta activity: a view model from the parent plus the shared view factory from its provider.
     */
    private OktaComponentActivity injectOktaComponentActivity(OktaComponentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      OktaComponentActivity_MembersInjector.injectViewModel(instance, pCAppComponentImpl.oktaComponentViewModel());
      OktaComponentActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      return instance;
    }
  }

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

    /**
     * LoginIdpActivity gets only the AndroidInjector and the view factory. It receives no view
     * model here.
     */
    private LoginIdpActivity injectLoginIdpActivity(LoginIdpActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      LoginIdpActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      return instance;
    }
  }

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

    /**
     * PCStartup receives only the AndroidInjector.
     */
    private PCStartup injectPCStartup(PCStartup instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private static final class LegacyViewHolderActivitySubcomponentImpl implements LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final LegacyViewHolderActivitySubcomponentImpl legacyViewHolderActivitySubcomponentImpl = this;

    private LegacyViewHolderActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        LegacyViewHolderActivity activity) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Builds a new DashboardLauncher on every call, from the view factory, the settings data
     * source and the IO and main dispatchers. One launcher is never shared between two activity
     * instances.
     */
    private DashboardLauncher dashboardLauncher() {
      return new DashboardLauncher((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get(), PCAppModule_ProvideSettingsDataSourceFactory.provideSettingsDataSource(pCAppComponentImpl.pCAppModule), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());
    }

    @Override
    public void inject(LegacyViewHolderActivity legacyViewHolderActivity) {
      injectLegacyViewHolderActivity(legacyViewHolderActivity);
    }

    private LegacyViewHolderActivity injectLegacyViewHolderActivity(LegacyViewHolderActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // The launcher is created just for this injection, so each LegacyViewHolderActivity owns its
      // own.
      LegacyViewHolderActivity_MembersInjector.injectDashboardLauncher(instance, dashboardLauncher());
      return instance;
    }
  }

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

    /**
     * The timeout login screen takes its model from loginIdpModel() and its connectivity checker
     * provider from PCAppModule. Both are fetched anew on each injection.
     */
    private TimeoutLoginActivity injectTimeoutLoginActivity(TimeoutLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      TimeoutLoginActivity_MembersInjector.injectModel(instance, pCAppComponentImpl.loginIdpModel());
      TimeoutLoginActivity_MembersInjector.injectConnectivityCheckerProvider(instance, PCAppModule_ConnectivityCheckerProviderFactory.connectivityCheckerProvider(pCAppComponentImpl.pCAppModule));
      return instance;
    }
  }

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

    /**
     * The view-model factory goes into the PCBaseFragment field. Subclasses of that base reach it
     * through the base, not through a field of their own.
     */
    private MedicationDetailsFragment injectMedicationDetailsFragment(MedicationDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // viewModelFactory() is asked for on each injection. Its sharing is decided by the parent
      // component.
      PCBaseFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  private static final class FragmentMedSetupDocSubcomponentImpl implements MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private final FragmentMedSetupDocSubcomponentImpl fragmentMedSetupDocSubcomponentImpl = this;

    private FragmentMedSetupDocSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        FragmentMedSetupDoc fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }
  }

}
