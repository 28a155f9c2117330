package com.zenlano.pc.interfaces;

/**
 * A medication of a patient's medication profile.
 */
public interface IPatientMedication extends IMedication
{
    Long getPatientMedID();
    Integer getProcessID();
    Integer getOriginalPomId();
}
