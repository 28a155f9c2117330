package com.zenlano.pc.constants;

import com.zenlano.core.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Business objects and methods related to {@link VisitFormat}s.
 * 
 */
public enum VisitFormat
{
	/**
	 * Each constant pairs a code with display text. The code is the key: getVisitFormat and every
	 * format list below match on it. It must be unique across constants, and changing one means
	 * editing every list that holds it. Codes run from single letters through digits to
	 * multi-character values such as "10" and "T13", which is why they are strings rather than
	 * chars.
	 */
	SOC                         ("A", "SOC"),
    SUBSEQUENT                  ("B", "Subsequent"),
    STARTUP_RECERT              ("C", "Startup Recert"),
    ROC_OR_FOLLOWUP             ("D", "ROC or Follow-up"),
    RECERT_BILLABLE             ("E", "Recert (with billable visit)"),
    RECERT_NONBILLABLE          ("F", "Recert (without billable visit)"),
    DEATH_AT_HOME               ("G", "Death at Home"),
    TIF_WO_ORDER                ("H", "Transfer to Inpatient Facility (without order)"),
    TIF_WITH_ORDER              ("I", "Transfer to Inpatient Facility (with order)"),
    DISCHARGE_WO_VISIT          ("J", "Discharge without Visit"),
    DISCHARGE_WITH_VISIT        ("K", "Discharge with Visit"),
    ADD_ON_SN                   ("L", "Add-on (SN)"),
    ADD_ON_OTHER                ("M", "Add-on (Other)"),
    SUBSEQUENT_WO_UNEXPECTED_EVENTS ("N", "Subsequent (No Unexpected Events)"),
    AIDE                        ("O", "Aide"),
    SUBSEQUENT_WO_INT_GOALS     ("P", "Subsequent (No Interventions/Goals)"),
    ROC_RECERT                  ("Q", "ROC/Recert"),
    MEDICAL_TREATMENT           ("R", "Medical Treatment"),
    INITIAL_ASSESSMENT_NO485    ("S", "Initial Assessment (No 485)"),
    COMPLIMENTARY_EVAL          ("T", "Complimentary Evaluation"),
    WAIVER_ASSESSMENT_NO485     ("U", "Waiver Assessment (No 485)"),
    WAIVER_ROC                  ("V", "Waiver ROC"),
    HOSPICE_SOC                 ("W", "Hospice SOC"),
    HOSPICE_SUBSEQUENT          ("X", "Hospice Subsequent"),
    HOSPICE_DEATH_AT_HOME       ("Y", "Hospice Death at Home"),
    HOSPICE_DISCHARGE_WO_VISIT  ("Z", "Hospice Discharge (without Visit)"),
    /**
     * "0" follows "Z", and codes past "9" have two characters. Lookups match the whole string, so
     * "1" and "10", or "T1" and "T10", never match each other.
     */
    HOSPICE_DISCHARGE_WITH_VISIT("0", "Hospice Discharge (with Visit)"),
    HOSPICE_ADDON               ("1", "Hospice Add-on"),
    HOSPICE_AIDE                ("2", "Hospice Aide"),
    HOSPICE_MEDICAL_TREATMENT   ("3", "Hospice Medical Treatment"),
    HOSPICE_BEREAVEMENT         ("4", "Hospice Bereavement"),
    HOSPICE_CONTINUOUS_CARE_EVAL("5", "Hospice Continuous Care Evaluation"),
    HOSPICE_BEREAVEMENT_ASSESSMENT("6", "Hospice Bereavement Assessment"),
    HOSPICE_SUBSEQUENT_WO_INT_GOALS("7", "Hospice Subsequent (No Interventions/Goals)"),
    RECERT_ADDON                ("8", "Recert Add-on"),
    RECERT_THERAPY_ADDON        ("9", "Recert Therapy Add-on"),
    HOSPICE_SUBSEQUENT_PHONE    ("10", "Hospice Subsequent (Phone Visit)"),
    HOSPICE_INITIATION          ("11", "Hospice Initiation"),
    HOSPICE_SUBSEQUENT_AIDE_CARE_PLAN("12", "Hospice Subsequent (Aide Care Plan Required)"),
    HOSPICE_PHYSICIAN_VISIT     ("13", "Hospice Physician Visit"),
    HOSPICE_NURSE_PRACTITIONER_VISIT("14", "Hospice Nurse Practioner Visit"),
    HOSPICE_TRANSITION          ("15", "Hospice Transition"),
    HOMEHEALTH_INITIATION       ("16","Home Health Initiation Visit"),
    HOMEHEALTH_INITIATION_ADDON ("17","Home Health Initiation - Add-On"),
    HOMEHEALTH_INITIATION_AIDE  ("18","Home Health Initiation - Aide"),            
    THERAPY_SOC                 ("T1", "Therapy SOC"),
    THERAPY_ADDON               ("T2", "Therapy Add-on"),
    THERAPY_SUBSEQUENT          ("T3", "Therapy Subsequent"),
    THERAPY_SUPERVISORY         ("T4", "Therapy Supervisory"),
    THERAPY_RECERT_TRANSITION   ("T5", "Therapy Recert (Transition)"),
    THERAPY_ROC_OR_FOLLOWUP     ("T6", "Therapy ROC or Follow-up"),
    THERAPY_RECERT              ("T7", "Therapy Recert"),
    THERAPY_DISCHARGE           ("T8", "Therapy Discharge (with Visit)"),
    THERAPY_ROC_RECERT          ("T9", "Therapy ROC/Recert"),
    THERAPY_SUBSEQUENT_NO_SUPPLIES	("T10", "Therapy Subsequent (No Supply Info)"),
    HOSPICE_THERAPY_SUBSEQUENT      ("T11", "Hospice Therapy Subsequent"),
    HOMEHEALTH_INITIATION_THERAPY_ADDON ("T13","Home Health Initiation - Therapy - Add-On"),
    RAPID_SUBSEQUENT                ("19", "Rapid Subsequent"),
    HOSPICE_RAPID_SUBSEQUENT        ("20", "Hospice Rapid Subsequent"),
    HOSPICE_TRANSITION_ADDON        ("21", "Hospice Transition Add-on"),
	HOMEHEALTH_PHONE				("22", "Home Health Phone")
    ;
    
