/*
 * Holds one read-only assessment category row, set once by the constructor and handed back by
 * plain getters. The row ties an AssessID and aicid to a FormID, a description, a location and a
 * service code. It also carries an EffectiveFrom and EffectiveTo pair of HDateTime values. The two
 * Character fields Integumentary and newintegumentary are kept apart and returned as stored, with
 * no test of their values here.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class AssessCategories extends LWBase
{
    private Integer _ROWID;
    private Integer _aicid;
    private Integer _AssessID;
    private String _Description;
    private HDateTime _EffectiveFrom;
    private HDateTime _EffectiveTo;
    private Integer _FormID;
    private Character _Integumentary;
    private String _Location;
    private Character _newintegumentary;
    /**
     * Seq is returned as stored and no ordering is applied in this class, so any order by it is up
     * to the reader of these rows.
     */
    private Integer _Seq;
    private String _ServiceCode;

    public AssessCategories(Integer ROWID, Integer aicid, Integer AssessID, String Description, HDateTime EffectiveFrom, HDateTime EffectiveTo, Integer FormID, Character Integumentary, String Location, Character newintegumentary, Integer Seq, String ServiceCode)
    {
        _ROWID = ROWID;
        _aicid = aicid;
        _AssessID = AssessID;
        _Description = Description;
        _EffectiveFrom = EffectiveFrom;
        _EffectiveTo = EffectiveTo;
        _FormID = FormID;
        _Integumentary = Integumentary;
        _Location = Location;
        _newintegumentary = newintegumentary;
        _Seq = Seq;
        _ServiceCode = ServiceCode;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getaicid() { return _aicid; }
    public Integer getAssessID() { return _AssessID; }
    public String getDescription() { return _Description; }
    public HDateTime getEffectiveFrom() { return _EffectiveFrom; }
    public HDateTime getEffectiveTo() { return _EffectiveTo; }
    public Integer getFormID() { return _FormID; }
    public Character getIntegumentary() { return _Integumentary; }
    public String getLocation() { return _Location; }
    public Character getnewintegumentary() { return _newintegumentary; }
    public Integer getSeq() { return _Seq; }
    public String getServiceCode() { return _ServiceCode; }
}
