/*
 * Tracks one question on a form instance together with its answers, its place in the form tree and
 * how it is stored. The identity fields (form, parent form, parent question, level, instance) are
 * fixed at construction, either from raw values or from an IFormAnswers row. The answer list,
 * deletion state, row ID, upload flag, dirty flag and the hash of the last modifier change
 * afterwards. Choice answers are ActualAnswer entries keyed by option ID, while text, date and
 * diagnosis-ID answers share the entry with ID 0. State codes are ordered so that, for example,
 * UNBRANCH (2) may replace DELETE (1) but DELETE may not replace UNBRANCH.
 */
package com.zenlano.pc.interfaces.formrunner;

import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.ArrayList;
import java.util.List;

public class AnsweredQuestion
{
    /**
     * TEXT_ANSWER_ID and DATE_ANSWER_ID are both 0, so text and date go into the same entry; the
     * setters below call findOrCreateAnswer(0) directly.
     */
    public static final int TEXT_ANSWER_ID = 0;
    public static final int DATE_ANSWER_ID = 0;
    public static final int NO_ROW_ID = 0;
    public static final int UNBRANCHED = 2;
    public static final int NO_ROWID = 0;
    /**
     * MOVED_ROWID is the one ID for which findAnswer returns a new, unstored ActualAnswer when the
     * list has no match.
     */
    public static final int MOVED_ROWID = -1;

    public final int InstanceID, FormID, ParentFormID, ParentQuestionID;
    private final int QuestionID;
    private final int Level;

    /**
     * Final, so setAnswerList replaces its contents in place, and callers holding the list from
     * getAnswerList see the change.
     */
    protected final List<ActualAnswer> _answerList = new ArrayList<ActualAnswer>(1);

    private boolean _visited = false;

    /**
     * -1 means no modifier is recorded; setTouchedBy and wasTouchedBy also use -1 for a null
     * object.
     */
    private int _presenterModifiedFrom = -1;
    private final char QuestionFormType;
    
    private AnswerState _answerState = AnswerState.ACTIVE; // This represent the current state of the answers
    private Integer SequenceNumber = null;
    private HDateTime _originalInsertDate;

    public enum AnswerState
    {
        ACTIVE(0),        // Answer Active
        DELETE(1),        // Answer Deleted
        UNBRANCH(2),      // Answer Unbranched
        /**
         * getState(0) returns ACTIVE, so this state cannot be restored from its code; it lives
         * only in memory, and isDeleted treats it as deleted.
         */
        MEMORYONLYDELETE(0); // shares code 0 with ACTIVE

        private final int code;

        AnswerState(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        public static AnswerState getState(int value)
        {
            // Code 0 belongs to both ACTIVE and MEMORYONLYDELETE; this check pins 0 to ACTIVE.
            if (value == 0)
            {
                return AnswerState.ACTIVE;
            }
            for (AnswerState type : AnswerState.values())
            {
                if (type.getCode() == value)
                {
                    return type;
                }
            }
            // An unknown code is logged and read as ACTIVE, so a bad stored value leaves the
            // answer live instead of failing.
            Logger.error("AnswerState", "Code not found: " + value);
            return AnswerState.ACTIVE;
        }
    }
    
    public AnsweredQuestion(int QID, int FID, int ParentFID, int QuestionParentID, int level, int instance_id, char FType )
    {
        QuestionID = QID;
        FormID = FID;
        ParentFormID = ParentFID;
        ParentQuestionID = QuestionParentID;
        InstanceID = instance_id;
        Level = level;
        QuestionFormType = FType;
    }

    public AnsweredQuestion(int QID, int FID, int ParentFID, int QuestionParentID, int level, int instance_id,
            Integer compoundSeq, Integer rowid, boolean isUploadRow, AnswerState state)
    {
        QuestionID = QID;
        FormID = FID;
        ParentFormID = ParentFID;
        ParentQuestionID = QuestionParentID;
        InstanceID = instance_id;
        Level = level;
        SequenceNumber = compoundSeq;

        // A null state becomes ACTIVE and a null rowid becomes NO_ROW_ID before they are stored.
        setDeletedOrUnbranchedState(state);
        setRowID(rowid != null ? rowid : NO_ROW_ID, isUploadRow);
        
        // No form type is given here
        QuestionFormType = '\0';
    }
    
    // Builds the question from an IFormAnswers row
    public AnsweredQuestion(IFormAnswers answer, boolean isInUploadTable)
    {
        QuestionID = answer.getQuestionID();
        FormID = answer.getFormID();
        ParentFormID = answer.getParentFormID();
        Level = answer.getLevel();
        InstanceID = Utilities.isNullReturnZero(answer.getInstanceID());
        SequenceNumber = answer.getSeqNo();
        ParentQuestionID = Utilities.isNullReturnZero(answer.getParentQuestionID());
        QuestionFormType = answer.getFType();
        
        // The stored deleted code goes through AnswerState.getState, so any code other than 1 or 2
        // reads as ACTIVE.
        setDeletedOrUnbranchedState(AnswerState.getState(answer.getDeleted()));
        _originalInsertDate = answer.getOriginalInsertDate();
        
        // the ROWID may be null
        Integer rowID = answer.getROWID(); 
        setRowID(rowID != null ? rowID.intValue() : NO_ROW_ID, isInUploadTable);
    }

