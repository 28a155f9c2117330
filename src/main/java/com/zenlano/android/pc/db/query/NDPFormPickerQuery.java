/*
 * Maps a service code and pathway pair to a form id through the NDPFormPicker table, with no row
 * object of its own.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class NDPFormPickerQuery extends BaseQuery
{

    public NDPFormPickerQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** The nursing diagnosis form of the service code and pathway, or null. */
    public Integer getFormID(int serviceCodeId, int pathwayId)
    {
        // Both keys must match, and the FormID column is what is read back as the integer result.
        IQuery query = _db.createQuery("SELECT FormID FROM NDPFormPicker WHERE ServiceCodeID = @scid AND PathwayID = @pathwayId");
        query.addParameter("@scid", serviceCodeId);
        query.addParameter("@pathwayId", pathwayId);
        return _db.execIntScalar(query);
    }
}
