/*
 * Holds one wound record: its location, type, onset and approval dates, discipline and episode,
 * plus the linked order's ID, type, description and episode. It exposes parts of the record
 * through IWound. Most setters store the value and then call updateLWState from LWBase. The
 * setters for Discipline and WoundTypeOther first pass the new text's length to checkLength. The
 * getters for wound ID and wound number return primitive ints and map a missing value to 0.
 */
package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;

public class Wounds extends LWBase implements IWound
{

	   /**
	    * IWound accessors return the stored value as is, which may be null.
	    */
	   @Override
	public Integer getAnatomicalLocation() {
		return _AnatomicalLocation;
	}

	@Override
	public HDateTime getOnsetDate() {
		return _OnsetDate;
	}
	
	// Member variables
	private Integer _ROWID;
	private Integer _AnatomicalLocation;
	private HDateTime _ApprovedDate;
	private String _Discipline;
	private Integer _epiid;
	private HDateTime _OnsetDate;
	private HDateTime _OrderDate;
	private String _OrderDescription;
	private String _CareProvidedTemplate;
	private Integer _OrderID;
	private Integer _OrderEpiid;
	private Integer _OrderType;
	private Character _WoundActive;
	private Integer _WoundID;
	private Integer _WoundNumber;
	/**
	 * The location ID is held as text, not a number, and setWoundLocationID applies no length
	 * check.
	 */
	private String _WoundLocationID;
	private Integer _WoundTypeID;
	private String _WoundTypeOther;

	public Wounds ()
	{
		// Default constructor
	}

	/**
	 * Assigns every field directly rather than through the setters, so neither checkLength nor
	 * updateLWState runs during construction.
	 */
	public Wounds ( Integer rowID, Integer anatomicalLocation, HDateTime approvedDate, String discipline, Integer epiid, HDateTime onsetDate, 
		HDateTime orderDate, String orderDescription, String careProvidedTemplate, Integer orderID, Integer orderEpiid,
		Integer orderType, Character woundActive, Integer woundID, Integer woundNumber, 
		String woundLocationID, Integer woundTypeID, String woundTypeOther )
	{
		// Initialize values
		_ROWID = rowID;
		_AnatomicalLocation = anatomicalLocation;
		_ApprovedDate = approvedDate;
		_Discipline = discipline;
		_epiid = epiid;
		_OnsetDate = onsetDate;
		_OrderDate = orderDate;
		_OrderDescription = orderDescription;
		_CareProvidedTemplate = careProvidedTemplate;
		_OrderID = orderID;
		_OrderEpiid = orderEpiid;
		_OrderType = orderType;
		_WoundActive = woundActive;
		_WoundID = woundID;
		_WoundNumber = woundNumber;
		_WoundLocationID = woundLocationID;
		_WoundTypeID = woundTypeID;
		_WoundTypeOther = woundTypeOther;
	}

	public Integer getROWID ()
	{
		// Return property
		return _ROWID;
	}

	/**
	 * Stores the value, then calls updateLWState; the same two steps recur in most setters below.
	 */
	public void setROWID ( Integer rowID )
	{
		// Set property
		_ROWID = rowID;
		// Update state
		updateLWState();
	}

	public void setAnatomicalLocation ( Integer anatomicalLocation )
	{
		// Set property
		_AnatomicalLocation = anatomicalLocation;
		// Update state
		updateLWState();
	}

	public HDateTime getApprovedDate ()
	{
		// Return property
		return _ApprovedDate;
	}

	public void setApprovedDate ( HDateTime approvedDate )
	{
		// Set property
		_ApprovedDate = approvedDate;
		// Update state
		updateLWState();
	}

	public String getDiscipline ()
	{
		// Return property
		return _Discipline;
	}

	/**
	 * A null value skips the length check and is stored. Otherwise the field name, a limit of 4
	 * and the actual length go to checkLength before the field changes, so if checkLength throws,
	 * the old value stays.
	 */
	public void setDiscipline ( String discipline )
	{
		// Allow null values
		if( discipline != null )
			// Verify string length
			checkLength( "Discipline", 4, discipline.length() );

		// Set property
		_Discipline = discipline;
		// Update state
		updateLWState();
	}

	public Integer getepiid ()
	{
		// Return property
		return _epiid;
	}

	public void setepiid ( Integer epiid )
	{
		// Set property
		_epiid = epiid;
		// Update state
		updateLWState();
	}

