package com.zenlano.pc.interfaces.formrunner;

import java.util.List;

/**
 * A question of a form that the form runner shows: a form question or a wound question.
 */
public interface IFormQuestion
{
    Integer getQuestionID();
    Integer getFormID();
    String getDescription();
    FormRunnerQuestionType getAnswerType();
    FormRunnerQuestionType getMobileAnswerType();
    Integer getMaxScore();
    Integer getMinScore();
    Double getLowerLimit();
    Double getUpperLimit();
    String getPreQuestionScript();
    String getPostQuestionScript();
    FormRunnerSpecialQuestionCode getspecialquestioncode();
    List<IFormQuestion> getGoals();
    void setGoals(List<IFormQuestion> goals);
    FormType getFormType();
    void setFormType(FormType formType);
}
