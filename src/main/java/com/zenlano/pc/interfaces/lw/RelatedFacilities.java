/*
 * Keeps one mutable related-facility row of fourteen nullable fields: ids, street address parts,
 * fax, phone number, contact name and two one-character codes. A row is either created empty and
 * filled through setters, or created whole by the constructor, which takes the values in field
 * order. Each setter stores its value and then calls the inherited updateLWState, and the
 * constructors make no such call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class RelatedFacilities extends LWBase
{
    /**
     * The row id carries the RF_ prefix here, so its accessors are getRF_ROWID and setRF_ROWID
     * rather than getROWID.
     */
    private Integer _RF_ROWID;
    private Integer _RF_id;
    private Integer _csvid;
    private Integer _epiid;
    private Integer _faid;
    private String _RF_street;
    private String _RF_city;
    private String _RF_state;
    private String _RF_zip;
    private String _RF_fax;
    private String _phonenumber;
    private String _contactname;
    private Character _transtype;
    private Character _visitstatus;

    /**
     * Starts with every field null until setters fill it.
     */
    public RelatedFacilities()
    {
    }

    /**
     * The five leading Integer parameters can be swapped by position without a compile error. Here
     * csvid comes before epiid, which is the reverse of the vaccination row's constructor.
     */
    public RelatedFacilities(Integer RF_ROWID, Integer RF_id, Integer csvid, Integer epiid, Integer faid, String RF_street, String RF_city, String RF_state, String RF_zip, String RF_fax, String phonenumber, String contactname, Character transtype, Character visitstatus)
    {
        _RF_ROWID = RF_ROWID;
        _RF_id = RF_id;
        _csvid = csvid;
        _epiid = epiid;
        _faid = faid;
        _RF_street = RF_street;
        _RF_city = RF_city;
        _RF_state = RF_state;
        _RF_zip = RF_zip;
        _RF_fax = RF_fax;
        _phonenumber = phonenumber;
        _contactname = contactname;
        _transtype = transtype;
        _visitstatus = visitstatus;
    }

    public Integer getRF_ROWID() { return _RF_ROWID; }
    public void setRF_ROWID(Integer value) { _RF_ROWID = value; updateLWState(); }
    public Integer getRF_id() { return _RF_id; }
    public void setRF_id(Integer value) { _RF_id = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getfaid() { return _faid; }
    public void setfaid(Integer value) { _faid = value; updateLWState(); }
    public String getRF_street() { return _RF_street; }
    public void setRF_street(String value) { _RF_street = value; updateLWState(); }
    public String getRF_city() { return _RF_city; }
    public void setRF_city(String value) { _RF_city = value; updateLWState(); }
    public String getRF_state() { return _RF_state; }
    public void setRF_state(String value) { _RF_state = value; updateLWState(); }
    public String getRF_zip() { return _RF_zip; }
    public void setRF_zip(String value) { _RF_zip = value; updateLWState(); }
    public String getRF_fax() { return _RF_fax; }
    public void setRF_fax(String value) { _RF_fax = value; updateLWState(); }
    public String getphonenumber() { return _phonenumber; }
    public void setphonenumber(String value) { _phonenumber = value; updateLWState(); }
    public String getcontactname() { return _contactname; }
    public void setcontactname(String value) { _contactname = value; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character value) { _transtype = value; updateLWState(); }
    public Character getvisitstatus() { return _visitstatus; }
    /**
     * As in every setter here, the field is written before updateLWState runs.
     */
    public void setvisitstatus(Character value) { _visitstatus = value; updateLWState(); }
}
