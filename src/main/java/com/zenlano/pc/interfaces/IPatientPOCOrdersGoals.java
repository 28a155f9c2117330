package com.zenlano.pc.interfaces;

/**
 * A treatment code of the plan of care with its order and goal text.
 */
public interface IPatientPOCOrdersGoals
{
    Integer getTcid();
    String getOrderText();
    void setOrderText(String orderText);
    String getGoalText();
    void setGoalText(String goalText);
}
