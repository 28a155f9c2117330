/*
 * Shows one calendar day at a time in a two-page flipper that the user drags sideways to move to
 * the previous or next day. Touches on the pages and their lists go to a gesture helper. While a
 * drag is in progress, the hidden page is laid out beside the visible one and filled with the
 * neighbouring day. When the drag completes, the adapter's view date moves by one day, the other
 * page is filled and the flipper animates across. populateUI tells the presenter on the business
 * thread and fills the page labels on the UI thread. The shared _date field always tracks the
 * adapter's current view date.
 */
package com.zenlano.android.pc.ui.views;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BVListeners;
import com.zenlano.android.ui.controls.HViewFlipper;
import com.zenlano.android.ui.utilities.HorizontalViewsGestureHelper;
import com.zenlano.core.HPresenterRunnable;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.HSimpleDateFormat;
import com.zenlano.interfaces.ICalendarDataAdapter;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.ICalendarView;
import com.zenlano.pc.business.presenters.calendar.ClientCalendarDayPresenter;

import java.util.Calendar;

public class CalendarDayView extends PCBaseView implements View.OnTouchListener, ICalendarView
{
    /**
     * Holds the view date and the per-day info. It must be set through setCalendarAdapter before
     * any swipe or populateUI run, because both read it.
     */
    protected ICalendarDataAdapter _dataAdapter;
    protected ICalendarDayInfo     _dayInfo;
    protected HViewFlipper         _flipper;

    protected final HSimpleDateFormat LONG_DATE_FORMAT = new HSimpleDateFormat("EEEE, MMMM d, yyyy");

    HorizontalViewsGestureHelper _gestureHandler;
    /**
     * Holds the displayed day. populateUI re-reads it from the adapter each time, a completed
     * swipe moves the adapter one day from it, and isDateWithinView compares against it.
     */
    HDateTime _date = new HDateTime();

    /**
     * Sets the pixel gap between the visible page and the neighbour placed beside it during a
     * drag. The same gap is added to the slide-in start offset so the page arrives from where it
     * was drawn.
     */
    private final int _interViewPadding = 10;
    private final int _animationDurationMS = 500;

    @Override
    public void onSetup(Bundle bundle)
    {
        super.onSetup(bundle);

        // Allowing every direction means the day view can be swiped back or forward with no limit
        // on the date.
        _gestureHandler = new HorizontalViewsGestureHelper(this, true)
        {
            @Override
            public boolean canScroll(int direction)
            {
                return true;
            }
        };

        // Get the view flipper
        _flipper = (HViewFlipper)findViewById(R.id.calendarViewFlipper);
        View view1 = findViewById(R.id.patientcalendarday1);
        View view2 = findViewById(R.id.patientcalendarday2);

        // Both pages and the flipper must exist. If this layout is not the day view, setup stops
        // before any listener is attached.
        if (_flipper == null || view1 == null || view2 == null) {
            Logger.warning("Calendar", "View is not active for CalendarDayView");
            return; // someone else's view
        }

        // Listeners go on both pages and both lists, so a swipe that starts over a list row still
        // reaches the gesture helper.
        view1.setOnTouchListener(this);
        view2.setOnTouchListener(this);

        // Create the click listener and attach it to the ListView children
        BVListeners.ListItemListener listener = new BVListeners.ListItemListener(this);

        ListView listView = (ListView)view1.findViewById(R.id.list1);
        listView.setOnTouchListener(this);
        listView.setOnItemClickListener(listener);
        listView.setOnItemLongClickListener(listener);

        listView = (ListView)view2.findViewById(R.id.list2);
        listView.setOnTouchListener(this);
        listView.setOnItemClickListener(listener);
        listView.setOnItemLongClickListener(listener);

        // Page 0 starts as the visible page, and setCalendarAdapter later fills whichever page is
        // displayed.
        _flipper.setDisplayedChild(0);
    }

