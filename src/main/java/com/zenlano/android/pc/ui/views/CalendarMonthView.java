/*
 * Hosts a month grid control and forwards its clicks to the calendar presenter. The clicks come
 * from day cells, weekday headers, the multi-select apply button, the smart plotting button and
 * the view button. Each click handler does nothing while the view is processing. Cell, weekday and
 * apply clicks post their work to the business thread, while the view and smart plotting clicks
 * call the presenter directly. Updates from the presenter, such as the adapter, refreshes,
 * multi-select mode and button visibility, are posted to the UI thread. Opening the day detail
 * stores the chosen date and hands it to the presenter when the animation ends.
 */
package com.zenlano.android.pc.ui.views;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.pc.framework.PCUtilities;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HCHBCalendar;
import com.zenlano.core.HPresenterRunnable;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.ICalendarDataAdapter;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.ICalendarPresenter;
import com.zenlano.interfaces.ICalendarView;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ICalendarGridView;

public class CalendarMonthView extends PCBaseView implements ICalendarView, ICalendarGridView, Animation.AnimationListener
{
    /**
     * This button id is passed to onButtonPressed when multi-select is applied, so the presenter
     * can tell this action apart from its other buttons.
     */
    public static final int MULTIPLE_SELECT_BUTTON_ID = 10;

    private HCHBCalendar _calendar;
    private HDateTime _selectedDate;

    @Override
    protected void onSetup(Bundle bundle)
    {
        super.onSetup(bundle);

        _calendar = (HCHBCalendar)findViewById(R.id.Calendar);

        // Without the grid control in this layout, no click listener is registered and setup ends
        // here.
        if (_calendar == null)
            return;

        _calendar.setImageMap(new PCUtilities());

        // Each listener delegates to a method on this view, so every click goes through the same
        // isProcessing check before reaching the presenter.
        _calendar.setOnDayCellClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                onCalendarCellClick(view);
            }
        });
        _calendar.setOnDayOfWeekCellClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                onCalendarDayOfWeekCellClick(view);
            }
        });

        // set the apply button for the calendar
        _calendar.setApplyMultiSelectClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                onApplyMultiSelect(view);
            }
        });

        // set the smart plotting button click handler
        _calendar.setSmartPlottingClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                onSmartPlottingClick(view);
            }
        });

        // set the view button for the calendar
        _calendar.setOnViewClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                onViewClick(view);
            }
        });
    }

    public void onViewClick(View view)
    {
        // A click that arrives while the view is processing is dropped rather than queued.
        if (isProcessing())
            return;

        ((ICalendarPresenter)_presenter).onViewButtonClick();
    }

    @Override
    public void setCalendarAdapter(final ICalendarDataAdapter adapter)
    {
        ThreadLock.postToUI(new Runnable()
        {
            @Override
            public void run()
            {
                _calendar.setDataAdapter(adapter);
            }
        });
    }

    private void onCalendarCellClick(final View theView)
    {
        if (isProcessing())
            return;

        // The date is read from the cell on the UI thread before posting, so the business runnable
        // only captures a final value.
        final HDateTime date = _calendar.getCellDate(theView);

        ThreadLock.postToBusiness(
            new HPresenterRunnable(this)
            {
                @Override
                public void runThis()
                {
                    ((ICalendarPresenter)_presenter).onDayCellClick(date);
                }
            }
        );
    }

    private void onCalendarDayOfWeekCellClick(final View theView)
    {
        if (isProcessing())
            return;

        // The cell's day-of-week index is resolved before posting, for the same reason as the day
        // cell date.
        final int index = _calendar.getCellDayOfWeek(theView);

        ThreadLock.postToBusiness(
            new HPresenterRunnable(this)
            {
                @Override
                public void runThis()
                {
                    ((ICalendarPresenter)_presenter).onDayOfWeekCellClick(index);
                }
            }
        );
    }

    private void onApplyMultiSelect(View applyView)
    {
        if (isProcessing())
            return;

        ThreadLock.postToBusiness(
                new HPresenterRunnable(this)
                {
                    @Override
                    public void runThis()
                    {
                        _presenter.onButtonPressed(MULTIPLE_SELECT_BUTTON_ID);
                    }
                }
        );
    }

    private void onSmartPlottingClick(View smartPlottingView)
    {
        // Unlike the cell clicks, this call reaches the presenter on the thread that delivered the
        // click, not through the business thread.
        if (isProcessing())
            return;

        ((ICalendarPresenter)_presenter).onStartFrequencyBasedPlottingClick();
    }

    /**
     * The date is kept in a field because the presenter is only notified in onAnimationEnd, after
     * the day view transition has played.
     */
    public void showDetailView(IBasePresenter parentPresenter, HDateTime date)
    {
        _selectedDate = date;
        startViewWithAnimation(ViewTypes.ClientCalendarDay, parentPresenter, 3007, 3008);
    }

    /**
     * This is the second half of showDetailView, passing the stored date to the presenter as a day
     * cell click once the animation ends.
     */
    public void onAnimationEnd(Animation animation)
    {
        ((ICalendarPresenter)_presenter).onDayCellClick(_selectedDate);
    }
    public void onAnimationStart(Animation animation) {}
    public void onAnimationRepeat(Animation animation) {}

    /**
     * Force the monthly calendar to refresh/load UI for the current view date.
     */
    public void refreshCalendar()
    {
        // This refresh is posted, so it runs on the UI thread after any UI work already queued.
        ThreadLock.postToUI(new Runnable()
        {
            @Override
            public void run()
            {
                _calendar.refresh();
            }
        });
    }

    /**
     * Force the monthly calendar to refresh/load UI for the date view date.
     */
    public void refreshCalendar(final HDateTime viewDate)
    {
        ThreadLock.postToUI(new Runnable()
        {
            @Override
            public void run()
            {
                _calendar.refresh(viewDate);
            }
        });
    }

    @Override
    public boolean isDateWithinView(HDateTime date)
    {
        return _calendar.isDateWithinView(date);
    }

    @Override
   	public void setMultiSelectGridMode(final ICalendarDayInfo.CalendarMultiSelectMode mode)
    {
        // The mode is set on the grid's adapter first, and then a refresh is posted so the cells
        // redraw in the new mode.
        ThreadLock.postToUI(new Runnable()
        {
            @Override
            public void run()
            {
                _calendar.getAdapter().setMultiSelectMode(mode);
                refreshCalendar();
            }
        });
    }

    @Override
    public void setTitleBarButtonVisibility(final boolean visible)
    {
        ThreadLock.postToUI(new Runnable()
        {
            @Override
            public void run()
            {
                _calendar.setTitleBarButtonVisibility(visible);
            }
        });
    }

    @Override
    public void setSmartPlottingButtonVisibility(final boolean visible)
    {
        ThreadLock.postToUI(new Runnable()
        {
            @Override
            public void run()
            {
                _calendar.setSmartPlottingButtonVisibility(visible);
            }
        });
    }

    /**
     * Searches the grid control's flipper pages before the base class, so ids inside the grid
     * resolve first.
     */
    @Override
    public View findViewById(int id)
    {
        View view = null;
        if (_calendar != null)
            view = _calendar.findViewOnViewFlipperByID(id);

        if (view != null)
            return view;

        return super.findViewById(id);
    }
}
