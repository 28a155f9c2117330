package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.PatientWoundAssessmentDetailsQuery;
import com.zenlano.android.pc.db.query.WoundHistoriesQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.WoundGroups;
import com.zenlano.pc.interfaces.lw.wounds.AnatomicalLocations;
import com.zenlano.pc.interfaces.lw.wounds.IWoundQuestionAndAnswer;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import com.zenlano.pc.interfaces.lw.wounds.WoundHistories;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One wound of the episode with its assessments: the current visit's answers and the wound's
 * histories (past visits, newest first), whose answers are the assessment rows of their visit.
 */
public class WoundSummaryItem
{
    private final IDatabase _db;
    private final PCState _pcstate;
    private final WoundHelper _helper;
    private final PatientICCWounds _wound;
    private List<WoundHistories> _histories;
    private QuestionAndAnswerSet _currentSet;

    WoundSummaryItem(IDatabase db, PCState pcstate, WoundHelper helper, PatientICCWounds wound)
    {
        _db = db;
        _pcstate = pcstate;
        _helper = helper;
        _wound = wound;
        loadSummary();
    }

    /** Reads the wound's histories and the current visit's answers again. */
    public void loadSummary()
    {
        Integer epiid = _wound.getepiid();
        _histories = new WoundHistoriesQuery(_db).loadByWoundHistoriesEpiid(epiid == null ? _pcstate.Episode.getEpiID() : epiid, _wound.getWoundID());
        _currentSet = null;
        if (_pcstate.isInVisit())
        {
            QuestionAndAnswerSet set = new QuestionAndAnswerSet(_wound, _pcstate.Visit.getVisitDate(), null);
            set.addAll(new PatientWoundAssessmentDetailsQuery(_db).loadQuestionsAndAnswers(_pcstate.Visit.getCsvID(), _wound.getWoundID()));
            _currentSet = set;
        }
    }

    public PatientICCWounds getWound() { return _wound; }

    /** An active wound must be documented in the visit. */
    public boolean isCompletionRequired()
    {
        return _wound.isWoundActive() && _pcstate.isInVisit();
    }

    public WoundHistories getLatestWoundHistory()
    {
        return _histories.isEmpty() ? null : _histories.get(0);
    }

    /** The current visit's answers when there are any, otherwise the latest history's; null when neither. */
    public QuestionAndAnswerSet getLatestQuestionAndAnswerSet()
    {
        if (_currentSet != null && !_currentSet.getQuestionAndAnswerList().isEmpty())
            return _currentSet;
        for (WoundHistories wh : _histories)
        {
            QuestionAndAnswerSet set = getQuestionAndAnswerSetsWithAllQuestions(_db, _helper, wh);
            if (set != null)
                return set;
        }
        return null;
    }

    /** The answers of the history's visit, or null when that visit has none for the wound. */
    public static QuestionAndAnswerSet getQuestionAndAnswerSetsWithAllQuestions(IDatabase db, WoundHelper helper, WoundHistories wh)
    {
        List<IWoundQuestionAndAnswer> answers = loadAnswers(db, wh);
        if (answers.isEmpty())
            return null;
        QuestionAndAnswerSet set = new QuestionAndAnswerSet(helper.getWoundByID(wh.getWoundID()), wh.getDateAssessed(), wh);
        set.addAll(answers);
        return set;
    }

    private static List<IWoundQuestionAndAnswer> loadAnswers(IDatabase db, WoundHistories wh)
    {
        if (wh.getcevid() == null || wh.getWoundID() == null)
            return new ArrayList<IWoundQuestionAndAnswer>();
        return new PatientWoundAssessmentDetailsQuery(db).loadQuestionsAndAnswers(wh.getcevid(), wh.getWoundID());
    }

