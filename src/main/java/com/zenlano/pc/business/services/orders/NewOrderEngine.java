package com.zenlano.pc.business.services.orders;

import com.zenlano.android.pc.db.query.RestoreTableQuery;
import com.zenlano.core.Address;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ISettings;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PatientPOCOrdersGoalsModel;
import com.zenlano.pc.business.formrunner.FormRunnerResult;
import com.zenlano.pc.business.prnallotment.PRNAllotmentModel;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.INewOrderEngine;
import com.zenlano.pc.constants.OrderType;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.interfaces.INewOrdersQuery;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import com.zenlano.pc.interfaces.lw.NewOrderDetailLW;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.OrderTypes;
import com.zenlano.pc.interfaces.lw.PatientPathways;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules of the order being written: which order types may be chosen, which reasons
 * (calendar, medications, supplies, vital sign parameters, level of care, PRN allotment) the order
 * may carry, its validation and its save. The last engine made is the current one, which the
 * frequency editor reads.
 */
public class NewOrderEngine implements INewOrderEngine
{
    public enum OrderCalledFromEnum
    {
        Visit_Item_Orders,
        Client_Menu_Outside_Visit,
        Integumentary_Command_Center
    }

    /** Why a reason's button can't be used; Available when it can. */
    public enum ReasonThatReasonIsNotAvailable
    {
        Available,
        Not_Available,
        Available_Inside_Visit,
        Entered_Outside_Visit,
        Entered_Outside_This_Order
    }

    public enum OrderValidationType
    {
        ReasonsAvailablility,
        Save
    }

    private static NewOrderEngine _currentNewOrderEngine;

    public final INewOrdersQuery _query;
    public final NewOrderWrapper _newOrder;
    public final NewOrderModel mNewOrderModel;
    private final PCState _pcstate;
    private final IDatabase _db;
    private final OrderCalledFromEnum _orderCalledFrom;
    private final PRNAllotmentModel _prnAllotmentModel;
    private final NewOrderInstructions _instructions;

    public boolean _canHaveMeds = true;
    public boolean _canHaveSupplies = true;
    public boolean _canHaveVitalSignParameters = true;
    public boolean _canHavePRNAllotment = true;

    private INewOrdersQuery.OrderReasonFlags _orderReasons = new INewOrdersQuery.OrderReasonFlags();
    private INewOrdersQuery.OrderReasonFlags _nonOrderReasons = new INewOrdersQuery.OrderReasonFlags();
    private List<OrderTypes> _orderTypes;
    /** The answers of the plan-of-care update form run for the order, not saved yet. */
    private FormRunnerResult _ndpResult;
    private List<INewOrdersQuery.NDP> _resultNDPs;

    /** An engine with no order, whose order has no details. */
    public NewOrderEngine()
    {
        _query = null;
        _newOrder = null;
        mNewOrderModel = null;
        _pcstate = null;
        _db = null;
        _orderCalledFrom = null;
        _prnAllotmentModel = null;
        _instructions = null;
    }

    public NewOrderEngine(INewOrdersQuery query, NewOrderWrapper newOrder, ISettings settings, PCState pcstate,
                          OrderCalledFromEnum orderCalledFrom, PRNAllotmentModel prnAllotmentModel,
                          PatientPOCOrdersGoalsModel modelPatientPOCOrdersGoals, NewOrderModel newOrderModel)
    {
        _query = query;
        _newOrder = newOrder;
        mNewOrderModel = newOrderModel;
        _pcstate = pcstate;
        _db = pcstate.getDatabase();
        _orderCalledFrom = orderCalledFrom;
        _prnAllotmentModel = prnAllotmentModel;
        _instructions = new NewOrderInstructions(newOrder, this, query, pcstate, orderCalledFrom, modelPatientPOCOrdersGoals);
        updateReasons(newOrder.getOrderID());
        setCurrentNewOrderEngine(this);
    }

    public static synchronized NewOrderEngine getCurrentNewOrderEngine()
    {
        return _currentNewOrderEngine;
    }

    private static synchronized void setCurrentNewOrderEngine(NewOrderEngine engine)
    {
        _currentNewOrderEngine = engine;
    }

    /**
     * "Y" matches "YES" and "N" matches "NO"; any other value must equal an item, ignoring case.
     * A null value, or no match, gives -1.
     */
    public static int findIndexOfStringInList(String value, List<String> list)
    {
        if (value == null)
            return -1;
        int index = 0;
        for (String item : list)
        {
            if ((value.equalsIgnoreCase("Y") && item.equalsIgnoreCase("YES"))
                    || (value.equalsIgnoreCase("N") && item.equalsIgnoreCase("NO"))
                    || value.equalsIgnoreCase(item))
                return index;
            index++;
        }
        return -1;
    }

