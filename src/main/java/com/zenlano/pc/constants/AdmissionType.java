/*
 * Admission types, each with a numeric id and a display description; getAdmissionTypeByID maps an
 * id back to its constant.
 */
package com.zenlano.pc.constants;

public enum AdmissionType
{
    READMISSION(1, "READMISSION"),
    NEW_ADMISSION(2,"NEW ADMISSION"),
    BEREAVEMENT(3,"BEREAVEMENT"),
    RECERTIFICATION(4, "RECERTIFICATION"),
    UNKNOWN(5, "UNKNOWN"),
    TRANSITION(6, "TRANSITION");

    public final int id;
    public final String description;

    AdmissionType(int idIn, String descriptionIn)
    {
        this.id = idIn;
        this.description = descriptionIn;
    }
    public static AdmissionType getAdmissionTypeByID(Integer id)
    {
        for (AdmissionType admissionType : AdmissionType.values())
        {
            // The Integer is unboxed for this comparison, so a null id throws
            // NullPointerException. An id with no match, such as 9, yields UNKNOWN, which id 5
            // also returns.
            if (admissionType.id == id)
            {
                return admissionType;
            }
        }
        return UNKNOWN;
    }
}
