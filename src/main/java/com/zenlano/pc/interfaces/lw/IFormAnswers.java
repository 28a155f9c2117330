/*
 * Lists the accessors that an answer record must offer to the form runner, mixing raw column
 * values with derived views such as the parsed answer list and the question type. FormAnswersLocal
 * implements it by extending LWBase, which must therefore supply the two state methods that
 * FormAnswersLocal does not declare itself.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;

import java.util.List;

/**
 * One stored form-runner answer, whichever table it lives in (FormAnswers, FormAnswersLocal,
 * PatientWoundAssessmentDetails). The form runner reads and writes answers only through this.
 */
public interface IFormAnswers
{
    /**
     * Matches the state methods of LWBase, so callers can read or force the state without knowing
     * the concrete class.
     */
    LWBase.LWStates getLWState();

    void setLWStateForced(LWBase.LWStates state);

    Integer getROWID();

    void setROWID(Integer newvalue);

    Integer getcsvid();

    void setcsvid(Integer newvalue);

    void setepiid(Integer newvalue);

    Integer getQuestionID();

    void setQuestionID(Integer newvalue);

    Integer getSeqNo();

    void setSeqNo(Integer newvalue);

    Character getVisitStatus();

    void setVisitStatus(Character newvalue);

    /**
     * In FormAnswersLocal this list is derived from getAnswer on every call.
     */
    List<Integer> getAnswers();

    boolean isTypeUpload();

    String getAnswer();

    void setAnswer(String answer);

    Integer getFormID();

    void setFormID(Integer formID);

    FormRunnerQuestionType getQuestionType();

    void setQuestionType(FormRunnerQuestionType newvalue);

    Integer getInstanceID();

    void setInstanceID(Integer newvalue);

    void setCanProcess(String canProcess);

    String getCanProcess();

    void setOrderId(String OrderId);

    String getOrderId();

    HDateTime getOriginalInsertDate();

    /**
     * Implementations must match this exact name. It differs from getOriginalInsertDate, so
     * FormAnswersLocal forwards it to its own setter.
     */
    void setOriginalInsertdDate(HDateTime date);

    Character getFType();

    void setFType(Character value);

    Integer getLevel();

    void setLevel(Integer newvalue);

    Integer getParentQuestionID();

    void setParentQuestionID(Integer newvalue);

    void setPatientID(Integer value);

    Integer getscore();

    void setscore(Integer value);

    Integer getParentFormID();

    void setParentFormID(Integer parentFormID);

    void setDeleted(Integer deleted);

    Integer getDeleted();

    Integer getPatientID();
}
