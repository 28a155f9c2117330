package com.zenlano.pc.interfaces.lw;

/**
 * A protocol that a physician set for an episode, with the physician's name.
 */
public interface IPhysicianProtocol
{
    Integer getepiid();

    Integer getphysid();

    String getprotocoldetails();

    Integer getprotocolid();

    String getprotocolname();

    String getFirstName();

    String getLastName();

    Character getMI();
}
