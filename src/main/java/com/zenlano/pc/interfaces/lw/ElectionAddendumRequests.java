/*
 * Holds the values of one election addendum request as nullable boxed fields, with a getter for
 * every value. The long constructor fills every column field at once. The short constructor starts
 * a new request from csv, epi and patient ids, marks it as an Add transaction and gives it a
 * random UUID string as its PointCare id. Column setters store the value and then call
 * updateLWState, inherited from LWBase. setContact and setDeliveryMethodName store their value
 * without that call. The attached contact object is held apart from the column values and is set
 * only through setContact.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.TransactionType;

import java.util.UUID;

public final class ElectionAddendumRequests extends LWBase
{


    /**
     * Copies each argument into its field in the order given, so callers must match the parameter
     * order exactly. Several neighbouring parameters share a type (Integer or String), and
     * swapping two of them compiles but stores the values under the wrong columns. Fields are
     * assigned directly, not through the setters, so construction makes no updateLWState call, and
     * the contact stays null.
     */
    public ElectionAddendumRequests(java.lang.Long rowId,
                                    java.lang.Integer ceobId,
                                    java.lang.Integer csvId,
                                    java.lang.Integer dmid,
                                    HDateTime dueDate,
                                    String dueTimeZoneId,
                                    java.lang.Integer electionAddendumRequestContactId,
                                    String electionAddendumRequestContactPointCareId,

                                    java.lang.Integer electionAddendumRequestsId,
                                    String electionAddendumRequestsPointCareId,
                                    java.lang.Integer epiid,
                                    String notes,
                                    java.lang.Integer patientId,
                                    HDateTime signedDate,
                                    String signedTimeZoneId ,
                                    HDateTime startDate,
                                    String startTimeZoneId,
                                    Character transType,
                                    Character visitStatus,
                                    String deliveryMethodName,
                                    Integer electionAddendumRequestTypeId,
                                    Integer statusId)


    {
        this.mROWID = rowId;

        this.mCeobid = ceobId;
        this.mCsvid = csvId;
        this.mDmid = dmid;
        this.mDueDate = dueDate;
        this.mDueTzid = dueTimeZoneId;
        this.mElectionAddendumRequestContactId = electionAddendumRequestContactId ;
        this.mElectionAddendumRequestContactPointCareId = electionAddendumRequestContactPointCareId;
        this.mElectionAddendumRequestsId = electionAddendumRequestsId;
        this.mElectionAddendumRequestsPointCareId = electionAddendumRequestsPointCareId;
        this.mEpiid = epiid;
        this.mNotes = notes;

        this.mPatientId = patientId ;
        this.mSignedDate = signedDate;
        this.mSignedTzid = signedTimeZoneId ;
        this.mStartDate = startDate;
        this.mStartTzid = startTimeZoneId;
        this.mTransType = transType;
        this.mVisitStatus = visitStatus;
        this.mDeliveryMethodName = deliveryMethodName;
        this.mElectionAddendumRequestTypeId = electionAddendumRequestTypeId ;
        this.mStatusId = statusId;

    }

    /**
     * Every field is a boxed type, so null can stand for a column with no value; nothing here
     * validates or defaults them.
     */
    private Long mROWID;
    private Integer mCeobid;
    private Integer mCsvid;
    private Integer mDmid;
    /**
     * Each date is kept beside its own time zone id string (due, signed and start alike). Nothing
     * here ties a date to its zone; each pair is set and read separately.
     */
    private HDateTime mDueDate;
    private String mDueTzid;

    private Integer mElectionAddendumRequestContactId;
    private String mElectionAddendumRequestContactPointCareId;
    private Integer mElectionAddendumRequestsId;
    private String mElectionAddendumRequestsPointCareId;
    private Integer mEpiid;
    private String mNotes;
    private Integer mPatientId;
    private HDateTime mSignedDate;
    private String mSignedTzid;
    private HDateTime mStartDate;
    private String mStartTzid;
    /**
     * Single-character transaction code; the short constructor sets it to
     * TransactionType.Add.Code, and other values come from the long constructor or setTransType.
     */
    private Character mTransType;
    private Character mVisitStatus;
    private String mDeliveryMethodName;
    private Integer mElectionAddendumRequestTypeId ;
    private Integer mStatusId;

    public Long getROWID() {return mROWID; }
    public Integer getCeobid() { return mCeobid; }
    public Integer getCsvid() { return mCsvid; }
    public Integer getDmid() {return mDmid; }
    public HDateTime getDueDate() {return mDueDate; }
    public String getDueTzid() {return mDueTzid;}
    public Integer getElectionAddendumRequestTypeId() {return mElectionAddendumRequestTypeId;}

    public Integer getElectionAddendumRequestContactId() {return mElectionAddendumRequestContactId; }
    public String getElectionAddendumRequestContactPointCareId() { return mElectionAddendumRequestContactPointCareId; }
    public Integer getElectionAddendumRequestsId() { return mElectionAddendumRequestsId;}
    public String getElectionAddendumRequestsPointCareId() {return mElectionAddendumRequestsPointCareId;}
    public Integer getEpiid() {return mEpiid;}
    public String getNotes() {return mNotes;}
    public Integer getPatientId() {return mPatientId;}
    public HDateTime getSignedDate() {return mSignedDate;}
    public String getSignedTzid() {return mSignedTzid; }
    public HDateTime getStartDate() {return mStartDate; }
    public String getStartTzid() {return mStartTzid;}
    public Character getTransType() {return mTransType;}
    public Character getVisitStatus() {return mVisitStatus; }

    /**
     * Starts a new request. Every field other than csv, epi, patient, transaction type and
     * PointCare id stays null, including the row id and the numeric request id. No updateLWState
     * call is made here.
     */
    public ElectionAddendumRequests(Integer csvId,
                                    Integer epiid,
                                    Integer patientId) {
        mCsvid=csvId;
        mEpiid=epiid;
        mPatientId=patientId;
        mTransType=TransactionType.Add.Code;
        // A fresh random UUID on each call, in its 36-character hyphenated text form, gives each
        // new request a distinct string id while its numeric ids are still null. Two instances
        // built with the same arguments still get different ids.
        mElectionAddendumRequestsPointCareId=UUID.randomUUID().toString();

    }



    /**
     * Each column setter stores the value and then calls the inherited updateLWState, in that
     * order, so the call runs after the field already holds the new value.
     */
    public void setROWID(Long rowId) {
        mROWID = rowId;
        updateLWState();
    }
    public void setCeobid(Integer ceobId) {
        mCeobid = ceobId;
        updateLWState();
    }
    public void setCsvid(Integer csvId) {
        mCsvid = csvId;
        updateLWState();
    }

    public void setDmid(Integer dmid) {
        mDmid = dmid;
        updateLWState();
    }
    public void setDueDate(HDateTime dueDate) {
        mDueDate = dueDate;
        updateLWState();
    }

    public void setDueTzid(String dueTimeZoneId) {
        mDueTzid = dueTimeZoneId;
        updateLWState();
    }
    public void setElectionAddendumRequestContactId(Integer electionAddendumRequestContactId) {
        mElectionAddendumRequestContactId = electionAddendumRequestContactId;
        updateLWState();
    }
    public void setElectionAddendumRequestContactPointCareId(String electionAddendumRequestContactPointCareId) {
        mElectionAddendumRequestContactPointCareId = electionAddendumRequestContactPointCareId;
        updateLWState();
    }
    public void setElectionAddendumRequestsId(Integer electionAddendumRequestsId) {
        mElectionAddendumRequestsId = electionAddendumRequestsId;
        updateLWState();
    }
    public void setElectionAddendumRequestsPointCareId(String electionAddendumRequestsPointCareId) {
        mElectionAddendumRequestsPointCareId = electionAddendumRequestsPointCareId;
        updateLWState();
    }

    public void setEpiid(Integer epiid) {
        mEpiid = epiid;
        updateLWState();
    }
    public void setNotes(String notes) {
        mNotes = notes;
        updateLWState();
    }
    public void setPatientId(Integer patientId) {
        mPatientId = patientId;
        updateLWState();
    }
    public void setSignedDate(HDateTime signedDate) {
        mSignedDate = signedDate;
        updateLWState();
    }
    public void setSignedTzid(String signedTimeZoneId) {
        mSignedTzid = signedTimeZoneId;
        updateLWState();
    }
    public void setStartDate(HDateTime startDate) {
        mStartDate = startDate;
        updateLWState();
    }
    public void setStartTzid(String startTimeZoneId) {
        mStartTzid = startTimeZoneId;
        updateLWState();
    }
    public void setTransType(Character transType) {
        mTransType = transType;
        updateLWState();
    }
    public void setVisitStatus(Character visitStatus) {
        mVisitStatus = visitStatus;
        updateLWState();
    }

    /**
     * Related contact object, not a constructor argument; null until setContact is called.
     */
    private ElectionAddendumRequestContact mContact;

    public ElectionAddendumRequestContact getContact() { return mContact; }

    /**
     * Stores the reference as given and, unlike the column setters, makes no updateLWState call.
     */
    public void setContact(ElectionAddendumRequestContact contact) {
        mContact = contact;
    }

    public String getDeliveryMethodName() {
        return mDeliveryMethodName;
    }

    /**
     * Also skips updateLWState, so changing only the delivery method name makes no state update
     * call.
     */
    public void setDeliveryMethodName(String deliveryMethodName) {
        mDeliveryMethodName = deliveryMethodName;
    }

    public void setElectionAddendumRequestTypeId(Integer electionAddendumRequestTypeId){
        mElectionAddendumRequestTypeId = electionAddendumRequestTypeId;
        updateLWState();
    }

    /**
     * Status id is set by the long constructor or by setStatusId; the short constructor leaves it
     * null.
     */
    public Integer getStatusId(){return mStatusId;}
    public void setStatusId(Integer statusId) {
        mStatusId = statusId;
        updateLWState();
    }

}
