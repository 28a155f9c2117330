/*
 * Holds a row key, csvid, review date, visit status, episode ID and patient ID. Each can be read
 * through a getter and replaced through a setter, which stores the value and then calls the
 * inherited updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class PatientMedsReview extends LWBase {

	private Integer _ROWID;
	private Integer _csvid;
	private HDateTime _ReviewDate;
	private Character _VisitStatus;

    private Integer mEpiId;
    private Integer mPatientId;

    /**
     * Leaves every field null until the setters are called; unlike those setters, neither
     * constructor calls updateLWState.
     */
    public PatientMedsReview() { }

    /**
     * Arguments map by position; epiId and patientId are both Integer, so swapping them compiles
     * without complaint.
     */
    public PatientMedsReview(Integer cROWID, Integer ccsvid, HDateTime cReviewDate, Character cVisitStatus, Integer epiId, Integer patientId)
	{
		_ROWID = cROWID;
		_csvid = ccsvid;
		_ReviewDate = cReviewDate;
		_VisitStatus = cVisitStatus;
        mEpiId = epiId;
        mPatientId = patientId;
	}

	public Integer getROWID() {
		return _ROWID;
	}
	public void setROWID(Integer newvalue) {
		_ROWID = newvalue;
		updateLWState();
	}

	public Integer getcsvid() {
		return _csvid;
	}
	public void setcsvid(Integer newvalue) {
		_csvid = newvalue;
		updateLWState();
	}

	public HDateTime getReviewDate() {
		return _ReviewDate;
	}
	public void setReviewDate(HDateTime newvalue) {
		_ReviewDate = newvalue;
		updateLWState();
	}

	public Character getVisitStatus() {
		return _VisitStatus;
	}
	public void setVisitStatus(Character newvalue) {
		_VisitStatus = newvalue;
		updateLWState();
	}

    public Integer getEpiId() {
        return mEpiId;
    }
    public void setEpiId(Integer newvalue) {
        mEpiId = newvalue;
        updateLWState();
    }

    public Integer getPatientId() {
        return mPatientId;
    }
    public void setPatientId(Integer newvalue) {
        mPatientId = newvalue;
        updateLWState();
    }
}
