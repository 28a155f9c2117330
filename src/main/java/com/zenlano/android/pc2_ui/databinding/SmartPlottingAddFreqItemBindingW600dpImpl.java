/*
 * Keeps a frequency-entry row in step with a FrequencyStringViewModel.ItemViewModel. Three
 * AutoCompleteTextView fields show the selection and options of the timeSpanRepeatCount, timeSpan
 * and visitCount spinners, their TextInputLayouts show each spinner's inline error, and a delete
 * button follows deleteFrequencyVisible. Notifications from the view model and its spinners reach
 * onFieldChange, which sets bits in dirtyFlags; executeBindings later takes and clears those bits
 * and pushes only the properties they cover. Typed text flows back through three text watchers
 * that call setSelection, and a delete click reaches viewmodel.delete() via mCallback1. dirtyFlags
 * is read and written only inside synchronized(this).
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that mCallback1, built with this object and id 1,
 * forwards button clicks to _internalCallbackOnClick.
 */
public class SmartPlottingAddFreqItemBindingW600dpImpl extends SmartPlottingAddFreqItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id instead: divider_line goes to
        // slot 8 of the array mapBindings returns, which the constructor passes to the superclass
        // as the divider view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener durationAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.timeSpanRepeatCount.selection
            //         is viewmodel.timeSpanRepeatCount.setSelection((string))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(durationAutoCompleteTextView);
            // localize variables for thread safety
            // viewmodel
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
            // viewmodel.timeSpanRepeatCount
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> viewmodelTimeSpanRepeatCount = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.timeSpanRepeatCount != null
            boolean viewmodelTimeSpanRepeatCountJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelTimeSpanRepeatCount = viewmodel.getTimeSpanRepeatCount();

                viewmodelTimeSpanRepeatCountJavaLangObjectNull = (viewmodelTimeSpanRepeatCount) != (null);
                if (viewmodelTimeSpanRepeatCountJavaLangObjectNull) {




                    viewmodelTimeSpanRepeatCount.setSelection(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for the every field, writing into viewmodel.timeSpan, a Spinner of
     * Every values; the selection is passed on as the raw string.
     */
    private InverseBindingListener everyAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.timeSpan.selection
            //         is viewmodel.timeSpan.setSelection((string))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(everyAutoCompleteTextView);
            // localize variables for thread safety
            // viewmodel
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
            // viewmodel.timeSpan
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.Every> viewmodelTimeSpan = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.timeSpan != null
            boolean viewmodelTimeSpanJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelTimeSpan = viewmodel.getTimeSpan();

                viewmodelTimeSpanJavaLangObjectNull = (viewmodelTimeSpan) != (null);
                if (viewmodelTimeSpanJavaLangObjectNull) {




                    viewmodelTimeSpan.setSelection(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for the times field, writing into viewmodel.visitCount.
     */
    private InverseBindingListener timesAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.visitCount.selection
            //         is viewmodel.visitCount.setSelection((string))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(timesAutoCompleteTextView);
            // localize variables for thread safety
            // viewmodel
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
            // viewmodel.visitCount
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> viewmodelVisitCount = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.visitCount != null
            boolean viewmodelVisitCountJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelVisitCount = viewmodel.getVisitCount();

                viewmodelVisitCountJavaLangObjectNull = (viewmodelVisitCount) != (null);
                if (viewmodelVisitCountJavaLangObjectNull) {




                    viewmodelVisitCount.setSelection(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): viewmodel.timeSpan
        flag 1 (0x2L): viewmodel.timeSpanRepeatCount
        flag 2 (0x4L): viewmodel.visitCount
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): viewmodel.timeSpan.inlineErrorMessageId
        flag 5 (0x20L): viewmodel.timeSpan.selection
        flag 6 (0x40L): viewmodel.timeSpanRepeatCount.inlineErrorMessageId
        flag 7 (0x80L): viewmodel.timeSpanRepeatCount.selection
        flag 8 (0x100L): viewmodel.visitCount.inlineErrorMessageId
        flag 9 (0x200L): viewmodel.visitCount.selection
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): viewmodel.deleteFrequencyVisible is false
        flag 12 (0x1000L): viewmodel.deleteFrequencyVisible is true
    flag mapping end*/

    public SmartPlottingAddFreqItemBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array: slot 0 is the root ConstraintLayout, slots 1 to 7 are
        // the bound views in the order the private constructor casts them, and slot 8 is the
        // divider found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SmartPlottingAddFreqItemBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots: 0 for timeSpan, 1 for
        // timeSpanRepeatCount, 2 for visitCount and 3 for the view model itself, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Clears each bound view's tag once the lookup has used it.
        this.buttonDeleteFrequency.setTag(null);
        this.durationAutoCompleteTextView.setTag(null);
        this.durationTextInputLayout.setTag(null);
        this.everyAutoCompleteTextView.setTag(null);
        this.everyTextInputLayout.setTag(null);
        // The root is kept in a private field because the superclass constructor takes no argument
        // for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timesAutoCompleteTextView.setTag(null);
        this.timesTextInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Requests the first full bind; until that bind runs, neither the text watchers nor the
        // click listener are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. The invalidate-all bit 0x400 is part of every mask
                // tested in executeBindings, so this bit alone makes every property be re-read and
                // every view be updated.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including invalidate-all, means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewmodel is the only variable this layout accepts; any other id is ignored and reported
        // as not set by returning false.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel Viewmodel) {
        // Moves registration slot 3 to the new view model so that its whole-object notifications
        // arrive in onChangeViewmodel; passing null stops observing.
        updateRegistration(3, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 appears in every spinner mask (0x439, 0x4ca, 0x70c) and in 0x408, so the
            // next pass re-reads all three spinners and the delete visibility from the new object.
            dirtyFlags |= 0x8L;
        }
        // Tells observers of this binding's own viewmodel property that it changed.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case maps a slot
        // back to the object it watches; an unknown slot causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTimeSpan((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.Every>) object, fieldId);
            case 1 :
                return onChangeViewmodelTimeSpanRepeatCount((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelVisitCount((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodel((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a timeSpan notification to one dirty bit and returns true so that a rebind is
     * scheduled. Example: a selection change sets 0x20; in executeBindings 0x20 hits 0x439, so the
     * spinner is re-read, and of the inner masks only 0x429 matches, so only the every field's
     * text is reset while its options and error stay. Other field ids return false and leave the
     * flags alone.
     */
    private boolean onChangeViewmodelTimeSpan(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.Every> ViewmodelTimeSpan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.inlineErrorMessageId) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.selection) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same mapping for timeSpanRepeatCount: 0x2 for all properties, 0x40 reaches the
     * duration error mask 0x44a, and 0x80 reaches the duration text mask 0x48a.
     */
    private boolean onChangeViewmodelTimeSpanRepeatCount(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> ViewmodelTimeSpanRepeatCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.inlineErrorMessageId) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selection) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same mapping for visitCount: 0x4 for all properties, 0x100 reaches the times
     * error mask 0x50c, and 0x200 reaches the times text mask 0x60c.
     */
    private boolean onChangeViewmodelVisitCount(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> ViewmodelVisitCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.inlineErrorMessageId) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.selection) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification from the view model is mapped, to bit 0x8. A notification
     * naming a single property, such as deleteFrequencyVisible, returns false and marks nothing.
     */
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel Viewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a notification that
        // arrives during this pass sets fresh bits for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel.timeSpan
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.Every> viewmodelTimeSpan = null;
        // viewmodel.timeSpanRepeatCount
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> viewmodelTimeSpanRepeatCount = null;
        // viewmodel.timeSpanRepeatCount.options
        java.util.List viewmodelTimeSpanRepeatCountOptions = null;
        // viewmodel.visitCount.options
        java.util.List viewmodelVisitCountOptions = null;
        // viewmodel.timeSpan.inlineErrorMessageId
        java.lang.Integer viewmodelTimeSpanInlineErrorMessageId = null;
        // viewmodel.visitCount.inlineErrorMessageId
        java.lang.Integer viewmodelVisitCountInlineErrorMessageId = null;
        // viewmodel.timeSpanRepeatCount.selection
        java.lang.String viewmodelTimeSpanRepeatCountSelection = null;
        // viewmodel.timeSpan.options
        java.util.List viewmodelTimeSpanOptions = null;
        // viewmodel
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
        // viewmodel.deleteFrequencyVisible
        boolean viewmodelDeleteFrequencyVisible = false;
        // viewmodel.visitCount.selection
        java.lang.String viewmodelVisitCountSelection = null;
        // viewmodel.timeSpanRepeatCount.inlineErrorMessageId
        java.lang.Integer viewmodelTimeSpanRepeatCountInlineErrorMessageId = null;
        // viewmodel.visitCount
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> viewmodelVisitCount = null;
        // viewmodel.timeSpan.selection
        java.lang.String viewmodelTimeSpanSelection = null;

        int viewmodelDeleteFrequencyVisibleViewVISIBLEViewGONE = 0;


        // 0x7ff covers bits 0 to 10, which are every notification bit plus invalidate-all; bits 11
        // and 12 are set only below, as a record of the visibility choice.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // 0x408 means a view model change or invalidate-all. deleteFrequencyVisible has no
                // bit of its own, so it is re-read only when the whole view model changes. A null
                // view model leaves it false, which hides the button with GONE.
                if((dirtyFlags & 0x408L) != 0) {

                        if(viewmodel != null) {
                            // read viewmodel.deleteFrequencyVisible
                            viewmodelDeleteFrequencyVisible = viewmodel.getDeleteFrequencyVisible();
                        }
                    // Records the chosen branch: 0x1000 when the button is visible, 0x800 when it
                    // is hidden.
                    if((dirtyFlags & 0x408L) != 0) {
                        if(viewmodelDeleteFrequencyVisible) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewmodel.deleteFrequencyVisible ? View.VISIBLE : View.GONE
                        viewmodelDeleteFrequencyVisibleViewVISIBLEViewGONE = ((viewmodelDeleteFrequencyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x439 = 0x400 | 0x20 | 0x10 | 0x8 | 0x1, which is any change touching timeSpan,
                // so the spinner reference is fetched again before its properties are read.
                if ((dirtyFlags & 0x439L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.timeSpan
                            viewmodelTimeSpan = viewmodel.getTimeSpan();
                        }
                        // Re-points slot 0 at the spinner now held, so notifications come from the
                        // current object. A null spinner clears the slot, and all of its
                        // properties below stay null.
                        updateRegistration(0, viewmodelTimeSpan);

                    if ((dirtyFlags & 0x419L) != 0) {
                            if (viewmodelTimeSpan != null) {
                                // read viewmodel.timeSpan.inlineErrorMessageId
                                viewmodelTimeSpanInlineErrorMessageId = viewmodelTimeSpan.getInlineErrorMessageId();
                            }
                    }
                    // Options have no bit of their own. They are re-read only on 0x409, meaning a
                    // whole-spinner, view-model or full invalidation, so a selection or error
                    // change never rebuilds the list.
                    if ((dirtyFlags & 0x409L) != 0) {
                            if (viewmodelTimeSpan != null) {
                                // read viewmodel.timeSpan.options
                                viewmodelTimeSpanOptions = viewmodelTimeSpan.getOptions();
                            }
                    }
                    if ((dirtyFlags & 0x429L) != 0) {
                            if (viewmodelTimeSpan != null) {
                                // read viewmodel.timeSpan.selection
                                viewmodelTimeSpanSelection = viewmodelTimeSpan.getSelection();
                            }
                    }
                }
                // 0x4ca = 0x400 | 0x80 | 0x40 | 0x8 | 0x2. This is the timeSpanRepeatCount
                // counterpart of the block above, and it re-points slot 1.
                if ((dirtyFlags & 0x4caL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.timeSpanRepeatCount
                            viewmodelTimeSpanRepeatCount = viewmodel.getTimeSpanRepeatCount();
                        }
                        updateRegistration(1, viewmodelTimeSpanRepeatCount);

                    if ((dirtyFlags & 0x40aL) != 0) {
                            if (viewmodelTimeSpanRepeatCount != null) {
                                // read viewmodel.timeSpanRepeatCount.options
                                viewmodelTimeSpanRepeatCountOptions = viewmodelTimeSpanRepeatCount.getOptions();
                            }
                    }
                    if ((dirtyFlags & 0x48aL) != 0) {
                            if (viewmodelTimeSpanRepeatCount != null) {
                                // read viewmodel.timeSpanRepeatCount.selection
                                viewmodelTimeSpanRepeatCountSelection = viewmodelTimeSpanRepeatCount.getSelection();
                            }
                    }
                    if ((dirtyFlags & 0x44aL) != 0) {
                            if (viewmodelTimeSpanRepeatCount != null) {
                                // read viewmodel.timeSpanRepeatCount.inlineErrorMessageId
                                viewmodelTimeSpanRepeatCountInlineErrorMessageId = viewmodelTimeSpanRepeatCount.getInlineErrorMessageId();
                            }
                    }
                }
                // 0x70c = 0x400 | 0x200 | 0x100 | 0x8 | 0x4. This is the visitCount counterpart,
                // and it re-points slot 2.
                if ((dirtyFlags & 0x70cL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.visitCount
                            viewmodelVisitCount = viewmodel.getVisitCount();
                        }
                        updateRegistration(2, viewmodelVisitCount);

                    if ((dirtyFlags & 0x50cL) != 0) {
                            if (viewmodelVisitCount != null) {
                                // read viewmodel.visitCount.inlineErrorMessageId
                                viewmodelVisitCountInlineErrorMessageId = viewmodelVisitCount.getInlineErrorMessageId();
                            }
                    }
                    if ((dirtyFlags & 0x40cL) != 0) {
                            if (viewmodelVisitCount != null) {
                                // read viewmodel.visitCount.options
                                viewmodelVisitCountOptions = viewmodelVisitCount.getOptions();
                            }
                    }
                    if ((dirtyFlags & 0x60cL) != 0) {
                            if (viewmodelVisitCount != null) {
                                // read viewmodel.visitCount.selection
                                viewmodelVisitCountSelection = viewmodelVisitCount.getSelection();
                            }
                    }
                }
        }
        // Applied under the same 0x408 mask that computed the value, so the button only gets a
        // visibility that was just derived.
        if ((dirtyFlags & 0x408L) != 0) {

            this.buttonDeleteFrequency.setVisibility(viewmodelDeleteFrequencyVisibleViewVISIBLEViewGONE);
        }
        // Listeners are attached only during a full invalidation. They need no refresh when the
        // view model is swapped, because the watchers and the click callback read mViewmodel at
        // the moment they fire.
        if ((dirtyFlags & 0x400L) != 0) {

            this.buttonDeleteFrequency.setOnClickListener(mCallback1);
            // The three plain text callbacks are null and only the InverseBindingListener is
            // passed, so each text change is copied into the matching spinner.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.durationAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, durationAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.everyAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, everyAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timesAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, timesAutoCompleteTextViewandroidTextAttrChanged);
        }
        // 0x48a = 0x400 | 0x80 | 0x8 | 0x2. Because the watcher stays attached, a text change made
        // here is also reported back to setSelection on the same spinner.
        if ((dirtyFlags & 0x48aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationAutoCompleteTextView, viewmodelTimeSpanRepeatCountSelection);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            // Rebinds the dropdown to the timeSpanRepeatCount options; with no spinner, the list
            // passed is null.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.bindAdapter(this.durationAutoCompleteTextView, viewmodelTimeSpanRepeatCountOptions, null, null);
        }
        if ((dirtyFlags & 0x44aL) != 0) {

            // Passes the error resource id, or null when the spinner or its id is null.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessageFromResourceIds(this.durationTextInputLayout, viewmodelTimeSpanRepeatCountInlineErrorMessageId);
        }
        if ((dirtyFlags & 0x429L) != 0) {

            // 0x429 = 0x400 | 0x20 | 0x8 | 0x1: writes the timeSpan selection into the every
            // field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.everyAutoCompleteTextView, viewmodelTimeSpanSelection);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // Rebinds the every dropdown to the timeSpan options.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.bindAdapter(this.everyAutoCompleteTextView, viewmodelTimeSpanOptions, null, null);
        }
        if ((dirtyFlags & 0x419L) != 0) {

            // Shows the timeSpan inline error, or null, on the every layout.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessageFromResourceIds(this.everyTextInputLayout, viewmodelTimeSpanInlineErrorMessageId);
        }
        if ((dirtyFlags & 0x60cL) != 0) {

            // Writes the visitCount selection into the times field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timesAutoCompleteTextView, viewmodelVisitCountSelection);
        }
        if ((dirtyFlags & 0x40cL) != 0) {

            // Rebinds the times dropdown to the visitCount options.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.bindAdapter(this.timesAutoCompleteTextView, viewmodelVisitCountOptions, null, null);
        }
        if ((dirtyFlags & 0x50cL) != 0) {

            // Shows the visitCount inline error, or null, on the times layout.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessageFromResourceIds(this.timesTextInputLayout, viewmodelVisitCountInlineErrorMessageId);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;



        // sourceId is not checked because mCallback1 is the only callback created with this
        // object; with no view model bound, the click does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {



            viewmodel.delete();
        }
    }
}
