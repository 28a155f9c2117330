package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * This instance represents an FunctionalLevel row in the database.
 * 
 */
public final class FunctionalLevel extends LWBase 
{

    /**
     * Read-only row with two pairs of bounds, MinScore/MaxScore and MinVisits/MaxVisits. The
     * constructor stores them as given. It does not check that either value is non-null or that
     * the minimum is at most the maximum. There are no setters, so nothing here calls
     * updateLWState.
     */
    public FunctionalLevel(
		 Integer rowId
		,Character active
		,String level
		,Integer maxScore
		,Integer maxVisits
		,Integer minScore
        ,Integer minVisits)
    {
        _ROWID = rowId;
        _active = active;
        _Level = level;
        _MaxScore = maxScore;
        _MaxVisits = maxVisits;
        _MinScore = minScore;
        _MinVisits = minVisits;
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
     *  Returns the column 'Level' for this instance.
     * 
     * @return  varchar
    */
    
    public String getLevel() { return _Level; }
    /**
     *  Returns the column 'MaxScore' for this instance.
     * 
     * @return  int
    */
    
    public Integer getMaxScore() { return _MaxScore; }
    /**
     *  Returns the column 'MaxVisits' for this instance.
     * 
     * @return  int
    */
    
    public Integer getMaxVisits() { return _MaxVisits; }
    /**
     *  Returns the column 'MinScore' for this instance.
     * 
     * @return  int
    */
    
    public Integer getMinScore() { return _MinScore; }
    /**
     *  Returns the column 'MinVisits' for this instance.
     * 
     * @return  int
    */
    
    public Integer getMinVisits() { return _MinVisits; }
    
    
    
    // <editor-fold desc="Private String Storage">

    private Integer _ROWID;
    private Character _active;
    private String _Level;
    private Integer _MaxScore;
    private Integer _MaxVisits;
    private Integer _MinScore;
    private Integer _MinVisits;
    
    // </editor-fold>
}
