/*
 * Marks a condition as onset or exacerbation by a one-character code.
 */
package com.zenlano.pc.constants.icdcodes;

public enum OnsetExacerbation
{
	ONSET      ('O', "Onset"),
	EXACERBATION('E', "Exacerbation");
	
	public final char Code;
	public final String Description;
	
	private OnsetExacerbation(final char code, final String description)
	{
		Code = code;
		Description = description;
	}
	
	/**
	 * Exact char comparison, so lowercase 'o' finds nothing and returns null.
	 */
	public static OnsetExacerbation findByCode(final char code)
	{
		for(final OnsetExacerbation oe : values())
		{
			if(oe.Code == code)
			{
				return oe;
			}
		}
		
		return null;
	}	
}
