/*
 * Holds one past answer as a read-only record: the answer text and its type, the agent id, several
 * numeric ids, the patient id and two HDateTime values. Every field is final and assigned once in
 * the constructor, with no setters, so no field is ever reassigned and updateLWState is never
 * called. Getters hand back the stored references directly.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class EPrepAnswerHistory extends LWBase {
	private final Long _ROWID;
	private final Integer _agentid;
	private final String _answer;
	private final String _answertype;
	private final Long _ceva_id;
	private final Integer _cevid;
	private final Integer _currentepiid;
	private final Integer _formid;
	private final Integer _qid;
	private final Integer _scid;
	private final HDateTime _visitdate;
	private final Integer _patientid;
	private final HDateTime _socDate;

	/**
	 * Arguments are assigned by position, and most Integer parameters sit next to each other
	 * (cevid, currentepiid, formid, qid, scid), so passing two of them in the wrong order still
	 * compiles and silently fills the wrong fields.
	 */
	public EPrepAnswerHistory(
		Long ROWID,
		Integer agentid,
		String answer,
		String answertype,
		Long ceva_id,
		Integer cevid,
		Integer currentepiid,
		Integer formid,
		Integer qid,
		Integer scid,
		HDateTime visitdate,
		Integer patientid,
		HDateTime socDate
		) {
		_ROWID = ROWID;
		_agentid = agentid;
		_answer = answer;
		_answertype = answertype;
		_ceva_id = ceva_id;
		_cevid = cevid;
		_currentepiid = currentepiid;
		_formid = formid;
		_qid = qid;
		_scid = scid;
		_visitdate = visitdate;
		_patientid = patientid;
		_socDate = socDate;
	}

	public Long getROWID() { return _ROWID; }
	public Integer getAgentId() { return _agentid; }
	public String getAnswer() { return _answer; }
	public String getAnswerType() { return _answertype; }
	public Long getCevaId() { return _ceva_id; }
	public Integer getCevId() { return _cevid; }
	public Integer getCurrentepiid() { return _currentepiid; }
	public Integer getFormid() { return _formid; }
	public Integer getQid() { return _qid; }
	public Integer getScid() { return _scid; }
	public HDateTime getVisitDate() { return _visitdate; }
	public Integer getPatientId() { return _patientid; }
}
