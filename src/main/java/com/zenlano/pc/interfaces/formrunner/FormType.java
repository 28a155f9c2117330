/*
 * Maps each form type to the character stored for it. Lookup by character logs and returns null
 * for null or unknown input, so callers must check the result; getList gives the constant names in
 * declaration order.
 */
package com.zenlano.pc.interfaces.formrunner;

import com.zenlano.core.Logger;

import java.util.ArrayList;
import java.util.List;

public enum FormType
{
	PHYSICAL_ASSESSMENT('A'),
	BEREAVEMENT_RISK_ASSESSMENT('B'),
	ENTITILEMENT('E'),
	INTERVENTIONS('I'),
	NDP('N'),
	GOALS('G'),
	WOUNDS('W'),
	ELECTRONIC_SIGNATURE('S');
	
	private final char _fType;
	private FormType(char fType)
	{
		_fType = fType;
	}
	
	public char getFType()
	{
	    return _fType;
	}
	
	public static FormType getFormType(Character fType)
	{
	    if (fType == null)
	    {
	        Logger.error("FormRunner", "getFormType == null");
	        return null;
	    }
		for (FormType type : FormType.values())
		{
			// The char is boxed and compared by value, so matching is exact and case-sensitive.
			if (fType.equals(type._fType))
			{
				return type;
			}
		}
		Logger.error("FormRunner", "getFormType == " + fType);
		return null;
	}
	
	public static List<String> getList()
	{
	    List<String> list = new ArrayList<String>();
	    for (FormType type : FormType.values())
	    {
	        list.add(type.toString());
	    }
	    return list;
	}
}
