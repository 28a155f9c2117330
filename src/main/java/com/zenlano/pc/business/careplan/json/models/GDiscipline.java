package com.zenlano.pc.business.careplan.json.models;

/**
 * JSON model for a discipline of a care plan intervention.
 */
public class GDiscipline
{
    private Integer id;

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }
}
