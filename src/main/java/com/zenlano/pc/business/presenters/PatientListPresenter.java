/*
 * Builds and drives the visit list as expandable sections. There is an Oasis edit alerts section
 * when any edits exist, seven day sections from today onward, and a last section of overdue visits
 * whose date is null. Construction and every refresh run updateLateVisits, then
 * populatePatientList, which calls loadData to rebuild _infoList inside database transactions and
 * then sets flags, chips and therapy reassessment results on the loaded visits. The view reads
 * sections and rows back through getListItemCount and getListItemData. Clicks go to
 * onClickVisitRow, long clicks to the sort, accept and map menus, and childFinished reloads the
 * list when a child screen returns. The positions of sections in _infoList (alerts first, overdue
 * last) are what getDayIndex and _selectedDayOfWeek rely on.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.datasource.HIUDataSource;
import com.zenlano.android.pc.datasource.PDGMPeriodsDataSource;
import com.zenlano.android.pc.datasource.PatientPharmacyActionDataSource;
import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.AgentsQuery;
import com.zenlano.android.pc.db.query.BranchesQuery;
import com.zenlano.android.pc.db.query.ClientCareTypesQuery;
import com.zenlano.android.pc.db.query.DemographicsQuery;
import com.zenlano.android.pc.db.query.DeviceSynchronizationIssuesJoinDSIRQuery;
import com.zenlano.android.pc.db.query.FundingSourceQuery;
import com.zenlano.android.pc.db.query.OasisEditsJoinOasisEditResponsesQuery;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.android.pc.db.query.ServiceLinesQuery;
import com.zenlano.android.pc.db.query.VisitClockQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.HAlarmLocalDateChange;
import com.zenlano.core.Logger;
import com.zenlano.core.MapOptions;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IAddress;
import com.zenlano.interfaces.IAlarmNotificationListener;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IMapAPI;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.EpisodeDatesModel;
import com.zenlano.pc.business.HIUModel;
import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.VisitAlerts;
import com.zenlano.pc.business.VisitTools;
import com.zenlano.pc.business.patientmeds.HazardousDrugsDataSource;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.presenters.chips.CarePlanChipManager;
import com.zenlano.pc.business.presenters.login.AccountManagement;
import com.zenlano.pc.business.presenters.medications.PatientPharmacyHelper;
import com.zenlano.pc.business.presenters.oasisedit.OasisEditsPresenter;
import com.zenlano.pc.business.presenters.therapyreassessmentregulation.TherapyReassessmentSummaryReportPresenter2011;
import com.zenlano.pc.business.presenters.therapyreassessmentregulation.TherapyReassessmentSummaryReportPresenter2015;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentHelper;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentManager;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentVisitPredictions2011;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentVisitPredictions2015;
import com.zenlano.pc.constants.TherapyDisciplines;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.VisitActions;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.constants.VisitSortByFields;
import com.zenlano.pc.interfaces.lw.Agents;
import com.zenlano.pc.interfaces.lw.Branches;
import com.zenlano.pc.interfaces.lw.ClientCareTypes;
import com.zenlano.pc.interfaces.lw.Demographics;
import com.zenlano.pc.interfaces.lw.DeviceSynchronizationIssuesJoinDSIR;
import com.zenlano.pc.interfaces.lw.OasisEditsJoinOasisEditResponses;
import com.zenlano.pc.interfaces.lw.Patients1;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This presenter is used for the patient listing display
 * 
 */
public class PatientListPresenter extends PatientListBasePresenter implements IAlarmNotificationListener
{
    /**
     * List id passed to every adapter, expand and position call on the view, so all of them
     * address the same expandable list.
     */
    public final static int LISTVIEW_ID = 1;
    
    public final static int GROUPVIEW_DATE_ID = 4;
    public final static int GROUPVIEW_VISITCOUNT_ID = 3;
    public final static int GROUPVIEW_DAYSHORT_ID = 2;

    public final static int CHILDVIEW_NAME_ID = 6;
    public final static int CHILDVIEW_SVCCODE_ID = 5;
    public final static int CHILDVIEW_STARTTIME_ID = 7;
    public final static int CHILDVIEW_ENDTIME_ID = 8;
    public final static int CHILDVIEW_STATUSICON_ID = 9;
    public final static int CHILDVIEW_DATE_ID = 10;

    private final static int DAYS_PER_WEEK = 7;
    /**
     * Pseudo day codes for the sections that have no single date: getDayIndex maps ALERTS to
     * position 0 and OVERDUE to the last position instead of matching a date, and INVALID marks
     * that no section has been chosen yet.
     */
    private final static int DAY_OF_WEEK_ALERTS = 0;
    private final static int DAY_OF_WEEK_INVALID = -1;
    private final static int DAY_OF_WEEK_OVERDUE = 8;

    /**
     * Button set for the accept-all confirmation; onContextMenuAcceptAllAndSync compares the
     * returned value with BUTTON_SYNC_ID and carries on only when the sync button was chosen.
     */
    private final static ResourceString[] BUTTONS_SYNC_CANCEL = new ResourceString[] { ResourceString.ACTION_SYNC, ResourceString.ACTION_CANCEL };
    private final static ResourceString   BUTTON_SYNC_ID = ResourceString.ACTION_SYNC;

    private final static String MESSAGE_CONFIRM_ACCEPT_ALL_SYNC = "Are you sure you want to accept all & sync your visits?";
    private final static String MESSAGE_CANONLYSTARTVISITSFORTODAY = "You may only START visits for today.";
    private final static String MESSAGE_DATEHASCHANGED = "The date has changed. PointCare is going to recalculate the calendar display.";
    private final static String MESSAGE_CANNOTACCEPTOVERDUEVISITS = "You cannot accept overdue visit(s).";
    private final static String MESSAGE_VISITS_HIDDEN_BECAUSE_OF_BAD_DATA = "There is a problem with your database.  The affected visits have been hidden.";

    /**
     * Shared query object reused for every updateLateVisits call and for loading each day's and
     * the overdue visits.
     */
    protected Patients1Query _patientsQuery;
    protected OasisEditsJoinOasisEditResponsesQuery _oasisEditQuery;
    /**
     * Sections in display order: optional alerts section at 0, then seven DayInfo entries in
     * ascending date, then the overdue DayInfo last. Rebuilt from scratch by each loadData call.
     */
    protected List<Info> _infoList;
    /**
     * Reloaded on each loadData; checkForDeviceSyncIssues blocks opening any visit whose csvid
     * appears here.
     */
    protected List<DeviceSynchronizationIssuesJoinDSIR> _syncIssues;
    /**
     * Created lazily on the first loadData and then reused, with loadAlerts called on every load
     * so the flags reflect current data.
     */
    protected VisitAlerts _visitAlerts;
    /**
     * Once set to a real code, getSelectedDayOfWeek returns it unchanged, so refreshes keep the
     * same section open even after the date moves.
     */
    protected int _selectedDayOfWeek;
    /**
     * Reported by isValid; false when any step of commonConstruction threw.
     */
    protected boolean _initSuccess;
    /**
     * Selection requested by the caller, applied once in onCreated and then cleared; also read by
     * getSelectedDayOfWeek to choose the initial section.
     */
    protected HDateTime _selectedVisitDate;
    protected com.zenlano.pc.constants.VisitStatus _selectedVisitStatus;
    /**
     * Keyed by episode id; filled by the therapy reassessment calculations and read by
     * showPatientListAction and the therapy summary menu.
     */
    protected HashMap<Integer, List<TherapyReassessmentResult>> _episodeTherapyReassessResultMap;
    private CarePlanChipManager chipManager = new CarePlanChipManager();

    /**
     * Attaches the view only when one is given; with a null view renewOrRefreshFailed shows no
     * message box during construction.
     */
    public PatientListPresenter(IBaseView view, PCState pcstate)
    {
        super(pcstate);

        _patientsQuery = new Patients1Query(_db);
        _oasisEditQuery = new OasisEditsJoinOasisEditResponsesQuery(_db);
        _infoList = new ArrayList<Info>(0);
        _syncIssues = new ArrayList<DeviceSynchronizationIssuesJoinDSIR>(0);
        _visitAlerts = null;
        _selectedDayOfWeek = PatientListPresenter.DAY_OF_WEEK_INVALID;
        _initSuccess = false;
        _selectedVisitDate = null;
        _selectedVisitStatus = null;
        _episodeTherapyReassessResultMap = new HashMap<Integer, List<TherapyReassessmentResult>>(0);


        if (view != null) super.setView(view);
        commonConstruction(view,pcstate,null,null);

    }

    /**
     * Same setup as the other constructor, plus a visit date and status to jump to once the view
     * is created; setView is called even when the view is null.
     */
    public PatientListPresenter(IBaseView view, PCState pcstate, HDateTime selectvisitdate, com.zenlano.pc.constants.VisitStatus selectvisitstatus)
    {
        super(pcstate);

        _patientsQuery = new Patients1Query(_db);
        _oasisEditQuery = new OasisEditsJoinOasisEditResponsesQuery(_db);
        _infoList = new ArrayList<Info>(0);
        _syncIssues = new ArrayList<DeviceSynchronizationIssuesJoinDSIR>(0);
        _visitAlerts = null;
        _selectedDayOfWeek = PatientListPresenter.DAY_OF_WEEK_INVALID;
        _initSuccess = false;
        _selectedVisitDate = null;
        _selectedVisitStatus = null;
        _episodeTherapyReassessResultMap = new HashMap<Integer, List<TherapyReassessmentResult>>(0);

        super.setView(view);
        commonConstruction(view,pcstate,selectvisitdate, selectvisitstatus);

    }


