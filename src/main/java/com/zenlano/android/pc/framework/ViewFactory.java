package com.zenlano.android.pc.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc.ui.ScreenDensityView;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.ViewHashMap;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Logger;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.interfaces.IViewType;
import com.zenlano.pc.business.PCFalconSessionBasePresenter;
import com.zenlano.pc.business.neworders.PhysicianListEpisodePresenter;
import com.zenlano.pc.business.presenters.ClientMenuClientsPresenter;
import com.zenlano.pc.business.presenters.ClientMenuPresenter;
import com.zenlano.pc.business.presenters.MVPTestPresenter;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.business.presenters.PatientListPresenter;
import com.zenlano.pc.business.presenters.PhysicianSearchPresenter;
import com.zenlano.pc.business.presenters.RenewPresenter;
import com.zenlano.pc.business.presenters.ScreenDensityPresenter;
import com.zenlano.pc.business.presenters.SyncPresenter;
import com.zenlano.pc.business.presenters.demographics.ContactsListPresenter;
import com.zenlano.pc.business.presenters.demographics.DemographicsBaseListPresenter;
import com.zenlano.pc.business.presenters.demographics.FacilitiesEditorPresenter;
import com.zenlano.pc.business.presenters.demographics.FacilitiesListPresenter;
import com.zenlano.pc.business.presenters.login.ChangePasswordPresenter;
import com.zenlano.pc.business.presenters.nonvisit.NonVisitPatientEncounterListPresenter;
import com.zenlano.pc.business.presenters.login.LoginPresenter;
import com.zenlano.pc.constants.ViewTypes;

import java.util.HashMap;

/**
 * Opens the screen of a view type for a presenter: per view type the activity class, its layout,
 * the map of the presenter's control ids to the layout's view ids and the list adapters, handed
 * to the activity as the intent extras that BaseView reads.
 */
public class ViewFactory implements IMVPViewFactory
{
    private static final String LOG_TAG = "ViewFactory";

    public static final String LIST_ADAPTER_TAG = "BaseView_ListAdapterTag";
    public static final String FTS_CURSOR_ADAPTER_TAG = "BaseView_FTSCursorAdapterTag";

    /**
     * What a view type opens.
     */
    static final class ViewInfo
    {
        final Class<? extends Activity> activity;
        final int layout;
        final int[] controls;          // pairs: presenter control id, view (or row layout) id
        final String[] listAdapters;   // pairs: presenter control id, adapter class name

        ViewInfo(Class<? extends Activity> activity, int layout, int[] controls, String[] listAdapters)
        {
            this.activity = activity;
            this.layout = layout;
            this.controls = controls;
            this.listAdapters = listAdapters;
        }
    }

    private static final HashMap<String, ViewInfo> _views = new HashMap<>();

    private static void add(ViewTypes type, Class<? extends Activity> activity, int layout, int[] controls, String... listAdapters)
    {
        _views.put(type.name(), new ViewInfo(activity, layout, controls, listAdapters.length == 0 ? null : listAdapters));
    }

    /**
     * The controls of a server session screen (sync, renew): its four step icons, progress, table,
     * status and action button.
     */
    private static int[] sessionControls(int task1, int task2, int task3, int task4)
    {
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
        return new int[]{
                PCTextEntryPresenter.TITLE, R.id.text_entry_title,
                PCTextEntryPresenter.TEXT_ENTRY, R.id.text_entry_text,
                PCTextEntryPresenter.SAVE_BUTTON, R.id.text_entry_save,
                PCTextEntryPresenter.CANCEL_BUTTON, R.id.text_entry_cancel};
    }

    private static final String LIST_ADAPTER = "com.zenlano.android.pc.ui.adapters.ViewlessListAdapter";

