package com.zenlano.pc.clientcalendar.pdgm;

/**
 * A diagnosis of the patient as the grouper reads it: its sequence (10 is the primary), its
 * diagnosis id, ICD code and ICD diagnostic group.
 */
public interface IPatientDiagnosis
{
    Integer getSeq();
    Integer getDiagID();
    String getICDCode();
    Integer getICDDiagnosticGroupID();
}
