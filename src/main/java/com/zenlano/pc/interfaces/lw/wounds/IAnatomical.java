package com.zenlano.pc.interfaces.lw.wounds;

/**
 * An anatomical location that a wound can be placed at.
 */
public interface IAnatomical
{
    String getDescription();
}
