/*
 * Holds one contact attached to an election addendum request: name, street address, phone, email
 * and several ids, plus a transaction-type and a visit-status character. A record with every value
 * known comes through the 16-argument constructor, while a new record starts from the
 * three-argument constructor, which stamps it with TransactionType.Add's code and a random UUID
 * string and leaves the rest to the setters. Every setter assigns its field and then calls
 * updateLWState, and neither constructor calls it.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.pc.constants.TransactionType;

import java.util.UUID;

public final class ElectionAddendumRequestContact extends LWBase
{

    /**
     * All fields are mutable wrappers; mROWID is a Long while the other numeric ids are Integer.
     */
    private Long mROWID;
    private String mCity;
    private Integer mCsvid;
    private String mEmail;
    private Integer mEpiid;
    private String mFirstname;
    private Integer mElectionAddendumRequestContactId;
    private String mElectionAddendumRequestContactPointCareId;
    private String mLastname;
    private Integer mPatientId;
    private String mPhone;
    private String mState;
    private String mStreet;
    private Character mTransType;
    private Character mVisitStatus;
    private String mZip;

    /**
     * Assigns all 16 values as given with no checks; Strings and Integers are interleaved, and the
     * UUID-style id string comes eighth between the integer contact id and lastname, so a
     * misplaced String argument compiles and lands in another String field.
     */
    public ElectionAddendumRequestContact(
            Long ROWID,
            String city,
            Integer csvid,
            String email,
            Integer epiid,
            String firstname,
            Integer electionAddendumRequestContactId,
            String electionAddendumRequestContactPointCareId,
            String lastname,
            Integer patientId,
            String phone,
            String state,
            String street,
            Character transType,
            Character visitStatus,
            String zip){

        mROWID = ROWID;
        mCity = city;
        mCsvid = csvid;
        mEmail = email;
        mEpiid = epiid;
        mFirstname = firstname;
        mElectionAddendumRequestContactId = electionAddendumRequestContactId;
        mElectionAddendumRequestContactPointCareId = electionAddendumRequestContactPointCareId;
        mLastname = lastname;
        mPatientId = patientId;
        mPhone = phone;
        mState = state;
        mStreet = street;
        mTransType = transType;
        mVisitStatus = visitStatus;
        mZip = zip;
    }

    public Long getROWID(){
        return mROWID;
    }

    public String getCity()
    {
        return mCity;
    }

    public Integer getCsvid()
    {
        return mCsvid;
    }

    public String getEmail()
    {
        return mEmail;
    }

    public Integer getEpiid()
    {
        return mEpiid;
    }

    public String getFirstname()
    {
        return mFirstname;
    }

    public Integer getElectionAddendumRequestContactId()
    {
        return mElectionAddendumRequestContactId;
    }

    public String getLastname()
    {
        return mLastname;
    }

    public Integer getPatientId()
    {
        return mPatientId;
    }

    public String getPhone()
    {
        return mPhone;
    }

    public String getState()
    {
        return mState;
    }

    public String getStreet()
    {
        return mStreet;
    }

    public Character getTransType()
    {
        return mTransType;
    }

    public Character getVisitStatus()
    {
        return mVisitStatus;
    }

    public String getZip()
    {
        return mZip;
    }

    public String getElectionAddendumRequestContactPointCareId()
    {
        return mElectionAddendumRequestContactPointCareId;
    }

    /**
     * Constructor for initializing a new ElectionAddendumRequestContact
     * record as an add transaction with a fresh PointCare id.
     *
     * @param csvId - The csvid
     * @param epiId - The epi id
     * @param patientId - The patient id
     */
    public ElectionAddendumRequestContact(Integer csvId, Integer epiId, Integer patientId) {
        // Only these three ids come from the caller; mROWID, the integer contact id, names,
        // address, phone, email and visit status stay null until their setters run.
        mCsvid = csvId;
        mEpiid = epiId;
        mPatientId = patientId;
        mTransType = TransactionType.Add.Code;
        // UUID.randomUUID yields a new random 36-character value on each call, so two contacts
        // built with the same three ids still get different id strings; none of these assignments
        // calls updateLWState.
        mElectionAddendumRequestContactPointCareId = UUID.randomUUID().toString();
    }

    /**
     * From here on every setter assigns and then calls updateLWState, so a record from either
     * constructor goes through that call only on later changes.
     */
    public void setROWID(Long ROWID)
    {
        mROWID = ROWID;
        updateLWState();
    }

    public void setCity(String city)
    {
        mCity = city;
        updateLWState();
    }

    public void setCsvid(Integer csvid)
    {
        mCsvid = csvid;
        updateLWState();
    }

    public void setEmail(String email)
    {
        mEmail = email;
        updateLWState();
    }

    public void setEpiid(Integer epiid)
    {
        mEpiid = epiid;
        updateLWState();
    }

    public void setFirstname(String firstname)
    {
        mFirstname = firstname;
        updateLWState();
    }

    public void setElectionAddendumRequestContactId(Integer electionAddendumRequestContactId)
    {
        mElectionAddendumRequestContactId = electionAddendumRequestContactId;
        updateLWState();
    }

    public void setLastname(String lastname)
    {
        mLastname = lastname;
        updateLWState();
    }

    public void setPatientId(Integer patientId)
    {
        mPatientId = patientId;
        updateLWState();
    }

    public void setPhone(String phone)
    {
        mPhone = phone;
        updateLWState();
    }

    public void setState(String state)
    {
        mState = state;
        updateLWState();
    }

    public void setStreet(String street)
    {
        mStreet = street;
        updateLWState();
    }

    /**
     * A value set here replaces the Add code chosen by the three-argument constructor; nothing
     * checks it against TransactionType.
     */
    public void setTransType(Character transType)
    {
        mTransType = transType;
        updateLWState();
    }

    public void setVisitStatus(Character visitStatus)
    {
        mVisitStatus = visitStatus;
        updateLWState();
    }

    public void setZip(String zip)
    {
        mZip = zip;
        updateLWState();
    }

    /**
     * Overwrites the random UUID string from the three-argument constructor with whatever is
     * passed, null included, with no format check.
     */
    public void setElectionAddendumRequestContactPointCareId(String electionAddendumRequestContactPointCareId)
    {
        mElectionAddendumRequestContactPointCareId = electionAddendumRequestContactPointCareId;
        updateLWState();
    }
}
