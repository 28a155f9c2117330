/*
 * Read-only record of one past answer for a patient and a question: an Integer answer, an
 * AnswerID, the AnswerText and the assessment date, each fixed by the constructor.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class OasisHistory extends LWBase
{
    private Integer _ROWID;
    private Integer _patientid;
    private Integer _questionid;
    private Integer _answer;
    private Integer _AnswerID;
    private String _AnswerText;
    private HDateTime _assessmentdate;

    /**
     * answer and AnswerID are separate Integer parameters kept as given; nothing here checks that
     * they agree with AnswerText.
     */
    public OasisHistory(Integer ROWID, Integer patientid, Integer questionid, Integer answer, Integer AnswerID, String AnswerText, HDateTime assessmentdate)
    {
        _ROWID = ROWID;
        _patientid = patientid;
        _questionid = questionid;
        _answer = answer;
        _AnswerID = AnswerID;
        _AnswerText = AnswerText;
        _assessmentdate = assessmentdate;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getpatientid() { return _patientid; }
    public Integer getquestionid() { return _questionid; }
    public Integer getanswer() { return _answer; }
    public Integer getAnswerID() { return _AnswerID; }
    public String getAnswerText() { return _AnswerText; }
    /**
     * Returns the stored HDateTime reference itself, not a copy.
     */
    public HDateTime getassessmentdate() { return _assessmentdate; }
}
