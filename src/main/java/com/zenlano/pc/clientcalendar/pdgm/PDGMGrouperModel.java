/*
 * Builds a pair of five-character HIPPS codes, one per rate period, from assessment answers,
 * patient diagnoses and dated reference data. The constructor fills per-period defaults, then
 * works out each period's clinical grouping from the diagnoses and its comorbidity adjustment from
 * loaded groupings and subgroup interactions. getScore later adds the admission-source-and-timing
 * digit and the functional code, computing the functional code only for periods that received a
 * clinical grouping. All of these steps share maps keyed by rate period index 0 and 1, reading and
 * overwriting them. Each dated lookup uses the start date of the matching entry in the first PDGM
 * period list, and that date also chooses between the legacy and the updated rule sets.
 */
package com.zenlano.pc.clientcalendar.pdgm;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PDGMGrouperModel {

    /**
     * Source of clinical groups per diagnosis ID, comorbidity groupings for a list of diagnosis
     * IDs, and subgroup interaction rows.
     */
    private final IGrouperDataSource mGrouperDataSource;
    /**
     * Assessment answers, read only by getScore.
     */
    private final PDGMGrouperAnswers mGrouperAnswers;
    /**
     * Patient diagnoses, read during construction for both clinical grouping and comorbidity
     * scoring.
     */
    private final List<IPatientDiagnosis> mPatientDiagnosisList;
    /**
     * Used only by getLupaThreshold.
     */
    private final IPDGMPeriodsDataSource mPdgmPeriodsDataSource;

    private final IEpisodeDatesModel mEpisodeDatesModel;
    /**
     * First list returned by the episode dates model, or null when it returns none; index i here
     * is the rate period key used in every per-period map.
     */
    private List<HDateRange> mPdgmPeriods;

    // string constants
    private static final String COMPLEX_ICD = "Z45.2";

    /**
     * A clinical group equal to this value, ignoring case, yields a blank clinical code.
     */
    private static final String QUESTIONABLE_ENCOUNTER = "QE";

    private static final String QUESTION_M1033_FALLS_HISTORY = "m1033_FALLS_HISTORY";
    private static final String QUESTION_M1033_UNINTENDED_WEIGHT_LOSS = "m1033_UNINTENDED_WEIGHT_LOSS";
    private static final String QUESTION_M1033_MULTIPLE_HOSPITALIZATIONS = "m1033_MULTIPLE_HOSPITALIZATIONS";
    private static final String QUESTION_M1033_MULTIPLE_EMERGENCY_VISITS = "m1033_MULTIPLE_EMERGENCY_VISITS";
    private static final String QUESTION_M1033_MENTAL_DECLINE = "m1033_MENTAL_DECLINE";
    private static final String QUESTION_M1033_DIFFICULTY_COMPLYING = "m1033_DIFFICULTY_COMPLYING";
    private static final String QUESTION_M1033_TAKING_5_OR_MORE_MEDS = "m1033_TAKING_5_OR_MORE_MEDS";
    private static final String QUESTION_M1033_REPORTS_EXHAUSTION = "m1033_REPORTS_EXHAUSTION";
    private static final String QUESTION_M1033_OTHER_RISKS = "m1033_OTHER_RISKS";
    private static final String QUESTION_M1033_NONE_OF_ABOVE = "m1033_NONE_OF_ABOVE";

    private static final String QUESTION_M1800 = "m1800";
    private static final String QUESTION_M1810 = "m1810";
    private static final String QUESTION_M1820 = "m1820";
    private static final String QUESTION_M1830 = "m1830";
    private static final String QUESTION_M1840 = "m1840";
    private static final String QUESTION_M1850 = "m1850";
    private static final String QUESTION_M1860 = "m1860";

    /**
     * Functional defaults stay in place for any period whose functional score is never computed.
     */
    private static final int DEFAULT_FUNCTIONAL_SCORE = 0;
    private static final char DEFAULT_FUNCTIONAL_SCORE_CODE = 'A';
    /**
     * Initial comorbidity value; comorbidity scoring replaces it with '1', '2' or '3' for each
     * period it scores.
     */
    private static final char DEFAULT_CHAR = '\0';
    /**
     * Clinical code used when no clinical group matches or the group's code is null or the NUL
     * char.
     */
    private static final char BLANK_CODE = ' ';

    /**
     * Simple class names of triggered functional rules; each calcFunctionalScore call appends to
     * it and nothing clears it.
     */
    private final List<String> triggeredRules = new ArrayList<>();

    private Map<Integer, IDiagnosesClinicalGroups> mClinicalGrouping = new HashMap<>(); // <rate period, acute grouping>
    private Map<Integer, Character> mClinicalGroupingCode = new HashMap<>(); // <rate period, acute group code>

    /**
     * Comorbidity groupings for all patient diagnosis IDs, loaded once and filtered by date per
     * period; stays null when fewer than two diagnoses or no primary diagnosis exist.
     */
    private List<IComorbidityGrouping> mComorbidityAdjustment = null;
    /**
     * Subgroup pairs that qualify a high comorbidity adjustment, loaded once alongside the
     * groupings above.
     */
    private List<IComorbiditySubgroupInteractions> mComorbiditySubgroupInteractions = null;

    private Map<Integer, Integer> mFunctionalScore = new HashMap<>(); // <rate period, functional scores>
    private Map<Integer, Character> mFunctionalScoreCode = new HashMap<>(); // <rate period, functional codes>

    private final GrouperEngineHelper mGrouperEngineHelper = new GrouperEngineHelper();
    /**
     * Ends up holding '1' (none), '2' (low) or '3' (high) for each scored period.
     */
    private Map<Integer, Character> mComorbidityAdjustmentScore = new HashMap<>(); //<rate period, comorbidity codes>

    public PDGMGrouperModel(
            IGrouperDataSource grouperDataSource,
            PDGMGrouperAnswers grouperAnswers,
            List<IPatientDiagnosis> patientDiagnosisList,
            IPDGMPeriodsDataSource pdgmPeriodsDataSource,
            IEpisodeDatesModel episodeDatesModel) {

        mGrouperDataSource = grouperDataSource;
        mGrouperAnswers = grouperAnswers;
        mPatientDiagnosisList = patientDiagnosisList;
        mPdgmPeriodsDataSource = pdgmPeriodsDataSource;
        mEpisodeDatesModel = episodeDatesModel;

        // A null result makes clinical grouping and period comorbidity scoring return early and
        // skips the functional scoring loop.
        mPdgmPeriods = !Utilities.isNullOrEmpty(episodeDatesModel.getPDGMPeriods()) ? episodeDatesModel.getPDGMPeriods().get(0) : null;

        // Defaults must come first: the two grouping steps overwrite individual period entries,
        // and getScore reads keys 0 and 1 without null checks.
        setPeriodDefaultValues();
        setClinicalGrouping();
        setComorbidityGrouping();
    }

    /**
     * Seeds keys 0 and 1 because getScore always emits two codes, even when fewer periods exist.
     */
    private void setPeriodDefaultValues() {
        setPeriodDefaultValues(0);
        setPeriodDefaultValues(1);
    }

    private void setPeriodDefaultValues(int key) {
        mClinicalGroupingCode.put(key, BLANK_CODE);
        mFunctionalScore.put(key, DEFAULT_FUNCTIONAL_SCORE);
        mFunctionalScoreCode.put(key, DEFAULT_FUNCTIONAL_SCORE_CODE);
        mComorbidityAdjustmentScore.put(key, DEFAULT_CHAR);

    }

    /**
     * Returns two codes, for period 0 and then period 1, e.g. "2BC31" from timing score 2,
     * clinical 'B', functional 'C', comorbidity '3'. Each call rebuilds the answer map, recomputes
     * functional scores and appends to the triggered rules list again.
     */
    public List<String> getScore() {
        Map<String, Integer> functionalData = new HashMap<>();

        functionalData.put(QUESTION_M1033_FALLS_HISTORY, mGrouperAnswers.getM1033FallsHistory());
        functionalData.put(QUESTION_M1033_UNINTENDED_WEIGHT_LOSS, mGrouperAnswers.getM1033UnintentWeightLoss());
        functionalData.put(QUESTION_M1033_MULTIPLE_HOSPITALIZATIONS, mGrouperAnswers.getM1033MulitpleHospitilizations());
        functionalData.put(QUESTION_M1033_MULTIPLE_EMERGENCY_VISITS, mGrouperAnswers.getM1033MultipleEmergencies());
        functionalData.put(QUESTION_M1033_MENTAL_DECLINE, mGrouperAnswers.getM1033DeclineInMental());
        functionalData.put(QUESTION_M1033_DIFFICULTY_COMPLYING, mGrouperAnswers.getM1033HistoryOfDifficulty());
        functionalData.put(QUESTION_M1033_TAKING_5_OR_MORE_MEDS, mGrouperAnswers.getM1033TakingMore5Meds());
        functionalData.put(QUESTION_M1033_REPORTS_EXHAUSTION, mGrouperAnswers.getM1033ReportingExhaustion());
        functionalData.put(QUESTION_M1033_OTHER_RISKS, mGrouperAnswers.getM1033OtherRisk());
        functionalData.put(QUESTION_M1033_NONE_OF_ABOVE, mGrouperAnswers.getM1033NoneOfAbove());

        functionalData.put(QUESTION_M1800, mGrouperAnswers.getM1800Grooming());
        functionalData.put(QUESTION_M1810, mGrouperAnswers.getM1810CurDressUpper());
        functionalData.put(QUESTION_M1820, mGrouperAnswers.getM1820CurDressLower());
        functionalData.put(QUESTION_M1830, mGrouperAnswers.getM1830CrntBathg());
        functionalData.put(QUESTION_M1840, mGrouperAnswers.getM1840CurToiltg());
        functionalData.put(QUESTION_M1850, mGrouperAnswers.getM1850CurTrnsfrng());
        functionalData.put(QUESTION_M1860, mGrouperAnswers.getM1860CrntAmbltn());

        // Computed once from the recorded episode timing and reused for period 0.
        int admissionSourceAndTimingScore = getAdmissionSourceAndTimingScore(
                mGrouperAnswers.getM0110EpisodeTiming(),
                mGrouperAnswers.getM1000AdmissionSource(),
                mGrouperAnswers.getM1005InpatientEventDate());

        if (mPdgmPeriods != null) {
            for (int i = 0; i < this.mPdgmPeriods.size(); i++) {
                // Periods without a clinical grouping are skipped and keep functional score 0 and
                // code 'A'.
                calculateFunctionalCodeByPeriod(i, HDate.valueOf(this.mPdgmPeriods.get(i).getStart()), functionalData);
            }
        }

        List<String> results = new ArrayList<>(2);
        results.add(generateHippsCode(
                admissionSourceAndTimingScore,
                mClinicalGroupingCode.get(0),
                mFunctionalScoreCode.get(0),
                mComorbidityAdjustmentScore.get(0)));

        // the second period is always scored with episode timing 2
        admissionSourceAndTimingScore = mGrouperAnswers.getM0110EpisodeTiming() != 2
                ? getAdmissionSourceAndTimingScore(2, mGrouperAnswers.getM1000AdmissionSource(), mGrouperAnswers.getM1005InpatientEventDate())
                : admissionSourceAndTimingScore;

        // Missing periods still produce a code here, built from the defaults seeded in the
        // constructor.
        results.add(generateHippsCode(
                admissionSourceAndTimingScore,
                mClinicalGroupingCode.get(1),
                mFunctionalScoreCode.get(1),
                mComorbidityAdjustmentScore.get(1)));

        return results;
    }

    /**
     * Thresholds come from the legacy enum for dates outside the updated window and from the
     * updated table inside it, so both the score and its banding follow the same period start
     * date.
     */
    private void calculateFunctionalCodeByPeriod(int rateNumber, HDate date, Map<String, Integer> functionalData) {
        if (!Utilities.isNullOrEmpty(mClinicalGrouping)
                && mClinicalGrouping.get(rateNumber)!=null
                && mClinicalGrouping.get(rateNumber).getClinicalGroup() != null) {
            PDGMGroupingData grouping = !isUsingUpdatedPDGMData(date)
                    ? PdgmClinicalGrouping.toEnum(mClinicalGrouping.get(rateNumber).getClinicalGroup())
                    : new PdgmClinicalGroupingUpdated().getGrouping(mClinicalGrouping.get(rateNumber).getClinicalGroup(), date);

            // The score has to be stored before banding, since setFunctionalCodeFromScore reads it
            // back from the map.
            calcFunctionalScore(rateNumber, date, functionalData);
            setFunctionalCodeFromScore(rateNumber, grouping);
        }
    }

    /**
     * Switches to the updated rule and threshold tables when the period start falls within the
     * window given by the updated rules' companion constants.
     */
    private boolean isUsingUpdatedPDGMData(HDate date){
        return date.isBetween(PDGMGrouperRulesUpdated.Companion.getPDGM_CURRENT_START(),
                PDGMGrouperRulesUpdated.Companion.getPDGM_CURRENT_END());
    }

    /**
     * Timing 0 or below returns 1. Timing 1 or 3 returns 1 or 2, and any other timing returns 3 or
     * 4; the higher value applies when the admission test passes. An empty source list always
     * counts as failing, e.g. timing 2 with no sources gives 3.
     */
    public int getAdmissionSourceAndTimingScore(int episodeTiming, List<String> admissionSources, HDateTime inpatientEventDate) {
        if (episodeTiming <= 0) { // No information provided in M0110
            return 1;
        } else {
            boolean isEarlyOrLate = isEarlyOrLate(episodeTiming);
            // Short-circuit keeps an empty list from reaching the membership checks.
            boolean isInstitOrCommunityResidance = !admissionSources.isEmpty() && isInstitutionalOrCommunity(isEarlyOrLate, admissionSources, inpatientEventDate);
            return getPositionOneScore(isEarlyOrLate, isInstitOrCommunityResidance);
        }
    }

    private boolean isEarlyOrLate(int episodeTiming) {
        return (episodeTiming == 1) || (episodeTiming == 3);
    }

    private int getPositionOneScore(boolean isEarlyOrLate, boolean isInstitOrCommunityResidance) {
        if (isEarlyOrLate) {
            return !isInstitOrCommunityResidance ? 1 : 2;
        } else {
            return !isInstitOrCommunityResidance ? 3 : 4;
        }
    }

    /**
     * For early-or-late timing, any one of the sources "2" to "6" passes. Otherwise only source
     * "3" can pass, and only if the inpatient event date falls within the 14 days before the
     * second period's start, e.g. a start of the 30th accepts events from the 16th up to the 30th
     * as far as HDateRange.contains includes its ends.
     */
    private boolean isInstitutionalOrCommunity(boolean isEarlyOrLate, List<String> admissionSource, HDateTime inpatientEventDate) {
        if (isEarlyOrLate) {
            return admissionSource.contains("2") ||
                    admissionSource.contains("3") ||
                    admissionSource.contains("4") ||
                    admissionSource.contains("5") ||
                    admissionSource.contains("6");
        } else {
            if (admissionSource.contains("3") && inpatientEventDate != null
                    && mPdgmPeriods != null && mPdgmPeriods.size() > 1) {
                // This needs the first period list to hold a second entry, whose start marks
                // the end of the first payment period.
                HDateTime payPeriodEnds = mPdgmPeriods.get(1).getStart();
                // Start minus 14 calendar days through start; no window is built when there is a
                // single period or no event date.
                HDateRange fourteenDays = new HDateRange(payPeriodEnds.add(Calendar.DATE, -14), payPeriodEnds);
                if (fourteenDays.contains(inpatientEventDate)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The trailing "1" is fixed; the int prints as a decimal digit and each char prints as itself,
     * so a blank clinical code puts a space in the second position.
     */
    private static String generateHippsCode(int positionOneScore, char positionTwoCode, char positionThreeCode, char positionFourCode) {
        return String.format(Locale.US, "%s%s%s%s1", positionOneScore, positionTwoCode, positionThreeCode, positionFourCode);
    }

    /**
     * Bands the stored score against the grouping thresholds: below med gives 'A', med up to but
     * not including high gives 'B', high or above gives 'C'. With low 10, med 20, high 30, a score
     * of 25 gives 'B' and a score of 5 falls through to 'A'.
     */
    private void setFunctionalCodeFromScore(int rateNumber, PDGMGroupingData grouping) {
        if (mFunctionalScore.get(rateNumber) >= grouping.getLow() && mFunctionalScore.get(rateNumber) < grouping.getMed()) {
            mFunctionalScoreCode.put(rateNumber, DEFAULT_FUNCTIONAL_SCORE_CODE);
        } else if (mFunctionalScore.get(rateNumber) >= grouping.getMed() && mFunctionalScore.get(rateNumber) < grouping.getHigh()) {
            mFunctionalScoreCode.put(rateNumber, 'B');
        } else if (mFunctionalScore.get(rateNumber) >= grouping.getHigh()) {
            mFunctionalScoreCode.put(rateNumber, 'C');
        } else {
            mFunctionalScoreCode.put(rateNumber, DEFAULT_FUNCTIONAL_SCORE_CODE);
        }
    }

    /**
     * For each period, a second-position diagnosis whose ICD code equals COMPLEX_ICD (ignoring
     * case) is tried first, and the primary diagnosis is used only when that gives no group for
     * the period. No diagnoses, or no group in effect on the date, leaves the blank default code.
     */
    private void setClinicalGrouping() {

        if(mPdgmPeriods==null){
            return;
        }
        IPatientDiagnosis pd = mGrouperEngineHelper.getPrimaryDiagnosis(mPatientDiagnosisList);
        IPatientDiagnosis pd2 = mGrouperEngineHelper.getOtherDiagByPosition(mPatientDiagnosisList, 2);

        for (int i = 0; i < mPdgmPeriods.size(); i++) {
            HDate rateDate = HDate.valueOf(mPdgmPeriods.get(i).getStart());
            //checking 2nd position first
            if ((pd2 != null) && pd2.getICDCode().equalsIgnoreCase(COMPLEX_ICD)) {
                List<IDiagnosesClinicalGroups> diagnosesClinicalGroups = mGrouperDataSource.loadByDiagId(pd2.getDiagID());
                setClinicalGroupingForPeriod(i, rateDate, diagnosesClinicalGroups);
            }
            //next check the primary diagnosis
            if ((pd != null) && mClinicalGrouping.get(i) == null) {
                List<IDiagnosesClinicalGroups> diagnosesClinicalGroups = mGrouperDataSource.loadByDiagId(pd.getDiagID());
                setClinicalGroupingForPeriod(i, rateDate, diagnosesClinicalGroups);
            }
        }
    }

    /**
     * Takes the first group, in data source order, whose effective range includes the rate date on
     * both ends; a null to-date means open-ended.
     */
    private void setClinicalGroupingForPeriod(int i, HDate rateDate, List<IDiagnosesClinicalGroups> diagnosesClinicalGroups) {

        for (IDiagnosesClinicalGroups diagClinicalGroup : diagnosesClinicalGroups) {
            if (diagClinicalGroup.getEffectiveFromDate().isSameDayOrBefore(rateDate) &&
                    (diagClinicalGroup.getEffectiveToDate() == null || diagClinicalGroup.getEffectiveToDate().isSameDayOrAfter(rateDate))) {
                mClinicalGrouping.put(i, diagClinicalGroup);

                char code = getDiagnosesClinicalGroupCode(i);
                // A NUL code is stored as blank so the HIPPS string gets a space instead.
                mClinicalGroupingCode.put(i,code == DEFAULT_CHAR ? BLANK_CODE : code);
                break;
            }
        }
    }

    /**
     * Returns the live map, so callers see later updates and any changes they make reach getScore.
     */
    public Map<Integer, Integer> getFunctionalScore() {
        return mFunctionalScore;
    }

    public Map<Integer, Character> getFunctionalScoreCode() {
        return mFunctionalScoreCode;
    }

    /**
     * Returns blank when no groupings exist, the code is null, or the group is the
     * questionable-encounter value; expects an entry for the key, which
     * setClinicalGroupingForPeriod puts just before calling.
     */
    private char getDiagnosesClinicalGroupCode(int key) {
        if (Utilities.isNullOrEmpty(mClinicalGrouping) || mClinicalGrouping.get(key).getClinicalGroupCode() == null || mClinicalGrouping.get(key).getClinicalGroup().equalsIgnoreCase(QUESTIONABLE_ENCOUNTER)) {
            return BLANK_CODE;
        } else {
            return mClinicalGrouping.get(key).getClinicalGroupCode();
        }
    }

    /**
     * "UNKNOWN" stands for a period with no matched clinical group, including periods past the end
     * of the period list.
     */
    public String getDiagnosesClinicalGroup(int key) {
        if (Utilities.isNullOrEmpty(mClinicalGrouping) || mClinicalGrouping.get(key) == null) {
            return "UNKNOWN";
        } else {
            return mClinicalGrouping.get(key).getClinicalGroup();
        }
    }

    /**
     * Marks both periods as having no comorbidity adjustment ('1').
     */
    private void setInvalidComorbidity() {
        setInvalidComorbidity(0);
        setInvalidComorbidity(1);
    }

    private void setInvalidComorbidity(int key) {
        mComorbidityAdjustmentScore.put(key, '1');
    }

    /**
     * At least two diagnoses and a primary among them are needed, or both periods get '1'. The
     * groupings and interactions must be loaded before period scoring, since the per-period
     * filters iterate them.
     */
    private void setComorbidityGrouping() {
        if (!mPatientDiagnosisList.isEmpty() && mPatientDiagnosisList.size() >= 2) {

            IPatientDiagnosis primary = mGrouperEngineHelper.getPrimaryDiagnosis(mPatientDiagnosisList);
            if (primary == null) {
                setInvalidComorbidity();
                return;
            }
            getComorbidities();
            getComorbiditiesInteractions();
            setmComorbidityAdjustmentScore(primary);

        } else {
            setInvalidComorbidity();
        }
    }

    /**
     * The primary's ID is included, so its own grouping is available to the same-subchapter check.
     */
    private void getComorbidities() {
        List<Integer> mDidList = new ArrayList<>();
        for (IPatientDiagnosis pd : mPatientDiagnosisList) {
            mDidList.add(pd.getDiagID());
        }
        mComorbidityAdjustment = mGrouperDataSource.loadByDiagId(mDidList);
    }

    private void getComorbiditiesInteractions() {
        mComorbiditySubgroupInteractions = mGrouperDataSource.loadComorbiditySubGroupInteractions();

    }

    private void setmComorbidityAdjustmentScore(IPatientDiagnosis primary) {
        if(mPdgmPeriods==null){
            setInvalidComorbidity();
            return;
        }
        for (int i = 0; i < mPdgmPeriods.size(); i++) {
            HDate date = HDate.valueOf(mPdgmPeriods.get(i).getStart());
            setComorbidityAdjustmentScoreForPeriod(i, date, primary);
        }
    }

    /**
     * A period with no active groupings gets '1'. If the primary has an active grouping and
     * another diagnosis shares it, the period gets '1' and no high or low check runs. Otherwise
     * the high test runs before the low test.
     */
    private void setComorbidityAdjustmentScoreForPeriod(int periodValue, HDate date, IPatientDiagnosis primary) {
        List<IComorbidityGrouping> comorbidityGroupings = getComorbidityGroupingsForPeriod(date);
        List<IComorbiditySubgroupInteractions> comorbiditySubgroupInteractions = getComorbiditySubgroupInteractions(date);
        if (Utilities.isNullOrEmpty(comorbidityGroupings)) {
            setInvalidComorbidity(periodValue);
            return;
        }
        boolean isPrimaryDiagnosisFound = false;
        // Stays empty when the primary has no active grouping, and then the same-subchapter check
        // is skipped.
        String primaryGrouping = "";
        for (IComorbidityGrouping comorbidityGrouping : comorbidityGroupings) {
            //First get the sub-chapter for the primary diagnosis
            if (comorbidityGrouping.getDiagID().equals(primary.getDiagID())) {
                primaryGrouping = comorbidityGrouping.getComorbidityGrouping();
                isPrimaryDiagnosisFound = true;
                break;
            }
        }
        //Check if another scoring code is in the same subchapter as the primary
        if (isPrimaryDiagnosisFound && checkIfComorbidityAdjustmentIsInSameSubchapterAsPrimary(
                periodValue, primary.getDiagID(), primaryGrouping, comorbidityGroupings)) {
            return;
        }
        //Check for HIGH and LOW comorbidity adjustment
        checkComorbidityHighAndLow(periodValue, primary.getDiagID(), comorbidityGroupings, comorbiditySubgroupInteractions);
    }

    /**
     * Keeps groupings whose effective range includes the date, inclusive on both ends with a null
     * to-date open-ended.
     */
    private List<IComorbidityGrouping> getComorbidityGroupingsForPeriod(HDate date) {
        List<IComorbidityGrouping> filteredList = new ArrayList<>();
        for (IComorbidityGrouping c : mComorbidityAdjustment) {
            if (comorbidityGroupIsActive(date, c)) {
                filteredList.add(c);
            }
        }
        return filteredList;
    }

    private boolean comorbidityGroupIsActive(HDate date, IComorbidityGrouping c) {
        return c.getEffectiveFromDate().isSameDayOrBefore(date) &&
                (c.getEffectiveToDate() == null || c.getEffectiveToDate().isSameDayOrAfter(date));
    }

    /**
     * Same date filter as for groupings, applied to interaction rows.
     */
    private List<IComorbiditySubgroupInteractions> getComorbiditySubgroupInteractions(HDate date) {
        List<IComorbiditySubgroupInteractions> filteredList = new ArrayList<>();
        for (IComorbiditySubgroupInteractions c : mComorbiditySubgroupInteractions) {
            if (comorbiditySubGroupIsActive(date, c)) {
                filteredList.add(c);
            }
        }
        return filteredList;
    }

    private boolean comorbiditySubGroupIsActive(HDate date, IComorbiditySubgroupInteractions c) {
        return c.getEffectiveFromDate().isSameDayOrBefore(date) &&
                (c.getEffectiveToDate() == null || c.getEffectiveToDate().isSameDayOrAfter(date));
    }

    //Another scoring code can't be in the same subchapter as the primary
    private boolean checkIfComorbidityAdjustmentIsInSameSubchapterAsPrimary(int periodValue, Integer primaryDiagId,
                                                                            String primaryGrouping, List<IComorbidityGrouping> comorbidityGroupings) {
        // Every match writes '1' again; the loop does not stop early, and the result only reports
        // whether any match exists.
        boolean comorbidityAdjustmentIsInSameSubchapterAsPrimary = false;
        for (IComorbidityGrouping c : comorbidityGroupings) {
            if (!c.getDiagID().equals(primaryDiagId) && c.getComorbidityGrouping().equalsIgnoreCase(primaryGrouping)) {
                setInvalidComorbidity(periodValue);
                comorbidityAdjustmentIsInSameSubchapterAsPrimary = true;
            }
        }
        return comorbidityAdjustmentIsInSameSubchapterAsPrimary;
    }

    private void checkComorbidityHighAndLow(int periodValue, Integer primaryDiagId, List<IComorbidityGrouping> comorbidityGroupings, List<IComorbiditySubgroupInteractions> comorbiditySubgroupInteractions) {
        if (checkComorbidityHigh(primaryDiagId, comorbidityGroupings, comorbiditySubgroupInteractions)) {
            mComorbidityAdjustmentScore.put(periodValue, '3');
        } else if (checkComorbidityLow(comorbidityGroupings)) {
            mComorbidityAdjustmentScore.put(periodValue, '2');
        } else {
            setInvalidComorbidity(periodValue);
        }
    }


    /**
     * True when two different non-primary diagnoses in different groupings have subgroup IDs
     * matching an interaction row. Both loops scan the whole list, so a row stored as (a, b)
     * matches whichever diagnosis lands in which slot.
     */
    private boolean checkComorbidityHigh(int primaryDiagId, List<IComorbidityGrouping> copmorbidityGroupings, List<IComorbiditySubgroupInteractions> comorbiditySubgroupInteractions) {
        for (IComorbidityGrouping cg1 : copmorbidityGroupings) {
            // Unboxes the Integer ID to compare with the int, so this compares values.
            if (cg1.getDiagID() == primaryDiagId) {
                continue;
            }
            for (IComorbidityGrouping cg2 : copmorbidityGroupings) {
                if (!cg1.getDiagID().equals(cg2.getDiagID()) && cg2.getDiagID() != primaryDiagId &&
                        (!cg1.getComorbidityGrouping().equalsIgnoreCase(cg2.getComorbidityGrouping())) && comorbidityIsHigh(cg1.getComorbiditySubgroupId(), cg2.getComorbiditySubgroupId(), comorbiditySubgroupInteractions)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches only the exact ordered pair (first ID, second ID) in a row; the caller supplies the
     * reverse order on its own.
     */
    private boolean comorbidityIsHigh(final Integer cg1_SubgroupId, final Integer cg2_SubgroupId, final List<IComorbiditySubgroupInteractions> comorbiditySubgroupInteractions) {
        for (IComorbiditySubgroupInteractions interaction : comorbiditySubgroupInteractions) {
            if (interaction.getComorbiditySubgroupId1().equals(cg1_SubgroupId) && interaction.getComorbiditySubgroupId2().equals(cg2_SubgroupId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks every active grouping in the list, the primary's entry included; a null flag counts
     * as not qualifying.
     */
    private boolean checkComorbidityLow(List<IComorbidityGrouping> comorbidityGroupings) {
        for (IComorbidityGrouping c : comorbidityGroupings) {
            if (c.getQualifiesLow() != null && c.getQualifiesLow()) {
                return true;
            }
        }
        return false;
    }

    public Map<Integer, Character> getComorbidityAdjustmentScore() {
        return mComorbidityAdjustmentScore;
    }

    /**
     * Scores with the legacy inner-class rules when the date is outside the updated window and
     * with rules from PDGMGrouperRulesUpdated inside it; the total from RuleCounter is stored for
     * the period. Every answer read here must be non-null, since the values unbox into ints.
     */
    protected void calcFunctionalScore(final int rateNumber, final HDate date, final Map<String, Integer> answers) {
        RuleCounter rules = new RuleCounter();
        // Only seven of the m1033 answers feed the hospitalization risk rule; the other-risks and
        // none-of-above entries are not read.
        int[] hospitalizationRisks = {answers.get(QUESTION_M1033_FALLS_HISTORY), answers.get(QUESTION_M1033_UNINTENDED_WEIGHT_LOSS),
                answers.get(QUESTION_M1033_MULTIPLE_HOSPITALIZATIONS), answers.get(QUESTION_M1033_MULTIPLE_EMERGENCY_VISITS),
                answers.get(QUESTION_M1033_MENTAL_DECLINE), answers.get(QUESTION_M1033_REPORTS_EXHAUSTION), answers.get(QUESTION_M1033_TAKING_5_OR_MORE_MEDS)};

        if (!isUsingUpdatedPDGMData(date)) {
            PDGMGrouperRules rls = new PDGMGrouperRules();

            rules.addRule(rls.new M1033HospRiskRule(hospitalizationRisks));
            rules.addRule(rls.new M1800GroomingRule(answers.get(QUESTION_M1800)));
            rules.addRule(rls.new M1810DressUpperAbilityRule(answers.get(QUESTION_M1810)));
            rules.addRule(rls.new M1820DressLowerAbilityRule(answers.get(QUESTION_M1820)));
            rules.addRule(rls.new M1830BathingRule(answers.get(QUESTION_M1830)));
            rules.addRule(rls.new M1840ToiletRule(answers.get(QUESTION_M1840)));
            rules.addRule(rls.new M1850TransferRule(answers.get(QUESTION_M1850)));
            rules.addRule(rls.new M1860AmbulationRule(answers.get(QUESTION_M1860)));
        } else {
            PDGMGrouperRulesUpdated rls = new PDGMGrouperRulesUpdated();
            rules.addRule(rls.getRule("m1033", date, hospitalizationRisks));
            rules.addRule(rls.getRule("m1800", date, answers.get(QUESTION_M1800)));
            rules.addRule(rls.getRule("m1810", date, answers.get(QUESTION_M1810)));
            rules.addRule(rls.getRule("m1820", date, answers.get(QUESTION_M1820)));
            rules.addRule(rls.getRule("m1830", date, answers.get(QUESTION_M1830)));
            rules.addRule(rls.getRule("m1840", date, answers.get(QUESTION_M1840)));
            rules.addRule(rls.getRule("m1850", date, answers.get(QUESTION_M1850)));
            rules.addRule(rls.getRule("m1860", date, answers.get(QUESTION_M1860)));
        }

        // Recorded before storing the score, once per scored period, so a two-period run appends
        // both sets of names.
        addTriggeredRulesToList(rules);

        mFunctionalScore.put(rateNumber, rules.getTotalScore());
    }

    private void addTriggeredRulesToList(RuleCounter functionalScoreRules) {
        List<BasePDGMRule> triggered = functionalScoreRules.getPDGMTriggeredRules();
        if(Utilities.isNullOrEmpty(triggered)){
            return;
        }
        for (BasePDGMRule rule: triggered) {
            triggeredRules.add(rule.getClass().getSimpleName());
        }
    }

    /**
     * Delegates to the periods data source with the code and period number as given.
     */
    public Integer getLupaThreshold(String hippsCode, Integer periodNumber) {
        return mPdgmPeriodsDataSource.getLupaThresholdByHippsAndRatePeriod(hippsCode, periodNumber);
    }
}
