/*
 * Holds one read-only medication response lookup row: row id, response id, description and an
 * active flag, all set by the constructor. Each getter returns its field as stored, and the flag
 * is never tested here.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class ClientMedicationResponses extends LWBase
{
    private Integer _ROWID;
    private Integer _ResponseID;
    private String _Description;
    private Character _active;

    public ClientMedicationResponses(Integer ROWID, Integer ResponseID, String Description, Character active)
    {
        _ROWID = ROWID;
        _ResponseID = ResponseID;
        _Description = Description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getResponseID() { return _ResponseID; }
    public String getDescription() { return _Description; }
    public Character getactive() { return _active; }
}
