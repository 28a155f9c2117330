/*
 * Holds the requested-or-declined status for an election addendum: a requested date and a declined
 * date, each paired with its own time-zone id string, plus several numeric ids, a transaction type
 * and a visit status. A record with every value known comes through the 13-argument constructor; a
 * new one starts from the three-argument constructor, which sets the Add transaction code and a
 * random UUID string and leaves the rest null. Each setter assigns and then calls updateLWState,
 * and toString prints every field in one line.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.TransactionType;

import java.util.UUID;

public final class ElectionAddendumRequestedStatus extends LWBase
{
    /**
     * mCeobId is declared last but taken second by the full constructor, and the declined date
     * comes before the requested date there, so argument order does not follow this field order.
     */
    private Long mROWID;
    private Integer mCsvid;
    private HDateTime mDateDeclined;
    private HDateTime mDateRequested;
    private String mDateRequestedTimeZoneId;
    private String mDateDeclinedTimeZoneId;
    private Integer mElectionAddendumRequestedStatusId;
    private String mElectionAddendumRequestedStatusPointCareId;
    private Integer mEpiid;
    private Character mTransType;
    private Character mVisitStatus;
    private Integer mPatientId;
    private Integer mCeobId;

    /**
     * Each date is followed by its own time-zone id; HDateTime and String types keep a date and a
     * zone from being swapped, but the two zone Strings can be swapped without any compile error.
     */
    public ElectionAddendumRequestedStatus(Long ROWID,
                                           Integer ceobId,
                                           Integer csvid,
                                           HDateTime dateDeclined,
                                           String dateDeclinedTimeZoneId,
                                           HDateTime dateRequested,
                                           String dateRequestedTimeZoneId,
                                           Integer electionAddendumRequestedStatusId,
                                           String electionAddendumRequestedStatusPointCareId,
                                           Integer epiid,
                                           Integer patientId,
                                           Character transType,
                                           Character visitStatus
                                           )
    {
        mROWID = ROWID;
        mCeobId = ceobId;
        mCsvid = csvid;
        mDateDeclined = dateDeclined;
        mDateDeclinedTimeZoneId = dateDeclinedTimeZoneId;
        mDateRequested = dateRequested;
        mDateRequestedTimeZoneId = dateRequestedTimeZoneId;
        mElectionAddendumRequestedStatusId = electionAddendumRequestedStatusId;
        mElectionAddendumRequestedStatusPointCareId = electionAddendumRequestedStatusPointCareId;
        mEpiid = epiid;
        mPatientId = patientId;
        mTransType = transType;
        mVisitStatus = visitStatus;
    }

    /**
     * Constructor for initializing a new ElectionAddendumRequestedStatus
     * record as an add transaction with a fresh PointCare id.
     *
     * @param csvId - The csvid
     * @param epiId - The epi id
     * @param patientId - The patient id
     */
    public ElectionAddendumRequestedStatus(Integer csvId, Integer epiId, Integer patientId) {
        // mROWID, mCeobId, both dates, both time-zone ids, the integer status id and mVisitStatus
        // stay null here until their setters are called.
        mCsvid = csvId;
        mEpiid = epiId;
        mPatientId = patientId;
        mTransType = TransactionType.Add.Code;
        // A fresh random UUID per call keeps two new statuses for the same csvId, epiId and
        // patientId apart; none of these assignments calls updateLWState.
        mElectionAddendumRequestedStatusPointCareId = UUID.randomUUID().toString();
    }

    public Long getROWID(){
        return mROWID;
    }

    public Integer getCsvid()
    {
        return mCsvid;
    }

    public Integer getElectionAddendumRequestedStatusId()
    {
        return mElectionAddendumRequestedStatusId;
    }

    public String getElectionAddendumRequestedStatusPointCareId()
    {
        return mElectionAddendumRequestedStatusPointCareId;
    }

    public Integer getEpiid()
    {
        return mEpiid;
    }

    public Character getTransType()
    {
        return mTransType;
    }

    public Character getVisitStatus()
    {
        return mVisitStatus;
    }

    /**
     * All setters in this class share one order: assign the field, then call updateLWState.
     */
    public void setROWID(Long ROWID)
    {
        mROWID = ROWID;
        updateLWState();
    }

    public void setCsvid(Integer csvid)
    {
        mCsvid = csvid;
        updateLWState();
    }

    public void setElectionAddendumRequestedStatusId(Integer electionAddendumRequestedStatusId)
    {
        mElectionAddendumRequestedStatusId = electionAddendumRequestedStatusId;
        updateLWState();
    }

    public void setElectionAddendumRequestedStatusPointCareId(String electionAddendumRequestedStatusPointCareId)
    {
        mElectionAddendumRequestedStatusPointCareId = electionAddendumRequestedStatusPointCareId;
        updateLWState();
    }

    public void setEpiid(Integer epiid)
    {
        mEpiid = epiid;
        updateLWState();
    }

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

    public Integer getPatientId() {
        return mPatientId;
    }

    public void setPatientId(Integer patientId) {
        mPatientId = patientId;
        updateLWState();
    }

    public Integer getCeobId() {
        return mCeobId;
    }

    public void setCeobId(Integer ceobId) {
        mCeobId = ceobId;
        updateLWState();
    }

    public String getDateRequestedTimeZoneId()
    {
        return mDateRequestedTimeZoneId;
    }

    public void setDateRequestedTimeZoneId(String dateRequestedTimeZoneId)
    {
        mDateRequestedTimeZoneId = dateRequestedTimeZoneId;
        updateLWState();
    }

    public String getDateDeclinedTimeZoneId()
    {
        return mDateDeclinedTimeZoneId;
    }

    public void setDateDeclinedTimeZoneId(String dateDeclinedTimeZoneId)
    {
        mDateDeclinedTimeZoneId = dateDeclinedTimeZoneId;
        updateLWState();
    }

    public HDateTime getDateDeclined() {
        return mDateDeclined;
    }

    /**
     * The date and its time-zone id are stored independently, so a new declined date keeps
     * whatever zone string was there before until setDateDeclinedTimeZoneId is called too.
     */
    public void setDateDeclined(HDateTime dateDeclined) {
        mDateDeclined = dateDeclined;
        updateLWState();
    }

    public HDateTime getDateRequested() {
        return mDateRequested;
    }

    /**
     * Same independence as for the declined date: the requested time-zone id changes only through
     * setDateRequestedTimeZoneId.
     */
    public void setDateRequested(HDateTime dateRequested) {
        mDateRequested = dateRequested;
        updateLWState();
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the rest are not, so a null zone id
        // prints as 'null' while a null date prints as null; for an object from the three-argument
        // constructor this gives mROWID=null, mDateDeclined=null and
        // mDateDeclinedTimeZoneId='null', with only csvid, epiid, patient id, the Add code and the
        // UUID string filled.
        return "ElectionAddendumRequestedStatus{" +
                "mROWID=" + mROWID +
                ", mCsvid=" + mCsvid +
                ", mDateDeclined=" + mDateDeclined +
                ", mDateRequested=" + mDateRequested +
                ", mDateRequestedTimeZoneId='" + mDateRequestedTimeZoneId + '\'' +
                ", mDateDeclinedTimeZoneId='" + mDateDeclinedTimeZoneId + '\'' +
                ", mElectionAddendumRequestedStatusId=" + mElectionAddendumRequestedStatusId +
                ", mElectionAddendumRequestedStatusPointCareId='" + mElectionAddendumRequestedStatusPointCareId + '\'' +
                ", mEpiid=" + mEpiid +
                ", mTransType=" + mTransType +
                ", mVisitStatus=" + mVisitStatus +
                ", mPatientId=" + mPatientId +
                ", mCeobId=" + mCeobId +
                '}';
    }
}
