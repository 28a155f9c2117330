/*
 * Combines values from a form-question row (FQ_ fields) and its question row (Q_ fields) and
 * serves them through the IFormQuestion interface. Stored strings and codes are converted on each
 * read. Answer types become FormRunnerQuestionType values, with list types chosen by the
 * MultiSelect flag, and integer limits become Double. The special code and the details flag go
 * through their own converters. Column values are fixed after construction; only the goals list
 * and the form type can be set later, and no method here calls updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormRunnerSpecialQuestionCode;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;

import java.util.List;

public class FormQuestionsJoinQuestions extends LWBase implements IFormQuestion
{
    /**
     * Copies each argument into its field; goals and form type are left null. Both the
     * form-question row's and the question row's question ids are kept, but getQuestionID reports
     * only the form-question one.
     */
    public FormQuestionsJoinQuestions(
            Integer fqRowId
        ,   Character fqActive
        ,   String answerType
        ,   Integer formId
        ,   Integer fqid
        ,   Integer lowerLimit
        ,   Integer maxScore
        ,   Integer minScore
        ,   Integer multiSelect
        ,   String postQuestionScript
        ,   String preQuestionScript
        ,   Integer fqQuestionId
        ,   Integer seq
        ,   Character specialQuestionCode
        ,   Integer upperLimit
        ,   Integer qRowId
        ,   Character qActive
        ,   Integer aicid
        ,   Integer ccid
        ,   String description
        ,   Character interDetailsRequired
        ,   Integer qTcid
        ,   Integer qQuestionId,
        String mobileAnswerType
    )
    {
        _FQ_ROWID = fqRowId;
        _FQ_active = fqActive;
        _AnswerType = answerType;
        _FormID = formId;
        _FQID = fqid;
        _LowerLimit = lowerLimit;
        _maxscore = maxScore;
        _minscore = minScore;
        _MultiSelect = multiSelect;
        _postQuestionScript = postQuestionScript;
        _preQuestionScript = preQuestionScript;
        _FQ_QuestionID = fqQuestionId;
        _Seq = seq;
        _specialquestioncode =specialQuestionCode;
        _UpperLimit = upperLimit;
        _Q_ROWID = qRowId;
        _Q_active = qActive;
        _aicid = aicid;
        _ccid = ccid;
        _Description = description;
        _interdetailsrequired = interDetailsRequired;
        _q_tcid = qTcid;
        _Q_QuestionID = qQuestionId;
        mMobileAnswerType = mobileAnswerType;
    }

    /**
     *  Returns the column 'FQ_ROWID' for this instance.
     * 
     * @return  int
    */
    public Integer getFQ_ROWID() { return _FQ_ROWID; }
	
    /**
     *  Returns the column 'FQ_active' for this instance.
     * 
     * @return  char
    */
    public Character getFQ_active() { return _FQ_active; }
	
    /**
     * Returns the column 'AnswerType' for this instance. 
     * 
     *
     * 
     */
    @Override
    public FormRunnerQuestionType getAnswerType()
    { 
        FormRunnerQuestionType type = FormRunnerQuestionType.getType(_AnswerType);
        if (null == type)
        {
            // When getType finds no match, the stored string is logged with the form and question
            // ids and replaced by DISPLAY_ONLY, so this method never returns null.
            Logger.error("FormRunner", "Invalid question type \"" + _AnswerType + 
                    "\", F=" + getFormID() + ", Q=" + getQuestionID()); 
            type = FormRunnerQuestionType.DISPLAY_ONLY;
        }
        else
        {
            // Either list type is rewritten from the MultiSelect flag. With MultiSelect 1, a
            // stored single-list type comes back as MULTIPLE_LIST; with MultiSelect null, 0 or 2,
            // a stored multiple-list type comes back as SINGLE_LIST. All other types pass through
            // unchanged.
            switch (type)
            {
                case SINGLE_LIST:
                case MULTIPLE_LIST:
                    type = (isMultiSelect()) ? FormRunnerQuestionType.MULTIPLE_LIST : FormRunnerQuestionType.SINGLE_LIST;
                    break;
            }
        }
        return type;
    }
    
    
    /**
     * Returns the column 'MobileAnswerType' for this instance. 
     * 
     *
     */
    @Override
    public FormRunnerQuestionType getMobileAnswerType()
    { 
        // Unlike getAnswerType, there is no fallback: a null or empty mobile answer type returns
        // null, and so does one that getType does not match (which is logged).
        FormRunnerQuestionType type = null;
        if (!Utilities.isNullOrEmpty(mMobileAnswerType))
        { 
            type = FormRunnerQuestionType.getType(mMobileAnswerType);
            if (null == type)
            {
                Logger.error("FormRunner", "MobileAnswerType undefined \"" + mMobileAnswerType + 
                        "\", F=" + getFormID() + ", Q=" + getQuestionID()); 
            }
            else
            {
                // Same list-type rewrite from MultiSelect as in getAnswerType.
                switch (type)
                {
                    case SINGLE_LIST:
                    case MULTIPLE_LIST:
                        type = (isMultiSelect()) ? FormRunnerQuestionType.MULTIPLE_LIST : FormRunnerQuestionType.SINGLE_LIST;
                        break;
                }
            }            
        }
        return type;
    }
    
    /**
     *  Returns the column 'FormID' for this instance.
     * 
     * @return  int
    */
    @Override
    public Integer getFormID() { return _FormID; }
	
    /**
     *  Returns the column 'FQID' for this instance.
     * 
     * @return  int
    */
    public Integer getFQID() { return _FQID; }
	
    @Override
    public Integer getMaxScore() { return _maxscore; }
    @Override
    public Integer getMinScore() { return _minscore; }
    /**
     * Only the exact value 1 counts as multi-select; null or any other number gives false.
     */
    public boolean isMultiSelect() { return (_MultiSelect != null && _MultiSelect.intValue() == 1); }
    @Override
    public String getPostQuestionScript() 
    { 
        return _postQuestionScript; 
    }
    
    @Override
    public String getPreQuestionScript() 
    { 
        return _preQuestionScript; 
    }

    public Integer getFQ_QuestionID() { return _FQ_QuestionID; }

    public Integer getSeq() { return _Seq; }

    @Override
    public FormRunnerSpecialQuestionCode getspecialquestioncode() 
    {
        // Converts the stored single character on every call through
        // FormRunnerSpecialQuestionCode.getType.
        return FormRunnerSpecialQuestionCode.getType(_specialquestioncode);
    }
	
    public Integer getQ_ROWID() { return _Q_ROWID; }
	
    public Character getQ_active() { return _Q_active; }
	
    public Integer getaicid() { return _aicid; }
		
    public Integer getccid() { return _ccid; }
	
    @Override
    public String getDescription() { return _Description; }
	
    public Character getinterdetailsrequired() { return _interdetailsrequired; }
	
    public Integer getq_tcid() { return _q_tcid; }

    public Integer getQ_QuestionID() { return _Q_QuestionID; }
		
    
    /**
     *  Returns the question lower limit
     * 
     * @return  Double
    */
    @Override
    public Double getLowerLimit() 
    { 
        // A null limit stays null, so callers must tell "no limit" apart from zero; otherwise the
        // int is widened, e.g. 5 returns 5.0.
        if (_LowerLimit == null)
            return null;
        else if (_LowerLimit.intValue() > Double.MAX_VALUE)
            return Double.MAX_VALUE;
        else
            return _LowerLimit.doubleValue();
    }
	
    @Override
    public Integer getQuestionID() 
    { 
        // Reports the question id from the form-question row, not _Q_QuestionID from the question
        // row.
        return getFQ_QuestionID();
    }
	
    public boolean isInterventionsDetailTextRequired()
    {
        // Turns the stored character into a boolean through Utilities.toBoolean.
        return Utilities.toBoolean(this.getinterdetailsrequired());
    }
    
    /**
    *  Returns the question upper limit
    * 
    * @return  Double
   */
    @Override
    public Double getUpperLimit() 
	{
	    // Same conversion as getLowerLimit: null stays null, and e.g. 100 returns 100.0.
	    if (_UpperLimit == null)
            return null;
        else if (_UpperLimit.intValue() > Double.MAX_VALUE)
            return Double.MAX_VALUE;
        else
            return _UpperLimit.doubleValue();
	}
	
    // <editor-fold desc="Private String Storage">
    private Integer _FQ_ROWID;
    private Character _FQ_active;
    private String _AnswerType;
    /**
     * Final, so the mobile answer type string is fixed at construction.
     */
    private final String mMobileAnswerType;
    private Integer _FormID;
    private Integer _FQID;
    private Integer _LowerLimit;
    private Integer _maxscore;
    private Integer _minscore;
    private Integer _MultiSelect;
    private String _postQuestionScript;
    private String _preQuestionScript;
    private Integer _FQ_QuestionID;
    private Integer _Seq;
    private Character _specialquestioncode;
    private Integer _UpperLimit;
    private Integer _Q_ROWID;
    private Character _Q_active;
    private Integer _aicid;
    private Integer _ccid;
    private String _Description;
    private Character _interdetailsrequired;
    private Integer _q_tcid;
    private Integer _Q_QuestionID;
    /**
     * Goals and form type are the only fields the constructor does not fill; they stay null until
     * their setters run, so readers must handle null.
     */
    private List<IFormQuestion> _goals;
    private FormType _FormType;
    
    

    @Override
    public List<IFormQuestion> getGoals() 
    {
        return _goals;
    }
    
    @Override
    public void setGoals(List<IFormQuestion> goals) 
    {
        // Keeps the caller's list reference, not a copy, so later changes to that list show
        // through getGoals; there is no updateLWState call.
        _goals = goals;
    }
    
    @Override
    public FormType getFormType()
    {
        return _FormType;
    }
    
    @Override
    public void setFormType(FormType eFormType)
    {
        _FormType = eFormType;
    }
    // </editor-fold>
}
