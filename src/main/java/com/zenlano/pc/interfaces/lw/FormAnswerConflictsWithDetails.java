package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * This instance represents an FormAnswerConflicts join row in the database.
 * 
 */
public final class FormAnswerConflictsWithDetails extends LWBase 
{

    /**
     * Read-only join row: the conflict columns plus description text for each question and answer.
     * The arguments alternate id and description. questionDescription has no number and follows
     * question1Id, coming before question2Id. Because every slot is Integer or String, a misplaced
     * argument of the same type still compiles.
     */
    public FormAnswerConflictsWithDetails(
		 Integer rowId
		,Character active
		,Integer answer1Id
		,String answer1Description
		,Integer answer2Id
		,String answer2Description
		,Integer facId
		,Character popCritical
		,String popMessage
		,Integer question1Id
		,String questionDescription
		,Integer question2Id
		,String question2Description
		)
	{
        _ROWID = rowId;
        _active = active;
        _Answer1ID = answer1Id;
        _Answer1Description = answer1Description;
        // These are plain field stores with no side effects, so their order here does not have to
        // match the parameter order.
        _Answer2Description = answer2Description;
        _Answer2ID = answer2Id;
        _FACID = facId;
        _PopCritical = popCritical;
        _PopMessage = popMessage;
        _Question1ID = question1Id;
        _QuestionDescription = questionDescription;
        _Question2ID = question2Id;
        _Question2Description = question2Description;
    }

    
    /**
     *  Returns the column 'ROWID' for this instance.
     * 
     * @return  int
    */
    public Integer getROWID() { return _ROWID; }

    /**
     *  Returns the column 'active' for this instance.
     * 
     * @return  char
    */
    public Character getactive() { return _active; }

    /**
     *  Returns the column 'Answer1ID' for this instance.
     * 
     * @return  int
    */
    
    public Integer getAnswer1ID() { return _Answer1ID; }
    /**
     *  Returns the column 'Answer1Description' for this instance.
     * 
     * @return  varchar
    */
    
    public String getAnswer1Description() { return _Answer1Description; }
    /**
     *  Returns the column 'Answer2ID' for this instance.
     * 
     * @return  int
    */
    
    public Integer getAnswer2ID() { return _Answer2ID; }

    /**
     *  Returns the column 'Answer2Description' for this instance.
     * 
     * @return  varchar
    */
    
    public String getAnswer2Description() { return _Answer2Description; }

    
    /**
     *  Returns the column 'FACID' for this instance.
     * 
     * @return  int
    */
    
    public Integer getFACID() { return _FACID; }
        
    
    /**
     *  Returns the column 'PopCritical' for this instance.
     * 
     * @return  char
    */
    
    public Character getPopCritical() { return _PopCritical; }
    /**
     *  Returns the column 'PopMessage' for this instance.
     * 
     * @return  varchar
    */
    
    public String getPopMessage() { return _PopMessage; }
    
    /**
     *  Returns the column 'Question1ID' for this instance.
     * 
     * @return  int
    */
    
    public Integer getQuestion1ID() { return _Question1ID; }
    /**
     *  Returns the column 'QuestionDescription' for this instance.
     * 
     * @return  varchar
    */
    
    public String getQuestionDescription() { return _QuestionDescription; }

    /**
     *  Returns the column 'Question2ID' for this instance.
     * 
     * @return  int
    */
    
    public Integer getQuestion2ID() { return _Question2ID; }
    /**
     *  Returns the column 'Question2Description' for this instance.
     * 
     * @return  varchar
    */
    
    public String getQuestion2Description() { return _Question2Description; }
    

    // <editor-fold desc="Private String Storage">

    private Integer _ROWID;
    private Character _active;
    private Integer _Answer1ID;    
    private String _Answer1Description;
    private Integer _Answer2ID;
    private String _Answer2Description;
    private Integer _FACID;
    private Character _PopCritical;
    private String _PopMessage;
    private Integer _Question1ID;
    private String _QuestionDescription;
    private Integer _Question2ID;
    private String _Question2Description;

    
    // </editor-fold>
}
