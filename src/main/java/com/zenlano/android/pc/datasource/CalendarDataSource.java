package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.PatientCalendarQuery;
import com.zenlano.interfaces.HDateTime;

/**
 * The patient calendar as the calendar screens and the LUPA warnings read it.
 */
public class CalendarDataSource extends BaseDataSource
{
    public CalendarDataSource(BaseDataSource dataSource)
    {
        super(dataSource);
    }

    /**
     * The billable visits of the episode that are not deleted, between the two days (both
     * included).
     */
    public int countBillableVisits(int epiid, HDateTime start, HDateTime end)
    {
        return new PatientCalendarQuery(_db).countBillableVisits(epiid, start, end);
    }
}
