/*
 * Lists the items a visit can offer, each pairing the label shown to the user with the view it
 * opens. The pairing is fixed when the enum is defined and is read through the two public final
 * fields. Several items share a view. Order and RocOrder both open NewOrders. TherapyGoalsActive
 * and TherapyGoalsAll share both label and view. InterventionsAndGoals, Interventions and Goals
 * all open FormRunnerIGs. So the view alone cannot tell which item was chosen, and the constant
 * itself must be kept.
 */
package com.zenlano.pc.interfaces;

import com.zenlano.pc.constants.ViewTypes;

public enum VisitItem {
    
    Allergies("Allergies", ViewTypes.Allergies),
    Assessment("Physical Assessment", ViewTypes.AssessmentCategories),
    BereavementCarePlan("Bereavement Care Plan", ViewTypes.BereavementContactCare),
    CarePlan("Aide Care Plan", ViewTypes.AideCarePlan),
    CarePlanTasks("Aide Task List", ViewTypes.AideCarePlanTask),
    Complaint("Complaint", ViewTypes.ComplaintsList),
    ClaimCodes("Claim Codes", ViewTypes.ClaimCodes),
    DeathAtHomeInfo("Death at Home Info", ViewTypes.DeathAtHomeInfo),
    Demographics("Demographics", ViewTypes.DemographicsMenu),
    Diagnoses("Diagnoses", ViewTypes.DiagnosesList),
    DischargeOrder("Discharge Order", ViewTypes.DischargeOrder),
    Entitlement("Entitlement", ViewTypes.Entitlement),
    HospiceInpatientEncounters("Inpatient Encounters", ViewTypes.InpatientEncountersList),
    InfectionControl("Infection Control", ViewTypes.InfectionsList),
    InterventionsAndGoals("Interventions/Goals", ViewTypes.FormRunnerIGs),
    IntegumentaryCommandCenter("Integumentary Command Center", ViewTypes.IntegumentaryCommandCenterNew),
    MedClassifications("Med Classifications", ViewTypes.MedClassificationsReport),
    MedErrors("Med Errors", ViewTypes.MedErrors),
    Meds("Client Meds", ViewTypes.Medications),
    MedsUnderstanding("Meds Understanding", ViewTypes.MedsUnderstanding),
    Mileage("Mileage/Drive Time", ViewTypes.MileageTracker),
    NDP("Problem Statements", ViewTypes.NdpHistoryReport),
    Order("New Order", ViewTypes.NewOrders),
    /**
     * RocOrder reuses the NewOrders view of Order; only the label and the constant differ.
     */
    RocOrder("ROC Order", ViewTypes.NewOrders),
    Pathways("Pathways", ViewTypes.FormRunnerPathways),
    PatientCalendarEdit("Client Calendar", ViewTypes.ClientCalendar),
    PatientCenteredCarePlan("Care Plan", ViewTypes.PatientCarePlan),
    PatientOccurrence("Client Occurrence", ViewTypes.ClientOccurrenceList),
    PlanOfCareDev("POC Development", ViewTypes.POCDevelopment),
    PlanOfCareReview("View/Edit POC", ViewTypes.HospicePOCList),
    PRNAllotment("PRN Allotment", ViewTypes.PRNAllotmentList),
    Procedures("Procedures", ViewTypes.ProceduresList),
    SignatureForms("Electronic Forms", ViewTypes.ElectronicForms),
    Supplies("Plan of Care Supplies/DME", ViewTypes.Supply),
    SuppliesNew("Supplies/DME", ViewTypes.SuppliesNew),
    SuppliesUsed("Supplies Delivered", ViewTypes.SuppliesDelivered),
    SupplyOrders("Order Supplies", ViewTypes.OrderSupplies),
    TherapyAssessPlan("Therapy Assess/Plan", ViewTypes.TherapyAssessPlan),
    TherapyGoalsActive("Therapy Goals/Status", ViewTypes.TherapyMenu),
    /**
     * Same label and view as TherapyGoalsActive, so the two differ only by the constant used.
     */
    TherapyGoalsAll("Therapy Goals/Status", ViewTypes.TherapyMenu),
    /**
     * Verification has no view, so ViewType is null here and any code that opens ViewType must
     * handle that case.
     */
    Verification("Verification", null),
    Vaccinations("Vaccinations", ViewTypes.Vaccinations), 
    VitalSigns("Vital Signs & Measures", ViewTypes.VitalSigns),
    VitalSignsEditNew("Vital Signs & Measures Edit (New)", ViewTypes.VitalSignsEditNew),
    WoundHistory("Wound Assessment Tool History", ViewTypes.WoundHistoryReport),
    Wounds("Wound Assessment Tool", ViewTypes.WoundsList),
    CLIALabs("CLIA Labs", ViewTypes.CLIALabsList),
    PatientPrograms("Patient Programs", ViewTypes.PatientPrograms),
    PatientGoals("Patient Goals", ViewTypes.PatientGoalAddEdit),
    AgencyMedAdmin("Agency Administered Medication", ViewTypes.AgencyMedAdmin),
    MedKits("Medication Kits", ViewTypes.MedKits),
    MedSetup("Medication Setup", ViewTypes.MedicationSetup),
    /**
     * The goal and intervention forms run on their own (older visit layouts); their completion is
     * recorded under these names. The visit menu shows them through InterventionsAndGoals.
     */
    Interventions("Interventions", ViewTypes.FormRunnerIGs),
    Goals("Goals", ViewTypes.FormRunnerIGs);


    /**
     * Can be null (see Verification); compare constants, not this field, to tell items apart.
     */
    public final ViewTypes ViewType;
    public final String Description;
    
    /**
     * Runs once per constant when the class loads; both arguments are stored as given, with no
     * null check.
     */
    VisitItem(String description, ViewTypes viewType) {
        Description = description;
        ViewType = viewType;
    }
}
