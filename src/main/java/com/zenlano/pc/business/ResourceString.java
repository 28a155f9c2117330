/*
 * Turns each enum constant into a lookup in the application's string resources. The lookup runs on
 * every toString() call, and the returned text is not cached per constant. Each constant holds one
 * immutable key, and all constants share one static resource accessor. The first successful
 * toString() call fetches that accessor through BusinessApplication. A failed fetch yields the
 * bare name() for that call, and a later call tries again. Java string concatenation and
 * String.valueOf() call toString(), so printing a constant gives its localized text; code that
 * needs the identifier must call name().
 */
package com.zenlano.pc.business;

import com.zenlano.interfaces.IResourcesAPI;

/// Keys of localized strings; toString() returns the localized text
/// through IResourcesAPI.
public enum ResourceString
{
	/**
	 * Each constant is created once, when the enum class initializes, by the constructor that
	 * matches its argument list. valueOf() matches constant names, not keys:
	 * valueOf("APP_NAME_LONG") returns this constant, while valueOf("AppNameLong") throws
	 * IllegalArgumentException. Declaration order sets ordinal() and the order of values(), so
	 * inserting a constant shifts the ordinal of every constant after it.
	 */
	APP_NAME_LONG("AppNameLong"),
	/**
	 * Resolves "AppNameShort", which differs from the constant's upper-case name; the key comes
	 * only from this argument.
	 */
	APP_NAME_SHORT("AppNameShort"),
	/**
	 * No argument is given, so the key is the name itself, "AppPermissions". Renaming this
	 * constant would also change the resource entry it fetches.
	 */
	AppPermissions,
	AppPermissionsNeeded,
	AppPermissionsRequired,
	/**
	 * Looked up as "WORK_INPROGRESS", in upper case with underscores, because the name is the key;
	 * the resources need an entry spelled exactly that way.
	 */
	WORK_INPROGRESS,
	/**
	 * This constant and the two after it have no argument, so each mixed-case name, underscore
	 * included, is passed unchanged as the key.
	 */
	ConfirmCancel_UnsavedChanges,
	ConfirmCancel_LeaveSaveOrStay,
	ConfirmCancel_SaveOrDiscard,
	Discard_Coordination_Note,
	/**
	 * The key "UnimplementedFeature" has no underscores, so a search of the resources for
	 * "UNIMPLEMENTED_FEATURE" finds nothing.
	 */
	UNIMPLEMENTED_FEATURE("UnimplementedFeature"),
	Warning,
	/**
	 * This constant and the next use the same words as their keys but with different letter case,
	 * which is why both pass explicit arguments.
	 */
	CALENDAR_REMINDER_TITLE("Calendar_Reminder_Title"),
	CALENDAR_REMINDER_MESSAGE("Calendar_Reminder_Message"),
	/**
	 * With no argument this resolves "ACTION_ACTIVATE", while most neighbouring ACTION_ constants
	 * pass an "Action_..." key; the two spellings are separate resource entries.
	 */
	ACTION_ACTIVATE,
	ACTION_ACQUIRE("Action_Acquire"),
	ACTION_ADD("Action_Add"),
	/**
	 * With no argument, the key is "ACTION_ADD_COPY". Switching to the "Action_" form would mean
	 * adding that string as a constructor argument.
	 */
	ACTION_ADD_COPY,
	ACTION_ADD_GOAL("Action_Add_Goal"),
	ACTION_ADD_INTERVENTION("Action_Add_Intervention"),
	ACTION_ADD_NDP("Action_Add_NDP"),
	/**
	 * The key "add_MAR" lacks the "Action_" prefix used around it. Only the argument decides the
	 * lookup, so a constant's prefix or place in this list says nothing about its key.
	 */
	ACTION_ADD_MAR("add_MAR"),
	ACTION_AGREE("Action_Agree"),
	/**
	 * Resolves "Action_MultiSelect"; the letter case inside the key follows the argument, not the
	 * constant.
	 */
	ACTION_MULTISELECT("Action_MultiSelect"),
	ACTION_BACK("Action_Back"),
	ACTION_BACKUP("Action_Backup"),
	ACTION_BEGIN("Action_Begin"),
	ACTION_CANCEL("Action_Cancel"),
	ACTION_CHANGE("Action_Change"),
	ACTION_CLOSE("Action_Close"),
	ACTION_CLEAR("Action_Clear"),
	ACTION_CLEAR_DETAILS("Action_Clear_Details"),
	ACTION_MEDICAL_RECORDS("Action_Medical_Records"),
	ACTION_COMPACT("Action_Compact"),
	/**
	 * Takes no argument, so it resolves "ACTION_CONTACTS".
	 */
	ACTION_CONTACTS,
	ACTION_CONVERT("Action_Convert"),
	ACTION_CONTINUE("Action_Continue"),
	ACTION_DECLINED_NVA("Action_Declined_NVA"),
	ACTION_DELETE("Action_Delete"),
	ACTION_DISCARD("Action_Discard"),
	ACTION_DISCONTINUE("Action_Discontinue"),
	ACTION_DISMISS("Action_Dismiss"),
	/**
	 * Resolves "dont_add_MAR", the counterpart of the "add_MAR" key used by ACTION_ADD_MAR.
	 */
	ACTION_DONT_ADD_MAR("dont_add_MAR"),
	ACTION_DOWNLOAD("Action_Download"),
	ACTION_DUPLICATE("Action_Duplicate"),
	ACTION_EDIT("Action_Edit"),
	ACTION_ERASE("Action_Erase"),
	/**
	 * ACTION_EXIT, like ACTION_SKIP, ACTION_ABORT and ACTION_SYNC further down, uses its own
	 * upper-case name as the key.
	 */
	ACTION_EXIT,
	ACTION_SIGNIDGDETAILS("Action_SignIDGDetails"),
	ACTION_INACTIVATE("Action_Inactivate"),
	ACTION_INTERACTIONS("Action_Interactions"),
	ACTION_LEAVE("Action_Leave"),
	ACTION_LOGIN("Action_Login"),
	ACTION_MISS("Action_Miss"),
	ACTION_MOVE("Action_Move"),
	ACTION_NEW("Action_New"),
	ACTION_NO("Action_No"),
	ACTION_OK("Action_OK"),
	ACTION_PATIENT_EDUCATION("Action_Patient_Education"),
	ACTION_QUIT("Action_Quit"),
	ACTION_QUIT_AND_BACKUP("Action_Quit_And_Backup"),
	ACTION_DONT_QUIT("Action_Dont_Quit"),
	ACTION_REACTIVATE("Action_Reactivate"),
	ACTION_REDOWNLOAD("Action_Redownload"),
	ACTION_REFRESH("Action_Refresh"),
	ACTION_REMOVE("Action_Remove"),
	ACTION_REPAIR("Action_Repair"),
	ACTION_RESET("Action_Reset"),
	ACTION_RESTORE("Action_Restore"),
	ACTION_RETRY("Action_Retry"),
	ACTION_REMOVE_NDP("Action_Remove_NDP"),
	ACTION_REMOVE_INTERVENTION("Action_Remove_Intervention"),
	ACTION_REMOVE_GOAL("Action_Remove_Goal"),
	ACTION_RENEW("Action_Renew"),
	ACTION_RENEW_ERASE("Action_Renew_Erase"),
	ACTION_SKIP,
	ACTION_STAY("Action_Stay"),
	ACTION_UPDATE("Action_Update"),
	ACTION_UPGRADE("Action_Upgrade"),
	ACTION_UPLOAD("Action_Upload"),
	ACTION_SAVE("Action_Save"),
	ACTION_SELECTDATE("Action_SelectDate"),
	ACTION_SELECTTIME("Action_SelectTime"),
	/**
	 * This constant and the next resolve keys starting with "icc_" ("icc_show_icc",
	 * "icc_show_form") rather than "Action_" keys.
	 */
	ACTION_SHOW_ICC("icc_show_icc"),
	ACTION_SHOW_FORM("icc_show_form"),
	ACTION_VOID("Action_Void"),
	ACTION_VIEW("Action_View"),
	ACTION_VIEW_EDIT_INTERVENTIONS_GOALS("Action_ViewEdit_Interventions_Goals"),
	ACTION_VIEW_INTERACTION_SUMMARY("Action_View_Interaction_Summary"),
	ACTION_VIEW_INTERACTION_MONOGRAPH("Action_View_Interaction_Monograph"),
	ACTION_ENTER_A_NOTE("Action_Enter_A_Note"),
	ACTION_ENTER_NOTE("Action_Enter_Note"),
	ACTION_EDIT_NOTE("Action_Edit_Note"),
	ACTION_VALIDATE("Action_Validate"),
	ACTION_YES("Action_Yes"),
	ACTION_REPLACE("Action_Replace"),
	ACTION_RESTART("Action_Restart"),
	ACTION_RESTART_NOW("Action_Restart_Now"),
	ACTION_RESTART_LATER("Action_Restart_Later"),
	ACTION_RESRARTVISIT("Action_RestartVisit"),
	ACTION_USE_CURRENT_TIME("Action_Use_Current_Time"),
	ACTION_EDIT_TIME("Action_Edit_Time"),
	ACTION_RETURN_TO_VITAL_SIGNS("Action_Return_To_Vital_Signs"),
	ACTION_GO_BACK("Action_Go_Back"),
	ACTION_KEEP("Action_Keep"),
	ACTION_ABORT,
	ACTION_SYNC,
	ACTION_ADD_NVA("Action_Add_NVA"),
	/**
	 * The constant name mixes cases, but the lookup still uses the argument "Action_Add_Notes".
	 */
	ACTION_ADD_Notes("Action_Add_Notes"),
	/**
	 * This lower-case constant has no argument, so its key is "action_mileage_details". Java
	 * accepts any identifier as an enum constant, and the lower-case form must stay because it has
	 * to equal the resource key.
	 */
	action_mileage_details,
	ACTION_UPDATEPOC("Action_UpdatePOC"),
	ACTION_DELETEPOC("Action_DeletePOC"),
	ACTION_REVERT_SYS_DEFAULT("Action_Revert_Sys_Default"),
	ACTION_KEEP_DENSITY("Action_Keep_Density"),
	/**
	 * The argument-less constants from ACTION_VALET through ACTION_ACCEPT resolve their upper-case
	 * names; ACTION_SYNCANDREFRESH, for example, looks up "ACTION_SYNCANDREFRESH". ACTION_JUSTSYNC
	 * among them passes "Action_JustSync" instead.
	 */
	ACTION_VALET,
	ACTION_VITALSIGNS,
	ACTION_REGISTER,
	ACTION_SYNCANDREFRESH,
	ACTION_JUSTSYNC("Action_JustSync"),
	ACTION_PHARMACY_OUTSOURCE,
	ACTION_ACCEPT,

