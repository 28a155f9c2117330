package com.zenlano.pc.business.grouper;

/**
 * One assessment answer as the grouper queries read it: the question, its answer type ("L" list or
 * "N" numeric), whether the list is multi select (0 or 1), the stored answer and the first
 * character of the chosen answer's description.
 */
public class GrouperAssessmentAnswers {

    private final Integer _questionID;
    private final String _answerType;
    private final Integer _multiSelect;
    private final String _answer;
    private final String _answerFirstCharacter;

    public GrouperAssessmentAnswers(final Integer questionID, final String answerType, final Integer multiSelect,
                                    final String answer, final String answerFirstCharacter) {
        _questionID = questionID;
        _answerType = answerType;
        _multiSelect = multiSelect;
        _answer = answer;
        _answerFirstCharacter = answerFirstCharacter;
    }

    public Integer get_questionID() {
        return _questionID;
    }

    public String get_answerType() {
        return _answerType;
    }

    public Integer get_multiSelect() {
        return _multiSelect;
    }

    public String get_answer() {
        return _answer;
    }

    public String get_answerFirstCharacter() {
        return _answerFirstCharacter;
    }
}
