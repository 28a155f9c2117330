/*
 * Lists the bereavement contact's risk assessments that a BereavementHelper supplies, and shows
 * one assessment's answers when it is picked. The helper's list is fetched on first use and
 * cached, so the empty message set in onCreated, the row count, the rows and the click handler all
 * read the same list. Each row and the detail box are built from AssessmentSummary fields.
 */
package com.zenlano.pc.business.presenters.bereavement;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.bereavement.BereavementHelper;
import com.zenlano.pc.business.formrunner.AssessCategoriesModel;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.bereavement.BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions;

import java.util.List;

/**
 * The bereavement risk assessments of the patient's bereavement contact, newest first, each with
 * its date, assessor, score and risk level; an assessment picked shows its questions and answers.
 */
public class BereavementRiskAssessmentListPresenter extends PCBasePresenter
{
    /**
     * LIST_VIEW and EMPTY_MESSAGE are view ids; the ITEM_ ids name the row layout and its four
     * text fields.
     */
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DATE = 11;
    public static final int ITEM_RISK_LEVEL = 12;
    public static final int ITEM_ASSESSED_BY = 13;
    public static final int ITEM_DISCIPLINE = 14;

    private final BereavementHelper _helper;
    private final int _selectedPosition;
    private final String _contactName;
    private final AssessCategoriesModel _assessCategoriesModel;
    private List<BereavementHelper.AssessmentSummary> _assessments = null;

    public BereavementRiskAssessmentListPresenter(PCState pcstate, BereavementHelper helper, int selectedPosition,
                                                  String contactName, AssessCategoriesModel assessCategoriesModel)
    {
        super(pcstate);
        _helper = helper;
        _selectedPosition = selectedPosition;
        _contactName = contactName;
        _assessCategoriesModel = assessCategoriesModel;
    }

    /**
     * The helper is asked only once; every later call returns the cached list.
     */
    private List<BereavementHelper.AssessmentSummary> assessments()
    {
        if (_assessments == null)
            _assessments = _helper.getAssessments();
        return _assessments;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no bereavement risk assessments for this patient.");
        // The message is visible only for an empty list; otherwise GONE takes it out of the
        // layout.
        _view.setVisible(EMPTY_MESSAGE, assessments().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Bereavement Risk Assessments - " + _contactName);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return assessments().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        if (position >= assessments().size())
            return null;
        BereavementHelper.AssessmentSummary assessment = assessments().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        // A null date, assessor or discipline shows as empty text rather than "null".
        lh.setText(ITEM_DATE, assessment.date == null ? "" : HDateTime.DateFormat_MDY.format(assessment.date));
        // Concatenation prints whatever riskLevel holds; for example, a score of 7 ends the text
        // with "(score 7)".
        lh.setText(ITEM_RISK_LEVEL, "Risk level: " + assessment.riskLevel + " (score " + assessment.score + ")");
        lh.setText(ITEM_ASSESSED_BY, assessment.assessedBy == null ? "" : assessment.assessedBy);
        lh.setText(ITEM_DISCIPLINE, assessment.discipline == null ? "" : assessment.discipline);
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (position >= assessments().size())
            return;
        BereavementHelper.AssessmentSummary assessment = assessments().get(position);
        StringBuilder text = new StringBuilder();
        for (BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions answer : assessment.answers)
        {
            // The boxed answer is checked for null before the comparison with 'Y', which unboxes
            // it; null and any character other than 'Y' read "No".
            Character yes = answer.getBcrdAnswer();
            text.append(answer.getBrqQuestion()).append(": ").append(yes != null && yes == 'Y' ? "Yes" : "No").append('\n');
        }
        // The score comes after all the answer lines, each of which ends in a newline, so it forms
        // the last line.
        text.append("Total score: ").append(assessment.score);
        _view.showMessageBox("Bereavement Risk Assessment", text.toString(), IBaseView.IconType.INFO);
    }
}
