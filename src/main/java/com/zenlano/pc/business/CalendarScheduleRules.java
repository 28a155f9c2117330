/*
 * Works out the visit-count limits for a calendar schedule from the current visit's data and
 * records why they cannot be worked out. calculateAllRules loads the visit's treatment codes once.
 * It then runs the severity, functional, add-on and HHA rules for non-hospice episodes, or only
 * the add-on and HHA rules for hospice, and builds a combined error message. Each rule first
 * resets its own fields to invalid values, queries the database and overwrites them only on
 * success. allCalculatedSuccessfully and the getters then read those shared fields.
 * Integer.MAX_VALUE marks an invalid visit count, and VISIT_NUMBER_UNLIMITED marks a count that is
 * deliberately not limited.
 */
package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.android.pc.db.query.FunctionalLevelQuery;
import com.zenlano.android.pc.db.query.PatientDiagnosisJoinDiagnosesQuery;
import com.zenlano.android.pc.db.query.PatientPathwaysQuery;
import com.zenlano.android.pc.db.query.PatientTreatmentCodesQuery;
import com.zenlano.android.pc.db.query.ServiceCodesQuery;
import com.zenlano.android.pc.db.query.SeverityLevelQuery;
import com.zenlano.core.DBG;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.diagnoses.DiagnosesHelper;
import com.zenlano.pc.constants.DisciplineCodes;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.FunctionalLevel;
import com.zenlano.pc.interfaces.lw.PatientDiagnosisJoinDiagnoses;
import com.zenlano.pc.interfaces.lw.PatientTreatmentCodes;
import com.zenlano.pc.interfaces.lw.ServiceCodes;
import com.zenlano.pc.interfaces.lw.SeverityLevel;

import java.util.ArrayList;
import java.util.List;

public class CalendarScheduleRules
{
    /**
     * Only stores the references; nothing is queried until calculateAllRules, and every rule reads
     * _pcstate.Visit and _pcstate.Episode.
     */
    public CalendarScheduleRules(IDatabase db, PCState pcstate)
    {
        this._db = db;
        this._pcstate = pcstate;
    }

    /**
     * Prevent this rules from being calculate multiple
     * times. Assuming all calculations are on an active visit.
     * If calculated already, we just return the same results.
     * This eliminates all sorts of complication caused by multiple
     * calculation sites with caller-based conditions.
     */
    protected boolean _calculated = false;

    
    //
    // Use this method to populate all variables
    //
    public boolean calculateAllRules()
    {
        // Once this flag is set, later calls skip all queries and only re-evaluate success over
        // the stored fields.
        if (!_calculated)
        {
            // Cleared again in generateErrorMessageFromCalculateAllRules, so messages from an
            // earlier run cannot leak into this one.
            _errorMessage.setLength(0);  // clear prior messages.

            // pre-fetch treatment codes, used by the add-on and HHA rules.
            _treatmentCodeList = new PatientTreatmentCodesQuery(_db).loadByPatientTreatmentCodesCsvid(this._pcstate.Visit.getCsvID());
            // The list is fetched before any rule runs, because calculateAddOnRules and
            // calculateHHARules call size() on it and it is null until this point.
            Logger.info("Calendar", "Treatment Code Count:" + _treatmentCodeList.size());

            // The service line type selects which rule set runs; allCalculatedSuccessfully makes
            // the same hospice test, so the two must stay in step.
            if (_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID)
                calculateRulesForHospice();
            else
                calculateRulesForNonHospice();

            // Runs after every rule so it sees the final missing-data flags.
            this.generateErrorMessageFromCalculateAllRules();
            _calculated = true;
        }
        // Computed fresh on every call from the stored fields, including cached ones.
        return allCalculatedSuccessfully();
    }

    //
    // Error messages are defined here as to avoid
    // having to duplicate this same error message every
    // where.
    //
    public String getErrorMessage()
    {
        // With no failures recorded, the prefix is still returned, followed by a "Nothing" entry.
        if(_errorMessage.length() > 0)
            return MESSAGE_CALENDARVALIDATIONFAIL + _errorMessage.toString();
        else
            return MESSAGE_CALENDARVALIDATIONFAIL + "\n\t-\tNothing";
    }

