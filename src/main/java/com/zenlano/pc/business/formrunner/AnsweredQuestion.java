package com.zenlano.pc.business.formrunner;

import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnsweredQuestion
{

    /**
     * Codes are also the ordering used by shouldUpdateDeletionState. MEMORYONLYDELETE shares code
     * 0 with ACTIVE, so it cannot be recovered from a stored code.
     */
    public enum AnswerState
    {
        ACTIVE(0), DELETE(1), UNBRANCH(2), MEMORYONLYDELETE(0);

        private final int code;

        private AnswerState(int tmpcode)
        { 
            this.code = tmpcode; 
        }

        public int getCode()
        {
            return code;
        }

        public static AnswerState getState(int code)
        {
            // Code 0 returns ACTIVE explicitly, so it never resolves to MEMORYONLYDELETE.
            if(code == 0)
            {
                return AnswerState.ACTIVE;
            }

            for(AnswerState state: AnswerState.values())
            {
                if(state.getCode() == code)
                {
                    return state;
                }
            }

            // Unknown codes are logged and treated as ACTIVE instead of throwing.
            Logger.error("AnswerState", "Code not found: " + code);
            return AnswerState.ACTIVE;
        }
    };

    /**
     * Both IDs are 0, so the text answer and the date answer live in the same ActualAnswer entry.
     */
    public static final int TEXT_ANSWER_ID = 0;
    public static final int DATE_ANSWER_ID = 0;

    public static final int NO_ROWID               = 0;
    public static final int MOVED_ROWID            = -1;
    

    /**
     * Final and never null. setAnswerList replaces its contents instead of swapping the reference.
     */
    protected final List<ActualAnswer> _answerList = new ArrayList<ActualAnswer>(1);
    private boolean _visited = false;
    
    /** 
     * The presenter ID of the presenter that last modified / or is associated with this answered question.
     * 
     */
    private int _presenterModifiedFrom = -1;

    private AnswerState _answerState = AnswerState.ACTIVE; //Is this question active, or has it been deleted?

    private Integer SequenceNumber = null;

    /**
     * The rowid on the table that the record was received from
     * 0 means its a new mobile question which hasn't had the table updated
     * with a key yet
     */
    private int _rowid = NO_ROWID;

    /** Tells which of the two answer tables the record was stored in. */
    private boolean  _isInUploadTable = false;

    boolean _isDirty = false;

    
    public static final int UNBRANCHED = 2;  //When a question is unbranched, mark as 2

    private final int                 QuestionID;
    public final int                 FormID;

    public final int                 ParentFormID;
    public final int                 ParentQuestionID;
    public final int                 InstanceID;
    
    private final int                 Level;    
    

    public AnsweredQuestion(int questionID,
                            int formID,
                            int parentFormID,
                            int parentQuestionID,
                            int level,
                            int instanceID)
    {
        QuestionID     = questionID;
        FormID         = formID;
        ParentFormID   = parentFormID;
        ParentQuestionID = parentQuestionID;
        InstanceID     = instanceID;
        Level          = level;
    }

    /**
     * A null instance ID becomes 0, and a null ROWID becomes NO_ROWID. ParentQuestionID is parsed
     * from the validation-type column. isFinished becomes the upload-table flag.
     */
    public AnsweredQuestion(final IFormAnswers lw, boolean isFinished)
    {
        QuestionID       = lw.getQuestionID();
        FormID           = lw.getFormID();
        ParentFormID     = lw.getParentFormID();
        Level            = lw.getLevel();
        InstanceID       = Utilities.isNullReturnZero(lw.getInstanceID());
        SequenceNumber   = lw.getSeqNo();
        ParentQuestionID = Utilities.isNullReturnZero(Utilities.parseInt(lw.getValidationType()));
        setDeletedOrUnbranchedState(AnswerState.getState(lw.getDeleted()));
        setRowID((lw.getROWID() == null) ? NO_ROWID : lw.getROWID(), isFinished);

        //answer list is not loaded yet
    }

    public boolean isAnswered()
    {
        if(_answerList != null)
        {
            for(ActualAnswer aq: _answerList)
            {
                if(aq.isAnswered())
                {
                    return true;
                }
            }
        }
        return false;

    }

    public boolean hasBeenVisited()
    {
        return _visited;
    }

    public void setVisited(boolean visited)
    {
        _visited = visited;
    }
    
    /**
     * Is this question deleted or unbranched or flagged for deletion
     */
    public boolean isDeleted()
    {
        return _answerState != AnswerState.ACTIVE;
    }

    /**
     * This is in here for cases where we want to know if a question should be deleted but don't want to replace an UNBRANCH with a DELETE
     * @return true if we should update the deletion state of this AnsweredQuestion
     */
    public boolean shouldUpdateDeletionState(AnswerState deleteState)
    {
        //If the question isn't deleted, and the M state is being passed in, that should be the new current state
        if(deleteState == AnswerState.MEMORYONLYDELETE && _answerState == AnswerState.ACTIVE)
        {
            return true;
        }
        // Only a higher code replaces the current state: DELETE(1) over ACTIVE, UNBRANCH(2) over
        // DELETE, never DELETE over UNBRANCH. ACTIVE (0) can never restore a deleted question
        // through this check.
        return deleteState.code > _answerState.code;
    }

    public boolean isUnbranched()
    {
        return _answerState == AnswerState.UNBRANCH;
    }
    

    public AnswerState getAnswerState()
    {
        return _answerState;
    }


    /**
     * Set the answer state 
     */
    public void setDeletedOrUnbranchedState(AnswerState deleteState)
    {
        _answerState = deleteState == null ? AnswerState.ACTIVE : deleteState;
    }

    /**
     * The rowid on the table that the record was received from
     * 0 means its a new mobile question which hasn't had the table updated
     * with a key yet
     */
    public int getRowID()
    {
        return _rowid;
    }

    /**
     * The rowid and the table flag are always set together, because a rowid only has meaning
     * within one table.
     */
    public void setRowID(int rowID, boolean uploadTable)
    {
        _rowid = rowID;
        _isInUploadTable = uploadTable;
    }

    /** Tells which of the two answer tables the record was stored in. */
    public boolean isInUploadTable()
    {
        return _isInUploadTable;
    }

    /**
     * Returns null when no entry has that ID. IDs are assumed unique because findOrCreateAnswer
     * never adds a duplicate.
     */
    public ActualAnswer findAnswer(int answerID)
    {
        ActualAnswer ret = null;
        for(ActualAnswer aa: _answerList)
        {
            if(aa.AnswerID == answerID)
            {
                ret = aa;
                break;
            }
        }
        return ret;
    }
    
    public ActualAnswer findOrCreateAnswer(int answerID)
    {
        ActualAnswer aa = findAnswer(answerID);
        if(aa == null)
        {
            aa = new ActualAnswer(answerID);
            _answerList.add(aa);
        }
        
        return aa;
    }
    
    public void setAnswer(int answerID, boolean selected)
    {
        if(selected)
        {
            findOrCreateAnswer(answerID);
        }
        else
        {
            // Deselecting ID 0 removes the shared text/date entry.
            ActualAnswer aa = findAnswer(answerID);
            if(aa!=null)
            {
                _answerList.remove(aa);
            }
        }
    }
    
    public void setAnswer(String text)
    {
        findOrCreateAnswer(TEXT_ANSWER_ID).setAnswer(text);
    }

    public void setAnswer(HDate date)
    {
        findOrCreateAnswer(DATE_ANSWER_ID).setAnswer(date);
    }

    public void setICDCodes(List<String> icdCodes)
    {
        findOrCreateAnswer(TEXT_ANSWER_ID).setAnswer(Utilities.join(icdCodes));
    }

    /**
     * Returns the index of the appended code. With two existing codes, the new one is at index 2.
     */
    public int addICDCode(String newCode)
    {
        List<String> codes = getICDCodes();
        codes.add(newCode);
        setICDCodes(codes);

        return codes.size() - 1;
    }


    public List<String> getICDCodes()
    {
        // Creates an empty text entry if none exists, so merely reading codes adds to the answer
        // list.
        return Utilities.splitToStrings(findOrCreateAnswer(TEXT_ANSWER_ID).getText());
    }

    public void setAnswerList(List<ActualAnswer> answerList)
    {
        _answerList.clear();
        _answerList.addAll(answerList);
    }
    
    /**
     * Returns the live list, so caller changes affect this question.
     */
    public List<ActualAnswer> getAnswerList()
    {
        return _answerList;
    }

    /**
     * Shallow copy: the list is new, but its ActualAnswer objects are shared.
     */
    public List<ActualAnswer> getAnswerListCloned()
    {
        List<ActualAnswer> list = new ArrayList<ActualAnswer>();
        list.addAll(_answerList);
        return list;
    }


    public boolean equals(int formID,
                          int parentFormID,
                          int parentQuestionID,
                          int level,
                          int instanceID)
    {
        // Passes parentFormID as the root form ID.
        return equals(formID, parentFormID, parentFormID, parentQuestionID, level, instanceID);
    }

    public boolean equals(int formID,
                          int rootFormID,
                          int parentFormID,
                          int parentQuestionID,
                          int level,
                          int instanceID)
    {
        // QuestionID is not compared, and the parentFormID argument takes no part. Only rootFormID
        // is checked against ParentFormID.
        return
        (formID           == FormID                      &&
         rootFormID       == ParentFormID                &&
         parentQuestionID == ParentQuestionID            &&
         level            == Level                       &&
         instanceID       == InstanceID);
    }


    public int getFormID()
    {
        return FormID;
    }

    public int getQuestionID()
    {
        return QuestionID;
    }

    public int getParentFormID()
    {
        return ParentFormID;
    }


    public int getParentQuestionID()
    {
        return ParentQuestionID;
    }

    public int getLevel()
    {
        return Level;
    }


    @Override
    public String toString()
    {
      return
             "FID: " + getFormID()        + ", " +
             "QID: " + getQuestionID()    + ", " +
             "ParentFID: " + getParentFormID() + " ";
    }

    
    public void setTouchedBy(FormRunnerPresenter presenter)
    {
        // Stores the presenter's hashCode; null stores -1.
        _presenterModifiedFrom = presenter != null ? presenter.hashCode() : -1;
    }
    
    /**
     * presenter must not be null, since hashCode is called on it.
     */
    public boolean wasTouchedBy(FormRunnerPresenter presenter)
    {
        return _presenterModifiedFrom == presenter.hashCode();
    }

	public boolean isDirty() 
	{
		return _isDirty;
	}

	public void setDirty(boolean isDirty) 
	{
		this._isDirty = isDirty;
	}

	public Integer getSequenceNumber() 
	{
		return SequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) 
	{
		this.SequenceNumber = sequenceNumber;
	}
}
