/*
 * Wraps an inflated view_parameter_input layout so callers reach its 25 vital-parameter input rows
 * and its two scrolling containers through typed final fields instead of repeated lookups.
 * Creation runs one way: inflate() builds the view tree from the layout resource, optionally
 * attaches it to a parent, and hands the root to bind(). bind() finds each child by ID in a fixed
 * order, wraps each included row in its own component binding, and only then calls the private
 * constructor. Once built, an instance holds no mutable state; every field is assigned exactly
 * once and refers to views inside the inflated tree.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.R;

/**
 * A view binding class for the view_parameter_input.xml layout file.
 *
 * <p>This class facilitates the binding of views in the layout to their
 * corresponding fields in the ViewParameterInputBinding class. This eliminates
 * the need for findViewById() calls; a missing view makes bind() throw a
 * NullPointerException naming its ID.</p>
 *
 * <p>To use this class, call the static inflate() method, passing in a
 * LayoutInflater and optionally a parent ViewGroup. This will return a new
 * instance of the ViewParameterInputBinding class, which you can then use to
 * access the views in the layout.</p>
 *
 * <p>For example:</p>
 *
 * <pre>
 * ViewParameterInputBinding binding = ViewParameterInputBinding.inflate(inflater,
 *         parent, false);
 * View view = binding.getRoot();
 * </pre>
 */
