package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.interfaces.ICalendarEntry;
import com.zenlano.interfaces.IFilter;
import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.business.ClientCalendarEntry;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.PatientCalendar;
import com.zenlano.pc.interfaces.lw.ServiceCodes;

/**
 * Counts the calendar's visits that are not deleted. The entry is handed on with its record, its
 * service code (null when the helper does not know it) and that code's visit format (null when
 * unknown), so that subclasses narrow the choice.
 */
public class CalendarFilter implements IFilter
{
    protected final CalendarHelper _helper;

    public CalendarFilter(final CalendarHelper helper)
    {
        _helper = helper;
    }

    @Override
    public boolean isAccepted(final ICalendarEntry entry)
    {
        if (entry.isDeleted() || !(entry instanceof ClientCalendarEntry))
            return false;

        final PatientCalendar pc = ((ClientCalendarEntry) entry).getLW();
        final ServiceCodes sc = _helper.getServiceCode(entry.getServiceCode());
        final VisitFormat format = (sc != null) ? VisitFormat.getVisitFormat(sc.getPointCareFormat()) : null;
        return isAccepted(pc, sc, format);
    }

    public boolean isAccepted(final PatientCalendar pc, final ServiceCodes sc, final VisitFormat format)
    {
        return pc != null;
    }
}
