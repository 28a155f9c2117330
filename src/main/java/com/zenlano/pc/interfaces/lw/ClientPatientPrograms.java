/*
 * Holds one patient program row whose nine fields are all final and set only by the constructor.
 * Because there are no setters, this class never calls updateLWState. The getters return the same
 * HDateTime objects that were passed in.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * Programs that a patient is signed up for.
 */
public final class ClientPatientPrograms extends LWBase
{
	/**
	 * getRowID returns a Long, while every other id in this class is an Integer.
	 */
	private final Long      _rowID;
	private final String 	_program;
	private final String 	_programDescription;
	private final HDateTime _effectiveFrom;
	private final HDateTime _effectiveTo;
	private final Integer 	_episodeID;
	private final Integer 	_patientProgramID;
	private final Integer 	_programID;
	private final Integer 	_csvID;
	
	/**
	 * Arguments are assigned by position without checks: effectiveFrom comes before effectiveTo,
	 * followed by episodeID, patientProgramID, programID and csvID in that order.
	 */
	public ClientPatientPrograms(Long rowID, 
                               String program, 
                               String programdescription, 
                               HDateTime effectiveFrom,   
                               HDateTime effectiveTo, 
                               Integer episodeID,
                               Integer patientProgramID,
                               Integer programID,
                               Integer csvID )
	{
		_rowID = rowID;
		_program = program;
		_programDescription = programdescription;
		_effectiveFrom = effectiveFrom;
		_effectiveTo = effectiveTo;
		_episodeID = episodeID;
		_patientProgramID = patientProgramID;
		_programID = programID;
		_csvID = csvID;
	}
	
	public Long getRowID() { return _rowID; }
	public String getProgram() { return _program; }
	public String getProgramDescription() { return _programDescription; }
	public HDateTime getEffectiveFrom() { return _effectiveFrom; }
	public HDateTime getEffectiveTo() { return _effectiveTo; }
	public Integer getEpisodeID() { return _episodeID; }
	public Integer getPatientProgramID() { return _patientProgramID; }
	public Integer getProgramID() { return _programID; }
	public Integer getCsvID() { return _csvID; }
}
