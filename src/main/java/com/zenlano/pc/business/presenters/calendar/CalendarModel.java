/*
 * Backs a patient calendar screen for one episode. It loads and caches service codes, disciplines
 * and the patient's calendar from a CalendarDataSource, and it decides whether calendar validation
 * applies to the current visit. Its main job is turning scheduled entries into per-discipline
 * frequency strings. calculateFrequency() chooses a start date from the visit state or the first
 * changed day, walks each day through the data adapter, collects disciplines, counts filtered
 * entries per week or month, and formats the counts. The result goes into _frequencyMap, which
 * getDisplayableFrequency, hasInvalidFrequency and saveVisitSchedule read, so calculateFrequency()
 * must run first. It also names fixed holidays and builds PDGM period and LUPA threshold data.
 */
package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.android.pc.datasource.CalendarDataSource;
import com.zenlano.business.CalendarDataAdapterBase;
import com.zenlano.business.scheduling.Lupa;
import com.zenlano.business.scheduling.PdgmPeriod;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.ICalendarEntry;
import com.zenlano.pc.business.EpisodeDatesModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.grouper.VisitUtilizationHelper;
import com.zenlano.pc.business.prnallotment.PRNAllotmentModel;
import com.zenlano.pc.constants.DisciplineCodes;
import com.zenlano.pc.constants.FrequencyCalculationType;
import com.zenlano.pc.constants.FrequencyPeriod;
import com.zenlano.pc.constants.OrderType;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.constants.WorkflowType;
import com.zenlano.pc.interfaces.lw.Disciplines;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.PatientCalendar;
import com.zenlano.pc.interfaces.lw.ServiceCodes;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds a patient calendar's collaborators and caches. Most methods need the full constructor,
 * because they dereference the adapter, rules, episode model or PRN model it supplies.
 */
public class CalendarModel extends BaseCalendarModel
{
    private EpisodeDatesModel _episodeDatesModel = null;
    /**
     * Copied from the episode dates model in both data-bearing constructors.
     * getLupaForFreqBasedPlotting reads the first inner list and expects it to hold at least two
     * ranges.
     */
    private List<List<HDateRange>> _pdgmMap = null;
    /**
     * Replaced by setInitialDate or setDateShown; until then it holds whatever the no-argument
     * HDateTime constructor produces.
     */
    private HDateTime _dateShown = new HDateTime();
    /**
     * A null Boolean means the setting has not been read yet; includeOnlyBillable() fills it on
     * first use and never reads it again.
     */
    private Boolean _includeOnlyBillable = null;
    /**
     * A null Boolean means not yet known; isHospice() fills it from the episode's service line
     * once and keeps it for the model's lifetime.
     */
    private Boolean _isHospice = null;

    /**
     * Created lazily by deleteTranstypeAdd and only read by addDeletedEntriesIntoList; it stays
     * null until something is queued.
     */
    private List<ICalendarEntry> _transtypeAddDeleteList = null;

    /** the data adapter for these calendar entries */
    private CalendarDataAdapterBase _dataAdapter;

    /** the scheduling rules for this calendar */
    private CalendarScheduleRules _scheduleRules;

    public static final int CALENDAR_LOOKBACK_DAYS       = -120;

    /** the patient's calendar entries */
    private List<PatientCalendar> _patientCalendar;

    /** the service codes for these calendar entries */
    private Map<String, ServiceCodes> _serviceCodes;

    /**
     * Cache of service code strings per visit format, filled on first request by
     * getServiceCodesFor and never invalidated.
     */
    private final EnumMap<VisitFormat, List<String>> _visitFormatServiceCodes = new EnumMap<VisitFormat, List<String>>(VisitFormat.class);

    /**
     * A non-null order is what makes isNewOrder() true, and that changes how the in-visit
     * frequency start date is chosen.
     */
    private NewOrders _order;

    private PRNAllotmentModel _prnAllotmentModel;

    /**
     * Maps a discipline code to its frequency string; calculateFrequency() replaces the whole map.
     * An empty map makes hasInvalidFrequency() true and getFrequencyAsString() return an empty
     * string.
     */
    private Map<String, String> _frequencyMap = new HashMap<String, String>();
    /**
     * Discipline code to weekly or monthly period, filled from the data source on first lookup; it
     * is refilled on each lookup for as long as it stays empty.
     */
    private final Map<String, FrequencyPeriod> _disciplinesWithFrequencyPeriod = new HashMap<String, FrequencyPeriod>();
    
    /**
     * Leaves every collaborator null, so any method that touches _ds, _pcstate, _episodeDatesModel
     * or the adapter throws NullPointerException until they are provided.
     */
    public CalendarModel()
    {}
    /**
     * Lighter constructor with no adapter, schedule rules, order or PRN model, and with
     * _calendarEpisode explicitly null. The editable-date, frequency and validation-list methods
     * therefore cannot be used with it; episodeDatesModel must be non-null because its PDGM
     * periods are read here.
     */
    public CalendarModel(PCState pcstate, CalendarDataSource ds, EpisodeDatesModel episodeDatesModel)
    {
        _ds = ds;

        _pcstate = pcstate;
        _episodeDatesModel = episodeDatesModel;

        _calendarEpisode = null;
        _pdgmMap = _episodeDatesModel.getPDGMPeriods();
    }

    /**
     * Full constructor used for editing and frequency work. Besides storing every collaborator, it
     * passes this instance to the static ClientCalendarEntry.setModel before reading the PDGM
     * periods.
     */
    public CalendarModel(PCState pcstate, CalendarDataSource ds, CalendarScheduleRules scheduleRules, CalendarEpisodeModel calendarEpisode, EpisodeDatesModel episodeDatesModel, CalendarDataAdapterBase dataAdapter, NewOrders newOrder, PRNAllotmentModel prnModel)
    {
        _ds = ds;
        _pcstate = pcstate;
        _order = newOrder;
        _dataAdapter = dataAdapter;
        _scheduleRules = scheduleRules;

        _episodeDatesModel = episodeDatesModel;

        _calendarEpisode = calendarEpisode;

        _prnAllotmentModel = prnModel;

        ClientCalendarEntry.setModel(this);
        _pdgmMap = _episodeDatesModel.getPDGMPeriods();
    }

    public EpisodeDatesModel getEpisodesDateModel() { return _episodeDatesModel; }
    public CalendarEpisodeModel getCalendarEpisodeModel() { return _calendarEpisode; }

    protected void setDataAdapter(CalendarDataAdapterBase dataAdapter)
    {
        _dataAdapter = dataAdapter;
    }

    public CalendarScheduleRules getScheduleRules() { return _scheduleRules; }

    /**
     * Builds a code-to-ServiceCodes map from the data source on the first call and answers later
     * lookups from it. If two rows share a code, the later one wins. An unknown code yields null,
     * which the frequency filter logs and then counts anyway.
     */
    public ServiceCodes getServiceCode(String serviceCode)
    {
        if(_serviceCodes == null)
        {
            _serviceCodes = new HashMap<String, ServiceCodes>();
            for(ServiceCodes code : ((CalendarDataSource)_ds).getServiceCodes())
                _serviceCodes.put(code.getSvcCode(), code);
        }
        return _serviceCodes.get(serviceCode);
    }

    /**
     * Not cached: each call reloads all service codes and keeps those that are active and whose
     * trimmed discipline exactly matches the argument, case included.
     */
    public List<ServiceCodes> getActiveServiceCodes(String discipline)
    {
        List<ServiceCodes> result = new ArrayList<ServiceCodes>();
        for(ServiceCodes code : ((CalendarDataSource)_ds).getServiceCodes())
            if(Utilities.toBoolean(code.getactive()) && code.getDiscipline().trim().equals(discipline))
                result.add(code);

        return result;
    }

    /**
     * Restrictions apply only inside a visit whose discipline is neither the episode's eval
     * discipline nor SN. For example, with eval PT, an OT visit returns true and an SN or PT visit
     * returns false.
     */
    public boolean hasRestrictionsWhenAdding()
    {
        if(_pcstate.isInVisit())
        {
            String currentDiscipline = _pcstate.Visit.getDisciplineCode();

            return !_pcstate.Episode.getEvalDiscipline().equals(currentDiscipline) &&
                   !currentDiscipline.equals(DisciplineCodes.SN.Code);
        }

        return false;
    }

