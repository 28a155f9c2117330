/*
 * Row object for a wound-history table that links a WoundHistoryID to a WoundID, an episode id, a
 * cevid and a paid value, and carries the assessment date, reason ids, score, group and wound
 * type. Each setter stores its value and then calls LWBase.updateLWState, and none checks length
 * or null. Getters return the stored Integer objects, so any of them can be null.
 */
package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * Interface class for the table WoundHistories
 * 
 */
public final class WoundHistories extends LWBase
{
    private Integer _ROWID;
    private Integer _CareNotProvidedReasonID;
    private String _CareProvidedText;
    private Integer _cevid;
    private HDateTime _DateAssessed;
    private Integer _epiid;
    private Integer _paid;
    private Integer _NotAssessedReasonID;
    private Integer _watscore;
    private Integer _WoundHistoryID;
    private Integer _WoundID;
    private Integer _WoundReasonID;
    private Integer _GroupID;
    private Integer _WoundTypeID;
    private String _WoundTypeOther;

    /**
     * Leaves every field null; the full constructor assigns fields directly without calling
     * updateLWState.
     */
    public WoundHistories()
    {
    }

    public WoundHistories(Integer val_ROWID, Integer val_CareNotProvidedReasonID,String val_CareProvidedText,Integer val_cevid,HDateTime val_DateAssessed, Integer val_epiid,Integer val_paid,Integer val_NotAssessedReasonID,Integer val_watscore, Integer val_WoundHistoryID,Integer val_WoundID, Integer val_WoundReasonID, Integer val_GroupID,Integer val_WoundTypeID,String val_WoundTypeOther)
    {
        this._ROWID  = val_ROWID;
        this._CareNotProvidedReasonID  = val_CareNotProvidedReasonID;
        this._CareProvidedText  = val_CareProvidedText;
        this._cevid  = val_cevid;
        this._DateAssessed  = val_DateAssessed;
        this._epiid  = val_epiid;
        // _paid is set only here; it has neither a getter nor a setter.
        this._paid  = val_paid;
        this._NotAssessedReasonID  = val_NotAssessedReasonID;
        this._watscore  = val_watscore;
        this._WoundHistoryID  = val_WoundHistoryID;
        this._WoundID  = val_WoundID;
        this._WoundReasonID  = val_WoundReasonID;
        this._GroupID  = val_GroupID;
        this._WoundTypeID  = val_WoundTypeID;
        this._WoundTypeOther  = val_WoundTypeOther;
    
    }
 
    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer val) { this._ROWID = val;updateLWState(); }

    public Integer getCareNotProvidedReasonID() { return _CareNotProvidedReasonID; }
    public void setCareNotProvidedReasonID(Integer val) { this._CareNotProvidedReasonID = val;updateLWState(); }

    public String getCareProvidedText() { return _CareProvidedText; }
    public void setCareProvidedText(String val) { this._CareProvidedText = val;updateLWState(); }

    public Integer getcevid() { return _cevid; }
    public void setcevid(Integer val) { this._cevid = val;updateLWState(); }

    public HDateTime getDateAssessed() { return _DateAssessed; }
    public void setDateAssessed(HDateTime val) { this._DateAssessed = val;updateLWState(); }

    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer val) { this._epiid = val;updateLWState(); }

    public Integer getNotAssessedReasonID() { return _NotAssessedReasonID; }
    public void setNotAssessedReasonID(Integer val) { this._NotAssessedReasonID = val;updateLWState(); }

    public Integer getwatscore() { return _watscore; }
    public void setwatscore(Integer val) { this._watscore = val;updateLWState(); }

    public Integer getWoundHistoryID() { return _WoundHistoryID; }
    public void setWoundHistoryID(Integer val) { this._WoundHistoryID = val;updateLWState(); }

    /**
     * Returns the stored Integer, possibly null, whereas PatientICCWounds.getWoundID maps a null
     * id to 0.
     */
    public Integer getWoundID() { return _WoundID; }
    public void setWoundID(Integer val) { this._WoundID = val;updateLWState(); }

    public Integer getWoundReasonID() { return _WoundReasonID; }
    public void setWoundReasonID(Integer val) { this._WoundReasonID = val;updateLWState(); }

    public Integer getWoundTypeID() { return _WoundTypeID; }
    public void setWoundTypeID(Integer val) { this._WoundTypeID = val;updateLWState(); }

    public String getWoundTypeOther() { return _WoundTypeOther; }
    /**
     * Stored with no checkLength call, while PatientICCWounds.setWoundTypeOther checks a
     * 50-character limit.
     */
    public void setWoundTypeOther(String val) { this._WoundTypeOther = val;updateLWState(); }

    public Integer getGroupID()
    {
        return _GroupID;
    }

    public void setGroupID(Integer iD)
    {
         // Stored and then passed to updateLWState, as in the one-line setters.
         _GroupID = iD;
         updateLWState();
    }

}
