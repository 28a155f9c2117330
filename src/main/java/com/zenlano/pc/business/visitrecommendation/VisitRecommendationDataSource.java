package com.zenlano.pc.business.visitrecommendation;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.BranchesQuery;
import com.zenlano.android.pc.db.query.DemographicsQuery;
import com.zenlano.android.pc.db.query.EpisodeTimingQuery;
import com.zenlano.android.pc.db.query.FundingSourceQuery;
import com.zenlano.android.pc.db.query.PatientDiagnosisQuery;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.retrofit.request.VisitRecommendationOasisItem;
import com.zenlano.pc.business.grouper.GrouperAnswersQuery;
import com.zenlano.pc.constants.icdcodes.ICDTypes;
import com.zenlano.pc.constants.icdcodes.ICDVersions;
import com.zenlano.pc.interfaces.lw.Branches;
import com.zenlano.pc.interfaces.lw.Demographics;
import com.zenlano.pc.interfaces.lw.EpisodeTiming;
import com.zenlano.pc.interfaces.lw.FundingSource;
import com.zenlano.pc.interfaces.lw.OasisPatientInformation;
import com.zenlano.pc.interfaces.lw.PatientDiagnosis;
import com.zenlano.pc.interfaces.lw.Patients1;

import java.util.List;

/**
 * Data source for the Visit Recommendation service SQL queries.
 *
 */
public class VisitRecommendationDataSource extends BaseDataSource {

    private final FundingSourceQuery mFsq;

    /**
     * mFsq is created after super() because it needs the _db inherited from the base data source.
     */
    public VisitRecommendationDataSource(BaseDataSource baseDataSrc) {
        super(baseDataSrc);
        mFsq = new FundingSourceQuery(this._db);
    }

    /**
     * Load OASIS information on the patient.
     *
     * @param epiId the episode id
     * @param csvId the visit id
     * @return OasisPatientInformation instance
     */
    public OasisPatientInformation getOasisPatientInformation(int epiId, int csvId) {
        // A patient row must exist for csvId; otherwise getEpisodeTimingId below throws a
        // NullPointerException.
        Patients1 patient = new Patients1Query(_db).loadByCsvid(csvId);
        Demographics demographics = new DemographicsQuery(_db).loadByDemographicsEpiid(epiId);

        // A missing demographics row is tolerated and produces a null referral date. The builder
        // sends that as an empty string.
        final HDateTime referralDate = (demographics == null ? null : demographics.getDateOfReferral());
        final String oasisEpisodeTiming = getOasisEpisodeTiming(patient.getEpisodeTimingId());

        return new OasisPatientInformation(referralDate, oasisEpisodeTiming);
    }

    /**
     * Load OASIS Branch information
     * @param branchCode the branch code
     * @return the branch, or null if the branch code is null
     */
    public Branches getOasisBranchInformation(String branchCode)
    {
        Branches branch = null;
        // A null branch code logs a warning and returns null, so the builder sends no branch items
        // at all.
        if (branchCode == null) {
            Logger.warning(this.getClass().getSimpleName(), "Branch code cannot be null.");
        } else {
            BranchesQuery query = new BranchesQuery(this._db);
            branch = query.loadBranchByBranchCode(branchCode);
        }
        return branch;
    }

    /**
     * Translates the Episode timing id to the proper
     * OASIS answer.
     * @param episodeTimingId the episode timing id
     * @return The OASIS episode answer.
     */
    public String getOasisEpisodeTiming(final Integer episodeTimingId)
    {
        // "UK" is the answer for a missing timing id and also for an id with no matching row.
        if(episodeTimingId == null)
            return "UK";

        EpisodeTiming episodeTiming = EpisodeTimingQuery.getById(_db, episodeTimingId);
        if(episodeTiming == null)
            return "UK";

        return episodeTiming.getoasisanswer();
    }

    /**
     * Load OASIS plain text answers.
     *
     * @param csvId the visit id
     * @return a list of objects containing the OASIS question ID and answer
     */
    public List<VisitRecommendationOasisItem> getOasisPlainAnswers(int csvId) {
        return GrouperAnswersQuery.getOasisPlainAnswers(_db, csvId);
    }

    /**
     * Load OASIS single select list answers.
     *
     * @param csvId the visit id
     * @return a list of objects containing the OASIS question ID and answer (numeric code for the
     *          selected value)
     */
    public List<VisitRecommendationOasisItem> getOasisSingleSelectListAnswers(int csvId) {
        return GrouperAnswersQuery.getOasisSingleSelectListAnswers(_db, csvId);
    }

    /**
     * Load OASIS multi-select list answers.
     *
     * @param csvId the visit id
     * @return a list of objects containing the OASIS question ID and answer (a numeric code
     *          representing which value was selected)
     */
    public List<VisitRecommendationOasisItem> getOasisMultiSelectListAnswers(int csvId) {
        return GrouperAnswersQuery.getOasisMultiSelectAnswers(_db, csvId);
    }

    /**
     * Load OASIS answers for the form - multi-select list answers, single select list answers, and plain text answers.
     *
     * @param csvId the visit id
     */
    public List<VisitRecommendationOasisItem> getOasisFormAnswers(int csvId) {
        // The single-select and plain answers are appended to the list the multi-select query
        // returns, so that list must be modifiable. The result keeps the order multi-select, then
        // single-select, then plain.
        final List<VisitRecommendationOasisItem> items = getOasisMultiSelectListAnswers(csvId);

        items.addAll(getOasisSingleSelectListAnswers(csvId));
        items.addAll(getOasisPlainAnswers(csvId));

        return items;
    }

    /**
     * Load OASIS diagnoses information.
     *
     * @param epiid the episode ID
     * @return a list of objects containing patient's OASIS diagnoses only
     */
    public List<PatientDiagnosis> getOasisDiagnosesInformation(int epiid,
                                                               ICDVersions icdVersion) {
        PatientDiagnosisQuery pdQuery = new PatientDiagnosisQuery(_db);
        return pdQuery.loadClientICDCodesByEpiid(epiid, icdVersion.ID, ICDTypes.DIAGNOSTIC);
    }

    public List<FundingSource> loadPrimaryFundingSource(int epiId) {
        return mFsq.loadPrimaryFundingSource(epiId);
    }

}
