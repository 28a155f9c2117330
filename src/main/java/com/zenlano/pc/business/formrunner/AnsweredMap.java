package com.zenlano.pc.business.formrunner;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.formrunner.AnsweredQuestion;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.ILoadFormRunnerAnswers;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of one visit's forms, shared by the form runners of that visit: the rows loaded
 * from the answer tables and the answers given since.
 */
public class AnsweredMap
{
    private final int _csvID;
    private final List<AnsweredQuestion> _answered = new ArrayList<AnsweredQuestion>();

    public AnsweredMap(final int csvID)
    {
        _csvID = csvID;
    }

    public int getCsvID()
    {
        return _csvID;
    }

    public synchronized AnsweredQuestion find(final char formType, final int questionID, final int formID, final int parentFormID,
                                              final int parentQuestionID, final int level, final int instanceID)
    {
        for (final AnsweredQuestion aq : _answered)
        {
            if (aq.getQuestionID() == questionID && aq.equalsFormType(formType)
                    && aq.equals(formID, parentFormID, parentQuestionID, level, instanceID))
                return aq;
        }
        return null;
    }

    public synchronized void add(final AnsweredQuestion answeredQuestion)
    {
        _answered.add(answeredQuestion);
    }

    /**
     * Adds the stored rows not yet held (an answer already held keeps what was given since it
     * was loaded). A list answer holds its chosen answer IDs, a date answer its date, any other
     * its text.
     */
    public synchronized void loadSavedAnswers(final List<IFormAnswers> rows)
    {
        for (final IFormAnswers row : rows)
        {
            final char fType = row.getFType() == null ? '\0' : row.getFType();
            if (find(fType, Utilities.isNullReturnZero(row.getQuestionID()), Utilities.isNullReturnZero(row.getFormID()),
                    Utilities.isNullReturnZero(row.getParentFormID()), Utilities.isNullReturnZero(row.getParentQuestionID()),
                    Utilities.isNullReturnZero(row.getLevel()), Utilities.isNullReturnZero(row.getInstanceID())) != null)
                continue;

            final AnsweredQuestion aq = new AnsweredQuestion(row, row.isTypeUpload());
            final FormRunnerQuestionType type = row.getQuestionType();
            if (type == FormRunnerQuestionType.DATE || type == FormRunnerQuestionType.DATE_FUTURE)
            {
                if (!Utilities.isNullOrEmpty(row.getAnswer()))
                    aq.setAnswer(HDateTime.valueOf(row.getAnswer()));
            }
            else if (isListType(type))
            {
                for (final Integer answerID : row.getAnswers())
                    aq.setAnswer(answerID, true);
            }
            else
                aq.setAnswer(row.getAnswer());
            _answered.add(aq);
        }
    }

    /**
     * Reads the visit's stored answers through the loader (see loadSavedAnswers).
     */
    public void loadAllSavedQuestionsFromDB(final ILoadFormRunnerAnswers loader)
    {
        loadSavedAnswers(loader.loadAnswers());
    }

    /**
     * True when a question of the form holds an answer in this visit.
     */
    public synchronized boolean hasAnswer(final int formID, final int questionID)
    {
        for (final AnsweredQuestion aq : _answered)
            if (aq.getFormID() == formID && aq.getQuestionID() == questionID && aq.isAnswered())
                return true;
        return false;
    }

    static boolean isListType(final FormRunnerQuestionType type)
    {
        return type == FormRunnerQuestionType.SINGLE_LIST || type == FormRunnerQuestionType.MULTIPLE_LIST
                || type == FormRunnerQuestionType.YES_NO_LIST || type == FormRunnerQuestionType.EXCEPTION_CODES;
    }

    /**
     * The answers that the given presenter (or helper) last changed.
     */
    public synchronized List<AnsweredQuestion> getTouched(final Object presenter)
    {
        final List<AnsweredQuestion> touched = new ArrayList<AnsweredQuestion>();
        for (final AnsweredQuestion aq : _answered)
            if (aq.wasTouchedBy(presenter))
                touched.add(aq);
        return touched;
    }

    public synchronized void clear()
    {
        _answered.clear();
    }
}
