package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import com.zenlano.pc.interfaces.lw.PatientPathways;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the problem statements (NDP form) of a plan-of-care update order. The answers are not
 * written: they go into a FormRunnerResult that the order saves with itself. A result handed in
 * from an earlier run of the same order is where its answers start from.
 */
public class NDPOrderFormRunnerPresenter extends FormRunnerPresenter
{
    private final PatientPathways _pathway;
    private final String _orderID;
    private final FormRunnerResult _startResult;

    public NDPOrderFormRunnerPresenter(PCState pcstate, String plan, PatientPathways pathway, List<Integer> formsToLoad, String orderID,
                                       FormRunnerResult result)
    {
        super(pcstate, plan, formsToLoad, FormType.NDP, 0);
        _pathway = pathway;
        _orderID = orderID;
        _startResult = result;
        setup();

        if (_initialized && formLoadedIsIncomplete())
            _helper.setCurrentQuestionPosition(firstUnansweredPosition());
    }

    @Override
    protected FormRunnerHelper createHelper()
    {
        FormRunnerHelper helper = new NDPOrderFormRunnerHelper(this, _db, _pcstate, FormType.NDP, 0, _plan, _orderID, _startResult, _formsToLoad);
        if (_startResult != null)
        {
            helper._answeredMap.loadSavedAnswers(_startResult.getSaveToUploadTable());
            helper._answeredMap.loadSavedAnswers(new ArrayList<IFormAnswers>(_startResult.getSaveToTempTable()));
        }
        return helper;
    }

    /**
     * Whether the order's problem statements were saved (to the upload table) for the visit.
     */
    public static boolean isFormCompleted(IDatabase db, int csvid, String orderID)
    {
        return !new FormAnswersQuery(db).loadBy(csvid, FormType.NDP.getFType(), orderID).isEmpty();
    }

    public boolean canStartNDPOrderFormRunner()
    {
        return allowedToStart();
    }

    public String getErrorMessage()
    {
        return getCantStartReason();
    }

    /**
     * True when earlier answers were loaded but some problem statements are still unanswered.
     */
    public boolean formLoadedIsIncomplete()
    {
        boolean anyAnswered = false;
        for (DisplayedQuestion question : _helper._allDisplayedQuestions)
            anyAnswered = anyAnswered || question.getQuestionData().isAnswered();
        return anyAnswered && !_helper.isFormComplete();
    }

    private int firstUnansweredPosition()
    {
        for (DisplayedQuestion question : _helper._allDisplayedQuestions)
            if (!question.isAnswered(isQuestionRequired(question)))
                return question.getQuestionPosition();
        return 0;
    }

    public PatientPathways getPathway()
    {
        return _pathway;
    }

    public FormRunnerResult getResult()
    {
        return _helper.getResult();
    }

    /**
     * The finished form's answers go into the result for the upload table.
     */
    @Override
    protected void onFinish()
    {
        _helper.clearResult();
        _helper.saveFromUploadTableToUploadTable();
        setResultCode(ResultCodes.Save);
        closeView();
    }

    /**
     * Back keeps the answers so far in the result, for the temporary table.
     */
    @Override
    public void onBackRequested()
    {
        _helper.clearResult();
        _helper.saveFromUploadTableToTempTable();
        setResultCode(ResultCodes.Cancel);
        closeView();
    }
}
