package com.zenlano.android.pc.dagger;

import androidx.fragment.app.Fragment;
import com.zenlano.android.communications.dagger.NetworkSubComponent;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc2_ui.DashboardLauncher;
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
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeWorkerProfilesScreenFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsListActivity;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesActivity;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesFragment;
import com.zenlano.android.pc2_ui.fragments.patientoutcomes.PatientOutcomesFragment;
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity;
import com.zenlano.android.pc2_ui.ui.base.MVVMActivity;
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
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
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel;
import com.zenlano.android.ui.android.view.TimeoutLoginActivity;
import com.zenlano.interfaces.IMVPViewFactory;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

/**
 * Each nested type in this class is tied to one PCAppComponentImpl and resolves every dependency
 * through it, so all screens share the parent component's bindings and scoped instances.
 */
public final class DaggerPCAppComponent {

    /**
     * Subcomponent for a single VitalSignsListActivity. The activity passed to the constructor is
     * never stored. Everything comes from the parent component or is created freshly per
     * injection.
     */
    private static final class VitalSignsListActivitySubcomponentImpl
            implements VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent {
        private final PCAppComponentImpl pCAppComponentImpl;

        private VitalSignsListActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
                                                       VitalSignsListActivity activity) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        /**
         * A new VitalSignsViewModel is built on every call, so each injected activity gets its own
         * instance. Its BMI model comes from pCAppComponentImpl.bMIModel(), the same source used
         * for injectBmiModel below. Whether the two end up as one object is decided by bMIModel().
         */
        private VitalSignsViewModel vitalSignsViewModel() {
            return new VitalSignsViewModel(pCAppComponentImpl.bMIModel(), PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppComponentImpl.pCAppModule));
        }

        /**
         * Fragments hosted by this activity are resolved against the parent component's
         * class-keyed factory map. The string-keyed map is empty, so a fragment with no entry in
         * the parent map cannot be injected through this injector. A new injector is built for
         * each activity injection.
         */
        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        @Override
        public void inject(VitalSignsListActivity activity) {
            // The activity must be injected before it reads any @Inject field. Fields are left
            // unset until this call returns.
            injectVitalSignsListActivity(activity);
        }

        /**
         * Supertype members (DaggerAppCompatActivity, then PCBaseActivity) are set before the
         * VitalSignsListActivity fields, following Dagger's order for inheritance chains. New
         * subclass fields belong after these calls.
         */
        private VitalSignsListActivity injectVitalSignsListActivity(VitalSignsListActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
            // The provider's result is cast to IMVPViewFactory. If the binding behind
            // provideMVPViewFactoryProvider yields any other type, this throws ClassCastException
            // when the activity is injected, not at startup.
            PCBaseActivity_MembersInjector.injectViewFactory(instance, ((IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get()));
            // providePCState is called anew on each injection and nothing is cached here. Any
            // sharing of the state object depends on the module.
            PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
            VitalSignsListActivity_MembersInjector.injectMainActivityViewModel(instance, vitalSignsViewModel());
            VitalSignsListActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfFragment());
            // This is the second call to bMIModel() in this injection. The first one is made while
            // building the view model.
            VitalSignsListActivity_MembersInjector.injectBmiModel(instance, pCAppComponentImpl.bMIModel());
            // The same instance that was passed in is returned, now fully populated. The return
            // value of inject() is discarded, so this only matters to callers of this helper.
            return instance;
        }
    }

    /**
     * Each create() builds a new NetworkSubComponentImpl with no arguments and no caching. Two
     * calls give two independent subcomponents that share only the parent's bindings.
     */
    private static final class NetworkSubComponentFactory implements NetworkSubComponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private NetworkSubComponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public NetworkSubComponent create() {
            return new NetworkSubComponentImpl(pCAppComponentImpl);
        }
    }

    /**
     * Pattern followed by every factory below: keep the parent component, reject a null target,
     * and return a new subcomponent bound to that exact instance. A factory creates one
     * subcomponent per call, so one must be created for each screen or fragment instance being
     * injected.
     */
    private static final class InitialScreenFragmentSubcomponentFactory implements ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private InitialScreenFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent create(InitialScreenFragment fragment) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException here, so a null
            // fragment fails before any subcomponent exists rather than during injection.
            Preconditions.checkNotNull(fragment);
            // The subcomponent is created eagerly on every call. No instance is reused across
            // fragments, even for the same fragment class.
            return new InitialScreenFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    private static final class WorkerProfilesScreenFragmentSubcomponentFactory
            implements ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private WorkerProfilesScreenFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent create(WorkerProfilesScreenFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new WorkerProfilesScreenFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    private static final class ProfileManagementActivitySubcomponentFactory
            implements ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private ProfileManagementActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent create(ProfileManagementActivity activity) {
            // A null ProfileManagementActivity is rejected here. Activities and fragments in the
            // profile flow have separate factories and separate subcomponents.
            Preconditions.checkNotNull(activity);
            return new ProfileManagementActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    private static final class PinFragmentSubcomponentFactory implements PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private PinFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public PinModule_ContributePinFragment.PinFragmentSubcomponent create(PinFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PinFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    private static final class DashboardLauncherSubcomponentFactory
            implements IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private DashboardLauncherSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent create(DashboardLauncher launcher) {
            // DashboardLauncher goes through the same path as the activities and fragments. It
            // must not be null.
            Preconditions.checkNotNull(launcher);
            return new DashboardLauncherSubcomponentImpl(pCAppComponentImpl, launcher);
        }
    }

    private static final class NoInternetIdpErrorActivitySubcomponentFactory
            implements IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private NoInternetIdpErrorActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent create(NoInternetIdpErrorActivity activity) {
            Preconditions.checkNotNull(activity);
            return new NoInternetIdpErrorActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    private static final class IdpPinActivitySubcomponentFactory implements IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private IdpPinActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent create(IdpPinActivity activity) {
            // The PIN activity and PinFragment have separate factories. Injecting one does not
            // inject the other.
            Preconditions.checkNotNull(activity);
            return new IdpPinActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    private static final class OktaComponentActivitySubcomponentFactory
            implements IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private OktaComponentActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent create(OktaComponentActivity activity) {
            Preconditions.checkNotNull(activity);
            return new OktaComponentActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    private static final class LoginIdpActivitySubcomponentFactory implements IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private LoginIdpActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent create(LoginIdpActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginIdpActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    /**
     * PCStartup is registered through LegacyPCActivityModule. Its subcomponent follows the same
     * null check and per-call creation as the newer screens.
     */
    private static final class PCStartupSubcomponentFactory implements LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private PCStartupSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent create(PCStartup startup) {
            Preconditions.checkNotNull(startup);
            return new PCStartupSubcomponentImpl(pCAppComponentImpl, startup);
        }
    }

    private static final class LegacyViewHolderActivitySubcomponentFactory
            implements LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private LegacyViewHolderActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent create(
                LegacyViewHolderActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LegacyViewHolderActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    private static final class TimeoutLoginActivitySubcomponentFactory
            implements LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private TimeoutLoginActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent create(TimeoutLoginActivity activity
        ) {
            Preconditions.checkNotNull(activity);
            return new TimeoutLoginActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    private static final class MedicationDetailsFragmentSubcomponentFactory
            implements MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MedicationDetailsFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        /**
         * The subcomponent is declared by the stepper-medications contribution, but the instance
         * it takes is a MedicationDetailsFragment. Lookups are keyed by the subcomponent type, not
         * by the module method name.
         */
        @Override
        public MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent create(MedicationDetailsFragment fragment
        ) {
            Preconditions.checkNotNull(fragment);
            return new MedicationDetailsFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    private static final class FragmentMedSetupDocSubcomponentFactory
            implements MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private FragmentMedSetupDocSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent create(FragmentMedSetupDoc doc
        ) {
            Preconditions.checkNotNull(doc);
            return new FragmentMedSetupDocSubcomponentImpl(pCAppComponentImpl, doc);
        }
    }

    private static final class MedSetupFragmentSubcomponentFactory
            implements MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MedSetupFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent create(MedSetupFragment fragment
        ) {
            Preconditions.checkNotNull(fragment);
            return new MedSetupFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    private static final class MVVMActivitySubcomponentFactory
            implements MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MVVMActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent create(MVVMActivity activity
        ) {
            Preconditions.checkNotNull(activity);
            return new MVVMActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    private static final class MedKitsFragmentSubcomponentFactory
            implements MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MedKitsFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent create(MedKitsFragment fragment
        ) {
            Preconditions.checkNotNull(fragment);
            return new MedKitsFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    private static final class MedKitsActivitySubcomponentFactory
            implements MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private MedKitsActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent create(MedKitsActivity activity
        ) {
            Preconditions.checkNotNull(activity);
            return new MedKitsActivitySubcomponentImpl(pCAppComponentImpl, activity);
        }
    }

    private static final class PatientOutcomesFragmentSubcomponentFactory
            implements PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        /**
         * The parent reference is the only state kept. Every subcomponent made by this factory
         * shares the parent's bindings.
         */
        private PatientOutcomesFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }

        @Override
        public PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent create(PatientOutcomesFragment fragment
        ) {
            Preconditions.checkNotNull(fragment);
            return new PatientOutcomesFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
        }
    }

    private static final class PatientOutcomesActivitySubcomponentFactory
            implements PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory {
        private final PCAppComponentImpl pCAppComponentImpl;

        private PatientOutcomesActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
            this.pCAppComponentImpl = pCAppComponentImpl;
        }
    }

}
