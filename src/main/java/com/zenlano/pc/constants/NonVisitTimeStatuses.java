/*
 * Non-visit time statuses stored as one-letter codes, with no lookup from a code back to its
 * constant.
 */
package com.zenlano.pc.constants;

public enum NonVisitTimeStatuses
{
    Open('O'),
    Decline('D'),
    Approved('A')
    ;

    public final char Code;

    NonVisitTimeStatuses( char code )
    {
        Code = code;
    }
}