    /**
     * Runs the shared setup in a fixed order. The requested selection is stored first because
     * populatePatientList reads it to choose the open section. Any exception is logged and leaves
     * _initSuccess false instead of propagating.
     */
    private void commonConstruction(IBaseView view, PCState pcstate, HDateTime selectvisitdate, com.zenlano.pc.constants.VisitStatus selectvisitstatus)
    {

        try
        {

            _selectedVisitDate = selectvisitdate;
            _selectedVisitStatus = selectvisitstatus;

            // show an error if the last renew/refresh failed
            renewOrRefreshFailed(view);

            // Late visits are updated before loading, the same order every later refresh uses
            // (date change and child screens returning).
            _patientsQuery.updateLateVisits();

            populatePatientList();

            // The date watcher is created after the first load; its date change alarms arrive at
            // onAlarmNotification, and it is paused while a visit action screen is open.
            _dateWatcher = new HAlarmLocalDateChange(this, BusinessApplication.getApplication().getBusinessThread());

            _initSuccess = true;
            // Captured once here and read by onCreated on its first run to decide whether to pop
            // the Oasis sync prompt.
            _areAnyOASISComplete = areAnyOASISEditsComplete();
        }
        catch (Exception e)
        {
            Logger.error(logTag(), e);
            _initSuccess = false;
        }
    }

    public boolean isValid()
    {
        return _initSuccess;
    }

    /**
     * Inflate the options menu for the current view
     */
    private void setUpOptionsMenu()
    {
        _view.setupMenuItem(0, 1, 0, "Sync", 3001);
        _view.setupMenuItem(0, 2, 0, ResourceString.MED_RECORDS_COMMAND.toString(), 3002);
        // IDG Meetings is added but shown only for agents with the IDG role; setUpOptionsMenuState
        // updates that visibility later.
        _view.setupMenuItem(0, 18, 0, "IDG Meetings", 0, true, _pcstate.Agent.hasIdgRole());
        _view.setupMenuItem(0, 3, 0, "Agent", 3003);

        _view.setupMenuItem(0, 4, 0, "Reference", 3004);
        _view.setupMenuItem(0, 5, 0, "Maintenance", 3005);
        
        _view.setupMenuItem(0, 15, 0, "Upload Log File", 0);

        setupAgentMenu();

        _view.setupSubMenuItem(4, 0, 14, 0, "About PointCare");
        _view.setupSubMenuItem(4, 0, 10, 0, "Physicians");
        // Facilities is listed only when selective database refresh is forced, and Teaching Guides
        // only when guides are present.
        if (Settings.FORCE_DB_SELECTIVE_REFRESH.getValueAsBoolean())
            _view.setupSubMenuItem(4, 0, 17, 0, "Facilities");
        _view.setupSubMenuItem(4, 0, 11, 0, "Service Codes");
        if (TeachingGuidesPresenter.teachingGuidesArePresent())
            _view.setupSubMenuItem(4, 0, 12, 0, "Teaching Guides");
    }

    /**
     * Password change is hidden for federated workers, and PIN reset is shown only when a PIN is
     * set. Both apply only with IdP enabled; without it every worker logs in with a password and
     * may change it.
     */
    private void setupAgentMenu()
    {
        _view.setupSubMenuItem(3, 0, 6, 0, "Non Visit Activity");
        _view.setupSubMenuItem(3, 0, 7, 0, "Time Tracker");
        // The Dashboard entry depends on the worker dashboard setting; its presenter is handled in
        // childFinished.
        if (Settings.ENABLEWORKERDASHBOARD.getValueAsBoolean())
        {
            _view.setupSubMenuItem(3, 0, 8, 0, "Dashboard");
        }

        _view.setupSubMenuItem(3, 0, 9, 0, "GPS Reading");

        if (isIdpEnabled())
        {
            if (!isFederatedWorker())
            {
                _view.setupSubMenuItem(3, 0, 19, 0, "Change Password");
            }
            if (Settings.AGENT_HAS_PIN_SET.getValueAsBoolean())
                _view.setupSubMenuItem(3, 0, 20, 0, "Reset PIN");
        }
        else
            _view.setupSubMenuItem(3, 0, 19, 0, "Change Password");
    }

    /**
     * Disable and Enable options based on various states
     */
    private void setUpOptionsMenuState()
    {
        _view.setMenuItemVisible(18, _pcstate.Agent.hasIdgRole());
    }


    /**
     * Get the set of patient visits that need to be displayed
     * Note: This should always be refreshing data from the database!
     */
    public void populatePatientList()
    {
        loadData();

        _selectedDayOfWeek = getSelectedDayOfWeek();
        if (_selectedDayOfWeek != PatientListPresenter.DAY_OF_WEEK_INVALID)
            _infoList.get(getDayIndex(_selectedDayOfWeek)).sortData();
    }

    /**
     * Determine which day of the week should be selected in the current view.
     */
    protected int getSelectedDayOfWeek()
    {
        if (_selectedDayOfWeek != DAY_OF_WEEK_INVALID)
            return _selectedDayOfWeek;

        if (_selectedVisitDate == null)
            return getToday().getDayOfWeek();

        if (_selectedVisitDate.compareTo(getToday()) < 0)
        {
            return DAY_OF_WEEK_OVERDUE;
        }

        for (Info _info : _infoList)
        {
            // The alerts and overdue sections have no date and are skipped when matching the
            // requested date.
            if (_info.getDate() == null)
                continue;
            if (_info.getDate().isSameDayAs(_selectedVisitDate))
                return _info.getDate().getDayOfWeek();
        }

        return getToday().getDayOfWeek();
    }

    /**
     * Converts a day code to a position in _infoList. ALERTS always maps to 0, which is the alerts
     * section when one was added and otherwise the first day section. OVERDUE maps to the last
     * entry. Seven consecutive days cover each weekday once, so a weekday code matches before the
     * loop reaches the overdue entry; -1 means no match.
     */
    private int getDayIndex(int dayofweek)
    {
        if (dayofweek == DAY_OF_WEEK_ALERTS)
            return 0;
        if (dayofweek == DAY_OF_WEEK_OVERDUE)
            return _infoList.size() - 1;

        for (int i = 0, size = _infoList.size(); i < size; i++)
        {
            if (!(_infoList.get(i) instanceof DayInfo))
                continue;
            if (_infoList.get(i).getDate().getDayOfWeek() == dayofweek)
                return i;
        }
        return -1;
    }

    /**
     * Rebuilds _infoList in two transactions, each committed in a finally block even when a step
     * throws. The first removes soft deleted Oasis edits before they can be listed. The second
     * loads alerts, then the alerts section, the seven days and the overdue section, and then the
     * sync issues and therapy results that depend on the finished list.
     */
    private void loadData()
    {
        //Cleanup code for Oasis Edit records that are soft deleted.
        try
        {
            _db.beginTransaction();
            new OasisEditsJoinOasisEditResponsesQuery(_db).deleteSoftDeleted();

        } 
        finally
        {
            _db.commitTransaction();
        }
        
        try
        {
            _db.beginTransaction();
            if (_visitAlerts == null)
                _visitAlerts = new VisitAlerts(_db);
            _visitAlerts.loadAlerts();

            // Saves each section's sort before clearing. Day sorts are keyed by date, so after a
            // date change a sort survives only for dates still inside the new seven day window.
            // The alerts section comes first and the overdue section last, so currsort ends up
            // holding the overdue section's sort.
            HDateTime currdate = null;
            VisitSortByFields currsort = null;
            Map<HDateTime, VisitSortByFields> currsortmap = new HashMap<HDateTime, VisitSortByFields>();
            for (Info dayInfo : _infoList)
            {
                currdate = dayInfo.getDate();
                if (currdate != null)
                    currsortmap.put(currdate, dayInfo.getSort());
                else
                    currsort = dayInfo.getSort();
            }

            _infoList.clear();

            // numDays is the offset of the first day section: 1 when an alerts section is inserted
            // at position 0, otherwise 0.
            int numDays = 0;
            OasisEditInfo infoforedits = new OasisEditInfo(_oasisEditQuery.getAllDistinctOasisEdits());
            if (infoforedits.getListSize() > 0)
            {
                numDays = 1;
                _infoList.add(DAY_OF_WEEK_ALERTS, infoforedits);
            }

            // Builds seven day sections at positions numDays to numDays+6. With numDays 1, i=1
            // gives today and i=3 gives today plus 2 days.
            for (int i = numDays, limit = numDays + 7; i < limit; i++)
            {
                HDateTime date = getToday().setTimePartZero();
                if (i > numDays)
                    date = date.add(Calendar.DATE, i - numDays); // add days
                DayInfo dayinfo = new DayInfo(date, _patientsQuery.loadByVisitDate(date));

                // today is sorted by starttime by default
                if (dayinfo.getSort() == null && dayinfo.getDate().equals(getToday()))
                    dayinfo.setSort(VisitSortByFields.STARTTIME_ASC);

                // Validation and removal of visits with an invalid status run only when a view is
                // attached; when any are removed the worker is told that visits were hidden.
                if (null != getView() && ! dayinfo.validateAndRemoveInvalidVisits())
                {
                    getView().showNotification(MESSAGE_VISITS_HIDDEN_BECAUSE_OF_BAD_DATA);
                }

                //make sure all alerts flags are set
                setAlertFlags(dayinfo._visitlist);

                VisitSortByFields sort = currsortmap.get(date);
                if (sort != null)
                {
                    dayinfo.setSort(sort);
                    dayinfo.sortData();
                }

                _infoList.add(i, dayinfo);
            }

            // add late visits

            DayInfo dayinfo = new DayInfo(null, _patientsQuery.loadVisitsPriorToDate(getToday()));

            if (null != getView() && ! dayinfo.validateAndRemoveInvalidVisits())
            {
                getView().showNotification(MESSAGE_VISITS_HIDDEN_BECAUSE_OF_BAD_DATA);
            }

            //make sure all alerts flags are set
            setAlertFlags(dayinfo._visitlist);

            // Only a sort the worker chose earlier is reapplied; the overdue section has no
            // default sort.
            if (currsort != null)
            {
                dayinfo._sort = currsort;
                dayinfo.sortData();
            }

            _infoList.add(_infoList.size(),dayinfo);

            _syncIssues = new DeviceSynchronizationIssuesJoinDSIRQuery(_db).loadByDeviceSynchronizationIssuesJoinDSIR();
            
            // Runs after _infoList is complete because the therapy calculations search it for each
            // episode's visits and write flags onto those visit objects.
            determineTherapyReassessment();

        } 
        finally
        {
            // Chips are set in the finally block, on whichever sections were added before any
            // failure, and before the commit so their care type queries run inside the open
            // transaction.
            checkChips(_infoList);
            _db.commitTransaction();
        }
    }