@SuppressWarnings("ALL")
public final class ViewParameterInputBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); bind() gets it by casting the view passed
   * in, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Row bindings come in three shapes: eleven rows use the decimal binding, one uses the
   * blood-pressure binding and thirteen use the plain edit binding. Each field wraps an included
   * layout rather than a single widget, so a row's inner views are reached through the nested
   * binding's own fields.
   */
  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramAnkle;

  /**
   * The only field of the blood-pressure binding type; it is built by that type's own bind()
   * rather than the plain or decimal one.
   */
  @NonNull
  public final ComponentVitalParamEditBloodPressureBinding paramBlood;

  @NonNull
  public final ComponentVitalParamEditBinding paramBmi;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramCalf;

  @NonNull
  public final ComponentVitalParamEditBinding paramFast;

  @NonNull
  public final ComponentVitalParamEditBinding paramFbs;

  @NonNull
  public final ComponentVitalParamEditBinding paramGirth;

  @NonNull
  public final ComponentVitalParamEditBinding paramGirthCms;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramHeadCircumference;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramInr;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramInstep;

  @NonNull
  public final ComponentVitalParamEditBinding paramKarnofsky;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramMuac;

  @NonNull
  public final ComponentVitalParamEditBinding paramNyha;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramO2Sat;

  @NonNull
  public final ComponentVitalParamEditBinding paramPain;

  @NonNull
  public final ComponentVitalParamEditBinding paramPps;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramPt;

  @NonNull
  public final ComponentVitalParamEditBinding paramPulse;

  @NonNull
  public final ComponentVitalParamEditBinding paramRbs;

  @NonNull
  public final ComponentVitalParamEditBinding paramResp;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramTemp;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramThigh;

  /**
   * Unlike paramWeightKg, which uses the decimal binding, this row uses the plain edit binding, so
   * the two fields are not interchangeable in code that handles rows by type.
   */
  @NonNull
  public final ComponentVitalParamEditBinding paramWeight;

  @NonNull
  public final ComponentVitalParamEditDecimalBinding paramWeightKg;

  /**
   * Unlike the param fields, this and viewScrollPane are plain views from the layout, looked up
   * but not wrapped in a nested binding.
   */
  @NonNull
  public final NestedScrollView parametersLayout;

  @NonNull
  public final LinearLayout viewScrollPane;

  /**
   * Only bind() calls this private constructor, after every lookup has succeeded, so no field is
   * null. Keep the parameters in the order bind() passes them: many share a type, so a swap would
   * still compile but wire the wrong row to a field.
   */
  private ViewParameterInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentVitalParamEditDecimalBinding paramAnkle,
      @NonNull ComponentVitalParamEditBloodPressureBinding paramBlood,
      @NonNull ComponentVitalParamEditBinding paramBmi,
      @NonNull ComponentVitalParamEditDecimalBinding paramCalf,
      @NonNull ComponentVitalParamEditBinding paramFast,
      @NonNull ComponentVitalParamEditBinding paramFbs,
      @NonNull ComponentVitalParamEditBinding paramGirth,
      @NonNull ComponentVitalParamEditBinding paramGirthCms,
      @NonNull ComponentVitalParamEditDecimalBinding paramHeadCircumference,
      @NonNull ComponentVitalParamEditDecimalBinding paramInr,
      @NonNull ComponentVitalParamEditDecimalBinding paramInstep,
      @NonNull ComponentVitalParamEditBinding paramKarnofsky,
      @NonNull ComponentVitalParamEditDecimalBinding paramMuac,
      @NonNull ComponentVitalParamEditBinding paramNyha,
      @NonNull ComponentVitalParamEditDecimalBinding paramO2Sat,
      @NonNull ComponentVitalParamEditBinding paramPain,
      @NonNull ComponentVitalParamEditBinding paramPps,
      @NonNull ComponentVitalParamEditDecimalBinding paramPt,
      @NonNull ComponentVitalParamEditBinding paramPulse,
      @NonNull ComponentVitalParamEditBinding paramRbs,
      @NonNull ComponentVitalParamEditBinding paramResp,
      @NonNull ComponentVitalParamEditDecimalBinding paramTemp,
      @NonNull ComponentVitalParamEditDecimalBinding paramThigh,
      @NonNull ComponentVitalParamEditBinding paramWeight,
      @NonNull ComponentVitalParamEditDecimalBinding paramWeightKg,
      @NonNull NestedScrollView parametersLayout, @NonNull LinearLayout viewScrollPane) {
    // Plain assignments with no checks or copying; the @NonNull annotations record what bind() has
    // already ensured.
    this.rootView = rootView;
    this.paramAnkle = paramAnkle;
    this.paramBlood = paramBlood;
    this.paramBmi = paramBmi;
    this.paramCalf = paramCalf;
    this.paramFast = paramFast;
    this.paramFbs = paramFbs;
    this.paramGirth = paramGirth;
    this.paramGirthCms = paramGirthCms;
    this.paramHeadCircumference = paramHeadCircumference;
    this.paramInr = paramInr;
    this.paramInstep = paramInstep;
    this.paramKarnofsky = paramKarnofsky;
    this.paramMuac = paramMuac;
    this.paramNyha = paramNyha;
    this.paramO2Sat = paramO2Sat;
    this.paramPain = paramPain;
    this.paramPps = paramPps;
    this.paramPt = paramPt;
    this.paramPulse = paramPulse;
    this.paramRbs = paramRbs;
    this.paramResp = paramResp;
    this.paramTemp = paramTemp;
    this.paramThigh = paramThigh;
    this.paramWeight = paramWeight;
    this.paramWeightKg = paramWeightKg;
    this.parametersLayout = parametersLayout;
    this.viewScrollPane = viewScrollPane;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without a cast; the same instance comes back on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParameterInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element get no parent to
    // apply to at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParameterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from the parent type. The add is done by hand below, so both branches return through the
    // same bind() call.
    View root = inflater.inflate(R.layout.view_parameter_input, parent, false);
    // When true, parent must be non-null. The root is added as the parent's last child before
    // bind() runs, so if bind() then throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it has this layout's child IDs and a
   * ConstraintLayout root.
   */
  @NonNull
  public static ViewParameterInputBinding bind(@NonNull View rootView) {
    // The first child view that is missing ends the lookup; its ID is reported below.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the return and reaches the
    // throw, with id still holding the ID being searched. For example, if param_fbs is absent, the
    // rows from ankle through fast are found and bound, id becomes R.id.param_fbs, the lookup
    // returns null, and the message names param_fbs; no later ID is searched.
    missingId: {
      id = R.id.param_ankle;
      // findChildViewById looks among rootView's descendants and returns null instead of throwing
      // when no view has the ID.
      View paramAnkle = ViewBindings.findChildViewById(rootView, id);
      if (paramAnkle == null) {
        break missingId;
      }
      // Binding the included row right after it is found means a view missing inside this row is
      // reported by the nested bind() before any later top-level ID is checked.
      ComponentVitalParamEditDecimalBinding paramAnkleBinding = ComponentVitalParamEditDecimalBinding.bind(paramAnkle);

      id = R.id.param_blood;
      View paramBlood = ViewBindings.findChildViewById(rootView, id);
      if (paramBlood == null) {
        break missingId;
      }
      // The field type, the constructor parameter and this bind() call must change together if the
      // included layout for this row changes.
      ComponentVitalParamEditBloodPressureBinding paramBloodBinding = ComponentVitalParamEditBloodPressureBinding.bind(paramBlood);

      id = R.id.param_bmi;
      View paramBmi = ViewBindings.findChildViewById(rootView, id);
      if (paramBmi == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramBmiBinding = ComponentVitalParamEditBinding.bind(paramBmi);

      id = R.id.param_calf;
      View paramCalf = ViewBindings.findChildViewById(rootView, id);
      if (paramCalf == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramCalfBinding = ComponentVitalParamEditDecimalBinding.bind(paramCalf);

      id = R.id.param_fast;
      View paramFast = ViewBindings.findChildViewById(rootView, id);
      if (paramFast == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramFastBinding = ComponentVitalParamEditBinding.bind(paramFast);

      id = R.id.param_fbs;
      View paramFbs = ViewBindings.findChildViewById(rootView, id);
      if (paramFbs == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramFbsBinding = ComponentVitalParamEditBinding.bind(paramFbs);

      id = R.id.param_girth;
      View paramGirth = ViewBindings.findChildViewById(rootView, id);
      if (paramGirth == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramGirthBinding = ComponentVitalParamEditBinding.bind(paramGirth);

      id = R.id.param_girth_cms;
      View paramGirthCms = ViewBindings.findChildViewById(rootView, id);
      if (paramGirthCms == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramGirthCmsBinding = ComponentVitalParamEditBinding.bind(paramGirthCms);

      id = R.id.param_head_circumference;
      View paramHeadCircumference = ViewBindings.findChildViewById(rootView, id);
      if (paramHeadCircumference == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramHeadCircumferenceBinding = ComponentVitalParamEditDecimalBinding.bind(paramHeadCircumference);

      id = R.id.param_inr;
      View paramInr = ViewBindings.findChildViewById(rootView, id);
      if (paramInr == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramInrBinding = ComponentVitalParamEditDecimalBinding.bind(paramInr);

      id = R.id.param_instep;
      View paramInstep = ViewBindings.findChildViewById(rootView, id);
      if (paramInstep == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramInstepBinding = ComponentVitalParamEditDecimalBinding.bind(paramInstep);

      id = R.id.param_karnofsky;
      View paramKarnofsky = ViewBindings.findChildViewById(rootView, id);
      if (paramKarnofsky == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramKarnofskyBinding = ComponentVitalParamEditBinding.bind(paramKarnofsky);

      id = R.id.param_muac;
      View paramMuac = ViewBindings.findChildViewById(rootView, id);
      if (paramMuac == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramMuacBinding = ComponentVitalParamEditDecimalBinding.bind(paramMuac);

      id = R.id.param_nyha;
      View paramNyha = ViewBindings.findChildViewById(rootView, id);
      if (paramNyha == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramNyhaBinding = ComponentVitalParamEditBinding.bind(paramNyha);

      id = R.id.param_o2_sat;
      View paramO2Sat = ViewBindings.findChildViewById(rootView, id);
      if (paramO2Sat == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramO2SatBinding = ComponentVitalParamEditDecimalBinding.bind(paramO2Sat);

      id = R.id.param_pain;
      View paramPain = ViewBindings.findChildViewById(rootView, id);
      if (paramPain == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramPainBinding = ComponentVitalParamEditBinding.bind(paramPain);

      id = R.id.param_pps;
      View paramPps = ViewBindings.findChildViewById(rootView, id);
      if (paramPps == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramPpsBinding = ComponentVitalParamEditBinding.bind(paramPps);

      id = R.id.param_pt;
      View paramPt = ViewBindings.findChildViewById(rootView, id);
      if (paramPt == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramPtBinding = ComponentVitalParamEditDecimalBinding.bind(paramPt);

      id = R.id.param_pulse;
      View paramPulse = ViewBindings.findChildViewById(rootView, id);
      if (paramPulse == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramPulseBinding = ComponentVitalParamEditBinding.bind(paramPulse);

      id = R.id.param_rbs;
      View paramRbs = ViewBindings.findChildViewById(rootView, id);
      if (paramRbs == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramRbsBinding = ComponentVitalParamEditBinding.bind(paramRbs);

      id = R.id.param_resp;
      View paramResp = ViewBindings.findChildViewById(rootView, id);
      if (paramResp == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramRespBinding = ComponentVitalParamEditBinding.bind(paramResp);

      id = R.id.param_temp;
      View paramTemp = ViewBindings.findChildViewById(rootView, id);
      if (paramTemp == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramTempBinding = ComponentVitalParamEditDecimalBinding.bind(paramTemp);

      id = R.id.param_thigh;
      View paramThigh = ViewBindings.findChildViewById(rootView, id);
      if (paramThigh == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramThighBinding = ComponentVitalParamEditDecimalBinding.bind(paramThigh);

      id = R.id.param_weight;
      View paramWeight = ViewBindings.findChildViewById(rootView, id);
      if (paramWeight == null) {
        break missingId;
      }
      ComponentVitalParamEditBinding paramWeightBinding = ComponentVitalParamEditBinding.bind(paramWeight);

      id = R.id.param_weight_kg;
      View paramWeightKg = ViewBindings.findChildViewById(rootView, id);
      if (paramWeightKg == null) {
        break missingId;
      }
      ComponentVitalParamEditDecimalBinding paramWeightKgBinding = ComponentVitalParamEditDecimalBinding.bind(paramWeightKg);

      // R.id.parametersLayout keeps the layout's camel-case ID, unlike the underscore IDs around
      // it; renaming the ID in XML renames this constant.
      id = R.id.parametersLayout;
      // The generic return type of findChildViewById is cast to NestedScrollView at this
      // assignment. A view of another type under this ID fails here with ClassCastException
      // instead of being reported as missing.
      NestedScrollView parametersLayout = ViewBindings.findChildViewById(rootView, id);
      if (parametersLayout == null) {
        break missingId;
      }

      // Last lookup in the chain; reaching the return below means all 27 child IDs resolved.
      id = R.id.view_scroll_pane;
      LinearLayout viewScrollPane = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollPane == null) {
        break missingId;
      }

      // The cast requires the view passed to bind() to be a ConstraintLayout. Arguments follow the
      // constructor's parameter order one for one.
      return new ViewParameterInputBinding((ConstraintLayout) rootView, paramAnkleBinding,
          paramBloodBinding, paramBmiBinding, paramCalfBinding, paramFastBinding, paramFbsBinding,
          paramGirthBinding, paramGirthCmsBinding, paramHeadCircumferenceBinding, paramInrBinding,
          paramInstepBinding, paramKarnofskyBinding, paramMuacBinding, paramNyhaBinding,
          paramO2SatBinding, paramPainBinding, paramPpsBinding, paramPtBinding, paramPulseBinding,
          paramRbsBinding, paramRespBinding, paramTempBinding, paramThighBinding, paramWeightBinding,
          paramWeightKgBinding, parametersLayout, viewScrollPane);
    }
    // getResourceName gives the full package:type/entry name of the ID, so the message points to
    // the exact layout entry. An ID these resources do not know would raise
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This runs only after the earlier rows have been found and bound; those partial bindings are
    // discarded, and the caller gets no instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