    public NewOrders getLW()
    {
        return _newOrder.getLW();
    }

    // --- Order types ---

    /**
     * The active order types of the episode's service line. A visit whose order type is fixed
     * offers the types marked for such visits; plan-of-care update orders are offered only inside
     * a visit.
     */
    public List<OrderTypes> getListOfAvailableOrderTypes()
    {
        if (_orderTypes == null)
        {
            int serviceLineType = _pcstate.Episode.getServiceLineTypeID();
            boolean inVisit = _pcstate.isInVisit();
            if (inVisit && _query.isReadOnly())
                _orderTypes = _query.getOrderTypeForOtherReadOnlyVisit(serviceLineType, true, true);
            else
                _orderTypes = _query.getOrderTypes(serviceLineType, inVisit, true);
        }
        return _orderTypes;
    }

    private OrderTypes findOrderType(Integer typeID)
    {
        if (typeID == null)
            return null;
        for (OrderTypes type : getListOfAvailableOrderTypes())
        {
            if (typeID.equals(type.getTypeID()))
                return type;
        }
        return null;
    }

    public boolean canStartOrder()
    {
        return !getListOfAvailableOrderTypes().isEmpty();
    }

    /** Whether the order's text is built from the visit's needs (template) instead of typed. */
    public boolean usesTemplate()
    {
        OrderTypes type = findOrderType(getLW().getOrderTypeID());
        if (type != null)
            return type.getUseTemplate() != null && type.getUseTemplate() == 'Y';
        return _query.useTemplate(false);
    }

    public boolean orderTypeHasDefaultText(int orderTypeID)
    {
        OrderTypes type = findOrderType(orderTypeID);
        return type != null && !Utilities.isNullOrEmpty(type.getDefaultOrderText());
    }

    /** The order's saved text, or else the default text of its type. */
    public String getFixedText()
    {
        String text = _instructions.getFixedOrderText();
        if (!Utilities.isNullOrEmpty(text))
            return text;
        OrderTypes type = findOrderType(getLW().getOrderTypeID());
        return (type == null || type.getDefaultOrderText() == null) ? "" : type.getDefaultOrderText();
    }

    // --- Header values ---

    public String getSendToPhysicianAddress()
    {
        return physicianAddress(getLW().getSendToID());
    }

    public String getCopyToPhysicianAddress()
    {
        return physicianAddress(getLW().getCopyToID());
    }

    private String physicianAddress(Integer physicianID)
    {
        if (physicianID == null)
            return "";
        Address address = _query.getPhysicianAddress(physicianID);
        return address == null ? "" : address.getAddressString();
    }

    public String getABNAnswer()
    {
        return _instructions.getABNAnswer();
    }

    public char getWoundCareOrder()
    {
        return _instructions.getWoundCareOrder();
    }

    public String getOrderDate()
    {
        return _instructions.getOrderDate();
    }

    public String getOrderTime()
    {
        return _instructions.getOrderTime();
    }

    public HDateTime getOrderDateTime()
    {
        return _instructions.getOrderTimestampAux();
    }

    /** Verbal orders are taken for any chosen order type but plan-of-care updates. */
    public boolean isVerbalOrderAvailable()
    {
        Integer type = getLW().getOrderTypeID();
        return type != null && type > 0 && !OrderType.isPOCUpdateOrderType(type);
    }

    /** A new order of a type that takes verbal orders starts as a verbal order. */
    public void initializeVerbalOrder()
    {
        if (!isVerbalOrderAvailable())
            getLW().setVerbalOrder(null);
        else if (getLW().getVerbalOrder() == null)
            getLW().setVerbalOrder('Y');
    }

    // --- Reasons ---

    /** Reloads which reasons the order has, and which were changed in the episode without an order. */
    public INewOrdersQuery.OrderReasonFlags updateReasons(String orderID)
    {
        _orderReasons = _query.getOrderReasonsForOrderID(orderID);
        _nonOrderReasons = _query.getNonOrderReasons(_pcstate.Episode.getEpiID());
        return _orderReasons;
    }

    /** After a change of order type every reason may be carried again, as far as the data allows. */
    public void resetReasons()
    {
        _canHaveMeds = true;
        _canHaveSupplies = true;
        _canHaveVitalSignParameters = true;
        _canHavePRNAllotment = true;
        updateReasons(_newOrder.getOrderID());
    }

