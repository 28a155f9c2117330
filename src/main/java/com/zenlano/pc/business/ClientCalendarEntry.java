/*
 * Wraps one PatientCalendar record as a calendar visit entry, exposing its service code,
 * discipline, time and deletion state through ICalendarEntry. A single static CalendarHelper must
 * be installed with setHelper before any instance is built. The helper supplies discipline
 * abbreviations, the editable-date check, the PCState and removal of unsaved entries. An entry
 * either wraps an existing record or builds a new one marked with the Add transaction type.
 * setAsDeleted later either drops an unsaved Add record or rewrites a saved one as a Delete
 * transaction.
 */
package com.zenlano.pc.business;

import com.zenlano.core.LWBase;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.ICalendarEntry;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientCalendar;

public class ClientCalendarEntry implements ICalendarEntry
{
    
    protected final PatientCalendar _patientCalendar;
    protected final HDate _visitDate;
    /**
     * Static and shared by every instance, so setHelper replaces the helper for all entries at
     * once, including ones already built.
     */
    protected static CalendarHelper _helper;
    /**
     * Set only through setDay; setAsDeleted dereferences it when an Add record is deleted, so
     * setDay must be called before that.
     */
    private ICalendarDayInfo _dayInfo;
    
    public static void setHelper(final CalendarHelper helper)
    {
        _helper = helper;
    }
    
    public ClientCalendarEntry(final PatientCalendar visitInfo)
    {
        if (_helper == null)
            throw new RuntimeException("You must call setHelper() before creating any instances.");
        
        _patientCalendar = visitInfo;
        
        _visitDate = HDate.valueOf(visitInfo.getTimeStamp());
        
        // Store the date with its time part zeroed back into the LW.
        visitInfo.setTimeStamp(_visitDate);
    }
    
    public ClientCalendarEntry(final PCState pcstate, final HDate timestamp, 
            final String svcCode, final String discipline, final String orderID)
    {
        if (_helper == null)
            throw new RuntimeException("You must call setHelper() before creating any instances.");
             
        // The new record carries the current Visit's csvid, the Episode's epiid, ProcessID -1 and
        // the Add transaction type, with the timestamp cut to its date part.
        _patientCalendar = createPatientCalendar(pcstate, timestamp, svcCode, discipline, orderID);
        _visitDate = HDate.valueOf(_patientCalendar.getTimeStamp());
    }
    
    private PatientCalendar createPatientCalendar(final PCState pcstate, 
                                                  final HDate timestamp,
                                                  final String svcCode, 
                                                  final String discipline, 
                                                  final String orderID)
    {
        final int csvid = pcstate.Visit.getCsvID();
        
        final HDate date = timestamp.setTimePartZero();
        
        final PatientCalendar lw = new PatientCalendar();
        lw.setCodes(svcCode);
        lw.setcsvid(csvid);
        lw.setepiid(pcstate.Episode.getEpiID());
        lw.setDiscipline(discipline);
        lw.setProcessID(-1);
        lw.setTimeStamp(date);
        lw.setorderid(orderID);
        lw.settranstype(TransactionType.Add.Code);
        
        return lw;
    }

    @Override
    public String getAbbreviationCode()
    {
        return _helper.getDisciplineAbbreviation(_patientCalendar.getDiscipline());
    }

    @Override
    public CalendarEntryType getType()
    {
        return CalendarEntryType.Visit;
    }

    /**
     * @return the visitDate
     */
    public HDate getVisitDate()
    {
        return _visitDate;
    }

    @Override
    public HDate getTime()
    {
        // Unlike getVisitDate, this reads the record on every call, so it reflects any later
        // change to the record's timestamp.
        return HDate.valueOf(_patientCalendar.getTimeStamp());
    }

    @Override
    public void setAsDeleted(final boolean deleted)
    {
        final PatientCalendar lw = _patientCalendar;
        
        final TransactionType type = TransactionType.transTypeDBStringToEnum(lw.gettranstype());
        
        // A pending server transaction blocks every change: the method only logs a warning and
        // leaves the record as it was.
        if (TransactionType.serverTransactionIsPending(type, lw.getProcessID()))
        {
            Logger.warning("Calendar", "Server transaction is pending for this record.");
            return;
        }
        
        // If they wanted it deleted
        if (deleted == true)
        {
            // Passing false changes nothing. An Add record was never saved, so it is marked
            // DELETED locally and removed from both the day and the helper. A Delete record is
            // left alone. Any other type takes the current visit's csvid and becomes a Delete
            // transaction.
            switch(type)
            {
            case Add:
                // Any new records that are being added and deleted then the
                // local copy should just be marked as deleted.
                lw.setLWState(LWBase.LWStates.DELETED);
                // Remove from the day and the helper
                _dayInfo.deleteTranstypeAdd(this);
                _helper.deleteTranstypeAdd(this);
                return;
            case Delete:
                // No further action if already deleted
                return;
            default:
                {
                    // Else mark it as being deleted
                    final PCState pcstate = _helper.getPCState();
                    final int csvid = pcstate.Visit.getCsvID();
        
                    lw.setcsvid(csvid);
                    lw.settranstype(TransactionType.Delete.Code);
                }
                break;
            }
        }
    }
    
    @Override
    public boolean isDeleted()
    {
        // True for either outcome of setAsDeleted: a locally dropped Add record (LW state DELETED)
        // or a record rewritten as a Delete transaction.
        return (_patientCalendar.getLWState()==LWBase.LWStates.DELETED) || 
               (_patientCalendar.gettranstype().charValue() == TransactionType.Delete.Code);
    }

    @Override
    public String getServiceCode() 
    {
        return _patientCalendar.getCodes();
    }

    public PatientCalendar getLW() 
    {
        return _patientCalendar;
    }

    @Override
    public String getDiscipline()
    {
        return _patientCalendar.getDiscipline();
    }

    @Override
    public boolean isReadOnly() 
    {
       // Only the date part of the entry's time reaches the helper, so every entry on the same day
       // gets the same answer.
       return !_helper.isDateEdittable(getTime().setTimePartZero());
    }

    @Override
    public boolean hasChanges()
    {
        return _patientCalendar.hasChanges();
    }
    
    @Override
    public void setDay(ICalendarDayInfo dayInfo)
    {
        _dayInfo = dayInfo;
    }

}
