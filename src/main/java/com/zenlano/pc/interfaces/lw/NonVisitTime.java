/*
 * Holds one non-visit time entry: start and end times, start and end odometer readings, a facility
 * address, a quantity, trip fees and four nvt_ values. The ordinary fields can be filled by the
 * full constructor or changed one at a time by setters that call the inherited updateLWState after
 * assigning; neither constructor calls it. The four nvt_ fields have getters only, so they are
 * assigned just by the full constructor and stay null after the empty one. No method checks or
 * relates its inputs.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class NonVisitTime extends LWBase
{

	/**
	 * All fields are boxed types, so an unset value reads back as null, and callers unboxing an
	 * Integer or Double from a getter must check for that first.
	 */
	private Integer _ROWID;
	private String _branchcode;
	private String _city;
	private String _description;
	/**
	 * _endodo and _startodo are set independently and nothing compares them, so an end reading of
	 * 100 with a start of 150 is stored as given.
	 */
	private Integer _endodo;
	/**
	 * _endtime and _starttime are likewise never checked against each other, so any ordering of
	 * the two is accepted.
	 */
	private HDateTime _endtime;
	private String _facilityID;
	private String _facilityname;
	private Integer _facilitytype;
	/**
	 * The pay method is a free String with no check against a set of allowed values.
	 */
	private String _mileagepaymethod;
	/**
	 * _Quantity, _tripfees and _nvt_productivitypoints are Double; the class only stores them and
	 * does no arithmetic on them.
	 */
	private Double _Quantity;
	private Integer _servicelineid;
	private Integer _startodo;
	private HDateTime _starttime;
	private String _state;
	private String _street;
	private Double _tripfees;
	private Integer _typeid;
	private String _zip;
	/**
	 * The four nvt_ fields are kept apart from the editable ones: they are read through the
	 * getNVT_ getters at the end of the class, and replacing them needs a new object.
	 */
	private String _nvt_description;
	private Character _nvt_ispaybyqty;
	private Character _nvt_payable;
	private Double _nvt_productivitypoints;


    /**
     * Leaves every field null, including the four nvt_ ones that no setter can fill later.
     */
    public NonVisitTime() {
        
    }

    /**
     * Copies each argument into its field unchanged, with no validation and no updateLWState call.
     */
    public NonVisitTime(Integer rOWID, String branchcode, String city,
            String description, Integer endodo, HDateTime endtime,
            String facilityID, String facilityname, Integer facilitytype,
            String mileagepaymethod, Double quantity, Integer servicelineid,
            Integer startodo, HDateTime starttime, String state, String street,
            Double tripfees, Integer typeid, String zip,
            String nvt_description, Character nvt_ispaybyqty,
            Character nvt_payable, Double nvt_productivitypoints)
    {
        super();
        _ROWID = rOWID;
        _branchcode = branchcode;
        _city = city;
        _description = description;
        _endodo = endodo;
        _endtime = endtime;
        _facilityID = facilityID;
        _facilityname = facilityname;
        _facilitytype = facilitytype;
        _mileagepaymethod = mileagepaymethod;
        _Quantity = quantity;
        _servicelineid = servicelineid;
        _startodo = startodo;
        _starttime = starttime;
        _state = state;
        _street = street;
        _tripfees = tripfees;
        _typeid = typeid;
        _zip = zip;
        _nvt_description = nvt_description;
        _nvt_ispaybyqty = nvt_ispaybyqty;
        _nvt_payable = nvt_payable;
        _nvt_productivitypoints = nvt_productivitypoints;
    }


    /**
     * _ROWID is an Integer here, while OrderTypes keeps its row id as a Long.
     */
    public Integer getROWID()
    {
        return _ROWID;
    }


    public void setROWID(Integer rOWID)
    {
        _ROWID = rOWID;
        // Each setter here assigns first and then calls updateLWState, so the hook sees the new
        // value.
        updateLWState();
    }


    public String getbranchcode()
    {
        return _branchcode;
    }


    public void setbranchcode(String branchcode)
    {
        _branchcode = branchcode;
        updateLWState();
    }


    public String getcity()
    {
        return _city;
    }


    public void setcity(String city)
    {
        _city = city;
        updateLWState();
    }


    public String getdescription()
    {
        return _description;
    }


    public void setdescription(String description)
    {
        _description = description;
        updateLWState();
    }


    public Integer getendodo()
    {
        return _endodo;
    }


    public void setendodo(Integer endodo)
    {
        _endodo = endodo;
        updateLWState();
    }


    public HDateTime getendtime()
    {
        return _endtime;
    }


    public void setendtime(HDateTime endtime)
    {
        _endtime = endtime;
        updateLWState();
    }


    public String getfacilityID()
    {
        return _facilityID;
    }


    public void setfacilityID(String facilityID)
    {
        _facilityID = facilityID;
        updateLWState();
    }


    public String getfacilityname()
    {
        return _facilityname;
    }


    public void setfacilityname(String facilityname)
    {
        _facilityname = facilityname;
        updateLWState();
    }


    public Integer getfacilitytype()
    {
        return _facilitytype;
    }


    public void setfacilitytype(Integer facilitytype)
    {
        _facilitytype = facilitytype;
        updateLWState();
    }


    public String getmileagepaymethod()
    {
        return _mileagepaymethod;
    }


    public void setmileagepaymethod(String mileagepaymethod)
    {
        _mileagepaymethod = mileagepaymethod;
        updateLWState();
    }


    public Double getQuantity()
    {
        return _Quantity;
    }


    /**
     * Accepts null or a negative amount; the value is stored exactly as passed.
     */
    public void setQuantity(Double quantity)
    {
        _Quantity = quantity;
        updateLWState();
    }


    public Integer getservicelineid()
    {
        return _servicelineid;
    }


    public void setservicelineid(Integer servicelineid)
    {
        _servicelineid = servicelineid;
        updateLWState();
    }


    public Integer getstartodo()
    {
        return _startodo;
    }


    public void setstartodo(Integer startodo)
    {
        _startodo = startodo;
        updateLWState();
    }


    public HDateTime getstarttime()
    {
        return _starttime;
    }


    public void setstarttime(HDateTime starttime)
    {
        _starttime = starttime;
        updateLWState();
    }


    public String getstate()
    {
        return _state;
    }


    public void setstate(String state)
    {
        _state = state;
        updateLWState();
    }


    public String getstreet()
    {
        return _street;
    }


    public void setstreet(String street)
    {
        _street = street;
        updateLWState();
    }


    public Double gettripfees()
    {
        return _tripfees;
    }


    public void settripfees(Double tripfees)
    {
        _tripfees = tripfees;
        updateLWState();
    }


    public Integer gettypeid()
    {
        return _typeid;
    }


    public void settypeid(Integer typeid)
    {
        _typeid = typeid;
        updateLWState();
    }


    public String getzip()
    {
        return _zip;
    }


    public void setzip(String zip)
    {
        _zip = zip;
        updateLWState();
    }


    public String getNVT_Description()
    {
        return _nvt_description;
    }

    public Character getNVT_IsPayByQty()
    {
        return _nvt_ispaybyqty;
    }

    public Character getNVT_Payable()
    {
        return _nvt_payable;
    }

    public Double getNVT_Productivitypoints()
    {
        return _nvt_productivitypoints;
    }
}
