package com.zenlano.pc.business.therapyreassessmentregulation;

import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult.TherapyReassessmentInfo;
import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;

import java.util.List;

/**
 * The therapy reassessment rules' visit number ranges and states, and lookups in their results.
 */
public final class TherapyReassessmentHelper
{
    /**
     * The therapy visit numbers around the 13th and 19th visit. A single discipline reassesses on
     * the MAX visit (a rural area from MIN on); several disciplines each reassess from MIN to MAX.
     */
    public enum ReassessmentVisitNumberRange
    {
        THIRDTEENTH_VISITNUMBER_MIN(11),
        THIRDTEENTH_VISITNUMBER_MAX(13),
        NINETEENTH_VISITNUMBER_MIN(17),
        NINETEENTH_VISITNUMBER_MAX(19);

        public final int VisitNumber;

        ReassessmentVisitNumberRange(int visitNumber)
        {
            VisitNumber = visitNumber;
        }
    }

    /**
     * The state of a requirement that has no visit to forecast.
     */
    public enum TherapyReassessmentState
    {
        NotScheduled("Not Scheduled"),
        NotMet("Not Met"),
        NotRequired("Not Required"),
        NoAssessment("No Assessment Completed");

        public final String Description;

        TherapyReassessmentState(String description)
        {
            Description = description;
        }
    }

    private TherapyReassessmentHelper()
    {
    }

    /**
     * The range's highest visit number for a 13th or 19th reassessment, 0 for any other type.
     */
    static int getMaxVisitNumber(TherapyReassessmentType type)
    {
        if (type == TherapyReassessmentType.THIRDTEENTH)
            return ReassessmentVisitNumberRange.THIRDTEENTH_VISITNUMBER_MAX.VisitNumber;
        if (type == TherapyReassessmentType.NINETEENTH)
            return ReassessmentVisitNumberRange.NINETEENTH_VISITNUMBER_MAX.VisitNumber;
        return 0;
    }

    /**
     * The calendar visit scheduled as the visit csvid, or null.
     */
    public static CalendarVisit findVisit(List<CalendarVisit> visitList, int csvid)
    {
        if (visitList != null)
        {
            for (CalendarVisit visit : visitList)
            {
                if (visit.ScheduledCsvid == csvid)
                    return visit;
            }
        }
        return null;
    }

    /**
     * The result of the discipline (ignoring case), or null.
     */
    public static TherapyReassessmentResult findByDiscipline(List<TherapyReassessmentResult> results, String discipline)
    {
        if (results != null && discipline != null)
        {
            for (TherapyReassessmentResult result : results)
            {
                if (discipline.trim().equalsIgnoreCase(result.DisciplineCode))
                    return result;
            }
        }
        return null;
    }

    /**
     * The discipline's forecast (13th, 19th, then 30-day) that falls on the visit csvid, or null.
     */
    public static TherapyReassessmentInfo findReassessmentVisit(List<TherapyReassessmentResult> results, String discipline, int csvid)
    {
        final TherapyReassessmentResult result = findByDiscipline(results, discipline);
        if (result == null)
            return null;
        TherapyReassessmentInfo info = result.find(result._13thVisitList, csvid);
        if (info == null)
            info = result.find(result._19thVisitList, csvid);
        if (info == null && result._30DayVisit != null && result._30DayVisit.isVisit(csvid))
            info = result._30DayVisit;
        return info;
    }
}
