/*
 * Loads one visit's assessment answers, keyed by the @csvid parameter, and turns them into a
 * GrouperAnswers object or into lists of OASIS form-location/answer pairs. loadFromCSVId runs the
 * clinical query and folds its rows into a map from question ID to integer answers. It then reads
 * episode timing and therapy need with their own queries, and AssignAnswerToQuestions copies each
 * mapped question into a GrouperAnswers setter through getQuestionAnswer. Separately, three public
 * methods run one OASIS query each for single-select, multi-select and plain answers and share
 * fillMapFromCursor to turn the rows into items. Every query opens and closes its own result, so
 * no result state is shared between calls.
 */
package com.zenlano.pc.business.grouper;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.retrofit.request.VisitRecommendationOasisItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from the constructor, every method is static and takes the database as an argument, so
 * callers need no instance to use them.
 */
public final class GrouperAnswersQuery extends BaseQuery{
    
    /**
     * The LEFT JOINs keep answers that have no matching possible answer, and answerFirstCharacter
     * is then null. The join compares the answer text with the answer ID cast to text, so a
     * multi-select value such as "196,547" matches no row. The IN list must hold every question ID
     * that AssignAnswerToQuestions reads; any ID missing from it always comes back as 0.
     */
    public static final String SelectClinicalAndFunctionalAssessmentAnswers =

    // @formatter:off
            
        "SELECT fa.questionid, fq.AnswerType, fq.Multiselect, fa.answer, substr(a.description,1,1) as 'answerFirstCharacter' " +
        "FROM FormAnswers AS fa INNER JOIN FormQuestions AS fq ON fa.formid = fq.FormID AND fa.questionid = fq.QuestionID " +
        "LEFT JOIN PossibleAnswers AS pa ON fq.FormID = pa.FormID AND fq.QuestionID = pa.QuestionID AND fa.answer = cast(pa.AnswerID AS VARCHAR(25)) " +
        "LEFT JOIN Answers AS a ON pa.AnswerID = a.answerid " +
        "WHERE fa.csvid = @csvid AND fa.questionid IN " + 
            "(900295, 900184, 900212, 900214,900216, 900218, 900220, 929222, 900277, 900278, 931114, 929337,929341, 900361, 900758, 929797, 931108, 931109) " ;
    
    //@formatter:on

    public static final String SelectEpisodeTiming =

    // @formatter:off
            
        "SELECT p1.episodetiming FROM Patients1 AS p1 " + 
        "WHERE p1.csvid = @csvid " ;
    
    //@formatter:on

    public static final String SelectTherapyNeed =

    // @formatter:off
            
        "SELECT Answer FROM FORMANSWERS " + 
        "WHERE csvid = @csvid " + 
            "AND questionid = 900001 " ;
    
    //@formatter:on

    private static final String CSVID =                                                     "@csvid";
    
    /**
     * Returns the selected answer's oasisText for answer type 3. The inner joins drop any answer
     * whose ID has no possible-answer, answer or OasisMos row.
     */
    private static final String SELECT_OASIS_SINGLE_SELECT_LIST_ANSWERS_BY_VISIT =

    //@formatter:off

        "SELECT om.formLocation, ans.oasisText " +
        "FROM FormAnswers fa " +
        "JOIN PossibleAnswers pa ON pa.FormID = fa.FormID " +
                                "AND pa.QuestionId = fa.QuestionID " +
                                "AND pa.AnswerID = fa.answer " +
        "JOIN Answers ans ON ans.AnswerID = pa.AnswerID " +
        "JOIN OasisMos om ON om.qID = pa.QuestionId " +
        "WHERE fa.csvId = @csvid " +
            "AND fa.answerType = 3"
            ;

    /**
     * Returns one row for each possible answer mapped in OasisMos, with '1' if that answer ID is
     * in the stored comma list and '0' otherwise. For example, answer "2,15,7" with AnswerID 15
     * matches the middle pattern. AnswerID 5 against "2,15" gives '0', because each pattern needs
     * a comma or a string boundary next to the ID.
     */
    private static final String SELECT_OASIS_MULTI_SELECT_ANSWER_LISTS_BY_VISIT = 

