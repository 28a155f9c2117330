/*
 * Holds one calendar day's entries plus display attributes such as icon, background colour, name,
 * selection and read-only state. Identity, equality and ordering all come from the day number of
 * the time-zeroed date, never from the entries. Each entry added is handed this day through
 * setDay.
 */
package com.zenlano.business;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.ICalendarEntry;
import com.zenlano.interfaces.IFilter;

import java.util.ArrayList;
import java.util.List;

public class CalendarDayInfo implements ICalendarDayInfo
{
	private Integer _iconID;
	private Integer _bgColor;
	private String _dayName;
	private boolean _selected = false;
	private final List<ICalendarEntry> _calendarEntries = new ArrayList<ICalendarEntry>();
	private final HDateTime _date;
	private boolean _isReadOnly = false;

	public CalendarDayInfo(HDateTime dateTime)
	{
		// Zeroing the time makes hashCode count whole days, so infos built from different times on
		// the same day compare equal.
		this._date = dateTime.setTimePartZero();
	}
	
	@Override
	public String dayName()
	{
		return this._dayName;
	}
	public void setDayName(String value)
	{
		this._dayName = value;
	}

	@Override
	public String summaryText()
	{
	    StringBuilder sb = new StringBuilder();
	    for (ICalendarEntry e : _calendarEntries)
	    {
	        // For example, entries coded A, a deleted B and C give "AC".
	        if (e.isDeleted()) continue;
	        sb.append(e.getAbbreviationCode());
	    }
		return sb.toString();
	}

	@Override
	public List<ICalendarEntry> detail()
	{
		// Returns the live list, so entries added through it skip the setDay call that add makes.
		return this._calendarEntries;
	}
	public void add(ICalendarEntry item)
	{
		this._calendarEntries.add(item);
		item.setDay(this);
	}

	@Override
	public Integer iconID()
	{
		return this._iconID;
	}
	public void setIcon(int iconId)
	{
		this._iconID = iconId;
	}

	@Override
	public Integer bgColor()
	{
		return this._bgColor;
	}

	public void setBGColor(int value)
	{
		this._bgColor = value;
	}

	@Override
	public boolean isSelected()
	{
		return this._selected;
	}
	public void setSelected(boolean value)
	{
		this._selected = value;
	}

	@Override
	public HDateTime getDate()
	{
		return this._date;
	}

	@Override
	public int getCount(IFilter filter)
	{
		int count = 0;
		for (ICalendarEntry e : this.detail())
		{
			// A null filter counts every entry, deleted ones included.
			if (filter == null || filter.isAccepted(e))
				count++;
		}
		return count;
	}

	@Override
	public boolean isReadOnly()
	{
		return _isReadOnly;
	}
	public void setReadOnly(boolean readOnly)
	{
		_isReadOnly = readOnly;
	}

	@Override
    public boolean hasChanges()
    {
        for (ICalendarEntry e : this.detail())
        {
            if (e.hasChanges()) return true;
        }
        return false;
    }

	@Override
	public int compareTo(ICalendarDayInfo other){
		final int THIS_BEFORE     = -1;
		final int THIS_EQUAL = 0;
		final int THIS_AFTER  = 1;
		// compare explicitly instead of subtracting to avoid overflow
		final int myHashCode    = this.hashCode();
		final int theirHashCode = other.hashCode();
		if (myHashCode < theirHashCode) return THIS_BEFORE;
		if (myHashCode > theirHashCode)	return THIS_AFTER;
		return THIS_EQUAL;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any ICalendarDayInfo with the same day number is equal, whatever its entries or
		// attributes.
		return (obj instanceof ICalendarDayInfo) && this.hashCode() == obj.hashCode();
	}

	/**
	 * For example, a time of 172800000 ms gives day 2; integer division truncates toward zero for
	 * times before the epoch.
	 */
	@Override
	public int hashCode()
	{
		// number of whole days since the epoch
		return (int)(_date.getTime() / 86400000L);
	}

	@Override
	public void deleteTranstypeAdd(ICalendarEntry calendarEntry)
	{
		// Only the first entry equal to the argument is removed; a missing entry is just logged.
		boolean found = _calendarEntries.remove(calendarEntry);
		if (!found)
		{
			Logger.error("Calendar", "Calendar Entry not found in list");
		}
	}

	@Override
	public boolean undeleteIfDeleted(Object element)
	{
		return false;
	}

}
