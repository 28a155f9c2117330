package com.zenlano.interfaces;

/**
 * One entry (such as a visit) on a calendar day.
 */
public interface ICalendarEntry
{
    enum CalendarEntryType
    {
        Visit
    }

    String getAbbreviationCode();
    CalendarEntryType getType();
    HDate getTime();
    void setAsDeleted(boolean deleted);
    boolean isDeleted();
    String getServiceCode();
    String getDiscipline();
    boolean isReadOnly();
    boolean hasChanges();

    /**
     * Tells the entry which day it belongs to.
     */
    void setDay(ICalendarDayInfo dayInfo);
}
