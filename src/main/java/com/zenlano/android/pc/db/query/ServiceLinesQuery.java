package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class ServiceLinesQuery extends BaseQuery
{

    public ServiceLinesQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Writes the service lines on the device to the log (used when a visit fails to load). */
    public void logServiceLines()
    {
        IQueryResult qr = _db.execQuery(_db.createQuery("SELECT ServiceLineID, ServiceLineTypeID, Description FROM ServiceLines ORDER BY ServiceLineID"));
        StringBuilder sb = new StringBuilder("Service lines:");
        while (qr.moveNext())
            sb.append(' ').append(qr.getIntAt(0)).append('/').append(qr.getIntAt(1)).append('=').append(qr.getStringAt(2));
        qr.close();
        Logger.info("ServiceLines", sb.toString());
    }
}
