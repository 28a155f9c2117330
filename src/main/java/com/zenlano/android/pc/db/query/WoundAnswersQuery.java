/*
 * Reads the fixed answer choices of wound questions into WoundAnswers objects.
 * loadAnswersForQuestion selects the choices for one question, and fillListFromCursor maps them
 * and closes the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.WoundAnswers;
import java.util.ArrayList;
import java.util.List;

public final class WoundAnswersQuery extends BaseQuery
{
    /**
     * answerid is aliased to WA_answerid and fillFromCursor reads that alias, so any other select
     * fed to it must use the same name. There is no ROWID in this select.
     */
    public static final String SelectWoundAnswers = "SELECT questionid AS questionid, answerid AS WA_answerid, ascending AS ascending, displayedanswer AS displayedanswer, shortanswer AS shortanswer, watvalue AS watvalue, weight AS weight, AllowFreeText AS AllowFreeText FROM WoundAnswers AS WA ";

    public WoundAnswersQuery(IDatabase db)
    {
        super(db);
    }

    public static WoundAnswers fillFromCursor(IQueryResult qr)
    {
        WoundAnswers lw = new WoundAnswers(
            qr.getIntAt("questionid"),
            qr.getIntAt("WA_answerid"),
            qr.getCharAt("ascending"),
            qr.getStringAt("displayedanswer"),
            qr.getStringAt("shortanswer"),
            qr.getIntAt("watvalue"),
            qr.getDoubleAt("weight"),
            qr.getCharAt("AllowFreeText"));
        // Rows read here start UNCHANGED; the class defines no save path.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<WoundAnswers> fillListFromCursor(IQueryResult qr)
    {
        List<WoundAnswers> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<WoundAnswers> loadAnswersForQuestion(int questionid)
    {
        // Sorted by seq, a column the select does not return, so the order comes from the table
        // even though no object carries that value.
        IQuery query = _db.createQuery(SelectWoundAnswers + " WHERE questionid = @questionid ORDER BY seq");
        query.addParameter("@questionid", questionid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
