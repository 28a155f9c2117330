package com.zenlano.pc.business.patientmedsunderstanding;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.core.LWBase;
import com.zenlano.android.pc.db.query.PatientMedsJoinPatientMedUnderstandingQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientMedUnderstanding;

import java.util.List;

/**
 * The patient's medications with the records of the patient's understanding of them. A subclass
 * says whose medications they are and which visit new records belong to.
 */
public abstract class PatientMedUnderstandingBaseDataSource extends BaseDataSource
{
    protected PatientMedUnderstandingBaseDataSource(BaseDataSource dataSource)
    {
        super(dataSource);
    }

    protected PatientMedsJoinPatientMedUnderstandingQuery getQuery()
    {
        return new PatientMedsJoinPatientMedUnderstandingQuery(_db);
    }

    /**
     * Medications not discontinued before the given time, each with its understanding records.
     */
    public abstract List<PatientMedsJoinPatientMedUnderstanding> loadActiveByPatientMedsJoinPatientMedUnderstanding(HDateTime currentDateTime);

    /** Gives a new record the visit it is entered in. */
    protected abstract void setVisit(PatientMedsJoinPatientMedUnderstanding medUnderstanding);

    /**
     * Saves the records in one transaction; new ones are entered now, in the current visit.
     */
    public void saveMedUnderstanding(final List<PatientMedsJoinPatientMedUnderstanding> medUnderstandingData)
    {
        executeInTransaction(new Runnable()
        {
            @Override
            public void run()
            {
                for (PatientMedsJoinPatientMedUnderstanding medUnderstanding : medUnderstandingData)
                {
                    // a new record copied from an earlier one carries that one's visit and entry time
                    boolean isNew = medUnderstanding.getLWState() == LWBase.LWStates.NEW;
                    if (isNew || medUnderstanding.getPMU_DateEntered() == null)
                        medUnderstanding.setPMU_DateEntered(new HDateTime());
                    if (isNew || medUnderstanding.getPMU_csvid() == null)
                        setVisit(medUnderstanding);
                    PatientMedsJoinPatientMedUnderstandingQuery.saveLW(_db, medUnderstanding);
                }
            }
        });
    }
}
