/*
 * Gives the home and other service locations the codes 1 and 9.
 */
package com.zenlano.pc.constants;

public enum ServiceLocationTypes {
	Home(1),
	Other(9);
	
	public final int ID;
	
	private ServiceLocationTypes(int type)
	{
		ID = type;
	}
}
