/*
 * Binds the discipline and service code pickers and the episode date range label to a
 * FrequencyStringViewModel in both directions. Three objects are observed: the service code
 * spinner in slot 0, the discipline spinner in slot 1 and the model in slot 2. Their notifications
 * set bits in mDirtyFlags through onFieldChange, and executeBindings takes and clears those bits
 * under the lock, re-reads only the values whose masks match and pushes them into the views. Text
 * typed into either picker flows back through the two InverseBindingListener fields into the
 * matching spinner's setSelection. Bit 0x200 marks a full refresh and is the only bit that
 * installs the text watchers.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel;

public class FpbEditorTopBindingImpl extends FpbEditorTopBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps the two label ids to slots 6 and 7 of the bindings array so mapBindings places those
    // views there.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.smartplotting_service_and_discipline_label, 6);
    sViewsWithIds.put(R.id.smartplotting_visit_frequency_label, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener disciplineAutoCompleteTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewmodel.discipline.selection
      //         is viewmodel.discipline.setSelection((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(disciplineAutoCompleteTextView);
      // localize variables for thread safety
      // viewmodel.discipline != null
      boolean viewmodelDisciplineJavaLangObjectNull = false;
      // viewmodel.discipline
      FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing.Discipline> viewmodelDiscipline = null;
      // viewmodel != null
      boolean viewmodelJavaLangObjectNull = false;
      // viewmodel
      FrequencyStringViewModel viewmodel = mViewmodel;



      // Both null checks use locals read once, so the model and spinner checked are the ones used.
      viewmodelJavaLangObjectNull = (viewmodel) != (null);
      if (viewmodelJavaLangObjectNull) {


        viewmodelDiscipline = viewmodel.getDiscipline();

        viewmodelDisciplineJavaLangObjectNull = (viewmodelDiscipline) != (null);
        if (viewmodelDisciplineJavaLangObjectNull) {




          // A later BR.selection notification from this spinner would set 0x40 and make the next
          // pass write the selection back into this view.
          viewmodelDiscipline.setSelection(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same path as the discipline listener but for serviceCode; a selection notification from that
   * spinner sets 0x10.
   */
  private androidx.databinding.InverseBindingListener serviceCodeAutoCompleteTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewmodel.serviceCode.selection
      //         is viewmodel.serviceCode.setSelection((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(serviceCodeAutoCompleteTextView);
      // localize variables for thread safety
      // viewmodel.serviceCode != null
      boolean viewmodelServiceCodeJavaLangObjectNull = false;
      // viewmodel.serviceCode
      FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCode> viewmodelServiceCode = null;
      // viewmodel != null
      boolean viewmodelJavaLangObjectNull = false;
      // viewmodel
      FrequencyStringViewModel viewmodel = mViewmodel;



      viewmodelJavaLangObjectNull = (viewmodel) != (null);
      if (viewmodelJavaLangObjectNull) {


        viewmodelServiceCode = viewmodel.getServiceCode();

        viewmodelServiceCodeJavaLangObjectNull = (viewmodelServiceCode) != (null);
        if (viewmodelServiceCodeJavaLangObjectNull) {




          viewmodelServiceCode.setSelection(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Ten bits are in use, 0x1 through 0x200; all bits start set until the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FpbEditorTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the number of views to map, slots 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FpbEditorTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the observed-slot count. Slots 1 and 2 are the discipline layout and field, 3 and 4 the
    // service code layout and field, 5 the date range label, and 6 and 7 the two labels mapped by
    // id in the static block.
    super(bindingComponent, root, 3
        , (android.widget.AutoCompleteTextView) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (android.widget.AutoCompleteTextView) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.disciplineAutoCompleteTextView.setTag(null);
    this.disciplineTextInputLayout.setTag(null);
    // The root layout is not a field of the base class, so it is stored here.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.serviceCodeAutoCompleteTextView.setTag(null);
    this.serviceCodeTextInputLayout.setTag(null);
    this.smartplottingCurrentEpisodeDaterangeLabel.setTag(null);
    setRootTag(root);
    // Sets only 0x200, which every mask in executeBindings contains, so the first pass reads every
    // value, binds every view and installs both watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewmodel == variableId) {
      setViewmodel((FrequencyStringViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable FrequencyStringViewModel Viewmodel) {
    // The model takes slot 2; the two spinners are registered later in executeBindings, because
    // they are only known after reading them from the model.
    updateRegistration(2, Viewmodel);
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // 0x4 is in every read mask, so a new model re-reads both spinners and both dates; the
      // watchers are untouched because only 0x200 installs them.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers must match the updateRegistration calls: 0 for serviceCode, 1 for discipline, 2
    // for the model. Any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelServiceCode((FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCode>) object, fieldId);
      case 1 :
        return onChangeViewmodelDiscipline((FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing.Discipline>) object, fieldId);
      case 2 :
        return onChangeViewmodel((FrequencyStringViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * serviceCode bits: 0x1 for the whole object, 0x8 for its error id and 0x10 for its selection;
   * other properties set nothing and return false.
   */
  private boolean onChangeViewmodelServiceCode(FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCode> ViewmodelServiceCode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.inlineErrorMessageId) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.selection) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * discipline bits: 0x2 for the whole object, 0x20 for its error id and 0x40 for its selection;
   * other properties return false.
   */
  private boolean onChangeViewmodelDiscipline(FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing.Discipline> ViewmodelDiscipline, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.inlineErrorMessageId) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.selection) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Only BR._all and the two dates are tracked on the model; any other property of it sets no bit
   * and returns false.
   */
  private boolean onChangeViewmodel(FrequencyStringViewModel Viewmodel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.episodeStartDate) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.episodeEndDate) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so changes arriving during this pass set
    // fresh bits and schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals default to null, so a missing model or spinner leaves each dependent view with null
    // text, options or error id.
    FrequencyStringViewModel viewmodel = mViewmodel;
    java.lang.String viewmodelEpisodeStartDate = null;
    java.lang.Integer viewmodelDisciplineInlineErrorMessageId = null;
    FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCode> viewmodelServiceCode = null;
    FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing.Discipline> viewmodelDiscipline = null;
    java.lang.String viewmodelEpisodeEndDate = null;
    java.util.List<java.lang.String> viewmodelDisciplineOptions = null;
    java.lang.Integer viewmodelServiceCodeInlineErrorMessageId = null;
    java.lang.String viewmodelEpisodeDateRange = null;
    java.lang.String viewmodelDisciplineSelection = null;
    java.util.List<java.lang.String> viewmodelServiceCodeOptions = null;
    java.lang.String viewmodelServiceCodeSelection = null;

    // 0x3ff covers all ten bits; the nested masks then pick which values to re-read.
    if ((dirtyFlags & 0x3ffL) != 0) {


      // 0x21d is serviceCode's own bits plus the model and refresh bits. E.g. a selection change
      // sets 0x10: 0x10 & 0x21d is non-zero, so the spinner is fetched, while 0x10 & 0x205 is
      // zero, so its options are not re-read.
      if ((dirtyFlags & 0x21dL) != 0) {


            if (viewmodel != null) {
              // read viewmodel.serviceCode
              viewmodelServiceCode = viewmodel.getServiceCode();
            }
            // Runs whenever the spinner is fetched, moving the slot 0 observer to the current
            // spinner, or dropping it when the fetched value is null.
            updateRegistration(0, viewmodelServiceCode);


        if ((dirtyFlags & 0x205L) != 0) {

              if (viewmodelServiceCode != null) {
                // read viewmodel.serviceCode.options
                viewmodelServiceCodeOptions = viewmodelServiceCode.getOptions();
              }
        }
        if ((dirtyFlags & 0x20dL) != 0) {

              if (viewmodelServiceCode != null) {
                // read viewmodel.serviceCode.inlineErrorMessageId
                viewmodelServiceCodeInlineErrorMessageId = viewmodelServiceCode.getInlineErrorMessageId();
              }
        }
        if ((dirtyFlags & 0x215L) != 0) {

              if (viewmodelServiceCode != null) {
                // read viewmodel.serviceCode.selection
                viewmodelServiceCodeSelection = viewmodelServiceCode.getSelection();
              }
        }
      }
      // 0x384 is the model, both dates and full refresh. E.g. a start date change sets 0x80, and
      // both dates are re-read to rebuild the range string; with a null model, both format
      // arguments are null.
      if ((dirtyFlags & 0x384L) != 0) {


            if (viewmodel != null) {
              // read viewmodel.episodeStartDate
              viewmodelEpisodeStartDate = viewmodel.getEpisodeStartDate();
              // read viewmodel.episodeEndDate
              viewmodelEpisodeEndDate = viewmodel.getEpisodeEndDate();
            }


            // read @string/smartplotting_current_episode_daterange_label(viewmodel.episodeStartDate,viewmodel.episodeEndDate)
            viewmodelEpisodeDateRange = smartplottingCurrentEpisodeDaterangeLabel.getResources().getString(R.string.smartplotting_current_episode_daterange_label, viewmodelEpisodeStartDate, viewmodelEpisodeEndDate);
      }
      // Mirrors the service code block with bits 0x2, 0x20 and 0x40; the registration below keeps
      // slot 1 on the current discipline spinner.
      if ((dirtyFlags & 0x266L) != 0) {


            if (viewmodel != null) {
              // read viewmodel.discipline
              viewmodelDiscipline = viewmodel.getDiscipline();
            }
            updateRegistration(1, viewmodelDiscipline);


        if ((dirtyFlags & 0x246L) != 0) {

              if (viewmodelDiscipline != null) {
                // read viewmodel.discipline.selection
                viewmodelDisciplineSelection = viewmodelDiscipline.getSelection();
              }
        }
        if ((dirtyFlags & 0x206L) != 0) {

              if (viewmodelDiscipline != null) {
                // read viewmodel.discipline.options
                viewmodelDisciplineOptions = viewmodelDiscipline.getOptions();
              }
        }
        if ((dirtyFlags & 0x226L) != 0) {

              if (viewmodelDiscipline != null) {
                // read viewmodel.discipline.inlineErrorMessageId
                viewmodelDisciplineInlineErrorMessageId = viewmodelDiscipline.getInlineErrorMessageId();
              }
        }
      }
    }
    // Each view update uses the same mask as its read, so a view changes only when its value was
    // re-read in this pass.
    if ((dirtyFlags & 0x246L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disciplineAutoCompleteTextView, viewmodelDisciplineSelection);
    }
    // The inverse listeners are attached only when 0x200 is set by invalidateAll; replacing the
    // model alone does not attach them again.
    if ((dirtyFlags & 0x200L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.disciplineAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, disciplineAutoCompleteTextViewandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serviceCodeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, serviceCodeAutoCompleteTextViewandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x206L) != 0) {

      // Options are rebound only for the whole-object, model or refresh bits (0x206); a selection
      // or error change leaves the list as it is.
      com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.bindAdapter(this.disciplineAutoCompleteTextView, viewmodelDisciplineOptions, null, null);
    }
    if ((dirtyFlags & 0x226L) != 0) {

      // The Integer id passed here is null when the model or spinner is absent or the spinner
      // reports no message.
      com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessageFromResourceIds(this.disciplineTextInputLayout, viewmodelDisciplineInlineErrorMessageId);
    }
    if ((dirtyFlags & 0x215L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceCodeAutoCompleteTextView, viewmodelServiceCodeSelection);
    }
    if ((dirtyFlags & 0x205L) != 0) {

      com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.bindAdapter(this.serviceCodeAutoCompleteTextView, viewmodelServiceCodeOptions, null, null);
    }
    if ((dirtyFlags & 0x20dL) != 0) {

      com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessageFromResourceIds(this.serviceCodeTextInputLayout, viewmodelServiceCodeInlineErrorMessageId);
    }
    // Updates the label whenever the model, either date or the refresh bit changed, using the
    // string built in the 0x384 block.
    if ((dirtyFlags & 0x384L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smartplottingCurrentEpisodeDaterangeLabel, viewmodelEpisodeDateRange);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewmodel.serviceCode
      flag 1 (0x2L): viewmodel.discipline
      flag 2 (0x4L): viewmodel
      flag 3 (0x8L): viewmodel.serviceCode.inlineErrorMessageId
      flag 4 (0x10L): viewmodel.serviceCode.selection
      flag 5 (0x20L): viewmodel.discipline.inlineErrorMessageId
      flag 6 (0x40L): viewmodel.discipline.selection
      flag 7 (0x80L): viewmodel.episodeStartDate
      flag 8 (0x100L): viewmodel.episodeEndDate
      flag 9 (0x200L): null
    flag mapping end*/
}
