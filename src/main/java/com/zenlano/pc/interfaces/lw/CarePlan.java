/*
 * Holds one care plan row as eight nullable fields, with a getter and a setter for each. Neither
 * constructor calls updateLWState, while each setter assigns its value and then calls it. The
 * header link is kept as a String, the same type CarePlanHeader uses for its own header id.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * careplan
 */
public final class CarePlan extends LWBase
{
    private Integer	 _ROWID  ;            
    private Integer	 _cpserviceid ;       
    private Integer	 _csvid       ;       
    private String	 _details   	;       
    private Integer	 _epiid ;             
    private String	 _frequency 	;       
    /**
     * A Character rather than a char, so it can be null; CarePlanHeader keeps a visit status of
     * the same type.
     */
    private Character _VisitStatus ;        
    private String	_careplanheaderid ; 
    

    public CarePlan(){}
    
    /**
     * Arguments map by position, and the last one, CarePlanHeaderID, lands in _careplanheaderid;
     * nothing is validated or length-checked here.
     */
    public CarePlan(Integer ROWID, Integer cpserviceid, Integer csvid, String details, Integer epiid, String frequency, Character VisitStatus, String CarePlanHeaderID)
    {
        _ROWID = ROWID;                        
        _cpserviceid = cpserviceid;            
        _csvid = csvid;                        
        _details = details;          
        _epiid = epiid;                        
        _frequency = frequency;           
        _VisitStatus = VisitStatus;                   
        _careplanheaderid = CarePlanHeaderID;                   
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer ROWID) { _ROWID = ROWID; updateLWState(); }

    public Integer getcpserviceid() { return _cpserviceid; }
    public void setcpserviceid(Integer cpserviceid) { _cpserviceid = cpserviceid; updateLWState(); }

    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer csvid) { _csvid = csvid; updateLWState(); }

    public String getdetails() { return _details; }
    public void setdetails(String details) { _details = details; updateLWState(); }

    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer epiid) { _epiid = epiid; updateLWState(); }

    public String getfrequency() { return _frequency; }
    public void setfrequency(String frequency) { _frequency = frequency; updateLWState(); }

    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character VisitStatus) { _VisitStatus = VisitStatus; updateLWState(); }
    
    /**
     * The getter and setter use the CarePlanHeaderID spelling while the field is lower-case; both
     * read and write that same field.
     */
    public String getCarePlanHeaderID() { return _careplanheaderid; }
    public void setCarePlanHeaderID(String careplanheaderid) { _careplanheaderid = careplanheaderid; updateLWState(); }
    
}
