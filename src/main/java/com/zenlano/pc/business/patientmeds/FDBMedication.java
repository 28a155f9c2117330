/*
 * Immutable value holding one row of the drug database's medication search, exposed as an
 * IMedication. FDBQuery's fillFromCursor builds it from the shared medication select, and toString
 * returns the description so a list shows the name.
 */
package com.zenlano.pc.business.patientmeds;

import com.zenlano.core.Utilities;
import com.zenlano.pc.interfaces.IMedication;

/**
 * A dispensable medication of the drug database, as found by a search: the drug with its
 * strength, dosage form and route. Dose, frequency and alternate route are chosen when it is
 * ordered, so they are empty here.
 */
public class FDBMedication implements IMedication
{
    /**
     * Stored as an int, so getMedicationID autoboxes it and never returns null.
     */
    private final int _medId;
    private final int _routedMedId;
    private final String _description;
    /**
     * FDBQuery passes MedIdSource.EnhancedFDB.ID here for every row it reads.
     */
    private final Integer _medIdSource;
    private final String _strength;
    private final String _strengthUOM;
    private final String _dosageForm;
    private final String _route;
    private final String _classification;
    private final String _alternateName;
    /**
     * Integer flag as read from the database; getIsHazardous converts it to a boolean through
     * Utilities.toBoolean.
     */
    private final Integer _isHazardous;

    public FDBMedication(int medId, int routedMedId, String description, Integer medIdSource, String strength,
                         String strengthUOM, String dosageForm, String route, String classification,
                         String alternateName, Integer isHazardous)
    {
        _medId = medId;
        _routedMedId = routedMedId;
        _description = description;
        _medIdSource = medIdSource;
        _strength = strength;
        _strengthUOM = strengthUOM;
        _dosageForm = dosageForm;
        _route = route;
        _classification = classification;
        _alternateName = alternateName;
        _isHazardous = isHazardous;
    }

    public Integer getMedicationID() { return _medId; }
    public int getRoutedMedicationID() { return _routedMedId; }
    public Integer getMedIDSource() { return _medIdSource; }
    /**
     * No status is kept for a search result, so this is always null.
     */
    public Character getMedIDStatus() { return null; }
    /**
     * The bare description; the search list's medDesc column is where the alternate name is added
     * in parentheses.
     */
    public String getMedicationName() { return _description; }
    public String getDose() { return null; }
    public String getMedicationDoseUOM() { return null; }
    public String getFrequency() { return null; }
    public String getMedRoute() { return _route; }
    public String getAltRoute() { return null; }
    public boolean getIsHazardous() { return Utilities.toBoolean(_isHazardous); }
    public String getMedicationStrength() { return _strength; }
    public String getMedicationStrengthUOM() { return _strengthUOM; }
    public String getMedDosageForm() { return _dosageForm; }
    public String getMedClassification() { return _classification; }
    public String getAlternateName() { return _alternateName; }

    @Override
    public String toString()
    {
        return _description;
    }
}
