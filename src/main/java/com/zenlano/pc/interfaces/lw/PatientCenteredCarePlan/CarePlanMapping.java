/*
 * Stores one mapping record of six final values, set in the constructor and read through getters.
 * With no setters, an instance keeps the values it was built with.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan;

import com.zenlano.core.LWBase;

/**
 * Row of CarePlanMapping: links a goal (and one of its interventions, or none) to its problem in
 * the care plan library.
 */
public final class CarePlanMapping extends LWBase
{
    private final Long _ROWID;
    private final Integer _goalid;
    private final Integer _goalsetid;
    /**
     * The constructor stores every argument as given, so the intervention pair, like any other id,
     * can be null. Readers must check for null before unboxing, since unboxing null throws
     * NullPointerException.
     */
    private final Integer _interventionid;
    private final Integer _interventionsetid;
    private final Integer _problemid;

    public CarePlanMapping(Long rowID, Integer goalid, Integer goalsetid, Integer interventionid, Integer interventionsetid, Integer problemid)
    {
        _ROWID = rowID;
        _goalid = goalid;
        _goalsetid = goalsetid;
        _interventionid = interventionid;
        _interventionsetid = interventionsetid;
        _problemid = problemid;
    }

    public Long getROWID() { return _ROWID; }
    public Integer getGoalid() { return _goalid; }
    public Integer getGoalSetId() { return _goalsetid; }
    public Integer getInterventionid() { return _interventionid; }
    public Integer getInterventionSetId() { return _interventionsetid; }
    public Integer getProblemid() { return _problemid; }
}