	/**
	 * Resolves "Asterisk"; ASTERISKTERSE on the next line resolves the separate key
	 * "AsteriskTerse".
	 */
	ASTERISK("Asterisk"),
	ASTERISKTERSE("AsteriskTerse"),

	/**
	 * Resolves "bereavement_no_existing_assessments", whose wording differs from the constant;
	 * find its text under that key.
	 */
	BEREAVEMENT_NO_RISK_ASSESSMENT_MSG("bereavement_no_existing_assessments"),
	BEREAVEMENT_LOADING_ASSESSMENTS("bereavement_loading_assessments"),
	BEREAVEMENT_ASSESSMENTS_DATE_LABEL("bereavement_assessment_date_label"),
	BEREAVEMENT_RISK_LEVEL_LABEL("bereavement_risk_level_label"),
	BEREAVEMENT_DISCIPLINE_LABEL("bereavement_discipline_label"),

	/**
	 * Resolves "Confirm_ExitPointCare", while CONFIRM_VALET just below has no argument and
	 * resolves "CONFIRM_VALET".
	 */
	CONFIRM_EXITPOINTCARE("Confirm_ExitPointCare"),
	CONFIRM_VALET,
	CONFIRM_CAREPLAN_UPDATE("confirm_careplan_update"),
	/**
	 * This constant and the no-argument constant confirm_careplan_update_title near the end both
	 * resolve "confirm_careplan_update_title", so they return the same text, and editing that
	 * entry changes both.
	 */
	CONFIRM_CAREPLAN_UPDATE_TITLE("confirm_careplan_update_title"),

	/**
	 * The CONTACTS_ keys are lower-case and are not always the name lowered:
	 * CONTACTS_FORCE_PRIMARY_CAREGIVER_AVAILABILITY_TITLE resolves
	 * "contacts_force_caregiver_availability_title", without "primary".
	 */
	CONTACTS_BEREAVEMENT_RISK("contacts_bereavement_risk"),
	CONTACTS_CAREGIVER_AVAILABILITY_PRESENTER_TITLE("contacts_caregiver_availability_presenter_title"),
	CONTACTS_CURRENT_AVAILABILITY_TEXT_DEFAULT("contacts_current_availability_text"),
	CONTACTS_FORCE_PRIMARY_CAREGIVER_AVAILABILITY_TITLE("contacts_force_caregiver_availability_title"),
	CONTACTS_FORCE_PRIMARY_CAREGIVER_AVAILABILITY("contacts_force_caregiver_availability"),
	CONTACTS_EDITOR_MOBILE_PHONE_CANNOT_RECEIVE_SMS("contacts_editor_mobile_phone_cannot_receive_sms"),
	/**
	 * Resolves "Coordination_Note_Report". The key and the name differ in more than letter case,
	 * so search the resources by the argument.
	 */
	COORDINATION_NOTES_REPORT("Coordination_Note_Report"),
	COORDINATION_NOTES_REPORT_ENTERED_BY_SYSTEM("Coordination_Notes_Report_Entered_By_System"),

	/**
	 * PointCare_VisitAlert and PointCare_VisitAlerts are separate keys that differ only in the
	 * trailing s.
	 */
	PointCare_VisitAlert,
	PointCare_VisitAlerts,
	/**
	 * Each DIAG_MENU_ constant passes the lower-case form of its own name, for example
	 * "diag_menu_move_up".
	 */
	DIAG_MENU_ADD("diag_menu_add"),
	DIAG_MENU_ADD_PAYMENT_DX("diag_menu_add_payment_dx"),
	DIAG_MENU_ADD_OPTIONAL_DX("diag_menu_add_optional_dx"),
	DIAG_MENU_DELETE("diag_menu_delete"),
	DIAG_MENU_EDIT("diag_menu_edit"),
	DIAG_MENU_MOVE_DOWN("diag_menu_move_down"),
	DIAG_MENU_MOVE_UP("diag_menu_move_up"),
	DIAG_MENU_NOT_TREAT_DIAGNOSIS("diag_menu_not_treat_diagnosis"),
	DIAG_MENU_TREAT_DIAGNOSIS("diag_menu_treat_diagnosis"),
	DIAG_MENU_VALIDATE("diag_menu_validate"),
	/**
	 * Resolves "icd_multi_select_delete", the lower-cased constant name.
	 */
	ICD_MULTI_SELECT_DELETE("icd_multi_select_delete"),
	/**
	 * The DISCHARGEINFO_MESSAGE_ constants follow the same rule: each key is the lower-cased
	 * constant name.
	 */
	DISCHARGEINFO_MESSAGE_ERRORSAVING("dischargeinfo_message_errorsaving"),
	DISCHARGEINFO_MESSAGE_REQUIREABN("dischargeinfo_message_requireabn"),
	DISCHARGEINFO_MESSAGE_REQUIRECONDITION("dischargeinfo_message_requirecondition"),
	DISCHARGEINFO_MESSAGE_REQUIREDATETIMEOFDEATH("dischargeinfo_message_requiredatetimeofdeath"),
	DISCHARGEINFO_MESSAGE_REQUIREDISCHARGEDATE("dischargeinfo_message_requiredischargedate"),
	DISCHARGEINFO_MESSAGE_REQUIREREASON("dischargeinfo_message_requirereason"),
	DISCHARGEINFO_MESSAGE_REQUIRESTATUS("dischargeinfo_message_requirestatus"),
	DISCHARGEINFO_MESSAGE_TIMEOFDEATHMUSTNOTINFUTURE("dischargeinfo_message_timeofdeathmustnotinfuture"),
	DISCHARGEINFO_MESSAGE_DISCHARGENOTBEFORESOE("dischargeinfo_message_dischargenotbeforesoe"),
	/**
	 * Resolves "EnteredBy", the name with its underscore removed and mixed case applied.
	 */
	ENTEREDBY("EnteredBy"),
	FACILITY_PROTOCOLS("Facility_Protocols"),
	FIELD_CANT_BE_BLANK("Field_Cant_Be_Blank"),

	/**
	 * Passes "IDGMeeting_NotSigned" because the constant is all upper case. The IDGMeeting_
	 * constants below carry the mixed-case spelling in their names and need no argument.
	 */
	IDGMEETING_NOT_SIGNED("IDGMeeting_NotSigned"),
	IDGMEETING_EDIT_CALENDAR("IDGMeeting_EditCalendar"),
	IDGMEETING_ADD_CALENDAR("IDGMeeting_AddCalendar"),
	IDGMEETING_EMPTY_CALENDAR_MESSAGE("IDGMeeting_EmptyCalendarMessage"),
	/**
	 * From here to IDGMeeting_RegisteredNurse each mixed-case name is used as written as its key.
	 */
	IDGMeeting_ConvertMedicationsAlert,
	IDGMeeting_ConverMedicationsPrompt,
	IDGMeeting_ConvertMedicationsCancelPromptSave,
	IDGMeeting_ConvertMedicationsCancelPromptStay,
	IDGMeeting_MedsConversionOrderText,
	IDGMeeting_RecertOrderDue,
	IDGMeeting_RegisteredNurse,

	/**
	 * These five upper-case IDGMEETING_CAREPLAN_ constants have no argument, so their resource
	 * keys must be upper case as well.
	 */
	IDGMEETING_CAREPLAN_NOCAREPLANMESSAGE_TITLE,
	IDGMEETING_CAREPLAN_NOCAREPLANMESSAGE_BODY,
	IDGMEETING_CAREPLAN_NOCAREPLANMESSAGE_WHILESIGNING_BODY,
	IDGMEETING_CAREPLAN_INVALIDPLANMESSAGE_TITLE,
	IDGMEETING_CAREPLAN_INVALIDPLANMESSAGE_BODY,
	
	/**
	 * RENEW_WARNING and RENEW_WARNING_2 are independent keys; the suffix is part of the second
	 * key.
	 */
	RENEW_WARNING,
	RENEW_WARNING_2,
	LASTRENEWREFRESHEFAILED,

	/**
	 * Resolves "Loading_Data".
	 */
	LOADING_DATA("Loading_Data"),

	/**
	 * Resolves "Login_Server"; LOGIN_USERNAME below resolves "Login_Username".
	 */
	LOGIN_SERVER("Login_Server"),
	LOGIN_USERNAME("Login_Username"),
	/**
	 * Has no argument, so it resolves "SetupCodeLabel".
	 */
	SetupCodeLabel,

	/**
	 * The two MENU_ constants resolve "Menu_Manage_Accounts" and "Menu_Change_Password".
	 */
	MENU_MANAGE_ACCOUNTS("Menu_Manage_Accounts"),
	MENU_CHANGE_PASSWORD("Menu_Change_Password"),

	/**
	 * The three MESSAGE_ constants pass the lower-cased form of their names.
	 */
	MESSAGE_NEEDACKNOWLEDGEMENT("message_needacknowledgement"),
	MESSAGE_MUSTVIEWALERT_FORMAT("message_mustviewalert_format"),
	MESSAGE_SYNCREMINDER("message_syncreminder"),

	/**
	 * Resolves "physician_search"; PHYSICIAN_PROTOCOLS on the next line resolves
	 * "icc_physician_protocols", which has a different prefix.
	 */
	PHYSICIAN_SEARCH("physician_search"),
	PHYSICIAN_PROTOCOLS("icc_physician_protocols"),

	/**
	 * Resolves "icc_you_have_not_document_pathways"; several ICC_ keys carry wording that is not
	 * in the constant name.
	 */
	ICC_NOT_DOCUMENTED_PATHWAYS("icc_you_have_not_document_pathways"),
	ICC_NOT_DOCUMENTED_PATIENTCAREPLAN("icc_not_documented_patientcareplan"),
	ICC_NOT_SELECTED_LOCATOR21("icc_you_have_not_selected_locator21"),
	ICC_FAILED_RETRIEVING_LOCATOR21("icc_failed_retrieving_patient_locator21"),

	/**
	 * Each PASSWORD_ constant passes its name in mixed case, for example "Password_Too_Short".
	 */
	PASSWORD_CURRENT_INCORRECT("Password_Current_Incorrect"),
	PASSWORD_EMPTY("Password_Empty"),
	PASSWORD_INCORRECT("Password_Incorrect"),
	PASSWORD_MISMATCH("Password_Mismatch"),
	PASSWORD_NOT_SET("Password_Not_Set"),
	PASSWORD_TOO_SHORT("Password_Too_Short"),

	/**
	 * The keys "ResetServerDialog" and "ResetAccountIDDialog" (for RESET_USER) share no words with
	 * the constant names beyond "Reset".
	 */
	RESET_SERVER("ResetServerDialog"),
	RESET_USER("ResetAccountIDDialog"),
	/**
	 * Resolves "DatabaseDeleted"; DATABASE_NOT_DELETED resolves "DatabaseNotDeleted".
	 */
	DATABASE_DELETED("DatabaseDeleted"),
	DATABASE_NOT_DELETED("DatabaseNotDeleted"),

