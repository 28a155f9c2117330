package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.formrunner.FormRunnerPresenter;
import com.zenlano.pc.business.formrunner.GoalsFormRunnerPresenter;
import com.zenlano.pc.business.formrunner.InterventionsFormRunnerPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A visit item that lists categories, each with the forms to run for it: choosing a category runs
 * its forms (goals or interventions); a category is complete once its forms are saved to the
 * upload table, and the visit item once every category is.
 */
public abstract class FormBasedVisitItemBasePresenter extends PCVisitItemBasePresenter
{
    /** The list control of the categories, a row's layout, its name and its completion mark. */
    public static final int LIST_CATEGORIES = 1;
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_NAME = 11;
    public static final int ITEM_COMPLETED = 12;

    protected final String _name;
    protected final FormType _formType;

    /** Completion by category ID. */
    private final Map<Integer, Boolean> _completion = new HashMap<Integer, Boolean>();
    private int _runningPosition = -1;

    public FormBasedVisitItemBasePresenter(PCState pcstate, String name, FormType formType)
    {
        super(pcstate);
        _name = name;
        _formType = formType;
        setVisitItem(formType == FormType.GOALS ? VisitItem.Goals : VisitItem.Interventions);
    }

    /** The forms of the category at the position. */
    protected abstract List<Integer> getFormList(int position);

    protected abstract String getEmptyMessage();

    protected abstract String getCategoryName(int position);

    /** Drops the category at the position from the list. */
    protected abstract void removeForm(int position);

    protected abstract Integer getListItemCategoryID(int position);

    /** Whether the form runner of the category may start; it may by default. */
    protected boolean canStartFormRunner(int position)
    {
        return true;
    }

    /**
     * Categories without forms are dropped.
     */
    protected void validateFormSets()
    {
        for (int position = getListItemCount(LIST_CATEGORIES) - 1; position >= 0; position--)
        {
            if (getFormList(position).isEmpty())
                removeForm(position);
        }
    }

    /**
     * A category is complete when every one of its forms has answers in the upload table for
     * this visit.
     */
    protected void loadFormCompletionInfo()
    {
        Set<Integer> savedForms = new HashSet<Integer>();
        for (IFormAnswers answer : new FormAnswersQuery(_db).loadBy(_pcstate.Visit.getCsvID(), _formType.getFType(), null))
            savedForms.add(answer.getFormID());

        _completion.clear();
        for (int position = 0; position < getListItemCount(LIST_CATEGORIES); position++)
            _completion.put(getListItemCategoryID(position), savedForms.containsAll(getFormList(position)));
    }

    protected boolean itemIsCompleted(int position)
    {
        Boolean completed = _completion.get(getListItemCategoryID(position));
        return completed != null && completed;
    }

    protected boolean allItemsCompleted()
    {
        for (int position = 0; position < getListItemCount(LIST_CATEGORIES); position++)
            if (!itemIsCompleted(position))
                return false;
        return true;
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_name);
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        if (getListItemCount(LIST_CATEGORIES) == 0)
        {
            _view.showMessageBox(getEmptyMessage());
            closeView();
        }
    }

    /** A row shows the category's name, checked once it is complete. */
    @Override
    public Object getListItemData(int listID, int position)
    {
        ListHolder row = new ListHolder(ITEM_VIEW);
        row.setText(ITEM_NAME, getCategoryName(position));
        row.setCheckState(ITEM_COMPLETED, itemIsCompleted(position));
        return row;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (!canStartFormRunner(position))
            return;

        _runningPosition = position;
        FormRunnerPresenter runner = _formType == FormType.GOALS
                ? new GoalsFormRunnerPresenter(_pcstate, getCategoryName(position), getFormList(position))
                : new InterventionsFormRunnerPresenter(_pcstate, getCategoryName(position), getFormList(position));
        _view.startView(ViewTypes.FormRunner, runner);
    }

    /**
     * A form run that saved completes its category; when all are complete, the visit item is
     * marked complete and the list closes with Save.
     */
    @Override
    public void childFinished(IBasePresenter child)
    {
        if (!(child instanceof FormRunnerPresenter) || _runningPosition < 0)
            return;

        if (child.getResultCode() == ResultCodes.Save.Code)
        {
            _completion.put(getListItemCategoryID(_runningPosition), true);
            boolean all = allItemsCompleted();
            setVisitItemComplete(all);
            if (all)
                _resultCode = ResultCodes.Save.Code;
        }
        _view.refreshList(LIST_CATEGORIES, _runningPosition);
        _runningPosition = -1;
    }
}