    static
    {
        add(ViewTypes.Login, PCBaseView.class, R.layout.login, new int[]{
                LoginPresenter.SERVER_CODE, R.id.login_Server,
                LoginPresenter.USERNAME, R.id.login_Username,
                LoginPresenter.PASSWORD, R.id.login_Password,
                LoginPresenter.LOGIN_BUTTON, R.id.login_Login});

        add(ViewTypes.LoginChangePassword, PCBaseView.class, R.layout.change_password, new int[]{
                ChangePasswordPresenter.CURRENT_PASSWORD, R.id.change_password_current,
                ChangePasswordPresenter.NEW_PASSWORD, R.id.change_password_new,
                ChangePasswordPresenter.CONFIRM_PASSWORD, R.id.change_password_confirm,
                ChangePasswordPresenter.SAVE_BUTTON, R.id.change_password_save,
                ChangePasswordPresenter.MESSAGE, R.id.change_password_message});

        add(ViewTypes.SyncView, PCBaseView.class, R.layout.session_sync, sessionControls(
                SyncPresenter.CHECK_CONNECTING, SyncPresenter.CHECK_UPLOADING,
                SyncPresenter.CHECK_DOWNLOADING, SyncPresenter.CHECK_CLEAN_UP));

        add(ViewTypes.RenewView, PCBaseView.class, R.layout.session_renew, sessionControls(
                RenewPresenter.CHECK_CONNECTING, RenewPresenter.CHECK_DOWNLOADING,
                RenewPresenter.CHECK_INDEXING, RenewPresenter.CHECK_CLEAN_UP));

        add(ViewTypes.PCTextEntry, PCBaseView.class, R.layout.text_entry, textEntryControls());
        add(ViewTypes.ContactCaregiverAvailability, PCBaseView.class, R.layout.text_entry, textEntryControls());

        add(ViewTypes.PhysicianSearch, PCBaseView.class, R.layout.search_list_screen, new int[]{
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
        add(ViewTypes.PhysicianListEpisode, PCBaseView.class, R.layout.list_screen, new int[]{
                PhysicianListEpisodePresenter.LIST_VIEW, R.id.list_screen_list,
                PhysicianListEpisodePresenter.SEARCH_BUTTON, R.id.list_screen_button,
                PhysicianSearchPresenter.ITEM_VIEW, R.layout.physician_search_row,
                PhysicianSearchPresenter.ITEM_NAME, R.id.physician_name,
                PhysicianSearchPresenter.ITEM_ADDRESS, R.id.physiciansearch_address,
                PhysicianSearchPresenter.ITEM_PHONE, R.id.physiciansearch_phone},
                String.valueOf(PhysicianListEpisodePresenter.LIST_VIEW), LIST_ADAPTER);

        add(ViewTypes.ClientMenuClients, PCBaseView.class, R.layout.expandable_list_screen, new int[]{
                ClientMenuClientsPresenter.LIST_VIEW, R.id.expandable_list_screen_list,
                ClientMenuClientsPresenter.GROUP_LAYOUT, R.layout.menu_group_row,
                ClientMenuClientsPresenter.GROUP_NAME, R.id.menu_group_row_name,
                ClientMenuClientsPresenter.CHILD_LAYOUT, R.layout.menu_child_row,
                ClientMenuClientsPresenter.CHILD_NAME, R.id.menu_child_row_name},
                String.valueOf(ClientMenuClientsPresenter.LIST_VIEW), "com.zenlano.android.pc.ui.adapters.ClientMenuClientsAdapter");

        add(ViewTypes.NonVisitPatientEncountersList, PCBaseView.class, R.layout.list_screen, new int[]{
                NonVisitPatientEncounterListPresenter.LIST_VIEW, R.id.list_screen_list,
                NonVisitPatientEncounterListPresenter.EMPTY_MESSAGE, R.id.list_screen_empty,
                NonVisitPatientEncounterListPresenter.ITEM_VIEW, R.layout.list_row_three,
                NonVisitPatientEncounterListPresenter.ITEM_TYPE, R.id.list_row_three_text1,
                NonVisitPatientEncounterListPresenter.ITEM_START, R.id.list_row_three_text2,
                NonVisitPatientEncounterListPresenter.ITEM_END, R.id.list_row_three_text3},
                String.valueOf(NonVisitPatientEncounterListPresenter.LIST_VIEW), LIST_ADAPTER);

        add(ViewTypes.FacilitiesList, PCBaseView.class, R.layout.list_screen, new int[]{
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

        add(ViewTypes.ContactsList, PCBaseView.class, R.layout.list_screen, new int[]{
                DemographicsBaseListPresenter.LIST_VIEW, R.id.list_screen_list,
                DemographicsBaseListPresenter.EMPTY_MESSAGE, R.id.list_screen_empty,
                DemographicsBaseListPresenter.ADD_BUTTON, R.id.list_screen_button,
                ContactsListPresenter.CONTACTS_ITEM_VIEW, R.layout.list_row_three,
                ContactsListPresenter.CONTACTS_ITEM_NAME, R.id.list_row_three_text1,
                ContactsListPresenter.CONTACTS_ITEM_ADDRESS, R.id.list_row_three_text2,
                ContactsListPresenter.CONTACTS_ITEM_PHONE, R.id.list_row_three_text3},
                String.valueOf(DemographicsBaseListPresenter.LIST_VIEW), LIST_ADAPTER);

        add(ViewTypes.FacilitiesEditor, PCBaseView.class, R.layout.facility_editor, new int[]{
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

        add(ViewTypes.ScreenDensity, ScreenDensityView.class, R.layout.screen_density, new int[]{
                ScreenDensityPresenter.SEEK_SCREEN_DENSITY, R.id.screenDensity,
                ScreenDensityPresenter.LABEL_SEEK_POSITION, R.id.screenDensityValue});

        add(ViewTypes.MVPTestView, PCBaseView.class, R.layout.mvp_test, new int[]{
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

        add(ViewTypes.PatientList, PCBaseView.class, R.layout.patient_list, new int[]{
                PatientListPresenter.LISTVIEW_ID, R.id.patient_list},
                String.valueOf(PatientListPresenter.LISTVIEW_ID), "com.zenlano.android.pc.ui.adapters.PatientExpandableListAdapter");

        add(ViewTypes.ClientMenu, PCBaseView.class, R.layout.client_menu, new int[]{
                ClientMenuPresenter.LIST_VIEW, R.id.client_menu_list,
                ClientMenuPresenter.EMPTY_MESSAGE, R.id.client_menu_empty,
                ClientMenuPresenter.GROUP_LAYOUT, R.layout.menu_group_row,
                ClientMenuPresenter.GROUP_NAME, R.id.menu_group_row_name,
                ClientMenuPresenter.CHILD_LAYOUT_HISTORY, R.layout.menu_child_row,
                ClientMenuPresenter.CHILD_ITEM_HISTORY, R.id.menu_child_row_name,
                ClientMenuPresenter.CHILD_LAYOUT_FEATURE, R.layout.menu_child_row,
                ClientMenuPresenter.CHILD_ITEM_FEATURE, R.id.menu_child_row_name},
                String.valueOf(ClientMenuPresenter.LIST_VIEW), "com.zenlano.android.pc.ui.adapters.ViewlessExpandableListAdapter");

        // Reports: HTML pages of a web presenter in a web view navigator (control 1).
        final ViewTypes[] reports = {
                ViewTypes.AideCarePlanReport, ViewTypes.AllergiesReport, ViewTypes.CalendarReportGrid,
                ViewTypes.ClientSnapshot, ViewTypes.ClientSummaryReport, ViewTypes.ClientWorkersReport,
                ViewTypes.ClinicalInfoReport, ViewTypes.ContactsReport, ViewTypes.CoordinationNotesReportView,
                ViewTypes.DemographicsReport, ViewTypes.FaceToFaceHospiceIDG, ViewTypes.HHIntGoalsReport,
                ViewTypes.HealthHistoryReport, ViewTypes.HospiceEncountersReport, ViewTypes.IDGNotesReport,
                ViewTypes.IntGoalsReport, ViewTypes.MedClassificationsReport, ViewTypes.MedicationsReport,
                ViewTypes.NdpHistoryReport, ViewTypes.OCSRiskReport, ViewTypes.OrderHistoryReport,
                ViewTypes.OutcomeMeasuresReport, ViewTypes.PatientGoalsReport, ViewTypes.PhysiciansReport,
                ViewTypes.PressureUlcerStagingHistoryReport, ViewTypes.ProceduresReport, ViewTypes.QIReporting,
                ViewTypes.ServiceCodesReport, ViewTypes.SoapNotesReport, ViewTypes.SuppliesReport,
                ViewTypes.TherapyHistoryReport, ViewTypes.TherapyReassessmentVisitSummaryReport,
                ViewTypes.TimeTrackerReport, ViewTypes.VaccinationHistoryReport, ViewTypes.VisitFormatReport,
                ViewTypes.VisitHistoryReport, ViewTypes.VisitInformationReport, ViewTypes.VitalSignParametersReport,
                ViewTypes.VitalSignsHistoryReport, ViewTypes.WoundHistoryReport, ViewTypes.WoundRecordReport,
                ViewTypes.WoundWATReport};
        for (ViewTypes report : reports)
            add(report, PCWebBaseView.class, R.layout.web_report, new int[]{1, R.id.web_report_navigator});
    }

    /**
     * True when the view type has a screen.
     */
    public static boolean hasView(IViewType viewType)
    {
        return viewType != null && _views.containsKey(viewType.name());
    }

    /**
     * The intent that opens the screen of the view type for the presenter registered under
     * presenterId; null for a view type without a screen.
     */
    public static Intent createIntent(Context context, IViewType viewType, int presenterId)
    {
        final ViewInfo info = viewType == null ? null : _views.get(viewType.name());
        if (info == null)
            return null;

        final Intent intent = new Intent(context, info.activity);
        intent.putExtra(BaseView.BASE_VIEW_PRESENTER_TAG, presenterId);
        intent.putExtra(BaseView.BASE_VIEW_LAYOUT_TAG, info.layout);

        final ViewHashMap controls = new ViewHashMap();
        for (int i = 0; i + 1 < info.controls.length; i += 2)
            controls.put(info.controls[i], info.controls[i + 1]);
        intent.putExtra(BaseView.BASE_VIEW_CONTROL_TAG, controls.getBundle());

        if (info.listAdapters != null)
            intent.putExtra(LIST_ADAPTER_TAG, info.listAdapters);
        return intent;
    }

    /**
     * Registers the presenter and opens its screen from the parent activity; the parent gets the
     * result (BaseView.DEFAULT_INTENT_REQUEST_CODE) when the screen closes.
     */
    public static void startView(IViewType viewType, IBasePresenter presenter, Activity parent)
    {
        if (presenter instanceof BasePresenter && !((BasePresenter) presenter).allowedToStart())
        {
            final String reason = ((BasePresenter) presenter).getCantStartReason();
            Logger.warning(LOG_TAG, viewType.name() + " not started: " + reason);
            if (reason != null && parent != null)
                Toast.makeText(parent, reason, Toast.LENGTH_LONG).show();
            return;
        }

        if (!hasView(viewType))
        {
            Logger.errorThrowInDebug(LOG_TAG, new IllegalArgumentException("No screen for view type " + viewType.name()));
            return;
        }

        final int presenterId = PresenterEngine.addPresenter(presenter);
        parent.startActivityForResult(createIntent(parent, viewType, presenterId), BaseView.DEFAULT_INTENT_REQUEST_CODE);
    }

    @Override
    public void startMVPView(IViewType viewType, IBasePresenter parentPresenter, Activity parentView)
    {
        startView(viewType, parentPresenter, parentView);
    }
}
