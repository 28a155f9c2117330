package com.zenlano.pc.business.formrunner;

import com.zenlano.pc.interfaces.formrunner.FormType;

/**
 * What a form-runner helper asks of the presenter that drives it: which questions need an answer,
 * which form type a question saves under, and what to do when a question loses its branch.
 */
public interface IFormRunnerPresenter
{
    boolean isQuestionRequired(DisplayedQuestion question);

    FormType getFType(DisplayedQuestion question);

    void conflictMoveToPrevious(DisplayedQuestion currentQuestion);

    void viewMovePrevious(DisplayedQuestion currentQuestion);

    void questionUnbranched(DisplayedQuestion question);

    boolean supportsConflictMoveToPrevious();

    boolean supportsIgnoringCriticalConflicts();

    /**
     * Display-only rows and dividers hold no answer, so they are never saved.
     */
    default boolean canSaveQuestion(DisplayedQuestion question)
    {
        return question.holdsAnswer();
    }
}
