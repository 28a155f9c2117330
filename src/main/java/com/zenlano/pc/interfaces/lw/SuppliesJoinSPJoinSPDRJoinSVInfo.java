/*
 * Holds one mutable row that joins supply columns with columns carrying SP_, SPDR_ and SV_
 * prefixes, thirty-three fields in all, and the class is declared Serializable. A row can be built
 * empty and filled by setters, built whole by the constructor that takes every value in field
 * order, or copied from another row by the protected constructor. Each setter stores its value and
 * then calls the inherited updateLWState, while the constructors do not. Three id fields are
 * public and can be written directly, and two extra getters return parlevel and cost under
 * capitalised names.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * No field is transient, so all thirty-three are part of the serialized form. With no
 * serialVersionUID declared, Java derives one from the class shape, so adding or renaming a field
 * changes it.
 */
public class SuppliesJoinSPJoinSPDRJoinSVInfo extends LWBase implements java.io.Serializable
{
    /**
     * The row holds four row ids and four active flags, one each for the S_, SP_, SV_ and SPDR_
     * columns, so the right prefixed getter must be used.
     */
    private Integer _S_ROWID;
    private Character _S_active;
    private String _S_Description;
    private Character _formulary;
    /**
     * Writing this field directly skips the updateLWState call that setS_SupplyID makes.
     */
    public Integer S_SupplyID; // public: callers read the id as a field
    private Integer _supplyTypeID;
    private Integer _vendorid;
    private String _vendoritemnumber;
    private Integer _SP_ROWID;
    private Character _SP_active;
    private Character _AllowAgentToClient;
    private Character _AllowBranchToClient;
    private Character _AllowVendorToAgent;
    private Character _AllowVendorToBranch;
    private Character _AllowVendorToClient;
    private String _SP_description;
    /**
     * parlevel and unitsperpackage are boxed Integers, so arithmetic on them unboxes them and
     * throws NullPointerException when either is null.
     */
    private Integer _parlevel;
    private Integer _spdtid;
    /**
     * SP_spid and SP_supplyid follow the same rule: direct writes bypass updateLWState, while
     * setSP_spid and setSP_supplyid call it.
     */
    public Integer SP_spid; // public: callers read the id as a field
    public Integer SP_supplyid; // public: callers read the id as a field
    private Integer _unitsperpackage;
    private Integer _SV_ROWID;
    private Character _SV_active;
    private String _name;
    private Integer _svid;
    private Integer _SPDR_ROWID;
    private Character _SPDR_active;
    /**
     * charge and cost are boxed Double values that may be null, and getCost returns the same
     * reference, so unboxing either one throws NullPointerException when it is null.
     */
    private Double _charge;
    private Double _cost;
    /**
     * EffectiveFrom and EffectiveTo are stored as given, and nothing here compares them with each
     * other.
     */
    private HDateTime _EffectiveFrom;
    private HDateTime _EffectiveTo;
    private Integer _spdrid;
    /**
     * SPDR_spid is a field separate from the public SP_spid, and nothing here keeps the two equal.
     */
    private Integer _SPDR_spid;

    /**
     * Leaves all thirty-three fields null, including the three public ids.
     */
    public SuppliesJoinSPJoinSPDRJoinSVInfo()
    {
    }