        /**
         * Each array below is a membership set read by one or more predicates. Order carries no
         * meaning, and a code listed twice counts once. Each predicate reads only its own array,
         * so adding a code to one list adds it to no other. A new constant belongs to none of
         * these sets until its code is listed.
         */
        private static final String[] HOSPICEFORMATS = { "W", "X", "Y", "Z", "0", "1", "2", "3", "4", "5", "6", "7", "10", "11", "12", "13", "14", "15", "T11", "20", "21" };

    private static final String[] HOSPICEBEREAVEMENTFORMATS = {"4","6"};
    
    private static final String[] NOMEDSETUPFORMATS = {"O","2","19","20"};

    private static final String[] HOSPICEDEATHATHOMEFORMATS = {"Y" };
    
    private static final String[] MEDTREATMENTFORMATS = { "R", "3" };
    
    private static final String[] SOCRECERTFORMATS = { "A", "C", "E", "F", "W", "15", "T1", "T5", "T7" };
    
    private static final String[] SOCROCFORMATS = { "A", "C", "D", "W", "T1", "T5", "T6" };
    
    private static final String[] VITALS_SOCROCFORMATS = { "A", "C", "E", "F", "Q", "W", "T1", "T5", "T9" };
    
    private static final String[] NONSOCFORMATS485 = { "S", "U"};

    private static final String[] SUPPLYADDDISABLEDFORMAT = { "X", "0", "1", "5", "7", "10", "T11", "12",
            "B","D","K","L","M","N","P","V", "8", "17", "22", "T2", "T3", "T4", "T6", "T8", "T10", "T11", "9", "T13" };
    
    private static final String[] RECERTFORMATS = { "C", "E", "F", "Q", "T5", "T7", "T9" };
    
    private static final String[] RECERT_ORDER_FORMATS = { "C", "E", "F", "T5", "T7" };
    
    private static final String[] ROC_ORDER_FORMATS = { "D", "Q", "T6", "T9" };
    
    private static final String[] RECERT_DEALWITH2EPISODES_FORMATS = {"E", "F", "Q", "T7", "T9", "8", "9"};
    
    private static final String[] READONLY_VITALSIGNPARAMETERS_FORMATS = { "B", "D", "G", "I", "K", "L", "N", "P", "X", "Y",
            "0", "1", "5", "7", "8", "9", "11", "12", "16", "17", "18", "T2", "T3", "T4", "T6", "T8", "T13", "19", "20" };
    
