package com.zenlano.pc.business.therapyreassessmentregulation;

import com.zenlano.interfaces.HDate;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentHelper.TherapyReassessmentState;
import com.zenlano.pc.constants.TherapyReassessmentMode;
import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.interfaces.lw.TherapyVisitsCount;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;

import java.util.ArrayList;
import java.util.List;

/**
 * One therapy discipline's reassessment forecasts for an episode: the visits in the 13th and 19th
 * visit number ranges and the visit that the 30-day rule falls on, with the discipline's counts.
 */
public class TherapyReassessmentResult
{
    /**
     * A forecast: the visit that a reassessment falls on, or the message of why there is none.
     */
    public static class TherapyReassessmentInfo
    {
        public final CalendarVisit Visit;
        public final TherapyReassessmentType Type;
        public final String Message;

        public TherapyReassessmentInfo(CalendarVisit visit, TherapyReassessmentType type, String message)
        {
            Visit = visit;
            Type = type;
            Message = message == null ? "" : message;
        }

        public boolean hasVisit()
        {
            return Visit != null;
        }

        /** The visit is marked as a reassessment and was done (or is under way). */
        public boolean isMet()
        {
            return Visit != null && Visit.ReassessmentType != null && Visit.Status.isCompletedOrInProgress();
        }

        boolean isVisit(int csvid)
        {
            return Visit != null && Visit.ScheduledCsvid == csvid;
        }

        public String getVisitInfoDisplay()
        {
            if (Visit == null)
                return Message;
            return String.format("%s %s - %s", Visit.ServiceCode, HDate.DateFormat_MDY.format(Visit.VisitDate), isMet() ? "Met" : "Due");
        }
    }

    public final String DisciplineCode;
    public final TherapyReassessmentMode Mode;
    public final TherapyVisitsCount VisitCountManager;
    public final List<TherapyReassessmentInfo> _13thVisitList = new ArrayList<TherapyReassessmentInfo>();
    public final List<TherapyReassessmentInfo> _19thVisitList = new ArrayList<TherapyReassessmentInfo>();
    public TherapyReassessmentInfo _30DayVisit;

    public TherapyReassessmentResult(String disciplineCode, TherapyReassessmentMode mode, TherapyVisitsCount visitCounts)
    {
        DisciplineCode = disciplineCode;
        Mode = mode;
        VisitCountManager = visitCounts;
    }

    public TherapyReassessmentInfo getMax13thVisit()
    {
        return getMaxVisit(_13thVisitList, TherapyReassessmentType.THIRDTEENTH);
    }

    public TherapyReassessmentInfo getMax19thVisit()
    {
        return getMaxVisit(_19thVisitList, TherapyReassessmentType.NINETEENTH);
    }

    /**
     * The visit that met the requirement, else the one with the highest visit number, else the
     * list's message; an empty list is not required.
     */
    private static TherapyReassessmentInfo getMaxVisit(List<TherapyReassessmentInfo> list, TherapyReassessmentType type)
    {
        TherapyReassessmentInfo max = null;
        for (TherapyReassessmentInfo info : list)
        {
            if (info.isMet())
                return info;
            if (max == null || (info.hasVisit() && (!max.hasVisit() || info.Visit.getVisitNumber() > max.Visit.getVisitNumber())))
                max = info;
        }
        return max != null ? max : new TherapyReassessmentInfo(null, type, type.ShortDescription + " " + TherapyReassessmentState.NotRequired.Description);
    }

    TherapyReassessmentInfo find(List<TherapyReassessmentInfo> list, int csvid)
    {
        for (TherapyReassessmentInfo info : list)
        {
            if (info.isVisit(csvid))
                return info;
        }
        return null;
    }

    /**
     * The unmet forecast of the list on the visit csvid. None once the list's requirement is met; a
     * single discipline outside a rural area is warned on the range's last visit only.
     */
    private TherapyReassessmentInfo findDue(List<TherapyReassessmentInfo> list, int csvid)
    {
        for (TherapyReassessmentInfo info : list)
        {
            if (info.isMet())
                return null;
        }
        final TherapyReassessmentInfo info = find(list, csvid);
        if (info == null || (Mode == TherapyReassessmentMode.SingleDisciplineNonRural
                             && info.Visit.getVisitNumber() != TherapyReassessmentHelper.getMaxVisitNumber(info.Type)))
            return null;
        return info;
    }

    private String getVisitNumberWarningText(TherapyReassessmentType type)
    {
        return String.format("%s - %s", type.Description, Mode == TherapyReassessmentMode.MultiDiscipline ? "Multiple Disciplines" : "Single Discipline");
    }

    private boolean is30DayDue(TherapyReassessmentType type, int csvid)
    {
        return _30DayVisit != null && _30DayVisit.Type == type && _30DayVisit.isVisit(csvid) && !_30DayVisit.isMet()
               && VisitCountManager.getlastassessmentdate() != null;
    }

    public boolean show13thWarningText(int csvid)
    {
        return findDue(_13thVisitList, csvid) != null;
    }

    public String get13thReassessmentWarningText(int csvid)
    {
        return getVisitNumberWarningText(TherapyReassessmentType.THIRDTEENTH);
    }

    public boolean show19thWarningText(int csvid)
    {
        return findDue(_19thVisitList, csvid) != null;
    }

    public String get19thReassessmentWarningText(int csvid)
    {
        return getVisitNumberWarningText(TherapyReassessmentType.NINETEENTH);
    }

    public boolean show30DayWarningText(int csvid)
    {
        return is30DayDue(TherapyReassessmentType.THIRTY_DAY, csvid);
    }

    public String get30DayReassessmentWarningText(int csvid)
    {
        return TherapyReassessmentType.THIRTY_DAY.Description + " Due";
    }

    public boolean show30DayWarningText2015(int csvid)
    {
        return is30DayDue(TherapyReassessmentType.THIRTY_DAY_2015, csvid);
    }

    public String get30DayReassessmentWarningText2015(int csvid)
    {
        return TherapyReassessmentType.THIRTY_DAY_2015.Description + " Due";
    }
}
