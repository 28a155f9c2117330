package com.zenlano.pc.business.formrunner.delegates;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.formrunner.DisplayedQuestion;
import com.zenlano.pc.business.formrunner.FormRunnerHelper;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;

import java.util.List;

/**
 * Loads the questions of the visit's intervention and goal forms on one screen: the questions of a
 * form that the care plan names as a goal form are goals (at the top level or opened by an
 * intervention), the other top-level ones interventions, and the questions they branch to take
 * their type; each answer is saved under its question's form type.
 */
public class LoadQuestionsInterventionsAndGoals extends LoadQuestionsForm
{
    public LoadQuestionsInterventionsAndGoals(final IDatabase db, final FormRunnerHelper helper)
    {
        super(db, helper);
    }

    @Override
    public List<IFormQuestion> loadQuestions(final DisplayedQuestion parentForm, final int formID)
    {
        final List<IFormQuestion> questions = super.loadQuestions(parentForm, formID);
        final FormType type = isGoalForm(formID) ? FormType.GOALS : parentForm == null ? FormType.INTERVENTIONS : null;
        if (type != null)
            for (final IFormQuestion question : questions)
                question.setFormType(type);
        return questions;
    }

    private boolean isGoalForm(final int formID)
    {
        final IQuery query = _db.createQuery("SELECT COUNT(*) AS N FROM PatientInterGoalForms WHERE GoalFormID = @formid");
        query.addParameter("@formid", formID);
        final IQueryResult result = _db.execQuery(query);
        try
        {
            return result.moveNext() && result.getIntAt("N") > 0;
        }
        finally
        {
            result.close();
        }
    }
}
