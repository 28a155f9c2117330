/*
 * Mileage pay methods pairing a two-letter database Code with a Description, with lookups by code,
 * by description and by list position. The find methods skip null input and ignore case, while the
 * get methods compare exactly. Positions follow declaration order, so ActualMileage is 0 and
 * TripFees is 3. getDescriptions returns descriptions in that order, so an index chosen from it
 * works with the index methods. A miss returns null, NotApplicable or -1, depending on the method.
 */
package com.zenlano.pc.constants;

import java.util.ArrayList;
import java.util.List;

public enum MileagePayMethods
{
    /**
     * Codes are the database mileage method codes.
     */
    ActualMileage( "AM", "ACTUAL MILEAGE" ),
    CompanyVehicle( "CV", "COMPANY VEHICLE" ),
    NotApplicable( "NA", "NOT APPLICABLE" ),
    TripFees( "TF", "TRIP FEES" );
    
    public final String Code;
    public final String Description;
    
    private MileagePayMethods( String code, String description )
    {
        Code = code;
        Description = description;
    }
    
    public static MileagePayMethods findByCode( String code )
    {
        MileagePayMethods result = null;
        
        // A null code returns null without looping, and "am" or "AM" both find ActualMileage.
        if( code != null )
        {
            for( MileagePayMethods methodTemp : MileagePayMethods.values())
            {
                if( methodTemp.Code.equalsIgnoreCase( code ))
                {
                    result = methodTemp;
                    break;
                }
            }        
        }
        
        return( result );
    }
    
    public static MileagePayMethods findByDescription( String description )
    {
        MileagePayMethods result = null;

        if( description != null )
        {
            for( MileagePayMethods methodTemp : MileagePayMethods.values())
            {
                // A null description returns null, and case is ignored, so "trip fees" finds
                // TripFees.
                if( methodTemp.Description.equalsIgnoreCase( description ))
                {
                    result = methodTemp;
                    break;
                }
            }
        }
        
        return( result );
    }
    
    public static List<String> getDescriptions()
    {
        // The list is sized to the constant count up front because the loop adds exactly one
        // description per constant.
        List<String> result = new ArrayList<String>( MileagePayMethods.values().length );
        for( MileagePayMethods methodTemp : MileagePayMethods.values())
        {
            result.add( methodTemp.Description );
        }
        
        return( result );
    }


    public static MileagePayMethods getMethodFromDatabaseCode ( String code )
    {
        for( MileagePayMethods payMethod : MileagePayMethods.values() )
        {
            // This comparison is case-sensitive, so "am" returns null here even though findByCode
            // accepts it. A null code also ends with null, because equals(null) is false.
            if( payMethod.Code.equals( code ) )
            {
                return( payMethod );
            }
        }

        return( null );
    }

    public static MileagePayMethods getMethodFromDescription ( String description )
    {
        for( MileagePayMethods payMethod : MileagePayMethods.values() )
        {
            if( payMethod.Description.equals( description ) )
            {
                return( payMethod );
            }
        }

        return( null );
    }

    /**
     * An out-of-range index, such as -1 or 4, falls back to NotApplicable rather than null.
     */
    public static MileagePayMethods getMethodFromIndex ( int index )
    {
        int i = 0;
        for( MileagePayMethods payMethod : MileagePayMethods.values() )
        {
            if( i == index )
            {
                return( payMethod );
            }
            i++;
        }

        return( NotApplicable );
    }

    public static Integer getIndexFromMethod ( MileagePayMethods method )
    {
        int i = 0;
        for( MileagePayMethods payMethod : MileagePayMethods.values() )
        {
            // A null method matches no constant, so it yields -1.
            if( payMethod == method )
            {
                return( i );
            }
            i++;
        }

        return( -1 );
    }

    public static Integer getIndexFromDatabaseCode ( String code )
    {
        int i = 0;
        for( MileagePayMethods payMethod : MileagePayMethods.values() )
        {
            // An exact "TF" yields 3, and anything unmatched yields -1, which getMethodFromIndex
            // would turn into NotApplicable.
            if( payMethod.Code.equals( code ) )
            {
                return( i );
            }
            i++;
        }

        return( -1 );
    }
}
