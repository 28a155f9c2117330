package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.android.pc.datasource.CalendarDataSource;
import com.zenlano.android.pc.datasource.PDGMGrouperDataSource;
import com.zenlano.android.pc.datasource.PDGMPeriodsDataSource;
import com.zenlano.android.pc.db.query.PatientCalendarQuery;
import com.zenlano.business.BusinessRuleException;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ICalendarPresenter;
import com.zenlano.interfaces.ICalendarView;
import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.business.EpisodeDatesModel;
import com.zenlano.pc.business.LupaValidationModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.grouper.PDGM.PdgmGrouperAnswersQuery;
import com.zenlano.pc.business.grouper.VisitUtilizationHelper;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.services.orders.NewOrderEngine;
import com.zenlano.pc.clientcalendar.pdgm.IPatientPDGMPeriods;
import com.zenlano.pc.clientcalendar.pdgm.PDGMGrouperModel;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ICalendarGridView;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.PatientCalendar;

import java.util.ArrayList;
import java.util.List;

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

    @Override
    protected void onCreated(final IBaseView view)
    {
        if (view instanceof ICalendarView)
            ((ICalendarView) view).setCalendarAdapter(_adapter);
        if (view instanceof ICalendarGridView)
        {
            ((ICalendarGridView) view).setTitleBarButtonVisibility(true);
            ((ICalendarGridView) view).setSmartPlottingButtonVisibility(false);
        }
    }

    /** A day of the episode opens with its visits. */
    @Override
    public void onDayCellClick(final HDateTime date)
    {
        if (date == null || date.before(_helper.getEpisodeStartDate()) || date.after(_helper.getEpisodeEndDate()))
            return;
        _adapter.setViewDate(HDate.valueOf(date));
        _helper.setDateShown(HDate.valueOf(date));
        _view.startView(ViewTypes.ClientCalendarDay, new ClientCalendarDayPresenter(this));
    }

    @Override
    public void onDayOfWeekCellClick(final int index)
    {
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
        final PDGMPeriodsDataSource periodsDataSource = _episodeDates.getPDGMPeriodsDataSource();
        if (periods.size() < 2 || periodsDataSource.getValueAsBoolean(Settings.DISABLE_LUPA_MESSAGE))
            return "";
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
        final List<Integer> thresholds = new LupaValidationModel(_pcstate, _episodeDates, new VisitUtilizationHelper(grouper, ratePeriods),
                periodsDataSource, new CalendarDataSource(getDataSource())).getLupaThresholds();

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

    @Override
    public void onStartFrequencyBasedPlottingClick()
    {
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
