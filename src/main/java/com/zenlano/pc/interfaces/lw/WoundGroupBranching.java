/*
 * Holds five Integer values of one wound group branching row, set once in the constructor and read
 * back through getters; there are no setters and no checks.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class WoundGroupBranching extends LWBase
{
    private Integer _ROWID;
    private Integer _GroupID;
    private Integer _QuestionID;
    private Integer _BranchingAnswer;
    private Integer _seq;

    /**
     * Arguments are stored as given, so a null ID or seq reaches callers as null.
     */
    public WoundGroupBranching(Integer ROWID, Integer GroupID, Integer QuestionID, Integer BranchingAnswer, Integer seq)
    {
        _ROWID = ROWID;
        _GroupID = GroupID;
        _QuestionID = QuestionID;
        _BranchingAnswer = BranchingAnswer;
        _seq = seq;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getGroupID() { return _GroupID; }
    public Integer getQuestionID() { return _QuestionID; }
    public Integer getBranchingAnswer() { return _BranchingAnswer; }
    public Integer getseq() { return _seq; }
}
