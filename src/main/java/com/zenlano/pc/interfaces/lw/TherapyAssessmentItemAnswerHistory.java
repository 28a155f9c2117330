/*
 * Stores one row of 12 nullable values, built whole by the positional constructor or changed one
 * at a time by setters that store the value and then set the inherited LWBase state to CHANGED.
 * The visit date has two setters: one keeps a given HDate as is, the other builds a new HDate from
 * a plain Date's millisecond time.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;

import java.util.Date;

public class TherapyAssessmentItemAnswerHistory  extends LWBase
{
    // Members
    private Integer _ROWID;
    private Integer _agid;
    private Character _carryover;
    private Integer _cevid;
    private String _comments;
    private Integer _epiid;
    private Integer _goalid;
    private Integer _scid;
    private Integer _statusid;
    private Integer _taiid;
    private Character _takenbyassistant;
    /**
     * Only the Date overload of setvisitdate converts; the constructor and the HDate setter keep
     * the caller's own object.
     */
    private HDate _visitdate;

    // Constructors
    public TherapyAssessmentItemAnswerHistory()
    {
    }

    /**
     * Assigns all 12 fields in parameter order without calling setLWState; several neighbouring
     * parameters are Integer, so a swapped argument compiles and is stored under the wrong getter.
     */
    public TherapyAssessmentItemAnswerHistory(Integer cROWID, Integer cagid, Character ccarryover, Integer ccevid, String ccomments, Integer cepiid, Integer cgoalid, Integer cscid, Integer cstatusid, Integer ctaiid, Character ctakenbyassistant, HDate cvisitdate)
    {
        _ROWID = cROWID;
        _agid = cagid;
        _carryover = ccarryover;
        _cevid = ccevid;
        _comments = ccomments;
        _epiid = cepiid;
        _goalid = cgoalid;
        _scid = cscid;
        _statusid = cstatusid;
        _taiid = ctaiid;
        _takenbyassistant = ctakenbyassistant;
        _visitdate = cvisitdate;
    }


    // Properties
    public Integer getROWID()
    {
        return _ROWID;
    }

    public void setROWID(Integer newvalue)
    {
        _ROWID = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getagid()
    {
        return _agid;
    }

    public void setagid(Integer newvalue)
    {
        _agid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Character getcarryover()
    {
        return _carryover;
    }

    /**
     * Character flags such as carryover and takenbyassistant accept any char or null; no letters
     * are checked here.
     */
    public void setcarryover(Character newvalue)
    {
        _carryover = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getcevid()
    {
        return _cevid;
    }

    public void setcevid(Integer newvalue)
    {
        _cevid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getcomments()
    {
        return _comments;
    }

    public void setcomments(String newvalue)
    {
        _comments = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getepiid()
    {
        return _epiid;
    }

    public void setepiid(Integer newvalue)
    {
        _epiid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getgoalid()
    {
        return _goalid;
    }

    public void setgoalid(Integer newvalue)
    {
        _goalid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getscid()
    {
        return _scid;
    }

    public void setscid(Integer newvalue)
    {
        _scid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getstatusid()
    {
        return _statusid;
    }

    public void setstatusid(Integer newvalue)
    {
        _statusid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer gettaiid()
    {
        return _taiid;
    }

    public void settaiid(Integer newvalue)
    {
        _taiid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Character gettakenbyassistant()
    {
        return _takenbyassistant;
    }

    public void settakenbyassistant(Character newvalue)
    {
        _takenbyassistant = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public HDate getvisitdate()
    {
        return _visitdate;
    }

    /**
     * Stores the given reference, so later changes to that HDate object, if it can change, show
     * through getvisitdate; a null is stored and still marks the row CHANGED.
     */
    public void setvisitdate(HDate newvalue)
    {
        _visitdate = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }
    
    // Converts a plain Date; a null value leaves the visit date unchanged.
    public void setvisitdate(Date newvalue)
    {
        // Unlike the HDate overload, a null value changes nothing, so the row's change state
        // stays as it was; a replaced date marks the row CHANGED.
        if (newvalue != null)
        {
            // getTime gives milliseconds since the epoch and the new HDate is built from that
            // number, so changing the caller's Date afterwards does not alter the stored visit
            // date.
            _visitdate = new HDate(newvalue.getTime());
            this.setLWState(LWBase.LWStates.CHANGED);
        }                
    }

}