    private static final String[] ADVERSE_EVENTS_VALIDATION_FORMATS = {"G","H","I","J","K","T8"};
    
    private static final String[] CONFIRMABLE_WOUNDS_FORMATS = {"F","G","H","I","J","K","O","R","S","T","U"};
    
    private static final String[] MED_REVIEW_FORMATS = {"A","C","E","F","Q","W","15","T1","T5","T7","T9","S"};
    
    /**
     * As written, these lists nest: DDI_SOC_FORMATS is within SOC_FORMATS, which is within
     * SOC_STARTUP_FORMATS, which is within EDIT_REFERRAL_MEDS_FORMATS. Nothing enforces this, so
     * an edit to one leaves the others unchanged.
     */
    private static final String[] DDI_SOC_FORMATS = { "A", "W", "T1" };
    
    /**
     * Public and mutable. A caller writing into this array changes what isSOCVisitFormat and
     * isPromptMedConversionVisitFormat return. extractVisitFormatSets also reorders it in place.
     * The same holds for the other public arrays.
     */
    public static final String[] SOC_FORMATS = { "A", "W", "15", "T1" };
    
    private static final String[] SOC_STARTUP_FORMATS = { "A", "C", "W", "15", "T1", "T5" };
    
    private static final String[] EDIT_REFERRAL_MEDS_FORMATS = { "A", "C", "W", "15", "T1", "T5", "S" };
    
    /**
     * As written, C and T5 also appear in RECERT_ORDER_FORMATS, which in turn lies within
     * RECERTFORMATS. These are separate arrays and are not kept in step.
     */
    private static final String[] RECERT_TRANSITION_FORMATS = { "C", "T5" };
    
    private static final String[] HOSPICE_TRANSITION_FORMATS = { "15", "21" };
    
    private static final String[] VALIDATION_FROM_REFERRAL_FORMATS = { "A", "C", "W", "T1", "T5", "D", "E", "F", "Q", "15", "T6", "T7", "T9" };
    
    private static final String[] ADDON_FORMATS = { "L", "M", "1", "T2" };
    
    private static final String[] DEATH_FORMATS = { "G", "Y" };
    
    private static final String[] MASK_CLIENT_SIGNATURE_FORMATS = { "G", "H", "I", "J", "Z", "R", "3", "21" };
    
    private static final String[] THERAPY_ASSESSPLAN_FORMATS = { "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T9" };

    private static final String[] THERAPY_GOALS_REQUIRED_FORMATS = { "T1", "T2", "T4", "T6", "T7", "T9", "9" };

    private static final String[] CLEAR_LOCATOR21_ORDERS_FORMATS = { "A", "C", "E", "F", "W", "Q", "15", "T1", "T5", "T7", "T9" };

    private static final String[] CLEAR_NEW_ORDERS_FORMATS = { "D", "L", "M", "Q", "1", "T2", "T6", "T9", "9" };
    
    private static final String[] DISCHARGE_FORMATS = { "J", "K", "Z", "0", "T8" };
    
    private static final String[] RECERT_ADDON_FORMATS = { "8", "9" };
    
    private static final String[] THERAPY_MUST_ANSWER_FORMATS = { "A", "T2", "T3", "T10", "T11" };
    
    private static final String[] HOMEHEALTH_SOC_RECERT_FORMATS = { "A", "C", "E", "F", "Q", "T1", "T5", "T7", "T9" };

	private static final String[] HOMEHEALTH_PHONE_FORMATS = {"22" };
    
    private static final String[] MAR_FEATURES_FORMATS = { "W", "X", "Y", "Z", "0", "5", "7", "15" };
    
    private static final String[] TIF_FORMATS = { "H", "I" };

    public static final String[] INITIATION_FORMATS = { "11", "16", "17", "18", "T13" };

    public static final String[] INTERVENTIONS_NO_GOALS_FORMATS = { "T3","T10","T11" };

    public static final String[] HOSPICE_ITEM_SET_FORMATS = { "W", "Y", "0", "Z" };

    public static final String[] EVALUATION_VISIT_FORMATS = { "A","C","D","E","F","L","M","Q","W","8","9","15","17","T1","T2","T5","T6","T7","T9","T13" };
    
    public static final String[] RAPID_SUB_FORMATS = { "19", "20" };