    /**
     * Its thirty-three parameters follow the field order. Runs of one type, such as SP_active and
     * the five Allow flags, or the five Integers from parlevel to unitsperpackage, compile in any
     * order, so a swapped argument causes no error.
     */
    public SuppliesJoinSPJoinSPDRJoinSVInfo(Integer S_ROWID, Character S_active, String S_Description, Character formulary, Integer S_SupplyID, Integer supplyTypeID, Integer vendorid, String vendoritemnumber, Integer SP_ROWID, Character SP_active, Character AllowAgentToClient, Character AllowBranchToClient, Character AllowVendorToAgent, Character AllowVendorToBranch, Character AllowVendorToClient, String SP_description, Integer parlevel, Integer spdtid, Integer SP_spid, Integer SP_supplyid, Integer unitsperpackage, Integer SV_ROWID, Character SV_active, String name, Integer svid, Integer SPDR_ROWID, Character SPDR_active, Double charge, Double cost, HDateTime EffectiveFrom, HDateTime EffectiveTo, Integer spdrid, Integer SPDR_spid)
    {
        _S_ROWID = S_ROWID;
        _S_active = S_active;
        _S_Description = S_Description;
        _formulary = formulary;
        // this. is required here because the parameter has the same name as the public field and
        // would otherwise hide it.
        this.S_SupplyID = S_SupplyID;
        _supplyTypeID = supplyTypeID;
        _vendorid = vendorid;
        _vendoritemnumber = vendoritemnumber;
        _SP_ROWID = SP_ROWID;
        _SP_active = SP_active;
        _AllowAgentToClient = AllowAgentToClient;
        _AllowBranchToClient = AllowBranchToClient;
        _AllowVendorToAgent = AllowVendorToAgent;
        _AllowVendorToBranch = AllowVendorToBranch;
        _AllowVendorToClient = AllowVendorToClient;
        _SP_description = SP_description;
        _parlevel = parlevel;
        _spdtid = spdtid;
        this.SP_spid = SP_spid;
        this.SP_supplyid = SP_supplyid;
        _unitsperpackage = unitsperpackage;
        _SV_ROWID = SV_ROWID;
        _SV_active = SV_active;
        _name = name;
        _svid = svid;
        _SPDR_ROWID = SPDR_ROWID;
        _SPDR_active = SPDR_active;
        _charge = charge;
        _cost = cost;
        _EffectiveFrom = EffectiveFrom;
        _EffectiveTo = EffectiveTo;
        _spdrid = spdrid;
        _SPDR_spid = SPDR_spid;
    }

    public Integer getS_ROWID() { return _S_ROWID; }
    public void setS_ROWID(Integer value) { _S_ROWID = value; updateLWState(); }
    public Character getS_active() { return _S_active; }
    public void setS_active(Character value) { _S_active = value; updateLWState(); }
    public String getS_Description() { return _S_Description; }
    public void setS_Description(String value) { _S_Description = value; updateLWState(); }
    public Character getformulary() { return _formulary; }
    public void setformulary(Character value) { _formulary = value; updateLWState(); }
    public Integer getS_SupplyID() { return S_SupplyID; }
    public void setS_SupplyID(Integer value) { S_SupplyID = value; updateLWState(); }
    public Integer getsupplyTypeID() { return _supplyTypeID; }
    public void setsupplyTypeID(Integer value) { _supplyTypeID = value; updateLWState(); }
    public Integer getvendorid() { return _vendorid; }
    public void setvendorid(Integer value) { _vendorid = value; updateLWState(); }
    public String getvendoritemnumber() { return _vendoritemnumber; }
    public void setvendoritemnumber(String value) { _vendoritemnumber = value; updateLWState(); }
    public Integer getSP_ROWID() { return _SP_ROWID; }
    public void setSP_ROWID(Integer value) { _SP_ROWID = value; updateLWState(); }
    public Character getSP_active() { return _SP_active; }
    public void setSP_active(Character value) { _SP_active = value; updateLWState(); }
    public Character getAllowAgentToClient() { return _AllowAgentToClient; }
    public void setAllowAgentToClient(Character value) { _AllowAgentToClient = value; updateLWState(); }
    public Character getAllowBranchToClient() { return _AllowBranchToClient; }
    public void setAllowBranchToClient(Character value) { _AllowBranchToClient = value; updateLWState(); }
    public Character getAllowVendorToAgent() { return _AllowVendorToAgent; }
    public void setAllowVendorToAgent(Character value) { _AllowVendorToAgent = value; updateLWState(); }
    public Character getAllowVendorToBranch() { return _AllowVendorToBranch; }
    public void setAllowVendorToBranch(Character value) { _AllowVendorToBranch = value; updateLWState(); }
    public Character getAllowVendorToClient() { return _AllowVendorToClient; }
    public void setAllowVendorToClient(Character value) { _AllowVendorToClient = value; updateLWState(); }
    public String getSP_description() { return _SP_description; }
    public void setSP_description(String value) { _SP_description = value; updateLWState(); }
    public Integer getparlevel() { return _parlevel; }
    public void setparlevel(Integer value) { _parlevel = value; updateLWState(); }
    public Integer getspdtid() { return _spdtid; }
    public void setspdtid(Integer value) { _spdtid = value; updateLWState(); }
    public Integer getSP_spid() { return SP_spid; }
    /**
     * setSP_spid changes only SP_spid, and SPDR_spid keeps its old value.
     */
    public void setSP_spid(Integer value) { SP_spid = value; updateLWState(); }
    public Integer getSP_supplyid() { return SP_supplyid; }
    public void setSP_supplyid(Integer value) { SP_supplyid = value; updateLWState(); }
    public Integer getunitsperpackage() { return _unitsperpackage; }
    public void setunitsperpackage(Integer value) { _unitsperpackage = value; updateLWState(); }
    public Integer getSV_ROWID() { return _SV_ROWID; }
    public void setSV_ROWID(Integer value) { _SV_ROWID = value; updateLWState(); }
    public Character getSV_active() { return _SV_active; }
    public void setSV_active(Character value) { _SV_active = value; updateLWState(); }
    public String getname() { return _name; }
    public void setname(String value) { _name = value; updateLWState(); }
    public Integer getsvid() { return _svid; }
    public void setsvid(Integer value) { _svid = value; updateLWState(); }
    public Integer getSPDR_ROWID() { return _SPDR_ROWID; }
    public void setSPDR_ROWID(Integer value) { _SPDR_ROWID = value; updateLWState(); }
    public Character getSPDR_active() { return _SPDR_active; }
    public void setSPDR_active(Character value) { _SPDR_active = value; updateLWState(); }
    public Double getcharge() { return _charge; }
    /**
     * setcharge and setcost accept null or any Double, including negative or NaN values, with no
     * check.
     */
    public void setcharge(Double value) { _charge = value; updateLWState(); }
    public Double getcost() { return _cost; }
    public void setcost(Double value) { _cost = value; updateLWState(); }
    public HDateTime getEffectiveFrom() { return _EffectiveFrom; }
    public void setEffectiveFrom(HDateTime value) { _EffectiveFrom = value; updateLWState(); }
    public HDateTime getEffectiveTo() { return _EffectiveTo; }
    public void setEffectiveTo(HDateTime value) { _EffectiveTo = value; updateLWState(); }
    public Integer getspdrid() { return _spdrid; }
    public void setspdrid(Integer value) { _spdrid = value; updateLWState(); }
    public Integer getSPDR_spid() { return _SPDR_spid; }
    public void setSPDR_spid(Integer value) { _SPDR_spid = value; updateLWState(); }

