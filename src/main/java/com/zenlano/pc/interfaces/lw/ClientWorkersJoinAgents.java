/*
 * Combines fields from the clientworkers and agents tables, plus a next scheduled visit date,
 * contact details and a case-manager flag, in one mutable object. Every setter assigns its value
 * and then calls updateLWState. Most string setters first pass a field name, a maximum length and
 * the actual length to checkLength, and skip that call when the value is null. The constructors
 * assign values directly, so the length limits apply only to values changed through the setters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * View of clientworkers/agents
 */
public final class ClientWorkersJoinAgents extends LWBase
{
	// Table: clientworkers
    private Integer         _CW_ROWID;                             
    /**
     * Kept separately from _A_AgentID; nothing in this class checks that the two match.
     */
    private Integer         _CW_agentid;                              
    private Integer         _epiid;                        
    private HDateTime		_lastCompletedVisitDate;
    
    // Table: agents
    private Integer         _A_ROWID;                          
    /**
     * Character, not char, so it can be null; the no-argument constructor leaves it null.
     */
    private Character       _active;                       
    private Integer         _A_AgentID;                          
    private String          _CITY;                       
    private String          _defaultmileagepaymethod;        
    private String          _discipline;                       
    private String          _FullName;                       
    private Integer         _primaryjobid;                        
    private String          _signaturetitle;               
    private String          _STATE;                      
    private String          _STREET;                          
    private String          _ZIP;                       
    private String			_jobCode;                          
    
    private HDateTime 		_nextScheduledVisitDate;
    private String 			_cellphone;             
    private String 			_email;                
    
    private boolean 		_isCaseManager;
    
    /**
     * Leaves every object field null and _isCaseManager false; values then come through the
     * setters, which run the length checks.
     */
    public ClientWorkersJoinAgents(){}
    
    /**
     * Takes twenty-one arguments in field order: four clientworkers values, thirteen agent values,
     * then the next visit date, cell phone, email and the case-manager flag. No checkLength runs
     * here, so, for example, a ZIP of any length is stored as given.
     */
    public ClientWorkersJoinAgents(Integer CW_ROWID, 
                                   Integer CW_agentid, 
                                   Integer epiid, 
                                   HDateTime lastCompletedVisitDate,
                                   Integer A_ROWID, 
                                   Character active, 
                                   Integer A_AgentID, 
                                   String CITY, 
                                   String defaultmileagepaymethod, 
                                   String discipline, 
                                   String FullName, 
                                   Integer primaryjobid, 
                                   String signaturetitle, 
                                   String STATE, 
                                   String STREET, 
                                   String ZIP, 
                                   String jobCode,
                                   HDateTime nextScheduledVisitDate,
                                   String cellphone, 
                                   String email,
                                   boolean isCaseManager)
    {
    	// ClientWorkers
        _CW_ROWID = CW_ROWID;                              
        _CW_agentid = CW_agentid;                             
        _epiid = epiid;                        
        _lastCompletedVisitDate = lastCompletedVisitDate;           

        // Agents
        _A_ROWID = A_ROWID;                           
        _active = active;                        
        _A_AgentID = A_AgentID;                           
        _CITY = CITY;                        
        _defaultmileagepaymethod = defaultmileagepaymethod;                 
        _discipline = discipline;                        
        _FullName = FullName;                        
        _primaryjobid = primaryjobid;                       
        _signaturetitle = signaturetitle;                        
        _STATE = STATE;                       
        _STREET = STREET;                           
        _ZIP = ZIP;                        
        _jobCode = jobCode;                           
                
        _nextScheduledVisitDate = nextScheduledVisitDate;
        
        _cellphone = cellphone;
        _email = email;
        
        _isCaseManager = isCaseManager;
    }

    //ClientWorkers
    public Integer getCW_ROWID() { return _CW_ROWID; }
    /**
     * As in every setter here, the value is stored before updateLWState is called, so that call
     * sees the new value.
     */
    public void setCW_ROWID(Integer CW_ROWID) { _CW_ROWID = CW_ROWID; updateLWState(); }

