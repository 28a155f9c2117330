package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.core.LWBase;

/**
 * Wound reason record. Every setter marks it CHANGED, whether or not the value differs.
 */
public class WoundReasons extends LWBase
{
	// Member variables
	private Character _Active;
	private Character _AllowFreeText;
	private String _Description;
	private Character _NotifyPhysician;
	private Integer _ReasonID;
	/**
	 * Stored as plain text. The setter checks only its length of 50, not whether it matches a
	 * WoundReasonTypes text.
	 */
	private String _WoundReasonType;
	private Character _WoundStatusID;

	public WoundReasons ()
	{
		// Default constructor
	}

	/**
	 * Fields are assigned directly, skipping the setters' length checks and the CHANGED state.
	 */
	public WoundReasons ( Character active, Character allowFreeText, String description, Character notifyPhysician, Integer reasonID, 
		String woundReasonType, Character woundStatusID )
	{
		// Initialize values
		_Active = active;
		_AllowFreeText = allowFreeText;
		_Description = description;
		_NotifyPhysician = notifyPhysician;
		_ReasonID = reasonID;
		_WoundReasonType = woundReasonType;
		_WoundStatusID = woundStatusID;
	}

	/**
	 * Active, AllowFreeText and NotifyPhysician are single Character flags, and they are stored
	 * without any check on their value.
	 */
	public Character getActive ()
	{
		// Return property
		return _Active;
	}

	public void setActive ( Character active )
	{
		// Set property
		_Active = active;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public Character getAllowFreeText ()
	{
		// Return property
		return _AllowFreeText;
	}

	public void setAllowFreeText ( Character allowFreeText )
	{
		// Set property
		_AllowFreeText = allowFreeText;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public String getDescription ()
	{
		// Return property
		return _Description;
	}

	public void setDescription ( String description )
	{
		// Allow null values
		if( description != null )
			// Verify string length
			checkLength( "Description", 50, description.length() );

		// Set property
		_Description = description;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public Character getNotifyPhysician ()
	{
		// Return property
		return _NotifyPhysician;
	}

	public void setNotifyPhysician ( Character notifyPhysician )
	{
		// Set property
		_NotifyPhysician = notifyPhysician;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public Integer getReasonID ()
	{
		// Return property
		return _ReasonID;
	}

	public void setReasonID ( Integer reasonID )
	{
		// Set property
		_ReasonID = reasonID;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public String getWoundReasonType ()
	{
		// Return property
		return _WoundReasonType;
	}

	public void setWoundReasonType ( String woundReasonType )
	{
		// Allow null values
		if( woundReasonType != null )
			// Verify string length
			checkLength( "WoundReasonType", 50, woundReasonType.length() );

		// Set property
		_WoundReasonType = woundReasonType;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public Character getWoundStatusID ()
	{
		// Return property
		return _WoundStatusID;
	}

	public void setWoundStatusID ( Character woundStatusID )
	{
		// Set property
		_WoundStatusID = woundStatusID;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}
	
	@Override
	public String toString()
	{
	  // A null description becomes the empty string, so this never returns null, unlike
	  // WoundLocationDescriptors.
	  return (_Description != null) ? _Description : "";
	}

}
