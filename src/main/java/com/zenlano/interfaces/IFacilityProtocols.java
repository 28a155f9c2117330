/*
 * Declares a facility protocol record as lowercase get/set pairs for a facility id, a protocol id,
 * a protocol name, details and a separate name.
 */
package com.zenlano.interfaces;

/**
 * A protocol of a facility.
 */
public interface IFacilityProtocols
{
    Integer getfacilityid();
    void setfacilityid(Integer val);
    String getprotocoldetails();
    void setprotocoldetails(String val);
    Integer getprotocolid();
    void setprotocolid(Integer val);
    String getprotocolname();
    void setprotocolname(String val);
    String getname();
    void setname(String val);
}
