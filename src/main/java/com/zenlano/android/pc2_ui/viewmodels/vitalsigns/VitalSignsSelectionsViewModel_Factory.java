/*
 * Builds VitalSignsSelectionsViewModel from two providers, a repository and a coroutine
 * dispatcher, and passes both to the constructor with no field injection.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VitalSignsSelectionsViewModel_Factory implements Factory<VitalSignsSelectionsViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public VitalSignsSelectionsViewModel_Factory(Provider<VitalSignsRepository> repoProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public VitalSignsSelectionsViewModel get() {
    // Each call reads both providers, the repository first and then the dispatcher, and builds a
    // new view model.
    return newInstance(repoProvider.get(), defaultDispatcherProvider.get());
  }

  public static VitalSignsSelectionsViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new VitalSignsSelectionsViewModel_Factory(repoProvider, defaultDispatcherProvider);
  }

  // The arguments go in the order repository then dispatcher, matching the constructor; both are
  // passed on unchecked, so a null from a provider reaches the constructor.
  public static VitalSignsSelectionsViewModel newInstance(VitalSignsRepository repo,
      CoroutineDispatcher defaultDispatcher) {
    return new VitalSignsSelectionsViewModel(repo, defaultDispatcher);
  }
}
