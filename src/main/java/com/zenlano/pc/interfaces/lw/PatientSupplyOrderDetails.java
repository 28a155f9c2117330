/*
 * Holds one supply-order detail row together with fields grouped as supply package, supply, supply
 * type and agency supplies values. Data comes in through the 35-argument constructor, which makes
 * no updateLWState call, or through setters, each of which stores its value and then calls the
 * inherited updateLWState. An instance also works as a Comparator that orders rows by supply
 * description, ignoring case. Three derived methods report whether the row is unchanged and work
 * out total units and total cost from quantity each time they are called.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.TransactionType;

import java.io.Serializable;
import java.util.Comparator;

public final class PatientSupplyOrderDetails extends LWBase implements Comparator<PatientSupplyOrderDetails>, Serializable
{
	private Integer _PSOD_ROWID;
    private Integer _csvid;
    private Integer _epiid;
    private Integer _packageid;
    /**
     * getTotalUnits and getTotalCost both multiply by this field. When unitsperpackage or cost is
     * non-null, this must be non-null too, because unboxing a null Integer throws
     * NullPointerException.
     */
    private Integer _quantity;
    private Integer _soid;
    private Integer _supplyOrdersProcessID;
    /**
     * isHistorical compares this field with TransactionType.Unchanged.Code.
     */
    private Character _transtype;
    private Character _VisitStatus;
    
    // Supply Package Custom Fields
    private Character _SP_active;
    /**
     * The five Allow flags are stored and returned as given; no method in this class reads them.
     */
    private Character _AllowAgentToClient;
    private Character _AllowBranchToClient;
    private Character _AllowVendorToAgent;
    private Character _AllowVendorToBranch;
    private Character _AllowVendorToClient;
    private String _SP_description;
    private Integer _parlevel;
    private Integer _spdtid;
    private Integer _SP_spid;
    private Integer _SP_supplyid;
    /**
     * Units in one package; when this is null, getTotalUnits returns 0.
     */
    private Integer _unitsperpackage;
    
    // Supply Custom Fields
    private Character _S_active;
    /**
     * The sort key used by compare; it must be non-null in any list that is sorted with this
     * comparator.
     */
    private String _S_Description;
    private Character _formulary;
    private Integer _S_supplyTypeID;
    private Integer _vendorid;
    private String _vendoritemnumber;
    
    // Supply Type Custom Fields
    private Character _ST_active;
    private String _ST_Description;
    
    // Agency Supplies Custom Fields
    private Character _SPDR_active;
    /**
     * Stored and returned only; neither derived total reads charge.
     */
    private Double _charge;
    /**
     * getTotalCost multiplies this by quantity; a null cost makes the total 0.0.
     */
    private Double _cost;
    /**
     * The effective dates are stored only; getTotalCost uses cost without checking them.
     */
    private HDateTime _EffectiveFrom;
    private HDateTime _EffectiveTo;
    private Integer _spdrid;

    /**
     * No-argument constructor
     */
    public PatientSupplyOrderDetails()
    {

    }

    /**
     * The parameters follow the field declarations group by group, so arguments must be passed in
     * exactly this order. Many neighbours are Integers or Characters, so two swapped arguments
     * still compile and land in the wrong fields.
     */
    public PatientSupplyOrderDetails( Integer PSOD_ROWID,
                                      Integer csvid,
                                      Integer epiid,
                                      Integer packageid,
                                      Integer quantity,
                                      Integer soid,
                                      Integer supplyOrdersProcessID,
                                      Character transtype,
                                      Character VisitStatus,
                                      // Supply Package Custom Fields
                                      Character SP_active,
                                      Character AllowAgentToClient,
                                      Character AllowBranchToClient,
                                      Character AllowVendorToAgent,
                                      Character AllowVendorToBranch,
                                      Character AllowVendorToClient,
                                      String SP_description,
                                      Integer parlevel,
                                      Integer spdtid,
                                      Integer SP_spid,
                                      Integer SP_supplyid,
                                      Integer unitsperpackage,
                                      // Supply Custom Fields
                                      Character S_active,
                                      String S_Description,
                                      Character formulary,
                                      Integer S_supplyTypeID,
                                      Integer vendorid,
                                      String vendoritemnumber,
                                      // Supply Type Custom Fields
                                      Character ST_active,
                                      String   ST_Description,
                                      // Agency Supplies Custom Fields
                                      Character SPDR_active,
                                      Double charge,
                                      Double cost,
                                      HDateTime EffectiveFrom,
                                      HDateTime EffectiveTo,
                                      Integer spdrid)
    {
        // Values are stored as given, with no updateLWState call; only the setters make that call.
        this._PSOD_ROWID = PSOD_ROWID;
        this._csvid = csvid;
        this._epiid = epiid;
        this._packageid = packageid;
        this._quantity = quantity;
        this._soid = soid;
        this._supplyOrdersProcessID = supplyOrdersProcessID;
        this._transtype = transtype;
        this._VisitStatus = VisitStatus;
        
        // Supply Package Custom Field Assignments
        this._SP_active = SP_active;
        this._AllowAgentToClient = AllowAgentToClient;
        this._AllowBranchToClient = AllowBranchToClient;
        this._AllowVendorToAgent = AllowVendorToAgent;
        this._AllowVendorToBranch = AllowVendorToBranch;
        this._AllowVendorToClient = AllowVendorToClient;
        this._SP_description = SP_description;
        this._parlevel = parlevel;
        this._spdtid = spdtid;
        this._SP_spid = SP_spid;
        this._SP_supplyid = SP_supplyid;
        this._unitsperpackage = unitsperpackage;
        
        // Supply Custom Field Assignments
        this._S_active = S_active;
        this._S_Description = S_Description;
        this._formulary = formulary;
        this._S_supplyTypeID = S_supplyTypeID;
        this._vendorid = vendorid;
        this._vendoritemnumber = vendoritemnumber;
        
        // Supply Type Field Assignments
        this._ST_active = ST_active;
        this._ST_Description = ST_Description;
        
        // Agency Supplies Custom Field Assignments
        this._SPDR_active = SPDR_active;
        this._charge = charge;
        this._cost = cost;
        this._EffectiveFrom = EffectiveFrom;
        this._EffectiveTo = EffectiveTo;
        this._spdrid = spdrid;
    }

    public Integer getPSOD_ROWID()
    {
        return _PSOD_ROWID;
    }

    public void setPSOD_ROWID(Integer value)
    {
        _PSOD_ROWID = value;
        // The setter stores the value first and then calls updateLWState, so the inherited update
        // sees the new value; every setter below does the same.
        updateLWState();
    }

    public Integer getcsvid()
    {
        return _csvid;
    }

    public void setcsvid(Integer value)
    {
        this._csvid = value;
        updateLWState();
    }

    public Integer getepiid()
    {
        return _epiid;
    }

    public void setepiid(Integer value)
    {
        this._epiid = value;
        updateLWState();
    }

    public Integer getpackageid()
    {
        return _packageid;
    }

    public void setpackageid(Integer value)
    {
        this._packageid = value;
        updateLWState();
    }

    public Integer getquantity()
    {
        return _quantity;
    }

    public void setquantity(Integer value)
    {
        this._quantity = value;
        // The totals are not stored, so a new quantity shows up in the next getTotalUnits or
        // getTotalCost call with no further step.
        updateLWState();
    }

    public Integer getsoid()
    {
        return _soid;
    }

    public void setsoid(Integer value)
    {
        this._soid = value;
        updateLWState();
    }

    public Integer getsupplyOrdersProcessID()
    {
        return _supplyOrdersProcessID;
    }

    public void setsupplyOrdersProcessID(Integer value)
    {
        this._supplyOrdersProcessID = value;
        updateLWState();
    }

    public Character gettranstype()
    {
        return _transtype;
    }

    public void settranstype(Character value)
    {
        this._transtype = value;
        updateLWState();
    }

    public Character getVisitStatus()
    {
        return _VisitStatus;
    }

    public void setVisitStatus(Character value)
    {
        this._VisitStatus = value;
        updateLWState();
    }
    
    // SUPPLY PACKAGE Getters and Setters
    
    public Character getSP_active()
    {
        return _SP_active;
    }

    public void setSP_active(Character value)
    {
        this._SP_active = value;
        updateLWState();
    }

    public Character getAllowAgentToClient()
    {
        return _AllowAgentToClient;
    }

    public void setAllowAgentToClient(Character value)
    {
        this._AllowAgentToClient = value;
        updateLWState();
    }

    public Character getAllowBranchToClient()
    {
        return _AllowBranchToClient;
    }

    public void setAllowBranchToClient(Character value)
    {
        this._AllowBranchToClient = value;
        updateLWState();
    }

    public Character getAllowVendorToAgent()
    {
        return _AllowVendorToAgent;
    }

    public void setAllowVendorToAgent(Character value)
    {
        this._AllowVendorToAgent = value;
        updateLWState();
    }

    public Character getAllowVendorToBranch()
    {
        return _AllowVendorToBranch;
    }

    public void setAllowVendorToBranch(Character value)
    {
        this._AllowVendorToBranch = value;
        updateLWState();
    }

    public Character getAllowVendorToClient()
    {
        return _AllowVendorToClient;
    }

    public void setAllowVendorToClient(Character value)
    {
        this._AllowVendorToClient = value;
        updateLWState();
    }

    public String getSP_description()
    {
        return _SP_description;
    }

    public void setSP_description(String value)
    {
        this._SP_description = value;
        updateLWState();
    }
    
    public Integer getparlevel()
    {
        return _parlevel;
    }

    public void setparlevel(Integer value)
    {
        this._parlevel = value;
        updateLWState();
    }
    
    public Integer getspdtid()
    {
        return _spdtid;
    }

    public void setspdtid(Integer value)
    {
        this._spdtid = value;
        updateLWState();
    }

    public Integer getSP_spid()
    {
        return _SP_spid;
    }

    public void setSP_spid(Integer value)
    {
        this._SP_spid = value;
        updateLWState();
    }

    public Integer getSP_supplyid()
    {
        return _SP_supplyid;
    }

    public void setSP_supplyid(Integer value)
    {
        this._SP_supplyid = value;
        updateLWState();
    }

    public Integer getunitsperpackage()
    {
        return _unitsperpackage;
    }

    public void setunitsperpackage(Integer value)
    {
        this._unitsperpackage = value;
        // A null here makes getTotalUnits return 0, whatever the quantity is.
        updateLWState();
    }

    // SUPPLY Getters and Setters
    
    public Character getS_active()
    {
        return _S_active;
    }

    public void setS_active(Character value)
    {
        this._S_active = value;
        updateLWState();
    }

    public String getS_Description()
    {
        return _S_Description;
    }

    public void setS_Description(String value)
    {
        this._S_Description = value;
        updateLWState();
    }

    public Character getformulary()
    {
        return _formulary;
    }

    public void setformulary(Character value)
    {
        this._formulary = value;
        updateLWState();
    }

    public Integer getS_supplyTypeID()
    {
        return _S_supplyTypeID;
    }

    public void setS_supplyTypeID(Integer value)
    {
        this._S_supplyTypeID = value;
        updateLWState();
    }

    public Integer getvendorid()
    {
        return _vendorid;
    }

    public void setvendorid(Integer value)
    {
        this._vendorid = value;
        updateLWState();
    }

    public String getvendoritemnumber()
    {
        return _vendoritemnumber;
    }

    public void setvendoritemnumber(String value)
    {
        this._vendoritemnumber = value;
        updateLWState();
    }

    // SUPPLY TYPE Getters and Setters

    public Character getST_active()
    {
        return _ST_active;
    }

    public void setST_active(Character value)
    {
        this._ST_active = value;
        updateLWState();
    }

    public String getST_Description()
    {
        return _ST_Description;
    }

    public void setST_Description(String value)
    {
        this._ST_Description = value;
        updateLWState();
    }
    
    // AGENCY SUPPLIES Getters and Setters
    
    public Character getSPDR_active()
    {
        return _SPDR_active;
    }

    public void setSPDR_active(Character value)
    {
        this._SPDR_active = value;
        updateLWState();
    }

    public Double getcharge()
    {
        return _charge;
    }

    public void setcharge(Double value)
    {
        this._charge = value;
        updateLWState();
    }

    public Double getcost()
    {
        return _cost;
    }

    public void setcost(Double value)
    {
        this._cost = value;
        // A null cost makes getTotalCost return 0.0, whatever the quantity is.
        updateLWState();
    }

    public HDateTime getEffectiveFrom()
    {
        return _EffectiveFrom;
    }

    public void setEffectiveFrom(HDateTime value)
    {
        this._EffectiveFrom = value;
        updateLWState();
    }

    public HDateTime getEffectiveTo()
    {
        return _EffectiveTo;
    }

    public void setEffectiveTo(HDateTime value)
    {
        this._EffectiveTo = value;
        updateLWState();
    }

    public Integer getspdrid()
    {
        return _spdrid;
    }

    public void setspdrid(Integer value)
    {
        this._spdrid = value;
        updateLWState();
    }

    /**
     * Compare PatientSupplyOrderDetails by their S_Description (Supply Description)
     * @param lhs left hand side object to be compared
     * @param rhs right hand site object to be compared 
     * @return 0 if equal, a value greater than 0 if rhs is less than lhs, less than 0 if lhs is less than rhs
     */
    @Override
    public int compare(final PatientSupplyOrderDetails lhs, final PatientSupplyOrderDetails rhs)
    {
    	// Only lhs and rhs are compared; this instance's own fields play no part, so any instance
    	// can serve as the comparator. Both S_Description values must be non-null: a null lhs
    	// throws on the call, and compareToIgnoreCase throws on a null argument. Example: "gauze"
    	// and "GAUZE" compare as 0, and "Bandage" sorts before "gauze".
    	return lhs.getS_Description().compareToIgnoreCase(rhs.getS_Description());
    }
    
    public boolean isHistorical()
    {
    	// The row counts as historical only when its transaction type matches the Unchanged code
    	// of TransactionType; every other code gives false.
    	return gettranstype() == TransactionType.Unchanged.Code;
    }
    
    public Integer getTotalUnits()
    {
    	// Example: unitsperpackage 10 and quantity 3 give 30. A null unitsperpackage gives 0
    	// without reading quantity, because the conditional stops there. The product is int
    	// arithmetic, so a result above Integer.MAX_VALUE wraps around.
    	return getunitsperpackage() == null ? 0 : getunitsperpackage() * getquantity(); 
    }
    
    public Double getTotalCost()
    {
    	// Example: cost 2.5 and quantity 4 give 10.0. A null cost gives 0.0 without reading
    	// quantity; charge plays no part in the total.
    	return getcost() == null ? 0.0 : getcost() * getquantity();
    }
}
