/*
 * Holds one patient supply order record as a mutable, serializable LWBase bean. It combines the
 * order's own values with delivery-method and vendor values such as the Allow flags, names and
 * descriptions. Values come in through the all-field constructor or the individual setters and go
 * out through the matching getters. Each setter stores its value and then calls the inherited
 * updateLWState, while the constructor assigns fields directly without that call. Every field is a
 * boxed or reference type, so any of them can be null until set.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

import java.io.Serializable;

/**
 * Because Serializable is declared here, every non-transient instance field must be serializable
 * too, including the HDateTime order date; a field of a non-serializable type would make
 * serialization fail at runtime.
 */
public class PatientSupplyOrders extends LWBase implements Serializable
{
	/**
	 * The ids are boxed Integer rather than int, so an absent value is null instead of 0; this
	 * holds for every numeric field below.
	 */
	private Integer _PSO_ROWID;
	private String _comments;
	private Integer _csvid;
	private Integer _deliverymethodid;
	private Integer _epiid;
	private HDateTime _orderdate;
	private Integer _orderedby;
	private String _orderedbyname;
	private String _ponumber;
	private Integer _processid;
	private Integer _soid;
	/**
	 * Single-character codes and flags are kept as Character, so null stays distinct from any
	 * code; the class never checks which characters are stored.
	 */
	private Character _transtype;
	private Integer _vendorid;
	private Character _VisitStatus;
	private Character _SV_active;
	private String _name;
	private Character _SDM_active;
	private Character _AllowBranchToClient;
	private Character _AllowVendorToClient;
	private String _description;
	private String _shortname;


	//Default constructor.
	public PatientSupplyOrders()
	{
	}

	//Optional constructor that initializes all fields
	public PatientSupplyOrders(Integer PSO_ROWID, String comments, Integer csvid, Integer deliverymethodid, Integer epiid, HDateTime orderdate, Integer orderedby, String orderedbyname, String ponumber, Integer processid, Integer soid, Character transtype, Integer vendorid, Character VisitStatus, Character SV_active, String name, Character SDM_active, Character AllowBranchToClient, Character AllowVendorToClient, String description, String shortname)
	{
		// Arguments are stored positionally in declaration order with no call to updateLWState.
		// Neighbouring parameters share types (csvid, deliverymethodid and epiid are all Integer;
		// AllowBranchToClient and AllowVendorToClient are both Character), so swapped arguments
		// still compile.
		this._PSO_ROWID = PSO_ROWID;
		this._comments = comments;
		this._csvid = csvid;
		this._deliverymethodid = deliverymethodid;
		this._epiid = epiid;
		this._orderdate = orderdate;
		this._orderedby = orderedby;
		this._orderedbyname = orderedbyname;
		this._ponumber = ponumber;
		this._processid = processid;
		this._soid = soid;
		this._transtype = transtype;
		this._vendorid = vendorid;
		this._VisitStatus = VisitStatus;
		this._SV_active = SV_active;
		this._name = name;
		this._SDM_active = SDM_active;
		this._AllowBranchToClient = AllowBranchToClient;
		this._AllowVendorToClient = AllowVendorToClient;
		this._description = description;
		this._shortname = shortname;
	}
	public Integer getPSO_ROWID()
	{
		return this._PSO_ROWID;
	}

	/**
	 * Every setter follows this pattern: assign first, then call updateLWState. The field
	 * therefore already holds the new value when the base class method runs.
	 */
	public void setPSO_ROWID(Integer value)
	{
		this._PSO_ROWID = value;
		super.updateLWState();

	}


	public String getcomments()
	{
		return this._comments;
	}

	public void setcomments(String value)
	{
		this._comments = value;
		super.updateLWState();

	}


	public Integer getcsvid()
	{
		return this._csvid;
	}

	public void setcsvid(Integer value)
	{
		this._csvid = value;
		super.updateLWState();

	}


	public Integer getdeliverymethodid()
	{
		return this._deliverymethodid;
	}

	public void setdeliverymethodid(Integer value)
	{
		this._deliverymethodid = value;
		super.updateLWState();

	}


	public Integer getepiid()
	{
		return this._epiid;
	}

	public void setepiid(Integer value)
	{
		this._epiid = value;
		super.updateLWState();

	}


	public HDateTime getorderdate()
	{
		return this._orderdate;
	}

	public void setorderdate(HDateTime value)
	{
		this._orderdate = value;
		super.updateLWState();

	}


	public Integer getorderedby()
	{
		return this._orderedby;
	}

	public void setorderedby(Integer value)
	{
		this._orderedby = value;
		super.updateLWState();

	}


	public String getorderedbyname()
	{
		return this._orderedbyname;
	}

	public void setorderedbyname(String value)
	{
		this._orderedbyname = value;
		super.updateLWState();

	}


	public String getponumber()
	{
		return this._ponumber;
	}

	/**
	 * The PO number is a String, so leading zeros and non-digit characters are kept exactly as
	 * given.
	 */
	public void setponumber(String value)
	{
		this._ponumber = value;
		super.updateLWState();

	}


	public Integer getprocessid()
	{
		return this._processid;
	}

	public void setprocessid(Integer value)
	{
		this._processid = value;
		super.updateLWState();

	}


	public Integer getsoid()
	{
		return this._soid;
	}

	public void setsoid(Integer value)
	{
		this._soid = value;
		super.updateLWState();

	}


	public Character gettranstype()
	{
		return this._transtype;
	}

	public void settranstype(Character value)
	{
		this._transtype = value;
		super.updateLWState();

	}


	public Integer getvendorid()
	{
		return this._vendorid;
	}

	public void setvendorid(Integer value)
	{
		this._vendorid = value;
		super.updateLWState();

	}


	public Character getVisitStatus()
	{
		return this._VisitStatus;
	}

	public void setVisitStatus(Character value)
	{
		this._VisitStatus = value;
		super.updateLWState();

	}


	public Character getSV_active()
	{
		return this._SV_active;
	}

	public void setSV_active(Character value)
	{
		this._SV_active = value;
		super.updateLWState();

	}


	public String getname()
	{
		return this._name;
	}

	public void setname(String value)
	{
		this._name = value;
		super.updateLWState();

	}


	public Character getSDM_active()
	{
		return this._SDM_active;
	}

	public void setSDM_active(Character value)
	{
		this._SDM_active = value;
		super.updateLWState();

	}


	public Character getAllowBranchToClient()
	{
		return this._AllowBranchToClient;
	}

	public void setAllowBranchToClient(Character value)
	{
		this._AllowBranchToClient = value;
		super.updateLWState();

	}


	public Character getAllowVendorToClient()
	{
		return this._AllowVendorToClient;
	}

	public void setAllowVendorToClient(Character value)
	{
		this._AllowVendorToClient = value;
		super.updateLWState();

	}


	public String getdescription()
	{
		return this._description;
	}

	public void setdescription(String value)
	{
		this._description = value;
		super.updateLWState();

	}


	public String getshortname()
	{
		return this._shortname;
	}

	public void setshortname(String value)
	{
		this._shortname = value;
		super.updateLWState();

	}

}