        "SELECT om.formLocation, " +
                "CASE " +
                "WHEN fa.answer = pa.AnswerID THEN '1'      " +    //single value
                "WHEN fa.answer LIKE pa.AnswerID || ',%' ESCAPE '~' THEN '1'      " +    //at the beginning
                "WHEN fa.answer LIKE '%,' || pa.AnswerID ESCAPE '~' THEN '1'      " +    //at the end
                "WHEN fa.answer LIKE '%,' || pa.AnswerID || ',%' ESCAPE '~' THEN '1' " + //in the middle 
                "ELSE '0' END AS oasisAnswer " + 
        "FROM FormAnswers fa " + 
        "JOIN PossibleAnswers pa ON pa.FormID = fa.FormID AND pa.QuestionId = fa.QuestionID " +
        "JOIN OasisMos om ON om.qID = pa.QuestionId AND om.aID = pa.AnswerID " + 
        "WHERE fa.csvId = @csvid " + 
            "AND fa.answerType = 4" ;

    /**
     * Answer types 2, 5, 7, 8 and 9 are returned as stored, with no lookup of possible answers.
     */
    private static final String SELECT_OASIS_PLAIN_ANSWERS_BY_VISIT = 

        "SELECT om.formLocation, fa.answer " +   
        "FROM FormAnswers fa " + 
        "JOIN OasisMos om ON om.qID = fa.QuestionID " + 
        "WHERE fa.csvId = @csvid " + 
            "AND fa.answerType IN (2, 5, 7, 8, 9)" ;

       
//    @formatter:on

    private final static String ANSWER_TYPE_LIST =                          "L";

    /**
     * "L" and "N" are compared with the AnswerType column of the clinical query to choose how a
     * row is converted.
     */
    private final static String ANSWER_TYPE_NUMERIC =                       "N";
    /**
     * Compared with the Multiselect column to tell single-select lists from multi-select lists.
     */
    private static final Integer SINGLE_SELECT_LIST =                        0;
    private static final Integer MULTI_SELECT_LIST =                         1;
    /**
     * Used as a sentinel for multiSelectAnswerID in getQuestionAnswer, where it means "take the
     * first stored value" instead of testing whether an ID is present.
     */
    private static final Integer SINGLE_ANSWER =                            -1;
    /**
     * The value returned when a multi-select question contains the requested answer ID.
     */
    private static final Integer MULTI_ANSWER_SELECTED =                    1;

    /*********************
     * Question Constants *
     *********************/

    private static final Integer M1030_900295 =                              900295;
    /**
     * Answer IDs within question 900295 that AssignAnswerToQuestions checks for one at a time.
     */
    private static final Integer M1030_900295_196 =                          196;
    private static final Integer M1030_900295_443 =                          443;
    private static final Integer M1030_900295_547 =                          547;
    private static final Integer M1030_900295_699 =                          699;
    private static final Integer M1200_900184 =                              900184;
    private static final Integer M1242_900758 =                              900758;
    private static final Integer M1311_931108 =                              931108;
    private static final Integer M1311_931109 =                              931109;
    private static final Integer M1324_931114 =                              931114;
    private static final Integer M1334_929337 =                              929337;
    private static final Integer M1342_929341 =                              929341;
    private static final Integer M1400_929797 =                              929797;
    private static final Integer M1620_900277 =                              900277;
    private static final Integer M1630_900278 =                              900278;
    private static final Integer M1810_900212 =                              900212;
    private static final Integer M1820_900214 =                              900214;
    private static final Integer M1830_900216 =                              900216;
    private static final Integer M1840_900218 =                              900218;
    private static final Integer M1850_900220 =                              900220;
    private static final Integer M1860_929222 =                              929222;
    private static final Integer M2030_900361 =                              900361;

    /**
     * Only passes the database to BaseQuery; the static methods below take their own database
     * argument instead.
     */
    public GrouperAnswersQuery(IDatabase db) {
        super(db);
        
    }