    public int getSeverityMinVisits() { return _severityMinVisits; }
    public int getSeverityMaxVisits() { return _severityMaxVisits; }
    public int getFunctionalMinVisits() { return _functionalMinVisits; }
    public int getFunctionalMaxVisits() { return _functionalMaxVisits; }
    /**
     * Returns the live list that calculateAddOnRules fills, not a copy.
     */
    public final List<String> getAddOnDisciplines() { return _addOnDisciplines; }
    public List<String> getHHAServiceCodes() { return _hhaServiceCodes; }
    public boolean isAddOnCalculationSuccessful() { return _addOnCalculationSuccess; }
    public double getAvgSeverityLevel() { return _avgSeverityLevel; }
    public int getDistinctInterventionsCount() { return _distinctInterventionsCount; }
    public int getFunctionalScore() { return _functionalScore; }

    //
    // Consolidate error messages from calculate all rules
    // These are the reasons why calendar requirements cannot be
    // calculated.
    //
    private void generateErrorMessageFromCalculateAllRules()
    {
        // Each flag adds one tab-indented line, so any combination of missing items is listed
        // together.
        _errorMessage.setLength(0);

        if (_diagnosisIsMissing)
        {
            _errorMessage.append("\n\t-\tComplete Diagnoses/Procedures for the client");

        }

        if (_block21IsMissing)
        {
            _errorMessage.append("\n\t-\tComplete Locator 21 for the client");
        }

        if (_physicalAssessmentIsMissing)
        {
            _errorMessage.append("\n\t-\tComplete Physical Assessment for the client");
        }
        
        // The missing-orders line is only added when Locator 21 itself is present. Both the add-on
        // and the HHA rules set _treatmentCodesAreMissing from the same list, so they agree on its
        // value.
        if (_block21IsMissing == false && _treatmentCodesAreMissing)
        {
            _errorMessage.append("\n\t-\tYou must have at least one order selected in Locator 21");
        }
    }

    /**
     * Returns every severity output to its invalid or missing state, so a rule that stops early
     * leaves failure values behind.
     */
    private void clearSeverityRuleParameters()
    {
        _severityDerivation.setLength(0);
        _diagnosisIsMissing = true;
        _block21IsMissing = true;
        _severityMinVisits = Integer.MAX_VALUE;
        _severityMaxVisits = Integer.MAX_VALUE;
        _avgSeverityLevel = Double.MAX_VALUE;
        _avgSeverityCalculationIsIgnored = false;
        _distinctInterventionsCount = -1;
    }

    /**
     * Same reset for the functional outputs; the score and visit counts go back to MAX_VALUE.
     */
    private void clearFunctionalRuleParameters()
    {
        _functionalDeverivation.setLength(0);
        _functionalScore = Integer.MAX_VALUE;
        _physicalAssessmentIsMissing = true;
        _functionalMinVisits = Integer.MAX_VALUE;
        _functionalMaxVisits = Integer.MAX_VALUE;
    }

    /**
     * Success stays false and the list stays empty unless the treatment code list has entries.
     */
    private void clearAddOnRuleParameters()
    {
        _addOnCalculationSuccess = false;
        _addOnDisciplines.clear();
        _treatmentCodesAreMissing = true;
    }

    /**
     * Shares _treatmentCodesAreMissing with the add-on reset; the HHA rule runs last, so its
     * result is the one kept.
     */
    protected void clearHHARuleParameters()
    {
        _hhaCalculationSuccess = false;
        _hhaServiceCodes.clear();
        _treatmentCodesAreMissing = true;
    }

    //
    // Hospice only needs the add-on and HHA rules; the other requirements are treated as complete.
    //
    private void calculateRulesForHospice()
    {
        // Forcing these flags false keeps the diagnosis, Locator 21 and assessment lines out of
        // the error message for hospice episodes.
        _diagnosisIsMissing = false;
        _block21IsMissing = false;
        _physicalAssessmentIsMissing = false;
        calculateAddOnRules();
        calculateHHARules();
    }

    private void calculateRulesForNonHospice()
    {
        // Severity runs first because it clears _diagnosisIsMissing and _block21IsMissing, which
        // the error message reads.
        calculateSeverityRules();
        calculateFunctionalRules();
        calculateAddOnRules();
        calculateHHARules();
    }

