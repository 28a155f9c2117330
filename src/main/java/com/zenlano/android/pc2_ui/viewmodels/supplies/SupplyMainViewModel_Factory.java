/*
 * Supplies SupplyMainViewModel objects that need a PCState, a SuppliesRepository and a
 * SupplyRequisitionModel. The three providers are kept from construction. get resolves them left
 * to right, and newInstance passes them to the view model constructor in the same order.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies;

import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyMainViewModel_Factory implements Factory<SupplyMainViewModel> {
  private final Provider<PCState> pcStateProvider;

  private final Provider<SuppliesRepository> repoProvider;

  /**
   * SupplyRequisitionModel is used without an import, so it must live in this same supplies
   * package.
   */
  private final Provider<SupplyRequisitionModel> supplyRequisitionModelProvider;

  public SupplyMainViewModel_Factory(Provider<PCState> pcStateProvider,
      Provider<SuppliesRepository> repoProvider,
      Provider<SupplyRequisitionModel> supplyRequisitionModelProvider) {
    this.pcStateProvider = pcStateProvider;
    this.repoProvider = repoProvider;
    this.supplyRequisitionModelProvider = supplyRequisitionModelProvider;
  }

  @Override
  public SupplyMainViewModel get() {
    // A fresh view model is built per call. Whether the repository or requisition model is shared
    // across view models is decided by the providers' scoping.
    return newInstance(pcStateProvider.get(), repoProvider.get(), supplyRequisitionModelProvider.get());
  }

  public static SupplyMainViewModel_Factory create(Provider<PCState> pcStateProvider,
      Provider<SuppliesRepository> repoProvider,
      Provider<SupplyRequisitionModel> supplyRequisitionModelProvider) {
    return new SupplyMainViewModel_Factory(pcStateProvider, repoProvider, supplyRequisitionModelProvider);
  }

  public static SupplyMainViewModel newInstance(PCState pcState, SuppliesRepository repo,
      SupplyRequisitionModel supplyRequisitionModel) {
    return new SupplyMainViewModel(pcState, repo, supplyRequisitionModel);
  }
}
