/*
 * Form-runner presenter for goal forms that adds a "Look Back" menu item listing intervention
 * answers linked to the goal form of the current question. At construction it loads, inside one
 * transaction, every lookback row for the current visit and the requested forms into
 * _lookbackCache. Each time a question is shown, displayingNewQuestionPost checks whether the
 * cache has rows for that question's form ID, and it only rescans when the form changes. It then
 * enables or disables the menu item to match. Choosing the item opens LookbackGoalsPresenter with
 * only the matching rows. Hospice episodes load their questions through
 * LoadQuestionsGoalsAndInterventions.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.query.FormAnswersJoinPatientInterGoalFormsJoinCareCategoriesQuery;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.formrunner.delegates.ILoadFormRunnerQuestions;
import com.zenlano.pc.business.formrunner.delegates.LoadQuestionsGoalsAndInterventions;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.FormAnswersJoinPatientInterGoalFormsJoinCareCategories;

import java.util.ArrayList;
import java.util.List;

public class GoalsFormRunnerPresenter extends FormRunnerPresenter
{
    /**
     * Serves as both the menu item ID and its order when the item is created in onCreated.
     */
    public static final int MENUITEM_LOOKBACK = 1;
    
    private List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> _lookbackCache;
    /**
     * Character limit applied to text answers on goal forms.
     */
    private static final int MAX_LENGTH = 2000;
    
    /**
     * Form ID of the last lookback check. It starts at 0, so the first question with a nonzero
     * form ID triggers a scan.
     */
    private int _lookbackGoalFormID = 0;
    /**
     * Drives both the menu item's enabled state and whether the look-back view opens or a message
     * is shown.
     */
    private boolean _hasLookbackQuestions = false;
    
    public GoalsFormRunnerPresenter(final PCState pcstate, final String plan, final List<Integer> formsToLoad)
    {
        super(pcstate, plan, formsToLoad, FormType.GOALS, 0);
        
        // setup runs before initializeGoals, so the base presenter is configured before the
        // lookback cache is loaded.
        setup();
        
        initializeGoals(formsToLoad);
        
    }
    
    @Override
    protected ILoadFormRunnerQuestions createLoadFormRunnerQuestions()
    {
        return _pcstate.Episode.isHospiceVisit() ? (ILoadFormRunnerQuestions)new LoadQuestionsGoalsAndInterventions(_db, _pcstate, _helper)
            : super.createLoadFormRunnerQuestions();
    }
    
    private void initializeGoals(final List<Integer> formsToLoad)
    {
        // Stays false while the cache loads and becomes true only after the commit.
        _initialized = false;
        
        // share the same transaction
        _db.beginTransaction();
        
        loadLookbackCache(formsToLoad);
        
        _db.commitTransaction();
        
        _initialized = true;
    }
    
    private void loadLookbackCache(final List<Integer> formsToLoad)
    {
        final FormAnswersJoinPatientInterGoalFormsJoinCareCategoriesQuery q = new FormAnswersJoinPatientInterGoalFormsJoinCareCategoriesQuery(
                _db);
        _lookbackCache = q.loadInterventionForms(_pcstate.Visit.getCsvID(), formsToLoad);
    }
    
    /**
     * Linear scan that stops at the first row whose goal form ID matches.
     */
    private boolean hasInterventionLookbackQuestions(final int goalFormID)
    {
        boolean found = false;
        for (final FormAnswersJoinPatientInterGoalFormsJoinCareCategories info : _lookbackCache)
        {
            if (info.getGoalFormID() == goalFormID)
            {
                found = true;
                break;
            }
        }
        return found;
    }
    
    /**
     * Returns a new list with every matching row, which is empty when nothing matches.
     */
    private List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> getInterventionLookbackQuestions(final int goalFormID)
    {
        final List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> results = new ArrayList<FormAnswersJoinPatientInterGoalFormsJoinCareCategories>();
        
        for (final FormAnswersJoinPatientInterGoalFormsJoinCareCategories info : _lookbackCache)
        {
            if (info.getGoalFormID() == goalFormID)
            {
                results.add(info);
            }
        }
        
        return results;
    }
    
    @Override
    public void onCreated(final IBaseView baseView)
    {
        /** SETUP DYNAMIC MENU */
        _view.setupMenuItem(0, MENUITEM_LOOKBACK, MENUITEM_LOOKBACK, "Look Back", 0, _hasLookbackQuestions);
        
        super.onCreated(baseView);
    }
    
    @Override
    protected void displayingNewQuestionPost(final DisplayedQuestion question)
    {
        // The flag and the menu state are refreshed before the base post-display handling runs, so
        // they match the question that was just shown.
        updateLookbackInformation(); // MUST BE FIRST after displayingNewQuestion!!
        
        if (question.getType() == FormRunnerQuestionType.TEXT)
        {
            // Only text questions get the 2000-character limit.
            _view.setMaxLength(100, MAX_LENGTH);
        }
        
        super.displayingNewQuestionPost(question);
    }
    
    @Override
    public boolean onOptionsItemSelected(final int itemID)
    {
        switch (itemID)
        {
            case MENUITEM_LOOKBACK:
                onShowLookbackInformation();
                return true;
                
            default:
                // Any item ID other than look-back is left to the base presenter.
                return super.onOptionsItemSelected(itemID);
        }
    }
    
    private void updateMenuItemAvailability()
    {
        _view.setEnableMenuItem(MENUITEM_LOOKBACK, _hasLookbackQuestions);
    }
    
    private void updateLookbackInformation()
    {
        final int goalFormID = _helper.getCurrentQuestion().getFormID();
        
        // The scan is skipped while questions stay in the same form. Example: several questions in
        // form 12 in a row cause one scan, and moving to form 13 causes another.
        if (_lookbackGoalFormID != goalFormID)
        {
            _hasLookbackQuestions = hasInterventionLookbackQuestions(goalFormID);
            _lookbackGoalFormID = goalFormID;
            
            updateMenuItemAvailability();
        }
    }
    
    private void onShowLookbackInformation()
    {
        if (!_hasLookbackQuestions)
        {
            _view.showMessageBox("No look back question found.");
        }
        else
        {
            // The view only receives the rows for the goal form last checked by
            // updateLookbackInformation.
            final LookbackGoalsPresenter p = new LookbackGoalsPresenter(_pcstate, getInterventionLookbackQuestions(_lookbackGoalFormID));
            
            _view.startView(ViewTypes.LookBackQuestion, p);
        }
    }
}
