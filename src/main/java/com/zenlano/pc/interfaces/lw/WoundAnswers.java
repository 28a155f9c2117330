/*
 * Represents one possible answer to a wound-form question and exposes it to the form runner
 * through IPossibleAnswer. The form runner reads the displayed answer as the description and the
 * wat value as the score. Each field setter marks the object CHANGED through setLWState, and the
 * two string setters first check lengths of non-null values. The list of follow-on form ids is
 * kept outside that change tracking.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.pc.interfaces.formrunner.IPossibleAnswer;

import java.util.List;

public class WoundAnswers extends LWBase implements IPossibleAnswer
{
    /**
     * Starts as null and stays null until setNextFormIDs is called, so callers of getNextFormIDs
     * must handle a null list.
     */
    private List<Integer> _nextFormIDList = null;
    
    private Integer _questionid;
    private Integer _WA_answerid;
    private Character _ascending;
    private String _displayedanswer;
    private String _shortanswer;
    private Integer _watvalue;
    private Double _weight;
    private Character _AllowFreeText;

    public WoundAnswers()
    {
    }

    /**
     * Assigns fields directly, so neither the length checks nor the CHANGED marking happen on
     * construction.
     */
    public WoundAnswers( Integer questionid, Integer WA_answerid, Character ascending, String displayedanswer, String shortanswer, Integer watvalue, Double weight, Character AllowFreeText)
    {
        this();

        this._questionid = questionid;
        this._WA_answerid = WA_answerid;
        this._ascending = ascending;
        this._displayedanswer = displayedanswer;
        this._shortanswer = shortanswer;
        this._watvalue = watvalue;
        this._weight = weight;
        this._AllowFreeText = AllowFreeText;
    }

    public Integer getquestionid()
    {
        return this._questionid;
    }

    public void setquestionid(Integer value)
    {
        this._questionid = value;
        setLWState(LWStates.CHANGED);
    }

    public Integer getAnswerID()
    {
        return this._WA_answerid;
    }

    public void setAnswerID(Integer value)
    {
        this._WA_answerid = value;
        setLWState(LWStates.CHANGED);
    }

    public Character getascending()
    {
        return this._ascending;
    }

    public void setascending(Character value)
    {
        this._ascending = value;
        setLWState(LWStates.CHANGED);
    }

    public String getdisplayedanswer()
    {
        return this._displayedanswer;
    }

    public void setdisplayedanswer(String value)
    {
        // A null value skips the check and is stored as null; otherwise its length is checked
        // against 250.
        if (value != null)
            checkLength("displayedanswer", 250, value.length());

        this._displayedanswer = value;
        setLWState(LWStates.CHANGED);
    }

    public String getshortanswer()
    {
        return this._shortanswer;
    }

    public void setshortanswer(String value)
    {
        // Same null-skipping check as the displayed answer, here with a limit of 25 characters.
        if (value != null)
            checkLength("shortanswer", 25, value.length());

        this._shortanswer = value;
        setLWState(LWStates.CHANGED);
    }

    public Integer getwatvalue()
    {
        return this._watvalue;
    }

    public void setwatvalue(Integer value)
    {
        this._watvalue = value;
        setLWState(LWStates.CHANGED);
    }

    public Double getweight()
    {
        return this._weight;
    }

    public void setweight(Double value)
    {
        this._weight = value;
        setLWState(LWStates.CHANGED);
    }

    public Character isAllowFreeText()
    {
        return this._AllowFreeText;
    }

    public void setAllowFreeText(Character value)
    {
        this._AllowFreeText = value;
        setLWState(LWStates.CHANGED);
    }

    public List<Integer> getNextFormIDs()
    {
        return _nextFormIDList;
    }
    
    public void setNextFormIDs(List<Integer> nextFormIDList)
    {
        // Stores the caller's list reference as given and, unlike the other setters, does not set
        // the CHANGED state.
        _nextFormIDList = nextFormIDList;
    }

    @Override
    public String getDescription()
    {
        // The form runner's description is the displayed answer text.
        return getdisplayedanswer();
    }

    @Override
    public Integer getScore()
    {
        // The score reported to the form runner is the wat value, which may be null.
        return getwatvalue();
    }

}
