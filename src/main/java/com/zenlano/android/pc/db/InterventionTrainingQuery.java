/*
 * Maps InterventionTraining rows to objects: load selects a question's rows in Seq order, and
 * fillListFromCursor turns each row into an object marked UNCHANGED and then closes the result.
 */
package com.zenlano.android.pc.db;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.InterventionTraining;
import java.util.ArrayList;
import java.util.List;

public final class InterventionTrainingQuery extends BaseQuery
{
    /**
     * The AS aliases give each column the name fillFromCursor reads it by.
     */
    public static final String SelectInterventionTraining = "SELECT ROWID AS ROWID,QuestionID AS QuestionID,Title AS Title,ReferenceText AS ReferenceText,Seq AS Seq FROM InterventionTraining AS IT ";

    public InterventionTrainingQuery(IDatabase db)
    {
        super(db);
    }

    public static InterventionTraining fillFromCursor(IQueryResult qr)
    {
        InterventionTraining lw = new InterventionTraining(
            qr.getIntAt("ROWID"),
            qr.getIntAt("QuestionID"),
            qr.getStringAt("Title"),
            qr.getStringAt("ReferenceText"),
            qr.getIntAt("Seq"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<InterventionTraining> fillListFromCursor(IQueryResult qr)
    {
        // getRowCount only sizes the list. The loop reads until moveNext returns false, and the
        // result is closed afterwards, so the caller must not use it again.
        List<InterventionTraining> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<InterventionTraining> load(int questionID)
    {
        IQuery query = _db.createQuery(SelectInterventionTraining + " WHERE QuestionID = @questionID ORDER BY Seq");
        query.addParameter("@questionID", questionID);
        return fillListFromCursor(_db.execQuery(query));
    }
}
