/*
 * Enumerates the screens, dialogs and report views the application can show, each as a bare
 * constant with no fields or methods of its own. The constants implement IViewType, so they can be
 * passed to any code that takes that interface. The enum adds no method bodies, so IViewType can
 * only require methods every enum already has, such as name() or ordinal(). The source comments
 * group the constants by area (authentication, patient list, integumentary, calendar, clinical and
 * so on). Those groupings, and the extra indentation under some constants, mean nothing to the
 * compiler.
 */
package com.zenlano.pc.constants;

import com.zenlano.interfaces.IViewType;

/**
 * Declaration order fixes each constant's ordinal() and the order of values(). Inserting a
 * constant anywhere but the end therefore shifts the ordinal of every constant after it, and
 * anything that stores or compares ordinals would then see different constants.
 */
public enum ViewTypes implements IViewType
{
    /**
     * ViewTypes fall into the following general areas:
     *     Small task oriented editors or input screens
     *     Dialogs
     *     reporting views grouped by type
     **/
    AboutApplication, AssessmentCategories, AssessmentDetails, Attachments, AttachmentDownloadDialog,
    CoordinationNotesReportView,  ContactsReport, Camera, PhysiciansReport, PressureUlcerStagingHistoryReport,
    DemographicsReport, ProceduresReport, HHIntGoalsReport,HospiceEncountersReport,VitalSignsHistoryReport,
    AideCarePlanReport,AllergiesReport,CalendarReport, CalendarReportGrid, CarePlan, ClientSummaryReport, 
    ClientWorkersReport,ClinicalInfoReport,ClearSingleVisit,
    ClaimCodes, ClaimCodeEditor, NPWTClaimCodeEditor, ClientSnapshot, DeathAtHomeInfo,DiagnosesReport, DischargeInfo, Entitlement, 
    FaceToFaceHospiceIDG, HealthHistoryReport,IDGNotesReport, IntGoalsReport, 
    InterventionsReference, InterventionsTemplates, LookBackQuestion, MedicationsReport, NewOrdersOtherList, OCSRiskReport, 
    OrderHistoryReport, OutcomeMeasuresReport, Pathways, QIEventsReport, SoapNotesReport, SuppliesReport, TherapyHistoryReport, 
    TherapyEditItem, TherapyEditItemSTGLTG, TherapyEditGoalOnly,TherapyEditStatusOnly, TherapyEditRemarkOnly,TherapyEditCarryoverOnly, 
    TherapyMenu, TherapyGoalsAndStatus, TherapyGoalsAndStatusSTGLTG,TherapyAssessPlan, VaccinationHistoryReport, Vaccinations, VaccinationsAdd,
    VisitHistoryReport, WoundHistoryReport, NdpHistoryReport, MedClassificationsReport, Dashboard,
    VisitInformationReport,VitalSignParametersReport,

    LicenseInformation,
    
    // Authentication view types
    LoginAddAccount,
    LoginChangePassword,
    ResetPassword,
    LoginSwitchAccount,
    Login,
    LoginSso,
    Registration,
    
    // Main patient encounters view
    PatientList,
    PatientVisitDetails,
    RenewView,
    SelectiveRefresh,
    OnlineRestore,
    
    /**
     * Constant names mix styles, from CamelCase to upper snake case such as
     * PATIENT_CAREGIVER_VOICE_SIGNATURE. valueOf matches names exactly, including case, so a
     * lookup by string must use the name exactly as spelled.
     */
    SignatureAgent, SignatureClient, PATIENT_CAREGIVER_VOICE_SIGNATURE, SignatureMedReview,
    
    SyncView,
    SyncTestView,
    TextHtmlView,
    HtmlTextView,
    HtmlImageView,
    VisitActions,

    QIReporting,
    VisitCommandCenter,
    ClientMenuClients,
    ClientMenu,
    UnExpectedEvent,

    PCTextEntry,PCTextCopy,
    PointCareVisitAlertReport,
    PatientProgramsReport,
    PatientGoalsReport,
    PhysicianProtocolsReport,
    FacilityProtocolsReport,
    ServiceCodesReport,
    
    Signout, SignoutCheckList, SIGNOUT_CONFIRM_DENY,
    NewOrders,