    private ReasonThatReasonIsNotAvailable available(boolean canHave, boolean hasReason, boolean changedWithoutOrder)
    {
        if (!canHave)
            return ReasonThatReasonIsNotAvailable.Not_Available;
        if (!hasReason && changedWithoutOrder)
            return ReasonThatReasonIsNotAvailable.Entered_Outside_This_Order;
        return ReasonThatReasonIsNotAvailable.Available;
    }

    private boolean isEmergentPRNOrder()
    {
        Integer type = getLW().getOrderTypeID();
        return type != null && (type == OrderType.EMPRN.ID || type == OrderType.HEPRN.ID);
    }

    public boolean hasCalendar()
    {
        return _orderReasons.Calendar;
    }

    /** Visits plotted in the episode without an order leave the calendar to that change. */
    public ReasonThatReasonIsNotAvailable availableCalendar()
    {
        boolean plottedWithoutOrder = _pcstate.isInVisit() && _query.getOrderCalendarInsideVisitNewEpisode(_pcstate.Episode.getEpiID());
        return available(true, hasCalendar(), plottedWithoutOrder);
    }

    public boolean canHaveCalendar()
    {
        return availableCalendar() == ReasonThatReasonIsNotAvailable.Available;
    }

    public boolean hasMeds()
    {
        return _orderReasons.Meds;
    }

    public ReasonThatReasonIsNotAvailable availableMed()
    {
        return available(_canHaveMeds && !isEmergentPRNOrder(), hasMeds(), _nonOrderReasons.Meds);
    }

    public boolean canHaveMedication()
    {
        return availableMed() == ReasonThatReasonIsNotAvailable.Available;
    }

    public boolean hasSupplies()
    {
        return _orderReasons.Supplies;
    }

    /** Supplies changed for another order of the episode, or without an order, belong to that change. */
    public ReasonThatReasonIsNotAvailable availableSupplies()
    {
        boolean elsewhere = _nonOrderReasons.Supplies
                || (mNewOrderModel != null && mNewOrderModel.suppliesExistOnAnotherOrder(_newOrder.getOrderID(), _pcstate.Episode.getEpiID()));
        return available(_canHaveSupplies && !isEmergentPRNOrder(), hasSupplies(), elsewhere);
    }

    public boolean canHaveSupplies()
    {
        return availableSupplies() == ReasonThatReasonIsNotAvailable.Available;
    }

    public boolean hasVitalSignParameters()
    {
        return _orderReasons.VSParms;
    }

    public ReasonThatReasonIsNotAvailable availableVSP()
    {
        return available(_canHaveVitalSignParameters && !isEmergentPRNOrder(), hasVitalSignParameters(), _nonOrderReasons.VSParms);
    }

    public boolean canHaveVitalSignParameters()
    {
        return availableVSP() == ReasonThatReasonIsNotAvailable.Available;
    }

    public boolean hasLevelOfCare()
    {
        return _orderReasons.LevelOfCare;
    }

    /** Level of care is a hospice reason. */
    public ReasonThatReasonIsNotAvailable availableLOC()
    {
        return available(_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID, hasLevelOfCare(), false);
    }

    public boolean canHaveLevelOfCare(NewOrders order)
    {
        Integer type = order.getOrderTypeID();
        return availableLOC() == ReasonThatReasonIsNotAvailable.Available
                && !(type != null && type == OrderType.HEPRN.ID);
    }

    public boolean isPRNAllotmentFeatureEnabled()
    {
        return _prnAllotmentModel != null && _prnAllotmentModel.isPRNAllotmentFeatureEnabled();
    }

    public boolean hasPRNAllotment()
    {
        return _orderReasons.PRNAllotment;
    }

    /** PRN visits are allotted inside a visit, where the order's discipline is known. */
    public ReasonThatReasonIsNotAvailable availablePRNAllotment()
    {
        if (!_canHavePRNAllotment || !isPRNAllotmentFeatureEnabled() || isEmergentPRNOrder())
            return ReasonThatReasonIsNotAvailable.Not_Available;
        if (!_pcstate.isInVisit())
            return hasPRNAllotment() ? ReasonThatReasonIsNotAvailable.Entered_Outside_Visit : ReasonThatReasonIsNotAvailable.Available_Inside_Visit;
        return ReasonThatReasonIsNotAvailable.Available;
    }

    public boolean canHavePRNAllotment()
    {
        return availablePRNAllotment() == ReasonThatReasonIsNotAvailable.Available;
    }

