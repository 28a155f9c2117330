package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.android.pc.datasource.CalendarDataSource;
import com.zenlano.android.pc.datasource.PDGMGrouperDataSource;
import com.zenlano.android.pc.datasource.PDGMPeriodsDataSource;
import com.zenlano.android.pc.db.query.PatientCalendarQuery;
import com.zenlano.business.BusinessRuleException;
import com.zenlano.business.scheduling.Lupa;
import com.zenlano.business.scheduling.PdgmPeriod;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.ICalendarPresenter;
import com.zenlano.interfaces.ICalendarView;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.business.EpisodeDatesModel;
import com.zenlano.pc.business.LupaValidationModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.grouper.PDGM.PdgmGrouperAnswersQuery;
import com.zenlano.pc.business.grouper.VisitUtilizationHelper;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.clientcalendar.CalendarSerializationsKt;
import com.zenlano.pc.business.services.orders.NewOrderEngine;
import com.zenlano.pc.clientcalendar.pdgm.IPatientPDGMPeriods;
import com.zenlano.pc.clientcalendar.pdgm.PDGMGrouperModel;
import com.zenlano.pc.constants.OrderType;
import com.zenlano.pc.constants.PCConstants;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ICalendarGridView;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.PatientCalendar;
import com.zenlano.pc.interfaces.lw.ServiceCodes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The patient's calendar for the episode, opened from a visit or for a new order: a month grid
 * whose days open the day's visits, the frequency that the changes give, and the save that
 * validates the calendar, stores its visits and the visit schedule's frequency. A PDGM episode's
 * payment periods are marked, and shown with the frequency with their LUPA thresholds.
 */
public class ClientCalendarPresenter extends PCBasePresenter implements ICalendarPresenter
{
    private static final String IDS_NO_CALENDAR = "The calendar cannot be changed for this order.";
    private static final String IDS_NO_FREQUENCY = "No frequency change.";

    /** The calendar view's multiple selection button (its MULTIPLE_SELECT_BUTTON_ID). */
    public static final int MULTIPLE_SELECT_BUTTON = 10;

    private final ClientCalendarDataAdapter _adapter = new ClientCalendarDataAdapter();
    private final CalendarHelper _helper;
    private final EpisodeDatesModel _episodeDates;
    private boolean _modified = false;

    public ClientCalendarPresenter(final PCState pcstate)
    {
        this(pcstate, (NewOrders) null);
    }

    /**
     * For a new order: the calendar starts on the order's date. Refused when the order cannot
     * have a calendar.
     */
    public ClientCalendarPresenter(final PCState pcstate, final NewOrders order, final NewOrderEngine engine)
            throws BusinessRuleException
    {
        this(pcstate, order);
        if (engine != null && !engine.canHaveCalendar())
            throw new BusinessRuleException(IDS_NO_CALENDAR);
    }

    private ClientCalendarPresenter(final PCState pcstate, final NewOrders order)
    {
        super(pcstate);
        _helper = new CalendarHelper(pcstate, _db, _adapter, order);
        _adapter.setHelper(_helper);
        _helper.setInitialDate();
        _adapter.setViewDate(_helper.getDateShown());
        _episodeDates = new EpisodeDatesModel(pcstate, new PDGMPeriodsDataSource(getDataSource()));
        final List<List<HDateRange>> periods = _episodeDates.getPDGMPeriods();
        if (pcstate.Episode.isPDGM() && !periods.isEmpty())
            _adapter.setPDGMPeriodDates(periods.get(0));
    }

    public CalendarHelper getHelper()
    {
        return _helper;
    }

    public ClientCalendarDataAdapter getAdapter()
    {
        return _adapter;
    }

    /** Told by the day presenter that a visit was added or removed. */
    void setModified()
    {
        _modified = true;
    }

    /** Back on a changed calendar asks whether to save it (onSave), discard it or stay. */
    @Override
    protected CancelQueryBehavior getCancelBehavior()
    {
        return _modified ? CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY : CancelQueryBehavior.LEAVE;
    }

    @Override
    protected void onCreated(final IBaseView view)
    {
        // the grid's buttons first: the calendar shows them when the adapter renders it
        if (view instanceof ICalendarGridView)
        {
            ((ICalendarGridView) view).setTitleBarButtonVisibility(true);
            ((ICalendarGridView) view).setSmartPlottingButtonVisibility(showSmartPlottingButton());
        }
        if (view instanceof ICalendarView)
            ((ICalendarView) view).setCalendarAdapter(_adapter);
    }

