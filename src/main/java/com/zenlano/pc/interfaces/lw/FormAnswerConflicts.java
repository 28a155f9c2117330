package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * This instance represents an FormAnswerConflicts row in the database.
 * 
 */
public final class FormAnswerConflicts extends LWBase 
{

	/**
	 * Read-only row: there are no setters, so values never change after construction and
	 * updateLWState is never called. Question1/Answer1 form one pair and Question2/Answer2 the
	 * other. All four are Integer, so mixing them up in a call still compiles. ROWID is an Integer
	 * here, unlike the Long used by EvvOutcomes and ElectionAddendumRequests.
	 */
	public FormAnswerConflicts(
		 Integer rowId
		,Character active
		,Integer answer1Id
		,Integer answer2Id
		,Integer facId
		,Character popCritical
		,String popMessage
		,Integer question1Id
		,Integer question2Id
    )
    {
        _ROWID = rowId;
        _active = active;
        _Answer1ID = answer1Id;
        _Answer2ID = answer2Id;
        _FACID = facId;
        _PopCritical = popCritical;
        _PopMessage = popMessage;
        _Question1ID = question1Id;
        _Question2ID = question2Id;        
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
     *  Returns the column 'Answer2ID' for this instance.
     * 
     * @return  int
    */
    
    public Integer getAnswer2ID() { return _Answer2ID; }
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
     *  Returns the column 'Question2ID' for this instance.
     * 
     * @return  int
    */
    
    public Integer getQuestion2ID() { return _Question2ID; }
        
    
    // <editor-fold desc="Private String Storage">

    private Integer _ROWID;
    private Character _active;
    private Integer _Answer1ID;
    private Integer _Answer2ID;
    private Integer _FACID;
    private Character _PopCritical;
    private String _PopMessage;
    private Integer _Question1ID;
    private Integer _Question2ID;
    
    // </editor-fold>
}
