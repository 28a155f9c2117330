/*
 * Read-only holder that links a care id and a description to two form ids, InterFormID and
 * GoalFormID, with a UseGoal flag character and a sequence number. Every field is set once in the
 * constructor.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class IntGoalLW extends LWBase
{
    private Integer _CareID;
    private String _Description;
    private Integer _InterFormID;
    private Integer _GoalFormID;
    private Character _UseGoal;
    private Integer _Seq;

    /**
     * Positional arguments: InterFormID and GoalFormID are both Integer, so swapping them
     * compiles.
     */
    public IntGoalLW(Integer CareID, String Description, Integer InterFormID, Integer GoalFormID, Character UseGoal, Integer Seq)
    {
        _CareID = CareID;
        _Description = Description;
        _InterFormID = InterFormID;
        _GoalFormID = GoalFormID;
        _UseGoal = UseGoal;
        _Seq = Seq;
    }

    public Integer getCareID() { return _CareID; }
    public String getDescription() { return _Description; }
    public Integer getInterFormID() { return _InterFormID; }
    public Integer getGoalFormID() { return _GoalFormID; }
    public Character getUseGoal() { return _UseGoal; }
    public Integer getSeq() { return _Seq; }
}