    public static final String[] FORCE_INTERVENTIONS_AND_GOALS_NARRATIVE_NOTE_FORMATS = { "19", "20" };
    
    public static final String[] CAREPLAN_REVIEW_FORMATS = { "D", "E", "F", "Q", "T6", "T7", "T9" };
    
    public static final String[] PATIENT_GOAL_ESTABLISHMENT_FORMATS = {"A","C","D","E","F","Q","V","W","8","9","T1","T5","T6","T9" };
    
    public static final String[] PATIENT_GOAL_ESTABLISHMENT_REQUIRED_FORMATS = { "A","D","Q","V","W","T1","T6","T9" };
    
    public static final String[] NEW_ORDER_REASON_CALENDAR_ONLY = { "21" };
    
    public static final String[] ALL_REQUIRED_INTERVENTIONS_AND_GOALS_FORMATS = { "W", "1", "0", "11", "15", "T13", "A", "C", "T1", "T2", "T5", "T8", "L", "M", "16", "17", "K" };
    
    /**
     * Every code here is also in ALL_REQUIRED_INTERVENTIONS_AND_GOALS_FORMATS, so a format true
     * here is also true for isRequiredInterventionsAndGoalsFormat. Only the listed contents keep
     * that so.
     */
    public static final String[] HOSPICE_REQUIRED_INTERVENTIONS_AND_GOALS_FORMATS = { "W", "15", "1", "0", "11" };
    
    public static final String[] DIAGNOSES_QUESTIONABLE_ENCOUNTERS_EXEMPTION_FORMATS = { "L","M","T2","T13","8","9","17" };
    
    public static final String[] PHARMACYACTION_FORMATS = { "A","C","T1","C","E","F","T5","T7","D","Q","T6","T9","T4","B","N","P","7","T3", "19", "20","L","M","1","T2", "8", "9" };

    public final String Code;
    public final String Description;

    /**
     * VisitFormat enum.
     *
     * @param Code Code for enum
     * @param Description Description for Enum.
     */
    VisitFormat(String Code, String Description)
    {
        // Must keep holding the literal passed here, because isInVisitFormatList compares this
        // field by reference.
        this.Code = Code;
        this.Description = Description;
    }

    /**
     * Given a visit format character code, this function will return
     * the matching VisitFormat enum value.
     *
     * @param code Visit format code.
     * @return VisitFormat enum or 'null' if no matching code.
     */
    public static VisitFormat getVisitFormat(String code)
    {
        VisitFormat[] all = VisitFormat.values();
        // Linear scan in declaration order. The match is exact and case-sensitive, so "t1" finds
        // nothing. A null code matches no constant, because equals(null) is false, so it falls
        // through to the warning.
        for(VisitFormat v: all)
        {
            if (v.Code.equals(code)) return v;
        }

        // Logged on every miss, including null. Callers must check the result for null.
        Logger.warning("VisitFormat","No match for " + code);
        return null;
    }
    
    /**
     * Given an array of visit format codes, this function will return true
     * if this visit format is in the array and false otherwise.
     *
     * @param visitFormatList - An array of visit format codes.
     * @return True if this visit format is in the array given, false otherwise.
     */
    private boolean isInVisitFormatList(String[] visitFormatList)
    {
    	for(String format: visitFormatList)
    	{
    		// Compares references, not text. This works because the list entries and Code both
    		// come from string literals in this class, and Java interns equal literals into one
    		// object. A string with the same text built at runtime would not match here. The loop
    		// returns on the first hit, so duplicates don't matter, and an empty list gives false.
    		if(format == this.Code)
    			return true;
    	}
    	
    	return false;
    }

