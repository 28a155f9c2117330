/*
 * Represents one wound-assessment question and adapts it to the form runner's IFormQuestion
 * contract. Setters store a value and call updateLWState, and the script and text setters first
 * check the length of non-null values. Interface getters map raw fields onto form-runner types:
 * the question id doubles as the form id, the answer type and special code are converted through
 * their enums, and the form type is fixed to WOUNDS. The goal, score-range and mobile-answer-type
 * accessors return null, and setGoals keeps nothing.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormRunnerSpecialQuestionCode;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;

import java.util.List;

public class WoundQuestions extends LWBase implements IFormQuestion
{

    private Integer _ROWID;
    private Integer _answertype;
    private String _postQuestionScript;
    private String _preQuestionScript;
    private Integer _questionid;
    private String _questionshorttext;
    private String _questiontext;
    private String _referencetext;
    private Character _specialquestioncode;
    private Character _summaryvisible;
    private Character _WAT;
    private Double _LowerLimit;
    private Double _UpperLimit;

    public WoundQuestions()
    {
    }

    /**
     * Fields are assigned directly, so length checks and updateLWState are skipped; the special
     * question code and both limits are set only here, as the class has no setters for them.
     */
    public WoundQuestions( Integer ROWID, Integer answertype, String postQuestionScript, String preQuestionScript, Integer questionid, String questionshorttext, String questiontext, String referencetext, Character specialquestioncode, Character summaryvisible, Character WAT, Double LowerLimit, Double UpperLimit)
    {
        this();

        this._ROWID = ROWID;
        this._answertype = answertype;
        this._postQuestionScript = postQuestionScript;
        this._preQuestionScript = preQuestionScript;
        this._questionid = questionid;
        this._questionshorttext = questionshorttext;
        this._questiontext = questiontext;
        this._referencetext = referencetext;
        this._specialquestioncode = specialquestioncode;
        this._summaryvisible = summaryvisible;
        this._WAT = WAT;
        this._LowerLimit = LowerLimit;
        this._UpperLimit = UpperLimit;
    }

    
    public Integer getROWID()
    {
        return this._ROWID;
    }

    public void setROWID(Integer value)
    {
        this._ROWID = value;
        updateLWState();
    }

    public Integer getanswertype()
    {
        return this._answertype;
    }

    public void setanswertype(Integer value)
    {
        this._answertype = value;
        updateLWState();
    }

    public String getpostQuestionScript()
    {
        return this._postQuestionScript;
    }

    public void setpostQuestionScript(String value)
    {
        // Null skips the check; otherwise the script may be at most 1500 characters, the same
        // limit used for the pre-question script.
        if (value != null)
            checkLength("postQuestionScript", 1500, value.length());

        this._postQuestionScript = value;
        updateLWState();
    }

    public String getpreQuestionScript()
    {
        return this._preQuestionScript;
    }

    public void setpreQuestionScript(String value)
    {
        if (value != null)
            checkLength("preQuestionScript", 1500, value.length());

        this._preQuestionScript = value;
        updateLWState();
    }

    public Integer getquestionid()
    {
        return this._questionid;
    }

    public void setquestionid(Integer value)
    {
        this._questionid = value;
        updateLWState();
    }

    public String getquestionshorttext()
    {
        return this._questionshorttext;
    }

    public void setquestionshorttext(String value)
    {
        // The short text is limited to 25 characters, and the full question text below to 1600;
        // null values pass unchecked in both.
        if (value != null)
            checkLength("questionshorttext", 25, value.length());

        this._questionshorttext = value;
        updateLWState();
    }

    public String getquestiontext()
    {
        return this._questiontext;
    }

    public void setquestiontext(String value)
    {
        if (value != null)
            checkLength("questiontext", 1600, value.length());

        this._questiontext = value;
        updateLWState();
    }

    public String getreferencetext()
    {
        return this._referencetext;
    }

    /**
     * Unlike the other string setters, the reference text has no length check.
     */
    public void setreferencetext(String value)
    {
        this._referencetext = value;
        updateLWState();
    }

    public Character getsummaryvisible()
    {
        return this._summaryvisible;
    }

    public void setsummaryvisible(Character value)
    {
        this._summaryvisible = value;
        updateLWState();
    }

    public Character getWAT()
    {
        return this._WAT;
    }

    public void setWAT(Character value)
    {
        this._WAT = value;
        updateLWState();
    }
    
    @Override
    public Integer getQuestionID()
    {
        return getquestionid();
    }
    
    @Override
    public String getPreQuestionScript()
    {
        return getpreQuestionScript();
    }

    @Override
    public String getPostQuestionScript()
    {
        return getpostQuestionScript();
    }

    @Override
    public Integer getFormID()
    {
        // The form id is the question id itself, so a question with id 12 reports form id 12.
        return getQuestionID();
    }

    public boolean isWAT()
    {
        // Converts the stored character flag with Utilities.toBoolean, and getDescription relies
        // on the result.
        return Utilities.toBoolean(_WAT);
    }

    @Override
    public String getDescription()
    {
        // A WAT question gets a suffix, so text "Wound depth" becomes "Wound depth (WAT)"; other
        // questions return the text unchanged.
        if(isWAT())
            return getquestiontext() + " (WAT)";
        else
            return getquestiontext();
    }

    @Override
    public FormRunnerQuestionType getAnswerType()
    {
        // The stored integer is mapped through the wound-specific lookup of FormRunnerQuestionType
        // rather than stored as the enum.
        return FormRunnerQuestionType.getWoundType(_answertype);
    }

    @Override
    public Double getUpperLimit()
    {
        return _UpperLimit;
    }
    
    @Override
    public Double getLowerLimit()
    {
        return _LowerLimit;
    }
    
    @Override
    public FormRunnerSpecialQuestionCode getspecialquestioncode()
    {
        // Converts the raw character code to its enum on each call through
        // FormRunnerSpecialQuestionCode.getType.
        return FormRunnerSpecialQuestionCode.getType(_specialquestioncode);
    }

    @Override
    public FormType getFormType()
    {
        // Every instance reports WOUNDS, regardless of its field values.
        return FormType.WOUNDS;
    }

    @Override
    public void setFormType(FormType type)
    {
        // Any attempt to change the form type throws, since the type is fixed to WOUNDS.
        throw new RuntimeException();
    }

    @Override
    public List<IFormQuestion> getGoals()
    {
        // Wound questions carry no goals here: callers receive null, and setGoals below discards
        // its argument.
        return null;
    }

    @Override
    public void setGoals(List<IFormQuestion> goals)
    {
    }

    @Override
    public Integer getMaxScore()
    {
        // Both score bounds and the mobile answer type are returned as null, so form-runner
        // callers must handle their absence.
        return null;
    }

    @Override
    public Integer getMinScore()
    {
        return null;
    }

    @Override
    public FormRunnerQuestionType getMobileAnswerType()
    {
        return null;
    }
    
}
