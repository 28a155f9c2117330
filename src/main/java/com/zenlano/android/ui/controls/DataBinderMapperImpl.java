/*
 * Maps layout ids and view tags to binding classes for a single layout,
 * bereavement_confirmation_dialog, which has a default and a layout-large variant. getDataBinder
 * turns the layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, then picks the binding
 * class by the root view's tag. getLayoutId maps a tag back to the layout id, and
 * collectDependencies names two further mappers.
 */
package com.zenlano.android.ui.controls;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.ui.controls.databinding.BereavementConfirmationDialogBindingImpl;
import com.zenlano.android.ui.controls.databinding.BereavementConfirmationDialogBindingLargeImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BEREAVEMENTCONFIRMATIONDIALOG = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local indices start at 1 and 0 means the
   * layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bereavement_confirmation_dialog, LAYOUT_BEREAVEMENTCONFIRMATIONDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.bereavement_confirmation_dialog gives 1 and goes on to the tag check; any
    // other layout id gives 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag selects the variant, so an untagged view throws, and a tag matching neither
      // variant throws IllegalArgumentException naming that tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BEREAVEMENTCONFIRMATIONDIALOG: {
          if ("layout-large/bereavement_confirmation_dialog_0".equals(tag)) {
            return new BereavementConfirmationDialogBindingLargeImpl(component, view);
          }
          if ("layout/bereavement_confirmation_dialog_0".equals(tag)) {
            return new BereavementConfirmationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bereavement_confirmation_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For the known layout only views[0] is checked for a tag,
    // and an untagged first view throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both variant tags map to the same layout id; a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenlano.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its map is filled by static initialisation on first use rather than
   * when this mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout-large/bereavement_confirmation_dialog_0", R.layout.bereavement_confirmation_dialog);
      sKeys.put("layout/bereavement_confirmation_dialog_0", R.layout.bereavement_confirmation_dialog);
    }
  }
}
