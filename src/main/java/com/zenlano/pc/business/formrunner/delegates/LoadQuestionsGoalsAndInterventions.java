/*
 * Decides which questions of a Goals or Interventions form are created. The constructor rejects
 * any other form type. For a hospice visit whose task is not completed and whose layout has no
 * Pathways item, it collects the questions already answered in this visit and, when a pathway is
 * found, the plan-of-care questions for that pathway. canCreateQuestion then always allows child
 * questions and allows a top-level question only if it is in one of those two lists. When no
 * plan-of-care list was built, or it is empty, every question is allowed.
 */
package com.zenlano.pc.business.formrunner.delegates;

import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.android.pc.db.query.PathwaysQuery;
import com.zenlano.android.pc.db.query.PatientPlanOfCareQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.business.VisitTools;
import com.zenlano.pc.business.formrunner.DisplayedQuestion;
import com.zenlano.pc.business.formrunner.FormQuestion;
import com.zenlano.pc.business.formrunner.FormRunnerHelper;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import com.zenlano.pc.interfaces.lw.PatientPlanOfCare;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class LoadQuestionsGoalsAndInterventions extends LoadQuestionsForm
{
    private final PCState _pcstate;

    /**
     * Stays null unless the hospice branch runs and a positive pathway ID is found; null disables
     * filtering.
     */
    private List<FormQuestion> _includeOnlyQuestionsInThisList;

    // Questions already answered in this visit; these are always created.
    private List<FormQuestion> _completedQuestionsList;

    public LoadQuestionsGoalsAndInterventions(final IDatabase db, final PCState pcstate, final FormRunnerHelper helper)
    {
        super(db, helper);

        _pcstate = pcstate;

        // Runs after super and after _pcstate is assigned, because init reads _helper, _db and
        // _pcstate.
        init();
    }

    private void init()
    {
        final FormType fType = _helper.getFormType();
        if (fType != FormType.INTERVENTIONS && fType != FormType.GOALS)
            throw new InvalidParameterException("fType can only be Interventions or Goals");

        // The completion check uses the visit item that matches the form type.
        final boolean intervOrGoalCompleted = VisitTools.isTaskCompleted(_pcstate, fType == FormType.INTERVENTIONS ? VisitItem.Interventions : VisitItem.Goals);

        if (_pcstate.Episode.isHospiceVisit()
                && !intervOrGoalCompleted
                && !VisitLayout.hasItem(_pcstate, VisitItem.Pathways))
        {
            // find which questions are already answered in this visit
            final List<IFormAnswers> completedQuestions = new FormAnswersQuery(_db).loadBy(_pcstate.Visit.getCsvID(), fType.getFType(), null);
            _completedQuestionsList = new ArrayList<FormQuestion>(completedQuestions.size());

            for (final IFormAnswers fa : completedQuestions)
                _completedQuestionsList.add(new FormQuestion(fa.getFormID(), fa.getQuestionID()));

            // need pathway id
            final int pathwayId = new PathwaysQuery(_db).getPathwayID(_pcstate.Visit.getServiceCodeID(), _pcstate.Episode.getServiceLineID());
            // Without a positive pathway ID the answered list is still built, but the include list
            // stays null, so no filtering happens.
            if (pathwayId > 0)
            {
                List<PatientPlanOfCare> intervOrGoalList;
                if (fType == FormType.INTERVENTIONS)
                    intervOrGoalList = new PatientPlanOfCareQuery(_db).loadInterventionsBy(_pcstate.Episode.getEpiID(), pathwayId);
                else
                    intervOrGoalList = new PatientPlanOfCareQuery(_db).loadGoalsBy(_pcstate.Episode.getEpiID(), pathwayId);

                _includeOnlyQuestionsInThisList = new ArrayList<FormQuestion>(intervOrGoalList.size());

                for (final PatientPlanOfCare interv : intervOrGoalList)
                {
                    // The plan-of-care row supplies either its intervention ID or its goal ID as
                    // the question ID, depending on the form type.
                    final int questionid = fType == FormType.INTERVENTIONS ? interv.getinterventionid() : interv.getgoalid();
                    _includeOnlyQuestionsInThisList.add(new FormQuestion(interv.getformid(), questionid));
                }
            }
        }

    }

    @Override
    protected boolean canCreateQuestion(final DisplayedQuestion parentForm, final IFormQuestion question)
    {
        // An empty plan-of-care list also turns filtering off rather than hiding every question.
        if (_includeOnlyQuestionsInThisList == null || _includeOnlyQuestionsInThisList.size() == 0)
            return true;
        else
            // Child questions, already answered questions and plan of care questions are created
            if (parentForm != null)
                return true;
            else
            {
                // This list is never null here, because the include list is only assigned in the
                // same branch, after this list has been created.
                for (final FormQuestion fq : _completedQuestionsList)
                    if (fq.getFormID() == question.getFormID() && fq.getQuestionID() == question.getQuestionID())
                        return true;

                // Both IDs must match: for example, form 7 question 12 matches only an entry with
                // form 7 and question 12.
                for (final FormQuestion fq : _includeOnlyQuestionsInThisList)
                    if (fq.getFormID() == question.getFormID() && fq.getQuestionID() == question.getQuestionID())
                        return true;

                return false;
            }
    }
}
