/*
 * Drives the interventions list of a visit, with one row per care category, and ties finished
 * interventions to the goals that depend on them. The constructor loads the categories and all of
 * the visit's intervention form rows inside one transaction, grouping the rows by care ID. This
 * grouping lets getFormList and getGoalFormList pick intervention or goal form IDs for a row.
 * Reopening a completed category through canStartFormRunner discards that category's goal answers
 * and clears both the Goals and Interventions completion marks, so the Goals screen refuses to
 * open until interventions are completed again.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.android.pc.db.query.PatientInterGoalFormsJoinCareCategoriesQuery;
import com.zenlano.android.pc.db.query.PatientInterGoalFormsQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.formrunner.FormRunnerSingleton;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.formrunner.AnsweredQuestion;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.IntGoalLW;
import com.zenlano.pc.interfaces.lw.PatientInterGoalForms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterventionsPresenter extends FormBasedVisitItemBasePresenter
{
    private List<IntGoalLW> _interventions;
    private Map<Integer, List<PatientInterGoalForms>> _formLists;
    
    public InterventionsPresenter(PCState pcstate)
    {
        super(pcstate, "Interventions", FormType.INTERVENTIONS);
        
        // The finally block commits even when loading throws, so the transaction opened here does
        // not stay open; _initialized stays false in that case.
        try
        {
            _initialized = false;
            _db.beginTransaction();
            loadInterventions();
            loadFormCompletionInfo();
            
            _initialized = true;
        }
        finally
        {
            _db.commitTransaction();
        }
    }

    private void loadInterventions()
    {
        PatientInterGoalFormsJoinCareCategoriesQuery pigf = new PatientInterGoalFormsJoinCareCategoriesQuery(_db);
        _interventions = pigf.loadInterventionsDistinctCareCategories(_pcstate.Visit.getCsvID());
        
        loadFormLists();
    }

    private void loadFormLists()
    {
        // Unlike the goals screen, whole rows are kept here, including those without a goal form,
        // because each row supplies both its intervention form ID and its goal settings to the two
        // form-list getters.
        _formLists = new HashMap<Integer, List<PatientInterGoalForms>>(_interventions.size());
        PatientInterGoalFormsQuery pigfq = new PatientInterGoalFormsQuery(_db);
        List<PatientInterGoalForms> formList = pigfq.loadPatientInterventionForms(_pcstate.Visit.getCsvID());
        
        for (PatientInterGoalForms pigf : formList)
        {
            Integer careId = pigf.getCareID();

            List<PatientInterGoalForms> formIdList = _formLists.get(careId);
            if (formIdList == null)
            {
                formIdList = new ArrayList<PatientInterGoalForms>();
                _formLists.put(careId, formIdList);
            }

            formIdList.add(pigf);
        }
        
        validateFormSets();
    }
    
    /**
     * Returns each row's intervention form ID for the category in row order; the category needs an
     * entry in _formLists, since size() is called directly on the lookup result.
     */
    private List<Integer> getInterventionsFormList(int ccid)
    {
        List<PatientInterGoalForms> list = _formLists.get(ccid);
        List<Integer> results = new ArrayList<Integer>(list.size());
        for (PatientInterGoalForms pigf : list)
        {
            results.add(pigf.getInterFormID());
        }
        
        return results;
    }
    
    /**
     * Collects goal form IDs only from rows whose UseGoal converts to true; among those, a null or
     * zero goal form ID is logged and skipped. For example, rows (UseGoal true, goal 5), (true, 0)
     * and (false, 7) give [5] and one warning.
     */
    private List<Integer> getGoalFormList(int ccid)
    {
        List<PatientInterGoalForms> list = _formLists.get(ccid);
        List<Integer> results = new ArrayList<Integer>(list.size());
        for (PatientInterGoalForms pigf : list)
        {
            if (Utilities.toBoolean(pigf.getUseGoal()))
            {
                if (pigf.getGoalFormID() != null && pigf.getGoalFormID() != 0)
                {
                results.add(pigf.getGoalFormID());
                }
                else
                {
                    Logger.warning("Interventions", "Goal with no form ID for CCID=" + ccid + ", InterFormID=" + pigf.getInterFormID());
                }
            }
        }
        
        return results;
    }

    @Override
    protected String getEmptyMessage()
    {
        return ResourceString.InterventionsEmptyListMsg.toString();
    }

    @Override
    protected List<Integer> getFormList(int position)
    {
        Integer careID = _interventions.get(position).getCareID();
        return getInterventionsFormList(careID);
    }

    @Override
    public int getListItemCount(int listView)
    {
        return _interventions.size();
    }

    @Override
    protected String getCategoryName(int position)
    {
        return _interventions.get(position).getDescription();
    }

    @Override
    protected boolean canStartFormRunner(int position)
    {
        boolean canStart;
        
        // A category not yet completed opens directly without prompting.
        if (!itemIsCompleted(position))
        {
            canStart = true;
        }
        else
        {
            int careID = _interventions.get(position).getCareID();

            ResourceString[] buttons = { ResourceString.ACTION_CONTINUE, ResourceString.ACTION_CANCEL };
            // Any answer other than Continue leaves the completed work untouched and keeps the
            // form runner from starting.
            ResourceString answer = _view.showMessageBox(ResourceString.FR_ReprocessInter.toString(), buttons, IBaseView.IconType.WARNING);
            if (answer != ResourceString.ACTION_CONTINUE)
            {
                canStart = false;
            }
            else
            {
                // Deleting the goal answers, updating the goal flags and resetting both completion
                // marks all run in one transaction, so they are committed together.
                _db.beginTransaction();
                
                // See if the Goals form is on the device, in which case we need to delete
                // its answers and reset its completion flag
                boolean rowsWereDeleted = FormAnswersQuery.moveAnswersToFormAnswersLocal(_db, _pcstate.Visit.getCsvID(), getGoalFormList(careID), FormType.GOALS.getFType(), AnsweredQuestion.AnswerState.DELETE.getCode(), null);
                if (rowsWereDeleted)
                {
                    // Clear the FormRunner so that it will get rid of its form
                    FormRunnerSingleton.clear();
                }

                // The intervention form IDs of this category, not its goal form IDs, select which
                // goal flags are updated.
                new PatientInterGoalFormsJoinCareCategoriesQuery(_db).updateGoalFlags(_pcstate.Visit.getCsvID(), getFormList(position), true);
                
                // Both the Goals and Interventions tasks are unmarked; with Interventions
                // unmarked, GoalsPresenter.initialize throws until it is completed again.
                new CompletedItemsQuery(_db).markTaskCompleted(_pcstate.Visit.getCsvID(), VisitItem.Goals.Description, false);
                
                // Clear the completed flag on the Interventions tile
                new CompletedItemsQuery(_db).markTaskCompleted(_pcstate.Visit.getCsvID(), VisitItem.Interventions.Description, false);

                _db.commitTransaction();

                canStart = true;
            }
        }

        return canStart;
    }

    @Override
    public void closeView()
    {
        // Only a Save result resets the visit's goal flags, and this happens before the base close
        // runs; other results close without touching them.
        if (_resultCode == BasePresenter.ResultCodes.Save.Code)
        {
            // The user modified the original set of interventions in some way, so we'll
            // have to unset the FormComplete flag for all of the visit's goals
            new PatientInterGoalFormsJoinCareCategoriesQuery(_db).updateNegativeGoalFlags(_pcstate.Visit.getCsvID());
        }

        super.closeView();
    }
    
    @Override
    protected void removeForm(int position)
    {
        // Removes only the displayed row; positions after it shift down by one, while _formLists
        // keeps the category's rows.
        _interventions.remove(position);
    }
    
    @Override
    protected Integer getListItemCategoryID(int position)
    {
        return _interventions.get(position).getCareID();
    }
}
