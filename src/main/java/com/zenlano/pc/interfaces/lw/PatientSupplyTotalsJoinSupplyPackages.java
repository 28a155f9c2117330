/*
 * Carries one row of a joined result as a mutable LWBase bean, with column names prefixed PST_, S_
 * or SP_ so that same-named columns from different sources stay apart. Because of this the row
 * holds three separate row ids and three separate supply ids, alongside quantities, package
 * values, Allow flags and an order date. The 29-argument constructor fills every field
 * positionally. After construction, each setter assigns its field and then calls updateLWState on
 * the base class. Nothing is computed or validated here: quantities, par level and units per
 * package are stored exactly as given, null included.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class PatientSupplyTotalsJoinSupplyPackages extends LWBase
{
	/**
	 * PatientSupplyTotalsJoinSupplyPackages is a class that handles a custom sql query that joins the Supply,
	 * SupplyPackages and patient supply totals tables.
	 */
	public PatientSupplyTotalsJoinSupplyPackages()
	{
	}

	/**
	 * Parameters map one-to-one, in order, onto the fields declared at the end of the class; the c
	 * prefix only keeps parameter names apart from field names. Long runs of Integer parameters
	 * (quantitydelivered, quantityordered, quantityused, PST_supplyid, S_ROWID) mean a misordered
	 * call still compiles, so check positions against the field order whenever a column is added
	 * or moved.
	 */
	public PatientSupplyTotalsJoinSupplyPackages(Integer cPST_ROWID,Integer cepiid,Character cisFromCarStock,Integer cquantitydelivered,Integer cquantityordered,Integer cquantityused, Integer cPST_supplyid, Integer cS_ROWID,Character cS_active,String cS_Description,Character cformulary,Integer cS_SupplyID,Integer csupplyTypeID,Integer cvendorid,String cvendoritemnumber, Integer cSP_ROWID, Character cSP_active,Character cAllowAgentToClient,Character cAllowBranchToClient,Character cAllowVendorToAgent,Character cAllowVendorToBranch, Character cAllowVendorToClient,String cSP_description, Integer cparlevel, Integer cspdtid, Integer cspid,Integer cSP_supplyid,Integer cunitsperpackage, HDateTime corderdate)
	{
		// Fields are assigned directly, so construction does not trigger updateLWState; only the
		// setters below do.
		this._PST_ROWID = cPST_ROWID;
		this._epiid = cepiid;
		this._isFromCarStock = cisFromCarStock;
		this._quantitydelivered = cquantitydelivered;
		this._quantityordered = cquantityordered;
		this._quantityused = cquantityused;
		// The three supply ids (PST_supplyid, S_SupplyID, SP_supplyid) are stored separately, and
		// nothing in this class forces them to hold the same value.
		this._PST_supplyid = cPST_supplyid;
		this._S_ROWID = cS_ROWID;
		this._S_active = cS_active;
		this._S_Description = cS_Description;
		this._formulary = cformulary;
		this._S_SupplyID = cS_SupplyID;
		this._supplyTypeID = csupplyTypeID;
		this._vendorid = cvendorid;
		this._vendoritemnumber = cvendoritemnumber;
		this._SP_ROWID = cSP_ROWID;
		this._SP_active = cSP_active;
		this._AllowAgentToClient = cAllowAgentToClient;
		this._AllowBranchToClient = cAllowBranchToClient;
		this._AllowVendorToAgent = cAllowVendorToAgent;
		this._AllowVendorToBranch = cAllowVendorToBranch;
		this._AllowVendorToClient = cAllowVendorToClient;
		this._SP_description = cSP_description;
		this._parlevel = cparlevel;
		this._spdtid = cspdtid;
		this._spid = cspid;
		this._SP_supplyid = cSP_supplyid;
		this._unitsperpackage = cunitsperpackage;
		this._orderdate = corderdate;
	}
	
	public Integer getPST_ROWID() 
	{
		return this._PST_ROWID;
	}

	/**
	 * Every setter in this class assigns the field first and then calls updateLWState, so the base
	 * class method runs with the new value already in place.
	 */
	public void setPST_ROWID(Integer newvalue) 
	{
		this._PST_ROWID = newvalue;
		super.updateLWState();
	}

	public Integer getepiid() 
	{
		return this._epiid;
	}
	
	public void setepiid(Integer newvalue) 
	{
		this._epiid = newvalue;
		super.updateLWState();
	}
	
	public Character getisFromCarStock() 
	{
		return this._isFromCarStock;
	}
	
	public void setisFromCarStock(Character newvalue) 
	{
		this._isFromCarStock = newvalue;
		super.updateLWState();
	}
	
	/**
	 * Each quantity getter returns the stored Integer unchanged and may return null. No totals are
	 * derived, so callers doing arithmetic must handle null before unboxing.
	 */
	public Integer getquantitydelivered() 
	{
		return this._quantitydelivered;
	}
	
	public void setquantitydelivered(Integer newvalue) 
	{
		this._quantitydelivered = newvalue;
		super.updateLWState();
	}
	
	public Integer getquantityordered() 
	{
		return this._quantityordered;
	}
	
	public void setquantityordered(Integer newvalue) 
	{
		this._quantityordered = newvalue;
		super.updateLWState();
	}
	
	public Integer getquantityused() 
	{
		return this._quantityused;
	}
	
	public void setquantityused(Integer newvalue) 
	{
		this._quantityused = newvalue;
		super.updateLWState();
	}

	public Integer getPST_supplyid() 
	{
		return this._PST_supplyid;
	}
	
	public void setPST_supplyid(Integer newvalue) 
	{
		this._PST_supplyid = newvalue;
		super.updateLWState();
	}

	public Integer getS_ROWID() 
	{
		return this._S_ROWID;
	}
	
	public void setS_ROWID(Integer newvalue) 
	{
		this._S_ROWID = newvalue;
		super.updateLWState();
	}
	
	public Character getS_active() 
	{
		return this._S_active;
	}
	
	public void setS_active(Character newvalue) 
	{
		this._S_active = newvalue;
		super.updateLWState();
	}
	
	public String getS_Description() 
	{
		return this._S_Description;
	}
	
	public void setS_Description(String newvalue) 
	{
		this._S_Description = newvalue;
		super.updateLWState();
	}
	
	public Character getformulary() 
	{
		return this._formulary;
	}
	
	public void setformulary(Character newvalue) 
	{
		this._formulary = newvalue;
		super.updateLWState();
	}
	
	public Integer getS_SupplyID() 
	{
		return this._S_SupplyID;
	}
	
	public void setS_SupplyID(Integer newvalue) 
	{
		this._S_SupplyID = newvalue;
		super.updateLWState();
	}
	
	public Integer getsupplyTypeID() 
	{
		return this._supplyTypeID;
	}
	
	public void setsupplyTypeID(Integer newvalue) 
	{
		this._supplyTypeID = newvalue;
		super.updateLWState();
	}
	
	public Integer getvendorid() 
	{
		return this._vendorid;
	}
	
	public void setvendorid(Integer newvalue) 
	{
		this._vendorid = newvalue;
		super.updateLWState();
	}
	
	public String getvendoritemnumber() 
	{
		return this._vendoritemnumber;
	}
	
	public void setvendoritemnumber(String newvalue) 
	{
		this._vendoritemnumber = newvalue;
		super.updateLWState();
	}
	
	public Integer getSP_ROWID() 
	{
		return this._SP_ROWID;
	}
	
	public void setSP_ROWID(Integer newvalue) 
	{
		this._SP_ROWID = newvalue;
		super.updateLWState();
	}
	
	public Character getSP_active() 
	{
		return this._SP_active;
	}
	
	public void setSP_active(Character newvalue) 
	{
		this._SP_active = newvalue;
		super.updateLWState();
	}
	
	/**
	 * The five Allow flags are independent Character values returned as stored; this class
	 * attaches no meaning to any particular character.
	 */
	public Character getAllowAgentToClient() 
	{
		return this._AllowAgentToClient;
	}
	
	public void setAllowAgentToClient(Character newvalue) 
	{
		this._AllowAgentToClient = newvalue;
		super.updateLWState();
	}
	
	public Character getAllowBranchToClient() 
	{
		return this._AllowBranchToClient;
	}
	
	public void setAllowBranchToClient(Character newvalue) 
	{
		this._AllowBranchToClient = newvalue;
		super.updateLWState();
	}

	public Character getAllowVendorToAgent() 
	{
		return this._AllowVendorToAgent;
	}
	
	public void setAllowVendorToAgent(Character newvalue) 
	{
		this._AllowVendorToAgent = newvalue;
		super.updateLWState();
	}
	
	public Character getAllowVendorToBranch() 
	{
		return this._AllowVendorToBranch;
	}
	
	public void setAllowVendorToBranch(Character newvalue) 
	{
		this._AllowVendorToBranch = newvalue;
		super.updateLWState();
	}
		
	public Character getAllowVendorToClient() 
	{
		return this._AllowVendorToClient;
	}
	
	public void setAllowVendorToClient(Character newvalue) 
	{
		this._AllowVendorToClient = newvalue;
		super.updateLWState();
	}
	
	public String getSP_description() 
	{
		return this._SP_description;
	}
	
	public void setSP_description(String newvalue) 
	{
		this._SP_description = newvalue;
		super.updateLWState();
	}




	public Integer getparlevel()
	{
		return this._parlevel;
	}

	public void setparlevel(Integer newvalue)
	{
		this._parlevel = newvalue;
		super.updateLWState();
	}
	
	public Integer getspdtid()
	{
		return this._spdtid;
	}

	public void setspdtid(Integer newvalue)
	{
		this._spdtid = newvalue;
		super.updateLWState();
	}
	
	public Integer getspid()
	{
		return this._spid;
	}

	public void setspid(Integer newvalue)
	{
		this._spid = newvalue;
		super.updateLWState();
	}
	
	public Integer getSP_supplyid()
	{
		return this._SP_supplyid;
	}

	public void setSP_supplyid(Integer newvalue)
	{
		this._SP_supplyid = newvalue;
		super.updateLWState();
	}
	
	/**
	 * Units per package is stored only. No multiplication by par level or quantity happens here;
	 * for example, par level 5 and 10 units per package produce no figure of 50 inside this class.
	 */
	public Integer getunitsperpackage()
	{
		return this._unitsperpackage;
	}

	public void setunitsperpackage(Integer newvalue)
	{
		this._unitsperpackage = newvalue;
		super.updateLWState();
	}

	public HDateTime getorderdate()
	{
		return this._orderdate;
	}

	public void setorderdate(HDateTime newvalue)
	{
		this._orderdate = newvalue;
		super.updateLWState();
	}


	/**
	 * Field declarations sit after the accessors, and their order here is the constructor's
	 * parameter order.
	 */
	private Integer _PST_ROWID;
	private Integer _epiid;
	private Character _isFromCarStock;
	/**
	 * Ordered, delivered and used quantities are kept independently; with ordered 10 and delivered
	 * 4, no outstanding count of 6 is computed or stored.
	 */
	private Integer _quantitydelivered;
	private Integer _quantityordered;
	private Integer _quantityused;
	private Integer _PST_supplyid;
	private Integer _S_ROWID;
	private Character _S_active;
	private String _S_Description;
	private Character _formulary;
	private Integer _S_SupplyID;
	private Integer _supplyTypeID;
	private Integer _vendorid;
	private String _vendoritemnumber;
	private Integer _SP_ROWID;
	private Character _SP_active;
	/**
	 * These flags come from the SP_ group of columns, next to SP_active and SP_description, rather
	 * than from the supply columns.
	 */
	private Character _AllowAgentToClient;
	private Character _AllowBranchToClient;
	private Character _AllowVendorToAgent;
	private Character _AllowVendorToBranch;
	private Character _AllowVendorToClient;
	private String _SP_description;
	private Integer _parlevel;
	private Integer _spdtid;
	private Integer _spid;
	private Integer _SP_supplyid;
	private Integer _unitsperpackage;
	/**
	 * The order date is the last constructor argument even though it is declared with no prefix.
	 * It is the only non-primitive-wrapper, non-String field in the class.
	 */
	private HDateTime _orderdate;

}
