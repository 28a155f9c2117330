/*
 * Row object linking an image path to a wound id, a visit id (CsvID), an episode id and a visit
 * status. Each setter stores its value and then calls LWBase.updateLWState, and none of them
 * checks length or null. Accessor names keep the leading underscore of their fields, for example
 * get_CsvID and set_Path.
 */
package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.core.LWBase;

/**
 * Interface class for the table PatientICCWoundImages
 * 
 */
public class PatientICCWoundImages extends LWBase
{
    private Long _ROWID;
    private Integer _CsvID;
    private Integer _epiid;
    private Character _VisitStatus;
    private Integer _WoundID;
    private String _Path;

    /**
     * Leaves every field null; the full constructor assigns fields directly and does not call
     * updateLWState.
     */
    public PatientICCWoundImages()
    {
    }

    public PatientICCWoundImages(Long val_ROWID, Integer val__CsvID, Integer val__epiid, Character val__VisitStatus,Integer val__WoundID, String val__Path)
    {
        this._ROWID  = val_ROWID;
        this._CsvID  = val__CsvID;
        this._epiid  = val__epiid;
        this._VisitStatus  = val__VisitStatus;
        this._WoundID  = val__WoundID;
        this._Path  = val__Path;
    
    }
 
    public Long getROWID() { return _ROWID; }
    public void setROWID(Long val) { this._ROWID = val;updateLWState(); }

    public Integer get_CsvID() { return _CsvID; }
    public void set_CsvID(Integer val) { this._CsvID = val;updateLWState(); }

    public Integer get_epiid() { return _epiid; }
    public void set_epiid(Integer val) { this._epiid = val;updateLWState(); }

    public Character get_VisitStatus() { return _VisitStatus; }
    public void set_VisitStatus(Character val) { this._VisitStatus = val;updateLWState(); }

    public Integer get_WoundID() { return _WoundID; }
    public void set_WoundID(Integer val) { this._WoundID = val;updateLWState(); }

    public String get_Path() { return _Path; }
    public void set_Path(String val) { this._Path = val;updateLWState(); }

}
