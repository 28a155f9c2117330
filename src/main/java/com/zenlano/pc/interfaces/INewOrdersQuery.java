/*
 * Declares the data operations an orders screen depends on: reading order types, details, reason
 * flags and goal lists, and saving, updating, deleting or cleaning up orders and their answers.
 * Two nested classes are plain data holders. OrderReasonFlags carries six independent booleans
 * that are all false until set, and the three reason lookups return it. NDP holds one goal row and
 * satisfies IPatientPOCOrdersGoals through its text and Tcid accessors. The interface keeps no
 * state and imposes no call order.
 */
package com.zenlano.pc.interfaces;

import com.zenlano.core.Address;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import com.zenlano.pc.interfaces.lw.NewOrderDetailLW;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.OrderTypes;
import com.zenlano.pc.interfaces.lw.PatientPathways;

import java.util.List;

public interface INewOrdersQuery 
{

    /**
     * Mutable result object whose public fields callers read directly. A fresh instance reports
     * every flag as false, so an implementation only has to set the flags that apply.
     */
    public static class OrderReasonFlags {
        public boolean VSParms = false;
        public boolean Meds = false;
        public boolean Supplies = false;
        public boolean Calendar = false;
        public boolean LevelOfCare = false;
        public boolean PRNAllotment = false;
    }

    public boolean useTemplate(boolean encounterType);

    public List<NDP> getNDPList(boolean includeAllNonPRC);

    public boolean isReadOnly();

    public Address getPhysicianAddress(int visitId);

    public IDatabase getDatabase();

    public boolean getOrderCalendarInsideVisit(int firstLevelId);

    public void deleteNDPsOrder(int visitId, String order);

    public boolean getOrderCalendarInsideVisitNewEpisode(int firstLevelId);

    public boolean getOrderCalendarOutsideVisit(int firstLevelId);

    public List<IFormAnswers> getOrderNDPs(int encounterId, String orderId);

    public java.util.List<NDP> getNDPList(int orderId, List<Integer> goalIdArray);

    public void saveOrderNDPs(int orderEncounterId,String orderId, List<IFormAnswers> ndps);

    public boolean saveOrder(NewOrders phOrder);

    public List<NewOrderDetailLW> getOrderDetails(String orderId);

    public PatientPathways getCurrentNDPFormIDForClient(int pathwayVisitId, String questionGroupCode);

    public HDateTime getVisitBeginTime();

    public List<OrderTypes> getOrderTypes(int encounterType, boolean filterByCMNOrder, boolean isLoadingEpisodeOrders);

    public List<OrderTypes> getOrderTypeForWaiverRocVisitReadOnly(boolean showOrdersWithDICs);

    public List<OrderTypes> getOrderTypeForOtherReadOnlyVisit(int encounterType, boolean filterByCMNOrder, boolean showOrdersWithDICs);

    public List<VisitFormat> getVisitFormatsForEpisode(int epId);

    public boolean saveOrderDetails(NewOrderDetailLW[] jcOrders);

    public void updateOrderOutsideVisit(String orderId);

    public void cleanupFromErrorsOutsideVisit(NewOrders orders,int orderId, int wsVisitId, int patientId);

    public void cleanupSupplies(int intField);

    public void cleanupFromErrors(int wsVisitId, int patientId);



    public void deleteOrderDetails(String orderIdTo);

    public OrderReasonFlags getOrderReasonsForOrderID(String orderId);

    public OrderReasonFlags getOtherOrderReasonFlags(int encounterType);

    public OrderReasonFlags getNonOrderReasons(int encounterType);

    /**
     * Qid, TcCode and Treat are public fields set directly, while Tcid, GoalText and OrderText are
     * reached only through accessors. Treat starts false, the ints start at 0 and the strings
     * start at null.
     */
    public static class NDP implements IPatientPOCOrdersGoals
    {
        public int Qid;
        public String TcCode;
        private int Tcid;
        private String GoalText;
        private String OrderText;

        public boolean Treat = false;

        @Override
        public String getOrderText()
        {
            return OrderText;
        }

        @Override
        public void setOrderText(String orderText)
        {
            OrderText = orderText;
        }
        @Override
        public String getGoalText()
        {
            return GoalText;
        }
        @Override
        public void setGoalText(String goalText)
        {
            GoalText = goalText;
        }
        /**
         * Boxes the int field, so it never returns null; a fresh instance returns 0.
         */
        @Override
        public Integer getTcid()
        {
            return Tcid;
        }
        /**
         * Unboxes its argument into the int field, so passing null throws a NullPointerException.
         */
        public void setTcid(Integer tcid)
        {
            Tcid = tcid;
        }
    }
}