    /**
     * @param csvid CsvId to get episode timing for
     * @return EpisodeTiming, or -1 if none is found
     */
    private static int getEpisodeTiming(IDatabase db, final Integer csvid) {
        // Binds the visit ID to the @csvid placeholder that is shared by every query here.
        IQuery queryResult = db.createQuery(SelectEpisodeTiming);
        queryResult.addParameter(CSVID, csvid);

        // If there is no row, the result is -1, which matches the Javadoc.
        IQueryResult result = db.execSingleResult(queryResult);
        try {
            return result.hasRows() ? Utilities.isNullReturnNegativeOne(result.getIntAt("episodetiming")) : -1;
        }
        finally {
            // Closing in finally releases the result even when getIntAt throws.
            result.close();
        }
    }

/**
 * Reads the columns by position, so each query given to this method must select the form location
 * first and the answer second. Rows where either column is null are skipped, and duplicates are
 * kept in query order.
 */
private static List<VisitRecommendationOasisItem> fillMapFromCursor(IQueryResult queryResult) {
    
    List<VisitRecommendationOasisItem> map = new ArrayList<VisitRecommendationOasisItem>();

    while (queryResult.moveNext()) {
        String oasisMos = queryResult.getStringAt(0);
        String answer = queryResult.getStringAt(1);
        if (oasisMos != null && answer != null) {
            map.add(new VisitRecommendationOasisItem(oasisMos, answer));
        }
    }
    // The cursor is closed here, so callers must not read it again.
    queryResult.close();
    return map;
}

/**
 * Returns one item for each selected single-select answer of the visit.
 */
public static List<VisitRecommendationOasisItem> getOasisSingleSelectListAnswers(IDatabase db, int csvId) {
    IQuery singleSelect = db.createQuery(SELECT_OASIS_SINGLE_SELECT_LIST_ANSWERS_BY_VISIT);
    singleSelect.addParameter(CSVID, csvId);

    return fillMapFromCursor(db.execQuery(singleSelect));
}

/**
 * Items carry "1" or "0" for each mapped possible answer, not the raw comma list.
 */
public static List<VisitRecommendationOasisItem> getOasisMultiSelectAnswers(IDatabase db, int csvId) {
    IQuery multiSelect = db.createQuery(SELECT_OASIS_MULTI_SELECT_ANSWER_LISTS_BY_VISIT);
    multiSelect.addParameter(CSVID, csvId);

    return fillMapFromCursor(db.execQuery(multiSelect));
}

/**
 * Items carry the raw answer text for the non-list answer types.
 */
public static List<VisitRecommendationOasisItem> getOasisPlainAnswers(IDatabase db, int csvId) {
    IQuery plain = db.createQuery(SELECT_OASIS_PLAIN_ANSWERS_BY_VISIT);
    plain.addParameter(CSVID, csvId);
    return fillMapFromCursor(db.execQuery(plain));
}
    
    /**
     * 
     *      ========================
     *      ## M2200 Therapy Need ##
     *      ========================
     *      
     *      -- Number of Therapy need visits, as recoded in the clinical assessment
     *      
     *      select answer from FORMANSWERS where csvid = @csvid and questionid = 900001;
     *      
     */

    public static Integer getTherapyNeed(IDatabase db, final Integer csvid) {

        // Same pattern as getEpisodeTiming, but when no row is found the result is 0, not -1.
        IQuery queryResult = db.createQuery(SelectTherapyNeed);
        queryResult.addParameter(CSVID, csvid);

        IQueryResult result = db.execSingleResult(queryResult);
        try {
            // A row that exists goes through isNullReturnNegativeOne, so a present but null answer
            // can differ from a missing row.
            return result.hasRows() ? Utilities.isNullReturnNegativeOne(result.getIntAt("Answer")) : 0;
        }
        finally {
            result.close();
        }
    }
    
    /**
     * 
     *      ===================================================
     *      ## Clinical and Functional Assessment Information ##
     *      ===================================================
     *      
     *      -- questions as recorded in the clinical assessment
     *      
     *      SELECT fa.questionid, fq.AnswerType, fq.Multiselect, fa.answer 
     *          , substr(a.description,1,1) as 'answerFirstCharacter'
     *          FROM FormAnswers AS fa
     *          INNER JOIN FormQuestions AS fq on fa.formid = fq.FormID 
     *          and fa.questionid = fq.QuestionID 
     *          LEFT JOIN PossibleAnswers AS pa ON fq.FormID = pa.FormID and 
     *          fq.QuestionID = pa.QuestionID 
     *          and fa.answer = cast(pa.AnswerID as varchar(25)) 
     *          LEFT JOIN Answers AS a ON pa.AnswerID = a.answerid     
     *          WHERE fa.csvid = @csvid 
     *          AND fa.questionid IN (900295,900184,900212,900214,900216,900218,900220,
     *              929222,900277,900278,931114,929337,929341,900361,900758,929797,931108,931109)
     *
     * @param csvid CsvId to get answers for
     */
    public static GrouperAnswers loadFromCSVId(IDatabase db, final Integer csvid) {

        // The clinical result is closed in finally before the episode-timing and therapy-need
        // queries run. Each of those queries opens and closes its own result as its argument is
        // evaluated.
        IQuery queryResult = db.createQuery(SelectClinicalAndFunctionalAssessmentAnswers);
        queryResult.addParameter(CSVID, csvid);

        Map<Integer, ArrayList<Integer>> questionAnswers;
        IQueryResult result = db.execQuery(queryResult);
        
        try {
            //Creating the dictionary of Questions and Answers...
            questionAnswers = GrouperQuestionAndAnswers(result);
        }
        finally {
            result.close();
        }
        //Fill all the variables with the corresponding data from the result
        return AssignAnswerToQuestions(getEpisodeTiming(db, csvid), getTherapyNeed(db, csvid), questionAnswers);
    }

