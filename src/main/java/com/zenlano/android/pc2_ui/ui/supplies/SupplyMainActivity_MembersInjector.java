/*
 * Injects a SupplyMainActivity in three layers. First the Object-typed Android injector via the
 * DaggerAppCompatActivity base injector, then the view factory and PCState via the PCBaseActivity
 * injector. Last come two fields of the activity itself: its SupplyMainViewModel and a
 * Fragment-typed dispatching injector. The five providers are kept from construction, and each is
 * read once per injectMembers call, in the order the fields are set.
 */
package com.zenlano.android.pc2_ui.ui.supplies;

import androidx.fragment.app.Fragment;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SupplyMainActivity_MembersInjector implements MembersInjector<SupplyMainActivity> {
  /**
   * This is the Object-typed injector for the base activity. It is kept apart from the
   * Fragment-typed one below because the two are separate bindings assigned to separate fields.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<SupplyMainViewModel> mainActivityViewModelProvider;

  /**
   * This injector is restricted to Fragment instances. It is assigned to the activity's own
   * dispatchingAndroidInjector field, not to the base-class one.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public SupplyMainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<SupplyMainViewModel> mainActivityViewModelProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.mainActivityViewModelProvider = mainActivityViewModelProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SupplyMainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<SupplyMainViewModel> mainActivityViewModelProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new SupplyMainActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, mainActivityViewModelProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SupplyMainActivity instance) {
    // The superclass fields are set first and this activity's two fields last. The order of the
    // last two does not matter, since neither reads the other here.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectMainActivityViewModel(instance, mainActivityViewModelProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectMainActivityViewModel(SupplyMainActivity instance,
      SupplyMainViewModel mainActivityViewModel) {
    instance.mainActivityViewModel = mainActivityViewModel;
  }

  /**
   * Plainly assigns the given injector, with no check for null. It is static so it can be used
   * without an injector instance.
   */
  public static void injectDispatchingAndroidInjector(SupplyMainActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
