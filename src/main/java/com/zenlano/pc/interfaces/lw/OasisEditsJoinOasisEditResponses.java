/*
 * Read-only row that holds an edit text and its response alongside the episode id, visit id,
 * patient first and last names, service code, visit date and an Integer Completed value. All
 * fields are set by the constructor. Two getters, getepiid and getEpiid, read the same episode
 * field.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class OasisEditsJoinOasisEditResponses extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _csvid;
    private String _PatientFName;
    private String _PatientLName;
    private String _ServiceCode;
    private HDateTime _VisitDate;
    private Integer _Completed;
    private String _EditText;
    private String _Response;

    /**
     * Ten positional arguments: the two name Strings and the three text Strings share a type, so
     * misordering them compiles silently.
     */
    public OasisEditsJoinOasisEditResponses(Integer ROWID, Integer epiid, Integer csvid, String PatientFName, String PatientLName, String ServiceCode, HDateTime VisitDate, Integer Completed, String EditText, String Response)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _csvid = csvid;
        _PatientFName = PatientFName;
        _PatientLName = PatientLName;
        _ServiceCode = ServiceCode;
        _VisitDate = VisitDate;
        _Completed = Completed;
        _EditText = EditText;
        _Response = Response;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public Integer getcsvid() { return _csvid; }
    public String getPatientFName() { return _PatientFName; }
    public String getPatientLName() { return _PatientLName; }
    public String getServiceCode() { return _ServiceCode; }
    public HDateTime getVisitDate() { return _VisitDate; }
    public Integer getCompleted() { return _Completed; }
    public String getEditText() { return _EditText; }
    public String getResponse() { return _Response; }

    /**
     * Same value as getepiid, offered under the other casing.
     */
    public Integer getEpiid() { return _epiid; }
}
