/*
 * Collects app-wide constants: result codes from the sign-in and PIN flows, activity request and
 * result codes, string keys, message box icon types, and parameter names for order and visit data.
 * Integer codes are compared by value, and several groups reuse the same numbers, so a code only
 * has meaning together with the flow or request that produced it.
 */
package com.zenlano.pc.constants

object PCConstants {

    /**
     * The sign-in and PIN result codes run from 1 to 11, and success sits apart at 1000.
     */
    const val OKTA_RESULT_ERROR_AUTHENTICATION = 1
    const val OKTA_RESULT_ERROR_LOGOUT = 2
    const val OKTA_RESULT_ERROR_PIN_SAVE = 3
    const val OKTA_RESULT_ERROR_PIN_DOWNLOAD = 4
    const val OKTA_RESULT_ERROR_CHANGE_LOCAL_DATABASE_PIN = 5
    const val OKTA_RESULT_ERROR_SWITCH_USER = 6
    const val OKTA_RESULT_UNLOCK_DEVICE = 7
    const val OKTA_RESULT_RESET_PIN_SUCCESS = 8
    const val OKTA_DEVICE_CLOCK_ERROR = 9
    const val OKTA_RESULT_ERROR_FLOW_CANCELLED = 10
    const val OKTA_RESULT_ERROR_PIN_SETUP_CANCELLED = 11
    /**
     * Unlike the integer codes around it, this is a key name under which error text is passed.
     */
    const val OKTA_RESULT_ERROR_MESSAGE = "resultErrorMessage"
    /**
     * Same value as REFRESH_CACHE below.
     */
    const val OKTA_RESULT_SUCCESS = 1000


    const val NO_RESOURCE_FOUND = -2

    const val PIN_LENGTH = 4
    const val IDP_SIGN_IN = "idp_pin_login"
    const val RESET_PIN = "reset_pin_request_code"
    const val SUBSEQUENT_WORKFLOW = 20006
    const val SOC_ROC_WORKFLOW = 20007
    const val RESET_COMPLETED = 20008
    const val VITAL_SIGNS_COMPLETED = "StartVitalsFromVisitAction"

    const val EPISODE_START_DATE = "EpisodeStartDate"
    const val EPISODE_END_DATE = "EpisodeEndDate"

    const val VITAL_EDIT_DATA = "VitalEditData"

    // Response codes from identity provider login flow
    const val LOGIN_IDP_RESULT_BACK = 1
    /**
     * These values 1 to 4 overlap the first four sign-in result codes above, so which set applies
     * depends on the flow that returned the code.
     */
    const val LOGIN_IDP_RESULT_EXIT = 2
    const val LOGIN_IDP_RESULT_SUCCESS = 3
    const val LOGIN_IDP_RESULT_LOGOUT_FAILED = 4

    // Workflow description constants
    const val WORKFLOW_FROM_EDITSCREEN = 10004
    const val WORKFLOW_FROM_SELECTIONSCREEN = 10005
    const val WORKFLOW_FROM_LISTSCREEN = 10006
    const val WORKFLOW_BACK_FROM_EDIT_SCREEN = 10007
    const val WORKFLOW_REQUEST_CODE = "requestCode"
    const val CLOSE_WORKFLOW_NO_ACTION = 10002
    const val CLOSE_WORKFLOW_COMPLETED = 10003
    const val ADD_VITAL_ACTION = "AddVitalAction"
    const val ADD_VITAL_READING = "AddVitalReading"
    /**
     * The 2000x block runs without repeats from SUBSEQUENT_WORKFLOW at 20006 through
     * SUPPLY_TYPE_SEARCH at 20011.
     */
    const val NO_ACTION = 20009
    const val NEW_ORDER_ID = "NewOrderId"
    const val NEW_ORDER_WORKFLOW_REQUEST = 20010
    const val SUPPLY_TYPE_SEARCH = 20011
    const val CAN_EDIT_VITAL_PARAMETERS = "canEditVitalParameters"

