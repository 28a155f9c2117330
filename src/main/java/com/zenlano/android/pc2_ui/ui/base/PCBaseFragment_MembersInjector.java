/*
 * Injects the fields of a PCBaseFragment whatever its view model type T and binding type B.
 * injectMembers first sets the Android injector inherited from DaggerFragment, then stores the
 * ViewModelProvider.Factory in vmFactory. The type parameters only carry the fragment's own types
 * through, and no injected value depends on T or B.
 */
package com.zenlano.android.pc2_ui.ui.base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PCBaseFragment_MembersInjector<T extends PCBaseViewModel, B extends ViewBinding> implements MembersInjector<PCBaseFragment<T, B>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public PCBaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  /**
   * The method is generic, so callers get an injector typed to their exact fragment parameters
   * without a cast.
   */
  public static <T extends PCBaseViewModel, B extends ViewBinding> MembersInjector<PCBaseFragment<T, B>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    return new PCBaseFragment_MembersInjector<T, B>(androidInjectorProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(PCBaseFragment<T, B> instance) {
    // The base-class injector is filled first, then this class's own field, matching the order in
    // which the fragment's class hierarchy declares them.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static <T extends PCBaseViewModel, B extends ViewBinding> void injectVmFactory(
      PCBaseFragment<T, B> instance, ViewModelProvider.Factory vmFactory) {
    // This is a direct write, so vmFactory must not be private.
    instance.vmFactory = vmFactory;
  }
}
