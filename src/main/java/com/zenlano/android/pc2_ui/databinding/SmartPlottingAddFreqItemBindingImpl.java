/*
 * Binds one frequency row's layout to an item view model: three drop-down text fields, each inside
 * a text input layout, plus a delete button. Changes reach the views through observable
 * registrations. onFieldChange turns a property notification into a bit in mDirtyFlags,
 * requestRebind schedules executeBindings, and executeBindings clears the bits and refreshes only
 * the views whose masks overlap them. Text the user types flows back through the three inverse
 * listeners into the matching spinner's selection, and a click on the button calls delete on the
 * view model. mDirtyFlags is shared between notifying callers and the binding pass, so each read
 * and write of it after construction happens under the instance lock.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Besides binding, the class receives the delete button's clicks through the click-callback
 * Listener interface, routed by the callback object built in the constructor.
 */
public class SmartPlottingAddFreqItemBindingImpl extends SmartPlottingAddFreqItemBinding implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression, keyed by id, with their slot in the
     * bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 of the nine-entry bindings array is the divider line, which the constructor
        // passes to the superclass without tagging it.
        sViewsWithIds.put(R.id.divider_line, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener durationAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the duration field's text changes and pushes that text into
        // timeSpanRepeatCount's selection, which is the reverse of the setText call in
        // executeBindings.
        @Override
        public void onChange() {
            // Writes the text back to viewmodel.timeSpanRepeatCount.selection
            java.lang.String viewmodelTimeSpanRepeatCountSelection = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(durationAutoCompleteTextView);
            // viewmodel
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getTimeSpanRepeatCount()
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> viewmodelTimeSpanRepeatCount = null;
            // viewmodel.getTimeSpanRepeatCount() != null
            boolean viewmodelTimeSpanRepeatCountJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            // With no view model bound, the typed text is not stored anywhere and is simply
            // dropped.
            if (viewmodelJavaLangObjectNull) {


                viewmodelTimeSpanRepeatCount = viewmodel.getTimeSpanRepeatCount();

                viewmodelTimeSpanRepeatCountJavaLangObjectNull = (viewmodelTimeSpanRepeatCount) != (null);
                // If the view model exposes no timeSpanRepeatCount spinner, the text is likewise
                // ignored.
                if (viewmodelTimeSpanRepeatCountJavaLangObjectNull) {




                    // The selection is stored as the raw string from the view, so any parsing into
                    // an Integer is up to the spinner.
                    viewmodelTimeSpanRepeatCount.setSelection(((java.lang.String) (viewmodelTimeSpanRepeatCountSelection)));
                }
            }
        }
    };
    private InverseBindingListener everyAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the duration listener, but for the every field, writing into timeSpan's
        // selection.
        @Override
        public void onChange() {
            // Writes the text back to viewmodel.timeSpan.selection
            java.lang.String viewmodelTimeSpanSelection = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(everyAutoCompleteTextView);
            // viewmodel
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getTimeSpan()
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.Every> viewmodelTimeSpan = null;
            // viewmodel.getTimeSpan() != null
            boolean viewmodelTimeSpanJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelTimeSpan = viewmodel.getTimeSpan();

                viewmodelTimeSpanJavaLangObjectNull = (viewmodelTimeSpan) != (null);
                // A null timeSpan spinner silently swallows the edit.
                if (viewmodelTimeSpanJavaLangObjectNull) {




                    viewmodelTimeSpan.setSelection(((java.lang.String) (viewmodelTimeSpanSelection)));
                }
            }
        }
    };
    private InverseBindingListener timesAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern again for the times field, writing into visitCount's selection.
        @Override
        public void onChange() {
            // Writes the text back to viewmodel.visitCount.selection
            java.lang.String viewmodelVisitCountSelection = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(timesAutoCompleteTextView);
            // viewmodel
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getVisitCount()
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> viewmodelVisitCount = null;
            // viewmodel.getVisitCount() != null
            boolean viewmodelVisitCountJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelVisitCount = viewmodel.getVisitCount();

                viewmodelVisitCountJavaLangObjectNull = (viewmodelVisitCount) != (null);
                if (viewmodelVisitCountJavaLangObjectNull) {




                    // Storing the selection is expected to notify BR.selection, which sets flag
                    // 0x200 and re-runs the setText for this same field.
                    viewmodelVisitCount.setSelection(((java.lang.String) (viewmodelVisitCountSelection)));
                }
            }
        }
    };

    /**
     * Public entry point: mapBindings walks the inflated tree once and fills a nine-slot array,
     * indexed by the layout's binding tags plus sViewsWithIds, before delegating to the private
     * constructor.
     */
    public SmartPlottingAddFreqItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SmartPlottingAddFreqItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 4 is the number of observable registration slots. Slots 0 to 3 are the three
        // spinners and the view model, matching the cases in onFieldChange. The casts fix each
        // array slot to its view type, so a layout edit that moves a view to another slot fails
        // here with a ClassCastException.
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
        // Tags were only needed to find the views during mapBindings, so they are cleared
        // afterwards.
        this.buttonDeleteFrequency.setTag(null);
        this.durationAutoCompleteTextView.setTag(null);
        this.durationTextInputLayout.setTag(null);
        this.everyAutoCompleteTextView.setTag(null);
        this.everyTextInputLayout.setTag(null);
        // The root ConstraintLayout is kept as a private field here rather than passed to the
        // superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timesAutoCompleteTextView.setTag(null);
        this.timesTextInputLayout.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can later be found
        // from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass. It also replaces the field's initial value of -1L with only
        // the 0x400 bit, so a freshly built binding starts with just the full-refresh flag set.
        invalidateAll();
    }

    /**
     * Marks everything stale with the single 0x400 bit. Every mask tested in executeBindings
     * contains 0x400, so one bit refreshes all views and also installs the click and text
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any finer bits already pending are discarded,
                // because 0x400 covers them all.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any change, full or partial, is still waiting for executeBindings to
     * clear the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by callers that only know the BR id. It returns false, leaving the state
     * unchanged, for any id other than viewmodel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel Viewmodel) {
        // Moves registration slot 3 from the previous view model to the new one, so property
        // changes on the new object reach onChangeViewmodel. Passing null simply stops listening.
        updateRegistration(3, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x8 is part of every view mask in executeBindings, so a new view model
            // refreshes all three fields and the button, but it does not reinstall the listeners,
            // because that needs 0x400.
            mDirtyFlags |= 0x8L;
        }
        // Lets any outer binding observing this one learn that its viewmodel variable changed.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Dispatches a change from registration slot localFieldId. The switch cases must stay in step
     * with the slot numbers passed to updateRegistration. Returning true asks the framework to
     * schedule a rebind, and false ignores the notification.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
     * For the timeSpan spinner: a whole-object change sets 0x1, and changes to
     * inlineErrorMessageId or selection set 0x10 or 0x20. Any other property id returns false, so
     * it triggers no rebind.
     */
    private boolean onChangeViewmodelTimeSpan(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.Every> ViewmodelTimeSpan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.inlineErrorMessageId) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.selection) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for timeSpanRepeatCount, using bits 0x2, 0x40 and 0x80.
     */
    private boolean onChangeViewmodelTimeSpanRepeatCount(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> ViewmodelTimeSpanRepeatCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.inlineErrorMessageId) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selection) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for visitCount, using bits 0x4, 0x100 and 0x200.
     */
    private boolean onChangeViewmodelVisitCount(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> ViewmodelVisitCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.inlineErrorMessageId) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.selection) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object changes to the view model are tracked, mapped to 0x8. Individual
     * view-model properties such as deleteFrequencyVisible are re-read only when this bit or 0x400
     * is set.
     */
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel Viewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Refreshes only the views whose inputs changed. For example, a visitCount selection change
     * sets 0x200. That bit hits 0x7ff and 0x70c but misses 0x408, 0x439 and 0x4ca, then hits 0x60c
     * but not 0x50c or 0x40c, so only the times field's text is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically. Changes that arrive while this pass runs
        // set fresh bits and cause another pass, so they are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewmodel is read once into a local, so the whole pass works from one object even if
        // setViewmodel runs concurrently.
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
        java.util.List viewmodelTimeSpanOptions = null;
        java.lang.String viewmodelTimeSpanRepeatCountSelection = null;
        java.lang.String viewmodelTimeSpanSelection = null;
        java.lang.Integer viewmodelTimeSpanRepeatCountInlineErrorMessageId = null;
        int viewmodelDeleteFrequencyVisibleViewVISIBLEViewGONE = 0;
        java.lang.Integer viewmodelVisitCountInlineErrorMessageId = null;
        java.util.List viewmodelVisitCountOptions = null;
        java.lang.Integer viewmodelTimeSpanInlineErrorMessageId = null;
        java.lang.String viewmodelVisitCountSelection = null;
        java.util.List viewmodelTimeSpanRepeatCountOptions = null;
        boolean viewmodelDeleteFrequencyVisible = false;
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<com.zenlano.pc.clientcalendar.frequencybasedplotting.Every> viewmodelTimeSpan = null;
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> viewmodelTimeSpanRepeatCount = null;
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.Spinner<java.lang.Integer> viewmodelVisitCount = null;

        // 0x7ff covers flags 0 to 10, meaning every spinner, the view model and the full-refresh
        // bit. If none is set, no getter is called at all.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // 0x408 is the view model bit plus the full-refresh bit. Button visibility depends
                // only on these.
                if ((dirtyFlags & 0x408L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.deleteFrequencyVisible
                            viewmodelDeleteFrequencyVisible = viewmodel.getDeleteFrequencyVisible();
                        }
                    // Bits 0x800 and 0x1000 record which visibility branch was taken. They are set
                    // on the local copy only, never in mDirtyFlags.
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
                // 0x439 combines timeSpan's own bit 0x1 with its two property bits, the view model
                // bit and full refresh. The spinner is then fetched again, because a new view
                // model may hold a different spinner object.
                if ((dirtyFlags & 0x439L) != 0) {


                        if (viewmodel != null) {
                            // read viewmodel.timeSpan
                            viewmodelTimeSpan = viewmodel.getTimeSpan();
                        }
                        // Re-registers slot 0 on whichever spinner is now current, dropping the
                        // listener on the old one. A null spinner leaves nothing observed in that
                        // slot.
                        updateRegistration(0, viewmodelTimeSpan);


                            // Each nested mask adds just the one property bit it needs: 0x10 for
                            // the error id, none for options, and 0x20 for selection.
                            if((dirtyFlags & 0x419L) != 0) {
                                if (viewmodelTimeSpan != null) {
                                    // read viewmodel.timeSpan.inlineErrorMessageId
                                    viewmodelTimeSpanInlineErrorMessageId = viewmodelTimeSpan.getInlineErrorMessageId();
                                }
                            }
                            if((dirtyFlags & 0x409L) != 0) {
                                if (viewmodelTimeSpan != null) {
                                    // read viewmodel.timeSpan.options
                                    viewmodelTimeSpanOptions = viewmodelTimeSpan.getOptions();
                                }
                            }
                            if((dirtyFlags & 0x429L) != 0) {
                                if (viewmodelTimeSpan != null) {
                                    // read viewmodel.timeSpan.selection
                                    viewmodelTimeSpanSelection = viewmodelTimeSpan.getSelection();
                                }
                            }
                }
                // 0x4ca is the timeSpanRepeatCount group: its own bit 0x2, property bits 0x40 and
                // 0x80, plus 0x8 and 0x400.
                if ((dirtyFlags & 0x4caL) != 0) {


                        if (viewmodel != null) {
                            // read viewmodel.timeSpanRepeatCount
                            viewmodelTimeSpanRepeatCount = viewmodel.getTimeSpanRepeatCount();
                        }
                        // Slot 1 tracks the current timeSpanRepeatCount spinner, in the same way
                        // as slot 0 above.
                        updateRegistration(1, viewmodelTimeSpanRepeatCount);


                            if((dirtyFlags & 0x40aL) != 0) {
                                if (viewmodelTimeSpanRepeatCount != null) {
                                    // read viewmodel.timeSpanRepeatCount.options
                                    viewmodelTimeSpanRepeatCountOptions = viewmodelTimeSpanRepeatCount.getOptions();
                                }
                            }
                            if((dirtyFlags & 0x44aL) != 0) {
                                if (viewmodelTimeSpanRepeatCount != null) {
                                    // read viewmodel.timeSpanRepeatCount.inlineErrorMessageId
                                    viewmodelTimeSpanRepeatCountInlineErrorMessageId = viewmodelTimeSpanRepeatCount.getInlineErrorMessageId();
                                }
                            }
                            if((dirtyFlags & 0x48aL) != 0) {
                                if (viewmodelTimeSpanRepeatCount != null) {
                                    // read viewmodel.timeSpanRepeatCount.selection
                                    viewmodelTimeSpanRepeatCountSelection = viewmodelTimeSpanRepeatCount.getSelection();
                                }
                            }
                }
                // 0x70c is the visitCount group: its own bit 0x4, property bits 0x100 and 0x200,
                // plus 0x8 and 0x400.
                if ((dirtyFlags & 0x70cL) != 0) {


                        if (viewmodel != null) {
                            // read viewmodel.visitCount
                            viewmodelVisitCount = viewmodel.getVisitCount();
                        }
                        // Slot 2 tracks the current visitCount spinner.
                        updateRegistration(2, viewmodelVisitCount);


                            if((dirtyFlags & 0x50cL) != 0) {
                                if (viewmodelVisitCount != null) {
                                    // read viewmodel.visitCount.inlineErrorMessageId
                                    viewmodelVisitCountInlineErrorMessageId = viewmodelVisitCount.getInlineErrorMessageId();
                                }
                            }
                            if((dirtyFlags & 0x40cL) != 0) {
                                if (viewmodelVisitCount != null) {
                                    // read viewmodel.visitCount.options
                                    viewmodelVisitCountOptions = viewmodelVisitCount.getOptions();
                                }
                            }
                            if((dirtyFlags & 0x60cL) != 0) {
                                if (viewmodelVisitCount != null) {
                                    // read viewmodel.visitCount.selection
                                    viewmodelVisitCountSelection = viewmodelVisitCount.getSelection();
                                }
                            }
                }
        }

        // When the view model is null, the flag stays false and the delete button becomes GONE.
        if ((dirtyFlags & 0x408L) != 0) {

            this.buttonDeleteFrequency.setVisibility((viewmodelDeleteFrequencyVisibleViewVISIBLEViewGONE));
        }
        // Only a full refresh installs the click callback and the three text watchers. Because of
        // that, setViewmodel alone does not reattach them; they stay attached from the first pass.
        if ((dirtyFlags & 0x400L) != 0) {

            this.buttonDeleteFrequency.setOnClickListener(mCallback1);
            // The last argument hooks the inverse listener in, so each text edit in this field
            // calls its onChange and writes into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.durationAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, durationAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.everyAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, everyAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timesAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, timesAutoCompleteTextViewandroidTextAttrChanged);
        }
        // Writes the selection into the duration field. A null spinner gives a null selection,
        // which leaves the field's text empty. The library setText adapter skips the write when
        // the text is unchanged, which keeps the inverse listener from echoing the same value
        // back.
        if ((dirtyFlags & 0x48aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationAutoCompleteTextView, viewmodelTimeSpanRepeatCountSelection);
        }
        // Rebuilds the drop-down list from the spinner's options. An options-only change has no
        // property bit of its own, so this runs only on a spinner, view-model or full refresh.
        if ((dirtyFlags & 0x40aL) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.bindAdapter(this.durationAutoCompleteTextView, viewmodelTimeSpanRepeatCountOptions, null, null);
        }
        // Shows or clears the inline error on the input layout, resolved from a resource id that
        // may be null.
        if ((dirtyFlags & 0x44aL) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessageFromResourceIds(this.durationTextInputLayout, viewmodelTimeSpanRepeatCountInlineErrorMessageId);
        }
        // Every field: selection text, then options and error below, following the same rules as
        // the duration field.
        if ((dirtyFlags & 0x429L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.everyAutoCompleteTextView, viewmodelTimeSpanSelection);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.bindAdapter(this.everyAutoCompleteTextView, viewmodelTimeSpanOptions, null, null);
        }
        if ((dirtyFlags & 0x419L) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessageFromResourceIds(this.everyTextInputLayout, viewmodelTimeSpanInlineErrorMessageId);
        }
        // Times field, driven by the visitCount spinner's selection, options and error bits.
        if ((dirtyFlags & 0x60cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timesAutoCompleteTextView, viewmodelVisitCountSelection);
        }
        if ((dirtyFlags & 0x40cL) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.bindAdapter(this.timesAutoCompleteTextView, viewmodelVisitCountOptions, null, null);
        }
        if ((dirtyFlags & 0x50cL) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessageFromResourceIds(this.timesTextInputLayout, viewmodelVisitCountInlineErrorMessageId);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel.ItemViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        // The sourceId is not checked, since the button registered with id 1 is the only click
        // source. Without a view model, the click does nothing.
        if (viewmodelJavaLangObjectNull) {


            viewmodel.delete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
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
        flag 10 (0x400L): null
        flag 11 (0x800L): viewmodel.deleteFrequencyVisible ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewmodel.deleteFrequencyVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
