package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ICalendarDayInfo;

/** The calendar month grid: selection mode and the title bar buttons the presenter switches. */
public interface ICalendarGridView extends IBaseView
{
	void setMultiSelectGridMode(ICalendarDayInfo.CalendarMultiSelectMode mode);

	void setTitleBarButtonVisibility(boolean visible);

	void setSmartPlottingButtonVisibility(boolean visible);
}
