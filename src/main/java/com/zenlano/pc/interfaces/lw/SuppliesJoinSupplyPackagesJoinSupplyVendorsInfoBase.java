/*
 * Carries one flat row of 14 nullable values, built either in one positional constructor call or
 * field by field, with every setter storing its value and then setting the inherited LWBase state
 * to CHANGED. Getters return stored values untouched, and nothing checks ranges, nulls or
 * agreement between fields. Prefixes S_, SP_ and ST_ separate values that share a base name, such
 * as the three description fields and the two supply-id fields.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase  extends LWBase
{
    // Members
    private String _S_Description;
    /**
     * A boxed Character, so like every field here it starts null after the no-argument constructor
     * and stays null until set.
     */
    private Character _formulary;
    private Integer _S_SupplyID;
    private Integer _S_supplyTypeID;
    private Integer _vendorid;
    private String _SP_description;
    private Integer _parlevel;
    private Integer _spdtid;
    private Integer _spid;
    private Integer _SP_supplyid;
    private Integer _unitsperpackage;
    private String _name;
    private Integer _svid;
    private String _ST_Description;

    // Constructors
    public SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase()
    {
    }

    /**
     * Takes values in field order with no setLWState call; because S_SupplyID, S_supplyTypeID,
     * vendorid and several more are all Integer, a misplaced argument compiles and lands in the
     * wrong field.
     */
    public SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase(String cS_Description, Character cformulary, Integer cS_SupplyID, Integer cS_supplyTypeID, Integer cvendorid, String cSP_description, Integer cparlevel, Integer cspdtid, Integer cspid, Integer cSP_supplyid, Integer cunitsperpackage, String cname, Integer csvid, String cST_Description)
    {
        _S_Description = cS_Description;
        _formulary = cformulary;
        _S_SupplyID = cS_SupplyID;
        _S_supplyTypeID = cS_supplyTypeID;
        _vendorid = cvendorid;
        _SP_description = cSP_description;
        _parlevel = cparlevel;
        _spdtid = cspdtid;
        _spid = cspid;
        _SP_supplyid = cSP_supplyid;
        _unitsperpackage = cunitsperpackage;
        _name = cname;
        _svid = csvid;
        _ST_Description = cST_Description;
    }


    // Properties
    public String getS_Description()
    {
        return _S_Description;
    }

    public void setS_Description(String newvalue)
    {
        _S_Description = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Character getformulary()
    {
        return _formulary;
    }

    /**
     * Any char or null is accepted; this class does not limit the field to particular letters.
     */
    public void setformulary(Character newvalue)
    {
        _formulary = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getS_SupplyID()
    {
        return _S_SupplyID;
    }

    public void setS_SupplyID(Integer newvalue)
    {
        _S_SupplyID = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getS_supplyTypeID()
    {
        return _S_supplyTypeID;
    }

    public void setS_supplyTypeID(Integer newvalue)
    {
        _S_supplyTypeID = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getvendorid()
    {
        return _vendorid;
    }

    public void setvendorid(Integer newvalue)
    {
        _vendorid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getSP_description()
    {
        return _SP_description;
    }

    public void setSP_description(String newvalue)
    {
        _SP_description = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getparlevel()
    {
        return _parlevel;
    }

    /**
     * No range check: a zero, negative or null par level is stored and still flags the row
     * CHANGED.
     */
    public void setparlevel(Integer newvalue)
    {
        _parlevel = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getspdtid()
    {
        return _spdtid;
    }

    public void setspdtid(Integer newvalue)
    {
        _spdtid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getspid()
    {
        return _spid;
    }

    public void setspid(Integer newvalue)
    {
        _spid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    /**
     * S_SupplyID and SP_supplyid are separate fields whose accessors differ in case (getS_SupplyID
     * versus getSP_supplyid); nothing here keeps the two equal.
     */
    public Integer getSP_supplyid()
    {
        return _SP_supplyid;
    }

    public void setSP_supplyid(Integer newvalue)
    {
        _SP_supplyid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public Integer getunitsperpackage()
    {
        return _unitsperpackage;
    }

    /**
     * Accepts null, zero or negative counts without checking, and flags CHANGED like the rest.
     */
    public void setunitsperpackage(Integer newvalue)
    {
        _unitsperpackage = newvalue;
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

    public Integer getsvid()
    {
        return _svid;
    }

    public void setsvid(Integer newvalue)
    {
        _svid = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

    public String getST_Description()
    {
        return _ST_Description;
    }

    /**
     * Marks CHANGED even if the text is the same as before, since no comparison with the old value
     * is made.
     */
    public void setST_Description(String newvalue)
    {
        _ST_Description = newvalue;
        this.setLWState(LWBase.LWStates.CHANGED);
    }

}
