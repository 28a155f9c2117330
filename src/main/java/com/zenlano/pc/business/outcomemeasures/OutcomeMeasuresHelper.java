/*
 * Works out an outcome result for each active outcome measure of the current visit and renders
 * those results as HTML report and detail pages. The constructor runs refresh(), which loads
 * active measures, active categories and all outcome questions from the database. It wraps each
 * question in an M0Question bound to its measure, its category and the current visit, episode and
 * patient taken from PCState. calculateMeasures() then sets an outcome string on every measure
 * whose category is loaded, either through a measure-specific rule or from the question's own
 * positive outcome, and re-sorts the measure list. The report and detail builders read that sorted
 * list and the questions attached to each measure. createHTMLM0Detail() records the question id
 * that getReturnToQuestionid() later returns, so it has to run first.
 */
package com.zenlano.pc.business.outcomemeasures;

import com.zenlano.android.pc.db.query.FormAnswersJoinFormQuestionsJoinAssessCategoriesQuery;
import com.zenlano.android.pc.db.query.OutcomeCategoriesQuery;
import com.zenlano.android.pc.db.query.OutcomeMeasuresQuery;
import com.zenlano.android.pc.db.query.OutcomeQuestionsQuery;
import com.zenlano.android.pc.db.query.PatientCalendarJoinServiceCodesQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.interfaces.lw.FormAnswersJoinFormQuestionsJoinAssessCategories;
import com.zenlano.pc.interfaces.lw.M0Question;
import com.zenlano.pc.interfaces.lw.OutcomeCategories;
import com.zenlano.pc.interfaces.lw.OutcomeMeasures;
import com.zenlano.pc.interfaces.lw.OutcomeQuestions;
import com.zenlano.pc.interfaces.lw.PatientCalendarJoinServiceCodes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own Comparator so calculateMeasures() can sort _outcomeMeasures with
 * Collections.sort(_outcomeMeasures, this). compare() casts both arguments to OutcomeMeasures, so
 * only OutcomeMeasures objects may be passed to it.
 */
public final class OutcomeMeasuresHelper implements Comparator<Object>
{
    /**
     * Active measures in report order once calculateMeasures() has sorted them. The list is
     * replaced on every refresh().
     */
    private List<OutcomeMeasures> _outcomeMeasures = null;
    private List<OutcomeCategories> _outcomeCategories = null;
    private List<OutcomeQuestions> _outcomeQuestions = null;
    /**
     * One M0Question per row of _outcomeQuestions, in load order. findQuestion() and
     * createHTMLM0Detail() search this list, and for a given key the first entry found is the one
     * used.
     */
    private List<M0Question> _m0Questions = null;
    /**
     * Lazily built subset of _outcomeMeasures. It is null until getPubliclyReportMeasures() first
     * runs, and refresh() sets it back to null.
     */
    private List<OutcomeMeasures> _outcomeMeasuresPubliclyReported = null;

    /**
     * Label printed in front of "Answer" for the new answer on the detail page. refresh() sets it
     * to "DC " or "TIF" from the visit format.
     */
    private String _visitType = "";
    /**
     * Cached result of getROCDate(). The cache is valid once _isROCDateChecked is true, so a null
     * here can mean either "not looked up yet" or "no ROC date found".
     */
    private HDateTime _rocDate = null;
    private boolean _isROCDateChecked = false;

    /**
     * M0100 question attached to measure 104 (DISCHARGED_TO_COMMUNITY).
     * isAssessmentReasonDeathAtHome() reads it for every measure, not just measure 104.
     */
    private M0Question _m0100 = null;
    private IDatabase _db;
    private PCState _pcstate;
    private static final String QUESTION_REFERENCE = "questionreference_";
    private static final String LINK_RETURNTOANSWER = "returntoanswer";
    /**
     * Same value as the literal -1 that SetDefaultAnswerIfNeeded() returns when an answer is
     * absent or not numeric. answerHasMissingValue() tests for it.
     */
    private static final int MISSING_VALUE = -1;
    /**
     * Readable names for the second argument of SetDefaultAnswerIfNeeded(). true reads
     * getOldAnswer() and false reads getNewAnswer().
     */
    private static final boolean OLDANSWER = true;
    private static final boolean NEWANSWER = false;

    /**
     * Question id of the last block that createHTMLM0Detail() rendered. It stays null until that
     * method runs.
     */
    private Integer _returnToQuestionid = null;

    public OutcomeMeasuresHelper(IDatabase db, PCState pcstate)
    {
        // refresh() reads _db and _pcstate, so both fields must be set before it is called. All
        // loading and calculating therefore happens inside the constructor, and PCState's Visit,
        // Episode and Patient must already be populated.
        _db = db;
        _pcstate = pcstate;
        refresh();

    }

    /**
     * Reloads measures, categories and questions and rebuilds every M0Question. It then
     * recalculates and re-sorts all outcomes. It reads Visit, Episode and Patient from PCState, so
     * those must be loaded. The publicly-reported cache is cleared; the ROC date is not rebuilt.
     */
    public void refresh()
    {
        // Step order matters here. _m0Questions must be complete before findQuestion() sets
        // _m0100, and _m0100 must be set before calculateMeasures(), because the death-at-home
        // override reads it while outcomes are computed.
        Iterator<OutcomeQuestions> q_i;
        OutcomeQuestions q;
        OutcomeMeasures outcomeMeasure;
        OutcomeCategories outcomeCategory;

        _m0Questions = new ArrayList<M0Question>();
        _outcomeMeasuresPubliclyReported = null;

        // These three lists are fetched fresh on every call. M0Question and OutcomeMeasures
        // objects from an earlier load are not reused.
        _outcomeMeasures = OutcomeMeasuresQuery.loadAllActive(_db);
        _outcomeCategories = OutcomeCategoriesQuery.loadAllActive(_db);
        _outcomeQuestions = OutcomeQuestionsQuery.loadAll(_db);

        _visitType = _pcstate.Visit.getVisitFormat().isDischargeVisitFormat() ? "DC " : "TIF";

        for(q_i = _outcomeQuestions.iterator(); q_i.hasNext(); )
        {
            q = q_i.next();
            // getMeasure() and getCategory() return null when the question has no matching active
            // measure, or the measure has no active category. Such an M0Question is still built
            // and added, with a null measure and category.
            outcomeMeasure = getMeasure(q);
            outcomeCategory = getCategory(outcomeMeasure);

            // The three date arguments are filled only for the question whose M0 number they
            // belong to, and are null otherwise. getROCDate() is called only for M0032 questions,
            // so the calendar query runs at most once and only when such a question exists.
            final M0Question mq = new M0Question(
            		_db,
            		q,
            		q.getmonumber().equalsIgnoreCase("M0030") ? _pcstate.Episode.getSOCDate() : null,
            		q.getmonumber().equalsIgnoreCase("M0066") ? _pcstate.Patient.getDateOfBirth() : null,
            		q.getmonumber().equalsIgnoreCase("M0032") ? getROCDate() : null,
            		_pcstate.Visit.getCsvID(),
            		_pcstate.Episode.getEpiID(),
            		_pcstate.Patient.getPatientID(),
            		outcomeCategory,
            		outcomeMeasure
            		);

            _m0Questions.add(mq);
        }

        _m0100 = findQuestion("M0100", DISCHARGED_TO_COMMUNITY.OM_ID);

        calculateMeasures();
    }


    /*
     * Get all publicly reported outcome measures
     */
    public List<OutcomeMeasures> getPubliclyReportMeasures()
    {
        // The cached list keeps the order _outcomeMeasures had on the first call. Because
        // calculateMeasures() has already sorted that list, it follows report order.
        Iterator<OutcomeMeasures> m_i;

        // Built on first call after construction or refresh(), from the measure objects of the
        // current load.
        if(_outcomeMeasuresPubliclyReported == null)
        {
            _outcomeMeasuresPubliclyReported = new ArrayList<OutcomeMeasures>();

            for(m_i = _outcomeMeasures.iterator(); m_i.hasNext(); )
            {
                OutcomeMeasures m = m_i.next();

                // A measure is included when Utilities.toBoolean() is true for its
                // getispubliclyreported() value. Measures that fail the test are left out of the
                // cached list.
                if (Utilities.toBoolean(m.getispubliclyreported()))
                    _outcomeMeasuresPubliclyReported.add(m);
            }
        }

        return(_outcomeMeasuresPubliclyReported);
    }

    /*
     * Get all the outcome measures
     */
    public List<OutcomeMeasures> getAllMeasures()
    {
        // Returns the field itself, sorted by calculateMeasures(), not a copy. Changes made by the
        // caller affect the report order.
        return(this._outcomeMeasures);
    }

    public boolean getRecalculateMeasures()
    {
        return(this.mRecalculateMeasures);
    }

    public void setRecalculateMeasures(boolean value)
    {
        this.mRecalculateMeasures = value;
    }

    private boolean mRecalculateMeasures;

    /*
     * Is the answer XX (missing)
     */
    private boolean isAnswerMissing(String answerValue)
    {
    	// Case-insensitive, so both "XX" and "xx" count as missing. Unlike isAnswerMissingOrNA(),
    	// an empty string or "NA" does not count.
    	return "XX".equalsIgnoreCase(answerValue);
    }

    /*
     * Is the given outcome measure one of the selected ones that are not applicable if the patient will
     * be receiving -- death at home.
     */
    private boolean isDeathAtHomeIneligibleMeasure(Integer measureId)
    {
    	// Linear scan of the 30 ids in _deathAtHomeIneligibleMeasures. A null measureId matches
    	// nothing, because Integer.equals(null) is false.
    	for (int em : _deathAtHomeIneligibleMeasures)
    	{
    		if (Integer.valueOf(em).equals(measureId))
    			return true;
    	}
    	return false;
    }

    /*
     * Is the outcome measure for a patient receiving -- death at home
     */
    private boolean isAssessmentReasonDeathAtHome()
    {
    	// Answer 8 on the new M0100 answer is the death-at-home case named above. Without an M0100
    	// question for measure 104 the result is false, so no override is applied.
    	return _m0100 == null ? false : isAnswer(_m0100.getNewAnswer(), 8);
    }

    /*
     * If the outcome measure is one of the selected ones that are not applicable if the patient will
     * be receiving -- death at home, then we need to show "Not Applicable" rather than showing the
     * calculated results.
     */
    private boolean isMeasureIneligibleForDeathAtHome(Integer measureId)
    {
    	// Used by calculateOtherMeasure() and the flu and PPV calculators as the last step, after
    	// their own rules. Because it runs last, it replaces whatever outcome those rules chose.
    	return isDeathAtHomeIneligibleMeasure(measureId) && isAssessmentReasonDeathAtHome();
    }

    /**
     * Measure ids that isDeathAtHomeIneligibleMeasure() checks. Ids 176 to 181, used by the flu
     * and PPV calculators, are in this list, so the override can reach those measures.
     */
    private static final int[] _deathAtHomeIneligibleMeasures =
    {
    	154, 155, 156, 157, 158, 159, 163, 164, 165, 166, 167, 168, 169, 170, 171,
    	173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 186, 187, 188
    };

    private HDateTime getROCDate()
    {
        // The lookup runs once per helper instance. refresh() does not clear _isROCDateChecked, so
        // a later refresh reuses the first result.
        if (!_isROCDateChecked) {
            _isROCDateChecked = true;
            final Iterator<PatientCalendarJoinServiceCodes> iterator =
                    new PatientCalendarJoinServiceCodesQuery(_db)
                    .loadByPatientCalendarJoinServiceCodesEpiid(_pcstate.Episode.getEpiID())
                    .iterator();

            while (iterator.hasNext()) {
                final PatientCalendarJoinServiceCodes calendar = iterator.next();

                // Both visit-type names count as a resumption of care. Surrounding spaces are
                // trimmed and case is ignored. The latest such timestamp seen so far is kept.
                if (calendar.getVisitType().trim().equalsIgnoreCase("ROC/RECERT") ||
                    calendar.getVisitType().trim().equalsIgnoreCase("RESUMPTION OF CARE")) {

                    if (_rocDate == null||
                        calendar.getTimeStamp().after(_rocDate)) {

                        _rocDate = calendar.getTimeStamp();
                    }
                }

                // A discharge that falls before the current visit and after the ROC date held so
                // far clears that date. The result depends on row order. For example, ROC day 5,
                // then discharge day 7, then visit day 10 gives null. If a ROC on day 8 comes
                // after that discharge row, the result is day 8.
                if (calendar.getVisitType().trim().equalsIgnoreCase("DISCHARGE")) {

                    final HDateTime timeStamp = calendar.getTimeStamp();

                    if ((timeStamp != null) &&
                        (_rocDate != null)) {

                        if (timeStamp.before(_pcstate.Visit.getVisitDate()) &&
                            timeStamp.after(_rocDate)) {

                            _rocDate = null;
                        }
                    }
                }
            }
        }

        return _rocDate;
    }

    private OutcomeCategories getCategory(OutcomeMeasures aMeasure)
    {
        OutcomeCategories c;
        Iterator<OutcomeCategories> c_i;

        // A null measure gives a null category, which is how questions without an active measure
        // end up with a null category.
        if(aMeasure == null)
            return(null);

        for(c_i = _outcomeCategories.iterator(); c_i.hasNext(); )
        {
            c = c_i.next();
            // Compares categoryid by int value, so two different Integer objects with the same
            // number still match. The first matching category is returned.
            if( c.getcategoryid().intValue() == aMeasure.getcategoryid().intValue() )
                return(c);
        }
        return(null);
    }
    private OutcomeMeasures getMeasure(OutcomeQuestions anOutcomeQuestion)
    {
        OutcomeMeasures m;
        Iterator<OutcomeMeasures> m_i;

        // Matches on outmid. The first active measure with the question's outmid is returned, and
        // null is returned when that measure is not active.
        if(anOutcomeQuestion == null)
            return(null);

        for(m_i = _outcomeMeasures.iterator(); m_i.hasNext(); )
        {
            m = m_i.next();
            if( m.getoutmid().intValue() == anOutcomeQuestion.getoutmid().intValue() )
                return(m);
        }
        return(null);
    }

    /**
     * Renders every measure in _outcomeMeasures order, which is the sorted order left by
     * calculateMeasures().
     */
    public String generateOutcomeMeasuresReport()
    {
        return generateOutcomeMeasuresReportAux(null);
    }

    /**
     * Renders a single row block for the measure whose outmid equals measureid. The header row is
     * written even when no measure matches.
     */
    public String generateOutcomeMeasuresReport(int measureid)
    {
        return generateOutcomeMeasuresReportAux(measureid);
    }

