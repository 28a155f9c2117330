/*
 * GPS reading kinds, each with a string Code; there is no lookup from a code back to its constant.
 */
package com.zenlano.pc.constants;

public enum GPSReadingType
{
    Patient("PATIENT"),
    PatientSilentVisitStart("PATIENT_VSTART"),
    PatientSilentVisitEnd("PATIENT_VEND"),
    Worker("WORKER");

    public final String Code;

    GPSReadingType(String code)
    {
        Code = code;
    }
}
