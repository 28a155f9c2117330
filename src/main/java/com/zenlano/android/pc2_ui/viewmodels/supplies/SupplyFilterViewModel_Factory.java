/*
 * Supplies SupplyFilterViewModel objects, each built around a SupplyFilterObj taken from the
 * stored provider on every get call.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies;

import com.zenlano.pc.business.supply.SupplyFilterObj;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyFilterViewModel_Factory implements Factory<SupplyFilterViewModel> {
  /**
   * Despite its name, the field provides SupplyFilterObj instances, and the object it yields is
   * passed straight to the view model constructor.
   */
  private final Provider<SupplyFilterObj> supplyFilterItemProvider;

  public SupplyFilterViewModel_Factory(Provider<SupplyFilterObj> supplyFilterItemProvider) {
    this.supplyFilterItemProvider = supplyFilterItemProvider;
  }

  @Override
  public SupplyFilterViewModel get() {
    // A new view model is constructed per call, with no caching in this class.
    return newInstance(supplyFilterItemProvider.get());
  }

  public static SupplyFilterViewModel_Factory create(
      Provider<SupplyFilterObj> supplyFilterItemProvider) {
    return new SupplyFilterViewModel_Factory(supplyFilterItemProvider);
  }

  public static SupplyFilterViewModel newInstance(SupplyFilterObj supplyFilterItem) {
    return new SupplyFilterViewModel(supplyFilterItem);
  }
}