    private void calculateSeverityRules()
    {
        DBG.Assert(_pcstate.isInVisit());
        clearSeverityRuleParameters();

        // For any discipline other than SN, both severity counts become VISIT_NUMBER_UNLIMITED and
        // the rule counts as satisfied.
        if (!_pcstate.Visit.getDisciplineCode().equalsIgnoreCase(DisciplineCodes.SN.Code))
        {
            markCalculateSeverityRulesAsSuccessful("<BR>Not calculated because discipline is not " + DisciplineCodes.SN.Description);
        }
        else
        {
            // Also sets _avgSeverityCalculationIsIgnored, which must be read only after this call.
            _avgSeverityLevel = calculateAverageServerity();
            if (_avgSeverityCalculationIsIgnored)
            {
                markCalculateSeverityRulesAsSuccessful("<BR>Not calculated because treated diagnoses only contain E and/or V codes.");
            }
            else
            {
                boolean success = false;
                // An empty diagnosis list yields Double.MAX_VALUE without setting the ignore flag,
                // so it fails here and leaves _diagnosisIsMissing true.
                if (_avgSeverityLevel != Double.MAX_VALUE && _pcstate.Visit.getDisciplineCode() != null && _pcstate.Visit.getDisciplineCode().length() > 0)
                {
                    SeverityLevel sl = new SeverityLevelQuery(_db).loadBySearchKeys(_avgSeverityLevel, _pcstate.Visit.getDisciplineCode());
                    if (sl != null)
                    {
                        _diagnosisIsMissing = false;
                        // A negative count leaves _block21IsMissing true and drops to the failure
                        // reset below.
                        _distinctInterventionsCount = new PatientPathwaysQuery(_db).countNumberOfDistinctInterventions(_pcstate.Visit.getCsvID(), _pcstate.Visit.getDisciplineCode());
                        if (_distinctInterventionsCount >= 0)
                        {
                            _block21IsMissing = false;
                            // Uses the ceiling of interventions over interventions per visit, plus
                            // one visit for the start of care. For example, if getCeiling yields 3
                            // for 7 interventions at 3 per visit, the minimum is 4.
                            _severityMinVisits = Utilities.getCeiling(_distinctInterventionsCount, sl.getIntPerVisit()) + 1;
                            // Continuing the example, 2 allowed additional visits give a maximum
                            // of 6.
                            _severityMaxVisits = _severityMinVisits + sl.getAddVisits().intValue();

                            _severityDerivation.append("<BR>Total interventions for episode = " + String.valueOf(_distinctInterventionsCount));
                            _severityDerivation.append("<BR>Recommended interventions per visit = " + sl.getIntPerVisit());
                            _severityDerivation.append("<BR>No. of allowed additional visits = " + sl.getAddVisits());
                            _severityDerivation.append("<BR>Initial SOC visit = " + String.valueOf(1));
                            _severityDerivation.append(String.format("<BR>Min no. of visits is calculated as (%d/%d) + %d = %d",
                                    Integer.valueOf(_distinctInterventionsCount), sl.getIntPerVisit(), Integer.valueOf(1), Integer.valueOf(_severityMinVisits)));
                            _severityDerivation.append(String.format("<BR>Max no. of visits is calculated as %d + %d = %d",
                                    Integer.valueOf(_severityMinVisits), sl.getAddVisits(), Integer.valueOf(_severityMaxVisits)));

                            String str = _severityDerivation.toString().replace("<BR>", "\n");
                            Logger.info("Calendar", str);
                            success = true;
                        }
                        else
                        {
                            Logger.info("Calendar", "Intevention Count (Block 21) == 0");
                        }
                    }
                    else
                    {
                        Logger.info("Calendar", "SeverityLevelQuery returned null, no rows");
                    }
                }

                // Any failed lookup restores the invalid values and appends the error marker to
                // the derivation text.
                if (!success)
                {
                    _severityMinVisits = Integer.MAX_VALUE;
                    _severityMaxVisits = Integer.MAX_VALUE;
                    _distinctInterventionsCount = -1;
                    _severityDerivation.append(ERROR_NUMBEROFVISITCANNOTBECALCULATED);
                }
            }
        }
    }

