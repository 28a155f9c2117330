/*
 * Pairs each payor type with a non-consecutive numeric ID and an upper-case description. No lookup
 * by ID is defined here.
 */
package com.zenlano.pc.constants;

public enum PayorType
{
	PHARMACY(3, "PHARMACY"),
	MEDICAID(15, "MEDICAID"),
	MEDICARE(57, "MEDICARE"),
	HOME_HEALTH_SELF_PAY(59, "HOME HEALTH SELF PAY"),
	HOME_HEALTH_INDIGENT(60, "HOME HEALTH INDIGENT"),
	BEREAVEMENT(100, "BEREAVEMENT");

	public final int ID;
	public final String Description;

	private PayorType(final int id, final String description)
	{
		ID = id;
		Description = description;
	}
}
