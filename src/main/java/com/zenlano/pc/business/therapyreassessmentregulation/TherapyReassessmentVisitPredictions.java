/*
 * Works out, for each therapy discipline the provider lists, which visits should carry a
 * reassessment and why none can when no visit fits.
 * calculate13th19thAnd30DayRequirementsForAllDisciplines builds one result per discipline. It
 * fills the two visit-number lists through addVisitNumberForecasts and sets the single 30-day
 * entry through forecast30Day. Every input comes from the provider, which is queried again on each
 * call rather than cached. A visit entry carries no text, and a reason entry carries no visit; its
 * text is the type's short description, a space and the state's description. Subclasses reuse
 * forecast30Day with their own visit list and type.
 */
package com.zenlano.pc.business.therapyreassessmentregulation;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentHelper.ReassessmentVisitNumberRange;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentHelper.TherapyReassessmentState;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult.TherapyReassessmentInfo;
import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.interfaces.ITherapyReassessmentDataProvider;
import com.zenlano.pc.interfaces.lw.TherapyVisitsCount;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Forecasts each therapy discipline's reassessment visits of an episode (the 2011 rules): one in
 * the 13th and one in the 19th therapy visit number range, and one at least every 30 days from the
 * discipline's last assessment.
 */
public class TherapyReassessmentVisitPredictions
{
    /**
     * Source of the disciplines, visit lists, discharge visits, target date and mode; subclasses
     * read it directly.
     */
    protected final ITherapyReassessmentDataProvider _provider;

    public TherapyReassessmentVisitPredictions(ITherapyReassessmentDataProvider provider)
    {
        _provider = provider;
    }

    /**
     * Results follow the order of getDistinctDisciplines. After the calls below, each range list
     * holds at least one entry, and the 30-day entry is never null, because every path of both
     * helpers adds or returns an entry.
     */
    public List<TherapyReassessmentResult> calculate13th19thAnd30DayRequirementsForAllDisciplines()
    {
        final List<TherapyReassessmentResult> results = new ArrayList<TherapyReassessmentResult>();
        for (TherapyVisitsCount counts : _provider.getDistinctDisciplines())
        {
            // The discipline code set here is what visits are matched against, ignoring case.
            final TherapyReassessmentResult result = new TherapyReassessmentResult(counts.getdiscipline(), _provider.getMode(), counts);
            // Both range bounds are inclusive, and the same visit list is fetched afresh for each
            // range.
            addVisitNumberForecasts(result._13thVisitList, result.DisciplineCode, TherapyReassessmentType.THIRDTEENTH,
                                    ReassessmentVisitNumberRange.THIRDTEENTH_VISITNUMBER_MIN.VisitNumber,
                                    ReassessmentVisitNumberRange.THIRDTEENTH_VISITNUMBER_MAX.VisitNumber);
            addVisitNumberForecasts(result._19thVisitList, result.DisciplineCode, TherapyReassessmentType.NINETEENTH,
                                    ReassessmentVisitNumberRange.NINETEENTH_VISITNUMBER_MIN.VisitNumber,
                                    ReassessmentVisitNumberRange.NINETEENTH_VISITNUMBER_MAX.VisitNumber);
            // A null last assessment date yields a NoAssessment reason instead of a visit.
            result._30DayVisit = forecast30Day(result.DisciplineCode, counts.getlastassessmentdate(), TherapyReassessmentType.THIRTY_DAY,
                                               _provider.getTherapyVisitListFor30Day());
            results.add(result);
        }
        return results;
    }

