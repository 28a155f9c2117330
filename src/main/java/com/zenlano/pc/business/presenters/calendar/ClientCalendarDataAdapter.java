package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.business.CalendarDataAdapterBase;
import com.zenlano.business.CalendarDayInfo;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.business.ClientCalendarEntry;
import com.zenlano.pc.interfaces.lw.PatientCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The days of the patient's calendar for the calendar screens: each day holds the visits of the
 * helper's calendar on that date, and days outside the editable range are read only. A day is
 * built once and kept, so visits added to it or removed from it stay until the calendar is saved.
 */
public class ClientCalendarDataAdapter extends CalendarDataAdapterBase
{
    private CalendarHelper _helper;
    private final Map<HDate, CalendarDayInfo> _days = new HashMap<HDate, CalendarDayInfo>();
    private HDateTime _viewDate = new HDateTime();
    private List<HDateRange> _pdgmPeriods = new ArrayList<HDateRange>();
    private ICalendarDayInfo.CalendarMultiSelectMode _multiSelectMode;

    /** Must be called (once the helper is built on this adapter) before any day is asked for. */
    public void setHelper(final CalendarHelper helper)
    {
        _helper = helper;
        _days.clear();
        for (final PatientCalendar visit : helper.getPatientCalendar())
        {
            if (visit.getTimeStamp() != null)
                day(HDate.valueOf(visit.getTimeStamp())).add(new ClientCalendarEntry(visit));
        }
    }

    private CalendarDayInfo day(final HDate date)
    {
        CalendarDayInfo day = _days.get(date);
        if (day == null)
        {
            day = new CalendarDayInfo(date);
            day.setReadOnly(!_helper.isDateEdittable(date));
            _days.put(date, day);
        }
        return day;
    }

    @Override
    public ICalendarDayInfo getDayInfo(final HDateTime date)
    {
        return day(HDate.valueOf(date));
    }

    /**
     * Adds a new visit (marked as an add) on the day; null when the day is not editable.
     */
    public ClientCalendarEntry addVisit(final HDateTime date, final String serviceCode, final String discipline)
    {
        final CalendarDayInfo day = day(HDate.valueOf(date));
        if (day.isReadOnly())
            return null;
        final ClientCalendarEntry entry = new ClientCalendarEntry(_helper.getPCState(), HDate.valueOf(date),
                serviceCode, discipline, _helper.getOrderID());
        day.add(entry);
        _helper.getPatientCalendar().add(entry.getLW());
        return entry;
    }

    /** Selects an editable day for the multiple selection, or takes its selection back; false for a read-only day. */
    public boolean toggleSelected(final HDateTime date)
    {
        final CalendarDayInfo day = day(HDate.valueOf(date));
        if (day.isReadOnly())
            return false;
        day.setSelected(!day.isSelected());
        return true;
    }

    /** Ending the multiple selection (a null mode) takes back every day's selection. */
    @Override
    public void setMultiSelectMode(final ICalendarDayInfo.CalendarMultiSelectMode multiSelectMode)
    {
        _multiSelectMode = multiSelectMode;
        if (multiSelectMode == null)
            for (final CalendarDayInfo day : _days.values())
                day.setSelected(false);
    }

    @Override
    public ICalendarDayInfo.CalendarMultiSelectMode getMultiSelectMode()
    {
        return _multiSelectMode;
    }

    @Override
    public int getMultiSelectCount()
    {
        return getSelectedCalendarDates().size();
    }

    /** The selected days, in date order. */
    @Override
    public List<ICalendarDayInfo> getSelectedCalendarDates()
    {
        final List<ICalendarDayInfo> selected = new ArrayList<ICalendarDayInfo>();
        for (final CalendarDayInfo day : _days.values())
            if (day.isSelected())
                selected.add(day);
        java.util.Collections.sort(selected);
        return selected;
    }

    /** The days of the episode that hold visits, in date order. */
    @Override
    public List<ICalendarDayInfo> getDaysInEpisodeWithEvents()
    {
        return getDaysInPeriodWithEvents(_helper.getEpisodeStartDate(), _helper.getEpisodeEndDate());
    }

    @Override
    public List<ICalendarDayInfo> getDaysInPeriodWithEvents(final HDateTime startDate, final HDateTime endDate)
    {
        final List<ICalendarDayInfo> days = new ArrayList<ICalendarDayInfo>();
        for (HDate date = HDate.valueOf(startDate); !date.after(endDate); date = date.add(Calendar.DAY_OF_MONTH, 1))
        {
            final CalendarDayInfo day = _days.get(date);
            if (day != null && !day.detail().isEmpty())
                days.add(day);
        }
        return days;
    }

    @Override
    public HDateTime getViewDate()
    {
        return _viewDate;
    }

    @Override
    public void setViewDate(final HDateTime date)
    {
        _viewDate = date;
    }

    @Override
    public HDateTime getMinDate()
    {
        return _helper.getEpisodeStartDate();
    }

    @Override
    public HDateTime getMaxDate()
    {
        return _helper.getEpisodeEndDate();
    }

    /** The episode's PDGM payment periods that the calendar marks; none for an episode that is not PDGM. */
    @Override
    public List<HDateRange> getPDGMPeriodDates()
    {
        return _pdgmPeriods;
    }

    void setPDGMPeriodDates(final List<HDateRange> periods)
    {
        _pdgmPeriods = periods;
    }

    @Override
    public void onMonthChanged(final int month)
    {
        _viewDate = new HDateTime(month / 12, month % 12, 1);
    }
}
