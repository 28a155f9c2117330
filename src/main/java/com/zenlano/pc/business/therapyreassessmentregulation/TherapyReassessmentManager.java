/*
 * Loads the episode's calendar visits once, in the constructor, and keeps them for the object's
 * lifetime. The calendar is loaded only when the reassessment reminder is enabled and both the
 * cutoff and cert end dates are given; otherwise the master list is empty. Right after loading,
 * each billable therapy visit that is not just requested gets its visit numbers and is copied, in
 * the master list's order, into a second list. Every query method reads one of these two lists and
 * never reloads, so its answers reflect the calendar as it stood at construction.
 */
package com.zenlano.pc.business.therapyreassessmentregulation;

import com.zenlano.android.pc.db.query.DemographicsQuery;
import com.zenlano.android.pc.db.query.PatientCalendarQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.constants.CalendarStatus;
import com.zenlano.pc.constants.TherapyReassessmentMode;
import com.zenlano.pc.interfaces.ITherapyReassessmentDataProvider;
import com.zenlano.pc.interfaces.lw.TherapyVisitsCount;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An episode's calendar as the therapy reassessment rules read it: its visits from the cutoff date
 * to the end of the certification, the billable therapy visits numbered in date order (every
 * discipline together), and each discipline's counts and last assessment.
 */
public class TherapyReassessmentManager implements ITherapyReassessmentDataProvider
{
    /**
     * Passed as-is into each TherapyVisitsCount row.
     */
    private final int _epiid;
    private final HDateTime _startOfEpisode;
    private final HDateTime _endOfEpisode;
    private final HDateTime _targetDate;
    private final boolean _isRural;
    private final boolean _reminderEnabled;
    private final List<CalendarVisit> _visitListMaster;
    /**
     * Holds only numbered visits: therapy, billable and not Requested. It is filled once by
     * numberTherapyVisits.
     */
    private final List<CalendarVisit> _therapyVisitList = new ArrayList<CalendarVisit>();

    public TherapyReassessmentManager(IDatabase db, int epiid, int newepiid, HDateTime startOfEpisode, HDateTime endOfEpisode,
                                      HDateTime targetDate, boolean isRural)
    {
        // The short form uses the episode start as both the start and the cutoff date, with
        // patient id 0 and partnership false.
        this(db, 0, epiid, newepiid, startOfEpisode, startOfEpisode, endOfEpisode, targetDate, isRural, false);
    }

    public TherapyReassessmentManager(IDatabase db, int patientID, int epiid, int newepiid, HDateTime startOfEpisode, HDateTime cutoffDate,
                                      HDateTime certEndDate, HDateTime thruDate, boolean isRural, boolean isPartnership)
    {
        _epiid = epiid;
        _startOfEpisode = startOfEpisode;
        _endOfEpisode = certEndDate;
        // The time part is zeroed here so that isLate compares visit dates against the start of
        // the target day.
        _targetDate = thruDate.setTimePartZero();
        _isRural = isRural;
        // When the reminder is off, no calendar is loaded. Every list here is then empty, every
        // count is 0 and every visit lookup returns null.
        _reminderEnabled = new DemographicsQuery(db).isTherapyReassessmentReminderEnabled(epiid);
        _visitListMaster = _reminderEnabled && cutoffDate != null && certEndDate != null
                           ? new PatientCalendarQuery(db).loadCalendarVisits(epiid, newepiid, cutoffDate, certEndDate)
                           : new ArrayList<CalendarVisit>();
        // This must run after _visitListMaster is set, because it reads that list and fills
        // _therapyVisitList.
        numberTherapyVisits();
    }

