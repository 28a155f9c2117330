/*
 * Maps rows of the FormAnswers table, joined to PatientInterGoalForms and CareCategories, to and
 * from FormAnswersJoinPatientInterGoalFormsJoinCareCategories objects. The load methods append
 * filters to one shared SELECT and pass the result to fillListFromCursor, which builds one object
 * per row through fillFromCursor and marks each UNCHANGED. Saving is driven by each object's LW
 * state: NEW inserts, CHANGED updates and DELETED deletes. Only FormAnswers columns are ever
 * written; the goal-form and care-category values are read-only here.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FormAnswersJoinPatientInterGoalFormsJoinCareCategories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormAnswersJoinPatientInterGoalFormsJoinCareCategoriesQuery extends BaseQuery {
	/**
	 * Columns that exist in more than one table get prefixed aliases (FAROWID, PIGFcsvid, CCROWID
	 * and so on) so fillFromCursor can read each by a distinct name. An answer appears only when a
	 * PatientInterGoalForms row has its InterFormID equal to the answer's ParentFormID for the
	 * same csvid, and that row's CCID matches a CareCategories CareID.
	 */
	public static final String SelectFormAnswersJoinPatientInterGoalFormsJoinCareCategories = "SELECT FA.ROWID AS FAROWID,Answer AS Answer,AnswerType AS AnswerType,FA.csvid AS FAcsvid,FormID AS FormID,FType AS FType,InstanceID AS InstanceID,Level AS Level,ParentFormID AS ParentFormID,QuestionID AS QuestionID,score AS score,SeqNo AS SeqNo,ValidationType AS ValidationType,FA.VisitStatus AS FAVisitStatus,PIGF.ROWID AS PIGFROWID,CCID AS CCID,PIGF.csvid AS PIGFcsvid,GoalFormID AS GoalFormID,InterFormID AS InterFormID,UseGoal AS UseGoal,PIGF.VisitStatus AS PIGFVisitStatus,CC.ROWID AS CCROWID,active AS active,CareID AS CareID,Description AS Description,Seq AS Seq FROM FormAnswers as FA  inner join PatientInterGoalForms as PIGF on PIGF.[InterFormID] = FA.[ParentFormID] AND PIGF.csvid = FA.csvid inner join CareCategories as CC on CC.CareID = PIGF.CCID ";
	/**
	 * Parameters for FormAnswers columns whose names clash in the join carry an FA_ prefix,
	 * matching the getters used in saveLW.
	 */
	public static final String InsertFormAnswersJoinPatientInterGoalFormsJoinCareCategories = " INSERT INTO FormAnswers ( Answer,AnswerType,csvid,FormID,FType,InstanceID,Level,ParentFormID,QuestionID,score,SeqNo,ValidationType,VisitStatus) VALUES (@Answer,@AnswerType,@FA_csvid,@FormID,@FType,@InstanceID,@Level,@ParentFormID,@QuestionID,@score,@SeqNo,@ValidationType,@FA_VisitStatus)";
	/**
	 * The row is located by FA_ROWID, so the object must hold the FormAnswers ROWID, not the PIGF
	 * or CC one.
	 */
	public static final String UpdateFormAnswersJoinPatientInterGoalFormsJoinCareCategories = " UPDATE FormAnswers SET Answer = @Answer,AnswerType = @AnswerType,csvid = @FA_csvid,FormID = @FormID,FType = @FType,InstanceID = @InstanceID,Level = @Level,ParentFormID = @ParentFormID,QuestionID = @QuestionID,score = @score,SeqNo = @SeqNo,ValidationType = @ValidationType,VisitStatus = @FA_VisitStatus WHERE ROWID = @FA_ROWID";
	
	public FormAnswersJoinPatientInterGoalFormsJoinCareCategoriesQuery(IDatabase db) {
		super(db);
	}
	
	/**
	 * Reads the row the cursor currently points at; the argument order must match the
	 * constructor's parameter order exactly, because values are passed by position. Marking the
	 * object UNCHANGED keeps a freshly loaded row from being written back by saveLW.
	 */
	public static FormAnswersJoinPatientInterGoalFormsJoinCareCategories fillFromCursor(IQueryResult result)
	{
		FormAnswersJoinPatientInterGoalFormsJoinCareCategories lw = new FormAnswersJoinPatientInterGoalFormsJoinCareCategories(
			result.getIntAt("FAROWID"),
			result.getStringAt("Answer"),
			result.getIntAt("AnswerType"),
			result.getIntAt("FAcsvid"),
			result.getIntAt("FormID"),
			result.getCharAt("FType"),
			result.getIntAt("InstanceID"),
			result.getIntAt("Level"),
			result.getIntAt("ParentFormID"),
			result.getIntAt("QuestionID"),
			result.getIntAt("score"),
			result.getIntAt("SeqNo"),
			result.getStringAt("ValidationType"),
			result.getCharAt("FAVisitStatus") ,
			result.getIntAt("PIGFROWID"),
			result.getIntAt("CCID"),
			result.getIntAt("PIGFcsvid"),
			result.getIntAt("GoalFormID"),
			result.getIntAt("InterFormID"),
			result.getIntAt("UseGoal"),
			result.getCharAt("PIGFVisitStatus") ,
			result.getIntAt("CCROWID"),
			result.getCharAt("active") ,
			result.getIntAt("CareID"),
			result.getStringAt("Description"),
			result.getIntAt("Seq")
			);
		
		lw.setLWState(LWBase.LWStates.UNCHANGED);
		return lw;
	}
	
	public static List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> fillListFromCursor(IQueryResult result)
	{
		// getRowCount only presizes the list; rows are still added one at a time as moveNext
		// advances.
		List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> lwList = new ArrayList<FormAnswersJoinPatientInterGoalFormsJoinCareCategories>(result.getRowCount());
		while(result.moveNext())
			lwList.add(fillFromCursor(result));
		// The result is closed here, so callers must not read from it after this returns.
		result.close();
		
		return lwList;
	}
	
	/**
	 * Save the specified lw onto the DB.
	 * 
	 * NOTE: The lw State can get changed to UNCHANGED.
	 */
	public static void saveLW(IDatabase db, FormAnswersJoinPatientInterGoalFormsJoinCareCategories lw) {
		BaseQuery bq = new BaseQuery(db);
		// An UNCHANGED object matches no case and nothing is written.
		switch(lw.getLWState())
		{
			case NEW:
				HashMap<String,Object> insertMap = new HashMap<String,Object>();
				insertMap.put("@Answer", lw.getAnswer());
				insertMap.put("@AnswerType", lw.getAnswerType());
				insertMap.put("@FA_csvid", lw.getFA_csvid());
				insertMap.put("@FormID", lw.getFormID());
				insertMap.put("@FType", lw.getFType());
				insertMap.put("@InstanceID", lw.getInstanceID());
				insertMap.put("@Level", lw.getLevel());
				insertMap.put("@ParentFormID", lw.getParentFormID());
				insertMap.put("@QuestionID", lw.getQuestionID());
				insertMap.put("@score", lw.getscore());
				insertMap.put("@SeqNo", lw.getSeqNo());
				insertMap.put("@ValidationType", lw.getValidationType());
				insertMap.put("@FA_VisitStatus", lw.getFA_VisitStatus());
				// insertRow returns the new row id as a long; it is cast to int and stored so a
				// later CHANGED or DELETED save targets the inserted row.
				lw.setFA_ROWID((int)bq.insertRow(InsertFormAnswersJoinPatientInterGoalFormsJoinCareCategories,insertMap));
				break;
			case CHANGED:
				HashMap<String,Object> updateMap = new HashMap<String,Object>();
				updateMap.put("@FA_ROWID", lw.getFA_ROWID());
				updateMap.put("@Answer", lw.getAnswer());
				updateMap.put("@AnswerType", lw.getAnswerType());
				updateMap.put("@FA_csvid", lw.getFA_csvid());
				updateMap.put("@FormID", lw.getFormID());
				updateMap.put("@FType", lw.getFType());
				updateMap.put("@InstanceID", lw.getInstanceID());
				updateMap.put("@Level", lw.getLevel());
				updateMap.put("@ParentFormID", lw.getParentFormID());
				updateMap.put("@QuestionID", lw.getQuestionID());
				updateMap.put("@score", lw.getscore());
				updateMap.put("@SeqNo", lw.getSeqNo());
				updateMap.put("@ValidationType", lw.getValidationType());
				updateMap.put("@FA_VisitStatus", lw.getFA_VisitStatus());
				bq.updateRow(UpdateFormAnswersJoinPatientInterGoalFormsJoinCareCategories,updateMap);
				break;
			case DELETED:
				// Only the FormAnswers row is removed; the joined PatientInterGoalForms and
				// CareCategories rows stay.
				bq.deleteRow(lw.getFA_ROWID(), "FormAnswers");
				break;
		}
		
		// Runs after every branch, including DELETED, so a deleted object also looks UNCHANGED
		// afterwards; saveLWList relies on its own list to know which ones to drop.
		lw.setLWState(LWBase.LWStates.UNCHANGED);
	}
	
	public static void saveLWList(IDatabase db, List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> lwList) {
		// Deleted objects are gathered separately because removing from lwList inside the for-each
		// loop would throw ConcurrentModificationException.
		List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> deleteList = new ArrayList<FormAnswersJoinPatientInterGoalFormsJoinCareCategories>();
		for(FormAnswersJoinPatientInterGoalFormsJoinCareCategories lw : lwList)
		{
			// The state must be checked before saveLW, which resets it to UNCHANGED.
			if (lw.getLWState() == LWBase.LWStates.DELETED)
				deleteList.add(lw);

			saveLW(db, lw);
		}
		
		//Remove the Deleted lws from the List
		for (int i=0;i<deleteList.size();i++)
			lwList.remove(deleteList.get(i));
	}
	
	public List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> loadByFormAnswersJoinPatientInterGoalFormsJoinCareCategoriesCsvid(
		int FAcsvid)
	{
		IQuery q = _db.createQuery(SelectFormAnswersJoinPatientInterGoalFormsJoinCareCategories + " where FA.csvid = @csvid");
		q.addParameter("@csvid",FAcsvid);
		IQueryResult r = _db.execQuery(q);
		return fillListFromCursor(r);
	}
    /**
     * For a given patient's csvid load all InterventionForms for a list of goalForms.
     * Only returns the questions for which UseGoal = 1
     */
	public List<FormAnswersJoinPatientInterGoalFormsJoinCareCategories> loadInterventionForms(int patientCsvid, List<Integer> goalForms)
	{
	    // The SELECT ends with a space, so the appended WHERE joins cleanly. Only answers of FType
	    // 'I' whose goal-form row has UseGoal = 1 are kept, sorted by sequence number. The goal
	    // form ids are written into the IN list as text by Utilities.join, while only the patient
	    // csvid is bound as a parameter.
	    IQuery q = _db.createQuery(SelectFormAnswersJoinPatientInterGoalFormsJoinCareCategories  +
	        "WHERE FA.FType = 'I' AND PIGF.UseGoal = 1 AND PIGF.csvid = @csvid AND PIGF.GoalFormID IN (" + Utilities.join(goalForms) + ") " +
	        "ORDER BY FA.seqno");
	    
	    q.addParameter("@csvid",patientCsvid);
	    IQueryResult qr = _db.execQuery(q);
	    return FormAnswersJoinPatientInterGoalFormsJoinCareCategoriesQuery.fillListFromCursor(qr);
	}
	
}