    //Load the CarePlans of each patient and set their chip alerts for display in the PatientListPresenter
    private void checkChips(List<Info> infoList)
    {
        for (Info dayInfo : infoList)
        {
            for (int i = 0; i < dayInfo.getListPatients().size(); i++)
            {
                //Load ClientCareTypes for each Patient.
                getCareType(dayInfo.getListPatients().get(i));

                //Asks CarePlanChipManager if an Alert should be displayed for any ClientCareType.
                setAlertChips(dayInfo.getListPatients().get(i));
            }
        }
    }

    //Load the ClientCareTypes of a Patient's episode and add them to its CarePlans.
    private void getCareType(Patients1 patient1)
    {
        List<ClientCareTypes> careTypes = new ClientCareTypesQuery(_db).loadByClientCareTypesEpiid(patient1.getepiid());
        if(careTypes != null) patient1.addCarePlans(careTypes);
    }

    //Asks chip Manager which CarePlan should display in list
    private void setAlertChips(Patients1 patient1)
    {
         patient1.setChipAlerts(chipManager.checkAlerts(patient1.getCarePlanInfo()));
    }
    
    /**
     * Clears results from the previous load, then runs the 2015 and 2011 calculations when their
     * settings are on. Both write into the same map, so a 2011 entry replaces a 2015 entry for the
     * same episode, and the second flagging pass walks every entry, including 2015 entries that
     * were not replaced.
     */
    protected void determineTherapyReassessment()
    {
        _episodeTherapyReassessResultMap.clear();
        if (Settings.ENABLETHERAPYREASSESSMENT2015.getValueAsBoolean())
        {
            calculateTherapyReassessment2015();
            setTherapyReassessmentAlertsFlag(_episodeTherapyReassessResultMap);
        }

        if (Settings.ENABLETHERAPYREASSESSMENT.getValueAsBoolean())
        {
            calculateTherapyReassessment2011();
            setTherapyReassessmentAlertsFlag(_episodeTherapyReassessResultMap);
        }
    }

    /**
     * For each episode with a scheduled therapy visit, chooses a representative visit from
     * _infoList and builds a reassessment manager with today as the through date. Results are
     * stored only when that visit is today or later. The fallback search reaches the overdue
     * section, so an episode whose only listed therapy visits are overdue gets a manager but no
     * entry in the map.
     */
    private void calculateTherapyReassessment2015()
    {

        // 1. Find all the episodes with a scheduled therapy visit.
        Patients1Query query1 = new Patients1Query(_db);
        int[] episodeHavingHHTherapyVisits = query1.getEpisodeHavingHHTherapyVisitScheduled2015();
        // 2. For each of those episodes calculate the upcoming therapy reassessments.
        for (int i = 0; i < episodeHavingHHTherapyVisits.length; i++)
        {
            // a. Find the first therapy visit for the episode scheduled for today or later.
            //    (if there is none, find the first scheduled therapy visit for the episode)
            Patients1 visit = findFirstTherapyVisitScheduledForTodayOrFuture(episodeHavingHHTherapyVisits[i]);
            if (visit == null)
            {
                visit = findFirstTherapyVisitScheduled(episodeHavingHHTherapyVisits[i]);
            }

            // No therapy visit of this episode is in the loaded sections, so there is nothing to
            // attach results to.
            if(visit == null)
                continue;

            TherapyReassessmentManager manager = new TherapyReassessmentManager(_db, 
                                   /* patientId */        visit.getPatientID(), 
                                   /* epiId     */        visit.getepiid(), 
                                   /* newEpiId  */        visit.getnewepiid(), 
                                   /* episodeStartDate   */visit.getStartOfEpisode(), 
                                   /* cutoffDate         */visit.getStartOfEpisode(), 
                                   /* certEndDate        */visit.getEndOfEpisode(),
                                   /* thruDate           */getToday(), 
                                   /* isRural            */Utilities.toBoolean(visit.getIsRural()), 
                                   /* isPartnership      */false);
                                    
            if (!manager.isTherapyReassessmentReminderEnabled()) // 3. Skip the episode if the reminder is disabled
            {
                continue;
            }

            
            if (visit.getVisitDate().compareTo(getToday()) >= 0) //Only for a visit scheduled for today or later.
            {
                List<TherapyReassessmentResult> episodeUpcomingTherapyReassessments = new TherapyReassessmentVisitPredictions2015(manager).calculate30Day2015RequirementsForAllDisciplines();
                if(episodeUpcomingTherapyReassessments != null)
                {
                    _episodeTherapyReassessResultMap.put(episodeHavingHHTherapyVisits[i], episodeUpcomingTherapyReassessments);
                }
            }
        }
    }

    /**
     * Same selection and filtering as the 2015 calculation, using the 13th, 19th and 30 day rules.
     * It also copies therapy visit numbers onto listed visits for every episode whose reminder is
     * enabled, including episodes whose representative visit is overdue.
     */
    private void calculateTherapyReassessment2011()
    {
        // 1. Find all the episodes with a scheduled therapy visit.
        Patients1Query query1 = new Patients1Query(_db);
        int[] episodeHavingHHTherapyVisits = query1.getEpisodeHavingHHTherapyVisitScheduled();
        // 2. For each of those episodes calculate the upcoming therapy reassessments.
        for (int i = 0; i < episodeHavingHHTherapyVisits.length; i++)
        {
            // a. Find the first therapy visit for the episode scheduled for today or later.
            Patients1 visit = findFirstTherapyVisitScheduledForTodayOrFuture(episodeHavingHHTherapyVisits[i]);

            if(visit == null)
            {
                visit = findFirstTherapyVisitScheduled(episodeHavingHHTherapyVisits[i]);
            }

            if(visit == null)
                continue;

            TherapyReassessmentManager manager = new TherapyReassessmentManager(_db,
                                   /* patientId */        visit.getPatientID(),
                                   /* epiId     */        visit.getepiid(),
                                   /* newEpiId  */        visit.getnewepiid(),
                                   /* episodeStartDate   */visit.getStartOfEpisode(),
                                   /* cutoffDate         */visit.getStartOfEpisode(),
                                   /* certEndDate        */visit.getEndOfEpisode(),
                                   /* thruDate           */getToday(),
                                   /* isRural            */Utilities.toBoolean(visit.getIsRural()),
                                   /* isPartnership      */false);
                                

            if (!manager.isTherapyReassessmentReminderEnabled()) // 3. Skip the episode if the reminder is disabled
            {
                continue;
            }

            if (visit.getVisitDate().compareTo(getToday()) >= 0) //Only for a visit scheduled for today or later.
            {
                // get 13th-19th-30day therapy prediction
                List<TherapyReassessmentResult> episodeUpcomingTherapyReassessments = new TherapyReassessmentVisitPredictions2011(manager).calculate13th19thAnd30DayRequirementsForAllDisciplines();
                if(episodeUpcomingTherapyReassessments != null)
                {
                    _episodeTherapyReassessResultMap.put(episodeHavingHHTherapyVisits[i], episodeUpcomingTherapyReassessments);
                }
            }

            // always keep this up-to-date
            setTherapyVisitNumber(manager.getTherapyVisitListFor13th19th(), episodeHavingHHTherapyVisits[i]);

        }
    }

    /**
     * For each listed therapy discipline visit of the episode, finds the matching calendar visit
     * by csvid and copies its visit number. onClickVisitRow later copies this number into the
     * visit state.
     */
    private void setTherapyVisitNumber(final List<CalendarVisit> visitList, int epiid)
    {
        for (Info _info : _infoList)
        {
            for (Patients1 visit : _info.getListPatients())
            {
                if (!visit.getepiid().equals(epiid))
                    continue;
                if (TherapyDisciplines.findByCode(visit.getDiscipline()) != null)
                {
                    CalendarVisit calvisit = TherapyReassessmentHelper.findVisit(visitList, visit.getcsvid());
                    if (calvisit != null)
                    {
                        visit.setTherapyVisitNumber(calvisit.getVisitNumber());
                    }
                }
            }
        }
    }

