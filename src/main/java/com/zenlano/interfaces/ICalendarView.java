package com.zenlano.interfaces;

/**
 * A screen that shows a calendar from a data adapter.
 */
public interface ICalendarView
{
    void setCalendarAdapter(ICalendarDataAdapter dataAdapter);
    boolean isDateWithinView(HDateTime date);
}