    /**
     * Adds the discipline's visits numbered min to max. Without one, adds why: not required when
     * the episode has fewer visits or the discipline was discharged before, not met when the range
     * is done, else not scheduled.
     */
    private void addVisitNumberForecasts(List<TherapyReassessmentInfo> list, String discipline, TherapyReassessmentType type, int min, int max)
    {
        // Holds the visits of all disciplines, so lastInRange and the size check below see the
        // whole episode, not just this discipline.
        final List<CalendarVisit> visits = _provider.getTherapyVisitListFor13th19th();
        // The last in-range visit in list order, of any discipline; it decides between NotMet and
        // NotScheduled.
        CalendarVisit lastInRange = null;
        for (CalendarVisit visit : visits)
        {
            if (visit.getVisitNumber() >= min && visit.getVisitNumber() <= max)
            {
                lastInRange = visit;
                // Every matching visit is added, so a discipline with several visits in the range
                // gets several entries.
                if (visit.DisciplineCode.equalsIgnoreCase(discipline))
                    list.add(new TherapyReassessmentInfo(visit, type, null));
            }
        }
        // Any match ends the method; a reason is only added when the discipline has no visit in
        // the range.
        if (!list.isEmpty())
            return;

        // Null when the discipline has no discharge visit, which skips the discharge test.
        final CalendarVisit discharge = _provider.getDisciplineDischargeVisit(discipline);
        final TherapyReassessmentState state;
        // Checked first: with an example min of 11, a list of 10 visits gives NotRequired whatever
        // was completed. NotMet follows only if the episode's last in-range visit is numbered max
        // and is completed or in progress, so the range is used up.
        if (visits.size() < min || (discharge != null && discharge.getVisitNumber() < min))
            state = TherapyReassessmentState.NotRequired;
        else if (lastInRange != null && lastInRange.getVisitNumber() == max && lastInRange.Status.isCompletedOrInProgress())
            state = TherapyReassessmentState.NotMet;
        else
            state = TherapyReassessmentState.NotScheduled;
        list.add(new TherapyReassessmentInfo(null, type, type.ShortDescription + " " + state.Description));
    }

    /**
     * The discipline's visit closest to (on or before) the day 29 days after its last assessment.
     * Once that day has passed without a reassessment, its next visit from the target date on.
     */
    protected TherapyReassessmentInfo forecast30Day(String discipline, HDateTime lastAssessment, TherapyReassessmentType type, List<CalendarVisit> visits)
    {
        // Without an assessment there is no window to measure from, so no visit is examined.
        if (lastAssessment == null)
            return new TherapyReassessmentInfo(null, type, type.ShortDescription + " " + TherapyReassessmentState.NoAssessment.Description);

        // Example: an assessment on March 1 gives March 30, the last day of a 30-day window that
        // counts the assessment day.
        final HDateTime validUntil = lastAssessment.add(Calendar.DATE, 29);
        final HDateTime target = _provider.getTargetDate();
        // Overdue only when the window ended on an earlier day than the target date; ending on the
        // target day itself is not overdue.
        final boolean overdue = validUntil.before(target) && !validUntil.isSameDayAs(target);
        CalendarVisit closest = null;
        CalendarVisit next = null;
        boolean later = false;
        for (CalendarVisit visit : visits)
        {
            // Visits on the assessment day are skipped even at a later time, since they cannot be
            // the next reassessment.
            if (!visit.DisciplineCode.equalsIgnoreCase(discipline) || !visit.VisitDate.after(lastAssessment) || visit.VisitDate.isSameDayAs(lastAssessment))
                continue;
            // Each visit up to and including the window's last day overwrites closest, so it ends
            // as the last such visit in list order.
            if (!visit.VisitDate.after(validUntil) || visit.VisitDate.isSameDayAs(validUntil))
                closest = visit;
            else
                later = true;
            // The first visit in list order on or after the target day; it is only used once the
            // window has passed.
            if (next == null && (visit.VisitDate.after(target) || visit.VisitDate.isSameDayAs(target)))
                next = visit;
        }

        // Past the window, only a visit from the target date on can still count; without one the
        // requirement is reported as not met.
        if (overdue)
            return next != null ? new TherapyReassessmentInfo(next, type, null)
                                : new TherapyReassessmentInfo(null, type, type.ShortDescription + " " + TherapyReassessmentState.NotMet.Description);
        if (closest != null)
            return new TherapyReassessmentInfo(closest, type, null);
        // No visit inside the window: NotScheduled if the discipline has a visit after it,
        // otherwise NotRequired.
        return new TherapyReassessmentInfo(null, type, type.ShortDescription + " "
                                           + (later ? TherapyReassessmentState.NotScheduled : TherapyReassessmentState.NotRequired).Description);
    }
}
