/*
 * Holds one PatientStatus row: a row id, an AcceptSync value, a csvid and a visit status
 * character. Fields are filled by the four-argument constructor or by the setters. Only the
 * setters call the inherited updateLWState, each after storing its value. The no-argument
 * constructor leaves every field null.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * Record for PatientStatus in the database.
 * 
 */
public final class PatientStatus extends LWBase
{

    /** -- LINE WORKER MEMBERS -- **/
    private Integer _ROWID;
    private Integer _AcceptSync;
    private Integer _csvid;
    private Character _VisitStatus;

    public PatientStatus()
    {

    }

    public PatientStatus( Integer ROWID, 
                          Integer AcceptSync,
                          Integer csvid,
                          Character VisitStatus )
    {
        // The values are stored without any updateLWState call.
        this._ROWID = ROWID;
        this._AcceptSync = AcceptSync;
        this._csvid = csvid;
        this._VisitStatus = VisitStatus;
    }

    public Integer getROWID()
    {
        return _ROWID;
    }

    public void setROWID(Integer value)
    {
        _ROWID = value;
        updateLWState();
    }

    public Integer getAcceptSync()
    {
        return _AcceptSync;
    }

    public void setAcceptSync(Integer value)
    {
        // AcceptSync is an Integer, so a null is kept as given and not turned into 0.
        this._AcceptSync =value;
        updateLWState();
    }

    public Integer getcsvid()
    {
        return _csvid;
    }

    public void setcsvid(Integer value)
    {
        this._csvid = value;
        updateLWState();
    }

    public Character getVisitStatus()
    {
        return _VisitStatus;
    }

    public void setVisitStatus(Character value)
    {
        this._VisitStatus = value;
        updateLWState();
    }
}