	/**
	 * These four upper-case constants have no argument, so each key is the name exactly, for
	 * example "VERIFYING_USER".
	 */
	SERVER_EMPTY,
	USERID_EMPTY,
	VERIFYING_USER,
	AUTHORIZATION_ERROR,
	
	/**
	 * The VISIT_HISTORY_REPORT_MED_ constants resolve keys starting with "medsetup_", so searching
	 * the resources for "visit_history" does not find them.
	 */
	VISIT_HISTORY_REPORT_MED_COLUMN("medsetup_med_header"),
	VISIT_HISTORY_REPORT_MED_AMTFREQ_COLUMN("medsetup_amt_freq_header"),
	VISIT_HISTORY_REPORT_MED_SETUP_COLUMN("medsetup_is_setup_header"),
	VISIT_HISTORY_REPORT_MED_FROM_DATE_COLUMN("medsetup_from_date_header"),
	VISIT_HISTORY_REPORT_MED_THROUGH_DATE_COLUMN("medsetup_through_date_header"),
	VISIT_HISTORY_REPORT_MED_COMMENTS_COLUMN("medsetup_comments_header"),

	/**
	 * RESTARTVISIT_HASINPROGRESSVISITS resolves "RestartVisit_CannotRestart_HasInProgressVisits",
	 * a longer key than its name suggests.
	 */
	RESTARTVISIT_HASINPROGRESSVISITS("RestartVisit_CannotRestart_HasInProgressVisits"),
	RESTARTVISIT_ERROR("RestartVisit_CannotRestart_Error"),
	RESTARTVISIT_CONFIRM("RestartVisit_Confirm"),
	/**
	 * The csv_ constants are lower-case names used directly as keys.
	 */
	csv_action_restartvisits,
	csv_action_deletevisits,
	csv_reason_hasotherinprogressvisits,
	csv_reason_cannotrestartpendingvisit,
	csv_reason_cannotrestartlatevisit,
	csv_restartvisits_confirm_format,
	csv_deletevisits_confirm,
	
	
	/**
	 * Resolves "SignMessage"; the two SIGNATURE_ constants below resolve "Signature_Empty" and
	 * "Signature_TooShort".
	 */
	SIGNMESSAGE("SignMessage"),
	SIGNATURE_EMPTY("Signature_Empty"),
	SIGNATURE_TOOSHORT("Signature_TooShort"),

	/**
	 * Resolves the lower-cased name "totalpatientcaretime_message_timegreaterthanzero".
	 */
	TOTALPATIENTCARETIME_MESSAGE_TIMEGREATERTHANZERO("totalpatientcaretime_message_timegreaterthanzero"),

	/**
	 * The two LABEL constants pass lower-case keys, while the two INVALID_TIME constants after
	 * them have no argument and resolve upper-case keys.
	 */
	VISITCLOCK_EDITOR_LABEL_DATETIME("visitclock_editor_label_datetime"),
	VISITCLOCK_EDITOR_LABEL_TIME("visitclock_editor_label_time"),
	/**
	 * Resolves "VISITCLOCK_EDITOR_INVALID_TIME_TITLE", in contrast to the lower-case keys just
	 * above it.
	 */
	VISITCLOCK_EDITOR_INVALID_TIME_TITLE,
	VISITCLOCK_EDITOR_INVALID_TIME_MESSAGE,

	/**
	 * The VisitActions_ names are mixed case and are used unchanged as keys.
	 */
	VisitActions_DisablePOCEditReason,
	VisitActions_ConfirmPOCEdit,
	VisitActions_InitiateHospiceDeathAtHomeWorkflow,
	
	//changes to support geo-fencing in the workerdashboard
	WORKERDASHBOARD_GPSNEEDED("workerdashboard_gpsneeded"),
	/**
	 * Resolves "workerdashboard_gpsneededretry", a key distinct from the GPSNEEDED one above it.
	 */
	WORKERDASHBOARD_GPSNEEDEDRETRY("workerdashboard_gpsneededretry"),

	//Admin tool
	MXACTION_REBUILD_INDEXES("MXAction_Rebuild_Indexes"),

	/**
	 * The MX_ constants from here down have no argument and resolve their own mixed-case names,
	 * such as "MX_BackupDBConfirm".
	 */
	MX_DatabaseNeedsSetUp,
	MX_LoginProblemRequiresMaint,
	MX_ProblemRequiresMaint,
	MX_BackupDBConfirm,
	MX_OnlineRestoreConfirm,
	MX_ClearClientDataConfirm,
	MX_ClearClientDataDesc,
	MX_ClearVisitConfirm,
	MX_ClearClientDataError,
	MX_ClearClientDataWait,
	MX_ClearVisitDesc,
	MX_CompactDBDesc,
	MX_CompactDBConfirm,
	MX_CopyDBDesc,
	MX_DBLoadProblem,
	MX_DeleteDBConfirm,
	MX_DeleteDBDesc,
	MX_DeleteVisitConfirm,
	MX_Disclaimer,
	MX_EmptyDatabase,
	MX_FDBUpdateDesc,
	MX_IndexingConfirm,
	MX_IndexingFailure,
	MX_IndexingInprogress,
	MX_IndexingSuccess,
	MX_RenewConfirm,
	MX_RenewConfirmDesc,
	MX_RenewFailureDesc,
	MX_ResetRenewComplete,
	MX_ResetRenewConfirm,
	MX_ResetRenewDesc,
	MX_FalconTestDesc,
	MX_RestoreDBConfirm,
	MX_RestoreDBDesc,
	MX_RepairDBDesc,
	MX_RepairDBConfirm,
	MX_RepairDBFailed,
	MX_RestoringDB,
	MX_RestoreFailed,
	MX_RestoreCancelled,
	MX_RestoreDBFailed,
	MX_RestoreDBLowSpace,
	MX_RestoreDBSuccess,
	MX_SelectiveRefreshDesc,
	MX_UnsyncedVisitsWarning,
	MX_UnsyncedVisitsRenew,
	MX_ValetUpdateDesc,
	MX_ResetSyncServerDesc,
	MX_ResetSyncServerConfirmation,
	MX_VisitCompletionRequiredTitle,
	MX_VisitCompletionRequiredDisabledTitle,
	MX_VisitCompletionRequiredDesc,
	MX_VisitCompletionRequiredDisabledDesc,



	/**
	 * The MX_ constants continue here under the same rule; for example, MX_PendingPhotosAndVisits
	 * resolves "MX_PendingPhotosAndVisits".
	 */
	MX_NoDatabase,
	MX_SchemaMismatchDatabaseMissing,
	MX_SchemaMismatchDatabaseIncorrect,
	MX_SchemaMismatchDatabaseIncorrectSync,
	MX_SchemaMismatchLogin,
	MX_UpdateProcessNotComplete,
	MX_ErrorReadingSchemaDatabase,
	MX_ErrorReadingSchemaFile,
	MX_ErrorPointcareOutOfDate,
	MX_UnsyncedVisitsValet,
	MX_EnableCalendarValidations,
	MX_EnableCarePlanFeature,
	MX_RequireSyncBetweenCompletedVisits,
	MX_AutomaticLogFileUpload,
	MX_DiagnosesUpdate,
	MX_DiagnosesUpdateDesc,
	MX_DiagnosesUpdateRequired,
	MX_BackgroundSyncInProgress,
	MX_PendingPhotosOnly,
	MX_PendingPhotosAndVisits,

	// diagnosis keys
	diag_warnHomeHealthMessage,
	/**
	 * The diag_ keys are lower-case names used as written.
	 */
	diag_treat_error,
	diag_generic_error,
	diag_ineligible_primary,
	diag_max_allowable_treated,
	diag_unable_toset_relatedToTerminal,
	diag_primary_canoot_delete,
	diag_delete_confirmation,
	diag_parent_delete_confirmation,
	diag_move_failed,
	diag_move_failed_null,
	diag_move_failed_outside_range,
	diag_move_failed_positional,
	diag_move_failed_position_null,
	diag_move_up_confirmation,
	diag_move_down_confirmation,
	diag_cannot_move,
	diag_cannot_be_primary,
	diag_can_only_be_primary,
	diag_must_treat_primary,
	diag_warn_confirmation,
	diag_moving_to_primary,
	diag_validated_or_edited,
	diag_symptom_control,
	diag_terminal_related,

	// Neworders keys
	Prompt_Maps_Launch_Failed,
	/**
	 * Prompt_ and NewOrders_ names are used unchanged as keys, so each needs a resource entry with
	 * identical spelling and case.
	 */
	Prompt_Phone_Launch_Failed,
	Prompt_Wireless_Launch_Failed,
	/**
	 * Resolves "NewOrders_Title".
	 */
	NewOrders_Title,
	NewOrders_DeleteWarning,
	NewOrders_ConfirmWhenSelectPOCUpdateOrderType,
	NewOrders_ConfirmDeletionOfPOCUpdateOrder,
	NewOrders_NoNDPChangesToCreatePOCOrder,
	NewOrders_WarningOnEditNDPs,
	NewOrders_NoTreatmentCodes,
	NewOrders_AddPRNAllotment,
	NewOrders_MVVMSuppliesNotAllowed,
	NewOrders_OrderTypeChangeWillResetOrder,
	NewOrders_NoOrderTypeSelected,
	NewOrders_Overwrite_Instructions_Prompt,
	NewOrders_Overwrite_Instructions,
	NewOrders_Do_Not_Overwrite_Instructions,

	// PRN keys
	PRNAllotment_Title,
	/**
	 * The PRNAllotment_ constants resolve their own names, such as "PRNAllotment_Details_Title".
	 */
	PRNAllotment_Details_Title,
	PRNAllotment_Quantity,
	PRNAllotment_PleaseAddressItems,
	PRNAllotment_NoDiscipline,
	PRNAllotment_NoQuantity,
	PRNAllotment_InvalidQuantity,
	PRNAllotment_QuantityBelowNumberOfVisitsScheduled,
	PRNAllotment_NoQuantityPeriod,
	PRNAllotment_NoReason,
	PRNAllotment_NoReasonDetails,
	PRNAllotment_NoStartEndDate,
	PRNAllotment_StartDateAfterEndDate,
	PRNAllotment_HasVisitOutsidePeriod,
	PRNAllotment_Void,
	PRNAllotment_Ask_Void,
	PRNAllotment_AlreadyEntered,
	PRNAllotment_SimiliarPRNAllotmentAlreadyExists,
	PRNAllotment_Saving,
	PRNAllotment_FrequencyString,

	// Attachment keys
	ATS_NO_CONNECTIVITY("attachments_connectivity_message"),
	/**
	 * The ATS_ constants resolve "attachments_..." keys; ATS_NO_PDF_VIEWER resolves
	 * "attachments_no_pdf_viewer".
	 */
	ATS_NO_PDF_VIEWER("attachments_no_pdf_viewer"),
	ATS_NO_TIF_VIEWER("attachments_no_tif_viewer"),
	ATS_NO_VIEWER("attachments_no_viewer"),

