/*
 * Fixed set of wound reason categories, each carrying its display text; isType compares a raw
 * string with that text, ignoring case.
 */
package com.zenlano.pc.interfaces.lw.wounds;

public enum WoundReasonTypes
{
    AddWound ( "ADD WOUND" ),
    CARE_NOT_PROVIDED ( "CARE NOT PROVIDED" ),
    CONTINUING_CARE ( "CONTINUING CARE" ),
    INACTIVATE_WOUND ( "INACTIVATE WOUND" ),
    NOT_ASSESSED ( "ASSESSMENT NOT COMPLETED" ),
    REACTIVATE_WOUND ( "REACTIVATE WOUND" ),
    RESTAGE_PRESSURE_ULCER ( "RESTAGE PRESSURE ULCER" );

    private final String _text;

    private WoundReasonTypes( String text )
    {
        _text = text;
    }
    
    public String getText()
    {
      return _text;
    }

    /**
     * A null argument returns false, because equalsIgnoreCase rejects null.
     */
    public boolean isType ( String type )
    {
        return _text.equalsIgnoreCase( type );
    }
}