    private void calculateFunctionalRules()
    {
        boolean success = false;
        clearFunctionalRuleParameters();
        // calculateFunctionalScore maps the query's -1 result to MAX_VALUE, so this single check
        // covers a missing score.
        _functionalScore = calculateFunctionalScore();

        // Only a valid score is looked up; the FunctionalLevel row supplies both limits directly.
        if (_functionalScore != Integer.MAX_VALUE)
        {
            FunctionalLevel fl = new FunctionalLevelQuery(_db).loadBySearchKeys(_functionalScore);
            if (fl != null)
            {
                _physicalAssessmentIsMissing = false;
                _functionalMinVisits = fl.getMinVisits();
                _functionalMaxVisits = fl.getMaxVisits();
                success = true;
            }
            else
            {
                Logger.warning("Calendar", "No results from FunctionalLevel table.");
            }
        }

        if (!success)
        {
            _functionalMinVisits = Integer.MAX_VALUE;
            _functionalMaxVisits = Integer.MAX_VALUE;
            _functionalDeverivation.append(ERROR_NUMBEROFVISITCANNOTBECALCULATED);
        }
    }

    private void calculateAddOnRules()
    {
        DBG.Assert(_pcstate.isInVisit());
        clearAddOnRuleParameters();

        // An empty list leaves _addOnCalculationSuccess false, which fails
        // allCalculatedSuccessfully for every service line.
        if (_treatmentCodeList.size() != 0)
        {
            _addOnCalculationSuccess = true;
            _treatmentCodesAreMissing = false;
            // Only codes marked treated (1) with a non-empty add-on discipline that differs from
            // the visit's own discipline are added, one entry per matching code.
            for (PatientTreatmentCodes tc : _treatmentCodeList)
            {
                // treated add-on disciplines other than the visit's own
                if (tc.getTreat().intValue() == 1 && tc.getAddOn() != null && tc.getAddOn().length() > 0
                        && !tc.getAddOn().equalsIgnoreCase(_pcstate.Visit.getDisciplineCode()))
                {
                    _addOnDisciplines.add(tc.getAddOn());
                }
            }
        }
        // Logged even when no add-ons were found.
        Logger.info("Calendar", "Addon Disciplines: " + Utilities.join(_addOnDisciplines));
    }

    private void calculateHHARules()
    {
        DBG.Assert(_pcstate.isInVisit());
        clearHHARuleParameters();

        // Success depends only on the treatment code list being non-empty, not on finding any HHA
        // service codes.
        if (_treatmentCodeList.size() != 0)
        {
            // Set before the HHA queries, so an episode with no treated HHA codes, or one of
            // another service line, still counts as successful.
            _hhaCalculationSuccess = true;
            _treatmentCodesAreMissing = false;
            // A second query restricted to treated HHA codes, separate from the prefetched list.
            List<PatientTreatmentCodes> codes = new PatientTreatmentCodesQuery(_db).loadTreatedCodesByCsvidAndDiscipline(_pcstate.Visit.getCsvID(), DisciplineCodes.HHA);
            if (codes.size() > 0)
            {
                VisitFormat pcformat = null;
                // Only home health and hospice map to an aide visit format; any other line type is
                // logged and gets no service codes.
                if (_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID)
                    pcformat = VisitFormat.AIDE;
                else if (_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID)
                    pcformat = VisitFormat.HOSPICE_AIDE;
                else
                    Logger.error("CalendarScheduleRules", "This validation should be performed only on Hospice and HomeHealth service line types.");

                // Every active service code for the chosen format is added, not only codes tied to
                // the treated HHA orders.
                if (pcformat != null)
                {
                    List<ServiceCodes> svcCodes = new ServiceCodesQuery(_db).loadActiveServiceCodesByVisitFormat(pcformat);
                    for (ServiceCodes sc : svcCodes)
                    {
                        _hhaServiceCodes.add(sc.getSvcCode());
                    }
                }
                Logger.info("Calendar", "HHA Disciplines: " + Utilities.join(_hhaServiceCodes));
            }
            else
            {
                Logger.warning("Calendar", "loadTreatedCodesByCsvidAndDiscipline == 0");
            }
        }
    }