	// Physician Search keys
	PS_SearchMinCharacters("physician_search_min_characters"),

	// POC Validation
	POC_Dev_Warning_VSOC_Date,

	// Face to Face Validation
	Face_To_Face_Missing_Physican_Refresh,
	/**
	 * Resolves "Face_To_Face_Comments_Asterisk".
	 */
	Face_To_Face_Comments_Asterisk,


	/**
	 * The FR_ constants mostly use mixed case, but FR_REFERENCEBUTTONTEXT and
	 * FR_LOADING_REFERENCE_MATERIAL below are upper case, and their keys are upper case as well.
	 */
	FR_ActionReview,
	FR_ActionChangeOther,
	FR_ActionChangeCurrent,
	FR_ActionEducation,
	FR_ActionIgnore,
	FR_ActionIgnoreTemp,
	FR_ActionIgnoreWarning,
	FR_ActionJumpToPrev,
	FR_ActionLookBack,
	FR_ActionReference,
	FR_ActionTemplates,
	FR_Complete,
	FR_ConflictsAtEnd,
	FR_ConflictTitle,
	FR_ConflictOtherTitle,
	FR_NoIntDetails,
	FR_NoIntTraining,
	FR_NoPhysDetails,
	FR_NoInterventions,
	FR_ErrFormNotFound,
	FR_ErrFormGeneric,
	FR_WarnAnsRequired,
	FR_WarnBOF,
	FR_WarnOtherQTitle,
	FR_WarnSameQTitle,
	FR_ReprocessInter,
	FR_M0100VisitType,
	FR_REFERENCEBUTTONTEXT,
	FR_LOADING_REFERENCE_MATERIAL,

	/**
	 * Th_ constants resolve their own names; "Th_CarryoverDecisionNeeded" is the key here.
	 */
	Th_CarryoverDecisionNeeded,
	Th_CarryoverNotAuthorized,
	Th_GoalsCantBeSet,
	Th_GoalNotAuthorized,
	Th_NoSettableGoals,
	Th_NoSettableCarryover,
	Th_SetGoal_MultiTitle,
	Th_SetGoal_Button,
	Th_SetGoal_Invalid,
	Th_SetSTG_Invalid,
	Th_SetLTG_Invalid,
	Th_SetGoal_MultiSeleInstr,
	Th_SetGoal_MultiEditInstr,
	Th_SetGoal_MustSelect,
	Th_SetStatus_MultiTitle,
	Th_SetStatus_Button,
	Th_SetStatus_Invalid,
	Th_SetStatus_MultiSeleInstr,
	Th_SetStatus_MultiEditInstr,
	Th_SetStatus_MustSelect,
	Th_SetComments_MultiTitle,
	Th_SetComments_MultiSeleInstr,
	Th_SetComments_MultiEditInstr,
	Th_SetComments_Title,
	Th_SetComments_Button,
	Th_SetComments_EditInstr,

	Th_SetSTGGoal_Button,
	Th_SetSTGGoal_MultiTitle,
	Th_SetSTGGoal_MultiSeleInstr,
	Th_SetSTGGoal_MultiEditInstr,

	Th_SetLTGGoal_Button,
	Th_SetLTGGoal_MultiTitle,
	Th_SetLTGGoal_MultiSeleInstr,
	Th_SetLTGGoal_MultiEditInstr,

	Th_SetSTGComments_Button,
	/**
	 * These two upper-case constants sit among the Th_ ones. Their position affects only ordinal()
	 * and the order of values(), not which key they resolve.
	 */
	PATIENT_CAREGIVER_VOICE_SIGNATURE_TITLE,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_DEATH_TITLE,
	Th_SetSTGComments_MultiTitle,
	Th_SetSTGComments_MultiSeleInstr,
	Th_SetSTGComments_MultiEditInstr,

	Th_SetLTGComments_Button,
	Th_SetLTGComments_MultiTitle,
	Th_SetLTGComments_MultiSeleInstr,
	Th_SetLTGComments_MultiEditInstr,

	Th_SetSTGDate_Button,
	Th_SetSTGDate_MultiTitle,
	Th_SetSTGDate_MultiSeleInstr,
	Th_SetSTGDate_MultiEditInstr,

	Th_SetLTGDate_Button,
	Th_SetLTGDate_MultiTitle,
	Th_SetLTGDate_MultiSeleInstr,
	Th_SetLTGDate_MultiEditInstr,

	Th_SetCO_MultiTitle,
	Th_SetCO_Button,
	Th_SetCO_MultiSeleInstr,
	Th_SetCO_MultiEditInstr,
	Th_SetCO_MustSelect,
	/**
	 * Digits in a name are part of the key, so this constant resolves "Therapy0Items".
	 */
	Therapy0Items,
	Th_CurrentGoalRequired,
	Th_StatusWithoutGoal,
	Th_UpdateCurrentGoal,
	Th_GoalRequired,
	Th_GoalNotSpecified,
	Th_CurrentSTGRequired,
	Th_StatusWithoutSTG,
	Th_UpdateCurrentSTG,
	Th_STGRequired,
	Th_STGNotSpecified,
	Th_STGBetterOrEqualStatus,
	Th_STGDateRequiredForSTG,
	Th_LTGBetterOrEqualStatus,
	Th_LTGDateRequiredForLTG,
	Th_LTGBetterOrEqualSTG,
	Th_STGDateBeforeVisitDate,
	Th_STGDateBeforeEOE,
	Th_LTGDateBeforeVisitDate,
	Th_LTGDateBeforeEOE,
	Th_STGDateBeforeLTGDate,
	Th_SuggestLTG,
	Th_SuggestLTGMultiSele,
	Th_LTGSuggested,
	Th_ReviewMessages,
	Th_ReviewErrors,
	Th_LTGDateWithoutLTG,
	Th_STGAndLTGMustBeTheSame,
	/**
	 * Lower-case names, each used as its key.
	 */
	thr_label_reassessment,
	thr_label_therapyvisitsummary,

	/**
	 * The Order_ constants use their mixed-case names as keys.
	 */
	Order_NoNDPS,
	Order_Validate_SendToPhysician,
	Order_Validate_OrderType,
	Order_Validate_Facility,
	Order_Validate_OrderText,
	Order_Validate_WoundCare,
	Order_Validate_ViewAllOrders,
	Order_Validate_TreatAnOrder,
	Order_Validate_AsteriskOrder,
	Order_Validate_AsteriskGoal,
	Order_Validate_EmergentPRN_NoCalendar,
	Order_Validate_VerbalOrderDate,
	Order_Validate_VerbalOrderTime,
	Order_Validate_FutureVerbalOrderDate,

	// Wound manager
	Wounds_Indicate_Presence,
	/**
	 * Wounds_ constants use their mixed-case names as keys.
	 */
	Wounds_No_Wounds,
	Wounds_Wounds_Present,
	Wounds_Add_New_Wound,
	Wounds_Document,
	Wounds_Not_Assessed,
	Wounds_View_Wound_Assessment_Detail,
	Wounds_View_Wound_Record_Report,
	Wounds_View_Previous_Template,
	Wounds_Orders,
	Wounds_Assessment,
	Wounds_Wound_Care_Provided,
	Wounds_Wound_Care_Not_Provided,
	Wounds_Locator21_Heading,
	/**
	 * WOUNDS_INTERVENTION_HEADING is upper case among the mixed-case Wounds_ names, so its key is
	 * upper case.
	 */
	WOUNDS_INTERVENTION_HEADING,
	Wounds_Create_Wound_Care_Order_Template,
	Wounds_Care_Provided_Message_Box,
	Wounds_Associate_Or_Create_Wound_Care_Order_Hint,
	Wounds_No_Historical_Wound_Care_Order_Found,
	Wounds_Inactivate,
	Wounds_Reactivate,
	Wounds_Restage_Pressure_Ulcer,
	Wounds_Document_Pathways,
	WOUNDS_SWIFT_DOCUMENT_EDITOR_ACTIVITY_NOT_FOUND,
	WOUNDS_SWIFT_DOCUMENT_EDITOR_LAUNCH_ERROR_GENERIC,
	WOUNDS_EXTERNAL_DOCUMENT_EDITOR_NO_WOUND_ORDER_FOUND,
	WOUNDS_EXTERNAL_DOCUMENT_EDITOR_HOSPICE_SOC_NO_WOUND_INTERVENTION_FOUND,
	WOUNDS_EXTERNAL_DOCUMENT_EDITOR_HOSPICE_NON_SOC_NO_MAPPED_WOUND_INTERVENTION_FOUND,
	/**
	 * These EXTERNAL_ constants and CAREPLAN_ADMISSION_ID_NOT_FOUND resolve their upper-case
	 * names.
	 */
	EXTERNAL_PACKAGE_NOT_FOUND,
	EXTERNAL_CERTIFICATE_INVALID,
	EXTERNAL_PACKAGE_VALIDATION_NO_PACKAGE_SET_ON_INTENT,
	CAREPLAN_ADMISSION_ID_NOT_FOUND,

	// CarePlan Controller
	CarePlan_NoItems("cp_no_items"),
	/**
	 * Has no argument, so it resolves its own name, unlike CarePlan_NoItems just above, which
	 * resolves "cp_no_items".
	 */
	CarePlan_NoHHAVisits,
	CarePlan_OutOfVisitEdits,
	CarePlan_InVisitEdits,
	CarePlan_NoItemsToSave,

	/**
	 * Both CAREPLAN_VALIDATION_ constants resolve upper-case keys.
	 */
	CAREPLAN_VALIDATION_NO_FREQUENCY,
	CAREPLAN_VALIDATION_NO_FREQUENCY_DAYS,

	// Claim Codes
	CC_Choose_Action("claimcodes_choose_action"),
	/**
	 * The CC_ constants resolve "claimcodes_..." keys; CC_GCode_Exists resolves
	 * "claimcodes_gcode_exists".
	 */
	CC_GCode_Exists("claimcodes_gcode_exists"),
	CC_GCode_Exists_Message("claimcodes_gcode_exists_message"),
	CC_Code_Missing("claimcodes_code_missing"),
	CC_Time_Missing("claimcodes_time_missing"),
	CC_Duration_Missing("claimcodes_duration_missing"),
	CC_Duration_Zero("claimcodes_duration_zero"),
	CC_Edit_Label("claimcodes_edit_label"),
	CC_Add_Label("claimcodes_add_label"),

