/*
 * Validates a client calendar by counting visits in the calendar that a CalendarHelper holds in
 * memory, rather than by querying the database. Each counting hook builds a CalendarFilter
 * subclass and sums the per-day counts over the episode's days with events. That day list is
 * fetched once from the helper's adapter and then cached. The counts cover the adapter's episode
 * days; the soe and eoe arguments are not read. validate() runs the base validation first and,
 * only if it passes, adds a no-changes message and a supervisory-visit prompt.
 */
package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.business.BasePresenter;
import com.zenlano.business.CalendarDataAdapterBase;
import com.zenlano.business.CalendarDayInfo;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IFilter;
import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.business.CalendarScheduleRules;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.VisitTriggers;
import com.zenlano.pc.constants.DisciplineCodes;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.PatientCalendar;
import com.zenlano.pc.interfaces.lw.ServiceCodes;

import java.util.List;

/**
 * Validation class that counts visits from the calendar held by the
 * calendar helper instead of querying the database
 *
 */
public class ClientCalendarPresenterValidation extends ClientCalendarValidation
{
    private static final String IDS_NOCODESENTERED    = "No changes have been made to the calendar.";
    private static final String UPCOMING_HHA = "There are some upcoming HHA visits.\nWould you like to schedule supervisory visits?";
    
    /**
     * Cache of the adapter's episode days with events: null until getDaysInEpisodeWithEvents first
     * runs, then reused for the life of this object and never refreshed.
     */
    List<ICalendarDayInfo> _listDaysInEpisodeWithEvents = null;
    
    CalendarHelper _helper;
    /**
     * Supplied by the caller and returned as is by hasNewOrModifiedRecordsInPatientCalendar, in
     * place of a database check.
     */
    boolean _calendarWasModified;
    
    public ClientCalendarPresenterValidation(final BasePresenter presenter,
                                            final IDatabase db,
                                            final PCState pcstate,
                                            final CalendarHelper helper,
                                            final boolean calendarWasModified
                                            )
    {
        // The triggered-exceptions map is passed as null here, whereas the signout validation
        // forwards a caller-supplied map.
        super(presenter,db,pcstate,null);
        _helper = helper;
        _calendarWasModified = calendarWasModified;
    }
    
    @Override
    protected boolean doCalendarScheduleRules(final CalendarScheduleRules calendarRules)
    {
        // Always reports success, so schedule rules never fail validation in this class, although
        // getCalendarScheduleRules still supplies the helper's rules.
        return true;    // short-circuit - NOOP
    }
    
    @Override
    protected CalendarScheduleRules getCalendarScheduleRules()
    {
        return _helper.getScheduleRules();
    }
    
    HDate getEpisodeStartDate () {
        return _helper.getEpisodeStartDate ();
    }
    
    HDate getEpisodeEndDate () {
        return _helper.getEpisodeEndDate ();
    }
    
    CalendarDataAdapterBase getAdapter () {
        return _helper.getAdapter ();
    }
    
    CalendarDayInfo getDayInfo (final HDate date) {
        // The cast requires the adapter to return a CalendarDayInfo; any other ICalendarDayInfo
        // type throws ClassCastException.
        return (CalendarDayInfo) getAdapter ().getDayInfo (date);
    }
    
    private List<ICalendarDayInfo> getDaysInEpisodeWithEvents () {
        if (_listDaysInEpisodeWithEvents == null) {
            _listDaysInEpisodeWithEvents = _helper.getAdapter ().getDaysInEpisodeWithEvents ();
        }
        return _listDaysInEpisodeWithEvents;
    }
    
    /**
     * Sums the filter's count for each day, for example days counting 2, 0 and 1 give 3; an empty
     * day list gives 0.
     */
    private int getCountForEpisode (IFilter filter) {
        int count = 0;
        for (ICalendarDayInfo dayInfo : getDaysInEpisodeWithEvents ()) {
            final int newcount = dayInfo.getCount (filter);
            count += newcount;
        }
        return count;
    }

