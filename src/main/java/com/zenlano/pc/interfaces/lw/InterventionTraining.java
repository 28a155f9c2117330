/*
 * Read-only holder for a titled reference text attached to a question id, with a sequence number.
 * Fields are set only by the constructor and exposed through getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class InterventionTraining extends LWBase
{
    private Integer _ROWID;
    private Integer _QuestionID;
    private String _Title;
    private String _ReferenceText;
    private Integer _Seq;

    /**
     * Title comes before ReferenceText and both are String, so callers must keep their order.
     */
    public InterventionTraining(Integer ROWID, Integer QuestionID, String Title, String ReferenceText, Integer Seq)
    {
        _ROWID = ROWID;
        _QuestionID = QuestionID;
        _Title = Title;
        _ReferenceText = ReferenceText;
        _Seq = Seq;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getQuestionID() { return _QuestionID; }
    public String getTitle() { return _Title; }
    public String getReferenceText() { return _ReferenceText; }
    public Integer getSeq() { return _Seq; }
}
