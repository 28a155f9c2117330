/*
 * View binding for the view_note_screen layout: a title, a note input, and cancel and save text
 * views under a ConstraintLayout root. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up each required child by id. The first child it cannot find ends the
 * lookup with an exception that names that view's resource.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.pc2_ui.R;

public final class ViewNoteScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText inputNote;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final TextView saveButton;

  private ViewNoteScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull EditText inputNote, @NonNull TextView noteTitle,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputNote = inputNote;
    this.noteTitle = noteTitle;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoteScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoteScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root for bind; it is attached by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_note_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoteScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names only the
    // first of cancel_button, input_note, note_title and save_button that is absent.
    missingId: {
      id = R.id.cancel_button;
      // The id is searched for beneath rootView, and the result is typed by the variable it is
      // assigned to.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.input_note;
      EditText inputNote = ViewBindings.findChildViewById(rootView, id);
      if (inputNote == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException after all four children are found.
      return new ViewNoteScreenBinding((ConstraintLayout) rootView, cancelButton, inputNote,
          noteTitle, saveButton);
    }
    // id still holds the id of the failed lookup, which is turned into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
