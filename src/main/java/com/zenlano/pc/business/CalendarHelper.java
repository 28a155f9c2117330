package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.DisciplinesQuery;
import com.zenlano.android.pc.db.query.PatientCalendarQuery;
import com.zenlano.android.pc.db.query.PatientVisitScheduleQuery;
import com.zenlano.android.pc.db.query.ServiceCodesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.CalendarDataAdapterBase;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.ICalendarEntry;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.calendar.ClientCalendarPresenterValidation;
import com.zenlano.pc.constants.DisciplineCodes;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.constants.WorkflowType;
import com.zenlano.pc.interfaces.lw.Disciplines;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.PatientCalendar;
import com.zenlano.pc.interfaces.lw.ServiceCodes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarHelper
{
    public static final int DAYS_IN_EPISODE_DEFAULT = 60;
    public static final int MINIMUM_BILLABLE_VISITS = 5;

    protected final static Map<Integer, Disciplines> _disciplineIDMap  = new HashMap<Integer, Disciplines>();
    protected final static Map<String, Disciplines> _disciplineCodeMap = new HashMap<String, Disciplines>();

    
    protected HDate _episodeStartDate = null;
    protected HDate _episodeEndDate = null;
    protected HDate _dateShown = new HDate();
    protected HDate _firstEditableDate =  null;
    protected int _daysInEpisode;
    protected List<PatientCalendar> _patientCalendar;
    
    public enum SkilledOrAide {SKILLED, AIDE};

    // Used by PC Client UI when working with the calendar view
    protected Map<String, ServiceCodes> _serviceCodes;
    protected int _startOfEpisodeWeek;

    protected final PCState _pcstate;
    protected final IDatabase _db;
    NewOrders _order;
    final CalendarDataAdapterBase _dataAdapter;
    final CalendarScheduleRules _scheduleRules;
    HDate _frequencyEffectiveDate = null;
    HDate _frequencyInclusiveStart;
    Boolean _includeOnlyBillable = null;
    Boolean _isHospice = null;
	Map<String, String> _allFrequencies = new HashMap<String, String>();
	String _frequencyToSave = "";
	
    // Used when user deletes a TransType Add - which cannot be immediately deleted from the LW
	List<ICalendarEntry> _transtypeAddDeleteList = null;
	
    protected final Map<VisitFormat,List<String>> _visitFormatServiceCodes = new HashMap<VisitFormat,List<String>>();
	
	public CalendarHelper(PCState pcstate, IDatabase db, CalendarDataAdapterBase dataAdapter, NewOrders order)
	{
	    _pcstate = pcstate;
	    _db = db;
	    _order = order;
	    _dataAdapter = dataAdapter;
	    _scheduleRules = new CalendarScheduleRules(db, pcstate);
	    
	    // Static registration done before initialize runs. Entries see whichever helper was
	    // constructed last.
	    ClientCalendarEntry.setHelper(this);
	    initialize();
	}

	
    protected void initialize()
    {
        // Load disciplines if table not already a cache
        if (_disciplineIDMap.size() == 0)
        {
            // Create a Disciplines cache
            final List<Disciplines> disciplines = new DisciplinesQuery(_db).loadAll();
            for (final Disciplines disc : disciplines)
            {
                _disciplineIDMap.put(disc.getdsc_id(), disc);
                _disciplineCodeMap.put(disc.getdsc_code().trim(), disc);
            }
        }

        // Use the episode start/end dates
        _episodeStartDate = _pcstate.Episode.getSOE();
        _episodeEndDate = _pcstate.Episode.getEOE();        
	
        // Initialize based on our episode 
        loadCalendarData();
        
        initializeEpisode();

        // Load Pointcare service code list
        loadServiceCodesCache();	    
	}
	
	public CalendarScheduleRules getScheduleRules()
	{
	    return _scheduleRules;
	}

	private void loadServiceCodesCache()
	{
		List<ServiceCodes> list = new ServiceCodesQuery(_db).load();
        _serviceCodes = new HashMap<String, ServiceCodes>(list.size());
        for (ServiceCodes sc : list)
        {
        	_serviceCodes.put(sc.getSvcCode(), sc);
        }
	}

    /**
     * Find a service code
     * @param serviceCode
     * @return If found returns code business object, if not found returns null
     */
    public ServiceCodes getServiceCode(final String serviceCode)
    {
        return _serviceCodes.get(serviceCode);
    }    
	
	 public List<ServiceCodes> getActiveServiceCodes(final String discipline)
	 {
	     List<ServiceCodes> result = new ArrayList<ServiceCodes>();
	     
	     for (final ServiceCodes sc : _serviceCodes.values())
	     {
	         if (Utilities.toBoolean(sc.getactive()))
	         {
	            if (sc.getDiscipline().trim().equals(discipline))
	            {
	                result.add(sc);
	            }
	         }
	     }
	     return result;
	 }


    private int determineDaysInEpisode()
    {
        int daysInEpisode = DAYS_IN_EPISODE_DEFAULT;
        // If we have a SOE and no EOE then the end date is the last day of a default-length episode
        if (_episodeStartDate != null)
        {
            if (_episodeEndDate == null)
            {
                // Fills in _episodeEndDate for all later users. loadCalendarData has already run
                // with the original, possibly null, end date.
                _episodeEndDate = _episodeStartDate.add(Calendar.DAY_OF_MONTH, DAYS_IN_EPISODE_DEFAULT - 1);
            }
    
            // Both ends count: an EOE of SOE plus 59 days gives 60 days.
            daysInEpisode = _episodeEndDate.diffDays(_episodeStartDate) + 1;
            
            Logger.info("Calendar", "End Date Editable: " + HDate.DateFormat_MMDDYY.format(_episodeEndDate));
        }
        Logger.info("Calendar", "Days in episode: " + daysInEpisode);

        return daysInEpisode;
    }
   
    
    private void initializeEpisode()
    {
        // Figure out how many days in the episode, this will depend on the dates we have available
        _daysInEpisode = determineDaysInEpisode();
    }

    /**
     * Adding is restricted when in a visit whose discipline is neither the eval discipline nor SN.
     * @return true if adding is restricted
     */
    public boolean hasRestrictionsWhenAdding() {
        boolean restricted = false;
        if (_pcstate.isInVisit()) {
            final String curDisc = _pcstate.Visit.getDisciplineCode();
            final String evalDisc = _pcstate.Episode.getEvalDiscipline();
            restricted = !(evalDisc.equals(curDisc) || curDisc.equals(DisciplineCodes.SN.Code));
        }
        return restricted;
    } 
    
    
    public void setInitialDate()
    {
        _dateShown = getFirstDateEdittable();
        // An order date past the episode end would otherwise show a day outside the calendar.
        if (_dateShown.after(getEpisodeEndDate()))
        {
            _dateShown = getEpisodeEndDate();
        }
    }
    
    // Load any existing calendar schedules
    protected void loadCalendarData()
    {
        final PatientCalendarQuery query = new PatientCalendarQuery(_db);
        _patientCalendar = query.loadByPatientCalendarEpiid(_pcstate.Episode.getEpiID(), _episodeStartDate, _episodeEndDate);
        
    }

    public List<PatientCalendar> getVisits(final VisitFormat visitFormat)
    {
        List<PatientCalendar> results = new ArrayList<PatientCalendar>();

        final List<String> scList = getServiceCodesFor(visitFormat);
        for (final PatientCalendar cal : _patientCalendar)
        {
            final String calendarServiceCode = cal.getCodes();
            for (final String code : scList)
            {
                if (code.equals(calendarServiceCode))
                {
                    results.add(cal);
                    break;
                }
            }
        }
        return results;
    }
    
    public PatientCalendar getFirstVisit(final VisitFormat visitFormat)
    {
        List<PatientCalendar> matchingEntries = getVisits(visitFormat);
    	PatientCalendar result = null;
        for (final PatientCalendar cal : matchingEntries)
        {
        	// Ties keep the earlier entry in list order. Returns null when no visit matches.
        	if (result == null || cal.getTimeStamp().before(result.getTimeStamp()))
        	{
        		result = cal;
        	}
        }
        return result;
    }
    
    public String getDisciplineAbbreviation(final String disciplineCode)
    {
        String code = disciplineCode.trim();
        Disciplines dis = _disciplineCodeMap.get(code);
        return dis != null ? dis.getdsc_abbr() : "?";
    }
    
    public HDate getEpisodeStartDate()
    {
        return _episodeStartDate;
    }
    
    public HDate getEpisodeEndDate()
    {
        return _episodeEndDate;
    }

    public PCState getPCState()
    {
        return _pcstate;
	}
	
    public boolean disciplinesRestricted()
    {
    	return hasRestrictionsWhenAdding();
    }
    
    public HDate getDateShown()
    {
        return _dateShown;
    }

    public CalendarDataAdapterBase getAdapter()
    {
        return _dataAdapter;
    }
    
    public void setDateShown(HDate date)
    {
        _dateShown = date;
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
       return _order != null ? _order.getorderid() : null; 
    }
    
	public List<PatientCalendar> getPatientCalendar()
	{
		return _patientCalendar;
	}
    
    public List<String> getServiceCodesFor(final VisitFormat visitFormat)
    {
    	List<String> list;
    	
	    // Active service codes for the visit format, cached per visit format
    	if (_visitFormatServiceCodes.containsKey(visitFormat))
    	{
    		list = _visitFormatServiceCodes.get(visitFormat);
    	}
    	else
    	{
		    List<ServiceCodes> queryResults = new ServiceCodesQuery(_db).loadActiveServiceCodesByVisitFormat(visitFormat);
		    List<String> scList = new ArrayList<String>(queryResults.size());
	        for (ServiceCodes sc : queryResults)
	        {
	            scList.add(sc.getSvcCode());
	        }
	        _visitFormatServiceCodes.put(visitFormat, scList);
	        list = scList;
    	}
	    return list;
    }
    
    
    // Returns the holiday names falling on the given date, or null if none
    public String[] getHolidays(HDate date)
    {
        String[] holidays = null;
        if (date != null)
        {
            final int month = date.getMonth();
            final int day = date.getDayOfMonth();
            final int dow = date.getDayOfWeek();
            
            String result = null;
            // Months here are zero-based (Calendar.JANUARY is 0, Calendar.DECEMBER is 11), and the
            // day of week is Calendar's (Calendar.MONDAY is 2, Calendar.THURSDAY is 5).
            if (month == Calendar.JANUARY && day == 1)
            {
                result = "New Year's Day";
            }
            else if (month == Calendar.MAY && dow == Calendar.MONDAY && day > 24)
            {
                result = "Memorial Day";                
            }
            else if (month == Calendar.JULY && day == 4)
            {
                result = "Independence Day";
            }
            else if (month == Calendar.SEPTEMBER && dow == Calendar.MONDAY && day <= 7)
            {
                result = "Labor Day";
            }
            else if (month == Calendar.NOVEMBER && dow == Calendar.THURSDAY && day >= 22 && day <= 28)
            {
                result = "Thanksgiving";
            }
            else if (month == Calendar.DECEMBER)
            {
               if (day == 25)
               {
                   result = "Christmas";
               }
               else if (day == 24)
               {
                   result = "Christmas Eve";
               }
               else if (day == 31)
               {
                   result = "New Year's Eve";
               }
            }
            
            // At most one holiday per date, with no observed-day shift for weekend holidays.
            holidays = result == null ? null : new String[] {result};
        }
        return holidays;
    }
    
    public boolean shouldValidateOnStart()
    {
        return shouldValidateOnSave();
    }
    
    public static boolean shouldValidateOnSignout(final PCState pcstate)
    {
        // Signout passes false, so the 2-in-1 suppression for orders never applies there.
        return shouldValidateOnSave(pcstate, false);
    }
    
    public boolean shouldValidateOnSave()
    {
        return shouldValidateOnSave(_pcstate, isNewOrder());
    }
    
    public static boolean shouldValidateOnSave(final PCState pcstate, boolean startedFromOrders)
    {
        boolean shouldValidateCalendar = false;
        if (pcstate.isInVisit())
        {
            // Suppress validation when new order on 2-in-1 visit format (Start Care/Recerts) 
            if (startedFromOrders && pcstate.Visit.getVisitFormat().isRecertDealWithTwoEpisodesFormat())
            {
                shouldValidateCalendar = false;
            }
            else
            {
                // Validate if invoked from an SOC/Recert and the funding source is Medicare, and the Global Setting is on
                shouldValidateCalendar =
                    visitIsSOCOrRecertAndPrimaryFsIsMedicare(pcstate)
                    && Settings.CALENDAR_VALIDATION.getValueAsBoolean();
            }
        }
        
        return shouldValidateCalendar;
    }

    
    /**
     * Start the first edit-able date on one of the following:
     * 1. The date from the order ID if we are called by new order manager
     * 2. If in a visit, the visit date limited to the episode start/end dates
     * 3. Otherwise the start of episode
     * @return Start date
     */
    public HDate getFirstDateEdittable()
    {
        HDate date;
        
        // The result is cached. Later changes to the order or visit are not picked up by this
        // instance.
        if (_firstEditableDate != null)
        {
            date = _firstEditableDate;
        }
        else
        {
            boolean isCalledFromNewOrder = isNewOrder();
            if (isCalledFromNewOrder)
            {
                String orderid = getOrderID();
                // The order ID is parsed as the starting date.
                _firstEditableDate = HDate.valueOf(orderid);
            }
            else if (_pcstate.isInVisit())
            {
                final HDate visitDate = HDate.valueOf(_pcstate.Visit.getVisitDate());
                if (visitDate.before(_episodeStartDate))
                {
                    _firstEditableDate = _episodeStartDate;
                }
                else if (visitDate.after(_episodeEndDate))
                {
                    _firstEditableDate = _episodeEndDate;
                }
                else
                {
                    _firstEditableDate = HDate.valueOf(_pcstate.Visit.getVisitDate());
                }
            }
            else
            {
                _firstEditableDate = _episodeStartDate;
            }

            // Strip the time part
            _firstEditableDate = _firstEditableDate.setTimePartZero();
 
            Logger.info("Calendar", "Start Date Editable: " + HDate.DateFormat_MMDDYY.format(_firstEditableDate));
            
            date = _firstEditableDate;
        }
        return date;
    }
    
    public HDate getLastDateEdittable()
    {
        return getEpisodeEndDate();
    }
    
    public boolean isDateEdittable(final HDate date)
    {
        return date == null ? false : date.isBetween(getFirstDateEdittable(), getLastDateEdittable());
    }
    /*********************************************************************************
     * Determine if the visit the calendar is being invoked from is an SOC/Recert and
     * the Funding Source is 'Medicare'
     */
    public static boolean visitIsSOCOrRecertAndPrimaryFsIsMedicare(final PCState pcstate)
    {
        boolean result;
        if (pcstate.isInVisit())
        {
            final VisitFormat visit = pcstate.Visit.getVisitFormat(); 
            // Validate on SOC/Recert when Funding source is Medicare
            result = 
                isPrimaryFundingMedicare(pcstate)
                && (visit.isSOCRecertVisitFormat() || visit == VisitFormat.ROC_RECERT || visit == VisitFormat.THERAPY_ROC_RECERT);
        }
        else
        {
            result = false;
        }
        return result;
    }
    
    public static boolean isPrimaryFundingMedicare(final PCState pcstate)
    {
        return pcstate.Episode.getPrimaryFundingTypeId() == WorkflowType.MEDICARE.ID;
    }
    
    // When validating, the discipline must be one of the add-on disciplines
    public boolean validateAddOnSvcCodeAgainstBlock21Selection(final String disciplineCode)
    {
		// Passes anything when validation is off or the code is null. Add-on disciplines match
		// case-sensitively, while HHA service codes below ignore case.
		if (disciplineCode != null && shouldValidateOnSave()) {
            List<String> discList = _scheduleRules.getAddOnDisciplines();
            for (String disc : discList)
            {
                if (disciplineCode.equals(disc))
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    // When validating, the service code must be one of the HHA service codes
    public boolean validateHHASvcCodeAgainstBlock21Selection(final String svcCode)
    {
        if (svcCode != null && shouldValidateOnSave())
        {
            List<String> hhaList = _scheduleRules.getHHAServiceCodes();
            for (String hha : hhaList)
            {
                if (svcCode.equalsIgnoreCase(hha))
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    
    public boolean validateAll(final BasePresenter presenter, final boolean calendarWasModified)
    {
        boolean successOrSkipped = true;

        // Do we need to trigger validation before saving?
        boolean shouldValidate = shouldValidateOnSave();
        
        if (!shouldValidate)
        {
            successOrSkipped = true;
        }
        else
        {
            final ClientCalendarPresenterValidation validation = new ClientCalendarPresenterValidation(presenter, _db, _pcstate, this, calendarWasModified);
            successOrSkipped = validation.validate();
        }
        return successOrSkipped;
    }
    
    public boolean hasInvalidFrequency()
    {
    	return Utilities.isNullOrEmpty(_frequencyToSave);
    }
    
	public HDate getFirstChange()
	{
		HDate  date = null;
		// Scans every editable day. The first day holding an added, removed or modified counted
		// entry wins.
		List<ICalendarDayInfo> days = getDays(getFirstDateEdittable(), getLastDateEdittable());
		for (ICalendarDayInfo day : days)
		{
			// An addition is a change as well as a removal
			List<ClientCalendarEntry> entries = filterServiceCodesForFrequency(day, null, true); 
			if (!entries.isEmpty())
			{
				date = HDate.valueOf(day.getDate());
				Logger.info("Calendar", "First change found at: " + HDate.DateFormat_MMDDYY.format(date));
				break;
			}
		}
		return date;
	}
	
	public HDate calculateFrequencyStartDate()
	{
		boolean isCalledFromNewOrder = isNewOrder();

    	HDate inclusiveStart;
        
		// SOC and recert visits (not started from orders) use the start of episode
		if (_pcstate.isInVisit() && !isCalledFromNewOrder
				&& (_pcstate.Visit.getVisitFormat().isSOCVisitFormat() || _pcstate.Visit.getVisitFormat().isRecertVisitFormat()))
        {
        	inclusiveStart = _pcstate.Episode.getSOE();
        	_frequencyEffectiveDate = null;
        }
		else
		{
			// With no added, removed or changed entry in the editable range, both frequency fields
			// are cleared and null is returned.
			HDate firstChange = getFirstChange();
			if (firstChange == null)
			{
				_frequencyInclusiveStart = null;
				_frequencyEffectiveDate = null;
				return null;
			}
			
	        if (_pcstate.isInVisit())
    		{
    		    if (_pcstate.Visit.getVisitFormat().isRecertAddOnVisitFormat())
                {
        			  inclusiveStart = _pcstate.Episode.getSOE();
        			  _frequencyEffectiveDate = null;
                }
                else
                {
                    // Inside a visit the period starts at the visit's week, not the week of the
                    // first change. firstChange only decides whether anything changed.
                    inclusiveStart = HDate.valueOf(_pcstate.Visit.getVisitDate()).getFirstDayOfWeek();
                }
    		}
    		else
    		{
    			inclusiveStart = firstChange.getFirstDayOfWeek();
    		}
			// The start of the week is limited to the start of episode
			HDate soe = _pcstate.Episode.getSOE();
			// A week start on or before the SOE is clamped to the SOE. No effective date is then
			// printed, because the frequency starts with the episode.
			if (soe != null && inclusiveStart.isSameDayOrBefore(soe))
			{
				inclusiveStart = soe;
				_frequencyEffectiveDate = null;
			}
			else
			{
 			    _frequencyEffectiveDate = inclusiveStart;
			}
		}
		// Reached when the SOC/recert or recert add-on path reads a null SOE.
		if (inclusiveStart == null)
		{
			throw new RuntimeException("Null SoE while saving where SoE is required");
		}
		_frequencyInclusiveStart = inclusiveStart;
		return inclusiveStart;
	}
	
	public void calculateFrequency()
    {
    	Logger.info("Calendar", "Calculating Frequency");
		// Depends on calculateFrequencyStartDate having run first. A null start leaves
		// _frequencyToSave empty, which hasInvalidFrequency reports as invalid.
		HDate inclusiveStart = _frequencyInclusiveStart;
		HDate inclusiveEnd = getLastDateEdittable();
		_allFrequencies.clear();
		_frequencyToSave = "";
		if (inclusiveStart == null)
		{
			Logger.info("Calendar", "No Frequency Change");
		}
		else
		{
			List<String> usedDiscList = getUsedDisciplines(inclusiveStart, inclusiveEnd);
			Logger.info("Calendar", "Used disciplines: " + Utilities.join(usedDiscList));		
			
			for (String discipline : usedDiscList)
			{
				List<Integer> discCountList = getDiscCounts(inclusiveStart, inclusiveEnd, discipline);
				String freqStr = "";
				String effectivedate = "";
				if (Settings.ELIMINATE0WKFROMFREQUENCY.getValueAsBoolean())
				{
					String freq0wkreplacementString = Settings.FREQUENCY0WKREPLACEMENT.getValue().toLowerCase();
					freqStr = buildDisciplineFreqStrNewFormat(discCountList, freq0wkreplacementString);
					// This call clears _frequencyEffectiveDate, so only the first discipline in
					// usedDiscList can receive the "Effective" prefix.
					effectivedate = getFrequencyEffectiveDate();
					Logger.info("Calendar", effectivedate);
				}
				else
				{
					freqStr = buildDisciplineFreqStrOldFormat(discCountList);
				}
				if (!freqStr.equals("")) {
					// Produces "<discipline> <prefix><frequency>", e.g. "SN 3WK2" when no prefix
					// applies. A discipline whose new-format string is empty (no counted visits)
					// is left out of _allFrequencies.
					freqStr = discipline + " " + effectivedate + freqStr;
				}
				if (!freqStr.equals("")) _allFrequencies.put(discipline, freqStr);
			}
			buildMasterFrequency();
		}
	}
	
	/**
	 * Rebuild the master frequency from the frequency strings accumulated during the calendar-wide
	 * frequency calcuation.  Call after any calendar modification that requires a rebuild. (i.e validate)
	 */
	public String buildMasterFrequency()
	{
		// Reuses _allFrequencies as last calculated and does not recount visits, so it can be
		// called again after later calendar changes.
		_frequencyToSave = "";

		// Save all disciplines as master if SOC/recert...
		if (_pcstate.isInVisit() && _pcstate.Visit.getVisitFormat().isSOCRecertVisitFormat())
		{
			Logger.info("Calendar", "All disciplines are going in the master frequency");
			// _allFrequencies is a HashMap, so the order of disciplines in the master string is
			// not defined. One line per discipline, as in getDisplayableFrequency.
			for (String freqString : _allFrequencies.values())
			{
				_frequencyToSave += freqString + "\n";
			}				
		}
		else // ...otherwise save only the discipline changed...
		{
			Logger.info("Calendar", "Only changed disciplines are going in the master frequency");	
			List<String> changedDisc = getChangedDisciplines();
			for (String freq : changedDisc)
			{
				if (_allFrequencies.containsKey(freq)) _frequencyToSave += _allFrequencies.get(freq) + "\n";
			}
		}
		_frequencyToSave = _frequencyToSave.trim();

		// ...however if nothing was collected, save "0WK1"
		if (_frequencyToSave.equals(""))
		{
			_frequencyToSave = "0WK1";
		}
		Logger.info("Calendar", "Master frequency: " + _frequencyToSave);
		return _frequencyToSave;				
	}
	
	public String getMasterFrequency()
	{
		return _frequencyToSave;
	}
	
	public String getDisplayableFrequency()
	{
		StringBuilder frequencyToDisplay = new StringBuilder();
		for (String freqString : _allFrequencies.values())
		{
			// One line per discipline; the final newline is trimmed.
			frequencyToDisplay.append (freqString).append('\n');
		}
		return frequencyToDisplay.toString().trim();
	}
	
	/**
	 * (Old Style) ex: 0WK3,1WK7,0WK3,1WK14
	 * 
	 * @param countList visit count per week
	 * @return frequency string
	 */
	public static String buildDisciplineFreqStrOldFormat(final List<Integer> countList)
	{
		String freq = "";
		// -1 is a sentinel that no count can equal, so the first week always opens a run. Example:
		// [0,0,0,1,1] gives "0WK3,1WK2". An empty list gives "".
		int lastWeeksCount = -1;
		int totalRepeatsOfLastWeeksCount = 1;
		
		for (final Integer count : countList)
		{
			if (count.equals(lastWeeksCount))
			{
				totalRepeatsOfLastWeeksCount++;
			}
			else
			{
				if (lastWeeksCount >= 0)
				{
					String weekFreq = lastWeeksCount + "WK" + totalRepeatsOfLastWeeksCount;
					freq = appendFrequency(freq, weekFreq);
				}
				lastWeeksCount = count;
				totalRepeatsOfLastWeeksCount = 1;
			}
		}
		if (lastWeeksCount >= 0)
		{
			String weekFreq = lastWeeksCount + "WK" + totalRepeatsOfLastWeeksCount;
			freq = appendFrequency(freq, weekFreq);
		}
		return freq;
	}
	
	private static String appendFrequency(String freqTotal, String freqWeek)
	{
		return freqTotal + (freqTotal.length() == 0 ? freqWeek : "," + freqWeek);
	}

	/**
	 * (New Style) frequency using "q" for multi-week periods
	 */
	public static String buildDisciplineFreqStrNewFormat(final List<Integer> countList)
	{
		return buildDisciplineFreqStrNewFormat(countList, "q");
	}

	/**
	 * (New Style) ex: 3WK6,1q2WK4
	 */
	public static String buildDisciplineFreqStrNewFormat(final List<Integer> countList, final String freq0wkreplacementString)
	{
		String freqStr = "";
		int weeksInNewPeriod = 0;
		FreqNewFormat freq = null;

		// skip all weeks with value zero at the beginning of the frequency
		int size = countList.size();
		int startingPosition = -1;
		for (int i=0; i < size; i++)
		{
			Integer count = countList.get(i);
			if (count.intValue() > 0)
			{
				startingPosition = i;
				break;
			}
		}
		if (startingPosition == -1)
		{
			// there are no visits
			freqStr = "";
		}
		else
		{
			// Weeks with zero visits after the first visit lengthen the pending period instead of
			// being emitted, and zero weeks after the last visit are dropped. Example: counts
			// [0,3,3,0,1,0,1] give "3WK2,1q2WK4" with the default "q".
			for (int i = startingPosition; i < size; i++)
			{
				weeksInNewPeriod++;
				int visitCountInNewPeriod = countList.get(i).intValue();

				// weeks without visits extend the current period
				if (visitCountInNewPeriod == 0) continue;

				// same period length and visit count as before: repeat it
				if (freq != null && freq.WeeksInPeriod == weeksInNewPeriod && freq.VisitsPerPeriod == visitCountInNewPeriod)
				{
					freq.incrementPeriod();
				}
				else
				{
					if (freq != null) 
					{
					    freqStr = appendFrequency(freqStr, freq.toString(freq0wkreplacementString));
					}
					freq = new FreqNewFormat(visitCountInNewPeriod, weeksInNewPeriod);
				}
				// Reset after each week with visits, so the next period length counts from the
				// following week.
				weeksInNewPeriod = 0;
			}
			if (freq != null)
			{
			    freqStr = appendFrequency(freqStr, freq.toString(freq0wkreplacementString));
			}
		}
		return freqStr;
	}
	
	public List<String> getChangedDisciplines()
	{
		HDate inclusiveStart = _frequencyInclusiveStart;
		HDate inclusiveEnd = getLastDateEdittable();	
		return inclusiveStart == null ? new ArrayList<String>() : getDisciplines(inclusiveStart, inclusiveEnd, true);
	}
	
	private List<String> getUsedDisciplines(HDate inclusiveStart, HDate inclusiveEnd)
	{
		return getDisciplines(inclusiveStart, inclusiveEnd, false);
	}
	
	private List<String> getDisciplines(HDate inclusiveStart, HDate inclusiveEnd, boolean changedOnly)
	{
		List<String> changedDiscList = new ArrayList<String>();
		List<ICalendarDayInfo> dayList = getDays(inclusiveStart, inclusiveEnd);
		for (ICalendarDayInfo day : dayList)
		{
			for (ICalendarEntry entry : day.detail())
			{
				// Disciplines keep first-seen order by date.
				if (changedOnly && !entry.hasChanges())
				{
					continue;
				}
				else
				{
					String disc = entry.getDiscipline();
					if (!changedDiscList.contains(disc))
					{
						changedDiscList.add(disc);
					}				
				}
			}
		}
		return changedDiscList;
	}

	
	
	/**
	 * Returns a list that contains an integer representing a "week" of the calendar.  Each integer represents the
	 * NUMBER of VISITS in that week.  The first week runs from the start date to the end of its week.
	 * Last week is truncated at the end date.
	 */
	private List<Integer> getDiscCounts(HDate inclusiveStart, HDate inclusiveEnd, String discipline)
	{
		List<Integer> discCountList = new ArrayList<Integer>();
			
		// First week ends at the last day of the start date's week, or the end date if earlier
		HDate endOfWeek = inclusiveStart.getLastDayOfWeek();
		if (endOfWeek.after(inclusiveEnd))
		{
			 endOfWeek = inclusiveEnd;
		}
        int weekCount = getDiscCountForWeek(inclusiveStart, endOfWeek, discipline, true);
        discCountList.add(weekCount);
        // Go to next week and count the days
        HDate startOfWeek = endOfWeek.add(Calendar.DAY_OF_MONTH, 1);
        endOfWeek = endOfWeek.add(Calendar.DAY_OF_MONTH, 7);
        while(!endOfWeek.after(inclusiveEnd))
        {
            discCountList.add(getDiscCountForWeek(startOfWeek, endOfWeek, discipline, false));
            
            // Advance a week
            startOfWeek = startOfWeek.add(Calendar.DAY_OF_MONTH, 7);
            endOfWeek = endOfWeek.add(Calendar.DAY_OF_MONTH, 7);
        }
        
        // Advance to the end date (in case last week ends prematurely)
        if (!startOfWeek.after(inclusiveEnd))
        {
            discCountList.add(getDiscCountForWeek(startOfWeek, inclusiveEnd, discipline, false));
        }
        return discCountList;
	}

	private int getDiscCountForWeek(HDate inclusiveStart, HDate inclusiveEnd, String discipline, boolean isFirstWeek)
	{
        int count = 0;

        // Return a list of days
        final List<ICalendarDayInfo> dayList = getDays(inclusiveStart, inclusiveEnd);
        
        for (final ICalendarDayInfo day : dayList)
        {
            List<ClientCalendarEntry> entryList = filterServiceCodesForFrequency(day, discipline, false);
            count += entryList.size();
        }

        return count;
    }
	


	private String getFrequencyEffectiveDate()
	{
		String effStr;

		// If frequency effective date exists, and it's a different WEEK than the calendar start
		if ((_frequencyEffectiveDate != null) &&  (!_frequencyEffectiveDate.isSameWeekAs(this.getFirstDateEdittable())))
		{
			HDate frequencyEffectiveDate = _frequencyEffectiveDate;
			effStr = "Effective " + HDate.DateFormat_MMDDYY.format(frequencyEffectiveDate) + " ";
		}
		else
		{
			effStr = "";
		}
		
	
		//once its been used, make sure to reset global variable _frequencyEffectiveDate to null,otherwise it will produce
		//undesired results on next discipline iteration
		_frequencyEffectiveDate = null;
		
		return effStr;
	}

	public List<ICalendarDayInfo> getDays(HDate inclusiveStart, HDate inclusiveEnd)
	{
		List<ICalendarDayInfo> list = new ArrayList<ICalendarDayInfo>();
		// Both ends are inclusive. The list is empty when start is after end.
		for (HDate i = inclusiveStart; !i.after(inclusiveEnd); i = i.add(Calendar.DAY_OF_MONTH, 1))
		{
			list.add(_dataAdapter.getDayInfo(i));
		}
		return list;
	}

	private List<ClientCalendarEntry> filterServiceCodesForFrequency(final ICalendarDayInfo dayInfo, final String discipline, final boolean onlyChanged)
	{
		List<ClientCalendarEntry> filteredList = new ArrayList<ClientCalendarEntry>();
		for (final ICalendarEntry entry : dayInfo.detail())
        {
			if (discipline == null || entry.getDiscipline().equals(discipline))
        	{
				// With a null discipline (change detection), deleted entries are kept, so a
				// removal counts as a change. Per-discipline counts exclude them.
				if (discipline != null && entry.isDeleted()) continue;
				VisitFormat visitFormat = null;
				// Assumes every entry from the adapter is a ClientCalendarEntry; any other type
				// throws ClassCastException.
				ClientCalendarEntry clientEntry = (ClientCalendarEntry)entry;
	        	ServiceCodes serviceCode = getServiceCode(clientEntry.getServiceCode());
	        	if (serviceCode != null)
	        	{
	        	    visitFormat = VisitFormat.getVisitFormat(serviceCode.getPointCareFormat());
	        	}
	        	else
	        	{
	        	    Logger.info("Calendar", "ServiceCode not found - " + clientEntry.getServiceCode());
	        	}
				if (serviceCode != null && visitFormat != null) 
				{
					// These visit formats are not counted in the frequency
					switch (visitFormat) 
					{
						case MEDICAL_TREATMENT:
						case HOSPICE_DISCHARGE_WO_VISIT:
						case HOSPICE_MEDICAL_TREATMENT:
						case HOSPICE_BEREAVEMENT:
						case HOSPICE_BEREAVEMENT_ASSESSMENT:
						case HOSPICE_PHYSICIAN_VISIT:
						case HOSPICE_NURSE_PRACTITIONER_VISIT:
							Logger.info("Calendar", "VisitFormat filtered - " + serviceCode.getSvcCode());
							continue;
						default:
						    // Do nothing
					}
				}
				// An entry is skipped as non-billable only when all of these hold: the episode is
				// not hospice, the billable-only setting is on, its service code is known, and
				// that code is not billable. Entries with unknown service codes are always
				// counted.
				if (!(isHospice() || !includeOnlyBillable() || serviceCode == null || Utilities.toBoolean(serviceCode.getBillable())))
				{
					Logger.info("Calendar", "Not billable - " + serviceCode.getSvcCode());
					continue;
				}
				if (!onlyChanged || (onlyChanged && clientEntry.hasChanges()))
				{
					filteredList.add(clientEntry);
				}
        	}
        }
		return filteredList;
	}


	private boolean includeOnlyBillable()
	{
		// The setting and the hospice flag are read once and kept for the life of this helper.
		if (_includeOnlyBillable == null)
		{
			_includeOnlyBillable = Settings.INCLUDENONPAYABLETIMEINPAYROLL.getValueAsBoolean();
		}
		return _includeOnlyBillable;
	}


	private boolean isHospice()
	{
		if (_isHospice == null)
		{
			_isHospice = _pcstate.Episode.isHospiceVisit();
		}
		return _isHospice;
	}
	
	public void saveVisitSchedule()
	{
		getMasterFrequency();

		PatientVisitScheduleQuery pvsq = new PatientVisitScheduleQuery(_db);
		pvsq.saveVisitSchedule(_pcstate.isInVisit(), _pcstate.Visit.getCsvID(), getOrderID(), getMasterFrequency());
	}
	
	public void deleteTranstypeAdd(ICalendarEntry entry)
	{
	    // Entries whose LW row has not been saved yet are not tracked
	    boolean useList = true;
	    if (entry instanceof ClientCalendarEntry)
	    {
	        PatientCalendar lw = ((ClientCalendarEntry)entry).getLW();
	        if (lw != null)
	        {
	            Long rowID = lw.getROWID();
	            // Entries whose LW row has no positive row ID are not queued. An entry with no LW
	            // at all is queued.
	            if (rowID == null || rowID <= 0) useList = false;
	        }
	    }

	    if (useList)
	    {
    	    if (_transtypeAddDeleteList == null)
    	    {
    	        _transtypeAddDeleteList = new ArrayList<ICalendarEntry>();
    	    }
    		_transtypeAddDeleteList.add(entry);
	    }
	}
	
	public void addDeletedEntriesIntoList(List<PatientCalendar> lwList)
	{
	    if (_transtypeAddDeleteList != null)
	    {
	        for (ICalendarEntry entry : _transtypeAddDeleteList)
	        {
	            // Only ClientCalendarEntry items contribute their LW row.
	            if (entry instanceof ClientCalendarEntry)
	            {
	                PatientCalendar lw = ((ClientCalendarEntry)entry).getLW();
	                lwList.add(lw);
	            }
	        }
	    }
	}
	
	/**
	 * A container object that stores a number of visits per period of weeks
	 *
	 */
	static class FreqNewFormat
	{
	
		int TotalPeriods;
		int VisitsPerPeriod;
		int WeeksInPeriod;
	
		FreqNewFormat(int visitsPerPeriod, int weeksInPeriod) 
		{
			TotalPeriods = 1;
			VisitsPerPeriod = visitsPerPeriod;
			WeeksInPeriod = weeksInPeriod;
		}

		public void incrementPeriod() { TotalPeriods++; }

		public String toString(String freq0wkreplacementString)
		{
			
			// A multi-week period prints total weeks, not the number of periods. One visit every 2
			// weeks, repeated twice, prints "1q2WK4". A single-week period prints its repeat
			// count, e.g. "3WK2".
			return   WeeksInPeriod == 1 ? 
			        (VisitsPerPeriod + "WK" + TotalPeriods) : 
			        (VisitsPerPeriod + freq0wkreplacementString + WeeksInPeriod   + "WK" + (TotalPeriods*WeeksInPeriod));
		}
	}
}
