package com.zenlano.pc.constants;

/**
 * The category of the discharge reason.
 */
public enum DischargeReasonCategories
{
    REASON('R'),
    STATUS('S'),
    CONDITION('C');

    /**
     * Single-character code: 'R', 'S' or 'C'.
     */
    public final char Code;

    DischargeReasonCategories(char code)
    {
        Code = code;
    }
}
