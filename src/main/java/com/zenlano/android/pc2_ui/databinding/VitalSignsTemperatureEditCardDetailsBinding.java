/*
 * Declares the views and the view model slot of the temperature edit card layout, plus the static
 * factories that inflate or bind that layout and return this binding type. Each inflate and bind
 * overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one. That overload then calls into ViewDataBinding with the
 * layout id. Subclasses supply setViewModel, and getViewModel returns whatever that setter last
 * stored in mViewModel.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel;

public abstract class VitalSignsTemperatureEditCardDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextInputLayout methodTextInputLayout;
    @NonNull
    public final TextInputLayout resultTextInputLayout;
    @NonNull
    public final AutoCompleteTextView tempTypeAutoCompleteTextView;
    @NonNull
    public final TextInputEditText temperatureEditText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout
            vitalSignTemperatureConstraintLayout;
    @Bindable
    protected VitalSignsTemperatureViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass will register by
     * index; the temperature implementation passes 6.
     */
    protected VitalSignsTemperatureEditCardDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline guideline, TextInputLayout methodTextInputLayout,
            TextInputLayout resultTextInputLayout,
            AutoCompleteTextView tempTypeAutoCompleteTextView,
            TextInputEditText temperatureEditText,
            androidx.constraintlayout.widget.ConstraintLayout vitalSignTemperatureConstraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.methodTextInputLayout = methodTextInputLayout;
        this.resultTextInputLayout = resultTextInputLayout;
        this.tempTypeAutoCompleteTextView = tempTypeAutoCompleteTextView;
        this.temperatureEditText = temperatureEditText;
        this.vitalSignTemperatureConstraintLayout = vitalSignTemperatureConstraintLayout;
    }

    /**
     * Implementations must store the model in mViewModel and schedule a rebind so the views pick
     * up its values.
     */
    public abstract void setViewModel(@Nullable VitalSignsTemperatureViewModel viewModel);

    @Nullable
    public VitalSignsTemperatureViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VitalSignsTemperatureEditCardDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated card is added to root; with false, root only
        // supplies layout parameters and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VitalSignsTemperatureEditCardDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.vital_signs_temperature_edit_card_details, root, attachToRoot, component);
    }

    @NonNull
    public static VitalSignsTemperatureEditCardDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VitalSignsTemperatureEditCardDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must add getRoot() to a container
        // itself.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.vital_signs_temperature_edit_card_details, null, false, component);
    }

    /**
     * Expects view to be the root of an already inflated vital_signs_temperature_edit_card_details
     * layout; the result is cast to this type.
     */
    public static VitalSignsTemperatureEditCardDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VitalSignsTemperatureEditCardDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (VitalSignsTemperatureEditCardDetailsBinding) bind(component, view,
                R.layout.vital_signs_temperature_edit_card_details);
    }
}
