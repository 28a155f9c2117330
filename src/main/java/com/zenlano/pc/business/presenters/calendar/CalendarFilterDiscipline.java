/*
 * Narrows the base calendar filter to visits whose discipline matches the code given at
 * construction.
 */
package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.PatientCalendar;
import com.zenlano.pc.interfaces.lw.ServiceCodes;

/**
 * Counts the visits of one discipline (its code compared without surrounding blanks).
 */
public class CalendarFilterDiscipline extends CalendarFilter
{
    private final String _disciplineCode;

    public CalendarFilterDiscipline(final CalendarHelper helper, final String disciplineCode)
    {
        super(helper);
        _disciplineCode = disciplineCode;
    }

    @Override
    public boolean isAccepted(final PatientCalendar pc, final ServiceCodes sc, final VisitFormat format)
    {
        // The base check runs first, so pc is non-null here. Only the visit's discipline is
        // trimmed: "SN " matches a code of "SN". A null discipline is rejected.
        return super.isAccepted(pc, sc, format) && pc.getDiscipline() != null
                && pc.getDiscipline().trim().equals(_disciplineCode);
    }
}