    @Override
    public View findViewById(int id)
    {
        // Searches the visible flipper page first, so an id that appears on both pages resolves to
        // the page the user sees. Until _flipper is assigned in onSetup, lookups fall through to
        // the base class.
        View view = null;
        // First look in the current flipper view... and then down stream
        View currentView = (_flipper == null ? null : _flipper.getCurrentView());
        if (currentView != null)
            view = currentView.findViewById(id);

        if (view != null)
            return view;

        return super.findViewById(id);
    }

    // This is done to receive notification on when the mouse gesture moves/swipes.
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // The helper turns the raw event into an action. Any action other than the four handled
        // below leaves the event unconsumed by returning false.
        HorizontalViewsGestureHelper.Action action = _gestureHandler.onTouchHandler(_flipper, view, event);
        // With two pages, the page to show next is simply the other one: 0 gives 1, and 1 gives 0.
        int nextView = (_flipper.getDisplayedChild() == 0 ? 1 : 0);

        View currentView;
        View childView;
        Animation inAnim, outAnim;
        switch (action)
        {
            // During a leftward drag, every page except the current one is made visible and laid
            // out just to the right of it, then previewed as the following day.
            case SCROLL_LEFT:
                _flipper.setDragging(true);
                currentView = _flipper.getCurrentView();
                for (int i = 0; i < _flipper.getChildCount(); i++)
                {
                    childView = _flipper.getChildAt(i);
                    if(childView == currentView) // the current child matches the current view so continue
                        continue;

                    childView.setVisibility(View.VISIBLE);

                    // For example, if the current page's right edge is 480 and the width is 480,
                    // the neighbour spans 490 to 970, leaving a 10-pixel gap.
                    childView.layout(currentView.getRight() + _interViewPadding,
                            0,
                            currentView.getRight() + childView.getMeasuredWidth() + _interViewPadding,
                            childView.getMeasuredHeight());

                    // An increment of 1 previews the next day without changing the adapter's view
                    // date.
                    populateUI(i, 1);
                }
                return true;

            case SCROLL_RIGHT:
                _flipper.setDragging(true);
                currentView = _flipper.getCurrentView();
                for (int i = 0; i < _flipper.getChildCount(); i++)
                {
                    childView = _flipper.getChildAt(i);
                    if (currentView == childView)
                        continue;

                    childView.setVisibility(View.VISIBLE);

                    // This mirrors the leftward case: the neighbour is placed to the left, so a
                    // 480-wide page whose left edge is 0 puts it at -490 to -10.
                    childView.layout(currentView.getLeft() - childView.getMeasuredWidth() - _interViewPadding,
                            0,
                            currentView.getLeft() - _interViewPadding,
                            childView.getMeasuredHeight());

                    // An increment of -1 previews the previous day on the page entering from the
                    // left.
                    populateUI(i, -1);
                }
                return true;

            case MOVE_BACKWARD:
                _flipper.setDragging(false);

                // The drag has completed backwards, so the adapter moves one day earlier before
                // the other page is filled with that date.
                _dataAdapter.setViewDate(_date.add(Calendar.DATE, -1));

                populateUI(nextView, 0);
                // The incoming page starts where the drag left it and slides to 0. For example,
                // with a width of 480 and a last delta of 200, it starts at -290. The outgoing
                // page continues from 200 off to 480.
                inAnim = new TranslateAnimation(-_flipper.getWidth() - _interViewPadding + _gestureHandler.getLastDeltaX(), 0.0f, 0.0f, 0.0f);
                outAnim = new TranslateAnimation(_gestureHandler.getLastDeltaX(), _flipper.getWidth(), 0.0f, 0.0f);
                inAnim.setDuration(_animationDurationMS);
                outAnim.setDuration(_animationDurationMS);
                _flipper.setInAnimation(inAnim);
                _flipper.setOutAnimation(outAnim);
                // The flipper holds exactly two pages, so showNext moves to the other page in
                // either direction. Only the animations set the visual direction.
                _flipper.showNext();
                return true;

            case MOVE_FORWARD:
                _flipper.setDragging(false);
                // The drag has completed forwards, so the adapter moves one day later before the
                // other page is filled.
                _dataAdapter.setViewDate(_date.add(Calendar.DATE, 1));

                populateUI(nextView, 0);

                outAnim = new TranslateAnimation(_gestureHandler.getLastDeltaX(), -_flipper.getWidth(), 0.0f, 0.0f);
                // The incoming page starts to the right, at width plus gap plus the last delta.
                // With a width of 480 and a delta of -200, it starts at 290 and slides to 0.
                inAnim = new TranslateAnimation(_flipper.getWidth() + _interViewPadding + _gestureHandler.getLastDeltaX(), 0.0f, 0.0f, 0.0f);
                inAnim.setDuration(_animationDurationMS);
                outAnim.setDuration(_animationDurationMS);
                _flipper.setInAnimation(inAnim);
                _flipper.setOutAnimation(outAnim);
                _flipper.showNext();
                return true;
        }

