/*
 * Holds one possible answer to a form question and exposes it to the form runner through
 * IPossibleAnswer. Almost every value arrives through the fifteen-argument constructor, and there
 * are no setters, so nothing here calls updateLWState. The exception is the list of next form ids:
 * it starts empty, gets at most one id from the constructor, and can grow through AddFormID.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.pc.interfaces.formrunner.IPossibleAnswer;

import java.util.ArrayList;
import java.util.List;

public final class Answers extends LWBase implements IPossibleAnswer
{
    private Integer _PA_ROWID;             
    private Character _PA_active;          
    private Integer _PA_AnswerID;          
    private Integer _AnswerSeq;            
    private Integer _FormID;               
    private Integer _NeedsValidation;      
    /**
     * Created eagerly so getNextFormIDs never returns null; an answer built with a null
     * NextFormIDs argument has an empty list.
     */
    private List<Integer> _NextFormIDs = new ArrayList<Integer>();       
    private Integer _PAID;                 
    private Integer _QuestionID;           
    private Integer _score;                
    private Integer _A_ROWID;              
    private Character _A_active;           
    private Integer _A_AnswerID;           
    private String _Description;          
    private String _oasistext;            

    public Answers(Integer PA_ROWID, Character PA_active, Integer PA_AnswerID, Integer AnswerSeq, Integer FormID, Integer NeedsValidation, Integer NextFormIDs, Integer PAID, Integer QuestionID, Integer score, Integer A_ROWID, Character A_active, Integer A_AnswerID, String Description, String oasistext)
    {
        _PA_ROWID = PA_ROWID;             
        _PA_active = PA_active;          
        _PA_AnswerID = PA_AnswerID;          
        _AnswerSeq = AnswerSeq;            
        _FormID = FormID;               
        _NeedsValidation = NeedsValidation;      

        // AddFormID takes an int, so passing a null Integer to it would throw NullPointerException
        // on unboxing; this check prevents that.
        if (NextFormIDs != null)
        {
            AddFormID(NextFormIDs);       
        }
        

        _PAID = PAID;                 
        _QuestionID = QuestionID;           
        _score = score;                
        _A_ROWID = A_ROWID;              
        _A_active = A_active;           
        _A_AnswerID = A_AnswerID;           
        _Description = Description;          
        _oasistext = oasistext;            
    } 

    public Integer getPA_ROWID() { return _PA_ROWID; }

    public Character getPA_active() { return _PA_active; }

    public Integer getPA_AnswerID() { return _PA_AnswerID; }

    public Integer getAnswerSeq() { return _AnswerSeq; }

    public Integer getFormID() { return _FormID; }

    public Integer getNeedsValidation() { return _NeedsValidation; }

    @Override
    public List<Integer> getNextFormIDs() { return _NextFormIDs; }
    /**
     * Appends without checking for duplicates, so adding 7 twice gives [7, 7].
     */
    public void AddFormID(int formID)  { _NextFormIDs.add(formID);   }

    public Integer getPAID() { return _PAID; }

    public Integer getQuestionID() { return _QuestionID; }

    @Override
    public Integer getScore() { return _score; }

    public Integer getA_ROWID() { return _A_ROWID; }

    public Character getA_active() { return _A_active; }

    public Integer getA_AnswerID() { return _A_AnswerID; }

    @Override
    public String getDescription() 
    {
    	// The trimmed value is written back into the field, so after the first call the stored
    	// description is trimmed as well; " Yes " becomes "Yes".
    	if(null != _Description)
    		_Description = _Description.trim();
    	return _Description;
    }

    public String getoasistext() { return _oasistext; }

    @Override
    public String toString()
    {
        // Shows the question id and A_AnswerID, so question 12 with answer 3 gives "Q: 12 A: 3"; a
        // null id prints as "null".
        return "Q: " + getQuestionID() + " A: " + getA_AnswerID();
    }

    @Override
	public Integer getAnswerID() {
		// Comes from A_AnswerID, the same value getA_AnswerID returns, not from PA_AnswerID.
		return _A_AnswerID;
	}
    
}
