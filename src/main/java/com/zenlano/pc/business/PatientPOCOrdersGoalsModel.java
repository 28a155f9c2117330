package com.zenlano.pc.business;

import com.zenlano.android.pc.datasource.PatientPOCOrdersGoalsDataSource;
import com.zenlano.pc.interfaces.IPatientPOCOrdersGoals;
import com.zenlano.pc.interfaces.lw.PatientPOCOrdersGoals;

/**
 * Brings an order's treatment codes up to the patient's latest plan-of-care orders and goals texts.
 */
public class PatientPOCOrdersGoalsModel
{
    private final PatientPOCOrdersGoalsDataSource _dataSource;
    private final PCState _pcstate;
    private final String _orderId;

    public PatientPOCOrdersGoalsModel(PatientPOCOrdersGoalsDataSource dataSource, PCState pcstate, String orderId)
    {
        _dataSource = dataSource;
        _pcstate = pcstate;
        _orderId = orderId;
    }

    /**
     * The item with the latest order and goal texts of its treatment code; unchanged when the
     * patient has none for it.
     */
    public IPatientPOCOrdersGoals getMostRecentText(IPatientPOCOrdersGoals item)
    {
        if (item.getTcid() == null)
            return item;
        PatientPOCOrdersGoals latest = _dataSource.loadMostRecent(_pcstate.Patient.getPatientID(), item.getTcid(), _orderId);
        if (latest != null)
        {
            item.setOrderText(latest.getOrderText());
            item.setGoalText(latest.getGoalText());
        }
        return item;
    }
}
