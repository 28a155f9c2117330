/*
 * Builds an immutable record of a question's earlier OASIS answer for an episode. The static
 * factory maps the current question ID to its lookback question ID, loads the history row and the
 * question, and resolves the answer text and the assessment category description. It returns null
 * when the history, the question or the stored answer is missing. The private constructor means
 * every instance comes from this factory.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.query.AnswersQuery;
import com.zenlano.android.pc.db.query.AssessCategoriesQuery;
import com.zenlano.android.pc.db.query.OasisHistoryQuery;
import com.zenlano.android.pc.db.query.QuestionsQuery;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.OasisHistory;
import com.zenlano.pc.interfaces.lw.Questions;

public class OASISLookBackInfo
{
    public static final String NOT_ANSWERED = "NOT ANSWERED";
    /**
     * Passed as the fallback text for the answer lookup and compared afterwards, so a deleted
     * answer is still returned, carrying this text.
     */
    public static final String NO_LONGER_EXISTS = "ANSWER DOES NOT EXIST";

    private static final String LOGTAG = "OasisLookBackInfo";

    private OASISLookBackInfo(final OasisHistory history, final Questions question, final String answerText, final String assessmentCategoryDescription)
    {
        _history = history;
        _question = question;
        _answerText = answerText;
        _assessmentCategoryDescription = assessmentCategoryDescription;
    }

    public final OasisHistory _history;
    public final Questions _question;
    public final String _answerText;
    public final String _assessmentCategoryDescription;

    /**
     * Returns the mapped lookback question's ID, which may differ from the ID the factory was
     * called with.
     */
    public int getQuestionID() { return _question.getQuestionID(); }

    public static OASISLookBackInfo createLookBackInfo(final IDatabase db, final int epiid, final int qidCurrentQuestion)
    {

        final OasisHistoryQuery ohq = new OasisHistoryQuery(db);

        // Every later lookup uses this mapped ID, not qidCurrentQuestion.
        final int qid = ohq.getQuestionIDFromMapping(qidCurrentQuestion);

        final OasisHistory history = ohq.loadLookbackQuestion(epiid, qid);

        if (history == null)
            return null;
        else
        {
            final QuestionsQuery qq = new QuestionsQuery(db);
            final Questions question = qq.loadQuestion(qid);
            if (question == null)
            {
                Logger.warning("FormRunner", "Lookback question information not found for QID " + qid);
                return null;
            }
            else if (history.getanswer() == null)
            {
                Logger.info(LOGTAG, "No answer for qid: " + qid);

                return null;
            }
            else
            {
                final AnswersQuery aq = new AnswersQuery(db);
                final String answerText = aq.getAnswerText(history.getanswer(), NO_LONGER_EXISTS);
                if (NO_LONGER_EXISTS.equals(answerText))
                    Logger.info(LOGTAG, "Invalid answer for qid: " + qid);

                // Resolve Assessment DESCRIPTION
                final AssessCategoriesQuery acq = new AssessCategoriesQuery(db);
                // Starts empty and falls back to empty when the category ID or its description is
                // missing, so the description in the result is never null.
                String acDesc = "";
                final Integer aicid = question.getaicid();
                if(aicid != null)
                {
                    acDesc = acq.getAssessCategoryDescription(aicid);
                    if(acDesc == null)
                    {
                        Logger.warning(LOGTAG, "Invalid AssessCategoryDescription for " + aicid);
                        acDesc = "";
                    }
                }
                else
                    Logger.warning(LOGTAG, "Null aicid");

                return new OASISLookBackInfo(history, question, answerText, acDesc);

            }
        }
    }
}
