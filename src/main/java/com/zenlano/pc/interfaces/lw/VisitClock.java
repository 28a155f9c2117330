/*
 * Holds one mutable visit clock row: a row id, a csvid, a one-character event code, an event time
 * and its original time, and a visit status character. Each setter stores its value and then calls
 * updateLWState. The full constructor writes the six fields directly, and clone casts the result
 * of LWBase's clone to VisitClock.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * A Lw Class used to hold visit clock event times.
 */
public final class VisitClock extends LWBase
{
        /**
         * Integer
         **/
        private Integer _ROWID;

        public Integer getROWID() { return _ROWID; }

        /**
         * Integer
         **/
        public void setROWID(Integer value) { _ROWID = value; updateLWState(); }

        /**
         * Integer
         **/
	private Integer _csvid;

	public Integer getcsvid() { return _csvid; }

        /**
         * Integer
         **/
	public void setcsvid(Integer value)
	{
		// The field holds the new value before updateLWState runs, so that call runs after the
		// change.
		_csvid = value;
		updateLWState();
	}

        /**
         * Char 1
         **/
	private Character _Event;

	public Character getEvent() { return _Event; }

        /**
         * Char 1
         **/
	public void setEvent(Character value) { _Event = value; updateLWState(); }

        /**
         * Datetime
         **/
	private HDateTime _EventTime;

	public HDateTime getEventTime() { return _EventTime; }

        /**
         * Datetime
         **/
	public void setEventTime(HDateTime value) { _EventTime = value; updateLWState(); }

        /**
         * Datetime
         **/
	private HDateTime _EventTimeOriginal;

	/**
	 * EventTimeOriginal is kept apart from EventTime, and setting one leaves the other unchanged.
	 */
	public HDateTime getEventTimeOriginal() { return _EventTimeOriginal; }


        /**
         * Datetime
         **/
	public void setEventTimeOriginal(HDateTime value) { _EventTimeOriginal = value; updateLWState(); }

        /**
         * Char 1
         **/
	private Character _VisitStatus;

	public Character getVisitStatus() { return _VisitStatus; }

        /**
         * Char 1
         **/
	public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }

        /* Constructor */
        public VisitClock()
        {
        }

        /* Constructor */
        public VisitClock(Integer ROWID,Integer csvid,Character Event,HDateTime EventTime,HDateTime EventTimeOriginal,Character VisitStatus)
        {
            // Any of the six arguments may be null, since none is checked.
            _ROWID = ROWID;
            _csvid = csvid;
            _Event = Event;
            _EventTime = EventTime;
            _EventTimeOriginal = EventTimeOriginal;
            _VisitStatus = VisitStatus;
        }
        /* Clone */
 	@Override
 	public VisitClock clone()
        {
            // The cast succeeds only when LWBase's clone returns a VisitClock instance; otherwise
            // it throws ClassCastException.
            return (VisitClock)super.clone();
        }
}
