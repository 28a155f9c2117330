package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.lw.Patients1;

/**
 * A visit's status and the completion of its menu items.
 */
public final class VisitTools
{
    private VisitTools()
    {
    }

    /** Whether the current visit's item is marked completed. */
    public static boolean isTaskCompleted(PCState pcstate, VisitItem item)
    {
        return new CompletedItemsQuery(pcstate.getDatabase()).isTaskCompleted(pcstate.Visit.getCsvID(), item.Description);
    }

    /** Marks the current visit's item (by its description) completed or not. */
    public static void markTaskComplete(IDatabase db, PCState pcstate, String itemDescription, boolean completed)
    {
        new CompletedItemsQuery(db).markTaskCompleted(pcstate.Visit.getCsvID(), itemDescription, completed);
    }

    /**
     * Sets the visit's status, a change that the next sync sends; a reason code and its date are
     * stored with it when given.
     */
    public static void setVisitStatus(IDatabase db, int epiid, int csvid, VisitStatus status, Integer reasonCodeId, HDateTime reasonDate)
    {
        IQuery query = db.createQuery("UPDATE Patients1 SET VisitStatus = @status, transtype = @transtype WHERE csvid = @csvid AND epiid = @epiid");
        query.addParameter("@status", String.valueOf(status.Code));
        query.addParameter("@transtype", String.valueOf(TransactionType.Update.Code));
        query.addParameter("@csvid", csvid);
        query.addParameter("@epiid", epiid);
        db.execNonQuery(query);

        Patients1Query visits = new Patients1Query(db);
        if (reasonCodeId != null)
            visits.setReasonCodeID(csvid, reasonCodeId);
        if (reasonDate != null)
            visits.setReasonCodeDate(csvid, reasonDate);
    }

    /** Accepts every pending visit scheduled on the day. */
    public static void acceptAllPendingVisitsOnDate(IDatabase db, HDateTime date)
    {
        for (Patients1 visit : new Patients1Query(db).loadAllPendingVisits(date))
            setVisitStatus(db, visit.getepiid(), visit.getcsvid(), VisitStatus.Accepted, null, null);
    }
}
