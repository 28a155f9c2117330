package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanHeader;
import java.util.ArrayList;
import java.util.List;

public final class PatientCarePlanHeaderQuery extends BaseQuery
{

    public PatientCarePlanHeaderQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** The lock id of the care plan of the admission, or null. */
    public Integer loadLockIdByAdmissionId(int admissionId)
    {
        IQuery query = _db.createQuery("SELECT lockId FROM PatientCarePlanHeader WHERE AdmissionID = @admissionId");
        query.addParameter("@admissionId", admissionId);
        return _db.execIntScalar(query);
    }

    /** Whether the admission has a care plan header on the device. */
    public boolean patientCarePlanExistsForAdmissionId(int admissionId)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientCarePlanHeader WHERE AdmissionID = @admissionId");
        query.addParameter("@admissionId", admissionId);
        Integer n = _db.execIntScalar(query);
        return n != null && n > 0;
    }

    /** Adds the header of a care plan. */
    public void saveHeader(PatientCarePlanHeader header)
    {
        IQuery query = _db.createQuery("INSERT INTO PatientCarePlanHeader (PatientCarePlanId, patientId, AdmissionID, lockId)"
            + " VALUES (@carePlanId, @patientId, @admissionId, @lockId)");
        query.addParameter("@carePlanId", header.getPatientCarePlanId());
        query.addParameter("@patientId", header.getPatientId());
        query.addParameter("@admissionId", header.getAdmissionID());
        query.addParameter("@lockId", header.getLockId());
        header.setRowId(_db.execInsert(query));
        header.setLWStateForced(LWBase.LWStates.UNCHANGED);
    }

    /** Sets the lock id of the patient's care plan headers (null releases the lock). */
    public void saveLockIdByAdmissionId(Integer lockId, int patientId)
    {
        IQuery query = _db.createQuery("UPDATE PatientCarePlanHeader SET lockId = @lockId WHERE patientId = @patientId");
        query.addParameter("@lockId", lockId);
        query.addParameter("@patientId", patientId);
        _db.execNonQuery(query);
    }
}
