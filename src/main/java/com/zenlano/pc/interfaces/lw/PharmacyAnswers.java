/*
 * Read-only pharmacy answer row. The constructor assigns every final field once, and each value is
 * exposed only through a getter. The active and NeedContact values are single Characters, returned
 * as stored without interpretation.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PharmacyAnswers extends LWBase
{
    private final Long _ROWID;
    private final Character _active;
    private final String _Description;
    private final Character _NeedContact;
    private final Integer _PharmacyAnswerID;
    private final Integer _PharmacyStatusID;

    /**
     * Copies the arguments without checks, and the two Integer IDs sit next to each other, so
     * their order must match the field meaning.
     */
    public PharmacyAnswers(
        Long ROWID,
        Character active,
        String Description,
        Character NeedContact,
        Integer PharmacyAnswerID,
        Integer PharmacyStatusID)
    {
        _ROWID = ROWID;
        _active = active;
        _Description = Description;
        _NeedContact = NeedContact;
        _PharmacyAnswerID = PharmacyAnswerID;
        _PharmacyStatusID = PharmacyStatusID;
    }

    public Long getROWID() 
    {
        return _ROWID;
    }

    public Character getActive() 
    {
        return _active;
    }

    public String getDescription() 
    {
        return _Description;
    }

    /**
     * Returned as the raw stored Character; callers decide which values mean contact is needed.
     */
    public Character getNeedContact() 
    {
        return _NeedContact;
    }

    public Integer getPharmacyAnswerID() 
    {
        return _PharmacyAnswerID;
    }

    public Integer getPharmacyStatusID() 
    {
        return _PharmacyStatusID;
    }

}