	// Medications
	RX_Non_FDB_User_Error("non_fdb_user_error"),
	/**
	 * The RX_ constants mostly map to "medication_..." or "medications_..." keys. This one
	 * resolves "medication_not_editable_error".
	 */
	RX_Not_Editable_Error("medication_not_editable_error"),
	RX_No_Interaction_Message("medication_no_interaction_message"),
	RX_VOID_Error("medication_void_error"),
	RX_DC_Error("medication_dc_error"),
	RX_Validate_Confirmation("medication_validate_confirmation_message"),
	RX_Add_Duplicate_Confirmation("medication_add_duplicate_confirmation_message"),
	RX_NoMed_Pharmacy_Message("medication_nomed_pharmacy_message"),
	RX_Pharmacy_NoMed_Message("medication_pharmacy_nomed_message"),
	RX_Conversion_List_Message("medication_conversion_list_message"),
	RX_Meds_Require_Validation_Start_Message("medications_require_validation_start_message"),
	RX_Meds_Require_Validation_End_Message("medications_require_validation_end_message"),
	RX_Meds_Auto_Void_Message("medications_auto_void_message"),
	RX_Meds_Auto_Void_End_Message("medications_auto_void_end_message"),
	RX_New_Changed_Message("medication_new_change_message"),
	RX_Changed_New_Message("medication_change_new_message"),
	RX_Unsaved_Changes_Message("medication_unsaved_changes_message"),
	RX_Financial_Responsibility_Validation_Message("medication_financial_responsibility_validation_message"),
	RX_Financial_Responsibility_Reason_Validation_Message("medication_financial_responsibility_reason_validation_message"),
	/**
	 * Resolves "medication_financial_reason", which is shorter than the constant name.
	 */
	RX_Financial_Responsibility_Reason_Text("medication_financial_reason"),
	RX_Dose_Validation_Message("medication_dose_validation_message"),
	RX_Dose_Enhanced_Empty_Validation_Message("medication_enhanced_dose_empty_validation_message"),
	RX_Dose_Enhanced_Validation_Message("medication_enhanced_dose_validation_message"),
	RX_Dose_Enhanced_UOM_Validation_Message("medication_enhanced_dose_UOM_validation_message"),
	RX_Amount_Validation_Message("medication_amount_validation_message"),
	RX_Frequency_Validation_Message("medication_frequency_validation_message"),
	RX_Route_Validation_Message("medication_route_validation_message"),
	RX_Reason_Validation_Message("medication_reason_validation_message"),
	RX_Start_Date_Validation_Message("medication_start_date_validation_message"),
	RX_End_Date_Validation_Message("medication_end_date_validation_message"),
	RX_Notes_Missing_Error("medication_interaction_notes_missing"),
	RX_Interaction_Note_Required_Message("medications_interaction_note_required_message"),
	/**
	 * The RX_FDB_ constants resolve keys such as "medications_FDB_DIs_not_available", whose case
	 * does not follow the constant.
	 */
	RX_FDB_DIDB_Not_Available_Message("medications_FDB_DIs_not_available"),
	RX_FDB_PEMDB_Not_Available_Message("medications_FDB_EMs_not_available"),
	RX_FDB_Not_Available_Message("medications_FDB_not_available"),
	RX_EndDate_Validation_Message("medication_enddate_validation_message"),
	RX_EndTime_Validation_Message("medication_endtime_validation_message"),
	/**
	 * From here the lower-case medication_ and mederr_ constants take no argument, so each key
	 * equals its name, unlike the RX_ constants above.
	 */
	medication_instructions_validation_message,
	medication_enhanced_unlisted_medication_strength_validatation_message,
	medication_enhanced_unlisted_dose_uom_message,
	medication_enhanced_unlisted_route_validatation_message,
	unlisted_meds_title,
	unlisted_meds_desc,
	mederr_multiple_error_title,
	mederr_multiple_error,
	medications_FDB_update_med_interaction_check,
	medication_already_entered_outside_visit,
	medication_invalid_med_name,
	/**
	 * The MEDICATIONS_ and MEDICATION_ constants with arguments resolve lower-case keys.
	 */
	MEDICATIONS_VALIDATE_ERROR("medications_validate_error"),
	MEDICATIONS_ADDRESS_ISSUES("medications_address_issues"),
	MEDICATIONS_SELECTED_NOT_VALIDATED("medications_selected_not_validated"),
	MEDICATION_UNDO_VOID("medications_undo_void"),
	MEDICATION_UNDO_DISCONTINUE("medications_undo_discontinue"),
	MEDICATION_AGENCY_ADMINISTERED("medication_agency_administered"),
	medication_route_asterisk,
	medication_special_instructions,
	medication_special_instructions_asterisk,
	medication_convert_and_validate,
	medication_convert_validation,
	medication_convert_validation_visit,
	medication_convert_validation_idg,
	medication_validation,
	medication_confirm_void,
	medication_confirm_change_med,
	medication_new,
	medication_changed,
	medication_risk,
	medication_prn,
	medication_mar,
	/**
	 * Resolves "medications_search_fdb_title".
	 */
	MEDICATIONS_SEARCH_FDB_TITLE("medications_search_fdb_title"),
	MEDICATIONS_SEARCH_ENHANCED_FDB_TITLE("medications_search_enhanced_fdb_title"),
	medications_search_convert_alert,
	medications_search_convert_routed,
	medications_search_convert_unlisted,
	medications_search_full,
	medications_conversion_alert,
	/**
	 * Resolves "medication_custom_uom_per_instructions", with a singular "medication" unlike the
	 * constant.
	 */
	MEDICATIONS_CUSTOM_UOM_PER_INSTRUCTIONS("medication_custom_uom_per_instructions"),
	/**
	 * These two upper-case constants have no argument and resolve their names as written.
	 */
	MEDICATIONS_PHARMACY_COMPOUNDED_MEDICATION,
	MEDICATIONS_EDIT_WARNING,
	
	// Medications Report
	medications_report_unapproved,
	/**
	 * The medications_report_ constants are lower-case names used directly as keys.
	 */
	medications_report_start,
	medications_report_through,
	medications_report_dose,
	medications_report_amount,
	medications_report_frequency,
	medications_report_route,
	medications_report_alternate_route,
	medications_report_classification,
	medications_report_reason,
	medications_report_instructions,
	medications_report_financial_responsibility,
	medications_report_financial_responsibility_reason,
	medications_report_discontinue,
	medications_report_void,
	/**
	 * fdb_disclaimer and fdb_copyright resolve their own lower-case names.
	 */
	fdb_disclaimer,
	fdb_copyright,

	// Medication Understanding Screen
	MED_UNDERSTANDING_MONOGRAPH("med_understanding_monograph"),
	/**
	 * The MED_UNDERSTANDING_ constants with arguments pass their lower-cased names.
	 */
	MED_UNDERSTANDING_VIEW_HISTORY("med_understanding_view_history"),
	MED_UNDERSTANDING_MENU_OPTION("med_understanding_menu_option"),
	MED_UNDERSTANDING_TITLE("med_understanding_title"),
	MED_UNDERSTANDING_MONOGRAPH_LOADING("med_understanding_monograph_loading"),
	MED_UNDERSTANDING_LOADING("med_understanding_loading"),
	MED_UNDERSTANDING_NOT_AVAILABLE("med_understanding_not_available"),
	MED_UNDERSTANDING_UNAPPROVED("med_understanding_unapproved"),
	MED_UNDERSTANDING_UNAPPROVED_WARNING("med_understanding_unapproved_warning"),
	/**
	 * These three lower-case constants need no argument.
	 */
	med_understanding_purpose,
	med_understanding_directions,
	med_understanding_sideeffects,

	// Mileage
	Mileage_ODO_Start_Negative_Message("mileage_odometer_start_negative_message"),
	/**
	 * The Mileage_ constants resolve "mileage_..." keys that do not always follow the name.
	 * Mileage_Time_Adjust_Message, for example, resolves "mileage_drivetime_adjust_message".
	 */
	Mileage_ODO_End_Missing_Message("mileage_odometer_end_missing_message"),
	Mileage_ODO_End_Negative_Message("mileage_odometer_end_negative_message"),
	Mileage_ODO_Total_Negative_Message("mileage_odometer_total_negative_message"),
	Mileage_Time_Adjust_Message("mileage_drivetime_adjust_message"),
	Mileage_Time_Overlap_Message("mileage_drivetime_overlap_message"),
	Mileage_Tripfee_Missing_Message("mileage_tripfee_missing_message"),
	Mileage_Time_Total_Negative_Message("mileage_time_total_negative_message"),
	/**
	 * Lower-case name used as the key.
	 */
	mileage_message_missing_paymethod,
	
	// Allergies
	unlisted_allergy_title,
	/**
	 * The allergy constants are lower-case and resolve their own names.
	 */
	unlisted_allergy_desc,
	allergies_invalid_name,

	// Nvt Dialog
	Nvt_Conflict_Format,

	// Hospice POC
	HPOC_No_NDP_Message("hospice_poc_no_ndp_message"),
	/**
	 * The HPOC_ constants resolve "hospice_poc_..." keys.
	 */
	HPOC_No_NDP_Selection_Message("hospice_poc_no_ndp_selection_message"),
	HPOC_No_Intervention_Selection_Message("hospice_poc_no_intervention_selection_message"),
	HPOC_No_Goal_Selection_Message("hospice_poc_no_goal_selection_message"),
	HPOC_No_Intervention_Message("hospice_poc_no_intervention_message"),
	HPOC_No_Goal_Message("hospice_poc_no_goal_message"),
	HPOC_Remove_Intervention_Confirmation("hospice_poc_remove_intervention_confirmation_message"),
	HPOC_Remove_Goal_Confirmation("hospice_poc_remove_goal_confirmation_message"),
	HPOC_Remove_NDP_Confirmation("hospice_poc_remove_ndp_confirmation_message"),
	HPOC_Last_NDP_Remove_Error("hospice_poc_last_ndp_remove_error"),
	HPOC_Remove_NDP_And_Children_Confirmation("hospice_poc_remove_ndp_and_children_confirmation_message"),
	HPOC_No_NDP_Selection_Found_Message("hospice_poc_no_ndp_selection_found_message"),
	HPOC_No_Intervention_Selection_Found_Message("hospice_poc_no_intervention_selection_found_message"),
	HPOC_No_Goal_Selection_Found_Message("hospice_poc_no_goal_selection_found_message"),

	//Patient list
	PatientList_recoverywarning("patientlist_recoverywarning"),
	/**
	 * The PLA_MISS_ constants resolve "patientlist_miss_visit_..." keys; this one resolves
	 * "patientlist_miss_visit_confirmation_title".
	 */
	PLA_MISS_CONFIRM("patientlist_miss_visit_confirmation_title"),
	PLA_MISS_MSG_BEFORE("patientlist_miss_visit_message_before"),
	PLA_MISS_MSG_AFTER("patientlist_miss_visit_message_after"),
	patientlist_server_sync_issue,
	patientlist_therapy_visit_summary,

