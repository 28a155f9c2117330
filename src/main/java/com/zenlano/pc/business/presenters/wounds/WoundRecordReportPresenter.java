/*
 * Builds HTML wound assessment reports for the current patient: a table with one row per question
 * and one column per assessment, then a WAT score row and a wound care text section. The presenter
 * opens either a single-wound detail page or an all-wounds page that renders one detail page per
 * wound, and clicking a date column opens a by-date page that compares wounds on that day.
 * Question rows come from getQuestionsUsed, which turns each group's branching rules into a flat
 * ordered list of question IDs, caches it per group, and keeps only the questions answered in the
 * displayed sets. Each page keeps the sets and group lists from its last render. Links carry hash
 * codes of groups or sets, or a view period name, and are resolved against that kept state, so a
 * page must render before its links are handled.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.WoundAnswersQuery;
import com.zenlano.android.pc.db.query.WoundGroupBranchingQuery;
import com.zenlano.android.pc.db.query.WoundQuestionsQuery;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.HSimpleDateFormat;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.interfaces.lw.WoundAnswers;
import com.zenlano.pc.interfaces.lw.WoundGroupBranching;
import com.zenlano.pc.interfaces.lw.WoundGroups;
import com.zenlano.pc.interfaces.lw.WoundQuestions;
import com.zenlano.pc.interfaces.lw.wounds.IWound;
import com.zenlano.pc.interfaces.lw.wounds.IWoundQuestionAndAnswer;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import com.zenlano.pc.interfaces.lw.wounds.WoundHistories;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasonTypes;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasons;
import com.zenlano.pc.interfaces.lw.wounds.Wounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoundRecordReportPresenter extends PCWebBasePresenter
{
    /** This should return the List of questions based on the group and branching logic
     */
    public List<IWoundQuestionAndAnswer> getQuestionsUsed(final List<WoundHistories> groupIDs, final List<QuestionAndAnswerSet> setList)
    {
        final List<IWoundQuestionAndAnswer>result = new ArrayList<IWoundQuestionAndAnswer>();
        for(Integer g : getUsedGroups(groupIDs, setList))
        {
            result.addAll(getQuestionsUsed(g, setList));
        }

        return result;
    }

    /**
     * Collects the group IDs to report on, without duplicates. When histories are given, they
     * alone are used and setList is ignored. When neither list is given, the result is empty.
     * Sorting and then reversing gives descending order, so [3, 7, 3] becomes [7, 3].
     */
    private List<Integer> getUsedGroups(final List<WoundHistories> groupIDs, final List<QuestionAndAnswerSet> setList)
    {
        List<Integer> result = new ArrayList<Integer>();
        if (groupIDs != null)
        {
            for (WoundHistories whWounds : groupIDs)
            {
                Integer groupid = whWounds.getGroupID();
                if (groupid!= null && !result.contains(groupid))
                    result.add(groupid);
            }
        }
        else if (setList != null)
        {
            for (QuestionAndAnswerSet set : setList)
            {
                Integer groupid = set.getGroupID();
                if (groupid != null && !result.contains(groupid))
                    result.add(groupid);
            }
        }

        Collections.sort(result);
        Collections.reverse(result);
        return result;
    }

    /**
     * Maps a group ID to its expanded question ID list. Entries are filled on first use and kept
     * for the life of the presenter, so branching rows changed later in the database are not seen
     * by this presenter.
     */
    Map<Integer, List<Integer>> _flatQuestionListByGroupMap = new HashMap<Integer,List<Integer>>();
    /**
     * Returns the answered questions of one group in branching order. The empty-set check comes
     * before the cache lookup, so an empty or null setList costs no database query. Question IDs
     * that are not in the group's flat list never produce a row.
     */
    public List<IWoundQuestionAndAnswer> getQuestionsUsed(Integer groupid, final List<QuestionAndAnswerSet> setList)
    {
        List<IWoundQuestionAndAnswer>result = new ArrayList<IWoundQuestionAndAnswer>();
        if (setList == null || setList.isEmpty())
            return result;

        List<Integer> flatList = _flatQuestionListByGroupMap.get(groupid);
        if (flatList == null)
        {
            flatList = getBranchedQuestionList(groupid);
            _flatQuestionListByGroupMap.put(groupid, flatList);
        }

        // now we have the flat list and can psuedo-intersect
        // grab all the qandas used and match them to the flat list
        // and return in the correct order
        for(Integer qid : flatList)
        {
            // For each flat-list ID, the labelled break stops at the first set, in setList order,
            // that holds that question. This yields at most one row entry per question ID, taken
            // from the earliest matching column.
            Inner:
                for (QuestionAndAnswerSet set : setList)
                {
                    List<IWoundQuestionAndAnswer> qandas = set.getAllQuestionsAndAnswers();
                    for (IWoundQuestionAndAnswer qa : qandas)
                    {
                        if (qid.equals(qa.getQuestionID()))
                        {
                            result.add(qa);
                            break Inner;
                        }
                    }
                }
        }

        return result;
    }

    /**
     * Expands a group's branching table into a flat question order. Root questions are those whose
     * branch has no triggering answer. Each question's answers then pull in the questions they
     * trigger, and these are placed directly after the question that triggers them.
     */
    private List<Integer> getBranchedQuestionList(int groupid)
    {
        WoundGroupBranchingQuery gbquery = new WoundGroupBranchingQuery(_db);
        List<WoundGroupBranching> branches = gbquery.loadAllForGroup(groupid);
        WoundAnswersQuery wqquery = new WoundAnswersQuery(_db);
        List<Integer> result = new ArrayList<Integer>();
        for(WoundGroupBranching branch : branches)
            if (branch.getBranchingAnswer() == null && branch.getQuestionID() != null)
                result.add(branch.getQuestionID());

        // The list size is re-read on every pass, so newly inserted child questions are expanded
        // in turn, giving depth-first order. Example: the roots are [10, 20] and question 10 has
        // answers that trigger 11 and 12. The list becomes [10, 11, 12, 20], and index 1 then
        // expands 11.
        for (int qind = 0; qind < result.size(); qind++)
        {
            List<WoundAnswers> answerlist = wqquery.loadAnswersForQuestion(result.get(qind));
            int insert = 1; // so that new qids are inserted after parent
            for(WoundAnswers answer : answerlist)
            {
                if (answer.getAnswerID() == null)
                    continue;

                for(WoundGroupBranching branch : branches)
                {
                    if (answer.getAnswerID().equals(branch.getBranchingAnswer()))
                    {
                        // The contains check keeps each question ID once and stops a branch that
                        // points back to an earlier question from looping forever.
                        if (branch.getQuestionID() != null && ! result.contains(branch.getQuestionID()))
                            result.add(qind + insert++, branch.getQuestionID());
                    }
                }
            }
        }

        // The measurement questions are collapsed: the first LENGTH question is replaced by a
        // fixed combined ID, further LENGTH questions and the WIDTH/DEPTH questions are dropped.
        WoundQuestionsQuery questionquery = new WoundQuestionsQuery(_db);
        // Questions are scanned in the order loadQuestions returns them. The "first" LENGTH
        // question is therefore first in that order, not first in the branched list.
        List<WoundQuestions> questionlist = questionquery.loadQuestions(groupid);
        int lengthindex = 0;
        for (WoundQuestions outer : questionlist)
        {
                String qtext = outer.getquestiontext();
                Integer qid = outer.getquestionid();
                if ((qtext==null) || (qid==null))
                {
                    continue;
                }
                if (qtext.equals("LENGTH (CM)"))
                {
                    // qid is an Integer, so indexOf searches by value, while the remove calls
                    // below take the int position. Changing index to Integer would switch remove
                    // to matching by value.
                    int index = result.indexOf(qid);
                    if (index >= 0)
                    {
                        if (lengthindex == 0)
                        {
                            // The replacement keeps the first LENGTH question's place in the
                            // order. A row only appears for it if some displayed set holds a
                            // question with this same ID, since getQuestionsUsed matches on
                            // question ID.
                            result.set(index, -764373147);
                            lengthindex++;
                        }
                        else
                        {
                            result.remove(index);
                        }
                    }
                }
                else if (qtext.equals("WIDTH (CM)"))
                {
                    int index = result.indexOf(qid);
                    if (index >= 0)
                    {
                        result.remove(index);
                    }
                }
                else if (qtext.equals("DEPTH (CM)"))
                {
                    int index = result.indexOf(qid);
                    if (index >= 0)
                    {
                        result.remove(index);
                    }
                }
        }
        return result;
    }

    protected static final String WOUND_REPORT_NAME = "Wound Record";
    protected static final String WOUND_REPORT_NAME_BY_DATE = WOUND_REPORT_NAME + " By Date";
    protected static final String ALL_WOUND_REPORT_NAME = "Wound Record Report - All Wounds";

    /**
     * Builds its own WoundHelper, and loads the helper's summary questions inside one transaction
     * that begins before and commits after.
     */
    public WoundRecordReportPresenter(PCState pcstate)
    {
        super(pcstate);
        _db.beginTransaction();

        _helper = new WoundHelper(_db, _pcstate);
        _helper.getSummaryQuestions(); // call this now so it's done in transaction
        _db.commitTransaction();
    }

    WoundHelper _helper;

    /**
     * Uses a helper built elsewhere and opens no transaction. With no wound given, createFirstPage
     * chooses the all-wounds page.
     */
    public WoundRecordReportPresenter(PCState pcstate, WoundHelper helper)
    {
        super(pcstate);
        _helper = helper;
    }

    /**
     * When set, the presenter shows only this wound, and showSpecificWound turns on the
     * view-period links on the detail page.
     */
    PatientICCWounds _woundToDisplay;

    public WoundRecordReportPresenter(PCState pcstate, WoundHelper helper, PatientICCWounds wound)
    {
        super(pcstate);
        _helper = helper;
        _woundToDisplay = wound;
    }

    public boolean showSpecificWound()
    {
        return _woundToDisplay != null;
    }

    @Override
    public void onCreated(IBaseView baseView)
    {
        // A fresh presenter builds and starts its first page inside a transaction. A presenter
        // that already has a page just returns to it.
        if(getCurrentPage() == null)
        {
            _db.beginTransaction();
            start(createFirstPage());
            _db.commitTransaction();
        }
        else
            goToCurrentPage();

    }

    /**
     * A page with one column per wound assessment on a single date, plus the care text for each
     * column.
     */
    public class WoundAssessmentDetailPageByDate extends HtmlPage
    {
        IWoundClicked _woundClicked;

        /**
         * With a history list, the report has exactly those histories as columns. showEmpty adds
         * blank columns for histories that have no answer set.
         */
        public WoundAssessmentDetailPageByDate(PCWebBasePresenter p, WoundHelper helper, HDateTime date, List<WoundHistories> listWoundHistories, boolean showEmpty)
        {
            _presenter = p;
            _helper = helper;
            _dateDisplayed = date;

            _listWoundHistories = listWoundHistories;
            _showEmpty = showEmpty;
        }

        /**
         * The wound argument is not stored, and the history list stays null. The report therefore
         * walks every wound in the helper's summary for the date, with showEmpty on.
         */
        public WoundAssessmentDetailPageByDate(PCWebBasePresenter p, WoundHelper helper, PatientICCWounds wound, HDateTime date)
        {
            _showEmpty = true;
            _presenter = p;
            _helper = helper;
            _dateDisplayed = date;
        }

        boolean _activeOnly = false;
        PCWebBasePresenter _presenter;
        WoundHelper _helper;
        List<QuestionAndAnswerSet> _setList = null;
        HDateTime _dateDisplayed;
        List<WoundHistories> _listWoundHistories;
        boolean _showEmpty;

        public void setShowActiveOnly(boolean activeOnly)
        {
            _activeOnly = activeOnly;
        }

        public void setOnWoundClicked(IWoundClicked r)
        {
            _woundClicked = r;
        }

        /**
         * Fills _setList by one of two paths, then renders it. The date cell heads the first
         * column, each wound's description heads its column, and then come the question rows, the
         * WAT row and the care text. With no sets, only "No Data" is returned.
         */
        public String buildWoundRecordReport()
        {
            final StringBuilder build = new StringBuilder();
            final List<String> row = new ArrayList<String>();

            List<WoundSummaryItem> woundSummary = _helper.getSummary();

            // A null date is never treated as today, so it always goes through the history lookup
            // below.
            boolean isToday = (_dateDisplayed != null) && _dateDisplayed.isSameDayAs(_pcstate.Visit.getVisitDate());

            _setList = new ArrayList<QuestionAndAnswerSet>();

            if (_listWoundHistories != null)
            {
             for(WoundHistories wh : _listWoundHistories)
             {
                 QuestionAndAnswerSet set = WoundSummaryItem.getQuestionAndAnswerSetsWithAllQuestions(_db, _helper, wh);

                 // A history with no answer set still gets a column when showEmpty is on. That
                 // column is an empty set for the history's wound on the displayed date.
                 if ( (set == null) && (_showEmpty) )
                 {
                     PatientICCWounds wound = _helper.getWoundByID(wh.getWoundID());
                     set = new QuestionAndAnswerSet(wound, _dateDisplayed, null);
                 }

                 if (set != null)
                     _setList.add(set);
             }
            }
            else
            {
             for(WoundSummaryItem woundsummary : woundSummary)
             {
                // On the visit's own date, the summary's live sets are used when there are any,
                // and the history lookup is skipped.
                if (isToday)
                {
                    List<QuestionAndAnswerSet> sets = woundsummary.getQuestionAndAnswerSetsWithAllQuestions(null, true);
                    if (! sets.isEmpty())
                    {
                        _setList.addAll(sets);
                        continue;
                    }
                }

                WoundHistories wh1 = woundsummary.get1QuestionAndAnswerSetByDay(_dateDisplayed);
                if (wh1 != null)
                {
                 List<WoundHistories> histories = new ArrayList<WoundHistories>();
                 histories.add(wh1);

                 List<QuestionAndAnswerSet> sets =  woundsummary.getQuestionAndAnswerSetsWithAllQuestions(histories, false);
                 _setList.addAll(sets);
                }
                else if (_showEmpty)
                {
                    WoundHistories wh = woundsummary.getPreviousHistory(_dateDisplayed);
                    // Without data on the date, a blank column is added only if the wound had an
                    // earlier history whose reason is not of the INACTIVATE_WOUND type. This
                    // leaves out wounds inactivated before the date, as well as wounds with no
                    // earlier history.
                    if ((wh != null) && !_helper.isWoundReasonType(wh.getWoundReasonID(), WoundReasonTypes.INACTIVATE_WOUND, false))
                    {
                        QuestionAndAnswerSet set = new QuestionAndAnswerSet(woundsummary.getWound(), _dateDisplayed, null);
                        _setList.add(set);
                    }
                }
             }
            }

            if ((_setList == null) || (_setList.isEmpty()))
            {
                return build.append("No Data").toString();
            }
            else
            {
                // With the explicit history list, groups come from those histories. Otherwise
                // _listWoundHistories is null, so the groups come from the sets' own group IDs.
                final List<IWoundQuestionAndAnswer> orderedQuestions = getQuestionsUsed(_listWoundHistories, _setList);

                build.append("<div>");
                build.append("<TABLE class=\"tablestyle\">");

                row.add("Visit Date:<br> "+HDateTime.DateFormat_MDY.format( _dateDisplayed ));

                for(QuestionAndAnswerSet set : _setList)
                {
                    row.add(_helper.getWoundDescription(set));
                }
                build.append(createRow(null, row));
                row.clear();

                boolean even = false;

                for(IWoundQuestionAndAnswer outer : orderedQuestions)
                {
                    row.clear();
                    row.add(outer.getquestionshorttext());

                    // The flag flips before each row, so the first question row is shaded. With
                    // three questions the shading runs shaded, plain, shaded, and the WAT row,
                    // which flips once more, is plain.
                    even = !even;

                    for(int i = 0; i < _setList.size(); i++)
                    {
                        String answer = null;
                        IWoundQuestionAndAnswer qanda = _setList.get(i).getQuestionAndAnswer(outer.getQuestionID());
                        if (qanda != null)
                            answer = qanda.getanswer();

                        if(answer != null)
                            row.add(answer);
                        else
                            row.add("");
                    }
                    build.append(createRow(even? "FFFFD7" : null, row));
                    row.clear();
                }
                    // This is the WAT score logic
                build.append(getWATScoreRow(_setList, even, _activeOnly, true));

                build.append("</TABLE>");
                build.append("</div>");
            }

            build.append("<br><hr><br>");

            // Passes active as true and showDate as false, so care text always shows here and each
            // block is headed by the wound description rather than the date.
            build.append(getWoundCareProvidedTableText(_setList, _activeOnly, true, false));

            build.append("<br><br>");

            return build.toString();
        }

        @Override
        public String buildContent(String form)
        {
            return buildWoundRecordReport();
        }

        /**
         * Any non-null URL is reported as handled, but no action is taken on it.
         */
        @Override
        public boolean onLink(String url)
        {
            if(url != null)
            {
                return true;
            }

            return false;
        }

        public void triggerOnDateClicked(HDateTime date)
        {
        }

    }

    /**
     * Detail page for one wound and one assessment group. It shows columns for the period set by
     * the view, navigation links between the wound's groups, and links from each date to the
     * by-date page.
     */
    public class WoundAssessmentDetailPage extends HtmlPage
    {
        IWoundClicked _woundClicked;

        WoundAssessmentDetailPage(PCWebBasePresenter p, WoundHelper helper, PatientICCWounds wound)
        {
            _presenter = p;
            _helper = helper;
            _wound = wound;
            // The group list is only set when a summary exists. The first group in it is
            // displayed, and with no groups _displayedGroup stays null, which leads to the no-data
            // title.
            _woundSummary = helper.getSummary(wound.getWoundID());
            if ((_woundSummary != null) && (!(_woundGroupsList = _woundSummary.getGroupsForVisits()).isEmpty()))
            {
                _displayedGroup = _woundGroupsList.get(0);
            }
        }

        /**
         * Used by the all-wounds page, which passes the same clicked group to every wound's page.
         * A wound without that group has it added, the list is resorted into descending natural
         * order, and the group is shown there too.
         */
        WoundAssessmentDetailPage(PCWebBasePresenter p, WoundHelper helper, PatientICCWounds wound, WoundGroups group, ViewPeriod view)
        {
            _presenter = p;
            _helper = helper;
            _wound = wound;
            _woundSummary = helper.getSummary(wound.getWoundID());
            if (_woundSummary != null)
            {
                _woundGroupsList = _woundSummary.getGroupsForVisits();
                if (group != null)
                {
                    if (! _woundGroupsList.contains(group))
                    {
                        _woundGroupsList.add(group);
                        Collections.sort(_woundGroupsList);
                        Collections.reverse(_woundGroupsList);
                    }
                    _displayedGroup = group;
                }
                else if (! _woundGroupsList.isEmpty())
                {
                    _displayedGroup = _woundGroupsList.get(0);
                }
            }
        }

        public void setViewPeriod(ViewPeriod v)
        {
            _viewPeriod = v;
        }

        boolean _activeOnly = false;
        ViewPeriod _viewPeriod = ViewPeriod.Daily;
        WoundGroups _displayedGroup = null;
        PCWebBasePresenter _presenter;
        PatientICCWounds _wound;
        WoundSummaryItem _woundSummary;
        WoundHelper _helper;
        List<QuestionAndAnswerSet> _setList = null;
        List<WoundGroups> _woundGroupsList;
        HDateTime _dateDisplayed = null;

        public void setShowActiveOnly(boolean activeOnly)
        {
            _activeOnly = activeOnly;
        }

        public void setOnWoundClicked(IWoundClicked r)
        {
            _woundClicked = r;
        }

        /**
         * Gives -1 for a group not in the list. This relies on _woundGroupsList being set, which
         * only happens when a summary exists.
         */
        public int getIndex(WoundGroups group)
        {
            return _woundGroupsList.indexOf(group);
        }

        public boolean hasData()
        {
            return (_setList != null) && (!_setList.isEmpty());
        }

        /**
         * True when the wound has no assessment group to show. The all-wounds page still prints
         * such a wound, with its title and "No Data".
         */
        public boolean isShowingWoundOverviewWithNoData()
        {
                return _displayedGroup == null;
        }

        private String buildWoundRecordReport()
        {
            final StringBuilder build = new StringBuilder();
            final List<String> row = new ArrayList<String>();

            if(_displayedGroup == null)
            {
                return build.append(
                        String.format("<div class='rptTitle'>%s</div>",
                                 _helper.getWoundDescription(_wound)))
                .append("No Data").toString();
            }

            // Heads the table with the wound description taken from its latest history, under a
            // set title built from whichever effective dates are present.
            String historySummary = _helper.getWoundDescription(_wound, _woundSummary.getLatestWoundHistory(), false);
            HSimpleDateFormat format = HDateTime.DateFormat_MDY;
            HDateTime effectivelyFrom = _displayedGroup.getEffectiveFrom();
            HDateTime effectivelyTo = _displayedGroup.getEffectiveTo();

            String header;
            if (effectivelyFrom != null && effectivelyTo != null)
            {
                header = "Assessment Set " + format.format(effectivelyFrom) + " to " + format.format(effectivelyTo);
            }
            else if (effectivelyFrom != null && effectivelyTo == null)
            {
                header = "Assessment Set " + format.format(effectivelyFrom);
            }
            else if (effectivelyFrom == null && effectivelyTo != null)
            {
                header = "Assessment Set effective until " + format.format(effectivelyTo);
            }
            else
            {
                header = "Unknown Assessment Set";
            }

            build.append(String.format("<hr><div class='rptTitle'>%s<div class='rptTitle2'>%s</div></div>",
                    header,
                    historySummary));

            // The baseline flag is true when the displayed group is the group the wound itself
            // carries. It is passed to the summary when the columns are fetched.
            boolean isBaseline  = _displayedGroup.getGroupID().equals(_wound.getGroupID());

            if (_viewPeriod == ViewPeriod.Daily)
            {
                _setList = _woundSummary.getQuestionAndAnswerSetsWithAllQuestions(_woundSummary.getThreeWoundHistories(_displayedGroup.getGroupID()), isBaseline);
            }
            else if (_viewPeriod == ViewPeriod.Weekly)
            {
                _setList = _woundSummary.getQuestionAndAnswerSetsWithAllQuestions(_woundSummary.getThreeWoundHistoriesWeekly(_displayedGroup.getGroupID()), isBaseline);
            }
            else if (_viewPeriod == ViewPeriod.Monthly)
            {
                _setList = _woundSummary.getQuestionAndAnswerSetsWithAllQuestions(_woundSummary.getThreeWoundHistoriesMonthly(_displayedGroup.getGroupID()), isBaseline);
            }

            // A view period other than the three handled above leaves _setList as it was from the
            // previous render.
            if ((_setList == null) || (_setList.isEmpty()))
            {
                return build.append("No Data").toString();
            }
            else
            {
                // Navigation links appear only when there is more than one group. The neighbour at
                // a lower index is labelled Newer and the one at a higher index Older, which fits
                // the descending sort. Each href is the neighbour's hash code, resolved by
                // getWoundGroupClicked.
                if (_woundGroupsList.size() > 1)
                {
                    build.append("<table width=\"100%\"><tr>");
                    if (getIndex(_displayedGroup) > 0)
                    {
                        String link = String.format("<td><a style=\"color:blue\" href='%s'>%s</a></td>",
                                _woundGroupsList.get(getIndex(_displayedGroup) - 1).hashCode(),
                                "Newer Assessment Set");

                        build.append(link);
                    }
                    if (getIndex(_displayedGroup) + 1 < _woundGroupsList.size())
                    {
                        String link2 = String.format("<td ALIGN=\"RIGHT\"><a style=\"color:blue\" href='%s'>%s</a></P></td>",
                                _woundGroupsList.get(getIndex(_displayedGroup) + 1).hashCode(),
                                "Older Assessment Set");

                        build.append(link2);
                    }
                    build.append("</tr></table>");
                }

                final List<IWoundQuestionAndAnswer> orderedQuestions = getQuestionsUsed(_displayedGroup.getGroupID(), _setList);

                build.append("<div>");
                build.append("<TABLE class=\"tablestyle\">");

                row.add("Visit Date");

                int count = _setList.size();
                int countIter = 0;
                for(QuestionAndAnswerSet set : _setList)
                {
                    HDateTime date = set.getDate();
                    String dateuscult = HDateTime.DateFormat_MDY.format(date);
                    // The last column is marked as the baseline. With three sets, countIter
                    // reaches 2, which equals count-1, on the third set.
                    if (countIter == count-1)
                    {
                        dateuscult += " [Baseline]";
                    }

                    // The href is the set's hash code. loadChildPage parses it back and opens the
                    // by-date page for that set's date.
                    String link = String.format(" <a style=\"color:blue\" href='%s'>%s</a>",
                            set.hashCode(),
                            dateuscult);

                    row.add(link);
                    countIter++;
                }

                build.append(createRow(null, row));
                row.clear();

                final WoundSummaryItem woundsummary = _woundSummary;

                row.add("STAGE HX");

                for(int i = 0; i < _setList.size(); i++)
                {
                    String answer = "";
                    WoundHistories wh = _setList.get(i).getWoundHistories();

                    // The stage history cell is filled only for assessments whose wound type
                    // differs from the wound's current type. For all others it stays blank.
                    if ((wh != null) && (!woundsummary.historicalWoundTypeIsSameAsCurrentWoundType(wh)))
                    {
                        answer = _helper.getWoundTypeShortDescription(wh);
                    }

                    row.add(answer);
                }

                build.append(createRow(null, row));
                row.clear();

                HDateTime onset = woundsummary.getWound().getOnsetDate();

                String onsetPrint = "";
                if (onset != null)
                {
                    onsetPrint = HDateTime.DateFormat_MDY.format(onset);
                }

                boolean even = false;

                // The wound's active state decides whether the WAT row and care text show when
                // active-only is set.
                boolean isActive = woundsummary.getWound().isWoundActive();

                for(IWoundQuestionAndAnswer outer : orderedQuestions)
                {
                    row.clear();
                    row.add(outer.getquestionshorttext());

                    even = !even;

                    for(int i = 0; i < _setList.size(); i++)
                    {
                        String answer = null;
                        IWoundQuestionAndAnswer qanda = _setList.get(i).getQuestionAndAnswer(outer.getQuestionID());
                        if (qanda != null)
                            answer = qanda.getanswer();

                        if(answer != null)
                            row.add(answer);
                        else
                            row.add("");
                    }
                    build.append(createRow(even? "FFFFD7" : null, row));
                    row.clear();
                }
                build.append(getWATScoreRow(_setList, even, _activeOnly, isActive));
                build.append("</TABLE>");
                build.append("</div>");

                build.append("<br><hr><br>");

                build.append(getWoundCareProvidedTableText(_setList, _activeOnly, isActive, true));
            }

            // The view-period links are added only when the presenter was built for a single
            // wound. The all-wounds page prints its own links once at the top.
            if (showSpecificWound())
            {      //only do link if is in context of a single wound
                build.append( getViewPeriodLinks(_viewPeriod) );
            }

            return build.toString();
        }

        @Override
        public String buildContent(String form)
        {
            return buildWoundRecordReport();
        }

        @Override
        public boolean onLink(String url)
        {
            // View period names are checked before group hash codes, so a period click changes the
            // view and keeps the displayed group.
            if (url == null)
            {
                return false;
            }

            for (ViewPeriod period : ViewPeriod.values())
            {
                if (period.Text.equals(url))
                {
                    _viewPeriod = period;
                    _presenter.refreshPage();
                    return true;
                }
            }

            WoundGroups wq = getWoundGroupClicked(url);
            if(wq != null)
            {
                _displayedGroup = wq;
                _presenter.refreshPage();
                return true;
            }
            return false;
        }

        /**
         * Matches the URL against the decimal hash code of each group in this page's list, the
         * same value written into the navigation hrefs.
         */
        public WoundGroups getWoundGroupClicked(String url)
        {
            if (url != null && _woundGroupsList != null)
            {
                for(WoundGroups wq : _woundGroupsList)
                {
                    if (url.equals(Integer.toString(wq.hashCode())))
                        return wq;
                }
            }

            return null;
        }

        /**
         * The Integer argument is unboxed to compare with each set's hash code. Only sets from the
         * last render can match.
         */
        public QuestionAndAnswerSet getQuestionAndAnswerSetClicked(Integer url)
        {
            if (url == null || _setList == null)
            {
                return null;
            }

            for(QuestionAndAnswerSet wq : _setList)
            {
                if (url == wq.hashCode())
                    return wq;
            }

            return null;
        }

        /**
         * Opens a by-date page for the clicked set's date through the constructor that covers
         * every wound. The result is null when the number matches no current set.
         */
        public IHtmlPage loadPageByDate(Integer url)
        {
            IHtmlPage toReturn = null;

            if ( (url) != null)
            {
                QuestionAndAnswerSet set = getQuestionAndAnswerSetClicked(url);
                if (set != null)
                {
                    toReturn = new WoundAssessmentDetailPageByDate(_presenter, _helper, _wound, set.getDate());
                }
            }

            return toReturn;
        }


        /**
         * A URL that does not resolve to one of this page's date columns falls back to the base
         * page's handling.
         */
        @Override
        public IHtmlPage loadChildPage(String url)
        {
            Integer urlAsInt = Utilities.parseInt(url);

            IHtmlPage page = loadPageByDate(urlAsInt);
            if (page != null)
            {
                return page;
            }
            else
            {
                return super.loadChildPage(url);
            }
        }

        public void triggerOnDateClicked(HDateTime date)
        {
        }
    }

    /** The by-date table of the given wound histories, as HTML for another report's page. */
    public String getWoundAssessmentDetailPageByDate(PCWebBasePresenter p, WoundHelper helper, HDateTime date, List<WoundHistories> listWoundHistories, boolean showEmpty)
    {
        // Builds the by-date page and renders it at once. The page is not started or kept, so its
        // links are not handled by this presenter.
        return new WoundAssessmentDetailPageByDate(p, helper, date, listWoundHistories, showEmpty).buildWoundRecordReport();
    }

    public HtmlPage createFirstPage()
    {
        if (showSpecificWound())
        {
            return new WoundAssessmentDetailPage(this, _helper, _woundToDisplay);
        }
        else
        {
            return new WoundAssessmentDetailAllWoundsPage(this);
        }
    }

    /**
     * Renders one table row of header cells of equal width. For example, four items give each cell
     * a width of 25.0%. A null items list gives an empty string, and an empty list gives a row
     * with no cells. A null or empty color leaves out BGCOLOR.
     */
    public static String createRow(String color, final List<String> items)
    {
        if (items == null)
        {
            return "";
        }

        double width = 100.0/items.size();

        StringBuilder build = new StringBuilder();
        if ( Utilities.isNullOrEmpty(color) )
            build.append("<TR ALIGN='LEFT'>");
        else
            build.append("<TR ALIGN='LEFT' BGCOLOR=#" + color + ">");

        for(String item : items)
        {
            if(item == null)
                item = "";
            build.append("<TH WIDTH='").append(width).append("%'> ").append(item).append("</TH>");
        }

        return build.append("</TR>").toString();
    }

    /**
     * Builds the WAT row, with one cell per set. Each cell takes the history's score, falls back
     * to the live wound's score, and shows "NA" when neither is present. Nothing is returned when
     * active-only is set and the wound is inactive.
     */
    protected static String getWATScoreRow(final List<QuestionAndAnswerSet> setList, boolean shade, final boolean activeOnly, final boolean active)
    {
        String color = null;

        final List<String> row = new ArrayList<String>();
        row.add("WAT");

        if ( ( ! activeOnly ) || active)
        {
            // Shading flips once, carrying on from the last question row's parity, so the WAT
            // row alternates with the row above it.
            shade = !shade;
            for(int i = 0; i < setList.size(); i++)
            {
                QuestionAndAnswerSet item = setList.get(i);
                WoundHistories wh = item.getWoundHistories();
                PatientICCWounds localLW = item._currentLW;

                Integer score = null;
                if (wh != null)
                    score = wh.getwatscore();

                if ((score == null) && (localLW != null))
                    score = localLW.getwatscore();

                if (score != null)
                {
                    row.add(score.toString());
                }
                else
                {
                    row.add("NA");
                }
            }

            if (!row.isEmpty())
                return createRow(shade ? "FFFFD7" : color, row);
        }

        return "";
    }

    /**
     * Builds one care block per set that has care text, headed by the date when showDate is set or
     * by the wound description otherwise. Nothing is built when active-only is set and the wound
     * is inactive.
     */
    protected String getWoundCareProvidedTableText(final List<QuestionAndAnswerSet> setList, final boolean activeOnly, final boolean active, final boolean showDate)
    {
        StringBuilder build = new StringBuilder();

        if ((activeOnly) && (!active))
        {
            return "";
        }

        PatientICCWounds localLW;

        for(QuestionAndAnswerSet questionNAnswer : setList)
        {
            WoundHistories whWound = null;
            localLW = questionNAnswer._currentLW;

            Wounds currentWound = null;
            if (localLW != null)
                currentWound = localLW.getHistoricWound();

            whWound = questionNAnswer.getWoundHistories();

            String template = null;
            String careProvidedText = null;
            Integer careNotProvidedReasonID = null;

            // Historical sets, and sets without a live wound, read the text and reason from the
            // history. These never get a template. Live sets read from the wound, and use the
            // historic wound's template when the live template is empty.
            if (questionNAnswer.isHistorical() || (localLW == null))
            {
                if (whWound != null)
                {
                    careProvidedText = whWound.getCareProvidedText();
                    careNotProvidedReasonID = whWound.getCareNotProvidedReasonID();
                }
            }
            else
            {
                template = localLW.getCareProvidedTemplate();
                if (Utilities.isNullOrEmpty(template) && (currentWound != null))
                {
                    template = currentWound.getCareProvidedTemplate() ;
                }

                careProvidedText = localLW.getCareProvidedText();
                careNotProvidedReasonID = localLW.getCareNotProvidedReasonID();
            }

            String beginText = null;
            String localBeginText = "Wound Care Not Provided Reason:";

            // When the reason is found, its description replaces the care text and no template is
            // shown. When it is not found, the template appears under the not-provided label, next
            // to the original text.
            if (careNotProvidedReasonID != null)
            {
                WoundReasons wreason = _helper.getWoundReasons((int)careNotProvidedReasonID);
                if (wreason != null)
                {
                    careProvidedText = wreason.getDescription();
                }
                else
                {
                    beginText = template;
                }
            }
            else
            {
                localBeginText = "Wound Care Provided:";
                beginText = template;
            }

            // A set with empty care text produces no block, even when it has a not-provided reason
            // that could not be found.
            if (!Utilities.isNullOrEmpty(careProvidedText))
            {
                String woundDescription = null;

                if (showDate)
                {
                    HDateTime date = questionNAnswer.getDate();
                    woundDescription = HDateTime.DateFormat_MDY.format(date);
                }
                else
                    woundDescription = _helper.getWoundDescription(questionNAnswer);

                build.append("<CENTER>"+woundDescription+"</CENTER><BR>");
                build.append("<B>"+localBeginText+"</B><BR>");

                if (!Utilities.isNullOrEmpty(beginText))
                {
                    build.append(beginText+"<BR>");
                }

                build.append(careProvidedText);

                build.append("<BR><HR>");
            }
        }

        return build.toString();
    }

    /**
     * Column periods for the detail page. Text is both the link label and the href that onLink
     * matches.
     */
    enum ViewPeriod
    {
        Daily("Daily"),
        Weekly("Weekly"),
        Monthly("Monthly")
        ;

        final String Text;

        ViewPeriod(String text)
        {
            Text = text;
        }
    }

    /**
     * Links to every period except the active one, in declaration order. With Weekly active, the
     * links read "Daily | Monthly".
     */
    protected String getViewPeriodLinks(ViewPeriod active)
    {
        EnumSet<ViewPeriod> set = EnumSet.allOf(ViewPeriod.class);
        set.remove(active);

        List<String> row = new ArrayList<String>();
        for (ViewPeriod period : set)
        {
            String link = String.format("<a class='%s' href='%s'>%s</a> </td>",
                                        "linkstylebluedetails",
                                        period.Text,
                                        period.Text);
            row.add(link);
        }

        String build = "<br><P ALIGN=\"RIGHT\">" + Utilities.join(row, " | ");

        build = build + "</P><br><br>";


        return build;
    }



    /**
     * Lists every wound of the patient, each rendered by its own detail page. The view period and
     * the clicked group are shared by all of those pages.
     */
    public class WoundAssessmentDetailAllWoundsPage extends HtmlPage
    {

        public WoundAssessmentDetailAllWoundsPage(PCWebBasePresenter p)
        {
            _presenter = p;
        }

        ViewPeriod _viewPeriod = ViewPeriod.Daily;
        WoundGroups _displayedGroup = null;
        List<WoundAssessmentDetailPage> _subPresenters = new ArrayList<WoundAssessmentDetailPage>();
        PCWebBasePresenter _presenter;

        @Override
        public String buildContent(String body)
        {
            StringBuilder build = new StringBuilder();


            build.append(buildPageTitle(ALL_WOUND_REPORT_NAME,_pcstate.Patient.getPatientName()));

            // Each wound is cast to PatientICCWounds, so getWounds(false) must return that type.
            List<IWound> wounds = _helper.getWounds(false);
            if (wounds.isEmpty())
                return build.append(buildNoInfo(WOUND_REPORT_NAME)).toString();

            build.append(getViewPeriodLinks(_viewPeriod));

            // The sub-pages are rebuilt on every render, and onLink and loadChildPage search only
            // those from the latest render. Pages that are hidden still stay in the list, so their
            // links still resolve.
            _subPresenters.clear();
            for(IWound wound : wounds)
            {
                PatientICCWounds liveWound = (PatientICCWounds)wound;
                WoundAssessmentDetailPage page = new WoundAssessmentDetailPage(_presenter, _helper, liveWound, _displayedGroup, _viewPeriod);
                _subPresenters.add(page);

                String str = page.buildWoundRecordReport();

                // only wounds with data, or wounds without any assessment set, are shown
                if (page.hasData() || page.isShowingWoundOverviewWithNoData())
                {
                    build.append(str);
                }
            }

            return build.toString();
        }

        @Override
        public boolean onLink(String url)
        {
            if (url == null)
                return false;


            for (ViewPeriod period : ViewPeriod.values())
            {
                if (period.Text.equals(url))
                {
                    _viewPeriod = period;
                    _presenter.refreshPage();
                    return true;
                }
            }


            // The first sub-page whose group list holds the clicked hash code supplies the group.
            // That group is then applied to every wound on the next render.
            for(WoundAssessmentDetailPage page : _subPresenters)
            {
                WoundGroups wq = page.getWoundGroupClicked(url);
                if(wq != null)
                {
                    _displayedGroup = wq;
                    _presenter.refreshPage();
                    return true;
                }
            }
            return false;
        }

        @Override
        public IHtmlPage loadChildPage(String url)
        {
            Integer urlAsInt = Utilities.parseInt(url);

            // Returns the by-date page from the first sub-page that has a date column matching the
            // URL.
            for(WoundAssessmentDetailPage page : _subPresenters)
            {
                IHtmlPage child = page.loadPageByDate(urlAsInt);
                if (child != null)
                {
                    return child;
                }
            }

            return super.loadChildPage(url);
        }
    }
}
