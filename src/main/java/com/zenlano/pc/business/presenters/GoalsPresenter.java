/*
 * Drives the goals list of a visit, with one row per care category, where each row opens the goal
 * forms tied to that category. The constructor calls initialize, which refuses to load until the
 * Interventions task is marked complete. It then reads the categories in one transaction, groups
 * their goal form IDs by care ID and loads completion info. The base class reads rows through
 * getListItemCount, getCategoryName, getFormList and getListItemCategoryID, all indexed by
 * position into the same _goals list.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.android.pc.db.query.PatientInterGoalFormsJoinCareCategoriesQuery;
import com.zenlano.android.pc.db.query.PatientInterGoalFormsQuery;
import com.zenlano.business.BusinessRuleException;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.IntGoalLW;
import com.zenlano.pc.interfaces.lw.PatientInterGoalForms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalsPresenter extends FormBasedVisitItemBasePresenter
{
    private List<IntGoalLW> _goals;
    private Map<Integer, List<Integer>> _formLists;

    public GoalsPresenter(PCState pcstate) throws BusinessRuleException
    {
        super(pcstate, "Goals", FormType.GOALS);

        initialize();
    }

    public void initialize() throws BusinessRuleException
    {
        // Reset first so the presenter reads as uninitialized while loading, and it stays so if
        // the interventions check throws before any transaction opens.
        _initialized = false;
        // check to see if Interventions are completed
        boolean isInterventionsCompleted = new CompletedItemsQuery(_db).isTaskCompleted(_pcstate.Visit.getCsvID(), VisitItem.Interventions.Description);
        if(!isInterventionsCompleted)
        {
            throw new BusinessRuleException(ResourceString.InterventionsBeforeGoals.toString());
        }

        _db.beginTransaction();

        loadGoals();
        
        loadFormCompletionInfo();
        
        _initialized = true;

        _db.commitTransaction();
    }
    
    private void loadGoals()
    {
        PatientInterGoalFormsJoinCareCategoriesQuery pigf = new PatientInterGoalFormsJoinCareCategoriesQuery(_db);
        _goals = pigf.loadGoalsDistinctCareCategories(_pcstate.Visit.getCsvID());

        loadFormLists();
        
        validateFormSets();
    }

    private void loadFormLists()
    {
        // Rows sharing a care ID append to one list in query order; a care ID whose only rows
        // carry a null or zero goal form gets no entry at all.
        _formLists = new HashMap<Integer, List<Integer>>(_goals.size());
        PatientInterGoalFormsQuery pigfq = new PatientInterGoalFormsQuery(_db);
        for(PatientInterGoalForms pigf : pigfq.loadPatientGoalForms(_pcstate.Visit.getCsvID()))
        {
            Integer formId = pigf.getGoalFormID();
            Integer careId = pigf.getCareID();
            // a zero goal form is no goal form (as the interventions take it): its category has none
            if (formId == null || formId == 0)
                continue;

            List<Integer> formIdList = _formLists.get(careId);
            if (formIdList == null)
            {
                formIdList = new ArrayList<Integer>();
                _formLists.put(careId, formIdList);
            }

            formIdList.add(formId);
        }
    }

    @Override
    protected List<Integer> getFormList(int position)
    {
        // A category with no entry in _formLists yields a new empty list rather than null, so
        // callers never receive null here.
        Integer careID = _goals.get(position).getCareID();

        List<Integer> list = _formLists.get(careID);
        return list != null ? list : new ArrayList<Integer>();
    }

    @Override
    protected String getEmptyMessage()
    {
        return ResourceString.GoalsEmptyListMsg.toString();
    }
    
    @Override
    public int getListItemCount(int listView)
    {
        return _goals.size();
    }
    
    @Override
    protected String getCategoryName(int position)
    {
        return _goals.get(position).getDescription();
    }

    @Override
    protected void removeForm(int position)
    {
        // Only the row list shrinks; later lookups go through the care IDs of the remaining rows,
        // and positions after the removed one shift down by one.
        _goals.remove(position);
    }
    
    @Override
    protected Integer getListItemCategoryID(int position)
    {
        return _goals.get(position).getCareID();
    }
}
