/*
 * Binds the care-plan intervention edit dialog layout into one object that holds a typed field for
 * each of its five required child views. Callers get an instance from inflate, which builds the
 * layout and passes the result to bind, or they call bind directly on a view tree that already
 * exists. bind looks the views up by ID in a fixed order and stops at the first one it cannot
 * find, then throws an exception that names that ID. The private constructor runs only after all
 * five lookups succeed, so every public field is non-null on any instance.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.controls.HCheckBox;
import com.zenlano.android.ui.controls.HLabel;
import com.zenlano.android.ui.controls.HTextInputEditText;
import com.zenlano.android.ui.controls.R;

/**
 * Holds the root ConstraintLayout and five views found inside it. The constructor is private, so
 * instances come only from bind.
 */
public final class PatientCareplanInterventionEditDialogBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout patientCareplanInterventionEditDialogBody;

  @NonNull
  public final HTextInputEditText patientCareplanInterventionEditDialogEdittext;

  @NonNull
  public final HLabel patientCareplanInterventionEditDialogEdittexttitle;

  @NonNull
  public final TextInputLayout patientCareplanInterventionEditDialogTextinputlayout;

  @NonNull
  public final HCheckBox patientCareplanInterventionEditDialogWoundrelatedcheckbox;

  /**
   * Only stores the references. All lookups and null checks happen in bind before this runs.
   */
  private PatientCareplanInterventionEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout patientCareplanInterventionEditDialogBody,
      @NonNull HTextInputEditText patientCareplanInterventionEditDialogEdittext,
      @NonNull HLabel patientCareplanInterventionEditDialogEdittexttitle,
      @NonNull TextInputLayout patientCareplanInterventionEditDialogTextinputlayout,
      @NonNull HCheckBox patientCareplanInterventionEditDialogWoundrelatedcheckbox) {
    this.rootView = rootView;
    this.patientCareplanInterventionEditDialogBody = patientCareplanInterventionEditDialogBody;
    this.patientCareplanInterventionEditDialogEdittext = patientCareplanInterventionEditDialogEdittext;
    this.patientCareplanInterventionEditDialogEdittexttitle = patientCareplanInterventionEditDialogEdittexttitle;
    this.patientCareplanInterventionEditDialogTextinputlayout = patientCareplanInterventionEditDialogTextinputlayout;
    this.patientCareplanInterventionEditDialogWoundrelatedcheckbox = patientCareplanInterventionEditDialogWoundrelatedcheckbox;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached instance. With no parent, the inflater has no parent layout params to apply
   * and attaches nothing.
   */
  @NonNull
  public static PatientCareplanInterventionEditDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientCareplanInterventionEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attach, so the parent's layout params shape the root
    // while attaching is done below. Passing true here would make the inflater return the parent
    // instead of the layout's root.
    View root = inflater.inflate(R.layout.patient_careplan_intervention_edit_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientCareplanInterventionEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block. That skips the return and lands on the
    // throw, with id still holding the ID that failed.
    missingId: {
      id = R.id.patient_careplan_intervention_edit_dialog_body;
      // findChildViewById searches only the root's children and their descendants. It returns null
      // when the root is not a ViewGroup, and that case surfaces here as a missing body ID.
      ConstraintLayout patientCareplanInterventionEditDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (patientCareplanInterventionEditDialogBody == null) {
        break missingId;
      }

      id = R.id.patient_careplan_intervention_edit_dialog_edittext;
      HTextInputEditText patientCareplanInterventionEditDialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (patientCareplanInterventionEditDialogEdittext == null) {
        break missingId;
      }

      id = R.id.patient_careplan_intervention_edit_dialog_edittexttitle;
      HLabel patientCareplanInterventionEditDialogEdittexttitle = ViewBindings.findChildViewById(rootView, id);
      if (patientCareplanInterventionEditDialogEdittexttitle == null) {
        break missingId;
      }

      id = R.id.patient_careplan_intervention_edit_dialog_textinputlayout;
      TextInputLayout patientCareplanInterventionEditDialogTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (patientCareplanInterventionEditDialogTextinputlayout == null) {
        break missingId;
      }

      id = R.id.patient_careplan_intervention_edit_dialog_woundrelatedcheckbox;
      HCheckBox patientCareplanInterventionEditDialogWoundrelatedcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (patientCareplanInterventionEditDialogWoundrelatedcheckbox == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound view is not a ConstraintLayout. It runs
      // only after all five lookups have succeeded.
      return new PatientCareplanInterventionEditDialogBinding((ConstraintLayout) rootView,
          patientCareplanInterventionEditDialogBody, patientCareplanInterventionEditDialogEdittext,
          patientCareplanInterventionEditDialogEdittexttitle,
          patientCareplanInterventionEditDialogTextinputlayout,
          patientCareplanInterventionEditDialogWoundrelatedcheckbox);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message names the
    // missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
