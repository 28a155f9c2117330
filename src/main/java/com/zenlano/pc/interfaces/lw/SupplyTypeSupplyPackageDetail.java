package com.zenlano.pc.interfaces.lw;

/**
 * A supply package row of the supply search, with the description and active flag of its supply
 * type.
 */
public class SupplyTypeSupplyPackageDetail extends SuppliesJoinSPJoinSPDRJoinSVInfo
{
    private String _ST_Description;
    private Character _ST_active;
    /** The package row that this one was made from. */
    public final SuppliesJoinSPJoinSPDRJoinSVInfo originalPackage;

    public SupplyTypeSupplyPackageDetail(SuppliesJoinSPJoinSPDRJoinSVInfo info, String ST_Description, Character ST_active)
    {
        super(info);
        originalPackage = info;
        _ST_Description = ST_Description;
        _ST_active = ST_active;
    }

    public String getSupplyTypeDescription() { return _ST_Description; }
    public void setSupplyTypeDescription(String value) { _ST_Description = value; updateLWState(); }
    public Character getST_active() { return _ST_active; }
    public void setST_active(Character value) { _ST_active = value; updateLWState(); }
}
