package com.zenlano.android.pc.dagger;

import androidx.fragment.app.Fragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsArmFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsCalfFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsGirthFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsHeadFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsInstepFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPainFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsThighFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBaseEditFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceAnkleEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceArmEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceCalfEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceEditFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceInstepEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceThighEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsGirthEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsGirthEditFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeadCircumferenceEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPainFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPainFragment_MembersInjector;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsRespirationsFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsRespirationsFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;

import java.util.Collections;

/*
 * Subcomponent implementations for the vital signs fragments, each of which
 * injects its fragment using the parent component's injector and view model factory.
 */
public final class DaggerPCAppComponent {
  /**
   * Injects a respirations fragment with a child-fragment injector and a view model factory, both
   * taken from the parent component. The only state kept here is that parent.
   */
  private static final class VitalSignsRespirationsFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent {
    private final VitalSignsRespirationsFragmentSubcomponentImpl vitalSignsRespirationsFragmentSubcomponentImpl = this;
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsRespirationsFragmentSubcomponentImpl(PCAppComponentImpl pCAppComponentImpl, VitalSignsRespirationsFragment fragment) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    /**
     * Builds a new dispatching injector on every call, so each injected fragment gets its own
     * instance. The string-keyed map passed second is empty, so child fragment lookups rely
     * entirely on the parent's class-keyed factory map. A child fragment class with no entry there
     * makes inject throw IllegalArgumentException.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(pCAppComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VitalSignsRespirationsFragment fragment) {
      injectVitalSignsRespirationsFragment(fragment);
    }

    /**
     * Sets both injectable fields on the fragment before it can use them. The returned instance is
     * ignored by inject and exists only so the helper can be chained.
     */
    private VitalSignsRespirationsFragment injectVitalSignsRespirationsFragment(VitalSignsRespirationsFragment instance) {
      VitalSignsRespirationsFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsRespirationsFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Same wiring as the respirations subcomponent, for the pain fragment. Keep these non-edit
   * subcomponents in step, or the fragments will end up with different injectors.
   */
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
     * Child injector first, then view model factory, matching the other non-edit fragments.
     */
    private VitalSignsPainFragment injectVitalSignsPainFragment(VitalSignsPainFragment instance) {
      VitalSignsPainFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsPainFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Same wiring as the respirations subcomponent, for the girth edit fragment. It gets a
   * fragment-only child injector rather than the parent's object-level one.
   */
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

    private VitalSignsGirthEditFragment injectVitalSignsGirthEditFragment(VitalSignsGirthEditFragment instance) {
      VitalSignsGirthEditFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsGirthEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Edit fragments use a different route: the parent's object-level dispatching injector instead
   * of a fragment-only injector built here. That is why this subcomponent has no
   * dispatchingAndroidInjectorOfFragment method.
   */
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

    /**
     * Members are set from the topmost supertype down: DaggerFragment, then the shared base edit
     * fragment, then this class. Each factory field gets its own call to the parent's
     * viewModelFactory(). Whether both fields hold the same object depends on how the parent
     * provides it. Dropping a supertype call leaves that inherited field unset, even if the
     * subclass field is filled.
     */
    private VitalSignsBloodSugarEditFragment injectVitalSignsBloodSugarEditFragment(VitalSignsBloodSugarEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsBloodSugarEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Same wiring as the respirations subcomponent, for the blood pressure fragment.
   */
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
     * Sets the child injector before the view model factory, as the other non-edit fragments do.
     */
    private VitalSignsBloodPressureFragment injectVitalSignsBloodPressureFragment(VitalSignsBloodPressureFragment instance) {
      VitalSignsBloodPressureFragment_MembersInjector.injectChildFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      VitalSignsBloodPressureFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Head circumference declares no injectable members of its own. Only the DaggerFragment and base
   * edit fragment steps run.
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
     * The instance must be both a DaggerFragment and a base edit fragment for these two calls to
     * compile.
     */
    private VitalSignsHeadCircumferenceEditFragment injectVitalSignsHeadCircumferenceEditFragment(VitalSignsHeadCircumferenceEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Thigh, calf, arm, ankle and instep subcomponents are the same apart from the fragment type.
   * Each also fills the field declared on the shared circumference edit fragment supertype.
   */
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
     * Same three-level order as blood sugar, with the circumference supertype filled last. If one
     * of the five circumference subcomponents changes without the others, those fragments will be
     * wired differently.
     */
    private VitalSignsCircumferenceThighEditFragment injectVitalSignsCircumferenceThighEditFragment(VitalSignsCircumferenceThighEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Circumference subcomponent for the calf fragment; see the thigh subcomponent for the shared
   * rules.
   */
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

    private VitalSignsCircumferenceCalfEditFragment injectVitalSignsCircumferenceCalfEditFragment(VitalSignsCircumferenceCalfEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Circumference subcomponent for the arm fragment; see the thigh subcomponent for the shared
   * rules.
   */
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

    private VitalSignsCircumferenceArmEditFragment injectVitalSignsCircumferenceArmEditFragment(VitalSignsCircumferenceArmEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Circumference subcomponent for the ankle fragment; see the thigh subcomponent for the shared
   * rules.
   */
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

    private VitalSignsCircumferenceAnkleEditFragment injectVitalSignsCircumferenceAnkleEditFragment(VitalSignsCircumferenceAnkleEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  /**
   * Circumference subcomponent for the instep fragment; see the thigh subcomponent for the shared
   * rules.
   */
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

    private VitalSignsCircumferenceInstepEditFragment injectVitalSignsCircumferenceInstepEditFragment(VitalSignsCircumferenceInstepEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, pCAppComponentImpl.dispatchingAndroidInjectorOfObject());
      VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, pCAppComponentImpl.viewModelFactory());
      VitalSignsCircumferenceEditFragment_MembersInjector.injectViewModelFactory(instance, pCAppComponentImpl.viewModelFactory());
      return instance;
    }
  }

  private static final class VitalSignsO2SatFragmentSubcomponentImpl implements VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent {
    private final VitalSignsO2SatFragmentSubcomponentImpl vitalSignsO2SatFragmentSubcomponentImpl = this;
  }
}
