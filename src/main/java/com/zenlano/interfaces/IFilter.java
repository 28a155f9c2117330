package com.zenlano.interfaces;

/**
 * Chooses the calendar entries to count.
 */
public interface IFilter
{
    boolean isAccepted(ICalendarEntry entry);
}