    /** Frequency-based plotting is offered when there is no order type or the order type is a plotting one. */
    private boolean showSmartPlottingButton()
    {
        final NewOrders order = _helper.getOrder();
        final Integer orderTypeId = order != null ? order.getOrderTypeID() : null;
        return orderTypeId == null || OrderType.isSmartPlottingOrderType(orderTypeId);
    }

    /** A day of the episode opens with its visits; during a multiple selection it is selected or unselected. */
    @Override
    public void onDayCellClick(final HDateTime date)
    {
        if (!isInEpisode(date))
            return;
        if (_adapter.getMultiSelectMode() != null)
        {
            _adapter.toggleSelected(date);
            showCalendar();
            return;
        }
        _adapter.setViewDate(HDate.valueOf(date));
        _helper.setDateShown(HDate.valueOf(date));
        _view.startView(ViewTypes.ClientCalendarDay, new ClientCalendarDayPresenter(this));
    }

    private boolean isInEpisode(final HDateTime date)
    {
        return date != null && !date.before(_helper.getEpisodeStartDate()) && !date.after(_helper.getEpisodeEndDate());
    }

    /**
     * During a multiple selection, a weekday's heading (0 = Sunday) selects or unselects each of
     * the episode's days of that weekday in the month shown; otherwise it does nothing.
     */
    @Override
    public void onDayOfWeekCellClick(final int index)
    {
        if (_adapter.getMultiSelectMode() == null)
            return;
        final HDate first = HDate.valueOf(_adapter.getViewDate()).setDayOfMonth(1);
        for (HDate day = first; day.getMonth() == first.getMonth(); day = day.add(Calendar.DAY_OF_MONTH, 1))
        {
            if (day.getDayOfWeek() - Calendar.SUNDAY == index && isInEpisode(day))
                _adapter.toggleSelected(day);
        }
        showCalendar();
    }

    /**
     * The calendar's multiple selection button: the first press starts a selection of days, the
     * next adds a visit of the chosen service code on each selected day and ends the selection.
     */
    @Override
    public boolean onButtonPressed(final int id)
    {
        if (id != MULTIPLE_SELECT_BUTTON)
            return super.onButtonPressed(id);
        if (_adapter.getMultiSelectMode() == null)
        {
            ((ICalendarGridView) _view).setMultiSelectGridMode(ICalendarDayInfo.CalendarMultiSelectMode.EDIT);
            showCalendar();
            return true;
        }
        final List<ICalendarDayInfo> days = _adapter.getSelectedCalendarDates();
        final ServiceCodes code = days.isEmpty() ? null : ClientCalendarDayPresenter.chooseServiceCode(_view, _helper);
        if (code != null)
        {
            for (final ICalendarDayInfo day : days)
            {
                if (_adapter.addVisit(day.getDate(), code.getSvcCode(), code.getDiscipline().trim()) != null)
                    _modified = true;
            }
        }
        ((ICalendarGridView) _view).setMultiSelectGridMode(null);
        showCalendar();
        return true;
    }

    /** The calendar drawn again from the adapter. */
    private void showCalendar()
    {
        if (_view instanceof ICalendarView)
            ((ICalendarView) _view).setCalendarAdapter(_adapter);
    }

    /** Shows the frequency of the disciplines that the changes give. */
    @Override
    public void onViewButtonClick()
    {
        _view.showMessageBox((calculateFrequency() ? _helper.getDisplayableFrequency() : IDS_NO_FREQUENCY) + getPDGMText());
    }

