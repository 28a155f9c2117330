/*
 * Holds one calendar-episode row as a mutable record. The twelve-argument constructor copies
 * values straight into fields, and the no-arg constructor leaves every field null. Each setter
 * assigns its field and then calls updateLWState from LWBase, and getters return fields unchanged.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class PatientCalendarEpisodes extends LWBase
{
    /**
     * The assignments here bypass the setters, so building an instance does not call
     * updateLWState; only later setter calls do. _TimeStamp comes before _reassessmenttypeid in
     * the argument list, and many Integer parameters sit side by side, so position mistakes at a
     * call site compile without error.
     */
    public PatientCalendarEpisodes(  Integer _ROWID,
										Character _Billable,
										Character _CalendarStatus,
										String _Codes,
										String _Discipline,
										Integer _epiid,
										Integer _OwnedByEpiid,
										Integer _ProcessID,
										Integer _ScheduledCsvid,
										Integer _scid,
										HDateTime _TimeStamp,
										Integer _reassessmenttypeid)
    {
    	 this._ROWID = _ROWID;
    	 this._Billable = _Billable;
    	 this._CalendarStatus = _CalendarStatus;
    	 this._Codes = _Codes;
    	 this._Discipline = _Discipline;
    	 this._epiid = _epiid;
    	 this._OwnedByEpiid = _OwnedByEpiid;
    	 this._ProcessID = _ProcessID;
    	 this._ScheduledCsvid = _ScheduledCsvid;
    	 this._scid = _scid;
    	 this._TimeStamp = _TimeStamp;
    	 this._reassessmenttypeid = _reassessmenttypeid;
    	 
    	 
    }
   
    	/**
    	 * All fields start null; fill them through setters, each of which triggers updateLWState.
    	 */
    	public  PatientCalendarEpisodes(){}
        public Integer getROWID() { return _ROWID; }
        /**
         * The field is written before updateLWState runs, so that call sees the new value; setting
         * an unchanged value still triggers it, as no equality check is made.
         */
        public void setROWID(final Integer val) { _ROWID = val; updateLWState(); }
        private Integer _ROWID;
        
        
        public Character getBillable() { return _Billable; }
        public void setBillable(final Character val) { _Billable = val; updateLWState(); }
        private Character _Billable;
        
        
        
        public Character getCalendarStatus() { return _CalendarStatus; }
        public void setCalendarStatus(final Character val) { _CalendarStatus = val; updateLWState(); }
        private Character _CalendarStatus;
        
        

        public String getCodes() { return _Codes; }
        public void setCodes(final String val) { _Codes = val; updateLWState(); }
        private String _Codes;
        
        
        public String getDiscipline() { return _Discipline; }
        public void setDiscipline(final String val) { _Discipline = val; updateLWState(); }
        private String _Discipline;
        
        
        public Integer getepiid() { return _epiid; }
        public void setepiid(final Integer val) { _epiid = val; updateLWState(); }
        private Integer _epiid;
        
        
        public Integer getOwnedByEpiid() { return _OwnedByEpiid; }
        public void setOwnedByEpiid(final Integer val) { _OwnedByEpiid = val; updateLWState();  }
        private Integer _OwnedByEpiid;
        
        
        
        public Integer getProcessID() { return _ProcessID; }
        public void setProcessID(final Integer val) { _ProcessID = val; updateLWState();  }
        private Integer _ProcessID;
        
        
        
        public Integer getScheduledCsvid() { return _ScheduledCsvid; }
        public void setScheduledCsvid(final Integer val) { _ScheduledCsvid = val; updateLWState(); }
        private Integer _ScheduledCsvid;
        
        
        public Integer getscid() { return _scid; }
        public void setscid(final Integer val) { _scid = val; updateLWState(); }
        private Integer _scid;
        
        
        
        public Integer getreassessmenttypeid() { return _reassessmenttypeid; }
        public void setreassessmenttypeid(final Integer val) { _reassessmenttypeid = val; updateLWState(); }
        private Integer _reassessmenttypeid;
        
        
        /**
         * HDateTime is stored by reference, so changing the returned object alters this record
         * without going through setTimeStamp, and updateLWState is not called for such changes.
         */
        public HDateTime getTimeStamp() { return _TimeStamp; }
        public void setTimeStamp(final HDateTime val) {_TimeStamp = val; updateLWState(); }
        private HDateTime _TimeStamp;
}
