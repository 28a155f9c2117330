package com.zenlano.interfaces;

import java.util.List;

/**
 * What a calendar shows for one day: its entries, summary, icon, colour and selection.
 */
public interface ICalendarDayInfo extends Comparable<ICalendarDayInfo>
{
    /**
     * What a multiple selection of days is for.
     */
    enum CalendarMultiSelectMode
    {
        EDIT
    }

    String dayName();
    String summaryText();
    List<ICalendarEntry> detail();
    Integer iconID();
    Integer bgColor();
    boolean isSelected();
    HDateTime getDate();

    /**
     * @return the number of entries (not deleted) that the filter accepts; all of them for a null filter
     */
    int getCount(IFilter filter);
    boolean isReadOnly();
    boolean hasChanges();
    void deleteTranstypeAdd(ICalendarEntry calendarEntry);
    boolean undeleteIfDeleted(Object element);
}
