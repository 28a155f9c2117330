/*
 * Travel-log destinations, each with a numeric Code from 1 to 7 and a DisplayName, looked up
 * either by Code or by position in declaration order. Position i holds Code i + 1, and
 * getDisplayNames lists names in that same order. An index picked from that list can therefore be
 * passed straight to getTypeFromIndex.
 */
package com.zenlano.pc.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Type of destinations for travel logs
 * */
public enum DroveToType
{
    NOT_APPLICABLE( 1, "NOT APPLICABLE" ),
    BRANCH_OFFICE( 2, "BRANCH OFFICE" ),
    CLIENT_HOME( 3, "CLIENT HOME" ),
    FACILITY( 4, "FACILITY" ),
    PHYSICIAN_OFFICE( 5, "PHYSICIAN OFFICE" ),
    OTHER( 6, "OTHER" ),
    WORKER_HOME( 7, "WORKER HOME" )
    ;
    
    public final int Code;
    public final String DisplayName;
    
    private DroveToType( int code, String displayName )
    {
        Code = code;
        DisplayName = displayName;
    }
    
    public static List<String> getDisplayNames()
    {
        List<String> result = new ArrayList<String>();
        for( DroveToType type : DroveToType.values())
        {
            result.add( type.DisplayName );
        }
        
        return( result );
    }
    
    public static DroveToType getTypeFromCode( int code )
    {
        for( DroveToType type : DroveToType.values())
        {
            if( type.Code == code )
            {
                return( type );
            }
        }
        // Unknown codes return null here, whereas NonVisitDestinationType.getTypeFromCode falls
        // back to NOT_APPLICABLE.
        return( null );
    }
    
    public static DroveToType getTypeFromIndex( int index )
    {
        int i = 0;
        for( DroveToType type : DroveToType.values())
        {
            // The counter follows declaration order, so index 2 gives CLIENT_HOME. A negative or
            // too-large index returns null instead of throwing, as values()[index] would.
            if( i == index )
            {
                return( type );
            }
            i++;
        }
        return( null );
    }
}
