/*
 * Answers data-binding lookups for a module with no binding layouts of its own. Both getDataBinder
 * overloads check an empty layout-id table and return null. getLayoutId looks tags up in an empty
 * map, and convertBrIdToString reads a fixed table of 47 BR names. Each table sits in a static
 * nested class, so it is built when that class is first used. collectDependencies returns the
 * library's base-adapter mapper, so a merging mapper can take in that mapper as well.
 */
package com.zenlano.android.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the core module, which holds no data-binding layouts: every lookup finds
 * nothing, and the BR names are those of the shared BR table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get returns its default of 0 for every key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, so any layoutId, for example 5, passes this
    // test and the method returns null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
    	return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag map is empty, so get returns null for any tag and the method answers 0; a null tag
    // is turned away above because HashMap would otherwise look up the null key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id with no entry: 20 gives "model", while 47 or -1 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The core module has no layouts of its own; it only depends on the library's adapters.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 46 with no gaps, one put each; the static block fills the array the first
     * time InnerBrLookup is touched.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(47);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actions");
      sKeys.put(2, "activity");
      sKeys.put(3, "addFrequencyEnabled");
      sKeys.put(4, "busy");
      sKeys.put(5, "categoryId");
      sKeys.put(6, "dateFormat");
      sKeys.put(7, "dcAnswer");
      sKeys.put(8, "dcId");
      sKeys.put(9, "description");
      sKeys.put(10, "empty");
      sKeys.put(11, "episodeEndDate");
      sKeys.put(12, "episodeStartDate");
      sKeys.put(13, "formattedCost");
      sKeys.put(14, "inlineErrorMessageId");
      sKeys.put(15, "instructionsId");
      sKeys.put(16, "isChecked");
      sKeys.put(17, "isExpanded");
      sKeys.put(18, "listModel");
      sKeys.put(19, "maxExceeded");
      sKeys.put(20, "model");
      sKeys.put(21, "noSupplies");
      sKeys.put(22, "onCollectPeds");
      sKeys.put(23, "outcome");
      sKeys.put(24, "outcomeId");
      sKeys.put(25, "outcomeMeasuresCategory");
      sKeys.put(26, "outcomeMeasuresHeader");
      sKeys.put(27, "outcomeMeasuresInstructions");
      sKeys.put(28, "outcomeMeasuresItem");
      sKeys.put(29, "packageModel");
      sKeys.put(30, "parText");
      sKeys.put(31, "patientOutcomeId");
      sKeys.put(32, "position");
      sKeys.put(33, "selection");
      sKeys.put(34, "serviceCodeFrequency");
      sKeys.put(35, "socRocAnswer");
      sKeys.put(36, "socRocId");
      sKeys.put(37, "supplyReq");
      sKeys.put(38, "supplyType");
      sKeys.put(39, "supplyTypeWithSupply");
      sKeys.put(40, "supplyfilterviewmodel");
      sKeys.put(41, "title");
      sKeys.put(42, "uom");
      sKeys.put(43, "viewData");
      sKeys.put(44, "viewModel");
      sKeys.put(45, "viewmodel");
      sKeys.put(46, "vitalsignsviewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Never filled, so getLayoutId has no tag to match.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
