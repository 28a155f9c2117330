/*
 * Carries one meeting record as seven values fixed at construction. The constructor assigns each
 * private field and the getters hand them back unchanged. There are no setters and the class is
 * final, so only the constructor ever assigns these fields.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * One IDG meeting of an episode: when it is scheduled and when it started, its reason, its status
 * (Description) and the notes taken (details).
 */
public final class PatientIDGMeetingDetails extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private HDateTime _scheduledstartdate;
    private HDateTime _starteddate;
    private String _idgreason;
    private String _Description;
    private String _details;

    /**
     * Copies every argument as given, without checks, so a null date or string is kept and later
     * returned as null by its getter.
     */
    public PatientIDGMeetingDetails(Integer ROWID, Integer epiid, HDateTime scheduledstartdate, HDateTime starteddate,
                                    String idgreason, String Description, String details)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _scheduledstartdate = scheduledstartdate;
        _starteddate = starteddate;
        _idgreason = idgreason;
        _Description = Description;
        _details = details;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public HDateTime getscheduledstartdate() { return _scheduledstartdate; }
    public HDateTime getstarteddate() { return _starteddate; }
    public String getidgreason() { return _idgreason; }
    public String getDescription() { return _Description; }
    public String getdetails() { return _details; }
}