    /**
     * Copies all rows into GrouperAssessmentAnswers objects first and converts them in a second
     * pass. The map is keyed by question ID, so a later row for the same question replaces an
     * earlier one. Rows whose type is neither L nor N, or L rows with another Multiselect value,
     * are left out, and those questions later read as 0.
     */
    private static Map<Integer, ArrayList<Integer>> GrouperQuestionAndAnswers(IQueryResult queryResult) {

        // Early exit clause
        if (!queryResult.hasRows()) {
            // With no rows, an empty map is returned, and every question-based field then gets 0.
            return new HashMap<Integer, ArrayList<Integer>>();
        }

        final ArrayList<GrouperAssessmentAnswers> answers = new ArrayList<GrouperAssessmentAnswers>();
        Map<Integer, ArrayList<Integer>> _questionAnswers = new HashMap<Integer, ArrayList<Integer>>();

        // Loop through result set, constructing GrouperAssessmentAnswers objects, and adding them to the list.
        while (queryResult.moveNext()) {
            answers.add(new GrouperAssessmentAnswers(queryResult.getIntAt("questionid"),
                    queryResult.getStringAt("AnswerType"),
                    queryResult.getIntAt("Multiselect"),
                    queryResult.getStringAt("answer"),
                    queryResult.getStringAt("answerFirstCharacter")));
        }

        //Fill up the Questions and Answers lookup dictionary
        for (GrouperAssessmentAnswers answer : answers) {
            ArrayList<Integer> assessmentAnswers = new ArrayList<Integer>();
           
            // A single-select list answer is reduced to the first character of its description.
            // For example, "Yes" gives "Y" and becomes 1, "No" becomes 0, and a description
            // starting with "2" becomes 2.
            if (answer.get_answerType().equals(GrouperAnswersQuery.ANSWER_TYPE_LIST) && answer.get_multiSelect() == GrouperAnswersQuery.SINGLE_SELECT_LIST) {
                String answerFirstChar = answer.get_answerFirstCharacter();
                //Answers is a string but it wasn't an integer eg. YES, NO, UNKNOWN...
                if (Utilities.parseInt(answerFirstChar) == null) {
                    if ("Y".equals(answerFirstChar)) {
                        assessmentAnswers.add(1);
                    }
                    else {
                        assessmentAnswers.add(0);
                    }
                }
                else {
                    assessmentAnswers.add(Utilities.parseInt(answerFirstChar));
                }
                _questionAnswers.put(answer.get_questionID(), assessmentAnswers);   
            }
            //Answers for those Questions that have multiple answers (Multiselect Questions)
            else if (answer.get_answerType().equals(GrouperAnswersQuery.ANSWER_TYPE_LIST) && answer.get_multiSelect() == GrouperAnswersQuery.MULTI_SELECT_LIST) {
                // The stored answer is a comma list of answer IDs, as the multi-select OASIS query
                // also assumes. The whole list is kept so that getQuestionAnswer can test whether
                // an ID is in it.
                ArrayList<Integer> multiSelectAnswers = Utilities.splitToIntegers(answer.get_answer());
                _questionAnswers.put(answer.get_questionID(), multiSelectAnswers);
            }
            //Answers for those N type questions zero default
            else if (answer.get_answerType().equals(GrouperAnswersQuery.ANSWER_TYPE_NUMERIC)) {
                // Numeric answers are parsed as double and then cut to int, so "2.7" becomes 2,
                // and an answer that cannot be parsed becomes 0.
                Double numericAnswer = Utilities.parseDouble(answer.get_answer());
                assessmentAnswers.add(numericAnswer == null ? 0 : numericAnswer.intValue());
                _questionAnswers.put(answer.get_questionID(), assessmentAnswers);
            }
        }
        return _questionAnswers;
    }
    
