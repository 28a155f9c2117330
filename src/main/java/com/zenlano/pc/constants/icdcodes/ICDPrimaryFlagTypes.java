/*
 * Pairs the one-character flags 'O', 'N' and 'Y' with labels; OTHER_ONLY is labelled "Secondary
 * Only", so names and labels differ.
 */
package com.zenlano.pc.constants.icdcodes;

public enum ICDPrimaryFlagTypes
{
	PRIMARY_ONLY  ('O', "Primary Only"),
	OTHER_ONLY    ('N', "Secondary Only"), 
	PRIMARY_OR_OTHER('Y', "Primary or Secondary");

	public final char Code;
	public final String Description;
	
	private ICDPrimaryFlagTypes(final char code, final String description)
	{
		Code = code;
		Description = description;
	}
}
