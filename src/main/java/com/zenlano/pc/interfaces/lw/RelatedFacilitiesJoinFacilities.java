/*
 * Holds one flat row of 29 values, each in a nullable wrapper field, filled either all at once
 * through the positional constructor or one value at a time through the setters. Getters hand back
 * the stored value untouched, while every setter first stores its value and then calls the
 * inherited setLWState with CHANGED, so the LWBase state is the only thing the setters share. The
 * prefixes RF_, F_ and RFT_ keep values with the same base name apart, such as the three ROWID and
 * three id fields and the paired city, fax, state, street, zip and active fields.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * Adds no behaviour beyond storing fields and flagging changes; the change state itself is set
 * through LWBase.
 */
public class RelatedFacilitiesJoinFacilities  extends LWBase
{
    // Members
    private Integer _RF_ROWID;
    private String _RF_city;
    private String _contactname;
    private Integer _csvid;
    private Integer _epiid;
    private Integer _faid;
    private String _RF_fax;
    private Integer _RF_id;
    private String _phonenumber;
    private String _RF_state;
    private String _RF_street;
    private Character _transtype;
    private Character _visitstatus;
    private String _RF_zip;
    private Integer _F_ROWID;
    private Character _F_active;
    private String _F_city;
    private String _F_fax;
    private Integer _F_id;
    private String _name;
    private Integer _rftid;
    private String _F_state;
    private String _F_street;
    private String _telephone;
    private String _F_zip;
    private Integer _RFT_ROWID;
    private Character _RFT_active;
    private String _description;
    private Integer _RFT_id;

    // Constructors
    public RelatedFacilitiesJoinFacilities()
    {
    }

    /**
     * Arguments are positional and many share a type, so swapping two String or Integer arguments
     * (say cRF_city and ccontactname) still compiles and silently files values under the wrong
     * getter; keep the order in step with the field list. Fields are assigned directly rather than
     * through the setters, so construction makes no setLWState call and leaves the state as LWBase
     * sets it.
     */
    public RelatedFacilitiesJoinFacilities(Integer cRF_ROWID, String cRF_city, String ccontactname, Integer ccsvid, Integer cepiid, Integer cfaid, String cRF_fax, Integer cRF_id, String cphonenumber, String cRF_state, String cRF_street, Character ctranstype, Character cvisitstatus, String cRF_zip, Integer cF_ROWID, Character cF_active, String cF_city, String cF_fax, Integer cF_id, String cname, Integer crftid, String cF_state, String cF_street, String ctelephone, String cF_zip, Integer cRFT_ROWID, Character cRFT_active, String cdescription, Integer cRFT_id)
    {
        _RF_ROWID = cRF_ROWID;
        _RF_city = cRF_city;
        _contactname = ccontactname;
        _csvid = ccsvid;
        _epiid = cepiid;
        _faid = cfaid;
        _RF_fax = cRF_fax;
        _RF_id = cRF_id;
        _phonenumber = cphonenumber;
        _RF_state = cRF_state;
        _RF_street = cRF_street;
        _transtype = ctranstype;
        _visitstatus = cvisitstatus;
        _RF_zip = cRF_zip;
        _F_ROWID = cF_ROWID;
        _F_active = cF_active;
        _F_city = cF_city;
        _F_fax = cF_fax;
        _F_id = cF_id;
        _name = cname;
        _rftid = crftid;
        _F_state = cF_state;
        _F_street = cF_street;
        _telephone = ctelephone;
        _F_zip = cF_zip;
        _RFT_ROWID = cRFT_ROWID;
        _RFT_active = cRFT_active;
        _description = cdescription;
        _RFT_id = cRFT_id;
    }


    // Properties
    public Integer getRF_ROWID()
    {
        return _RF_ROWID;
    }

