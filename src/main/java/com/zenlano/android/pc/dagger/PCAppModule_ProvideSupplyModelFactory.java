/*
 * Supplies a SupplyRequisitionModel through Dagger's Factory interface by asking PCAppModule to
 * build one from a PCState and a SuppliesRepository. On every get() call both dependencies are
 * pulled from their providers, in argument order. They are then handed to the static
 * provideSupplyModel, which makes the module call.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyRequisitionModel;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PCAppModule_ProvideSupplyModelFactory implements Factory<SupplyRequisitionModel> {
  private final PCAppModule module;

  private final Provider<PCState> pcStateProvider;

  private final Provider<SuppliesRepository> repoProvider;

  public PCAppModule_ProvideSupplyModelFactory(
      PCAppModule module,
      Provider<PCState> pcStateProvider,
      Provider<SuppliesRepository> repoProvider) {
    this.module = module;
    this.pcStateProvider = pcStateProvider;
    this.repoProvider = repoProvider;
  }

  /**
   * Fetches fresh dependencies each time, and this class keeps no built model, so repeated calls
   * reach the module again.
   */
  @Override
  public SupplyRequisitionModel get() {
    return provideSupplyModel(module, pcStateProvider.get(), repoProvider.get());
  }

  public static PCAppModule_ProvideSupplyModelFactory create(
      PCAppModule module,
      Provider<PCState> pcStateProvider,
      Provider<SuppliesRepository> repoProvider) {
    return new PCAppModule_ProvideSupplyModelFactory(module, pcStateProvider, repoProvider);
  }

  /**
   * Usable without a factory instance. It throws NullPointerException if the module returns null,
   * rather than passing the null on.
   */
  public static SupplyRequisitionModel provideSupplyModel(
      PCAppModule module,
      PCState state,
      SuppliesRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.provideSupplyModel(state, repository));
  }
}
