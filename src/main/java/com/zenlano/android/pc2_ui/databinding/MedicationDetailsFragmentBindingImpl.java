/*
 * Binds a medication details form to two variables: a MedKitMedicationDo model whose text and
 * boolean properties fill the inputs, and a MedicationDetailsViewModel whose flags decide which
 * views are shown and whether the dose input is enabled. Setters and observed changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose inputs changed. User edits flow back through the inverse listeners at the
 * end, each copying a view's current text or checked state into whatever model is set at that
 * moment. The view model and its isMedDoseEnabled LiveData are observed; the model is not, so its
 * values reach the views only through setModel or a full invalidation.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Keeps the dirty-flag state for this layout: bit 0x1 marks the dose-enabled LiveData, 0x2 the
 * view model, 0x4 the model, and 0x8 a full rebind that also attaches the inverse listeners.
 */
public class MedicationDetailsFragmentBindingImpl extends MedicationDetailsFragmentBinding  {

    /**
     * The layout has no included layouts, so this stays null and is passed to mapBindings as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to fixed slots 22 to 39 in the bindings
     * array. Slots 0 to 21 are filled by mapBindings from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id parametersLayout lands in bindings[22], which the
        // constructor then casts to NestedScrollView.
        sViewsWithIds.put(R.id.parametersLayout, 22);
        sViewsWithIds.put(R.id.medicationStartDate, 23);
        sViewsWithIds.put(R.id.medicationEndDate, 24);
        sViewsWithIds.put(R.id.btn_med_clear_endDate, 25);
        sViewsWithIds.put(R.id.txtview_start_date_error, 26);
        sViewsWithIds.put(R.id.txtview_end_date_error, 27);
        sViewsWithIds.put(R.id.txtview_time_error, 28);
        sViewsWithIds.put(R.id.dose_uom, 29);
        sViewsWithIds.put(R.id.infoImage, 30);
        sViewsWithIds.put(R.id.frequency, 31);
        sViewsWithIds.put(R.id.route, 32);
        sViewsWithIds.put(R.id.alternate_route, 33);
        sViewsWithIds.put(R.id.instructions, 34);
        sViewsWithIds.put(R.id.med_understanding, 35);
        sViewsWithIds.put(R.id.btn_med_understanding, 36);
        sViewsWithIds.put(R.id.med_understanding_notes, 37);
        sViewsWithIds.put(R.id.financial_responsibility, 38);
        sViewsWithIds.put(R.id.financial_responsibility_reason, 39);
    }
    /**
     * Root of the inflated layout, taken from bindings[0]. It is not passed to the superclass, so
     * this class keeps its own reference.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x8. Every
     * read and write of this field elsewhere in the class happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Public entry point: mapBindings walks root and fills an array of 40 view slots, which the
     * private constructor casts and hands to the superclass.
     */
    public MedicationDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The order matters: the superclass receives the views first, the tags are cleared next, and
     * invalidateAll comes last so the first pass sees every field assigned.
     */
    private MedicationDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding tracks: slot 0 for the
        // isMedDoseEnabled LiveData and slot 1 for the view model, matching the cases in
        // onFieldChange. Each following argument casts one bindings slot to the view type the
        // superclass field expects. If the layout and these casts disagree, construction fails
        // here with ClassCastException.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (android.widget.AutoCompleteTextView) bindings[12]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (com.zenlano.android.ui.controls.HCheckBox) bindings[4]
            , (com.zenlano.android.ui.controls.HCheckBox) bindings[17]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (android.widget.AutoCompleteTextView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (android.widget.AutoCompleteTextView) bindings[9]
            , (com.zenlano.android.ui.controls.HCheckBox) bindings[5]
            , (android.widget.ImageView) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.zenlano.android.pc2_ui.components.ExpandableTextInput) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.zenlano.android.ui.controls.HButton) bindings[24]
            , (com.zenlano.android.ui.controls.HButton) bindings[2]
            , (com.zenlano.android.ui.controls.HButton) bindings[23]
            , (com.zenlano.android.ui.controls.HCheckBox) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (com.zenlano.android.ui.controls.HCheckBox) bindings[10]
            , (com.zenlano.android.ui.controls.HCheckBox) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (android.widget.AutoCompleteTextView) bindings[11]
            , (com.zenlano.android.ui.controls.HCheckBox) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry them.
        this.alternateRouteTypeAutoCompleteTextView.setTag(null);
        this.btnMedClearTimeDate.setTag(null);
        this.changedMedication.setTag(null);
        this.direction.setTag(null);
        this.doseUmoTypeAutoCompleteTextView.setTag(null);
        this.financialResponsibilityEditText.setTag(null);
        this.financialResponsibilityTypeAutoCompleteTextView.setTag(null);
        this.frequencyTypeAutoCompleteTextView.setTag(null);
        this.highRiskCheckbox.setTag(null);
        this.instructionsTypeAutoCompleteTextView.setTag(null);
        // The final root field is assigned here, before its tag is cleared like the others.
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.medUnderstandingNotesEditText.setTag(null);
        this.medicationDose.setTag(null);
        this.medicationDoseEditText.setTag(null);
        this.medicationEndTime.setTag(null);
        this.newMedication.setTag(null);
        this.prn.setTag(null);
        this.purpose.setTag(null);
        this.reason.setTag(null);
        this.reasonEditText.setTag(null);
        this.routeEditText.setTag(null);
        this.sideEffectInteraction.setTag(null);
        // Stores this binding on root so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets bit 0x8 and schedules the first pass. That pass fills views from a still-null
        // model, which gives empty texts and unchecked boxes, and attaches every inverse listener.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 rather than ORing it in. In executeBindings, 0x8 falls within
     * the masks 0xc, 0xb and 0xa, so every block runs, including the one that attaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // requestRebind schedules the work instead of binding at once, so setter calls made before
        // the pass runs are handled by one executeBindings.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, between a setter or change notification and the
     * executeBindings pass that clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the local branch bits, although executeBindings
            // sets those only on its own copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable to its setter by BR id and returns false for any other id, so the caller
     * can tell the value was ignored. A value of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenlano.android.pc.db.query.model.MedKitMedicationDo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel) variable);
        }
        else {
            // An unknown id changes no state and sets no dirty bit.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x4. The model is not registered as an observable, so later changes inside the
     * same model object are not shown until setModel or invalidateAll runs again.
     */
    @Override
    public void setModel(com.zenlano.android.pc.db.query.model.MedKitMedicationDo Model) {
        this.mModel = Model;
        // ORs the bit in, so a model change made while a view-model change is pending keeps both
        // bits.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the model variable was replaced.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Unlike setModel, this first registers the view model in observable slot 1, so the view
     * model's own change notifications reach onFieldChange.
     */
    @Override
    public void setViewModel(com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel ViewModel) {
        // Replaces whatever object slot 1 watched before, so an old view model stops triggering
        // rebinds.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 causes both the visibility block and a fresh read of the isMedDoseEnabled
            // LiveData in the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an object in an observed slot reports a change. The slot number picks the
     * handler, and a true result tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the LiveData registered in executeBindings, so a new value posted
                // to it arrives here.
                return onChangeViewModelIsMedDoseEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel) object, fieldId);
        }
        // Any other slot is not tracked and yields no rebind.
        return false;
    }
    /**
     * Only BR._all sets 0x1 and returns true. In executeBindings, 0x1 lies inside 0xb but outside
     * 0xa, so only the dose input's enabled state is recomputed, not the visibilities.
     */
    private boolean onChangeViewModelIsMedDoseEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMedDoseEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Acts only on a whole-object change (BR._all). A notification for a specific property id
     * causes no rebind here.
     */
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes one snapshot of the flags, reads only the inputs those bits need, then writes to views
     * in blocks guarded by masks: 0xc for model values, 0x8 for listeners, 0xa for visibilities,
     * 0xb for the dose enabled state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or view model is null: strings are null and booleans
        // false, so a missing model leaves texts empty and boxes unchecked.
        java.lang.String modelMedFrequency = null;
        boolean modelPrn = false;
        // Reads both variables into locals once, so a setter running on another thread cannot swap
        // them partway through this pass.
        com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel viewModel = mViewModel;
        com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMedDoseEnabled = null;
        boolean viewModelIsMedDoseEnabledValue = false;
        int viewModelHighRiskEnabledViewVISIBLEViewGONE = 0;
        java.lang.String modelMedResponsibilityReason = null;
        java.lang.String modelMedUnderstandingnotes = null;
        java.lang.String modelMedAltRoute = null;
        int viewModelHIUEnabledViewVISIBLEViewGONE = 0;
        int viewModelReasonForMedicationEnabledViewVISIBLEViewGONE = 0;
        java.lang.String modelMedFinancialResponsibility = null;
        java.lang.String modelMedReason = null;
        java.lang.String modelMedRoute = null;
        java.lang.String modelMedDoseUom = null;
        java.lang.String modelMedDose = null;
        boolean modelChangedMedication = false;
        java.lang.String modelMedInstructions = null;
        boolean modelNewMedication = false;
        boolean modelSideEffect = false;
        boolean modelHighRisk = false;
        boolean modelPurpose = false;
        boolean modelDirectionOfUser = false;

        // 0xc means a model change (0x4) or a full rebind (0x8). With a null model nothing is read
        // and the defaults above stay.
        if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    // read model.prn
                    modelPrn = model.getPrn();
                    // read model.newMedication
                    modelNewMedication = model.getNewMedication();
                    // read model.medResponsibilityReason
                    modelMedResponsibilityReason = model.getMedResponsibilityReason();
                    // read model.medUnderstandingnotes
                    modelMedUnderstandingnotes = model.getMedUnderstandingnotes();
                    // read model.sideEffect
                    modelSideEffect = model.getSideEffect();
                    // read model.changedMedication
                    modelChangedMedication = model.getChangedMedication();
                    // read model.medAltRoute
                    modelMedAltRoute = model.getMedAltRoute();
                    // read model.medRoute
                    modelMedRoute = model.getMedRoute();
                    // read model.medReason
                    modelMedReason = model.getMedReason();
                    // read model.medFinancialResponsibility
                    modelMedFinancialResponsibility = model.getMedFinancialResponsibility();
                    // read model.highRisk
                    modelHighRisk = model.getHighRisk();
                    // read model.medDoseUom
                    modelMedDoseUom = model.getMedDoseUom();
                    // read model.purpose
                    modelPurpose = model.getPurpose();
                    // read model.directionOfUser
                    modelDirectionOfUser = model.getDirectionOfUser();
                    // read model.medDose
                    modelMedDose = model.getMedDose();
                    // read model.medInstructions
                    modelMedInstructions = model.getMedInstructions();
                    // read model.medFrequency
                    modelMedFrequency = model.getMedFrequency();
                }
        }
        // 0xb covers the LiveData (0x1), the view model (0x2) and a full rebind (0x8). The nested
        // 0xa test limits the three flag reads to view-model or full changes.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                boolean viewModelIsHIUEnabled = false;
                boolean viewModelIsHighRiskEnabled = false;
                boolean viewModelReasonForMedicationEnabled = false;
                // With a null view model all three flags stay false, which hides every view they
                // control.
                if (viewModel != null) {
                    // read viewModel.isHIUEnabled
                    viewModelIsHIUEnabled = viewModel.isHIUEnabled();
                    // read viewModel.isHighRiskEnabled
                    viewModelIsHighRiskEnabled = viewModel.isHighRiskEnabled();
                    // read viewModel.reasonForMedicationEnabled
                    viewModelReasonForMedicationEnabled = viewModel.isReasonForMedicationEnabled();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= viewModelIsHIUEnabled ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= viewModelIsHighRiskEnabled ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= viewModelReasonForMedicationEnabled ? 0x20L : 0x10L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. For example, isHIUEnabled false gives 8,
                // and both btnMedClearTimeDate and medicationEndTime are then removed from the
                // layout.
                viewModelHIUEnabledViewVISIBLEViewGONE = viewModelIsHIUEnabled ? 0 : 8;
                viewModelHighRiskEnabledViewVISIBLEViewGONE = viewModelIsHighRiskEnabled ? 0 : 8;
                viewModelReasonForMedicationEnabledViewVISIBLEViewGONE = viewModelReasonForMedicationEnabled ? 0 : 8;
            }
            // The LiveData is fetched again on each qualifying pass. With a null view model it
            // stays null.
            if (viewModel != null) {
                // read viewModel.isMedDoseEnabled
                viewModelIsMedDoseEnabled = viewModel.isMedDoseEnabled();
            }
            // Points slot 0 at the current LiveData and replaces any earlier one, so a new view
            // model's LiveData is observed and the old one stops triggering rebinds. With null,
            // the slot is simply cleared.
            updateLiveDataRegistration(0, viewModelIsMedDoseEnabled);
            // safeUnbox turns a null LiveData or a null value into false, so the dose input stays
            // disabled until the LiveData holds true.
            viewModelIsMedDoseEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMedDoseEnabled != null ? viewModelIsMedDoseEnabled.getValue() : null);
        }
        // Pushes model values into the views. Once the inverse listeners are attached, setting
        // these views can run them and write the same value back into the model.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alternateRouteTypeAutoCompleteTextView, modelMedAltRoute);
            // Checkbox fields map one-to-one to boolean getters. direction takes
            // getDirectionOfUser, whose property name differs from the view name.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.changedMedication, modelChangedMedication);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.direction, modelDirectionOfUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doseUmoTypeAutoCompleteTextView, modelMedDoseUom);
            // financialResponsibilityEditText shows medResponsibilityReason, while the
            // AutoCompleteTextView on the next line shows medFinancialResponsibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financialResponsibilityEditText, modelMedResponsibilityReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financialResponsibilityTypeAutoCompleteTextView, modelMedFinancialResponsibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frequencyTypeAutoCompleteTextView, modelMedFrequency);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.highRiskCheckbox, modelHighRisk);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionsTypeAutoCompleteTextView, modelMedInstructions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medUnderstandingNotesEditText, modelMedUnderstandingnotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medicationDoseEditText, modelMedDose);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.newMedication, modelNewMedication);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prn, modelPrn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.purpose, modelPurpose);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonEditText, modelMedReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeEditText, modelMedRoute);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sideEffectInteraction, modelSideEffect);
        }
        // Watchers and checked-change listeners are attached only under 0x8, that is, from the
        // constructor or invalidateAll. A model change alone does not reattach them. The before,
        // on-text and after callbacks are null, so only the inverse listener acts on edits.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.alternateRouteTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, alternateRouteTypeAutoCompleteTextViewandroidTextAttrChanged);
            // For checkboxes the plain OnCheckedChangeListener is null, so a check change only
            // runs the inverse listener, which stores isChecked into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.changedMedication, (android.widget.CompoundButton.OnCheckedChangeListener)null, changedMedicationandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.direction, (android.widget.CompoundButton.OnCheckedChangeListener)null, directionandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.doseUmoTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, doseUmoTypeAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.financialResponsibilityEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, financialResponsibilityEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.financialResponsibilityTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, financialResponsibilityTypeAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.frequencyTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, frequencyTypeAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.highRiskCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, highRiskCheckboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.instructionsTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, instructionsTypeAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.medUnderstandingNotesEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, medUnderstandingNotesEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.medicationDoseEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, medicationDoseEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.newMedication, (android.widget.CompoundButton.OnCheckedChangeListener)null, newMedicationandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prn, (android.widget.CompoundButton.OnCheckedChangeListener)null, prnandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.purpose, (android.widget.CompoundButton.OnCheckedChangeListener)null, purposeandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reasonEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.routeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, routeEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sideEffectInteraction, (android.widget.CompoundButton.OnCheckedChangeListener)null, sideEffectInteractionandroidCheckedAttrChanged);
        }
        // Runs for view-model or full changes. A LiveData-only change (0x1) skips it, because
        // visibilities depend only on the three view-model flags.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnMedClearTimeDate.setVisibility(viewModelHIUEnabledViewVISIBLEViewGONE);
            this.highRiskCheckbox.setVisibility(viewModelHighRiskEnabledViewVISIBLEViewGONE);
            // Uses the same HIU value as btnMedClearTimeDate, so the end time and its clear button
            // always appear or hide together.
            this.medicationEndTime.setVisibility(viewModelHIUEnabledViewVISIBLEViewGONE);
            this.reason.setVisibility(viewModelReasonForMedicationEnabledViewVISIBLEViewGONE);
        }
        // Runs for any of 0x1, 0x2 or 0x8. For example, when the LiveData turns false,
        // onChangeViewModelIsMedDoseEnabled sets 0x1 and this pass calls setEnabled(false) on
        // medicationDose, leaving all text untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            this.medicationDose.setEnabled(viewModelIsMedDoseEnabledValue);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener prnandroidCheckedAttrChanged = new InverseBindingListener() {
        // Reads the checkbox state first, then mModel as it is at callback time, so the value goes
        // to whichever model is set now, not the one bound when the listener was attached. With no
        // model the change is dropped and only the checkbox shows it.
        @Override
        public void onChange() {
            // Inverse of model.prn
            //         is model.setPrn(prn.isChecked())
            boolean callbackArg_0 = prn.isChecked();
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setPrn(callbackArg_0);
            }
        }
    };
    /**
     * Writes the newMedication box into the model. Because the model is not observed, this write
     * sets no dirty bit and triggers no rebind.
     */
    private InverseBindingListener newMedicationandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.newMedication
            //         is model.setNewMedication(newMedication.isChecked())
            boolean callbackArg_0 = newMedication.isChecked();
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setNewMedication(callbackArg_0);
            }
        }
    };
    /**
     * Hiding the checkbox through isHighRiskEnabled does not detach this listener; the model
     * simply keeps the last value bound or set.
     */
    private InverseBindingListener highRiskCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.highRisk
            //         is model.setHighRisk(highRiskCheckbox.isChecked())
            boolean callbackArg_0 = highRiskCheckbox.isChecked();
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setHighRisk(callbackArg_0);
            }
        }
    };
    /**
     * Uses the same null-model guard as the other boolean listeners. This binding links
     * changedMedication and newMedication to separate model properties and never sets one from the
     * other.
     */
    private InverseBindingListener changedMedicationandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.changedMedication
            //         is model.setChangedMedication(changedMedication.isChecked())
            boolean callbackArg_0 = changedMedication.isChecked();
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setChangedMedication(callbackArg_0);
            }
        }
    };
    /**
     * The view field is direction while the model property is directionOfUser. This listener and
     * the setChecked call in executeBindings are the only links between the two.
     */
    private InverseBindingListener directionandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.directionOfUser
            //         is model.setDirectionOfUser(direction.isChecked())
            boolean callbackArg_0 = direction.isChecked();
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setDirectionOfUser(callbackArg_0);
            }
        }
    };
    /**
     * sideEffectInteraction maps to the model property sideEffect. An unchecked box stores false,
     * the same value a null model shows when binding.
     */
    private InverseBindingListener sideEffectInteractionandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.sideEffect
            //         is model.setSideEffect(sideEffectInteraction.isChecked())
            boolean callbackArg_0 = sideEffectInteraction.isChecked();
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setSideEffect(callbackArg_0);
            }
        }
    };
    /**
     * executeBindings sets this checkbox from getPurpose only under 0xc, so a state changed here
     * stays in the view until a model or full rebind overwrites it.
     */
    private InverseBindingListener purposeandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.purpose
            //         is model.setPurpose(purpose.isChecked())
            boolean callbackArg_0 = purpose.isChecked();
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setPurpose(callbackArg_0);
            }
        }
    };
    /**
     * Runs on each text change, so every keystroke or dropdown pick writes the full current text
     * of instructionsTypeAutoCompleteTextView into medInstructions.
     */
    private InverseBindingListener instructionsTypeAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medInstructions
            //         is model.setMedInstructions((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(instructionsTypeAutoCompleteTextView);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            // The test uses the mModel copy taken above, so a setModel call during this callback
            // cannot make the write below land on null.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedInstructions(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The view field is spelled doseUmo while the model property is medDoseUom. The text goes
     * straight to setMedDoseUom with no checks in this class.
     */
    private InverseBindingListener doseUmoTypeAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medDoseUom
            //         is model.setMedDoseUom((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(doseUmoTypeAutoCompleteTextView);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedDoseUom(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Alternate route and route are separate model properties, medAltRoute here and medRoute in
     * routeEditText's listener, and they never copy into each other.
     */
    private InverseBindingListener alternateRouteTypeAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medAltRoute
            //         is model.setMedAltRoute((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(alternateRouteTypeAutoCompleteTextView);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedAltRoute(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Stores the notes text. Because each edit writes the whole string, the model always holds the
     * latest full text, not a diff.
     */
    private InverseBindingListener medUnderstandingNotesEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medUnderstandingnotes
            //         is model.setMedUnderstandingnotes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(medUnderstandingNotesEditText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedUnderstandingnotes(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Frequency text from the dropdown view goes into medFrequency. Picking an item replaces the
     * text and so fires this listener like typing does.
     */
    private InverseBindingListener frequencyTypeAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medFrequency
            //         is model.setMedFrequency((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(frequencyTypeAutoCompleteTextView);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedFrequency(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Attached to the inner edit text, while the enabled state from isMedDoseEnabled is applied to
     * medicationDose in executeBindings.
     */
    private InverseBindingListener medicationDoseEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medDose
            //         is model.setMedDose((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(medicationDoseEditText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedDose(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * reasonEditText feeds medReason. Its surrounding reason view can be hidden through
     * reasonForMedicationEnabled without this listener being removed.
     */
    private InverseBindingListener reasonEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medReason
            //         is model.setMedReason((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(reasonEditText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedReason(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Route text goes into medRoute on each change, with the same null-model guard as the other
     * text listeners.
     */
    private InverseBindingListener routeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medRoute
            //         is model.setMedRoute((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(routeEditText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedRoute(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * This edit text feeds medResponsibilityReason, not medFinancialResponsibility, matching the
     * property it is filled from in executeBindings.
     */
    private InverseBindingListener financialResponsibilityEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medResponsibilityReason
            //         is model.setMedResponsibilityReason((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(financialResponsibilityEditText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedResponsibilityReason(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The dropdown feeds medFinancialResponsibility. Together with the listener above, it keeps
     * the two financial properties in step with their own views only.
     */
    private InverseBindingListener financialResponsibilityTypeAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.medFinancialResponsibility
            //         is model.setMedFinancialResponsibility((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(financialResponsibilityTypeAutoCompleteTextView);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zenlano.android.pc.db.query.model.MedKitMedicationDo model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setMedFinancialResponsibility(((java.lang.String) (callbackArg_0)));
            }
        }
    };

}