    /**
     * Marks CHANGED even when newvalue equals the current value or is null, because no comparison
     * is made; a caller that sets every field while loading data leaves the row in the CHANGED
     * state.
     */
    public void setRF_ROWID(Integer newvalue)
    {
        _RF_ROWID = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getRF_city()
    {
        return _RF_city;
    }

    public void setRF_city(String newvalue)
    {
        _RF_city = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    /**
     * Accessor names copy each field name exactly, keeping its lower case and any prefix, so this
     * is getcontactname rather than a camel-cased name.
     */
    public String getcontactname()
    {
        return _contactname;
    }

    public void setcontactname(String newvalue)
    {
        _contactname = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getcsvid()
    {
        return _csvid;
    }

    public void setcsvid(Integer newvalue)
    {
        _csvid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getepiid()
    {
        return _epiid;
    }

    public void setepiid(Integer newvalue)
    {
        _epiid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getfaid()
    {
        return _faid;
    }

    public void setfaid(Integer newvalue)
    {
        _faid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getRF_fax()
    {
        return _RF_fax;
    }

    public void setRF_fax(String newvalue)
    {
        _RF_fax = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getRF_id()
    {
        return _RF_id;
    }

    public void setRF_id(Integer newvalue)
    {
        _RF_id = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getphonenumber()
    {
        return _phonenumber;
    }

    /**
     * phonenumber and telephone are two distinct String fields; this setter writes only the first.
     */
    public void setphonenumber(String newvalue)
    {
        _phonenumber = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getRF_state()
    {
        return _RF_state;
    }

    public void setRF_state(String newvalue)
    {
        _RF_state = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getRF_street()
    {
        return _RF_street;
    }

    public void setRF_street(String newvalue)
    {
        _RF_street = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    /**
     * Character fields such as this one hold a single boxed char, or null if never given a value
     * by the constructor or a setter.
     */
    public Character gettranstype()
    {
        return _transtype;
    }

    public void settranstype(Character newvalue)
    {
        _transtype = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Character getvisitstatus()
    {
        return _visitstatus;
    }

    public void setvisitstatus(Character newvalue)
    {
        _visitstatus = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getRF_zip()
    {
        return _RF_zip;
    }

    public void setRF_zip(String newvalue)
    {
        _RF_zip = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    /**
     * Separate from getRF_ROWID and getRFT_ROWID; each of the three ROWID values is stored and
     * flagged on its own, and setting one never updates the others.
     */
    public Integer getF_ROWID()
    {
        return _F_ROWID;
    }

    public void setF_ROWID(Integer newvalue)
    {
        _F_ROWID = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Character getF_active()
    {
        return _F_active;
    }

    public void setF_active(Character newvalue)
    {
        _F_active = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getF_city()
    {
        return _F_city;
    }

    public void setF_city(String newvalue)
    {
        _F_city = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getF_fax()
    {
        return _F_fax;
    }

    public void setF_fax(String newvalue)
    {
        _F_fax = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getF_id()
    {
        return _F_id;
    }

    public void setF_id(Integer newvalue)
    {
        _F_id = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getname()
    {
        return _name;
    }

    public void setname(String newvalue)
    {
        _name = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    /**
     * rftid and RFT_id, like faid and F_id, are separate fields that this class never keeps in
     * step; setting one leaves the other unchanged.
     */
    public Integer getrftid()
    {
        return _rftid;
    }

    public void setrftid(Integer newvalue)
    {
        _rftid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getF_state()
    {
        return _F_state;
    }

    public void setF_state(String newvalue)
    {
        _F_state = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getF_street()
    {
        return _F_street;
    }

    public void setF_street(String newvalue)
    {
        _F_street = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String gettelephone()
    {
        return _telephone;
    }

    public void settelephone(String newvalue)
    {
        _telephone = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getF_zip()
    {
        return _F_zip;
    }

    public void setF_zip(String newvalue)
    {
        _F_zip = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getRFT_ROWID()
    {
        return _RFT_ROWID;
    }

    public void setRFT_ROWID(Integer newvalue)
    {
        _RFT_ROWID = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Character getRFT_active()
    {
        return _RFT_active;
    }

    public void setRFT_active(Character newvalue)
    {
        _RFT_active = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getdescription()
    {
        return _description;
    }

    public void setdescription(String newvalue)
    {
        _description = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getRFT_id()
    {
        return _RFT_id;
    }

    /**
     * Like every setter here, it does no validation, so a negative or null id is stored as given
     * and still flagged CHANGED.
     */
    public void setRFT_id(Integer newvalue)
    {
        _RFT_id = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

}
