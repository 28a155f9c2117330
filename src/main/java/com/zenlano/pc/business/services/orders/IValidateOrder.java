package com.zenlano.pc.business.services.orders;

import com.zenlano.interfaces.HDateTime;

import java.util.Map;

/**
 * What the order engine reads from the order screen to validate an order: the values as they stand
 * on the screen, which may not be saved yet.
 */
public interface IValidateOrder
{
    Integer getSendtoPhysicianInformation();

    Integer getOrderType();

    Boolean getWoundCareOrder();

    Boolean getSendOrderToPhysician();

    String getOrderText();

    boolean getHasCalendar();

    boolean getIsVerbalOrder();

    HDateTime getVerbalOrderDate();

    HDateTime getVerbalOrderTime();

    NewOrderDetailWrapper[] getDetails(Boolean areFutureInterventionsAndGoalsNeeded, Boolean isTransactionAlreadyOpen);

    Map<Integer, Object> validateTreatment(int orderTypeID, NewOrderDetailWrapper[] details);
}
