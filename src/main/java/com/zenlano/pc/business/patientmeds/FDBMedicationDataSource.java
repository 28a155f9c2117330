package com.zenlano.pc.business.patientmeds;

import com.zenlano.pc.business.DrugInteraction;
import com.zenlano.pc.business.FDB;
import com.zenlano.pc.interfaces.IMedication;

import java.util.List;

/**
 * The medications of a drug database: search, lookup, interactions and education monographs. A
 * subclass says which of the database's medication sets it reads.
 */
public abstract class FDBMedicationDataSource
{
    public abstract Integer getMedicationIDSource();

    public abstract List<FDBMedication> findMedication(String searchText, boolean quickSearch);

    public abstract List<MonographRecord> getEducationMonograph(int medicationID);

    public abstract IMedication getMedication(int medId);

    public abstract List<DrugInteraction> getDrugInteractions(int medicationID);

    public abstract String getMedClassificationByMedId(int medID);

    /**
     * The monograph lines of a GCN sequence number, in order; empty when it has none.
     */
    protected List<MonographRecord> getMonographRecords(int gcnSeqNo)
    {
        return FDBQuery.getMonographRecords(FDB.getDIDB(), gcnSeqNo);
    }
}