    /** sets initial date to the earliest edittable date, but no later than the episode end date */
    public void setInitialDate()
    {
        // Starts from the first editable date and clamps it to the episode end. For example, if
        // editing opens after the episode has ended, the end date is shown instead.
        _dateShown = getFirstDateEdittable();

        if(_dateShown.after(getEpisodeEndDate()))
        {
            _dateShown = getEpisodeEndDate();
        }
    }

    /**
     * Returns the patient's calendar, loaded once and then cached
     */
    public List<PatientCalendar> getPatientCalendar()
    {
        // Loaded once per model and then reused; if the load returns null, the next call tries
        // again.
        if(_patientCalendar == null)
            _patientCalendar = ((CalendarDataSource)_ds).loadPatientCalendarByPatientId(_pcstate.Patient.getPatientID());

        return _patientCalendar;
    }

    /** Get the visits of the requested format for this patient */
    private List<PatientCalendar> getVisits(VisitFormat visitFormat)
    {
        List<PatientCalendar> results = new ArrayList<PatientCalendar>();

        // load a list of all service codes that belong to this format
        List<String> applicableServiceCodes = getServiceCodesFor(visitFormat);

        // Compares each entry's code against every code of the format; the break stops an entry
        // from being added twice when the code list repeats a value.
        for(PatientCalendar entry : getPatientCalendar())
        {
            String serviceCode = entry.getCodes();
            for(String applicableServiceCode : applicableServiceCodes)
            {
                if(applicableServiceCode.equals(serviceCode))
                {
                    results.add(entry);
                    break;
                }
            }
        }

        return results;
    }

    /** Find the first scheduled visit by the given format */
    public PatientCalendar getFirstVisit(VisitFormat visitFormat)
    {
        // Keeps the earliest timestamp. Because the comparison is strict, the first of several
        // equal timestamps wins; it returns null when the format has no visits.
        PatientCalendar result = null;
        for(PatientCalendar entry : getVisits(visitFormat))
            if(result == null || entry.getTimeStamp().before(result.getTimeStamp()))
                result = entry;

        return result;
    }

    /** Find the last scheduled visit by the given format */
    public PatientCalendar getLastVisit(VisitFormat visitFormat)
    {
        // Mirror of getFirstVisit using after(), so ties keep the first entry met and an empty
        // result gives null.
        PatientCalendar result = null;
        List<PatientCalendar> entries = getVisits(visitFormat);
        for(PatientCalendar entry : entries)
            if(result == null || entry.getTimeStamp().after(result.getTimeStamp()))
                result = entry;

        return result;
    }

    /**
     * Linear, case-insensitive search over the data source's disciplines that returns the first
     * match or null; a null code throws on equalsIgnoreCase.
     */
    private Disciplines getDiscipline(String disciplineCode)
    {
        Disciplines result = null;

        for(Disciplines discipline : ((CalendarDataSource)_ds).getDisciplines())
        {
            if(disciplineCode.equalsIgnoreCase(discipline.getCode()))
            {
                result = discipline;
                break;
            }
        }

        return result;
    }

    public String getDisciplineAbbreviation(String disciplineCode)
    {
        Disciplines discipline = getDiscipline(disciplineCode);
        // A question mark stands in for a code that matches no discipline, so callers always get a
        // displayable string.
        return (discipline != null) ? discipline.getAbbr() : "?";
    }

    /** The Start of Episode date */
    public HDateTime getEpisodeStartDate() { return _episodeDatesModel.getStartOfEpisodeDate(); }

    /** The End of Episode date */
    public HDateTime getEpisodeEndDate() { return _episodeDatesModel.getEndOfEpisodeDate(); }

    public PCState getPCState() { return _pcstate; }

    /** the first date that is editable */
    protected HDateTime getFirstDateEdittable()
    {
        return _calendarEpisode.getFirstDateEdittable();
    }

    /** the last date that is editable */
    public HDateTime getLastDateEdittable()
    {
        return _calendarEpisode.getLastDateEdittable();
    }

    /** checks if a date is within edittable range */
    public boolean isDateEdittable(HDateTime date)
    {
        // A null date is treated as not editable instead of being passed to isBetween.
        return date != null && date.isBetween(getFirstDateEdittable(), getLastDateEdittable());
    }


    /**
     * Same answer as hasRestrictionsWhenAdding, under another name.
     */
    public boolean disciplinesRestricted()
    {
        return hasRestrictionsWhenAdding();
    }

    public HDateTime getDateShown() { return _dateShown; }
    @Override
    public CalendarDataAdapterBase getAdapter()
    {
        return _dataAdapter;
    }

    public void setDateShown(HDateTime value)
    {
        _dateShown = value;
    }

    public NewOrders getOrder()
    {
        return _order;
    }

    public boolean isNewOrder()
    {
        return _order != null;
    }

    public String getOrderID()
    {
        // Null outside a new order; saveVisitSchedule passes this value straight to the data
        // source.
        if (_order != null)
            return _order.getorderid();
        else
            return null;
    }

    /**
     * No-op in this model.
     */
    @Override
    public void deleteEntry(ICalendarEntry entry)
    {}

    /**
     * No-op in this model.
     */
    @Override
    public void saveAll()
    {}

    /**
     * No-op in this model, so the cached service codes, calendar and disciplines survive a reset.
     */
    @Override
    public void reset()
    {}

    /** get the list of global service codes for a given visit format */
    private List<String> getServiceCodesFor(VisitFormat visitFormat)
    {
        // After the first load, later calls return the same list instance that is stored in the
        // cache.
        if(_visitFormatServiceCodes.containsKey(visitFormat))
            return _visitFormatServiceCodes.get(visitFormat);

        List<ServiceCodes> results = ((CalendarDataSource)_ds).loadActiveServiceCodesByVisitFormat(visitFormat);
        List<String> codes = new ArrayList<String>(results.size());
        for(ServiceCodes result : results)
            codes.add(result.getSvcCode());

        _visitFormatServiceCodes.put(visitFormat, codes);

        return codes;
    }

    /** get the official holidays for a given date */
    public static String[] getHolidays(HDateTime day)
    {
        // A null day gives an empty array, never null, and a day carries at most one holiday name.
        String[] result = new String[0];
        if (day == null)
            return result;
        // The cases below treat 0 as January and 11 as December, and day of week 2 as Monday and 5
        // as Thursday, as their comments state.
        String holiday = getHolidaysByMonth(day.getMonth(), day.getDayOfMonth(), day.getDayOfWeek());
        if (!Utilities.isNullOrEmpty(holiday)) {
            result = new String[1];
            result[0] = holiday;
        } 
        return result;
    }

    public List<List<HDateRange>> getPDGMPeriods()
    {
        return _pdgmMap;
    }

    /**
     * Returns the holiday name for the given month, day and day of week, or an empty string
     */
    private static String getHolidaysByMonth(int month, int day, int dayOfWeek)
    {
        switch (month)
        {
        case 0:
            // Every Jan 1 is New Year's Day
            if (day == 1)
                return "New Year's Day";
            return "";
        case 4:
            // Memorial Day is the last Monday in May
            if (dayOfWeek == 2 && day > 24)
                return "Memorial Day";
            return "";
        case 6:
            // Independence Day is July 4
            if (day == 4)
                return "Independence Day";
            return "";
        case 8:
            // Labor Day is the first Monday of September
            if (dayOfWeek == 2 && day <= 7)
                return "Labor Day";
            return "";
        case 10:
            // Thanksgiving is the fourth Thursday in November
            if (dayOfWeek == 5 && day >= 22 && day <= 28)
                return "Thanksgiving";
            return "";
        case 11:
            // December names depend only on the day of the month, so they are delegated without
            // the weekday.
            return getDecemberHolidayString(day);
        default:
            return "";
        }
    }

