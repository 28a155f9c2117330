/*
 * Builds once, when the class loads, a table from view-type name to the screen that shows it. Each
 * entry holds the activity class named as a string, its layout, a flat array of presenter control
 * id and Android id pairs, optional pairs of list control id and adapter class name, and, for
 * RecyclerView screens, a bundle of row settings. createIntent turns one entry into an Intent
 * whose extras carry the presenter's id, the layout, the control pairs as a ViewHashMap bundle,
 * the adapter pairs and the row bundle. startView first asks a BasePresenter whether it may start,
 * then checks the table, and only then registers the presenter with PresenterEngine and launches
 * the activity for a result. Several view types share one entry or one control set, so the
 * presenters behind them must address their controls by the same constants.
 */
package com.zenlano.android.pc.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BVAdapterHandler;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.ViewHashMap;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.OverflowMenuHolder;
import com.zenlano.core.Logger;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.interfaces.IViewType;
import com.zenlano.pc.business.AboutApplicationPresenter;
import com.zenlano.pc.business.PCFalconSessionBasePresenter;
import com.zenlano.pc.business.neworders.PhysicianListEpisodePresenter;
import com.zenlano.pc.business.prnallotment.PRNAllotmentAddEditPresenter;
import com.zenlano.pc.business.prnallotment.PRNAllotmentListPresenter;
import com.zenlano.pc.business.services.orders.NewOrderPresenter;
import com.zenlano.pc.business.services.orders.NewOrderTemplatePresenter;
import com.zenlano.pc.business.presenters.calendar.ClientCalendarDayPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplyPresenter;
import com.zenlano.pc.business.presenters.visit.LevelOfCarePresenter;
import com.zenlano.pc.business.presenters.vitalsignsparameters.VitalSignsParametersPresenter;
import com.zenlano.pc.business.presenters.CLIALabsListPresenter;
import com.zenlano.pc.business.presenters.FaceToFaceEncounterHomeHealthPresenter;
import com.zenlano.pc.business.presenters.ClientMenuClientsPresenter;
import com.zenlano.pc.business.presenters.ClientMenuPresenter;
import com.zenlano.pc.business.presenters.PatientListActionPresenter;
import com.zenlano.pc.business.presenters.PatientListPresenter;
import com.zenlano.pc.business.presenters.VisitActionsPresenter;
import com.zenlano.pc.business.presenters.idg.IDGDetailsPresenter;
import com.zenlano.pc.business.presenters.idg.IDGListPresenter;
import com.zenlano.pc.business.presenters.login.LoginPresenter;
import com.zenlano.pc.business.presenters.MVPTestPresenter;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.business.presenters.PhysicianSearchPresenter;
import com.zenlano.pc.business.presenters.RenewPresenter;
import com.zenlano.pc.business.presenters.ScreenDensityPresenter;
import com.zenlano.pc.business.presenters.SyncPresenter;
import com.zenlano.pc.business.presenters.WorkerDashboardPresenter;
import com.zenlano.pc.business.presenters.bereavement.BereavementRiskAssessmentListPresenter;
import com.zenlano.pc.business.presenters.demographics.ContactsEditorPresenter;
import com.zenlano.pc.business.presenters.demographics.ContactsListPresenter;
import com.zenlano.pc.business.presenters.demographics.DemographicsBaseListPresenter;
import com.zenlano.pc.business.presenters.demographics.DemographicsMenuPresenter;
import com.zenlano.pc.business.presenters.demographics.FacilitiesEditorPresenter;
import com.zenlano.pc.business.presenters.demographics.FacilitiesListPresenter;
import com.zenlano.pc.business.presenters.demographics.MedReleaseCodeListPresenter;
import com.zenlano.pc.business.presenters.diagnoses.DiagnosesListPresenter;
import com.zenlano.pc.business.presenters.login.ChangePasswordPresenter;
import com.zenlano.pc.business.presenters.demographics.RelatedFacilitiesListPresenter;
import com.zenlano.pc.business.presenters.nonvisit.NonVisitPatientEncounterListPresenter;
import com.zenlano.pc.business.presenters.nonvisit.NonVisitTimePresenter;
import com.zenlano.pc.business.presenters.notes.NotesEditorPresenter;
import com.zenlano.pc.business.presenters.notes.NotesListPresenter;
import com.zenlano.pc.business.presenters.notes.NotesOtherListPresenter;
import com.zenlano.pc.business.presenters.oasisedit.OasisEditsPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplyRequisitionAddEditPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplyRequisitionListAddPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplyRequisitionListPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplySearchPresenter;
import com.zenlano.pc.business.presenters.supplies.UnlistedItemPresenter;
import com.zenlano.pc.business.presenters.visit.CarePlanPresenter;
import com.zenlano.pc.business.careplan.PatientCarePlanEditPresenter;
import com.zenlano.pc.business.careplan.PatientCarePlanMultiSelectPickerPresenter;
import com.zenlano.pc.business.careplan.PatientCarePlanPresenter;
import com.zenlano.pc.business.presenters.demographics.AddressEditorPresenter;
import com.zenlano.pc.business.presenters.demographics.AdvDirectiveListPresenter;
import com.zenlano.pc.business.presenters.demographics.EpisodeTimingEditorPresenter;
import com.zenlano.pc.business.presenters.demographics.PhysicianListPresenter;
import com.zenlano.pc.business.presenters.MaintenanceMenuPresenter;
import com.zenlano.pc.business.presenters.NewOrdersOutsideVisitListPresenter;
import com.zenlano.pc.business.presenters.medications.MedicationsListPresenter;
import com.zenlano.pc.business.presenters.vitalsigns.VitalSignAlertsPresenter;
import com.zenlano.pc.business.presenters.therapyreassessmentregulation.TherapyReassessmentSelectionPresenter;
import com.zenlano.pc.business.presenters.CameraPresenter;
import com.zenlano.pc.business.presenters.wounds.PCTextCopyPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundActionsPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundAddNewPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundDocumentPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundGuyPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundImageGalleryPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundOrdersHistoricalListPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundOrdersLocator21Presenter;
import com.zenlano.pc.business.presenters.wounds.WoundOrdersSubsequentPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundOrdersViewPresenter;
import com.zenlano.pc.business.formrunner.FormRunnerOverviewPresenter;
import com.zenlano.pc.business.formrunner.InterventionsAndGoalsPresenter;
import com.zenlano.pc.business.formrunner.InterventionsTemplatesPresenter;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingListPresenter;
import com.zenlano.pc.business.services.attachments.AttachmentsPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;

import java.util.HashMap;

/**
 * Opens the screen of a view type for a presenter: per view type the activity class, its layout,
 * the map of the presenter's control ids to the layout's view ids and the list adapters, handed
 * to the activity as the intent extras that BaseView reads.
 */
public class ViewFactory implements IMVPViewFactory
{
    /**
     * Tag of both log calls in startView.
     */
    private static final String LOG_TAG = "ViewFactory";

    /**
     * Key of the String[] extra of adapter pairs that createIntent adds; it is public, so a reader
     * in another class can fetch the extra under the same key.
     */
    public static final String LIST_ADAPTER_TAG = "BaseView_ListAdapterTag";
    public static final String FTS_CURSOR_ADAPTER_TAG = "BaseView_FTSCursorAdapterTag";

    /**
     * What a view type opens.
     */
    static final class ViewInfo
    {
        final String activity;         // class name of the activity
        final int layout;
        final int[] controls;          // pairs: presenter control id, view (or row layout) id
        final String[] listAdapters;   // pairs: presenter control id, adapter class name
        Bundle recyclerRows;           // a RecyclerView list's rows (see recyclerRows)

        /**
         * Keeps the arrays as given, without copying them. recyclerRows stays null until the
         * recyclerRows method sets it, and createIntent then adds nothing for it.
         */
        ViewInfo(String activity, int layout, int[] controls, String[] listAdapters)
        {
            this.activity = activity;
            this.layout = layout;
            this.controls = controls;
            this.listAdapters = listAdapters;
        }
    }

    /**
     * Keyed by the enum constant's name() rather than by the enum, so a lookup through any
     * IViewType goes by its name text alone. Written only by this class's static initializer,
     * through add, recyclerRows and three direct puts. The JVM completes that initializer before
     * any static method here runs, so readers always see the finished table.
     */
    private static final HashMap<String, ViewInfo> _views = new HashMap<>();

    /**
     * HashMap.put overwrites, so a second add for the same type replaces the first entry. An empty
     * varargs list is stored as null, which tells createIntent to leave out the adapter extra.
     * Every call here passes the adapters as pairs: the list's control id as text, then the
     * adapter class name, for example String.valueOf(SomePresenter.LIST_VIEW), LIST_ADAPTER.
     */
    private static void add(ViewTypes type, String activity, int layout, int[] controls, String... listAdapters)
    {
        _views.put(type.name(), new ViewInfo(activity, layout, controls, listAdapters.length == 0 ? null : listAdapters));
    }

    /**
     * The rows of a screen's RecyclerView list, as BVAdapterHandler reads them: the row layout and
     * the overflow menu of the rows (button and menu control ids, or null), and the child list in
     * each row (its row layout, its presenter list id and its rows' overflow menu; 0 for none).
     */
    private static void recyclerRows(ViewTypes type, int rowLayout, OverflowMenuHolder rowMenu,
                                     int childRowLayout, int childListId, OverflowMenuHolder childRowMenu)
    {
        // A fresh Bundle per call. It is stored on the entry, and createIntent copies its keys
        // into each intent. Its keys are BVAdapterHandler's constants, so they can sit beside
        // BaseView's keys in the same extras without clashing.
        final Bundle rows = new Bundle();
        rows.putInt(BVAdapterHandler.BASE_VIEW_RECYCLERVIEW_ROWLAYOUT_TAG, rowLayout);
        // putSerializable only compiles for a Serializable, so OverflowMenuHolder must stay
        // Serializable. Null is stored as it is when the rows have no overflow menu, as the picker
        // passes.
        rows.putSerializable(BVAdapterHandler.BASE_VIEW_RECYCLERVIEW_ROW_OVERFLOWMENU, rowMenu);
        // A 0 row layout and a 0 list id stand for no child list, which is what the picker passes.
        rows.putInt(BVAdapterHandler.BASE_VIEW_CHILD_RECYCLERVIEW_ROWLAYOUT_TAG, childRowLayout);
        rows.putInt(BVAdapterHandler.BASE_VIEW_CHILD_RECYCLERVIEW_PRESENTER_TAG, childListId);
        rows.putSerializable(BVAdapterHandler.BASE_VIEW_CHILD_RECYCLERVIEW_ROW_OVERFLOWMENU, childRowMenu);
        // Reads the entry that add already stored for the type. Called before that add, get
        // returns null and this assignment throws NullPointerException, so every call must follow
        // its add. Any alias type that shares this ViewInfo object also gets these rows.
        _views.get(type.name()).recyclerRows = rows;
    }

    /**
     * The controls of a server session screen (sync, renew): its four step icons, progress, table,
     * status and action button.
     */
    private static int[] sessionControls(int task1, int task2, int task3, int task4)
    {
        // The four task arguments fill the four step icon slots in the order given, so the caller
        // decides which step shows in which position. The other five pairs use
        // PCFalconSessionBasePresenter's constants, so both session presenters address progress,
        // the action button, the table and the status by the same ids. The result is 18 ints, nine
        // pairs.
        return new int[]{
                task1, R.id.session_task1,
                task2, R.id.session_task2,
                task3, R.id.session_task3,
                task4, R.id.session_task4,
                PCFalconSessionBasePresenter.PROGRESS, R.id.session_progress,
                PCFalconSessionBasePresenter.ACTION_BUTTON, R.id.session_action,
                PCFalconSessionBasePresenter.CURRENT_TABLE, R.id.session_current_table,
                PCFalconSessionBasePresenter.STATUS_BOX, R.id.session_status_box,
                PCFalconSessionBasePresenter.STATUS_TEXT, R.id.session_status_text};
    }

    /**
     * The controls of a text entry screen (PCTextEntryPresenter and the entries built on it).
     */
    private static int[] textEntryControls()
    {
        // Builds a new array on each call, so every screen that uses it holds its own copy. Each
        // view type given these four pairs must be shown by a presenter that addresses title,
        // text, save and cancel through PCTextEntryPresenter's constants.
        return new int[]{
                PCTextEntryPresenter.TITLE, R.id.text_entry_title,
                PCTextEntryPresenter.TEXT_ENTRY, R.id.text_entry_text,
                PCTextEntryPresenter.SAVE_BUTTON, R.id.text_entry_save,
                PCTextEntryPresenter.CANCEL_BUTTON, R.id.text_entry_cancel};
    }

    // The screens' activities by class name, as the list adapters are named.
    private static final String BASE_VIEW = "com.zenlano.android.pc.framework.PCBaseView";
    /**
     * The activity of every type in the reports list below and of InterventionsReference.
     */
    private static final String WEB_BASE_VIEW = "com.zenlano.android.pc.framework.PCWebBaseView";
    /**
     * The screen density screen, the wound figure and the camera each get their own activity, not
     * PCBaseView.
     */
    private static final String SCREEN_DENSITY_VIEW = "com.zenlano.android.pc.ui.ScreenDensityView";
    private static final String WOUND_GUY_VIEW = "com.zenlano.android.pc.ui.views.WoundGuyView";
    private static final String CAMERA_VIEW = "com.zenlano.android.pc.ui.views.CameraView";

