package com.zenlano.pc.business.formrunner;

/**
 * How far a care category of the interventions and goals screen is documented: none of its
 * questions answered, some, or all that need an answer.
 */
public enum IGCompletionStatus
{
    NONE,
    PARTIAL,
    COMPLETE
}