    private int calculateFunctionalScore()
    {
        DBG.Assert(_pcstate.isInVisit());
        // The null third argument is passed through to the query as it stands.
        int totalFunctionalScore = new FormAnswersQuery(_db).getTotalFunctionalScore(_pcstate.Visit.getCsvID(), _pcstate.Visit.getVisitDate(), null);

        // -1 is the query's invalid result; it becomes MAX_VALUE, the invalid score used by the
        // functional rule.
        if (totalFunctionalScore != -1)
        {
            Logger.info("Calendar", "Total function score = " + String.valueOf(totalFunctionalScore));
            _functionalDeverivation.append("Total function score = " + String.valueOf(totalFunctionalScore));
        }
        else
        {
            Logger.info("Calendar", "getTotalFunctionalScore is invalid");
            totalFunctionalScore = Integer.MAX_VALUE;
        }
        return totalFunctionalScore;
    }

    //
    // Average severity over the treated diagnoses, skipping E and V codes.
    //
    private double calculateAverageServerity()
    {
        // Loads the episode's approved diagnoses that are to be treated; the episode id comes from
        // _pcstate.Episode, not the visit.
        List<PatientDiagnosisJoinDiagnoses> diagnosesList = new PatientDiagnosisJoinDiagnosesQuery(_db).loadApprovedDiagnosisToBeTreated(_pcstate.Episode.getEpiID());
        int totalTreatedDiagnoses = diagnosesList.size();
        double avgSeverity;

        // Returns MAX_VALUE without setting the ignore flag, so the caller treats this as a
        // failure, not an exemption.
        if (totalTreatedDiagnoses == 0)
        {
            Logger.warning("Calendar", "loadApprovedDiagnosisToBeTreated == 0");
            avgSeverity = Double.MAX_VALUE;
        }
        else
        {
            int nonEandVSeveritySum = 0;
            int eAndVCodesCount = 0;
            int nonEAndVCodescount = 0;
            for (PatientDiagnosisJoinDiagnoses diag : diagnosesList)
            {
                // E and V codes are counted but never contribute to the sum or the divisor.
                if (DiagnosesHelper.isEorVCode(diag.getICDCode()))
                {
                    eAndVCodesCount++;
                    continue;
                }
                Integer severity = diag.getSeverity();
                // A null or negative severity is skipped and not counted, so it does not lower the
                // average.
                if (severity != null && severity.intValue() >= 0)
                {
                    nonEandVSeveritySum += severity.intValue();
                    nonEAndVCodescount++;
                    continue;
                }
                Logger.warning("CalendarScheduleRules", "Ignoring -1 Severity on non-EorV Code - ICD Code - " + diag.getICDCode());
            }

            // True when every treated diagnosis is an E or V code; the caller then treats severity
            // as not limited.
            _avgSeverityCalculationIsIgnored = totalTreatedDiagnoses > 0 && totalTreatedDiagnoses == eAndVCodesCount;
            if (_avgSeverityCalculationIsIgnored)
            {
                Logger.info("Calendar", "Ignoring Avg Severity");
                avgSeverity = Double.MAX_VALUE;
            }
            else if (nonEAndVCodescount == 0)
            {
                // Reached when the list mixes E/V codes with codes lacking a valid severity; this
                // is also treated as an exemption, not a failure.
                Logger.info("Calendar", "Ignoring Avg Severity - No EandVs");
                _avgSeverityCalculationIsIgnored = true;
                avgSeverity = Double.MAX_VALUE;
            }
            else
            {
                // For example, severities 3 and 4, one E code and one null severity give 7 / 2 =
                // 3.5, while the derivation reports 4 diagnoses.
                avgSeverity = (double) nonEandVSeveritySum / nonEAndVCodescount;
                _severityDerivation.append("No. diagnoses to be treated = " + String.valueOf(totalTreatedDiagnoses));
                _severityDerivation.append("<BR>Sum of serverity scores = " + String.valueOf(nonEandVSeveritySum));
                _severityDerivation.append(String.format("<BR>Ave. severity = %3.2f", Double.valueOf(avgSeverity)));
                Logger.info("Calendar", "Avg Severity = " + avgSeverity);
            }
        }
        return avgSeverity;
    }

