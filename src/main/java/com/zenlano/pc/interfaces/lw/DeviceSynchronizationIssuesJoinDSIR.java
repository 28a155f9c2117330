/*
 * Holds one read-only row pairing a csvid with a description and an action text, set by the
 * constructor and returned as stored, with no logic of its own.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class DeviceSynchronizationIssuesJoinDSIR extends LWBase
{
    private Integer _ROWID;
    private Integer _csvid;
    private String _description;
    private String _action;

    public DeviceSynchronizationIssuesJoinDSIR(Integer ROWID, Integer csvid, String description, String action)
    {
        _ROWID = ROWID;
        _csvid = csvid;
        _description = description;
        _action = action;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getcsvid() { return _csvid; }
    public String getdescription() { return _description; }
    public String getaction() { return _action; }
}