    private String generateOutcomeMeasuresReportAux(Integer measureid)
    {
        OutcomeMeasures m;
        Iterator<OutcomeMeasures> m_i;
        // Toggles once for each measure visited, so full-report rows alternate between yellow
        // (false) and plain (true). In single-measure mode the matching block is drawn with false,
        // which is the yellow style.
        boolean altColor = false;

        StringBuilder htmlStr = new StringBuilder();
        htmlStr.append("<table id='tablestyle' style=\"text-align: left;\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

        //create the header
        htmlStr.append("<tr style='font: bold; text-align:center; color:#FFFFFF; background-color:blue;'>");

        htmlStr.append("<td style='width:55%;font-weight: bold;text-align:left;'>PATIENT OUTCOME</td>");
        htmlStr.append("<td style='width:1%;font-weight: bold; text-align:center;'>SOC/<br>ROC</td>");
        htmlStr.append("<td style='width:15%;font-weight: bold; text-align:center;'>DC</td>");
        htmlStr.append("<td style='width:15%;font-weight: bold; text-align:center;'>Outcome</td>");
        htmlStr.append("</tr>");

        for(m_i = _outcomeMeasures.iterator(); m_i.hasNext(); )
        {
            m = m_i.next();
            if(measureid != null)
            {
                // Stops at the first match, so only one measure is rendered even if several share
                // the id.
                if(measureid.intValue() == m.getoutmid().intValue())
                {
                    createHTMLForMeasure(htmlStr, m, false);
                    break;
                }
            }
            else
                createHTMLForMeasure(htmlStr, m, altColor);

            // Still flips when a filtered measure does not match. This has no visible effect,
            // because single-measure mode passes a fixed false.
            altColor = altColor == true ? false : true;
        }
        htmlStr.append("</table>");
        return(htmlStr.toString());
    }

    /**
     * Each measure is calculated inside the pass for every loaded category whose id equals its
     * categoryid. A measure whose category is not among the active categories is never calculated
     * and keeps whatever outcome it already held. The ids 100 and 141 are picked out on every
     * pass, whatever their category.
     */
    private void calculateMeasures()
    {
        Iterator<OutcomeCategories> categories_i;
        Iterator<OutcomeMeasures> m_i;
        OutcomeCategories category;
        OutcomeMeasures m;
        OutcomeMeasures measure100 = null;
        OutcomeMeasures measure141 = null;

        // With no active categories, nothing is calculated and nothing is picked out, so the whole
        // list goes through the sort.
        for(categories_i = _outcomeCategories.iterator(); categories_i.hasNext(); )
        {
            category = categories_i.next();
            for(m_i = _outcomeMeasures.iterator(); m_i.hasNext(); )
            {
                m = m_i.next();
                if (m.getcategoryid().intValue() ==  category.getcategoryid().intValue())
                    calculateMeasure(m);

                if (m.getoutmid().intValue() == 100)
                    measure100 = m;
                else if (m.getoutmid().intValue() == 141)
                    measure141 = m;

            }
        }
        // keep measures 100 and 141 out of the sort so they end up at the bottom
        if (measure100 != null)
            _outcomeMeasures.remove(measure100);
        // remove() deletes by equals, which for the same object removes the first occurrence.
        if (measure141 != null)
            _outcomeMeasures.remove(measure141);
        // sort for ordering in report
        Collections.sort(_outcomeMeasures, this);
        // re-add them at the end
        if (measure100 != null)
            _outcomeMeasures.add(measure100);
        if (measure141 != null)
            _outcomeMeasures.add(measure141);
    }
    /**
     * When clientprocessingrequired is true, the outmid must have a case in the switch below. An
     * id that is not listed throws IllegalArgumentException, and that exception propagates out of
     * refresh() and the constructor.
     */
    private void calculateMeasure(OutcomeMeasures m)
    {
        if( Utilities.toBoolean(m.getclientprocessingrequired()) == true )
        {
            switch(m.getoutmid().intValue())
            {
                // Each case label is an OM_ID constant from the nested holder classes below. Those
                // values must equal the outmid values stored in the database for the measure to
                // reach its calculator.
                case DISCHARGED_TO_COMMUNITY.OM_ID:
                    calculateDischargeToCommunity(m);
                    break;

                case IMPROVEMENT_IN_STATUS_OF_SURGICAL_WOUNDS.OM_ID:
                    calculateImprovementInStatusOfSurgicalWounds(m);
                    break;

                case TIMELY_INITIATION_OF_CARE.OM_ID:
                    calculateTimelyInitiationOfCare(m);
                    break;

                case STABILIZATION_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.OM_ID:
                    calculateStabilizationInManagementOfOralMedications(m);
                    break;

                case IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.OM_ID:
                    calculateImprovementInManagementOfOralMedications(m);
                    break;

                case DEPRESSION_ASSESSMENT_CONDUCTED.OM_ID:
                    calculateDepressionAssessmentConducted(m);
                    break;

                case FALL_RISK_ASSESSMENT_CONDUCTED.OM_ID:
                    calculateFallRiskAssessmentConducted(m);
                    break;

                case FLU_IMM_RECEIVED_FOR_CURRENT_SEASON.OM_ID:
                    calculateFluImmReceivedForCurrentSeason(m);
                    break;

                case FLU_IMM_OFFERED_REFUSED_FOR_CURRENT_SEASON.OM_ID:
                    calculateFluImmOfferedRefusedForCurrentSeason(m);
                    break;

                case FLU_IMM_CONTRAINDICATED.OM_ID:
                    calculateFluImmContraindicated(m);
                    break;

                case PPV_EVER_RECEIVED.OM_ID:
                    calculatePPVEverReceived(m);
                    break;

                case PPV_OFFERED_REFUSED.OM_ID:
                    calculatePPVOfferedRefused(m);
                    break;

                case PPV_CONTRAINDICATED.OM_ID:
                    calculatePPVContraindicated(m);
                    break;
                case DRUG_REGIMEN_REVIEW_CONDUCTED_WITH_FOLLOW_UP_FOR_IDENTIFIED_ISSUES.OM_ID:
                    calculateDrugRegimenReviewConductedWithFollowUpForIdentifiedIssues(m);
                    break;
                case PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.OM_ID:
                    calculatePercentOfLongTermCareHospitalPatientsWithAnAdmissionAndDischargeFunctionalAssessmentAndACarePlanThatAddressesFunction(m);
                    break;
                case PERCENT_OF_RESIDENTS_EXPERIENCING_ONE_OR_MORE_FALLS_WITH_MAJOR_INJURY.OM_ID:
                    calculatePercentOfResidentsExperiencingOneOrMoreFallsWithMajorInjury(m);
                    break;
                case CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.OM_ID:
                    calculateChangesInSkinIntegrityPostAccuteCarePressureUlcerInjury(m);
                    break;
                default:
                    throw new IllegalArgumentException("Outcome Measure - " + m.getdescription() + " - is setup as requiring client processing and no process code exists.");
            }

        }
        else
        {
            //get the M0 items
            calculateOtherMeasure(m);
        }
    }

    /**
     * Handles measures without a calculator of their own. It attaches only the first M0Question
     * tied to the measure and uses that question's positive outcome. When no question is tied to
     * the measure, nothing is attached and the outcome is left as it was.
     */
    private void calculateOtherMeasure(OutcomeMeasures aMeasure)
    {
        M0Question m = null;
        String outcome = "";

        Integer omid = aMeasure.getoutmid();
        for (M0Question m0Question : _m0Questions) {
            // Questions without an active measure are skipped, which avoids dereferencing their
            // null measure.
            if(m0Question.getMeasure() != null)
            {
              if(m0Question.getMeasure().getoutmid().equals(omid))
              {
                m = m0Question;
                break;
              }
            }
        }

        if(m != null)
        {
            //add the item to the measure
            aMeasure.addM0Question(m);

            outcome = m.getPositiveOutcome();

            // Check for Assessment Reason is Death at Home for certain outcome measures
            if (isMeasureIneligibleForDeathAtHome(omid)) {
            	outcome = ResourceString.not_applicable.toString();
            }

            aMeasure.setOutcome(outcome);
        }
    }
    /**
     * All four answers go through SetDefaultAnswerIfNeeded(), so an absent question or a
     * non-numeric answer becomes -1 and matches none of the lists below. M0100 and M2005 use the
     * new answer, and M2001 and M2003 use the old one.
     */
    private void calculateDrugRegimenReviewConductedWithFollowUpForIdentifiedIssues(OutcomeMeasures aMeasure)
    {

        Integer[] m0100AcceptableAnswers =
        {
            6,7,8,9            
        };
        Integer[] m2001AcceptableAnswers =
        {
        	0,9
        };
        Integer[] m2003AcceptableAnswers =
        {
        	1,9            
        };
        List<M0Question> questions = new ArrayList<M0Question>();
        Integer omid = DRUG_REGIMEN_REVIEW_CONDUCTED_WITH_FOLLOW_UP_FOR_IDENTIFIED_ISSUES.OM_ID;
        M0Question M0100 = findQuestion(DRUG_REGIMEN_REVIEW_CONDUCTED_WITH_FOLLOW_UP_FOR_IDENTIFIED_ISSUES.M0100, omid);
        M0Question M2001 = findQuestion(DRUG_REGIMEN_REVIEW_CONDUCTED_WITH_FOLLOW_UP_FOR_IDENTIFIED_ISSUES.M2001, omid);
        M0Question M2003 = findQuestion(DRUG_REGIMEN_REVIEW_CONDUCTED_WITH_FOLLOW_UP_FOR_IDENTIFIED_ISSUES.M2003, omid);
        M0Question M2005 = findQuestion(DRUG_REGIMEN_REVIEW_CONDUCTED_WITH_FOLLOW_UP_FOR_IDENTIFIED_ISSUES.M2005, omid);

        //Add all the questions - even if this will not be displayed to the UI
        questions.add(M0100);
        questions.add(M2001);
        questions.add(M2003);
        questions.add(M2005);
        addM0QuestionsToOutcomeMeasure(aMeasure, questions);

        // Worked example: M0100 = 9, M2005 = 1, M2001 = 1, M2003 = 1 gives Improved. The same
        // values with M2003 = 0 give Not Improved. M2001 = 0 or 9 gives Improved whatever M2003
        // holds.
        int M0100Answer = SetDefaultAnswerIfNeeded(M0100, NEWANSWER);
        int M2001Answer = SetDefaultAnswerIfNeeded(M2001, OLDANSWER);
        int M2003Answer = SetDefaultAnswerIfNeeded(M2003, OLDANSWER);
        int M2005Answer = SetDefaultAnswerIfNeeded(M2005, NEWANSWER);

        // Any M0100 answer outside 6 to 9, including -1 for a missing answer, ends as Not
        // Applicable before the other answers are checked.
        if (!isAcceptableAnswer(m0100AcceptableAnswers, M0100Answer))
        {
            //m0100 in d/c 
            aMeasure.setOutcome(ResourceString.not_applicable.toString());
            return;
        }

        // no they do not have an active Medication order
        // yes they have an active medication order but if so was
        // a Drug Regimen review conducted
        if (isAcceptableAnswer(m2003AcceptableAnswers, M2005Answer)
            && (M2001Answer == 1 && M2003Answer == 1 || isAcceptableAnswer(m2001AcceptableAnswers, M2001Answer))
        )
        {
            aMeasure.setOutcome(ResourceString.OUTCOME_MEASURES_IMPROVED.toString());
        }
        else
        {
            aMeasure.setOutcome(ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString());
        }


    }
    /**
     * Works on twelve GG items, each with three parts. Parts 1 and 2 use the old answer and part 3
     * uses the new answer, and the parts are grouped into three parallel lists, one entry per
     * item.
     */
    private void calculatePercentOfLongTermCareHospitalPatientsWithAnAdmissionAndDischargeFunctionalAssessmentAndACarePlanThatAddressesFunction(OutcomeMeasures aMeasure)
    {
        Integer[] m0100AcceptableAnswers =
        {
            9
        };
        Integer[] acceptableItem2Answers =
        {
            1,2,3,4,5,6
        };
        // Each list ends up with 12 entries in the same item order: GG0130 A, B, C, then GG0170 B,
        // C, D, E, F, J, K, R, S.
        List<Integer> item1OldAnswersList = new ArrayList<Integer>();
        List<Integer> item2OldAnswersList = new ArrayList<Integer>();
        List<Integer> item3NewAnswersList = new ArrayList<Integer>();

        List<M0Question> questions = new ArrayList<M0Question>();
        Integer omid = PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.OM_ID;
        M0Question M0100 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.M0100, omid);

        M0Question GG0130A1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130A1, omid);
        M0Question GG0130B1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130B1, omid);
        M0Question GG0130C1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130C1, omid);

        M0Question GG0170B1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170B1, omid);
        M0Question GG0170C1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170C1, omid);
        M0Question GG0170D1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170D1, omid);
        M0Question GG0170E1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170E1, omid);
        M0Question GG0170F1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170F1, omid);
        M0Question GG0170J1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170J1, omid);
        M0Question GG0170K1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170K1, omid);
        M0Question GG0170R1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170R1, omid);
        M0Question GG0170S1 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170S1, omid);

        M0Question GG0130A3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130A3, omid);
        M0Question GG0130B3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130B3, omid);
        M0Question GG0130C3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130C3, omid);

        M0Question GG0170B3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170B3, omid);
        M0Question GG0170C3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170C3, omid);
        M0Question GG0170D3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170D3, omid);
        M0Question GG0170E3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170E3, omid);
        M0Question GG0170F3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170F3, omid);
        M0Question GG0170J3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170J3, omid);
        M0Question GG0170K3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170K3, omid);
        M0Question GG0170R3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170R3, omid);
        M0Question GG0170S3 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170S3, omid);

        M0Question GG0130A2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130A2, omid);
        M0Question GG0130B2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130B2, omid);
        M0Question GG0130C2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0130C2, omid);

        M0Question GG0170B2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170B2, omid);
        M0Question GG0170C2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170C2, omid);
        M0Question GG0170D2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170D2, omid);
        M0Question GG0170E2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170E2, omid);
        M0Question GG0170F2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170F2, omid);
        M0Question GG0170J2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170J2, omid);
        M0Question GG0170K2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170K2, omid);
        M0Question GG0170R2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170R2, omid);
        M0Question GG0170S2 = findQuestion(PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION.GG0170S2, omid);

        //Add all the questions - even if this will not be displayed to the UI
        questions.add(M0100);
        questions.add(GG0130A1);
        questions.add(GG0130A2);
        questions.add(GG0130A3);

        questions.add(GG0130B1);
        questions.add(GG0130B2);
        questions.add(GG0130B3);
        
        questions.add(GG0130C1);
        questions.add(GG0130C2);
        questions.add(GG0130C3);
        
        questions.add(GG0170B1);
        questions.add(GG0170B2);
        questions.add(GG0170B3);

        questions.add(GG0170C1);
        questions.add(GG0170C2);
        questions.add(GG0170C3);

        questions.add(GG0170D1);
        questions.add(GG0170D2);
        questions.add(GG0170D3);

        questions.add(GG0170E1);
        questions.add(GG0170E2);
        questions.add(GG0170E3);

        questions.add(GG0170F1);
        questions.add(GG0170F2);
        questions.add(GG0170F3);

        questions.add(GG0170J1);
        questions.add(GG0170J2);
        questions.add(GG0170J3);

        questions.add(GG0170K1);
        questions.add(GG0170K2);
        questions.add(GG0170K3);

        questions.add(GG0170R1);
        questions.add(GG0170R2);
        questions.add(GG0170R3);

        questions.add(GG0170S1);
        questions.add(GG0170S2);
        questions.add(GG0170S3);


        addM0QuestionsToOutcomeMeasure(aMeasure, questions);

        // SetDefaultAnswerIfNeeded() returns int, and here it is boxed into Integer. None of these
        // values can be null, so the later intValue() and answerHasMissingValue() calls are safe
        // to unbox.
        Integer M0100_ANSWER = SetDefaultAnswerIfNeeded(M0100, NEWANSWER);

        Integer GG0130A1_ANSWER = SetDefaultAnswerIfNeeded(GG0130A1, OLDANSWER);
        Integer GG0130A3_ANSWER = SetDefaultAnswerIfNeeded(GG0130A3, NEWANSWER);
        Integer GG0130A2_ANSWER = SetDefaultAnswerIfNeeded(GG0130A2, OLDANSWER);

        Integer GG0130B1_ANSWER = SetDefaultAnswerIfNeeded(GG0130B1, OLDANSWER);
        Integer GG0130B3_ANSWER = SetDefaultAnswerIfNeeded(GG0130B3, NEWANSWER);
        Integer GG0130B2_ANSWER = SetDefaultAnswerIfNeeded(GG0130B2, OLDANSWER);

        Integer GG0130C1_ANSWER = SetDefaultAnswerIfNeeded(GG0130C1, OLDANSWER);
        Integer GG0130C3_ANSWER = SetDefaultAnswerIfNeeded(GG0130C3, NEWANSWER);
        Integer GG0130C2_ANSWER = SetDefaultAnswerIfNeeded(GG0130C2, OLDANSWER);

        Integer GG0170B1_ANSWER = SetDefaultAnswerIfNeeded(GG0170B1, OLDANSWER);
        Integer GG0170B3_ANSWER = SetDefaultAnswerIfNeeded(GG0170B3, NEWANSWER);
        Integer GG0170B2_ANSWER = SetDefaultAnswerIfNeeded(GG0170B2, OLDANSWER);

        Integer GG0170C1_ANSWER = SetDefaultAnswerIfNeeded(GG0170C1, OLDANSWER);
        Integer GG0170C3_ANSWER = SetDefaultAnswerIfNeeded(GG0170C3, NEWANSWER);
        Integer GG0170C2_ANSWER = SetDefaultAnswerIfNeeded(GG0170C2, OLDANSWER);

        Integer GG0170D1_ANSWER = SetDefaultAnswerIfNeeded(GG0170D1, OLDANSWER);
        Integer GG0170D3_ANSWER = SetDefaultAnswerIfNeeded(GG0170D3, NEWANSWER);
        Integer GG0170D2_ANSWER = SetDefaultAnswerIfNeeded(GG0170D2, OLDANSWER);

        Integer GG0170E1_ANSWER = SetDefaultAnswerIfNeeded(GG0170E1, OLDANSWER);
        Integer GG0170E3_ANSWER = SetDefaultAnswerIfNeeded(GG0170E3, NEWANSWER);
        Integer GG0170E2_ANSWER = SetDefaultAnswerIfNeeded(GG0170E2, OLDANSWER);

        Integer GG0170F1_ANSWER = SetDefaultAnswerIfNeeded(GG0170F1, OLDANSWER);
        Integer GG0170F3_ANSWER = SetDefaultAnswerIfNeeded(GG0170F3, NEWANSWER);
        Integer GG0170F2_ANSWER = SetDefaultAnswerIfNeeded(GG0170F2, OLDANSWER);

        Integer GG0170J1_ANSWER = SetDefaultAnswerIfNeeded(GG0170J1, OLDANSWER);
        Integer GG0170J3_ANSWER = SetDefaultAnswerIfNeeded(GG0170J3, NEWANSWER);
        Integer GG0170J2_ANSWER = SetDefaultAnswerIfNeeded(GG0170J2, OLDANSWER);

        Integer GG0170K1_ANSWER = SetDefaultAnswerIfNeeded(GG0170K1, OLDANSWER);
        Integer GG0170K3_ANSWER = SetDefaultAnswerIfNeeded(GG0170K3, NEWANSWER);
        Integer GG0170K2_ANSWER = SetDefaultAnswerIfNeeded(GG0170K2, OLDANSWER);

        Integer GG0170R1_ANSWER = SetDefaultAnswerIfNeeded(GG0170R1, OLDANSWER);
        Integer GG0170R3_ANSWER = SetDefaultAnswerIfNeeded(GG0170R3, NEWANSWER);
        Integer GG0170R2_ANSWER = SetDefaultAnswerIfNeeded(GG0170R2, OLDANSWER);

        Integer GG0170S1_ANSWER = SetDefaultAnswerIfNeeded(GG0170S1, OLDANSWER);
        Integer GG0170S3_ANSWER = SetDefaultAnswerIfNeeded(GG0170S3, NEWANSWER);
        Integer GG0170S2_ANSWER = SetDefaultAnswerIfNeeded(GG0170S2, OLDANSWER);

        item1OldAnswersList.add(GG0130A1_ANSWER);
        item3NewAnswersList.add(GG0130A3_ANSWER);
        item2OldAnswersList.add(GG0130A2_ANSWER);
        
        item1OldAnswersList.add(GG0130B1_ANSWER);
        item3NewAnswersList.add(GG0130B3_ANSWER);
        item2OldAnswersList.add(GG0130B2_ANSWER);
        
        item1OldAnswersList.add(GG0130C1_ANSWER);
        item3NewAnswersList.add(GG0130C3_ANSWER);
        item2OldAnswersList.add(GG0130C2_ANSWER);

        item1OldAnswersList.add(GG0170B1_ANSWER);
        item3NewAnswersList.add(GG0170B3_ANSWER);
        item2OldAnswersList.add(GG0170B2_ANSWER);

        item1OldAnswersList.add(GG0170C1_ANSWER);
        item3NewAnswersList.add(GG0170C3_ANSWER);
        item2OldAnswersList.add(GG0170C2_ANSWER);

        item1OldAnswersList.add(GG0170D1_ANSWER);
        item3NewAnswersList.add(GG0170D3_ANSWER);
        item2OldAnswersList.add(GG0170D2_ANSWER);

        item1OldAnswersList.add(GG0170E1_ANSWER);
        item3NewAnswersList.add(GG0170E3_ANSWER);
        item2OldAnswersList.add(GG0170E2_ANSWER);

        item1OldAnswersList.add(GG0170F1_ANSWER);
        item3NewAnswersList.add(GG0170F3_ANSWER);
        item2OldAnswersList.add(GG0170F2_ANSWER);

        item1OldAnswersList.add(GG0170J1_ANSWER);
        item3NewAnswersList.add(GG0170J3_ANSWER);
        item2OldAnswersList.add(GG0170J2_ANSWER);

        item1OldAnswersList.add(GG0170K1_ANSWER);
        item3NewAnswersList.add(GG0170K3_ANSWER);
        item2OldAnswersList.add(GG0170K2_ANSWER);

        item1OldAnswersList.add(GG0170R1_ANSWER);
        item3NewAnswersList.add(GG0170R3_ANSWER);
        item2OldAnswersList.add(GG0170R2_ANSWER);

        item1OldAnswersList.add(GG0170S1_ANSWER);
        item3NewAnswersList.add(GG0170S3_ANSWER);
        item2OldAnswersList.add(GG0170S2_ANSWER);


        // Not Applicable when any part-1 answer is missing. It is also Not Applicable when M0100
        // is 9 and any part-3 answer is missing. Otherwise one part-2 answer in 1 to 6 is enough
        // for Improved. For example, all part-2 answers at 0 except GG0170E2 = 3 gives Improved,
        // and all of them at 0 or -1 gives Not Improved.
        if (!verifyAnyMissingValues(item1OldAnswersList) &&
            (!isAcceptableAnswer(m0100AcceptableAnswers, M0100_ANSWER) || !verifyAnyMissingValues(item3NewAnswersList)))
        {
            // no missing values that matter, so check whether any item 2 answer is acceptable
            if (isAcceptableAnswer(acceptableItem2Answers, item2OldAnswersList))
            {
                aMeasure.setOutcome(ResourceString.OUTCOME_MEASURES_IMPROVED.toString());
            }
            else
            {
                aMeasure.setOutcome(ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString());
            }
        }
        else
        {
            //one or more of the required values is missing
            aMeasure.setOutcome(ResourceString.not_applicable.toString());
        }
    }
    /**
     * Both answers are the new answers. A missing J1800, or J1800 = 1 with a missing J1900C, gives
     * Not Applicable. Otherwise J1800 = 1 with J1900C of 1 or 2 gives Not Improved, and anything
     * else gives Improved. For example, J1800 = 0 gives Improved whatever J1900C holds.
     */
    private void calculatePercentOfResidentsExperiencingOneOrMoreFallsWithMajorInjury(OutcomeMeasures aMeasure)
    {

        List<M0Question> questions = new ArrayList<M0Question>();
        Integer omid = PERCENT_OF_RESIDENTS_EXPERIENCING_ONE_OR_MORE_FALLS_WITH_MAJOR_INJURY.OM_ID;
        M0Question J1800 = findQuestion(PERCENT_OF_RESIDENTS_EXPERIENCING_ONE_OR_MORE_FALLS_WITH_MAJOR_INJURY.J1800, omid);
        M0Question J1900C = findQuestion(PERCENT_OF_RESIDENTS_EXPERIENCING_ONE_OR_MORE_FALLS_WITH_MAJOR_INJURY.J1900, omid);
        //Add all the questions - even if this will not be displayed to the UI
        questions.add(J1800);
        questions.add(J1900C);
        addM0QuestionsToOutcomeMeasure(aMeasure, questions);

        int J1800Answer = SetDefaultAnswerIfNeeded(J1800, NEWANSWER);
        int J1900CAnswer = SetDefaultAnswerIfNeeded(J1900C, NEWANSWER);

        if (answerHasMissingValue(J1800Answer) || (J1800Answer == 1 && answerHasMissingValue(J1900CAnswer))) {
            aMeasure.setOutcome(ResourceString.not_applicable.toString());
            return;
        }

        if (J1800Answer == 1 && (J1900CAnswer == 1 || J1900CAnswer == 2))
        {
            aMeasure.setOutcome(ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString());
        }
        else
        {
            aMeasure.setOutcome(ResourceString.OUTCOME_MEASURES_IMPROVED.toString());
        }
    }

    /**
     * Unlike the other SetDefaultAnswerIfNeeded() callers, every answer here, both parts 1 and 2,
     * is a new answer. Part 1 is subtracted from part 2 for six pressure-ulcer rows.
     */
    private void calculateChangesInSkinIntegrityPostAccuteCarePressureUlcerInjury(OutcomeMeasures aMeasure)
    {

        List<M0Question> questions = new ArrayList<M0Question>();
        Integer omid = CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.OM_ID;


        Integer[] m0100AcceptableAnswers =
        {
            6,7,8            
        };
        M0Question M0100 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M0100, omid);

        M0Question M1311A1 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311A1, omid);
        M0Question M1311B1 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311B1, omid);
        M0Question M1311C1 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311C1, omid);
        M0Question M1311D1 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311D1, omid);
        M0Question M1311E1 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311E1, omid);
        M0Question M1311F1 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311F1, omid);

        M0Question M1311A2 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311A2, omid);
        M0Question M1311B2 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311B2, omid);
        M0Question M1311C2 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311C2, omid);
        M0Question M1311D2 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311D2, omid);
        M0Question M1311E2 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311E2, omid);
        M0Question M1311F2 = findQuestion(CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY.M1311F2, omid);
        //Add all the questions - even if this will not be displayed to the UI
        questions.add(M0100);
        questions.add(M1311A1);
        questions.add(M1311B1);
        questions.add(M1311C1);
        questions.add(M1311D1);
        questions.add(M1311E1);
        questions.add(M1311F1);

        questions.add(M1311A2);
        questions.add(M1311B2);
        questions.add(M1311C2);
        questions.add(M1311D2);
        questions.add(M1311E2);
        questions.add(M1311F2);

        addM0QuestionsToOutcomeMeasure(aMeasure, questions);

        // Any question that is absent or not numeric comes back as -1. The six fix-ups below
        // replace that value only when part 1 is 0.
        int M0100Answer = SetDefaultAnswerIfNeeded(M0100, NEWANSWER);

        int M1311A1Answer = SetDefaultAnswerIfNeeded(M1311A1, NEWANSWER);
        int M1311B1Answer = SetDefaultAnswerIfNeeded(M1311B1, NEWANSWER);
        int M1311C1Answer = SetDefaultAnswerIfNeeded(M1311C1, NEWANSWER);
        int M1311D1Answer = SetDefaultAnswerIfNeeded(M1311D1, NEWANSWER);
        int M1311E1Answer = SetDefaultAnswerIfNeeded(M1311E1, NEWANSWER);
        int M1311F1Answer = SetDefaultAnswerIfNeeded(M1311F1, NEWANSWER);

        int M1311A2Answer = SetDefaultAnswerIfNeeded(M1311A2, NEWANSWER);
        int M1311B2Answer = SetDefaultAnswerIfNeeded(M1311B2, NEWANSWER);
        int M1311C2Answer = SetDefaultAnswerIfNeeded(M1311C2, NEWANSWER);
        int M1311D2Answer = SetDefaultAnswerIfNeeded(M1311D2, NEWANSWER);
        int M1311E2Answer = SetDefaultAnswerIfNeeded(M1311E2, NEWANSWER);
        int M1311F2Answer = SetDefaultAnswerIfNeeded(M1311F2, NEWANSWER);

        // when the first value is 0, a missing second value counts as 0
        if (M1311A1Answer == 0 && answerHasMissingValue(M1311A2Answer))
        {
            M1311A2Answer = 0;
        }
        if (M1311B1Answer == 0 && answerHasMissingValue(M1311B2Answer))
        {
            M1311B2Answer = 0;
        }
        if (M1311C1Answer == 0 && answerHasMissingValue(M1311C2Answer))
        {
            M1311C2Answer = 0;
        }
        if (M1311D1Answer == 0 && answerHasMissingValue(M1311D2Answer))
        {
            M1311D2Answer = 0;
        }
        if (M1311E1Answer == 0 && answerHasMissingValue(M1311E2Answer))
        {
            M1311E2Answer = 0;
        }
        if (M1311F1Answer == 0 && answerHasMissingValue(M1311F2Answer))
        {
            M1311F2Answer = 0;
        }

        // Despite the Old in their names, these lists hold the new answers read above, taken after
        // the part-2 fix-ups. Each holds exactly the two parts of one row.
        List<Integer> item1OldAnswersList = new ArrayList<Integer>();
        item1OldAnswersList.add(M1311A1Answer);
        item1OldAnswersList.add(M1311A2Answer);

        List<Integer> item2OldAnswersList = new ArrayList<Integer>();
        item2OldAnswersList.add(M1311B1Answer);
        item2OldAnswersList.add(M1311B2Answer);

        List<Integer> item3OldAnswersList = new ArrayList<Integer>();
        item3OldAnswersList.add(M1311C1Answer);
        item3OldAnswersList.add(M1311C2Answer);

        List<Integer> item4OldAnswersList = new ArrayList<Integer>();
        item4OldAnswersList.add(M1311D1Answer);
        item4OldAnswersList.add(M1311D2Answer);

        List<Integer> item5OldAnswersList = new ArrayList<Integer>();
        item5OldAnswersList.add(M1311E1Answer);
        item5OldAnswersList.add(M1311E2Answer);

        List<Integer> item6OldAnswersList = new ArrayList<Integer>();
        item6OldAnswersList.add(M1311F1Answer);
        item6OldAnswersList.add(M1311F2Answer);

        // A difference above zero means part 1 exceeds part 2. For example, A1 = 2 and A2 = 1
        // gives 1, which is true. A remaining -1 takes part in the arithmetic: A1 = 2 with A2
        // still -1 gives 3, which is true.
        boolean item1_Pressure_Ulcer_Stage_2_increase_New_gt_old = M1311A1Answer - M1311A2Answer > 0;
        boolean item2_Pressure_Ulcer_Stage_3_increase_New_gt_old = M1311B1Answer - M1311B2Answer > 0;
        boolean item3_Pressure_Ulcer_Stage_4_increase_New_gt_old = M1311C1Answer - M1311C2Answer > 0;
        boolean item4_Unstageable_pressure_ulcer_due_to_eschar_increase_New_gt_old = M1311D1Answer - M1311D2Answer > 0;
        boolean item5_Unstageable_pressure_ulcer_due_to_slough_increase_New_gt_old = M1311E1Answer - M1311E2Answer > 0;
        boolean item6_Resolved_Pressure_Ulcers_increase_New_gt_old = M1311F1Answer - M1311F2Answer > 0;

        // Not Applicable when M0100 is 6, 7 or 8, or when each of rows 1 to 5 has at least one -1.
        // A single complete row among 1 to 5 is enough to move on to the increase test.
        if (isAcceptableAnswer(m0100AcceptableAnswers, M0100Answer) ||
            (verifyAnyMissingValues(item1OldAnswersList) &&
            verifyAnyMissingValues(item2OldAnswersList) &&
            verifyAnyMissingValues(item3OldAnswersList) &&
            verifyAnyMissingValues(item4OldAnswersList) &&
            verifyAnyMissingValues(item5OldAnswersList))
            // item 6 is not checked for missing values
        )
        {
            // M0100 excluded, or every one of items 1 to 5 has a missing value
            aMeasure.setOutcome(ResourceString.not_applicable.toString());
        }
        else
        {

            // One row whose part 1 exceeds its part 2 is enough for Not Improved. Improved needs
            // every row, including row 6, to have part 1 less than or equal to part 2.
            if (
                    item1_Pressure_Ulcer_Stage_2_increase_New_gt_old ||
                    item2_Pressure_Ulcer_Stage_3_increase_New_gt_old ||
                    item3_Pressure_Ulcer_Stage_4_increase_New_gt_old ||
                    item4_Unstageable_pressure_ulcer_due_to_eschar_increase_New_gt_old ||
                    item5_Unstageable_pressure_ulcer_due_to_slough_increase_New_gt_old ||
                    item6_Resolved_Pressure_Ulcers_increase_New_gt_old
            )
            {
                aMeasure.setOutcome(ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString());
            }
            else
            {
                aMeasure.setOutcome(ResourceString.OUTCOME_MEASURES_IMPROVED.toString());
            }
        }
    }
    /**
     * questionAnswer is unboxed, so it must not be null. The callers pass values from
     * SetDefaultAnswerIfNeeded(), which are never null.
     */
    private boolean isAcceptableAnswer(Integer[] acceptableAnswersList,
                                   Integer questionAnswer) {
        for (Integer answer : acceptableAnswersList) {
                if (questionAnswer.intValue() == answer.intValue())
                    return true;
                }
        return false;
            }

    /**
     * True when at least one answer in the list appears in the acceptable set. An empty answer
     * list gives false.
     */
    private boolean isAcceptableAnswer(Integer[] acceptableAnswersList, List<Integer> questionAnswers)
    {
        for(Integer qa : questionAnswers)
        {
            for (Integer answer : acceptableAnswersList)
            {
                if(qa.intValue() == answer.intValue())
                    return true;
            }
        }
        return false;
    }

    /**
     * Skips the null entries left by findQuestion() misses, so absent questions are not attached
     * to the measure. The order in qList becomes the row order in the report.
     */
    private void addM0QuestionsToOutcomeMeasure(OutcomeMeasures oasis_omeasure, List<M0Question> qList)
    {
       for (M0Question m0Question : qList) {
          if (m0Question != null) {
          oasis_omeasure.addM0Question(m0Question);
      }
   }

    }
   /**
    * A null question, or an answer for which Utilities.parseInt returns null, gives -1, the same
    * value as MISSING_VALUE. A stored answer that parses to -1 cannot be told apart from a missing
    * one.
    */
   private int SetDefaultAnswerIfNeeded(M0Question q, boolean useOldAnswer)
   {
       if (q != null)
       {
           String qa;
           if(useOldAnswer)
           {
               qa = q.getOldAnswer();
           }
           else
           {
               qa = q.getNewAnswer();
           }

           if (Utilities.parseInt(qa) == null)
               return -1;

           return Utilities.parseInt(qa);
       }
       return -1;
   }

    /**
     * Returns true on the first -1 found. An empty list gives false.
     */
    private boolean verifyAnyMissingValues(List<Integer> ListOfIntegersToCheckForMissingValues)
    {
        for (Integer vc : ListOfIntegersToCheckForMissingValues)
        {
            if (answerHasMissingValue(vc)) {return true;}
        }
        return false;
    }

    private boolean answerHasMissingValue(Integer anyAnswer)
    {
        // anyAnswer is unboxed for the == test, so a null argument would throw
        // NullPointerException.
        return anyAnswer == MISSING_VALUE ? true : false;
    }

    /**
     * Uses the new answers of M1051 and M1056, which start as "" when their question is absent.
     * The first rule that matches decides the outcome: M1051 = 1 gives Not Improved, M1056 = 3
     * gives Not Applicable, and M1056 = 2 gives Improved. Any other pair of present answers that
     * are not NA and not XX gives Not Improved. The death-at-home check can then force Not
     * Applicable.
     */
    private void calculatePPVContraindicated(OutcomeMeasures aMeasure)
    {
        String outcome = "";
        M0Question m;
        String m1051 = "";
        String m1056 = "";

        Integer omid = PPV_CONTRAINDICATED.OM_ID;
        // M0100 is only attached so it appears in the report. Its answer is not read here.
        m = findQuestion(PPV_CONTRAINDICATED.M0100, omid);
        if(m != null) aMeasure.addM0Question(m);

        m = findQuestion(PPV_CONTRAINDICATED.M1051, omid);
        if(m != null) aMeasure.addM0Question(m);
        if(m != null) m1051 = m.getNewAnswer();

        m = findQuestion(PPV_CONTRAINDICATED.M1056, omid);
        if(m != null) aMeasure.addM0Question(m);
        if(m != null) m1056 = m.getNewAnswer();

        if(isAnswer(m1051, 1)) //ever recieved pneumococcal vaccine
        {
            outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
        }
        else
        {
            if(isAnswer(m1056, 3)) //patient not elegible
            {
                outcome= ResourceString.not_applicable.toString();
            }
            else
            {
                if(isAnswer(m1056, 2)) //contraindicated
                {
                    outcome = ResourceString.OUTCOME_MEASURES_IMPROVED.toString();
                }
                else
                {
                    // Reached only when M1051 is not 1 and M1056 is neither 2 nor 3. For example,
                    // M1051 = 0 with M1056 = 1 gives Not Improved, and M1051 = "XX" gives Not
                    // Applicable.
                    if(!Utilities.isNullOrEmpty(m1051) &&
                        !Utilities.isNullOrEmpty(m1056) &&
                        !m1051.equalsIgnoreCase(ResourceString.not_applicable.toString()) &&
                        !m1056.equalsIgnoreCase(ResourceString.not_applicable.toString()) &&
                        !m1051.equalsIgnoreCase("XX") &&
                        !m1056.equalsIgnoreCase("XX")) //offered and declined ppv
                    {
                        outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                    }
                    else
                    {
                        outcome = ResourceString.not_applicable.toString();
                    }
                }
            }
        }

        // Check for Assessment Reason is Death at Home for certain outcome measures
        if (isMeasureIneligibleForDeathAtHome(omid)) {
            outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Same inputs as calculatePPVContraindicated(), but the rules differ: M1056 = 1 gives
     * Improved, and any other non-empty M1056, including "XX", gives Not Improved once the M1051 =
     * 1 and M1056 = 3 rules have not matched.
     */
    private void calculatePPVOfferedRefused(OutcomeMeasures aMeasure)
    {
        String outcome = "";
        M0Question m;
        String m1051 = "";
        String m1056 = "";

        Integer omid = PPV_OFFERED_REFUSED.OM_ID;
        m = findQuestion(PPV_OFFERED_REFUSED.M0100, omid);
        if(m != null) aMeasure.addM0Question(m);

        m = findQuestion(PPV_OFFERED_REFUSED.M1051, omid);
        if(m != null) aMeasure.addM0Question(m);
        if(m != null) m1051 = m.getNewAnswer();

        m = findQuestion(PPV_OFFERED_REFUSED.M1056, omid);
        if(m != null) aMeasure.addM0Question(m);
        if(m != null) m1056 = m.getNewAnswer();

        if(isAnswer(m1051, 1)) //ever recieved pneumococcal vaccine
        {
            outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
        }
        else
        {
            if(isAnswer(m1056, 3)) //patient not elegible
            {
                outcome= ResourceString.not_applicable.toString();
            }
            else
            {
                if(isAnswer(m1056, 1)) //offered and accepted
                {
                    outcome = ResourceString.OUTCOME_MEASURES_IMPROVED.toString();
                }
                else
                {
                    // Below this test, M1056 is null or empty, so the combined check that follows
                    // fails and the outcome ends as Not Applicable.
                    if(!Utilities.isNullOrEmpty(m1056))
                    {
                        outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                    }
                    else
                    {
                        if(!Utilities.isNullOrEmpty(m1051) &&
                            !Utilities.isNullOrEmpty(m1056) &&
                            !m1051.equalsIgnoreCase(ResourceString.not_applicable.toString()) &&
                            !m1056.equalsIgnoreCase(ResourceString.not_applicable.toString()) &&
                            !m1051.equalsIgnoreCase("XX") &&
                            !m1056.equalsIgnoreCase("XX"))
                        {
                            outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                        }
                        else
                        {
                            outcome = ResourceString.not_applicable.toString();
                        }
                    }
                }
            }
        }

        // Check for Assessment Reason is Death at Home for certain outcome measures
        if (isMeasureIneligibleForDeathAtHome(omid)) {
            outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Starts from Not Applicable. M1051 = 1 gives Improved. M1051 = 0 gives Not Improved, unless
     * M1056 = 3, which gives Not Applicable. Every other M1051 value keeps Not Applicable.
     */
    private void calculatePPVEverReceived(OutcomeMeasures aMeasure)
    {
        String outcome = "";
        M0Question m;
        String m1051 = "";
        String m1056 = "";

        Integer omid = PPV_EVER_RECEIVED.OM_ID;
        m = findQuestion(PPV_EVER_RECEIVED.M0100, omid);
        if(m != null) aMeasure.addM0Question(m);

        m = findQuestion(PPV_EVER_RECEIVED.M1051, omid);
        if(m != null) aMeasure.addM0Question(m);
        if(m != null) m1051 = m.getNewAnswer();

        m = findQuestion(PPV_EVER_RECEIVED.M1056, omid);
        if(m != null) aMeasure.addM0Question(m);
        if(m != null) m1056 = m.getNewAnswer();

        outcome = ResourceString.not_applicable.toString(); // make default not applicable
        if(isAnswer(m1051, 1)) //ever recieved pneumococcal vaccine
        {
            outcome = ResourceString.OUTCOME_MEASURES_IMPROVED.toString();
        }
        else
        {
            if(isAnswer(m1051, 0)) //never received pneumococcal vaccine
            {
                outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                if(isAnswer(m1056, 3)) //patient not elegible
                {
                    outcome= ResourceString.not_applicable.toString();
                }
            }
            else
            { // case to handle !null !not_applicable !xx
                if( Utilities.isNullOrEmpty(m1051) ||
                    Utilities.isNullOrEmpty(m1056) ||
                    m1051.equalsIgnoreCase(ResourceString.not_applicable.toString()) ||
                    m1056.equalsIgnoreCase(ResourceString.not_applicable.toString()) ||
                    m1051.equalsIgnoreCase("XX") ||
                    m1056.equalsIgnoreCase("XX"))
                {
                    outcome = ResourceString.not_applicable.toString();
                }
            }
        }

        // Check for Assessment Reason is Death at Home for certain outcome measures
        if (isMeasureIneligibleForDeathAtHome(omid)) {
            outcome = ResourceString.not_applicable.toString();
        }


        aMeasure.setOutcome(outcome);
    }

    /**
     * Flu calculators read the new M1046 answer. Here M1046 = 5 gives Improved and M1046 = 6 gives
     * Not Applicable. Any other present answer that is not NA or XX gives Not Improved. The date
     * exclusion and the death-at-home check both run after these rules and can only force Not
     * Applicable.
     */
    private void calculateFluImmContraindicated(OutcomeMeasures aMeasure)
    {
        String outcome = "";
        M0Question m;
        String m1046 = "";

        Integer omid = FLU_IMM_CONTRAINDICATED.OM_ID;
        // M0906 and M0100 are attached for the report. Their answers are read again inside
        // fluImmunizationDateExclusioned().
        m = findQuestion(FLU_IMM_CONTRAINDICATED.M0906, omid);
        if(m != null)aMeasure.addM0Question(m);

        m = findQuestion(FLU_IMM_CONTRAINDICATED.M0100, omid);
        if(m != null)aMeasure.addM0Question(m);

        m = findQuestion(FLU_IMM_CONTRAINDICATED.M1046, omid);
        if(m != null)aMeasure.addM0Question(m);
        if(m != null)m1046 = m.getNewAnswer();

        if(isAnswer(m1046, 5))
        {
            outcome = ResourceString.OUTCOME_MEASURES_IMPROVED.toString();
        }
        else
        {
            if(isAnswer(m1046, 6)) //patient not elegible
            {
                outcome= ResourceString.not_applicable.toString();
            }
            else
            {
                if(!Utilities.isNullOrEmpty(m1046) &&
                    !m1046.equalsIgnoreCase(ResourceString.not_applicable.toString()) &&
                    !m1046.equalsIgnoreCase("XX"))
                {
                    outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                }
                else
                {
                    outcome = ResourceString.not_applicable.toString();
                }
            }
        }
        // Runs after the answer rules, so a matching date exclusion replaces even an Improved
        // result.
        if(fluImmunizationDateExclusioned(omid))
        {
            outcome = ResourceString.not_applicable.toString();
        }

        // Check for Assessment Reason is Death at Home for certain outcome measures
        if (isMeasureIneligibleForDeathAtHome(omid)) {
            outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Same flow as calculateFluImmContraindicated(), except that here M1046 = 4 gives Improved.
     */
    private void calculateFluImmOfferedRefusedForCurrentSeason(OutcomeMeasures aMeasure)
    {
        String outcome = "";
        M0Question m;
        String m1046 = "";

        Integer omid = FLU_IMM_OFFERED_REFUSED_FOR_CURRENT_SEASON.OM_ID;

        m = findQuestion(FLU_IMM_OFFERED_REFUSED_FOR_CURRENT_SEASON.M0906, omid);
        if(m != null)aMeasure.addM0Question(m);

        m = findQuestion(FLU_IMM_OFFERED_REFUSED_FOR_CURRENT_SEASON.M0100, omid);
        if(m != null)aMeasure.addM0Question(m);

        m = findQuestion(FLU_IMM_OFFERED_REFUSED_FOR_CURRENT_SEASON.M1046, omid);
        if(m != null)aMeasure.addM0Question(m);
        if(m != null)m1046 = m.getNewAnswer();

        if(isAnswer(m1046, 4)) //offered and declined
        {
            outcome = ResourceString.OUTCOME_MEASURES_IMPROVED.toString();
        }
        else
        {
            if(isAnswer(m1046, 6)) //patient not elegible
            {
                outcome= ResourceString.not_applicable.toString();
            }
            else
            {
                if(!Utilities.isNullOrEmpty(m1046) &&
                    !m1046.equalsIgnoreCase(ResourceString.not_applicable.toString()) &&
                    !m1046.equalsIgnoreCase("XX"))
                {
                    outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                }
                else
                {
                    outcome = ResourceString.not_applicable.toString();
                }
            }
        }
        if(fluImmunizationDateExclusioned(omid))
        {
            outcome = ResourceString.not_applicable.toString();
        }

        // Check for Assessment Reason is Death at Home for certain outcome measures
        if (isMeasureIneligibleForDeathAtHome(omid)) {
            outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Same flow as calculateFluImmContraindicated(), except that here M1046 = 1, 2 or 3 gives
     * Improved.
     */
    private void calculateFluImmReceivedForCurrentSeason(OutcomeMeasures aMeasure)
    {
        String outcome = "";
        M0Question m;
        String m1046 = "";

        Integer omid = FLU_IMM_RECEIVED_FOR_CURRENT_SEASON.OM_ID;
        m = findQuestion(FLU_IMM_RECEIVED_FOR_CURRENT_SEASON.M0906, omid);
        if(m != null)aMeasure.addM0Question(m);

        m = findQuestion(FLU_IMM_RECEIVED_FOR_CURRENT_SEASON.M0100, omid);
        if(m != null)aMeasure.addM0Question(m);

        m = findQuestion(FLU_IMM_RECEIVED_FOR_CURRENT_SEASON.M1046, omid);
        if(m != null)aMeasure.addM0Question(m);
        if(m != null)m1046 = m.getNewAnswer();

        if(isAnswer(m1046, 1) || isAnswer(m1046, 2) || isAnswer(m1046, 3)) //received influenza vaccine
        {
            outcome = ResourceString.OUTCOME_MEASURES_IMPROVED.toString();
        }
        else
        {
            if(isAnswer(m1046, 6)) //patient not elegible
            {
                outcome= ResourceString.not_applicable.toString();
            }
            else
            {
                if(!Utilities.isNullOrEmpty(m1046) &&
                    !m1046.equalsIgnoreCase(ResourceString.not_applicable.toString()) &&
                    !m1046.equalsIgnoreCase("XX"))
                {
                    outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                }
                else
                {
                    outcome = ResourceString.not_applicable.toString();
                }
            }
        }

        if(fluImmunizationDateExclusioned(omid))
        {
            outcome = ResourceString.not_applicable.toString();
        }

        // Check for Assessment Reason is Death at Home for certain outcome measures
        if (isMeasureIneligibleForDeathAtHome(omid)) {
            outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * True only when the M0100, M0030, M0032 and M0906 questions all exist for this measure, and
     * the M0906 new answer parses to a date whose getMonth() is between 4 and 9 inclusive. In
     * addition, either M0100's old answer is 1 and the M0030 date is in the same month range and
     * the same year, or M0100's old answer is 3 and the same holds for M0032. For example, M0906
     * month 6 of year Y, M0100 = 1 and M0030 month 5 of year Y gives true.
     */
    private boolean fluImmunizationDateExclusioned(int omid)
    {
        new HDateTime();
        M0Question m100;
        M0Question m30;
        M0Question m32;
        M0Question m906;

        // Three of these lookups use M0 numbers written as literals here, not constants from the
        // measure's holder class, and all of them use the caller's omid.
        m100 = findQuestion("M0100", omid);
        m30 = findQuestion("M0030", omid);
        m32 = findQuestion("M0032", omid);
        m906 = findQuestion("M0906", omid);

        if(m100 != null && m30 != null && m32 != null && m906 != null)
        {
            HDateTime d906 = HDateTime.valueOf(m906.getNewAnswer());
            if(
                    d906 != null &&
                            d906.getMonth() >= 4 &&
                            d906.getMonth() <= 9 &&
                            (
                            (isAnswer(m100.getOldAnswer(), 1) &&
                                    m30.getAnswerDate() != null &&
                                    m30.getAnswerDate().getMonth() >= 4 &&
                                    m30.getAnswerDate().getMonth() <= 9 &&
                                    d906.getYear() == m30.getAnswerDate().getYear()
                            ) ||
                                    (isAnswer(m100.getOldAnswer(), 3) &&
                                            m32.getAnswerDate() != null &&
                                            m32.getAnswerDate().getMonth() >= 4 &&
                                            m32.getAnswerDate().getMonth() <= 9 &&
                                            d906.getYear() == m32.getAnswerDate().getYear()
                                    )
                    )
            )
            {
                return(true);
            }
        }
        return(false);
    }

    /**
     * Compares the parsed form of strAnswer with a. With a non-null a, an answer for which
     * Utilities.parseInt returns null never matches. With a null a, the result is true exactly
     * when the answer does not parse.
     */
    public boolean isAnswer(String strAnswer, Integer a)
    {
        boolean ret;
        Integer strAnswerInt = Utilities.parseInt(strAnswer);

        ret = false;
        if(a != null)
        {
            if(a.equals(strAnswerInt))
            {
                ret = true;
            }
        }
        else
        {
            if(strAnswerInt == null)
            {
                ret = true;
            }
        }

        return(ret);
    }

    /**
     * Starts from Not Applicable, then takes the M1910 question's positive outcome when that
     * question exists. Three later checks can each force Not Applicable: the old M1860 answer is
     * 4, 5 or 6; the old M0100 answer is 1 and the SOC-date diffYears against date of birth is
     * under 18; or the old M0100 answer is 3 and the ROC-date diffYears is under 18.
     */
    private void calculateFallRiskAssessmentConducted(OutcomeMeasures aMeasure)
    {
        String outcome = "";
        M0Question m, m0018, m0066, m0030, m0032;

        Integer omid = FALL_RISK_ASSESSMENT_CONDUCTED.OM_ID;

        // M1910
        m = findQuestion(FALL_RISK_ASSESSMENT_CONDUCTED.M1910, omid);
        outcome = ResourceString.not_applicable.toString();
        if(m != null)
        {
            aMeasure.addM0Question(m);
            outcome = m.getPositiveOutcome();
        }

        // M1860
        m = findQuestion(FALL_RISK_ASSESSMENT_CONDUCTED.M1860, omid);
        if(m != null)
            aMeasure.addM0Question(m);

        if(m != null && (isAnswer(m.getOldAnswer(), 4) || isAnswer(m.getOldAnswer(), 5) || isAnswer(m.getOldAnswer(), 6)))
        {
            outcome = ResourceString.not_applicable.toString();
        }

        // M0100
        m0018 = findQuestion(FALL_RISK_ASSESSMENT_CONDUCTED.M0100, omid);
        if(m0018 != null)
            aMeasure.addM0Question(m0018);

        m0030 = findQuestion(FALL_RISK_ASSESSMENT_CONDUCTED.M0030, omid, 27); // SOC date
        if (m0030 != null)
            aMeasure.addM0Question(m0030);

        m0032 = findQuestion(FALL_RISK_ASSESSMENT_CONDUCTED.M0032, omid, 28); // ROC date
        if (m0032 != null)
            aMeasure.addM0Question(m0032);

        m0066 = findQuestion(FALL_RISK_ASSESSMENT_CONDUCTED.M0066, omid, 42);  // date of birth
        if (m0066 != null)
            aMeasure.addM0Question(m0066);

        // The answer dates come from the M0Question objects, which refresh() built with the SOC
        // date, birth date and ROC date for M0030, M0066 and M0032.
        if(m0018 != null && isAnswer(m0018.getOldAnswer(), 1) && m0030 != null && m0030.getAnswerDate() != null && m0066 != null &&
            m0030.getAnswerDate().diffYears(m0066.getAnswerDate()) < 18)
            outcome = ResourceString.not_applicable.toString();

        if (m0018 != null && m0066 != null && m0032 != null && isAnswer(m0018.getOldAnswer(), 3) && m0032.getAnswerDate() != null &&
            m0032.getAnswerDate().diffYears(m0066.getAnswerDate()) < 18)
            outcome = ResourceString.not_applicable.toString();

        aMeasure.setOutcome(outcome);
    }

    /**
     * Starts from the M1730 positive outcome, or Not Applicable when M1730 is absent. Each later
     * check can force Not Applicable: an old M1700 answer of 4, or an old M1710 or M1720 answer
     * equal to "NA", ignoring case.
     */
    private void calculateDepressionAssessmentConducted(OutcomeMeasures aMeasure)
    {
        String outcome = "";
        M0Question m, m1700, m1710, m1720;

        Integer omid = DEPRESSION_ASSESSMENT_CONDUCTED.OM_ID;

        // M1730
        m = findQuestion(DEPRESSION_ASSESSMENT_CONDUCTED.M1730, omid);
        outcome = ResourceString.not_applicable.toString();
        if(m != null)
        {
            aMeasure.addM0Question(m);
            outcome = m.getPositiveOutcome();
        }

        // M1700
        m1700 = findQuestion(DEPRESSION_ASSESSMENT_CONDUCTED.M1700, omid);
        if(m1700 != null)
        {
            aMeasure.addM0Question(m1700);
            if (isAnswer(m1700.getOldAnswer(), 4))
                outcome = ResourceString.not_applicable.toString();
        }

        // M1710
        m1710 = findQuestion(DEPRESSION_ASSESSMENT_CONDUCTED.M1710, omid);
        if(m1710 != null)
        {
            aMeasure.addM0Question(m1710);

            // getOldAnswer() is dereferenced directly here, so a present M1710 question must have
            // a non-null old answer.
            if(m1710.getOldAnswer().equalsIgnoreCase("NA"))
                outcome = ResourceString.not_applicable.toString();
        }

        // M1720
        m1720 = findQuestion(DEPRESSION_ASSESSMENT_CONDUCTED.M1720, omid);
        if(m1720 != null)
        {
            aMeasure.addM0Question(m1720);
            if(m1720.getOldAnswer().equalsIgnoreCase("NA"))
                outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Picks one of four result chains from two inputs. The first is the old M0100 answer: 1
     * compares the M0030 date, 3 compares the M0032 date, and anything else leaves Not Applicable.
     * The second is whether the old M0102 answer (question omid 520) is "XX" or absent, in which
     * case hospital and M1005 dates are used instead of the order date.
     */
    private void calculateTimelyInitiationOfCare(OutcomeMeasures aMeasure)
    {
        Integer omid = TIMELY_INITIATION_OF_CARE.OM_ID;
        M0Question m0018;

        // M0100
        m0018 = findQuestion(TIMELY_INITIATION_OF_CARE.M0100, omid);
        M0Question m102_order = findQuestion(TIMELY_INITIATION_OF_CARE.M0102, omid, 520);
        // true when the M0102 answer is missing (or the question is absent)
        boolean m102_ordered = true;

        if(m102_order != null)
        {
            m102_ordered = isAnswerMissing(m102_order.getOldAnswer());
        }
        // In this method m102 holds the M0104 question, m15 holds M1005 and m12 holds M1000. The
        // extra arguments restrict the lookups to questions with those omids.
        M0Question m30 = findQuestion(TIMELY_INITIATION_OF_CARE.M0030, omid, 27); // SOC date
        M0Question m32 = findQuestion(TIMELY_INITIATION_OF_CARE.M0032, omid, 28); // ROC date
        M0Question m102 = findQuestion(TIMELY_INITIATION_OF_CARE.M0104, omid);
        M0Question m15 = findQuestion(TIMELY_INITIATION_OF_CARE.M1005, omid, 417);
        M0Question m12 = findQuestion(TIMELY_INITIATION_OF_CARE.M1000, omid, 211504);
        // An old M1000 answer of "NA" makes the chains below treat M1000 the same as an answer of
        // 1.
        boolean disregard = m12 != null ? m12.getOldAnswer().equalsIgnoreCase("NA") : false;

        //
        // Values
        //
        HDateTime orderDate_dt = null, hospDate_dt = null, soc_dt = null;
        String outcome = ResourceString.not_applicable.toString();

        // Old answers are parsed into dates with HDateTime.valueOf(). A null result keeps the
        // matching date null, and every comparison below checks for that before using the date.
        if (m102 != null)
            hospDate_dt = HDateTime.valueOf(m102.getOldAnswer());
        if (m102_order != null)
            orderDate_dt = HDateTime.valueOf(m102_order.getOldAnswer());
        if (m15 != null)
            soc_dt = HDateTime.valueOf(m15.getOldAnswer());

        if (m0018 != null)
            aMeasure.addM0Question(m0018);

        // When the order date exists, the omid 520 M0102 question is attached. Otherwise the omid
        // 521 M0102 question is attached in its place, so the report shows whichever one the
        // outcome chain used.
        if (m102_ordered == false)
        {
            if (m102_order != null)
                aMeasure.addM0Question(m102_order);
        }
        else
        {
            M0Question m102_alternate = findQuestion(TIMELY_INITIATION_OF_CARE.M0102, omid, 521);
            if (m102_alternate != null)
                aMeasure.addM0Question(m102_alternate);
        }

        if (m102 != null)
            aMeasure.addM0Question(m102);

        if (m12 != null)
            aMeasure.addM0Question(m12);

        if (m15 != null)
            aMeasure.addM0Question(m15);

        // Example for the ordered chain with M0100 = 1: M0104 on day 10 and M0030 on day 11 gives
        // Improved. M0030 on day 14 with M1000 = 1 gives Not Improved. M0030 on day 14 with M1000
        // = 0 and M1005 on day 13 compares day 14 with day 13 moved by two days, which gives
        // Improved.
        if (m0018 != null && isAnswer(m0018.getOldAnswer(), 1))
        {
            if(m102_ordered)
            {
                // First match wins, top to bottom. If M0104 is "XX", the outcome is Not
                // Applicable. If the M0030 date is on or before the M0104 date moved by add(Calendar.DAY_OF_YEAR, 2),
                // it is Improved. If M1000 is "NA" or 1, it is Not Improved. If there is no M1005
                // date, it is Not Applicable. If M1005 is after M0104, the M0030 date is compared
                // with the M1005 date moved by add(Calendar.DAY_OF_YEAR, 2). Anything else is Not Improved.
                outcome = m102 != null && isAnswerMissing(m102.getOldAnswer()) ?
                    ResourceString.not_applicable.toString() :

                    hospDate_dt != null && (m30 != null && m30.getAnswerDate() != null && m30.getAnswerDate().compareTo(hospDate_dt.add(Calendar.DAY_OF_YEAR, 2)) <= 0) ?
                        ResourceString.OUTCOME_MEASURES_IMPROVED.toString() :

                        disregard ||
                        m12 != null && isAnswer(m12.getOldAnswer(), 1) ?
                        ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString() :

                        soc_dt == null ?
                            ResourceString.not_applicable.toString():

                            m15 != null && m102 != null && !isAnswerMissing(m15.getOldAnswer()) && !isAnswerMissing(m102.getOldAnswer()) && hospDate_dt != null && soc_dt.after(hospDate_dt) ?
                            
                            (m30 != null && m30.getAnswerDate() != null && m30.getAnswerDate().compareTo(soc_dt.add(Calendar.DAY_OF_YEAR, 2)) <= 0 ?
                                ResourceString.OUTCOME_MEASURES_IMPROVED.toString() :
                                ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()) :
                            ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
            }
            else
            {
                // With a usable order date, Improved needs the M0030 date on or before that date,
                // with no two-day allowance. A missing M0030 date or order date gives Not
                // Improved.
                outcome = m30 != null && m102_order != null && m30.getAnswerDate() != null && !Utilities.isNullOrEmpty(m102_order.getOldAnswer()) && orderDate_dt != null && m30.getAnswerDate().compareTo(orderDate_dt) <= 0 ?
                        ResourceString.OUTCOME_MEASURES_IMPROVED.toString() : ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                }
        }
        else
            if(m0018 != null && isAnswer(m0018.getOldAnswer(), 3))
            {
                if(m102_ordered)
                {
                    // Mirrors the M0100 = 1 chain above step for step, with the M0032 date taking
                    // the place of M0030.
                    outcome = m102 != null && (isAnswerMissing(m102.getOldAnswer())) ?
                        ResourceString.not_applicable.toString() :

                        hospDate_dt != null && (m32 != null && m32.getAnswerDate() != null && m32.getAnswerDate().compareTo(hospDate_dt.add(Calendar.DAY_OF_YEAR, 2)) <= 0) ?
                            ResourceString.OUTCOME_MEASURES_IMPROVED.toString() :

                            disregard ||
                            m12 != null && isAnswer(m12.getOldAnswer(), 1) ?
                            ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString() :

                            soc_dt == null ?
                              ResourceString.not_applicable.toString() :

                              m15 != null && m102 != null && !isAnswerMissing(m15.getOldAnswer()) && !isAnswerMissing(m102.getOldAnswer()) && hospDate_dt != null && soc_dt.after(hospDate_dt) ?
                                (m32 != null && m32.getAnswerDate() != null && m32.getAnswerDate().compareTo(soc_dt.add(Calendar.DAY_OF_YEAR, 2)) <= 0 ?
                                 ResourceString.OUTCOME_MEASURES_IMPROVED.toString() :
                                ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()) :
                               ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
                }
                else
                {
                    // The ROC order-date path runs in this order. When M1000 is "NA" or 1, the
                    // M0032 date is compared with the order date directly. Without an M1005 date,
                    // the outcome is Not Applicable. When M1005 is after the order date, or the
                    // order date is later than M1005 moved by add(Calendar.DAY_OF_YEAR, 2), M0032 is compared with
                    // M1005 moved by add(Calendar.DAY_OF_YEAR, 2). Otherwise M0032 is compared with the order date.
                    outcome = disregard ||
                        m12 != null && isAnswer(m12.getOldAnswer(), 1) ?
                        (m32 != null && m102_order != null && m32.getAnswerDate() != null && !isAnswerMissing(m102_order.getOldAnswer()) &&
                        orderDate_dt != null && m32.getAnswerDate().compareTo(orderDate_dt) <= 0 ?
                            ResourceString.OUTCOME_MEASURES_IMPROVED.toString() : ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()) :

                        soc_dt == null ?
                            ResourceString.not_applicable.toString() :

                            m15 != null && m102_order != null && !isAnswerMissing(m15.getOldAnswer()) && !isAnswerMissing(m102_order.getOldAnswer()) &&
                            orderDate_dt != null && soc_dt != null && (soc_dt.after(orderDate_dt) || orderDate_dt.compareTo(soc_dt.add(Calendar.DAY_OF_YEAR, 2)) > 0) ?
                            (m32 != null && m32.getAnswerDate() != null && m32.getAnswerDate().compareTo(soc_dt.add(Calendar.DAY_OF_YEAR, 2)) <= 0 ?
                                ResourceString.OUTCOME_MEASURES_IMPROVED.toString() :
                                ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()) :

                            (m32 != null && m102_order != null && m32.getAnswerDate() != null && !Utilities.isNullOrEmpty(m102_order.getOldAnswer()) &&
                            orderDate_dt != null && m32.getAnswerDate().compareTo(orderDate_dt) <= 0 ?
                                ResourceString.OUTCOME_MEASURES_IMPROVED.toString() : ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString());
            }
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Needs M0100's new answer to be 9 and the old and new M2020 answers to be numeric, with M1710
     * and M1720 present and neither old answer "NA". Then an old M2020 below 3 gives Improved when
     * the new value is less than or equal to the old, and Not Improved otherwise. An old value of
     * 3 or more gives Not Applicable. For example, 2 to 2 gives Improved and 2 to 3 gives Not
     * Improved.
     */
    private void calculateStabilizationInManagementOfOralMedications(OutcomeMeasures aMeasure)
    {
        String outcome = ResourceString.not_applicable.toString();
        Integer omid = STABILIZATION_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.OM_ID;
        M0Question m0100 = findQuestion(STABILIZATION_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.M0100, omid);
        M0Question m2020 = findQuestion(STABILIZATION_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.M2020, omid, 614);
        M0Question m1710 = findQuestion(STABILIZATION_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.M1710, omid, 470);
        M0Question m1720 = findQuestion(STABILIZATION_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.M1720, omid, 471);
        String m2020New = "";
        String m0100New = m0100 == null ? "" : m0100.getNewAnswer();

        if (m0100 != null)
            aMeasure.addM0Question(m0100);
        if (m2020 != null)
            aMeasure.addM0Question(m2020);
        if (m1710 != null)
            aMeasure.addM0Question(m1710);
        if (m1720 != null)
            aMeasure.addM0Question(m1720);

        String m2020Old = m2020 == null ? "" : m2020.getOldAnswer();
        if (m2020 != null)
            m2020New = m2020.getNewAnswer();

        if (!Utilities.isNullOrEmpty(m2020Old) && !Utilities.isNullOrEmpty(m2020New) && m1710 != null && m1720 != null &&
            !Utilities.isNullOrEmpty(m1710.getOldAnswer()) && !Utilities.isNullOrEmpty(m1720.getOldAnswer()) &&
            !isAnswerMissingOrNA(m2020Old) && !isAnswerMissingOrNA(m2020New) &&
            !m1710.getOldAnswer().equalsIgnoreCase("NA") && !m1720.getOldAnswer().equalsIgnoreCase("NA") &&
            isAnswer(m0100New, 9))
        {
            // Integer.parseInt() throws NumberFormatException for any M2020 answer that is not
            // numeric but also not empty, "XX" or "NA", because isAnswerMissingOrNA() lets it
            // through.
            outcome = Integer.parseInt(m2020Old) < 3 ?
                (Integer.parseInt(m2020New) <= Integer.parseInt(m2020Old) ?
                    ResourceString.OUTCOME_MEASURES_IMPROVED.toString() :
                    ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()) :
                ResourceString.not_applicable.toString();
        }
        else if (!isAnswer(m0100New, 9) || isAnswerMissingOrNA(m2020Old) || isAnswerMissingOrNA(m2020New) ||
            m1710 != null && !Utilities.isNullOrEmpty(m1710.getOldAnswer()) && m1710.getOldAnswer().equalsIgnoreCase("NA") ||
            m1720 != null && !Utilities.isNullOrEmpty(m1720.getOldAnswer()) && m1720.getOldAnswer().equalsIgnoreCase("NA"))
        {
            outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Same entry conditions as the stabilization measure, but here an old M2020 above 0 gives
     * Improved only when the new value is strictly lower. An old value of 0 gives Not Applicable.
     * For example, 3 to 1 gives Improved, 3 to 3 gives Not Improved, and 0 to 0 gives Not
     * Applicable.
     */
    private void calculateImprovementInManagementOfOralMedications(OutcomeMeasures aMeasure)
    {
        String outcome = ResourceString.not_applicable.toString();
        Integer omid = IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.OM_ID;
        M0Question m0100 = findQuestion(IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.M0100, omid);
        M0Question m2020 = findQuestion(IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.M2020, omid, 614);
        M0Question m1710 = findQuestion(IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.M1710, omid, 470);
        M0Question m1720 = findQuestion(IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.M1720, omid, 471);

        if (m0100 != null)
            aMeasure.addM0Question(m0100);
        if (m2020 != null)
            aMeasure.addM0Question(m2020);
        if (m1710 != null)
            aMeasure.addM0Question(m1710);
        if (m1720 != null)
            aMeasure.addM0Question(m1720);

        String m2020New = "";
        String m0100New = m0100 == null ? "" : m0100.getNewAnswer();
        String m2020Old = m2020 == null ? "" : m2020.getOldAnswer();
        if (m2020 != null)
            m2020New = m2020.getNewAnswer();

        if (!Utilities.isNullOrEmpty(m2020Old) && !Utilities.isNullOrEmpty(m2020New) && m1710 != null && m1720 != null &&
            !Utilities.isNullOrEmpty(m1710.getOldAnswer()) && !Utilities.isNullOrEmpty(m1720.getOldAnswer()) &&
            !isAnswerMissingOrNA(m2020Old) && !isAnswerMissingOrNA(m2020New) &&
            !m1710.getOldAnswer().equalsIgnoreCase("NA") && !m1720.getOldAnswer().equalsIgnoreCase("NA") &&
            isAnswer(m0100New, 9))
        {
            outcome = Integer.parseInt(m2020Old) > 0 ?
                (Integer.parseInt(m2020New) < Integer.parseInt(m2020Old) ?
                    ResourceString.OUTCOME_MEASURES_IMPROVED.toString() :
                    ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()) :
                ResourceString.not_applicable.toString();
        }
        else if (!isAnswer(m0100New, 9) || isAnswerMissingOrNA(m2020Old) || isAnswerMissingOrNA(m2020New) ||
            m1710 != null && !Utilities.isNullOrEmpty(m1710.getOldAnswer()) && m1710.getOldAnswer().equalsIgnoreCase("NA") ||
            m1720 != null && !Utilities.isNullOrEmpty(m1720.getOldAnswer()) && m1720.getOldAnswer().equalsIgnoreCase("NA"))
        {
            outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Treats null, empty, "XX" and "NA" (case-insensitive) as no usable answer. Public, so code
     * outside this class can apply the same test.
     */
    public boolean isAnswerMissingOrNA(String answer)
    {
        return Utilities.isNullOrEmpty(answer) || answer.equalsIgnoreCase("XX") || answer.equalsIgnoreCase("NA");
    }

    /**
     * Starts from M2420's positive outcome, or Not Applicable without M2420. Only the first
     * matching rule applies. M0100 = 8 gives Not Applicable. M0100 = 9 with M2420 = 1 or 2 gives
     * Improved. M0100 = 9 with M2420 = 3, or M0100 = 6 or 7, gives Not Improved. M0100 = 9 with
     * M2420 = "UK" gives Not Applicable. Any other combination keeps the starting value.
     */
    private void calculateDischargeToCommunity(OutcomeMeasures aMeasure)
    {
        Integer omid = DISCHARGED_TO_COMMUNITY.OM_ID;
        M0Question m0100 = findQuestion(DISCHARGED_TO_COMMUNITY.M0100, omid);
        M0Question m2420 = findQuestion(DISCHARGED_TO_COMMUNITY.M2420, omid);

        if (m0100 != null)
            aMeasure.addM0Question(m0100);
        if (m2420 != null)
            aMeasure.addM0Question(m2420);

        String outcome = m2420 != null ? m2420.getPositiveOutcome() : ResourceString.not_applicable.toString();

        if (m0100 != null && isAnswer(m0100.getNewAnswer(), 8))
        {
            outcome = ResourceString.not_applicable.toString();
        }
        else if (m0100 != null && isAnswer(m0100.getNewAnswer(), 9) && m2420 != null &&
            (isAnswer(m2420.getNewAnswer(), 1) || isAnswer(m2420.getNewAnswer(), 2)))
        {
            outcome = ResourceString.OUTCOME_MEASURES_IMPROVED.toString();
        }
        else if (m0100 != null && isAnswer(m0100.getNewAnswer(), 9) && m2420 != null && isAnswer(m2420.getNewAnswer(), 3) ||
            m0100 != null && (isAnswer(m0100.getNewAnswer(), 6) || isAnswer(m0100.getNewAnswer(), 7)))
        {
            outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
        }
        else if (m0100 != null && isAnswer(m0100.getNewAnswer(), 9) && m2420 != null &&
            m2420.getNewAnswer().equalsIgnoreCase("UK"))
        {
            outcome = ResourceString.not_applicable.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * The three tests below run in sequence, each overwriting the last, and the Improved and Not
     * Improved tests exclude each other. Both require M0100 new = 9, M1340 old = 1, an old M1342
     * above 0 and an M1340 new answer other than 2. Improved then needs M1340 new = 0 or a drop in
     * M1342. For example, M1342 going from 2 to 1 gives Improved, and 2 to 2 gives Not Improved.
     */
    private void calculateImprovementInStatusOfSurgicalWounds(OutcomeMeasures aMeasure)
    {
        Integer omid = IMPROVEMENT_IN_STATUS_OF_SURGICAL_WOUNDS.OM_ID;
        M0Question m0100 = findQuestion(IMPROVEMENT_IN_STATUS_OF_SURGICAL_WOUNDS.M0100, omid);
        M0Question m1340 = findQuestion(IMPROVEMENT_IN_STATUS_OF_SURGICAL_WOUNDS.M1340, omid);
        M0Question m1342 = findQuestion(IMPROVEMENT_IN_STATUS_OF_SURGICAL_WOUNDS.M1342, omid);

        if (m0100 != null)
            aMeasure.addM0Question(m0100);
        if (m1340 != null)
            aMeasure.addM0Question(m1340);
        if (m1342 != null)
            aMeasure.addM0Question(m1342);

        // Either value stays null when M1342 is absent, or when Utilities.parseInt returns null
        // for its answer. In that case neither of the last two tests can match, and the result
        // stays Not Applicable.
        Integer m1342Old = null;
        Integer m1342New = m1342 == null ? null : Utilities.parseInt(m1342.getNewAnswer());
        if (m1342 != null)
            m1342Old = Utilities.parseInt(m1342.getOldAnswer());

        String outcome = ResourceString.not_applicable.toString();

        if (m0100 != null && m1340 != null && m1342 != null &&
            (!isAnswer(m0100.getNewAnswer(), 9) || !isAnswer(m1340.getOldAnswer(), 1) ||
            isAnswer(m1342.getOldAnswer(), 0) || isAnswer(m1340.getNewAnswer(), 2)))
        {
            outcome = ResourceString.not_applicable.toString();
        }

        if (m0100 != null && m1340 != null && isAnswer(m0100.getNewAnswer(), 9) && isAnswer(m1340.getOldAnswer(), 1) &&
            m1342Old != null && m1342New != null && m1342Old.intValue() > 0 && !isAnswer(m1340.getNewAnswer(), 2) &&
            (isAnswer(m1340.getNewAnswer(), 0) || m1342New.intValue() < m1342Old.intValue()))
        {
            outcome = ResourceString.OUTCOME_MEASURES_IMPROVED.toString();
        }

        if (m0100 != null && m1340 != null && isAnswer(m0100.getNewAnswer(), 9) && isAnswer(m1340.getOldAnswer(), 1) &&
            m1342Old != null && m1342New != null && m1342Old.intValue() > 0 && !isAnswer(m1340.getNewAnswer(), 2) &&
            !isAnswer(m1340.getNewAnswer(), 0) && m1342New.intValue() >= m1342Old.intValue())
        {
            outcome = ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString();
        }

        aMeasure.setOutcome(outcome);
    }

    /**
     * Public, unlike most holders here. refresh() uses its OM_ID and the M0100 key to find _m0100.
     * The constants are the measure id and M0 numbers that calculateDischargeToCommunity() passes
     * to findQuestion().
     */
    public static class DISCHARGED_TO_COMMUNITY
    {
        private DISCHARGED_TO_COMMUNITY() {}
    	public static final int OM_ID = 104;

    	public final static String M0100 = "M0100";
    	public final static String M2420 = "M2420";
    }


    /**
     * Id 108 is listed in createHTMLM0Detail()'s switch, so the detail page shows no per-question
     * outcome row for this measure.
     */
    private static class IMPROVEMENT_IN_STATUS_OF_SURGICAL_WOUNDS
    {

    	public static final int OM_ID = 108;

    	public final static String M0100 = "M0100";
    	public final static String M1340 = "M1340";
    	public final static String M1342 = "M1342";
    }

    /**
     * M0102 is looked up with omid 520 or 521, and M1000 and M1005 with 211504 and 417, inside
     * calculateTimelyInitiationOfCare(). The keys here only supply the M0 numbers.
     */
    private static class TIMELY_INITIATION_OF_CARE
    {

    	public static final int OM_ID = 142;

    	public final static String M0100 = "M0100";
    	public final static String M0102 = "M0102";
    	public final static String M0104 = "M0104";
    	public final static String M1000 = "M1000";
    	public final static String M1005 = "M1005";
    	public final static String M0030 = "M0030";
    	public final static String M0032 = "M0032";
    }

    private static class STABILIZATION_IN_MANAGEMENT_OF_ORAL_MEDICATIONS
    {

    	public static final int OM_ID = 139;

    	public final static String M0100 = "M0100";
    	public final static String M2020 = "M2020";
    	public final static String M1710 = "M1710";
    	public final static String M1720 = "M1720";
    }

    /**
     * Public with a private constructor, like DISCHARGED_TO_COMMUNITY. Its keys are shared in form
     * with the stabilization holder, but OM_ID 138 sends the measure to the strict-decrease rule.
     */
    public static class IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS
    {
        private IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS() {}

	public static final int OM_ID = 138;
    	
    	public final static String M0100 = "M0100";
    	public final static String M2020 = "M2020";
    	public final static String M1710 = "M1710";
    	public final static String M1720 = "M1720";
    }


    private static class DEPRESSION_ASSESSMENT_CONDUCTED
    {

	public static final int OM_ID = 144;
    	
    	public final static String M1700 = "M1700";
    	public final static String M1710 = "M1710";
    	public final static String M1720 = "M1720";
    	public final static String M1730 = "M1730";
    }

    /**
     * M0030, M0032 and M0066 are looked up together with fixed omids, so a question with the same
     * M0 number but another omid is ignored.
     */
    private static class FALL_RISK_ASSESSMENT_CONDUCTED
    {

	public static final int OM_ID = 145;
    	
    	public final static String M1860 = "M1860";
    	public final static String M1910 = "M1910";
    	public final static String M0100 = "M0100";
    	public final static String M0030 = "M0030";
    	public final static String M0066 = "M0066";
    	public final static String M0032 = "M0032";
    }

    /**
     * The three flu holders differ only in OM_ID. Their M0 numbers feed both the calculator and
     * fluImmunizationDateExclusioned().
     */
    private static class FLU_IMM_RECEIVED_FOR_CURRENT_SEASON
    {

	public static final int OM_ID = 176;
    	
    	public final static String M0100 = "M0100";
    	public final static String M0906 = "M0906";
    	public final static String M1046 = "M1046";
    }

    private static class FLU_IMM_OFFERED_REFUSED_FOR_CURRENT_SEASON
    {

	public static final int OM_ID = 177;
    	
    	public final static String M0100 = "M0100";
    	public final static String M0906 = "M0906";
    	public final static String M1046 = "M1046";
    }

    private static class FLU_IMM_CONTRAINDICATED
    {

	public static final int OM_ID = 178;
    	
    	public final static String M0100 = "M0100";
    	public final static String M0906 = "M0906";
    	public final static String M1046 = "M1046";
    }

    /**
     * The three PPV holders differ only in OM_ID, which selects the calculator in
     * calculateMeasure() and the death-at-home check.
     */
    private static class PPV_EVER_RECEIVED
    {

	public static final int OM_ID = 179;
    	
    	public final static String M0100 = "M0100";
    	public final static String M1051 = "M1051";
    	public final static String M1056 = "M1056";
    }

    private static class PPV_OFFERED_REFUSED
    {

	public static final int OM_ID = 180;
    	
    	public final static String M0100 = "M0100";
    	public final static String M1051 = "M1051";
    	public final static String M1056 = "M1056";
    }

    private static class PPV_CONTRAINDICATED
    {

	public static final int OM_ID = 181;
    	
    	public final static String M0100 = "M0100";
    	public final static String M1051 = "M1051";
    	public final static String M1056 = "M1056";
    }


    /**
     * Ids 230001 to 230004 are not in createHTMLM0Detail()'s switch, so their detail pages still
     * print each question's positive outcome.
     */
    private static class DRUG_REGIMEN_REVIEW_CONDUCTED_WITH_FOLLOW_UP_FOR_IDENTIFIED_ISSUES
    {

        public static final int OM_ID = 230001;
        public final static String M0100 = "M0100";
        public final static String M2001 = "M2001";
        public final static String M2003 = "M2003";
        public final static String M2005 = "M2005";
    }


    /**
     * For each item, part 1 is read as an old answer, part 2 as an old answer and part 3 as a new
     * answer, as the calculator's SetDefaultAnswerIfNeeded() calls show.
     */
    private static class PERCENT_OF_LONGTERM_CARE_HOSPITAL_PATIENTS_WITH_AN_ADMISSION_AND_DISCHARGE_FUNCTIONAL_ASSESSMENT_AND_A_CARE_PLAN_THAT_ADDRESSES_FUNCTION
    {

        public static final int OM_ID = 230002;
        public final static String M0100 = "M0100";
        public final static String GG0130A1 = "GG0130A1"; // old        
        public final static String GG0130A2 = "GG0130A2";
        public final static String GG0130A3 = "GG0130A3";  

        public static final String GG0130B1 = "GG0130B1"; // old        
        public static final String GG0130B2 = "GG0130B2"; 
        public static final String GG0130B3 = "GG0130B3";   


        public static final String GG0130C1 = "GG0130C1"; // old        
        public static final String GG0130C2 = "GG0130C2";         
        public static final String GG0130C3 = "GG0130C3";   


        public static final String GG0170B1 = "GG0170B1"; // old        
        public static final String GG0170B2 = "GG0170B2"; 
        public static final String GG0170B3 = "GG0170B3";   


        public static final String GG0170C1 = "GG0170C1"; // old        
        public static final String GG0170C2 = "GG0170C2";         
        public static final String GG0170C3 = "GG0170C3"; 

        public static final String GG0170D1 = "GG0170D1"; // old        
        public static final String GG0170D2 = "GG0170D2";         
        public static final String GG0170D3 = "GG0170D3";  
        

        public static final String GG0170E1 = "GG0170E1"; // old        
        public static final String GG0170E2 = "GG0170E2";         
        public static final String GG0170E3 = "GG0170E3";  

        public static final String GG0170F1 = "GG0170F1"; // old        
        public static final String GG0170F2 = "GG0170F2";         
        public static final String GG0170F3 = "GG0170F3"; 

        public static final String GG0170J1 = "GG0170J1"; // old        
        public static final String GG0170J2 = "GG0170J2";         
        public static final String GG0170J3 = "GG0170J3"; 

        public static final String GG0170K1 = "GG0170K1"; // old        
        public static final String GG0170K2 = "GG0170K2";
        public static final String GG0170K3 = "GG0170K3";   


        public static final String GG0170R1 = "GG0170R1"; // old        
        public static final String GG0170R2 = "GG0170R2";
        public static final String GG0170R3 = "GG0170R3";  


        public static final String GG0170S1 = "GG0170S1"; // old        
        public static final String GG0170S2 = "GG0170S2";
        public static final String GG0170S3 = "GG0170S3"; 
    }


    private static class PERCENT_OF_RESIDENTS_EXPERIENCING_ONE_OR_MORE_FALLS_WITH_MAJOR_INJURY
    {

        public static final int OM_ID = 230003;
        public final static String J1800 = "J1800";
        /**
         * The key is named J1900, but it holds the M0 number "J1900C", which is what
         * findQuestion() matches.
         */
        public final static String J1900 = "J1900C";
    }


    private static class CHANGES_IN_SKIN_INTEGRITY_POST_ACUTE_CARE_PRESSURE_ULCER_INJURY
    {

        public static final int OM_ID = 230004;
        public final static String M0100 = "M0100";
        public final static String M1311A1 = "M1311A1";
        public final static String M1311A2 = "M1311A2";

        public final static String M1311B1 = "M1311B1";
        public final static String M1311B2 = "M1311B2";

        public final static String M1311C1 = "M1311C1";
        public final static String M1311C2 = "M1311C2";

        public final static String M1311D1 = "M1311D1";
        public final static String M1311D2 = "M1311D2";

        public final static String M1311E1 = "M1311E1";
        public final static String M1311E2 = "M1311E2";

        public final static String M1311F1 = "M1311F1";
        public final static String M1311F2 = "M1311F2";
    }



    /**
     * Create the HTML rows for a measure and its M0 answers
     */
    private void createHTMLForMeasure(
    		StringBuilder htmlStr,
    		OutcomeMeasures aMeasure,
    		boolean altColor)
    {
    	// altColor true gives a plain row, and false gives the light-yellow background. The
    	// outcome row has two empty answer cells, and its attached questions follow as separate
    	// rows in the same colour.
    	htmlStr.append(altColor == true ? "<TR>" : "<TR BGCOLOR=#FFFFC6>");
    	htmlStr.append(String.format("<td><small>%s</small></a></td>",aMeasure.getdescription().toUpperCase()));
    	htmlStr.append("<td></td>");
    	htmlStr.append("<td></td>");
    	htmlStr.append(createHTMLPositiveOutcome(aMeasure.getOutcome()));
    	htmlStr.append("</tr>");

    	createHtmlCustomM0Answers(htmlStr, aMeasure, altColor);

    	htmlStr.append("</tr>");
    }

    private void createHtmlCustomM0Answers(StringBuilder htmlStr, OutcomeMeasures aMeasure, boolean altColor)
    {
    	// Rows follow the order in which the calculator added questions to the measure.
    	Iterator<M0Question> m0q_i = aMeasure.getM0Questions().iterator();
    	M0Question q = null;

    	while( m0q_i.hasNext() )
    	{
    		q = m0q_i.next();
    		// The question's own omid is passed along, so the anchor names the exact question
    		// used, for example the omid 520 or 521 variant of M0102.
    		createHTMLCustomM0Answer(htmlStr, q, q.getQuestion().getomid(),altColor);
    	}
    }

    /**
     * Create the HTML row for one M0 question of a measure
     */
    private void createHTMLCustomM0Answer(StringBuilder sbHtml, M0Question moquestion, Integer omid, boolean altColor)
    {
    	// getCategory() is dereferenced to build the anchor, so a question without an active
    	// category would fail here. Questions reach this method only through a measure's attached
    	// list.
    	String monumber = moquestion.getQuestion().getmonumber();
    	Integer measureid = moquestion.getOutcomeMeasureID();
    	String ho = "";

    	sbHtml.append(altColor == true ? "<TR>" : "<TR BGCOLOR=#FFFFC6>");

    	// The anchor joins category, measure, M0 number and, when present, the question omid, for
    	// example "5-104-M2420" or "5-104-M2420-7". These are the same four values
    	// createHTMLM0Detail() takes as arguments.
    	if (omid == null)
    		ho = String.format("%d-%d-%s", moquestion.getCategory().getcategoryid(), measureid, monumber);
    	else
    		ho = String.format("%d-%d-%s-%d", moquestion.getCategory().getcategoryid(), measureid, monumber, omid);

    	sbHtml.append(String.format("<td><br><a href='%s' style='text-decoration:none; color:black;' name = '%s' ><small><span style=\"font-style: bold;\">%s</span></small></a></td>",ho,ho,monumber));
    	// Both answer cells go through createHTMLAnswer(), so an empty answer or "XX" shows as
    	// "--".
    	sbHtml.append(createHTMLAnswer(moquestion.getOldAnswer()));
    	sbHtml.append(createHTMLAnswer(moquestion.getNewAnswer()));
    	sbHtml.append("<td></td>");

       	sbHtml.append("</tr>");
    }

    /**
     * Matches the M0 number ignoring case, and the measure id with equals(). The first matching
     * question in _m0Questions is returned, or null when none matches.
     */
    private M0Question findQuestion(String M0, Integer measureid)
    {
    	M0Question rc = null;

    	Iterator<M0Question> qs = _m0Questions.iterator();
    	while (qs.hasNext())
    	{
    		M0Question q = qs.next();

    		if (q.getQuestion().getmonumber().equalsIgnoreCase(M0) &&
    			q.getOutcomeMeasureID().equals(measureid))
    		{
    			rc = q;
    			break;
    		}
    	}
    	return rc;
    }

    /**
     * Like the two-argument lookup, but it also requires the question's omid to equal the one
     * given. This picks between questions that share an M0 number within one measure.
     */
    private M0Question findQuestion(String M0, Integer measureid, Integer omid)
    {
    	M0Question rc = null;

    	Iterator<M0Question> qs = _m0Questions.iterator();
    	while (qs.hasNext())
    	{
    		M0Question q = qs.next();

    		if (q.getQuestion().getmonumber().equalsIgnoreCase(M0) &&
    			q.getOutcomeMeasureID().equals(measureid) &&
    			q.getQuestion().getomid().equals(omid))
    		{
    			rc = q;
    			break;
    		}
    	}
    	return rc;
    }

    private String createHTMLAnswer(String answer)
    {
    	// answer.length() is called first, so a null answer would throw NullPointerException.
    	// Empty or "XX" (case-insensitive) prints as "--", and anything else prints as given.
    	if( (answer.length() == 0) ||
    		(answer.equalsIgnoreCase("XX") == true))
    		answer = "--";

    	return(String.format("<td id='contentstyle' style='text-align: center;'><br><small>%s</small></td>",answer));
    }

    private String createHTMLPositiveOutcome(String positiveOutcome)
    {
    	String retStr = "";

    	// Improved is shown in green and Not Improved in red, with the case of the match ignored.
    	// Any other text, such as Not Applicable, is printed uncoloured exactly as passed.
    	if( positiveOutcome.equalsIgnoreCase(ResourceString.OUTCOME_MEASURES_IMPROVED.toString() ) == true )
    		retStr = "<td id='contentstyle' style='text-align: center; color:#466731;'><small>" + ResourceString.OUTCOME_MEASURES_IMPROVED.toString() + "</small></td>";
    	else
    		if( positiveOutcome.equalsIgnoreCase(ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString() ) == true )
    			retStr = "<td id='contentstyle' style='text-align: center; color:#B00020;'><small>" + ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString() + "</small></td>";
    		else
    			retStr = String.format("<td id='contentstyle' style='text-align: center;'><small>%s</small></td>",positiveOutcome);
    	return(retStr);
    }


    /**
     * Create HTML for detail on the measure
     * @param categoryid
     * @param measureid
     * @param monumber
     * @param omid
     * @return
     */
    public String createHTMLM0Detail(Integer categoryid, Integer measureid, String monumber, Integer omid)
    {
    	// Writes one block for every question matching the category, measure id and M0 number, and
    	// also the omid when one is given. A null omid matches any question omid. categoryid and
    	// measureid are dereferenced, so neither may be null.
    	StringBuilder htmlStr = new StringBuilder();
    	// Set up the HTML code.

    	htmlStr.append("<html><head></head><body>");   // html start
    	/* BEGIN TABLE */
    	htmlStr.append("<table style='text-align: left; width: 100%;' cellpadding='2' cellspacing='2'>");

    	htmlStr.append("<tr style='font-family: Helvetica,Arial,sans-serif; font-weight: bold; font-style: normal;' align='center'>      <td><big>Outcome Measures Detail</big></td>   </tr>");

    	Iterator<M0Question> qs = _m0Questions.iterator();
    	while (qs.hasNext())
    	{
    		M0Question q = qs.next();
    		String m0 = q.getM0number();
    		Integer qomid = q.getQuestion().getomid();

    		// Questions without a category are skipped before categoryid.equals() runs, so
    		// questions whose measure is inactive never match.
    		if(q.getCategory() != null)
    		{
    			if (categoryid.equals(q.getCategoryId()) &&
    					q.getMeasure() != null && measureid.equals(q.getOutcomeMeasureID()) &&
    					m0.equalsIgnoreCase(monumber) &&
    					((omid == null) || (qomid.equals(omid)))
    					)
    			{
    				htmlStr.append(String.format("<tr align='center'><td style='background-color: rgb(204, 204, 204);'><span style='font-family: Helvetica,Arial,sans-serif; font-weight: bold; font-style: normal;'>%s</span><br style='font-family: Helvetica,Arial,sans-serif;'>",q.getOutcomeMeasure()));
    				OutcomeQuestions oq = q.getQuestion();
    				// The Reference Material link is added only for a positive question id. Its
    				// href is built by getQuestionReferenceLink(), which
    				// parseQuestionReferenceLink() can turn back into the id.
    				if(oq != null && oq.getquestionid() != null && oq.getquestionid() > 0)
    				{
    					htmlStr.append(String.format("<tr style='font-family: Helvetica,Arial,sans-serif;' align='left'><td style='background-color: rgb(255, 255, 204);'><small><small><span style='font-family: Helvetica,Arial,sans-serif;'><big><span style='font-weight: bold;'>Question: </span></big>%s</span></small></small> <a class='smallfont' href='%s'><b>Reference Material</b></a> </td></tr>",q.getQuestionText(),getQuestionReferenceLink(oq.getquestionid())));
    				}
    				else
    				{
    					htmlStr.append(String.format("<tr style='font-family: Helvetica,Arial,sans-serif;' align='left'><td style='background-color: rgb(255, 255, 204);'><small><small><span style='font-family: Helvetica,Arial,sans-serif;'><big><span style='font-weight: bold;'>Question: </span></big>%s</span></small></small></td></tr>",q.getQuestionText()));
    				}
    				htmlStr.append(String.format("<tr style='font-family: Helvetica,Arial,sans-serif;'><td><hr style='width: 100%%; height: 2px;'><small><small><span style='font-weight: bold;'><big>SOC/ROC Answer</big></span>- %s </small></small></td></tr>", q.getOldAnswerText()));

    				// Overwritten for each matching block, so after the loop it holds the id of
    				// the last question rendered, or null if that question had no id.
    				_returnToQuestionid = q.getQuestion().getquestionid();
    				String newAnswerText = q.getNewAnswerText();
    				// The Return to Answer link needs a non-zero question id and a new answer text
    				// that is non-empty and not "NOT AVAILABLE". Otherwise the text is printed
    				// alone, with "NOT AVAILABLE" shown in place of an empty answer.
    				if(_returnToQuestionid == null || _returnToQuestionid == 0 || (Utilities.isNullOrEmpty(newAnswerText) || newAnswerText.equalsIgnoreCase("NOT AVAILABLE") || newAnswerText.equalsIgnoreCase("")))
    					htmlStr.append(String.format("<tr style='font-family: Helvetica,Arial,sans-serif;'><td><hr style='width: 100%%; height: 2px;'><small><small><span style='font-weight: bold;'><big>%s Answer</big></span>- %s </small></small></td></tr>",_visitType, Utilities.isNullOrEmpty(newAnswerText) ? "NOT AVAILABLE" : newAnswerText));
    				else
    					htmlStr.append(String.format("<tr style='font-family: Helvetica,Arial,sans-serif;'><td><hr style='width: 100%%; height: 2px;'><small><small><span style='font-weight: bold;'><big>%s Answer</big></span>- %s </small></small><a class='smallfont' href='%s'><b>Return to Answer</b></a></td></tr>",_visitType, newAnswerText, LINK_RETURNTOANSWER));

    				// no need to add positive outcome here if it has a custom calculation
    				switch(measureid.intValue())
    				{
    					// These ids are the measures listed in calculateMeasure()'s switch, except
    					// the four 2300xx ids. For them the question's positive outcome is not
    					// what the calculator decided, so it is left off the page.
    					case FLU_IMM_CONTRAINDICATED.OM_ID:
    					case FLU_IMM_OFFERED_REFUSED_FOR_CURRENT_SEASON.OM_ID:
    					case FLU_IMM_RECEIVED_FOR_CURRENT_SEASON.OM_ID:
    					case IMPROVEMENT_IN_STATUS_OF_SURGICAL_WOUNDS.OM_ID:
    					case DISCHARGED_TO_COMMUNITY.OM_ID:
    					case PPV_CONTRAINDICATED.OM_ID:
    					case PPV_EVER_RECEIVED.OM_ID:
    					case PPV_OFFERED_REFUSED.OM_ID:
    					case TIMELY_INITIATION_OF_CARE.OM_ID:
    					case IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.OM_ID:
    					case STABILIZATION_IN_MANAGEMENT_OF_ORAL_MEDICATIONS.OM_ID:
    					case FALL_RISK_ASSESSMENT_CONDUCTED.OM_ID:
    					case DEPRESSION_ASSESSMENT_CONDUCTED.OM_ID:
    						break;

    					default:
    						htmlStr.append(String.format("<tr style='font-family: Helvetica,Arial,sans-serif;'><td><hr stydle='width: 100%%; height: 2px;'><small><span style='font-weight: bold;'>Outcome - %s</span></small></td></tr>", q.getPositiveOutcome()));
    				}
    			}
    		}
    	}

    	htmlStr.append("</table>");
    	/*END TABLE */
    	htmlStr.append("</body></html>");
    	return(htmlStr.toString());
    }

    private String getQuestionReferenceLink(int questionid)
   	{
   	   	// For example, question id 42 gives "questionreference_42".
   	   	return(QUESTION_REFERENCE + questionid);
   	}

   	private boolean isQuestionReferenceLink(String linkStr)
   	{
   		// An empty or null link is not a reference link, so parseQuestionReferenceLink() returns
   		// -1 for it.
   		if(!Utilities.isNullOrEmpty(linkStr))
   			return(linkStr.startsWith(QUESTION_REFERENCE));

   		return(false);
   	}

   	public int parseQuestionReferenceLink(String link)
    {
        int retInt = -1;
    	if(isQuestionReferenceLink(link))
    	{
    		// The prefix holds one underscore, so a valid link splits into exactly two parts:
    		// "questionreference_42" becomes ["questionreference", "42"] and gives 42.
    		// "questionreference_4_2" splits into three parts and throws. A bare
    		// "questionreference_" splits into one part, because split() drops trailing empty
    		// strings, and also throws. A non-numeric id throws NumberFormatException.
    		String[] splt = link.split("_");
    		if(splt.length != 2)
    		{
    			throw new IllegalArgumentException(String.format("Unable to parse QuestionReferenceLink. Invalid URL Link: %s", link));
    		}
    		else
    		{
    			retInt = Integer.parseInt(splt[1]);
    		}
    	}
        return(retInt);
    }

    public List<FormAnswersJoinFormQuestionsJoinAssessCategories> getReturnToAnswerData(IDatabase db, int questionid, String servicecode, int csvid)
    {
    	// Uses the db argument, not the helper's own _db. The query takes the arguments in the
    	// order csvid, servicecode, questionid, which differs from this method's parameter order.
    	return(new FormAnswersJoinFormQuestionsJoinAssessCategoriesQuery(db).loadByFormAnswersJoinFormQuestionsJoinAssessCategoriesCsvid(csvid, servicecode, questionid));
    }

    public Integer getReturnToQuestionid()
    {
    	// Valid only after createHTMLM0Detail() has run. Before that it is null.
    	return(this._returnToQuestionid);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        int retInt = 0;
        OutcomeMeasures om1;
        OutcomeMeasures om2;
        String om1Outcome;
        String om2Outcome;

        om1 = (OutcomeMeasures)o1;
        om2 = (OutcomeMeasures)o2;

        // A null outcome is read as "", which matches none of the three known outcomes. Such a
        // pair is then ordered only by description.
        om1Outcome = om1.getOutcome() == null ? "" : om1.getOutcome();
        om2Outcome = om2.getOutcome() == null ? "" : om2.getOutcome();

        // Order: not improved first, then improved, then not applicable
        if(om1Outcome.equals(ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()))
        {
            if(om2Outcome.equals(ResourceString.OUTCOME_MEASURES_IMPROVED.toString()) ||
                om2Outcome.equals(ResourceString.not_applicable.toString()))
                retInt = -1;
        }
        else if(om1Outcome.equals(ResourceString.OUTCOME_MEASURES_IMPROVED.toString()))
        {
            if(om2Outcome.equals(ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()))
                retInt = 1;
            else if(om2Outcome.equals(ResourceString.not_applicable.toString()))
                retInt = -1;
        }
        else if (om1Outcome.equals(ResourceString.not_applicable.toString()))
        {
            if(om2Outcome.equals(ResourceString.OUTCOME_MEASURES_NOT_IMPROVED.toString()) ||
                om2Outcome.equals(ResourceString.OUTCOME_MEASURES_IMPROVED.toString()))
                retInt = 1;
        }

        // If we didnt processs anything in the above then sort alphabetically
        if(retInt == 0)
            retInt = om1.getdescription().compareToIgnoreCase(om2.getdescription());

        return(retInt);
    }

}
