/*
 * Form-runner presenter for intervention forms that adds three menu items: reference, education
 * and templates. Reference shows intervention training rows for the current question. Education
 * opens teaching guides, and their availability is checked once at construction. Templates lists
 * detail descriptions when the current text question follows a single-list question.
 * updateCacheInformation reloads the reference and template lists for a question. It runs once at
 * construction inside a transaction and again each time a question is displayed, before the menu
 * states are set. A template chosen in the child view comes back through childFinished and
 * replaces the selected answer text. The class also rejects '*' in text answers and makes a text
 * answer required only when its parent question's flag is set. Hospice episodes load their
 * questions through LoadQuestionsGoalsAndInterventions.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.InterventionDetailsQuery;
import com.zenlano.android.pc.db.InterventionTrainingQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.formrunner.delegates.ILoadFormRunnerQuestions;
import com.zenlano.pc.business.formrunner.delegates.LoadQuestionsGoalsAndInterventions;
import com.zenlano.pc.business.presenters.InterventionReferencePresenter;
import com.zenlano.pc.business.presenters.TeachingGuidesPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;
import com.zenlano.pc.interfaces.lw.FormQuestionsJoinQuestions;
import com.zenlano.pc.interfaces.lw.InterventionTraining;

import java.util.List;

public class InterventionsFormRunnerPresenter extends FormRunnerPresenter
{
    /**
     * These three IDs are used both as menu item IDs and as menu order in onCreated.
     */
    public static final int MENUITEM_REFERENCE = 1;
    public static final int MENUITEM_EDUCATION = 2;
    public static final int MENUITEM_TEMPLATES = 3;
    
    /**
     * Character limit applied to text answers on intervention forms.
     */
    private static final int MAX_LENGTH = 7500;
    
    /**
     * Read through size() without a null check, so updateCacheInformation must run before
     * onCreated or any menu handler.
     */
    private List<InterventionTraining> _interventionReferenceList;
    /**
     * Null unless the current question is a text question that directly follows a single-list
     * question.
     */
    private List<String> _templateList;
    
    private final boolean _isTeachingGuideAvailable;
    
    public InterventionsFormRunnerPresenter(final PCState pcstate, final String plan, final List<Integer> formsToLoad)
    {
        super(pcstate, plan, formsToLoad, FormType.INTERVENTIONS, 0);
        
        setup();
        
        // Checked once per presenter, so the education item's state never changes while it is
        // open.
        _isTeachingGuideAvailable = TeachingGuidesPresenter.teachingGuidesArePresent();
        
        initializeInterventions();
    }
    
    @Override
    protected ILoadFormRunnerQuestions createLoadFormRunnerQuestions()
    {
        return _pcstate.Episode.isHospiceVisit() ? (ILoadFormRunnerQuestions)new LoadQuestionsGoalsAndInterventions(_db, _pcstate, _helper)
            : super.createLoadFormRunnerQuestions();
    }
    
    protected void initializeInterventions()
    {
        // The commit sits in finally so the transaction is closed even if loading throws; in that
        // case _initialized stays false.
        try
        {
            _initialized = false;
            
            // share the same transaction
            _db.beginTransaction();
            
            final DisplayedQuestion currentQuestion = _helper.getCurrentQuestion();
            updateCacheInformation(currentQuestion);
            
            _initialized = true;
        }
        finally
        {
            _db.commitTransaction();
        }
    }
    
    @Override
    public void onCreated(final IBaseView baseView)
    {
        /** SETUP DYNAMIC MENU */
        _view.setupMenuItem(0, MENUITEM_REFERENCE, MENUITEM_REFERENCE, ResourceString.FR_ActionReference.toString(), 0,
                (_interventionReferenceList.size() > 0));
        _view.setupMenuItem(0, MENUITEM_EDUCATION, MENUITEM_EDUCATION, ResourceString.FR_ActionEducation.toString(), 0, _isTeachingGuideAvailable);
        _view.setupMenuItem(0, MENUITEM_TEMPLATES, MENUITEM_TEMPLATES, ResourceString.FR_ActionTemplates.toString(), 0, areTemplatesAvailable());
        
        super.onCreated(baseView);
    }
    
    @Override
    protected boolean validate()
    {
        final DisplayedQuestion question = _helper.getCurrentQuestion();
        
        // Any '*' in a text answer fails validation before the base checks run. Example: "Apply *
        // twice" shows the notification and returns false.
        if (question.isTextQuestion() && question.getAnsweredText().contains("*"))
        {
            _view.showNotification("Please replace all '*' characters with text.");
            return false;
        }
        else
        {
            return super.validate();
        }
    }
    
    @Override
    protected void displayingNewQuestionPost(final DisplayedQuestion question)
    {
        updateMenuItemAvailability(question); // MUST BE FIRST after displayingNewQuestion!!
        
        if (question.getType() == FormRunnerQuestionType.TEXT)
        {
            _view.setMaxLength(100, MAX_LENGTH);
        }
        
        super.displayingNewQuestionPost(question);
    }
    
    @Override
    public boolean isQuestionRequired(final DisplayedQuestion question)
    {
        // Text questions take their required state from the parent question's flag; every other
        // type defers to the base presenter.
        return question.getType() == FormRunnerQuestionType.TEXT ? isTextAnswerRequired(question) : super.isQuestionRequired(question);
    }
    
    /**
     * Text answer on the Intervention details question are required only if the "Intervention Details Text Required" flag in FormQuestion
     * joint Questions is set to true
     */
    private boolean isTextAnswerRequired(final DisplayedQuestion question)
    {
        // A text question with no parent, or with a parent whose data is not a
        // FormQuestionsJoinQuestions, is treated as not required.
        final DisplayedQuestion parentQuestion = question.getParent();
        if (parentQuestion != null)
        {
            final IFormQuestion lw = parentQuestion.getLW();
            if (lw != null && lw instanceof FormQuestionsJoinQuestions)
            {
                final FormQuestionsJoinQuestions formQuestionsJoinQuestions = (FormQuestionsJoinQuestions)lw;
                return formQuestionsJoinQuestions.isInterventionsDetailTextRequired();
            }
        }
        
        return false;
    }
    
    @Override
    public boolean onOptionsItemSelected(final int itemID)
    {
        // Stays true for the three items handled here; any other ID returns the base presenter's
        // result.
        boolean validItem = true;
        
        switch (itemID)
        {
            case MENUITEM_REFERENCE:
                onShowReferenceData();
                break;
            
            case MENUITEM_EDUCATION:
                onShowEducationInformation();
                break;
            
            case MENUITEM_TEMPLATES:
                onInsertInterventionTemplates();
                break;
            
            default:
                validItem = super.onOptionsItemSelected(itemID);
                break;
        }
        
        return validItem;
    }
    
    private void updateCacheInformation(final DisplayedQuestion currentQuestion)
    {
        final int questionPos = currentQuestion.getQuestionPosition();
        
        // Update Reference List
        final InterventionTrainingQuery itq = new InterventionTrainingQuery(_db);
        // Reloaded for every question, keyed by the current question's ID.
        _interventionReferenceList = itq.load(currentQuestion.getQuestionID());
        
        // Update Templates
        _templateList = null;
        
        // The questionPos > 0 check keeps questionPos - 1 valid. Example: a text question at
        // position 3 after a single-list question at position 2 loads templates keyed by question
        // 2's ID.
        if (currentQuestion.getType() == FormRunnerQuestionType.TEXT && questionPos > 0)
        {
            // if this is a "Details" and previous question is a "Category" update the template list
            final DisplayedQuestion previousQuestion = _helper.getQuestion(questionPos - 1);
            if (previousQuestion != null && previousQuestion.getType() == FormRunnerQuestionType.SINGLE_LIST)
            {
                final InterventionDetailsQuery idq = new InterventionDetailsQuery(_db);
                _templateList = idq.loadDescriptions(previousQuestion.getQuestionID());
            }
        }
    }
    
    private boolean areTemplatesAvailable()
    {
        return (_templateList != null) && (_templateList.size() > 0);
    }
    
    private void updateMenuItemAvailability(final DisplayedQuestion currentQuestion)
    {
        // The lists must be reloaded for this question before their sizes are used to set the menu
        // states below.
        updateCacheInformation(currentQuestion); // MUST BE FIRST!!
        
        final boolean visible = areTemplatesAvailable();
        
        _view.setEnableMenuItem(MENUITEM_REFERENCE, (_interventionReferenceList.size() > 0));
        _view.setEnableMenuItem(MENUITEM_EDUCATION, _isTeachingGuideAvailable);
        _view.setEnableMenuItem(MENUITEM_TEMPLATES, visible);
        
        final IBaseView.VisibilityType type = visible ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE;
        // show the template insert control only when templates exist
        _view.setVisible(36, type);
    }
    
    @Override
    public boolean onButtonPressed(final int id)
    {
        // Button 35 starts the same template flow as the templates menu item; other buttons go to
        // the base presenter.
        if (id == 35)
        {
            onInsertInterventionTemplates();
            return true;
        }
        
        return super.onButtonPressed(id);
    }
    
    private void onShowEducationInformation()
    {
        _view.startView(ViewTypes.TeachingGuides, new TeachingGuidesPresenter(_pcstate));
    }
    
    private void onInsertInterventionTemplates()
    {
        if (!areTemplatesAvailable())
        {
            _view.showMessageBox(ResourceString.FR_NoIntDetails.toString());
        }
        else
        {
            // The cached template list is handed to the child view, and its chosen text comes back
            // through childFinished.
            _view.startView(ViewTypes.InterventionsTemplates, new InterventionsTemplatesPresenter(_pcstate, _templateList));
        }
    }
    
    private void onShowReferenceData()
    {
        if (_interventionReferenceList.size() == 0)
        {
            _view.showMessageBox(ResourceString.FR_NoIntTraining.toString());
        }
        else
        {
            _view.startView(ViewTypes.InterventionsReference, new InterventionReferencePresenter(_pcstate, _interventionReferenceList));
        }
    }
    
    @Override
    public void childFinished(final IBasePresenter child)
    {
        // Only a template child that finished with the Save code has its result inserted at the
        // current question. Anything else, including a cancelled template child, is passed to the
        // base presenter.
        if (child instanceof InterventionsTemplatesPresenter && child.getResultCode() == BasePresenter.ResultCodes.Save.Code)
        {
            final String newText = ((InterventionsTemplatesPresenter)child).getResult();
            _questionView.replaceAnswerTextSelection(_helper.getCurrentQuestionPosition(), newText);
        }
        else
        { // pass the super anyway
            super.childFinished(child);
        }
    }
}
