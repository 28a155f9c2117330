package com.zenlano.android.pc.dagger;

import androidx.fragment.app.Fragment;
import com.zenlano.android.pc2_ui.dagger.DispatcherModule_ProvidesIoDispatcherFactory;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitaSignsLengthFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalParametersFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsFastFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsInrFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsFastFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsFastFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsO2SatFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsO2SatFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsLengthViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;

// Generated Dagger component. The nested subcomponents below inject the vital-signs
// fragments: each sets the fragment's child fragment injector and its view model factory,
// I/O dispatcher or view model.
public final class DaggerPCAppComponent {
  /**
   * Subcomponent for VitalSignsO2SatFragment. It holds the app component, which supplies both the
   * injector factory map and the view model factory.
   */
  private static final class VitalSignsO2SatFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsO2SatFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl,
        VitalSignsO2SatFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;


    }

    /**
     * Builds a new dispatcher on every call rather than caching one, so each injected fragment
     * gets its own child fragment injector. Child fragments are looked up only by class, in the
     * app component's factory map; the string-keyed map passed here is always empty.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      // Per Dagger's documented behaviour, inject on this dispatcher throws
      // IllegalArgumentException when a child fragment's class has no factory in the class-keyed
      // map. Every child fragment injected through it must therefore be bound in the app
      // component.
      return DispatchingAndroidInjector_Factory.newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsO2SatFragment fragment) {
      // The returned instance is ignored. Fields are set in place on the fragment passed in.
      injectVitalSignsO2SatFragment(fragment);
    }

    /**
     * Returns the same instance it was given, once both fields are set.
     */
    private VitalSignsO2SatFragment injectVitalSignsO2SatFragment(
        VitalSignsO2SatFragment instance) {
      // The dispatcher is built fresh for this call, so child fragments of different parent
      // instances never share one.
      VitalSignsO2SatFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      // The factory comes from the app component, not from this subcomponent.
      VitalSignsO2SatFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VitalSignsFastFragment. It is built the same way as
   * VitalSignsO2SatFragmentSubcomponentImpl: a child injector plus the app component's view model
   * factory.
   */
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

    private VitalSignsFastFragment injectVitalSignsFastFragment(VitalSignsFastFragment instance) {
      // The dispatcher is new per call, as in the other subcomponents.
      VitalSignsFastFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsFastFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VitalSignsNyhaCardFragment, bound through the
   * ContributeVitalSignsNyhaFragment module method. Its injection steps match
   * VitalSignsO2SatFragmentSubcomponentImpl.
   */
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

    private VitalSignsNyhaCardFragment injectVitalSignsNyhaCardFragment(
        VitalSignsNyhaCardFragment instance) {
      VitalSignsNyhaCardFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsNyhaCardFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VitalSignsInrFragment. It sets a child injector and the app component's view
   * model factory.
   */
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

    private VitalSignsInrFragment injectVitalSignsInrFragment(VitalSignsInrFragment instance) {
      VitalSignsInrFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsInrFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VitalSignsPpsFragment. It sets a child injector and the app component's view
   * model factory.
   */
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

    private VitalSignsPpsFragment injectVitalSignsPpsFragment(VitalSignsPpsFragment instance) {
      VitalSignsPpsFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsPpsFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VitalSignsKarnofskyFragment. It sets a child injector and the app component's
   * view model factory.
   */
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

    private VitalSignsKarnofskyFragment injectVitalSignsKarnofskyFragment(
        VitalSignsKarnofskyFragment instance) {
      VitalSignsKarnofskyFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsKarnofskyFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VitalParametersFragment. It is the only one here that uses nothing from the
   * app component except the injector factory map: it gets the child injector and an I/O
   * dispatcher.
   */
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
      // This fragment takes an I/O dispatcher instead of a view model factory. The provider method
      // is called again on each injection, with no caching at this level.
      VitalParametersFragment_MembersInjector.injectIoDispatcher(instance, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
      return instance;
    }
  }

  /**
   * Subcomponent for VitaSignsLengthFragment. Besides the child injector, it builds the fragment's
   * view model itself from a repository.
   */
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
      // Unlike the other vital-signs fragments, this one receives a finished view model rather
      // than a factory for building one.
      VitaSignsLengthFragment_MembersInjector.injectViewModel(instance, vitalSignsLengthViewModel());
      return instance;
    }

    /**
     * Constructed with new on every call instead of through the app component's view model
     * factory. Each inject call therefore gives the fragment a separate view model instance.
     */
    private VitalSignsLengthViewModel vitalSignsLengthViewModel() {
      // The repository comes from the pCAppModule held by the app component and is the view
      // model's only constructor argument.
      return new VitalSignsLengthViewModel(PCAppModule_BindVitalSignsRepositoryFactory.bindVitalSignsRepository(pCAppComponentImpl.pCAppModule));
    }
  }

  /**
   * Subcomponent for VitalSignsPulseFragment. It sets a child injector and the app component's
   * view model factory.
   */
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

    private VitalSignsPulseFragment injectVitalSignsPulseFragment(VitalSignsPulseFragment instance) {
      VitalSignsPulseFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsPulseFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VitalSignsProthrombinTimeFragment. It sets a child injector and the app
   * component's view model factory.
   */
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

    private VitalSignsProthrombinTimeFragment injectVitalSignsProthrombinTimeFragment(
        VitalSignsProthrombinTimeFragment instance) {
      VitalSignsProthrombinTimeFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsProthrombinTimeFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VitalSignsWeightFragment. It sets a child injector and the app component's
   * view model factory.
   */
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

    private VitalSignsWeightFragment injectVitalSignsWeightFragment(
        VitalSignsWeightFragment instance) {
      VitalSignsWeightFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      // Adding a new vital-signs fragment that follows this pattern also needs its class in the
      // app component's factory map. Without that entry, any dispatcher that later tries to inject
      // it as a child will fail.
      VitalSignsWeightFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }
}