    /**
     * The adapter of most plain lists. It is passed only as text, like the activities, so a
     * renamed or moved class is not caught when compiling.
     */
    private static final String LIST_ADAPTER = "com.zenlano.android.pc.ui.adapters.ViewlessListAdapter";
    /**
     * Used only by the two care plan RecyclerView screens, each of which also gets a recyclerRows
     * bundle.
     */
    private static final String RECYCLER_ADAPTER = "com.zenlano.android.ui.controls.adapters.ViewlessRecyclerViewAdapter";

    /**
     * Order matters inside this block. Each recyclerRows call must come after the add of its type,
     * and the three alias puts must come after WoundDocument and Supply are added, because all of
     * these read entries already in the map.
     */
    static
    {
        // Four pairs and no list, so the intent for the login screen carries no adapter extra and
        // no row bundle.
        add(ViewTypes.Login, BASE_VIEW, R.layout.login, new int[]{
                LoginPresenter.SERVER_CODE, R.id.login_Server,
                LoginPresenter.USERNAME, R.id.login_Username,
                LoginPresenter.PASSWORD, R.id.login_Password,
                LoginPresenter.LOGIN_BUTTON, R.id.login_Login});

        // Five pairs. MESSAGE is mapped like any other control; the map holds ids only, never
        // widget types, so each view at these ids must be the kind the presenter expects.
        add(ViewTypes.LoginChangePassword, BASE_VIEW, R.layout.change_password, new int[]{
                ChangePasswordPresenter.CURRENT_PASSWORD, R.id.change_password_current,
                ChangePasswordPresenter.NEW_PASSWORD, R.id.change_password_new,
                ChangePasswordPresenter.CONFIRM_PASSWORD, R.id.change_password_confirm,
                ChangePasswordPresenter.SAVE_BUTTON, R.id.change_password_save,
                ChangePasswordPresenter.MESSAGE, R.id.change_password_message});

        // SyncView and RenewView differ only in their layout and their four task ids; both use the
        // shared session pairs from sessionControls.
        add(ViewTypes.SyncView, BASE_VIEW, R.layout.session_sync, sessionControls(
                SyncPresenter.CHECK_CONNECTING, SyncPresenter.CHECK_UPLOADING,
                SyncPresenter.CHECK_DOWNLOADING, SyncPresenter.CHECK_CLEAN_UP));

        // Renew's third step is indexing where Sync's second is uploading, so the icon positions
        // follow the order of the arguments, not the step names.
        add(ViewTypes.RenewView, BASE_VIEW, R.layout.session_renew, sessionControls(
                RenewPresenter.CHECK_CONNECTING, RenewPresenter.CHECK_DOWNLOADING,
                RenewPresenter.CHECK_INDEXING, RenewPresenter.CHECK_CLEAN_UP));

        // The plain text entry; DirectionsEditor and WoundCareProvided below reuse the same layout
        // and the same four pairs.
        add(ViewTypes.PCTextEntry, BASE_VIEW, R.layout.text_entry, textEntryControls());
        // Shares the text entry screen exactly, so its presenter must fill the controls under
        // PCTextEntryPresenter's ids.
        add(ViewTypes.ContactCaregiverAvailability, BASE_VIEW, R.layout.text_entry, textEntryControls());

        // Mixes view ids and a row layout. ITEM_VIEW maps to the layout physician_search_row, and
        // the three ITEM_ fields map to views inside that row. The adapter pair names the list by
        // String.valueOf(LIST_VIEW), the same control id as the third pair written as text, so the
        // two stay equal when the constant changes.
        add(ViewTypes.PhysicianSearch, BASE_VIEW, R.layout.search_list_screen, new int[]{
                PhysicianSearchPresenter.SEARCH_TEXT, R.id.search_list_text,
                PhysicianSearchPresenter.SEARCH_BUTTON, R.id.search_list_button,
                PhysicianSearchPresenter.LIST_VIEW, R.id.search_list_list,
                PhysicianSearchPresenter.EMPTY_MESSAGE, R.id.search_list_empty,
                PhysicianSearchPresenter.ITEM_VIEW, R.layout.physician_search_row,
                PhysicianSearchPresenter.ITEM_NAME, R.id.physician_name,
                PhysicianSearchPresenter.ITEM_ADDRESS, R.id.physiciansearch_address,
                PhysicianSearchPresenter.ITEM_PHONE, R.id.physiciansearch_phone},
                String.valueOf(PhysicianSearchPresenter.LIST_VIEW), LIST_ADAPTER);

        // the episode's physicians, in the search's rows; the button opens the search
        add(ViewTypes.PhysicianListEpisode, BASE_VIEW, R.layout.list_screen, new int[]{
                PhysicianListEpisodePresenter.LIST_VIEW, R.id.list_screen_list,
                PhysicianListEpisodePresenter.SEARCH_BUTTON, R.id.list_screen_button,
                PhysicianSearchPresenter.ITEM_VIEW, R.layout.physician_search_row,
                PhysicianSearchPresenter.ITEM_NAME, R.id.physician_name,
                PhysicianSearchPresenter.ITEM_ADDRESS, R.id.physiciansearch_address,
                PhysicianSearchPresenter.ITEM_PHONE, R.id.physiciansearch_phone},
                String.valueOf(PhysicianListEpisodePresenter.LIST_VIEW), LIST_ADAPTER);

        // The order screen's reason and template screens.
        add(ViewTypes.PRNAllotmentList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                PRNAllotmentListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                PRNAllotmentListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                PRNAllotmentListPresenter.ITEM_VIEW, R.layout.list_row_six,
                PRNAllotmentListPresenter.ITEM_QUANTITY, R.id.list_row_six_text1,
                PRNAllotmentListPresenter.ITEM_PERIOD, R.id.list_row_six_text2,
                PRNAllotmentListPresenter.ITEM_REMAINING, R.id.list_row_six_text3,
                PRNAllotmentListPresenter.ITEM_REASON, R.id.list_row_six_text4},
                String.valueOf(PRNAllotmentListPresenter.LIST_VIEW), LIST_ADAPTER);

        // Six pairs and no list. The spinner and both date fields are plain id pairs like the
        // rest.
        add(ViewTypes.PRNAllotmentAddEdit, BASE_VIEW, R.layout.prn_allotment_edit, new int[]{
                PRNAllotmentAddEditPresenter.DISCIPLINE_SPINNER, R.id.prn_allotment_discipline,
                PRNAllotmentAddEditPresenter.QUANTITY, R.id.prn_allotment_quantity,
                PRNAllotmentAddEditPresenter.START_DATE, R.id.prn_allotment_start,
                PRNAllotmentAddEditPresenter.END_DATE, R.id.prn_allotment_end,
                PRNAllotmentAddEditPresenter.REASON, R.id.prn_allotment_reason,
                PRNAllotmentAddEditPresenter.SAVE_BUTTON, R.id.prn_allotment_save});