	public void setOnsetDate ( HDateTime onsetDate )
	{
		// Set property
		_OnsetDate = onsetDate;
		// Update state
		updateLWState();
	}

	public HDateTime getOrderDate ()
	{
		// Return property
		return _OrderDate;
	}

	public void setOrderDate ( HDateTime orderDate )
	{
		// Set property
		_OrderDate = orderDate;
		// Update state
		updateLWState();
	}

	public String getCareProvidedTemplate ()
	{
		// Return property
		return _CareProvidedTemplate;
	}

	public void setCareProvidedTemplate ( String careProvidedTemplate )
	{
		// Set property
		_CareProvidedTemplate = careProvidedTemplate;
		// Update state
		updateLWState();
	}

	public String getOrderDescription ()
	{
		// Return property
		return _OrderDescription;
	}

	public void setOrderDescription ( String orderDescription )
	{
		// Set property
		_OrderDescription = orderDescription;
		// Update state
		updateLWState();
	}

	public Integer getOrderID ()
	{
		// Return property
		return _OrderID;
	}

	public void setOrderID ( Integer orderID )
	{
		// Set property
		_OrderID = orderID;
		// Update state
		updateLWState();
	}

	public Integer getOrderType ()
	{
		// Return property
		return _OrderType;
	}

	public void setOrderType ( Integer orderType )
	{
		// Set property
		_OrderType = orderType;
		// Update state
		updateLWState();
	}

	public Character getWoundActive ()
	{
		// Return property
		return _WoundActive;
	}

	public void setWoundActive ( Character woundActive )
	{
		// Set property
		_WoundActive = woundActive;
		// Update state
		updateLWState();
	}

	public void setWoundID ( Integer woundID )
	{
		// Set property
		_WoundID = woundID;
		// Update state
		updateLWState();
	}

	/**
	 * Also part of IWound; may return null.
	 */
	@Override
	public String getWoundLocationID ()
	{
		// Return property
		return _WoundLocationID;
	}

	public void setWoundLocationID ( String woundLocationID )
	{
		// Set property
		_WoundLocationID = woundLocationID;
		// Update state
		updateLWState();
	}

	@Override
	public Integer getWoundTypeID ()
	{
		// Return property
		return _WoundTypeID;
	}

	public void setWoundTypeID ( Integer woundTypeID )
	{
		// Set property
		_WoundTypeID = woundTypeID;
		// Update state
		updateLWState();
	}

	@Override
	public String getWoundTypeOther ()
	{
		// Return property
		return _WoundTypeOther;
	}

	/**
	 * Same pattern as setDiscipline, with a limit of 50 characters.
	 */
	public void setWoundTypeOther ( String woundTypeOther )
	{
		// Allow null values
		if( woundTypeOther != null )
			// Verify string length
			checkLength( "WoundTypeOther", 50, woundTypeOther.length() );

		// Set property
		_WoundTypeOther = woundTypeOther;
		// Update state
		updateLWState();
	}

	public Integer getOrderEpiid()
	{
	    return _OrderEpiid;
	}
	
	/**
	 * Stores the order episode with no call to updateLWState.
	 */
	public void setOrderEpiid( Integer epi )
	{
	    _OrderEpiid = epi;
	}

	public void setOrderID ( String orderID )
	{
	}

	/**
	 * String concatenation yields the ID's text: 42 gives "42", and a null order ID gives the text
	 * "null" rather than a null reference.
	 */
	public String getNewOrderID()
	{
	    return ("" + getOrderID());
	}

	/**
	 * Always reports false, whatever the fields hold.
	 */
	@Override
	public boolean canBeChanged() {
	    return (false);
	}

	/**
	 * A null ID, as left by the default constructor, maps to 0, so the int return never unboxes
	 * null.
	 */
	@Override
	public int getWoundID ()
	{
		return (_WoundID != null) ? _WoundID : 0;
	}

	/**
	 * Converting the flag, including how a null flag is treated, is left to Utilities.toBoolean.
	 */
	@Override
	public boolean isWoundActive() {
      return Utilities.toBoolean(_WoundActive);
	}
	
	/**
	 * Same null-to-0 mapping as getWoundID.
	 */
	@Override
	public int getWoundNumber ()
	{
		return (_WoundNumber != null) ? _WoundNumber : 0;
	}


}