    /**
     * Fixed-date December names; any other day returns an empty string, which getHolidays treats
     * as no holiday.
     */
    private static String getDecemberHolidayString(int day)
    {
        String result = "";
        switch (day)
        {
        case 24:
            result = "Christmas Eve";
            break;
        case 25:
            result = "Christmas";
            break;
        case 31:
            result = "New Year's Eve";
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Validation on start follows the same rules as validation on save.
     */
    public boolean shouldValidateOnStart()
    {
        return shouldValidateOnSave();
    }

    public boolean shouldValidateOnSave()
    {
        return shouldValidateOnSave(_pcstate);
    }

    /**
     * When do we validate?
     *
     * During a visit where the patient is primary medicare, the visit is a SOC/REC, ROC or add-on,
     * and calendar validation is enabled
     *
     * @return TRUE when validation is required
     *
     */
    private boolean shouldValidateOnSave(PCState pcstate)
    {
        // The checks run from cheapest to most specific and short-circuit, so the
        // CALENDAR_VALIDATION setting is read only for an in-visit, primary-Medicare, SOC/recert,
        // ROC or add-on visit.
        if(!pcstate.isInVisit())
            return false;

        boolean isPrimaryFundingMedicare = isPrimaryFundingMedicare(pcstate);

        if(!isPrimaryFundingMedicare)
            return false;

        boolean isSOCRecert = visitIsSOCRecertROCorAddOn(pcstate);

        return isSOCRecert && _ds.getValueAsBoolean(Settings.CALENDAR_VALIDATION);
    }

    /**
     * @return TRUE when the active visit is a SOC/REC, ROC or add-on visit
     */
    public static boolean visitIsSOCRecertROCorAddOn(PCState pcstate)
    {
        boolean socRecert = false;

        if(pcstate.isInVisit())
        {
            VisitFormat format = pcstate.Visit.getVisitFormat();

            // Any one of the three format checks is enough; outside a visit the result stays
            // false.
            socRecert = format.isSOCRecertVisitFormat()    ||
                        format.isRocOrderVisitFormat()     ||
                        format.isAddOnVisitFormat();
        }

        return socRecert;
    }

    /** verifies the patient is primary funded by medicare, by checking the primary funding type */
    public static boolean isPrimaryFundingMedicare(PCState pcstate)
    {
        return pcstate.Episode.getPrimaryFundingTypeId() == WorkflowType.MEDICARE.ID;
    }

    /** check if the given discipline is one of the scheduled add-on disciplines */
    public boolean validateAddOnSvcCodeAgainstBlock21Selection(String newlySelectedBlock21Value)
    {
        // Passes when there is no selection or validation does not apply. Otherwise the value must
        // exactly match, case included, one of the schedule rules' add-on disciplines.
        boolean result = true;
        if (newlySelectedBlock21Value != null && shouldValidateOnSave()) {
            result = false;
            for (String addOnDiscipline : _scheduleRules.getAddOnDisciplines()) {
                if (newlySelectedBlock21Value.equals(addOnDiscipline)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /** check if the given service code is one of the scheduled HHA service codes */
    public boolean validateHHASvcCodeAgainstBlock21Selection(String newlySelectedBlock21Value)
    {
        // Same shape as the add-on check, but the match against the HHA service codes ignores
        // case.
        boolean result = true;
        if (newlySelectedBlock21Value != null && shouldValidateOnSave()) {
            result = false;
            for (String hhaKey : _scheduleRules.getHHAServiceCodes()) {
                if (newlySelectedBlock21Value.equalsIgnoreCase(hhaKey)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    public boolean hasInvalidFrequency()
    {
        // True when the map is null or empty, which is the case before calculateFrequency() runs
        // and when it found nothing to report.
        return Utilities.isNullOrEmpty(_frequencyMap);
    }

    /**
     * Get the first calendar entry that has changes.
     *
     * @return the date of the first calendar entry with changes.  If there are no changes, then we return null.
     */
    private HDateTime getFirstChange()
    {
        // Walks the editable days in date order and returns the first day with at least one
        // changed entry that passes the PRN-included filters for any discipline. With no
        // discipline given, the filter does not drop deleted entries, so a changed deleted entry
        // also counts.
        List<ICalendarDayInfo> daysInRange = getDays(getFirstDateEdittable(), getLastDateEdittable());
        for(ICalendarDayInfo day : daysInRange)
        {
            List<ClientCalendarEntry> filteredEntriesForFrequency = getFilteredCalendarEntriesForFrequency(day, null, true, FrequencyCalculationType.PRNIncluded);
            if(!filteredEntriesForFrequency.isEmpty())
            {
                HDateTime firstChange = day.getDate();
                Logger.info("Calendar", "First change found at: " + HDateTime.DateFormat_MMDDYY.format(firstChange));
                return firstChange;
            }
        }

        return null;
    }

    /**
     * Find beginning of weekly frequency range based on start of episode and first change relative to the existing visit (if existing)
     *
     * @return the date that we should start calculating from.
     */
    public HDateTime calculateFrequencyStartDate()
    {
        // Inside a visit the start is always derived from the visit and must not be null. Outside
        // a visit it is null when nothing changed, and calculateFrequency then reports no
        // frequency.
        HDateTime rangeStartDate;
        HDateTime soeDate        = _pcstate.Episode.getSOE();
        HDateTime firstChangeDate = getFirstChange();
        boolean isInNewOrder = isNewOrder();

        if (_pcstate.isInVisit())
        {
            rangeStartDate = getEffectiveStartForInVisits(soeDate, isInNewOrder);
            throwNullException(rangeStartDate);
        }
        else
        {
            rangeStartDate = (firstChangeDate == null) ? null : getEffectiveStartForOutOfVisits(soeDate, firstChangeDate);
        }

        return rangeStartDate;
    }

    private HDateTime getEffectiveStartForInVisits(HDateTime soeDate, boolean isInNewOrder)
    {
        // Default start: the first day of the week that contains the visit date.
        HDateTime result = _pcstate.Visit.getVisitDate().getFirstDayOfWeek();

        // for hospice transition visits
        if(_pcstate.Visit.getVisitFormat().isHospiceTransitionFormat())
        {
            result = new HDateTime(_pcstate.Episode.getHchbStartDate(), 0, 0, 0);
        }
        // for SOC/REC visits
        else if( (!isInNewOrder && (_pcstate.Visit.getVisitFormat().isSOCVisitFormat() || 
                _pcstate.Visit.getVisitFormat().isRecertOrderVisitFormat()) || _pcstate.Visit.getVisitFormat().isRecertAddOnVisitFormat()))
        {
            result = soeDate;
        }
        // ROC orders must get the last visit of a ROC type to correctly set the first date of the order
        else if(_pcstate.Visit.getVisitFormat().isRocOrderVisitFormat())
        {
            // ROC orders start at the week of the latest ROC visit; with no ROC visit on the
            // calendar, the visit's own week start is kept.
            HDateTime lastRocTakeover = getLastRocOrderVisitDate();
            if (lastRocTakeover != null) {
                result = lastRocTakeover.getFirstDayOfWeek();
            }
        }

        // Clamps the start so it is never before the start of episode. For example, if SOE is a
        // Wednesday and the computed week starts the Sunday before, the Wednesday SOE is used.
        return result.isSameDayOrBefore(soeDate) ? soeDate : result;

    }

    private HDateTime getLastRocOrderVisitDate()
    {
        // Returns the later of the two ROC visit dates, the only one when just one exists, and
        // null when neither exists. On equal timestamps the ROC_OR_FOLLOWUP date is returned
        // because the comparison is strict.
        PatientCalendar lastRecertROCTakeover = getLastVisit(VisitFormat.ROC_RECERT);
        PatientCalendar lastNonRecertROCTakeover = getLastVisit(VisitFormat.ROC_OR_FOLLOWUP);

        if (lastRecertROCTakeover == null || lastNonRecertROCTakeover == null) 
        {
            if (lastRecertROCTakeover != null) 
            {
                return lastRecertROCTakeover.getTimeStamp();
            }
            if (lastNonRecertROCTakeover != null)
            {
                return lastNonRecertROCTakeover.getTimeStamp();
            }
            return null;
        }

        return lastRecertROCTakeover.getTimeStamp().after(lastNonRecertROCTakeover.getTimeStamp())
            ? lastRecertROCTakeover.getTimeStamp() : lastNonRecertROCTakeover.getTimeStamp() ;

    }

    private HDateTime getEffectiveStartForOutOfVisits(HDateTime soeDate, HDateTime firstChangeDate)
    {
        // When out of visit, we base most calculation to the start of the week where is changed
        if(firstChangeDate != null)
        {
            // Same clamp as the in-visit path. For example, a first change on a Thursday moves to
            // that week's first day unless that day is on or before SOE.
            HDateTime result = firstChangeDate.getFirstDayOfWeek();
            return result.isSameDayOrBefore(soeDate) ? soeDate : result;
        }

        return null;
    }

    private void throwNullException(HDateTime rangeStart)
    {
        if(rangeStart == null)
        {
            // Only the in-visit path calls this, because a visit must always produce a start date.
            throw new InvalidParameterException("Null SoE while saving where SoE is required");
        }
    }

    /**
     * Shared driver for one calculation type. It returns an empty map when there is no start date
     * or no discipline in range. For PRNOnly it returns totals instead of period strings.
     */
    private Map<String, String> calculateFrequency(FrequencyCalculationType frequencyCalculationType)
    {
        Map<String, String> freqPerDisc = new HashMap<String, String>();
        Logger.info("Calendar", "Calculating Frequency");
        HDateTime rangeStart = calculateFrequencyStartDate();
        HDateTime rangeEnd = getLastDateEdittable();

        if(rangeStart != null)
        {
            // Collects every discipline with a qualifying entry in range, changed or not, so
            // unchanged disciplines still get a frequency.
            Map<String, FrequencyPeriod> disciplines =
                    getUsedDisciplines(rangeStart, rangeEnd, frequencyCalculationType);

            if(disciplines.isEmpty())
            {
                Logger.info("Calendar", "No discipline changes detected");
                return freqPerDisc;
            }

            List<String> disciplineCodes = new ArrayList<String>(disciplines.keySet());
            Logger.info("Calendar", "Disciplines used in calculation: " + Utilities.join(disciplineCodes));

            if(frequencyCalculationType == FrequencyCalculationType.PRNOnly)
            {
                return getTotalPRNVisitCountsForDateRangeByDiscipline(disciplines, rangeStart, rangeEnd);
            }

            return calculateFrequency(disciplines, rangeStart, rangeEnd, frequencyCalculationType);
        }
        else
        {
            Logger.info("Calendar", "No Frequency Change");
        }

        return  freqPerDisc;
    }

    /** Calculates the frequency per discipline and returns the frequency strings keyed by discipline */
    /*package*/ Map<String, String> calculateFrequency(Map<String, FrequencyPeriod> disciplines, HDateTime inclusiveStartDate, HDateTime inclusiveEndDate, FrequencyCalculationType frequencyCalculationType)
    {
        // Builds one string per discipline by counting visits per period and formatting the
        // counts. Disciplines whose string comes out empty are left out of the result.
        Map<String, String> frequencyByDisciplineMap = new HashMap<String, String>();

        Iterator<Map.Entry<String, FrequencyPeriod>> it = disciplines.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry<String, FrequencyPeriod> pairs = it.next();

            String disciplineCode = pairs.getKey();
            // The period is looked up again from the discipline table instead of being read from
            // the map entry.
            FrequencyPeriod frequencyPeriodForDiscipline = getFrequencyPeriodByDiscipline(disciplineCode);

            List<Integer> visitsPerPeriod = getDisciplineCountsPerPeriod(inclusiveStartDate, inclusiveEndDate,
                disciplineCode, frequencyPeriodForDiscipline, frequencyCalculationType);

            String frequencyDisplayString = getFrequencyPeriodDisplayString(frequencyPeriodForDiscipline);
            String frequencyByDiscipline;

            // Flag to determine whether new format should be used in the frequency string
            if(_ds.getValueAsBoolean(Settings.ELIMINATE0WKFROMFREQUENCY))
            {
                frequencyByDiscipline = buildDisciplineFreqStrNewFormat(
                        visitsPerPeriod,
                        _ds.getValue(Settings.FREQUENCY0WKREPLACEMENT).toLowerCase(),
                        frequencyDisplayString
                );
            }
            else
            {
                frequencyByDiscipline = buildDisciplineFreqStrOldFormat(visitsPerPeriod, frequencyDisplayString);
            }

            if (!frequencyByDiscipline.isEmpty())
            {
                frequencyByDisciplineMap.put(disciplineCode, frequencyByDiscipline);
            }
        }

        return frequencyByDisciplineMap;
    }

    /* package */ Map<String, String> getTotalPRNVisitCountsForDateRangeByDiscipline(Map<String, FrequencyPeriod> disciplines, HDateTime inclusiveStartDate, HDateTime inclusiveEndDate)
    {
        // One entry per discipline holding its total PRN count across the whole range. Unlike
        // calculateFrequency, a zero total is kept as an empty string instead of being dropped.
        Map<String, String> result = new HashMap<String, String>();
        Iterator<Map.Entry<String, FrequencyPeriod>> it = disciplines.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry<String, FrequencyPeriod> disciplineMap = it.next();
            String disciplineKey = disciplineMap.getKey();
            FrequencyPeriod disciplineFrequencyPeriod = disciplineMap.getValue();

            result.put(disciplineKey,
                getPRNVisitCountsForTimeRangeByDiscipline(
                    disciplineFrequencyPeriod,
                    disciplineKey,
                    inclusiveStartDate,
                    inclusiveEndDate
                )
            );
        }

        return result;
    }

    private String getPRNVisitCountsForTimeRangeByDiscipline(
        FrequencyPeriod frequencyPeriod,
        String disciplineKey,
        HDateTime inclusiveStartDate,
        HDateTime inclusiveEndDate)
    {
        // Adds up the per-period PRN counts; for example, counts of 1, 0 and 2 give the string 3,
        // and a total of 0 gives an empty string.
        int totalPRNVisits = 0;
        List<Integer> prnVisitsByPeriodForDisc = getDisciplineCountsPerPeriod(
            inclusiveStartDate,
            inclusiveEndDate,
            disciplineKey,
            frequencyPeriod,
            FrequencyCalculationType.PRNOnly);

        for (int visitCount : prnVisitsByPeriodForDisc)
        {
            totalPRNVisits += visitCount;
        }

        return (totalPRNVisits == 0) ? "" : String.valueOf(totalPRNVisits);
    }

    /**
     * One line per discipline in the form code, space, frequency. Lines follow HashMap order, so
     * discipline order is not fixed, and trim removes the final newline.
     */
    public String getDisplayableFrequency()
    {
        StringBuilder frequencyBuilder = new StringBuilder();

        for(Map.Entry<String, String> frequency : _frequencyMap.entrySet())
        {
            frequencyBuilder.append(frequency.getKey());
            frequencyBuilder.append(" ");
            frequencyBuilder.append(frequency.getValue());
            frequencyBuilder.append('\n');
        }

        return frequencyBuilder.toString().trim();
    }

    /**
     * Index of the first period with a positive count, or -1 when the list is empty or all zeros.
     */
    private int getFrequencyBuilderStartingPosition(List<Integer> periodList)
    {
        int initialIdentifiedWeek = -1;
        int periodListSize = periodList.size();

        for (int i = 0; i < periodListSize; i++)
        {
            if (periodList.get(i) > 0)
            {
                initialIdentifiedWeek = i;
                break;
            }
        }

        return initialIdentifiedWeek;
    }

    /**
     * Run-length encodes equal neighbouring counts, including zeros. With a display string of W,
     * counts 2, 2, 1, 0 give 2W2, 1W1, 0W1. An empty list gives an empty string because prevValue
     * starts at -1.
     */
    public String buildDisciplineFreqStrOldFormat(List<Integer> periodList, String frequencyDisplayString)
    {
        String freqTotal = "";
        int prevValue = -1;
        int identicalPeriodCount = 1;

        for (Integer currentValue : periodList)
        {
            if (!currentValue.equals(prevValue))
            {
                if (prevValue >= 0)
                {
                    String freqperiod = prevValue + frequencyDisplayString + identicalPeriodCount;
                    freqTotal = appendFrequency(freqTotal, freqperiod);
                }
                identicalPeriodCount = 1; // reset
                prevValue = currentValue;
            }
            else
            {
                identicalPeriodCount++;
            }
        }

        //loop does not save last group, so we add it here
        if (prevValue >= 0)
        {
            String freqperiod = prevValue + frequencyDisplayString + identicalPeriodCount;
            freqTotal = appendFrequency(freqTotal, freqperiod);
        }

        return freqTotal;
    }

    /**
     * Appends the given frequency to the total frequency string, comma separated.
     */
    private static String appendFrequency(String totalFrequency, String currentFrequency)
    {
        return totalFrequency + ((totalFrequency.length() != 0) ? ", " + currentFrequency : currentFrequency);
    }

    /**
     * Skips leading and trailing zero periods and groups visits by both count and spacing.
     * weekCountCounter is the distance in periods from the previous non-zero period, and a group
     * continues only while that distance and the count both repeat. With W and replacement R,
     * counts 1, 0, 1, 0 give 1W1, 1R2W2; all zeros give an empty string.
     */
    public String buildDisciplineFreqStrNewFormat(List<Integer> periodList, String frequencyCountPeriodDisplayString, String frequencyDisplayString)
    {
        int periodListSize = periodList.size();
        int initialIdentifiedWeek = getFrequencyBuilderStartingPosition(periodList);

        if (initialIdentifiedWeek == -1)
        {
            return "";
        }

        String freqTotal = "";
        int prevValue = 0;
        int currentWeekStreak = 0;
        boolean isFirstWeekFound = false;
        int identicalPeriodCount = 1; // The initially identified week
        int weekCountCounter = 0;

        for (int currentPeriodIndex = initialIdentifiedWeek; currentPeriodIndex < periodListSize; currentPeriodIndex++)
        {
            // currentWeekStreak counts periods since the last non-zero one. It is reset only on a
            // non-zero period, so zero periods lengthen the gap.
            currentWeekStreak++;
            int currentValue = periodList.get(currentPeriodIndex);
            if (currentValue != 0)
            {
                // A new group starts for the first non-zero period, a change of spacing or a
                // change of count. The first group's spacing is always 1, because the streak
                // starts at 1 on the first non-zero index.
                if (!isFirstWeekFound || currentWeekStreak != weekCountCounter || currentValue != prevValue)
                {
                    if (isFirstWeekFound)
                    {
                        String freqPeriod = getFrequencyStringSegment(weekCountCounter, prevValue, identicalPeriodCount, frequencyDisplayString, frequencyCountPeriodDisplayString);
                        freqTotal += (freqTotal.length() != 0) ? ", " + freqPeriod : freqPeriod;
                    }

                    isFirstWeekFound = true;
                    weekCountCounter = currentWeekStreak;
                    identicalPeriodCount = 1;
                    prevValue = currentValue;
                }
                else
                {
                    identicalPeriodCount++;
                }

                currentWeekStreak = 0;
            }
        }

        //loop does not save last group, so we add it here
        if (isFirstWeekFound)
        {
            String freqPeriod = getFrequencyStringSegment(weekCountCounter, prevValue, identicalPeriodCount, frequencyDisplayString, frequencyCountPeriodDisplayString);
            freqTotal = appendFrequency(freqTotal, freqPeriod);
        }

        return freqTotal;
    }

    /**
     * Returns the formatted frequency string segment.
     *
     * @param periodQuantity The number of periods (weeks or months) this frequency spans.
     * @param visitsPerPeriod How many visits occur per period (weeks or months).
     * @param totalPeriods Total number of periods (weeks or months) that have the same visits per period.
     * @param displayPeriod The string that represents the display period (e.g. W, M, etc...)
     * @param zeroPeriodReplacementString The string that replaces periods (e.g. W, M or Months) that have no visits.
     *                                    Read from the 0-week replacement setting.
     * @return A frequency string representing the given data.
     */
    private String getFrequencyStringSegment(int periodQuantity, int visitsPerPeriod, int totalPeriods, String displayPeriod, String zeroPeriodReplacementString)
    {
        // With spacing 1 this gives visits, period and count, for example 2W3. Otherwise the total
        // span is the repeat count times the spacing: 2 visits every 2 weeks repeated 3 times
        // gives 2R2W6 with replacement R.
        return (periodQuantity == 1)
            ? visitsPerPeriod + displayPeriod + totalPeriods
            : visitsPerPeriod + zeroPeriodReplacementString + periodQuantity + displayPeriod + (totalPeriods * periodQuantity);
    }

    private Map<String, FrequencyPeriod> getChangedDisciplines(HDateTime inclusiveStartDate, HDateTime inclusiveEndDate)
    {
        // Only disciplines with changed entries, PRN or not; used to limit the saved master
        // frequency outside SOC/recert visits.
        return getDisciplines(inclusiveStartDate, inclusiveEndDate, true, FrequencyCalculationType.PRNIncluded);
    }

    /* package */ Map<String, FrequencyPeriod> getUsedDisciplines(HDateTime inclusiveStartDate, HDateTime inclusiveEndDate, FrequencyCalculationType frequencyCalculationType)
    {
        return getDisciplines(inclusiveStartDate, inclusiveEndDate, false, frequencyCalculationType);
    }

    /**
     * Scans each day's entries once and records the first period seen per discipline code. It does
     * not apply the service-line or deleted-entry filters, so a discipline can appear here whose
     * counted visits later all come out zero.
     */
    private Map<String, FrequencyPeriod> getDisciplines(HDateTime inclusiveStartDate, HDateTime inclusiveEndDate, boolean onlyIncludeDisciplinesWithChanges, FrequencyCalculationType frequencyCalculationType)
    {
        Map<String, FrequencyPeriod> disciplineMap = new HashMap<String, FrequencyPeriod>();

        List<ICalendarDayInfo> daysInRange = getDays(inclusiveStartDate, inclusiveEndDate);
        for(ICalendarDayInfo currentDay : daysInRange)
        {
            List<ICalendarEntry> calendarEntries = currentDay.detail();
            for(ICalendarEntry entryInDay : calendarEntries)
            {
                boolean isPrnVisit = entryInDay.getIsPrnVisit();
                boolean hasChanges = entryInDay.hasChanges();
                // Drops PRN entries for PRNExcluded and non-PRN entries for PRNOnly; PRNIncluded
                // keeps both.
                if(frequencyCalculationType != FrequencyCalculationType.PRNIncluded &&
                        isPrnVisit && frequencyCalculationType == FrequencyCalculationType.PRNExcluded
                        || !isPrnVisit && frequencyCalculationType == FrequencyCalculationType.PRNOnly)
                {
                    continue;
                }

                // Equivalent to keeping every entry unless only changed entries are wanted, in
                // which case the entry must report changes.
                if(!onlyIncludeDisciplinesWithChanges || (onlyIncludeDisciplinesWithChanges && hasChanges))
                {
                    String disciplineCode = entryInDay.getDiscipline();
                    if(!disciplineMap.containsKey(disciplineCode))
                    {
                        // The period can be null when the code is missing from the data source's
                        // discipline list.
                        FrequencyPeriod frequencyPeriod = getFrequencyPeriodByDiscipline(disciplineCode);
                        disciplineMap.put(disciplineCode, frequencyPeriod);
                    }
                }
            }
        }

        return disciplineMap;
    }

    /** gets a visit count for the given discipline over the specified date range */
    public int getDisciplineCountForDateRange(HDateTime inclusiveStartDate, HDateTime inclusiveEndDate, String disciplineCode, FrequencyCalculationType frequencyCalculationType)
    {
        // Sums the filtered entries of one discipline on each day of the inclusive range, counting
        // changed and unchanged entries alike.
        int disciplineCount = 0;
        for (ICalendarDayInfo day : getDays(inclusiveStartDate, inclusiveEndDate))
        {
            disciplineCount += getFilteredCalendarEntriesForFrequency(day, disciplineCode, false, frequencyCalculationType).size();
        }

        return disciplineCount;
    }

    /** gets a list of visit counts per period of a given discipline over a given date range */
    private List<Integer> getDisciplineCountsPerPeriod(
        HDateTime inclusiveStartDate,
        HDateTime inclusiveEndDate,
        String disciplineCode,
        FrequencyPeriod frequencyPeriod,
        FrequencyCalculationType frequencyCalculationType)
    {
        // Splits the range into a leading partial period, full periods and a trailing partial
        // period. For example, a weekly range of 17 days that begins on the fourth day of a week
        // gives counts for 4, 7 and 6 days.
        List<Integer> disciplineCountList = new ArrayList<Integer>();
        HDateTime endofWeek = getInitialEndOfPeriodDate(inclusiveStartDate, frequencyPeriod);

        // When the whole range ends inside the first period, that single clipped count is the only
        // one; the loop and the tail below are then skipped because the next start is past the
        // end.
        if(endofWeek.after(inclusiveEndDate))
        {
            endofWeek = inclusiveEndDate;
        }

        disciplineCountList.add(getDisciplineCountForDateRange(inclusiveStartDate, endofWeek, disciplineCode, frequencyCalculationType));

        HDateTime startofWeek = getIncrementedStartOfPeriodDate(endofWeek);

        // Weekly periods step the end by seven days; monthly periods take the last day of the
        // month that contains the new start.
        endofWeek = getIncrementedEndOfPeriodDate(startofWeek, endofWeek, frequencyPeriod);
        while (!endofWeek.after(inclusiveEndDate))
        {
            disciplineCountList.add(getDisciplineCountForDateRange(startofWeek, endofWeek, disciplineCode, frequencyCalculationType));
            startofWeek = getIncrementedStartOfPeriodDate(endofWeek);
            endofWeek = getIncrementedEndOfPeriodDate(startofWeek, endofWeek, frequencyPeriod);
        }

        // Picks up the remaining days after the last full period, which the loop stops short of.
        if(!startofWeek.after(inclusiveEndDate))
        {
            disciplineCountList.add(getDisciplineCountForDateRange(startofWeek, inclusiveEndDate, disciplineCode, frequencyCalculationType));
        }

        return disciplineCountList;
    }

    private HDateTime getInitialEndOfPeriodDate(HDateTime startOfPeriod, FrequencyPeriod frequencyPeriod)
    {
        // Weekly uses HDateTime's last day of the week, so the first period runs only to that
        // week's end.
        return (frequencyPeriod == FrequencyPeriod.Weekly)
            ? startOfPeriod.getLastDayOfWeek()
            : HDateTime.getLastDayOfMonth(startOfPeriod);
    }

    private HDateTime getIncrementedEndOfPeriodDate(HDateTime startOfPeriod, HDateTime currentEndOfPeriod, FrequencyPeriod frequencyPeriod)
    {
        return (frequencyPeriod == FrequencyPeriod.Weekly)
            ? currentEndOfPeriod.add(Calendar.DAY_OF_MONTH, 7)
            : HDateTime.getLastDayOfMonth(startOfPeriod);
    }

    private HDateTime getIncrementedStartOfPeriodDate(HDateTime endofWeek)
    {
        // The next period starts the day after the previous end, so consecutive periods never
        // overlap or leave gaps.
        return endofWeek.add(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Returns one day-info per date from start to end inclusive, through the data adapter. The
     * list is empty if start is after end, and the method requires a non-null adapter.
     */
    public List<ICalendarDayInfo> getDays(HDateTime inclusiveStartDate, HDateTime inclusiveEndDate)
    {
        List<ICalendarDayInfo> days = new ArrayList<ICalendarDayInfo>();

        HDateTime dateInRange = inclusiveStartDate;

        while(!dateInRange.after(inclusiveEndDate))
        {
            days.add(_dataAdapter.getDayInfo(dateInRange));
            dateInRange = dateInRange.add(Calendar.DAY_OF_MONTH, 1);
        }

        return days;
    }

    /**
     * Casts every entry to ClientCalendarEntry, so a day holding another ICalendarEntry type
     * throws ClassCastException. Entries that pass both exclusion filters are kept, and when
     * changesOnly is set they must also have changes.
     */
    private List<ClientCalendarEntry> getFilteredCalendarEntriesForFrequency(ICalendarDayInfo day, String discipline, boolean changesOnly, FrequencyCalculationType frequencyCalculationType)
    {
        List<ClientCalendarEntry> changedCalendarEntries = new ArrayList<ClientCalendarEntry>();
        List<ICalendarEntry> calendarEntries = day.detail();

        for(ICalendarEntry entryInterface : calendarEntries)
        {
            ClientCalendarEntry entry = (ClientCalendarEntry) entryInterface;

            ServiceCodes serviceCode = getServiceCode(entry.getServiceCode());
            if (shouldExcludeEntryDueToCalcTypeOrDisciplineConditions(entryInterface, discipline, frequencyCalculationType)
                ||
                shouldExcludeEntryDueToServiceLineConditions(serviceCode))
            {
                continue;
            }

            if(!changesOnly || (changesOnly && entry.hasChanges()))
            {
                changedCalendarEntries.add(entry);
            }
        }

        return changedCalendarEntries;
    }

    private boolean includeOnlyBillable()
    {
        if(_includeOnlyBillable == null)
        {
            // Read once per model, so a changed INCLUDEONLYBILLABLEINFREQUENCY setting does not
            // take effect until a new model is built.
            _includeOnlyBillable = _ds.getValueAsBoolean(Settings.INCLUDEONLYBILLABLEINFREQUENCY);
        }
        return _includeOnlyBillable;
    }

    /** Returns true if an entry is excluded from frequency calculation by its service line **/
    /*package*/ boolean shouldExcludeEntryDueToServiceLineConditions(ServiceCodes serviceCode)
    {
        // A missing service code is logged but not excluded, so such entries still count toward
        // the frequency.
        boolean excludeFromFrequencyCalculation = false;
        if (serviceCode != null)
        {
            // The visit format may be null when the code's format is not recognised; the hospice
            // branch guards against it, and the home health checks never dereference it.
            VisitFormat visitFormat = VisitFormat.getVisitFormat(serviceCode.getPointCareFormat());

            if (shouldExcludeEntryDueToVisitFormatOrBillableConditions(serviceCode, visitFormat))
            {
                excludeFromFrequencyCalculation = true;
                writeDetailsToLog("calendar entry excluded by servicecode/visitformat filter",  serviceCode, visitFormat);
            }

        }
        else
        {
            writeDetailsToLog("service code not found", null, null);
        }

        return excludeFromFrequencyCalculation;
    }

    /** Returns true if an entry is excluded from frequency calculation by its discipline and calculation type **/
    /*package*/ boolean shouldExcludeEntryDueToCalcTypeOrDisciplineConditions(ICalendarEntry entry, String discipline, FrequencyCalculationType frequencyCalculationType)
    {
        // Read as (calc-type filter) or (discipline given and different) or (discipline given and
        // entry deleted). Deleted entries are therefore excluded only when a discipline is
        // specified.
        return  frequencyCalculationType != FrequencyCalculationType.PRNIncluded &&
                calendarEntryIsInvalidForCalculationType(entry, frequencyCalculationType) ||
                discipline != null && !entry.getDiscipline().equals(discipline) ||
                discipline != null && entry.isDeleted();
    }

    private boolean shouldExcludeEntryDueToVisitFormatOrBillableConditions(ServiceCodes serviceCodes, VisitFormat vf)
    {
        // Hospice entries are excluded by visit format alone; home health entries go through the
        // billable-or-medical-treatment rule.
        return isHospice()
                ? vf != null && visitFormatIsInHospiceExclusionList(vf)
                : shouldExcludeEntryFromHomeHealthFrequency(serviceCodes, vf);
    }

    private void writeDetailsToLog(String addtlMessage, ServiceCodes serviceCode, VisitFormat visitFormat)
    {
        // Builds a log line prefixed with the service line and adds the service code and visit
        // format only when they are present.
        StringBuilder message = new StringBuilder(isHospice() ? "Hospice" : "Home Health")
            .append(" - ")
            .append(addtlMessage);

        if(serviceCode != null && !Utilities.isNullOrEmpty(serviceCode.getSvcCode()))
        {
            message.append(" ,")
                .append("ServiceCode: ")
                .append(serviceCode);
        }

        if(visitFormat != null && !Utilities.isNullOrEmpty(visitFormat.name()))
        {
            message.append(" ,")
                .append("VisitFormat: ")
                .append(visitFormat);
        }

        Logger.info("Calendar", message.toString());
    }

    private boolean shouldExcludeEntryFromHomeHealthFrequency(ServiceCodes serviceCode, VisitFormat visitFormat)
    {
        // With the billable setting on, only billable service codes count; with it off, only
        // MEDICAL_TREATMENT entries are excluded, and billability is ignored.
        return includeOnlyBillable()
                ? !Utilities.toBoolean(serviceCode.getBillable())
                : visitFormat == VisitFormat.MEDICAL_TREATMENT;
    }

    /** Used only for hospice episodes **/
    private boolean visitFormatIsInHospiceExclusionList(VisitFormat visitFormat)
    {
        // Hospice formats that never count toward frequency; any format not listed is counted.
        switch(visitFormat)
        {
            case STARTUP_RECERT:
            case RECERT_NONBILLABLE:
            case TIF_WO_ORDER:
            case DISCHARGE_WO_VISIT:
            case MEDICAL_TREATMENT:
            case COMPLIMENTARY_EVAL:
            case HOSPICE_DISCHARGE_WO_VISIT:
            case HOSPICE_MEDICAL_TREATMENT:
            case HOSPICE_BEREAVEMENT:
            case HOSPICE_BEREAVEMENT_ASSESSMENT:
            case HOSPICE_SUBSEQUENT_PHONE:
            case HOSPICE_PHYSICIAN_VISIT:
            case HOSPICE_NURSE_PRACTITIONER_VISIT:
                return true;
            default:
                return false;
        }
    }

    private boolean isHospice()
    {
        if (_isHospice == null)
        {
            // Cached after the first read, like includeOnlyBillable, so the episode's service line
            // is checked only once.
            _isHospice = _pcstate.Episode.isHospiceServiceLine();
        }
        return _isHospice;
    }

    /**
     * Uses whatever _frequencyMap holds at this point, so it saves an empty frequency unless
     * calculateFrequency() has run first.
     */
    public void saveVisitSchedule()
    {
        ((CalendarDataSource) _ds).saveVisitSchedule(
            _pcstate.isInVisit(),
            _pcstate.Visit.getCsvID(),
            getOrderID(),
            getFrequencyAsString()
        );
    }

    /**
     * Entries without a stored ROWID, or with a ROWID of 0 or less, are not queued. Entries that
     * are not ClientCalendarEntry, or that have no LW object, are queued. The same entry can be
     * queued more than once.
     */
    public void deleteTranstypeAdd(ICalendarEntry entry)
    {
        // Entries whose ROWID is null or 0 are not tracked for deletion
        if (entry instanceof ClientCalendarEntry)
        {
            PatientCalendar lwObj = ((ClientCalendarEntry) entry).getLW();
            if (lwObj != null)
            {
                Long rowid = lwObj.getROWID();

                if (rowid == null || rowid <= 0)
                {
                    return;
                }
            }
        }

        if (_transtypeAddDeleteList == null)
        {
            _transtypeAddDeleteList = new ArrayList<ICalendarEntry>();
        }

        _transtypeAddDeleteList.add(entry);
    }

    /**
     * Appends the LW object of each queued ClientCalendarEntry to the caller's list and skips
     * other entry types; nothing happens if nothing was queued.
     */
    public void addDeletedEntriesIntoList(List<PatientCalendar> entryList)
    {
        if (_transtypeAddDeleteList != null)
        {
            for(ICalendarEntry entry : _transtypeAddDeleteList)
            {
                if (entry instanceof ClientCalendarEntry)
                {
                    entryList.add(((ClientCalendarEntry) entry).getLW());
                }
            }
        }
    }

    public boolean isEmergentPRNOrder()
    {
        return _calendarEpisode.isEmergentPRNOrder();
    }

    public boolean isPRNAllotmentFeatureEnabled()
    {
        return _prnAllotmentModel.isPRNAllotmentFeatureEnabled();
    }

    /**
     * PRN counts are appended only for hospice with the spacing-aware format enabled and the
     * hospice PRN frequency setting on; all three must hold.
     */
    public boolean shouldGeneratePRNAppendedFrequencies()
    {
        return isHospice() &&
                _ds.getValueAsBoolean(Settings.ELIMINATE0WKFROMFREQUENCY) &&
                _ds.getValueAsBoolean(Settings.ENABLE_PRN_FREQUENCY_CALC_FOR_HOSPICE);
    }

    public void calculateFrequency()
    {
        // The appended mode runs two full passes, one without PRN visits and one with only PRN
        // visits, and each pass recomputes the start date and day list.
        if(shouldGeneratePRNAppendedFrequencies())
        {
            _frequencyMap = generateAppendedFrequency(
                    calculateFrequency(FrequencyCalculationType.PRNExcluded),
                    calculateFrequency(FrequencyCalculationType.PRNOnly));
        }
        else
        {
            _frequencyMap = calculateFrequency(FrequencyCalculationType.PRNIncluded);
        }
    }

    /*package*/ Map<String, String> generateAppendedFrequency(Map<String, String> finalNonPRNFrequenciesByDiscipline, Map<String, String> prnVisitCountsByDiscipline)
    {
        // Merges in three steps: disciplines in both maps get the regular string plus the PRN
        // count, the remaining regular strings are copied as they are, and the remaining PRN
        // counts get the suffix. For example, SN 2W3 and PRN 4 become 2W3, 4PRN, and a PRN-only
        // count of 2 becomes 2PRN.
        String prn = "PRN";
        Map<String,String> finalFrequencyMap = new HashMap<String, String>();

        insertAppendedFrequenciesToFinalFrequencyMap(finalFrequencyMap, finalNonPRNFrequenciesByDiscipline, prnVisitCountsByDiscipline, prn);
        insertNonPRNFrequenciesIntoFinalFrequencyMap(finalFrequencyMap, finalNonPRNFrequenciesByDiscipline);

        insertPRNCountsIntoFinalFrequencyMap(finalFrequencyMap, prnVisitCountsByDiscipline, prn);

        return finalFrequencyMap;
    }

    private void insertAppendedFrequenciesToFinalFrequencyMap(
        Map<String, String> finalFrequencyMap,
        Map<String, String> finalNonPRNFrequenciesByDiscipline,
        Map<String, String> prnVisitCountsByDiscipline,
        String prn)
    {
        // The intersection is copied first, because the loop removes these disciplines from both
        // argument maps, which changes the caller's maps.
        Set<String> commonDisciplines = new HashSet<String>(finalNonPRNFrequenciesByDiscipline.keySet());
        commonDisciplines.retainAll(prnVisitCountsByDiscipline.keySet());

        for(String discipline : commonDisciplines)
        {
            String regularFrequency = Utilities.isNullReturnGivenValue(finalNonPRNFrequenciesByDiscipline.get(discipline), "");
            String prnFrequency = Utilities.isNullReturnGivenValue(prnVisitCountsByDiscipline.get(discipline), "");

            String frequencyStringByDiscipline = getFormattedFrequencyStringByDiscipline(regularFrequency, prnFrequency, prn);
            finalFrequencyMap.put(discipline, frequencyStringByDiscipline);
            finalNonPRNFrequenciesByDiscipline.remove(discipline);
            prnVisitCountsByDiscipline.remove(discipline);
        }
    }

    private void insertNonPRNFrequenciesIntoFinalFrequencyMap(
        Map<String, String> finalFrequencyMap,
        Map<String, String> finalNonPRNFrequenciesByDiscipline)
    {
        Iterator it = finalNonPRNFrequenciesByDiscipline.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry regularFrequencyByDisciplineEntry = (Map.Entry) it.next();
            String discipline = regularFrequencyByDisciplineEntry.getKey().toString();
            String regularFrequency = finalNonPRNFrequenciesByDiscipline.get(discipline);

            if(!Utilities.isNullOrEmpty(finalNonPRNFrequenciesByDiscipline))
            {
                finalFrequencyMap.put(discipline, regularFrequency);
            }
        }
    }

    private void insertPRNCountsIntoFinalFrequencyMap(
        Map<String, String> finalFrequencyMap,
        Map<String, String> prnVisitCountsByDiscipline,
        String prn)
    {
        Iterator prnIt = prnVisitCountsByDiscipline.entrySet().iterator();
        while (prnIt.hasNext())
        {
            Map.Entry prnCountsByDisciplineEntry = (Map.Entry) prnIt.next();
            String discipline = prnCountsByDisciplineEntry.getKey().toString();
            String prnCounts = prnVisitCountsByDiscipline.get(discipline);

            // An empty PRN count, meaning a total of zero, adds no entry, so a discipline with no
            // PRN visits and no regular frequency is absent.
            if(!Utilities.isNullOrEmpty(prnCounts))
            {
                finalFrequencyMap.put(discipline, prnCounts + prn);
            }
        }
    }

    private String getFormattedFrequencyStringByDiscipline(String regularFrequency, String prnFrequency, String prn)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(regularFrequency);

        // Joins with a comma only when both parts are present; a regular frequency with no PRN
        // count is returned alone, and PRN alone becomes count plus the PRN suffix.
        if(!Utilities.isEmpty(regularFrequency) && !Utilities.isEmpty(prnFrequency))
        {
            sb.append(", ");
            sb.append(prnFrequency);
            sb.append(prn);
        }
        else if(!Utilities.isEmpty(prnFrequency))
        {
            sb.append(prnFrequency);
            sb.append(prn);
        }

        return sb.toString();
    }

    private boolean calendarEntryIsInvalidForCalculationType(
            ICalendarEntry entry, FrequencyCalculationType frequencyCalculationType)
    {
        // True for a PRN entry in a PRN-excluded pass or a non-PRN entry in a PRN-only pass.
        return entry.getIsPrnVisit() && frequencyCalculationType == FrequencyCalculationType.PRNExcluded
                || !entry.getIsPrnVisit() && frequencyCalculationType == FrequencyCalculationType.PRNOnly;
    }

    private String getFrequencyAsString()
    {
        if(Utilities.isNullOrEmpty(_frequencyMap))
            return "";

        // SOC/recert visits save every calculated discipline; other cases save only disciplines
        // that have changed entries from the frequency start date onward.
        if(_pcstate.isInVisit() && _pcstate.Visit.getVisitFormat().isSOCRecertVisitFormat())
        {
            Logger.info("Calendar", "All disciplines are going in the master frequency");
            return getFrequencyStringWithAllDisciplines();
        }

        Logger.info("Calendar", "Only changed disciplines are going in the master frequency");
        return getGetFrequencyStringWithChangedDisciplines();
    }

    private String getFrequencyStringWithAllDisciplines()
    {
        StringBuilder sb = new StringBuilder();
        for(Map.Entry<String, String> frequencyEntry : _frequencyMap.entrySet())
        {
            sb.append(frequencyEntry.getKey());
            sb.append(" ");
            sb.append(frequencyEntry.getValue());
            sb.append('\n');
        }


        return sb.toString().trim();
    }

    private String getGetFrequencyStringWithChangedDisciplines()
    {
        // Recomputes the start date and scans the days again instead of reusing the values from
        // calculateFrequency().
        HDateTime rangeStart = calculateFrequencyStartDate();
        HDateTime rangeEnd = getLastDateEdittable();
        Map<String,FrequencyPeriod> disciplines = getChangedDisciplines(rangeStart, rangeEnd);

        StringBuilder sb = new StringBuilder();
        for(String disciplineCode : disciplines.keySet())
        {
            sb.append(disciplineCode);
            sb.append(" ");
            // A changed discipline with no calculated frequency still gets a line, holding only
            // its code.
            sb.append(Utilities.isNullReturnGivenValue(_frequencyMap.get(disciplineCode), ""));
            sb.append('\n');
        }
        
        return sb.toString().trim();
    }

    private FrequencyPeriod getFrequencyPeriodByDiscipline(String discipline)
    {
        return getDisciplinesWithFrequencyPeriods().get(discipline);
    }

    private Map<String, FrequencyPeriod> getDisciplinesWithFrequencyPeriods()
    {
        // Emptiness is the fill trigger, so an empty discipline list from the data source causes a
        // reload on every lookup.
        if(Utilities.isNullOrEmpty(_disciplinesWithFrequencyPeriod))
        {
            List<Disciplines> disciplines = ((CalendarDataSource) _ds).getDisciplines();
            for(Disciplines discipline : disciplines)
            {
                _disciplinesWithFrequencyPeriod.put(discipline.getCode(), getFrequencyCalculationPeriod(discipline));
            }
        }

        return _disciplinesWithFrequencyPeriod;
    }

    private FrequencyPeriod getFrequencyCalculationPeriod(Disciplines discipline)
    {
        // Monthly periods apply only when the discipline enables hospice frequency by month and
        // the episode is hospice; every other case is weekly.
        return (discipline.getIsHospiceFrequencyByMonthEnabled() && isHospice())
            ? FrequencyPeriod.Monthly
            : FrequencyPeriod.Weekly;
    }

    private String getFrequencyPeriodDisplayString(FrequencyPeriod frequencyPeriod)
    {
        return (frequencyPeriod == FrequencyPeriod.Monthly)
            ? ResourceString.Order_Frequency_Display_String_Monthly.toString()
            : ResourceString.Order_Frequency_Display_String_Weekly.toString();
    }

    public String getPDGMText(Map<Integer, List<HDateRange>> pdgmDatesMap, VisitUtilizationHelper visitUtilizationHelper) 
    {

        // The DISABLE_LUPA_MESSAGE setting suppresses the text entirely, and callers receive null,
        // not an empty string.
        if(_ds.getValueAsBoolean(Settings.DISABLE_LUPA_MESSAGE))
        {
            return null;
        }
        
        // Requires key 0 in the map with at least two ranges; the first range becomes Period 1 and
        // the second Period 2.
        String pdgmPeriod1 = HDateTime.DateFormat_MDY.format(
                pdgmDatesMap.get(Integer.valueOf(0)).get(0).getStart()) + " - " + 
                HDateTime.DateFormat_MDY.format(pdgmDatesMap.get(Integer.valueOf(0)).get(0).getEnd());
        String pdgmPeriod2 = HDateTime.DateFormat_MDY.format(
                pdgmDatesMap.get(Integer.valueOf(0)).get(1).getStart()) + " - " + 
                HDateTime.DateFormat_MDY.format(pdgmDatesMap.get(Integer.valueOf(0)).get(1).getEnd());
        
        List<Integer> thresholds = visitUtilizationHelper.getLupaThresholds();

        StringBuilder sb = new StringBuilder();
        
        sb.append("\nPeriod 1: ");
        sb.append(pdgmPeriod1);
        // When any thresholds are present, both index 0 and index 1 are read, so at least two are
        // needed.
        if(!thresholds.isEmpty())
        {
            sb.append(" - ");
            sb.append("LUPA Threshold: ");
            sb.append(thresholds.get(0));
        }
        sb.append("\n");
        sb.append("Period 2: ");
        sb.append(pdgmPeriod2);
        if(!thresholds.isEmpty())
        {
            sb.append(" - ");
            sb.append("LUPA Threshold: ");
            sb.append(thresholds.get(1));
        }
        return sb.toString();
    }

    /**
     * Smart plotting is shown only when there is no order type or the order type is a smart plotting one.
     */
    @Override
    public boolean showSmartPlottingButton()
    {
        // A missing episode model or order type counts as no order type, which leaves the decision
        // to the base class.
        Integer orderTypeId = _calendarEpisode != null ? _calendarEpisode.getOrderTypeId() : null;
        return super.showSmartPlottingButton() && (orderTypeId == null || OrderType.isSmartPlottingOrderType(orderTypeId));
    }

    public Lupa getLupaForFreqBasedPlotting(VisitUtilizationHelper visitUtilizationHelper)
    {
        // Needs a non-empty PDGM list whose first inner list holds at least two ranges, and a
        // helper with thresholds. The first two ranges are paired with the first two thresholds;
        // otherwise null is returned.
        if(!Utilities.isNullOrEmpty(_pdgmMap) && !Utilities.isNullOrEmpty(_pdgmMap.get(Integer.valueOf(0))) && visitUtilizationHelper != null)
        {
            List<Integer> thresholds = visitUtilizationHelper.getLupaThresholds();
            if(Utilities.isNullOrEmpty(thresholds))
            {
                return null;
            }
            List<PdgmPeriod> periods = new ArrayList<PdgmPeriod>();
            periods.add(new PdgmPeriod(_pdgmMap.get(Integer.valueOf(0)).get(0).getStart(), _pdgmMap.get(Integer.valueOf(0)).get(0).getEnd(), thresholds.get(0)));
            periods.add(new PdgmPeriod(_pdgmMap.get(Integer.valueOf(0)).get(1).getStart(), _pdgmMap.get(Integer.valueOf(0)).get(1).getEnd(), thresholds.get(1)));
            Lupa lupa = new Lupa(periods);
            return lupa;
        }
        return null;
    }
}