    // Vital signs keys
    const val VITAL_SIGNS_READINGS_KEY = "vistalSignsReadingsKey"
    const val VITAL_SIGNS_TEMP_LIST_KEY = "vitalSignsTempListKey"
    const val VITAL_SIGNS_TEMP_KEY = "vitalSignsTempKey"
    const val VITAL_SIGNS_UNABLE_TO_COLLECT = "vitalSignsUnableToCollect"
    const val VITAL_SIGN_CODE = "VitalSignCode"
    const val SELECTED_VITAL_TITLE = "SelectedVitalTitle"
    const val SELECTED_VITAL_SIGNS = "SelectedVitalSigns"
    const val EDIT_ITEM = "EditItem"

    const val DISMISS_BUTTON_TEXT = "Dismiss"
    const val CALENDAR_ENTRIES = "ClientCalendarEntries"
    const val LIST = "List"
    const val MAX_NUMBER_DISPLAYED_HISTORY_RECORDS = 50

    // Messagebox icon types
    const val MSGBOX_ICON_QUESTION = 301
    const val MSGBOX_ICON_INFORMATION = 302
    const val MSGBOX_ICON_WARNING = 303
    const val MSGBOX_ICON_ERROR = 304
    /**
     * These continue the icon numbering at 305 and 306.
     */
    const val SAVE_ICON = 305
    const val CHECKMARK_ICON = 306

    // Refresh the cache
    const val REFRESH_CACHE = 1000

    /**
     * Equal to PICKER_REQUEST below, so a result handler cannot tell the two apart by value alone.
     */
    const val EDIT_SCREEN_LAUNCH = 1001

    // Request codes for activities
    const val PICKER_REQUEST = 1001
    /**
     * Request codes 1001 to 1005 differ from one another, so each returning result can be matched
     * to the request that started it.
     */
    const val MULTISELECT_REQUEST = 1002
    const val MUTUALLY_EXCLUSIVE_PICKER_REQUEST = 1003
    const val MAPS_REQUEST = 1004
    const val SETTINGS_REQUEST = 1005

    // Constants for editor
    const val EDITOR_ADD_POS = -1

    // Constants for swift parameter names
    const val SWIFT_PARAM_NAME_ORDERS = "orders"
    /**
     * Each string value is itself the key, so changing a value changes the key, not just the
     * constant's name.
     */
    const val SWIFT_PARAM_NAME_PATIENT_ID = "patientId"
    const val SWIFT_PARAM_NAME_ORDER_TEXT = "orderText"
    const val SWIFT_PARAM_NAME_ORDER_TYPE = "orderType"
    const val SWIFT_PARAM_NAME_ORDER_ID = "orderId"
    const val SWIFT_PARAM_NAME_ORDER_DATE = "orderDateTime"
    const val SWIFT_PARAM_NAME_DOCUMENTATION_COMPLETED = "documentationCompleted"

    const val SWIFT_PARAM_NAME_VISIT_ID = "visitId"
    const val SWIFT_PARAM_NAME_VISIT_DATE = "visitDate"

    // Constants for order types
    const val ORDER_TYPE_485_DESC = "485 ORDERS"

    const val SWIFT_ORDER_TYPE_CAREPLAN_INTERVENTIONS = "CARE PLAN INTERVENTION"


    // BaseView tags
    const val BASE_VIEW_TOOLBAR_TAG = "Toolbar_Tag"
    const val BASE_VIEW_EXPANDED_GROUPS_TAG = "Expanded_Groups_Tag"

    const val PC2_BASE_VIEW_TITLEBAR_TAG = "BaseView_TitleBarTag"

    /**
     * The value 1 is also used by the sign-in and login result codes; it means a permission
     * request only in that context.
     */
    const val APP_PERMISSION_REQUEST = 1

    const val LAYOUT_MANAGER_STATE = "Layout_Manager_State"

    // menu id constants
    const val ADD_ACCOUNT = "id_add_account"

    const val ENCOUNTER_ID = "EncounterId"

    // episode for dashboard sender
    const val SENDER_DASHBOARD = "SenderIsDashboard"

    const val LUPA = "Lupa"
}
