/*
 * Reads occurrence severity data by passing the inherited _db to static helpers. It returns either
 * a list of OccurrenceSeverity for a nature id, from OccurrenceSeverityQuery, or a summary of
 * string-array rows for a nature id and location, from OccurrenceQuery.
 */
package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.OccurrenceQuery;
import com.zenlano.android.pc.db.query.OccurrenceSeverityQuery;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.OccurrenceSeverity;

import java.util.List;

public class OccurrenceDataSource extends BaseDataSource
{
    /**
     * Either shares an existing data source's setup or starts from a database and an application
     * directly.
     */
    public OccurrenceDataSource(BaseDataSource ds) {
        super(ds);
    }

    public OccurrenceDataSource(IDatabase db, IApplication app) {
        super(db, app);
    }

    public List<OccurrenceSeverity> getSeveritiesByNatureID(Integer natureID)
    {
        return OccurrenceSeverityQuery.loadByNatureID(_db, natureID);
    }

    public List<String[]> getSeveritySummary(Integer natureId, String locid)
    {
        return OccurrenceQuery.getSeveritySummary(_db,natureId,locid);
    }
}
