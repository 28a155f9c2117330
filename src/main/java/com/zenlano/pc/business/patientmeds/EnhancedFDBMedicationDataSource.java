/*
 * Answers medication lookups by passing the drug database handle from FDB.getDIDB(), plus the
 * caller's arguments, to static FDBQuery methods, and reports the EnhancedFDB ID source for what
 * it returns. The lookups cover search, single-medication fetch, monographs, interactions, dose
 * and strength units and classification. The full-text cursor and the routed-to-dispensable lookup
 * both take the same lazily built character pattern from getSearchPattern.
 */
package com.zenlano.pc.business.patientmeds;

import android.database.Cursor;

import com.zenlano.interfaces.IFTSCursorAdapterDataSource;
import com.zenlano.pc.business.DrugInteraction;
import com.zenlano.pc.business.FDB;
import com.zenlano.pc.constants.MedIdSource;
import com.zenlano.pc.interfaces.IMedication;
import com.zenlano.pc.interfaces.lw.PatientMeds;

import java.util.List;
import java.util.regex.Pattern;

public class EnhancedFDBMedicationDataSource extends FDBMedicationDataSource implements IFTSCursorAdapterDataSource
{
    /**
     * Null until getSearchPattern first runs, then reused for every later call.
     */
    private Pattern _searchPattern;

    /**
     * Tags medications from this source with the EnhancedFDB ID source constant.
     */
    public Integer getMedicationIDSource()
    {
        return MedIdSource.EnhancedFDB.ID;
    }

    public List<FDBMedication> findMedication(final String searchText, boolean quickSearch)
    {
        return FDBQuery.findEnhancedFDBMedicationQuery(
                FDB.getDIDB(),
                searchText,
                quickSearch);
    }

    /**
     * Maps the medication ID to its GCN sequence number first, then passes that number to the
     * inherited getMonographRecords.
     */
    public List<MonographRecord> getEducationMonograph(int medicationID)
    {
        return getMonographRecords(FDBQuery.getGCNSeqNoFromMedID(FDB.getDIDB(), medicationID));
    }

    public IMedication getMedication(int medId)
    {
        return FDBQuery.getEnhancedFDBMedication(FDB.getDIDB(), medId);
    }
    
    public List<DrugInteraction> getDrugInteractions(int medicationID)
    {
        return FDBQuery.getEnhancedDrugInteractions(FDB.getDIDB(), medicationID);
    }
    
    /**
     * The filter ID and the optional arguments are ignored; only the constraint and the shared
     * pattern reach the query.
     */
    public Cursor getFTSCursor(int autoCompleteSearchFilterID, CharSequence constraint, Object[] optionalArgs)
    {
        return FDBQuery.getFTSCursor(FDB.getDIDB(), getSearchPattern(), constraint);
    }

    public List<DoseUOM> getEnhancedFDBMedicationDispensableDoseUOMsByMedID(int medicationId)
    {
        return FDBQuery.getEnhancedFDBMedicationDispensableDoseUOMsByMedID(FDB.getDIDB(), medicationId);
    }

    public List<DoseUOM> getEnhancedFDBMedicationCustomDoseUOMsByMedId(int medicationId)
    {
        return FDBQuery.getEnhancedFDBMedicationCustomDoseUOMsByMedId(FDB.getDIDB(), medicationId);
    }

    public List<DoseUOM> getEnhancedFDBMedicationStrengthUOMsByMedID(int medicationId)
    {
        return FDBQuery.getEnhancedFDBMedicationStrengthUOMsByMedID(FDB.getDIDB(), medicationId);
    }
    
    public List<DoseUOM> getEnhancedFDBMedicationHCHBStrengthUOMsByMedID(int medicationId)
    {
        return FDBQuery.getEnhancedFDBMedicationHCHBStrengthUOMsByMedID(FDB.getDIDB(), medicationId);
    }

    /**
     * Uses the same pattern as the full-text cursor to handle the routed medication's search text.
     */
    public List<FDBMedication> getDispensableMedicationsFromRoutedMed(PatientMeds med)
    {
        return FDBQuery.getDispensableMedicationsFromRoutedMed(FDB.getDIDB(), getSearchPattern(), med);
    }

    // Lazily compiled pattern of the characters handled specially in full-text search input.
    private Pattern getSearchPattern()
    {
        if (_searchPattern == null)
            _searchPattern = Pattern.compile(
                    "[()\"]", Pattern.CASE_INSENSITIVE);

        return _searchPattern;
    }

    public String getMedClassificationByMedId(int medID) {
        return FDBQuery.getMedClassificationByMedId(FDB.getDIDB(), medID);
    }

}