        // Has no empty-message pair, unlike its neighbours, so list_screen_plain_empty is not
        // bound to any control for this type. Rows use list_row_six, of which four text views are
        // mapped.
        add(ViewTypes.TemplateOrders, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                NewOrderTemplatePresenter.LIST_VIEW, R.id.list_screen_plain_list,
                NewOrderTemplatePresenter.ITEM_VIEW, R.layout.list_row_six,
                NewOrderTemplatePresenter.ITEM_CODE, R.id.list_row_six_text1,
                NewOrderTemplatePresenter.ITEM_ORDER_TEXT, R.id.list_row_six_text2,
                NewOrderTemplatePresenter.ITEM_GOAL_TEXT, R.id.list_row_six_text3,
                NewOrderTemplatePresenter.ITEM_TREAT, R.id.list_row_six_text4},
                String.valueOf(NewOrderTemplatePresenter.LIST_VIEW), LIST_ADAPTER);

        // The list_screen button slot is bound to SAVE_BUTTON. Rows use list_row_three with all
        // three text views mapped. SuppliesDelivered below opens this same entry.
        add(ViewTypes.Supply, BASE_VIEW, R.layout.list_screen, new int[]{
                SupplyPresenter.LIST_VIEW, R.id.list_screen_list,
                SupplyPresenter.SAVE_BUTTON, R.id.list_screen_button,
                SupplyPresenter.ITEM_VIEW, R.layout.list_row_three,
                SupplyPresenter.ITEM_SUPPLY, R.id.list_row_three_text1,
                SupplyPresenter.ITEM_DELIVERED, R.id.list_row_three_text2,
                SupplyPresenter.ITEM_USED, R.id.list_row_three_text3},
                String.valueOf(SupplyPresenter.LIST_VIEW), LIST_ADAPTER);

        // Three pairs: a spinner, a start date and save.
        add(ViewTypes.LevelOfCare, BASE_VIEW, R.layout.level_of_care, new int[]{
                LevelOfCarePresenter.LEVEL_SPINNER, R.id.level_of_care_level,
                LevelOfCarePresenter.START_DATE, R.id.level_of_care_start,
                LevelOfCarePresenter.SAVE_BUTTON, R.id.level_of_care_save});

        // Each vital sign takes two controls: its constant for the lower-bound view and the
        // constant + 1 for the upper-bound view, so PULSE maps to pulse_lower and PULSE + 1 to
        // pulse_upper. No constant + 1 may equal another key in this array, such as the next
        // vital's constant or SAVE_BUTTON, or two views would fall under one control id. 17 pairs
        // in all.
        add(ViewTypes.VitalSignsParameters, BASE_VIEW, R.layout.vital_sign_parameters_order, new int[]{
                VitalSignsParametersPresenter.PULSE, R.id.vsp_order_pulse_lower,
                VitalSignsParametersPresenter.PULSE + 1, R.id.vsp_order_pulse_upper,
                VitalSignsParametersPresenter.RESP, R.id.vsp_order_resp_lower,
                VitalSignsParametersPresenter.RESP + 1, R.id.vsp_order_resp_upper,
                VitalSignsParametersPresenter.TEMP, R.id.vsp_order_temp_lower,
                VitalSignsParametersPresenter.TEMP + 1, R.id.vsp_order_temp_upper,
                VitalSignsParametersPresenter.SYSTOLIC_BP, R.id.vsp_order_systolic_lower,
                VitalSignsParametersPresenter.SYSTOLIC_BP + 1, R.id.vsp_order_systolic_upper,
                VitalSignsParametersPresenter.DIASTOLIC_BP, R.id.vsp_order_diastolic_lower,
                VitalSignsParametersPresenter.DIASTOLIC_BP + 1, R.id.vsp_order_diastolic_upper,
                VitalSignsParametersPresenter.O2_SAT, R.id.vsp_order_o2sat_lower,
                VitalSignsParametersPresenter.O2_SAT + 1, R.id.vsp_order_o2sat_upper,
                VitalSignsParametersPresenter.WEIGHT, R.id.vsp_order_weight_lower,
                VitalSignsParametersPresenter.WEIGHT + 1, R.id.vsp_order_weight_upper,
                VitalSignsParametersPresenter.PAIN, R.id.vsp_order_pain_lower,
                VitalSignsParametersPresenter.PAIN + 1, R.id.vsp_order_pain_upper,
                VitalSignsParametersPresenter.SAVE_BUTTON, R.id.vsp_order_save});

        // The order screen and the orders written outside a visit.
        add(ViewTypes.NewOrders, BASE_VIEW, R.layout.new_order, new int[]{
                NewOrderPresenter.ORDER_HEADER, R.id.new_order_header,
                NewOrderPresenter.SEND_TO_PHYSICIANS_LABEL, R.id.new_order_send_to_label,
                NewOrderPresenter.SEARCH_SEND_TO_PHYSICIANS_BUTTON, R.id.new_order_send_to_search,
                NewOrderPresenter.SEND_PHYSICIAN_ADDRESS_LABEL, R.id.new_order_send_to_address,
                NewOrderPresenter.COPY_TO_PHYSICIANS_LABEL, R.id.new_order_copy_to_address,
                NewOrderPresenter.SEARCH_COPY_TO_PHYSICIANS_BUTTON, R.id.new_order_copy_to_search,
                NewOrderPresenter.LABEL_COPY_PHYSICIAN_ADDRESS, R.id.new_order_copy_to_label,
                NewOrderPresenter.SEND_ORDER_TO_PHYSICIAN_CHECK, R.id.new_order_send_to_physician,
                NewOrderPresenter.ORDER_READ_BACK_TO_PHYSICIAN_SPINNER, R.id.new_order_read_back,
                NewOrderPresenter.ORDER_DATE_LABEL, R.id.new_order_date,
                NewOrderPresenter.ORDER_TIME_BUTTON, R.id.new_order_time,
                NewOrderPresenter.ORDER_TYPE_SPINNER, R.id.new_order_type,
                NewOrderPresenter.ABN_DELIVERED_SPINNER, R.id.new_order_abn,
                NewOrderPresenter.WOUND_CARE_ORDER, R.id.new_order_wound_care,
                NewOrderPresenter.FIXED_INSTRUCTIONS_BOX, R.id.new_order_text,
                NewOrderPresenter.TEMPLATE_INSTRUCTIONS_BUTTON, R.id.new_order_template,
                NewOrderPresenter.TEMPLATE_EDIT_NDPS_BUTTON, R.id.new_order_template_ndps,
                NewOrderPresenter.MEDICATIONS_BUTTON, R.id.new_order_medications,
                NewOrderPresenter.CALENDAR_BUTTON, R.id.new_order_calendar,
                NewOrderPresenter.SUPPLY_BUTTON, R.id.new_order_supplies,
                NewOrderPresenter.VITAL_SIGN_PARAMETERS_BUTTON, R.id.new_order_vital_sign_parameters,
                NewOrderPresenter.LEVEL_OF_CARE_BUTTON, R.id.new_order_level_of_care,
                NewOrderPresenter.PRN_ALLOTMENT_BUTTON, R.id.new_order_prn_allotment,
                NewOrderPresenter.SEND_TO_FACILITY_CHECKBOX, R.id.new_order_send_to_facility_check,
                NewOrderPresenter.SEND_TO_FACILITY, R.id.new_order_send_to_facility,
                NewOrderPresenter.VERBAL_ORDER_LABEL, R.id.new_order_verbal_label,
                NewOrderPresenter.VERBAL_ORDER, R.id.new_order_verbal,
                NewOrderPresenter.VERBAL_ORDER_DATE_LABEL, R.id.new_order_verbal_date_label,
                NewOrderPresenter.VERBAL_ORDER_DATE, R.id.new_order_verbal_date,
                NewOrderPresenter.VERBAL_ORDER_TIME, R.id.new_order_verbal_time,
                NewOrderPresenter.SAVE_BUTTON, R.id.new_order_save,
                NewOrderPresenter.DISCARD_BUTTON, R.id.new_order_discard,
                NewOrderPresenter.TEMPLATE_INSTRUCTIONS_LABEL, R.id.new_order_template_label,
                NewOrderPresenter.CAREPLAN_INTERVENTION_MAPPING_BUTTON, R.id.new_order_interventions});

        // Rows use list_row_three, but only two of its text views are mapped, so the third gets no
        // control.
        add(ViewTypes.NewOrdersOtherList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                NewOrdersOutsideVisitListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                NewOrdersOutsideVisitListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                NewOrdersOutsideVisitListPresenter.ITEM_VIEW, R.layout.list_row_three,
                NewOrdersOutsideVisitListPresenter.ITEM_DATE, R.id.list_row_three_text1,
                NewOrdersOutsideVisitListPresenter.ITEM_ORDER_ID, R.id.list_row_three_text2},
                String.valueOf(NewOrdersOutsideVisitListPresenter.LIST_VIEW), LIST_ADAPTER);

        // Same shape as the list above: list, empty message and two of list_row_three's texts.
        add(ViewTypes.Medications, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                MedicationsListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                MedicationsListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                MedicationsListPresenter.ITEM_VIEW, R.layout.list_row_three,
                MedicationsListPresenter.ITEM_NAME, R.id.list_row_three_text1,
                MedicationsListPresenter.ITEM_DOSE, R.id.list_row_three_text2},
                String.valueOf(MedicationsListPresenter.LIST_VIEW), LIST_ADAPTER);

        // An expandable list with its own adapter instead of LIST_ADAPTER. GROUP_LAYOUT and
        // CHILD_LAYOUT map to the group and child row layouts, and the two NAME entries map to the
        // text view inside each.
        add(ViewTypes.ClientMenuClients, BASE_VIEW, R.layout.expandable_list_screen, new int[]{
                ClientMenuClientsPresenter.LIST_VIEW, R.id.expandable_list_screen_list,
                ClientMenuClientsPresenter.GROUP_LAYOUT, R.layout.menu_group_row,
                ClientMenuClientsPresenter.GROUP_NAME, R.id.menu_group_row_name,
                ClientMenuClientsPresenter.CHILD_LAYOUT, R.layout.menu_child_row,
                ClientMenuClientsPresenter.CHILD_NAME, R.id.menu_child_row_name},
                String.valueOf(ClientMenuClientsPresenter.LIST_VIEW), "com.zenlano.android.pc.ui.adapters.ClientMenuClientsAdapter");

        // Three text views of list_row_three: type, start and end of each encounter.
        add(ViewTypes.NonVisitPatientEncountersList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                NonVisitPatientEncounterListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                NonVisitPatientEncounterListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                NonVisitPatientEncounterListPresenter.ITEM_VIEW, R.layout.list_row_three,
                NonVisitPatientEncounterListPresenter.ITEM_TYPE, R.id.list_row_three_text1,
                NonVisitPatientEncounterListPresenter.ITEM_START, R.id.list_row_three_text2,
                NonVisitPatientEncounterListPresenter.ITEM_END, R.id.list_row_three_text3},
                String.valueOf(NonVisitPatientEncounterListPresenter.LIST_VIEW), LIST_ADAPTER);

        // The list, empty message and add button come from DemographicsBaseListPresenter, and the
        // row ids from FacilitiesListPresenter, so the adapter key is the base class's LIST_VIEW.
        // ContactsList and RelatedFacilitiesList below use the same three base ids. All six texts
        // of list_row_six are mapped.
        add(ViewTypes.FacilitiesList, BASE_VIEW, R.layout.list_screen, new int[]{
                DemographicsBaseListPresenter.LIST_VIEW, R.id.list_screen_list,
                DemographicsBaseListPresenter.EMPTY_MESSAGE, R.id.list_screen_empty,
                DemographicsBaseListPresenter.ADD_BUTTON, R.id.list_screen_button,
                FacilitiesListPresenter.FACILITIES_ITEM_VIEW, R.layout.list_row_six,
                FacilitiesListPresenter.FACILITIES_ITEM_NAME, R.id.list_row_six_text1,
                FacilitiesListPresenter.FACILITIES_ITEM_TYPE, R.id.list_row_six_text2,
                FacilitiesListPresenter.FACILITIES_ITEM_ADDRESS, R.id.list_row_six_text3,
                FacilitiesListPresenter.FACILITIES_ITEM_PHONE, R.id.list_row_six_text4,
                FacilitiesListPresenter.FACILITIES_ITEM_FAX, R.id.list_row_six_text5,
                FacilitiesListPresenter.FACILITIES_ITEM_CONTACT, R.id.list_row_six_text6},
                String.valueOf(DemographicsBaseListPresenter.LIST_VIEW), LIST_ADAPTER);

        // the demographics menu's address, episode timing and directions editors, and its lists of
        // the advance directives and the episode's physicians
        add(ViewTypes.AddressEditor, BASE_VIEW, R.layout.address_editor, new int[]{
                AddressEditorPresenter.STREET, R.id.address_editor_street,
                AddressEditorPresenter.CITY, R.id.address_editor_city,
                AddressEditorPresenter.STATE, R.id.address_editor_state,
                AddressEditorPresenter.ZIP, R.id.address_editor_zip,
                AddressEditorPresenter.PHONE, R.id.address_editor_phone,
                AddressEditorPresenter.SAVE_BUTTON, R.id.address_editor_save,
                AddressEditorPresenter.CANCEL_BUTTON, R.id.address_editor_cancel});
        // Three pairs: the timing field, save and cancel.
        add(ViewTypes.EpisodeTimingEditor, BASE_VIEW, R.layout.episode_timing_editor, new int[]{
                EpisodeTimingEditorPresenter.EPISODE_TIMING, R.id.episode_timing_editor_timing,
                EpisodeTimingEditorPresenter.SAVE_BUTTON, R.id.episode_timing_editor_save,
                EpisodeTimingEditorPresenter.CANCEL_BUTTON, R.id.episode_timing_editor_cancel});
        // Uses the text entry layout and pairs, so its presenter speaks PCTextEntryPresenter's
        // ids.
        add(ViewTypes.DirectionsEditor, BASE_VIEW, R.layout.text_entry, textEntryControls());
        // Rows show three texts of list_row_three; list and empty message come from
        // AdvDirectiveListPresenter.
        add(ViewTypes.AdvDirList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                AdvDirectiveListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                AdvDirectiveListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                AdvDirectiveListPresenter.ITEM_VIEW, R.layout.list_row_three,
                AdvDirectiveListPresenter.ITEM_DESCRIPTION, R.id.list_row_three_text1,
                AdvDirectiveListPresenter.ITEM_LOCATION, R.id.list_row_three_text2,
                AdvDirectiveListPresenter.ITEM_DATE_SIGNED, R.id.list_row_three_text3},
                String.valueOf(AdvDirectiveListPresenter.LIST_VIEW), LIST_ADAPTER);
        // Like PhysicianListEpisode, the rows use PhysicianSearchPresenter's row layout and ids,
        // while the list and empty message are PhysicianListPresenter's. list_screen_plain has no
        // button pair here.
        add(ViewTypes.PhysicianList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                PhysicianListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                PhysicianListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                PhysicianSearchPresenter.ITEM_VIEW, R.layout.physician_search_row,
                PhysicianSearchPresenter.ITEM_NAME, R.id.physician_name,
                PhysicianSearchPresenter.ITEM_ADDRESS, R.id.physiciansearch_address,
                PhysicianSearchPresenter.ITEM_PHONE, R.id.physiciansearch_phone},
                String.valueOf(PhysicianListPresenter.LIST_VIEW), LIST_ADAPTER);
        // list_screen with the base add button; rows use list_row_three with name, address and
        // phone.
        add(ViewTypes.ContactsList, BASE_VIEW, R.layout.list_screen, new int[]{
                DemographicsBaseListPresenter.LIST_VIEW, R.id.list_screen_list,
                DemographicsBaseListPresenter.EMPTY_MESSAGE, R.id.list_screen_empty,
                DemographicsBaseListPresenter.ADD_BUTTON, R.id.list_screen_button,
                ContactsListPresenter.CONTACTS_ITEM_VIEW, R.layout.list_row_three,
                ContactsListPresenter.CONTACTS_ITEM_NAME, R.id.list_row_three_text1,
                ContactsListPresenter.CONTACTS_ITEM_ADDRESS, R.id.list_row_three_text2,
                ContactsListPresenter.CONTACTS_ITEM_PHONE, R.id.list_row_three_text3},
                String.valueOf(DemographicsBaseListPresenter.LIST_VIEW), LIST_ADAPTER);

        // Ten pairs, the facility dropdown first, then address, contact and the two buttons.
        add(ViewTypes.FacilitiesEditor, BASE_VIEW, R.layout.facility_editor, new int[]{
                FacilitiesEditorPresenter.FACILITY_DROPDOWN, R.id.facility_editor_facility,
                FacilitiesEditorPresenter.STREET, R.id.facility_editor_street,
                FacilitiesEditorPresenter.CITY, R.id.facility_editor_city,
                FacilitiesEditorPresenter.STATE, R.id.facility_editor_state,
                FacilitiesEditorPresenter.ZIP, R.id.facility_editor_zip,
                FacilitiesEditorPresenter.PHONE, R.id.facility_editor_phone,
                FacilitiesEditorPresenter.FAX, R.id.facility_editor_fax,
                FacilitiesEditorPresenter.CONTACT, R.id.facility_editor_contact,
                FacilitiesEditorPresenter.SAVE_BUTTON, R.id.facility_editor_save,
                FacilitiesEditorPresenter.CANCEL_BUTTON, R.id.facility_editor_cancel});

        // The same layout and row views as FacilitiesList, but the row control ids come from
        // RelatedFacilitiesListPresenter, so the two presenters may number their row ids
        // differently.
        add(ViewTypes.RelatedFacilitiesList, BASE_VIEW, R.layout.list_screen, new int[]{
                DemographicsBaseListPresenter.LIST_VIEW, R.id.list_screen_list,
                DemographicsBaseListPresenter.EMPTY_MESSAGE, R.id.list_screen_empty,
                DemographicsBaseListPresenter.ADD_BUTTON, R.id.list_screen_button,
                RelatedFacilitiesListPresenter.FACILITIES_ITEM_VIEW, R.layout.list_row_six,
                RelatedFacilitiesListPresenter.FACILITIES_ITEM_NAME, R.id.list_row_six_text1,
                RelatedFacilitiesListPresenter.FACILITIES_ITEM_TYPE, R.id.list_row_six_text2,
                RelatedFacilitiesListPresenter.FACILITIES_ITEM_ADDRESS, R.id.list_row_six_text3,
                RelatedFacilitiesListPresenter.FACILITIES_ITEM_PHONE, R.id.list_row_six_text4,
                RelatedFacilitiesListPresenter.FACILITIES_ITEM_FAX, R.id.list_row_six_text5,
                RelatedFacilitiesListPresenter.FACILITIES_ITEM_CONTACT, R.id.list_row_six_text6},
                String.valueOf(DemographicsBaseListPresenter.LIST_VIEW), LIST_ADAPTER);

        // notes are added from the menu
        add(ViewTypes.NotesList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                NotesListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                NotesListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                NotesListPresenter.ITEM_VIEW, R.layout.list_row_six,
                NotesListPresenter.ITEM_DATE, R.id.list_row_six_text1,
                NotesListPresenter.ITEM_TYPE, R.id.list_row_six_text2,
                NotesListPresenter.ITEM_AUTHOR, R.id.list_row_six_text3,
                NotesListPresenter.ITEM_TEXT, R.id.list_row_six_text4},
                String.valueOf(NotesListPresenter.LIST_VIEW), LIST_ADAPTER);

        // Six pairs: info and note texts, type spinner, summary button, save and discard.
        add(ViewTypes.TherapyReassessmentSelection, BASE_VIEW, R.layout.therapy_reassessment_selection, new int[]{
                TherapyReassessmentSelectionPresenter.REASSESSMENT_STATUS_INFO_TEXTVIEW, R.id.therapy_reassessment_info,
                TherapyReassessmentSelectionPresenter.REASSESSMENT_TYPE_SPINNER, R.id.therapy_reassessment_type,
                TherapyReassessmentSelectionPresenter.PLEASENOTE_TEXTVIEW, R.id.therapy_reassessment_note,
                TherapyReassessmentSelectionPresenter.THERAPYVISITSUMMARY_BUTTON, R.id.therapy_reassessment_summary,
                TherapyReassessmentSelectionPresenter.BUTTON_SAVE, R.id.therapy_reassessment_save,
                TherapyReassessmentSelectionPresenter.BUTTON_DISCARD, R.id.therapy_reassessment_discard});

        // Four pairs: note type, text, save and cancel.
        add(ViewTypes.NotesEditor, BASE_VIEW, R.layout.note_editor, new int[]{
                NotesEditorPresenter.NOTE_TYPE, R.id.note_editor_type,
                NotesEditorPresenter.NOTE_TEXT, R.id.note_editor_text,
                NotesEditorPresenter.SAVE_BUTTON, R.id.note_editor_save,
                NotesEditorPresenter.CANCEL_BUTTON, R.id.note_editor_cancel});

        // the supply screen's search: a supply of the catalog, or an unlisted one (a long press on the list)
        add(ViewTypes.SupplyTypeSearch, BASE_VIEW, R.layout.supply_search, new int[]{
                SupplySearchPresenter.SUPPLY_SEARCH_EDIT, R.id.supply_search_text,
                SupplySearchPresenter.SUPPLY_SEARCH_UNLISTED_BUTTON, R.id.supply_search_filter,
                SupplySearchPresenter.SUPPLY_SEARCH_VENDOR_SPINNER, R.id.supply_search_vendor,
                SupplySearchPresenter.SUPPLY_SEARCH_LIST, R.id.supply_search_list,
                SupplySearchPresenter.SUPPLY_SEARCH_OK, R.id.supply_search_ok,
                SupplySearchPresenter.SUPPLY_SEARCH_CANCEL, R.id.supply_search_cancel,
                SupplySearchPresenter.SUPPLY_SEARCH_LIST_ROW, R.layout.supply_search_row,
                SupplySearchPresenter.SUPPLY_SEARCH_LIST_ROW_SELECTED, R.layout.supply_search_row_selected,
                SupplySearchPresenter.SUPPLY_SEARCH_LIST_SUPPLY_NAME, R.id.supply_search_row_name,
                SupplySearchPresenter.SUPPLY_SEARCH_LIST_VENDOR_ITEMNUMBER, R.id.supply_search_row_item_number},
                String.valueOf(SupplySearchPresenter.SUPPLY_SEARCH_LIST), LIST_ADAPTER);

        // Five pairs: title, description, the text field, save and cancel.
        add(ViewTypes.UnlistedItem, BASE_VIEW, R.layout.unlisted_item, new int[]{
                UnlistedItemPresenter.TITLE, R.id.unlisted_item_title,
                UnlistedItemPresenter.DESCRIPTION, R.id.unlisted_item_description,
                UnlistedItemPresenter.UNLISTED_ITEM_EDIT, R.id.unlisted_item_text,
                UnlistedItemPresenter.UNLISTED_ITEM_SAVE, R.id.unlisted_item_save,
                UnlistedItemPresenter.UNLISTED_ITEM_CANCEL, R.id.unlisted_item_cancel});

        // The largest map, with 51 pairs. Email and each of the four phones take four controls
        // each: the field, its clear button, error text and error icon. The flags bereavement,
        // legal rep, primary caregiver and patient-selected rep each also have a layout id, so the
        // presenter can address the check and its surrounding layout separately.
        add(ViewTypes.ContactsEditor, BASE_VIEW, R.layout.contacts_editor, new int[]{
                ContactsEditorPresenter.CONTACTS_TYPE, R.id.contacts_editor_type,
                ContactsEditorPresenter.RELATION_TYPE, R.id.contacts_editor_relation_type,
                ContactsEditorPresenter.CONTACTS_FIRSTNAME, R.id.contacts_editor_firstname,
                ContactsEditorPresenter.CONTACTS_LASTNAME, R.id.contacts_editor_lastname,
                ContactsEditorPresenter.CONTACTS_ADDRESS, R.id.contacts_editor_address,
                ContactsEditorPresenter.CONTACTS_CITY, R.id.contacts_editor_city,
                ContactsEditorPresenter.CONTACTS_STATE, R.id.contacts_editor_state,
                ContactsEditorPresenter.CONTACTS_ZIP, R.id.contacts_editor_zip,
                ContactsEditorPresenter.EMAIL, R.id.contacts_editor_email,
                ContactsEditorPresenter.EMAIL_CLEAR, R.id.contacts_editor_email_clear,
                ContactsEditorPresenter.EMAIL_ERROR, R.id.contacts_editor_email_error,
                ContactsEditorPresenter.EMAIL_ERROR_ICON, R.id.contacts_editor_email_error_icon,
                ContactsEditorPresenter.HOME_PHONE, R.id.contacts_editor_home_phone,
                ContactsEditorPresenter.HOME_PHONE_CLEAR, R.id.contacts_editor_home_phone_clear,
                ContactsEditorPresenter.HOME_PHONE_ERROR, R.id.contacts_editor_home_phone_error,
                ContactsEditorPresenter.HOME_PHONE_ERROR_ICON, R.id.contacts_editor_home_phone_error_icon,
                ContactsEditorPresenter.PRIMARY_PHONE, R.id.contacts_editor_primary_phone,
                ContactsEditorPresenter.PRIMARY_PHONE_CLEAR, R.id.contacts_editor_primary_phone_clear,
                ContactsEditorPresenter.PRIMARY_PHONE_ERROR, R.id.contacts_editor_primary_phone_error,
                ContactsEditorPresenter.PRIMARY_PHONE_ERROR_ICON, R.id.contacts_editor_primary_phone_error_icon,
                ContactsEditorPresenter.MOBILE_PHONE, R.id.contacts_editor_mobile_phone,
                ContactsEditorPresenter.MOBILE_PHONE_CLEAR, R.id.contacts_editor_mobile_phone_clear,
                ContactsEditorPresenter.MOBILE_PHONE_ERROR, R.id.contacts_editor_mobile_phone_error,
                ContactsEditorPresenter.MOBILE_PHONE_ERROR_ICON, R.id.contacts_editor_mobile_phone_error_icon,
                ContactsEditorPresenter.ALT_PHONE, R.id.contacts_editor_alt_phone,
                ContactsEditorPresenter.ALT_PHONE_CLEAR, R.id.contacts_editor_alt_phone_clear,
                ContactsEditorPresenter.ALT_PHONE_ERROR, R.id.contacts_editor_alt_phone_error,
                ContactsEditorPresenter.ALT_PHONE_ERROR_ICON, R.id.contacts_editor_alt_phone_error_icon,
                ContactsEditorPresenter.CONTACTS_LAYOUT, R.id.contacts_editor_layout,
                ContactsEditorPresenter.CONTACTS_BEREAVEMENT, R.id.contacts_editor_bereavement,
                ContactsEditorPresenter.CONTACTS_BEREAVEMENT_LAYOUT, R.id.contacts_editor_bereavement_layout,
                ContactsEditorPresenter.CONTACTS_SAVE, R.id.contacts_editor_save,
                ContactsEditorPresenter.CONTACTS_CANCEL, R.id.contacts_editor_cancel,
                ContactsEditorPresenter.LANGUAGE_TYPE, R.id.contacts_editor_language_type,
                ContactsEditorPresenter.RELIGION_TYPE, R.id.contacts_editor_religion_type,
                ContactsEditorPresenter.CONTACTS_COMMENTS, R.id.contacts_editor_comments,
                ContactsEditorPresenter.CONTACTS_LEGAL_REP, R.id.contacts_editor_legal_rep,
                ContactsEditorPresenter.CONTACTS_LEGAL_REP_LAYOUT, R.id.contacts_editor_legal_rep_layout,
                ContactsEditorPresenter.CONTACTS_PRIMARY_CAREGIVER, R.id.contacts_editor_primary_caregiver,
                ContactsEditorPresenter.CONTACTS_PRIMARY_CAREGIVER_LAYOUT, R.id.contacts_editor_primary_caregiver_layout,
                ContactsEditorPresenter.CONTACTS_PATIENT_SELECTED_REP, R.id.contacts_editor_patient_selected_rep,
                ContactsEditorPresenter.CONTACTS_PATIENT_SELECTED_REP_LAYOUT, R.id.contacts_editor_patient_selected_rep_layout,
                ContactsEditorPresenter.CONTACTS_AVAILABILITY_LABEL, R.id.contacts_editor_availability_label,
                ContactsEditorPresenter.CONTACTS_AVAILABILITY_BUTTON, R.id.contacts_editor_availability_button,
                ContactsEditorPresenter.CONTACTS_CURRENT_AVAILABILITY_LABEL, R.id.contacts_editor_current_availability_label,
                ContactsEditorPresenter.CONTACTS_CURRENT_AVAILABILITY_TEXT, R.id.contacts_editor_current_availability_text,
                ContactsEditorPresenter.CONTACTS_OPT_IN_SMS_NOTIFICATIONS, R.id.contacts_editor_opt_in_sms_notifications,
                ContactsEditorPresenter.CONTACTS_OPT_IN_LAYOUT, R.id.contacts_editor_opt_in_layout,
                ContactsEditorPresenter.CONTACTS_OPT_IN_TIP, R.id.contacts_editor_opt_in_tip,
                ContactsEditorPresenter.MOBILE_PHONE_STATUS, R.id.contacts_editor_mobile_phone_status,
                ContactsEditorPresenter.MOBILE_PHONE_STATUS_TEXT, R.id.contacts_editor_mobile_phone_status_text});

        // DEMO_MENU_ITEM_NO_EDIT maps to the row layout list_row_three, and the description maps
        // to its first text. The adapter key is a fixed string, not String.valueOf of a constant,
        // so a change to a control id leaves it as it is.
        add(ViewTypes.DemographicsMenu, BASE_VIEW, R.layout.demographics_menu, new int[]{
                DemographicsMenuPresenter.DEMO_MENU_SAVE, R.id.demographics_menu_save,
                DemographicsMenuPresenter.DEMO_MENU_CANCEL, R.id.demographics_menu_cancel,
                DemographicsMenuPresenter.DEMO_MENU_LIST, R.id.demographics_menu_list,
                DemographicsMenuPresenter.DEMO_MENU_ITEM_NO_EDIT, R.layout.list_row_three,
                DemographicsMenuPresenter.DEMO_MENU_ITEM_DESCRIPTION, R.id.list_row_three_text1},
                "12", LIST_ADAPTER);

        // Besides the list, the rows and their five texts, the client spinner and two separate
        // message views (empty and no selection) are bound.
        add(ViewTypes.IDGMeetingList, BASE_VIEW, R.layout.idg_meeting_list, new int[]{
                IDGListPresenter.IDGMEETING_LIST_VIEW, R.id.idg_meeting_list_list,
                IDGListPresenter.IDGMEETING_ITEM_VIEW, R.layout.list_row_six,
                IDGListPresenter.IDGMEETING_ITEM_DATE, R.id.list_row_six_text1,
                IDGListPresenter.IDGMEETING_ITEM_STATUS, R.id.list_row_six_text2,
                IDGListPresenter.IDGMEETING_ITEM_REASON, R.id.list_row_six_text3,
                IDGListPresenter.IDG_CLIENT_SPINNER, R.id.idg_meeting_list_client,
                IDGListPresenter.IDGMEETING_ITEM_DETAILS, R.id.list_row_six_text4,
                IDGListPresenter.IDGMEETING_ITEM_STARTDATE, R.id.list_row_six_text5,
                IDGListPresenter.IDGMEETING_LIST_EMPTY, R.id.idg_meeting_list_empty,
                IDGListPresenter.IDGMEETING_LIST_NOSELECTION, R.id.idg_meeting_list_no_selection},
                String.valueOf(IDGListPresenter.IDGMEETING_LIST_VIEW), LIST_ADAPTER);

        // Five pairs and no list: patient, date, reason, description and the history button.
        add(ViewTypes.IDGMeetingDetails, BASE_VIEW, R.layout.idg_meeting_details, new int[]{
                IDGDetailsPresenter.PATIENT_NAME, R.id.idg_meeting_details_patient,
                IDGDetailsPresenter.MEETING_DATE, R.id.idg_meeting_details_date,
                IDGDetailsPresenter.MEETING_REASON, R.id.idg_meeting_details_reason,
                IDGDetailsPresenter.MEETING_DESCRIPTION, R.id.idg_meeting_details_description,
                IDGDetailsPresenter.HISTORY_BUTTON, R.id.idg_meeting_details_history});

        // the visit picked in the patient list, one screen for each of its states
        final ViewTypes[] visitActions = {
                ViewTypes.PatientListActionVisitPending, ViewTypes.PatientListActionVisitPendingFuture,
                ViewTypes.PatientListActionVisitAccepted, ViewTypes.PatientListActionVisitAcceptedFuture,
                ViewTypes.PatientListActionVisitInProgress, ViewTypes.PatientListActionVisitLate,
                ViewTypes.PatientListActionVisitCompleted};
        // The array literal is evaluated on each pass, so each of the seven visit states gets its
        // own ViewInfo and int array with the same layout and eight pairs, and none gets a list
        // adapter.
        for (ViewTypes visitAction : visitActions)
            add(visitAction, BASE_VIEW, R.layout.patient_list_action, new int[]{
                    PatientListActionPresenter.PATIENT_NAME, R.id.patient_list_action_patient,
                    PatientListActionPresenter.VISIT_INFO, R.id.patient_list_action_visit,
                    PatientListActionPresenter.VISIT_STATUS, R.id.patient_list_action_status,
                    PatientListActionPresenter.EPISODE_DATES, R.id.patient_list_action_episode,
                    PatientListActionPresenter.ALERT_TEXT, R.id.patient_list_action_alert,
                    PatientListActionPresenter.ACCEPT_BUTTON, R.id.patient_list_action_accept,
                    PatientListActionPresenter.CLIENT_MENU_BUTTON, R.id.patient_list_action_client_menu,
                    PatientListActionPresenter.START_VISIT_BUTTON, R.id.patient_list_action_start});

        // the documents attached to the patient's episode
        add(ViewTypes.Attachments, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                AttachmentsPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                AttachmentsPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                AttachmentsPresenter.ITEM_VIEW, R.layout.list_row_six,
                AttachmentsPresenter.ITEM_DATE, R.id.list_row_six_text1,
                AttachmentsPresenter.ITEM_DESCRIPTION, R.id.list_row_six_text2,
                AttachmentsPresenter.ITEM_FILE, R.id.list_row_six_text3},
                String.valueOf(AttachmentsPresenter.LIST_VIEW), LIST_ADAPTER);

        // the episode's face-to-face encounter, its diagnosis and procedure codes and its medical release code
        add(ViewTypes.FaceToFaceHomeHealth, BASE_VIEW, R.layout.face_to_face_home_health, new int[]{
                FaceToFaceEncounterHomeHealthPresenter.ENCOUNTER_DATE, R.id.face_to_face_date,
                FaceToFaceEncounterHomeHealthPresenter.COMMENTS, R.id.face_to_face_comments,
                FaceToFaceEncounterHomeHealthPresenter.SAVE_BUTTON, R.id.face_to_face_save,
                FaceToFaceEncounterHomeHealthPresenter.CANCEL_BUTTON, R.id.face_to_face_cancel});
        // Each of the two types gets its own entry. Both are shown through
        // DiagnosesListPresenter's ids, with code and description in list_row_six.
        for (ViewTypes codes : new ViewTypes[]{ViewTypes.DiagnosesList, ViewTypes.ProceduresList})
            add(codes, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                    DiagnosesListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                    DiagnosesListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                    DiagnosesListPresenter.ITEM_VIEW, R.layout.list_row_six,
                    DiagnosesListPresenter.ITEM_CODE, R.id.list_row_six_text1,
                    DiagnosesListPresenter.ITEM_DESCRIPTION, R.id.list_row_six_text2},
                    String.valueOf(DiagnosesListPresenter.LIST_VIEW), LIST_ADAPTER);
        // CURRENT_CODE is bound to the layout's empty-message view id, so that view shows whatever
        // the presenter writes to CURRENT_CODE. Each row holds only a description.
        add(ViewTypes.MedReleaseCodeEditor, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                MedReleaseCodeListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                MedReleaseCodeListPresenter.CURRENT_CODE, R.id.list_screen_plain_empty,
                MedReleaseCodeListPresenter.ITEM_VIEW, R.layout.list_row_six,
                MedReleaseCodeListPresenter.ITEM_DESCRIPTION, R.id.list_row_six_text1},
                String.valueOf(MedReleaseCodeListPresenter.LIST_VIEW), LIST_ADAPTER);

        // the screens the patient list's menu opens: the worker's dashboard, about, and the OASIS
        // edits of a visit
        add(ViewTypes.Dashboard, BASE_VIEW, R.layout.worker_dashboard, new int[]{
                WorkerDashboardPresenter.KEYMETRIC_LIST_VIEW, R.id.worker_dashboard_metrics,
                WorkerDashboardPresenter.VISITSTATUS_LIST_VIEW, R.id.worker_dashboard_visits},
                String.valueOf(WorkerDashboardPresenter.KEYMETRIC_LIST_VIEW), "com.zenlano.android.pc.ui.adapters.WorkerDashboardKeyMetricListAdapter",
                String.valueOf(WorkerDashboardPresenter.VISITSTATUS_LIST_VIEW), "com.zenlano.android.pc.ui.adapters.WorkerDashboardVisitListAdapter");
        // Four read-only pairs and no list.
        add(ViewTypes.AboutApplication, BASE_VIEW, R.layout.about_application, new int[]{
                AboutApplicationPresenter.VERSION, R.id.about_application_version,
                AboutApplicationPresenter.SERVER, R.id.about_application_server,
                AboutApplicationPresenter.USER, R.id.about_application_user,
                AboutApplicationPresenter.DATABASE_SIZE, R.id.about_application_database_size});
        // The complete button sits beside the list; each row shows an edit's text and its
        // response.
        add(ViewTypes.OasisEdit, BASE_VIEW, R.layout.oasis_edits, new int[]{
                OasisEditsPresenter.EDITS_LIST_VIEW, R.id.oasis_edits_list,
                OasisEditsPresenter.EDIT_ITEM_VIEW, R.layout.list_row_six,
                OasisEditsPresenter.EDIT_TEXT, R.id.list_row_six_text1,
                OasisEditsPresenter.EDIT_RESPONSE, R.id.list_row_six_text2,
                OasisEditsPresenter.COMPLETE_BUTTON, R.id.oasis_edits_complete},
                String.valueOf(OasisEditsPresenter.EDITS_LIST_VIEW), LIST_ADAPTER);

        // the worker's non-visit time of today and the entry of a new one
        add(ViewTypes.NonVisitTime, BASE_VIEW, R.layout.non_visit_time, new int[]{
                NonVisitTimePresenter.LIST_VIEW, R.id.non_visit_time_list,
                NonVisitTimePresenter.EMPTY_MESSAGE, R.id.non_visit_time_empty,
                NonVisitTimePresenter.TYPE_DROPDOWN, R.id.non_visit_time_type,
                NonVisitTimePresenter.START_TIME, R.id.non_visit_time_start,
                NonVisitTimePresenter.END_TIME, R.id.non_visit_time_end,
                NonVisitTimePresenter.DESCRIPTION, R.id.non_visit_time_description,
                NonVisitTimePresenter.ADD_BUTTON, R.id.non_visit_time_add,
                NonVisitTimePresenter.ITEM_VIEW, R.layout.list_row_six,
                NonVisitTimePresenter.ITEM_TYPE, R.id.list_row_six_text1,
                NonVisitTimePresenter.ITEM_TIME, R.id.list_row_six_text2,
                NonVisitTimePresenter.ITEM_DESCRIPTION, R.id.list_row_six_text3},
                String.valueOf(NonVisitTimePresenter.LIST_VIEW), LIST_ADAPTER);

        // Seventeen pairs and no list. Each of the orders, assessment and wound-care-provided
        // buttons has a separate check view with its own control id.
        add(ViewTypes.WoundActions, BASE_VIEW, R.layout.wound_actions, new int[]{
                WoundActionsPresenter.WOUND_NAME, R.id.wound_actions_wound_name,
                WoundActionsPresenter.DOCUMENT_BAR, R.id.wound_actions_document_bar,
                WoundActionsPresenter.BTN_ORDERS, R.id.wound_actions_orders,
                WoundActionsPresenter.BTN_ASSESSMENT, R.id.wound_actions_assessment,
                WoundActionsPresenter.BTN_WOUND_CARE_PROVIDED, R.id.wound_actions_wound_care_provided,
                WoundActionsPresenter.BTN_WOUND_IMAGE, R.id.wound_actions_wound_image,
                WoundActionsPresenter.BTN_WOUND_CARE_IMAGE_CHECK, R.id.wound_actions_wound_care_image_check,
                WoundActionsPresenter.BTN_ORDERS_CHECK, R.id.wound_actions_orders_check,
                WoundActionsPresenter.BTN_ASSESSMENT_CHECK, R.id.wound_actions_assessment_check,
                WoundActionsPresenter.BTN_WOUND_CARE_PROVIDED_CHECK, R.id.wound_actions_wound_care_provided_check,
                WoundActionsPresenter.BTN_INACTIVATE, R.id.wound_actions_inactivate,
                WoundActionsPresenter.BTN_REACTIVATE, R.id.wound_actions_reactivate,
                WoundActionsPresenter.BTN_RESTAGE, R.id.wound_actions_restage,
                WoundActionsPresenter.BTN_EDIT, R.id.wound_actions_edit,
                WoundActionsPresenter.BTN_DELETE, R.id.wound_actions_delete,
                WoundActionsPresenter.BTN_DETAIL, R.id.wound_actions_detail,
                WoundActionsPresenter.BTN_RECORD, R.id.wound_actions_record});

        // Fourteen pairs: the delivery method spinner and the quantity field, the package details
        // as text views, then save and discard.
        add(ViewTypes.SupplyRequisitionEdit, BASE_VIEW, R.layout.supply_requisition_edit, new int[]{
                SupplyRequisitionAddEditPresenter.DELMETHOD_SPINNER, R.id.supply_requisition_delmethod,
                SupplyRequisitionAddEditPresenter.QUANTITY_EDITTEXT, R.id.supply_requisition_quantity,
                SupplyRequisitionAddEditPresenter.TOTALUNITS_TEXTVIEW, R.id.supply_requisition_totalunits,
                SupplyRequisitionAddEditPresenter.TOTALCOST_TEXTVIEW, R.id.supply_requisition_totalcost,
                SupplyRequisitionAddEditPresenter.SUPPLYNAME_TEXTVIEW, R.id.supply_requisition_supplyname,
                SupplyRequisitionAddEditPresenter.ITEMNUMBER_TEXTVIEW, R.id.supply_requisition_itemnumber,
                SupplyRequisitionAddEditPresenter.VENDOR_TEXTVIEW, R.id.supply_requisition_vendor,
                SupplyRequisitionAddEditPresenter.PKGDESC_TEXTVIEW, R.id.supply_requisition_pkgdesc,
                SupplyRequisitionAddEditPresenter.UNITSPERPKG_TEXTVIEW, R.id.supply_requisition_unitsperpkg,
                SupplyRequisitionAddEditPresenter.COSTPERPKG_TEXTVIEW, R.id.supply_requisition_costperpkg,
                SupplyRequisitionAddEditPresenter.FORMULARY_TEXTVIEW, R.id.supply_requisition_formulary,
                SupplyRequisitionAddEditPresenter.PAR_TEXTVIEW, R.id.supply_requisition_par,
                SupplyRequisitionAddEditPresenter.SAVE_BUTTON, R.id.supply_requisition_save,
                SupplyRequisitionAddEditPresenter.DISCARD_BUTTON, R.id.supply_requisition_discard});

        // Uses its own activity class. Two pairs: the seek bar and the label of its position.
        add(ViewTypes.ScreenDensity, SCREEN_DENSITY_VIEW, R.layout.screen_density, new int[]{
                ScreenDensityPresenter.SEEK_SCREEN_DENSITY, R.id.screenDensity,
                ScreenDensityPresenter.LABEL_SEEK_POSITION, R.id.screenDensityValue});

        // Fourteen pairs covering an image, two edit fields, a check box, a radio group with three
        // buttons, a spinner, a progress bar and four buttons.
        add(ViewTypes.MVPTestView, BASE_VIEW, R.layout.mvp_test, new int[]{
                MVPTestPresenter.SAMPLE_IMAGE, R.id.mvp_image,
                MVPTestPresenter.SAMPLE_EDIT_TEXT_1, R.id.mvp_edit1,
                MVPTestPresenter.SAMPLE_EDIT_TEXT_2, R.id.mvp_edit2,
                MVPTestPresenter.SAMPLE_CHECKBOX, R.id.mvp_checkbox,
                MVPTestPresenter.SAMPLE_IMAGE_BUTTON, R.id.mvp_image_button,
                MVPTestPresenter.SAMPLE_PROGRESS_BAR, R.id.mvp_progress,
                MVPTestPresenter.SAMPLE_RADIO_GROUP, R.id.mvp_radio_group,
                MVPTestPresenter.SAMPLE_RADIO_BUTTON_1, R.id.mvp_radio1,
                MVPTestPresenter.SAMPLE_RADIO_BUTTON_2, R.id.mvp_radio2,
                MVPTestPresenter.SAMPLE_RADIO_BUTTON_3, R.id.mvp_radio3,
                MVPTestPresenter.SAMPLE_SPINNER, R.id.mvp_spinner,
                MVPTestPresenter.DONE_BUTTON, R.id.mvp_done,
                MVPTestPresenter.NEXT_BUTTON, R.id.mvp_next,
                MVPTestPresenter.SAMPLE_START_BUTTON, R.id.mvp_start});

        // A single pair; the adapter is PatientExpandableListAdapter, given by class name like the
        // rest.
        add(ViewTypes.PatientList, BASE_VIEW, R.layout.patient_list, new int[]{
                PatientListPresenter.LISTVIEW_ID, R.id.patient_list},
                String.valueOf(PatientListPresenter.LISTVIEW_ID), "com.zenlano.android.pc.ui.adapters.PatientExpandableListAdapter");

        // The history and feature child layouts both map to menu_child_row and the same name id.
        // They stay separate entries because their control ids differ.
        add(ViewTypes.ClientMenu, BASE_VIEW, R.layout.client_menu, new int[]{
                ClientMenuPresenter.LIST_VIEW, R.id.client_menu_list,
                ClientMenuPresenter.EMPTY_MESSAGE, R.id.client_menu_empty,
                ClientMenuPresenter.GROUP_LAYOUT, R.layout.menu_group_row,
                ClientMenuPresenter.GROUP_NAME, R.id.menu_group_row_name,
                ClientMenuPresenter.CHILD_LAYOUT_HISTORY, R.layout.menu_child_row,
                ClientMenuPresenter.CHILD_ITEM_HISTORY, R.id.menu_child_row_name,
                ClientMenuPresenter.CHILD_LAYOUT_FEATURE, R.layout.menu_child_row,
                ClientMenuPresenter.CHILD_ITEM_FEATURE, R.id.menu_child_row_name},
                String.valueOf(ClientMenuPresenter.LIST_VIEW), "com.zenlano.android.pc.ui.adapters.ViewlessExpandableListAdapter");

        // the patient's calendar: the month grid, and a day's visits on two pages with an add button
        add(ViewTypes.ClientCalendar, "com.zenlano.android.pc.ui.views.CalendarMonthView", R.layout.calendar_month, new int[]{});
        // The month screen above passes an empty array, so its control bundle is empty and it has
        // no adapter extra. The day screen has two lists, each with its own LIST_ADAPTER pair, and
        // both use the one DAY_ROW layout and text.
        add(ViewTypes.ClientCalendarDay, "com.zenlano.android.pc.ui.views.CalendarDayView", R.layout.calendar_day, new int[]{
                ClientCalendarDayPresenter.DAY_LIST_1, R.id.list1,
                ClientCalendarDayPresenter.DAY_LIST_2, R.id.list2,
                ClientCalendarDayPresenter.ADD_BUTTON, R.id.calendar_day_add,
                ClientCalendarDayPresenter.DAY_ROW, R.layout.menu_child_row,
                ClientCalendarDayPresenter.DAY_ROW_TEXT, R.id.menu_child_row_name},
                String.valueOf(ClientCalendarDayPresenter.DAY_LIST_1), LIST_ADAPTER,
                String.valueOf(ClientCalendarDayPresenter.DAY_LIST_2), LIST_ADAPTER);

        // bereavement risk assessments of the patient's contact; an assessment picked shows its answers
        add(ViewTypes.BEREAVEMENT_RISK_ASSESSMENT_LIST, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                BereavementRiskAssessmentListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                BereavementRiskAssessmentListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                BereavementRiskAssessmentListPresenter.ITEM_VIEW, R.layout.list_row_six,
                BereavementRiskAssessmentListPresenter.ITEM_DATE, R.id.list_row_six_text1,
                BereavementRiskAssessmentListPresenter.ITEM_RISK_LEVEL, R.id.list_row_six_text2,
                BereavementRiskAssessmentListPresenter.ITEM_ASSESSED_BY, R.id.list_row_six_text3,
                BereavementRiskAssessmentListPresenter.ITEM_DISCIPLINE, R.id.list_row_six_text4},
                String.valueOf(BereavementRiskAssessmentListPresenter.LIST_VIEW), LIST_ADAPTER);

        // the aide care plan's tasks; a task picked opens its details in the text entry
        // the database maintenance menu: each item's title and what it does
        add(ViewTypes.MaintenanceDatabase, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                MaintenanceMenuPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                MaintenanceMenuPresenter.ITEM_VIEW, R.layout.list_row_six,
                MaintenanceMenuPresenter.ITEM_TITLE, R.id.list_row_six_text1,
                MaintenanceMenuPresenter.ITEM_DESCRIPTION, R.id.list_row_six_text2},
                String.valueOf(MaintenanceMenuPresenter.LIST_VIEW), LIST_ADAPTER);
        // the alerts that new vital-sign readings raise, one row each; Save keeps them
        add(ViewTypes.VitalSignAlerts, "com.zenlano.android.pc.ui.views.VitalSignAlertsView", R.layout.vital_sign_alerts, new int[]{
                VitalSignAlertsPresenter.LAYOUT_ALERT_ROW, R.layout.vital_sign_alert_row,
                VitalSignAlertsPresenter.TEXT_ALERT_MESSAGE, R.id.vital_sign_alert_message,
                VitalSignAlertsPresenter.SAVE_BUTTON, R.id.vital_sign_alerts_save});
        // the patient's care plan problems with their goals; the button adds problems
        add(ViewTypes.PatientCarePlan, BASE_VIEW, R.layout.list_screen, new int[]{
                PatientCarePlanPresenter.PROBLEMS_RECYCLERVIEW_ID, R.id.list_screen_list,
                PatientCarePlanPresenter.TEXTVIEW_EMPTY_LABEL, R.id.list_screen_empty,
                PatientCarePlanPresenter.ADD_PROBLEM_BUTTON, R.id.list_screen_button,
                PatientCarePlanPresenter.PROBLEM_ROW_CARDVIEW, R.layout.list_row_six,
                PatientCarePlanPresenter.PROBLEM_ROW_TEXT, R.id.list_row_six_text1,
                PatientCarePlanPresenter.PROBLEM_ROW_GOALS_TEXT, R.id.list_row_six_text2},
                String.valueOf(PatientCarePlanPresenter.PROBLEMS_RECYCLERVIEW_ID), LIST_ADAPTER);
        // a problem's goals, each with its interventions (a child list in the goal's row)
        add(ViewTypes.PatientCarePlanEdit, BASE_VIEW, R.layout.patient_careplan_edit, new int[]{
                PatientCarePlanEditPresenter.GOALS_RECYCLERVIEW_ID, R.id.careplan_edit_goals,
                PatientCarePlanEditPresenter.TEXTVIEW_EMPTY_LABEL, R.id.careplan_edit_empty,
                PatientCarePlanEditPresenter.ADD_GOAL_BUTTON, R.id.careplan_edit_add_goal,
                PatientCarePlanEditPresenter.GOAL_ROW_CARDVIEW, R.id.careplan_goal_row,
                PatientCarePlanEditPresenter.GOAL_ROW_INTERVENTION_LABEL, R.id.careplan_goal_row_interventions_label,
                PatientCarePlanEditPresenter.GOAL_ROW_BUTTON_ADD_INTERVENTION, R.id.careplan_goal_row_add_intervention,
                PatientCarePlanEditPresenter.GOAL_ROW_TEXTINPUTLAYOUT_GOAL, R.id.careplan_goal_row_goal_layout,
                PatientCarePlanEditPresenter.GOAL_ROW_EDITTEXT_GOAL, R.id.careplan_goal_row_goal,
                PatientCarePlanEditPresenter.GOAL_ROW_OVERFLOW_BUTTON, R.id.careplan_goal_row_more,
                PatientCarePlanEditPresenter.GOAL_ROW_OPTION_MENU_ID, R.menu.patient_careplan_goal_menu,
                PatientCarePlanEditPresenter.GOAL_ROW_OPTION_MENU_DELETE, R.id.careplan_goal_menu_delete,
                PatientCarePlanEditPresenter.INTERVENTIONS_RECYCLERVIEW_ID, R.id.careplan_goal_row_interventions,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_CARDVIEW, R.id.careplan_intervention_row,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_TEXTINPUTLAYOUT_INTERVENTION_TEXT, R.id.careplan_intervention_row_text_layout,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT, R.id.careplan_intervention_row_text,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_OVERFLOW_BUTTON, R.id.careplan_intervention_row_more,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_OPTION_MENU_ID, R.menu.patient_careplan_intervention_menu,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_OPTION_MENU_DELETE, R.id.careplan_intervention_menu_delete,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_OPTION_MENU_RESOLVE, R.id.careplan_intervention_menu_resolve,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_OPTION_MENU_EDIT, R.id.careplan_intervention_menu_edit,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_CHIP_GROUP, R.id.careplan_intervention_row_chips,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_CHIP_YES, R.id.careplan_intervention_row_yes,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_CHIP_NO, R.id.careplan_intervention_row_no,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_BUTTON_SAVE, R.id.careplan_intervention_row_save,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_EDITTEXT_DETAILS, R.id.careplan_intervention_row_details,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_TEXTINPUTLAYOUT_DETAILS, R.id.careplan_intervention_row_details_layout,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_COLLAPSED_TEXT_VIEW, R.id.careplan_intervention_row_collapsed_text,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_COLLAPSED_VIEW, R.id.careplan_intervention_row_collapsed,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_DEFAULT_VIEW, R.id.careplan_intervention_row_default,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_EDIT_VIEW, R.id.careplan_intervention_row_edit,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_PROVIDED_LABEL, R.id.careplan_intervention_row_provided,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_DOCUMENTATION_REQUIRED_LABEL, R.id.careplan_intervention_row_documentation_required,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_COLLAPSED_WOUND_RELATED_CARD, R.id.careplan_intervention_row_wound_card,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_COLLAPSED_WOUND_RELATED_CARD_TEXT_VIEW, R.id.careplan_intervention_row_wound_text,
                PatientCarePlanEditPresenter.INTERVENTION_ROW_WOUND_RELATED_CHECKBOX, R.id.careplan_intervention_row_wound_related},
                String.valueOf(PatientCarePlanEditPresenter.GOALS_RECYCLERVIEW_ID), RECYCLER_ADAPTER);
        // Gives the goal list its row layout and the overflow menu that GOAL_ROW_OVERFLOW_BUTTON
        // opens with GOAL_ROW_OPTION_MENU_ID. Both are presenter ids that the array above maps to
        // a view id and an R.menu resource. Each goal row holds a child list found by
        // INTERVENTIONS_RECYCLERVIEW_ID, mapped above to careplan_goal_row_interventions, with
        // intervention rows and their own menu. The call must stay after the add of
        // PatientCarePlanEdit.
        recyclerRows(ViewTypes.PatientCarePlanEdit, R.layout.patient_careplan_goal_row,
                new OverflowMenuHolder(PatientCarePlanEditPresenter.GOAL_ROW_OVERFLOW_BUTTON, PatientCarePlanEditPresenter.GOAL_ROW_OPTION_MENU_ID),
                R.layout.patient_careplan_intervention_row, PatientCarePlanEditPresenter.INTERVENTIONS_RECYCLERVIEW_ID,
                new OverflowMenuHolder(PatientCarePlanEditPresenter.INTERVENTION_ROW_OVERFLOW_BUTTON, PatientCarePlanEditPresenter.INTERVENTION_ROW_OPTION_MENU_ID));

        // the problems, goals or interventions to pick from, with a search and new items
        add(ViewTypes.PatientCarePlanMultiSelectPicker, BASE_VIEW, R.layout.patient_careplan_picker, new int[]{
                PatientCarePlanMultiSelectPickerPresenter.RECYCLERVIEW_ID, R.id.careplan_picker_list,
                PatientCarePlanMultiSelectPickerPresenter.RECYCLER_VIEW_MULTISELECT_ROW, R.id.careplan_picker_row,
                PatientCarePlanMultiSelectPickerPresenter.RECYCLER_VIEW_MULTISELECT_ROW_CHECK_BOX, R.id.careplan_picker_row_check,
                PatientCarePlanMultiSelectPickerPresenter.RECYCLER_VIEW_MULTISELECT_ROW_TEXT_VIEW, R.id.careplan_picker_row_text,
                PatientCarePlanMultiSelectPickerPresenter.RECYCLER_VIEW_MULTISELECT_SEPARATOR, R.id.careplan_picker_row_separator,
                PatientCarePlanMultiSelectPickerPresenter.RECYCLER_VIEW_MULTISELECT_ROW_SUBTEXT_CARD, R.id.careplan_picker_row_subtext_card,
                PatientCarePlanMultiSelectPickerPresenter.RECYCLER_VIEW_MULTISELECT_ROW_SUBTEXT_CARD_TEXT_VIEW, R.id.careplan_picker_row_subtext,
                PatientCarePlanMultiSelectPickerPresenter.LABEL_TEXTVIEW, R.id.careplan_picker_label,
                PatientCarePlanMultiSelectPickerPresenter.TEXTINPUTLAYOUT_EDITTEXT_PROBLEM, R.id.careplan_picker_search_layout,
                PatientCarePlanMultiSelectPickerPresenter.EDITTEXT_PROBLEM, R.id.careplan_picker_search_text,
                PatientCarePlanMultiSelectPickerPresenter.BUTTON_CLEAR_FILTER, R.id.careplan_picker_clear,
                PatientCarePlanMultiSelectPickerPresenter.SEARCH_BUTTON, R.id.careplan_picker_search,
                PatientCarePlanMultiSelectPickerPresenter.ADD_CUSTOM_BUTTON, R.id.careplan_picker_add,
                PatientCarePlanMultiSelectPickerPresenter.FLOATING_ACTION_BUTTON, R.id.careplan_picker_next,
                PatientCarePlanMultiSelectPickerPresenter.SELECT_ALL_PARENT_LAYOUT, R.id.careplan_picker_select_all_layout,
                PatientCarePlanMultiSelectPickerPresenter.SELECT_ALL_CHECK_BOX, R.id.careplan_picker_select_all,
                PatientCarePlanMultiSelectPickerPresenter.SELECT_ALL_TEXT_VIEW, R.id.careplan_picker_select_all_text,
                PatientCarePlanMultiSelectPickerPresenter.BOTTOM_NAVBAR, R.id.careplan_picker_bottom_bar,
                PatientCarePlanMultiSelectPickerPresenter.BOTTOM_NAVBAR_SAVE_BUTTON, R.id.careplan_picker_save,
                PatientCarePlanMultiSelectPickerPresenter.BOTTOM_NAVBAR_CANCEL_BUTTON, R.id.careplan_picker_cancel,
                PatientCarePlanMultiSelectPickerPresenter.LL_GOAL_TITLE_AND_DESCRIPTION, R.id.careplan_picker_goal,
                PatientCarePlanMultiSelectPickerPresenter.TV_GOAL_TITLE, R.id.careplan_picker_goal_title,
                PatientCarePlanMultiSelectPickerPresenter.TV_GOAL_DESCRIPTION, R.id.careplan_picker_goal_description,
                PatientCarePlanMultiSelectPickerPresenter.NO_ITEMS_AVAILABLE_MESSAGE, R.id.careplan_picker_no_items},
                String.valueOf(PatientCarePlanMultiSelectPickerPresenter.RECYCLERVIEW_ID), RECYCLER_ADAPTER);
        // One level only: the picker's rows have no overflow menu (null) and no child list (0 for
        // the row layout and the list id).
        recyclerRows(ViewTypes.PatientCarePlanMultiSelectPicker, R.layout.patient_careplan_picker_row, null, 0, 0, null);
        // Rows show details and frequency in list_row_six; the list and empty message come from
        // CarePlanPresenter.
        add(ViewTypes.AideCarePlan, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                CarePlanPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                CarePlanPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                CarePlanPresenter.ITEM_VIEW, R.layout.list_row_six,
                CarePlanPresenter.ITEM_DETAILS, R.id.list_row_six_text1,
                CarePlanPresenter.ITEM_FREQUENCY, R.id.list_row_six_text2},
                String.valueOf(CarePlanPresenter.LIST_VIEW), LIST_ADAPTER);

        // the patient's supply requisitions, one row a package; Add opens the packages of the filters
        add(ViewTypes.OrderSupplies, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                SupplyRequisitionListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                SupplyRequisitionListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                SupplyRequisitionListPresenter.ITEM_VIEW, R.layout.list_row_six,
                SupplyRequisitionListPresenter.ITEM_DATE, R.id.list_row_six_text1,
                SupplyRequisitionListPresenter.ITEM_VENDOR, R.id.list_row_six_text2,
                SupplyRequisitionListPresenter.ITEM_PACKAGE, R.id.list_row_six_text3,
                SupplyRequisitionListPresenter.ITEM_QUANTITY, R.id.list_row_six_text4},
                String.valueOf(SupplyRequisitionListPresenter.LIST_VIEW), LIST_ADAPTER);

        // the packages that the filters allow; a package picked opens its delivery method and quantity
        add(ViewTypes.SupplyRequisitionAdd, BASE_VIEW, R.layout.supply_requisition_add, new int[]{
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_SECTIONBAR, R.id.supply_req_add_filterbar,
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_SECTIONBAR_TEXT, R.id.supply_req_add_filterbar_text,
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_SECTIONBAR_ICON, R.id.supply_req_add_filterbar_icon,
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_SECTION, R.id.supply_req_add_filter,
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_SUPPLY_EDITTEXT, R.id.supply_req_add_supplytypes,
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_VENDOR_EDITTEXT, R.id.supply_req_add_vendors,
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_SEARCH_EDITTEXT, R.id.supply_req_add_search,
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_FORMULARY_CHECKBOX, R.id.supply_req_add_formulary,
                SupplyRequisitionListAddPresenter.SUPPLY_FILTER_REFRESH_BUTTON, R.id.supply_req_add_refresh,
                SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW, R.id.supply_req_add_list,
                SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW_ROW_LAYOUT, R.layout.supply_requisition_add_row,
                SupplyRequisitionListAddPresenter.SUPPLYNAME_TEXTVIEW, R.id.supply_req_add_row_name,
                SupplyRequisitionListAddPresenter.REQUISITION_QTY_SECTION, R.id.supply_req_add_row_qty_section,
                SupplyRequisitionListAddPresenter.REQUISITION_QTY_TEXTVIEW, R.id.supply_req_add_row_qty,
                SupplyRequisitionListAddPresenter.UNITS_TEXTVIEW, R.id.supply_req_add_row_units,
                SupplyRequisitionListAddPresenter.COST_TEXTVIEW, R.id.supply_req_add_row_cost,
                SupplyRequisitionListAddPresenter.DELMETHOD_TEXTVIEW, R.id.supply_req_add_row_delmethod,
                SupplyRequisitionListAddPresenter.ITEMNUMBER_TEXTVIEW, R.id.supply_req_add_row_itemnumber,
                SupplyRequisitionListAddPresenter.VENDOR_TEXTVIEW, R.id.supply_req_add_row_vendor,
                SupplyRequisitionListAddPresenter.PKGDESC_TEXTVIEW, R.id.supply_req_add_row_pkgdesc,
                SupplyRequisitionListAddPresenter.UNITSPERPKG_TEXTVIEW, R.id.supply_req_add_row_unitsperpkg,
                SupplyRequisitionListAddPresenter.COSTPERPKG_TEXTVIEW, R.id.supply_req_add_row_costperpkg,
                SupplyRequisitionListAddPresenter.FORMULARY_TEXTVIEW, R.id.supply_req_add_row_formulary,
                SupplyRequisitionListAddPresenter.PAR_TEXTVIEW, R.id.supply_req_add_row_par},
                String.valueOf(SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW), LIST_ADAPTER);

        // the episode's other notes; a note picked shows its whole text
        add(ViewTypes.NotesOtherList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                NotesOtherListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                NotesOtherListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                NotesOtherListPresenter.ITEM_VIEW, R.layout.list_row_six,
                NotesOtherListPresenter.ITEM_DATE, R.id.list_row_six_text1,
                NotesOtherListPresenter.ITEM_TYPE, R.id.list_row_six_text2,
                NotesOtherListPresenter.ITEM_AUTHOR, R.id.list_row_six_text3,
                NotesOtherListPresenter.ITEM_TEXT, R.id.list_row_six_text4},
                String.valueOf(NotesOtherListPresenter.LIST_VIEW), LIST_ADAPTER);

        // the patient's CLIA lab results
        add(ViewTypes.CLIALabsList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                CLIALabsListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                CLIALabsListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                CLIALabsListPresenter.ITEM_VIEW, R.layout.list_row_six,
                CLIALabsListPresenter.ITEM_DATE, R.id.list_row_six_text1,
                CLIALabsListPresenter.ITEM_TEST, R.id.list_row_six_text2,
                CLIALabsListPresenter.ITEM_RESULT, R.id.list_row_six_text3},
                String.valueOf(CLIALabsListPresenter.LIST_VIEW), LIST_ADAPTER);

        // The wound screens that the wound actions open.
        add(ViewTypes.WoundCareProvided, BASE_VIEW, R.layout.text_entry, textEntryControls());
        // Four pairs: message, text, copy and close.
        add(ViewTypes.PCTextCopy, BASE_VIEW, R.layout.text_copy, new int[]{
                PCTextCopyPresenter.MESSAGE, R.id.text_copy_message,
                PCTextCopyPresenter.TEXT, R.id.text_copy_text,
                PCTextCopyPresenter.COPY_BUTTON, R.id.text_copy_copy,
                PCTextCopyPresenter.CLOSE_BUTTON, R.id.text_copy_close});
        // Uses its own activity class. Three pairs: the drawing canvas, the view dropdown and the
        // up button.
        add(ViewTypes.WoundGuy, WOUND_GUY_VIEW, R.layout.wound_guy, new int[]{
                WoundGuyPresenter.CANVAS, R.id.wound_guy_canvas,
                WoundGuyPresenter.DROP_DOWN_SELECT_VIEW, R.id.wound_guy_view_select,
                WoundGuyPresenter.BUTTON_UP, R.id.wound_guy_up});
        // Six pairs: location, type and onset buttons, the other-type text, save and cancel.
        add(ViewTypes.WoundAddNew, BASE_VIEW, R.layout.wound_add_new, new int[]{
                WoundAddNewPresenter.TEXT_LOCATION, R.id.wound_add_new_location,
                WoundAddNewPresenter.BUTTON_TYPE, R.id.wound_add_new_type,
                WoundAddNewPresenter.BUTTON_ONSET, R.id.wound_add_new_onset,
                WoundAddNewPresenter.TEXT_TYPE_OTHER, R.id.wound_add_new_type_other,
                WoundAddNewPresenter.BUTTON_SAVE, R.id.wound_add_new_save,
                WoundAddNewPresenter.BUTTON_CANCEL, R.id.wound_add_new_cancel});
        // Four pairs: the instructions text and the keep, replace and back buttons.
        add(ViewTypes.WoundOrdersView, BASE_VIEW, R.layout.wound_orders_view, new int[]{
                WoundOrdersViewPresenter.ORDER_INSTRUCTIONS_TEXT, R.id.wound_orders_view_instructions,
                WoundOrdersViewPresenter.BTN_KEEP, R.id.wound_orders_view_keep,
                WoundOrdersViewPresenter.BTN_REPLACE, R.id.wound_orders_view_replace,
                WoundOrdersViewPresenter.BTN_GO_BACK, R.id.wound_orders_view_back});
        // The view type WoundOrdersEdit is shown through WoundOrdersSubsequentPresenter's control
        // ids.
        add(ViewTypes.WoundOrdersEdit, BASE_VIEW, R.layout.wound_orders_edit, new int[]{
                WoundOrdersSubsequentPresenter.ORDER_TEXT, R.id.wound_orders_edit_order,
                WoundOrdersSubsequentPresenter.TEMPLATE_TEXT, R.id.wound_orders_edit_template,
                WoundOrdersSubsequentPresenter.BTN_NO_CHANGE, R.id.wound_orders_edit_no_change,
                WoundOrdersSubsequentPresenter.BTN_CHANGE, R.id.wound_orders_edit_change});
        // Date and text in list_row_six, with an empty message.
        add(ViewTypes.WoundOrdersHistoricalList, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                WoundOrdersHistoricalListPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                WoundOrdersHistoricalListPresenter.EMPTY_MESSAGE, R.id.list_screen_plain_empty,
                WoundOrdersHistoricalListPresenter.ITEM_VIEW, R.layout.list_row_six,
                WoundOrdersHistoricalListPresenter.ITEM_DATE, R.id.list_row_six_text1,
                WoundOrdersHistoricalListPresenter.ITEM_TEXT, R.id.list_row_six_text2},
                String.valueOf(WoundOrdersHistoricalListPresenter.LIST_VIEW), LIST_ADAPTER);
        // No empty-message pair; each row holds one text.
        add(ViewTypes.WoundOrders21, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                WoundOrdersLocator21Presenter.LIST_VIEW, R.id.list_screen_plain_list,
                WoundOrdersLocator21Presenter.ITEM_VIEW, R.layout.list_row_six,
                WoundOrdersLocator21Presenter.ITEM_TEXT, R.id.list_row_six_text1},
                String.valueOf(WoundOrdersLocator21Presenter.LIST_VIEW), LIST_ADAPTER);
        // The view type WoundImageReview is shown through WoundImageGalleryPresenter's ids: the
        // image, the position text and two stepping buttons.
        add(ViewTypes.WoundImageReview, BASE_VIEW, R.layout.wound_image_review, new int[]{
                WoundImageGalleryPresenter.IMAGE, R.id.wound_image_review_image,
                WoundImageGalleryPresenter.POSITION_TEXT, R.id.wound_image_review_position,
                WoundImageGalleryPresenter.BUTTON_PREVIOUS, R.id.wound_image_review_previous,
                WoundImageGalleryPresenter.BUTTON_NEXT, R.id.wound_image_review_next});
        // Uses its own activity class. Three pairs: the preview, use and cancel.
        add(ViewTypes.Camera, CAMERA_VIEW, R.layout.camera, new int[]{
                CameraPresenter.PREVIEW, R.id.camera_preview,
                CameraPresenter.BUTTON_USE, R.id.camera_use,
                CameraPresenter.BUTTON_CANCEL, R.id.camera_cancel});
        // The wounds of the integumentary command center; its table rows' own controls are ControlFactory's.
        add(ViewTypes.WoundDocument, BASE_VIEW, R.layout.wound_document, new int[]{
                WoundDocumentPresenter.TABLE_ID, R.id.wound_document_table,
                WoundDocumentPresenter.ROW_COLUMN_LAYOUT_ID, R.layout.wound_guy_report_column_row,
                WoundDocumentPresenter.ROW_WOUND_LAYOUT_ID, R.layout.wound_document_row_wound,
                WoundDocumentPresenter.ROW_PICTURE_LAYOUT_ID, R.layout.wound_document_row_picture,
                WoundDocumentPresenter.ROW_DIVIDER, R.layout.wound_document_row_divider,
                WoundDocumentPresenter.CANVAS, R.id.wound_document_canvas,
                WoundDocumentPresenter.DROP_DOWN_SELECT_VIEW, R.id.wound_document_select,
                WoundDocumentPresenter.BUTTON_ADD_WOUND, R.id.wound_document_add,
                WoundDocumentPresenter.ROW_LAYOUT_TITLE_ID, R.layout.wound_guy_report_row_heading,
                WoundDocumentPresenter.BUTTON_SHOW_DETAILS, R.id.wound_document_details,
                WoundDocumentPresenter.LEFT_LAYOUT_ID, R.id.wound_document_left,
                WoundDocumentPresenter.DROP_DOWN_SELECT_LAYOUT, R.id.wound_document_select_layout});
        // the checklist's wound and supply items open the same screens under their own view types
        _views.put(ViewTypes.IntegumentaryCommandCenterNew.name(), _views.get(ViewTypes.WoundDocument.name()));
        // These puts store the very ViewInfo object of WoundDocument, not a copy, so all three
        // types open the same activity, layout and controls. They must run after WoundDocument is
        // added: before that, get returns null, and a null value would still make hasView report a
        // screen while createIntent returns null.
        _views.put(ViewTypes.WoundsList.name(), _views.get(ViewTypes.WoundDocument.name()));
        // Shares Supply's entry object, so a presenter shown as SuppliesDelivered must use
        // SupplyPresenter's ids. A later add for Supply would not update this alias.
        _views.put(ViewTypes.SuppliesDelivered.name(), _views.get(ViewTypes.Supply.name()));
        // The visit's checklist.
        add(ViewTypes.VisitActions, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                VisitActionsPresenter.LIST_VIEW, R.id.list_screen_plain_list,
                VisitActionsPresenter.ITEM_VIEW, R.layout.list_row_six,
                VisitActionsPresenter.ITEM_NAME, R.id.list_row_six_text1,
                VisitActionsPresenter.ITEM_STATUS, R.id.list_row_six_text2},
                String.valueOf(VisitActionsPresenter.LIST_VIEW), LIST_ADAPTER);

        // Reports: HTML pages of a web presenter in a web view navigator (control 1).
        final ViewTypes[] reports = {
                ViewTypes.AideCarePlanReport, ViewTypes.AllergiesReport, ViewTypes.CalendarReportGrid,
                ViewTypes.ClientSnapshot, ViewTypes.ClientSummaryReport, ViewTypes.ClientWorkersReport,
                ViewTypes.ClinicalInfoReport, ViewTypes.ContactsReport, ViewTypes.CoordinationNotesReportView,
                ViewTypes.DemographicsReport, ViewTypes.FaceToFaceHospiceIDG, ViewTypes.HHIntGoalsReport,
                ViewTypes.HealthHistoryReport, ViewTypes.HospiceEncountersReport, ViewTypes.IDGNotesReport,
                ViewTypes.IntGoalsReport, ViewTypes.LookBackQuestion, ViewTypes.MedClassificationsReport, ViewTypes.MedicationsReport,
                ViewTypes.NdpHistoryReport, ViewTypes.OCSRiskReport, ViewTypes.OrderHistoryReport,
                ViewTypes.OutcomeMeasuresReport, ViewTypes.PatientGoalsReport, ViewTypes.PhysiciansReport,
                ViewTypes.PressureUlcerStagingHistoryReport, ViewTypes.ProceduresReport, ViewTypes.QIReporting,
                ViewTypes.ServiceCodesReport, ViewTypes.SoapNotesReport, ViewTypes.SuppliesReport,
                ViewTypes.TherapyHistoryReport, ViewTypes.TherapyReassessmentVisitSummaryReport,
                ViewTypes.TimeTrackerReport, ViewTypes.VaccinationHistoryReport, ViewTypes.VisitFormatReport,
                ViewTypes.VisitHistoryReport, ViewTypes.VisitInformationReport, ViewTypes.VitalSignParametersReport,
                ViewTypes.VitalSignsHistoryReport, ViewTypes.WoundHistoryReport, ViewTypes.WoundRecordReport, ViewTypes.HtmlTextView,
                ViewTypes.WoundWATReport, ViewTypes.TeachingGuides, ViewTypes.CLIALabHx, ViewTypes.PATIENT_CARE_PLAN_REPORT};
        // Each report gets its own entry and array with a single pair, which maps control 1 to the
        // navigator view of web_report.
        for (ViewTypes report : reports)
            add(report, WEB_BASE_VIEW, R.layout.web_report, new int[]{1, R.id.web_report_navigator});
        // Registered like the reports, with the same activity, layout and single pair, but kept
        // outside the reports list.
        add(ViewTypes.InterventionsReference, WEB_BASE_VIEW, R.layout.web_report, new int[]{1, R.id.web_report_navigator});

        // a form's questions one at a time: per question type (its layout id) the layout of an
        // answer row; 170 the physician picker's search row, 36 the templates button, 100 the text field
        add(ViewTypes.FormRunner, "com.zenlano.android.pc.ui.views.FormRunnerQuestionView", R.layout.formrunner_questionflipper, new int[]{
                FormRunnerQuestionType.DATE.PresenterLayoutID, R.layout.formrunner_answer_label,
                FormRunnerQuestionType.DATE_FUTURE.PresenterLayoutID, R.layout.formrunner_answer_label,
                FormRunnerQuestionType.EXCEPTION_CODES.PresenterLayoutID, R.layout.formrunner_answer_choice,
                FormRunnerQuestionType.SINGLE_LIST.PresenterLayoutID, R.layout.formrunner_answer_choice,
                FormRunnerQuestionType.MULTIPLE_LIST.PresenterLayoutID, R.layout.formrunner_answer_choice,
                FormRunnerQuestionType.YES_NO_LIST.PresenterLayoutID, R.layout.formrunner_answer_choice,
                FormRunnerQuestionType.NUMERIC.PresenterLayoutID, R.layout.formrunner_answer_number,
                FormRunnerQuestionType.INTEGER.PresenterLayoutID, R.layout.formrunner_answer_number,
                FormRunnerQuestionType.TEXT.PresenterLayoutID, R.layout.formrunner_answer_text,
                FormRunnerQuestionType.TEMPLATE_TEXT.PresenterLayoutID, R.layout.formrunner_answer_text,
                FormRunnerQuestionType.ICD_DIAGNOSIS_CODE.PresenterLayoutID, R.layout.formrunner_answer_label,
                FormRunnerQuestionType.ICD_PROCEDURE_CODE.PresenterLayoutID, R.layout.formrunner_answer_label,
                FormRunnerQuestionType.DISPLAY_ONLY.PresenterLayoutID, R.layout.formrunner_answer_label,
                FormRunnerQuestionType.DIVIDER.PresenterLayoutID, R.layout.formrunner_answer_divider,
                FormRunnerQuestionType.PHYSICIAN_PICKER.PresenterLayoutID, R.layout.formrunner_answer_search,
                FormRunnerQuestionType.VITAL_SIGN_WEIGHT.PresenterLayoutID, R.layout.formrunner_answer_label,
                FormRunnerQuestionType.VITAL_SIGN_HEIGHT.PresenterLayoutID, R.layout.formrunner_answer_label,
                170, R.layout.physician_search_row,
                36, R.id.btnShowDetails,
                100, android.R.id.text1});

        // The list key is LIST_TEMPLATES. Rows show one text of list_row_three, and there is no
        // empty message.
        add(ViewTypes.InterventionsTemplates, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                InterventionsTemplatesPresenter.LIST_TEMPLATES, R.id.list_screen_plain_list,
                InterventionsTemplatesPresenter.ITEM_VIEW, R.layout.list_row_three,
                InterventionsTemplatesPresenter.ITEM_TEXT, R.id.list_row_three_text1},
                String.valueOf(InterventionsTemplatesPresenter.LIST_TEMPLATES), LIST_ADAPTER);

        // the visit's interventions and goals: a row per care category (its own controls are
        // ControlFactory's), the patient's goal card and the complete / incomplete buttons
        add(ViewTypes.FormRunnerIGs, BASE_VIEW, R.layout.interventions_goals, new int[]{
                InterventionsAndGoalsPresenter.SCREEN_SCROLLVIEW, R.id.ig_scroll,
                InterventionsAndGoalsPresenter.SCREEN_LAYOUT, R.id.ig_layout,
                InterventionsAndGoalsPresenter.SCREEN_CONTAINER, R.id.ig_container,
                InterventionsAndGoalsPresenter.SCREEN_CONTAINER_SAVECANCEL, R.id.ig_save_cancel,
                InterventionsAndGoalsPresenter.BTN_COMPLETE, R.id.ig_complete,
                InterventionsAndGoalsPresenter.BTN_INCOMPLETE, R.id.ig_incomplete,
                InterventionsAndGoalsPresenter.INSTRUCTIONAL_TEXT, R.id.ig_instructions,
                InterventionsAndGoalsPresenter.GOAL_CARD, R.id.ig_goal_card,
                InterventionsAndGoalsPresenter.GOAL_CARD_TEXT, R.id.ig_goal_card_text,
                100, R.layout.ig_carecategory});

        // the questions of a form run with their answers so far
        add(ViewTypes.FormRunnerOverview, BASE_VIEW, R.layout.list_screen_plain, new int[]{
                FormRunnerOverviewPresenter.LIST_VIEW, R.id.list_screen_plain_list},
                String.valueOf(FormRunnerOverviewPresenter.LIST_VIEW), "com.zenlano.android.pc.ui.adapters.FormRunnerHistoryAdapter");

        // the patient's medications and the understanding of each
        add(ViewTypes.MedsUnderstanding, BASE_VIEW, R.layout.med_understanding_list, new int[]{
                MedUnderstandingListPresenter.LIST_VIEW, R.id.med_understanding_list,
                MedUnderstandingListPresenter.BUTTON_LAYOUT, R.id.med_understanding_buttons,
                MedUnderstandingListPresenter.SAVE_BUTTON, R.id.med_understanding_save,
                MedUnderstandingListPresenter.CANCEL_BUTTON, R.id.med_understanding_cancel,
                MedUnderstandingListPresenter.CHECK_PURPOSE, R.id.med_understanding_purpose_check,
                MedUnderstandingListPresenter.CHECK_ACTION, R.id.med_understanding_action_check,
                MedUnderstandingListPresenter.CHECK_SIDEEFFECT, R.id.med_understanding_side_effect_check,
                MedUnderstandingListPresenter.ITEM_VIEW, R.layout.med_understanding_row,
                MedUnderstandingListPresenter.ITEM_VIEW_SELECTED, R.layout.med_understanding_row_selected,
                MedUnderstandingListPresenter.ITEM_MEDICATION, R.id.med_understanding_row_medication,
                MedUnderstandingListPresenter.ITEM_DOSE, R.id.med_understanding_row_dose,
                MedUnderstandingListPresenter.ITEM_PURPOSE, R.id.med_understanding_row_purpose,
                MedUnderstandingListPresenter.ITEM_ACTION, R.id.med_understanding_row_action,
                MedUnderstandingListPresenter.ITEM_SIDEEFFECT, R.id.med_understanding_row_side_effect},
                String.valueOf(MedUnderstandingListPresenter.LIST_VIEW), LIST_ADAPTER);
    }

    /**
     * True when the view type has a screen.
     */
    public static boolean hasView(IViewType viewType)
    {
        // False for null, so callers need not check first. Alias types count as having a screen,
        // because only the key is tested.
        return viewType != null && _views.containsKey(viewType.name());
    }

    /**
     * The intent that opens the screen of the view type for the presenter registered under
     * presenterId; null for a view type without a screen.
     */
    public static Intent createIntent(Context context, IViewType viewType, int presenterId)
    {
        // A null view type and a name with no entry both give null.
        final ViewInfo info = viewType == null ? null : _views.get(viewType.name());
        if (info == null)
            return null;

        // The activity is named by text against the context's package. If no activity of that name
        // is declared for the app, starting the intent throws ActivityNotFoundException.
        final Intent intent = new Intent().setClassName(context, info.activity);
        // Only the integer id under which the presenter was registered travels in the intent; the
        // presenter object itself does not.
        intent.putExtra(BaseView.BASE_VIEW_PRESENTER_TAG, presenterId);
        intent.putExtra(BaseView.BASE_VIEW_LAYOUT_TAG, info.layout);

        // The control pairs are rebuilt into a new map for each intent, so no map is shared
        // between screens.
        final ViewHashMap controls = new ViewHashMap();
        // Steps two at a time and stops while a full pair remains. For a 7-int array, i takes 0, 2
        // and 4, giving three pairs, and the odd last int is skipped. An empty array gives no
        // pairs, but the empty bundle is still added.
        for (int i = 0; i + 1 < info.controls.length; i += 2)
            controls.put(info.controls[i], info.controls[i + 1]);
        intent.putExtra(BaseView.BASE_VIEW_CONTROL_TAG, controls.getBundle());

        // Left out when add stored null, so the reader sees no key at all rather than an empty
        // array.
        if (info.listAdapters != null)
            intent.putExtra(LIST_ADAPTER_TAG, info.listAdapters);
        // putExtras copies each key of the row bundle into the intent's own extras, so
        // BVAdapterHandler's keys sit at the top level and are not nested under one key.
        if (info.recyclerRows != null)
            intent.putExtras(info.recyclerRows);
        return intent;
    }

    /**
     * Registers the presenter and opens its screen from the parent activity; the parent gets the
     * result (BaseView.DEFAULT_INTENT_REQUEST_CODE) when the screen closes.
     */
    public static void startView(IViewType viewType, IBasePresenter presenter, Activity parent)
    {
        // The start check comes before the screen check and applies only to BasePresenter
        // subclasses; any other IBasePresenter skips it.
        if (presenter instanceof BasePresenter && !((BasePresenter) presenter).allowedToStart())
        {
            // The reason may be null; the warning is still logged with it.
            final String reason = ((BasePresenter) presenter).getCantStartReason();
            // viewType.name() is read here, so viewType must be non-null on this path.
            Logger.warning(LOG_TAG, viewType.name() + " not started: " + reason);
            // The toast needs both a reason and a parent; the log line is written either way.
            if (reason != null && parent != null)
                Toast.makeText(parent, reason, Toast.LENGTH_LONG).show();
            // Returns before PresenterEngine.addPresenter, so a refused presenter is never
            // registered.
            return;
        }

        if (!hasView(viewType))
        {
            // A type with no entry is reported through Logger.errorThrowInDebug, and nothing
            // opens.
            Logger.errorThrowInDebug(LOG_TAG, new IllegalArgumentException("No screen for view type " + viewType.name()));
            return;
        }

        // Registration happens only after both checks pass, so refused and screenless presenters
        // never enter PresenterEngine.
        final int presenterId = PresenterEngine.addPresenter(presenter);
        // parent must be non-null here, unlike in the toast branch. When the screen closes, parent
        // receives the result under DEFAULT_INTENT_REQUEST_CODE.
        parent.startActivityForResult(createIntent(parent, viewType, presenterId), BaseView.DEFAULT_INTENT_REQUEST_CODE);
    }

    /**
     * The IMVPViewFactory entry point. The presenter passed as parentPresenter is the one that
     * gets registered and shown, because it goes straight to startView as the presenter.
     */
    @Override
    public void startMVPView(IViewType viewType, IBasePresenter parentPresenter, Activity parentView)
    {
        startView(viewType, parentPresenter, parentView);
    }
}