    /**
     * Builds the result from the two separately read values plus the question map, using one
     * setter for each question field.
     */
    private static GrouperAnswers AssignAnswerToQuestions(final int episodeTiming, final Integer therapyNeed, Map<Integer, ArrayList<Integer>> questionAnswers) {

        GrouperAnswers answers = new GrouperAnswers();

        answers.set_m0110_EPISODE_TIMING(episodeTiming);
        //the need has been recorded from the form assessment so it is fixed now.

        answers.set_m2200_THER_NEED_NUM(therapyNeed);
        // The four calls on question 900295 each test one answer ID. For example, a stored list
        // [196, 547] sets infusion to 1, parenteral to 0, enteral to 1 and none-of-above to 0.
        answers.set_m1030_THH_IV_INFUSION(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1030_900295,GrouperAnswersQuery.M1030_900295_196, GrouperAnswersQuery.MULTI_ANSWER_SELECTED));                              
        answers.set_m1030_THH_PAR_NUTRITION(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1030_900295, GrouperAnswersQuery.M1030_900295_443, GrouperAnswersQuery.MULTI_ANSWER_SELECTED));
        answers.set_m1030_THH_ENT_NUTRITION(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1030_900295, GrouperAnswersQuery.M1030_900295_547, GrouperAnswersQuery.MULTI_ANSWER_SELECTED)); 
        answers.set_m1030_THH_NONE_ABOVE(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1030_900295, GrouperAnswersQuery.M1030_900295_699, GrouperAnswersQuery.MULTI_ANSWER_SELECTED));  
        // Passing SINGLE_ANSWER as the answer ID makes getQuestionAnswer return the first stored
        // value. The third argument is then never used.
        answers.set_m1200_VISION(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1200_900184, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1242_PAIN_FREQ_ACTVTY_MVMT(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1242_900758, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1311_NBR_PRSULC_STG3(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1311_931109, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1311_NBR_PRSULC_STG4(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1311_931108, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1324_STG_PRBLM_ULCER(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1324_931114, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER)); 
        answers.set_m1334_STUS_PRBLM_STAS_ULCR(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1334_929337, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));	
        answers.set_m1342_STUS_PRBLM_SRGCL_WND(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1342_929341, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1400_WHEN_DYSPNEIC(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1400_929797, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1620_BWL_INCONT(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1620_900277, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1630_OSTOMY(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1630_900278, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1810_CUR_DRESS_UPPER(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1810_900212, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1820_CUR_DRESS_LOWER(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1820_900214, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1830_CRNT_BATHG(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1830_900216, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));  
        answers.set_m1840_CUR_TOILTG(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1840_900218, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1850_CUR_TRNSFRNG(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1850_900220, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m1860_CRNT_AMBLTN(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M1860_929222, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER));
        answers.set_m2030_CRNT_MGMT_INJCTN_MDCTN(getQuestionAnswer(questionAnswers, GrouperAnswersQuery.M2030_900361, GrouperAnswersQuery.SINGLE_ANSWER, GrouperAnswersQuery.SINGLE_ANSWER)); 
        
        return answers;
    }

    /**
     * The result is 0 when the question is absent, when its list is empty, or when the requested
     * ID is missing. Otherwise it is the first value in sentinel mode, or answerID when the ID is
     * present in the list.
     */
    private static Integer getQuestionAnswer(Map<Integer, ArrayList<Integer>> questionAnswers, final Integer questionID, final Integer multiSelectAnswerID, final Integer answerID) {
        if (questionAnswers.containsKey(questionID)) {

            ArrayList<Integer> a = questionAnswers.get(questionID);
            // An empty list falls through to the contains test, which looks for -1, and so ends at
            // 0.
            if (multiSelectAnswerID == GrouperAnswersQuery.SINGLE_ANSWER && !(Utilities.isNullOrEmpty(a))) {
                return a.get(0);
            }
            else if (a.contains(multiSelectAnswerID)) {
                // Returns the caller's value, not the matched ID, so every M1030 field comes out
                // as 1 or 0.
                return answerID;
            }
        }

        // Zero is the shared default, so it cannot be told apart from a real answer of 0.
        return 0;

    }

}
