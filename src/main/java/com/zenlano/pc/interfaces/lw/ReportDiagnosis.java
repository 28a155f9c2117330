/*
 * Immutable diagnosis row for reports. It combines diagnosis-result fields (onset, severity,
 * treatment, approval, sequence) with ICD fields for one episode. The constructor copies the
 * values as given, except the related-to-hospice flag. That flag is converted from its database
 * character into a DiagnosisRelatedToHospiceTerminalIllnessState, and construction fails when the
 * conversion yields nothing. Only that field is guaranteed non-null; every other getter can return
 * null.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;
import com.zenlano.pc.constants.DiagnosisRelatedToHospiceTerminalIllnessState;

import java.security.InvalidParameterException;

/**
  * View only data
  *  
  */
public class ReportDiagnosis extends LWBase
{

    private final Integer _epiid;
 
    // Diagnosis Results table data
    private final Character _onsetExacerbation;  // New vs Exacerbation toggle 
    private final HDate _onsetExacerbationDate;
    private final Integer _severity;  // Severity of illness
    private final Boolean _treat;
    private final Boolean _needsApproval;
    private final Integer _sequenceNumber; 

    // ICD data
    private final Integer _icdVersionId;
    // Officially designated diagnosis code
    private final String _icdCode;
    // ICD Clinically modified type
    private final Character _icdType;
    private final String _icdDescription;
    private final Boolean _visitDiagnosis;
    private final DiagnosisRelatedToHospiceTerminalIllnessState _relatedToHospiceTerminalIllness; // Related to Hospice/Terminal Illness toggle

    /**
     * The parameter order puts sequenceNumber before needsApproval, the reverse of the field
     * declarations, so callers must follow this signature rather than the field list.
     */
    public ReportDiagnosis(
            Integer epiId, 
            Character onsetExacerbation, 
            HDate onsetExacerbationDate, 
            Integer severity, 
            Boolean treat, 
            Integer sequenceNumber, 
            Boolean needsApproval, 
            Integer icdVersionId, 
            String icdCode, 
            Character icdType, 
            String icdDescription, 
            Boolean visitDiagnosis, 
            Character relatedToHospiceTerminalIllness) 
    {
    	_epiid = epiId;
        _onsetExacerbation = onsetExacerbation;
        _onsetExacerbationDate = onsetExacerbationDate;
        _severity = severity;
        _treat = treat;
    	_sequenceNumber = sequenceNumber;
    	_needsApproval = needsApproval;
        _icdVersionId = icdVersionId;
        _icdCode = icdCode;
        _icdType = icdType;
        _icdDescription = icdDescription;
        _visitDiagnosis = visitDiagnosis;
        // Looks up the state from the raw database character. Both a null argument and an
        // unrecognised character end in the exception below whenever the lookup yields null.
        _relatedToHospiceTerminalIllness = DiagnosisRelatedToHospiceTerminalIllnessState.findByDatabaseValue(relatedToHospiceTerminalIllness);

        // InvalidParameterException is an unchecked IllegalArgumentException, so callers are not
        // forced to catch it. The message prints "null" for a null argument and the character
        // otherwise.
        if (null == _relatedToHospiceTerminalIllness)
            throw new InvalidParameterException("isRelatedToHospiceTerminalIllness has invalid value: " +
                    (null == relatedToHospiceTerminalIllness ? "null" : relatedToHospiceTerminalIllness.toString()));
    }

    public Integer getEpiid()
    {
    	return this._epiid;
    }
   
    public Character getOnsetExacerbation()
    {
    	return this._onsetExacerbation;
    }
   
    public HDate getOnsetExacerbationDate()
    {
    	return this._onsetExacerbationDate;
    }
   
    public Integer getSeverity()
    {
    	return this._severity;
    }
   
    /**
     * Returns the boxed Boolean as stored, so a null from the constructor throws if a caller
     * unboxes it in a condition.
     */
    public Boolean isTreatment()
    {
    	return this._treat;
    }
   
    /**
     * Also boxed and unchecked, with the same null caution as isTreatment.
     */
    public Boolean needsApproval()
    {
    	return this._needsApproval;
    }
   
    public Integer getSequenceNumber()
    {
    	return this._sequenceNumber;
    }
   
    public Integer getIcdVersionId()
    {
    	return this._icdVersionId;
    }
   
    public String getIcdCode()
    {
    	return this._icdCode;
    }

    public Character getIcdType()
    {
    	return this._icdType;
    }
   
    public String getIcdDescription()
    {
    	return this._icdDescription;
    }
   
    /**
     * Boxed as well; null is possible when the source value was missing.
     */
    public Boolean isVisitDiagnosis()
    {
    	return this._visitDiagnosis;
    }
   
    public DiagnosisRelatedToHospiceTerminalIllnessState getRelatedToHospiceTerminalIllness()
    {
    	// Never null on a constructed instance, because the constructor throws rather than store a
    	// null state.
    	return this._relatedToHospiceTerminalIllness;
    }
}