    /**
     * Extract all visit format arrays from VisitFormat class definition. 
     * For example : RECERTFORMATS will be extracted.
     * @return a map where key is the field name with underscores replaced by spaces and value is the sorted array of visit formats
     */
    public static Map<String, String[]> extractVisitFormatSets()
    {
        Map<String, String[]> visitFormats = new HashMap<String, String[]>();
        // getDeclaredFields includes private fields. This method runs inside VisitFormat, so
        // reading them needs no setAccessible. Public arrays are picked up too.
        for( Field f : VisitFormat.class.getDeclaredFields() )
        {
            // Keeps only static String[] fields. Code and Description are plain Strings and are
            // dropped, as are the enum constants themselves.
            if( f.getType().isArray() && f.getType().getComponentType() == String.class && (f.getModifiers() & Modifier.STATIC) != 0 )
            {
                try
                {
                    // Key example: "RECERT_ADDON_FORMATS" becomes "RECERT ADDON FORMATS". A name
                    // with no underscore, such as "HOSPICEFORMATS", stays as it is.
                    String name = f.getName().replace( '_', ' ' );
					// get(null) is allowed because the field is static. It returns the live array,
					// not a copy.
					String[] value = (String[])f.get(null);
					//sort the array of visit formats
					Arrays.sort(value);
					visitFormats.put( name, value );
                }
                catch (IllegalAccessException e)
                { /* nothing to do, we won't be accessing it */ }
            }
        }
        // HashMap keys come back in no fixed order. Callers that need a stable listing must sort
        // the keys themselves.
        return visitFormats;
    }
    
    
    public boolean isInterventionsNoGoalsVisitFormat()
    {
    	return this.isInVisitFormatList(INTERVENTIONS_NO_GOALS_FORMATS);
    }
    
    /**
     * Return true if we are a Hospice visit format, otherwise false
     * @return true if we are a Hospice visit format, otherwise false
     */
    public boolean isHospiceVisitFormat()
    {
    	return this.isInVisitFormatList(HOSPICEFORMATS);
    }
    
    /**
     * Return true if we are a Hospice Bereavement visit format, otherwise false
     * @return true if we are a Hospice Bereavement visit format, otherwise false
     */
    public boolean isHospiceBereavementVisitFormat()
    {
    	return this.isInVisitFormatList(HOSPICEBEREAVEMENTFORMATS);
    }
    
    /**
     * Return true if this visit format allows med setup, otherwise false
     * @return true if this visit format allows med setup, otherwise false
     */
    public boolean isVisitFormatAvailableForMedSetup()
    {
    	// Inverted test: only the listed codes lose med setup. Any format left out of
    	// NOMEDSETUPFORMATS, including a newly added one, keeps it.
    	return !this.isInVisitFormatList(NOMEDSETUPFORMATS);
    }

    /**
     * Return true if we are a Hospice Death At Home visit format, otherwise false
     * @return true if we are a Hospice Death At Home visit format, otherwise false
     */
    public boolean isHospiceDeathAtHomeFormat()
    {
    	return this.isInVisitFormatList(HOSPICEDEATHATHOMEFORMATS);
    }

    public boolean isRecertVisitFormat()
    {
    	return this.isInVisitFormatList(RECERTFORMATS);
    }
    
    public boolean isDischargeVisitFormat()
    {
    	return this.isInVisitFormatList(DISCHARGE_FORMATS);
    }
    
    /**
     * Return true if visit format should have state to indicate med review. Otherwise false
     * @return true if visit format should have state to indicate med review. Otherwise false
     */
    public boolean isMedReviewVisitFormat() 
    {
    	return this.isInVisitFormatList(MED_REVIEW_FORMATS);
    }
    
    /**
     * Return true if we are a SOC or recert visit format. Otherwise false.
     * @return true if we are a SOC or recert visit format. Otherwise false.
     */
    public boolean isPromptMedConversionVisitFormat()
    {
    	// Union of two lists: A, W, 15 and T1 from SOC_FORMATS, and C, E, F, Q, T5, T7 and T9 from
    	// RECERTFORMATS. Editing either array changes this result too.
    	return this.isSOCVisitFormat() || this.isRecertVisitFormat();
    }
    
    /**
     * Return true if we are a SOC format.  Otherwise false.
     * @return true if we are a SOC format.  Otherwise false.
     */
    public boolean isSOCVisitFormat()
    {
    	return this.isInVisitFormatList(SOC_FORMATS);
    }
    
    /**
     * Return true if this is a DDI SOC ('A', 'T1', or 'W')
     * @return
     */
    public boolean isDDISOCVisitFormat() 
    {
    	return this.isInVisitFormatList(DDI_SOC_FORMATS);
    }
    
    
    /**
     * Return true if we are a recert order visit format, otherwise false
     * @return true if we are a recert order visit format, otherwise false
     */
    public boolean isRecertOrderVisitFormat()
    {
    	return this.isInVisitFormatList(RECERT_ORDER_FORMATS);
    }

