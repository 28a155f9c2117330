/*
 * Collects the outcome of a form-runner save into a FormRunnerResult instead of writing tables
 * itself: each save path records row IDs to delete or move and answer objects to save, and callers
 * read them back with getResult. There are two entry points, saveFromUploadTableToTempTable and
 * saveFromUploadTableToUploadTable, and both first record the touched, unbranched questions
 * already in the upload table. The result lives in one field shared by every save call until
 * clearResult empties it.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.formrunner.AnsweredQuestion;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.FormAnswers;
import com.zenlano.pc.interfaces.lw.FormAnswersLocal;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.ArrayList;
import java.util.List;

public class NDPOrderFormRunnerHelper extends FormRunnerHelper 
{
    /**
     * Accumulates the save instructions across calls; the constructor either creates it or adopts
     * the caller's instance.
     */
    private FormRunnerResult _result;
    
 
    
    public NDPOrderFormRunnerHelper(final FormRunnerPresenter presenter, final IDatabase db, 
                                    final PCState pcstate, final FormType fType, 
                                    final int formInstanceID, final String formName, final String orderID, 
                                    final FormRunnerResult formRunnerResult, 
                                    final List<Integer> formsToLoad) {
        super(presenter, db, pcstate, fType, formInstanceID, formName, orderID, formsToLoad);
        
        
        // Resets the shared FormRunnerSingleton state each time a helper is built.
        FormRunnerSingleton.clear();
        // With no result passed in, a new one bound to the same database is used; otherwise the
        // caller's result is reused, so entries already in it are kept.
        if (formRunnerResult == null)
        {
            _result = new FormRunnerResult(db);
        }
        else
        {
            _result = formRunnerResult;
        }
    }
    
    /**
     * Takes the touched answered questions, keeps those that
     * getDeleteUnBranchedQuestionsInUploadTable selects, and records their row IDs in the result.
     */
    private void markUnbranchedQuestionsFromUploadTableAsDeleted()
    {
        
        //Create set of all questions needing to be deleted from Upload table
        final List<AnsweredQuestion> fullaQuestions = _answeredMap.getTouched(_presenter);
        final List<AnsweredQuestion> deleteQuestions = this.getDeleteUnBranchedQuestionsInUploadTable(fullaQuestions);
        final List<Integer> rowIDs_Delete = new ArrayList<Integer>(deleteQuestions.size());
        for(AnsweredQuestion aQ : deleteQuestions)
            rowIDs_Delete.add(aQ.getRowID());
        // The same row IDs go into both the move-to-temp list and the delete-from-upload list.
        _result.setRowIDsToBeMovedFromUploadToTempTable(rowIDs_Delete);
        _result.setDeleteRowIDsFromUploadTable(rowIDs_Delete);
       
    }

    @Override
    protected boolean saveQuestionToTempTable(final DisplayedQuestion question)
    {
        // Returns true only when the presenter allows the save; the answer is only recorded in the
        // result here, not written to a table.
        boolean saved = false;
        if (_presenter.canSaveQuestion(question))
        {           
            FormAnswersLocal answerLW = new FormAnswersLocal();
            createLW(question, answerLW);
            _result.setSaveToTempTable(answerLW);
            saved = true;
        }
        return saved;
    }
    
    @Override
    protected void saveQuestionsToUploadTable(final List<DisplayedQuestion> displayedQuestions)
    {
        // Both lists start empty, so the result receives empty lists when nothing qualifies.
        List<Integer> rowIDsToDeleteFromTempTable = new ArrayList<Integer>(0);
        List<IFormAnswers> questionsToAddOrUpdateInUploadTable = new ArrayList<IFormAnswers>(0);
        
        //Now create the thin questions for all the remaining displayed questions
        for(DisplayedQuestion qd : displayedQuestions)
        {
            //Check for question moving from temp questions table to upload question table
            if (!qd.isInTableUpload())
            {
                // A positive row ID points at a temp-table row; that row is queued for deletion
                // and the question's row ID is reset to 0 (flag true) before it is prepared for
                // the upload table.
                final int qRowID = qd.getRowID();
                //Has not been added to Upload table so we have to delete the old one from the 
                //temp table and get the thin question ready for upload table.
                if (qRowID > 0)
                {
                    rowIDsToDeleteFromTempTable.add(qRowID);
                    qd.setRowID(0, true);
                }
            }
            if (_presenter.canSaveQuestion(qd))
            {
                FormAnswers answerLW = new FormAnswers();
                // The state is forced to ACTIVE before the answer object is built, so a previously
                // deleted or unbranched answer is saved as active.
                qd.getQuestionData().setDeletedOrUnbranchedState(AnsweredQuestion.AnswerState.ACTIVE);
                createLW(qd, answerLW);
                questionsToAddOrUpdateInUploadTable.add(answerLW);
            }
        }
        _result.setDeleteRowIDsFromTempTable(rowIDsToDeleteFromTempTable);
        _result.setSaveToUploadTable(questionsToAddOrUpdateInUploadTable);
    }


    
    @Override
    public void saveFromUploadTableToTempTable()
    {
        
        // Runs first; the delete-from-upload list is then set again below from all previous
        // touched questions.
        markUnbranchedQuestionsFromUploadTableAsDeleted();

        //Create set of all questions needing to be deleted from Upload table
        final List<AnsweredQuestion> fullaQuestions = _answeredMap.getTouched(_presenter);
        _result.setDeleteRowIDsFromUploadTable(this.getDeleteAllPreviousQuestionsInUploadTable(fullaQuestions));
       
        // Indices below totalDisplayed are displayed questions and the rest up to totalCount are
        // not; with 5 displayed of 8, the loops cover 0 to 4 and then 5 to 7.
        final int totalDisplayed = getSizeOfDisplayedQuestions();
        final int totalCount = getSizeOfAllQuestions();
        
        int index = 0;
        
        //Create/Edit the thin displayed question
        for(index = 0; index < totalDisplayed; index++)
        {
            final DisplayedQuestion qd = getQuestion(index);
            // Displayed questions are saved only if answered under the presenter's required check;
            // the rest are just logged.
            if (isAnswered(qd,_presenter.isQuestionRequired(qd),true))
                saveQuestionToTempTable(qd); 
            else
                Logger.info("FormRunner", "Question not saved because it is not answered: " + qd.toString());
        }
        
        //Create/Edit the thin NON-displayed question
        for(index = totalDisplayed; index < totalCount; index++)
        {
            final DisplayedQuestion qd = getQuestion(index);
            // Non-displayed questions are saved whenever answered; one still holding an
            // upload-table row ID has it reset to 0 (flag false) before the temp save.
            if (qd.getQuestionData().isAnswered())
            {
                if (qd.isInTableUpload())
                {
                    qd.setRowID(0, false);
                }
                saveQuestionToTempTable(qd);
            }
        }
    }
    
    @Override
    public void saveFromUploadTableToUploadTable()
    {
        // Records the unbranched deletions, then prepares every displayed question for the upload
        // table.
        markUnbranchedQuestionsFromUploadTableAsDeleted();
        saveQuestionsToUploadTable(this._allDisplayedQuestions);
    }
    
    @Override
    public void clearResult()
    {
        _result.clear();
    }
    
    @Override
    public FormRunnerResult getResult() 
    {
        return _result;
    }
    
    @Override
    public boolean hasValidResult() 
    {
        return FormRunnerResult.isValid(_result);
    }
}
