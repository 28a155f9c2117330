/*
 * Non-visit destinations with the same codes and display names as DroveToType, looked up by Code
 * and by declaration position, where position i holds Code i + 1. Unlike DroveToType, the lookups
 * by code fall back to NOT_APPLICABLE, or its index 0, when nothing matches. The lookups by index
 * or by type still signal a miss with null or -1.
 */
package com.zenlano.pc.constants;

import java.util.ArrayList;
import java.util.List;

public enum NonVisitDestinationType
{
    NOT_APPLICABLE( 1, "NOT APPLICABLE" ),
    BRANCH_OFFICE( 2, "BRANCH OFFICE" ),
    CLIENT_HOME( 3, "CLIENT HOME" ),
    FACILITY( 4, "FACILITY" ),
    PHYSICIAN_OFFICE( 5, "PHYSICIAN OFFICE" ),
    OTHER( 6, "OTHER" ),
    WORKER_HOME( 7, "WORKER HOME" );

    public final int Code;
    public final String DisplayName;

    private NonVisitDestinationType( int code, String displayName )
    {
        Code = code;
        DisplayName = displayName;
    }

    public static List<String> getDisplayNames()
    {
        List<String> result = new ArrayList<String>();
        for( NonVisitDestinationType type : NonVisitDestinationType.values() )
        {
            result.add( type.DisplayName );
        }

        return( result );
    }

    public static NonVisitDestinationType getTypeFromCode ( int code )
    {
        for( NonVisitDestinationType type : NonVisitDestinationType.values() )
        {
            if( type.Code == code )
            {
                return( type );
            }
        }
        // An unknown code such as 0 or 8 yields NOT_APPLICABLE, so this method never returns null.
        return( NOT_APPLICABLE );
    }
    
    public static NonVisitDestinationType getTypeFromIndex( int index )
    {
        int i = 0;
        for( NonVisitDestinationType type : NonVisitDestinationType.values() )
        {
            if( i == index )
            {
                // Position follows declaration order, so index 4 gives PHYSICIAN_OFFICE; a
                // negative index, or one of 7 or more, returns null.
                return( type );
            }
            i++;
        }
        return( null );
    }

    public static Integer getIndexFromType ( NonVisitDestinationType type )
    {
        int i = 0;
        for( NonVisitDestinationType nonVisitDestType : NonVisitDestinationType.values() )
        {
            if( nonVisitDestType == type )
            {
                return( i );
            }
            i++;
        }

        return( -1 );
    }

    /**
     * The fallback of 0 is the position of NOT_APPLICABLE, which keeps this method consistent with
     * getTypeFromCode for unknown codes; code 5 yields 4.
     */
    public static Integer getIndexFromDatabaseCode ( int code )
    {
        int i = 0;
        for( NonVisitDestinationType nonVisitDestType : NonVisitDestinationType.values() )
        {
            if( nonVisitDestType.Code == code )
            {
                return( i );
            }
            i++;
        }

        return( 0 );
    }

}
