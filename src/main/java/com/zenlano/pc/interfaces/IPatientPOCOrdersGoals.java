package com.zenlano.pc.interfaces;

/**
 * A treatment code of the patient's plan of care with its order and goal text.
 */
public interface IPatientPOCOrdersGoals
{
    String getOrderText();

    void setOrderText(String value);

    String getGoalText();

    void setGoalText(String value);

    Integer getTcid();
}
