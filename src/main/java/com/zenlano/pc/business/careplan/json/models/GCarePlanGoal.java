/*
 * A plain Gson-bound holder with no logic and no defaults, so any field absent from the JSON stays
 * null.
 */
package com.zenlano.pc.business.careplan.json.models;

import java.util.List;

/**
 * JSON model for one goal of a care plan template problem, with its interventions.
 */
public class GCarePlanGoal
{
    private Integer id;
    private Integer setId;
    private String text;
    /**
     * Stored as received; nothing here sorts by it.
     */
    private Integer sequenceOrder;
    /**
     * Null, not an empty list, when the JSON has no interventions, so callers must check for null
     * before iterating.
     */
    private List<GCarePlanIntervention> interventions;

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getSetId()
    {
        return setId;
    }

    public void setSetId(Integer setId)
    {
        this.setId = setId;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public Integer getSequenceOrder()
    {
        return sequenceOrder;
    }

    public void setSequenceOrder(Integer sequenceOrder)
    {
        this.sequenceOrder = sequenceOrder;
    }

    public List<GCarePlanIntervention> getInterventions()
    {
        return interventions;
    }

    public void setInterventions(List<GCarePlanIntervention> interventions)
    {
        this.interventions = interventions;
    }
}
