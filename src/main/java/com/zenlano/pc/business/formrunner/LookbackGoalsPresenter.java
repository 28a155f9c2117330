/*
 * Renders a stored list of joined form-answer rows as an HTML report page. The constructor keeps
 * the rows, and onCreated either starts a new page or returns to the current one. The inner page
 * class walks the rows in list order and writes a section heading whenever the care category ID
 * changes. It hands each row to insertQuestionAnswers, which loads the question text and formats
 * the stored answer according to its answer type. If rows of one category are not adjacent in the
 * list, that category's heading is written again each time it recurs.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.query.AnswersQuery;
import com.zenlano.android.pc.db.query.ExceptionCodesQuery;
import com.zenlano.android.pc.db.query.QuestionsQuery;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.lw.FormAnswersJoinPatientInterGoalFormsJoinCareCategories;
import com.zenlano.pc.interfaces.lw.Questions;

import java.util.List;

public class LookbackGoalsPresenter extends PCWebBasePresenter
{
    /**
     * Passed to buildPageTitle as the heading of the generated page.
     */
    private static final String REPORT_NAME = "Interventions";

    /**
     * Appends one DIV for the row, or nothing if the question cannot be loaded; in that case the
     * caller still advances its row counter, so the colour alternation skips a beat.
     */
    private void insertQuestionAnswers(final StringBuilder htmlStr, final FormAnswersJoinPatientInterGoalFormsJoinCareCategories info, final boolean useAltColor)
    {
        final QuestionsQuery qq = new QuestionsQuery(_db);
        final Questions question = qq.loadQuestion(info.getQuestionID());
        if (question == null)
            Logger.warning("FormRunner", "Failed to find intervention lookback question " + info.getQuestionID());
        else
        {
            // Format Question
            htmlStr.append("<DIV class='" + (useAltColor ? "row0" : "row1") + "'>");
            htmlStr.append("<B>");
            htmlStr.append(Utilities.htmlSafe(question.getDescription()));
            htmlStr.append("</B><UL>");
            // An empty stored answer is shown as not answered for every answer type, before the
            // type is looked at.
            if (info.getAnswer().length() == 0)
                htmlStr.append("<LI>NOT ANSWERED");
            else
            {
                final FormRunnerQuestionType answerType = FormRunnerQuestionType.getType(info.getAnswerType());
                switch (answerType)
                {
                // Free-form answer types are printed exactly as stored, with HTML escaping only.
                case INTEGER:
                case NUMERIC:
                case TEXT:
                case ICD_DIAGNOSIS_CODE:
                case ICD_PROCEDURE_CODE:
                    {
                        htmlStr.append("<LI>");
                        htmlStr.append(Utilities.htmlSafe(info.getAnswer()));
                        break;
                    }
                // For these list types the stored answer is a single answer ID; if it does not
                // parse as an integer, no list item is written and the UL stays empty.
                case YES_NO_LIST:
                case SINGLE_LIST:
                    {
                        final Integer answerID = Utilities.parseInt(info.getAnswer());
                        if(answerID != null)
                        {
                            final String answerText = (new AnswersQuery(_db)).getAnswerText(answerID, "");
                            htmlStr.append("<LI>");
                            htmlStr.append(Utilities.htmlSafe(answerText));
                        }
                        break;
                    }
                // Same as the single-list case, but the ID is resolved through the exception codes
                // table instead of the answers table.
                case EXCEPTION_CODES:
                    {
                        final Integer answerID = Utilities.parseInt(info.getAnswer());
                        if (answerID != null)
                        {
                            final String answerText = (new ExceptionCodesQuery(_db)).getAnswerText(answerID, "");
                            htmlStr.append("<LI>");
                            htmlStr.append(Utilities.htmlSafe(answerText));
                        }
                        break;
                    }
                // Each ID in the stored answer gets its own list item; a missing text is logged
                // but still written as an empty item, so the item count always equals the ID
                // count.
                case MULTIPLE_LIST:
                    {
                        final AnswersQuery aq = new AnswersQuery(_db);
                        for (final Integer aid : Utilities.splitToIntegers(info.getAnswer()))
                        {
                            final String answerText = aq.getAnswerText(aid, "");
                            if (Utilities.isNullOrEmpty(answerText))
                                Logger.warning("FormRunner", "No answer found for answer ID " + aid);
                            htmlStr.append("<LI>");
                            htmlStr.append(Utilities.htmlSafe(answerText));
                        }
                        break;
                    }
                case DATE:
                case DATE_FUTURE:
                    {
                        // Any exception while parsing or formatting the stored date is caught and
                        // replaced by a placeholder, so one bad value does not stop the page from
                        // being built.
                        String answerText = null;
                        try
                        {
                            final HDate d = HDate.valueOf(info.getAnswer());
                            answerText = HDate.DateFormat_MDYYYY.format(d);
                        }
                        catch (final Exception ex)
                        {
                            Logger.error("FormRunner", "Lookback - Invalid date answer for question ID " + info.getQuestionID());
                            answerText = "??/??/????";
                        }
                        htmlStr.append("<LI>");
                        htmlStr.append(Utilities.htmlSafe(answerText));
                        break;
                    }
                // Answer types not listed above write no list item, leaving an empty UL under the
                // question.
                default:
                    break;
                }

            }
            htmlStr.append("</UL></DIV>");
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy; the page is built from it later,
     * when the page is rendered.
     */
    public LookbackGoalsPresenter(final PCState pcstate, final List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> lookbackInfo)
    {
        super(pcstate);
        _lookbackInfo = lookbackInfo;
    }
    private final List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> _lookbackInfo;

    @Override
    public void onCreated(final IBaseView baseView)
    {
        // The base class is set up first, because showReport relies on its page state.
        super.onCreated(baseView);

        showReport();
    }


    private void showReport()
    {
        // When a current page already exists, it is shown again instead of being rebuilt from the
        // list.
        if (getCurrentPage() == null)
            start(new LookbackHTMLPage());
        else
            goToCurrentPage();
    }

    /**
     * Inner, non-static class, so it reads the presenter's row list and calls its private
     * formatting method directly.
     */
    private class LookbackHTMLPage extends HtmlPage
    {

        @Override
        public String buildContent(final String url)
        {
            final StringBuilder htmlStr = new StringBuilder();
            // The -1 start value forces a heading before the first row, unless that row's category
            // ID is itself -1.
            int careCategoryID = -1;
            int rowNum = 0;

            htmlStr.append(buildPageTitle(REPORT_NAME, ""));

            for(FormAnswersJoinPatientInterGoalFormsJoinCareCategories info : _lookbackInfo)
            {
                // Example: with category IDs 3, 3, 5 the first and third rows each get a heading,
                // and the second row joins the first section.
                if(info.getCCID() != careCategoryID )
                {
                    careCategoryID = info.getCCID();
                    htmlStr.append("<div class='section'>");
                    htmlStr.append(Utilities.htmlSafe(info.getDescription()));
                    htmlStr.append("</div><br>");
                }
                // rowNum runs across all sections, so alternation continues over headings: rows 0,
                // 2 and 4 get row0 whatever their category.
                insertQuestionAnswers(htmlStr, info, (rowNum % 2) == 0);

                ++rowNum;

            }

            return htmlStr.toString();
        }

    }

}
