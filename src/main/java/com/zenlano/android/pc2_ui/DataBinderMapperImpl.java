/*
 * Maps Android layout resource ids to the binding classes for this module's data-bound layouts,
 * and maps tag strings and numeric field ids back to layout ids and names. A layout id goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 73. getDataBinder then picks
 * one of two helper switches by that id, and the helper reads the root view's tag string to choose
 * the class for the folder variant that was inflated, such as the plain, land, sw600dp, sw840dp,
 * w600dp or large copy. InnerLayoutIdLookup runs the other way, from a tag string to the shared
 * R.layout id, and InnerBrLookup turns numeric field ids into names. All tables are static, filled
 * once by static initializers and only read afterwards, so every instance shares them.
 * collectDependencies hands back three further mappers from other libraries and modules.
 */
package com.zenlano.android.pc2_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.databinding.ActivitySmartPlottingAddFreqBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ActivitySmartPlottingMainBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ActivitySupplyFilterBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignParametersBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsEditScreenBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsEditScreenBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsEditScreenBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsHistoryBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsHistoryBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsHistoryBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsHistoryBindingSw600dpLandImpl;
import com.zenlano.android.pc2_ui.databinding.FpbEditorBottomBindingImpl;
import com.zenlano.android.pc2_ui.databinding.FpbEditorTopBindingImpl;
import com.zenlano.android.pc2_ui.databinding.FragmentMedSetupDocBindingImpl;
import com.zenlano.android.pc2_ui.databinding.FragmentVitalSignListBindingImpl;
import com.zenlano.android.pc2_ui.databinding.FragmentVitalSignListListBindingImpl;
import com.zenlano.android.pc2_ui.databinding.FragmentVitalSignListListBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.FragmentVitalSignListListBindingLargeImpl;
import com.zenlano.android.pc2_ui.databinding.HistoryItemLayoutBindingImpl;
import com.zenlano.android.pc2_ui.databinding.HistoryItemLayoutBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.HistoryItemLayoutBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.ItemEmptyViewBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ItemHeaderBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ItemMedSetupBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ItemMedSetupDocBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ItemSelectableTextBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ItemSupplyReqBindingImpl;
import com.zenlano.android.pc2_ui.databinding.ItemSupplyVendorChipBindingImpl;
import com.zenlano.android.pc2_ui.databinding.MedDetailsStepperFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.MedKitsFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.MedSetupFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.MedicationDetailsFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.NoItemsRowBindingImpl;
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesListCategoryBindingImpl;
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesListHeaderBindingImpl;
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesListInstructionsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesListItemBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SmartPlottingAddFreqItemBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SmartPlottingAddFreqItemBindingW600dpImpl;
import com.zenlano.android.pc2_ui.databinding.SmartPlottingFrequencyListItemBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsSectionBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SuppliesTypeListHeaderBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyMainFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyMainFragmentBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyTypeFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyTypeFragmentBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyTypeListItemAddedBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyTypeListItemAddedBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyTypeListItemAddedBindingSw840dpImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyTypeListItemBindingImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyTypeListItemBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.SupplyTypeListItemBindingSw840dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignBloodPressureEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignBloodPressureEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignBloodPressureEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignFastEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignFastEditCardDetailsBindingLargeImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignFastEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignGirthEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignGirthEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignGirthEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignHeightCardBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignHeightEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignHeightEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignHeightEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignInrEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignKarnofskyEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignKarnofskyEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignKarnofskyEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignNyhaEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignOxygenSatEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignOxygenSatEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignOxygenSatEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignPainEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignPainEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignPainEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignPulseDashboardCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignPulseEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignPulseEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignPulseEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignRespirationsDashboardCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignRespirationsEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignRespirationsEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignRespirationsEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignWeightEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignWeightEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignWeightEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBaseCardBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBaseCardBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBaseCardBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBaseCardBindingSw600dpLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBaseEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBloodPressureFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBloodSugarEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBloodSugarEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBloodSugarEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsBloodSugarFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsCircumferenceEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsCircumferenceEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsCircumferenceEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsDetailBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsDetailCircumferenceBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsDetailCircumferenceBindingLargeImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBindingSw600dpLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsGirthFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsGirthFragmentBindingLargeImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsHeightFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsHeightFragmentBindingLargeImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsKarnofskyFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsOxygenSatFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsOxygenSatFragmentBindingLargeImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsPpsEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsPpsEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsPpsEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsPpsFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsProthrombinTimeEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsSelectionsScreenBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsSelectionsScreenBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsTemperatureEditCardDetailsBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsTemperatureEditCardDetailsBindingLandImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsTemperatureEditCardDetailsBindingSw600dpImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsTemperatureFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsTemperatureFragmentBindingLargeImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsWeightFragmentBindingImpl;
import com.zenlano.android.pc2_ui.databinding.VitalSignsWeightFragmentBindingLargeImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lookups here return null or 0 for layouts, tags and field ids that none of its tables know,
 * rather than throwing. The exceptions are a known layout whose root view has no tag, which gives
 * RuntimeException, and a known layout whose tag matches none of its accepted strings, which gives
 * IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 73 with no gaps. The value 0 stays unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of
   * ours". Ids 1 to 50 are served by internalGetViewDataBinding0 and ids 51 to 73 by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSMARTPLOTTINGADDFREQ = 1;

  private static final int LAYOUT_ACTIVITYSMARTPLOTTINGMAIN = 2;

  private static final int LAYOUT_ACTIVITYSUPPLYFILTER = 3;

  private static final int LAYOUT_ACTIVITYVITALSIGNPARAMETERS = 4;

  /**
   * Ids 5 and 6 each cover several folder variants of one layout. The constant is per layout, not
   * per variant, and the variant is decided later from the tag.
   */
  private static final int LAYOUT_ACTIVITYVITALSIGNSEDITSCREEN = 5;

  private static final int LAYOUT_ACTIVITYVITALSIGNSHISTORY = 6;

  private static final int LAYOUT_FPBEDITORBOTTOM = 7;

  private static final int LAYOUT_FPBEDITORTOP = 8;

  private static final int LAYOUT_FRAGMENTMEDSETUPDOC = 9;

  private static final int LAYOUT_FRAGMENTVITALSIGNLIST = 10;

  private static final int LAYOUT_FRAGMENTVITALSIGNLISTLIST = 11;

  private static final int LAYOUT_HISTORYITEMLAYOUT = 12;

  private static final int LAYOUT_ITEMEMPTYVIEW = 13;

  private static final int LAYOUT_ITEMHEADER = 14;

  private static final int LAYOUT_ITEMMEDSETUP = 15;

  private static final int LAYOUT_ITEMMEDSETUPDOC = 16;

  private static final int LAYOUT_ITEMSELECTABLETEXT = 17;

  private static final int LAYOUT_ITEMSUPPLYREQ = 18;

  private static final int LAYOUT_ITEMSUPPLYVENDORCHIP = 19;

  private static final int LAYOUT_MEDDETAILSSTEPPERFRAGMENT = 20;

  private static final int LAYOUT_MEDKITSFRAGMENT = 21;

  private static final int LAYOUT_MEDSETUPFRAGMENT = 22;

  /**
   * Ids follow the layout names in character-code order. For example, med_setup_fragment (22)
   * sorts before medication_details_fragment (23) because '_' is below 'i'. The lookups don't rely
   * on this order: each value only has to be unique, positive and handled by the helper that (id -
   * 1) / 50 selects.
   */
  private static final int LAYOUT_MEDICATIONDETAILSFRAGMENT = 23;

  private static final int LAYOUT_NOITEMSROW = 24;

  private static final int LAYOUT_PATIENTOUTCOMESFRAGMENT = 25;

  private static final int LAYOUT_PATIENTOUTCOMESLISTCATEGORY = 26;

  private static final int LAYOUT_PATIENTOUTCOMESLISTHEADER = 27;

  private static final int LAYOUT_PATIENTOUTCOMESLISTINSTRUCTIONS = 28;

  private static final int LAYOUT_PATIENTOUTCOMESLISTITEM = 29;

  private static final int LAYOUT_SMARTPLOTTINGADDFREQITEM = 30;

  private static final int LAYOUT_SMARTPLOTTINGFREQUENCYLISTITEM = 31;

  private static final int LAYOUT_SUPPLIESPACKAGEDETAILS = 32;

  private static final int LAYOUT_SUPPLIESPACKAGEDETAILSSECTION = 33;

  private static final int LAYOUT_SUPPLIESTYPELISTHEADER = 34;

  private static final int LAYOUT_SUPPLYMAINFRAGMENT = 35;

  private static final int LAYOUT_SUPPLYTYPEFRAGMENT = 36;

  private static final int LAYOUT_SUPPLYTYPELISTITEM = 37;

  private static final int LAYOUT_SUPPLYTYPELISTITEMADDED = 38;

  private static final int LAYOUT_VITALSIGNBLOODPRESSUREEDITCARDDETAILS = 39;

  private static final int LAYOUT_VITALSIGNFASTEDITCARDDETAILS = 40;

  private static final int LAYOUT_VITALSIGNGIRTHEDITCARDDETAILS = 41;

  private static final int LAYOUT_VITALSIGNHEIGHTCARD = 42;

  private static final int LAYOUT_VITALSIGNHEIGHTEDITCARDDETAILS = 43;

  private static final int LAYOUT_VITALSIGNINREDITCARDDETAILS = 44;

  private static final int LAYOUT_VITALSIGNKARNOFSKYEDITCARDDETAILS = 45;

  private static final int LAYOUT_VITALSIGNNYHAEDITCARDDETAILS = 46;

  private static final int LAYOUT_VITALSIGNOXYGENSATEDITCARDDETAILS = 47;

  private static final int LAYOUT_VITALSIGNPAINEDITCARDDETAILS = 48;

  private static final int LAYOUT_VITALSIGNPULSEDASHBOARDCARDDETAILS = 49;

  /**
   * Id 50 is the last id routed to internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_VITALSIGNPULSEEDITCARDDETAILS = 50;

  /**
   * Id 51 is the first id routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1. A
   * constant moved across this boundary needs its case moved to the other helper, or getDataBinder
   * will return that helper's trailing null.
   */
  private static final int LAYOUT_VITALSIGNRESPIRATIONSDASHBOARDCARDDETAILS = 51;

  private static final int LAYOUT_VITALSIGNRESPIRATIONSEDITCARDDETAILS = 52;

  private static final int LAYOUT_VITALSIGNWEIGHTEDITCARDDETAILS = 53;

  private static final int LAYOUT_VITALSIGNSBASECARD = 54;

  private static final int LAYOUT_VITALSIGNSBASEEDITCARDDETAILS = 55;

  private static final int LAYOUT_VITALSIGNSBLOODPRESSUREFRAGMENT = 56;

  private static final int LAYOUT_VITALSIGNSBLOODSUGAREDITCARDDETAILS = 57;

  private static final int LAYOUT_VITALSIGNSBLOODSUGARFRAGMENT = 58;

  private static final int LAYOUT_VITALSIGNSCIRCUMFERENCEEDITCARDDETAILS = 59;

  private static final int LAYOUT_VITALSIGNSDETAIL = 60;

  private static final int LAYOUT_VITALSIGNSDETAILCIRCUMFERENCE = 61;

  private static final int LAYOUT_VITALSIGNSEDITBASECARD = 62;

  private static final int LAYOUT_VITALSIGNSGIRTHFRAGMENT = 63;

  private static final int LAYOUT_VITALSIGNSHEIGHTFRAGMENT = 64;

  private static final int LAYOUT_VITALSIGNSKARNOFSKYFRAGMENT = 65;

  private static final int LAYOUT_VITALSIGNSOXYGENSATFRAGMENT = 66;

  private static final int LAYOUT_VITALSIGNSPPSEDITCARDDETAILS = 67;

  private static final int LAYOUT_VITALSIGNSPPSFRAGMENT = 68;

  private static final int LAYOUT_VITALSIGNSPROTHROMBINTIMEEDITCARDDETAILS = 69;

  private static final int LAYOUT_VITALSIGNSSELECTIONSSCREEN = 70;

  private static final int LAYOUT_VITALSIGNSTEMPERATUREEDITCARDDETAILS = 71;

  private static final int LAYOUT_VITALSIGNSTEMPERATUREFRAGMENT = 72;

  /**
   * 73 is the highest id, and it equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * below.
   */
  private static final int LAYOUT_VITALSIGNSWEIGHTFRAGMENT = 73;

  /**
   * Keyed by R.layout resource id and valued by internal id. The capacity of 73 equals the number
   * of put calls in the static block, so the array should not need to grow while it is filled.
   * Only the base layout resource is a key, so every folder variant of a layout shares one entry
   * and is told apart later by its tag.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // Each line pairs a layout resource with its constant. A layout left out here makes
    // getDataBinder return null for it even if a helper has a case for it. A constant reused for
    // two layouts would send both to the same case, whose exact tag checks would then throw for
    // the layout that case doesn't name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_plotting_add_freq, LAYOUT_ACTIVITYSMARTPLOTTINGADDFREQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_plotting_main, LAYOUT_ACTIVITYSMARTPLOTTINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supply_filter, LAYOUT_ACTIVITYSUPPLYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vital_sign_parameters, LAYOUT_ACTIVITYVITALSIGNPARAMETERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vital_signs_edit_screen, LAYOUT_ACTIVITYVITALSIGNSEDITSCREEN);
    // This one key covers all four folder variants of the history activity layout. The plain,
    // land, sw600dp and sw600dp-land copies share R.layout.activity_vital_signs_history and all
    // resolve to internal id 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vital_signs_history, LAYOUT_ACTIVITYVITALSIGNSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpb_editor_bottom, LAYOUT_FPBEDITORBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpb_editor_top, LAYOUT_FPBEDITORTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_med_setup_doc, LAYOUT_FRAGMENTMEDSETUPDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vital_sign_list, LAYOUT_FRAGMENTVITALSIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vital_sign_list_list, LAYOUT_FRAGMENTVITALSIGNLISTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item_layout, LAYOUT_HISTORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_view, LAYOUT_ITEMEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_med_setup, LAYOUT_ITEMMEDSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_med_setup_doc, LAYOUT_ITEMMEDSETUPDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selectable_text, LAYOUT_ITEMSELECTABLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_supply_req, LAYOUT_ITEMSUPPLYREQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_supply_vendor_chip, LAYOUT_ITEMSUPPLYVENDORCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.med_details_stepper_fragment, LAYOUT_MEDDETAILSSTEPPERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.med_kits_fragment, LAYOUT_MEDKITSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.med_setup_fragment, LAYOUT_MEDSETUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.medication_details_fragment, LAYOUT_MEDICATIONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_items_row, LAYOUT_NOITEMSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_outcomes_fragment, LAYOUT_PATIENTOUTCOMESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_outcomes_list_category, LAYOUT_PATIENTOUTCOMESLISTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_outcomes_list_header, LAYOUT_PATIENTOUTCOMESLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_outcomes_list_instructions, LAYOUT_PATIENTOUTCOMESLISTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_outcomes_list_item, LAYOUT_PATIENTOUTCOMESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_plotting_add_freq_item, LAYOUT_SMARTPLOTTINGADDFREQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_plotting_frequency_list_item, LAYOUT_SMARTPLOTTINGFREQUENCYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supplies_package_details, LAYOUT_SUPPLIESPACKAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supplies_package_details_section, LAYOUT_SUPPLIESPACKAGEDETAILSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supplies_type_list_header, LAYOUT_SUPPLIESTYPELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_main_fragment, LAYOUT_SUPPLYMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_type_fragment, LAYOUT_SUPPLYTYPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_type_list_item, LAYOUT_SUPPLYTYPELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_type_list_item_added, LAYOUT_SUPPLYTYPELISTITEMADDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_blood_pressure_edit_card_details, LAYOUT_VITALSIGNBLOODPRESSUREEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_fast_edit_card_details, LAYOUT_VITALSIGNFASTEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_girth_edit_card_details, LAYOUT_VITALSIGNGIRTHEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_height_card, LAYOUT_VITALSIGNHEIGHTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_height_edit_card_details, LAYOUT_VITALSIGNHEIGHTEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_inr_edit_card_details, LAYOUT_VITALSIGNINREDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_karnofsky_edit_card_details, LAYOUT_VITALSIGNKARNOFSKYEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_nyha_edit_card_details, LAYOUT_VITALSIGNNYHAEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_oxygen_sat_edit_card_details, LAYOUT_VITALSIGNOXYGENSATEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_pain_edit_card_details, LAYOUT_VITALSIGNPAINEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_pulse_dashboard_card_details, LAYOUT_VITALSIGNPULSEDASHBOARDCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_pulse_edit_card_details, LAYOUT_VITALSIGNPULSEEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_respirations_dashboard_card_details, LAYOUT_VITALSIGNRESPIRATIONSDASHBOARDCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_respirations_edit_card_details, LAYOUT_VITALSIGNRESPIRATIONSEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_sign_weight_edit_card_details, LAYOUT_VITALSIGNWEIGHTEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_base_card, LAYOUT_VITALSIGNSBASECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_base_edit_card_details, LAYOUT_VITALSIGNSBASEEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_blood_pressure_fragment, LAYOUT_VITALSIGNSBLOODPRESSUREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_blood_sugar_edit_card_details, LAYOUT_VITALSIGNSBLOODSUGAREDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_blood_sugar_fragment, LAYOUT_VITALSIGNSBLOODSUGARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_circumference_edit_card_details, LAYOUT_VITALSIGNSCIRCUMFERENCEEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_detail, LAYOUT_VITALSIGNSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_detail_circumference, LAYOUT_VITALSIGNSDETAILCIRCUMFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_edit_base_card, LAYOUT_VITALSIGNSEDITBASECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_girth_fragment, LAYOUT_VITALSIGNSGIRTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_height_fragment, LAYOUT_VITALSIGNSHEIGHTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_karnofsky_fragment, LAYOUT_VITALSIGNSKARNOFSKYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_oxygen_sat_fragment, LAYOUT_VITALSIGNSOXYGENSATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_pps_edit_card_details, LAYOUT_VITALSIGNSPPSEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_pps_fragment, LAYOUT_VITALSIGNSPPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_prothrombin_time_edit_card_details, LAYOUT_VITALSIGNSPROTHROMBINTIMEEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_selections_screen, LAYOUT_VITALSIGNSSELECTIONSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_temperature_edit_card_details, LAYOUT_VITALSIGNSTEMPERATUREEDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_temperature_fragment, LAYOUT_VITALSIGNSTEMPERATUREFRAGMENT);
    // With 73 as the highest value, the largest methodIndex getDataBinder can compute is (73 - 1)
    // / 50 = 1, which matches the two helpers that follow.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vital_signs_weight_fragment, LAYOUT_VITALSIGNSWEIGHTFRAGMENT);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the tag by exact String equality, so the
   * order of the if checks within a case doesn't change the result. A tag that is not a String, or
   * that names a different layout or folder, falls through to that case's
   * IllegalArgumentException. No check is made on component or view; both go straight to the
   * chosen constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal id 1, routed here because (1 - 1) / 50 = 0. Only the plain-folder tag is
      // accepted, so this layout gets one binding class in every configuration. Any other value,
      // including a tag string that belongs to another layout, reaches the throw below.
      case  LAYOUT_ACTIVITYSMARTPLOTTINGADDFREQ: {
        if ("layout/activity_smart_plotting_add_freq_0".equals(tag)) {
          return new ActivitySmartPlottingAddFreqBindingImpl(component, view);
        }
        // The received tag is concatenated into the message, so a non-String tag appears through
        // its toString. The message names the layout whose tags were expected and the value that
        // actually arrived.
        throw new IllegalArgumentException("The tag for activity_smart_plotting_add_freq is invalid. Received: " + tag);
      }
      // Id 2 works like id 1. A single exact tag yields ActivitySmartPlottingMainBindingImpl.
      case  LAYOUT_ACTIVITYSMARTPLOTTINGMAIN: {
        if ("layout/activity_smart_plotting_main_0".equals(tag)) {
          return new ActivitySmartPlottingMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_plotting_main is invalid. Received: " + tag);
      }
      // Id 3 accepts one tag. Matching is by equals on a literal, so a tag that differs only in
      // letter case or folder prefix throws instead of falling back to this class.
      case  LAYOUT_ACTIVITYSUPPLYFILTER: {
        if ("layout/activity_supply_filter_0".equals(tag)) {
          return new ActivitySupplyFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_filter is invalid. Received: " + tag);
      }
      // Id 4 accepts only the plain-folder tag, which is also its only key in InnerLayoutIdLookup,
      // so getLayoutId and this case agree on exactly one variant.
      case  LAYOUT_ACTIVITYVITALSIGNPARAMETERS: {
        if ("layout/activity_vital_sign_parameters_0".equals(tag)) {
          return new ActivityVitalSignParametersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vital_sign_parameters is invalid. Received: " + tag);
      }
      // Three folders share id 5. A tag with the layout-sw600dp prefix selects the Sw600dpImpl
      // class, layout-land selects LandImpl, and plain layout selects the base Impl. For example,
      // "layout-land/activity_vital_signs_edit_screen_0" fails the first two equals checks and
      // returns ActivityVitalSignsEditScreenBindingLandImpl.
      case  LAYOUT_ACTIVITYVITALSIGNSEDITSCREEN: {
        if ("layout-sw600dp/activity_vital_signs_edit_screen_0".equals(tag)) {
          return new ActivityVitalSignsEditScreenBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_vital_signs_edit_screen_0".equals(tag)) {
          return new ActivityVitalSignsEditScreenBindingImpl(component, view);
        }
        if ("layout-land/activity_vital_signs_edit_screen_0".equals(tag)) {
          return new ActivityVitalSignsEditScreenBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vital_signs_edit_screen is invalid. Received: " + tag);
      }
      // The layout-sw600dp-land tag is a separate string from both layout-sw600dp and layout-land.
      // A view inflated from the combined folder therefore gets Sw600dpLandImpl and never either
      // single-qualifier class, because exact equals does no prefix matching.
      case  LAYOUT_ACTIVITYVITALSIGNSHISTORY: {
        if ("layout-land/activity_vital_signs_history_0".equals(tag)) {
          return new ActivityVitalSignsHistoryBindingLandImpl(component, view);
        }
        if ("layout/activity_vital_signs_history_0".equals(tag)) {
          return new ActivityVitalSignsHistoryBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_vital_signs_history_0".equals(tag)) {
          return new ActivityVitalSignsHistoryBindingSw600dpImpl(component, view);
        }
        if ("layout-sw600dp-land/activity_vital_signs_history_0".equals(tag)) {
          return new ActivityVitalSignsHistoryBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vital_signs_history is invalid. Received: " + tag);
      }
      // Ids 7 and 8 each accept a single tag and return the bottom or top editor binding
      // respectively. The two cases are independent, so a folder variant added for one needs its
      // own if check only in that case.
      case  LAYOUT_FPBEDITORBOTTOM: {
        if ("layout/fpb_editor_bottom_0".equals(tag)) {
          return new FpbEditorBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpb_editor_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_FPBEDITORTOP: {
        if ("layout/fpb_editor_top_0".equals(tag)) {
          return new FpbEditorTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpb_editor_top is invalid. Received: " + tag);
      }
      // Id 9 accepts one tag. The component argument is passed on exactly as the caller gave it;
      // this method never checks it for null.
      case  LAYOUT_FRAGMENTMEDSETUPDOC: {
        if ("layout/fragment_med_setup_doc_0".equals(tag)) {
          return new FragmentMedSetupDocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_med_setup_doc is invalid. Received: " + tag);
      }
      // Ids 10 and 11 are different layouts despite similar names. fragment_vital_sign_list has
      // one variant here, while fragment_vital_sign_list_list has three, and each has its own
      // case.
      case  LAYOUT_FRAGMENTVITALSIGNLIST: {
        if ("layout/fragment_vital_sign_list_0".equals(tag)) {
          return new FragmentVitalSignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_sign_list is invalid. Received: " + tag);
      }
      // The layout-large tag picks FragmentVitalSignListListBindingLargeImpl. Large is a
      // screen-size qualifier, separate from land, so a view from the land copy carries
      // "layout-land/..." and gets LandImpl instead.
      case  LAYOUT_FRAGMENTVITALSIGNLISTLIST: {
        if ("layout-large/fragment_vital_sign_list_list_0".equals(tag)) {
          return new FragmentVitalSignListListBindingLargeImpl(component, view);
        }
        if ("layout-land/fragment_vital_sign_list_list_0".equals(tag)) {
          return new FragmentVitalSignListListBindingLandImpl(component, view);
        }
        if ("layout/fragment_vital_sign_list_list_0".equals(tag)) {
          return new FragmentVitalSignListListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_sign_list_list is invalid. Received: " + tag);
      }
      // Id 12 has three variants. The sw600dp check comes first, but because equality is exact,
      // reordering the three checks would still select the same class for every tag.
      case  LAYOUT_HISTORYITEMLAYOUT: {
        if ("layout-sw600dp/history_item_layout_0".equals(tag)) {
          return new HistoryItemLayoutBindingSw600dpImpl(component, view);
        }
        if ("layout/history_item_layout_0".equals(tag)) {
          return new HistoryItemLayoutBindingImpl(component, view);
        }
        if ("layout-land/history_item_layout_0".equals(tag)) {
          return new HistoryItemLayoutBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_item_layout is invalid. Received: " + tag);
      }
      // Ids 13 to 19 each have a single variant. Each case returns its one Impl class for the
      // plain-folder tag and throws for anything else.
      case  LAYOUT_ITEMEMPTYVIEW: {
        if ("layout/item_empty_view_0".equals(tag)) {
          return new ItemEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADER: {
        if ("layout/item_header_0".equals(tag)) {
          return new ItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDSETUP: {
        if ("layout/item_med_setup_0".equals(tag)) {
          return new ItemMedSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_med_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDSETUPDOC: {
        if ("layout/item_med_setup_doc_0".equals(tag)) {
          return new ItemMedSetupDocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_med_setup_doc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTABLETEXT: {
        if ("layout/item_selectable_text_0".equals(tag)) {
          return new ItemSelectableTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPLYREQ: {
        if ("layout/item_supply_req_0".equals(tag)) {
          return new ItemSupplyReqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_req is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPLYVENDORCHIP: {
        if ("layout/item_supply_vendor_chip_0".equals(tag)) {
          return new ItemSupplyVendorChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_vendor_chip is invalid. Received: " + tag);
      }
      // Ids 20 to 23 each take one tag. As with every case, the constructor receives the same view
      // whose tag was checked, so the tag and the binding class always describe the same inflated
      // layout.
      case  LAYOUT_MEDDETAILSSTEPPERFRAGMENT: {
        if ("layout/med_details_stepper_fragment_0".equals(tag)) {
          return new MedDetailsStepperFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for med_details_stepper_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDKITSFRAGMENT: {
        if ("layout/med_kits_fragment_0".equals(tag)) {
          return new MedKitsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for med_kits_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDSETUPFRAGMENT: {
        if ("layout/med_setup_fragment_0".equals(tag)) {
          return new MedSetupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for med_setup_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDICATIONDETAILSFRAGMENT: {
        if ("layout/medication_details_fragment_0".equals(tag)) {
          return new MedicationDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for medication_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOITEMSROW: {
        if ("layout/no_items_row_0".equals(tag)) {
          return new NoItemsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_items_row is invalid. Received: " + tag);
      }
      // Ids 25 to 29 each pair one tag with one class. Adding a folder variant to any of them
      // needs an if check in its case and a matching key in InnerLayoutIdLookup, or getLayoutId
      // and this method would disagree about that tag.
      case  LAYOUT_PATIENTOUTCOMESFRAGMENT: {
        if ("layout/patient_outcomes_fragment_0".equals(tag)) {
          return new PatientOutcomesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_outcomes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTOUTCOMESLISTCATEGORY: {
        if ("layout/patient_outcomes_list_category_0".equals(tag)) {
          return new PatientOutcomesListCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_outcomes_list_category is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTOUTCOMESLISTHEADER: {
        if ("layout/patient_outcomes_list_header_0".equals(tag)) {
          return new PatientOutcomesListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_outcomes_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTOUTCOMESLISTINSTRUCTIONS: {
        if ("layout/patient_outcomes_list_instructions_0".equals(tag)) {
          return new PatientOutcomesListInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_outcomes_list_instructions is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTOUTCOMESLISTITEM: {
        if ("layout/patient_outcomes_list_item_0".equals(tag)) {
          return new PatientOutcomesListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_outcomes_list_item is invalid. Received: " + tag);
      }
      // layout-w600dp is a width qualifier string, distinct from layout-sw600dp. Only the exact
      // w600dp tag yields SmartPlottingAddFreqItemBindingW600dpImpl, and a sw600dp tag for this
      // layout would throw.
      case  LAYOUT_SMARTPLOTTINGADDFREQITEM: {
        if ("layout/smart_plotting_add_freq_item_0".equals(tag)) {
          return new SmartPlottingAddFreqItemBindingImpl(component, view);
        }
        if ("layout-w600dp/smart_plotting_add_freq_item_0".equals(tag)) {
          return new SmartPlottingAddFreqItemBindingW600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_plotting_add_freq_item is invalid. Received: " + tag);
      }
      // Id 31 accepts only the plain tag, unlike id 30 just above, which also accepts a
      // layout-w600dp tag.
      case  LAYOUT_SMARTPLOTTINGFREQUENCYLISTITEM: {
        if ("layout/smart_plotting_frequency_list_item_0".equals(tag)) {
          return new SmartPlottingFrequencyListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_plotting_frequency_list_item is invalid. Received: " + tag);
      }
      // Id 32 accepts two tags, and a sw600dp tag gives SuppliesPackageDetailsBindingSw600dpImpl.
      // The section layout at id 33 has no such variant and throws for any prefix other than
      // layout/.
      case  LAYOUT_SUPPLIESPACKAGEDETAILS: {
        if ("layout-sw600dp/supplies_package_details_0".equals(tag)) {
          return new SuppliesPackageDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout/supplies_package_details_0".equals(tag)) {
          return new SuppliesPackageDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for supplies_package_details is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPPLIESPACKAGEDETAILSSECTION: {
        if ("layout/supplies_package_details_section_0".equals(tag)) {
          return new SuppliesPackageDetailsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for supplies_package_details_section is invalid. Received: " + tag);
      }
      // Id 34 accepts one tag. It is the last single-variant layout before the supply fragment
      // ids, which each accept several tags.
      case  LAYOUT_SUPPLIESTYPELISTHEADER: {
        if ("layout/supplies_type_list_header_0".equals(tag)) {
          return new SuppliesTypeListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for supplies_type_list_header is invalid. Received: " + tag);
      }
      // Ids 35 and 36 each pair a plain and a sw600dp variant. The plain tag is tested first here,
      // the reverse of id 32. That has no effect on the result, because a tag can equal only one
      // literal.
      case  LAYOUT_SUPPLYMAINFRAGMENT: {
        if ("layout/supply_main_fragment_0".equals(tag)) {
          return new SupplyMainFragmentBindingImpl(component, view);
        }
        if ("layout-sw600dp/supply_main_fragment_0".equals(tag)) {
          return new SupplyMainFragmentBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for supply_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPPLYTYPEFRAGMENT: {
        if ("layout/supply_type_fragment_0".equals(tag)) {
          return new SupplyTypeFragmentBindingImpl(component, view);
        }
        if ("layout-sw600dp/supply_type_fragment_0".equals(tag)) {
          return new SupplyTypeFragmentBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for supply_type_fragment is invalid. Received: " + tag);
      }
      // Id 37 accepts three widths: plain, sw600dp and sw840dp, each with its own class. A device
      // wide enough for the sw840dp folder inflates that copy, and its tag selects Sw840dpImpl
      // rather than Sw600dpImpl.
      case  LAYOUT_SUPPLYTYPELISTITEM: {
        if ("layout-sw600dp/supply_type_list_item_0".equals(tag)) {
          return new SupplyTypeListItemBindingSw600dpImpl(component, view);
        }
        if ("layout/supply_type_list_item_0".equals(tag)) {
          return new SupplyTypeListItemBindingImpl(component, view);
        }
        if ("layout-sw840dp/supply_type_list_item_0".equals(tag)) {
          return new SupplyTypeListItemBindingSw840dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for supply_type_list_item is invalid. Received: " + tag);
      }
      // Id 38 mirrors id 37 for the _added layout: the same three prefixes map to the added Impl
      // classes. A view from the added layout never gets an id 37 binding, because its tag names a
      // different layout.
      case  LAYOUT_SUPPLYTYPELISTITEMADDED: {
        if ("layout-sw600dp/supply_type_list_item_added_0".equals(tag)) {
          return new SupplyTypeListItemAddedBindingSw600dpImpl(component, view);
        }
        if ("layout/supply_type_list_item_added_0".equals(tag)) {
          return new SupplyTypeListItemAddedBindingImpl(component, view);
        }
        if ("layout-sw840dp/supply_type_list_item_added_0".equals(tag)) {
          return new SupplyTypeListItemAddedBindingSw840dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for supply_type_list_item_added is invalid. Received: " + tag);
      }
      // Id 39 accepts plain, land and sw600dp tags, each producing the matching blood-pressure
      // edit card class. (39 - 1) / 50 = 0 keeps it in this helper.
      case  LAYOUT_VITALSIGNBLOODPRESSUREEDITCARDDETAILS: {
        if ("layout/vital_sign_blood_pressure_edit_card_details_0".equals(tag)) {
          return new VitalSignBloodPressureEditCardDetailsBindingImpl(component, view);
        }
        if ("layout-land/vital_sign_blood_pressure_edit_card_details_0".equals(tag)) {
          return new VitalSignBloodPressureEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout-sw600dp/vital_sign_blood_pressure_edit_card_details_0".equals(tag)) {
          return new VitalSignBloodPressureEditCardDetailsBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_blood_pressure_edit_card_details is invalid. Received: " + tag);
      }
      // Id 40 accepts sw600dp, plain and large tags. As with id 11, the large tag is a different
      // string from the sw600dp tag, so the two variants get separate classes even if both folders
      // could apply to one device.
      case  LAYOUT_VITALSIGNFASTEDITCARDDETAILS: {
        if ("layout-sw600dp/vital_sign_fast_edit_card_details_0".equals(tag)) {
          return new VitalSignFastEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout/vital_sign_fast_edit_card_details_0".equals(tag)) {
          return new VitalSignFastEditCardDetailsBindingImpl(component, view);
        }
        if ("layout-large/vital_sign_fast_edit_card_details_0".equals(tag)) {
          return new VitalSignFastEditCardDetailsBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_fast_edit_card_details is invalid. Received: " + tag);
      }
      // Id 41 follows the common edit-card pattern of plain, sw600dp and land tags. A missing tag
      // never reaches here, because getDataBinder throws first.
      case  LAYOUT_VITALSIGNGIRTHEDITCARDDETAILS: {
        if ("layout/vital_sign_girth_edit_card_details_0".equals(tag)) {
          return new VitalSignGirthEditCardDetailsBindingImpl(component, view);
        }
        if ("layout-sw600dp/vital_sign_girth_edit_card_details_0".equals(tag)) {
          return new VitalSignGirthEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout-land/vital_sign_girth_edit_card_details_0".equals(tag)) {
          return new VitalSignGirthEditCardDetailsBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_girth_edit_card_details is invalid. Received: " + tag);
      }
      // Id 42 (the height card) has one variant, while id 43 (height edit card details) has three.
      // They are separate layouts with separate cases.
      case  LAYOUT_VITALSIGNHEIGHTCARD: {
        if ("layout/vital_sign_height_card_0".equals(tag)) {
          return new VitalSignHeightCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_height_card is invalid. Received: " + tag);
      }
      // Id 43 checks the land tag first. The order of checks is free, because the three literals
      // differ and only one can equal the tag.
      case  LAYOUT_VITALSIGNHEIGHTEDITCARDDETAILS: {
        if ("layout-land/vital_sign_height_edit_card_details_0".equals(tag)) {
          return new VitalSignHeightEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout-sw600dp/vital_sign_height_edit_card_details_0".equals(tag)) {
          return new VitalSignHeightEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout/vital_sign_height_edit_card_details_0".equals(tag)) {
          return new VitalSignHeightEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_height_edit_card_details is invalid. Received: " + tag);
      }
      // Ids 44 and 46 accept a single tag each, unlike most neighbouring edit-card layouts, which
      // also accept land and sw600dp tags.
      case  LAYOUT_VITALSIGNINREDITCARDDETAILS: {
        if ("layout/vital_sign_inr_edit_card_details_0".equals(tag)) {
          return new VitalSignInrEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_inr_edit_card_details is invalid. Received: " + tag);
      }
      // Id 45 accepts land, sw600dp and plain tags, each returning the matching Karnofsky edit
      // card class.
      case  LAYOUT_VITALSIGNKARNOFSKYEDITCARDDETAILS: {
        if ("layout-land/vital_sign_karnofsky_edit_card_details_0".equals(tag)) {
          return new VitalSignKarnofskyEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout-sw600dp/vital_sign_karnofsky_edit_card_details_0".equals(tag)) {
          return new VitalSignKarnofskyEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout/vital_sign_karnofsky_edit_card_details_0".equals(tag)) {
          return new VitalSignKarnofskyEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_karnofsky_edit_card_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VITALSIGNNYHAEDITCARDDETAILS: {
        if ("layout/vital_sign_nyha_edit_card_details_0".equals(tag)) {
          return new VitalSignNyhaEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_nyha_edit_card_details is invalid. Received: " + tag);
      }
      // Ids 47 and 48 each accept the same three prefixes (plain, land, sw600dp). Only the
      // checking order differs, and that doesn't affect which class is built.
      case  LAYOUT_VITALSIGNOXYGENSATEDITCARDDETAILS: {
        if ("layout/vital_sign_oxygen_sat_edit_card_details_0".equals(tag)) {
          return new VitalSignOxygenSatEditCardDetailsBindingImpl(component, view);
        }
        if ("layout-land/vital_sign_oxygen_sat_edit_card_details_0".equals(tag)) {
          return new VitalSignOxygenSatEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout-sw600dp/vital_sign_oxygen_sat_edit_card_details_0".equals(tag)) {
          return new VitalSignOxygenSatEditCardDetailsBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_oxygen_sat_edit_card_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VITALSIGNPAINEDITCARDDETAILS: {
        if ("layout-land/vital_sign_pain_edit_card_details_0".equals(tag)) {
          return new VitalSignPainEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout/vital_sign_pain_edit_card_details_0".equals(tag)) {
          return new VitalSignPainEditCardDetailsBindingImpl(component, view);
        }
        if ("layout-sw600dp/vital_sign_pain_edit_card_details_0".equals(tag)) {
          return new VitalSignPainEditCardDetailsBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_pain_edit_card_details is invalid. Received: " + tag);
      }
      // Id 49 is the dashboard pulse layout and accepts one tag; the pulse edit layout at id 50
      // accepts three.
      case  LAYOUT_VITALSIGNPULSEDASHBOARDCARDDETAILS: {
        if ("layout/vital_sign_pulse_dashboard_card_details_0".equals(tag)) {
          return new VitalSignPulseDashboardCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_pulse_dashboard_card_details is invalid. Received: " + tag);
      }
      // Id 50 is the last id this helper serves, because (50 - 1) / 50 = 0, while id 51 already
      // gives 1.
      case  LAYOUT_VITALSIGNPULSEEDITCARDDETAILS: {
        if ("layout-land/vital_sign_pulse_edit_card_details_0".equals(tag)) {
          return new VitalSignPulseEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout/vital_sign_pulse_edit_card_details_0".equals(tag)) {
          return new VitalSignPulseEditCardDetailsBindingImpl(component, view);
        }
        if ("layout-sw600dp/vital_sign_pulse_edit_card_details_0".equals(tag)) {
          return new VitalSignPulseEditCardDetailsBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_pulse_edit_card_details is invalid. Received: " + tag);
      }
    }
    // Reached only if internalId has no case above. getDataBinder passes only ids 1 to 50 here,
    // and each of those has a case that either returns or throws.
    return null;
  }

  /**
   * Serves internal ids 51 to 73 with the same per-case pattern as internalGetViewDataBinding0.
   * Exact tag equality picks the folder-specific class, and a known id with an unrecognised tag
   * throws IllegalArgumentException naming that tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first id here, since (51 - 1) / 50 = 1. It accepts one tag only.
      case  LAYOUT_VITALSIGNRESPIRATIONSDASHBOARDCARDDETAILS: {
        if ("layout/vital_sign_respirations_dashboard_card_details_0".equals(tag)) {
          return new VitalSignRespirationsDashboardCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_respirations_dashboard_card_details is invalid. Received: " + tag);
      }
      // Id 52 accepts sw600dp, land and plain tags. For example,
      // "layout-sw600dp/vital_sign_respirations_edit_card_details_0" returns the Sw600dpImpl class
      // at the first check.
      case  LAYOUT_VITALSIGNRESPIRATIONSEDITCARDDETAILS: {
        if ("layout-sw600dp/vital_sign_respirations_edit_card_details_0".equals(tag)) {
          return new VitalSignRespirationsEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout-land/vital_sign_respirations_edit_card_details_0".equals(tag)) {
          return new VitalSignRespirationsEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout/vital_sign_respirations_edit_card_details_0".equals(tag)) {
          return new VitalSignRespirationsEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_respirations_edit_card_details is invalid. Received: " + tag);
      }
      // Id 53 accepts land, sw600dp and plain tags for the weight edit card details layout.
      case  LAYOUT_VITALSIGNWEIGHTEDITCARDDETAILS: {
        if ("layout-land/vital_sign_weight_edit_card_details_0".equals(tag)) {
          return new VitalSignWeightEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout-sw600dp/vital_sign_weight_edit_card_details_0".equals(tag)) {
          return new VitalSignWeightEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout/vital_sign_weight_edit_card_details_0".equals(tag)) {
          return new VitalSignWeightEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_sign_weight_edit_card_details is invalid. Received: " + tag);
      }
      // Id 54 has four variants, including the combined layout-sw600dp-land folder. That tag
      // matches only its own literal, so a wide landscape view gets
      // VitalSignsBaseCardBindingSw600dpLandImpl and never the LandImpl or Sw600dpImpl class.
      case  LAYOUT_VITALSIGNSBASECARD: {
        if ("layout-sw600dp/vital_signs_base_card_0".equals(tag)) {
          return new VitalSignsBaseCardBindingSw600dpImpl(component, view);
        }
        if ("layout-sw600dp-land/vital_signs_base_card_0".equals(tag)) {
          return new VitalSignsBaseCardBindingSw600dpLandImpl(component, view);
        }
        if ("layout/vital_signs_base_card_0".equals(tag)) {
          return new VitalSignsBaseCardBindingImpl(component, view);
        }
        if ("layout-land/vital_signs_base_card_0".equals(tag)) {
          return new VitalSignsBaseCardBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_base_card is invalid. Received: " + tag);
      }
      // Ids 55 and 56 accept a single plain tag each.
      case  LAYOUT_VITALSIGNSBASEEDITCARDDETAILS: {
        if ("layout/vital_signs_base_edit_card_details_0".equals(tag)) {
          return new VitalSignsBaseEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_base_edit_card_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VITALSIGNSBLOODPRESSUREFRAGMENT: {
        if ("layout/vital_signs_blood_pressure_fragment_0".equals(tag)) {
          return new VitalSignsBloodPressureFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_blood_pressure_fragment is invalid. Received: " + tag);
      }
      // Id 57 accepts sw600dp, plain and land tags for the blood sugar edit card details layout.
      case  LAYOUT_VITALSIGNSBLOODSUGAREDITCARDDETAILS: {
        if ("layout-sw600dp/vital_signs_blood_sugar_edit_card_details_0".equals(tag)) {
          return new VitalSignsBloodSugarEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout/vital_signs_blood_sugar_edit_card_details_0".equals(tag)) {
          return new VitalSignsBloodSugarEditCardDetailsBindingImpl(component, view);
        }
        if ("layout-land/vital_signs_blood_sugar_edit_card_details_0".equals(tag)) {
          return new VitalSignsBloodSugarEditCardDetailsBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_blood_sugar_edit_card_details is invalid. Received: " + tag);
      }
      // Id 58 accepts one tag. It is a separate layout from id 57, so a tag for 57 passed with id
      // 58 throws here.
      case  LAYOUT_VITALSIGNSBLOODSUGARFRAGMENT: {
        if ("layout/vital_signs_blood_sugar_fragment_0".equals(tag)) {
          return new VitalSignsBloodSugarFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_blood_sugar_fragment is invalid. Received: " + tag);
      }
      // Id 59 accepts sw600dp, land and plain tags, each mapped to its own circumference edit card
      // class.
      case  LAYOUT_VITALSIGNSCIRCUMFERENCEEDITCARDDETAILS: {
        if ("layout-sw600dp/vital_signs_circumference_edit_card_details_0".equals(tag)) {
          return new VitalSignsCircumferenceEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout-land/vital_signs_circumference_edit_card_details_0".equals(tag)) {
          return new VitalSignsCircumferenceEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout/vital_signs_circumference_edit_card_details_0".equals(tag)) {
          return new VitalSignsCircumferenceEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_circumference_edit_card_details is invalid. Received: " + tag);
      }
      // Id 60 accepts one tag. Id 61, which follows, adds a large variant.
      case  LAYOUT_VITALSIGNSDETAIL: {
        if ("layout/vital_signs_detail_0".equals(tag)) {
          return new VitalSignsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_detail is invalid. Received: " + tag);
      }
      // Id 61 pairs the plain tag with a layout-large tag. Two tags map to two classes, and both
      // tags also appear in InnerLayoutIdLookup with the same resource id.
      case  LAYOUT_VITALSIGNSDETAILCIRCUMFERENCE: {
        if ("layout/vital_signs_detail_circumference_0".equals(tag)) {
          return new VitalSignsDetailCircumferenceBindingImpl(component, view);
        }
        if ("layout-large/vital_signs_detail_circumference_0".equals(tag)) {
          return new VitalSignsDetailCircumferenceBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_detail_circumference is invalid. Received: " + tag);
      }
      // Id 62 accepts four tags (plain, land, sw600dp and sw600dp-land), the same set as id 54,
      // each returning its own edit base card class.
      case  LAYOUT_VITALSIGNSEDITBASECARD: {
        if ("layout/vital_signs_edit_base_card_0".equals(tag)) {
          return new VitalSignsEditBaseCardBindingImpl(component, view);
        }
        if ("layout-land/vital_signs_edit_base_card_0".equals(tag)) {
          return new VitalSignsEditBaseCardBindingLandImpl(component, view);
        }
        if ("layout-sw600dp/vital_signs_edit_base_card_0".equals(tag)) {
          return new VitalSignsEditBaseCardBindingSw600dpImpl(component, view);
        }
        if ("layout-sw600dp-land/vital_signs_edit_base_card_0".equals(tag)) {
          return new VitalSignsEditBaseCardBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_edit_base_card is invalid. Received: " + tag);
      }
      // Ids 63, 64, 66, 72 and 73 each pair a plain tag with a layout-large tag. Only the order of
      // the two checks varies between them, which doesn't change the class picked for a given tag.
      case  LAYOUT_VITALSIGNSGIRTHFRAGMENT: {
        if ("layout-large/vital_signs_girth_fragment_0".equals(tag)) {
          return new VitalSignsGirthFragmentBindingLargeImpl(component, view);
        }
        if ("layout/vital_signs_girth_fragment_0".equals(tag)) {
          return new VitalSignsGirthFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_girth_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VITALSIGNSHEIGHTFRAGMENT: {
        if ("layout/vital_signs_height_fragment_0".equals(tag)) {
          return new VitalSignsHeightFragmentBindingImpl(component, view);
        }
        if ("layout-large/vital_signs_height_fragment_0".equals(tag)) {
          return new VitalSignsHeightFragmentBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_height_fragment is invalid. Received: " + tag);
      }
      // Id 65 accepts a single plain tag.
      case  LAYOUT_VITALSIGNSKARNOFSKYFRAGMENT: {
        if ("layout/vital_signs_karnofsky_fragment_0".equals(tag)) {
          return new VitalSignsKarnofskyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_karnofsky_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VITALSIGNSOXYGENSATFRAGMENT: {
        if ("layout/vital_signs_oxygen_sat_fragment_0".equals(tag)) {
          return new VitalSignsOxygenSatFragmentBindingImpl(component, view);
        }
        if ("layout-large/vital_signs_oxygen_sat_fragment_0".equals(tag)) {
          return new VitalSignsOxygenSatFragmentBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_oxygen_sat_fragment is invalid. Received: " + tag);
      }
      // Id 67 accepts sw600dp, land and plain tags for the pps edit card details layout. The pps
      // fragment at id 68 has only the plain one.
      case  LAYOUT_VITALSIGNSPPSEDITCARDDETAILS: {
        if ("layout-sw600dp/vital_signs_pps_edit_card_details_0".equals(tag)) {
          return new VitalSignsPpsEditCardDetailsBindingSw600dpImpl(component, view);
        }
        if ("layout-land/vital_signs_pps_edit_card_details_0".equals(tag)) {
          return new VitalSignsPpsEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout/vital_signs_pps_edit_card_details_0".equals(tag)) {
          return new VitalSignsPpsEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_pps_edit_card_details is invalid. Received: " + tag);
      }
      // Ids 68 and 69 accept one tag each.
      case  LAYOUT_VITALSIGNSPPSFRAGMENT: {
        if ("layout/vital_signs_pps_fragment_0".equals(tag)) {
          return new VitalSignsPpsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_pps_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VITALSIGNSPROTHROMBINTIMEEDITCARDDETAILS: {
        if ("layout/vital_signs_prothrombin_time_edit_card_details_0".equals(tag)) {
          return new VitalSignsProthrombinTimeEditCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_prothrombin_time_edit_card_details is invalid. Received: " + tag);
      }
      // Id 70 pairs a sw600dp tag with the plain tag. A land tag for this layout has no check and
      // would throw.
      case  LAYOUT_VITALSIGNSSELECTIONSSCREEN: {
        if ("layout-sw600dp/vital_signs_selections_screen_0".equals(tag)) {
          return new VitalSignsSelectionsScreenBindingSw600dpImpl(component, view);
        }
        if ("layout/vital_signs_selections_screen_0".equals(tag)) {
          return new VitalSignsSelectionsScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_selections_screen is invalid. Received: " + tag);
      }
      // Id 71 accepts land, plain and sw600dp tags for the temperature edit card details layout.
      case  LAYOUT_VITALSIGNSTEMPERATUREEDITCARDDETAILS: {
        if ("layout-land/vital_signs_temperature_edit_card_details_0".equals(tag)) {
          return new VitalSignsTemperatureEditCardDetailsBindingLandImpl(component, view);
        }
        if ("layout/vital_signs_temperature_edit_card_details_0".equals(tag)) {
          return new VitalSignsTemperatureEditCardDetailsBindingImpl(component, view);
        }
        if ("layout-sw600dp/vital_signs_temperature_edit_card_details_0".equals(tag)) {
          return new VitalSignsTemperatureEditCardDetailsBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_temperature_edit_card_details is invalid. Received: " + tag);
      }
      // Id 72: the large check comes first here and second for id 73. Exact equality makes that
      // difference harmless.
      case  LAYOUT_VITALSIGNSTEMPERATUREFRAGMENT: {
        if ("layout-large/vital_signs_temperature_fragment_0".equals(tag)) {
          return new VitalSignsTemperatureFragmentBindingLargeImpl(component, view);
        }
        if ("layout/vital_signs_temperature_fragment_0".equals(tag)) {
          return new VitalSignsTemperatureFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_temperature_fragment is invalid. Received: " + tag);
      }
      // Id 73 is the highest id, so (73 - 1) / 50 = 1 places it in this helper.
      case  LAYOUT_VITALSIGNSWEIGHTFRAGMENT: {
        if ("layout/vital_signs_weight_fragment_0".equals(tag)) {
          return new VitalSignsWeightFragmentBindingImpl(component, view);
        }
        if ("layout-large/vital_signs_weight_fragment_0".equals(tag)) {
          return new VitalSignsWeightFragmentBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_signs_weight_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this helper. getDataBinder routes only ids 51 to 73
    // here, and each has a case.
    return null;
  }

  /**
   * Takes a single root view and a layout resource id. It returns a binding only for this module's
   * layouts, and null for any layout id absent from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that is not a key, so any layout outside this
    // table maps to 0 and skips to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are internal ids, because the table holds 1 to 73 and 0 means absent. A
    // negative value can't come from this table.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the folder prefix and layout name. The helpers need it to
      // choose among variants that share one resource id.
      final Object tag = view.getTag();
      // A known layout without a tag can't be matched to a folder variant, so this throws instead
      // of guessing. Because the check runs before the helper call, the helpers never receive a
      // null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids start at 1; each helper method handles a block of 50 ids.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // For example, id 5 gives (5 - 1) / 50 = 0, so helper 0 runs; id 51 gives 50 / 50 = 1, and
      // id 73 gives 72 / 50 = 1, so helper 1 runs. Any other index has no case and falls to the
      // null below, which the current ids 1 to 73 never produce.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  /**
   * Takes the root views of a layout whose top level holds several views. It returns null for a
   * null or empty array and looks only at the first view's tag. A known layout whose first view is
   * tagged still returns null, because no layout in this table is built in array form here. A
   * known layout whose first view has no tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check has to come before views[0]. With it, an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, a layout id not in the table reads as 0 and skips the tag
    // check entirely, so an untagged view of a foreign layout doesn't throw here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to the shared R.layout id. Several tags give one id: for example,
   * "layout-land/activity_vital_signs_history_0" and
   * "layout-sw600dp-land/activity_vital_signs_history_0" both give
   * R.layout.activity_vital_signs_history. Tags that aren't keys give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also miss on a null key here, since none is stored. Returning 0 early
    // gives the same result without the lookup, and it avoids loading InnerLayoutIdLookup for a
    // null tag.
    if (tag == null) {
      return 0;
    }
    // This first access to InnerLayoutIdLookup triggers its static initializer, so the 131-entry
    // map is built on the first getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // returning.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric field id into its name. Ids 0 to 46 are known, and any other id returns null,
   * because SparseArray.get without a default gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call; its capacity of 3 matches the three mappers added. Each entry
   * is a freshly constructed mapper: one from the androidx base adapters library and two from
   * other application modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenlano.android.core.DataBinderMapperImpl());
    result.add(new com.zenlano.android.ui.controls.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is filled by that class's own static initializer. The
   * JVM runs it on first access from convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 47 equals the 47 entries, ids 0 through 46. The ids are dense and follow the
     * names in character-code order, so uppercase letters sort before lowercase.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      // Id 0 is reserved for "_all". The underscore sorts below every lowercase letter, so it
      // comes before "actions" in the ordering.
      sKeys.put(0, "_all");
      sKeys.put(1, "actions");
      sKeys.put(2, "activity");
      sKeys.put(3, "addFrequencyEnabled");
      sKeys.put(4, "busy");
      sKeys.put(5, "categoryId");
      sKeys.put(6, "dateFormat");
      sKeys.put(7, "dcAnswer");
      sKeys.put(8, "dcId");
      sKeys.put(9, "description");
      sKeys.put(10, "empty");
      sKeys.put(11, "episodeEndDate");
      sKeys.put(12, "episodeStartDate");
      sKeys.put(13, "formattedCost");
      sKeys.put(14, "inlineErrorMessageId");
      sKeys.put(15, "instructionsId");
      sKeys.put(16, "isChecked");
      sKeys.put(17, "isExpanded");
      sKeys.put(18, "listModel");
      sKeys.put(19, "maxExceeded");
      sKeys.put(20, "model");
      sKeys.put(21, "noSupplies");
      sKeys.put(22, "onCollectPeds");
      sKeys.put(23, "outcome");
      sKeys.put(24, "outcomeId");
      sKeys.put(25, "outcomeMeasuresCategory");
      sKeys.put(26, "outcomeMeasuresHeader");
      sKeys.put(27, "outcomeMeasuresInstructions");
      sKeys.put(28, "outcomeMeasuresItem");
      sKeys.put(29, "packageModel");
      sKeys.put(30, "parText");
      sKeys.put(31, "patientOutcomeId");
      sKeys.put(32, "position");
      sKeys.put(33, "selection");
      sKeys.put(34, "serviceCodeFrequency");
      sKeys.put(35, "socRocAnswer");
      sKeys.put(36, "socRocId");
      sKeys.put(37, "supplyReq");
      sKeys.put(38, "supplyType");
      sKeys.put(39, "supplyTypeWithSupply");
      // "supplyfilterviewmodel" (40) comes after "supplyTypeWithSupply" (39) because uppercase 'T'
      // is below lowercase 'f' in character code.
      sKeys.put(40, "supplyfilterviewmodel");
      sKeys.put(41, "title");
      sKeys.put(42, "uom");
      sKeys.put(43, "viewData");
      // Names are case-sensitive, so "viewModel" (44) and "viewmodel" (45) are two separate ids. A
      // binding that uses one name won't be found under the other.
      sKeys.put(44, "viewModel");
      sKeys.put(45, "viewmodel");
      sKeys.put(46, "vitalsignsviewmodel");
    }
  }

  /**
   * Keyed by the full tag string, folder prefix included. It holds 131 entries for 73 layouts, one
   * per folder variant, and like InnerBrLookup it is filled lazily on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 131 is the number of put calls in the static block. Each key is a
     * distinct string, so no put overwrites another.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(131);

    static {
      // Each key must match, character for character, a tag that a helper case compares against.
      // The values are the base R.layout ids, so getLayoutId cannot tell which folder variant a
      // tag came from.
      sKeys.put("layout/activity_smart_plotting_add_freq_0", R.layout.activity_smart_plotting_add_freq);
      sKeys.put("layout/activity_smart_plotting_main_0", R.layout.activity_smart_plotting_main);
      sKeys.put("layout/activity_supply_filter_0", R.layout.activity_supply_filter);
      sKeys.put("layout/activity_vital_sign_parameters_0", R.layout.activity_vital_sign_parameters);
      sKeys.put("layout-sw600dp/activity_vital_signs_edit_screen_0", R.layout.activity_vital_signs_edit_screen);
      sKeys.put("layout/activity_vital_signs_edit_screen_0", R.layout.activity_vital_signs_edit_screen);
      sKeys.put("layout-land/activity_vital_signs_edit_screen_0", R.layout.activity_vital_signs_edit_screen);
      // All four history activity tags map to the same value, so getLayoutId returns one id for
      // plain, land, sw600dp and sw600dp-land views alike.
      sKeys.put("layout-land/activity_vital_signs_history_0", R.layout.activity_vital_signs_history);
      sKeys.put("layout/activity_vital_signs_history_0", R.layout.activity_vital_signs_history);
      sKeys.put("layout-sw600dp/activity_vital_signs_history_0", R.layout.activity_vital_signs_history);
      sKeys.put("layout-sw600dp-land/activity_vital_signs_history_0", R.layout.activity_vital_signs_history);
      sKeys.put("layout/fpb_editor_bottom_0", R.layout.fpb_editor_bottom);
      sKeys.put("layout/fpb_editor_top_0", R.layout.fpb_editor_top);
      sKeys.put("layout/fragment_med_setup_doc_0", R.layout.fragment_med_setup_doc);
      sKeys.put("layout/fragment_vital_sign_list_0", R.layout.fragment_vital_sign_list);
      sKeys.put("layout-large/fragment_vital_sign_list_list_0", R.layout.fragment_vital_sign_list_list);
      sKeys.put("layout-land/fragment_vital_sign_list_list_0", R.layout.fragment_vital_sign_list_list);
      sKeys.put("layout/fragment_vital_sign_list_list_0", R.layout.fragment_vital_sign_list_list);
      sKeys.put("layout-sw600dp/history_item_layout_0", R.layout.history_item_layout);
      sKeys.put("layout/history_item_layout_0", R.layout.history_item_layout);
      sKeys.put("layout-land/history_item_layout_0", R.layout.history_item_layout);
      sKeys.put("layout/item_empty_view_0", R.layout.item_empty_view);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/item_med_setup_0", R.layout.item_med_setup);
      sKeys.put("layout/item_med_setup_doc_0", R.layout.item_med_setup_doc);
      sKeys.put("layout/item_selectable_text_0", R.layout.item_selectable_text);
      sKeys.put("layout/item_supply_req_0", R.layout.item_supply_req);
      sKeys.put("layout/item_supply_vendor_chip_0", R.layout.item_supply_vendor_chip);
      sKeys.put("layout/med_details_stepper_fragment_0", R.layout.med_details_stepper_fragment);
      sKeys.put("layout/med_kits_fragment_0", R.layout.med_kits_fragment);
      sKeys.put("layout/med_setup_fragment_0", R.layout.med_setup_fragment);
      sKeys.put("layout/medication_details_fragment_0", R.layout.medication_details_fragment);
      sKeys.put("layout/no_items_row_0", R.layout.no_items_row);
      sKeys.put("layout/patient_outcomes_fragment_0", R.layout.patient_outcomes_fragment);
      sKeys.put("layout/patient_outcomes_list_category_0", R.layout.patient_outcomes_list_category);
      sKeys.put("layout/patient_outcomes_list_header_0", R.layout.patient_outcomes_list_header);
      sKeys.put("layout/patient_outcomes_list_instructions_0", R.layout.patient_outcomes_list_instructions);
      sKeys.put("layout/patient_outcomes_list_item_0", R.layout.patient_outcomes_list_item);
      sKeys.put("layout/smart_plotting_add_freq_item_0", R.layout.smart_plotting_add_freq_item);
      // The w600dp tag maps to the same resource as the plain tag. Only
      // internalGetViewDataBinding0 distinguishes the two, when it picks the W600dpImpl class.
      sKeys.put("layout-w600dp/smart_plotting_add_freq_item_0", R.layout.smart_plotting_add_freq_item);
      sKeys.put("layout/smart_plotting_frequency_list_item_0", R.layout.smart_plotting_frequency_list_item);
      sKeys.put("layout-sw600dp/supplies_package_details_0", R.layout.supplies_package_details);
      sKeys.put("layout/supplies_package_details_0", R.layout.supplies_package_details);
      sKeys.put("layout/supplies_package_details_section_0", R.layout.supplies_package_details_section);
      sKeys.put("layout/supplies_type_list_header_0", R.layout.supplies_type_list_header);
      sKeys.put("layout/supply_main_fragment_0", R.layout.supply_main_fragment);
      sKeys.put("layout-sw600dp/supply_main_fragment_0", R.layout.supply_main_fragment);
      sKeys.put("layout/supply_type_fragment_0", R.layout.supply_type_fragment);
      sKeys.put("layout-sw600dp/supply_type_fragment_0", R.layout.supply_type_fragment);
      sKeys.put("layout-sw600dp/supply_type_list_item_0", R.layout.supply_type_list_item);
      sKeys.put("layout/supply_type_list_item_0", R.layout.supply_type_list_item);
      // The sw840dp key joins the plain and sw600dp keys above it, giving three tags for
      // R.layout.supply_type_list_item, matching the three checks in that layout's helper case.
      sKeys.put("layout-sw840dp/supply_type_list_item_0", R.layout.supply_type_list_item);
      sKeys.put("layout-sw600dp/supply_type_list_item_added_0", R.layout.supply_type_list_item_added);
      sKeys.put("layout/supply_type_list_item_added_0", R.layout.supply_type_list_item_added);
      sKeys.put("layout-sw840dp/supply_type_list_item_added_0", R.layout.supply_type_list_item_added);
      sKeys.put("layout/vital_sign_blood_pressure_edit_card_details_0", R.layout.vital_sign_blood_pressure_edit_card_details);
      sKeys.put("layout-land/vital_sign_blood_pressure_edit_card_details_0", R.layout.vital_sign_blood_pressure_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_blood_pressure_edit_card_details_0", R.layout.vital_sign_blood_pressure_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_fast_edit_card_details_0", R.layout.vital_sign_fast_edit_card_details);
      sKeys.put("layout/vital_sign_fast_edit_card_details_0", R.layout.vital_sign_fast_edit_card_details);
      sKeys.put("layout-large/vital_sign_fast_edit_card_details_0", R.layout.vital_sign_fast_edit_card_details);
      sKeys.put("layout/vital_sign_girth_edit_card_details_0", R.layout.vital_sign_girth_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_girth_edit_card_details_0", R.layout.vital_sign_girth_edit_card_details);
      sKeys.put("layout-land/vital_sign_girth_edit_card_details_0", R.layout.vital_sign_girth_edit_card_details);
      sKeys.put("layout/vital_sign_height_card_0", R.layout.vital_sign_height_card);
      sKeys.put("layout-land/vital_sign_height_edit_card_details_0", R.layout.vital_sign_height_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_height_edit_card_details_0", R.layout.vital_sign_height_edit_card_details);
      sKeys.put("layout/vital_sign_height_edit_card_details_0", R.layout.vital_sign_height_edit_card_details);
      sKeys.put("layout/vital_sign_inr_edit_card_details_0", R.layout.vital_sign_inr_edit_card_details);
      sKeys.put("layout-land/vital_sign_karnofsky_edit_card_details_0", R.layout.vital_sign_karnofsky_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_karnofsky_edit_card_details_0", R.layout.vital_sign_karnofsky_edit_card_details);
      sKeys.put("layout/vital_sign_karnofsky_edit_card_details_0", R.layout.vital_sign_karnofsky_edit_card_details);
      sKeys.put("layout/vital_sign_nyha_edit_card_details_0", R.layout.vital_sign_nyha_edit_card_details);
      sKeys.put("layout/vital_sign_oxygen_sat_edit_card_details_0", R.layout.vital_sign_oxygen_sat_edit_card_details);
      sKeys.put("layout-land/vital_sign_oxygen_sat_edit_card_details_0", R.layout.vital_sign_oxygen_sat_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_oxygen_sat_edit_card_details_0", R.layout.vital_sign_oxygen_sat_edit_card_details);
      sKeys.put("layout-land/vital_sign_pain_edit_card_details_0", R.layout.vital_sign_pain_edit_card_details);
      sKeys.put("layout/vital_sign_pain_edit_card_details_0", R.layout.vital_sign_pain_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_pain_edit_card_details_0", R.layout.vital_sign_pain_edit_card_details);
      sKeys.put("layout/vital_sign_pulse_dashboard_card_details_0", R.layout.vital_sign_pulse_dashboard_card_details);
      sKeys.put("layout-land/vital_sign_pulse_edit_card_details_0", R.layout.vital_sign_pulse_edit_card_details);
      sKeys.put("layout/vital_sign_pulse_edit_card_details_0", R.layout.vital_sign_pulse_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_pulse_edit_card_details_0", R.layout.vital_sign_pulse_edit_card_details);
      sKeys.put("layout/vital_sign_respirations_dashboard_card_details_0", R.layout.vital_sign_respirations_dashboard_card_details);
      sKeys.put("layout-sw600dp/vital_sign_respirations_edit_card_details_0", R.layout.vital_sign_respirations_edit_card_details);
      sKeys.put("layout-land/vital_sign_respirations_edit_card_details_0", R.layout.vital_sign_respirations_edit_card_details);
      sKeys.put("layout/vital_sign_respirations_edit_card_details_0", R.layout.vital_sign_respirations_edit_card_details);
      sKeys.put("layout-land/vital_sign_weight_edit_card_details_0", R.layout.vital_sign_weight_edit_card_details);
      sKeys.put("layout-sw600dp/vital_sign_weight_edit_card_details_0", R.layout.vital_sign_weight_edit_card_details);
      sKeys.put("layout/vital_sign_weight_edit_card_details_0", R.layout.vital_sign_weight_edit_card_details);
      sKeys.put("layout-sw600dp/vital_signs_base_card_0", R.layout.vital_signs_base_card);
      // The combined sw600dp-land key is separate from both single-qualifier keys. Removing it
      // would make getLayoutId return 0 for that tag, while getDataBinder would still accept it.
      sKeys.put("layout-sw600dp-land/vital_signs_base_card_0", R.layout.vital_signs_base_card);
      sKeys.put("layout/vital_signs_base_card_0", R.layout.vital_signs_base_card);
      sKeys.put("layout-land/vital_signs_base_card_0", R.layout.vital_signs_base_card);
      sKeys.put("layout/vital_signs_base_edit_card_details_0", R.layout.vital_signs_base_edit_card_details);
      sKeys.put("layout/vital_signs_blood_pressure_fragment_0", R.layout.vital_signs_blood_pressure_fragment);
      sKeys.put("layout-sw600dp/vital_signs_blood_sugar_edit_card_details_0", R.layout.vital_signs_blood_sugar_edit_card_details);
      sKeys.put("layout/vital_signs_blood_sugar_edit_card_details_0", R.layout.vital_signs_blood_sugar_edit_card_details);
      sKeys.put("layout-land/vital_signs_blood_sugar_edit_card_details_0", R.layout.vital_signs_blood_sugar_edit_card_details);
      sKeys.put("layout/vital_signs_blood_sugar_fragment_0", R.layout.vital_signs_blood_sugar_fragment);
      sKeys.put("layout-sw600dp/vital_signs_circumference_edit_card_details_0", R.layout.vital_signs_circumference_edit_card_details);
      sKeys.put("layout-land/vital_signs_circumference_edit_card_details_0", R.layout.vital_signs_circumference_edit_card_details);
      sKeys.put("layout/vital_signs_circumference_edit_card_details_0", R.layout.vital_signs_circumference_edit_card_details);
      sKeys.put("layout/vital_signs_detail_0", R.layout.vital_signs_detail);
      sKeys.put("layout/vital_signs_detail_circumference_0", R.layout.vital_signs_detail_circumference);
      sKeys.put("layout-large/vital_signs_detail_circumference_0", R.layout.vital_signs_detail_circumference);
      sKeys.put("layout/vital_signs_edit_base_card_0", R.layout.vital_signs_edit_base_card);
      sKeys.put("layout-land/vital_signs_edit_base_card_0", R.layout.vital_signs_edit_base_card);
      sKeys.put("layout-sw600dp/vital_signs_edit_base_card_0", R.layout.vital_signs_edit_base_card);
      sKeys.put("layout-sw600dp-land/vital_signs_edit_base_card_0", R.layout.vital_signs_edit_base_card);
      sKeys.put("layout-large/vital_signs_girth_fragment_0", R.layout.vital_signs_girth_fragment);
      sKeys.put("layout/vital_signs_girth_fragment_0", R.layout.vital_signs_girth_fragment);
      sKeys.put("layout/vital_signs_height_fragment_0", R.layout.vital_signs_height_fragment);
      sKeys.put("layout-large/vital_signs_height_fragment_0", R.layout.vital_signs_height_fragment);
      sKeys.put("layout/vital_signs_karnofsky_fragment_0", R.layout.vital_signs_karnofsky_fragment);
      sKeys.put("layout/vital_signs_oxygen_sat_fragment_0", R.layout.vital_signs_oxygen_sat_fragment);
      sKeys.put("layout-large/vital_signs_oxygen_sat_fragment_0", R.layout.vital_signs_oxygen_sat_fragment);
      sKeys.put("layout-sw600dp/vital_signs_pps_edit_card_details_0", R.layout.vital_signs_pps_edit_card_details);
      sKeys.put("layout-land/vital_signs_pps_edit_card_details_0", R.layout.vital_signs_pps_edit_card_details);
      sKeys.put("layout/vital_signs_pps_edit_card_details_0", R.layout.vital_signs_pps_edit_card_details);
      sKeys.put("layout/vital_signs_pps_fragment_0", R.layout.vital_signs_pps_fragment);
      sKeys.put("layout/vital_signs_prothrombin_time_edit_card_details_0", R.layout.vital_signs_prothrombin_time_edit_card_details);
      sKeys.put("layout-sw600dp/vital_signs_selections_screen_0", R.layout.vital_signs_selections_screen);
      sKeys.put("layout/vital_signs_selections_screen_0", R.layout.vital_signs_selections_screen);
      sKeys.put("layout-land/vital_signs_temperature_edit_card_details_0", R.layout.vital_signs_temperature_edit_card_details);
      sKeys.put("layout/vital_signs_temperature_edit_card_details_0", R.layout.vital_signs_temperature_edit_card_details);
      sKeys.put("layout-sw600dp/vital_signs_temperature_edit_card_details_0", R.layout.vital_signs_temperature_edit_card_details);
      sKeys.put("layout-large/vital_signs_temperature_fragment_0", R.layout.vital_signs_temperature_fragment);
      sKeys.put("layout/vital_signs_temperature_fragment_0", R.layout.vital_signs_temperature_fragment);
      sKeys.put("layout/vital_signs_weight_fragment_0", R.layout.vital_signs_weight_fragment);
      // Last of the 131 entries. Every tag accepted by a helper case appears here once, so the two
      // sides stay in step as long as a new variant is added to both.
      sKeys.put("layout-large/vital_signs_weight_fragment_0", R.layout.vital_signs_weight_fragment);
    }
  }
}