    /**
     * A set for each history, after the current visit's set when includeCurrent and it has
     * answers: newest first.
     */
    public List<QuestionAndAnswerSet> getQuestionAndAnswerSetsWithAllQuestions(List<WoundHistories> histories, boolean includeCurrent)
    {
        List<QuestionAndAnswerSet> result = new ArrayList<QuestionAndAnswerSet>();
        if (includeCurrent && _currentSet != null && !_currentSet.getQuestionAndAnswerList().isEmpty())
            result.add(_currentSet);
        if (histories != null)
        {
            for (WoundHistories wh : histories)
            {
                QuestionAndAnswerSet set = new QuestionAndAnswerSet(_wound, wh.getDateAssessed(), wh);
                set.addAll(loadAnswers(_db, wh));
                result.add(set);
            }
        }
        return result;
    }

    /** The history assessed on that day (the latest of the day), or null. */
    public WoundHistories get1QuestionAndAnswerSetByDay(HDateTime date)
    {
        if (date == null)
            return null;
        for (WoundHistories wh : _histories)
        {
            if (wh.getDateAssessed() != null && wh.getDateAssessed().isSameDayAs(date))
                return wh;
        }
        return null;
    }

    /** The latest history assessed before that day, or null. */
    public WoundHistories getPreviousHistory(HDateTime date)
    {
        if (date == null)
            return null;
        for (WoundHistories wh : _histories)
        {
            if (wh.getDateAssessed() != null && wh.getDateAssessed().before(date) && !wh.getDateAssessed().isSameDayAs(date))
                return wh;
        }
        return null;
    }

    /** The three latest histories of the assessment set. */
    public List<WoundHistories> getThreeWoundHistories(Integer groupID)
    {
        return getThreeWoundHistories(groupID, -1);
    }

    /** The latest history of each of the three latest weeks with one. */
    public List<WoundHistories> getThreeWoundHistoriesWeekly(Integer groupID)
    {
        return getThreeWoundHistories(groupID, Calendar.WEEK_OF_YEAR);
    }

    /** The latest history of each of the three latest months with one. */
    public List<WoundHistories> getThreeWoundHistoriesMonthly(Integer groupID)
    {
        return getThreeWoundHistories(groupID, Calendar.MONTH);
    }

    private List<WoundHistories> getThreeWoundHistories(Integer groupID, int period)
    {
        List<WoundHistories> result = new ArrayList<WoundHistories>();
        WoundHistories last = null;
        for (WoundHistories wh : _histories)
        {
            if (result.size() == 3)
                break;
            if (!Objects.equals(groupID, wh.getGroupID()))
                continue;
            if (last != null && samePeriod(last.getDateAssessed(), wh.getDateAssessed(), period))
                continue;
            result.add(wh);
            last = wh;
        }
        return result;
    }

    private static boolean samePeriod(HDateTime a, HDateTime b, int period)
    {
        if (period < 0 || a == null || b == null)
            return false;
        if (period == Calendar.WEEK_OF_YEAR)
            return a.isSameWeekAs(b);
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth();
    }

    /** The assessment sets of the wound's histories and of the wound itself, latest first. */
    public List<WoundGroups> getGroupsForVisits()
    {
        List<WoundGroups> result = new ArrayList<WoundGroups>();
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(_wound.getGroupID());
        for (WoundHistories wh : _histories)
            ids.add(wh.getGroupID());
        for (Integer id : ids)
        {
            WoundGroups group = _helper.getWoundGroup(id);
            if (group != null && !result.contains(group))
                result.add(group);
        }
        Collections.sort(result);
        Collections.reverse(result);
        return result;
    }

    /** The wound lies under the top-level location. */
    public boolean hasParent(AnatomicalLocations parent)
    {
        if (parent == null)
            return false;
        AnatomicalLocations location = _helper.getAnatomicalLocation(_wound.getAnatomicalLocation());
        if (location == null || location.getHierarchyList().isEmpty() || parent.getHierarchyList().isEmpty())
            return false;
        return location.getHierarchyList().get(0).equals(parent.getHierarchyList().get(0));
    }

    public boolean historicalWoundTypeIsSameAsCurrentWoundType(WoundHistories wh)
    {
        return Objects.equals(wh.getWoundTypeID(), _wound.getWoundTypeID());
    }
}
