/*
 * Wraps the timeout_pin_login layout: ten Buttons pin_0 to pin_9, clear and submit image buttons,
 * four digit text views in a row, a label, three offline text views and a coordinator layout. bind
 * finds twenty-three children in a fixed order, then takes pinView from the root itself, and only
 * builds the binding when all are present; otherwise it throws naming the first missing ID. The
 * root must be a ConstraintLayout, which becomes both rootView and pinView.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;

public final class TimeoutPinLoginBinding implements ViewBinding {
  /**
   * Same object as pinView; both refer to the inflated ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView offlineLoginBlockedText;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final TextView offlineWrongPinText;

  /**
   * pin0 to pin9 are ten separate Button fields matched to pin_0 to pin_9 by ID; they are not
   * gathered into an array, so code handling all ten must reference each field.
   */
  @NonNull
  public final Button pin0;

  @NonNull
  public final Button pin1;

  @NonNull
  public final Button pin2;

  @NonNull
  public final Button pin3;

  @NonNull
  public final Button pin4;

  @NonNull
  public final Button pin5;

  @NonNull
  public final Button pin6;

  @NonNull
  public final Button pin7;

  @NonNull
  public final Button pin8;

  @NonNull
  public final Button pin9;

  /**
   * Found under pin_buttons independently of the ten buttons; bind does not check that the pin
   * buttons sit inside it.
   */
  @NonNull
  public final GridLayout pinButtons;

  @NonNull
  public final ImageButton pinClear;

  /**
   * One of four TextView slots, pin_digit1 to pin_digit4, each found separately; their container
   * is the pin_digits LinearLayout held in pinDigits.
   */
  @NonNull
  public final TextView pinDigit1;

  @NonNull
  public final TextView pinDigit2;

  @NonNull
  public final TextView pinDigit3;

  @NonNull
  public final TextView pinDigit4;

  @NonNull
  public final LinearLayout pinDigits;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final ImageButton pinSubmit;

  /**
   * Unlike the other fields, this one is not searched for: bind sets it to the root view, so it
   * and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout pinView;

  /**
   * Private, called only from bind; its 25 parameters are positional, so they must stay in the
   * same order as the call in bind, and the compiler cannot catch a swap among the same-typed
   * Button or TextView parameters.
   */
  private TimeoutPinLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView offlineLoginBlockedText, @NonNull TextView offlineText,
      @NonNull TextView offlineWrongPinText, @NonNull Button pin0, @NonNull Button pin1,
      @NonNull Button pin2, @NonNull Button pin3, @NonNull Button pin4, @NonNull Button pin5,
      @NonNull Button pin6, @NonNull Button pin7, @NonNull Button pin8, @NonNull Button pin9,
      @NonNull GridLayout pinButtons, @NonNull ImageButton pinClear, @NonNull TextView pinDigit1,
      @NonNull TextView pinDigit2, @NonNull TextView pinDigit3, @NonNull TextView pinDigit4,
      @NonNull LinearLayout pinDigits, @NonNull TextView pinLabel, @NonNull ImageButton pinSubmit,
      @NonNull ConstraintLayout pinView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.offlineLoginBlockedText = offlineLoginBlockedText;
    this.offlineText = offlineText;
    this.offlineWrongPinText = offlineWrongPinText;
    this.pin0 = pin0;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.pin7 = pin7;
    this.pin8 = pin8;
    this.pin9 = pin9;
    this.pinButtons = pinButtons;
    this.pinClear = pinClear;
    this.pinDigit1 = pinDigit1;
    this.pinDigit2 = pinDigit2;
    this.pinDigit3 = pinDigit3;
    this.pinDigit4 = pinDigit4;
    this.pinDigits = pinDigits;
    this.pinLabel = pinLabel;
    this.pinSubmit = pinSubmit;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoutPinLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeoutPinLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; attaching separately keeps bind's argument the
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.timeout_pin_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoutPinLoginBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be named in the error.
    int id;
    // The 23 lookups run in the order below, and the first null breaks out past the return with id
    // set to that view. Example: if pin_5 is missing, coordinator_layout through pin_4 were found,
    // pin_6 onward are never searched, and the error names pin_5.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.offline_login_blocked_text;
      TextView offlineLoginBlockedText = ViewBindings.findChildViewById(rootView, id);
      if (offlineLoginBlockedText == null) {
        break missingId;
      }

      id = R.id.offline_text;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.offline_wrong_pin_text;
      TextView offlineWrongPinText = ViewBindings.findChildViewById(rootView, id);
      if (offlineWrongPinText == null) {
        break missingId;
      }

      id = R.id.pin_0;
      Button pin0 = ViewBindings.findChildViewById(rootView, id);
      if (pin0 == null) {
        break missingId;
      }

      id = R.id.pin_1;
      Button pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin_2;
      Button pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin_3;
      Button pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin_4;
      Button pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin_5;
      Button pin5 = ViewBindings.findChildViewById(rootView, id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pin_6;
      Button pin6 = ViewBindings.findChildViewById(rootView, id);
      if (pin6 == null) {
        break missingId;
      }

      id = R.id.pin_7;
      Button pin7 = ViewBindings.findChildViewById(rootView, id);
      if (pin7 == null) {
        break missingId;
      }

      id = R.id.pin_8;
      Button pin8 = ViewBindings.findChildViewById(rootView, id);
      if (pin8 == null) {
        break missingId;
      }

      id = R.id.pin_9;
      Button pin9 = ViewBindings.findChildViewById(rootView, id);
      if (pin9 == null) {
        break missingId;
      }

      id = R.id.pin_buttons;
      GridLayout pinButtons = ViewBindings.findChildViewById(rootView, id);
      if (pinButtons == null) {
        break missingId;
      }

      id = R.id.pin_clear;
      ImageButton pinClear = ViewBindings.findChildViewById(rootView, id);
      if (pinClear == null) {
        break missingId;
      }

      id = R.id.pin_digit1;
      TextView pinDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (pinDigit1 == null) {
        break missingId;
      }

      id = R.id.pin_digit2;
      TextView pinDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (pinDigit2 == null) {
        break missingId;
      }

      id = R.id.pin_digit3;
      TextView pinDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (pinDigit3 == null) {
        break missingId;
      }

      id = R.id.pin_digit4;
      TextView pinDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (pinDigit4 == null) {
        break missingId;
      }

      id = R.id.pin_digits;
      LinearLayout pinDigits = ViewBindings.findChildViewById(rootView, id);
      if (pinDigits == null) {
        break missingId;
      }

      id = R.id.pin_label;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.pin_submit;
      ImageButton pinSubmit = ViewBindings.findChildViewById(rootView, id);
      if (pinSubmit == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than looked up; this cast is where a root of another
      // type fails with ClassCastException, before the constructor call.
      ConstraintLayout pinView = (ConstraintLayout) rootView;

      // Reached only when all 23 children were found; the root is passed twice, once as rootView
      // and once as pinView.
      return new TimeoutPinLoginBinding((ConstraintLayout) rootView, coordinatorLayout,
          offlineLoginBlockedText, offlineText, offlineWrongPinText, pin0, pin1, pin2, pin3, pin4,
          pin5, pin6, pin7, pin8, pin9, pinButtons, pinClear, pinDigit1, pinDigit2, pinDigit3,
          pinDigit4, pinDigits, pinLabel, pinSubmit, pinView);
    }
    // Converts the stored ID to its resource name, on the failure path only.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so no binding ever exists with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
