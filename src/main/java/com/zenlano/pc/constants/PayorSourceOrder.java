/*
 * Maps each payor source position to a one-letter code: P, S or I.
 */
package com.zenlano.pc.constants;

public enum PayorSourceOrder
{
	Primary('P'),
	Secondary('S'),
	Informational('I');
	
	public final char Code;
	PayorSourceOrder(char code) {Code = code;}
	
	/**
	 * Returns the first constant whose Code equals the character. An unlisted character such as
	 * 'X' gives null.
	 */
	public static PayorSourceOrder findByCode(char code)
    {
        for (PayorSourceOrder val : PayorSourceOrder.values())
        {
            if(val.Code == code)
                return val;
        }
        
        return null;
    }	
}
