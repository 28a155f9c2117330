/*
 * Fills a PinFragment's injected fields from the providers handed in at construction.
 * injectMembers first sets the fragment's Android injector through the DaggerFragment base
 * injector, then sets its PinViewModel.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin;

import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PinFragment_MembersInjector implements MembersInjector<PinFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PinViewModel> viewModelProvider;

  public PinFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PinViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PinFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PinViewModel> viewModelProvider) {
    return new PinFragment_MembersInjector(androidInjectorProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PinFragment instance) {
    // The base-class field is set first, so the superclass part of the fragment is filled before
    // the subclass field. Each call to injectMembers asks both providers again.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * It is static so a caller that already holds a PinViewModel can set the field without building
   * an injector. It assigns the value as given, with no null check.
   */
  public static void injectViewModel(PinFragment instance, PinViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
