/*
 * Reads rows of the TherapyAssessmentItemAnswerHistory table into
 * TherapyAssessmentItemAnswerHistory objects; this class only loads and has no save path. The
 * epiid lookup runs a parameterised select, and fillListFromCursor turns the cursor into a list
 * with fillFromCursor. It closes the cursor when done and marks each object UNCHANGED.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.TherapyAssessmentItemAnswerHistory;

import java.util.ArrayList;
import java.util.List;

public class TherapyAssessmentItemAnswerHistoryQuery extends BaseQuery
{

    public TherapyAssessmentItemAnswerHistoryQuery(IDatabase db)
    {
        super(db);
    }


    //The big select
    public static final String SelectTherapyAssessmentItemAnswerHistory = "SELECT ROWID AS ROWID,agid AS agid,carryover AS carryover,cevid AS cevid,comments AS comments,epiid AS epiid,goalid AS goalid,scid AS scid,statusid AS statusid,taiid AS taiid,takenbyassistant AS takenbyassistant,visitdate AS visitdate FROM TherapyAssessmentItemAnswerHistory as TAIAH ";




    //The lw mapping
    public static TherapyAssessmentItemAnswerHistory fillFromCursor(IQueryResult result)
    {

        // Each value is read by its column alias: carryover and takenbyassistant as single
        // characters, and visitdate as a date.
        TherapyAssessmentItemAnswerHistory lw = new TherapyAssessmentItemAnswerHistory(
                    result.getIntAt("ROWID"),
                    result.getIntAt("agid"),
                    result.getCharAt("carryover"),
                    result.getIntAt("cevid"),
                    result.getStringAt("comments"),
                    result.getIntAt("epiid"),
                    result.getIntAt("goalid"),
                    result.getIntAt("scid"),
                    result.getIntAt("statusid"),
                    result.getIntAt("taiid"),
                    result.getCharAt("takenbyassistant"),
                    result.getDateAt("visitdate")
        );
        // UNCHANGED marks the object as matching its stored row.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    //The lw mapping as a list
    public static List<TherapyAssessmentItemAnswerHistory> fillListFromCursor(IQueryResult result)
    {
        // The list is presized from the row count. The loop ends when moveNext returns false, and
        // an empty result gives an empty list.
        List<TherapyAssessmentItemAnswerHistory> lwList = new ArrayList<TherapyAssessmentItemAnswerHistory>(result.getRowCount());
        while (result.moveNext())
        {
            lwList.add(fillFromCursor(result));
        }
        // The cursor is closed here, so the one passed in cannot be read again.
        result.close();

        return lwList;
    }


 //Public methods
     public List<TherapyAssessmentItemAnswerHistory> loadByTherapyAssessmentItemAnswerHistoryEpiid(int epiid)
        {
            // Filters on epiid with no ORDER BY, so rows come in whatever order the database
            // returns them.
            IQuery q = _db.createQuery("SELECT ROWID AS ROWID,agid AS agid,carryover AS carryover,cevid AS cevid,comments AS comments,epiid AS epiid,goalid AS goalid,scid AS scid,statusid AS statusid,taiid AS taiid,takenbyassistant AS takenbyassistant,visitdate AS visitdate FROM TherapyAssessmentItemAnswerHistory as TAIAH  where epiid = @epiid");

                //Add in the where information
            q.addParameter("@epiid",epiid);

            IQueryResult r = _db.execQuery(q);
            return fillListFromCursor(r);

        }

}
