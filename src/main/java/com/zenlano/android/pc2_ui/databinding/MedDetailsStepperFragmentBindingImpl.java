/*
 * Binds the medication-details stepper screen to a MedicationDetailsViewModel. It fills in the
 * footer step text and the medication and med-kit names, shows or hides the duplicate error, and
 * sends the remove, back and next clicks to the view model. Each observable read from the view
 * model has a local field id from 0 to 5 and a matching dirty bit. Change callbacks set that bit
 * and schedule a rebind. executeBindings then takes a snapshot of the bits, clears them and
 * refreshes only the views whose masks overlap the snapshot. Every data mask includes the
 * view-model bit 0x20 and the full-invalidate bit 0x40, so either bit refreshes every view that
 * depends on data.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.generated.callback.OnClickListener;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel;

public class MedDetailsStepperFragmentBindingImpl extends MedDetailsStepperFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout ids that have no binding expression go into slots 8 to 10 of the bindings array.
        // Slots 0 to 7 hold the root and the bound views, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.med_details_stepper_med_kits_header, 8);
        sViewsWithIds.put(R.id.med_details_page, 9);
        sViewsWithIds.put(R.id.med_details_stepper_med_kits_footer, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback146;
    /**
     * Each click callback carries a source id, and _internalCallbackOnClick switches on that id to
     * choose the view-model method.
     */
    private final View.OnClickListener mCallback144;
    private final View.OnClickListener mCallback145;

    public MedDetailsStepperFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: the root is slot 0, the bound views are slots 1 to
        // 7 and the id-only views are slots 8 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MedDetailsStepperFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable fields, and it matches cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (FragmentContainerView) bindings[9]
            , (Button) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[1]
            , (Button) bindings[7]
            , (Button) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each bound view has its tag reset to null after mapping, so later code sees the view
        // without the marker that was used to find it.
        this.mboundView0.setTag(null);
        this.medDetailsStepperBack.setTag(null);
        this.medDetailsStepperFooterStep.setTag(null);
        this.medDetailsStepperMedKitName.setTag(null);
        this.medDetailsStepperMedName.setTag(null);
        this.medDetailsStepperNext.setTag(null);
        this.medDetailsStepperRemoveMed.setTag(null);
        this.medKitDuplicateError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback146 = new OnClickListener(this, 3);
        mCallback144 = new OnClickListener(this, 1);
        mCallback145 = new OnClickListener(this, 2);
        // Queues the first full bind, so the views are filled in and the listeners attached even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x40 alone. Every mask
                // in executeBindings includes 0x40, so this one bit redraws everything and also
                // attaches the click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is still set, meaning executeBindings
            // has not yet run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted. Any other id returns false so the caller can tell that
        // the variable does not belong to this layout.
        if (BR.viewmodel == variableId) {
            setViewmodel((MedicationDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable MedicationDetailsViewModel Viewmodel) {
        // Registers the view model as observable field 5. Its own whole-object change
        // notifications then reach onChangeViewmodel and set 0x20. The registration for the
        // previous view model is replaced.
        updateRegistration(5, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewmodel);
        // The rebind is scheduled rather than run here, so several setter calls in a row end in a
        // single executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each local field id to the handler for that field's dirty bit. An unknown id
        // returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelObservePageSelected((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelGetDuplicateError((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelGetListSize((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelMedKitName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewmodelMedName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewmodel((MedicationDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelObservePageSelected(MutableLiveData<Integer> ViewmodelObservePageSelected, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Any other property id returns false,
        // so no rebind follows from it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGetDuplicateError(ObservableBoolean ViewmodelGetDuplicateError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGetListSize(MutableLiveData<Integer> ViewmodelGetListSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMedKitName(ObservableField<String> ViewmodelMedKitName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMedName(ObservableField<String> ViewmodelMedName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(MedicationDetailsViewModel Viewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String medDetailsStepperFooterStepAndroidStringMedkitFooterTextMViewmodelGetListSize = null;
        MutableLiveData<Integer> viewmodelObservePageSelected = null;
        Integer viewmodelObservePageSelectedGetValue = null;
        MedicationDetailsViewModel viewmodel = mViewmodel;
        MutableLiveData<Integer> viewmodelGetListSize = null;
        String viewmodelMedKitNameGet = null;
        String viewmodelMedNameGet = null;
        ObservableBoolean viewmodelGetDuplicateError = null;
        Integer viewmodelGetListSizeGetValue = null;
        int viewmodelObservePageSelectedGetValueBoxInt = 0;
        int viewmodelObservePageSelectedGetValueBoxIntPlusOne = 0;
        ObservableField<String> viewmodelMedKitName = null;
        ObservableField<String> viewmodelMedName = null;
        int ViewmodelGetDuplicateErrorViewVISIBLEViewGONE = 0;

        // 0x7f covers every bit from 0x1 to 0x40, so nothing is read from the view model unless
        // some bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x65 combines page selected (0x1), list size (0x4), the view model (0x20) and full
            // invalidate (0x40). A change to either LiveData rebuilds the footer text.
            if ((dirtyFlags & 0x65L) != 0) {
                    // read viewmodel
                    viewmodel = mViewmodel;


                    // read viewmodel != null ? viewmodel.observePageSelected() : null
                    viewmodelObservePageSelected = ((viewmodel) != null) ? viewmodel.observePageSelected() : null;
                    // read viewmodel != null ? viewmodel.getListSize() : null
                    viewmodelGetListSize = ((viewmodel) != null) ? viewmodel.getListSize() : null;

                    // The LiveData objects are re-registered on each pass as fields 0 and 2, so
                    // later value changes set bits 0x1 and 0x4. A null value, such as when there
                    // is no view model, leaves nothing observed.
                    updateLiveDataRegistration(0, viewmodelObservePageSelected);
                    updateLiveDataRegistration(2, viewmodelGetListSize);


                    if (viewmodelObservePageSelected != null) {
                        // read viewmodel.observePageSelected().getValue()
                        viewmodelObservePageSelectedGetValue = viewmodelObservePageSelected.getValue();
                    }
                    if (viewmodelGetListSize != null) {
                        // read viewmodel.getListSize().getValue()
                        viewmodelGetListSizeGetValue = viewmodelGetListSize.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodelObservePageSelected.getValue())
                    viewmodelObservePageSelectedGetValueBoxInt = ViewDataBinding.safeUnbox(viewmodelObservePageSelectedGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodelObservePageSelected.getValue()) + 1
                    viewmodelObservePageSelectedGetValueBoxIntPlusOne = (viewmodelObservePageSelectedGetValueBoxInt) + (1);


                    // read medDetailsStepperFooterStep.getResources().getString(R.string.medkit_footer_text, androidx.databinding.ViewDataBinding.safeUnbox(viewmodelObservePageSelected.getValue()) + 1, viewmodelGetListSize.getValue())
                    medDetailsStepperFooterStepAndroidStringMedkitFooterTextMViewmodelGetListSize = medDetailsStepperFooterStep.getResources().getString(R.string.medkit_footer_text, viewmodelObservePageSelectedGetValueBoxIntPlusOne, viewmodelGetListSizeGetValue);
            }

            boolean viewmodelGetDuplicateErrorBoolean = false;
            if ((dirtyFlags & 0x62L) != 0) {


                    // read viewmodel != null ? viewmodel.getDuplicateError() : null
                    viewmodelGetDuplicateError = ((viewmodel) != null) ? viewmodel.getDuplicateError() : null;

                    updateRegistration(1, viewmodelGetDuplicateError);


                    if (viewmodelGetDuplicateError != null) {
                        // read viewmodel.getDuplicateError().get()
                        viewmodelGetDuplicateErrorBoolean = viewmodelGetDuplicateError.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewmodelGetDuplicateErrorBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewmodel.getDuplicateError().get() ? View.VISIBLE : View.GONE
                    ViewmodelGetDuplicateErrorViewVISIBLEViewGONE = ((viewmodelGetDuplicateErrorBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            String viewmodelMedKitNameGet1 = null;
            // 0x68 combines med-kit name (0x8), the view model (0x20) and full invalidate (0x40).
            if ((dirtyFlags & 0x68L) != 0) {


                    // read viewmodel != null ? viewmodel.getMedKitName() : null
                    viewmodelMedKitName = ((viewmodel) != null) ? viewmodel.getMedKitName() : null;

                    // Registers the med-kit name field as local field 3, so setting a new string
                    // on it marks 0x8.
                    updateRegistration(3, viewmodelMedKitName);


                    if (viewmodelMedKitName != null) {
                        // read viewmodel.getMedKitName().get()
                        viewmodelMedKitNameGet1 = viewmodelMedKitName.get();
                    }
                    viewmodelMedKitNameGet = viewmodelMedKitNameGet1;
            }
            String viewmodelMedNameGet1 = null;
            // 0x70 combines medication name (0x10), the view model (0x20) and full invalidate
            // (0x40).
            if ((dirtyFlags & 0x70L) != 0) {


                    // read viewmodel != null ? viewmodel.getMedName() : null
                    viewmodelMedName = ((viewmodel) != null) ? viewmodel.getMedName() : null;

                    updateRegistration(4, viewmodelMedName);


                    if (viewmodelMedName != null) {
                        // read viewmodel.getMedName().get()
                        viewmodelMedNameGet1 = viewmodelMedName.get();
                    }
                    viewmodelMedNameGet = viewmodelMedNameGet1;
            }
        }
        // The callbacks are final and never change, so the listeners are attached only on a full
        // invalidation and not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.medDetailsStepperBack.setOnClickListener(mCallback145);
            this.medDetailsStepperNext.setOnClickListener(mCallback146);
            this.medDetailsStepperRemoveMed.setOnClickListener(mCallback144);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // The text is applied even when it is null, so the footer follows the view model's
            // current state.
            this.medDetailsStepperFooterStep.setText(medDetailsStepperFooterStepAndroidStringMedkitFooterTextMViewmodelGetListSize);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.medDetailsStepperMedKitName, viewmodelMedKitNameGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.medDetailsStepperMedName, viewmodelMedNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.medKitDuplicateError.setVisibility(ViewmodelGetDuplicateErrorViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mViewmodel at click time rather than at bind time. A click while no view
        // model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewmodel
                MedicationDetailsViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = ((viewmodel) != (null));
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onRemove();
                }
                break;
            }
            case 2: {
                // viewmodel
                MedicationDetailsViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = ((viewmodel) != (null));
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onBack();
                }
                break;
            }
            case 3: {
                // viewmodel
                MedicationDetailsViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = ((viewmodel) != (null));
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onNext();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