	//Supplies
    Supplies("supplies"),
    /**
     * Resolves "vendors". The no-argument form would instead look up "Vendors".
     */
    Vendors("vendors"),
    Supply_Filters("requisition_label_supplyfilter"),
    Supply_Filters_selectsupplies("supplyfilter_selectsupplies"),
	Supply_Filters_selectvendors("supplyfilter_selectvendors"),
	Supply_Filters_savechanges("supplyfilter_savechanges"),
    /**
     * Resolves "supplyreqaddedit_msg_enterdelmethod", an abbreviated key.
     */
    SupplyRequisition_EnterDeliveryMethod("supplyreqaddedit_msg_enterdelmethod"),
    SupplyRequisition_EnterQuantity("supplyreqaddedit_msg_enterqty"),
	SupplyRequisition_QuantityGreaterThanZero("supplyreqaddedit_msg_qtygreaterthanzero"),
	SupplyRequisitionListAdd_addpackage("supplyreqlistadd_msg_addpackage"),
	SupplyRequisitionListAdd_errorsaving("supplyreqlistadd_msg_errorsaving"),
	SupplyRequisition_SuppliesMustBeOrdered("supplyreqlistadd_msg_noorderedsupplytypes"),
	SupplyCarStock_selectpackage("carstocksupply_selectpackage"),
    MostFrequentlyUsedSupplies("most_frequently_used_supplies"),
	/**
	 * Resolves "discard_dialog_text".
	 */
	DiscardDialogText("discard_dialog_text"),
	SUPPLY_NO_SUPPLIES_TOGGLED_ON_WITH_SUPPLIES_PRESENT("supply_no_supplies_toggled_on_with_supplies_present"),
	SUPPLY_NO_SUPPLIES_TOGGLED_OFF_WITH_NO_SUPPLIES_PRESENT("supply_no_supplies_toggled_off_with_no_supplies_present"),
	SUPPLY_ADD_NEW_SUPPLIES_WHEN_NO_SUPPLIES_TOGGLED_ON("supply_add_new_supplies_when_no_supplies_toggled_on"),
	SupplyRequisitionDeleteDialogText("supply_requisition_delete_dialog_text"),

	//vaccination
	vaccination_vaccine_missing,
	/**
	 * The vaccination_ constants are lower-case names used as keys.
	 */
	vaccination_administered_missing,
	vaccination_date_administered_missing,

	// Open Visit item keys
	CLIENT,
	/**
	 * PLEASE_WAIT and PLEASE_WAIT_TITLE resolve separate upper-case keys.
	 */
	PLEASE_WAIT,
	PLEASE_WAIT_TITLE,
	REFERENCE_MENUITEM,
	PHYSICIANS_REFERENCE_BUTTON,
	MED_RECORDS_COMMAND,
	VISITITEM_REQUIRED_INDICATOR,

	/**
	 * Has no argument, so it resolves "ConfirmDelete".
	 */
	ConfirmDelete,

	// Generic Empty List Messages
	GenericEmptyListMsg,
	/**
	 * Each empty-list constant resolves its own name, for example "GoalsEmptyListMsg".
	 */
	GoalsEmptyListMsg,
	InterventionsEmptyListMsg,
	InterventionsBeforeGoals,

	GPS_Instructions,
	/**
	 * The GPS constants with arguments insert underscores into their keys, for example
	 * "GPS_Correction_Prompt"; GPS_Instructions above needs no argument.
	 */
	GPSCorrectionPrompt("GPS_Correction_Prompt"),
	GPSNotAtServiceLocation("GPS_NotAtServiceLocation"),
	GPSAtServiceLocation("GPS_AtServiceLocation"),

	/**
	 * These three ACTION_ constants resolve upper-case keys.
	 */
	ACTION_WIRELESS_SETTINGS,
	ACTION_ENABLE_WIFI,
	ACTION_DISABLE_AIRPLANE_MODE,

	/**
	 * Both HEALTH_HISTORY_ constants resolve upper-case keys.
	 */
	HEALTH_HISTORY_ERROR_TITLE,
	HEALTH_HISTORY_ERROR_MESSAGE,

	// Signout
	SIGNOUT_CHOOSE_SIGNER,
	/**
	 * The SIGNOUT_ constants and CAREGIVER_VOICE resolve their upper-case names.
	 */
	SIGNOUT_CAREGIVER,
	SIGNOUT_CAREGIVER_SIGNATURE,
	SIGNOUT_PATIENT_OR_CAREGIVER_VOICE,
	CAREGIVER_VOICE,
	SIGNOUTCHECKLIST_VIEW_CORRECT_INHOME_TIME,
	SIGNOUTCHECKLIST_VIEW_CORRECT_INHOME_TIME_CLIENT_SIGNATURE_COMPLETED,
	SIGNOUT_CONFIRM_DENY_VISIT_TIME_UNAVAILABLE,
	/**
	 * Resolves "signatureagent_msg_billablechange_confirm".
	 */
	SIGNATURE_AGENT_BILLABLECHANGE_CONFIRM("signatureagent_msg_billablechange_confirm"),
	/**
	 * A lower-case name used directly as the key.
	 */
	signature_client_please_return_device,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_RECORDING_IN_PROGRESS,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_RECORDING_ERROR,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_OVERWRITE_WARNING,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_PLAY_ERROR,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_LOAD_ERROR,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_SAVE_ERROR,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_DATA_CLEANUP_ERROR,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_PLEASE_RECORD_BEFORE_SAVING,
	PATIENT_CAREGIVER_VOICE_SIGNATURE_DISCARD_WARNING,

	/**
	 * Resolves "NOTIFICATION_IDLE".
	 */
	NOTIFICATION_IDLE,

	/**
	 * The SCREENDENSITY_ constants pass mixed-case keys such as "ScreenDensity_Changed_Verify".
	 */
	SCREENDENSITY_CHANGED_VERIFY("ScreenDensity_Changed_Verify"),
	SCREENDENSITY_RESTART_VERIFY("ScreenDensity_Restart_Verify"),
	SCREENDENSITY_WARNING_NO_RESTART("ScreenDensity_Warning_No_Restart"),
	SCREENDENSITY_INFO_CHANGE_FONT("ScreenDensity_Info_Change_Font"),

	// Managing the Patient Level Care Plan
	patient_careplan_hint_problem,
	/**
	 * The patient_careplan_ constants mix lower-case and upper-case names, and each resolves its
	 * name exactly. Lower-case and upper-case constants therefore need separate entries.
	 */
	patient_careplan_hint_goal,
	patient_careplan_hint_intervention,
	patient_careplan_hint_intervention_outcome,
	patient_careplan_hint_no_create_problem,
	patient_careplan_hint_no_create_goal,
	patient_careplan_hint_no_create_intervention,
	patient_careplan_hint_no_create_intervention_outcome,
	patient_careplan_confirmation_removing_problem,
	patient_careplan_confirmation_removing_goal_title,
	patient_careplan_confirmation_removing_goal_text,
	patient_careplan_confirmation_removing_intervention_title,
	patient_careplan_confirmation_removing_intervention_text,
	patient_careplan_empty_label,
	patient_careplan_empty_text,
	patient_careplan_no_goals,

	patient_careplan_validation_min_text_length,
	patient_careplan_validation_text_duplicate,
	patient_careplan_validation_duplicates,
	patient_careplan_validation_has_children,
	patient_careplan_validation_duplicates_item,
	/**
	 * These upper-case PATIENT_CAREPLAN_ constants have no argument, so their keys are upper case.
	 */
	PATIENT_CAREPLAN_VALIDATION_REPLACE_ASTERISK_CONDENSED,
	PATIENT_CAREPLAN_VALIDATION_REPLACE_ASTERISK_FULL,
	PATIENT_CAREPLAN_VALIDATION_SIGNOUT_INCOMPLETE_TITLE,
	PATIENT_CAREPLAN_VALIDATION_SIGNOUT_INCOMPLETE_PRIMARY_MESSAGE,
	PATIENT_CAREPLAN_VALIDATION_SIGNOUT_INCOMPLETE_SINGLE_INTERVENTION,
	PATIENT_CAREPLAN_VALIDATION_SIGNOUT_INCOMPLETE_ALL_INTERVENTIONS,

	patient_careplan_addcustom_problem,
	patient_careplan_addcustom_goal,
	patient_careplan_addcustom_intervention,
	patient_careplan_addcustom_intervention_outcome,

	patient_careplan_select_one_item,
	patient_careplan_select_all,
	patient_careplan_unselect_all,
	patient_careplan_intervention,
	PATIENT_CAREPLAN_INTERVENTION_OUTCOME,
	patient_careplan_no_interventions,
	PATIENT_CAREPLAN_NO_ACTIVE_GOAL_INTERVENTION,
	PATIENT_CAREPLAN_NO_ACTIVE_INTERVENTION,

	PATIENT_CAREPLAN_MUST_ADDRESS_ALL_INTERVENTIONS,
	PATIENT_CAREPLAN_MUST_ADDRESS_ONE_INTERVENTION,
	patient_careplan_intervention_provided,
	patient_careplan_field_required,
	patient_careplan_outcome_is_missing,
	patient_careplan_resolve_goal_dialog_title,
	patient_careplan_resolve_goal_dialog_positive_button_text,
	patient_careplan_resolve_intervention_dialog_title,
	PATIENT_CAREPLAN_INTERVENTION_RESOLVE,
	PATIENT_CAREPLAN_INTERVENTION_DONE,
	patient_careplan_intervention_wound_related_subtext,
	patient_careplan_resolve_dialog_edit_text_title,
	patient_careplan_out_of_visit_edit_intervention_title,

	PATIENT_CAREPLAN_VIEW_CARE_PLAN,
	PATIENT_CAREPLAN_REPORT_TITLE,
	PATIENT_CAREPLAN_IN_PROGRESS_TITLE,
	PATIENT_CAREPLAN_IN_PROGRESS_MESSAGE,
    PATIENT_CAREPLAN_IN_PROGRESS_MESSAGE_VISIT_ACTION,
	PATIENT_CAREPLAN_IN_PROGRESS_MESSAGE_OUTSIDE_A_VISIT,
	PATIENT_CAREPLAN_OUT_OF_VISIT_EDIT_DISCIPLINE_SELECTION,
	PATIENT_CAREPLAN_OUT_OF_VISIT_EDIT_DISCIPLINE_SELECTION_NO_ACTIVE_PROBLEM_SET_TITLE,
	PATIENT_CAREPLAN_OUT_OF_VISIT_EDIT_DISCIPLINE_SELECTION_NO_ACTIVE_PROBLEM_SET_TEXT,
	PATIENT_CAREPLAN_OVERFLOW_DELETE_PROBLEM,
	PATIENT_CAREPLAN_ERRORS_MUST_BE_RESOLVED,
	patient_careplan_no_problems_no_create,
	patient_careplan_no_goals_no_create,
	patient_careplan_no_interventions_no_create,
	patient_careplan_no_intervention_outcomes_no_create,

