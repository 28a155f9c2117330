/*
 * Holds one care plan header row: an Integer row id, a String header id, epiid and csvid, an entry
 * date and a visit status. Every setter assigns its value and then calls updateLWState; the
 * constructors do not.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 *careplanheader
 */
public final class CarePlanHeader extends LWBase
{
    private Integer		_ROWID  ;     
    private String		_carePlanHeaderId;    
    private Integer		_epiid ;      
    private Integer		_csvid       ;
    /**
     * The HDateTime is kept by reference, and both the constructor and the setter store whatever
     * object they receive, including null.
     */
    private HDateTime 	_enteredDate ;
    private Character 	_visitStatus  ;     

    public CarePlanHeader(){}
    
    /**
     * Arguments are stored by position with no checks; the no-argument constructor instead leaves
     * every field null.
     */
    public CarePlanHeader(Integer ROWID, String cpheaderid, Integer epiid, Integer csvid, HDateTime enteredDate, Character visitstatus)
    {
        _ROWID = ROWID;                        
        _carePlanHeaderId = cpheaderid;            
        _epiid = epiid;                        
        _csvid = csvid;          
        _enteredDate = enteredDate;                        
        _visitStatus = visitstatus;                   
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer ROWID) { _ROWID = ROWID; updateLWState(); }
    
    public String getCarePlanHeaderId() { return _carePlanHeaderId; }
    public void setCarePlanHeaderId(String carePlanHeaderId) { _carePlanHeaderId = carePlanHeaderId; updateLWState(); }

    public Integer getEpiid() { return _epiid; }
    public void setEpiid(Integer epiid) { _epiid = epiid; updateLWState(); }

    public Integer getCsvid() { return _csvid; }
    public void setCsvid(Integer csvid) { _csvid = csvid; updateLWState(); }

    public HDateTime getEnteredDate() { return _enteredDate; }
    public void setEnteredDate(HDateTime enteredDate) { _enteredDate = enteredDate; updateLWState(); }

    public Character getVisitStatus() { return _visitStatus; }
    public void setVisitStatus(Character visitStatus) { _visitStatus = visitStatus; updateLWState(); }
 
}