    /**
     * Numbers the billable therapy visits that are scheduled or done; visits only ordered get no
     * number. The lowest number counts only the visits done before, the highest also the ordered.
     */
    private void numberTherapyVisits()
    {
        // Take four billable therapy visits: A completed, B requested, C scheduled, D completed. A
        // gets (1,1,1) and done becomes 1. B raises all to 2 and gets no number. C gets (2,3,2),
        // and done stays 1. D gets (2,4,3), and done becomes 2.
        int all = 0;
        int numbered = 0;
        int done = 0;
        for (CalendarVisit visit : _visitListMaster)
        {
            // A visit that is not therapy, or not billable, is neither counted nor listed.
            if (!visit.isTherapyVisit() || !visit.Billable)
                continue;
            all++;
            // A requested visit still raises all, so later visits' highest number includes it. It
            // gets no number and is left out of the list.
            if (visit.Status == CalendarStatus.Requested)
                continue;
            numbered++;
            visit.setVisitNumber(done + 1, all, numbered);
            // done is raised only after setVisitNumber, so a visit's lowest number counts only the
            // completed visits before it.
            if (visit.Status.isCompletedOrInProgress())
                done++;
            _therapyVisitList.add(visit);
        }
    }

    public List<CalendarVisit> getVisitListMaster()
    {
        return _visitListMaster;
    }

    @Override
    public TherapyReassessmentMode getMode()
    {
        // Codes are upper-cased, so case variants of one discipline count once. With no numbered
        // visits the set is empty and the mode is single discipline.
        final Set<String> disciplines = new LinkedHashSet<String>();
        for (CalendarVisit visit : _therapyVisitList)
            disciplines.add(visit.DisciplineCode.toUpperCase());
        if (disciplines.size() > 1)
            return TherapyReassessmentMode.MultiDiscipline;
        return _isRural ? TherapyReassessmentMode.SingleDisciplineRural : TherapyReassessmentMode.SingleDisciplineNonRural;
    }

    @Override
    public int getEpiid()
    {
        return _epiid;
    }

    @Override
    public HDateTime getTargetDate()
    {
        return _targetDate;
    }

    @Override
    public List<CalendarVisit> getCompletedTherapyReassVisitList()
    {
        final List<CalendarVisit> list = new ArrayList<CalendarVisit>();
        for (CalendarVisit visit : _visitListMaster)
        {
            // Reads the full master list, so visits that are not billable count here too.
            if (visit.isTherapyVisit() && visit.ReassessmentType != null && visit.Status.isCompletedOrInProgress())
                list.add(visit);
        }
        return list;
    }

    @Override
    public List<CalendarVisit> getTherapyVisitListFor30Day()
    {
        return _therapyVisitList;
    }

    /** Every therapy visit scheduled or done, billable or not. */
    @Override
    public List<CalendarVisit> getTherapyVisitListFor30Day2015()
    {
        final List<CalendarVisit> list = new ArrayList<CalendarVisit>();
        for (CalendarVisit visit : _visitListMaster)
        {
            if (visit.isTherapyVisit() && visit.Status != CalendarStatus.Requested)
                list.add(visit);
        }
        return list;
    }

    @Override
    public List<CalendarVisit> getTherapyVisitListFor13th19th()
    {
        return _therapyVisitList;
    }

    @Override
    public int getNonSocAndAddOnTherapyVisitCount()
    {
        // Only numbered visits are counted, minus those whose type is SOC or add-on.
        int count = 0;
        for (CalendarVisit visit : _therapyVisitList)
        {
            if (!visit.isTherapySocOrAddOnVisitType())
                count++;
        }
        return count;
    }

    @Override
    public boolean isTherapyReassessmentReminderEnabled()
    {
        return _reminderEnabled;
    }