	// PatientEncounters
	patientencounters_get_date,
	/**
	 * The patientencounters_ names are lower-case and used as keys.
	 */
	patientencounters_get_start_time,
	patientencounters_get_duration,
	patientencounters_min_duration,
	patientencounters_alt_min_duration,
	patientencounters_max_duration,
	patientencounters_overlap,
	patientencounters_get_billable,
	patientencounters_billable,
	patientencounters_details,
	patientencounters_get_details,
	patientencounters_qireporting,
	patientencounters_vitalsigns,
	patientencounters_qiandvitals,
	patientencounters_delete,
	patientencounters_lostdatacancel,
	patientencounters_lostdatadelete,
	patientencounters_pastepisode,
	patientencounters_futureepisode,


	//ReqForNewData
	Prompt_Force_DBRefresh,
	/**
	 * Resolves "Prompt_Request_DBRefresh".
	 */
	Prompt_Request_DBRefresh,

	// pdf viewer SOABP
	soap_note_question_interventions_unavailable,
	/**
	 * The soap_note_ constants use their lower-case names as keys.
	 */
	soap_note_question_unavailable,
	soap_note_answer_unavailable,

	/**
	 * The oasis_edit_ constants use their lower-case names as keys.
	 */
	oasis_edit_optional_comments,
	oasis_edit_description,
	oasis_edit_not_answered,
	oasis_edit_declined_description_invalid,
	oasis_edit_declined_reason_invalid,
	oasis_edit_declined_invalid,
	oasis_edit_sync_prompt,
	oasis_edit_incomplete,

	/**
	 * Both OUTCOME_MEASURES_ constants resolve upper-case keys.
	 */
	OUTCOME_MEASURES_IMPROVED,
	OUTCOME_MEASURES_NOT_IMPROVED,

	// Map messages
	map_unable_to_show,
	/**
	 * The map_ constants resolve their lower-case names.
	 */
	map_unable_to_find_address_patient,
	map_unable_to_find_address_physician,
	map_launch,

	// Time Tracker (Mileage)
	time_tracker_mileage_summary_desc,
	/**
	 * Resolves "time_tracker_mileage_details_desc".
	 */
	time_tracker_mileage_details_desc,

	// Notes
	NOTES_UNCHANGED_COPY("notes_unchanged_copy"),
	/**
	 * Resolves "notes_asterisk".
	 */
	NOTES_ASTERISK("notes_asterisk"),

	//VisitUtilization
	VisitUtilization_InvalidNumberSNVisits,
	/**
	 * The VisitUtilization_ names are used as keys with their mixed case intact.
	 */
	VisitUtilization_InvalidNumberTherapyVisits,
	VisitUtilization_InvalidNumberHHAVisits,
	VisitUtilization_UnableToCalculateLupaThreshold,
	
	//VisitUtilizationGuidance
	VISITUTILIZATIONGUIDANCE_VISITSEXCEEDLIMIT,
	/**
	 * The VISITUTILIZATIONGUIDANCE_ constants resolve their upper-case names.
	 */
	VISITUTILIZATIONGUIDANCE_VISITSEXCEEDRANGE,
	VISITUTILIZATIONGUIDANCE_TITLE,
	VISITUTILIZATIONGUIDANCE_PLOTTEDQUESTION,
	VISITUTILIZATIONGUIDANCE_JUSTIFY_MESSAGE,
	
	//VisitRecommendationDeviation
	VISITRECOMMENDATIONDEVIATION_JUSTIFY_MESSAGE,
	/**
	 * Resolves "VISITRECOMMENDATIONDEVIATION_WARNING_MESSAGE".
	 */
	VISITRECOMMENDATIONDEVIATION_WARNING_MESSAGE,
	
	// QIEvents
	QIEvents_Title,
	/**
	 * Every QIEvents_ constant resolves its own mixed-case name, for example
	 * "QIEvents_Infection_Labs_Result".
	 */
	QIEvents_Not_Available,
	QIEvents_No,
	QIEvents_Yes,
	QIEvents_Date,
	QIEvents_Type,
	QIEvents_NoneFound,
	QIEvents_Occurrences,
	QIEvents_Occurrences_Date,
	QIEvents_Occurrences_Nature,
	QIEvents_Occurrences_Severity,
	QIEvents_Occurrences_Description,
	QIEvents_Occurrences_Employee_Present,
	QIEvents_Occurrences_Employee_Name,
	QIEvents_Occurrences_Physician_Notified,
	QIEvents_Occurrences_Notification_date,
	QIEvents_Occurrences_Physician_Response,
	QIEvents_Complaints,
	QIEvents_Complaints_Date,
	QIEvents_Complaints_Identifying_Person,
	QIEvents_Complaints_Complainant,
	QIEvents_Complaints_Complainant_Name,
	QIEvents_Complaints_Description,
	QIEvents_Complaints_Interventions,
	QIEvents_Complaints_Intervention_Comments,
	QIEvents_Complaints_Prevention,
	QIEvents_Complaints_Prevention_Comments,
	QIEvents_Infection,
	QIEvents_Infection_Date,
	QIEvents_Infection_Site,
	QIEvents_Infection_Signs,
	QIEvents_Infection_Seen_By_Physician,
	QIEvents_Infection_Physician_Date,
	QIEvents_Infection_Hospital,
	QIEvents_Infection_Hospital_Date,
	QIEvents_Infection_Antibiotic,
	QIEvents_Infection_Ordered_Date,
	QIEvents_Infection_Labs,
	QIEvents_Infection_Labs_Type,
	QIEvents_Infection_Labs_Order_Date,
	QIEvents_Infection_Labs_Test,
	QIEvents_Infection_Labs_Result,
	QIEvents_Med_Errors,
	QIEvents_Med_Errors_Date_Occurred,
	QIEvents_Med_Errors_Discovered_By,
	QIEvents_Med_Errors_Discovered_Date,
	QIEvents_Med_Errors_Meds,
	QIEvents_Med_Errors_Type,
	QIEvents_Med_Errors_Description,
	QIEvents_Med_Errors_Supervisor_Notified,
	QIEvents_Med_Errors_Physician_Notified,
	QIEvents_Med_Errors_Family_Notified,
	QIEvents_Med_Errors_FDA_Notified,
	QIEvents_Med_Errors_Outcome,

	// Vital Sign History Report
	VitalSignAlertsHistory_Title,
	/**
	 * The VitalSignAlertsHistory_ constants resolve their own names.
	 */
	VitalSignAlertsHistory_VisitDate,
	VitalSignAlertsHistory_VitalSign,
	VitalSignAlertsHistory_ActualResult,
	VitalSignAlertsHistory_LowerLimit,
	VitalSignAlertsHistory_UpperLimit,
	VitalSignAlertsHistory_PhysicianContacted,
	VitalSignAlertsHistory_Comments,
	VitalSignAlertsHistory_NoneFound,
	vsp_location,
	/**
	 * Resolves the upper-case key "MENU_VITALSIGN_HISTORY_REPORT", while vsp_location above
	 * resolves a lower-case key.
	 */
	MENU_VITALSIGN_HISTORY_REPORT,

	// Vital Sign Dialog Message Keys
	VitalSignDSMCritical,
	/**
	 * The VitalSignDSM constants resolve their mixed-case names.
	 */
	VitalSignDSMNonCritical,
	VitalSignDSMWarning,
	VitalSignDSMGoBack,
	VitalSignDSMPediatric,
	VitalSignDSMNonCriticalNote,
	VitalSignDSMNonCriticalNoteReason,

	// Patient Goals
	patient_goal_edit_goal_isrequired,
	/**
	 * The patient_goal_ constants use their lower-case names as keys.
	 */
	patient_goal_edit_comments_isrequired,
	patient_goal_no_goals,
	patient_goal_previous_goal_comment_prompt_title,
	patient_goal_previous_goal_comment_prompt_message,

	//NonVisitTime
	nvt_overlapError,
	/**
	 * The nvt_ constants use their lower-case names as keys.
	 */
	nvt_overlapMessage,
	nvt_workcrosseddays,
	nvt_time_exceeds_max,
	
	//VisitClock
	visitclock_editor_latevisit_drivetime,
	/**
	 * The visitclock_editor_latevisit_ keys are lower-case, unlike the upper-case
	 * VISITCLOCK_EDITOR_INVALID_TIME_ keys.
	 */
	visitclock_editor_latevisit_inhometime,
	visitclock_editor_latevisit_documentationtime,
	visitclock_editor_latevisit_totaltime,
	visitclock_editor_latevisit_title_editvisittimes,
	// OrderFrequency
	Order_Frequency_Zero_Week,
	/**
	 * The Order_Frequency_ constants resolve their own mixed-case names.
	 */
	Order_Frequency_Zero_Month,
	Order_Frequency_Display_String_Weekly,
	Order_Frequency_Display_String_Monthly,
	
	// Agency Med Administration
	AgencyMedAdmin_Title,
	/**
	 * The AgencyMedAdmin_ constants resolve their own names, for example "AgencyMedAdmin_Saving".
	 */
	AgencyMedAdmin_Saving,
	AgencyMedAdmin_ColHeaderText_Administered,	
	AgencyMedAdmin_ColHeaderText_CountOnly,
	AgencyMedAdmin_No_Meds,
	AgencyMedAdmin_WarningMessageTitle,
	AgencyMedAdmin_CountOnly_Warning,
	AgencyMedAdmin_AdminMeds_Warning,
	AgencyMedAdmin_CancelQuestionTitle,
	AgencyMedAdmin_DeleteChanges,
	AgencyMedAdmin_AdministeredAmount,
	AgencyMedAdmin_AdministeredDose,
	AgencyMedAdmin_PleaseAddressItems,
	AgencyMedAdmin_No_AdministeredDate,
	AgencyMedAdmin_No_CountOnlyQuantity,
	AgencyMedAdmin_No_AdminAmount,
	AgencyMedAdmin_No_CountOnlyQuantity_When_AdminMeds,
	AgencyMedAdmin_No_PreAdminQty_When_CountingMeds,
	AgencyMedAdmin_No_AdminAmount_When_CountingMeds,
	AgencyMedAdmin_No_PostAdminQty_When_CountingMeds,
	
	// ICC
	icc_dnpwt_claim_codes,
	
	// Pharmacy Action
	PharmacyActionAnswerContactLabel,
	/**
	 * Resolves "PharmacyActionAnswerNoAnswers".
	 */
	PharmacyActionAnswerNoAnswers,

	// Generic Message
	Delete_Confirmation,

	// Intent Action
	INTENT_ACTION_TIMEOUT,
	/**
	 * Resolves "INTENT_ACTION_TIMEOUT_LOGIN".
	 */
	INTENT_ACTION_TIMEOUT_LOGIN,

	/**
	 * Resolves "Not_Completed".
	 */
	Not_Completed,

