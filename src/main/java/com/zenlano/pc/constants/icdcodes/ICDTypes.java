/*
 * Distinguishes diagnostic from procedure codes, each keyed by one character, 'D' or 'P', plus a
 * display label.
 */
package com.zenlano.pc.constants.icdcodes;

public enum ICDTypes
{
	DIAGNOSTIC('D', "Diagnostic"),
	PROCEDURE ('P', "Procedure");
	
	public final char Code;
	public final String Description;
	
	private ICDTypes(final char code, final String description)
	{
		Code = code;
		Description = description;
	}
}
