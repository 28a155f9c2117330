package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class PatientWoundAssessmentDetailsQuery extends BaseQuery
{

    public PatientWoundAssessmentDetailsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Removes the wound's assessment answers of the visit. */
    public void deleteByCsvid(int csvid, int woundId)
    {
        IQuery query = _db.createQuery("DELETE FROM PatientWoundAssessmentDetails WHERE csvid = @csvid AND woundid = @woundId");
        query.addParameter("@csvid", csvid);
        query.addParameter("@woundId", woundId);
        _db.execNonQuery(query);
    }
}
