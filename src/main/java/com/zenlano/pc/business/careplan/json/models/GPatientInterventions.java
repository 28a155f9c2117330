/*
 * Data holder for a patient intervention read from JSON, with a Gson annotation on one field.
 * templateId and pointCareInterventionId have getters but no setters, so they are filled only by
 * deserialization.
 */
package com.zenlano.pc.business.careplan.json.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GPatientInterventions
{

    /**
     * The boxed Integer fields stay null when their value is absent.
     */
    private Integer id;
    private Integer setId;
    private Integer patientSetId;
    private Integer templateId;
    private String text;
    private Integer status;
    /**
     * Null until set or deserialized.
     */
    private List<GDiscipline> disciplines = null;
    /**
     * A primitive, so it reads false when absent rather than null.
     */
    private boolean woundRelated;
    /**
     * The JSON key "pointCareId" fills this field.
     */
    @SerializedName("pointCareId")
    private String pointCareInterventionId;
    /**
     * Read and written through getOrderGuid and setOrderGuid.
     */
    private String orderguid;

    public List<GDiscipline> getDisciplines()
    {
        return disciplines;
    }

    public void setDisciplines(List<GDiscipline> disciplines)
    {
        this.disciplines = disciplines;
    }

    public Integer getId()
    {
        return id;
    }

    public Integer getSetId()
    {
        return setId;
    }

    public void setSetId(Integer setId)
    {
        this.setId = setId;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getPatientSetId()
    {
        return patientSetId;
    }

    public void setPatientSetId(Integer patientSetId)
    {
        this.patientSetId = patientSetId;
    }

    public Integer getTemplateId()
    {
        return templateId;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public String getPointCareInterventionId()
    {
        return pointCareInterventionId;
    }

    public boolean getWoundRelated()
    {
        return this.woundRelated;
    }

    public void setWoundRelated(boolean woundRelated)
    {
        this.woundRelated = woundRelated;
    }

    public String getOrderGuid()
    {
        return this.orderguid;
    }

    public void setOrderGuid(String orderGuid)
    {
        this.orderguid = orderGuid;
    }
}
