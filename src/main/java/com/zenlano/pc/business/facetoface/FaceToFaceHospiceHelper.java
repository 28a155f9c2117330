package com.zenlano.pc.business.facetoface;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;

/**
 * The face-to-face encounters of a hospice episode (planned by the agency for the benefit
 * periods that need one): shown when the episode has any.
 */
public class FaceToFaceHospiceHelper
{
    public final boolean _isEnabled;

    public FaceToFaceHospiceHelper(PCState pcstate, IDatabase db)
    {
        IQuery query = db.createQuery("SELECT COUNT(*) FROM PatientFaceToFaceHospice WHERE epiid = @epiid");
        query.addParameter("@epiid", pcstate.Episode.getEpiID());
        try (IQueryResult result = db.execSingleResult(query))
        {
            Integer count = result.hasRows() ? result.getIntAt(0) : null;
            _isEnabled = count != null && count > 0;
        }
    }
}
