/*
 * Holds a facility protocol row (epiid, facility id, protocol id, protocol name, details and name)
 * as a mutable record that implements IFacilityProtocols. Fields are filled either by the
 * six-argument constructor or by setters, and each setter calls updateLWState after assigning.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IFacilityProtocols;

public final class PatientFacilityProtocols extends LWBase implements IFacilityProtocols
{
    /**
     * Assigns fields directly, so no updateLWState call happens during construction. The three
     * Integer and three String arguments can be swapped among themselves at a call site without a
     * compile error.
     */
    public PatientFacilityProtocols( Integer _epiid,
                                     Integer _facilityid,
                                     String _protocoldetails,
                                     Integer _protocolid,
                                     String _protocolname,
                                     String _name)
    {
        this._epiid = _epiid;
        this._facilityid = _facilityid;
        this._protocoldetails = _protocoldetails;
        this._protocolid = _protocolid;
        this._protocolname = _protocolname;
        this._name = _name;
    }

    public  PatientFacilityProtocols(){}
    public Integer getepiid() { return _epiid; }
    public void setepiid(final Integer val) { _epiid = val; updateLWState(); }
    private Integer _epiid;
    @Override
    public Integer getfacilityid() { return _facilityid; }
    @Override
    public void setfacilityid(final Integer val) { _facilityid = val; updateLWState(); }
    private Integer _facilityid;
    @Override
    public String getprotocoldetails() { return _protocoldetails; }
    @Override
    public void setprotocoldetails(final String val) { _protocoldetails = val; updateLWState(); }
    private String _protocoldetails;
    @Override
    public Integer getprotocolid() { return _protocolid; }
    @Override
    public void setprotocolid(final Integer val) { _protocolid = val; updateLWState(); }
    private Integer _protocolid;
    @Override
    public String getprotocolname() { return _protocolname; }
    @Override
    public void setprotocolname(final String val) { _protocolname = val; updateLWState(); }
    private String _protocolname;
    @Override
    public String getname() { return _name; }
    @Override
    public void setname(final String val) { _name = val; updateLWState(); }
    private String _name;

}
