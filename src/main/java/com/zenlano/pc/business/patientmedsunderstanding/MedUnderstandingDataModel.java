/*
 * Holds a patient's medication-understanding rows, loaded once from a data source, and derives one
 * current record per medication from them, sorted by medication name. Rows are grouped by
 * isTheSameMed. A row with a visit or order date counts as history, and the newest history row
 * (or, when a med has none, an undated row) stands for that med. Callers edit clones from
 * getTempMostRecentMedUnderstanding and push dirty edits back into the cached list with
 * updateMedUnderstandingCache. They then collect dirty saved-med records, which are turned into
 * Add records, and hand them to saveMedUnderstanding.
 */
package com.zenlano.pc.business.patientmedsunderstanding;

import com.zenlano.core.LWBase;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.IPatientMedication;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientMedUnderstanding;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MedUnderstandingDataModel
{
    /**
     * Every active row returned for the date given at construction, historical and undated alike.
     */
    private List<PatientMedsJoinPatientMedUnderstanding> _medUnderstandingData;
    /**
     * Built on the first getMostRecentMedUnderstanding call and kept after that; it stays null
     * until then.
     */
    private List<PatientMedsJoinPatientMedUnderstanding> _medUnderstandingMostRecent;
    private PatientMedUnderstandingBaseDataSource _patientMedUnderstandingDataSource;

    /**
     * Leaves every field null, so the loading and cache methods need the other constructor.
     */
    public MedUnderstandingDataModel()
    {
    }
    
    public MedUnderstandingDataModel(PatientMedUnderstandingBaseDataSource patientMedUnderstandingDataSource,HDateTime currentDateTimeToUse)
    {
        _patientMedUnderstandingDataSource = patientMedUnderstandingDataSource;
        loadMedUnderstandingData(currentDateTimeToUse);
    }

    private void loadMedUnderstandingData(HDateTime currentDateTimeToUse)
    {
        _medUnderstandingData = _patientMedUnderstandingDataSource.loadActiveByPatientMedsJoinPatientMedUnderstanding(currentDateTimeToUse);
    }
    
    /**
     * Builds the per-med list once; later calls return the same list, including any edits copied
     * into it.
     */
    public List<PatientMedsJoinPatientMedUnderstanding> getMostRecentMedUnderstanding()
    {
        if(_medUnderstandingMostRecent == null)
        {
            _medUnderstandingMostRecent = loadMostRecentMedUnderstanding();
        }

        return _medUnderstandingMostRecent;
    }

    /**
     * Returns clones of the non-voided entries, so edits made on them leave the cache untouched
     * until updateMedUnderstandingCache copies them back.
     */
    public List<PatientMedsJoinPatientMedUnderstanding>  getTempMostRecentMedUnderstanding()
    {
        List<PatientMedsJoinPatientMedUnderstanding> tempMedUnderstandingToReturn = new ArrayList<PatientMedsJoinPatientMedUnderstanding>();

        for (PatientMedsJoinPatientMedUnderstanding medUnderstandingData : getMostRecentMedUnderstanding())
            if(medUnderstandingData.getVoidDate() == null)
                tempMedUnderstandingToReturn.add((PatientMedsJoinPatientMedUnderstanding) medUnderstandingData.clone());

        return tempMedUnderstandingToReturn;
    }
    
    private List<PatientMedsJoinPatientMedUnderstanding> loadMostRecentMedUnderstanding()
    {
        List<PatientMedsJoinPatientMedUnderstanding> medUnderstandingMostRecent = new ArrayList<PatientMedsJoinPatientMedUnderstanding>();
        
        // A med is handled only at its first matching row; later rows for a med already in the
        // result are skipped.
        for(PatientMedsJoinPatientMedUnderstanding medUnderstanding : _medUnderstandingData)
        {
            if(!hasMostRecentMedUnderstandingForMed(medUnderstandingMostRecent, medUnderstanding))
            {
                PatientMedsJoinPatientMedUnderstanding medUnderstandingMostRecentForMedFromHistory = getMostRecentMedUnderstandingHistoryForMed(medUnderstanding);
                
                if (medUnderstandingMostRecentForMedFromHistory != null)
                {
                    if (medUnderstandingMostRecentForMedFromHistory.getMedicationName() == null) {
                        // Substitutes a placeholder name and resets the state to UNCHANGED, so the
                        // substitution is not itself a pending change. It also keeps the name sort
                        // below from meeting a null name.
                        medUnderstandingMostRecentForMedFromHistory.setMedicationName(ResourceString.medication_invalid_med_name.toString());
                        medUnderstandingMostRecentForMedFromHistory.setLWState(LWBase.LWStates.UNCHANGED);
                        Logger.warning(
                                getClass().getSimpleName(),
                                String.format(
                                        "Null Medication Name encountered while loading med understanding. Epiid:%s MedID:%s ProcessID:%s Transtype:%s",
                                        medUnderstanding.getPM_epiid(), medUnderstanding.getMedicationID(),
                                        medUnderstanding.getProcessID(), medUnderstanding.getPM_transtype()));
                    }
                    medUnderstandingMostRecent.add(medUnderstandingMostRecentForMedFromHistory);
                }
            }
        }
        
        // Every added entry has a non-null name by this point, which the case-insensitive name
        // comparator needs.
        java.util.Collections.sort(medUnderstandingMostRecent, new MedUnderstandingABCComparator());
        
        return medUnderstandingMostRecent;
    }
    
    private boolean hasMostRecentMedUnderstandingForMed(List<PatientMedsJoinPatientMedUnderstanding> medUnderstandingMostRecent, PatientMedsJoinPatientMedUnderstanding medUnderstanding)
    {
        for(PatientMedsJoinPatientMedUnderstanding medUnderstandingMostRecenttoCompare : medUnderstandingMostRecent)
            if(isTheSameMed(medUnderstanding, medUnderstandingMostRecenttoCompare))
                return true;
        
        return false;
    }

    /**
     * Returns a clone of the newest history row so the loaded row is not altered. With no history
     * it returns an undated row of the same med, or null when there is none.
     */
    private PatientMedsJoinPatientMedUnderstanding getMostRecentMedUnderstandingHistoryForMed(PatientMedsJoinPatientMedUnderstanding medUnderstanding)
    {
        List<PatientMedsJoinPatientMedUnderstanding> MedUnderstandingHistory = loadMedUnderstandingHistory(medUnderstanding, true);
        
        if(Utilities.isNullOrEmpty(MedUnderstandingHistory))
            return getMedUnderstandingForMedWithoutHistory(medUnderstanding);
        
        PatientMedsJoinPatientMedUnderstanding mostRecentMedUnderstandingFromHistory = (PatientMedsJoinPatientMedUnderstanding) MedUnderstandingHistory.get(0).clone();

        // An unchanged record carries no understanding notes into the copy
        boolean removeHistablerecords = mostRecentMedUnderstandingFromHistory.getPMU_transtype() == TransactionType.Unchanged.Code;

        if(removeHistablerecords){
            mostRecentMedUnderstandingFromHistory.setPMU_UnderstandingNotes(null);
            mostRecentMedUnderstandingFromHistory.setLWState(LWBase.LWStates.UNCHANGED);
        }

        return mostRecentMedUnderstandingFromHistory;
    }
    
    private PatientMedsJoinPatientMedUnderstanding getMedUnderstandingForMedWithoutHistory(PatientMedsJoinPatientMedUnderstanding medUnderstanding)
    {
        for(PatientMedsJoinPatientMedUnderstanding medUnderstandingToCompare : _medUnderstandingData)
            if(isTheSameMed(medUnderstanding, medUnderstandingToCompare) && !understandingDataIsHistoricalRecord(medUnderstandingToCompare))
                return medUnderstandingToCompare;

        return null;
    }
   
    /**
     * Keeps rows of the same med that carry a visit or order date. When includePendingChanges is
     * false, only rows whose PMU transaction type equals the Unchanged code are kept. The result
     * is sorted so the newest row comes first.
     */
    public List<PatientMedsJoinPatientMedUnderstanding> loadMedUnderstandingHistory(PatientMedsJoinPatientMedUnderstanding medUnderstanding, boolean includePendingChanges)
    {
        List<PatientMedsJoinPatientMedUnderstanding> medOrderHistory = new ArrayList<PatientMedsJoinPatientMedUnderstanding>();
        
        for(PatientMedsJoinPatientMedUnderstanding medUnderstandingToCompare : _medUnderstandingData)
            if(isTheSameMed(medUnderstanding, medUnderstandingToCompare) && understandingDataIsHistoricalRecord(medUnderstandingToCompare))
                if(includePendingChanges || medUnderstandingToCompare.getPMU_transtype() == TransactionType.Unchanged.Code)
                medOrderHistory.add(medUnderstandingToCompare);
            
        java.util.Collections.sort(medOrderHistory, new MedUnderstandingHistoryComparator());
        
        return medOrderHistory;
    }
    
    /**
     * Only the first rule whose fields are set on both sides decides the result. A process ID
     * counts only when it is non-null and not -1. For example, IDs 7 and -1 fall through to the
     * patient med IDs, and if those are 3 and 4 the result is false even when the medication IDs
     * match. Two rows with all these fields null never match, not even a row with itself.
     */
    public boolean isTheSameMed(IPatientMedication med, IPatientMedication medUnderstanding)
    {
        boolean isTheSameMed = false;
        
        if(med.getProcessID() != null && medUnderstanding.getProcessID() != null && med.getProcessID() != -1 && medUnderstanding.getProcessID() != -1)
            isTheSameMed = med.getProcessID().equals(medUnderstanding.getProcessID());
        else if(med.getPatientMedID() != null && medUnderstanding.getPatientMedID() != null)
            isTheSameMed = med.getPatientMedID().equals(medUnderstanding.getPatientMedID());
        else if(med.getOriginalPomId() != null && medUnderstanding.getOriginalPomId() != null)
            isTheSameMed = med.getOriginalPomId().equals(medUnderstanding.getOriginalPomId());
        else if(med.getMedicationID() != null && medUnderstanding.getMedicationID() != null && med.getMedIDSource() != null && medUnderstanding.getMedIDSource() != null && med.getMedIDStatus() != null && medUnderstanding.getMedIDStatus() != null)
        {
            // Doses count as equal when both are null or both are set and equal.
            boolean doseIsEqual = ((med.getDose() != null && medUnderstanding.getDose() != null && med.getDose().equals(medUnderstanding.getDose())) || (med.getDose() == null && medUnderstanding.getDose() == null));
            isTheSameMed = med.getMedicationID().equals(medUnderstanding.getMedicationID()) && med.getMedIDSource().equals(medUnderstanding.getMedIDSource()) && med.getMedIDStatus().equals(medUnderstanding.getMedIDStatus()) && doseIsEqual;
        }
        
        return isTheSameMed;
    }
    
    private boolean understandingDataIsHistoricalRecord(PatientMedsJoinPatientMedUnderstanding medUnderstanding)
    {
        // A visit date or an order date marks a row as history; rows with neither are treated as
        // undated.
        return medUnderstanding.getPMU_VisitDate() != null || medUnderstanding.getPMU_OrderDate() != null;
    }
    
    /**
     * Purpose, action and side effect all start as 'N', the same default copyMedUnderstandingData
     * applies to empty values.
     */
    public PatientMedsJoinPatientMedUnderstanding getNewMedUnderstanding()
    {
        PatientMedsJoinPatientMedUnderstanding medUnderstanding = new PatientMedsJoinPatientMedUnderstanding();
        
        medUnderstanding.setpurpose('N');
        medUnderstanding.setaction('N');
        medUnderstanding.setsideeffect('N');
        
        return medUnderstanding;
    }

    /**
     * Only dirty entries are copied. The cache must already exist, since the single-entry update
     * walks _medUnderstandingMostRecent.
     */
    public void updateMedUnderstandingCache(List<PatientMedsJoinPatientMedUnderstanding> tempMedUnderstandingList)
    {
        for(PatientMedsJoinPatientMedUnderstanding tempMedUnderstanding : tempMedUnderstandingList)
        {
            if(!tempMedUnderstanding.isDirty())
                continue;

            updateMedUnderstandingCache(tempMedUnderstanding);
        }
    }

    private void updateMedUnderstandingCache(PatientMedsJoinPatientMedUnderstanding tempMedUnderstanding)
    {
        // Copies into the first cached entry for the same med only. An entry with no match in the
        // cache changes nothing.
        for (PatientMedsJoinPatientMedUnderstanding medUnderstandingMostRecent :  _medUnderstandingMostRecent)
        {
            if(isTheSameMed(tempMedUnderstanding, medUnderstandingMostRecent))
            {
                copyMedUnderstandingData(tempMedUnderstanding, medUnderstandingMostRecent);
                break;
            }
        }
    }

    private void copyMedUnderstandingData(PatientMedsJoinPatientMedUnderstanding medUnderstandingToCopyFrom, PatientMedsJoinPatientMedUnderstanding medUnderstandingToCopyTo)
    {
        // A null or empty action, purpose or side effect becomes 'N'. Notes are copied as they
        // are, null included.
        medUnderstandingToCopyTo.setaction(Utilities.isNullOrEmpty(medUnderstandingToCopyFrom.getaction()) ? 'N' : medUnderstandingToCopyFrom.getaction());
        medUnderstandingToCopyTo.setpurpose(Utilities.isNullOrEmpty(medUnderstandingToCopyFrom.getpurpose()) ? 'N' : medUnderstandingToCopyFrom.getpurpose());
        medUnderstandingToCopyTo.setsideeffect(!Utilities.isNullOrEmpty(medUnderstandingToCopyFrom.getsideeffect()) ? medUnderstandingToCopyFrom.getsideeffect() : 'N');
        medUnderstandingToCopyTo.setPMU_UnderstandingNotes(medUnderstandingToCopyFrom.getPMU_UnderstandingNotes());
    }

    /**
     * Works on the cached entries, not the clones, so edits must already be copied back. A
     * non-null PM_ROWID marks a saved med. If the cache was never built, the result is empty.
     */
    public List<PatientMedsJoinPatientMedUnderstanding> getMedUnderstandingToSaveForSavedMeds()
    {
        List<PatientMedsJoinPatientMedUnderstanding> medUnderstandingDataFromSavedMeds = new ArrayList<PatientMedsJoinPatientMedUnderstanding>();
        
        if(_medUnderstandingMostRecent != null)
            for(PatientMedsJoinPatientMedUnderstanding medUnderstanding : _medUnderstandingMostRecent)
                if(medUnderstanding.getPM_ROWID() != null)
                    medUnderstandingDataFromSavedMeds.add(medUnderstanding);

        return getMedUnderstandingToSave(medUnderstandingDataFromSavedMeds);
    }
    
    /**
     * Changes the passed entries in place: each dirty one is marked as a new Add record before it
     * is returned.
     */
    public List<PatientMedsJoinPatientMedUnderstanding> getMedUnderstandingToSave(List<PatientMedsJoinPatientMedUnderstanding> medUnderstandingData)
    {
        List<PatientMedsJoinPatientMedUnderstanding> medUnderstandingToSave = new ArrayList<PatientMedsJoinPatientMedUnderstanding>();
        
        for(PatientMedsJoinPatientMedUnderstanding tempMedUnderstanding : medUnderstandingData)
        {
            if(!tempMedUnderstanding.isDirty())
                continue;

            setAsNewHistoricalRecordIfNeeded(tempMedUnderstanding);
            medUnderstandingToSave.add(tempMedUnderstanding);
        }
        
        return medUnderstandingToSave;
    }
    
    public void saveMedUnderstanding(List<PatientMedsJoinPatientMedUnderstanding> medUnderstandingData)
    {
        // Writes the list as given. The filtering and Add marking are done by
        // getMedUnderstandingToSave.
        _patientMedUnderstandingDataSource.saveMedUnderstanding(medUnderstandingData);
    }
    
    private void setAsNewHistoricalRecordIfNeeded(PatientMedsJoinPatientMedUnderstanding medUnderstanding)
    {
        // Any type other than Add, including null, becomes Add and is forced to NEW, so the save
        // creates a new record. Entries that are already Add keep their state.
        if(medUnderstanding.getPMU_transtype() == null || medUnderstanding.getPMU_transtype() != TransactionType.Add.Code)
        {
            medUnderstanding.setPMU_transtype(TransactionType.Add.Code);
            medUnderstanding.setLWStateForced(LWBase.LWStates.NEW);
        }
    }
    
    private class MedUnderstandingHistoryComparator implements Comparator<PatientMedsJoinPatientMedUnderstanding>
    {
        @Override
        public int compare(PatientMedsJoinPatientMedUnderstanding med1, PatientMedsJoinPatientMedUnderstanding med2)
        {
            // Returns -1 when med1 is the more recent of the two, otherwise 0.
            return medUnderstandingIsMostRecent(med1, med2) ? -1 : 0;
        }
        
        private boolean medUnderstandingIsMostRecent(PatientMedsJoinPatientMedUnderstanding med1, PatientMedsJoinPatientMedUnderstanding med2)
        {
            // The record date is the visit date, or the order date when there is no visit date,
            // with the time set to zero.
            HDateTime recordDate1 = null, recordDate2 = null;
            
            if(med1.getPMU_VisitDate() != null)
                recordDate1 = med1.getPMU_VisitDate().setTimePartZero();
            else if(med1.getPMU_OrderDate() != null)
                recordDate1 = med1.getPMU_OrderDate().setTimePartZero();
            
            if(med2.getPMU_VisitDate() != null)
                recordDate2 = med2.getPMU_VisitDate().setTimePartZero();
            else if(med2.getPMU_OrderDate() != null)
                recordDate2 = med2.getPMU_OrderDate().setTimePartZero();
            
            // A later day wins. On the same day the later entered date wins, so a visit one day
            // after an order is newer regardless of entry time. If either row has no date, med1 is
            // not counted as newer.
            return (recordDate1 != null && recordDate2 != null) && (recordDate1.after(recordDate2) || (recordDate1.isSameDayAs(recordDate2) && med1.getPMU_DateEntered().after(med2.getPMU_DateEntered())));
        }
    }
    
    private class MedUnderstandingABCComparator implements Comparator<PatientMedsJoinPatientMedUnderstanding>
    {
        @Override
        public int compare(PatientMedsJoinPatientMedUnderstanding med1, PatientMedsJoinPatientMedUnderstanding med2)
        {
            // Sorts by medication name, ignoring case; a null name on med1 would throw here.
            return med1.getMedicationName().compareToIgnoreCase(med2.getMedicationName());
        }
    }
}
