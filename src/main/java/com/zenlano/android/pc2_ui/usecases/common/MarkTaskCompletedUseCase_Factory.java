/*
 * Supplies MarkTaskCompletedUseCase instances from a database provider and a PCState provider.
 * get() draws one value from each provider and passes both to newInstance, which runs the
 * constructor.
 */
package com.zenlano.android.pc2_ui.usecases.common;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkTaskCompletedUseCase_Factory implements Factory<MarkTaskCompletedUseCase> {
  private final Provider<IDatabase> mDBProvider;

  private final Provider<PCState> mPcStateProvider;

  public MarkTaskCompletedUseCase_Factory(Provider<IDatabase> mDBProvider,
      Provider<PCState> mPcStateProvider) {
    this.mDBProvider = mDBProvider;
    this.mPcStateProvider = mPcStateProvider;
  }

  /**
   * Returns a new use case on every call. The IDatabase value is requested before the PCState
   * value because Java evaluates arguments left to right.
   */
  @Override
  public MarkTaskCompletedUseCase get() {
    return newInstance(mDBProvider.get(), mPcStateProvider.get());
  }

  public static MarkTaskCompletedUseCase_Factory create(Provider<IDatabase> mDBProvider,
      Provider<PCState> mPcStateProvider) {
    return new MarkTaskCompletedUseCase_Factory(mDBProvider, mPcStateProvider);
  }

  public static MarkTaskCompletedUseCase newInstance(IDatabase mDB, PCState mPcState) {
    return new MarkTaskCompletedUseCase(mDB, mPcState);
  }
}
