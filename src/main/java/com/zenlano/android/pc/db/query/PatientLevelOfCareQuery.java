package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class PatientLevelOfCareQuery extends BaseQuery
{

    public PatientLevelOfCareQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Removes the level-of-care rows that the order added. */
    public void deleteByOrderId(String orderId)
    {
        IQuery query = _db.createQuery("DELETE FROM PatientLevelOfCare WHERE orderid = @orderid");
        query.addParameter("@orderid", orderId);
        _db.execNonQuery(query);
    }

    /** The level of care the order set; null when it set none. */
    public Integer loadLevelOfCareID(String orderId)
    {
        IQuery query = _db.createQuery("SELECT LevelOfCareID FROM PatientLevelOfCare WHERE orderid = @orderid AND IFNULL(transtype, 'S') <> 'D'");
        query.addParameter("@orderid", orderId);
        return _db.execIntScalar(query);
    }

    /** The date the order's level of care starts; null when it set none. */
    public HDateTime loadStartDate(String orderId)
    {
        IQuery query = _db.createQuery("SELECT StartDate FROM PatientLevelOfCare WHERE orderid = @orderid AND IFNULL(transtype, 'S') <> 'D'");
        query.addParameter("@orderid", orderId);
        IQueryResult result = _db.execSingleResult(query);
        HDateTime start = result.hasRows() ? result.getDateTimeAt(0) : null;
        result.close();
        return start;
    }

    /** Adds the order's level of care for the episode from the start date. */
    public void insert(String orderId, int epiid, int levelOfCareId, HDateTime startDate)
    {
        IQuery query = _db.createQuery("INSERT INTO PatientLevelOfCare (orderid, epiid, LevelOfCareID, StartDate, transtype) VALUES (@orderid, @epiid, @levelid, @startdate, @transtype)");
        query.addParameter("@orderid", orderId);
        query.addParameter("@epiid", epiid);
        query.addParameter("@levelid", levelOfCareId);
        query.addParameter("@startdate", startDate);
        query.addParameter("@transtype", "A");
        _db.execNonQuery(query);
    }
}
