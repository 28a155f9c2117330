/*
 * Loads one form's questions and keeps each one that canCreateQuestion accepts. The base class
 * accepts all of them, so a subclass narrows the list by overriding that one hook, and
 * loadQuestions keeps the loading and the order.
 */
package com.zenlano.pc.business.formrunner.delegates;

import com.zenlano.android.pc.db.query.FormQuestionsJoinQuestionsQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.formrunner.DisplayedQuestion;
import com.zenlano.pc.business.formrunner.FormRunnerHelper;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;
import com.zenlano.pc.interfaces.lw.FormQuestionsJoinQuestions;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a form's active questions in their sequence; subclasses may leave some out through
 * canCreateQuestion.
 */
public class LoadQuestionsForm implements ILoadFormRunnerQuestions
{
    /**
     * Protected so that subclasses can run their own queries on the same database, as the
     * interventions and goals loader does in isGoalForm.
     */
    protected final IDatabase _db;
    protected final FormRunnerHelper _helper;

    public LoadQuestionsForm(final IDatabase db, final FormRunnerHelper helper)
    {
        _db = db;
        _helper = helper;
    }

    @Override
    public List<IFormQuestion> loadQuestions(final DisplayedQuestion parentForm, final int formID)
    {
        final List<IFormQuestion> questions = new ArrayList<IFormQuestion>();
        // Questions are added in the order loadByFormID returns them, and a rejected question is
        // simply left out, so the query's order holds in the result.
        for (final FormQuestionsJoinQuestions question : new FormQuestionsJoinQuestionsQuery(_db).loadByFormID(formID))
        {
            // parentForm is passed on unchanged, so an override can tell top-level loading (null)
            // from questions opened under another question.
            if (canCreateQuestion(parentForm, question))
                questions.add(question);
        }
        return questions;
    }

    /**
     * Called once for each loaded question; returning false drops that question from the result.
     */
    protected boolean canCreateQuestion(final DisplayedQuestion parentForm, final IFormQuestion question)
    {
        return true;
    }
}
