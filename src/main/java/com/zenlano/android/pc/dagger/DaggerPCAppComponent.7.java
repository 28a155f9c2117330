package com.zenlano.android.pc.dagger;

import androidx.fragment.app.Fragment;
import com.zenlano.android.pc.clientcalendar.smartplotting.FrequencyStringsDataSource;
import com.zenlano.android.pc.db.query.ScratchpadQuery;
import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity;
import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity_MembersInjector;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringActivity;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringActivity_MembersInjector;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingActivity;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingActivity_MembersInjector;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel;
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule_ContributePlottingActivity;
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMVVMActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedKitsActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedKitsFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupDocFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupFragment;
import com.zenlano.android.pc2_ui.dagger.SupplyFilterActivityModule_ContributeSupplyFilterActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeSupplyMainFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeSupplyTypeFragment;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesActivity;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesFragment;
import com.zenlano.android.pc2_ui.fragments.patientoutcomes.PatientOutcomesFragment;
import com.zenlano.android.pc2_ui.fragments.patientoutcomes.PatientOutcomesFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.base.MVVMActivity;
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.base.PCBaseFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsFragment;
import com.zenlano.android.pc2_ui.ui.medications.medsetup.FragmentMedSetupDoc;
import com.zenlano.android.pc2_ui.ui.medications.medsetup.MedSetupFragment;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFilterActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFilterActivity_MembersInjector;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFragment;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFragment_MembersInjector;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeFragment;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeFragment_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCStateModule_ProvideCurrentVisitFactory;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import java.util.Collections;

/**
 * Each nested class is a Dagger subcomponent for one Android type. It takes every shared binding
 * from the PCAppComponentImpl passed to its private constructor, so only code inside
 * DaggerPCAppComponent can create one.
 */
public final class DaggerPCAppComponent {

  private static final class FragmentMedSetupDocSubcomponentImpl implements MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private FragmentMedSetupDocSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        FragmentMedSetupDoc instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * The AndroidInjector is set first, then the PCBaseFragment view model factory, matching the
     * base-before-subclass order of the fragment hierarchy.
     */
    private FragmentMedSetupDoc injectFragmentMedSetupDoc(FragmentMedSetupDoc instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(FragmentMedSetupDoc instance) {
      // The return value of the helper is discarded. Callers only need the side effect on the
      // instance.
      injectFragmentMedSetupDoc(instance);
    }
  }

  private static final class MedKitsFragmentSubcomponentImpl implements MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent {
    private final MedKitsFragmentSubcomponentImpl medKitsFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private MedKitsFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MedKitsFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Same two injections as the other PCBaseFragment subclasses. No fragment-specific members are
     * set.
     */
    private MedKitsFragment injectMedKitsFragment(MedKitsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(MedKitsFragment medKitsFragment) {
      injectMedKitsFragment(medKitsFragment);
    }
  }

  private static final class MedSetupFragmentSubcomponentImpl implements MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent {
    private final MedSetupFragmentSubcomponentImpl medSetupFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private MedSetupFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MedSetupFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Injects only the shared fragment members, in the same order as the other MedKits fragments.
     */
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

  private static final class MedKitsActivitySubcomponentImpl implements MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent {
    private final MedKitsActivitySubcomponentImpl medKitsActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private MedKitsActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MedKitsActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    private MedKitsActivity injectMedKitsActivity(MedKitsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      // The cast assumes the parent's provider yields an IMVPViewFactory. Any other type fails
      // with a ClassCastException while the activity is being injected.
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      // The PC state is requested from the module on each injection. Whether repeated calls share
      // one instance depends on the module, not on this class.
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // Runs after the base activity fields are set, so the base-class members are already in
      // place when the MedKits view model is assigned.
      MedKitsActivity_MembersInjector.injectMedKitViewModel(instance, pCAppComponentImpl.medKitsViewModel());
      return instance;
    }

    @Override
    public void inject(MedKitsActivity medKitsActivity) {
      injectMedKitsActivity(medKitsActivity);
    }
  }

  private static final class MVVMActivitySubcomponentImpl implements MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent {
    private final MVVMActivitySubcomponentImpl mVVMActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private MVVMActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        MVVMActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * MVVMActivity gets only the three base activity members, with no view model of its own.
     */
    private MVVMActivity injectMVVMActivity(MVVMActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      return instance;
    }

    @Override
    public void inject(MVVMActivity mVVMActivity) {
      injectMVVMActivity(mVVMActivity);
    }
  }

  private static final class PatientOutcomesFragmentSubcomponentImpl implements PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent {
    private final PatientOutcomesFragmentSubcomponentImpl patientOutcomesFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private PatientOutcomesFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        PatientOutcomesFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    /**
     * Builds a new DispatchingAndroidInjector on every call. Child fragments can be injected only
     * if their class is in the parent component's class-keyed map, because the name-keyed map is
     * always empty here.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private PatientOutcomesFragment injectPatientOutcomesFragment(PatientOutcomesFragment instance) {
      // This fragment receives only the child fragment injector. Unlike the MedKits fragments, it
      // gets no AndroidInjector and no view model factory from this method.
      PatientOutcomesFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(PatientOutcomesFragment patientOutcomesFragment) {
      injectPatientOutcomesFragment(patientOutcomesFragment);
    }
  }

  private static final class PatientOutcomesActivitySubcomponentImpl implements PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent {
    private final PatientOutcomesActivitySubcomponentImpl patientOutcomesActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private PatientOutcomesActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        PatientOutcomesActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * The base activity members are set in the same order as in every other activity subcomponent
     * here.
     */
    private PatientOutcomesActivity injectPatientOutcomesActivity(PatientOutcomesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // The patient outcomes model comes from the parent component and is set after the base
      // activity members.
      PatientOutcomesActivity_MembersInjector.injectUninitializedModel(instance, pCAppComponentImpl.patientOutcomesModel());
      return instance;
    }

