/*
 * Wraps a VisitClock record for one visit clock event and adds a deleted flag, an allow-delete
 * flag and a bitmask of problems. An item starts flagged time-invalid unless it wraps a record
 * that already has an event time. Setting a non-null time can clear that flag. Clone gives the
 * copy its own VisitClock, so edits to the copy leave the source record untouched.
 */
package com.zenlano.pc.business.visitclock;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.VisitClockError;
import com.zenlano.pc.constants.VisitClockEvent;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.VisitClock;

/**
 * Represents a visit clock item - decorates a clock item - vcitems - and adds data to the LW.
 *
 */
public class VisitClockItem implements Cloneable
{
    /**
     * Builds a fresh record for the given visit id and event with no time yet, so the time-invalid
     * bit is set from the start.
     */
    public VisitClockItem(int csvid, VisitClockEvent vce, boolean allowDelete)
    {
        _value = new VisitClock();
        _value.setEvent(vce.Code);
        _value.setcsvid(csvid);
        Deleted = false;
        _problemMask = VisitClockError.VC_TIME_INVALID.Code;
        this.AllowDelete = allowDelete;
    }

    public VisitClockItem(VisitClock vc)
    {
        _value = vc;

        // A record without an event time starts flagged time-invalid; otherwise no problem is
        // recorded.
        if (vc.getEventTime() == null)
        {
            _problemMask = VisitClockError.VC_TIME_INVALID.Code;
        }
        else
        {
            _problemMask = 0;
        }

        Deleted = false;
        this.AllowDelete = true;
    }

    public final VisitClock getValue()
    {
        return _value;
    }

    public void setLWState(LWBase.LWStates state)
    {
        _value.setLWState(state);
    }

    @Override
    public VisitClockItem clone()
    {
        VisitClockItem copy = null;
        try {
            // super.clone copies fields shallowly, so the record is rebuilt below; without this
            // both items would share and mutate one VisitClock.
            copy = (VisitClockItem) super.clone();           
            if (_value != null)
            {
                VisitClock vc = new VisitClock(
                        _value.getROWID(),
                        _value.getcsvid(),
                        _value.getEvent(),
                        _value.getEventTime(),
                        _value.getEventTimeOriginal(),
                        _value.getVisitStatus());
                // LW state is copied with the forced setter, so the new record keeps the source's
                // state.
                vc.setLWStateForced(_value.getLWState());
                copy._value = vc;
            }
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        
        return copy;
    }
    
    public int getProblemMask() { return _problemMask; }

    public void addProblem(VisitClockError vcError)
    {
        _problemMask |= vcError.Code;
    }

    public void deleteProblem(VisitClockError vcError)
    {
        // Clears only that error's bits; other flags in the mask are kept.
        _problemMask &= (~vcError.Code);
    }

    public void clearProblems()
    {
        _problemMask = 0;
    }

    public void setEvent(VisitClockEvent vce)
    {
        _value.setEvent(vce.Code);
    }

    public void setEventTime(HDateTime date)
    {
        // TODO: perhaps this should be here?  The null error is a display error?
        if (((_problemMask & VisitClockError.VC_ICONWORTHY_MASK.Code) == VisitClockError.VC_TIME_INVALID.Code) &&
                (date != null))
        {
            // Time-invalid is cleared only when the mask's bits inside the icon-worthy mask equal
            // exactly the time-invalid code and the new time is non-null; if any other icon-worthy
            // bit is also set, time-invalid stays.
            deleteProblem(VisitClockError.VC_TIME_INVALID);
        }

        _value.setEventTime(date);
    }

    public void setVisitStatus(VisitStatus visitStatus)
    {
        _value.setVisitStatus(visitStatus.Code);
    }

    public boolean Deleted;
    public boolean AllowDelete;

    public VisitClockEvent getEvent()
    {
        return VisitClockEvent.findByCode(_value.getEvent());
    }

    public HDateTime getEventTime()
    {
        return _value.getEventTime();
    }

    public HDateTime getEventTimeOriginal()
    {
        return _value.getEventTimeOriginal();
    }

    public boolean isEventValid()
    {
        if (_value == null) return false;

        VisitClockEvent vce = VisitClockEvent.findByCode(_value.getEvent());

        // Unknown codes and the start and stop driving events count as invalid; a missing record
        // also returns false.
        return (vce != null && vce != VisitClockEvent.StartDriving && vce != VisitClockEvent.StopDriving);
    }

    public boolean isOriginal()
    {
        // True only when an original time exists and equals the current time, so an edited time
        // returns false.
        return (_value.getEventTimeOriginal() != null && _value.getEventTimeOriginal().compareTo(_value.getEventTime()) == 0);
    }

    /**
     * Each constructor assigns this again, replacing the initial value.
     */
    private int _problemMask = VisitClockError.VC_TIME_INVALID.Code;
    private VisitClock _value;

}