    // --- Details and needs (NDPs) ---

    @Override
    public NewOrderDetailWrapper[] getDetails(Boolean areFutureInterventionsAndGoalsNeeded, Boolean isTransactionAlreadyOpen)
    {
        if (_instructions == null)
            return new NewOrderDetailWrapper[0];
        return _instructions.getDetails(areFutureInterventionsAndGoalsNeeded, isTransactionAlreadyOpen);
    }

    public void clearOrderDetail()
    {
        _instructions.clearOrderDetailCache();
    }

    public PatientPathways getCurrentNDPFormIDForClient()
    {
        return _instructions.getCurrentNDPFormIDForClient();
    }

    /**
     * The needs answered on the order's plan-of-care update form: those of the form just run, or
     * else those saved for the visit.
     */
    public List<INewOrdersQuery.NDP> getOrderNDPList()
    {
        return _resultNDPs != null ? _resultNDPs : _query.getNDPList(true);
    }

    public FormRunnerResult getNDPResult()
    {
        return _ndpResult;
    }

    /**
     * Takes the plan-of-care update form's answers for the pathway: the needs answered (answer 2)
     * become the order's details, keeping the texts of details already there.
     */
    public void refreshOrderDetailsFromNDPs(int pathwayId, FormRunnerResult result)
    {
        _ndpResult = result;
        getLW().setPathwayId(pathwayId);
        List<Integer> questionIds = new ArrayList<>();
        for (IFormAnswers answer : result.getSaveToUploadTable())
        {
            if (answer.getAnswer() != null && answer.getAnswer().trim().equals("2") && answer.getQuestionID() != null)
                questionIds.add(answer.getQuestionID());
        }
        _resultNDPs = questionIds.isEmpty() ? new ArrayList<INewOrdersQuery.NDP>() : _query.getNDPList(_pcstate.Episode.getEpiID(), questionIds);
        _instructions.getDetails(false, false);
        _instructions.refreshOrderDetailsFromNDPs();
    }

    /** The needs answered on the visit's forms. */
    public List<INewOrdersQuery.NDP> getVisitNDPList()
    {
        return _query.getNDPList(false);
    }

    public boolean doNDPsExist(boolean isOrder)
    {
        return !(isOrder ? getOrderNDPList() : getVisitNDPList()).isEmpty();
    }

    /** Drops the plan-of-care update order's needs and details. */
    public void clearPlanOfCareUpdateOrder()
    {
        int csvid = _pcstate.isInVisit() ? _pcstate.Visit.getCsvID() : -1;
        _query.deleteNDPsOrder(csvid, _newOrder.getOrderID());
        _instructions.clearOrderDetailCache();
        _ndpResult = null;
        _resultNDPs = null;
    }

    // --- Validation ---

    /**
     * Error codes by key: 1 no order type, 2 no wound care answer, 3 no send-to physician, 8 no
     * order text, 10 emergent PRN order without calendar, 11/12 verbal order without date/time,
     * 13 verbal order dated in the future; template orders add validateTreatment's codes. Reasons
     * can be entered once 1 and 3 pass.
     */
    public Map<Integer, Object> validateOrder(IValidateOrder order, OrderValidationType validationType)
    {
        Map<Integer, Object> errors = new HashMap<>();
        Integer orderType = order.getOrderType();
        if (orderType == null || orderType <= 0)
            errors.put(1, "OrderType");
        if (order.getSendtoPhysicianInformation() == null)
            errors.put(3, "SendToPhysician");
        if (validationType != OrderValidationType.Save)
            return errors;

        Character woundCare = getLW().getWoundCareOrder();
        if (woundCare == null || (woundCare != 'Y' && woundCare != 'N'))
            errors.put(2, "WoundCare");
        if (orderType != null && orderType > 0)
        {
            if (usesTemplate() || OrderType.isPOCUpdateOrderType(orderType))
                errors.putAll(validateTreatment(orderType, order.getDetails(false, false)));
            else if (Utilities.isNullOrEmpty(order.getOrderText()) || order.getOrderText().trim().isEmpty())
                errors.put(8, "OrderText");
            if ((orderType == OrderType.EMPRN.ID || orderType == OrderType.HEPRN.ID) && !order.getHasCalendar())
                errors.put(10, "EmergentPRNCalendar");
        }
        if (order.getIsVerbalOrder())
        {
            HDateTime date = order.getVerbalOrderDate();
            if (date == null)
                errors.put(11, "VerbalOrderDate");
            else if (!date.isSameDayOrBefore(new HDateTime()))
                errors.put(13, "FutureVerbalOrderDate");
            if (order.getVerbalOrderTime() == null)
                errors.put(12, "VerbalOrderTime");
        }
        return errors;
    }