    public boolean isAnswered()
    {
        if (_answerList == null)
            return false;

        for (ActualAnswer answer : _answerList)
            if (answer.isAnswered())
                return true;

        return false;
    }

    /**
     * Looks for an answered entry with this ID; with 0 it reports whether the text or date entry
     * has content.
     */
    public boolean isAnswered(int answer)
    {
        if (_answerList == null)
            return false;

        for (ActualAnswer ans : _answerList)
            if (ans.isAnswered() && (answer == ans.getAnswerID()))
                return true;

        return false;
    }

    /**
     * @return the answers of this question that are answered
     */
    public List<ActualAnswer> getAnswered()
    {
        // Returns a new list, so adding to or removing from it does not change this question; the
        // entries themselves are the same objects.
        final List<ActualAnswer> answers = new ArrayList<ActualAnswer>(0);
        
        if (this._answerList != null)
        {
            for (final ActualAnswer candidate : this._answerList)
            {
                if (candidate.isAnswered())
                {
                    answers.add(candidate);
                }
            }
        }
        return answers;
    }
    
    public void clearAnswers()
    {
        // Removes every entry, including the ID-0 text, date and diagnosis entry; state, row ID
        // and flags are left as they are.
        _answerList.clear();
    }

    public boolean hasBeenVisited()
    {
        return _visited;
    }

    public void setVisited(boolean visited)
    {
        _visited = visited;
    }

    public boolean isDeleted()
    {
    	// True for DELETE and UNBRANCH, and also for MEMORYONLYDELETE, since only ACTIVE counts as
    	// live.
    	return ( _answerState != AnswerState.ACTIVE );
    }
    
    //determines if we should delete or unbranch answers for the current event as defined by the passed in state
    public boolean shouldUpdateDeletionState(AnswerState state)
    {
    	//if the answer state is active, we could always update its state 
    	if (_answerState == AnswerState.ACTIVE && state == AnswerState.MEMORYONLYDELETE)
    		return true;
    	
    	//if the new state (DELETE or UNBRANCH) has a higher priority to the existing state, should update
    	return state.getCode() > _answerState.getCode(); 
    }
    
    public boolean isUnbranched()
    {
    	return (_answerState == AnswerState.UNBRANCH);
    }
    
    public AnswerState getAnswerState()
    {
    	return this._answerState;
    }
    
    public void setDeletedOrUnbranchedState(AnswerState state)
    {
    	// A null state is read as ACTIVE; unlike shouldUpdateDeletionState there is no ordering
    	// check, so any state can overwrite any other.
    	_answerState = (state==null ? AnswerState.ACTIVE : state); 
    }


    public int getRowID()
    {
        return _rowid;
    }

    public void setRowID(int rowid, boolean isInUploadTable)
    {
        // The row ID and the upload-table flag are always set together; nothing changes one
        // without the other.
        _rowid = rowid;
        _isInUploadTable = isInUploadTable;
    }
    
    /**
     * When the answer was first stored; null until then.
     */
    public HDateTime getOriginalInsertDate()
    {
        return _originalInsertDate;
    }

    public void setOriginalInsertDate(HDateTime date)
    {
        _originalInsertDate = date;
    }

    public boolean isInUploadTable()
    {
        return _isInUploadTable;
    }

    public ActualAnswer findAnswer(int answerID)
    {
        for (ActualAnswer answer : _answerList)
        {
            // Returns the first entry with this ID, searching the list in order.
            if (answer.AnswerID == answerID)
                return answer;
        }
        // For MOVED_ROWID with no stored entry, a new answer is returned without being added to
        // the list, so changes to it are not kept.
        if (answerID == MOVED_ROWID)
            return new ActualAnswer(MOVED_ROWID);
          
        return null;
    }

    public ActualAnswer findOrCreateAnswer(int answerID)
    {
        ActualAnswer answer = findAnswer(answerID);

        if (answer == null)
        {
            answer = new ActualAnswer(answerID);
            // New entries are appended, so the list keeps the order in which answers were first
            // set.
            _answerList.add(answer);
        }

        return answer;
    }

    public void setAnswer(int answerID, boolean answered)
    {
        if (answered)
        {
            // Setting an option that is already present leaves the list unchanged, so repeated
            // calls add no duplicates.
            findOrCreateAnswer(answerID);
        }
        else
        {
            // They have asked us to remove this item if it exists
            ActualAnswer answer = findAnswer(answerID);
            if (answer != null)
            {
                _answerList.remove(answer);
            }
        }
    }

