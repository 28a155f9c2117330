/*
 * Maps signer kinds to one-letter codes; Client and PATIENT_CAREGIVER_VOICE both use C.
 */
package com.zenlano.pc.constants;

public enum SignerType
{
	Agent('A'),
	CareGiver('G'),
	Client('C'),
	PATIENT_CAREGIVER_VOICE('C');

	public final char Code;

	private SignerType(char Code)
	{
		this.Code = Code;
	}
}
