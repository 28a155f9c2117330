package com.zenlano.pc.interfaces.lw;

/**
 * A patient's episode that has no visit on this device: the client menu's picker offers it so
 * that the episode's history can be viewed outside a visit.
 */
public final class NonVisitPatients
{
    private final Integer _epiId;
    private final Integer _patientId;
    private final String _patientName;

    public NonVisitPatients(Integer epiId, Integer patientId, String patientName)
    {
        _epiId = epiId;
        _patientId = patientId;
        _patientName = patientName;
    }

    public Integer getEpiId() { return _epiId; }
    public Integer getPatientId() { return _patientId; }
    public String getPatientName() { return _patientName; }
}
