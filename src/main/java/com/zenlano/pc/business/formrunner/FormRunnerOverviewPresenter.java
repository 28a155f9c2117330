package com.zenlano.pc.business.formrunner;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;

/**
 * The questions of a form run with the answers given so far (ViewTypes.FormRunnerOverview, opened
 * by the question view's overview button); FormRunnerHistoryAdapter draws a row per question. A tap
 * on a question closes the overview with Save, and the form run goes to that question.
 */
public class FormRunnerOverviewPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;

    private final FormRunnerHelper _helper;
    private int _selectedPosition = -1;

    public FormRunnerOverviewPresenter(PCState pcstate, FormRunnerHelper helper)
    {
        super(pcstate);
        _helper = helper;
    }

    public FormRunnerHelper getHelper()
    {
        return _helper;
    }

    /** The position of the question picked, or -1. */
    public int getSelectedPosition()
    {
        return _selectedPosition;
    }

    @Override
    public int getListItemCount(int listID)
    {
        return _helper.getSizeOfDisplayedQuestions();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        return _helper.getQuestion(position);
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        _selectedPosition = position;
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