    /**
     * Clears both missing flags and sets both counts to VISIT_NUMBER_UNLIMITED, so an exempted SN
     * visit still passes the MAX_VALUE checks.
     */
    private void markCalculateSeverityRulesAsSuccessful(String serverityDerivation)
    {
        _diagnosisIsMissing = false;
        _block21IsMissing = false;
        _severityMinVisits = VISIT_NUMBER_UNLIMITED;
        _severityMaxVisits = VISIT_NUMBER_UNLIMITED;
        _severityDerivation.append(serverityDerivation);
        Logger.info("Calendar", "markCalculateSeverityRulesAsSuccessful: " + serverityDerivation);
    }

    public boolean allCalculatedSuccessfully()
    {
        DBG.Assert(_pcstate.isInVisit());
        boolean success;

        // Hospice needs only the add-on and HHA results, SN needs both visit minimums as well, and
        // other disciplines skip the severity minimum.
        if (_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID)
            success = _addOnCalculationSuccess && _hhaCalculationSuccess;
        else if (DisciplineCodes.SN.Code.equalsIgnoreCase(_pcstate.Visit.getDisciplineCode()))
            success = _severityMinVisits != Integer.MAX_VALUE && _functionalMinVisits != Integer.MAX_VALUE
                    && _addOnCalculationSuccess && _hhaCalculationSuccess;
        else
            success = _functionalMinVisits != Integer.MAX_VALUE && _addOnCalculationSuccess && _hhaCalculationSuccess;

        return success;
    }

    //
    // Rule parameters
    //
    protected StringBuilder _errorMessage = new StringBuilder();  // message explaining why validation failed. This will list all validations that Calculation failed.
    protected StringBuilder _severityDerivation = new StringBuilder();
    protected boolean _diagnosisIsMissing = true;
    protected boolean _block21IsMissing = true;
    /**
     * MAX_VALUE means not calculated; VISIT_NUMBER_UNLIMITED means calculated but not limited.
     */
    protected int _severityMinVisits = Integer.MAX_VALUE;   // initial visit occupies one visit, thus visits needed for the interventions + 1
    protected int _severityMaxVisits = Integer.MAX_VALUE;   // min visits + allowed additional visits
    protected double _avgSeverityLevel = Double.MAX_VALUE;
    protected boolean _avgSeverityCalculationIsIgnored = false;
    protected int _distinctInterventionsCount = -1;		// No. of unique recommended interventions for episode
    protected StringBuilder _functionalDeverivation = new StringBuilder();
    protected int _functionalScore = Integer.MAX_VALUE;
    protected boolean _physicalAssessmentIsMissing = true;
    protected int _functionalMinVisits = Integer.MAX_VALUE;
    protected int _functionalMaxVisits = Integer.MAX_VALUE;
    protected boolean _addOnCalculationSuccess = false;
    protected List<String> _addOnDisciplines = new ArrayList<String>();
    /**
     * Null until calculateAllRules fetches it, so the add-on and HHA rules must not run before
     * that call.
     */
    protected List<PatientTreatmentCodes> _treatmentCodeList = null;
    protected boolean _treatmentCodesAreMissing = true;
    protected boolean _hhaCalculationSuccess = false;
    protected List<String> _hhaServiceCodes = new ArrayList<String>();

    //
    // Messages and limit values
    //
    private static final String ERROR_NUMBEROFVISITCANNOTBECALCULATED = "<BR>*** No. of visits could not be calculated";
    private static final String MESSAGE_CALENDARVALIDATIONFAIL = "Calendar requirements cannot be determined because some tasks are not complete. Please complete the following:";
    /**
     * One below INVALID_VISIT_NUMBER, so success checks written against MAX_VALUE accept it while
     * callers can still tell the two apart.
     */
    public static final int VISIT_NUMBER_UNLIMITED = Integer.MAX_VALUE - 1;
    public static final int INVALID_VISIT_NUMBER = Integer.MAX_VALUE;
    private static final int INVALID_FUNCTIONAL_SCORE = Integer.MAX_VALUE;
    public static final int INVALID_INTERVENTIONS_NUMBER = -1;
    private static final double INVALID_SEVERITY_LEVEL = Double.MAX_VALUE;

    protected IDatabase _db = null;
    /**
     * Every rule also reads _pcstate.Episode for the service line type or episode id, so both must
     * be set before calculateAllRules.
     */
    protected PCState _pcstate = null;  // must point to a PCState that is in a visit before any calculation
}
