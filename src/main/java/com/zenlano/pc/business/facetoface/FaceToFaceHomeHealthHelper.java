package com.zenlano.pc.business.facetoface;

import com.zenlano.android.pc.db.query.PatientFaceToFaceHomeHealthQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.WorkflowType;
import com.zenlano.pc.interfaces.lw.PatientFaceToFaceHomeHealth;

import java.util.List;

/**
 * The face-to-face encounter of a Medicare home health episode (the physician's visit that
 * certifies the need for home health): shown for Medicare episodes, entered in a start of care
 * visit, and complete once it has a comment.
 */
public class FaceToFaceHomeHealthHelper
{
    public final boolean _isEnabled;
    public final boolean _isReadOnly;

    private final PCState _pcstate;
    private final IDatabase _db;
    private PatientFaceToFaceHomeHealth _data;

    public FaceToFaceHomeHealthHelper(PCState pcstate, IDatabase db)
    {
        _pcstate = pcstate;
        _db = db;
        _isEnabled = pcstate.Episode.getPrimaryFundingTypeId() == WorkflowType.MEDICARE.ID;
        _isReadOnly = !pcstate.Visit.isValid() || pcstate.Visit.getVisitFormat() == null
                || !pcstate.Visit.getVisitFormat().isSOCVisitFormat();
    }

    /**
     * The episode's encounter (the latest entered); a new one for the visit when there is none.
     * refresh reads it from the database again.
     */
    public PatientFaceToFaceHomeHealth getData(boolean refresh)
    {
        if (_data == null || refresh)
        {
            List<PatientFaceToFaceHomeHealth> rows = new PatientFaceToFaceHomeHealthQuery(_db)
                    .loadByPatientFaceToFaceHomeHealthEpiid(_pcstate.Episode.getEpiID());
            _data = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            if (_data == null)
            {
                _data = new PatientFaceToFaceHomeHealth();
                _data.setepiid(_pcstate.Episode.getEpiID());
                _data.setpatientid(_pcstate.Patient.getPatientID());
                _data.setcsvid(_pcstate.Visit.isValid() ? _pcstate.Visit.getCsvID() : null);
                _data.setWorkerId(_pcstate.Agent.getAgentID());
            }
        }
        return _data;
    }

    /** The encounter is documented: it has a comment. */
    public boolean isValid()
    {
        return !Utilities.isNullOrEmpty(getData(false).getcomments());
    }
}