        return false;
    }

    /**
     * Posts two independent runnables: one tells the presenter which page changed, and the other
     * fills that page's date and day-name labels. They run on different threads, so neither waits
     * for the other.
     */
    protected void populateUI(final int viewIndex, final int dateIncrement)
    {
        ThreadLock.postToBusiness(
            new HPresenterRunnable(this)
            {
                @Override
                public void runThis()
                {
                    if (_presenter == null)
                        return;			// If presenter no longer exists, there is nobody to notify.

                    // ViewIndex is FlipperIndex + 1, so that the presenter doesn't get confused with the index zero.
                    int presenterViewIndex = (viewIndex == 0 ? 1 : 2);      // Flipper indexes are 0-based.
                    ((ClientCalendarDayPresenter)_presenter).onDayChanged(presenterViewIndex);
                }
            }
        );

        ThreadLock.postToUI(new Runnable()
        {
            @Override
            public void run()
            {
                View view = _flipper.getChildAt(viewIndex);
                int resId = view.getId();
                // _date is first set to the adapter's view date. For a preview it is then shifted
                // by the increment so the labels show the neighbouring day.
                _date = _dataAdapter.getViewDate();
                if (dateIncrement != 0)
                    _date = _date.add(Calendar.DATE, dateIncrement);

                _dayInfo = _dataAdapter.getDayInfo(_date);

                // Each page has its own label ids, so the page's own resource id picks the
                // matching pair.
                TextView longDateText = (TextView)view.findViewById(resId == R.id.patientcalendarday1 ?
                        R.id.patientcalendarday1_longDate : R.id.patientcalendarday2_longDate);

                TextView dayNameText = (TextView)view.findViewById(resId == R.id.patientcalendarday1 ?
                        R.id.patientcalendarday1_dayName : R.id.patientcalendarday2_dayName);

                longDateText.setText(LONG_DATE_FORMAT.format(_date));

                // When the adapter has no info for the day, the day name is blanked rather than
                // left showing the day previously drawn on this page.
                if (_dayInfo == null)
                    dayNameText.setText("");
                else
                    dayNameText.setText(_dayInfo.dayName());

                // Undoing the preview shift keeps _date on the adapter's view date, which
                // isDateWithinView and the next swipe rely on.
                if (dateIncrement != 0)
                    _date = _date.add(Calendar.DATE, -dateIncrement);
            }
        });
    }

    @Override
    public void setCalendarAdapter(ICalendarDataAdapter dataAdapter)
    {
        _dataAdapter = dataAdapter;
        // The visible page is filled for the new adapter's view date with no offset.
        populateUI(_flipper.getDisplayedChild(), 0);
    }

    @Override
    public boolean isDateWithinView(HDateTime date)
    {
        return _date.isSameDayAs(date);
    }
}
