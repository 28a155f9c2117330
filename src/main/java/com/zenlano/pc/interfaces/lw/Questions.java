/*
 * Holds one read-only question row with its id, description, aicid, question type and active flag,
 * stored once by the constructor and returned unchanged by the getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Questions extends LWBase
{
    private Integer _ROWID;
    private Integer _QuestionID;
    private String _Description;
    private Integer _aicid;
    /**
     * The question type is a plain String, and nothing here checks its value.
     */
    private String _QuestionType;
    private Character _active;

    public Questions(Integer ROWID, Integer QuestionID, String Description, Integer aicid, String QuestionType, Character active)
    {
        _ROWID = ROWID;
        _QuestionID = QuestionID;
        _Description = Description;
        _aicid = aicid;
        _QuestionType = QuestionType;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getQuestionID() { return _QuestionID; }
    public String getDescription() { return _Description; }
    public Integer getaicid() { return _aicid; }
    public String getQuestionType() { return _QuestionType; }
    public Character getactive() { return _active; }
}
