/*
 * Workflow kinds, each pairing a numeric ID from 1 to 5 with an uppercase label; no lookup method
 * is provided.
 */
package com.zenlano.pc.constants;

public enum WorkflowType
{
	MEDICARE				(1, "MEDICARE"),
	PRIVATE_INSURANCE		(2, "PRIVATE INSURANCE"),
	SELF_PAY				(3, "SELF PAY"),
	MEDICAID				(4, "MEDICAID"),
	BEREAVEMENT				(5, "BEREAVEMENT")
	;
	
	public final int ID;
	public final String Description;
	
	private WorkflowType(final int id, final String description)
	{
		ID = id;
		Description = description;
	}
}
