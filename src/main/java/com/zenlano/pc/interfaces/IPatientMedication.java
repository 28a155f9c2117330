package com.zenlano.pc.interfaces;

/**
 * A patient's medication record: its ids, the medication it names and the dose.
 */
public interface IPatientMedication
{
    Long getPatientMedID();

    Integer getMedicationID();

    Integer getMedIDSource();

    Character getMedIDStatus();

    Integer getOriginalPomId();

    Integer getProcessID();

    String getDose();
}