    public char getQuestionFormType()
    {
        return QuestionFormType;
    }
    public void setAnswer(String text)
    {
        // Writes into the shared ID-0 entry, so a date already set on this question stays beside
        // the new text; blank text clears only the text part.
        ActualAnswer answer = findOrCreateAnswer(0);
        answer.setAnswer(text);
    }

    public void setAnswer(HDateTime date)
    {
        ActualAnswer answer = findOrCreateAnswer(0);
        answer.setAnswer(date);
    }

    // stores the diagnosis IDs joined in the text answer
    public void setDiagIDs(List<String> answer_ids)
    {
        // Overwrites the ID-0 text with the joined list; getDiagIDs reads it back with
        // Utilities.splitToStrings, so the two must agree on the format.
        ActualAnswer answer = findOrCreateAnswer(0);
        answer.setAnswer(Utilities.join(answer_ids));
    }
    
    // returns the position in the list
    public int addDiagID(String icd_id)
    {
        // Reads the current IDs, appends one and writes the whole list back. Example: with two IDs
        // stored, the new one lands at position 2 and 2 is returned.
        List<String> answers = getDiagIDs();
        answers.add(icd_id);
        setDiagIDs(answers);
        return (answers.size() - 1);
    }
    
    public List<String> getDiagIDs()
    {
        // Creates an empty ID-0 entry when none exists, so this getter can add to the answer list.
        ActualAnswer answer = findOrCreateAnswer(0);
        return (Utilities.splitToStrings(answer.getText()));
    }

    public void setAnswerList(List<ActualAnswer> answerList)
    {
        // Copying first lets a caller pass this question's own list from getAnswerList; otherwise
        // clear would empty it before addAll reads it.
        List<ActualAnswer> copy = new ArrayList<ActualAnswer>(answerList);
        this._answerList.clear();
        this._answerList.addAll(copy);
    }

    public List<ActualAnswer> getAnswerList()
    {
        // Returns the live list; changes made through it change this question.
        return _answerList;
    }
    
    public List<ActualAnswer> getAnswerListCloned()
    {
        // Shallow copy: a new list holding the same ActualAnswer objects.
        List<ActualAnswer> params = new ArrayList<ActualAnswer>();
        params.addAll(_answerList);
        return params;
    }
    
    public boolean equals(int FID, int qParentFID, int qParentQID, int level, int instance_id)
    {
        // Delegates with qParentFID also in the qFID slot; the six-argument form ignores that
        // slot.
        return equals(FID, qParentFID, qParentFID, qParentQID, level, instance_id);
    }

    /**
     * Matches on form, parent form, parent question, level and instance; QuestionID is not
     * compared, so two questions on the same form instance with the same parent and level compare
     * equal.
     */
    public boolean equals(int FID, int qParentFID, int qFID, int qParentQID, int level, int instance_id)
    {
    	// qFID is not tested
        return ((FID == this.FormID) 
                && (qParentFID == this.ParentFormID)
                && (qParentQID == this.ParentQuestionID)
                && (level == this.Level)
                && (instance_id == this.InstanceID));
    }
    
    public boolean equalsFormType(char formType)
    {
        return (formType == QuestionFormType);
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

    public int getInstanceID()
    {
        return InstanceID;
    }
    
    @Override
    public String toString() 
    {
        final StringBuilder buff = new StringBuilder();
        buff.append("FID: ").append(getFormID()).append(", QID: ").append(getQuestionID()).append(", ParentFID: ").append(getParentFormID())
            .append(" ");
        return (buff.toString());
    }
    
    
    // remembers the hash code of the object that last modified this question
    public void setTouchedBy(Object object)
    {
        // Only the hash code is kept, so wasTouchedBy matches any object with an equal hash code,
        // not only the same object; null is stored as -1, the same as the initial value.
        _presenterModifiedFrom = ((object != null) ? object.hashCode() : -1);
    }
    
    public boolean wasTouchedBy(Object object)
    {
        return (_presenterModifiedFrom == ((object != null) ? object.hashCode() : -1));
    }
    
    public void setDirty(boolean dirty)
    {
        _isDirty = dirty;
    }
    
    public boolean isDirty()
    {
        return _isDirty;
    }
    
    // the current dirty state
    boolean _isDirty = false;
    
    public Integer getSequenceNumber()
    {
        return SequenceNumber;
    }

    public void setSequenceNumber(Integer compoundSequenceNumber)
    {
        SequenceNumber = compoundSequenceNumber;
    }

    //marks whether the current answer is in the upload table
    private boolean _isInUploadTable = false;
    
    //the rowID (if any) for this answer
    private int _rowid = NO_ROW_ID;
}