    /** A copy of another row's values, for the rows that extend this one. */
    protected SuppliesJoinSPJoinSPDRJoinSVInfo(SuppliesJoinSPJoinSPDRJoinSVInfo other)
    {
        // The copy takes references field by field, so it shares the same HDateTime and other
        // objects with the source. A null other throws NullPointerException here, and no
        // updateLWState call is made.
        _S_ROWID = other._S_ROWID;
        _S_active = other._S_active;
        _S_Description = other._S_Description;
        _formulary = other._formulary;
        S_SupplyID = other.S_SupplyID;
        _supplyTypeID = other._supplyTypeID;
        _vendorid = other._vendorid;
        _vendoritemnumber = other._vendoritemnumber;
        _SP_ROWID = other._SP_ROWID;
        _SP_active = other._SP_active;
        _AllowAgentToClient = other._AllowAgentToClient;
        _AllowBranchToClient = other._AllowBranchToClient;
        _AllowVendorToAgent = other._AllowVendorToAgent;
        _AllowVendorToBranch = other._AllowVendorToBranch;
        _AllowVendorToClient = other._AllowVendorToClient;
        _SP_description = other._SP_description;
        _parlevel = other._parlevel;
        _spdtid = other._spdtid;
        SP_spid = other.SP_spid;
        SP_supplyid = other.SP_supplyid;
        _unitsperpackage = other._unitsperpackage;
        _SV_ROWID = other._SV_ROWID;
        _SV_active = other._SV_active;
        _name = other._name;
        _svid = other._svid;
        _SPDR_ROWID = other._SPDR_ROWID;
        _SPDR_active = other._SPDR_active;
        // A field added to the class must also be added to this copy list, or copies will leave it
        // null.
        _charge = other._charge;
        _cost = other._cost;
        _EffectiveFrom = other._EffectiveFrom;
        _EffectiveTo = other._EffectiveTo;
        _spdrid = other._spdrid;
        _SPDR_spid = other._SPDR_spid;
    }

    // The same values under the names that Kotlin callers read as properties.
    public Integer getParlevel() { return getparlevel(); }
    /**
     * Returns exactly what getcost returns, null included, so this name and getcost stay in step,
     * as getParlevel does with getparlevel.
     */
    public Double getCost() { return getcost(); }
}
