/*
 * Maps each feature that takes a signature to a one-letter code, S or E.
 */
package com.zenlano.pc.constants;

public enum SignatureFeatureCode
{
	SignOut('S'),
	ElectronicForms('E');

	public final char Code;

	private SignatureFeatureCode(char Code)
	{
		this.Code = Code;
	}
}
