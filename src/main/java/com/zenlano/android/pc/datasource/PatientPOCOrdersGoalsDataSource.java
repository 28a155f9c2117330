package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientPOCOrdersGoals;

/**
 * The patient's plan-of-care orders and goals texts, by treatment code.
 */
public class PatientPOCOrdersGoalsDataSource extends BaseDataSource
{
    public PatientPOCOrdersGoalsDataSource(BaseDataSource ds)
    {
        super(ds);
    }

    /**
     * The latest texts of the treatment code for the patient: those of the given order first,
     * then the latest row. Null when the patient has none.
     */
    public PatientPOCOrdersGoals loadMostRecent(int patientId, int tcid, String orderId)
    {
        IQuery query = _db.createQuery("SELECT OrderID, tcid, OrderText, GoalText FROM PatientPOCOrdersGoals"
                + " WHERE PatientID = @patientid AND tcid = @tcid"
                + " ORDER BY CASE WHEN OrderID = @orderid THEN 0 ELSE 1 END, ROWID DESC LIMIT 1");
        query.addParameter("@patientid", patientId);
        query.addParameter("@tcid", tcid);
        query.addParameter("@orderid", orderId);
        try (IQueryResult result = _db.execSingleResult(query))
        {
            if (!result.hasRows())
                return null;
            PatientPOCOrdersGoals row = new PatientPOCOrdersGoals();
            row.setOrderID(result.getStringAt("OrderID"));
            row.setTcid(result.getIntAt("tcid"));
            row.setOrderText(result.getStringAt("OrderText"));
            row.setGoalText(result.getStringAt("GoalText"));
            return row;
        }
    }
}