    /**
     * The two payment periods, each with the LUPA threshold of the HIPPS code that the PDGM grouper
     * gives the visit's assessment and diagnoses in it (LupaValidationModel falls back to the
     * episode's HIPPS codes when the grouper can't score); empty when the episode is not PDGM or
     * the setting turns the LUPA message off.
     */
    private String getPDGMText()
    {
        final List<HDateRange> periods = _adapter.getPDGMPeriodDates();
        if (periods.size() < 2 || _episodeDates.getPDGMPeriodsDataSource().getValueAsBoolean(Settings.DISABLE_LUPA_MESSAGE))
            return "";
        final List<Integer> thresholds = getLupaThresholds();

        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < 2; i++)
        {
            text.append("\nPeriod ").append(i + 1).append(": ").append(HDateTime.DateFormat_MDY.format(periods.get(i).getStart()))
                    .append(" - ").append(HDateTime.DateFormat_MDY.format(periods.get(i).getEnd()));
            if (!thresholds.isEmpty())
                text.append(" - LUPA Threshold: ").append(thresholds.get(i));
        }
        return text.toString();
    }

    /** The LUPA thresholds of the two payment periods; none when the episode is not PDGM. */
    private List<Integer> getLupaThresholds()
    {
        if (_adapter.getPDGMPeriodDates().size() < 2)
            return new ArrayList<Integer>();
        final PDGMPeriodsDataSource periodsDataSource = _episodeDates.getPDGMPeriodsDataSource();
        final int epiid = _pcstate.Episode.getEpiID();
        final List<Integer> ratePeriods = new ArrayList<Integer>();
        for (final IPatientPDGMPeriods row : periodsDataSource.loadPatientPDGMPeriodsByEpiid(epiid))
        {
            ratePeriods.add(row.getPeriod1RatePeriod());
            ratePeriods.add(row.getPeriod2RatePeriod());
            break;
        }
        final PDGMGrouperDataSource grouperDataSource = new PDGMGrouperDataSource(getDataSource());
        final PDGMGrouperModel grouper = new PDGMGrouperModel(grouperDataSource, PdgmGrouperAnswersQuery.loadFromCSVId(_db, _pcstate.Visit.getCsvID()),
                grouperDataSource.loadPatientDiagnoses(epiid), periodsDataSource, _episodeDates);
        return new LupaValidationModel(_pcstate, _episodeDates, new VisitUtilizationHelper(grouper, ratePeriods),
                periodsDataSource, new CalendarDataSource(getDataSource())).getLupaThresholds();
    }

    /**
     * Opens the plotting screen with the PDGM periods' LUPA thresholds; the visits that it plots
     * come back as visits added to the calendar.
     */
    @Override
    public void onStartFrequencyBasedPlottingClick()
    {
        final Map<String, Object> request = new HashMap<String, Object>();
        final List<Integer> thresholds = getLupaThresholds();
        final List<HDateRange> periods = _adapter.getPDGMPeriodDates();
        if (thresholds.size() >= 2 && periods.size() >= 2)
        {
            final List<PdgmPeriod> lupaPeriods = new ArrayList<PdgmPeriod>();
            for (int i = 0; i < 2; i++)
                lupaPeriods.add(new PdgmPeriod(periods.get(i).getStart(), periods.get(i).getEnd(), thresholds.get(i)));
            request.put("Lupa", new Lupa(lupaPeriods));
        }
        PCState.setCurrentPCState(_pcstate);
        _view.launchActivity(MVVMViewType.SMART_PLOTTING, request, new IBaseView.IActivityCallback()
        {
            @Override
            public void run(final int resultCode, final Map<String, Object> response)
            {
                final Object plotted = response.get(PCConstants.CALENDAR_ENTRIES);
                if (plotted instanceof String)
                    addPlottedVisits(CalendarSerializationsKt.parsePatientCalendarListJson((String) plotted));
            }
        });
    }

    /** Adds the plotted visits to their days (days that can't change are left) and shows them. */
    void addPlottedVisits(final List<PatientCalendar> visits)
    {
        for (final PatientCalendar visit : visits)
        {
            if (visit.getTimeStamp() != null
                    && _adapter.addVisit(visit.getTimeStamp(), visit.getCodes(), visit.getDiscipline()) != null)
                _modified = true;
        }
        showCalendar();
    }

    private boolean calculateFrequency()
    {
        final boolean changed = _helper.calculateFrequencyStartDate() != null;
        _helper.calculateFrequency();
        return changed;
    }

    /**
     * Validated first (when the visit's calendar must be), then the visits and the frequency are
     * stored and the screen closes.
     */
    @Override
    public void onSave()
    {
        calculateFrequency();
        if (!_helper.validateAll(this, _modified))
            return;
        save();
        setResultCode(ResultCodes.Save);
        closeView();
    }

    /** Stores the changed visits, the deleted ones and the visit schedule's frequency. */
    void save()
    {
        final List<PatientCalendar> rows = new ArrayList<PatientCalendar>(_helper.getPatientCalendar());
        _helper.addDeletedEntriesIntoList(rows);
        _db.beginTransaction();
        try
        {
            for (final PatientCalendar row : rows)
                PatientCalendarQuery.saveLW(_db, row);
            if (!_helper.hasInvalidFrequency())
                _helper.saveVisitSchedule();
            _db.commitTransaction();
        }
        catch (RuntimeException e)
        {
            _db.rollbackTransaction();
            throw e;
        }
        _modified = false;
    }
}
