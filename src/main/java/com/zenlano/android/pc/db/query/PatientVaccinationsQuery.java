package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class PatientVaccinationsQuery extends BaseQuery
{

    public PatientVaccinationsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** An id for a vaccination recorded on the device: below every id on the device and below zero. */
    public int getNewUniqueId()
    {
        Integer id = _db.execIntScalar(_db.createQuery("SELECT MIN(COALESCE(MIN(uniqueid), 0), 0) - 1 FROM PatientVaccinations"));
        return id == null ? -1 : id;
    }
}
