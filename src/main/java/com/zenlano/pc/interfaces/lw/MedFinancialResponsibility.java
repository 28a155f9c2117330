/*
 * Read-only lookup entry with an id, a description, an active flag and a reasonRequired flag
 * character. It offers two getter spellings for id and for description, and each pair returns the
 * same field.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class MedFinancialResponsibility extends LWBase
{
    private Integer _ROWID;
    private Integer _id;
    private String _description;
    private Character _active;
    private Character _reasonRequired;

    /**
     * The assignment order is irrelevant here; each parameter goes straight to its field.
     */
    public MedFinancialResponsibility(Integer ROWID, Integer id, String description, Character active, Character reasonRequired)
    {
        _reasonRequired = reasonRequired;
        _ROWID = ROWID;
        _id = id;
        _description = description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getid() { return _id; }
    public String getdescription() { return _description; }
    public Character getactive() { return _active; }

    /**
     * Same fields as getdescription and getid above, under the other casing.
     */
    public String getDescription() { return _description; }
    public Integer getId() { return _id; }
    /** Y when a medication with this responsibility needs a reason for it. */
    public Character getReasonRequired() { return _reasonRequired; }
}
