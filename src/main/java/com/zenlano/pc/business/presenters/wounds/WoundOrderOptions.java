package com.zenlano.pc.business.presenters.wounds;

/**
 * What the user did with the wound's order: kept the order it has, or replaced it with the one
 * picked.
 */
public enum WoundOrderOptions
{
    KEEP,
    REPLACE
}