    /**
     * Return true if we are a roc order visit format, otherwise false
     * @return true if we are a roc order visit format, otherwise false
     */
    public boolean isRocOrderVisitFormat()
    {
    	return this.isInVisitFormatList(ROC_ORDER_FORMATS);
    }
    
    /**
     * Return true if we are a 'SOC Startup' visit format.  Otherwise false.
     * @return true if we are a 'SOC Startup' visit format.  Otherwise false.
     */
    public boolean isSOCStartupVisitFormat()
    {
    	return this.isInVisitFormatList(SOC_STARTUP_FORMATS);
    }
    
    /**
     * Return true if we are an Edit Referral Meds visit format.  Otherwise false.
     * @return true if we are an Edit Referral Meds visit format.  Otherwise false.
     */
    public boolean isEditReferralMedsVisitFormat()
    {
    	return this.isInVisitFormatList(EDIT_REFERRAL_MEDS_FORMATS);
    }
    
    public boolean isRecertTransitionFormat()
    {
        return this.isInVisitFormatList(RECERT_TRANSITION_FORMATS);
    }
    
    public boolean isHospiceTransitionFormat()
    {
        return this.isInVisitFormatList(HOSPICE_TRANSITION_FORMATS);
    }
    
    /**
     * Return true if Validation from Referral should run for this visit format. Otherwise false
     * @return true if Validation from Referral should run for this visit format. Otherwise false
     */
    public boolean isValidationFromReferralFormat()
    {
    	return this.isInVisitFormatList(VALIDATION_FROM_REFERRAL_FORMATS);
    }
    
    /**
     * Return true if we are a SOC/Recert visit format, otherwise false
     * @return true if we are a SOC/Recert visit format, otherwise false
     */
    public boolean isSOCRecertVisitFormat()
    {
    	return this.isInVisitFormatList(SOCRECERTFORMATS);
    }
    
    /**
     * Return true if we are a (medication) action pharmacy visit
     * @return true if we are a (medication) action pharmacy visit
     */
    public boolean isPharmacyActionVisitFormat()
    {
    	return this.isInVisitFormatList(PHARMACYACTION_FORMATS);
    }
    
    public boolean isHomeHealthSOCRecertFormat()
    {
    	return this.isInVisitFormatList(HOMEHEALTH_SOC_RECERT_FORMATS);
    }

	public boolean isHomeHealthPhoneFormat()
	{
		return this.isInVisitFormatList(HOMEHEALTH_PHONE_FORMATS);
	}
    
    /**
     * Return true if we are an add-on visit format, otherwise false
     * @return true if we are an add-on visit format, otherwise false
     */
    public boolean isAddOnVisitFormat()
    {
    	return this.isInVisitFormatList(ADDON_FORMATS);
    }
    
    public boolean isDeathVisitFormat()
    {
        return this.isInVisitFormatList(DEATH_FORMATS);
    }
    
    public boolean isRecertAddOnVisitFormat()
    {
    	return this.isInVisitFormatList(RECERT_ADDON_FORMATS);
    }

    public boolean isMaskClientSignatureFormat()
    {
    	return this.isInVisitFormatList(MASK_CLIENT_SIGNATURE_FORMATS);
    }
   
    /**
     * Returns true if we are in the set of visit formats that should use 
     * read only vital signs parameters
     */
    public boolean isReadOnlyVitalSignParametersFormat()
    {
    	return this.isInVisitFormatList(READONLY_VITALSIGNPARAMETERS_FORMATS);
    }

    /**
     * Return true if adverse events must be validated for this visit format,
     * otherwise false.
     * @return true if adverse events must be validated for this visit format,
     * otherwise false.
     */
    public boolean isAdverseEventsValidationFormat()
    {
        return this.isInVisitFormatList(ADVERSE_EVENTS_VALIDATION_FORMATS);
    }
    
    public boolean isConfirmableWoundsFormat() 
    {
    	return this.isInVisitFormatList(CONFIRMABLE_WOUNDS_FORMATS);
    }
    
    /**
     * Return true if we are a visit format associated with Assessment Plan.
     * otherwise false.
     * @return true if we are a visit format associated with Assessment Plan.
     * otherwise false.
     */
    public boolean isTherapyAssessPlanFormat()
    {
        return this.isInVisitFormatList(THERAPY_ASSESSPLAN_FORMATS);
    }
    
