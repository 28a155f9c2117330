/*
 * Populates a VitalParametersFragment's child-fragment dispatcher and its coroutine dispatcher
 * after construction. Both providers are stored at creation and read only inside injectMembers.
 * That method writes the two fields in a fixed order through public static setters, which can also
 * be called on their own.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VitalParametersFragment_MembersInjector implements MembersInjector<VitalParametersFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Yields the CoroutineDispatcher placed in the fragment's ioDispatcher field; which dispatcher
   * that is depends on the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VitalParametersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MembersInjector<VitalParametersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VitalParametersFragment_MembersInjector(childFragmentInjectorProvider, ioDispatcherProvider);
  }

  @Override
  public void injectMembers(VitalParametersFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static void injectChildFragmentInjector(VitalParametersFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Plain assignment with no null check, so a null passed here leaves the fragment with a null
   * dispatcher.
   */
  public static void injectIoDispatcher(VitalParametersFragment instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
