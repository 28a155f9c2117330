package com.zenlano.pc.constants;

public enum DiagnosisRelatedToHospiceTerminalIllnessState
{
    NOT_RELATED('N', "Unrelated To Terminal Prognosis"),
    RELATED('Y', "Related To Terminal Prognosis"),
    /**
     * The only state with a null DatabaseValue; findByDatabaseValue returns it for a null input.
     */
    UNDETERMINED(null, "");

    public final Character DatabaseValue;
    public final String Description;

    private DiagnosisRelatedToHospiceTerminalIllnessState(Character databaseValue, String description)
    {
        DatabaseValue = databaseValue;
        Description = description;
    }

    /**
     * Returns the established state based on the database character.
     *
     * @param databaseValue The database value.
     * @return The relationship state (UNDETERMINED for a null value, or null if no state matches).
     */
    public static DiagnosisRelatedToHospiceTerminalIllnessState findByDatabaseValue(Character databaseValue)
    {
        DiagnosisRelatedToHospiceTerminalIllnessState rv = null;
        if (databaseValue == null)
        {
            rv = DiagnosisRelatedToHospiceTerminalIllnessState.UNDETERMINED;
        }
        else
        {
            for (DiagnosisRelatedToHospiceTerminalIllnessState state : DiagnosisRelatedToHospiceTerminalIllnessState.values())
            {
                // UNDETERMINED is skipped first because calling equals on its null DatabaseValue
                // would throw NullPointerException. A non-null character other than 'N' or 'Y'
                // leaves rv null.
                if ((state != UNDETERMINED) &&
                        (state.DatabaseValue.equals(databaseValue)))
                {
                    rv = state;
                    break;
                }
            }
        }
        return rv;
    }
}
