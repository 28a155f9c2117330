/*
 * Holds one order record as a set of nullable boxed fields, filled either all at once through the
 * full constructor or one at a time through setters. Every setter stores its value and then calls
 * the inherited updateLWState, but neither constructor does, so only later changes go through that
 * hook. setOrderDate is the single setter that checks its input, replacing a null or pre-2000 date
 * after logging it. The three verbal-order time fields start out as one shared reference and
 * differ only once their own setters are called.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;

public class NewOrders extends LWBase 
{
	/**
	 * Boxed Integer, like the other id and count fields here, so an unset value is null, and
	 * caller code that unboxes it without checking would throw.
	 */
	private Integer _ROWID;
	private String _abnAnswer;
	private Integer _Calendar;
	private Integer _clientepiid;
	private Integer _CopyToID;
	private Integer _csvid;
	private Integer _LevelOfCare;
	private Integer _Meds;
	private Integer _PRNAllotment;
	private HDateTime _OrderDate;
	private String _orderid;
	private Integer _OrderTypeID;
	private String _readtophysician;
	private Character _SendToFacility;
	private Integer _SendToID;
	private Character _SendToPhysician;
	private Integer _Supplies;
	private Character _VisitStatus;
	private Integer _VSParms;
	private Character _WoundCareOrder;
    private Integer _Pathwayid;
	private Character _VerbalOrder;
	
	/**
	 * The full constructor assigns the same HDateTime reference to all three of these fields, so
	 * they are one object until setVerbalOrderDate or setVerbalOrderTime stores a different one.
	 */
	private HDateTime _VerbalOrderDateTime;
	private HDateTime _VerbalOrderDate;
	private HDateTime _VerbalOrderTime;
	/**
	 * _orderText has a getter but no setter, so only the full constructor assigns it, and it stays
	 * null after the no-argument constructor.
	 */
	private String _orderText;
	private String _orderGUID;
    
    /**
     * Leaves every field null, so any getter returns null until the matching setter or the full
     * constructor has supplied a value.
     */
    public NewOrders() {
        
    }
	
    /**
     * Stores each argument as given with no checks, so orderDate here skips the null and year test
     * in setOrderDate, and updateLWState is not called.
     */
    public NewOrders(Integer rOWID, String abnAnswer, Integer calendar,
            Integer clientepiid, Integer copyToID, Integer csvid,
            Integer levelOfCare, Integer meds, Integer pRNAllotment,
            HDateTime orderDate, String orderid, Integer orderTypeID,
            String readtophysician, Character sendToFacility,
            Integer sendToID, Character sendToPhysician, Integer supplies,
            Character visitStatus, Integer vSParms, Character woundCareOrder,
            Integer pathwayid, Character verbalOrder, HDateTime verbalOrderDateTime, String orderText, String orderGUID) {
        super();
        _ROWID = rOWID;
        _abnAnswer = abnAnswer;
        _Calendar = calendar;
        _clientepiid = clientepiid;
        _CopyToID = copyToID;
        _csvid = csvid;
        _LevelOfCare = levelOfCare;
        _Meds = meds;
        _PRNAllotment = pRNAllotment;
        _OrderDate = orderDate;
        _orderid = orderid;
        _OrderTypeID = orderTypeID;
        _readtophysician = readtophysician;
        _SendToFacility = sendToFacility;
        _SendToID = sendToID;
        _SendToPhysician = sendToPhysician;
        _Supplies = supplies;
        _VisitStatus = visitStatus;
        _VSParms = vSParms;
        _WoundCareOrder = woundCareOrder;
        _Pathwayid = pathwayid;
        _VerbalOrder = verbalOrder;
        _VerbalOrderDateTime = verbalOrderDateTime;
        // The date and time fields both take the combined verbal-order value, since the
        // constructor has no separate argument for either.
        _VerbalOrderDate = verbalOrderDateTime;
        _VerbalOrderTime = verbalOrderDateTime;
        _orderText = orderText;
        _orderGUID = orderGUID;
        
    }

    public Integer getROWID() {
		return _ROWID;
	}

	public void setROWID(Integer rOWID) {
		_ROWID = rOWID;
		// Every setter in this class follows this order: assign the field first, then call
		// updateLWState, so the hook runs with the new value already in place.
		updateLWState();
	}

	public String getabnAnswer() {
		return _abnAnswer;
	}

	public void setabnAnswer(String abnAnswer) {
		_abnAnswer = abnAnswer;
		updateLWState();
	}

	public Integer getCalendar() {
		return _Calendar;
	}

	public void setCalendar(Integer calendar) {
        _Calendar = calendar;
		updateLWState();
	}

	public Integer getclientepiid() {
		return _clientepiid;
	}

	public void setclientepiid(Integer clientepiid) {
		_clientepiid = clientepiid;
		updateLWState();
	}

	public Integer getCopyToID() {
		return _CopyToID;
	}

	public void setCopyToID(Integer copyToID) {
	    
	    _CopyToID = copyToID;
		updateLWState();
	}

	public Integer getcsvid() {
		return _csvid;
	}

	public void setcsvid(Integer csvid) {
		_csvid = csvid;
		updateLWState();
	}

	public Integer getLevelOfCare() {
		return _LevelOfCare;
	}

	public void setLevelOfCare(Integer levelOfCare) {
	    
		_LevelOfCare = levelOfCare;
		updateLWState();
	}

	public Integer getMeds() {
		return _Meds;
	}

	public void setMeds(Integer meds) {
	    
		_Meds = meds;
		updateLWState();
	}

	public Integer getPRNAllotment() {
		return _PRNAllotment;
	}

	public void setPRNAllotment(Integer pRNAllotment) {
	    
		_PRNAllotment = pRNAllotment;
		updateLWState();
	}

	public HDateTime getOrderDate() {
		return _OrderDate;
	}

	public void setOrderDate(HDateTime orderDate) {
	    
	    // Rejects a null date or one whose year is below 2000: a date in 1999 fails and is
	    // replaced, while any date in 2000 passes unchanged.
	    if(orderDate == null || orderDate.getYear() < 2000)
	    {
	        // The ternary keeps format from receiving null and logs the literal NULL instead;
	        // otherwise the rejected date is written using HDateTime.DateFormat_MDYYYY.
	        Logger.wtf("NewOrders", "Bad value for orderDate: " + (orderDate == null ? "NULL" : HDateTime.DateFormat_MDYYYY.format(orderDate)));
	        // The rejected value is not kept; a newly constructed HDateTime is stored in its
	        // place, so getOrderDate returns a non-null value after any call to this setter.
	        orderDate = new HDateTime();
	    }
	    
		_OrderDate = orderDate;
		updateLWState();
	}

	public String getorderid() {
		return _orderid;
	}

	public void setorderid(String orderid) {
		_orderid = orderid;
		updateLWState();
	}

	public Integer getOrderTypeID() {
		return _OrderTypeID;
	}

	public void setOrderTypeID(Integer orderTypeID) {
	    
		_OrderTypeID = orderTypeID;
		updateLWState();
	}
    
    public String getreadtophysician() {
        return _readtophysician;
    }

    public void setreadtophysician(String readtophysician) {
        _readtophysician = readtophysician;
        updateLWState();
    }

    public Character getSendToFacility() {
        return _SendToFacility;
    }

    public void setSendToFacility(Character sendToFacility) {
        _SendToFacility = sendToFacility;
        updateLWState();
    }

    public Integer getSendToID() {
        return _SendToID;
    }

    public void setSendToID(Integer sendToID) {
        _SendToID = sendToID;
        updateLWState();
    }

    public Character getSendToPhysician() {
        return _SendToPhysician;
    }

    public void setSendToPhysician(Character sendToPhysician) {
        _SendToPhysician = sendToPhysician;
        updateLWState();
    }

    public Integer getSupplies() {
        return _Supplies;
    }

    public void setSupplies(Integer supplies) {

        _Supplies = supplies;
        updateLWState();
    }

    public Character getVisitStatus() {
        return _VisitStatus;
    }

    public void setVisitStatus(Character visitStatus) {

        _VisitStatus = visitStatus;
        updateLWState();
    }

    public Integer getVSParms() {
        return _VSParms;
    }

    public void setVSParms(Integer vSParms) {

        _VSParms = vSParms;
        updateLWState();
    }

    public Character getWoundCareOrder() {
        return _WoundCareOrder;
    }

    public void setWoundCareOrder(Character woundCareOrder) {

        _WoundCareOrder = woundCareOrder;
        updateLWState();
    }
    
    /** pathwayid */
    public void setPathwayId(Integer id)
    {
        _Pathwayid = id;
        updateLWState();
    }
    
    /** pathwayid */
    public Integer getPathwayId()
    {
        return _Pathwayid;
    }

    public Character getVerbalOrder() {
        return _VerbalOrder;
    }

    public void setVerbalOrder(Character verbalOrder) {
        _VerbalOrder = verbalOrder;
        updateLWState();
    }

    public HDateTime getVerbalOrderDateTime() {
        return _VerbalOrderDateTime;
    }

    public void setVerbalOrderDateTime(HDateTime verbalOrderDateTime) {
        _VerbalOrderDateTime = verbalOrderDateTime;
        updateLWState();
    }

    public HDateTime getVerbalOrderDate() {
        return _VerbalOrderDate;
    }

    public void setVerbalOrderDate(HDateTime verbalOrderDate) {
        _VerbalOrderDate = verbalOrderDate;
        updateLWState();
    }

    public HDateTime getVerbalOrderTime() {
        return _VerbalOrderTime;
    }

    public void setVerbalOrderTime(HDateTime verbalOrderTime) {
        _VerbalOrderTime = verbalOrderTime;
        updateLWState();
    }
    
    public String getOrderText()
    {
        return _orderText;
    }
    
    /**
     * Unlike _orderText, the GUID also has a setter, so it can change after construction and
     * triggers updateLWState when it does.
     */
    public String getOrderGUID()
    {
        return _orderGUID;
    }
    
    public void setOrderGUID(String orderGUID) {
        _orderGUID = orderGUID;
        updateLWState();
    }
    
}
