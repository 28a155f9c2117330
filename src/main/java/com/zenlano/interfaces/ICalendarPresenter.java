package com.zenlano.interfaces;

/**
 * A presenter of a calendar screen: told of clicks on the calendar.
 */
public interface ICalendarPresenter
{
    void onDayCellClick(HDateTime date);
    void onDayOfWeekCellClick(int index);
    void onViewButtonClick();
    void onStartFrequencyBasedPlottingClick();
}