    /**
     * Returns the first therapy discipline visit of the episode on a section dated today or later.
     * Day sections are in ascending date order, so the earliest day wins; within a day the result
     * depends on that section's current sort.
     */
    private final Patients1  findFirstTherapyVisitScheduledForTodayOrFuture(int epiid)
    {
        for (Info _info : _infoList)
        {
            if (_info.getDate() == null)
                continue;
            if (_info.getDate().compareTo(getToday()) >= 0) //For Today or Future.
            {
                for (Patients1 visit : _info.getListPatients())
                {
                    if (visit.getepiid().equals(epiid))
                    {
                        if (TherapyDisciplines.findByCode(visit.getDiscipline()) != null) //A Therapy HHDiscipline was found
                        {
                            return visit;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Searches every section in list order, so a visit from the seven days is found before one
     * from the overdue section; the alerts section contributes no visits.
     */
    private final Patients1  findFirstTherapyVisitScheduled(int epiid)
    {
        for (Info _info : _infoList)
        {
            for (Patients1 visit : _info.getListPatients())
            {
                if (visit.getepiid().equals(epiid))
                {
                    if (TherapyDisciplines.findByCode(visit.getDiscipline()) != null) //A Therapy HHDiscipline was found
                    {
                        return visit;
                    }
                }
            }
        }

        return null;
    }
    /**
     * Applies each episode's results to its visits in day sections dated today or later; overdue
     * visits are never flagged. For each visit only the first result whose discipline code
     * matches, ignoring case, is applied.
     */
    private void setTherapyReassessmentAlertsFlag(HashMap<Integer, List<TherapyReassessmentResult>> episodeTherapyReassessResultMap)
    {
        for(Map.Entry<Integer, List<TherapyReassessmentResult>> episode : episodeTherapyReassessResultMap.entrySet())
        {
            List<TherapyReassessmentResult> therapyReassessResults = episode.getValue();
            for (Info _info : _infoList)
            {
                if (_info.getDate() == null)
                    continue;
                if (_info.getDate().compareTo(getToday()) >= 0) //For Today or Future.
                {
                    for (Patients1 visit : _info.getListPatients())
                    {
                        if (!visit.getepiid().equals(episode.getKey())) //Only implement for the Matching episode visit.
                            continue;                        
                        for(TherapyReassessmentResult therapyReassess : therapyReassessResults)
                        {
                            if (therapyReassess.DisciplineCode.equalsIgnoreCase(visit.getDiscipline())) //Match for the discipline.
                            {
                                setIsTherapyReassessmentVisit(therapyReassess, visit);
                                break;
                            }
                        }                        
                    }
                }
            }
        }
    }

    /**
     * Checks the warnings in fixed priority (13th, 19th, 30 day, then 2015 30 day) and sets only
     * the first that applies. The 30 day variants also record the last assessment date plus 29 or
     * 30 days; a last assessment on the 1st gives the 30th or the 31st. The boolean result is not
     * used by the caller.
     */
    private boolean setIsTherapyReassessmentVisit(TherapyReassessmentResult results, Patients1 visit)
    {
        if(results.show13thWarningText(visit.getcsvid()))
        {
            visit.Is13thTherapyReassess = true;
            visit.TherapyReassessAlertText = results.get13thReassessmentWarningText(visit.getcsvid());
            return true;
        }
        else if(results.show19thWarningText(visit.getcsvid()))
        {
            visit.Is19thTherapyReassess = true;
            visit.TherapyReassessAlertText = results.get19thReassessmentWarningText(visit.getcsvid());
            return true;
        }
        else if (results.show30DayWarningText(visit.getcsvid()))
        {
            visit.Is30DayTherapyReassess = true;
            visit.TherapyReassessAlertText = results.get30DayReassessmentWarningText(visit.getcsvid());
            visit.LastTherapyReassessDate = results.VisitCountManager.getlastassessmentdate();
            visit.LastTherapyReassessDatePlus29 = visit.LastTherapyReassessDate;
            visit.LastTherapyReassessDatePlus29 = visit.LastTherapyReassessDatePlus29.add(Calendar.DATE, 29);
            return true;
        }
        else if (results.show30DayWarningText2015(visit.getcsvid()))
        {
            visit.Is30DayTherapyReassess2015 = true;
            visit.TherapyReassessAlertText = results.get30DayReassessmentWarningText2015(visit.getcsvid());
            visit.LastTherapyReassessDate = results.VisitCountManager.getlastassessmentdate();
            visit.LastTherapyReassessDatePlus30 = visit.LastTherapyReassessDate;
            visit.LastTherapyReassessDatePlus30 = visit.LastTherapyReassessDatePlus30.add(Calendar.DATE, 30);
            return true;
        }

        return false;
    }

    /**
     * Sets four alert flags on each visit. The visit alert flag is true when any of the episode's
     * alert, physician protocol, facility protocol or service code snapshot alerts exist. Pharmacy
     * nudges are decided by one helper for the whole list, while hazardous drug warnings use data
     * sources built per visit and judged against that episode's current date and time.
     */
    private void setAlertFlags(final List<Patients1> patientslist)
    {
        PatientPharmacyActionDataSource pharmacyDs = new PatientPharmacyActionDataSource(this.getDataSource());
        PatientPharmacyHelper pharmacyHelper = new PatientPharmacyHelper(pharmacyDs);
        
    	for (int i = 0; i < patientslist.size(); i++) 
    	{
    		Patients1 visit = patientslist.get(i);
    		visit.HasVisitAlert = _visitAlerts.hasVisitAlert(visit.getepiid()) ||
    				              _visitAlerts.hasPhysicianProtocol(visit.getepiid()) ||
    		                      _visitAlerts.hasFacilityProtocol(visit.getepiid()) ||
    				              _visitAlerts.hasClientSnapshot(visit.getepiid(), visit.getSvcCode());
    		visit.HasPatientProgramAlert = _visitAlerts.hasPatientPrograms(visit.getcsvid(), visit.getepiid());
    		visit.HasPharmacyAlert = pharmacyHelper.shouldDisplayNudge(visit.getPatientID(), visit.getcsvid(), VisitFormat.getVisitFormat(visit.getPointcareFormat()));
    		
    		BaseDataSource ds = getDataSource();
    		
    		HazardousDrugsDataSource hazardDS = new HazardousDrugsDataSource(ds, visit.getPatientID());
    		HazardousDrugsModel hazardModel = new HazardousDrugsModel(hazardDS);
    		
    		HIUModel hiuModel = new HIUModel(new HIUDataSource(ds,visit.getepiid()));
    		visit.setHasHazardousDrugsWarning(hazardModel.displayHazardousDrugsWarning(hiuModel.getCurrentDateTime()));
    	}
    }


    /**
     * Returns the stored renew failure flag, which callers use to block actions, and shows the
     * error only when a view is given.
     */
    private boolean renewOrRefreshFailed(IBaseView view)
    {
        if ( Settings.DB_RENEWFAILURE.getValueAsBoolean())
        {
            if (view != null)
                view.showMessageBox(ResourceString.LASTRENEWREFRESHEFAILED.toString(), IBaseView.IconType.ERROR);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * The visit list action presenter allows the user to select one of the possible 
     * actions associated with their patient's visit.
     * 
     * @param pcstate - The state holding the selected visit
     *                  
     * @param dayinfo - Only visits from the currently selected day may be edited/acted-on
	 */
    private void showPatientListAction(PCState pcstate, Info dayinfo)
    {
        //prevent action when renew/refresh fails
        if (renewOrRefreshFailed(_view)) return;

        // accepting is true only for the overdue section, whose date is null; tryingtoaccepttoday
        // is true only for today's section.
        boolean accepting = dayinfo.getDate() == null;
        boolean tryingtoaccepttoday = accepting ? false : dayinfo.getDate() != null && dayinfo.getDate().isSameDayAs(getToday()); 
        ViewTypes view = null;
        
        com.zenlano.pc.constants.VisitStatus status = pcstate.Visit.getVisitStatus();
        // The range defaults to today only; for dated sections it is widened to today through
        // today plus the days-in-advance setting.
        HDateRange range = new HDateRange(new HDateTime().setTimePartZero(),new HDateTime().setTimePartZero());
        if (!accepting)
            calculateDateCanAcceptRange(range);

        // Blocks visits on dated sections other than today. A status outside Pending, Paused,
        // Incomplete and Accepted is blocked, as is an Accepted visit dated outside the range.
        // With 2 days in advance, an Accepted visit 3 days ahead is blocked, while a Pending one
        // passes and opens the future view. Today's section and the overdue section never stop
        // here.
        if (!tryingtoaccepttoday && !accepting && dayinfo.getDate() != null && (
                            (status != com.zenlano.pc.constants.VisitStatus.Pending && 
                            status != com.zenlano.pc.constants.VisitStatus.Paused &&
                            status != com.zenlano.pc.constants.VisitStatus.Incomplete &&
                            status != com.zenlano.pc.constants.VisitStatus.Accepted )
                ||
                            ( status == com.zenlano.pc.constants.VisitStatus.Accepted && (dayinfo.getDate().compareTo(range.getStart()) < 0 ||
                            dayinfo.getDate().compareTo(range.getEnd()) > 0)  )
                   ))
        {    
            _view.showNotification(MESSAGE_CANONLYSTARTVISITSFORTODAY);
            Logger.info(logTag(), "Todays date: " + HDateTime.DateFormat_MMDDYYYY_HHMM_AMPM.format(getToday()) + ", " +
                                  "selected date: " + (dayinfo.getDate() == null ? "null" : HDateTime.DateFormat_MMDDYYYY_HHMM_AMPM.format(dayinfo.getDate())) );
            return;
        }
        
        
        // Chooses the action screen from the status. A Pending visit inside the accept range, or
        // today, gets the normal pending screen, and later days get the future one. An Accepted
        // visit that is overdue or dated today or earlier gets the normal accepted screen.
        // Statuses without a case leave the view null and open nothing.
        switch(pcstate.Visit.getVisitStatus())
        {
            case Complete:
                view = ViewTypes.PatientListActionVisitCompleted;
                break;
            case Incomplete:
            case Paused:
                view = ViewTypes.PatientListActionVisitInProgress;
                break;
            case Pending:
                if (tryingtoaccepttoday || !accepting && dayinfo.getDate() != null && dayinfo.getDate().compareTo(range.getStart()) >= 0 && dayinfo.getDate().compareTo(range.getEnd()) <= 0)
                    view = ViewTypes.PatientListActionVisitPending;
                else
                    view = ViewTypes.PatientListActionVisitPendingFuture;
                break;
            case Accepted:
                if (accepting || dayinfo.getDate() == null || dayinfo.getDate().compareTo(getToday()) <= 0)
                    view = ViewTypes.PatientListActionVisitAccepted;
                else
                    view = ViewTypes.PatientListActionVisitAcceptedFuture;
                break;
            case Late:
                view = ViewTypes.PatientListActionVisitLate;
                break;
            default:
                break;
        }
        
        if (view != null)
        {
            // The date watcher is paused while the action screen is open and resumed when
            // childFinished handles its return. The action screen gets the section's visits and
            // this episode's therapy results, which may be null.
            _dateWatcher.pause();
            _view.startView(view, new PatientListActionPresenter(_pcstate, dayinfo.getListPatients(), _gps, _episodeTherapyReassessResultMap.get(_pcstate.Episode.getEpiID()), 
                    new EpisodeDatesModel(_pcstate, new PDGMPeriodsDataSource(getDataSource()))));
        }
    }

    /**
     * Reloads after the date changes and reopens the section for the stored day code, whose
     * position may have shifted; the adapter is stopped so the view does not read _infoList while
     * it is rebuilt.
     */
    private void onDateChange()
    {
        _view.stopAdapter(LISTVIEW_ID);
        _view.showNotification(MESSAGE_DATEHASCHANGED);
        _view.startWorkInProgress("Please Wait", "Refreshing Patients");

        _patientsQuery.updateLateVisits();
        populatePatientList();

        _view.finishWorkInProgress();
        _view.startAdapter(LISTVIEW_ID);
        _view.expandListViewGroup(LISTVIEW_ID, getDayIndex(_selectedDayOfWeek));
    }

    /**
     * Sets the inclusive accept window. With 3 days in advance it runs from today to today plus 3;
     * zero or a negative value gives today only.
     */
    private void calculateDateCanAcceptRange(HDateRange daterange)
    {
        int daysinadvance = Settings.ACCEPTDAYSINADVANCE.getValueAsInt();
        HDateTime date = new HDateTime().setTimePartZero();
        daterange.setStart(date);
        if (daysinadvance > 0)
            daterange.setEnd(date.add(Calendar.DATE, daysinadvance)); // add days
        else
            daterange.setEnd(date);
    }

    /**
     * Records which section is open as a day code, so later reloads and date changes expand the
     * same section.
     */
    private void onExpandDay(Info dayinfo)
    {
        if (dayinfo instanceof OasisEditInfo)
        {
            _selectedDayOfWeek = PatientListPresenter.DAY_OF_WEEK_ALERTS;
        }
        else if (dayinfo.getDate() == null)
        {
            _selectedDayOfWeek = PatientListPresenter.DAY_OF_WEEK_OVERDUE;
        }
        else
        {
            _selectedDayOfWeek = dayinfo.getDate().getDayOfWeek();
        }
    }


    /**
     * Returns false after showing a message for the first sync issue whose csvid matches; issues
     * without a csvid never match. When either the description or the action is missing, a generic
     * message is shown instead.
     */
    private boolean checkForDeviceSyncIssues(final int csvid)
    {
        for (DeviceSynchronizationIssuesJoinDSIR synIssue : _syncIssues)
        {
            if (synIssue.getcsvid() != null && synIssue.getcsvid() == csvid)
            {
                // display message and don't do any further 
                String message = "";
                if (synIssue.getdescription() == null || synIssue.getaction() == null)
                    message = ResourceString.patientlist_server_sync_issue.toString();
                else
                    message = synIssue.getdescription() + "\n" + synIssue.getaction();

                _view.showMessageBox(message, IBaseView.IconType.ERROR);
                return false;
            }
        }

        return true;
    }
    /**
     * Make the selected visit/patient the current patient, then goto the patient summary view
     */
    private void onClickVisitRow(final Patients1 selectedvisit, final Info dayinfo)
    {
        if (_pcstate == null)
        {
            _pcstate = new PCState();            
            _pcstate.Agent.setAgentID(Settings.ACCOUNT_ID.getValueAsInt());
        }
        
        try
        {
                
            // A recert data problem clears everything except the agent and stops. Any other
            // runtime failure logs the patient's demographics, the episode's funding source and
            // the service lines before showing an error.
            _pcstate.refreshPatientEpisodeAndVisit(selectedvisit.getcsvid());
            _pcstate.Visit.setTherapyVisitNumber(selectedvisit.getTherapyVisitNumber());
        }
        catch (HRecertDataException hrde)
        {
            _pcstate.clearAllExceptAgent();
            _view.showMessageBox(hrde.getMessage(), IBaseView.IconType.ERROR);
            return;
        }
        catch (RuntimeException re)
        {
            // log the related data to help diagnose the failure
            if(selectedvisit != null)
            {
                if(selectedvisit.getPatientID() != null)
                {
                    new DemographicsQuery(_db).logDemographicsForPatient(selectedvisit.getPatientID());
                }
                if(selectedvisit.getepiid() != null)
                {
                    new FundingSourceQuery(_db).logFundingSourceForEpisode(selectedvisit.getepiid());
                }
            }
            new ServiceLinesQuery(_db).logServiceLines();
            Logger.wtf(logTag(), re);
           _view.showMessageBox("Error loading visit data", IBaseView.IconType.ERROR);
            return;
        }

        if(!checkForDeviceSyncIssues(selectedvisit.getcsvid()))
            return;

        // A silent GPS reading at start is requested only for Accepted visits; at end, only while
        // the visit has no complete or incomplete clock event.
        _pcstate.Visit.SilentGPSReadingAtVisitStart = selectedvisit.getTakeGPSatVisitStart() && _pcstate.Visit.getVisitStatus() == com.zenlano.pc.constants.VisitStatus.Accepted;
        _pcstate.Visit.SilentGPSReadingAtVisitEnd = selectedvisit.getTakeGPSatVisitEnd() && !new VisitClockQuery(_db).hasCompleteOrIncompleteEvent(selectedvisit.getcsvid());
        
        // Alerts are fetched only when setAlertFlags marked the visit; each lookup may return null
        // and is then skipped.
        if (selectedvisit.HasVisitAlert || selectedvisit.HasPatientProgramAlert)
        {
            final int epiid = selectedvisit.getepiid();
            final String servicecode = selectedvisit.getSvcCode();

            VisitAlerts.Alert alert = this._visitAlerts.getAlert(epiid, VisitAlerts.AlertTypes.VisitAlert);
            if (alert != null)
                _pcstate.Visit.addAlert(alert);

            alert = this._visitAlerts.getAlert(epiid, VisitAlerts.AlertTypes.PhysicianProtocol);
            if (alert != null)
                _pcstate.Visit.addAlert(alert);

            alert = this._visitAlerts.getAlert(epiid, VisitAlerts.AlertTypes.FacilityProtocol);
            if (alert != null)
                _pcstate.Visit.addAlert(alert);

            alert = this._visitAlerts.getAlert(epiid, servicecode, VisitAlerts.AlertTypes.ClientSnapshot);
            if (alert != null)
                _pcstate.Visit.addAlert(alert);

            // An unrecognised patient program alert shows a warning and is logged, but the visit
            // still opens.
            try
            {
                VisitAlerts.NonEpisodicAlert nonEpisodicAlert = this._visitAlerts.getNonEpisodicAlert(epiid, selectedvisit.getcsvid(), VisitAlerts.AlertTypes.PatientProgram);
                if (nonEpisodicAlert != null)
                    _pcstate.Visit.addAlert(nonEpisodicAlert);
            }
            catch(UnsupportedValueException uvex)
            {
                _view.showMessageBox("Warning - could not identify one of the alerts on the visit.  Please contact support.", IBaseView.IconType.WARNING);
                Logger.warning(logTag(), "Could not identify one of the alerts on visit csvid " + _pcstate.Visit.getCsvID() + ".");
            }
        }

        showPatientListAction(_pcstate,dayinfo);
    }


    /**
     * When an alerts section exists it is expanded, and on the first such call the Oasis sync
     * prompt appears if any edit was complete at construction. Otherwise a requested visit is
     * selected once and the request cleared, or the stored day's section is expanded.
     */
    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);        
        
        boolean doOASISAlertsExist = doOASISAlertsExist();

        if (!doOASISAlertsExist)
        {
            if (_selectedVisitDate != null && _selectedVisitStatus != null)
            {
                setVisitSelectionInListView(_selectedVisitDate,_selectedVisitStatus);
                _selectedVisitDate = null;
                _selectedVisitStatus = null;
            }
            else
            {
                _view.expandListViewGroup(LISTVIEW_ID, getDayIndex(_selectedDayOfWeek));
            }
        }
        else
        {
            _view.expandListViewGroup(LISTVIEW_ID, getDayIndex(PatientListPresenter.DAY_OF_WEEK_ALERTS));
            if (_firstRun)
            {
                _firstRun = false;

                if (_areAnyOASISComplete)
                    popOasisSyncDialog();
            }
        }
          
        ScreenDensityHelper.checkIfDensityChanged(view);
        
    }

    /**
     * True only when loadData found at least one Oasis edit, since the alerts section is added
     * only then.
     */
    private boolean doOASISAlertsExist()
    {
        for (Info _info : _infoList)
        {
            if (_info instanceof OasisEditInfo)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMenuSetup()
    {
        setUpOptionsMenu();
    }

    /**
     * Resets the shared state except the agent after any child screen returns, then reloads as
     * each child requires. Afterwards it offers the Oasis sync prompt if any edit is complete and
     * recalculates whether unsynced data remains.
     */
    @Override
    public void childFinished(IBasePresenter childpresenter)
    {
        //make sure episode data is cleared from dashboard
        _pcstate.clearAllExceptAgent();

        // The action screen's changes are reloaded only when it returned Save; the adapter and
        // date watcher are restarted either way.
        if (childpresenter instanceof PatientListActionPresenter)
        {
            _view.stopAdapter(LISTVIEW_ID);
            if (childpresenter.getResultCode() == BasePresenter.ResultCodes.Save.Code)
            {
                try
                {
                    _view.startWorkInProgress("Please Wait", "Refreshing Patients");

                    _patientsQuery.updateLateVisits();
                    populatePatientList();
                }
                finally
                {
                    _view.finishWorkInProgress();
                }
            }
            _view.startAdapter(LISTVIEW_ID);
            _dateWatcher.resume();
        }
        else if (childpresenter instanceof SyncPresenter)
        {
            _view.stopAdapter(LISTVIEW_ID);

            try
            {
                _view.startWorkInProgress("Please Wait", "Refreshing Patients");

                _patientsQuery.updateLateVisits();
                setUpOptionsMenuState(); // enable/disable the idg menu.
                populatePatientList();

            }
            finally
            {
                _view.finishWorkInProgress();
            }

            _view.startAdapter(LISTVIEW_ID);
            _dateWatcher.resume();
        }

        else if (childpresenter instanceof MaintenanceMenuPresenter)
        {
            int ret = childpresenter.getResultCode();
            // Save reloads; if the reload throws, the worker is told of a database load problem
            // and sent to the maintenance database screen. Any other result ends the program.
            if (ret == BasePresenter.ResultCodes.Save.Code)
            {
                try
                {
                    _view.stopAdapter(LISTVIEW_ID);
                    _view.startWorkInProgress("Please Wait", "Refreshing Patients");

                    _patientsQuery.updateLateVisits();
                    setUpOptionsMenuState(); // enable/disable the idg menu.
                    populatePatientList();

                    _view.startAdapter(LISTVIEW_ID);
                }
                catch(Exception e)
                {
                    _view.showNotification(ResourceString.MX_DBLoadProblem.toString());
                    MaintenanceMenuPresenter maintenancePresenter = new MaintenanceMenuPresenter(_pcstate, true, 1);
                    _view.startView(ViewTypes.MaintenanceDatabase, maintenancePresenter);
                }
                finally
                {
                    _dateWatcher.resume();
                    _view.finishWorkInProgress();
                }
            }
            else
            {
                endProgram();
            }
        }
        else if (childpresenter instanceof WorkerDashboardPresenter)
        {        
            _view.stopAdapter(LISTVIEW_ID);
            if (childpresenter.getResultCode() == BasePresenter.ResultCodes.Save.Code)
            {
                populatePatientList();
            }

            // After an optional refresh, the list jumps to the date the dashboard selected, if
            // any: the position is set between the adapter's stop, which saves the list's own,
            // and its start, which applies it.
            WorkerDashboardPresenter wdPresenter = (WorkerDashboardPresenter) childpresenter;
            if(wdPresenter.getSelectedDate() != null)
            {
                setVisitSelectionInListView(wdPresenter.getSelectedDate(), wdPresenter.getSelectedVisitStatus());
            }
            _view.startAdapter(LISTVIEW_ID);
            _dateWatcher.resume();
        }
        else if (childpresenter instanceof OasisEditsPresenter)
        {
            if (childpresenter.getResultCode() == BasePresenter.ResultCodes.Save.Code)
            {
                _view.stopAdapter(LISTVIEW_ID);
                try
                {
                    _view.startWorkInProgress("Please Wait", "Refreshing Patients");
                    _patientsQuery.updateLateVisits();
                    populatePatientList();
                } 
                finally
                {
                    _view.finishWorkInProgress();
                }

                _view.startAdapter(LISTVIEW_ID);
                _dateWatcher.resume();
            }
        }

        if (areAnyOASISEditsComplete())
            popOasisSyncDialog();

        AccountManagement.calculateIfThereIsUnsyncedData(_db);
    }
    
    /**
     * Sets the Oasis prompt for this call and restores the standard prompt after it returns; 1 is
     * the number setUpOptionsMenu gives the Sync item. Nothing happens without a view.
     */
    private void popOasisSyncDialog()
    {
        if (_view != null)
        {
            setSyncDialogPrompt(ResourceString.oasis_edit_sync_prompt.toString());
            onOptionsItemSelected(1); 
            setSyncDialogPrompt("Are you sure you want to sync?");
        }
    }
    
    /**
     * Lets onCreated pop the Oasis sync prompt only once per presenter.
     */
    private boolean _firstRun = true;
    private boolean _areAnyOASISComplete = false;
    /**
     * Queries the database on every call rather than using _infoList; completed is compared with
     * 1.
     */
    private boolean areAnyOASISEditsComplete()
    {
        List<OasisEditsJoinOasisEditResponses> oasisEditResults = new OasisEditsJoinOasisEditResponsesQuery(_db).getAllDistinctOasisEdits();
        for(OasisEditsJoinOasisEditResponses oasisEditResult : oasisEditResults)
        {
            if(oasisEditResult.getCompleted() == 1)
                return true;
        }
        
        return false;
    }

    /**
     * Looks for visits whose status code matches and whose visit date compares equal to the
     * requested date. The break leaves only the inner loop, so each section with a match gets one
     * position call, for its first matching row. The requested status must not be null.
     */
    protected void setVisitSelectionInListView(HDateTime selectedVisitDate, com.zenlano.pc.constants.VisitStatus selectedVisitStatus)
    {
        Patients1 visit = null;
        Info dayInfo = null;

        for (int i = 0, numDays = _infoList.size(); i < numDays; i++)
        {
            dayInfo = _infoList.get(i);
            for (int j = 0, numVisits = dayInfo.getListPatients().size(); j < numVisits; j++)
            {
                visit = dayInfo.getListPatients().get(j);
                if (visit.getVisitStatus().equals(selectedVisitStatus.Code) && visit.getVisitDate().compareTo(selectedVisitDate) == 0)
                {
                    _view.goToListPosition(LISTVIEW_ID, i, j);
                    break;
                }
            }
        }        
    }

    /**
     * Accept all is offered only when the section has at least one Pending visit. The overdue
     * section never qualifies. A dated section qualifies when it is today or inside the accept
     * range; with 1 day in advance, today and tomorrow qualify and the day after does not.
     */
    private boolean allowAcceptAllForDay(int groupPosition)
    {
        Info dayInfo = _infoList.get(groupPosition);
        boolean hasPending = false;
        Patients1 visit = null;
        for (int j = 0, numVisits = dayInfo.getListPatients().size(); !hasPending && j < numVisits; j++)
        {
            visit = dayInfo.getListPatients().get(j);
            hasPending = visit.getVisitStatus() == com.zenlano.pc.constants.VisitStatus.Pending.Code;
        }
        if (!hasPending)
            return false;

        boolean canacceptoverdue = dayInfo.getDate() == null;
        HDateTime date = canacceptoverdue ? null : dayInfo.getDate();
        boolean tryingtoaccepttoday = date != null && date.isSameDayAs(getToday());
        
        HDateRange range = new HDateRange(new HDateTime().setTimePartZero(),new HDateTime().setTimePartZero());
        if (!canacceptoverdue)
            calculateDateCanAcceptRange(range);

        return  tryingtoaccepttoday || 
                !canacceptoverdue && date != null && date.compareTo(range.getStart()) >= 0 && date.compareTo(range.getEnd()) <= 0;

    }
    
    /**
     * Rejects the overdue section, asks for confirmation, accepts every pending visit of the day,
     * redraws the list and opens the sync screen, with the progress indicator spanning all of it.
     */
    private void onContextMenuAcceptAllAndSync(int groupPosition)
    {
        Info dayInfo = _infoList.get(groupPosition);

        if (dayInfo.getDate() == null)
        {
            _view.showNotification(MESSAGE_CANNOTACCEPTOVERDUEVISITS);
            return;
        }

        if (BUTTON_SYNC_ID != _view.showMessageBox(MESSAGE_CONFIRM_ACCEPT_ALL_SYNC, BUTTONS_SYNC_CANCEL, IBaseView.IconType.QUESTION))
            return;

        Logger.verbose(logTag(), "Accepting all Pending visits on " + HDateTime.DateFormat_DB.format(dayInfo.getDate()));
        _view.startWorkInProgress("Please Wait", "Saving Data");
        acceptAllVisits(dayInfo);
        refreshList();
        startSync();
        _view.finishWorkInProgress();
    }
    
    /**
     * Stopping and restarting the adapter makes the view read the changed visits again.
     */
    private void refreshList()
    {
        _view.stopAdapter(LISTVIEW_ID);
        _view.startAdapter(LISTVIEW_ID);
    }

    /**
     * Writes the acceptance to the database first and then mirrors it on the in-memory visits. An
     * exception is logged and swallowed, so the caller still redraws and syncs.
     */
    private void acceptAllVisits(Info dayInfo)
    {
        try
        {
            VisitTools.acceptAllPendingVisitsOnDate(_db, dayInfo.getDate());
            //update the visit list in memory to match the accepted visits
            for (int j = 0, numVisits = dayInfo.getListPatients().size(); j < numVisits; j++)
            {
                if (dayInfo.getListPatients().get(j).getVisitStatus().equals(com.zenlano.pc.constants.VisitStatus.Pending.Code))
                    dayInfo.getListPatients().get(j).setVisitStatus(com.zenlano.pc.constants.VisitStatus.Accepted.Code);
            }
        }
        catch (Exception ex)
        {
            Logger.error(getClass().getSimpleName(), ex);
        }
    }
    
    private void startSync()
    {
        _view.startView(ViewTypes.SyncView,getSyncPresenter(false,false));
    }
    
    /**
     * Menu entries without a sort give null and are ignored. Choosing the current sort does
     * nothing; otherwise the adapter is stopped while the section's list is reordered in place.
     */
    private void onContextMenuSort(int groupPosition, VisitSortByFields sort)
    {
        if (sort == null)
            return;
        
        Info dayInfo = _infoList.get(groupPosition);
        if (dayInfo.getSort() == sort)
            return;         // no need to sort data again (its already sorted like this)!
        
        dayInfo.setSort(sort);
        _view.stopAdapter(LISTVIEW_ID);
        dayInfo.sortData();
        _view.startAdapter(LISTVIEW_ID);
    }

    /**
     * Only visit rows react to a long click; Oasis edit rows are ignored.
     */
    @Override
    public void onListItemLongClick(final int listID, final int groupPosition, final int childPosition, final Object rowTag)
    {
        Object listItemData = getListItemData(listID, groupPosition, childPosition);
        if (listItemData instanceof Patients1)
        {
            onLongClickVisit((Patients1)listItemData);
        }
    }
    
    @Override
    public void onListItemLongClick(final int listID, final int groupPosition, final Object rowTag, final long visitCount)
    {
        onLongClickDay(groupPosition);
    }
    
    /**
     * Builds the section menu. The alerts section has none. A dated section gets accept all first
     * when allowed, then maps and the name, service code, branch and start time sorts. The overdue
     * section gets the name, service code, visit date and branch sorts. The current sort is
     * preselected: today sorted by start time ascending, without accept all, gives index 7.
     */
    private void onLongClickDay(int groupPosition)
    {
        List<MenuActions> actions = new ArrayList<MenuActions>();
        String title = "";
        Info dayInfo = _infoList.get(groupPosition);
        
        if (dayInfo instanceof OasisEditInfo)
            return; // no event handling
            
        if (dayInfo.getDate() != null)
        {
            title = HDateTime.DateFormat_MDY.format(dayInfo.getDate());
            if (allowAcceptAllForDay(groupPosition))
                actions.add(MenuActions.ACCEPT_ALL_AND_SYNC);
            actions.addAll(MenuActions.getDefaultActionsForDateVisit());
        }
        else
        {
            actions.addAll(MenuActions.getDefaultActionsForLateVisit());
            title = "Overdue Visits";
        }
        
        int currentsort = -1;
        if (dayInfo.getSort() != null)
        {
            for (int i = 0; i < actions.size(); ++i)
            {
                if (actions.get(i).Sort == dayInfo.getSort())
                {
                    currentsort = i;
                }
            }
        }
        int value = _view.selectFromSingleChoiceList(title, MenuActions.toString(actions), currentsort, dayInfo.getsortIndicatorRes());
        // A negative choice means the worker cancelled.
        if (value < 0)
            return;
        switch(actions.get(value))
        {
            case ACCEPT_ALL_AND_SYNC:
                onContextMenuAcceptAllAndSync(groupPosition);
                break;
            case LAUNCH_MAPS:
                this.launchMaps(dayInfo);
                break;
            default:
                onContextMenuSort(groupPosition,actions.get(value).Sort);
                break;
        }
    }
    
    /**
     * Shows one map with each distinct episode's client address (first seen order), the agent's
     * location and the home branch. A branch that cannot be found is logged and left out.
     */
    protected void launchMaps(Info perDay)
    {
        ArrayList<IAddress> locations = new ArrayList<IAddress>();
        List<Patients1> listPatients = perDay.getListPatients();
        List<Integer> uniqueEpisodeIds = new ArrayList<Integer>();
        
        //Build unique list of episode ids
        for(Patients1 visit : listPatients)
        {
            if(!uniqueEpisodeIds.contains(visit.getepiid()))
                uniqueEpisodeIds.add(visit.getepiid());
        }
        
        //Use each episode id to lookup the client address
        DemographicsQuery demoQuery = new DemographicsQuery(_db);
        List<Demographics> clientAddresses = demoQuery.loadByDemographicsEpiid(uniqueEpisodeIds);

        locations.addAll(clientAddresses);
        
        //request information to show agent location.
        AgentsQuery agentQuery = new AgentsQuery(_db);
        Agents agent = agentQuery.loadAgentID(_pcstate.Agent.getAgentID());
        if(agent != null)
        {
            locations.add(agent);
        }
        
        BranchesQuery branchQuery = new BranchesQuery(_db);
        Branches branch = branchQuery.loadBranchByBranchCode(_pcstate.Agent.getHomeBranch());
        
        if(branch != null)
            locations.add(branch);
        else
            Logger.warning(logTag(), "HomeBranch not found: " + _pcstate.Agent.getHomeBranch());
        
        IMapAPI mapAPI = BusinessApplication.getApplication().getMapAPI();
        mapAPI.setActivity(_view);
        mapAPI.showLocations(locations, MapOptions.AllowDirections.Code,_view);
    }
    
    /**
     * Offers maps and, when the visit carries any reassessment flag, a second entry for the
     * therapy summary; the chosen index picks the action.
     */
    protected void onLongClickVisit(final Patients1 visit)
    {
        //0 means maps, 1 means therapy visit summary, -1 means cancel
        
        int action = -1;
        
        boolean therapyReassessmentVisitToBeShown = false;

        if (visit.Is13thTherapyReassess || visit.Is19thTherapyReassess || visit.Is30DayTherapyReassess2015 || visit.Is30DayTherapyReassess)
            therapyReassessmentVisitToBeShown = true;

        if(therapyReassessmentVisitToBeShown)
        {            
            action = _view.showContextMenu("", new String[] {ResourceString.map_launch.toString(),
                                                            ResourceString.patientlist_therapy_visit_summary.toString() } );
        }
        else
        {
            action = _view.showContextMenu("", new String[] {ResourceString.map_launch.toString()});
        }

        if(action == 0)
        {
            Demographics demo;
            try
            {
                // The demographics load runs in its own transaction, committed in finally. A
                // non-empty response from the map call is an error message shown to the worker.
                _db.beginTransaction();
                
                DemographicsQuery query = new DemographicsQuery(_db); 
                demo = query.loadByDemographicsEpiid((int)visit.getepiid());
            }
            finally
            {
                _db.commitTransaction();
            }
            
            String response = _pcstate.showGoogleMapsForDemographics(demo);
            
            if(response.length() > 0)
            {
                _view.showMessageBox(response, IBaseView.IconType.ERROR);
            }
        }

        // launch therapy summary
        if(action == 1)
        {
            // Nothing opens when the episode has no stored results. A copy of the state is loaded
            // for the visit so the list's own state is left unchanged, and the 2015 summary is
            // used when the episode has the 2015 reminder enabled.
            List<TherapyReassessmentResult> results = _episodeTherapyReassessResultMap.get(visit.getepiid());
            if (results == null)
                return;
            PCState therapyContextPCState;
            try
            {
                therapyContextPCState = new PCState(_pcstate);
                therapyContextPCState.refreshPatientEpisodeAndVisit(visit.getcsvid());
                if (therapyContextPCState.Episode.getEnableTherapyReassessmentReminder2015())
                {
                    TherapyReassessmentSummaryReportPresenter2015 presenter = new TherapyReassessmentSummaryReportPresenter2015(therapyContextPCState, results);
                    _view.startView(ViewTypes.TherapyReassessmentVisitSummaryReport, presenter);
                }
                else
                {
                    TherapyReassessmentSummaryReportPresenter2011 presenter = new TherapyReassessmentSummaryReportPresenter2011(therapyContextPCState, results);
                    _view.startView(ViewTypes.TherapyReassessmentVisitSummaryReport, presenter);
                }
            }
            catch (HRecertDataException hrde)
            {
                _view.showMessageBox(hrde.getMessage(), IBaseView.IconType.WARNING);
            }
        }
    }

    /**
     * Visit rows open the action flow for their section. Oasis edit rows open the edit screen for
     * every edit of that episode, labelled with the patient name, service code and visit date, and
     * then refresh that section.
     */
    @Override
    public void onListItemClick(int listID, int groupPosition, int childPosition, Object extraData)
    {
        Object listItemData = getListItemData(listID, groupPosition, childPosition);
        if (listItemData instanceof Patients1)
        {
            onClickVisitRow((Patients1)listItemData, _infoList.get(groupPosition));
        }
        if (listItemData instanceof OasisEditsJoinOasisEditResponses)
        {
            OasisEditsJoinOasisEditResponses oasis = (OasisEditsJoinOasisEditResponses)listItemData;
            OasisEditsJoinOasisEditResponsesQuery query = new OasisEditsJoinOasisEditResponsesQuery(_db);
            String name = oasis.getPatientFName() + " " + oasis.getPatientLName() + " - "+ oasis.getServiceCode() +" "+ HDateTime.DateFormat_MDY.format(oasis.getVisitDate());
            _view.startView(ViewTypes.OasisEdit, 
                            new OasisEditsPresenter(_pcstate,query.loadByEpiid(oasis.getEpiid()), name));
            _view.refreshList(listID, groupPosition);
        }
    }


    @Override
    public void onListItemGroupExpand(int listID, int groupPosition)
    {
        onExpandDay((Info)getListItemData(listID, groupPosition));
    }

    /**
     * The alerts section returns its Oasis edit at the child position; day and overdue sections
     * return the visit, or null when they have no visits.
     */
    @Override
    public Object getListItemData(int listID, int groupPosition, int childPosition)
    {
        Info info = _infoList.get(groupPosition);
        return info instanceof OasisEditInfo ? 
                        info.getListOasisEdits().get(childPosition)
                        : 
                        (info.hasData() ? info.getListPatients().get(childPosition) : null);
    }

    /**
     * Empty sections report zero rows, which keeps the view from reading a missing list.
     */
    @Override
    public int getListItemCount(int listID, int groupPosition)
    {
        Info info = _infoList.get(groupPosition);
        return info.hasData() ? info.getListSize() : 0;
    }

    @Override
    public Object getListItemData(int listID, int groupPosition)
    {
        return _infoList.get(groupPosition);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return _infoList.size();
    }

    /**
     * Only local date changes are handled; other alarm types are ignored.
     */
    @Override
    public void onAlarmNotification(AlarmType alarmtype, Object obj)
    {
        //If the date has changed trigger an event.
        if (alarmtype == IAlarmNotificationListener.AlarmType.LOCALDATE_CHANGED)
        {
            onDateChange();
        }
    }
    
    /**
     * Recomputed on every call from the current clock, with the time part zeroed, so it marks
     * midnight of the current day.
     */
    public HDateTime getToday()
    {
        return new HDateTime().setTimePartZero();
    }
    
    /**** helper classes *****/
    
    // for sorting visits by name, etc
    public static interface Info
    {
        boolean hasData();
        VisitSortByFields getSort();
        void setSort(VisitSortByFields sort);
        HDateTime getDate();
        List<Patients1> getListPatients();
        List<OasisEditsJoinOasisEditResponses> getListOasisEdits();
        int getListSize();
        void sortData();
        int getsortIndicatorRes();
        int compare(Object arg0, Object arg1);
    }
    
    /**
     * Alerts section holding Oasis edit rows; it has no visits, and sorting and sort setting do
     * nothing.
     */
    public static class OasisEditInfo implements Comparator<Object>, Info
    {
        private List<OasisEditsJoinOasisEditResponses> _oasiseditlist;
        
        public OasisEditInfo(List<OasisEditsJoinOasisEditResponses> oasiseditlist)
        {
            _oasiseditlist = oasiseditlist;
        }
        
        @Override
        public boolean hasData()
        {
            return _oasiseditlist != null && _oasiseditlist.size() > 0;
        }
    
        @Override
        public List<Patients1> getListPatients()
        {
            return new ArrayList<Patients1>(0);
        }
        
        @Override
        public List<OasisEditsJoinOasisEditResponses> getListOasisEdits()
        {
            return _oasiseditlist;
        }
    
        @Override
        public int getListSize()
        {
            return _oasiseditlist.size();
        }
    
        @Override
        public HDateTime getDate()
        {
            return null;
        }
        
        @Override
        public VisitSortByFields getSort()
        {
            return null;
        }
        
        @Override
        public int getsortIndicatorRes()
        {
            return 0;
        }
        
        @Override
        public void setSort(VisitSortByFields sort)
        {
            // no-op
        }
        
        @Override
        public void sortData()
        {
            // no-op
        }
    
        @Override
        public int compare(Object arg0, Object arg1)
        {
            return 0;//no op
        }
    }
    /**
     * Section of visits for one date, or the overdue visits when the date is null. The visit list
     * is held by reference and sorted and filtered in place.
     */
    public static class DayInfo implements Comparator<Object>, Info
    {
        private VisitSortByFields _sort;
        private int _sortIndicatorRes; //-1 a priori
        private HDateTime _date;
        private List<Patients1> _visitlist;
        
        public DayInfo(HDateTime date, List<Patients1> visitlist)
        {
            _sortIndicatorRes = -1;
            _date = date;
            _visitlist = visitlist;
        }
        

        @Override
        public HDateTime getDate()
        {
            return _date;
        }
        
        @Override
        public List<Patients1> getListPatients() 
        {
            return _visitlist;
        }
        
        @Override
        public List<OasisEditsJoinOasisEditResponses> getListOasisEdits()
        {
            return new ArrayList<OasisEditsJoinOasisEditResponses>(0);
        }

        @Override
        public boolean hasData()
        {
            return _visitlist != null && _visitlist.size() > 0;
        }

        @Override
        public VisitSortByFields getSort()
        {
            return _sort;
        }
        
        @Override
        public void setSort(VisitSortByFields sort)
        {
            _sort = sort;
        }
        
        @Override
        public int getsortIndicatorRes()
        {
            return _sortIndicatorRes;
        }
        
        /**
         * Sets the ascending or descending indicator and sorts the list in place with this object
         * as comparator. With no sort, no list or no visits nothing changes, and the indicator
         * keeps its earlier value (-1 until a first sort).
         */
        @Override
        public void sortData()
        {
            if (_sort == null || _visitlist == null || _visitlist.size() == 0)
                return;
            
            switch(_sort)
            {
                case NAME_ASC:
                case VISITDATE_ASC:
                case STARTTIME_ASC:
                case SERVICECODE_ASC:
                case BRANCH_ASC:
                    _sortIndicatorRes = 3006; // ascending sort indicator
                    break;
                case NAME_DESC:
                case VISITDATE_DESC:
                case STARTTIME_DESC:
                case SERVICECODE_DESC:
                case BRANCH_DESC:
                    _sortIndicatorRes = 3007; // descending sort indicator
                    break;
                default:
                    break;
            }
            Collections.sort(_visitlist, this);
        }

        /**
         * Descending cases swap the operands of the matching ascending comparison; text fields are
         * compared ignoring case.
         */
        @Override
        public int compare(Object o1, Object o2)
        {
            final Patients1 left = (Patients1)o1;
            final Patients1 right = (Patients1)o2;
            switch (_sort)
            {
                case VISITDATE_ASC:
                    return left.getVisitDate().compareTo(right.getVisitDate());
                case NAME_ASC:
                    return left.getFullName().compareToIgnoreCase(right.getFullName());
                case SERVICECODE_ASC:
                    return left.getSvcCode().compareToIgnoreCase(right.getSvcCode());
                case STARTTIME_ASC:
                    return startTimeSort(left, right);
                case BRANCH_ASC:
                    return left.getbranchcode().compareToIgnoreCase(right.getbranchcode());
                case VISITDATE_DESC:
                    return right.getVisitDate().compareTo(left.getVisitDate());
                case NAME_DESC:
                    return right.getFullName().compareToIgnoreCase(left.getFullName());
                case SERVICECODE_DESC:
                    return right.getSvcCode().compareToIgnoreCase(left.getSvcCode());
                case STARTTIME_DESC:
                    return startTimeSort(right, left);
                case BRANCH_DESC:
                    return right.getbranchcode().compareToIgnoreCase(left.getbranchcode());
                default:
                    break;
            }
            return 0;
        }

        /**
         * Missing start times are replaced by a far future date when ascending and a far past date
         * when descending. Because descending also swaps the operands, visits without a start time
         * end up last in both directions.
         */
        private int startTimeSort(Patients1 left, Patients1 right)
        {
            HDateTime lefttime = left.getstarttime();
            HDateTime righttime = right.getstarttime();
            HDateTime then = new HDateTime();
            if (_sort == VisitSortByFields.STARTTIME_ASC)
                then = new HDateTime(2099,1,1);
            if (_sort == VisitSortByFields.STARTTIME_DESC)
                then = new HDateTime(1899,1,1);
            if(lefttime == null)
                lefttime = then;
            if(righttime == null)
                righttime = then;
            return lefttime.compareTo(righttime);
        }

        @Override
        public int getListSize()
        {
            return _visitlist.size();
        }
        
        /**
         * Removes visits with an invalid visit status from this day
         * @return true if no bad data found
         */
        public boolean validateAndRemoveInvalidVisits()
        {
            boolean valid = true;
            for (int i = this.getListSize() - 1; i >= 0; --i)
            {
                if (!com.zenlano.pc.constants.VisitStatus.validateCode(_visitlist.get(i).getVisitStatus()))
                {
                    valid = false;
                    this._visitlist.remove(i);
                }
            }
            
            return valid;
        }
    }
    


    enum MenuAvailability
    {
        DateVisits,
        LateVisit,
        DateAndLateVisits
    }
    
    /**
     * Entries for the section long-click menu. The two flags decide whether an entry appears for
     * dated sections and for the overdue section. Sort entries take their label from the sort
     * field; action entries have a null Sort.
     */
    enum MenuActions
    {
        ACCEPT_ALL_AND_SYNC(VisitActions.ACCEPT_ALL_AND_SYNC.getDescription(), false, false),
        LAUNCH_MAPS(VisitActions.LAUNCH_MAPS.getDescription(), true, false),
        
        NAME_ASC(VisitSortByFields.NAME_ASC,true,true),
        NAME_DESC(VisitSortByFields.NAME_DESC,true,true),
        
        SERVICECODE_ASC(VisitSortByFields.SERVICECODE_ASC,true,true),
        SERVICECODE_DESC(VisitSortByFields.SERVICECODE_DESC,true,true),
        
        VISITDATE_ASC(VisitSortByFields.VISITDATE_ASC,false,true),
        VISITDATE_DESC(VisitSortByFields.VISITDATE_DESC,false,true),
        
        BRANCH_ASC(VisitSortByFields.BRANCH_ASC,true,true),
        BRANCH_DESC(VisitSortByFields.BRANCH_DESC,true,true),
        
        STARTTIME_ASC(VisitSortByFields.STARTTIME_ASC,true,false),
        STARTTIME_DESC(VisitSortByFields.STARTTIME_DESC,true,false);
        
        public final VisitSortByFields Sort;
        private final String ToString;
        private final boolean VisitDateCanDoByDefault;
        private final boolean LateCanDoByDefault;
        
        private MenuActions(VisitSortByFields sort, boolean visitdatecandobydefault, boolean latecandobydefault)
        {
            Sort = sort;
            ToString = Sort.toString();
            VisitDateCanDoByDefault = visitdatecandobydefault;
            LateCanDoByDefault = latecandobydefault;
        }
        
        private MenuActions(String tostring, boolean visitdatecandobydefault, boolean latecandobydefault)
        {
            Sort = null;
            ToString = tostring;
            VisitDateCanDoByDefault = visitdatecandobydefault;
            LateCanDoByDefault = latecandobydefault;
        }
        
        @Override
        public String toString()
        {
            return ToString;
        }
        
        public static List<MenuActions> getDefaultActionsForDateVisit()
        {
            List<MenuActions> list = new ArrayList<MenuActions>();
            for(MenuActions action : values())
            {
                if (action.VisitDateCanDoByDefault)
                    list.add(action);
            }
            
            return list;
        }
        
        public static List<MenuActions> getDefaultActionsForLateVisit()
        {
            List<MenuActions> list = new ArrayList<MenuActions>();
            for(MenuActions action : values())
            {
                if (action.LateCanDoByDefault)
                    list.add(action);
            }
            
            return list;
        }
        
        
        /**
         * Turns the entries into labels in the same order, so the index the view returns maps back
         * to the same entry.
         */
        public static <U> String[] toString(List<U> items)
        {
            final String list[] = new String[items.size()];
            for(int i = 0 ; i < items.size(); ++i)
            {
                list[i] = items.get(i).toString();
            }
            return list;
        }
    }
}
