/*
 * Binds the memtest_view layout, whose RelativeLayout root holds ten required views, from
 * beginButton to toolbar, typed as platform widgets or as HButton, HEditText and HCheckBox. bind
 * is the single place instances are made, and both inflate overloads route through it. Lookups run
 * in a fixed order and stop at the first missing view, so every field of a returned binding is
 * non-null and tied to that one view tree.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;
import com.zenlano.android.ui.controls.HButton;
import com.zenlano.android.ui.controls.HCheckBox;
import com.zenlano.android.ui.controls.HEditText;

public final class MemtestViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor and stays non-null, because bind
   * returns only after every lookup succeeds.
   */
  @NonNull
  public final HButton beginButton;

  @NonNull
  public final HEditText memtestIterationsEdit;

  @NonNull
  public final TextView memtestIterationsPrompt;

  @NonNull
  public final HEditText memtestMemsizeEdit;

  @NonNull
  public final HCheckBox memtestMemsizeMax;

  @NonNull
  public final TextView memtestMemsizePrompt;

  @NonNull
  public final ProgressBar memtestProgress;

  @NonNull
  public final TextView memtestTaskname;

  @NonNull
  public final TextView titlebar;

  @NonNull
  public final LinearLayout toolbar;

  private MemtestViewBinding(@NonNull RelativeLayout rootView, @NonNull HButton beginButton,
      @NonNull HEditText memtestIterationsEdit, @NonNull TextView memtestIterationsPrompt,
      @NonNull HEditText memtestMemsizeEdit, @NonNull HCheckBox memtestMemsizeMax,
      @NonNull TextView memtestMemsizePrompt, @NonNull ProgressBar memtestProgress,
      @NonNull TextView memtestTaskname, @NonNull TextView titlebar,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.beginButton = beginButton;
    this.memtestIterationsEdit = memtestIterationsEdit;
    this.memtestIterationsPrompt = memtestIterationsPrompt;
    this.memtestMemsizeEdit = memtestMemsizeEdit;
    this.memtestMemsizeMax = memtestMemsizeMax;
    this.memtestMemsizePrompt = memtestMemsizePrompt;
    this.memtestProgress = memtestProgress;
    this.memtestTaskname = memtestTaskname;
    this.titlebar = titlebar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemtestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemtestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the binding decides. When attachToParent is true,
    // the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.memtest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemtestViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; it is read only after a break, when it holds the id of the
    // first view not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, skipping the
    // constructor call.
    missingId: {
      id = R.id.begin_button;
      HButton beginButton = ViewBindings.findChildViewById(rootView, id);
      if (beginButton == null) {
        break missingId;
      }

      id = R.id.memtest_iterations_edit;
      HEditText memtestIterationsEdit = ViewBindings.findChildViewById(rootView, id);
      if (memtestIterationsEdit == null) {
        break missingId;
      }

      id = R.id.memtest_iterations_prompt;
      TextView memtestIterationsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (memtestIterationsPrompt == null) {
        break missingId;
      }

      id = R.id.memtest_memsize_edit;
      HEditText memtestMemsizeEdit = ViewBindings.findChildViewById(rootView, id);
      if (memtestMemsizeEdit == null) {
        break missingId;
      }

      id = R.id.memtest_memsize_max;
      // The declared type fixes the runtime cast: if the view with this id is not an HCheckBox,
      // the assignment throws ClassCastException before the null check.
      HCheckBox memtestMemsizeMax = ViewBindings.findChildViewById(rootView, id);
      if (memtestMemsizeMax == null) {
        break missingId;
      }

      id = R.id.memtest_memsize_prompt;
      TextView memtestMemsizePrompt = ViewBindings.findChildViewById(rootView, id);
      if (memtestMemsizePrompt == null) {
        break missingId;
      }

      id = R.id.memtest_progress;
      ProgressBar memtestProgress = ViewBindings.findChildViewById(rootView, id);
      if (memtestProgress == null) {
        break missingId;
      }

      id = R.id.memtest_taskname;
      TextView memtestTaskname = ViewBindings.findChildViewById(rootView, id);
      if (memtestTaskname == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TextView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type fails here.
      return new MemtestViewBinding((RelativeLayout) rootView, beginButton, memtestIterationsEdit,
          memtestIterationsPrompt, memtestMemsizeEdit, memtestMemsizeMax, memtestMemsizePrompt,
          memtestProgress, memtestTaskname, titlebar, toolbar);
    }
    // Example: if memtest_memsize_edit is absent, id still holds R.id.memtest_memsize_edit, and
    // the message ends with its resource name in the package:id/memtest_memsize_edit form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
