package com.zenlano.android.pc.db.query;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The diagnoses that disease state management rests on (the vital sign validations name them).
 */
public final class DiseaseStateManagementQuery
{
    /** The ids of the episode's current diagnoses. */
    public static List<Integer> getDiagnoses(IDatabase db, int epiid)
    {
        IQuery query = db.createQuery("SELECT DISTINCT D.DiagID FROM PatientDiagnosis AS PD INNER JOIN Diagnoses AS D"
            + " ON D.ICDCode = PD.ICDCode AND D.icdversion = PD.icdversion WHERE PD.epiid = @epiid AND PD.transtype <> 'D' AND D.DiagID IS NOT NULL");
        query.addParameter("@epiid", epiid);
        IQueryResult qr = db.execQuery(query);
        List<Integer> ids = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            ids.add(qr.getIntAt(0));
        qr.close();
        return ids;
    }
}
