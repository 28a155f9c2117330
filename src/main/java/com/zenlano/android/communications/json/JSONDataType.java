/*
 * Lists the JSON data sets the client knows about. getFromTableName maps a table name back to its
 * constant by a case-insensitive scan in declaration order. It returns null for a null, empty or
 * unknown name.
 */
package com.zenlano.android.communications.json;

import com.zenlano.android.communications.token.TokenType;
import com.zenlano.core.Utilities;

public enum JSONDataType {
    // Each entry: table name, legacy processing flag, download allowed flag and token type.
    CarePlanProblems("CarePlanProblems", false, true, TokenType.PATIENT_CARE_PLAN),
    MedKit("MedKit", false, true, TokenType.IDP),
    MedKitBranches("MedKitBranches", false, false, TokenType.IDP),
    MedKitMedication("MedKitMedication", false, false, TokenType.IDP),
    CarePlanGoals("CarePlanGoals", false, false, null),
    CarePlanInterventions("CarePlanInterventions", false, false, null),
    CarePlanMapping("CarePlanMapping", false, false, null),
    CarePlanInterventionDisciplineMapping("CarePlanInterventionDisciplineMapping", false, false, null),
    PatientCarePlanProblems("PatientCarePlanProblems", false, false, null),
    PatientCarePlanGoals("PatientCarePlanGoals", false, false, null),
    PatientCarePlanGoalsDocumentation("PatientCarePlanGoalsDocumentation", false, false, null),
    PatientCarePlanInterventions("PatientCarePlanInterventions", false, false, null),
    PatientCarePlanInterventionsDocumentation("PatientCarePlanInterventionsDocumentation", false, false, null),
    PatientCarePlanInterventionDisciplineMapping("PatientCarePlanInterventionDisciplineMapping", false, false, null),
    PatientCarePlanMapping("PatientCarePlanMapping", false, true, TokenType.PATIENT_CARE_PLAN),
    PatientCarePlanHeader("PatientCarePlanHeader", false, false, null),
    /**
     * Here the constant name and the table name differ, so a lookup must use PatientMeds, not
     * Medications.
     */
    Medications("PatientMeds", true, true, null),
    MedsUnderstanding("PatientMedUnderstanding", true, true, null),
    MedSetup("PatientMedicationSetup", false, false, null),
    MedSetupDocHistory("PatientMedSetupHistory", false, true, null),

    // These two have no table name, so getFromTableName never returns them.
    FirebaseConfiguration(null, false, false, null),
    GainsightConfiguration(null, false, false, null);

    public final String tableName;
    /**
     * This flag is true only for Medications and MedsUnderstanding.
     */
    public final boolean legacyProcessing;
    /**
     * Six entries set this flag: CarePlanProblems, MedKit, PatientCarePlanMapping, Medications,
     * MedsUnderstanding and MedSetupDocHistory.
     */
    public final boolean downloadAllowed;
    /**
     * Null for most entries. Only CarePlanProblems, PatientCarePlanMapping and the three MedKit
     * entries carry a token type.
     */
    public final TokenType tokenType;

    JSONDataType(final String tableName, final boolean legacyProcessing, final boolean downloadAllowed, final TokenType tokenType) {
        this.tableName = tableName;
        this.legacyProcessing = legacyProcessing;
        this.downloadAllowed = downloadAllowed;
        this.tokenType = tokenType;
    }

    /**
     * Matching ignores case, so "medkit" and "MEDKIT" both return MedKit. If two constants shared
     * a table name, the one declared first would win.
     */
    public static JSONDataType getFromTableName(final String tableName) {
        // A null or empty name returns null without scanning the constants.
        if (!Utilities.isNullOrEmpty(tableName)) {
            for (JSONDataType dataType : JSONDataType.values()) {
                if (tableName.equalsIgnoreCase(dataType.tableName)) {
                    return dataType;
                }
            }
        }
        return null;
    }
}
