/*
 * Narrows the top-level questions of a hospice visit's intervention and goal forms. The
 * constructor finds the pathway from the visit's service code and the episode's service line, and
 * when there is one it collects the plan's interventions and goals as form and question ID pairs.
 * canCreateQuestion matches each loaded question against those pairs and then falls back to this
 * visit's answers. The list is filled once, so the plan as it was at construction is what counts.
 */
package com.zenlano.pc.business.formrunner.delegates;

import com.zenlano.android.pc.db.query.PathwaysQuery;
import com.zenlano.android.pc.db.query.PatientPlanOfCareQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.formrunner.DisplayedQuestion;
import com.zenlano.pc.business.formrunner.FormQuestion;
import com.zenlano.pc.business.formrunner.FormRunnerHelper;
import com.zenlano.pc.business.formrunner.FormRunnerSingleton;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;
import com.zenlano.pc.interfaces.lw.PatientPlanOfCare;

import java.util.ArrayList;
import java.util.List;

/**
 * For hospice episodes, limits the top-level interventions and goals to those of the episode's
 * plan of care for the visit's pathway; a question answered in this visit is always kept. With no
 * pathway, or an empty plan, every question is shown.
 */
public class LoadQuestionsGoalsAndInterventionsHospice extends LoadQuestionsInterventionsAndGoals
{
    private final PCState _pcstate;
    /**
     * Form and question ID pairs from the plan of care; when it is empty, filtering is off.
     */
    private final List<FormQuestion> _planOfCare = new ArrayList<FormQuestion>();

    public LoadQuestionsGoalsAndInterventionsHospice(final IDatabase db, final PCState pcstate, final FormRunnerHelper helper)
    {
        super(db, helper);
        _pcstate = pcstate;

        final int pathwayId = new PathwaysQuery(db).getPathwayID(pcstate.Visit.getServiceCodeID(), pcstate.Episode.getServiceLineID());
        // A pathway ID of 0 or below counts as no pathway, which leaves _planOfCare empty.
        if (pathwayId > 0)
        {
            final PatientPlanOfCareQuery query = new PatientPlanOfCareQuery(db);
            for (final PatientPlanOfCare interv : query.loadInterventionsBy(pcstate.Episode.getEpiID(), pathwayId))
                _planOfCare.add(new FormQuestion(interv.getformid(), interv.getinterventionid()));
            for (final PatientPlanOfCare goal : query.loadGoalsBy(pcstate.Episode.getEpiID(), pathwayId))
                _planOfCare.add(new FormQuestion(goal.getformid(), goal.getgoalid()));
        }
    }

    @Override
    protected boolean canCreateQuestion(final DisplayedQuestion parentForm, final IFormQuestion question)
    {
        // Only top-level questions (parentForm null) are filtered; questions under a parent form
        // always pass.
        if (parentForm != null || _planOfCare.isEmpty())
            return true;
        // Linear match on both IDs. A plan entry for form 5, question 12 keeps question 12 of form
        // 5 only, not question 12 of another form.
        for (final FormQuestion fq : _planOfCare)
            if (fq.getFormID() == question.getFormID() && fq.getQuestionID() == question.getQuestionID())
                return true;
        // Looks the form and question pair up in the visit's answer map, which FormRunnerSingleton
        // gets from the shared PCState.
        return FormRunnerSingleton.getAllAnsweredMap(_pcstate).hasAnswer(question.getFormID(), question.getQuestionID());
    }
}
