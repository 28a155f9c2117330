/*
 * Holds one physician protocol record for an episode: physician and protocol ids, the protocol
 * name and details, and the physician's first name, last name and MI. The getters implement
 * IPhysicianProtocol. The setters are declared only here, and each stores its value and then calls
 * the inherited updateLWState. No constructor is declared, so every field starts null until a
 * setter fills it.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PatientPhysicianProtocols extends LWBase implements IPhysicianProtocol
{

    private Integer _epiid;
    private Integer _physid;
    private String _protocoldetails;
    private Integer _protocolid;
    private String _protocolname;
    private String _FirstName; 
    private String _LastName; 
    private Character _MI;


    @Override
    public Integer getepiid()
    {
        return _epiid;
    }

    public void setepiid(Integer value)
    {
        this._epiid = value;
        // The value is stored first, so updateLWState sees the new value; every setter here
        // follows that order.
        updateLWState();
    }

    @Override
    public Integer getphysid()
    {
        return _physid;
    }

    public void setphysid(Integer value)
    {
        this._physid = value;
        updateLWState();
    }

    @Override
    public String getprotocoldetails()
    {
        return _protocoldetails;
    }

    public void setprotocoldetails(String value)
    {
        this._protocoldetails = value;
        updateLWState();
    }

    @Override
    public Integer getprotocolid()
    {
        return _protocolid;
    }

    public void setprotocolid(Integer value)
    {
        this._protocolid = value;
        updateLWState();
    }

    @Override
    public String getprotocolname()
    {
        return _protocolname;
    }

    public void setprotocolname(String value)
    {
        this._protocolname = value;
        updateLWState();
    }

    @Override
    public String getFirstName()
    {
        return _FirstName;
    }

    public void setFirstName(String value)
    {
        this._FirstName = value;
        updateLWState();
    }

    @Override
    public String getLastName()
    {
        return _LastName;
    }

    public void setLastName(String value)
    {
        this._LastName = value;
        updateLWState();
    }

    @Override
    public Character getMI()
    {
        return _MI;
    }

    public void setMI(Character value)
    {
        this._MI = value;
        updateLWState();
    }


}
