/*
 * Implements the calendar validation's counting and check hooks with database queries scoped to
 * the current episode ID from PCState. Each count forwards the soe and eoe range to a
 * PatientCalendarQuery built once in the constructor. The new-orders check loads the order for the
 * current visit, and schedule rules are built from the database and state on each request.
 */
package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.android.pc.db.query.PatientCalendarQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.CalendarScheduleRules;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.NoteTypeEnum;
import com.zenlano.pc.interfaces.lw.NewOrders;

import java.util.Map;

/**
 * Validation class in charge of implementing validations that require querying
 * the database
 *
 */
public class ClientCalendarSignoutValidation extends ClientCalendarValidation
{
    /**
     * Created in the constructor against the same database handle and reused by every counting
     * method.
     */
    PatientCalendarQuery _pq;
    
    public ClientCalendarSignoutValidation(final BasePresenter presenter, final IDatabase db,
                                            final PCState pcstate,
                                            final Map<NoteTypeEnum,String> triggeredExceptions
                                            )
    {
        super(presenter,db,pcstate,triggeredExceptions);
        // Built after super() so it shares the database passed to the base class.
        _pq = new PatientCalendarQuery(db);
    }

    @Override
    protected int countAddOnVisitsByDiscipline(final String disciplinecode, 
            final HDate soe, final HDate eoe)
    {
        // numAddOnsScheduledForDiscipline holds all the addOn visit types
        // scheduled for the given discipline.
        final int numAddOnsScheduledForDiscipline =
                _pq.countAddOnVisitsByDiscipline(_pcstate.Episode.getEpiID(),disciplinecode, soe, eoe);
        return numAddOnsScheduledForDiscipline;
    }

    @Override
    protected int countVisitsByDisciplineMinusMedTreatments(final String disciplinecode, final HDate soe, final HDate eoe)
    {
        return _pq.countVisitsByDisciplineMinusMedTreatments
                (_pcstate.Episode.getEpiID(),disciplinecode, soe, eoe);
    }

    @Override
    protected int countVisitsByDiscipline(final String disciplinecode, final HDate soe, final HDate eoe)
    {
        // Returns the query's count for this discipline between soe and eoe, with no further
        // filtering.
        final int numOfUnskilledVisits = _pq.countVisitsByDiscipline
            (_pcstate.Episode.getEpiID(),disciplinecode, soe, eoe);
        return numOfUnskilledVisits;
    }

    @Override
    protected int countBillableVisits(final HDate soe, final HDate eoe)
    {
        return _pq.countBillableVisits(_pcstate.Episode.getEpiID(), soe, eoe);
    }

    @Override
    protected boolean hasNewOrModifiedRecordsInPatientCalendar() 
    {
        // Any modified record in the episode, even a single one, counts as a change.
        return _pq.countModifiedRecordsByEpiid(_pcstate.Episode.getEpiID())>0;
    }

    @Override
    protected int countTherapyAddOnvisits(final HDate soe, final HDate eoe)
    {
        final int therapyAddOnCount = _pq.countTherapyAddOnvisits
            (_pcstate.Episode.getEpiID(), soe, eoe);
        return therapyAddOnCount;
    }

    @Override
    protected boolean hasNewOrdersCalendar()
    {
        // A new query object is created on each call rather than kept in a field.
        final NewOrdersQuery oq = new NewOrdersQuery(_db);
        final NewOrders order = oq.loadByCsvid(_pcstate.Visit.getCsvID());
        // True only when an order exists for the visit's csvid and its calendar field is exactly
        // 1; a missing order or null field gives false.
        return (order != null && order.getCalendar() != null && order.getCalendar().intValue() == 1);
    }
    
    @Override
    protected CalendarScheduleRules getCalendarScheduleRules()
    {
        // Returns a new rules object on every call, built from the database and current state, so
        // nothing is cached between calls.
        return new CalendarScheduleRules(_db, _pcstate); 
    }
}
