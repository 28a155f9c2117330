/*
 * Binds the smart-plotting screen's views to a PlottingViewModel and keeps them in step with it.
 * Setting the viewmodel registers it as observed slot 0, and each property change from it sets one
 * bit in mDirtyFlags through onChangeViewmodel, then schedules a rebind. executeBindings takes and
 * clears those bits, recomputes only the values whose mask matches, and writes them to the
 * date-range label, busy overlay, empty label and list. Clicks on the two buttons come back
 * through _internalCallbackOnClick and are forwarded to the viewmodel when one is set.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Implementing the click Listener lets both button listeners report back here, each tagged with
 * its own source id.
 */
public class ActivitySmartPlottingMainBindingImpl extends ActivitySmartPlottingMainBinding implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four layout ids to slots 8 to 11 of the bindings array; slots 0 to 7 are filled from
     * tagged views in the layout instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 8);
        sViewsWithIds.put(R.id.smartplotting_constraint, 9);
        sViewsWithIds.put(R.id.smartplotting_visit_freq_string_label, 10);
        sViewsWithIds.put(R.id.smartPlottingBottomNavBar, 11);
    }
    /**
     * Source id 2, attached to btnPlotVisits; id 2 leads to onPlotVisits.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback166;
    /**
     * Source id 1, attached to btnAdd; id 1 leads to onAddFrequency.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback165;

    public ActivitySmartPlottingMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11, and must match the highest slot
        // index used below plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySmartPlottingMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the viewmodel, in slot 0. The include
        // slot yields a null toolbar binding when no view was found for it.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (bindings[8] != null) ? com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, so they no longer carry
        // binding markers.
        this.btnAdd.setTag(null);
        this.btnPlotVisits.setTag(null);
        this.busy.setTag(null);
        this.smartplottingCoordinator.setTag(null);
        this.smartplottingCurrentEpisodeDaterangeLabel.setTag(null);
        this.smartplottingEmptyList.setTag(null);
        this.topConstraintLayout.setTag(null);
        this.visitFrequencyList.setTag(null);
        setRootTag(root);
        mCallback166 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        mCallback165 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which is also the pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone already matches every mask in
                // executeBindings, so other bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so callers can tell the
        // value was not taken.
        if (BR.activity == variableId) {
            setActivity((androidx.activity.ComponentActivity) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable androidx.activity.ComponentActivity Activity) {
        // Only stores the activity; no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mActivity = Activity;
    }
    @Override
    public void setViewmodel(@Nullable com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel Viewmodel) {
        // Moves observation in slot 0 to the new viewmodel, so its later property changes arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so swapping the viewmodel
            // refreshes all derived values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel ViewModel, int fieldId) {
        // Maps each property id to its own bit: all 0x1, episodeStartDate 0x4, dateFormat 0x8,
        // episodeEndDate 0x10, empty 0x20, busy 0x40. Returning true tells the caller a rebind is
        // needed; unknown properties return false and cause none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.episodeStartDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dateFormat) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.episodeEndDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.empty) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.busy) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the same lock the setters use, so a change that lands
        // mid-pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelEpisodeStartDateToStringDateFormatEpisodeEndDateToString = null;
        java.lang.String viewmodelEpisodeStartDateToStringDateFormatEpisodeEndDateToString2 = null;
        int busyViewGONEViewVISIBLE = 0;
        int viewmodelIsEmptyViewGONEViewVISIBLE = 0;
        int viewmodelIsEmptyViewVISIBLEViewGONE = 0;
        boolean viewmodelIsEmpty = false;
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel viewmodel = mViewmodel;
        com.zenlano.interfaces.HDate viewmodelEpisodeStartDate = null;
        com.zenlano.interfaces.HSimpleDateFormat viewmodelDateFormat = null;
        com.zenlano.interfaces.HDate viewmodelEpisodeEndDate = null;
        boolean viewmodelIsBusy = false;
        java.lang.String viewmodelEpisodeStartDateToStringAndViewmodelDateFormatEpisodeEndDateToStringAndViewmodelDateFormatEpisodeEndDateToStringError = null;

        // 0xfd is every bit except 0x2, which no setter here raises.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0x9d is 0x80, 0x10, 0x8, 0x4 and 0x1. A change to episodeEndDate alone gives 0x10,
            // and 0x10 & 0x9d is nonzero, so the label is rebuilt; 0x10 & 0xc1 is zero, so the
            // busy overlay is left alone.
            if ((dirtyFlags & 0x9dL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.episodeStartDate
                        viewmodelEpisodeStartDate = viewmodel.getEpisodeStartDate();
                        // read viewmodel.episodeEndDate
                        viewmodelEpisodeEndDate = viewmodel.getEpisodeEndDate();
                        // read viewmodel.dateFormat
                        viewmodelDateFormat = viewmodel.getDateFormat();
                    }


                    // Without a dateFormat both formatted dates stay null and are still passed as
                    // format arguments below.
                    if (viewmodelDateFormat != null) {
                        // read viewmodel.dateFormat.format(viewmodel.episodeStartDate)
                        viewmodelEpisodeStartDateToStringDateFormatEpisodeEndDateToString = viewmodelDateFormat.format(viewmodelEpisodeStartDate);
                        // read viewmodel.dateFormat.format(viewmodel.episodeEndDate)
                        viewmodelEpisodeStartDateToStringDateFormatEpisodeEndDateToString2 = viewmodelDateFormat.format(viewmodelEpisodeEndDate);
                    }


                    // The string resource supplies the surrounding text; the two formatted dates
                    // are its arguments in start, end order.
                    viewmodelEpisodeStartDateToStringAndViewmodelDateFormatEpisodeEndDateToStringAndViewmodelDateFormatEpisodeEndDateToStringError = smartplottingCurrentEpisodeDaterangeLabel.getResources().getString(R.string.smartplotting_current_episode_daterange_label, viewmodelEpisodeStartDateToStringDateFormatEpisodeEndDateToString, viewmodelEpisodeStartDateToStringDateFormatEpisodeEndDateToString2);
            }

            // 0xc1 is 0x80, 0x40 and 0x1: full refresh, busy change or new viewmodel.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.busy
                        viewmodelIsBusy = viewmodel.isBusy();
                    }
                // These branch bits change only the local copy, not mDirtyFlags.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewmodelIsBusy) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read !viewmodel.busy ? View.GONE : View.VISIBLE
                    busyViewGONEViewVISIBLE = (!viewmodelIsBusy ? View.GONE : View.VISIBLE);
            }

            // 0xa1 is 0x80, 0x20 and 0x1: full refresh, empty change or new viewmodel.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.empty
                        viewmodelIsEmpty = viewmodel.isEmpty();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewmodelIsEmpty) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewmodel.empty ? View.GONE : View.VISIBLE
                    viewmodelIsEmptyViewGONEViewVISIBLE = (viewmodelIsEmpty ? View.GONE : View.VISIBLE);
                    // read viewmodel.empty ? View.VISIBLE : View.GONE
                    viewmodelIsEmptyViewVISIBLEViewGONE = (viewmodelIsEmpty ? View.VISIBLE : View.GONE);
            }
        }
        // Listeners are attached only on a full pass; they read mViewmodel at click time, so a
        // viewmodel swap does not need them reattached.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnAdd.setOnClickListener(mCallback165);
            this.btnPlotVisits.setOnClickListener(mCallback166);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null viewmodel reads as not busy, so the busy overlay is hidden.
            this.busy.setVisibility(busyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smartplottingCurrentEpisodeDaterangeLabel, viewmodelEpisodeStartDateToStringAndViewmodelDateFormatEpisodeEndDateToStringAndViewmodelDateFormatEpisodeEndDateToStringError);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.smartplottingEmptyList.setVisibility(viewmodelIsEmptyViewVISIBLEViewGONE);
            this.visitFrequencyList.setVisibility(viewmodelIsEmptyViewGONEViewVISIBLE);
        }
        // 0x81 rebinds the list adapter only on a full pass or a new viewmodel, not on busy, empty
        // or date changes.
        if ((dirtyFlags & 0x81L) != 0) {

            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringsListAdapterKt.bindAdapter(this.visitFrequencyList, viewmodel, null, null);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                viewmodelJavaLangObjectNull = (viewmodel) != null;
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onPlotVisits
                    viewmodel.onPlotVisits();
                }
                break;
            }
            case 1: {
                viewmodelJavaLangObjectNull = (viewmodel) != null;
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onAddFrequency
                    viewmodel.onAddFrequency();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