    public Integer getCW_agentid() { return _CW_agentid; }
    public void setCW_agentid(Integer CW_agentid) { _CW_agentid = CW_agentid; updateLWState(); }

    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer epiid) { _epiid = epiid; updateLWState(); }
    
    /**
     * The parameter is named lastVisitDate but it writes _lastCompletedVisitDate; no length or
     * date check applies.
     */
    public HDateTime getlastCompletedVisitDate() { return _lastCompletedVisitDate; }
    public void setlastCompletedVisitDate(HDateTime lastVisitDate) { _lastCompletedVisitDate = lastVisitDate; updateLWState(); }

    public HDateTime getNextScheduledVisitDate() { return _nextScheduledVisitDate; }
    public void setNextScheduledVisitDate(HDateTime nextVisitDate) { _nextScheduledVisitDate = nextVisitDate; updateLWState(); }
    
    // Agents
    public Integer getA_ROWID() { return _A_ROWID; }
    public void setA_ROWID(Integer A_ROWID) { _A_ROWID = A_ROWID; updateLWState(); }

    public Character getactive() { return _active; }
    public void setactive(Character active) { _active = active; updateLWState(); }

    public Integer getA_AgentID() { return _A_AgentID; }
    public void setA_AgentID(Integer A_AgentID) { _A_AgentID = A_AgentID; updateLWState(); }

    public String getCITY() { return _CITY; }
    /**
     * The check runs before the assignment: a 50-character city passes 50 and 50 to checkLength,
     * and a 51-character one passes 51 and 50. A null value skips the check and clears the field.
     */
    public void setCITY(String CITY) { if (CITY!=null) checkLength("CITY", 50, CITY.length());  _CITY = CITY; updateLWState(); }

    public String getdefaultmileagepaymethod() { return _defaultmileagepaymethod; }
    /**
     * The limit is 2, so a value such as "AB" is within it, while "ABC" reaches checkLength with
     * length 3.
     */
    public void setdefaultmileagepaymethod(String defaultmileagepaymethod) { if (defaultmileagepaymethod!=null) checkLength("defaultmileagepaymethod", 2, defaultmileagepaymethod.length());  _defaultmileagepaymethod = defaultmileagepaymethod; updateLWState(); }

    public String getdiscipline() { return _discipline; }
    public void setdiscipline(String discipline) { if (discipline!=null) checkLength("discipline", 10, discipline.length());  _discipline = discipline; updateLWState(); }

    public String getFullName() { return _FullName; }
    /**
     * At 110 characters, this is the widest limit in this class.
     */
    public void setFullName(String FullName) { if (FullName!=null) checkLength("FullName", 110, FullName.length());  _FullName = FullName; updateLWState(); }

    public Integer getprimaryjobid() { return _primaryjobid; }
    public void setprimaryjobid(Integer primaryjobid) { _primaryjobid = primaryjobid; updateLWState(); }

    public String getsignaturetitle() { return _signaturetitle; }
    public void setsignaturetitle(String signaturetitle) { if (signaturetitle!=null) checkLength("signaturetitle", 30, signaturetitle.length());  _signaturetitle = signaturetitle; updateLWState(); }

    public String getSTATE() { return _STATE; }
    public void setSTATE(String STATE) { if (STATE!=null) checkLength("STATE", 2, STATE.length());  _STATE = STATE; updateLWState(); }

    public String getSTREET() { return _STREET; }
    public void setSTREET(String STREET) { if (STREET!=null) checkLength("STREET", 100, STREET.length());  _STREET = STREET; updateLWState(); }

    public String getZIP() { return _ZIP; }
    /**
     * Same 10-character limit as discipline; a nine-digit ZIP written with a hyphen is exactly 10.
     */
    public void setZIP(String ZIP) { if (ZIP!=null) checkLength("ZIP", 10, ZIP.length());  _ZIP = ZIP; updateLWState(); }

    public String getJobCode() { return _jobCode; } 
    /**
     * Passes the lower-case label "jobcode" to checkLength while the field is _jobCode; the limit
     * is 4 characters.
     */
    public void setJobCode(String jobCode) { if (jobCode!=null) checkLength("jobcode", 4, jobCode.length());  _jobCode = jobCode; updateLWState(); }
    
    public String getCellPhone() { return _cellphone; }
    /**
     * The getter and setter use the CellPhone spelling while the field is _cellphone; the limit is
     * 50.
     */
    public void setCellPhone(String cellphone) { if (cellphone!=null) checkLength("cellphone", 50, cellphone.length());  _cellphone = cellphone; updateLWState(); }
    
    public String getEmail() { return _email; }
    public void setEmail(String email) { if (email!=null) checkLength("email", 100, email.length());  _email = email; updateLWState(); }
    
    /**
     * Returns a primitive boolean, so unlike the other getters it never returns null, and it is
     * false after the no-argument constructor.
     */
    public boolean getIsCaseManager() { return _isCaseManager; }
    public void setIsCaseManager(boolean cm) { _isCaseManager = cm; updateLWState(); }
}