    PRNAllotmentList,PRNAllotmentAddEdit,
    VitalSignsParameters,IntegumentaryCommandCenter,IntegumentaryCommandCenterNew,
    SearchServiceCodes,
    HospicePOCList,
    HospiceItemSetAttestation,
    MedAdminResponse, BereavementContactCare,
    AideCarePlan, AideCarePlanEditor, AideCarePlanDetails,AideCarePlanFrequency,AideCarePlanTask,AideCarePlanTaskDetails, 
    SuppliesDelivered,
        /**
         * The deeper indentation of CarStockSupply through SupplyMultiAdd, and of the requisition
         * constants under OrderSupplies, is layout only. To Java they are ordinary sibling
         * constants of the same enum.
         */
        CarStockSupply,
        Supply, SuppliesNew,
        SupplyTypeSearch,
        UnlistedItem,
        SupplyMultiAdd,
    OrderSupplies,
        SupplyRequisitionAdd,
        SupplyRequisitionEdit,
        SupplyFreqUsed,
        SupplyRequisitionAddEditRow,
        SupplyReqListAddEdit,
        MedKits,
        
    FormRunnerOverview,
    FormRunner,
        FormRunnerPathways,
        FormRunnerPathwaysQuestionRow,
        FormRunnerPathwaysSaveRow,
        FormRunnerIGs,
        FormRunnerIGsCareCategory,
        FormRunnerIGsDetails,
        FormRunnerIGsExceptionCodes,
        FormRunnerIGsQuestion,
        FormRunnerAddInterventionDetails,
    
    LevelOfCare,
    TemplateOrders,
    PatientPrograms,
    POCDevelopment,
    POCNutritional,
    POCSafetyMeasures,
    POCDisciplinePlans,
    POCRehabPotential,
    POCBlock21,
        POCBlock21Intevention,
        POCBlock21Goal,
    PocLabelHeaderPresenter,
    LookUpTable,
    InpatientEncountersList,
    InpatientEncountersEditor,
    MaintenanceDatabase,
    Valet,
    FDBUpdate,
    Ping,TraceRoute,
    TeachingGuides,

    //time tracking,mileage tracking, demographics menu
    TimeTrackerReport, MileageTracker, TotalPatientCareTime, DemographicsMenu,
    NonVisitTime, NonVisitTimeEdit, NonVisitMileageInfo, NonVisitMileageFacility,
        NonVisitFacilitySearch,NonVisitPatientEncountersEditor,NonVisitPatientEncountersList,

    //patient list events
    PatientListActionVisitPending,
    PatientListActionVisitPendingFuture,
    PatientListActionVisitAccepted,
    PatientListActionVisitAcceptedFuture,
    PatientListActionVisitInProgress,
    PatientListActionVisitLate,
    PatientListActionVisitCompleted,
    VisitReschedule,
    EditVisitTime,

    //integumentary
    WoundsList,
    WoundDetails,
      WoundDetailsSelectAttributes, WoundDetailsLocation, WoundDetailsMeasurements, WoundDetailsAttributes,
    WoundAddNew,
    WoundSummary,WoundOrdersEdit,WoundOrdersView,WoundOrdersHistoricalList,WoundOrders21,
    WoundCareProvided, WoundActions,
    WoundImagesCamera2, WoundImageReview,
    WoundAssessmentDetailReport, WoundRecordReport, WoundGuy, WoundDocument,
        WoundGuyReportRowColumns,WoundGuyReportRowDetailPicture,WoundGuyReportRowWound,
    WoundWATReport,
    
    IDGMeetingList,
    IDGMeetingDetails,

    //calendar
    ClientCalendar,
    ClientCalendarDay,
    ClientCalendarMultiEdit,
    BaseCalendar,
    BaseCalendarDay,
    