    /**
     * A row a therapy discipline of the calendar, in the order they first come: its verified,
     * scheduled (or under way), ordered and late visits, and the day of its last assessment (a
     * visit marked as a reassessment, or its SOC, add-on or recert visit, done).
     */
    @Override
    public List<TherapyVisitsCount> getDistinctDisciplines()
    {
        // Collects each therapy discipline once, upper-cased, in the order it first appears in the
        // master list.
        final Set<String> disciplines = new LinkedHashSet<String>();
        for (CalendarVisit visit : _visitListMaster)
        {
            if (visit.isTherapyVisit())
                disciplines.add(visit.DisciplineCode.toUpperCase());
        }
        final List<TherapyVisitsCount> list = new ArrayList<TherapyVisitsCount>();
        for (String discipline : disciplines)
        {
            int verified = 0;
            int scheduled = 0;
            int ordered = 0;
            int late = 0;
            HDateTime lastAssessment = null;
            for (CalendarVisit visit : _visitListMaster)
            {
                // The key is upper-cased, so equalsIgnoreCase puts every visit of that code in
                // this row whatever its case.
                if (!visit.DisciplineCode.equalsIgnoreCase(discipline))
                    continue;
                // Each visit lands in exactly one of verified, ordered or scheduled. Scheduled
                // takes every other status, completed and in progress included. Late is counted on
                // its own, so a late visit is also counted as scheduled.
                if (visit.Status == CalendarStatus.Verified)
                    verified++;
                else if (visit.Status == CalendarStatus.Requested)
                    ordered++;
                else
                    scheduled++;
                if (isLate(visit))
                    late++;
                // The latest date wins. When two visits share a date, the first one found is kept.
                if (visit.Status.isCompletedOrInProgress() && (visit.ReassessmentType != null || visit.isSpecialTherapyReassessmentVisitType())
                    && (lastAssessment == null || visit.VisitDate.after(lastAssessment)))
                    lastAssessment = visit.VisitDate;
            }
            list.add(new TherapyVisitsCount(null, discipline, _epiid, lastAssessment, late, ordered, scheduled, verified));
        }
        return list;
    }

    /** A visit still only scheduled for a day before the target date. */
    private boolean isLate(CalendarVisit visit)
    {
        // A visit on the target day itself is not late, because before is strict.
        return visit.Status == CalendarStatus.Scheduled && visit.VisitDate != null && visit.VisitDate.before(_targetDate);
    }

    /** Visit numbers run over a range when several disciplines or a rural area allow it. */
    @Override
    public boolean useRange()
    {
        // The mode is worked out again from the numbered visits on each call.
        return getMode() != TherapyReassessmentMode.SingleDisciplineNonRural;
    }

    @Override
    public HDateTime getStartOfEpisodeDate()
    {
        return _startOfEpisode;
    }

    @Override
    public HDateTime getEndOfEpisodeDate()
    {
        return _endOfEpisode;
    }

    @Override
    public int getTotalOrderedVisitsCount()
    {
        // Counts across all therapy disciplines in the master list, billable or not.
        int count = 0;
        for (CalendarVisit visit : _visitListMaster)
        {
            if (visit.isTherapyVisit() && visit.Status == CalendarStatus.Requested)
                count++;
        }
        return count;
    }

    @Override
    public int getTotalLateVisitsCount()
    {
        int count = 0;
        for (CalendarVisit visit : _visitListMaster)
        {
            if (visit.isTherapyVisit() && isLate(visit))
                count++;
        }
        return count;
    }

    @Override
    public CalendarVisit getDisciplineDischargeVisit(String discipline)
    {
        // Searches only the numbered visits, so a discharge visit that is requested or not
        // billable is not found. The first match in list order is returned.
        for (CalendarVisit visit : _therapyVisitList)
        {
            if (visit.DisciplineCode.equalsIgnoreCase(discipline) && visit.isTherapyDisciplineOnlyDischargeVisitType())
                return visit;
        }
        return null;
    }

    @Override
    public int getTotalVerifiedVisitsCount()
    {
        // Counts across all therapy disciplines in the master list, billable or not.
        int count = 0;
        for (CalendarVisit visit : _visitListMaster)
        {
            if (visit.isTherapyVisit() && visit.Status == CalendarStatus.Verified)
                count++;
        }
        return count;
    }

    @Override
    public CalendarVisit getEpisodeDischargeVisit()
    {
        // Looks at every visit of any discipline and returns the first match in master-list order.
        for (CalendarVisit visit : _visitListMaster)
        {
            if (visit.isEpisodeDischargeVisitType())
                return visit;
        }
        return null;
    }
}
