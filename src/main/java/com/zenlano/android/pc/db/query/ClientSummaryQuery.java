/*
 * Loads visit summary rows for an episode from the ClientSummary table and turns each cursor row
 * into a ClientSummary marked unchanged. A second path uses the same table for intervention and
 * goal history and fills each summary's question list from comma-separated id strings. A third
 * path joins medication setup history to patient medications for one visit and builds
 * display-ready MedSetupSummary objects. Every list builder drains its cursor and then closes it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.ClientSummary;
import com.zenlano.pc.interfaces.lw.MedSetupSummary;

import java.util.ArrayList;
import java.util.List;

public final class ClientSummaryQuery extends BaseQuery
{
	/**
	 * Select list shared by both episode loaders, which append their own WHERE and ORDER BY
	 * clauses.
	 */
	public static final String SELECT_CLIENT_SUMMARY = 
			"SELECT ROWID AS ROWID," +
					"agentname AS agentname," +
					"assessment AS assessment," +
					"epiid AS epiid, " +
					"cevid AS cevid, " +
					"goalsmet AS goalsmet," +
					"goalsnotmet AS goalsnotmet," +
					"interventionsnotprovided AS interventionsnotprovided," +
					"interventionsprovided AS interventionsprovided," +
					"visitdate AS visitdate," +
					"visittype AS visittype, " +
					"sccode AS sccode, "+
					"discipline AS discipline "+
					"FROM ClientSummary as CS ";

	/**
	 * Each history row joins to a patient medication of the same patient that matches either by
	 * original POM id or by process id.
	 */
	public static final String SELECT_MEDSETUP_DATA = 
			"select " +
					"mdsh.csvId as csvId, " +
					"pm.medName as medication," +
					"pm.dose as dose, " +
					"pm.DoseUOM as DoseUOM, " +
					"pm.frequency as frequency, " +
					"mdsh.isSetup as isSetup, " +
					"mdsh.startDate as fromDate, " +
					"mdsh.endDate as thruDate, " +
					"mdsh.comments as comments " +
					"from PatientMedSetupHistory mdsh " +
					"INNER JOIN PatientMeds pm ON pm.PatientID = mdsh.patientID and (pm.OriginalPomId = mdsh.poMedId or pm.processId = mdsh.pcMedId) "; 
	
	
	/**
	 * Assessment value that marks history rows; the plain load leaves them out and the history
	 * load keeps only them.
	 */
	public static final String HHINTERVGOAL_HISTORY = "HHINTERVGOAL";
	
	/**
	 * Category codes read by filterQuestionsIntervsGoalsHistory; FILTER_ALL only has meaning in
	 * loadIntervsGoalsHistory, which expands it into the other four.
	 */
	public final static int FILTER_INTERVENTIONS_PROVIDED=1;
	public final static int FILTER_INTERVENTIONS_NOT_PROVIDED=2;
	public final static int FILTER_GOALS_MET=3;
	public final static int FILTER_GOALS_NOT_MET=4;
	public final static int FILTER_ALL=5;
	


	public ClientSummaryQuery(IDatabase db) { super(db); }
	
	/**
	 * Reads the current cursor row by column alias, so the aliases in SELECT_CLIENT_SUMMARY must
	 * match these names.
	 */
	public static ClientSummary fillFromCursor(IQueryResult result) 
	{
		ClientSummary summary = new ClientSummary(result.getIntAt("ROWID"),
				result.getStringAt("agentname"),
				result.getStringAt("assessment"),
				result.getIntAt("epiid"),
				result.getIntAt("cevid"),
				result.getStringAt("goalsmet"),
				result.getStringAt("goalsnotmet"),
				result.getStringAt("interventionsnotprovided"),
				result.getStringAt("interventionsprovided"),
 				result.getDateTimeAt("visitdate"),
				result.getStringAt("visittype"),
				result.getStringAt("sccode"),
				result.getStringAt("discipline")
 				);
		// A freshly loaded object starts as unchanged, in sync with its database row.
		summary.setLWState(LWBase.LWStates.UNCHANGED);
		return summary;
	}
	
	/**
	 * Sizes the list from the row count, reads rows until moveNext fails, then closes the cursor,
	 * so the caller must not use the result afterwards.
	 */
	public static List<ClientSummary> fillListFromCursor(IQueryResult result) 
	{
		List<ClientSummary> listSummary = new ArrayList<ClientSummary>(result.getRowCount());
		while(result.moveNext()) {
			listSummary.add(fillFromCursor(result));
		}
		result.close();
		return listSummary;
	}
	
	public List<ClientSummary> loadByClientSummaryEpiid(final int episodeId) {
		
		// COALESCE turns a null assessment into an empty string, so such rows pass the NOT LIKE
		// test instead of dropping out on a null comparison.
		String where = " where (epiid = @epiid) AND (COALESCE(assessment,'') not like @hhintgoal) order by visittype desc";
		IQuery query = _db.createQuery(SELECT_CLIENT_SUMMARY + where);		
		
		query.addParameter("@epiid", episodeId);
		query.addParameter("@hhintgoal", HHINTERVGOAL_HISTORY);
    	return fillListFromCursor(_db.execQuery(query));
	}
	
	/**
	 * Runs the full episode query on every call; an index outside 0 to size minus 1 makes list.get
	 * throw IndexOutOfBoundsException.
	 */
	public ClientSummary getNthClientSummaryItem(final int episodeId, final int index){
		List<ClientSummary> list = loadByClientSummaryEpiid(episodeId);
		return list.get(index);
	}
	
    // Adds the comma-separated question ids of the selected category to each summary
    public void filterQuestionsIntervsGoalsHistory(List<ClientSummary> intervsGoalsHistory, int insGoalFilter){
	
    	// Set again only when a case matches, so an unknown filter code adds nothing; a null field
    	// also adds nothing.
    	String instr=null;
    	
    	for (ClientSummary summary : intervsGoalsHistory) {
    		switch(insGoalFilter){
    		case FILTER_INTERVENTIONS_PROVIDED:
    			instr = summary.getinterventionsprovided();
    			break;
    		case FILTER_INTERVENTIONS_NOT_PROVIDED:
    			instr = summary.getinterventionsnotprovided();
    			break;
    		case FILTER_GOALS_MET:
    			instr = summary.getgoalsmet();
    			break;
    		case FILTER_GOALS_NOT_MET:
    			instr = summary.getgoalsnotmet();
    			break;
    		}
    		
   			if(instr!=null){
    			// Each part must parse as an integer, or parseInt throws; for example "12,7" adds
    			// 12, then 7.
    			for(String ins : instr.split(",")) {
    				summary.addquestion(Integer.parseInt(ins));
    			}
   			}
    	
    	}

    }

	
	public List<ClientSummary> loadIntervsGoalsHistory(final int episodeId, final int insGoalFilter) {
		
		String where = " where (epiid = @epiid) AND (assessment like @hhintgoal) ORDER BY visitdate desc";
		IQuery query = _db.createQuery(SELECT_CLIENT_SUMMARY + where);		
		query.addParameter("@epiid", episodeId);
		query.addParameter("@hhintgoal", HHINTERVGOAL_HISTORY);
		List<ClientSummary> list = fillListFromCursor(_db.execQuery(query));
		// The four category calls add to the same question lists, so FILTER_ALL yields provided,
		// not-provided, met and not-met ids in that order for each summary.
		if(insGoalFilter==FILTER_ALL){
			filterQuestionsIntervsGoalsHistory(list, FILTER_INTERVENTIONS_PROVIDED);
			filterQuestionsIntervsGoalsHistory(list, FILTER_INTERVENTIONS_NOT_PROVIDED);
			filterQuestionsIntervsGoalsHistory(list, FILTER_GOALS_MET);
			filterQuestionsIntervsGoalsHistory(list, FILTER_GOALS_NOT_MET);
		}else{
			filterQuestionsIntervsGoalsHistory(list, insGoalFilter);
		}
    	return list;
	}
	
	
	/**
	 * Flattens the question ids of every summary in list order and keeps duplicates, so an id
	 * shared by two visits appears twice.
	 */
	public List<Integer> getQuestionList(List<ClientSummary> intervsGoalsHistory){
		List<Integer> questionList = new ArrayList<Integer>();
        for (ClientSummary summary : intervsGoalsHistory) {
        	for (Integer qst : summary.getquestionlist()) {
        		questionList.add(qst);
        	}
        }
		return questionList;
		
	}
	
	public static MedSetupSummary fillMedSetupSummaryFromCursor(IQueryResult result) {
		
		String fromDate;
		String thruDate;
		
		// A missing date becomes a single space and not null; a present one is parsed and
		// reformatted as month, day, year.
		fromDate = result.getStringAt("fromDate") != null ? (  HDateTime.DateFormat_MDY.format( HDateTime.valueOf( result.getStringAt("fromDate"))) ) : " ";
		thruDate = result.getStringAt("thruDate") != null ? (  HDateTime.DateFormat_MDY.format( HDateTime.valueOf( result.getStringAt("thruDate"))) ) : " ";
		 
		// The dose text joins three columns with spaces, for example "5", "mg", "daily" gives "5
		// mg daily"; a null column shows up as the text "null".
		return new MedSetupSummary( result.getStringAt("medication"),
									result.getStringAt("dose") + " " + result.getStringAt("DoseUOM") + " " + result.getStringAt("frequency"),
									result.getStringAt("isSetup"),
									fromDate,
									thruDate,
									result.getStringAt("comments") 
									);
	}

	/**
	 * The visit id is matched against csvId, and the newest setup start date comes first.
	 */
	public List<MedSetupSummary> loadMedSetupByVisitId(final int visitId) {
		
		String where = " where mdsh.csvId = @csvId order by mdsh.startdate desc";
		IQuery query = _db.createQuery(SELECT_MEDSETUP_DATA + where);		
		
		query.addParameter("@csvId", visitId);
    	return fillMedSetupListFromCursor(_db.execQuery(query));
	}
	
	/**
	 * Same drain-then-close pattern as fillListFromCursor, so the cursor cannot be reused after
	 * this call.
	 */
	public static List<MedSetupSummary> fillMedSetupListFromCursor(IQueryResult result) 
	{
		List<MedSetupSummary> listSummary = new ArrayList<MedSetupSummary>(result.getRowCount());
		while(result.moveNext()) {
			listSummary.add(fillMedSetupSummaryFromCursor(result));
		}
		result.close();
		return listSummary;
	}
	
}
