/*
 * Holds only a constructor that passes the database on to BaseQuery; it defines no SQL and no
 * query methods.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class VitalSignsQuery extends BaseQuery
{

    public VitalSignsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---
}
