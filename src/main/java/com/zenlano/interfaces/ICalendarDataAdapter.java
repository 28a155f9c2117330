package com.zenlano.interfaces;

import java.util.List;

/**
 * Supplies a calendar control with its days.
 */
public interface ICalendarDataAdapter
{
    void refreshList(HDateTime startMonth);
    HDateTime getViewDate();
    void setViewDate(HDateTime date);
    void setMultiSelectMode(ICalendarDayInfo.CalendarMultiSelectMode multiSelectMode);
    ICalendarDayInfo.CalendarMultiSelectMode getMultiSelectMode();
    int getMultiSelectCount();
    ICalendarDayInfo getDayInfo(HDateTime date);
    HDateTime getMinDate();
    HDateTime getMaxDate();

    /**
     * @return the payment periods to mark on the calendar
     */
    List<HDateRange> getPDGMPeriodDates();

    /**
     * @param month the month shown now, as year * 12 + month
     */
    void onMonthChanged(int month);
}
