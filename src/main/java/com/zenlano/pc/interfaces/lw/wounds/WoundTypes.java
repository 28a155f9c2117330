package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.core.LWBase;

/**
 * Wound type record. Setters mark it CHANGED, and every string setter except setReferenceText
 * checks a length limit.
 */
public class WoundTypes extends LWBase
{
	// Member variables
	private Character _Active;
	private Character _AllowFreeText;
	private String _Description;
	private Integer _ID;
	private String _ReferenceText;
	private String _ShortDescription;
	private Integer _SortOrder;
	private String _WoundClass;

	public WoundTypes ()
	{
		// Default constructor
	}

	/**
	 * Assigns fields directly, with no length checks and no CHANGED state. This is the only place
	 * SortOrder is set.
	 */
	public WoundTypes (Character active, Character allowFreeText, String description, Integer id, String referenceText, String shortDescription,
			Integer sortOrder,  String woundClass)
	{
		// Initialize values
		_Active = active;
		_AllowFreeText = allowFreeText;
		_Description = description;
		_ID = id;
		_ReferenceText = referenceText;
		_ShortDescription = shortDescription;
		_SortOrder = sortOrder;
		_WoundClass = woundClass;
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

	/**
	 * Description allows up to 150 characters, three times the 50 used by the other wound lookups.
	 */
	public void setDescription ( String description )
	{
		// Allow null values
		if( description != null )
			// Verify string length
			checkLength( "Description", 150, description.length() );

		// Set property
		_Description = description;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public Integer getID ()
	{
		// Return property
		return _ID;
	}

	public void setID ( Integer id )
	{
		// Set property
		_ID = id;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}

	public String getReferenceText ()
	{
		// Return property
		return _ReferenceText;
	}

	/**
	 * ReferenceText has no length check, so text of any length is accepted here.
	 */
	public void setReferenceText ( String referenceText )
	{
		// Set property
		_ReferenceText = referenceText;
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

	public Integer getSortOrder ()
	{
		return _SortOrder;
	}

	public String getWoundClass ()
	{
		// Return property
		return _WoundClass;
	}

	public void setWoundClass ( String woundClass )
	{
		// Allow null values
		if( woundClass != null )
			// Verify string length
			checkLength( "WoundClass", 25, woundClass.length() );

		// Set property
		_WoundClass = woundClass;
		// Set state to CHANGED
		setLWState( LWStates.CHANGED );
	}
	
	@Override
	public String toString() {
		// May return null when no description is set.
		return getDescription();
	}
	
	/**
	 * True only for WoundClass "P" in either case. Calling equalsIgnoreCase on the constant makes
	 * a null class give false rather than throw.
	 */
	public boolean isUlcer()
	{
	    return ("P".equalsIgnoreCase( _WoundClass ));
	}

}