    public boolean isInTherapyGoalsRequiredSet()
    {
        return this.isInVisitFormatList(THERAPY_GOALS_REQUIRED_FORMATS);
    }
    
    public boolean isInTherapyMustAnswerSet()
    {
        return this.isInVisitFormatList(THERAPY_MUST_ANSWER_FORMATS);
    }

    public boolean isInClearLocator21OrdersSet()
    {
        return this.isInVisitFormatList(CLEAR_LOCATOR21_ORDERS_FORMATS);
    }

    public boolean isInClearNewOrdersSet()
    {
        return this.isInVisitFormatList(CLEAR_NEW_ORDERS_FORMATS);
    }

    public boolean isRecertDealWithTwoEpisodesFormat()
    {
        return this.isInVisitFormatList(RECERT_DEALWITH2EPISODES_FORMATS);
    }
    
    /**
     * Return true if we are a med treatment visit format, otherwise false
     * @return true if we are a med treatment visit format, otherwise false
     */
    public boolean isMedTreatmentFormat()
    {
    	return this.isInVisitFormatList(MEDTREATMENTFORMATS);
    }
    
    /**
     * Return true if MAR features should apply
     * @return true if MAR features should apply  
     */
    public boolean isMARFeaturesFormat()
    {
    	return this.isInVisitFormatList(MAR_FEATURES_FORMATS);
    }
    
    public boolean isTIFVisitFormat()
    {
    	return this.isInVisitFormatList(TIF_FORMATS);
    }
    
    /**
     * Return true if we are in the Initiation visit format set.
     */
    public boolean isInInitiationVisitFormatSet()
    {
    	return this.isInVisitFormatList(INITIATION_FORMATS);
    }
    
    
    /*
     * Return true if we are in the Hospice item set.
     */
    public boolean isHospiceItemSetVisitFormat()
    {
    	return this.isInVisitFormatList(HOSPICE_ITEM_SET_FORMATS);
    }

    public boolean isEvaluationVisitFormat()
    {
        return this.isInVisitFormatList(EVALUATION_VISIT_FORMATS);
    }
    
    public boolean isRapidSubVisitFormat()
    {
    	return this.isInVisitFormatList(RAPID_SUB_FORMATS);
    }
    
    public boolean isForceInterventionsAndGoalsNarrativeNoteFormat()
    {
    	return this.isInVisitFormatList(FORCE_INTERVENTIONS_AND_GOALS_NARRATIVE_NOTE_FORMATS);
    }
    
    public boolean isCarePlanReviewFormat()
    {
    	return this.isInVisitFormatList(CAREPLAN_REVIEW_FORMATS);
    }

    public boolean isSocRocVisitFormat() 
    {
    	return this.isInVisitFormatList(SOCROCFORMATS);
    }
    
    public boolean isVitalsSocRocVisitFormat() 
    {
    	return this.isInVisitFormatList(VITALS_SOCROCFORMATS);
    }
    
    public boolean isVisitFormat485()
    {
     	// True only for codes "S" and "U".
     	return this.isInVisitFormatList(NONSOCFORMATS485);
    }
    
    public boolean isSupplyAddDisabledFormat()
    {
     	return this.isInVisitFormatList(SUPPLYADDDISABLEDFORMAT);
    }
    
    public boolean isNewOrderCalendarContentReasonOnlyFormat()
    {
    	// Union of two lists, true for "8", "9" and "21". Adding a code to RECERT_ADDON_FORMATS
    	// also changes isRecertAddOnVisitFormat.
    	return this.isInVisitFormatList(RECERT_ADDON_FORMATS) || this.isInVisitFormatList(NEW_ORDER_REASON_CALENDAR_ONLY);
    }
    
    
    
    public boolean isRequiredInterventionsAndGoalsFormat()
    {
    	return this.isInVisitFormatList(ALL_REQUIRED_INTERVENTIONS_AND_GOALS_FORMATS);
    }

    public boolean isHospiceRequiredInterventionsAndGoalsFormat()
    {
    	return this.isInVisitFormatList(HOSPICE_REQUIRED_INTERVENTIONS_AND_GOALS_FORMATS);
    }
    
    public boolean isVisitInDiagnosesExcemptionFormat()
    {
    	return this.isInVisitFormatList(DIAGNOSES_QUESTIONABLE_ENCOUNTERS_EXEMPTION_FORMATS);
    }
}
