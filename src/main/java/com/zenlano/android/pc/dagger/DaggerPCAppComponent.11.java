package com.zenlano.android.pc.dagger;
import com.zenlano.android.communications.dagger.NetworkServiceModule;
import com.zenlano.android.communications.dagger.WebServicesModule;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeSupplyActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeSupplyTypeActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignParametersActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsHistoryActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsListActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitaSignsLengthFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalParametersFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignListFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsHeightFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsInrFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignListFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsTemperatureFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyMainActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignParametersActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsHistoryActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsSelectionsActivity;
import com.zenlano.pc.business.BusinessServicesModule;
import com.zenlano.pc.business.PCStateModule;
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule;
import dagger.internal.Preconditions;

// Factories that create the fragment and activity subcomponents of the app component,
// and the builder that assembles the app component.
public final class DaggerPCAppComponent {
  /**
   * Factory for the subcomponent of a VitalSignsNyhaCardFragment. The module is named for a Nyha
   * fragment, but the parameter type of create decides which fragment it accepts. Its only state
   * is the app component, so one instance can serve any number of fragments, and every
   * subcomponent it makes has that same parent.
   */
  private static final class VitalSignsNyhaCardFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    /**
     * Private, so only this class creates these factories, always with the app component they
     * belong to.
     */
    private VitalSignsNyhaCardFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent create(VitalSignsNyhaCardFragment fragment) {
      // A null fragment fails here with a NullPointerException rather than inside the
      // subcomponent. Nothing is cached: each call builds a new subcomponent, so two calls for the
      // same fragment give two separate subcomponents.
      Preconditions.checkNotNull(fragment);
      return new VitalSignsNyhaCardFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern as the Nyha card factory: it holds the app component and makes a new subcomponent
   * per INR fragment.
   */
  private static final class VitalSignsInrFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsInrFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent create(VitalSignsInrFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignsInrFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the PPS fragment.
   */
  private static final class VitalSignsPpsFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsPpsFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent create(VitalSignsPpsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignsPpsFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the Karnofsky fragment.
   */
  private static final class VitalSignsKarnofskyFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsKarnofskyFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent create(VitalSignsKarnofskyFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignsKarnofskyFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the parameters fragment.
   */
  private static final class VitalParametersFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalParametersFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent create(VitalParametersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalParametersFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the VitaSignsLengthFragment. The module and fragment names keep that
   * spelling, and both must match for the binding to line up.
   */
  private static final class VitaSignsLengthFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitaSignsLengthFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent create(VitaSignsLengthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitaSignsLengthFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the pulse fragment.
   */
  private static final class VitalSignsPulseFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsPulseFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent create(VitalSignsPulseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignsPulseFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the prothrombin time fragment.
   */
  private static final class VitalSignsProthrombinTimeFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsProthrombinTimeFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent create(VitalSignsProthrombinTimeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignsProthrombinTimeFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the weight fragment.
   */
  private static final class VitalSignsWeightFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsWeightFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent create(VitalSignsWeightFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignsWeightFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * The module is named for a temperature card fragment, but this factory accepts
   * VitalSignsTemperatureFragment. The create parameter type is what ties it to a fragment.
   */
  private static final class VitalSignsTemperatureFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsTemperatureFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent create(VitalSignsTemperatureFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignsTemperatureFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the height fragment.
   */
  private static final class VitalSignsHeightFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsHeightFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent create(VitalSignsHeightFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignsHeightFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Same pattern for the list fragment.
   */
  private static final class VitalSignListFragmentSubcomponentFactory implements VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignListFragmentSubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent create(VitalSignListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VitalSignListFragmentSubcomponentImpl(pCAppComponentImpl, fragment);
    }
  }

  /**
   * Activity factories follow the fragment pattern. Each holds the app component, rejects a null
   * activity in create, and returns a new subcomponent on every call.
   */
  private static final class SupplyTypeActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyTypeActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent create(SupplyTypeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SupplyTypeActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  /**
   * The module method is ContributeSupplyActivity, but the type accepted and bound here is
   * SupplyMainActivity.
   */
  private static final class SupplyMainActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private SupplyMainActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent create(SupplyMainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SupplyMainActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  /**
   * Same pattern for the parameters activity.
   */
  private static final class VitalSignParametersActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignParametersActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent create(VitalSignParametersActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VitalSignParametersActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  /**
   * Same pattern for the selections activity.
   */
  private static final class VitalSignsSelectionsActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsSelectionsActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent create(VitalSignsSelectionsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VitalSignsSelectionsActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  /**
   * Same pattern for the edit screen activity.
   */
  private static final class VitalSignsEditScreenActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsEditScreenActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent create(VitalSignsEditScreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VitalSignsEditScreenActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  /**
   * Same pattern for the history activity.
   */
  private static final class VitalSignsHistoryActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsHistoryActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent create(VitalSignsHistoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VitalSignsHistoryActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  /**
   * Same pattern for the list activity.
   */
  private static final class VitalSignsListActivitySubcomponentFactory implements VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.Factory {
    private final PCAppComponentImpl pCAppComponentImpl;

    private VitalSignsListActivitySubcomponentFactory(PCAppComponentImpl pCAppComponentImpl) {
      this.pCAppComponentImpl = pCAppComponentImpl;
    }

    @Override
    public VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent create(VitalSignsListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VitalSignsListActivitySubcomponentImpl(pCAppComponentImpl, activity);
    }
  }

  /**
   * Builder for the app component. The caller supplies only the application and the PCAppModule;
   * build() makes every other module itself. build() does not clear these fields, so calling it
   * again builds another component from the same two values.
   */
  private static final class Builder implements PCAppComponent.Builder {
    private PCApplication pcApplication;

    private PCAppModule pCAppModule;

    @Override
    public Builder pcApplication(PCApplication application) {
      // A null is rejected here with a NullPointerException, at the setter rather than later in
      // build(). Calling the setter again replaces the earlier value.
      this.pcApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder pcAppModule(PCAppModule module) {
      // Same null rule as the application setter. The module object passed in is held as is and
      // handed to every component this builder builds.
      this.pCAppModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PCAppComponent build() {
      // Both caller-supplied values are required. If either setter was never called,
      // checkBuilderRequirement throws an IllegalStateException naming the missing class, and no
      // component is created.
      Preconditions.checkBuilderRequirement(pcApplication, PCApplication.class);
      Preconditions.checkBuilderRequirement(pCAppModule, PCAppModule.class);
      // Every module other than PCAppModule is created here with its no-argument constructor, so
      // callers cannot replace them through this builder. Each build() call makes fresh instances
      // of those modules, so two components built from one builder share only the application and
      // the PCAppModule.
      return new PCAppComponentImpl(new BusinessServicesModule(), new ClientCalendarDaggerModule(), new DbModule(), new NetworkServiceModule(), pCAppModule, new VitalSignsModule(), new MedKitsMainModule(), new PCStateModule(), new WebServicesModule(), pcApplication);
    }
  }
}
