/*
 * Concrete binding for activity_smart_plotting_add_freq. The constructor maps the view tree once.
 * A bitmask of dirty flags then records which inputs changed since the last binding pass. The
 * activity and viewmodel setters set their bit and request a rebind. executeBindings takes and
 * clears the mask under a lock, pushes the view model into the list, and on a full pass attaches
 * the two click listeners. Clicks arrive in _internalCallbackOnClick by source ID: 1 calls
 * onBackPressed on the activity and 2 calls onSave on the view model. Changes inside the view
 * model come back through onFieldChange because setViewmodel observes it as field 0.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.generated.callback.OnClickListener;

public class ActivitySmartPlottingAddFreqBindingImpl extends ActivitySmartPlottingAddFreqBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have IDs but no expressions take slots 5 to 7 of the bindings array; slots 0
        // to 4 are the views that carry bindings, whose tags the constructor clears.
        sViewsWithIds.put(R.id.include, 5);
        sViewsWithIds.put(R.id.smartPlottingAddFreqBottomNavBar, 6);
        sViewsWithIds.put(R.id.background, 7);
    }
    /**
     * Created once with source IDs 1 and 2, and both route into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;

    /**
     * Bits: 0x1 is the view model or a change inside it, 0x2 is the activity, and 0x8 is a full
     * pass. The starting value -1 has every bit set until the constructor's invalidateAll replaces
     * it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivitySmartPlottingAddFreqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an eight-slot array, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySmartPlottingAddFreqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, the view model in slot 0; slot 5, the included
        // toolbar, is bound through its own binding class, or left null if absent.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (bindings[5] != null) ? com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.body.setTag(null);
        this.btnCancel.setTag(null);
        this.btnSave.setTag(null);
        this.smartplottingCoordinator.setTag(null);
        this.topConstraintLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 1);
        mCallback129 = new OnClickListener(this, 2);
        // Runs last so the callbacks above exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone marks a full pass; executeBindings tests it both in the list mask 0x9
                // and for attaching listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR ID and returns false for an ID this layout does not use; a value of the
     * wrong type fails with ClassCastException in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((androidx.activity.ComponentActivity) variable);
        }
        else if (BR.dateFormat == variableId) {
            setDateFormat((com.zenlano.interfaces.HSimpleDateFormat) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable androidx.activity.ComponentActivity Activity) {
        this.mActivity = Activity;
        // Flags are changed under the same lock that executeBindings uses to read and clear them.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        // Bit 0x2 is in no mask tested by executeBindings; the cancel handler reads mActivity at
        // click time, so a new activity takes effect without a pass.
        super.requestRebind();
    }
    public void setDateFormat(@Nullable com.zenlano.interfaces.HSimpleDateFormat DateFormat) {
        // Only stores the value: no flag, notification or rebind follows.
        this.mDateFormat = DateFormat;
    }
    public void setViewmodel(@Nullable com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel Viewmodel) {
        // Moves observation in slot 0 from the previous view model to this one, so later changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel Viewmodel, int fieldId) {
        // Only a whole-object change (BR._all) marks the list dirty; a single-property change
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.activity.ComponentActivity activity = mActivity;
        com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel viewmodel = mViewmodel;
        // 0x9 is 0x1 | 0x8. After setViewmodel the flags are 0x1, and 0x1 & 0x9 is non-zero, so
        // the list rebinds. After only setActivity the flags are 0x2, and this step is skipped.
        if ((dirtyFlags & 0x9L) != 0) {

            // The view model may be null here if none has been set.
            com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringListAdapterKt.bindFrequencyStringViewModel(this.body, viewmodel, null, null);
        }
        // The listeners never change, so they are attached on a full pass only.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnCancel.setOnClickListener(mCallback128);
            this.btnSave.setOnClickListener(mCallback129);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source IDs match those given to the listeners in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                androidx.activity.ComponentActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                // The field is copied into a local first, so a setter running at the same time
                // cannot null it between the check and the call.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // With no activity set, a cancel click does nothing.
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // viewmodel
                com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // With no view model set, a save click does nothing.
                    viewmodel.onSave();
                }
                break;
            }
        }
    }
}
