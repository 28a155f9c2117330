/*
 * Supplies default implementations of the calendar adapter contract so a subclass only has to
 * provide day lookup. Every other member returns an empty, null or zero result or does nothing.
 */
package com.zenlano.business;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.ICalendarDataAdapter;
import com.zenlano.interfaces.ICalendarDayInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class CalendarDataAdapterBase implements ICalendarDataAdapter
{
    @Override
    public void refreshList(HDateTime startMonth) { }

    @Override
    public HDateTime getViewDate() { return new HDateTime(); }
/**
 * Each list getter builds a new empty list on every call, so a caller that adds to it changes no
 * shared state.
 */
public List<ICalendarDayInfo> getDaysInPeriodWithEvents(HDateTime startDate, HDateTime endDate) {return new ArrayList<ICalendarDayInfo>();}
public List<ICalendarDayInfo> getSelectedCalendarDates() {return new ArrayList<ICalendarDayInfo>();}
public List<ICalendarDayInfo> getDaysInEpisodeWithEvents()
    {
        return new ArrayList<>();
    }
    @Override
    public void setMultiSelectMode(ICalendarDayInfo.CalendarMultiSelectMode multiSelectMode) { }

    @Override
    public ICalendarDayInfo.CalendarMultiSelectMode getMultiSelectMode()
    {
        return null;
    }

    @Override
    public int getMultiSelectCount()
    {
        return 0;
    }

    /**
     * The only abstract member: this class stores no days, so every day lookup comes from the
     * subclass.
     */
    @Override
    public abstract ICalendarDayInfo getDayInfo(HDateTime date);

    @Override
    public HDateTime getMinDate()
    {
	// A null bound here and in getMaxDate is the default for both ends of the date range.
	return null;
    }

    @Override
    public HDateTime getMaxDate()
    {
	return null;
    }
}
