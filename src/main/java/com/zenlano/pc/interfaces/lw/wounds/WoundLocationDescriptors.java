package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.core.LWBase;

/**
 * Lookup record for wound location descriptors. Each setter marks the record CHANGED, even when
 * the new value equals the old one.
 */
public class WoundLocationDescriptors extends LWBase
{
	// Member variables
	private Character _Active;
	private String _Description;
	private String _ShortDescription;
	private Integer _WoundLocationID;

	public WoundLocationDescriptors ()
	{
		// Default constructor
	}

	/**
	 * Assigns fields directly, so the setters' length limits and CHANGED state are not applied
	 * here.
	 */
	public WoundLocationDescriptors ( Character active, String description, String shortDescription, Integer woundLocationID )
	{
		// Initialize values
		_Active = active;
		_Description = description;
		_ShortDescription = shortDescription;
		_WoundLocationID = woundLocationID;
	}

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

	public String getShortDescription ()
	{
		// Return property
		return _ShortDescription;
	}

	public void setShortDescription ( String shortDescription )
	{
		// Allow null values
		if( shortDescription != null )
			// Verify string length
			checkLength( "ShortDescription", 25, shortDescription.length() );

		// Set property
		_ShortDescription = shortDescription;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public Integer getWoundLocationID ()
	{
		// Return property
		return _WoundLocationID;
	}

	public void setWoundLocationID ( Integer woundLocationID )
	{
		// Set property
		_WoundLocationID = woundLocationID;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}
	
	@Override
	public String toString() {
		// Returns the description as stored, so this yields null when no description is set.
		return _Description;
	}

}
