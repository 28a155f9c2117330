/*
 * Kinds of nature with an integer value; fromInteger maps an integer back to its constant.
 */
package com.zenlano.pc.constants;

public enum NatureTypes
{
    Falls(1);
    
    private int _val;
    
    private NatureTypes(int val)
    {
        this._val = val;
    }
    
    static public NatureTypes fromInteger(int val)
    {
        // The mapping uses literal cases instead of reading _val, so a new constant also needs its
        // own case here. Any other value returns null.
        switch (val)
        {
            case 1:
                return (NatureTypes.Falls);
            default:
                return (null);
        }
    }
}
