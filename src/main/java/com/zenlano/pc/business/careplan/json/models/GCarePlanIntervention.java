/*
 * A plain Gson-bound holder with no logic and no defaults, so any field absent from the JSON stays
 * null.
 */
package com.zenlano.pc.business.careplan.json.models;

import java.util.List;

/**
 * JSON model for one intervention of a care plan template goal, with the disciplines that give it.
 */
public class GCarePlanIntervention
{
    private Integer id;
    private Integer setId;
    private String text;
    /**
     * A boxed Boolean, so it is null when the JSON omits it, and unboxing it would throw.
     */
    private Boolean woundRelated;
    private Integer sequenceOrder;
    /**
     * Null, not an empty list, when the JSON has no disciplines, so callers must check for null
     * before iterating.
     */
    private List<GDiscipline> disciplines;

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

    public Boolean getWoundRelated()
    {
        return woundRelated;
    }

    public void setWoundRelated(Boolean woundRelated)
    {
        this.woundRelated = woundRelated;
    }

    public Integer getSequenceOrder()
    {
        return sequenceOrder;
    }

    public void setSequenceOrder(Integer sequenceOrder)
    {
        this.sequenceOrder = sequenceOrder;
    }

    public List<GDiscipline> getDisciplines()
    {
        return disciplines;
    }

    public void setDisciplines(List<GDiscipline> disciplines)
    {
        this.disciplines = disciplines;
    }
}
