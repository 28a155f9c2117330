package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class PatientMedsJoinPatientMedUnderstandingQuery extends BaseQuery
{

    public PatientMedsJoinPatientMedUnderstandingQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /**
     * Undoes what an order changed in the episode's medications: the device's interaction notes
     * of the agent and the order's medications go, and the saved medications come back.
     */
    public void revertRecords(int epiid, int agentId, int patientId)
    {
        new PatientMedsJoinPatientUnderstandingQuery(_db).revertRecords(epiid, agentId);
    }
}