	/**
	 * The falls-related constants resolve their own names as written.
	 */
	Occurrence_Falls_Summary_HTML_Header,
	Occurrence_Falls_Summary_HTML_Column1_Header,
	Occurrence_Falls_Summary_HTML_Column2_Header,
	Occurrence_Falls_Details,
	FallsDetail_NoneFound,
	Falls_Details_Link,

	Resched_5_Day_Warning,
	Visit_Reschedule_Invalid_Same_Day,

	AlphaValidation,
	EvaluationReschedLimitCoordNoteHeader,
	SearchAnswerPhysicianValidation,
	PhysPickerFormTypeMatchDisplayMessage,
	PhysPickerFormTypeAnswerNotEnteredDisplayMessage,
	Lupa_Missed_Visit_Warning,
	Lupa_Reschedule_Warning,

	/**
	 * These four lower-case constants resolve "down", "up", "left" and "right"; valueOf() also
	 * needs the lower-case spelling.
	 */
	down,
	up,
	left,
	right,

	/**
	 * The BEREAVEMENT_RISK_ASSESSMENT_ constants resolve upper-case keys, unlike the lower-case
	 * bereavement_ keys passed near the top.
	 */
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_TITLE,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_ASSESSED_BY,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_ASSESS_DISCIPLINE,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_ASSESSMENT_DATE,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_RISK_LEVEL,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_TOTAL_SCORE,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_RISK_ASSESSMENT_QUESTION,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_ANSWER,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_WEIGHT,
	BEREAVEMENT_RISK_ASSESSMENT_REPORT_LABEL_FOOTER,
	BEREAVEMENT_RISK_ASSESSMENT_VIEW_RISK_ASSESSMENT,

	/**
	 * The EOB_ constants resolve "eob_addendum_..." keys. The key is each argument exactly as
	 * written, not derived from the constant name.
	 */
	EOB_PATIENT("eob_addendum_patient"),
	EOB_COPY_REQUESTED_IN_PERSON("eob_addendum_copy_requested_in_person"),
	EOB_COPY_REQUESTED_EMAIL("eob_addendum_copy_requested_email"),
	EOB_COPY_REQUESTED_EXIT_CONFIRMATION_MSG("eob_addendum_exit_confirmation_message"),
	EOB_COPY_REQUESTED_EXIT_TITLE("eob_addendum_exit_title"),
	EOB_REQUESTED_BY_SPINNER_FIRST_ITEM("eob_addendum_requested_by_spinner_first_item"),
	EOB_EMAIL_HINT("eob_addendum_email_hint"),
	EOB_EMAIL_HINT_REQUIRED("eob_addendum_email_hint_required"),
	EOB_STATE_SPINNER_FIRST_ITEM("eob_addendum_state_spinner_first_item"),
	EOB_VALIDATION_MESSAGES_REQUESTED_BY_REQUIRED("eob_addendum_validation_messages_requested_by"),
	EOB_VALIDATION_MESSAGES_DELIVERY_METHOD_REQUIRED("eob_addendum_validation_messages_delivery_method"),
	EOB_VALIDATION_MESSAGES_PHONE_NUMBER_REQUIRED("eob_addendum_validation_messages_phone_number_required"),
	EOB_VALIDATION_MESSAGES_PHONE_NUMBER_INVALID("eob_addendum_validation_messages_phone_number_invalid"),
	EOB_VALIDATION_MESSAGES_EMAIL_REQUIRED("eob_addendum_validation_messages_email_requires"),
	EOB_VALIDATION_MESSAGES_EMAIL_INVALID("eob_addendum_validation_messages_email_invalid"),
	EOB_VALIDATION_MESSAGES_STREET_ADDRESS_REQUIRED("eob_addendum_validation_messages_street_address_required"),
	EOB_VALIDATION_MESSAGES_CITY_REQUIRED("eob_addendum_validation_messages_city_required"),
	EOB_VALIDATION_MESSAGES_STATE_REQUIRED("eob_addendum_validation_messages_state_required"),
	EOB_VALIDATION_MESSAGES_ZIP_CODE_REQUIRED("eob_addendum_validation_messages_zip_code_required"),
	EOB_VALIDATION_MESSAGES_ZIP_CODE_INVALID("eob_addendum_validation_messages_zip_code_invalid"),
	EOB_VALIDATION_MESSAGES_SELECTION_REQUITED("eob_addendum_validation_messages_selection_required"),

	// Error
	EVV_IOEXCEPTION("evv_ioexception"),
	/**
	 * Resolves "evv_file_upload_success".
	 */
	EVV_FILE_UPLOAD_SUCCESS("evv_file_upload_success"),
	
	//visit history report
	VISIT_HISTORY_DATE_COLUMN("visit_history_date_column"),
	/**
	 * The VISIT_HISTORY_ columns resolve "visit_history_..." keys.
	 */
	VISIT_HISTORY_DISCIPLINE_COLUMN("visit_history_discipline_column"),
	VISIT_HISTORY_SERVICE_CODE_COLUMN("visit_history_service_code_column"),	
	VISIT_HISTORY_VISIT_TYPE_COLUMN("visit_history_visit_type_column"),
	VISIT_HISTORY_AGENT_COLUMN("visit_history_agent_column"),	

	// Troubleshooting Mode
	TROUBLESHOOTING_MODE_DISABLED_FEATURE,
	
	// pheonix
	no_servicelinechosen,
	/**
	 * These lower-case constants resolve their own names.
	 */
	no_branchchosen,
	no_typechosen,
	no_details,
	above_maxallowed,
	no_quantity,
	invalid_start,
	invalid_end,
	duplicate_time_value,
	exceeded_hours,
	no_travel_info,
	no_trip_fees,
	not_applicable,
	frequency_verification_request,
	no_connection,
	no_connection_short,
	
	// webservices
	medalogix_recommendation_error,
	/**
	 * These lower-case constants resolve their own names.
	 */
	recommendation_wip,
	/**
	 * failed_request and FAILED_REQUEST are two constants resolving two keys, "failed_request" and
	 * "FAILED_REQUEST", which differ only in case.
	 */
	failed_request,
	medalogix_dialog_title,
	medalogix_error_message,
	medalogix_unable_to_connect,
	/**
	 * Resolves "FAILED_REQUEST"; see failed_request above for the lower-case key.
	 */
	FAILED_REQUEST,
	
	// No Internet Connection Message
	NO_INTERNET_CONNECTION_TITLE,
	/**
	 * Resolves "NO_INTERNET_CONNECTION_MESSAGE".
	 */
	NO_INTERNET_CONNECTION_MESSAGE,

	diff_physician_coordnote_header,
	/**
	 * Resolves "confirm_careplan_update_title", the same key as CONFIRM_CAREPLAN_UPDATE_TITLE, so
	 * both return identical text.
	 */
	confirm_careplan_update_title,
	bereavement_assmt_error,
	contacts_error_noforms,

	// Patient Caregiver Information
	CAREGIVER_DETAILS_REQUIRED_FIELD,
	/**
	 * The PCI_ constants resolve "pci_..." keys.
	 */
	PCI_PHONE_NUMBER_INVALID("pci_phone_number_invalid"),
	PCI_PHONE_NUMBER_REQUIRED("pci_phone_number_required"),
	PCI_EMAIL_INVALID("pci_email_invalid"),
	PCI_SELECTION_REQUIRED("pci_selection_required"),
	PCI_DISCARD_TITLE("pci_discard_title"),
	PCI_DISCARD_MESSAGE("pci_discard_message"),
	PCI_OPT_BACK_IN_MESSAGE("pci_opt_back_in_message"),
	PCI_OPT_IN_PHONE_NUMBER_REQUIRED("pci_opt_in_phone_number_required"),

	/**
	 * A lower-case name used directly as the key.
	 */
	personal_editor_religion_title_text,

	/**
	 * These three LABEL constants resolve upper-case keys.
	 */
	SERVER_LABEL,
	TEMPORARY_PASSWORD_LABEL,
	NEW_PASSWORD_LABEL,

	/**
	 * Resolves "SAVING_COORDINATION_NOTE".
	 */
	SAVING_COORDINATION_NOTE,

	OPT_OUT_BLURB("opt_out_blurb"),
	/**
	 * OPT_IN_HINT is the last constant, and the semicolon follows on the next line; a constant
	 * appended after it needs a comma added here.
	 */
	OPT_IN_HINT("opt_in_hint")
	;
	
	///////////////////////////////////////////////////////////////////////////
	// Each constant resolves to a string in the resources. When no key is
	// passed to the constructor, the constant's name() is used as the key,
	// so the name must match the resource key exactly. Constants whose
	// resource key differs from the name pass the key explicitly.
	//
	// Usage:
	//
	//  tv.label = ResourceString.SOME_KEY.toString();
	//
	////////////////////////////////////////////////////////////////////////////
	
	/** Create the ResourceString instance using a key different then the name. */
	private ResourceString(String key) { _key = key; }
	
	/** Create the ResourceString instance that is the same as string (name) */
	private ResourceString() { _key = null; }
	
	// Looked up on demand the first time toString() is called.
	private static IResourcesAPI _resourceAPI = null;
	/**
	 * Gets the accessor from the application's system object and stores it in the shared static
	 * field. toString() is its only caller, and any exception raised here goes to the catch block
	 * in toString().
	 */
	private static void setIResourceAPIReference()
	{
		// If getApplication() or getSystem() returns null, this line throws NullPointerException.
		// That is an Exception subclass, so the catch in toString() handles it too.
		_resourceAPI = BusinessApplication.getApplication().getSystem().Resources();
	}
	
	/** Override the instances toString() to get the string value of the enum. */
	@Override
	public String toString()
	{
		// Checked on every call. After the first successful fetch, each later call, for any
		// constant, skips straight to the resource query.
		if (_resourceAPI == null)
		{
		// Only fetching the accessor is guarded. Error subclasses are not Exceptions and pass
		// through uncaught.
		try
			{
				// If this throws, APP_NAME_LONG returns "APP_NAME_LONG" rather than its key
				// "AppNameLong", because the fallback uses name(). The field stays null, so a
				// later call repeats the fetch.
				setIResourceAPIReference();
			}
			catch (Exception e)
			{
				// The resources can't be reached; fall back to the
				// string token itself.
				return name(); 
			}
		}
		// The stored key wins when present: APP_NAME_LONG queries "AppNameLong", and
		// AppPermissions queries "AppPermissions". The text is fetched again on every call.
		// Exceptions from getResourceString are not caught here and reach the caller.
		return _resourceAPI.getResourceString((_key != null) ? _key : name());
	}
	
	/** Does nothing; the reference is resolved on demand in toString(). */
	public static void setIResourceAPIReference(IResourcesAPI resourceAPI)
	{
	}

	/**
	 * Null for constants built with the no-argument constructor, which makes toString() use
	 * name(). The field is final, so a constant's key is fixed once the enum class initializes.
	 */
	private final String _key;
}
