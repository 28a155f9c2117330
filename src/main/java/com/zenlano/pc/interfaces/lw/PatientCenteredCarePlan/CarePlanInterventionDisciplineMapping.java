/*
 * Holds one mapping record of four values; all fields are final and the class has no setters, so
 * an instance keeps the values it was built with.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan;

import com.zenlano.core.LWBase;

/**
 * Row of CarePlanInterventionDisciplineMapping: a discipline (dsc_id) that performs an
 * intervention of the care plan library.
 */
public final class CarePlanInterventionDisciplineMapping extends LWBase
{
    /**
     * ROWID is a Long while the three ids are Integer; any of the four may be null, since the
     * constructor stores boxed arguments as given and the getters return them unchanged.
     */
    private final Long _ROWID;
    private final Integer _interventionid;
    private final Integer _interventionsetid;
    private final Integer _disciplineid;

    public CarePlanInterventionDisciplineMapping(Long rowID, Integer interventionid, Integer interventionsetid, Integer disciplineid)
    {
        _ROWID = rowID;
        _interventionid = interventionid;
        _interventionsetid = interventionsetid;
        _disciplineid = disciplineid;
    }

    public Long getROWID() { return _ROWID; }
    public Integer getInterventionid() { return _interventionid; }
    public Integer getInterventionSetId() { return _interventionsetid; }
    public Integer getDisciplineid() { return _disciplineid; }
}
