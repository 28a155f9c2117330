/*
 * Fills a MedKitsActivity's fields in three layers. First comes the Android injector via the
 * DaggerAppCompatActivity base injector, then the view factory and PCState via the PCBaseActivity
 * injector's static methods, and last the MedKitsViewModel field of this activity. Each value is
 * fetched from its provider during injectMembers, not during construction.
 */
package com.zenlano.android.pc2_ui.ui.medications.medkits;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MedKitsActivity_MembersInjector implements MembersInjector<MedKitsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<MedKitsViewModel> medKitViewModelProvider;

  public MedKitsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<MedKitsViewModel> medKitViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.medKitViewModelProvider = medKitViewModelProvider;
  }

  public static MembersInjector<MedKitsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<MedKitsViewModel> medKitViewModelProvider) {
    return new MedKitsActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, medKitViewModelProvider);
  }

  @Override
  public void injectMembers(MedKitsActivity instance) {
    // The outermost superclass is filled first, then the base-activity fields, then this class's
    // view model, so each layer is set before its subclass.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The base-activity fields are set through that class's injector's static methods rather than
    // here. The other activities on the same base reuse the same assignments.
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectMedKitViewModel(instance, medKitViewModelProvider.get());
  }

  /**
   * Stores the given view model unchanged. It is static so it can be called without an injector
   * instance.
   */
  public static void injectMedKitViewModel(MedKitsActivity instance,
      MedKitsViewModel medKitViewModel) {
    instance.medKitViewModel = medKitViewModel;
  }
}
