/*
 * Holds one scheduled visit as public fields plus a protected visit-number range, and answers
 * questions about what kind of visit it is. The constructor and set share one path: the
 * constructor maps a null scheduled id to -1, then set trims the discipline code, turns a null
 * status into Requested and stores the range through setVisitNumber. isSame matches two visits by
 * scheduled id when both ids are positive, otherwise by discipline, service and day. The kind
 * checks pair a non-null TherapyDisciplines.findByCode lookup with matches of VisitTypeText
 * against VisitType descriptions.
 */
package com.zenlano.pc.interfaces.lw.custom;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.CalendarStatus;
import com.zenlano.pc.constants.TherapyDisciplines;
import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.constants.VisitType;

/**
 * Class to represent a scheduled visit
 * 
 */
public final class CalendarVisit
{
    public String DisciplineCode;
    public String ServiceCode;
    public HDateTime VisitDate;
    public int ScheduledCsvid;
    public CalendarStatus Status;
    public TherapyReassessmentType ReassessmentType;
    public boolean Billable;
    public int OwnedByEpiid;
    public String VisitTypeText;
    public int ProcessID;
    /**
     * The three range values are always written together by setVisitNumber and are stored exactly
     * as given; 0 is their value only until set runs, which the constructor always does.
     */
    protected int _minVisitNumber = 0;
    protected int _maxVisitNumber = 0;
    protected int _visitNumber = 0;
    
    /**
     * Constructor; a null scheduledCsvid is stored as -1
     */
    public CalendarVisit(String disciplineCode, String serviceCode, HDateTime visitDate, Integer scheduledCsvid, 
    		CalendarStatus status, int minVisitNumber, int maxVisitNumber, int visitNumber,TherapyReassessmentType reassessmentType, 
    		boolean billable, int ownedByEpiid, String visitTypeText, int processId)
    {
    	set(disciplineCode, serviceCode, visitDate, 
    			(scheduledCsvid == null)?-1: scheduledCsvid, status,
    			minVisitNumber, maxVisitNumber, visitNumber,reassessmentType, 
        		billable, ownedByEpiid, visitTypeText, processId);
    }
    
    /**
     * Set the parameters; a null status becomes Requested
     */
    public void set(String disciplineCode, String serviceCode, HDateTime visitDate, int scheduledCsvid, 
    		CalendarStatus status, int minVisitNumber, int maxVisitNumber, int visitNumber,TherapyReassessmentType reassessmentType, 
    		boolean billable, int ownedByEpiid, String visitTypeText, int processId)
    {
        // disciplineCode must be non-null or trim throws NullPointerException. Only leading and
        // trailing whitespace is removed, so " PT " is stored as "PT" for the lookups and the
        // isSame comparison. ServiceCode is stored untrimmed.
        DisciplineCode = disciplineCode.trim();
        ServiceCode = serviceCode;
        VisitDate = visitDate;
        ScheduledCsvid = scheduledCsvid;
        Status = status == null ? CalendarStatus.Requested : status;
        ReassessmentType = reassessmentType;
        // Routed through setVisitNumber so both entry points store the range the same way.
        setVisitNumber(minVisitNumber, maxVisitNumber, visitNumber);
        Billable = billable;
        OwnedByEpiid = ownedByEpiid;
        VisitTypeText = visitTypeText;
        ProcessID = processId;
    }
    
    public int getVisitNumber()
    {
    	return _visitNumber;
    }
    
    public int getMinVisitNumber()
    {
    	return _minVisitNumber;
    }
    
    public int getMaxVisitNumber()
    {
    	return _maxVisitNumber;
    }
    
    public void setVisitNumber(int minVisitNumber, int maxVisitNumber, int visitNumber)
    {
    	_minVisitNumber = minVisitNumber;
    	_maxVisitNumber = maxVisitNumber;
    	_visitNumber = visitNumber;
    }
    
    /**
     * Compares by scheduled csvid when both have one, otherwise by discipline, service and day
     */
    public boolean isSame(CalendarVisit visit)
    {
        // Both ids must be above zero; a visit built with a null id (stored as -1) or with 0 falls
        // through to the field comparison. For example, ids 12 and 12 give true and 12 and 13 give
        // false without looking at the fields, while 12 and -1 compare discipline, service and
        // day.
        if (ScheduledCsvid > 0 && visit.ScheduledCsvid > 0) 
            return ScheduledCsvid == visit.ScheduledCsvid;
        
        // DisciplineCode, ServiceCode and VisitDate on this visit must be non-null. Codes compare
        // ignoring case, and dates compare by day through HDateTime.isSameDayAs, so two visits at
        // different times on one day can match.
        return DisciplineCode.equalsIgnoreCase(visit.DisciplineCode) && 
               ServiceCode.equalsIgnoreCase(visit.ServiceCode) && 
               VisitDate.isSameDayAs(visit.VisitDate);
    }
    
    /**
     * Returns true if therapy discipline and only a discharge visit
     */
    public boolean isTherapyDisciplineOnlyDischargeVisitType()
    {
        // contains is a case-sensitive substring test, so any text that includes the description
        // matches. VisitTypeText must be non-null once the discipline lookup succeeds, because &&
        // evaluates it only then.
        return (TherapyDisciplines.findByCode(DisciplineCode) != null &&
                VisitTypeText.contains(VisitType.DisciplineOnlyDischarge.Description));
    }
    
    /**
     * Returns true if a therapy discipline and either an add-on or SOC
     */
    public boolean isTherapySocOrAddOnVisitType()
    {
        // True when the text contains either the AddOn or the SOC description; any one match is
        // enough.
        return (TherapyDisciplines.findByCode(DisciplineCode) != null &&
                (VisitTypeText.contains(VisitType.AddOn.Description) ||
                 VisitTypeText.contains(VisitType.SOC.Description)));
    }
    
    /**
     * Returns true if therapy and either a Recert, Add-on, or SOC
     */
    public boolean isSpecialTherapyReassessmentVisitType()
    {
        // Covers every case of isTherapySocOrAddOnVisitType and also the Recert description.
        return (TherapyDisciplines.findByCode(DisciplineCode) != null &&
                (VisitTypeText.contains(VisitType.Recert.Description) ||
                 VisitTypeText.contains(VisitType.AddOn.Description) ||
                 VisitTypeText.contains(VisitType.SOC.Description)));
    }
    
    /**
     * Returns true if a Discharge Visit
     */
    public boolean isEpisodeDischargeVisitType()
    {
        // Unlike the substring checks, this needs the whole text to equal the Discharge
        // description, ignoring case, so extra words around it give false. A null VisitTypeText
        // throws here, because there is no discipline test before it.
        return VisitTypeText.equalsIgnoreCase(VisitType.Discharge.Description);        
    }
    
    /**
     * True if discipline is a therapy discipline
     */
    public boolean isTherapyVisit()
    {
        return TherapyDisciplines.findByCode(DisciplineCode) != null;
    }
}