    @Override
    public void inject(PatientOutcomesActivity patientOutcomesActivity) {
      injectPatientOutcomesActivity(patientOutcomesActivity);
    }
  }

  private static final class SupplyFilterActivitySubcomponentImpl implements SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent {
    private final SupplyFilterActivitySubcomponentImpl supplyFilterActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyFilterActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        SupplyFilterActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;

    }

    /**
     * Every call creates a new SupplyFilterViewModel around the module's supply filter. Injecting
     * two activities therefore gives each its own view model.
     */
    private SupplyFilterViewModel supplyFilterViewModel() {
      return new SupplyFilterViewModel(PCAppModule_ProvidesSupplyFilterFactory.providesSupplyFilter(pCAppComponentImpl.pCAppModule));
    }

    /**
     * The base members come first, then the locally built supply filter view model.
     */
    private SupplyFilterActivity injectSupplyFilterActivity(SupplyFilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // The view model is built per activity here, not drawn from the parent component.
      SupplyFilterActivity_MembersInjector.injectViewModel(instance, supplyFilterViewModel());
      return instance;
    }

    @Override
    public void inject(SupplyFilterActivity supplyFilterActivity) {
      injectSupplyFilterActivity(supplyFilterActivity);
    }
  }

  private static final class PlottingActivitySubcomponentImpl implements FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent {
    private final PlottingActivitySubcomponentImpl plottingActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private PlottingActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        PlottingActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;

    }

    private ScratchpadQuery scratchpadQuery() {
      // Opens the query over the database provided by the app module. It is created fresh for each
      // data source.
      return new ScratchpadQuery(PCAppModule_ProvideDatabaseFactory.provideDatabase(pCAppComponentImpl.pCAppModule));
    }

    private FrequencyStringsDataSource frequencyStringsDataSource() {
      // The data source takes the current visit from the state module at construction time. A
      // visit that changes after injection is not seen by this instance.
      return new FrequencyStringsDataSource(PCStateModule_ProvideCurrentVisitFactory.provideCurrentVisit(pCAppComponentImpl.pCStateModule), scratchpadQuery());
    }

    /**
     * Each call builds a new chain: ScratchpadQuery, then FrequencyStringsDataSource, then
     * PlottingViewModel. No part of the chain is cached between injections.
     */
    private PlottingViewModel plottingViewModel() {
      return new PlottingViewModel(PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule), pCAppComponentImpl.schedulingService(), frequencyStringsDataSource());
    }

    /**
     * The dispatcher, view factory and PC state come from the parent. The view model chain is
     * built locally.
     */
    private PlottingActivity injectPlottingActivity(PlottingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // The view model is assigned last, after the AndroidInjector, view factory and PC state have
      // been set.
      PlottingActivity_MembersInjector.injectViewModel(instance, plottingViewModel());
      return instance;
    }

    @Override
    public void inject(PlottingActivity plottingActivity) {
      injectPlottingActivity(plottingActivity);
    }
  }

  private static final class FrequencyStringActivitySubcomponentImpl implements FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent {
    private final FrequencyStringActivitySubcomponentImpl frequencyStringActivitySubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private FrequencyStringActivitySubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        FrequencyStringActivity instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;

    }

    /**
     * The base members are set first, then the model supplied by the parent component.
     */
    private FrequencyStringActivity injectFrequencyStringActivity(FrequencyStringActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      PCBaseActivity_MembersInjector.injectViewFactory(instance, (IMVPViewFactory) pCAppComponentImpl.provideMVPViewFactoryProvider.get());
      PCBaseActivity_MembersInjector.injectPcState(instance, PCAppModule_ProvidePCStateFactory.providePCState(pCAppComponentImpl.pCAppModule));
      // The model injected here comes from the parent's editor() binding. Nothing in this
      // subcomponent adds to it.
      FrequencyStringActivity_MembersInjector.injectEmptyModel(instance, pCAppComponentImpl.editor());
      return instance;
    }

    @Override
    public void inject(FrequencyStringActivity activity) {
      injectFrequencyStringActivity(activity);
    }
  }

  private static final class SupplyFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent {
    private final SupplyFragmentSubcomponentImpl supplyFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        SupplyFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;

    }

    /**
     * Same scheme as the other fragment injectors: a fresh dispatcher on every call, with the
     * parent's class map and no name-keyed entries.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private SupplyFragment injectSupplyFragment(SupplyFragment instance) {
      // The child injector is set before the view model factory. SupplyFragment receives neither
      // the AndroidInjector nor the PCBaseFragment members.
      SupplyFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      SupplyFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(SupplyFragment supplyFragment) {
      injectSupplyFragment(supplyFragment);
    }
  }

  private static final class SupplyTypeFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent {
    private final SupplyTypeFragmentSubcomponentImpl supplyTypeFragmentSubcomponentImpl = this;

    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyTypeFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        SupplyTypeFragment instance) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Recreated on each call from the parent's class-keyed map.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private SupplyTypeFragment injectSupplyTypeFragment(SupplyTypeFragment instance) {
      // Like SupplyFragment, this type gets only the child injector and the view model factory.
      SupplyTypeFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      SupplyTypeFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }

    @Override
    public void inject(SupplyTypeFragment supplyTypeFragment) {
      injectSupplyTypeFragment(supplyTypeFragment);
    }
  }
}
