/*
 * Loads therapy assessment items together with their current assessment entries and patient
 * answers, where all three are matched on the item id. The SELECT text gives every column a unique
 * alias, and fillFromCursor reads those aliases back by name to build one joined object per row.
 * loadByCatId adds a WHERE clause to the SELECT, binds its two values, and runs the query.
 * fillListFromCursor then turns every row into an object and closes the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.TherapyCurrentAssessmentItemsJoinAnswers;

import java.util.ArrayList;
import java.util.List;

public class TherapyCurrentAssessmentItemsJoinAnswersQuery extends BaseQuery
{

	public TherapyCurrentAssessmentItemsJoinAnswersQuery(IDatabase db)
	{
		super(db);
	}

	// The ROWID of each joined table is aliased so the columns can be read by name
	public static final String SelectTherapyCurrentAssessmentItemsJoinAnswers =  "SELECT " +
   "TAI.ROWID AS TAIROWID,active AS active,answertype AS answertype,description AS description,descriptionshort AS descriptionshort,higherisbetter AS higherisbetter," +
   "id AS id,maxvalue AS maxvalue,minvalue AS minvalue,seqno AS seqno,tcatid AS tcatid," +
   "TCAI.ROWID AS TCAIROWID,TCAI.carryover AS TCAIcarryover,catid AS catid,cevdate AS cevdate,classid AS classid,TCAI.comments AS TCAIcomments," +
   "TCAI.epiid AS TCAIepiid,TCAI.goalid AS TCAIgoalid,TCAI.statusid AS TCAIstatusid,TCAI.taiid AS TCAItaiid," +
   "PTAIA.ROWID AS PTAIAROWID,PTAIA.carryover AS PTAIAcarryover,PTAIA.comments AS PTAIAcomments," +
   "csvid AS csvid,PTAIA.epiid AS PTAIAepiid,PTAIA.goalid AS PTAIAgoalid,goalspecified AS goalspecified,otherdescription AS otherdescription," +
   "PTAIA.statusid AS PTAIAstatusid,statusspecified AS statusspecified,PTAIA.taiid AS PTAIAtaiid,visitstatus AS visitstatus FROM TherapyAssessmentItems as TAI  " +
   "inner join TherapyCurrentAssessmentItems as TCAI on  id = TCAI.taiid " +
   "inner join PatientTherapyAssessmentItemAnswers as PTAIA on  id = PTAIA.taiid";

   /**
    * Builds one joined object from the current row of the result. It does not move the cursor, so
    * the caller positions it first.
    */
   public static TherapyCurrentAssessmentItemsJoinAnswers fillFromCursor(IQueryResult r)
	{
		// The 33 values are passed in the constructor's parameter order, so adding or moving a
		// column means changing the SELECT, this call and the constructor together.
		TherapyCurrentAssessmentItemsJoinAnswers lw = new TherapyCurrentAssessmentItemsJoinAnswers(
  r.getIntAt("TAIROWID"), r.getCharAt("active"), r.getCharAt("answertype"), r.getStringAt("description"), r.getStringAt("descriptionshort"), r.getCharAt("higherisbetter"), r.getIntAt("id"), r.getDoubleAt("maxvalue"), r.getDoubleAt("minvalue"), r.getIntAt("seqno"), r.getIntAt("tcatid"), r.getIntAt("TCAIROWID"), r.getCharAt("TCAIcarryover"), r.getIntAt("catid"), r.getDateAt("cevdate"), r.getIntAt("classid"), r.getStringAt("TCAIcomments"), r.getIntAt("TCAIepiid"), r.getIntAt("TCAIgoalid"), r.getIntAt("TCAIstatusid"), r.getIntAt("TCAItaiid"), r.getIntAt("PTAIAROWID"), r.getCharAt("PTAIAcarryover"), r.getStringAt("PTAIAcomments"), r.getIntAt("csvid"), r.getIntAt("PTAIAepiid"), r.getIntAt("PTAIAgoalid"), r.getCharAt("goalspecified"), r.getStringAt("otherdescription"), r.getIntAt("PTAIAstatusid"), r.getCharAt("statusspecified"), r.getIntAt("PTAIAtaiid"), r.getCharAt("visitstatus"));
		// A freshly read object is marked unchanged so that it starts out matching its stored row.
		lw.setLWState(LWBase.LWStates.UNCHANGED);
		return lw;
	}
	
   /**
    * Reads every remaining row into a list and closes the result. An empty result gives an empty
    * list.
    */
   public static List<TherapyCurrentAssessmentItemsJoinAnswers> fillListFromCursor(IQueryResult r)
	{
      // The list is sized up front from the row count, so it does not grow while rows are added.
      List<TherapyCurrentAssessmentItemsJoinAnswers> lwList = new ArrayList<TherapyCurrentAssessmentItemsJoinAnswers>(r.getRowCount());
		while (r.moveNext())
		{
			lwList.add(fillFromCursor(r));
		}
		// The result is closed once the loop ends, so the caller must not read r again after this
		// returns.
		r.close();
		return lwList;
	}
   
   /**
    * Returns the joined rows for one category whose answers belong to the given episode.
    */
   public List<TherapyCurrentAssessmentItemsJoinAnswers> loadByCatId(int catid, int epiid)
    {
      // The filter uses the PTAIAepiid output name, so it matches the answers table's epiid and
      // not the current-items one. The values are bound as named parameters instead of being
      // joined into the SQL text.
      IQuery q = _db.createQuery(SelectTherapyCurrentAssessmentItemsJoinAnswers + " WHERE (catid = @catid) and (PTAIAepiid = @epiid)");
         q.addParameter("@catid", catid);
         q.addParameter("@epiid", epiid);
         IQueryResult r = _db.execQuery(q);
         return fillListFromCursor(r);
      }
}
