package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlano.android.core.android.AttributeHelper;
import com.zenlano.android.ui.utilities.HorizontalViewsGestureHelper;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.HSimpleDateFormat;
import com.zenlano.interfaces.ICalendarDataAdapter;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.IUtilities;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HCHBCalendar extends LinearLayout implements View.OnTouchListener
{
    private static final int DAYNUM_ID = 1;
    private static final int DAYICON_ID = 2;
    private static final int DAYINFO_ID = 3;

    public static final int ADD_SERVICE_CODES_COMMAND_ID = 1776;
    private static final String ADD_SERVICE_CODES_COMMAND_NAME = "Add/Edit Service Codes";
    public static final int SMART_PLOTTING_BUTTON_ID = 1777;

    private static final int _animationDurationMS = 500;

    /**
     * Uses the default locale at class load. The array is indexed by Calendar.SUNDAY (1) through
     * SATURDAY (7), and index 0 is unused.
     */
    private static final String[] _DOWAbbrev = new DateFormatSymbols().getShortWeekdays();
    protected TextView _title;
    protected TextView _dateBanner;
    protected HButton _todayButton;
    private HButton _viewButton = null;
    protected HViewFlipper _viewFlipper;

    protected LinearLayout.LayoutParams _dayCellFirstRowLayoutParams;
    protected LinearLayout.LayoutParams _dayCellIconLayoutParams;

    private static final int NUM_VIEWS = 2; // there are always 2 views in the flipper

    private IUtilities _imageMap;
    protected ICalendarDataAdapter _dataAdapter;

    /**
     * Indexed as [flipper child][week row][day of week]. With 6 weeks the last row fills only
     * columns 0 and 1, so each month holds 5*7+2 = 37 cells. The entries [m][5][2..6] stay null,
     * and every loop over this array has to skip or stop at them.
     */
    protected final DayCellView[][][] _dayCells;

    private HorizontalViewsGestureHelper _gestureHandler;
    private final HSimpleDateFormat _bannerDateFormat = new HSimpleDateFormat("MMMM yyyy");

    private boolean _showTitleBarButtons = true;
    private boolean _showSmartPlottingButton = false;

    /**
     * Normal period - has a blue gradient number cell
     */
    private final GradientDrawable _defaultDayNumberGradient = new GradientDrawable();

    /**
     * Early period - has an orange gradient number cell when showing the RFA period
     */
    private final GradientDrawable _earlyDayNumberGradient = new GradientDrawable();

    /**
     * Late period - has a teal gradient number cell when showing the RFA period
     */
    private final GradientDrawable _lateDayNumberGradient = new GradientDrawable();

    /** Horizontal Gap Size (in pels) */
    protected int _horizontalGridLineWidth;

    /** Vertical Gap size (in pels) */
    protected int _verticalGridLineWidth;

    /** The gap between the view of two different months in pels when animating */
    protected int _interMonthPadding;

    protected int _numWeeks = 6;

    // Calendar variables
    /** The min date and max date.  At runtime dates can be disabled if not within min/max */
    protected HDateTime _minDate, _maxDate;

    /** the date value of the top-left cell on the calendar */
    protected HDateTime _cellDate0, _cellDateLast;

    /** Whether dates outside of min/max are shown with the disabled color. */
    protected boolean _disableInvalidDates = true;

    /** The truncation mode of the title bar */
    protected TextUtils.TruncateAt _titleEllipsize = TextUtils.TruncateAt.END;

    /** Should we show the 'View' button */
    protected boolean _showViewButton = false;

    protected int _monthShown = 0;
    protected int _yearShown = 0;
    protected HDateTime _today; // actually today at 00:00:00 AM.

    /** Day of Week colors */
    protected int _dowCellBGColor = Color.rgb(0, 0, 159);
    protected int _dowTextColor = Color.rgb(223, 223, 239);

    /** Day Cell colors */
    protected int _dayCellOtherMonthBGColor = Color.BLACK;
    protected int _dayCellPrimaryMonthBGColor = Color.rgb(0, 0, 23);
    protected int _dayCellTodayBGColor = Color.rgb(31, 31, 95);
    protected int _dayCellSelectedBGColor = Color.rgb(0, 63, 0);
    protected int _dayCellDisabledBGColor = Color.rgb(175, 175, 175);
    protected int _dayCellReadOnlyBGColor = Color.rgb(46, 46, 46);
    protected int _dayCellInfoTextColor = Color.WHITE;

    /** Day Cell text colors */
    protected int _dayNumTextColor = Color.WHITE;
    protected int _dayNumBGColor =  Color.rgb(0, 0, 159);
    protected int _titleTextColor = Color.rgb(255, 255, 175);

    protected int _gridColor = Color.GRAY;

    protected int _multiSelectColor = Color.BLACK;

    /** Period color */
    protected int _earlyPeriodColor = Color.rgb(255, 140, 0); // Early color
    protected int _latePeriodColor = Color.rgb(0, 143, 143); // Late color

    /** cache of resource pel IDs to Bitmaps */
    protected final Map<Integer, Bitmap> _bitmapCache = new HashMap<Integer, Bitmap>();

    /** Typeface of the day number in each day cell */
    protected Typeface _dayCellNumTF = Typeface.create((Typeface) null, Typeface.BOLD);

    // For each possible clickable object, an event handler will be needed that dispatches a message to an installed
    // handler whose signature matches that allowed by the object itself.  This is needed so that we don't need to
    // create a new event handler for each possible clickable view in the calendar since there could be up to 42 of
    // them.
    private View.OnClickListener _dayCellClickDispatcher;
    private View.OnClickListener _dayOfWeekCellClickDispatcher;
    private View.OnLongClickListener _dayCellLongClickDispatcher;

    private View.OnClickListener _onDayCellClickListener;
    private View.OnClickListener _onDayOfWeekCellClickListener;
    private View.OnLongClickListener _onDayCellLongClickListener;
    private View.OnClickListener _onTitleClickListener;
    private View.OnClickListener _onPrevButtonClickListener;
    private View.OnClickListener _onNextButtonClickListener;
    private View.OnClickListener _onTodayButtonClickListener;
    private View.OnClickListener _onViewButtonClickListener;
    private View.OnClickListener _onApplyMultiSelectListener;
    private View.OnClickListener mOnSmartPlottingListener;


    public HCHBCalendar(Context context)
    {
        super(context);
        // Field initializers have already run, so _numWeeks is 6 here. The array size is fixed at
        // construction and does not follow later changes to _numWeeks.
        _dayCells = new DayCellView[NUM_VIEWS][_numWeeks][7];
        ctor_common(context);
    }

    public HCHBCalendar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        _dayCells = new DayCellView[NUM_VIEWS][_numWeeks][7];
        // Attributes are applied before ctor_common so the XML colors are already in the fields
        // when the grid and title bar are built. Colors set after construction reach only views
        // that are repainted.
        applyAttributes(context, attrs);
        ctor_common(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs)
    {
        final int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++)
        {
            final String attrName = attrs.getAttributeName(i);
            // Names are matched without their namespace, and unknown names are ignored.
            // title_ellipsize must be an exact TruncateAt constant name such as END, or valueOf
            // throws IllegalArgumentException.
            if (attrName.equals("dow_bgcolor"))
                _dowCellBGColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("dow_textcolor"))
                _dowTextColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("cell_textcolor_daynum"))
                _dayNumTextColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("cell_textcolor_info"))
                _dayCellInfoTextColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("cell_bgcolor_othermonth"))
                _dayCellOtherMonthBGColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("cell_bgcolor_primarymonth"))
                _dayCellPrimaryMonthBGColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("cell_bgcolor_today"))
                _dayCellTodayBGColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("cell_bgcolor_selected"))
                _dayCellSelectedBGColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("cell_bgcolor_disabled"))
                _dayCellDisabledBGColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("grid_color"))
                _gridColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("title_textcolor"))
                _titleTextColor = AttributeHelper.getAttributeColor(context, attrs, i);
            else if (attrName.equals("title_ellipsize"))
                _titleEllipsize = TextUtils.TruncateAt.valueOf(attrs.getAttributeValue(i));
            else if (attrName.equals("show_view_button"))
                _showViewButton = attrs.getAttributeBooleanValue(i, false);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void ctor_common(Context context)
    {
        // configure the gestures helper
        _gestureHandler = new HorizontalViewsGestureHelper(context, true)
        {
            @Override
            public boolean canScroll(int direction)
            {
                // Forward is allowed while the last visible cell is on or before max; backward
                // only while the first cell is strictly after min. These are the same tests the
                // default Next/Previous handlers use to bounce. When a bound is non-null, the
                // matching cell date must already be set.
                if (direction < 0) // attempting to move forward to next month, rhs is past
                    return _maxDate == null || _cellDateLast.after(_maxDate) == false;

                // attempting to move backward to last month, lhs is before
                return _minDate == null || _cellDate0.after(_minDate) == true;
            }
        };

        // default the horizontal/vertical gap sizes to 1 dip
        _horizontalGridLineWidth = _verticalGridLineWidth = UIUtilities.dipToPixel(1f, context);

        // default the inter-month padding size to 20 dip
        _interMonthPadding = UIUtilities.dipToPixel(20f, context);

        _dayCellIconLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        _dayCellIconLayoutParams.gravity = Gravity.TOP | Gravity.END;

        _dayCellFirstRowLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        _dayCellFirstRowLayoutParams.gravity = Gravity.TOP;

        _defaultDayNumberGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // Each gradient runs from its base color to that color scaled by 0.40. They are built once
        // here, so later changes to the base color fields do not reach them. The same three
        // instances are shared by every cell.
        _defaultDayNumberGradient.setColors(new int[]{_dayNumBGColor, UIUtilities.scaleColor(_dayNumBGColor, 0.40d)});
        _defaultDayNumberGradient.setShape(GradientDrawable.RECTANGLE);

        _earlyDayNumberGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        _earlyDayNumberGradient.setColors(new int[]{_earlyPeriodColor, UIUtilities.scaleColor(_earlyPeriodColor, 0.40d)});
        _earlyDayNumberGradient.setShape(GradientDrawable.RECTANGLE);

        _lateDayNumberGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        _lateDayNumberGradient.setColors(new int[]{_latePeriodColor, UIUtilities.scaleColor(_latePeriodColor, 0.40d)});
        _lateDayNumberGradient.setShape(GradientDrawable.RECTANGLE);

        // Must run before createCalendarGrid. DayCellView's constructor and createDOWHeadings
        // install these dispatchers, and cells built earlier would keep a null listener.
        createHighCardinalityEventDispatchers();

        // Also relies on _dayCellIconLayoutParams and _dayCellFirstRowLayoutParams already being
        // assigned above, because every DayCellView constructor reads them.
        createCalendarGrid();

        // turn on drawing cache for the whole view
        setDrawingCacheEnabled(true);
        setAnimationCacheEnabled(true);
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        // The second month view is added 500 ms after construction. Until then every touch is
        // consumed so a drag cannot reach the gesture helper with a single child.
        if (_viewFlipper == null || _viewFlipper.getChildCount() < 2)
        {
            // Dragging before initialization complete
            if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) // avoid a spew of messages
                Logger.warning("HCHBCalendar", "Ignoring Touch because setup not complete");

            return true; // consume all events until this goes away
        }

        switch (_gestureHandler.onTouchHandler(_viewFlipper, v, event))
        {
            case CONSUME_EVENT:
                return true; // no actions taken, but this event one will not be forwarded further.

            case SCROLL_LEFT:
                // dragging left to go to the next month view.  The primary view should slide to the left, and the
                // secondary view (next month) should slide into view from the right.

                _viewFlipper.setDragging(true);
                final View primaryLeft = _viewFlipper.getCurrentView(); // primaryLeft month
                for (int i = 0; i < _viewFlipper.getChildCount(); i++)
                {
                    final View v0 = _viewFlipper.getChildAt(i);
                    if (v0 != primaryLeft) // this is the view other than the primary one (the rhs)
                    {
                        v0.setVisibility(VISIBLE);
                        // Places the hidden month just right of the visible one, separated by
                        // _interMonthPadding. For example, with the primary's right edge at 480
                        // and 40 px of padding, the new month spans 520 to 520 + its measured
                        // width.
                        v0.layout(primaryLeft.getRight() + _interMonthPadding, 0,
                                primaryLeft.getRight() + v0.getMeasuredWidth() + _interMonthPadding, v0.getMeasuredHeight());

                        showDisplayDate(new HDateTime(_yearShown, _monthShown, 1).add(Calendar.MONTH, 1));
                    }
                }
                return true;
            case SCROLL_RIGHT:
                // dragging right to go to the previous month view.  The primary view should slide to the right, and the
                // secondary view (previous month) should slide into view from the left.

                _viewFlipper.setDragging(true);
                final View primaryRight = _viewFlipper.getCurrentView(); // primary right month
                for (int i = 0; i < _viewFlipper.getChildCount(); i++)
                {
                    final View v0 = _viewFlipper.getChildAt(i);
                    if (v0 != primaryRight) // this is the view other than the primary one (the left)
                    {
                        v0.setVisibility(VISIBLE);
                        v0.layout(primaryRight.getLeft() - v0.getMeasuredWidth() - _interMonthPadding, 0,
                                primaryRight.getLeft() - _interMonthPadding, v0.getMeasuredHeight());

                        showDisplayDate(new HDateTime(_yearShown, _monthShown, 1).add(Calendar.MONTH, -1));
                    }
                }
                return true;

            case STOP_SCROLL_LEFT:
                // Ending a drag without changing month rewrites the banner for the shown month and
                // repaints the hidden child with that same month.
                showDisplayDate(new HDateTime(_yearShown, _monthShown, 1)); // reset back to current month
                return true; // this event ends the drag

            case STOP_SCROLL_RIGHT:
                showDisplayDate(new HDateTime(_yearShown, _monthShown, 1)); // reset back to current month
                return true; // this event ends the drag

            case MOVE_BACKWARD:
                // Dragging is switched off before navigation so the flip that follows is not
                // treated as part of the drag.
                _viewFlipper.setDragging(false);
                dispatchPrevButtonClick(null);
                return true;

            case MOVE_FORWARD:
                _viewFlipper.setDragging(false);
                dispatchNextButtonClick(null);
                return true;

            default:
                return false; // no actions taken, delegate the event.
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    // Event Handling
    //
    ///////////////////////////////////////////////////////////////////////////////////////

    private void dispatchTodayButtonClick(View v)
    {
        // Today, Prev and Next fall back to built-in navigation; View, day cell and day-of-week
        // clicks do nothing without a listener.
        if (_onTodayButtonClickListener == null)
            onTodayButtonClickDefault();
        else
            _onTodayButtonClickListener.onClick(v);
    }

    private void dispatchViewButtonClick(View v)
    {
        if (_onViewButtonClickListener != null)
            _onViewButtonClickListener.onClick(v);
    }

    /** Dispatches the Prev Button's Click to the installed event handler.  If there isn't a Prev Button Click handler
     * assigned then use the default */
    private void dispatchPrevButtonClick(View v)
    {
        if (_onPrevButtonClickListener == null)
            onPreviousButtonClickDefault();
        else
            _onPrevButtonClickListener.onClick(v);
    }

    private void dispatchNextButtonClick(View v)
    {
        if (_onNextButtonClickListener == null)
            onNextButtonClickDefault();
        else
            _onNextButtonClickListener.onClick(v);
    }

    private void dispatchDayCellClick(View v)
    {
        if (_onDayCellClickListener != null)
            _onDayCellClickListener.onClick(v);
    }

    private void dispatchDayOfWeekCellClick(View v)
    {
        if (_onDayOfWeekCellClickListener != null)
            _onDayOfWeekCellClickListener.onClick(v);
    }

    private boolean dispatchDayCellLongClick(View v)
    {
        // With no listener the default returns false, leaving the long click unconsumed.
        return _onDayCellLongClickListener == null
                ? onDayCellLongClickDefault(v)
                : _onDayCellLongClickListener.onLongClick(v);
    }

    /** Default long-click handling for a day cell when no LongClick event handler is assigned.  Does nothing. */
    protected boolean onDayCellLongClickDefault(View v)
    {
        return false;
    }

    /**
     * Create event dispatchers for high cardinality clickable objects like the day cells and day of week cells.  That
     * way we don't create a separate click handler for each clickable when we know that they all need to do the exact
     * same thing.
     */
    private void createHighCardinalityEventDispatchers()
    {
        _dayCellClickDispatcher = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dispatchDayCellClick(v);
            }
        };

        _dayOfWeekCellClickDispatcher = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dispatchDayOfWeekCellClick(v);
            }
        };

        _dayCellLongClickDispatcher = new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return dispatchDayCellLongClick(v);
            }
        };
    }

    /** Navigates the calendar to today's date. */
    protected void onTodayButtonClickDefault()
    {
        setDisplayDate(new HDateTime());
    }

    /** Navigates the calendar to the previous month.  Will be called if there is no alternative for left-swiping or
     * clicking the Prev button.  If the current month is within min/max and the previous month is not at least
     * partially within min/max then reset the visible month `bounce` style.
     * <p></p>
     * This also assumes that the current month will be valid.  This does allow showing any cell within the last row
     * that lies outside of min/max since the row is still within the current month. */
    protected void onPreviousButtonClickDefault()
    {
        // The first cell on or before min counts as the edge. For example, if min equals the first
        // visible date, Previous bounces instead of changing month.
        if (_minDate != null && _cellDate0.after(_minDate) == false)
            _gestureHandler.resetToOriginalPosition(_viewFlipper.getCurrentView());
        else
            setDisplayDate(new HDateTime(_yearShown, _monthShown, 1).add(Calendar.MONTH, -1));
    }

    /** Navigates the calendar to the next month.  Will be called if there is no alternative for right-swiping or
     * clicking the Next button.  If the current month is within min/max and the next month is not at least partially
     * within min/max then reset the visible month `bounce` style.
     * <p></p>
     * This also assumes that the current month will be valid.  This does allow showing any cell within the last row
     * that lies outside of min/max since the row is still within the current month. */
    protected void onNextButtonClickDefault()
    {
        // Bounces only once the last visible cell is past max, so a month whose grid ends exactly
        // on max still allows moving forward.
        if (_maxDate != null && _cellDateLast.after(_maxDate))
            _gestureHandler.resetToOriginalPosition(_viewFlipper.getCurrentView());
        else
            setDisplayDate(new HDateTime(_yearShown, _monthShown, 1).add(Calendar.MONTH, 1));
    }

    /** Gets the date associated to the given cell view.  Since the cell view is already associated to a date the
     * argument must not be null.
     *
     * @param v The view to retrieve the date for whose type must be {@link DayCellView}.
     * @return The date associated to the given cell view.
     * @exception java.lang.IllegalArgumentException If v is not a {@link DayCellView}.
     * */
    public HDateTime getCellDate(View v)
    {
        if (v instanceof DayCellView == false)
            throw new IllegalArgumentException("Argument must be a DayCellView");
        return ((DayCellView)v).getDate();
    }

    /** Gets the day of the week (0=Sun...6=Sat) of the given day of the week cell view.  The argument must a TextView
     * with a non-null reference to  Tag that is an Integer.
     *
     * @param v The view to retrieve the day of the week For.
     * @return The day of the week (0=Sun...6=Sat) of the given view.
     * @exception java.lang.IllegalArgumentException If v is not a TextView or if its Tag is not an Integer.
     * */
    public int getCellDayOfWeek(View v)
    {
        if (v instanceof TextView == false)
            throw new IllegalArgumentException("View must be a TextView");
        if (v.getTag() instanceof Integer == false)
            throw new IllegalArgumentException("Tag must be an Integer.");
        // The tag is the column index 0..6 set in createDOWHeadings.
        return (Integer)v.getTag();
    }

    /** Gets the view corresponding to the given day.  If the day cannot be found in the current view then `null` will
     * be returned.
     * @param date The day to get DayCellView for.
     * @return The matching DayCellView or `null` if the date is not found. */
    public DayCellView getDayCellView(HDateTime date)
    {
        if (date == null)
            return null;

        // Searches only the displayed child and returns the first cell whose date matches. Null
        // slots in the last row are skipped.
        final DayCellView[][] displayedChild = _dayCells[_viewFlipper.getDisplayedChild()];

        final int len = displayedChild.length;
        for (int i = 0; i < len; i++)
            for (DayCellView dayCellView : displayedChild[i])
                if (dayCellView != null && dayCellView.getDate().isSameDayAs(date))
                    return dayCellView;
        return null;
    }

    /** Retrieves the week row number associated to the given cell.
     * @param v The cell to retrieve the row number for.
     * @return The week row number associated to the given cell.
     */
    public int getCellWeekRowNum(View v)
    {
        if (v instanceof DayCellView == false)
            throw new IllegalArgumentException("View must be a DayCellView");
        return ((DayCellView) v)._weekRowNum;
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    // Calendar View creation and support
    //
    ///////////////////////////////////////////////////////////////////////////////////////
    protected void createTitleBar()
    {
        final LinearLayout.LayoutParams rootTitleLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //  Create the title bar/banner
        final LinearLayout rootTitleLayout = new LinearLayout(getContext());
        rootTitleLayout.setOrientation(HORIZONTAL);

        final LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        final Typeface bannerTypefaceF = Typeface.create((Typeface) null, Typeface.BOLD);

        final LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerLayoutParams.weight = 1;

        final LinearLayout bannerLayout = new LinearLayout(getContext());
        bannerLayout.setGravity(Gravity.CENTER);
        bannerLayout.setOrientation(VERTICAL);
        // Only a listener already set when this runs is attached here. setOnTitleClickListener
        // attaches later listeners to the banner directly.
        if (_onTitleClickListener != null)
            bannerLayout.setOnClickListener(_onTitleClickListener);

        _title = new TextView(getContext());
        _title.setGravity(Gravity.START);
        _title.setTypeface(bannerTypefaceF);
        _title.setSingleLine(true);
        _title.setEllipsize(_titleEllipsize);
        _title.setTextColor(_titleTextColor);
        bannerLayout.addView(_title, bannerLayoutParams);

        _dateBanner = new TextView(getContext());
        _dateBanner.setGravity(Gravity.START);
        _dateBanner.setTypeface(bannerTypefaceF);
        _dateBanner.setTextColor(_titleTextColor);
        bannerLayout.addView(_dateBanner, bannerLayoutParams);

        rootTitleLayout.addView(bannerLayout, bannerLayoutParams);

        // _showTitleBarButtons is still true during construction, so the Today button always
        // exists afterwards. setDateRange and setTitleBarButtonVisibility depend on that.
        if (_showTitleBarButtons)
        {
            // add the Today button
            _todayButton = new HButton(getContext());
            _todayButton.setText("Today");
            _todayButton.setGravity(Gravity.CENTER);
            _todayButton.setFocusable(false);
            _todayButton.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {
                    dispatchTodayButtonClick(v);
                }
            });

            buttonLayoutParams.setMargins(UIUtilities.dipToPixel(10f, getContext()), UIUtilities.dipToPixel(2f, getContext()), 0, 0);
            rootTitleLayout.addView(_todayButton, buttonLayoutParams);

            if (_showViewButton)
            {
                _viewButton = new HButton(getContext());
                _viewButton.setText("View All");
                _viewButton.setGravity(Gravity.CENTER);
                _viewButton.setFocusable(false);
                _viewButton.setOnClickListener(new OnClickListener()
                {
                    public void onClick(View v)
                    {
                        dispatchViewButtonClick(v);
                    }
                });
                rootTitleLayout.addView(_viewButton, buttonLayoutParams);
            }

            // The whole title bar, banner included, is added only when the buttons are shown.
            addView(rootTitleLayout, rootTitleLayoutParams);
        }
    }

    protected void createDOWHeadings(LinearLayout rootContainer)
    {
        final Context context = getContext();
        final Typeface dowTypefaceF = Typeface.create((Typeface)null, Typeface.BOLD);

        final LinearLayout.LayoutParams dowCellLayoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each cell's right margin and the row's left and top margins expose the row's
        // grid-colored background as 1-pixel-wide lines.
        dowCellLayoutParams.setMargins(0, 0, _verticalGridLineWidth, 0); // add vertical gaps
        dowCellLayoutParams.weight = 1f;

        final LinearLayout.LayoutParams dowRowLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dowRowLayoutParams.setMargins(_verticalGridLineWidth, _horizontalGridLineWidth, 0, 0); // add horizontal gaps

        final LinearLayout dowRow = new LinearLayout(context);
        dowRow.setBackgroundColor(_gridColor);
        for (int dow = 0; dow < 7; dow++)
        {
            final TextView weekdayCell = new TextView(context);
            weekdayCell.setText(_DOWAbbrev[dow + 1]); // +1 because the weekday names are indexed 1..7
            weekdayCell.setBackgroundColor(_dowCellBGColor);
            weekdayCell.setTextColor(_dowTextColor);
            weekdayCell.setGravity(Gravity.CENTER);
            weekdayCell.setTypeface(dowTypefaceF);
            weekdayCell.setOnClickListener(_dayOfWeekCellClickDispatcher);
            weekdayCell.setTag(dow);
            dowRow.addView(weekdayCell, dowCellLayoutParams);
        }
        rootContainer.addView(dowRow, dowRowLayoutParams);
    }

    protected DayCellView createDayCell(Context context)
    {
        final DayCellView dayCell = new DayCellView(context);
        // Every day cell forwards its touches here so that a swipe starting on any cell drives
        // month navigation.
        dayCell.setOnTouchListener(this);
        return dayCell;
    }

    protected void createCalendarGrid()
    {
        this.setOrientation(VERTICAL);

        createTitleBar();

        // generate the default views for the gridView flipper.  Always add the current month first to prevent showing
        // a blank panel.
        _viewFlipper = new HViewFlipper(getContext());

        final LinearLayout.LayoutParams monthViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Child 0 is built now and child 1 only after _animationDurationMS (500 ms). Until the
        // posted runnable runs, _dayCells[1] holds nulls and the flipper has one child. Anything
        // that renders or looks up child 1 before then must not run; onTouch guards against this
        // by checking the child count.
        _viewFlipper.addView(createCalendarMonth(0), 0, monthViewLayoutParams);

        postDelayed(new Runnable()
        {
            public void run()
            {
                _viewFlipper.addView(createCalendarMonth(1), 1, monthViewLayoutParams);
            }
        }, _animationDurationMS);
        _viewFlipper.setDisplayedChild(0);

        addView(_viewFlipper, monthViewLayoutParams);
    }

    protected LinearLayout createCalendarMonth(int monthIndex)
    {
        final Context context = getContext();

        final LinearLayout monthView = new LinearLayout(context);
        monthView.setOrientation(VERTICAL);
        monthView.setBackgroundColor(_gridColor);

        createDOWHeadings(monthView);

        // setup for day cell children layout
        final LinearLayout.LayoutParams dayGridCellLayoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        dayGridCellLayoutParams.setMargins(0, 0, _verticalGridLineWidth, 0); // add vertical gaps
        dayGridCellLayoutParams.weight = 1.0f;

        final LinearLayout.LayoutParams dayGridRowLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        dayGridRowLayoutParams.setMargins(_verticalGridLineWidth, _horizontalGridLineWidth, 0, 0); // add horizontal gaps
        dayGridRowLayoutParams.weight = 1; // grow/shrink all weeks to bottom by setting weight = 1;

        for (int weekRow = 0; weekRow < _numWeeks; weekRow++)
        {
            final LinearLayout dayRow = new LinearLayout(context);

            for (int dow = 0; dow < 7; dow++)
            {
                final DayCellView dayCell = createDayCell(context);
                dayCell._weekRowNum = weekRow;
                _dayCells[monthIndex][weekRow][dow] = dayCell;
                dayRow.addView(dayCell, dayGridCellLayoutParams);

                // On the last row only two day cells are added. The toolbar's weight of 5 then
                // takes the share of the remaining five columns (2 + 5 = 7), and the break leaves
                // those five array slots null.
                if (dow == 1 && weekRow == _numWeeks - 1) // add a place to put the multi-select buttons
                {
                    addMultiSelectToolbar(dayRow);
                    break;
                }
            }
            // Gives the grid a closing bottom line before the last row is added.
            if (weekRow == _numWeeks - 1)
                dayGridRowLayoutParams.setMargins(_verticalGridLineWidth, _horizontalGridLineWidth, 0, _horizontalGridLineWidth);
            monthView.addView(dayRow, dayGridRowLayoutParams);
        }
        return monthView;
    }

    protected void addMultiSelectToolbar(LinearLayout containerLayout)
    {
        final LinearLayout.LayoutParams toolbarLayoutParams = new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT);
        toolbarLayoutParams.gravity = Gravity.CENTER;
        toolbarLayoutParams.setMargins(0, 0, _verticalGridLineWidth, 0); // add vertical gaps
        toolbarLayoutParams.weight = 5.0f; // take up the rest of the space;

        final LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.CENTER;

        final LinearLayout toolbarContainer = new LinearLayout(getContext());
        toolbarContainer.setGravity(Gravity.CENTER);
        toolbarContainer.setBackgroundColor(_multiSelectColor); // invisible unless button is visible.

        final HButton smartPlottingButton = new HButton(getContext());
        smartPlottingButton.setText(R.string.smart_plotting_button_text);
        smartPlottingButton.setGravity(Gravity.CENTER);
        // Each month view has its own toolbar, so these fixed IDs are looked up within one month
        // view at a time.
        smartPlottingButton.setId(SMART_PLOTTING_BUTTON_ID);
        smartPlottingButton.setFocusable(false);

        // Both buttons stay hidden until the update methods run for this month view.
        smartPlottingButton.setVisibility(View.INVISIBLE);
        smartPlottingButton.setOnClickListener(this::dispatchSmartPlotting);

        final HButton applyButton = new HButton(getContext());
        applyButton.setText(ADD_SERVICE_CODES_COMMAND_NAME);
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setId(ADD_SERVICE_CODES_COMMAND_ID);
        applyButton.setFocusable(false);

        applyButton.setVisibility(View.INVISIBLE);
        applyButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                dispatchApplyMultiSelect(v);
            }
        });

        toolbarContainer.addView(smartPlottingButton, buttonLayoutParams);
        toolbarContainer.addView(applyButton, buttonLayoutParams);
        containerLayout.addView(toolbarContainer, toolbarLayoutParams);
    }

    protected Bitmap getIconBitmap(Integer iconID)
    {
        Bitmap iconBitmap = null;
        // Null and 0 both mean no icon. The cache is keyed by icon ID, not resource ID.
        if (iconID != null && iconID != 0)
        {
            if (_bitmapCache.containsKey(iconID))
            {
                iconBitmap = _bitmapCache.get(iconID);
            }
            else
            {
                final int imageResID = _imageMap.getImageRID(iconID);
                // An icon ID that maps to resource 0 is not cached, so it is looked up again on
                // each render.
                if (imageResID == 0)
                    return null;

                iconBitmap = BitmapFactory.decodeResource(getResources(), imageResID);
                // A null decode result is cached too. containsKey then finds it and returns null
                // without decoding again. Nothing in this class evicts entries.
                _bitmapCache.put(iconID, iconBitmap);
            }
        }
        return iconBitmap;
    }

    private void setBackgroundColor(DayCellView view, int bgColor)
    {
        // Called for every cell on every render. When the list is non-empty it must hold at least
        // two ranges: index 0 is early and index 1 is late.
        final List<HDateRange> pdgmPeriodDates = _dataAdapter.getPDGMPeriodDates();

        // if empty or null, do not color the day number cell gradient
        if (pdgmPeriodDates == null || pdgmPeriodDates.isEmpty())
        {
            view._dayNumRow.setBackground(_defaultDayNumberGradient);
            view.setBackgroundColor(bgColor);
        }
        else
        {
            // get the early/late period dates
            final HDateRange early = pdgmPeriodDates.get(0);
            final HDateRange late = pdgmPeriodDates.get(1);

            // if late period date range
            if (late.contains(view.getDate()))
            {
                view._dayNumRow.setBackground(_lateDayNumberGradient);
                view.setBackgroundColor(bgColor);
            }
            // if early period date range
            else if (early.contains(view.getDate()))
            {
                view._dayNumRow.setBackground(_earlyDayNumberGradient);
                view.setBackgroundColor(bgColor);
            }
            // not in either one of the PDGM period date ranges, so display the default cell color
            else
            {
                view._dayNumRow.setBackground(_defaultDayNumberGradient);
                view.setBackgroundColor(bgColor);
            }
        }
    }

    /** Updates the visual state of the given day view.  Assumes that the day view has already been layed out.
     * @param view The view to update.
     * @param dayInfo The day's info to update the view with, or `null` to use the default info.
     */
    protected void updateDayCellUI(DayCellView view, ICalendarDayInfo dayInfo)
    {
        final HDateTime date = view.getDate();
        final boolean selected;
        final String summaryText;
        final boolean readOnly;

        // With no day info the cell is treated as read-only, unselected and without text. It
        // therefore gets the read-only color unless it is out of range.
        if (dayInfo != null)
        {
            selected = dayInfo.isSelected();
            summaryText = dayInfo.summaryText();
            readOnly = dayInfo.isReadOnly();
        }
        else
        {
            selected = false;
            summaryText = null;
            readOnly = true;
        }

        // Disable the cell if it doesn't fall in the min/max date range
        final boolean isInValidDateRange = (_minDate == null || date.before(_minDate) == false)
                && (_maxDate == null || date.after(_maxDate) == false);

        // For an enabled cell this removes the click listener when the date is out of range and
        // restores it when in range. For a disabled cell the outcome is reversed. Out-of-range
        // cells lose clicks even when _disableInvalidDates is false.
        if (view.isEnabled() != isInValidDateRange)
            view.setOnClickListener(null);
        else
            view.setOnClickListener(_dayCellClickDispatcher);

        // Precedence is disabled, then read-only, selected, adapter color, today, primary month,
        // and last other month. The first match wins, so a read-only cell never shows as selected
        // or today.
        if (!isInValidDateRange && _disableInvalidDates)
            setBackgroundColor(view, _dayCellDisabledBGColor);
        else if (readOnly) // use the defaults
            setBackgroundColor(view, _dayCellReadOnlyBGColor);
        else if (selected)
            setBackgroundColor(view, _dayCellSelectedBGColor);
        else if (dayInfo != null && dayInfo.bgColor() != null)
            setBackgroundColor(view, dayInfo.bgColor());
        else if (date.equals(_today))
            setBackgroundColor(view, _dayCellTodayBGColor);
        else if (date.getMonth() == _monthShown && date.getYear() == _yearShown)
            setBackgroundColor(view, _dayCellPrimaryMonthBGColor);
        else
            setBackgroundColor(view, _dayCellOtherMonthBGColor);

        final TextView infoCell = view._infoView;
        // An empty summary is treated like null, and GONE lets the cell reclaim the text's height.
        if (summaryText != null && summaryText.length() != 0)
        {
            infoCell.setVisibility(VISIBLE);
            infoCell.setTextColor(_dayCellInfoTextColor);
            infoCell.setText(summaryText);
        }
        else
        {
            infoCell.setText(null);
            infoCell.setVisibility(GONE);
        }

        final ImageView iconCell = view._iconView;
        if (iconCell != null)
        {
            // Icons appear only when an image map is set, day info exists and the day is not
            // read-only. The tag keeps the icon ID even when no bitmap was found.
            if (_imageMap != null && dayInfo != null && !readOnly)
            {
                Bitmap iconBitmap = getIconBitmap(dayInfo.iconID());
                iconCell.setImageBitmap(iconBitmap);
                iconCell.setTag(dayInfo.iconID()); // save the icon ID in the Views Tag Property
                iconCell.setVisibility(iconBitmap == null ? GONE : VISIBLE);
            }
            else
                iconCell.setVisibility(GONE);
        }
    }

    protected void updateDayCellUI(DayCellView view)
    {
        final ICalendarDayInfo dayInfo = _dataAdapter.getDayInfo(view.getDate());
        updateDayCellUI(view, dayInfo);
    }

    /**
     * Renders a month into a flipper child without touching _today, _cellDateLast, _cellDate0 or
     * the month shown. It is used for the drag preview; populateCalendarGrid is the variant that
     * commits a month.
     */
    protected void showCalendarGrid(int monthIndex, HDateTime cellDate0)
    {
        final int savedMonthShown = _monthShown;
        final int savedYearShown = _yearShown;
        final HDateTime previewMonthDate = cellDate0.add(Calendar.DAY_OF_MONTH, 6);
        _monthShown = previewMonthDate.getMonth();
        _yearShown = previewMonthDate.getYear();
        // First invalidate everything
        final HDateTime minDate = _dataAdapter.getMinDate();
        final HDateTime maxDate = _dataAdapter.getMaxDate();
        setDateRange(minDate, maxDate);

        HDateTime cellDate = cellDate0;
        for (int row = 0; row < _numWeeks; row++)
        {
            for (int dow = 0; dow < 7; dow++)
            {
                final DayCellView currentDayCell = _dayCells[monthIndex][row][dow];
                currentDayCell.setDate(cellDate);
                currentDayCell._dayNumView.setText(Integer.toString(cellDate.getDayOfMonth()));
                // Day info comes from the adapter for each of the 37 cells on every render.
                updateDayCellUI(currentDayCell, _dataAdapter.getDayInfo(currentDayCell.getDate()));
                cellDate = cellDate.add(Calendar.DAY_OF_MONTH, 1); // advance one day
                if (dow == 1 && row == _numWeeks - 1) // the rest of the last row holds the multi-select toolbar
                    break;
            }
        }
        updateMultiSelectApplyButton(monthIndex);
        updateSmartPlottingButton(monthIndex);
        _monthShown = savedMonthShown;
        _yearShown = savedYearShown;
    }

    protected void populateCalendarGrid(int monthIndex, HDateTime cellDate0)
    {
        // First invalidate everything
        _today = new HDateTime().setTimePartZero();
        final HDateTime minDate = _dataAdapter.getMinDate();
        final HDateTime maxDate = _dataAdapter.getMaxDate();
        setDateRange(minDate, maxDate);

        HDateTime cellDate = cellDate0;
        for (int row = 0; row < _numWeeks; row++)
        {
            for (int dow = 0; dow < 7; dow++)
            {
                final DayCellView currentDayCell = _dayCells[monthIndex][row][dow];
                currentDayCell.setDate(cellDate);
                currentDayCell._dayNumView.setText(Integer.toString(cellDate.getDayOfMonth()));
                updateDayCellUI(currentDayCell, _dataAdapter.getDayInfo(currentDayCell.getDate()));
                cellDate = cellDate.add(Calendar.DAY_OF_MONTH, 1); // advance one day
                if (dow == 1 && row == _numWeeks - 1) // the rest of the last row holds the multi-select toolbar
                    break;
            }
        }
        updateMultiSelectApplyButton(monthIndex);
        updateSmartPlottingButton(monthIndex);
        // The loop advanced cellDate once per cell, so the last visible date is one day back. With
        // 6 weeks that is 37 cells, giving cellDate0 + 36 days. canScroll,
        // onNextButtonClickDefault and isDateWithinView all depend on this value.
        _cellDateLast = cellDate.add(Calendar.DAY_OF_MONTH, -1); // take one day off the end
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    // Public setters
    //
    ///////////////////////////////////////////////////////////////////////////////////////

    public void setDateRange(HDateTime minDate, HDateTime maxDate)
    {
        _minDate = minDate;
        _maxDate = maxDate;
        _today = new HDateTime().setTimePartZero();
        // When both bounds are set and today falls outside them, the button is hidden. Otherwise
        // it is shown only if the title bar buttons are enabled.
        if (_minDate != null && _maxDate != null && (_today.before(_minDate) || _today.after(_maxDate)))
            _todayButton.setVisibility(INVISIBLE);
        else if (_showTitleBarButtons)
            _todayButton.setVisibility(VISIBLE);
    }

    public void setTitleBarButtonVisibility(boolean isVisible)
    {
        _showTitleBarButtons = isVisible;
        final int visibilityVal = isVisible ? View.VISIBLE : View.INVISIBLE;
        _todayButton.setVisibility(visibilityVal);
        if (_viewButton != null)
            _viewButton.setVisibility(visibilityVal);
    }

    /**
     * Only records the flag; the button changes at the next render or refresh(date).
     */
    public void setSmartPlottingButtonVisibility(boolean isVisible)
    {
        _showSmartPlottingButton = isVisible;
    }

    public void setOnDayCellLongClickListener(OnLongClickListener onDayCellLongClickListener)
    {
        _onDayCellLongClickListener = onDayCellLongClickListener;
    }

    public void setOnDayCellClickListener(OnClickListener onDayCellClickListener)
    {
        _onDayCellClickListener = onDayCellClickListener;
    }

    public void setOnDayOfWeekCellClickListener(OnClickListener onDayOfWeekCellClickListener)
    {
        _onDayOfWeekCellClickListener = onDayOfWeekCellClickListener;
    }

    public void setOnTitleClickListener(OnClickListener onTitleClickListener)
    {
        _onTitleClickListener = onTitleClickListener;
        ((View) _title.getParent()).setOnClickListener(onTitleClickListener);
    }

    public void setPrevButtonClickListener(OnClickListener onPrevButtonClickListener)
    {
        _onPrevButtonClickListener = onPrevButtonClickListener;
    }

    public void setNextButtonClickListener(OnClickListener onNextButtonClickListener)
    {
        _onNextButtonClickListener = onNextButtonClickListener;
    }

    public void setOnViewClickListener(OnClickListener onViewButtonClickListener)
    {
        _onViewButtonClickListener = onViewButtonClickListener;
    }

    public void setApplyMultiSelectClickListener(OnClickListener onApplyMultiSelectClickListener)
    {
        _onApplyMultiSelectListener = onApplyMultiSelectClickListener;
    }

    public void setSmartPlottingClickListener(OnClickListener onSmartPlottingListener)
    {
        mOnSmartPlottingListener = onSmartPlottingListener;
    }

    private void showDisplayDateHelper(HDateTime displayDate)
    {
        final String bannerText = _bannerDateFormat.format(displayDate);
        _dateBanner.setText(bannerText);
    }

    private void setDisplayDateHelper(HDateTime displayDate)
    {
        final HDateTime firstDayOfMonth = displayDate.setDayOfMonth(1).setTimePartZero();
        _yearShown = firstDayOfMonth.getYear();
        _monthShown = firstDayOfMonth.getMonth();
        // Moves back from the 1st by (day-of-week - 1) days to the top-left cell. For example, a
        // 1st with day-of-week 4 starts the grid 3 days earlier.
        final HDateTime cellDate0 = firstDayOfMonth.add(Calendar.DAY_OF_MONTH, 1 - firstDayOfMonth.getDayOfWeek());
        // The banner is rewritten only when the grid's start changes. _yearShown and _monthShown
        // are updated either way.
        if (cellDate0.equals(_cellDate0) == false)
        {
            _cellDate0 = cellDate0;
            final String bannerText = _bannerDateFormat.format(displayDate);
            _dateBanner.setText(bannerText);
        }
    }

    public void showDisplayDate(HDateTime newDisplayDate)
    {
        // The hidden child is the preview target, so the displayed month stays intact while
        // dragging. Nothing here flips the flipper or changes the committed month.
        final int nextViewChild = _viewFlipper.getDisplayedChild() == 0 ? 1 : 0;

        final HDateTime firstDayOfMonth = newDisplayDate.setDayOfMonth(1).setTimePartZero();
        final HDateTime displayStartDate = firstDayOfMonth.add(Calendar.DAY_OF_MONTH, 1 - firstDayOfMonth.getDayOfWeek());

        showDisplayDateHelper(newDisplayDate);
        showCalendarGrid(nextViewChild, displayStartDate);
    }

    public void setDisplayDate(HDateTime newDisplayDate)
    {

        // Months are counted as year*12 + month so crossing a year compares correctly: y*12+11 is
        // less than (y+1)*12+0. The same combined value is what onMonthChanged receives.
        final int newMonth = newDisplayDate.getMonth() + newDisplayDate.getYear() * 12;
        final int currentMonth = _monthShown + _yearShown * 12;

        final int nextViewChild = _viewFlipper.getDisplayedChild() == 0 ? 1 : 0;

        Animation inAnimation = null;
        Animation outAnimation = null;
        // For the same month both animations stay null. The grid is still repopulated into the
        // other child and flipped, just without motion.
        if (newMonth != currentMonth) // setup the animation effects
        {
            if (newMonth > currentMonth) // sliding next, in from the right/out to the left
            {
                // Both animations start from the drag's last delta so the slide continues from
                // where the finger left the view. For example, with width 480, padding 40 and
                // delta -200, the new month enters from 320 to 0 and the old one leaves from -200
                // to -480.
                outAnimation = new TranslateAnimation(_gestureHandler.getLastDeltaX(), -_viewFlipper.getWidth(), 0, 0);
                inAnimation = new TranslateAnimation(_viewFlipper.getWidth() + _interMonthPadding + _gestureHandler.getLastDeltaX(), 0, 0, 0);
            }
            else // previous slide
            {
                inAnimation = new TranslateAnimation(-_viewFlipper.getWidth() - _interMonthPadding + _gestureHandler.getLastDeltaX(), 0, 0, 0);
                outAnimation = new TranslateAnimation(_gestureHandler.getLastDeltaX(), _viewFlipper.getWidth(), 0, 0);
            }

            inAnimation.setDuration(_animationDurationMS);
            outAnimation.setDuration(_animationDurationMS);
        }

        // Must precede populateCalendarGrid, which reads the new _cellDate0 and uses
        // _monthShown/_yearShown to pick primary-month colors.
        setDisplayDateHelper(newDisplayDate);
        populateCalendarGrid(nextViewChild, _cellDate0);

        _viewFlipper.setInAnimation(inAnimation);
        _viewFlipper.setOutAnimation(outAnimation);
        // With exactly two children, this always moves to the child just populated.
        _viewFlipper.showNext();

        // notify the adapter that the month is changing
        _dataAdapter.onMonthChanged(newMonth);
    }

    public void setTitle(String title)
    {
        _title.setText(title);
    }

    /**
     * This value lasts only until the next render, because both grid methods replace min and max
     * with the adapter's values through setDateRange.
     */
    public void setMinDate(HDateTime minDate)
    {
        _minDate = minDate;
    }

    public void setMaxDate(HDateTime maxDate)
    {
        _maxDate = maxDate;
    }

    /** Sets the color of the default info text displayed for all day cells.  The default is WHITE. */
    public void setDayCellInfoTextColor(int color) { _dayCellInfoTextColor = color; }

    public void setImageMap(IUtilities imageMap)
    {
        _imageMap = imageMap;
    }

    /**
     * The adapter must be non-null. Every render reads it for bounds, day info and multi-select
     * state, so this must be called before any other method that renders.
     */
    public void setDataAdapter(ICalendarDataAdapter dataAdapter)
    {
        _dataAdapter = dataAdapter;
        // Sets the shown month and _cellDate0 first, because refresh populates the displayed child
        // starting from _cellDate0.
        setDisplayDateHelper(_dataAdapter.getViewDate());
        refresh();
    }

    /** Gets the data adapter used by this control.  Retrieving the data adapter is necessary to interface with
     * the control since the calendar does not manage the data used to update its UI.
     * @return The data adapter used by this control.
     * @see #setDataAdapter(ICalendarDataAdapter)
     * */
    public ICalendarDataAdapter getAdapter() { return _dataAdapter; }

    /** Determines whether the given date lies within the range of dates currently visible in the calendar.
     * @param date The date to test.
     * @return true if the given date is visible; false otherwise.
     * */
    public boolean isDateWithinView(HDateTime date)
    {
        // Both ends are inclusive. The range reflects the last populateCalendarGrid call, not a
        // drag preview.
        return !date.before(_cellDate0) && !date.after(_cellDateLast);
    }

    private boolean isSmartPlottingButtonVisible()
    {
        return _showSmartPlottingButton;
    }

    protected HButton getSmartPlottingButton(int monthIndex)
    {
        final View monthView = _viewFlipper.getChildAt(monthIndex);
        return (monthView != null) ? monthView.<HButton>findViewById(SMART_PLOTTING_BUTTON_ID) : null;
    }

    protected void updateSmartPlottingButton(int monthIndex)
    {
        final HButton applyButton = getSmartPlottingButton(monthIndex);
        if (applyButton != null)
            applyButton.setVisibility(isSmartPlottingButtonVisible() ? View.VISIBLE : View.GONE);
    }

    protected HButton getMultiSelectApplyButton(int monthIndex)
    {
        final View monthView = _viewFlipper.getChildAt(monthIndex);
        return (monthView != null) ? (HButton) monthView.findViewById(ADD_SERVICE_CODES_COMMAND_ID) : null;
    }

    protected void updateMultiSelectApplyButton(int monthIndex)
    {
        final int multiSelectCount = _dataAdapter.getMultiSelectCount();
        final ICalendarDayInfo.CalendarMultiSelectMode multiSelectMode = _dataAdapter.getMultiSelectMode();

        // The apply button is made visible on every update. With no mode it offers to start;
        // otherwise it shows the label and count, for example "Add/Edit Service Codes (3)".
        getMultiSelectApplyButton(monthIndex).setVisibility(View.VISIBLE);
        if (multiSelectMode == null)
        {
            getMultiSelectApplyButton(monthIndex).setText("Start Multiple Select");
        }
        else
        {
            final StringBuilder applyText = new StringBuilder();
            switch (multiSelectMode)
            {
                case EDIT:
                    applyText.append(ADD_SERVICE_CODES_COMMAND_NAME);
                    break;

                default:
                    // todo: update to modes with specific labels if necessary
                    Logger.warning(getClass().getSimpleName(), "Unsupported multi-select mode: " + multiSelectMode.name());
                    applyText.append("Apply");
            }
            applyText.append(" (").append(multiSelectCount).append(")");
            getMultiSelectApplyButton(monthIndex).setText(applyText.toString());
        }
    }

    /** Refresh the ui with the given date.  The date must be within the currently visible calendar range.
     * @param date The date to refresh.
     */
    public void refresh(HDateTime date)
    {
        // Does nothing when the date is not shown in the displayed child. The toolbar buttons are
        // refreshed only in that case.
        final DayCellView dayCell = getDayCellView(date);
        if (dayCell != null)
        {
            updateMultiSelectApplyButton(_viewFlipper.getDisplayedChild());
            updateSmartPlottingButton(_viewFlipper.getDisplayedChild());
            updateDayCellUI(dayCell);
        }
    }

    public void refresh()
    {
        populateCalendarGrid(_viewFlipper.getDisplayedChild(), _cellDate0);
    }

    /**
     * Only records the flag. setDateRange reads it during this repopulation to decide whether to
     * show the Today button; no buttons are created or removed.
     */
    public void refresh(boolean shouldShowButtons)
    {
        _showTitleBarButtons = shouldShowButtons;
        populateCalendarGrid(_viewFlipper.getDisplayedChild(), _cellDate0);
    }

    /**
     * Hides the apply buttons of both month views, so both flipper children must exist. The apply
     * listener must have been set.
     */
    protected void dispatchApplyMultiSelect(View v)
    {
        // make both of the buttons invisible
        getMultiSelectApplyButton(0).setVisibility(View.INVISIBLE);
        getMultiSelectApplyButton(1).setVisibility(View.INVISIBLE);
        _onApplyMultiSelectListener.onClick(v);
    }

    protected void dispatchSmartPlotting(View v)
    {
        // The smart plotting listener must have been set before the button can be clicked.
        mOnSmartPlottingListener.onClick(v);
    }

    public View findViewOnViewFlipperByID(int viewID)
    {
        if (_viewFlipper == null || _viewFlipper.getCurrentView() == null)
            return null;

        return _viewFlipper.getCurrentView().findViewById(viewID);
    }

    /**
     * One cell in the week-grid grid.
     */
    private class DayCellView extends LinearLayout
    {
        /**
         * Holds the current date until showCalendarGrid or populateCalendarGrid assigns the cell's
         * real date.
         */
        private HDateTime _date = new HDateTime();
        private int _weekRowNum;
        private final LinearLayout _dayNumRow;
        private final TextView _dayNumView;
        private final TextView _infoView;
        private final ImageView _iconView;

        public DayCellView(Context context)
        {
            super(context);

            setOrientation(VERTICAL);

            super.setBackgroundColor(_dayCellOtherMonthBGColor); // call LinearLayout's implementation directly
            // The dispatchers already exist because ctor_common creates them before building the
            // grid.
            setOnClickListener(_dayCellClickDispatcher);

            setLongClickable(true);
            setOnLongClickListener(_dayCellLongClickDispatcher);

            setPadding(1, 0, 1, 1);

            _dayNumRow = new LinearLayout(context);
            _dayNumRow.setBaselineAligned(false);

            _dayNumView = new TextView(context);
            // These IDs repeat in every cell and in both month views.
            _dayNumView.setId(DAYNUM_ID);
            _dayNumView.setTextColor(_dayNumTextColor);
            _dayNumView.setTypeface(_dayCellNumTF);
            // Make sure the text is at the top and does not use any font padding.  Including Font padding when not
            // necessary will make the text look barely off-center when placed at the top.
            _dayNumView.setGravity(Gravity.START | Gravity.TOP);
            _dayNumView.setIncludeFontPadding(false);
            _dayNumRow.addView(_dayNumView);

            _iconView = new ImageView(context);
            _iconView.setId(DAYICON_ID);
            _iconView.setScaleType(ImageView.ScaleType.FIT_END);
            _dayNumRow.addView(_iconView, _dayCellIconLayoutParams);

            addView(_dayNumRow, _dayCellFirstRowLayoutParams);

            _infoView = new TextView(context);
            _infoView.setId(DAYINFO_ID);
            addView(_infoView);
        }

        public HDateTime getDate()
        {
            return _date;
        }

        public void setDate(HDateTime date)
        {
            _date = date;
        }
    }
}
