/*
 * Fills the injected fields of a PatientOutcomesActivity from four Dagger providers. The
 * constructor or the static create method only stores the providers. injectMembers pulls one value
 * from each provider and writes it into the activity. The Android injector is set first through
 * the DaggerAppCompatActivity injector. The view factory and PC state come next through the
 * PCBaseActivity injector, and the activity's own uninitializedModel field is set last.
 */
package com.zenlano.android.pc2_ui.activities.patientoutcomes;

import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel;
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Each activity injected with this object gets its fields from the same four providers.
 */
public final class PatientOutcomesActivity_MembersInjector implements MembersInjector<PatientOutcomesActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<PatientOutcomesModel> uninitializedModelProvider;

  /**
   * Providers are held, not called, so nothing is resolved until injectMembers runs.
   */
  public PatientOutcomesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<PatientOutcomesModel> uninitializedModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.uninitializedModelProvider = uninitializedModelProvider;
  }

  public static MembersInjector<PatientOutcomesActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<PatientOutcomesModel> uninitializedModelProvider) {
    return new PatientOutcomesActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, uninitializedModelProvider);
  }

  @Override
  public void injectMembers(PatientOutcomesActivity instance) {
    // Fields are set from the top of the class hierarchy down. Each get() may return a fresh or a
    // shared instance, depending on how that provider is scoped.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectUninitializedModel(instance, uninitializedModelProvider.get());
  }

  /**
   * Static so that a component can set this one field with a value it already holds; the model is
   * assigned as given, with no null check.
   */
  public static void injectUninitializedModel(PatientOutcomesActivity instance,
      PatientOutcomesModel uninitializedModel) {
    instance.uninitializedModel = uninitializedModel;
  }
}
