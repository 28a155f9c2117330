/*
 * Holds one order type as an immutable value: the final class has final fields set once by its
 * only constructor, and it has getters but no setters, so updateLWState is never called.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * OrderTypes lightweight object.
 *
 */
public final class OrderTypes extends LWBase
{
	/**
	 * _ROWID is a Long, unlike the Integer row ids of the two editable records, and any field may
	 * be null if null was passed in.
	 */
	private final Long _ROWID;
	private final Character _active;
	private final String _DefaultOrderText;
	private final String _Description;
	private final Integer _sltid;
	private final Integer _TypeID;
	private final Character _UseTemplate;

	
	public OrderTypes(Long rOWID, Character active, String defaultOrderText,
			String description, Integer sltid, Integer typeID,
			Character useTemplate) {
		super();
		_ROWID = rOWID;
		_active = active;
		_DefaultOrderText = defaultOrderText;
		_Description = description;
		_sltid = sltid;
		_TypeID = typeID;
		_UseTemplate = useTemplate;
	}


	public Long getROWID() {
		return _ROWID;
	}


	public Character getActive() {
		return _active;
	}


	public String getDefaultOrderText() {
		return _DefaultOrderText;
	}


	public String getDescription() {
		return _Description;
	}


	public Integer getSltid() {
		return _sltid;
	}


	public Integer getTypeID() {
		return _TypeID;
	}


	public Character getUseTemplate() {
		return _UseTemplate;
	}


}
