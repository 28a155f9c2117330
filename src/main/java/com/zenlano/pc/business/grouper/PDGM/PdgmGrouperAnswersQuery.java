/*
 * Loads the PDGM grouper answers for one csvid from the form-answer tables and packs them into a
 * PDGMGrouperAnswers object. loadFromCSVId is the public entry point. It runs one query for the
 * clinical and functional questions and turns those rows into a map from question ID to a list of
 * integers. It then calls three private helpers, each running its own queries, for episode timing,
 * admission source and the M1005 date. AssignAnswerToQuestions copies all of these onto the
 * result, reading each map-backed field through getQuestionAnswer. The static methods keep no
 * state between calls.
 */
package com.zenlano.pc.business.grouper.PDGM;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.grouper.GrouperAssessmentAnswers;
import com.zenlano.pc.clientcalendar.pdgm.PDGMGrouperAnswers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PdgmGrouperAnswersQuery  extends BaseQuery
{
	/**
	 * The constructor only hands db to BaseQuery; loadFromCSVId and its helpers are static and
	 * take their own IDatabase, so they do not need an instance.
	 */
	public PdgmGrouperAnswersQuery(final IDatabase db) { super(db); }
		
    private static final String CSVID = "@csvid";
    private static final String ANSWER_FIRST_CHARACTER = "answerFirstCharacter";
    
	/**
	 * Returns the MultiSelect flag and raw Answer for questions 900289 and 929289;
	 * getAdmissionSource reads a single row from it via execSingleResult.
	 */
	private static final String CheckMultiselectForAdmissionSource = " SELECT fq.MultiSelect,Answer " +
			 " FROM FormAnswers AS fa " +
			 " INNER JOIN FormQuestions AS fq ON fa.formid = fq.FormID AND fa.questionid = fq.QuestionID " +
			 " LEFT JOIN PossibleAnswers AS pa ON fq.FormID = pa.FormID AND fq.QuestionID = pa.QuestionID AND fa.answer = cast(pa.AnswerID AS VARCHAR(25)) " +
			 " LEFT JOIN Answers AS a ON pa.AnswerID = a.answerid " +
			 " WHERE fa.csvid = @csvid " +
			 " AND fa.questionid IN (900289, 929289) ";
	
	/**
	 * Same joins as the query above, but returns the first character of the matched answer
	 * description; used only when the question is single select.
	 */
	private static final String SelectPDGMAdmissionSource = " SELECT substr(a.description,1,1) as 'answerFirstCharacter' " +
			   " FROM FormAnswers AS fa " +
			   " INNER JOIN FormQuestions AS fq ON fa.formid = fq.FormID AND fa.questionid = fq.QuestionID " +
			   " LEFT JOIN PossibleAnswers AS pa ON fq.FormID = pa.FormID AND fq.QuestionID = pa.QuestionID AND fa.answer = cast(pa.AnswerID AS VARCHAR(25)) " +
			   " LEFT JOIN Answers AS a ON pa.AnswerID = a.answerid " +
			   " WHERE fa.csvid = @csvid " +
			   " AND fa.questionid IN (900289, 929289) ";

	private static final String SelectPDGMAdmissionSourceAnswer = " SELECT substr(a.description,1,1) as 'answerFirstCharacter' " +
					  		 	" FROM Answers AS a " +
							 	" WHERE a.answerid = @answer";

    /**
     * Episode timing comes from the Patients1 row, not from the form answers.
     */
    private static final String SelectEpisodeTiming = "SELECT p1.episodetiming " +
    				 								  "FROM Patients1 AS p1 " +
    				 								  "WHERE p1.csvid = @csvid ";

    private static final String SelectM1005Answer = "SELECT fa.answer " +
												   "FROM FormAnswers AS fa " + 
												   "WHERE fa.csvid = @csvid " +
												   "AND fa.questionid = 900290";
    
    /**
     * Each question ID read in AssignAnswerToQuestions must appear in this IN list; a missing ID
     * leaves its map entry absent and getQuestionAnswer then yields 0. The LEFT JOINs keep answers
     * that match no PossibleAnswers row, with answerFirstCharacter null.
     */
    private static final String SelectPDGMClinicalAndFunctionalAssessmentAnswers = "SELECT fa.questionid, " +
											        			  "fq.AnswerType, "+
											        			  "fq.Multiselect, "+
											        			  "fa.answer, " +
											        			  "substr(a.description,1,1) as 'answerFirstCharacter' " +
											        			  "FROM FormAnswers AS fa " +
											        			  "INNER JOIN FormQuestions AS fq ON fa.formid = fq.FormID AND fa.questionid = fq.QuestionID " +
											        			  "LEFT JOIN PossibleAnswers AS pa ON fq.FormID = pa.FormID AND fq.QuestionID = pa.QuestionID AND fa.answer = cast(pa.AnswerID AS VARCHAR(25)) " +
											        			  "LEFT JOIN Answers AS a ON pa.AnswerID = a.answerid " +
											        			  "WHERE fa.csvid = @csvid " +
											        			  "AND fa.questionid IN (921033,929210,900212,900214,900216,900216,900218,900220,929222)";
    /**
     * Values compared against fq.AnswerType. List answers go through the single- or multi-select
     * branches and numeric answers are parsed as numbers; any other type is dropped.
     */
    private static final String ANSWER_TYPE_LIST = "L";  
    private static final String ANSWER_TYPE_NUMERIC = "N";
    /**
     * Values of fq.Multiselect, compared with equals because get_multiSelect returns an object.
     */
    private static final Integer SINGLE_SELECT_LIST  = 0;
    private static final Integer MULTI_SELECT_LIST  = 1;
    /**
     * Sentinel passed to getQuestionAnswer as multiSelectAnswerID to ask for the first stored
     * value instead of a membership test.
     */
    private static final Integer SINGLE_ANSWER = -1;
    /**
     * Value returned for a checked M1033 option, so each M1033 field ends up 1 when selected and 0
     * otherwise.
     */
    private static final Integer MULTI_ANSWER_SELECTED = MULTI_SELECT_LIST;
    
    //This is for M1033(ClinicalAndFunctionalAssessmentAnswers)
    private static final Integer M1033_921033 = 921033;
    /**
     * Answer IDs that can appear in the comma-separated answer of question 921033; each maps to
     * one M1033 field in AssignAnswerToQuestions.
     */
    private static final Integer M1033_921033_921957 = 921957;
    private static final Integer M1033_921033_921958 = 921958;
    private static final Integer M1033_921033_921959 = 921959;
    private static final Integer M1033_921033_921960 = 921960;
    private static final Integer M1033_921033_921961 = 921961;
    private static final Integer M1033_921033_921962 = 921962;
    private static final Integer M1033_921033_921006 = 921006;
    private static final Integer M1033_921033_921007 = 921007;
    private static final Integer M1033_921033_921008 = 921008;
    private static final Integer M1033_921033_921966 = 921966;
    
    private static final Integer M1800_929210 = 929210;
    
    /**
     * Single-select question IDs whose first stored value is copied straight into the matching
     * M18xx field.
     */
    private static final Integer M1810_900212 = 900212;
    private static final Integer M1820_900214 = 900214;
    private static final Integer M1830_900216 = 900216;
    private static final Integer M1840_900218 = 900218;
    private static final Integer M1850_900220 = 900220;
    private static final Integer M1860_929222 = 929222;

	/**
	 * Gets the admission source codes from questions 900289 / 929289.
	 * For a single select answer, the first character of the answer description is used as the admission source code.
	 * For a multi select answer, the stored answer IDs are split and the first character of each answer description is used.
	 */
    private static List<String> getAdmissionSource(final IDatabase db, final Integer csvid) {
		
		// The list stays empty when the question is unanswered, when the single-select lookup
		// finds nothing, or when MultiSelect is neither 0 nor 1.
		List<String> arrayAdmissionSource = new ArrayList<String>();
		IQuery query = db.createQuery(CheckMultiselectForAdmissionSource);
		query.addParameter(CSVID, csvid);
		
		try(IQueryResult result = db.execSingleResult(query)) {
			
	         // No row for either admission-source question returns the empty list without running
	         // further queries.
	         if(!result.hasRows())
	             return arrayAdmissionSource; // Returning an empty list on no data found

	         // Single select: Answer holds one answer ID, so a second query over the same joins
	         // fetches the first character of its description.
	         if(result.getIntAt("MultiSelect") == 0){
	        	 IQuery paiQuery = db.createQuery(SelectPDGMAdmissionSource);
	    	 	 paiQuery.addParameter(CSVID, csvid);
	    	 	 
	    	 	 IQueryResult paiQueryResult = db.execSingleResult(paiQuery);
	    	 	 if (paiQueryResult.hasRows()){
	    	 		arrayAdmissionSource.add(paiQueryResult.getStringAt(ANSWER_FIRST_CHARACTER));
	    	 		paiQueryResult.close();
	    	 	 }else{
	    	 		paiQueryResult.close();
	    	 		return arrayAdmissionSource;
	    	 	 }
	         }else if(result.getIntAt("MultiSelect") == 1){
	        	 // Multi select: Answer is a comma-separated list of answer IDs. For example
	        	 // "12,15" runs two lookups and adds up to two characters in that order; an ID
	        	 // with no Answers row is skipped silently.
	        	 String[] arrSplitedAdmissionAnswer =  result.getStringAt("Answer").split(",");
	        	 for(String strAnswer : arrSplitedAdmissionAnswer){
	        		 IQuery answerQuery = db.createQuery(SelectPDGMAdmissionSourceAnswer);
	        		 answerQuery.addParameter("@answer", strAnswer);
	                 
	                 // Each lookup result is closed per iteration by try-with-resources, so
	                 // results do not pile up across the loop.
	                 try (IQueryResult answerQueryResult = db.execSingleResult(answerQuery)) {
	                	 if (answerQueryResult.hasRows())
	                		 arrayAdmissionSource.add(answerQueryResult.getStringAt(ANSWER_FIRST_CHARACTER));
	                 }
	        	 }
	         }
    	 }
    
		return arrayAdmissionSource;
    }

	/**
	 * This method will only get the M0110 - Episode Timing Code for the patient, or -1 when there is none.
	 */
    private static Integer getEpisodeTiming(final IDatabase db, final Integer csvid) {
		
		IQuery query = db.createQuery(SelectEpisodeTiming);
		query.addParameter(CSVID, csvid);
		// Starts at -1 and stays -1 when Patients1 has no row for the csvid; otherwise the column
		// value is passed through Utilities.isNullReturnNegativeOne.
		Integer defaultZero = -1;
		try(IQueryResult result = db.execSingleResult(query)) {
			
	         if(!result.hasRows())
	        	 defaultZero = -1;
	         else
				 defaultZero = Utilities.isNullReturnNegativeOne(result.getIntAt("episodetiming"));
		}
		return defaultZero;
    }

	/**
	 * This method will be getting the date from Question 900290 - M1005, parsed as MM/dd/yyyy.
	 * Returns null when there is no answer or it cannot be parsed.
	 */
    private static HDateTime getAnswerToM1005(final IDatabase db, final Integer csvid) {
		
		IQuery query = db.createQuery(SelectM1005Answer);
		query.addParameter(CSVID, csvid);
		
		HDateTime fromDate = null;
		// Declared outside the inner try so the parse-failure log message can include the raw
		// answer text.
		String m1005Date = ""; 

		// Not opened in try-with-resources; the finally below closes it whether or not parsing
		// throws.
		IQueryResult result = db.execSingleResult(query); 
        try{
        	if (result.hasRows()){
        		try {
        			m1005Date =  result.getStringAt("answer");
        			// A new formatter is made per call. SimpleDateFormat is lenient by default, so
        			// out-of-range parts such as month 13 roll over into the next year instead of
        			// failing.
        			DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy",  Locale.US);
        			Date date = formatter.parse(m1005Date);  
        			Calendar c = Calendar.getInstance();
        			c.setTime(date);
        			// Calendar.MONTH is zero-based, so an answer in March passes month 2 to
        			// HDateTime; the time of day is dropped.
        			fromDate = new HDateTime(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
        			
        		} catch (ParseException e) {
        			// A parse failure is logged and becomes a null date rather than an exception
        			// to the caller.
        			Logger.errorThrowInDebug(String.format("PdgmGrouperAnswersQuery - getAnswerToM1005. Unable to parse date from m1005: %s", m1005Date), e);
        			fromDate = null;
        		}
        	}
		} finally {
			result.close();
		}
		return fromDate;
    }

	public static PDGMGrouperAnswers loadFromCSVId(final IDatabase db, final Integer csvid){

        // This result is read into the map and closed before the helper calls below open their own
        // results.
        IQuery query = db.createQuery(SelectPDGMClinicalAndFunctionalAssessmentAnswers);
		query.addParameter(CSVID, csvid);
		Map<Integer, ArrayList<Integer>> grouperQuestionsAndAnswers;

        try (IQueryResult result = db.execQuery(query)){
            grouperQuestionsAndAnswers = GrouperQuestionAndAnswers(result);
        }
		
		// Java evaluates these arguments left to right, so the episode timing, admission source
		// and M1005 queries run in that order.
		return AssignAnswerToQuestions(
				getEpisodeTiming(db, csvid), 
				getAdmissionSource(db, csvid), 
				getAnswerToM1005(db, csvid),
				grouperQuestionsAndAnswers);
	}
	
	private static Map<Integer, ArrayList<Integer>> GrouperQuestionAndAnswers(final IQueryResult result){
		
        // No rows gives an empty map, so every field later read through getQuestionAnswer becomes
        // 0.
        if (!result.hasRows())
        	return new HashMap<Integer, ArrayList<Integer>>();
        
        // Rows are first copied into GrouperAssessmentAnswers objects, then converted to integer
        // lists in a second pass.
        ArrayList<GrouperAssessmentAnswers> arrayGrouperAssessmentAnswers = new ArrayList<GrouperAssessmentAnswers>();
        
        Map<Integer, ArrayList<Integer>> grouperQuestionsAndAnswers = new HashMap<Integer, ArrayList<Integer>>();  
        
        while (result.moveNext()){
        	GrouperAssessmentAnswers grouperAssessmentAnswers = new GrouperAssessmentAnswers(
        			result.getIntAt("questionid"),
        			result.getStringAt("AnswerType"),
        			result.getIntAt("Multiselect"),
        			result.getStringAt("answer"),
        			result.getStringAt(ANSWER_FIRST_CHARACTER));
        	arrayGrouperAssessmentAnswers.add(grouperAssessmentAnswers);
        }
        
    	for(GrouperAssessmentAnswers grouperAssessmentAnswers :  arrayGrouperAssessmentAnswers){
    		ArrayList<Integer> arrayAnswers = new  ArrayList<Integer>();
    		// Single-select list: the first character of the answer's description becomes the
    		// stored value.
    		if((grouperAssessmentAnswers.get_answerType().equals(ANSWER_TYPE_LIST)) && (grouperAssessmentAnswers.get_multiSelect().equals(SINGLE_SELECT_LIST))){
    			
    			String strAnswer = grouperAssessmentAnswers.get_answerFirstCharacter();
    			// When parsing gives null, "Y" maps to 1 and anything else to 0; a digit such as
    			// "2" is stored as 2.
    			if(Utilities.parseInt(strAnswer) == null){
    				if("Y".equals(strAnswer))
    					arrayAnswers.add(1);
    				else
    					arrayAnswers.add(0);
    			}else
    				arrayAnswers.add(Utilities.parseInt(strAnswer));
    			
    			// put overwrites, so if a question returns more than one row, the last row
    			// processed wins.
    			grouperQuestionsAndAnswers.put(grouperAssessmentAnswers.get_questionID(), arrayAnswers);
    		
    		}else if((grouperAssessmentAnswers.get_answerType().equals(ANSWER_TYPE_LIST)) && (grouperAssessmentAnswers.get_multiSelect().equals(MULTI_SELECT_LIST))){
    			//Multi select list questions store the selected answer IDs as a comma separated list.
    			arrayAnswers = Utilities.splitToIntegers(grouperAssessmentAnswers.get_answer());
    			grouperQuestionsAndAnswers.put(grouperAssessmentAnswers.get_questionID(), arrayAnswers ); 
    		}else if((grouperAssessmentAnswers.get_answerType().equals(ANSWER_TYPE_NUMERIC))){
    			
    			// Numeric answers are truncated toward zero by intValue, so "3.7" becomes 3, and
    			// unparsable text is stored as 0. Rows of any other answer type, or list rows with
    			// another Multiselect value, get no map entry.
    			Double numericAnswer = Utilities.parseDouble(grouperAssessmentAnswers.get_answer());
    			arrayAnswers.add(numericAnswer == null ? 0 : numericAnswer.intValue());
    			grouperQuestionsAndAnswers.put(grouperAssessmentAnswers.get_questionID(), arrayAnswers );
    		}
    	}
    	
    	return grouperQuestionsAndAnswers;
	}

    private static PDGMGrouperAnswers AssignAnswerToQuestions(
    		Integer episodeTiming, 
    		List<String> admissionSource,
    		HDateTime m1005Date,
    		Map<Integer, ArrayList<Integer>> grouperQuestionsAndAnswers) {

    	// Every setter is called on a fresh object, so fields not found in the map receive 0
    	// rather than staying unset.
    	PDGMGrouperAnswers pdgmGrouperAnswers = new PDGMGrouperAnswers();
    	
    	//Start assign or get answer for M0110 - Episode Timing Code and M1000 - Admission Source.
    	pdgmGrouperAnswers.setM0110EpisodeTiming(episodeTiming);
    	pdgmGrouperAnswers.setM1000AdmissionSource(admissionSource);
    	pdgmGrouperAnswers.setM1005InpatientEventDate(m1005Date);
    	//End assign or get answer for M0110 - Episode Timing Code and M1000 - Admission Source.
    	
    	//Start assign or get answer for M1033 - Clinical Assessments.
    	pdgmGrouperAnswers.setM1033FallsHistory(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921957, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033UnintentWeightLoss(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921958, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033MulitpleHospitilizations(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921959, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033MultipleEmergencies(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921960, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033DeclineInMental(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921961, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033HistoryOfDifficulty(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921962, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033TakingMore5Meds(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921006, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033ReportingExhaustion(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921007, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033OtherRisk(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921008, MULTI_ANSWER_SELECTED));
    	pdgmGrouperAnswers.setM1033NoneOfAbove(getQuestionAnswer(grouperQuestionsAndAnswers, M1033_921033, M1033_921033_921966, MULTI_ANSWER_SELECTED));
    	//End assign or get answer for M1033 - Clinical Assessments.
    	
    	//Start assign or get answer for M1800 - Grooming to M1860 - Ambulation or Gate
    	pdgmGrouperAnswers.setM1800Grooming(getQuestionAnswer(grouperQuestionsAndAnswers, M1800_929210, SINGLE_ANSWER, SINGLE_ANSWER));
    	pdgmGrouperAnswers.setM1810CurDressUpper(getQuestionAnswer(grouperQuestionsAndAnswers, M1810_900212, SINGLE_ANSWER, SINGLE_ANSWER));
    	pdgmGrouperAnswers.setM1820CurDressLower(getQuestionAnswer(grouperQuestionsAndAnswers, M1820_900214, SINGLE_ANSWER, SINGLE_ANSWER));
    	pdgmGrouperAnswers.setM1830CrntBathg(getQuestionAnswer(grouperQuestionsAndAnswers, M1830_900216, SINGLE_ANSWER, SINGLE_ANSWER));
    	pdgmGrouperAnswers.setM1840CurToiltg(getQuestionAnswer(grouperQuestionsAndAnswers, M1840_900218, SINGLE_ANSWER, SINGLE_ANSWER));
    	pdgmGrouperAnswers.setM1850CurTrnsfrng(getQuestionAnswer(grouperQuestionsAndAnswers, M1850_900220, SINGLE_ANSWER, SINGLE_ANSWER));
    	pdgmGrouperAnswers.setM1860CrntAmbltn(getQuestionAnswer(grouperQuestionsAndAnswers, M1860_929222, SINGLE_ANSWER, SINGLE_ANSWER));
    	//End assign or get answer for M1800 - Grooming to M1860 - Ambulation or Gate
    	
    	return pdgmGrouperAnswers;
	}

	private static Integer getQuestionAnswer(Map<Integer, ArrayList<Integer>> grouperQuestionsAndAnswers, Integer questionID, Integer multiSelectAnswerID, Integer answerID) {
		
		// Trace: with {921033: [921957, 921006]}, asking for 921006 returns 1 and asking for
		// 921958 returns 0. With {900212: [2]} and SINGLE_ANSWER, it returns 2.
		if(grouperQuestionsAndAnswers.containsKey(questionID)){
			ArrayList<Integer> getQuestionIDAnswers = grouperQuestionsAndAnswers.get(questionID);
			
			if(multiSelectAnswerID.equals(SINGLE_ANSWER) && !Utilities.isNullOrEmpty(getQuestionIDAnswers)){
				return getQuestionIDAnswers.get(0);
			}else if(getQuestionIDAnswers.contains(multiSelectAnswerID))
				return answerID;
		}
		
		// 0 covers a missing question, an empty list and an option that was not selected, so
		// callers cannot tell these cases apart.
		return 0;
	}
}
