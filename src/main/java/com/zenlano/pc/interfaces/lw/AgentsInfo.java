/*
 * Holds a read-only slice of a worker row: row id, agent id, the three name fields and the
 * signature title, all set once by the constructor and returned as stored. Unlike Agents it
 * carries no address or coordinates and plays no IAddress role.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class AgentsInfo extends LWBase
{
    private Integer _ROWID;
    private Integer _AgentID;
    private String _FullName;
    private String _FirstName;
    private String _LastName;
    private String _signaturetitle;

    public AgentsInfo(Integer ROWID, Integer AgentID, String FullName, String FirstName, String LastName, String signaturetitle)
    {
        _ROWID = ROWID;
        _AgentID = AgentID;
        _FullName = FullName;
        _FirstName = FirstName;
        _LastName = LastName;
        _signaturetitle = signaturetitle;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getAgentID() { return _AgentID; }
    public String getFullName() { return _FullName; }
    public String getFirstName() { return _FirstName; }
    public String getLastName() { return _LastName; }
    public String getsignaturetitle() { return _signaturetitle; }
}
