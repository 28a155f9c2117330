package com.zenlano.interfaces;

import android.view.View;

/**
 * Shows which rows of a list are chosen in multiple-selection mode.
 */
public interface IMultiSelect
{
    boolean getMultiSelectSelectedState(int position);
    void multiSelectToggleSelector(View row, int position, boolean isChecked);
    void multiSelectSelectorVisibility(View row, int position, boolean force);
}
