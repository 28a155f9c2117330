/*
 * Each constant's Code equals its own name; getDisciplineCode maps a code string back to its
 * constant.
 */
package com.zenlano.pc.constants;

/**
 * Discipline codes with their descriptions.
 * */
public enum DisciplineCodes
{
    HHA( "HHA", "HOME HEALTH AIDE" ),
    SN( "SN", "SKILLED NURSE" ),
    OT( "OT", "OCCUPATIONAL THERAPIST" ),
    ST( "ST", "SPEECH THERAPIST" ),
    PT( "PT", "PHYSICAL THERAPIST" ),
    MSW( "MSW", "MEDICAL SOCIAL WORKER" ),
    CH( "CH", "CHAPLAIN" ),
    ADMN("ADMN", "ADMINISTRATIVE");

    public final String Code;
    public final String Description;


    private DisciplineCodes( String codeIn, String descIn )
    {
        Code = codeIn;
        Description = descIn;
    }

    public static DisciplineCodes getDisciplineCode ( String codeIn )
    {
        for( DisciplineCodes code : DisciplineCodes.values())
        {
            // String equals is case-sensitive, so "PT" finds PT but "pt" returns null. A null
            // codeIn also ends with null, because equals(null) is false for every constant.
            if( code.Code.equals( codeIn ))
            {
                return code;
            }
        }
        return null;
    }
}