    /**
     * A template order's details: 4 a detail not viewed, 5 none treated, 6 a treated detail's order
     * text still holds a '*' to fill in, 7 the same for its goal text where the type has goals.
     */
    public Map<Integer, Object> validateTreatment(int orderTypeID, NewOrderDetailWrapper[] details)
    {
        Map<Integer, Object> errors = new HashMap<>();
        boolean treated = false;
        for (NewOrderDetailWrapper detail : details)
        {
            if (detail.getLW().getLWState() == LWBase.LWStates.DELETED)
                continue;
            if (!detail.getViewed())
                errors.put(4, "ViewAllOrders");
            if (detail.getTreat() != 1)
                continue;
            treated = true;
            if (detail.getOrderText() != null && detail.getOrderText().contains("*"))
                errors.put(6, "AsteriskOrder");
            if (_instructions.templateHasGoals() && detail.getGoalText() != null && detail.getGoalText().contains("*"))
                errors.put(7, "AsteriskGoal");
        }
        if (!treated)
            errors.put(5, "TreatAnOrder");
        return errors;
    }

    // --- Save and roll back ---

    /**
     * Writes the order and its details (the typed text as its one detail, or the template's
     * details) in the caller's transaction. An order written outside a visit is marked complete
     * with its related rows.
     */
    public void saveNewOrder(NewOrders order, IValidateOrder screen)
    {
        Integer orderType = order.getOrderTypeID();
        boolean template = usesTemplate() || (orderType != null && OrderType.isPOCUpdateOrderType(orderType));
        if (!template)
            _instructions.setFixedOrderText(screen.getOrderText());
        NewOrderDetailWrapper[] details = _instructions.getDetails(false, true);

        int csvid = _pcstate.isInVisit() ? _pcstate.Visit.getCsvID() : -1;
        String orderID = order.getorderid();
        List<NewOrderDetailLW> detailLWs = new ArrayList<>();
        for (NewOrderDetailWrapper detail : details)
        {
            if (detail.getLW().getLWState() == LWBase.LWStates.DELETED)
                continue;
            detail.saveToLW();
            NewOrderDetailLW lw = detail.getLW();
            lw.setorderid(orderID);
            lw.setcsvid(csvid);
            lw.setVisitStatus(order.getVisitStatus());
            lw.setNOD_ROWID(null);
            lw.setLWStateForced(LWBase.LWStates.NEW);
            detailLWs.add(lw);
        }

        INewOrdersQuery.OrderReasonFlags reasons = updateReasons(orderID);
        order.setMeds(reasons.Meds ? 1 : 0);
        order.setSupplies(reasons.Supplies ? 1 : 0);
        order.setCalendar(reasons.Calendar ? 1 : 0);
        order.setVSParms(reasons.VSParms ? 1 : 0);
        order.setLevelOfCare(reasons.LevelOfCare ? 1 : 0);
        order.setPRNAllotment(reasons.PRNAllotment ? 1 : 0);
        if (order.getclientepiid() == null)
            order.setclientepiid(_pcstate.Episode.getEpiID());
        order.setcsvid(csvid);

        _query.saveOrder(order);
        if (_ndpResult != null && FormRunnerResult.isComplete(_ndpResult))
            _query.saveOrderNDPs(csvid, orderID, _ndpResult.getSaveToUploadTable());
        _query.deleteOrderDetails(orderID);
        _query.saveOrderDetails(detailLWs.toArray(new NewOrderDetailLW[0]));
        if (!_pcstate.isInVisit())
            _query.updateOrderOutsideVisit(orderID);
        _instructions.clearOrderDetailCache();
        _newOrder.setSaved();
    }

    /**
     * Takes back what was written for an order that is not kept: the visit's order-linked
     * calendar and parameter rows, and the episode's tables back to their restore points.
     */
    public void rollbackNewOrder()
    {
        int epiid = _pcstate.Episode.getEpiID();
        if (_pcstate.isInVisit())
            _query.cleanupFromErrors(_pcstate.Visit.getCsvID(), epiid);
        for (String table : new String[]{"VitalSignParameters", "PatientPRNAllotment", "PatientPRNAllotmentDetails", "PatientSupplies"})
            RestoreTableQuery.restoreTableEpiId(_db, table, epiid);
        updateReasons(_newOrder.getOrderID());
    }
}
