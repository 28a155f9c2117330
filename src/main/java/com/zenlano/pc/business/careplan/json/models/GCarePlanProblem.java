/*
 * Data holder for one care plan problem: its ids, text, display order, a child flag and its nested
 * goals. CarePlanObjectMappings walks the goals list to reach the goals and interventions.
 */
package com.zenlano.pc.business.careplan.json.models;

import java.util.List;

public class GCarePlanProblem
{


    private Integer problemId;
    private Integer setId;
    private String text;
    /**
     * Stays null until set, so iterating getGoals on a problem that never had goals assigned
     * throws NullPointerException.
     */
    private List<GCarePlanGoal> goals = null;
    private Integer sequenceOrder;
    /**
     * Stored apart from goals and never derived from that list.
     */
    private Boolean hasChildren;

    /*
     * Sequence Order
     */
    public Integer getSequenceOrder()
    {
        return sequenceOrder;
    }

    public void setSequenceOrder(Integer newValue)
    {
        this.sequenceOrder = newValue;
    }

    public Boolean getHasChildren()
    {
        return hasChildren;
    }

    public void setHasChildren(Boolean hasChildren)
    {
        this.hasChildren = hasChildren;
    }

    public Integer getProblemId()
    {
        return problemId;
    }

    public void setProblemId(Integer problemId)
    {
        this.problemId = problemId;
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

    public List<GCarePlanGoal> getGoals()
    {
        return goals;
    }

    public void setGoals(List<GCarePlanGoal> goals)
    {
        this.goals = goals;
    }

}
