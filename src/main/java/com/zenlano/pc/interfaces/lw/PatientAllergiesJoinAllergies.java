/*
 * Carries a record of eight values, the seven from ROWID to VisitStatus plus a Description string.
 * All are set once in the constructor and read through getters, and the final class has no
 * setters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PatientAllergiesJoinAllergies extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _csvid;
    private Integer _AllergyID;
    private String _Reaction;
    private Character _transtype;
    private Character _VisitStatus;
    private String _Description;

    /**
     * Arguments are positional: epiid, csvid and AllergyID are all Integer, and Reaction and
     * Description are both String, so swapped arguments compile without complaint.
     */
    public PatientAllergiesJoinAllergies(Integer ROWID, Integer epiid, Integer csvid, Integer AllergyID, String Reaction, Character transtype, Character VisitStatus, String Description)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _csvid = csvid;
        _AllergyID = AllergyID;
        _Reaction = Reaction;
        _transtype = transtype;
        _VisitStatus = VisitStatus;
        _Description = Description;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public Integer getcsvid() { return _csvid; }
    public Integer getAllergyID() { return _AllergyID; }
    public String getReaction() { return _Reaction; }
    public Character gettranstype() { return _transtype; }
    public Character getVisitStatus() { return _VisitStatus; }
    public String getDescription() { return _Description; }
}
