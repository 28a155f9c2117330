/*
 * Holds a record of seven values, including a TimeStamp and the VisitType, SvcCode and Discipline
 * strings. They are fixed in the constructor and read through getters only.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class PatientCalendarJoinServiceCodes extends LWBase
{
    /**
     * ROWID is a Long here, while most of the other records beside it use Integer, so code that
     * reads getROWID must handle a Long.
     */
    private Long _ROWID;
    private Integer _epiid;
    private Integer _csvid;
    private HDateTime _TimeStamp;
    private String _VisitType;
    private String _SvcCode;
    private String _Discipline;

    public PatientCalendarJoinServiceCodes(Long ROWID, Integer epiid, Integer csvid, HDateTime TimeStamp, String VisitType, String SvcCode, String Discipline)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _csvid = csvid;
        _TimeStamp = TimeStamp;
        _VisitType = VisitType;
        _SvcCode = SvcCode;
        _Discipline = Discipline;
    }

    public Long getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public Integer getcsvid() { return _csvid; }
    public HDateTime getTimeStamp() { return _TimeStamp; }
    public String getVisitType() { return _VisitType; }
    public String getSvcCode() { return _SvcCode; }
    public String getDiscipline() { return _Discipline; }
}
