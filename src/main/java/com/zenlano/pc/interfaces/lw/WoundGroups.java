/*
 * Holds one wound group row (row ID, group ID, description and an effective-from and effective-to
 * HDateTime) set in the constructor. It orders groups by GroupID alone, so sorting a list of them
 * puts them in ascending ID order.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class WoundGroups extends LWBase implements Comparable<WoundGroups>
{
    private Integer _ROWID;
    private Integer _GroupID;
    private String _Description;
    /**
     * Both dates are stored as given; nothing checks that one precedes the other, and compareTo
     * ignores them.
     */
    private HDateTime _EffectiveFrom;
    private HDateTime _EffectiveTo;

    public WoundGroups(Integer ROWID, Integer GroupID, String Description, HDateTime EffectiveFrom, HDateTime EffectiveTo)
    {
        _ROWID = ROWID;
        _GroupID = GroupID;
        _Description = Description;
        _EffectiveFrom = EffectiveFrom;
        _EffectiveTo = EffectiveTo;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getGroupID() { return _GroupID; }
    public String getDescription() { return _Description; }
    public HDateTime getEffectiveFrom() { return _EffectiveFrom; }
    public HDateTime getEffectiveTo() { return _EffectiveTo; }

    /** Groups order by their ID: a later assessment set has a higher ID. */
    @Override
    public int compareTo(WoundGroups other)
    {
        // A null GroupID counts as 0 on either side, so null and 0 compare equal and sort before
        // any positive ID. For example, 5 against null gives a positive result, which places the
        // null group first.
        return Integer.compare(_GroupID == null ? 0 : _GroupID, other._GroupID == null ? 0 : other._GroupID);
    }
}
