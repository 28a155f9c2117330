/*
 * Computes case-mix grouping from patient diagnoses and assessment answers. Diagnoses are filtered
 * by sequence number into group-number arrays: 10 marks the primary, and other multiples of 10 are
 * secondary. Those arrays, a scoring equation from determineScoringEquation and the
 * question-response map feed getClinicalScore and getFunctionalScore. Each of these builds
 * GrouperRules rules into a RuleCounter and sums their scores. determineGroupingStep maps timing
 * and clinical score to a step, and evaluateGrouperScore looks both totals up in that step's range
 * tables to form a GrouperScore. Names of triggered rules accumulate in the instance across every
 * scoring call.
 */
package com.zenlano.pc.clientcalendar.pdgm;

import com.zenlano.core.ConfigurationException;
import com.zenlano.core.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrouperEngineHelper {
    /**
     * Sequence number that marks the primary diagnosis; secondary diagnoses are those whose
     * sequence is any other multiple of 10.
     */
    private static final Integer PRIMARY_DIAGNOSIS = 10;

    /**
     * Keys into the question-response map. Each key a scoring call uses must have an entry, or
     * safeGetInt throws.
     */
    public static final String QUESTION_M1200 = "m1200";
    public static final String QUESTION_M1242 = "m1242";
    public static final String QUESTION_M1311 = "m1311";
    public static final String QUESTION_M1324 = "m1324";
    public static final String QUESTION_M1334 = "m1334";
    public static final String QUESTION_M1342 = "m1342";
    public static final String QUESTION_M1400 = "m1400";
    public static final String QUESTION_M1620 = "m1620";
    public static final String QUESTION_M1630 = "m1630";
    public static final String QUESTION_M2030 = "m2030";
    public static final String QUESTION_M1810 = "m1810";
    public static final String QUESTION_M1820 = "m1820";
    public static final String QUESTION_M1830 = "m1830";
    public static final String QUESTION_M1840 = "m1840";
    public static final String QUESTION_M1850 = "m1850";
    public static final String QUESTION_M1860 = "m1860";
    public static final String QUESTION_M1030_THH_IV_INFUSTION = "m1030_THH_IV_INFUSION";
    public static final String QUESTION_M1030_THH_PAR_NUTRITION = "m1030_THH_PAR_NUTRITION";
    public static final String QUESTION_M1030_THH_ENT_NUTRITION = "m1030_THH_ENT_NUTRITION";
    public static final String QUESTION_M1030_THH_NONE_ABOVE = "m1030_THH_NONE_ABOVE";

    /**
     * Simple class names of triggered rules. Every getClinicalScore and getFunctionalScore call on
     * this instance appends to it, and nothing here clears it.
     */
    private final List<String> mTriggeredRules = new ArrayList<String>();

    /**
     * For each grouping step 1 to 5, three inclusive clinical score ranges; the index of the
     * matching range selects C1, C2 or C3.
     */
    private final Map<Integer,Range []> mClinicalScoreLimits = new HashMap<Integer,Range[]>();
    /**
     * Same layout as the clinical table, but the matching index selects F1, F2 or F3.
     */
    private final Map<Integer,Range []> mFunctionalScoreLimits;

    /**
     * Inclusive integer interval. As a non-static inner class it can only be created through a
     * GrouperEngineHelper instance.
     */
    public class Range{
        private  int mLow;
        private  int mHigh;
        public Range(int low, int high){
            mLow=low;
            mHigh=high;
        }
        public boolean contains(int val){
            return val >= mLow && val <= mHigh;
        }
    }

    /**
     * Collects positive group ids, in list order with duplicates kept, from diagnoses whose
     * sequence is a multiple of 10, the primary included. Example: sequences 10, 15, 20 with
     * groups 3, 4, 0 give [3]. A null sequence throws on unboxing.
     */
    public int [] getAllDiagGroupNums(List<IPatientDiagnosis> ptdiags){
        List<Integer> dglist = new ArrayList<Integer>();
        for (IPatientDiagnosis ptdiag : ptdiags)
        {
            //condition: seq must be a multiple of 10
            if (ptdiag.getSeq() % 10 == 0)
            {
                //condition: diagnostic group must be valid
                if (ptdiag.getICDDiagnosticGroupID()!=null && ptdiag.getICDDiagnosticGroupID()>0)
                {
                    dglist.add(ptdiag.getICDDiagnosticGroupID());
                }
            }
        }
        return toArray(dglist);
    }

    /**
     * Returns the group id of the first sequence-10 diagnosis whose group id is positive. A
     * sequence-10 entry with a null or zero group is passed over and later entries are still
     * checked. Returns -1 when none qualifies.
     */
    public int getPrimaryDiagGroupNum(List<IPatientDiagnosis> ptdiags){
        int len = ptdiags.size();
        for (int i=0; i<len; i++)
        {
            IPatientDiagnosis ptdiag = ptdiags.get(i);
            //condition: seq must be 10
            if (ptdiag.getSeq().equals(PRIMARY_DIAGNOSIS))
            {
                //condition: primary diagnostic group must be valid
                if (ptdiag.getICDDiagnosticGroupID()!=null && ptdiag.getICDDiagnosticGroupID()>0)
                {
                    return ptdiag.getICDDiagnosticGroupID();
                }
            }
        }
        return -1;
    }

    /**
     * Unlike getPrimaryDiagGroupNum, returns the first sequence-10 diagnosis whatever its group
     * id, or null if there is none.
     */
    public IPatientDiagnosis getPrimaryDiagnosis(List<IPatientDiagnosis> ptdiags){
        for (IPatientDiagnosis ptdiag : ptdiags)
        {
            // condition: seq must be the primary diagnosis
            if (ptdiag.getSeq().equals(PRIMARY_DIAGNOSIS))
                return ptdiag;
        }
        return null;
    }

    /**
     * Uses the same filter as getAllDiagGroupNums but leaves out sequence 10. Example: sequences
     * 10, 20, 30 with groups 5, 7, 7 give [7, 7].
     */
    public int [] getOtherDiagGroupNums(List<IPatientDiagnosis> ptdiags){
        List<Integer> dglist = new ArrayList<Integer>();
        for (IPatientDiagnosis ptdiag : ptdiags)
        {
            // condition: not primary diagnosis
            if (!ptdiag.getSeq().equals(PRIMARY_DIAGNOSIS))
            {
                // condition: seq must be a multiple of 10
                if (ptdiag.getSeq() % 10 == 0)
                {
                    // condition: diagnostic group must be valid
                    if (ptdiag.getICDDiagnosticGroupID()!=null && ptdiag.getICDDiagnosticGroupID()>0)
                    {
                        dglist.add(ptdiag.getICDDiagnosticGroupID());
                    }
                }
            }
        }
        return toArray(dglist);
    }

    /**
     * Position is sequence divided by 10, so position 3 matches sequence 30. Position 1 matches
     * only sequence 10, which the primary check excludes, so it yields null.
     */
    public IPatientDiagnosis getOtherDiagByPosition(List<IPatientDiagnosis> ptdiags, int position){
        if(position < 1) return null;
        for (IPatientDiagnosis diag : ptdiags){
            // condition: seq not primary diagnosis
            if(!diag.getSeq().equals(PRIMARY_DIAGNOSIS))
                // condition: seq must be a multiple of 10
                if(diag.getSeq()%10==0)
                    if(diag.getSeq()/10 == position)
                        return diag;
        }
        return null;
    }


    /**
     * Keys of both tables are the steps returned by determineGroupingStep. A score below 0 or
     * above 1000 matches no range, and the evaluate methods then log and return null.
     */
    public GrouperEngineHelper(){
        mClinicalScoreLimits.put(1, new Range[]{new Range(0,1),new Range(2,3),new Range(4,1000)});
        // Example: step 2 with clinical score 5 falls in the second range, 2..7, so its index 1
        // gives C2.
        mClinicalScoreLimits.put(2, new Range[]{new Range(0,1),new Range(2,7),new Range(8,1000)});
        mClinicalScoreLimits.put(3, new Range[]{new Range(0,1),new Range(2,2),new Range(3,1000)});
        mClinicalScoreLimits.put(4, new Range[]{new Range(0,1),new Range(2,9),new Range(10,1000)});
        mClinicalScoreLimits.put(5, new Range[]{new Range(0,3),new Range(4,16),new Range(17,1000)});

        mFunctionalScoreLimits = new HashMap<Integer,Range[]>();
        mFunctionalScoreLimits.put(1, new Range[]{new Range(0,12),new Range(13,13),new Range(14,1000)});
        mFunctionalScoreLimits.put(2, new Range[]{new Range(0,7),new Range(8,12),new Range(13,1000)});
        mFunctionalScoreLimits.put(3, new Range[]{new Range(0,6),new Range(7,10),new Range(11,1000)});
        mFunctionalScoreLimits.put(4, new Range[]{new Range(0,2),new Range(3,7),new Range(8,1000)});
        mFunctionalScoreLimits.put(5, new Range[]{new Range(0,2),new Range(3,6),new Range(7,1000)});
    }

    /**
     * Throws IllegalArgumentException for a null key. Throws ConfigurationException when the key
     * has no entry or maps to null, so a missing answer stops scoring instead of counting as 0.
     */
    private Integer safeGetInt(Map<String,Integer> questionSeqAndResponse, String fQuestionId) {
        if(fQuestionId==null) throw new IllegalArgumentException("GrouperConditions did not provide a name when calling get method.");
        Integer result = questionSeqAndResponse.get(fQuestionId);
        if(result==null) throw new ConfigurationException("The name " + fQuestionId + " is unknown.");
        return result;
    }

    /**
     * Rules 4, 12 and 25 test only the primary group, Rules 5 and 26 only secondary groups, and
     * Rules 31 to 44 only answers. Every answer is fetched while the rules are being added. A
     * missing question therefore throws partway through, before anything from this call reaches
     * the triggered list.
     */
    public int getClinicalScore(int primaryDiagGroupNum, int[] otherDiagGroupNums, int [] allDiagGroupNums, ScoringEquation scoringEquation, Map<String,Integer> questionIdAndResponse){
        GrouperRules rules = new GrouperRules();
        RuleCounter counter = new RuleCounter();
        counter.addRule(rules.new Rule2(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule3(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule4(primaryDiagGroupNum, scoringEquation.value));
        // Rule5 is left out entirely for a diabetes primary, so it can neither score nor appear
        // among triggered rules.
        if(primaryDiagGroupNum != DiagnosticGroup.DIABETES.value)
            counter.addRule(rules.new Rule5(otherDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule6(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule7(allDiagGroupNums, scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1030_THH_ENT_NUTRITION)));
        counter.addRule(rules.new Rule8(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule9(allDiagGroupNums, scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1630)));
        counter.addRule(rules.new Rule11(allDiagGroupNums,scoringEquation.value));
        counter.addRule(rules.new Rule12(primaryDiagGroupNum,scoringEquation.value));
        counter.addRule(rules.new Rule13(allDiagGroupNums, scoringEquation.value, safeGetInt(questionIdAndResponse,QUESTION_M1840)));
        counter.addRule(rules.new Rule14(allDiagGroupNums, scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1810),safeGetInt(questionIdAndResponse,QUESTION_M1820)));
        counter.addRule(rules.new Rule15(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule16(allDiagGroupNums, scoringEquation.value,safeGetInt(questionIdAndResponse,QUESTION_M1810),safeGetInt(questionIdAndResponse,QUESTION_M1820)));
        counter.addRule(rules.new Rule18(allDiagGroupNums, scoringEquation.value, safeGetInt(questionIdAndResponse,QUESTION_M1830),safeGetInt(questionIdAndResponse,QUESTION_M1840),safeGetInt(questionIdAndResponse,QUESTION_M1850),safeGetInt(questionIdAndResponse,QUESTION_M1860)));
        counter.addRule(rules.new Rule19(allDiagGroupNums, scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1324)));
        counter.addRule(rules.new Rule20(allDiagGroupNums, scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1030_THH_IV_INFUSTION), safeGetInt(questionIdAndResponse, QUESTION_M1030_THH_PAR_NUTRITION)));
        counter.addRule(rules.new Rule23(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule24(allDiagGroupNums, scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1860)));
        counter.addRule(rules.new Rule25(primaryDiagGroupNum,scoringEquation.value));
        counter.addRule(rules.new Rule26(otherDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule28(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule29(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule30(allDiagGroupNums, scoringEquation.value));
        counter.addRule(rules.new Rule31(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1030_THH_IV_INFUSTION), safeGetInt(questionIdAndResponse, QUESTION_M1030_THH_PAR_NUTRITION)));
        counter.addRule(rules.new Rule32(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1030_THH_ENT_NUTRITION)));
        counter.addRule(rules.new Rule33(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1200)));
        counter.addRule(rules.new Rule34(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1242)));
        counter.addRule(rules.new Rule35(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1311)));
        counter.addRule(rules.new Rule36(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1324)));
        counter.addRule(rules.new Rule37(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1324)));
        counter.addRule(rules.new Rule38(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1334)));
        counter.addRule(rules.new Rule39(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1334)));
        counter.addRule(rules.new Rule40(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1342)));
        counter.addRule(rules.new Rule41(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1342)));
        counter.addRule(rules.new Rule42(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1400)));
        counter.addRule(rules.new Rule43(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1620)));
        counter.addRule(rules.new Rule44(scoringEquation.value, safeGetInt(questionIdAndResponse, QUESTION_M1630)));

        // Recorded before returning, so getTriggeredRules shows this call's fired rules after
        // those of earlier calls.
        addTriggeredRulesToList(counter);
        return counter.getTotalScore();
    }

    /**
     * Scores the functional rules, which depend on answers alone. All six answer lookups must
     * succeed, and Rules 50 and 51 both read the M1860 answer.
     */
    public int getFunctionalScore(ScoringEquation scoringEquation, Map<String,Integer> questionIdAndResponse){
        GrouperRules rules = new GrouperRules();
        RuleCounter counter = new RuleCounter();
        counter.addRule(rules.new Rule46(scoringEquation.value,safeGetInt(questionIdAndResponse,QUESTION_M1810), safeGetInt(questionIdAndResponse,QUESTION_M1820))); //1810 and 1820
        counter.addRule(rules.new Rule47(scoringEquation.value,safeGetInt(questionIdAndResponse,QUESTION_M1830))); //1830
        counter.addRule(rules.new Rule48(scoringEquation.value,safeGetInt(questionIdAndResponse,QUESTION_M1840))); //1840
        counter.addRule(rules.new Rule49(scoringEquation.value,safeGetInt(questionIdAndResponse,QUESTION_M1850))); //1850
        counter.addRule(rules.new Rule50(scoringEquation.value,safeGetInt(questionIdAndResponse,QUESTION_M1860))); //1860
        counter.addRule(rules.new Rule51(scoringEquation.value,safeGetInt(questionIdAndResponse,QUESTION_M1860))); //1860
        addTriggeredRulesToList(counter);
        return counter.getTotalScore();
    }

    /**
     * Type 5 picks a high equation by timing: EARLY gives EARLY_HIGH and any other timing gives
     * LATER_HIGH. Ids other than 1 to 5 give NOT_APPLICABLE. A null id throws NullPointerException
     * when the switch unboxes it.
     */
    public static ScoringEquation determineScoringEquation(int timingId, Integer grouperChargeTypeID){
        switch(grouperChargeTypeID){
            case 1: return ScoringEquation.EARLY_LOW;
            case 2: return ScoringEquation.EARLY_HIGH;
            case 3: return ScoringEquation.LATER_LOW;
            case 4: return ScoringEquation.LATER_HIGH;
            case 5:
                if (timingId == EpisodeTiming.EARLY.value) return ScoringEquation.EARLY_HIGH;
                else return ScoringEquation.LATER_HIGH;
            default:
                return ScoringEquation.NOT_APPLICABLE;
        }
    }

    /**
     * Early or unknown timing gives step 1, 2 or 5, and later timing gives 3, 4 or 5, for scores
     * up to 13, 14 to 19, and 20 upward. Example: later timing with score 15 gives step 4. Any
     * other timing returns -1, which has no range table. A null score throws on unboxing only when
     * the timing matches.
     */
    public static Integer determineGroupingStep(int timingId, Integer clinicalScore){
        Integer groupingStep=-1;
        if(timingId == EpisodeTiming.EARLY.value || timingId == EpisodeTiming.UNKNOWN.value){
            if(clinicalScore <=13) groupingStep=1;
            else if(clinicalScore <=19) groupingStep=2;
            else groupingStep=5;
        }else if(timingId == EpisodeTiming.LATER.value){
            if(clinicalScore <=13) groupingStep=3;
            else if(clinicalScore <=19) groupingStep=4;
            else groupingStep=5;
        }
        return groupingStep;
    }

    /**
     * Concatenates the two level strings and resolves the result with GrouperScore.valueOf; for
     * example, C2 with F3 gives the name C2F3. Returns null when either level is null or the name
     * has no matching constant.
     */
    public GrouperScore evaluateGrouperScore(int groupingStep, Integer clinicalScore, Integer functionalScore){
        GrouperClinicalScore hhrgClinScore = evaluateHHRGClinicalScore(groupingStep,clinicalScore);
        GrouperFunctionalScore hhrgFuncScore = evaluateHHRGFunctionalScore(groupingStep,functionalScore);
        if(hhrgClinScore==null || hhrgFuncScore==null)
            return null;

        try {
            return GrouperScore.valueOf(hhrgClinScore.clinicalScore + hhrgFuncScore.functionalScore);
        }catch (IllegalArgumentException e){
            Logger.error("VisitUtilization", "Something went wrong. GrouperScore cannot be determined!");
            return null;
        }
    }

    /**
     * Each table row holds exactly three ranges, so evaluateHHRGClinicalScore only passes indexes
     * 0 to 2.
     */
    private GrouperClinicalScore getGrouperClinicalStore(int index) {
        if (index == 0)
            return GrouperClinicalScore.C1;
        else if (index == 1)
            return GrouperClinicalScore.C2;
        else if (index == 2)
            return GrouperClinicalScore.C3;
        else
            return null;
    }

    /**
     * Index mapping mirrors getGrouperClinicalStore, giving F1 to F3.
     */
    private GrouperFunctionalScore getGrouperFunctionalStore(int index) {
        if (index == 0)
            return GrouperFunctionalScore.F1;
        else if (index == 1)
            return GrouperFunctionalScore.F2;
        else if (index == 2)
            return GrouperFunctionalScore.F3;
        else
            return null;
    }

   /**
    * Returns the level at the position of the first range containing the score. A step with no
    * table returns null without logging, while a score outside every range is logged first. A null
    * score throws when contains unboxes it.
    */
   public GrouperClinicalScore evaluateHHRGClinicalScore(int groupingStep, Integer clinicalScore){
        Range[] clinRanges = mClinicalScoreLimits.get(groupingStep);
        if(clinRanges == null) return null;
        int i=0;
        for(Range range : clinRanges){
            if(range.contains(clinicalScore))
                return getGrouperClinicalStore(i);
            i=i+1;
        }
        Logger.wtf("VisitUtilization", "GrouperScore cannot be determined! GroupingStep=" + groupingStep + ", clinicalScore=" + clinicalScore);
        return null;
    }

    /**
     * Example: step 1 with functional score 13 matches only the second range, 13..13, and gives
     * F2.
     */
    public GrouperFunctionalScore evaluateHHRGFunctionalScore(Integer groupingStep, Integer functionalScore){
        Range[] funcRanges = mFunctionalScoreLimits.get(groupingStep);
        if(funcRanges == null) return null;
        int i=0;
        for(Range range : funcRanges){
            if(range.contains(functionalScore))
                return getGrouperFunctionalStore(i);
            i=i+1;
        }
        Logger.wtf("VisitUtilization", "GrouperScore cannot be determined! GroupingStep=" + groupingStep + ", functionalScore=" + functionalScore);
        return null;
    }

    /**
     * The returned 1 and 2 equal EpisodeTiming.EARLY and LATER values; any other equation value
     * logs an error and yields -1.
     */
    public static int getEpisodeTimingEarlyLate(ScoringEquation scoringEquation) {
        // 1, 2: early equations; 3, 4: later equations
        if (scoringEquation.value == 1 || scoringEquation.value == 2)
            return 1;
        else if (scoringEquation.value == 3 || scoringEquation.value == 4)
            return 2;
        else {
            Logger.error("VisitUtilization", "scoringEquation is INVALID! Episode timing cannot be determined!");
            return -1;
        }
    }

    /**
     * Unboxes each element into a new array of the same size; callers only add non-null ids.
     */
    private int [] toArray(List<Integer> dglist)
    {
        int [] result = new int[dglist.size()];
        int i=0;
        for (Integer item : dglist) {
            result[i] = item;
            i++;
        }
        return result;
    }

    /**
     * Stores simple class names such as Rule5, so two rules of one class would be recorded under
     * the same name.
     */
    private void addTriggeredRulesToList(RuleCounter ruleCounter){
        List<AbstractRule> triggeredRules = ruleCounter.getTriggeredRules();
        for (AbstractRule triggeredRule : triggeredRules) {
            mTriggeredRules.add(triggeredRule.getClass().getSimpleName());
        }
    }

    /**
     * Returns the internal list itself, so callers see later additions and any change they make
     * alters this instance's record.
     */
    public List<String> getTriggeredRules(){
        return mTriggeredRules;
    }

}
