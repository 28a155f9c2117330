package com.zenlano.pc.business.formrunner.delegates;

import com.zenlano.pc.business.formrunner.DisplayedQuestion;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;

import java.util.List;

/**
 * Loads the questions of a form that the form runner creates, under a parent question (a branch)
 * or at the top level (parent null).
 */
public interface ILoadFormRunnerQuestions
{
    List<IFormQuestion> loadQuestions(DisplayedQuestion parentForm, int formID);
}
