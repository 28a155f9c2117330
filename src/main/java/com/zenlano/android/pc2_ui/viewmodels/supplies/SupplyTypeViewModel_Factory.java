/*
 * Supplies SupplyTypeViewModel objects from four providers: PCState, SuppliesRepository,
 * SupplyHelper and SupplyRequisitionModel. They are stored at construction and resolved left to
 * right on every get. newInstance then hands the four results to the view model constructor in
 * that order.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies;

import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SupplyHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyTypeViewModel_Factory implements Factory<SupplyTypeViewModel> {
  private final Provider<PCState> pcStateProvider;

  private final Provider<SuppliesRepository> repoProvider;

  private final Provider<SupplyHelper> supplyHelperProvider;

  /**
   * Holds SupplyRequisitionModel providers despite the ViewModel in its name. As in
   * SupplyMainViewModel_Factory, the type resolves from this package since there is no import.
   */
  private final Provider<SupplyRequisitionModel> supplyRequisitionViewModelProvider;

  public SupplyTypeViewModel_Factory(Provider<PCState> pcStateProvider,
      Provider<SuppliesRepository> repoProvider, Provider<SupplyHelper> supplyHelperProvider,
      Provider<SupplyRequisitionModel> supplyRequisitionViewModelProvider) {
    this.pcStateProvider = pcStateProvider;
    this.repoProvider = repoProvider;
    this.supplyHelperProvider = supplyHelperProvider;
    this.supplyRequisitionViewModelProvider = supplyRequisitionViewModelProvider;
  }

  @Override
  public SupplyTypeViewModel get() {
    // Each call yields a new view model, and all four providers are queried again every time.
    return newInstance(pcStateProvider.get(), repoProvider.get(), supplyHelperProvider.get(), supplyRequisitionViewModelProvider.get());
  }

  public static SupplyTypeViewModel_Factory create(Provider<PCState> pcStateProvider,
      Provider<SuppliesRepository> repoProvider, Provider<SupplyHelper> supplyHelperProvider,
      Provider<SupplyRequisitionModel> supplyRequisitionViewModelProvider) {
    return new SupplyTypeViewModel_Factory(pcStateProvider, repoProvider, supplyHelperProvider, supplyRequisitionViewModelProvider);
  }

  /**
   * Lets callers build the view model from ready instances, skipping every provider.
   */
  public static SupplyTypeViewModel newInstance(PCState pcState, SuppliesRepository repo,
      SupplyHelper supplyHelper, SupplyRequisitionModel supplyRequisitionViewModel) {
    return new SupplyTypeViewModel(pcState, repo, supplyHelper, supplyRequisitionViewModel);
  }
}
