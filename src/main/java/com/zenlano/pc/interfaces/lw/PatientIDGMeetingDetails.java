package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class PatientIDGMeetingDetails extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private HDateTime _meetingdate;
    private String _idgreason;
    private String _description;

    public PatientIDGMeetingDetails(Integer ROWID, Integer epiid, HDateTime meetingdate, String idgreason, String description)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _meetingdate = meetingdate;
        _idgreason = idgreason;
        _description = description;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public HDateTime getmeetingdate() { return _meetingdate; }
    public String getidgreason() { return _idgreason; }
    public String getdescription() { return _description; }
}
