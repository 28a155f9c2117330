/*
 * Read-only holder for one question row with a form, an optional parent question, a description
 * and an IsGoal flag character. Fields are assigned only in the constructor, and only getters are
 * exposed.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class FutureInterventionAndGoals extends LWBase
{
    private Integer _ROWID;
    private Integer _QuestionID;
    private Integer _FormID;
    private Integer _ParentQuestionID;
    private String _Description;
    private Character _IsGoal;

    /**
     * All four ids are Integer and positional, so the argument order must match the declaration
     * exactly.
     */
    public FutureInterventionAndGoals(Integer ROWID, Integer QuestionID, Integer FormID, Integer ParentQuestionID, String Description, Character IsGoal)
    {
        _ROWID = ROWID;
        _QuestionID = QuestionID;
        _FormID = FormID;
        _ParentQuestionID = ParentQuestionID;
        _Description = Description;
        _IsGoal = IsGoal;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getQuestionID() { return _QuestionID; }
    public Integer getFormID() { return _FormID; }
    public Integer getParentQuestionID() { return _ParentQuestionID; }
    public String getDescription() { return _Description; }
    public Character getIsGoal() { return _IsGoal; }
}
