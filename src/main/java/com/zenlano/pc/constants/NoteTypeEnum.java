/*
 * Pairs each note category with two strings: the text written when a note is created and the
 * pattern matched when notes are read back from the database. No method here reads either field,
 * so callers take them directly from the constant.
 */
package com.zenlano.pc.constants;

/**
 * Enumerator of supported note types for firing note popup events
 * 
 */
public enum NoteTypeEnum
{
    // Description is used to create notes,
    // the DBSearchDescription is used to pull the right notes from the DB
    MISCELLANEOUS("", "MISCELLANEOUS"), 
    /**
     * Most search texts end in %, which in a SQL LIKE pattern matches any trailing text. For
     * example, "NARRATIVE%" would also match "NARRATIVE NOTE". A search text without % matches
     * only its exact wording.
     */
    SCHEDULE_EXCEPTION_SKILLED("Schedule Exception Skilled Note", "SCHEDULE EXCEPTION SKILLED%"), 
    SCHEDULE_EXCEPTION_NON_SKILLED("Schedule Exception Aide Note", "SCHEDULE EXCEPTION AIDE%"),
    VITAL_SIGN_PARAMETER_NOTIFICATION("", "VITAL SIGN PARAMETER NOTIFICATION%"), 
    CLINICAL_EXCEPTION("", "CLINICAL EXCEPTION%"), 
    ADVERSE_EVENT_NOTIFICATION("", "ADVERSE EVENT NOTIFICATION%"), 
    NON_ADMIT_DETAILS("Non-Admit Details", "NON-ADMIT DETAILS%"), 
    POINTCARE_VISIT_ALERT("", "POINTCARE VISIT ALERT%"),
    MEDICATION_INTERACTION("", "MEDICATION INTERACTION%"), 
    LATE_VISIT_DOCUMENTATION("Late Visit Documentation", "LATE VISIT DOCUMENTATION%"),
    /**
     * This search text has no %. Neither do the two visit-time texts, the family-link text or the
     * two bereavement texts. Under a LIKE match, each of them acts as an equality test.
     */
    SUPPLY_REQUISITION_PAR_LEVEL_EXCEPTION("", "SUPPLY REQUISITION PAR LEVEL EXCEPTION"),	
    VISIT_TIME_EXCEPTION("Visit Time Exception", "VISIT TIME EXCEPTION"),
    VISIT_TIME_CHANGE_REQUEST("Visit Time Change Request", "VISIT TIME CHANGE REQUEST"), 
    FAMILY_LINK_COMMUNICATION("", "FAMILY LINK COMMUNICATION"), 
    NARRATIVE("Narrative Note", "NARRATIVE%"), 
    MISSED_VISIT_NOTIFICATION("Missed Visit Notification", "MISSED VISIT NOTIFICATION%"),
    /**
     * The two hospice certification patterns differ only in their last word, MEDICAL versus
     * PRIMARY, so the prefix alone keeps them apart.
     */
    HOSPICE_VERBAL_CERT_MED_DIRECTOR("Hospice Verbal Certification Medical Director", "HOSPICE VERBAL CERTIFICATION MEDICAL%"), 
    HOSPICE_VERBAL_CERT_PRIMARY_PHYS("Hospice Verbal Certification Primary Physician", "HOSPICE VERBAL CERTIFICATION PRIMARY%"), 
    EVALUATION_SCHEDULED_AFTER_5_DAYS("Evaluation Scheduled After 5 Days", "EVALUATION SCHEDULED AFTER 5 DAYS%"),
    CARE_COORDINATION_PHYSICIAN_DIFFERS("CARE COORDINATION DOCUMENTED PHYSICIAN DIFFERS", "CARE COORDINATION DOCUMENTED PHYSICIAN DIFFERS%"),
    NO_BEREAVEMENT_NEEDS("NO BEREAVEMENT NEEDS", "NO BEREAVEMENT NEEDS"),
    OVERDUE_BEREAVEMENT_RISK_ASSESSMENT("OVERDUE BEREAVEMENT RISK ASSESSMENT", "OVERDUE BEREAVEMENT RISK ASSESSMENT");
    
    /**
     * Both fields are final and are set once by the constructor, so the text of a constant cannot
     * change at run time.
     */
    public final String Description;
    public final String DBSearchDescription;
    
    NoteTypeEnum(String p_Description, String p_DBSearchDescription)
    {
        Description = p_Description;
        DBSearchDescription = p_DBSearchDescription;
    }
    
}
