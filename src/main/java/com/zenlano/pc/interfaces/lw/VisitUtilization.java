/*
 * Holds one immutable utilization row: a row id, an active flag, a clinical group, a description,
 * a functional score, an id, insert and last-update times, and SN and therapy visit counts for
 * period 1, for period 2 or later, and for additional visits. All fourteen fields are final and
 * set once by the constructor, and the class has only getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class VisitUtilization extends LWBase
{
    /**
     * Final fields cannot be reassigned after construction, but the HDateTime objects they hold
     * are returned as stored.
     */
    private final Long mROWID;
    private final Character mActive;
    private final String mClinicalGroup;
    private final String mDescription;
    private final String mFunctionalScore;
    private final Integer mId;
    private final HDateTime mInsertDate;
    private final HDateTime mLastUpdate;
    /**
     * The SN and therapy counts form two parallel groups of three: additional visits, period 1,
     * and period 2 or later.
     */
    private final Integer mSNAdditionalVisits;
    private final Integer mSNVisitsForPeriod1;
    private final Integer mSNVisitsForPeriod2orLater;
    private final Integer mTherapyAdditionalVisits;
    private final Integer mTherapyVisitsForPeriod1;
    private final Integer mTherapyVisitsForPeriod2orLater;

    /**
     * Takes the fourteen values in field order and stores each as given, with no null or range
     * checks.
     */
    public VisitUtilization
    (
        Long ROWID,
    	Character active, 
    	String clinicalGroup, 
    	String description, 
    	String functionalScore, 
    	Integer id, 
    	HDateTime insertDate,
    	HDateTime lastUpdate, 
    	Integer sNAdditionalVisits, 
    	Integer sNVisitsForPeriod1, 
    	Integer sNVisitsForPeriod2orLater,
    	Integer therapyAdditionalVisits, 
    	Integer therapyVisitsForPeriod1, 
    	Integer therapyVisitsForPeriod2orLater
    )
    {
    	mROWID = ROWID;
        mActive = active;
        mClinicalGroup = clinicalGroup;
        mDescription = description;
        mFunctionalScore = functionalScore;
        mId = id;
        mInsertDate = insertDate;
        mLastUpdate = lastUpdate;
        mSNAdditionalVisits = sNAdditionalVisits;
        mSNVisitsForPeriod1 = sNVisitsForPeriod1;
        mSNVisitsForPeriod2orLater = sNVisitsForPeriod2orLater;
        mTherapyAdditionalVisits = therapyAdditionalVisits;
        mTherapyVisitsForPeriod1 = therapyVisitsForPeriod1;
        mTherapyVisitsForPeriod2orLater = therapyVisitsForPeriod2orLater;
    }

    /**
     * ROWID is a Long and id is a separate Integer; they are distinct fields.
     */
    public Long getROWID() { return mROWID; }
    
    public Character getActive() {
        return mActive;
    }

    public String getClinicalGroup() {
        return mClinicalGroup;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFunctionalScore() {
        return mFunctionalScore;
    }

    public Integer getId() {
        return mId;
    }

    /**
     * Returns the stored reference itself, with no copy made here.
     */
    public HDateTime getInsertDate() {
        return mInsertDate;
    }

    public HDateTime getLastUpdate() {
        return mLastUpdate;
    }

    public Integer getSNAdditionalVisits() {
        return mSNAdditionalVisits;
    }

    public Integer getSNVisitsForPeriod1() {
        return mSNVisitsForPeriod1;
    }

    public Integer getSNVisitsForPeriod2orLater() {
        return mSNVisitsForPeriod2orLater;
    }

    public Integer getTherapyAdditionalVisits() {
        return mTherapyAdditionalVisits;
    }

    public Integer getTherapyVisitsForPeriod1() {
        return mTherapyVisitsForPeriod1;
    }

    public Integer getTherapyVisitsForPeriod2orLater() {
        return mTherapyVisitsForPeriod2orLater;
    }
}
