/*
 * Injects a VitalSignsListActivity with six values. The three inherited fields are set through
 * DaggerAppCompatActivity_MembersInjector and PCBaseActivity_MembersInjector. A
 * VitalSignsViewModel, a Fragment-typed dispatching injector and a BMIModel then go into the
 * activity's own fields. Providers are fixed at construction and each is read once per
 * injectMembers call. The setters are public and static, so another injector or a test can fill a
 * single field without the rest.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns;

import androidx.fragment.app.Fragment;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class VitalSignsListActivity_MembersInjector implements MembersInjector<VitalSignsListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  /**
   * Supplies the VitalSignsViewModel that is stored in the field named mainActivityViewModel; the
   * provider and field names differ from the type but hold the same value.
   */
  private final Provider<VitalSignsViewModel> mainActivityViewModelProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * BMIModel is injected as a separate object alongside the view model; nothing here links the
   * two.
   */
  private final Provider<BMIModel> bmiModelProvider;

  public VitalSignsListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<VitalSignsViewModel> mainActivityViewModelProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<BMIModel> bmiModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.mainActivityViewModelProvider = mainActivityViewModelProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.bmiModelProvider = bmiModelProvider;
  }

  public static MembersInjector<VitalSignsListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<VitalSignsViewModel> mainActivityViewModelProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<BMIModel> bmiModelProvider) {
    return new VitalSignsListActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, mainActivityViewModelProvider, dispatchingAndroidInjectorProvider, bmiModelProvider);
  }

  @Override
  public void injectMembers(VitalSignsListActivity instance) {
    // Parent-type fields are filled first, then the activity's own three in declaration order; if
    // any get() throws, injection stops there and later fields stay unset.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectMainActivityViewModel(instance, mainActivityViewModelProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectBmiModel(instance, bmiModelProvider.get());
  }

  public static void injectMainActivityViewModel(VitalSignsListActivity instance,
      VitalSignsViewModel mainActivityViewModel) {
    instance.mainActivityViewModel = mainActivityViewModel;
  }

  public static void injectDispatchingAndroidInjector(VitalSignsListActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectBmiModel(VitalSignsListActivity instance, BMIModel bmiModel) {
    // Direct write with no null check, like the other setters.
    instance.bmiModel = bmiModel;
  }
}
