/*
 * Wraps one child form id as a primitive int, so a null constructor argument throws
 * NullPointerException.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class ChildFormIDs extends LWBase  {
	
	private int _CHILDFORMIDS;
	
	public ChildFormIDs(Integer childFormID)
	{
		 _CHILDFORMIDS = childFormID;
	}	
	
	public int getChilfFormIDs (){
	
		return _CHILDFORMIDS ;
	}

}