    //clinical
    NotesEditor, NotesViewer, NotesList, NotesOtherEditor, NotesOtherViewer, NotesOtherList,
    DiagnosesList, DiagnosesEditor, DiagnosesViewer, DiagnosesSelect,
    ProceduresList, ProceduresEditor,
    VisitClockEditor,
    VisitClockEditorLateVisit,
    VisitClockList,
    VitalSigns, VitalSignsEditNew, VitalSignBloodPressure, VitalSignTemperature, VitalSignPulse,
    VitalSignRespiration, VitalSignHeight, VitalSignWeight, VitalSignGirth, VitalSignHeadCircumference, VitalSignLength,
    VitalSignOxygenSaturationLevel, VitalSignProthrombinLevel, VitalSignINRLevel, VitalSignPain, VitalSignBloodSugar,
    VitalSignAlerts, VitalSignDSMValidation, VitalSignPalliativePerformance,VitalSignBodyMassIndex, 
    VitalSignKarnofskyPerformance,VitalSignFunctionalAssessmentStaging,VitalSignHeartAssociationFunctionalClassification,
    VitalSignMidUpperArmCircumference,VitalSignAnkleCircumference,VitalSignThighCircumference,
    VitalSignCalfCircumference,VitalSignInstepCircumference,
    
    //client
    ContactsList,ContactsEditor,ContactCaregiverAvailability,
    AdvDirList, AdvDirEditor,
    RelatedFacilitiesList, FacilitiesEditor,FacilitiesSearch,FacilitiesList,
    EmerPrepList,EmerPrepEditor,
    AddressEditor,DirectionsEditor,
    PersonalEditor,PatientContactInfoEditor,
        PhysicianList,PhysicianEditor,
        EpisodeTimingEditor,
    MedReleaseCodeEditor,
    
    //oasis
    FaceToFaceHomeHealth, VisitUtilizationReport,
    
    // Complaints and infections...
    Allergies,
    ClientOccurrenceList,ClientOccurrence,
    ComplaintsList,Complaint,
    InfectionsList,InfectionControl,InfectionControlLabsItemEditor,
    
    //Medications
    Medications,MedicationsAddEdit,
    MedicationInteractions,
    MedErrors,MedErrorsDrug,
    PharmacyActionAnswers,PharmacyActionReferral,
    /**
     * Wounds sits in the medications group yet is a separate constant from WoundsList and the
     * other integumentary values.
     */
    Wounds,
    MedsUnderstanding,MedsUnderstandingEdit,MedsUnderstandingHistory,
    AddName,
    
    //EOB
    DischargeOrder,
    BEREAVEMENT_RISK_ASSESSMENT_LIST, BEREAVEMENT_RISK_ASSESSMENT_REPORT,EOB_ADDENDUM_COPY_REQUESTED,
    
    //Dialogs
    MedicationsSearch, MedsSearch, AllergySearch, MedicationsUnlisted, 
    SingleSelectChooser,
  
    //debug screens
    SQLRunner, TestScreen, MVPTestView, CopyDatabase,PhysicianSearch,PhysicianListEpisode,
    
    //Point of care 
    PatientListDemo,
    
    //report
    JavaScriptExampleReport,
    VisitFormatReport, CharacterSetReport, 
    GraphicsResourceReport, FormRunnerScriptTester, FormRunnerTestScreen, ServiceTestHarness,
    
    //Electronic forms
    ElectronicForms, ElectronicFormQuestion, ElectronicFormsSignature, ElectronicFormsSignatureInfo,
    
    //oasis
    OasisEdit,
    OasisAlertFormRowQuestion,
    OasisDeclineReasons,
    
    //therapy
    TherapyReassessmentSelection, TherapyReassessmentVisitSummaryReport,
    
    //CLIA
    CLIALabsList,CLIALabDetails,CLIALabHx,ScreenDensity,
    PatientGoalAddEdit,
    
    //Agency Med Review
    AgencyMedAdmin, MedicationSetup, AgencyMedAdminDetails,
    
    PatientCarePlan, PatientCarePlanAddEditProblem,PatientCarePlanEdit,PatientCarePlanEditGoalIntervention,PatientCarePlanMultiSelectPicker, 
    PATIENT_CARE_PLAN_REPORT,
    CAREGIVER_DETAILS_LIST,
    CAREGIVER_DETAILS_INFO,
    
    /**
     * SMART_PLOTTING ends the list, and the semicolon after it closes the constants. A new
     * constant added after it must move that semicolon, and adding it here rather than mid-list
     * keeps all existing ordinals unchanged.
     */
    SMART_PLOTTING;
}