    @Override
    public boolean validate()
    {
        // The extra checks below run only when the base validation passed; a base failure is
        // returned unchanged.
        boolean result = super.validate();
        if(result)
        {
            boolean additionalVisitsRequired = VisitTriggers.ADDITIONALVISITS.getValueAsBoolean(_pcstate);
            boolean visitIsROC;
            if (_pcstate.Visit.getVisitFormat() == VisitFormat.ROC_OR_FOLLOWUP) {
                visitIsROC = true;
            } else {
                visitIsROC = false;
            }

            // Blocks sign-out in two cases: the calendar was modified, funding is Medicare
            // primary, the helper reports an invalid frequency and the additional-visits trigger
            // is set; or the calendar was not modified and the visit format is ROC_OR_FOLLOWUP.
            // For example, an unmodified calendar on an ROC visit shows the message and returns
            // false.
            if ((hasNewOrModifiedRecordsInPatientCalendar() && this.isPrimaryFundingMedicare() 
                    && _helper.hasInvalidFrequency() && additionalVisitsRequired)
                    || (!hasNewOrModifiedRecordsInPatientCalendar() && visitIsROC))
            {
                this.getView().showMessageBox(IDS_NOCODESENTERED);
                result = false;
            } 
            else if (this.remindSupervisoryVisit())
            {
                // Answering Yes returns false so the user stays on the calendar to schedule the
                // visits; No leaves the result true.
                if (BUTTON_YES_ID == this.getView().showMessageBox(UPCOMING_HHA, BUTTONS_YESNO_TEXT,
                        IBaseView.IconType.QUESTION)) {
                    result = false;
                }
            }
        }
        return result;
    }
    
    /**
     * HHA Notification during patient calendar sign out
     */
    boolean remindSupervisoryVisit() {
        // Reminds only under Medicare primary funding, and then when at least one HHA-discipline
        // event is counted anywhere in the episode days.
        final boolean remind;
        if (!isPrimaryFundingMedicare ()) {
            remind = false;
        } 
        else {
            final CalendarFilterDiscipline filter = 
                new CalendarFilterDiscipline (_helper, DisciplineCodes.HHA.Code);
            final int count = getCountForEpisode (filter);
            remind = count > 0;
        }
        return remind;
    }

    @Override
    protected int countAddOnVisitsByDiscipline(final String disciplinecode, 
            final HDate soe, final HDate eoe)
    {
        // The filter accepts only events of this discipline whose visit format is one of the
        // add-on formats listed in isAddonVisit.
        final FilterNonAddOnVisits filter =  new FilterNonAddOnVisits(_helper,disciplinecode);
        return getCountForEpisode (filter);
    }

    @Override
    protected int countVisitsByDisciplineMinusMedTreatments(final String disciplinecode, final HDate soe, final HDate eoe)
    {
        // Counts this discipline's events except those with the MEDICAL_TREATMENT format; events
        // with no format are still counted.
        final FilterMedTreatments filter = new FilterMedTreatments(_helper, disciplinecode);
        return getCountForEpisode (filter);
    }

    @Override
    protected int countVisitsByDiscipline(final String disciplinecode, final HDate soe, final HDate eoe)
    {
        final CalendarFilterDiscipline filter = new CalendarFilterDiscipline(_helper, disciplinecode);
        return getCountForEpisode (filter);
    }

    @Override
    protected int countBillableVisits(final HDate soe, final HDate eoe)
    {
        // Counts events that pass the base filter and have a service code whose billable flag is
        // true.
        final FilterNonBillable filter = new FilterNonBillable(_helper);
        return getCountForEpisode (filter);
    }

    @Override
    protected int countTherapyAddOnvisits(final HDate soe, final HDate eoe)
    {
        // Counts add-on-format events whose service code discipline is PT, OT or ST.
        final FilterNonTherapyAddons filter = new FilterNonTherapyAddons(_helper);
        return getCountForEpisode (filter);
    }

    @Override
    protected boolean hasNewOrModifiedRecordsInPatientCalendar() 
    {
        return _calendarWasModified;
    }

    @Override
    protected boolean hasNewOrdersCalendar()
    {
        // Expects the helper to hold a non-null order; its calendar field is converted with
        // Utilities.toBoolean.
        final NewOrders order = _helper.getOrder ();
        return Utilities.toBoolean(order.getCalendar());
    }

    /**
     * Treats six formats as add-ons: the SN, other, therapy and hospice add-ons and both
     * subsequent-without-interim-goals formats. A null format is never an add-on.
     */
    private static boolean isAddonVisit (final VisitFormat format)
    {
        final boolean addon;
        if (format == null) {
            addon = false;
        }
        else
        {
            switch (format)
            {
                case ADD_ON_SN:
                case ADD_ON_OTHER:
                case SUBSEQUENT_WO_INT_GOALS:
                case HOSPICE_ADDON:
                case HOSPICE_SUBSEQUENT_WO_INT_GOALS:
                case THERAPY_ADDON:
                    addon = true;
                    break;
                default:
                    addon = false;
            }
        }
        return addon;
    }
    
    /**
     * Accepts an event only when the base filter accepts it, a service code is present, the format
     * is an add-on and the discipline maps to PT, OT or ST.
     */
    private static class FilterNonTherapyAddons extends CalendarFilter
    {
        public FilterNonTherapyAddons(final CalendarHelper helper)
        {
            super(helper);
        }

        @Override
        public boolean isAccepted(final PatientCalendar pc, final ServiceCodes sc,
                final VisitFormat format)
        {
            final boolean accepted;
            if (!super.isAccepted(pc, sc, format)) {accepted = false;}
            else if (sc == null) {accepted = false;}
            else if (!isAddonVisit (format)) {accepted = false;}
            else {
                final DisciplineCodes disc 
                    = DisciplineCodes.getDisciplineCode (sc.getDiscipline ());
                // A discipline string that does not map to a DisciplineCodes value is rejected
                // instead of reaching the switch.
                if (disc == null) {accepted = false;}
                else
                {
                    switch(disc)
                    {
                        case PT:
                        case OT:
                        case ST:
                            accepted = true;
                            break;
                        default:
                            accepted = false;
                    }
                }
            }
            return accepted;
        }
        
    }
    
    /**
     * Accepts an event when the base filter accepts it and it has a service code flagged billable;
     * a missing service code is rejected.
     */
    private static class FilterNonBillable extends CalendarFilter
    {
        public FilterNonBillable(final CalendarHelper helper)
        {
            super(helper);
        }

        @Override
        public boolean isAccepted(final PatientCalendar pc, final ServiceCodes sc, final VisitFormat format)
        {
            final boolean billable;
            if (!super.isAccepted(pc, sc, format)) {billable = false;}
            else if (sc == null) {billable = false;}
            else {billable = Utilities.toBoolean(sc.getBillable());}
            return billable;
        }
    }
    
    /**
     * Narrows the discipline filter by rejecting MEDICAL_TREATMENT events; a null format passes.
     */
    private static class FilterMedTreatments extends CalendarFilterDiscipline
    {
        FilterMedTreatments(final CalendarHelper helper, final String disciplineCode)
        {
            super(helper, disciplineCode);
        }

        @Override
        public boolean isAccepted(final PatientCalendar pc, final ServiceCodes sc, final VisitFormat format)
        {
            final boolean accepted;
            if (!super.isAccepted(pc, sc, format)) {accepted = false;}
            else if (format == null) {accepted = true;}
            else {
                switch(format)
                {
                    case MEDICAL_TREATMENT:
                        accepted = false;
                        break;
                    default:
                        accepted = true;
                }
            }
            return accepted;
        }
    }
    
    /**
     * Narrows the discipline filter to events whose format is an add-on, so with a null format an
     * event is rejected.
     */
    private static class FilterNonAddOnVisits extends CalendarFilterDiscipline
    {
        FilterNonAddOnVisits(final CalendarHelper helper, final String disciplineCode)
        {
            super(helper, disciplineCode);
        }

        @Override
        public boolean isAccepted(final PatientCalendar pc, final ServiceCodes sc, final VisitFormat format)
        {
            if (!super.isAccepted(pc, sc, format))
            {
                return false;
            }
            return isAddonVisit (format);
        }
    }
}
