package com.zenlano.pc.business.visitrecommendation;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.retrofit.request.VisitRecommendationOasisItem;
import com.zenlano.interfaces.retrofit.request.VisitRecommendationRequest;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.grouper.IOasisMosDataSource;
import com.zenlano.pc.constants.icdcodes.ICDVersions;
import com.zenlano.pc.interfaces.lw.Branches;
import com.zenlano.pc.interfaces.lw.FundingSource;
import com.zenlano.pc.interfaces.lw.OasisMos;
import com.zenlano.pc.interfaces.lw.OasisPatientInformation;
import com.zenlano.pc.interfaces.lw.PatientDiagnosis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The builder for the request to OASIS service that produces list of recommended visits.
 *
 */
public class VisitRecommendationRequestBuilder {

    private static final String LOG_TAG = VisitRecommendationRequestBuilder.class.getSimpleName();

    private final PCState mPcState;
    private final VisitRecommendationDataSource mVisitRecommendationDataSource;
    private final IOasisMosDataSource oasisMosDataSource;

    /**
     * Constructs a VisitRecommendationRequestBuilder.
     *
     * @param pcState the PC state
     */
    public VisitRecommendationRequestBuilder(final PCState pcState,
                                             final VisitRecommendationDataSource visitRecommendationDataSource,
                                             final IOasisMosDataSource oasisMosDataSource) {
        this.mPcState = pcState;
        this.mVisitRecommendationDataSource = visitRecommendationDataSource;
        this.oasisMosDataSource = oasisMosDataSource;
    }

    /**
     * The Episode, Visit, Patient and Agent fields of mPcState must be populated before this is
     * called.
     */
    public VisitRecommendationRequest buildRequest() {
        final VisitRecommendationRequest req = new VisitRecommendationRequest();

        req.setBranch(mPcState.Episode.getBranchCode());
        req.setOasisKey(String.valueOf(mPcState.Visit.getCsvID()));
        req.setClient("EXAMPLECO_MOBILE_QA");
        req.setEpisodeKey(String.valueOf(mPcState.Episode.getEpiID()));
        req.setOasisItems(getOasisItems());
        req.setPatientKey(String.valueOf(mPcState.Patient.getPatientID()));

        // The episode must have at least one primary funding source. Only the first entry is used,
        // and an empty list throws IndexOutOfBoundsException.
        FundingSource fs = mVisitRecommendationDataSource.loadPrimaryFundingSource(
                mPcState.Episode.getEpiID()).get(0);
        req.setPayorSource(fs.getinsurancecompany());
        req.setPayorType(fs.getpayorname());

        req.setUserKey(String.valueOf(mPcState.Agent.getAgentID()));
        return req;
    }


    /**
     * Returns a list of all needed OASIS items information for the patient.
     *
     * @return all needed OASIS items information for the patient
     */
    private List<VisitRecommendationOasisItem> getOasisItems() {
        final List<VisitRecommendationOasisItem> vrItems = new ArrayList<>();
        // Both dates use the year-month-day format, and a null visit date becomes "".
        final String visitDate = formatDateForMedalogix(mPcState.Visit.getVisitDate());
        final String currentDate = formatDateForMedalogix(new HDateTime());

        final boolean soc = mPcState.Visit.getVisitFormat().isSOCVisitFormat();
        // roc is true only for a non-SOC visit whose format is SOC/ROC. When both flags are false,
        // the start-of-care and ROC items are omitted entirely.
        final boolean roc = !soc && mPcState.Visit.getVisitFormat().isSocRocVisitFormat();
        // Any gender value other than 'M', including unset, is sent as "2".
        final String gender = mPcState.Patient.getGender() == 'M' ? "1" : "2";

        // Branch Information
        addOasisBranchInformationItems(vrItems, mPcState.Episode.getBranchCode());

        // Patient
        addOasisPatientInformation(vrItems, mPcState.Episode.getEpiID(), mPcState.Visit.getCsvID());

        // Clinical
        addOasisDiagnosesInformation(vrItems, mPcState.Episode.getEpiID(), ICDVersions.ICD_10);

        // Assessment
        final List<VisitRecommendationOasisItem> answers = mVisitRecommendationDataSource.getOasisFormAnswers(
                mPcState.Visit.getCsvID());
        vrItems.addAll(answers);

        //All items that are not covered by above methods
        addNonAssessmentItems(vrItems, visitDate, currentDate, soc, roc, gender);
        return vrItems;
    }

    /**
     * OASIS branch information items - includes ONE for State and ONE for Branch Id.
     */
    private void addOasisBranchInformationItems(List<VisitRecommendationOasisItem> vrItems, final String branchCode) {
        final Branches branch = mVisitRecommendationDataSource.getOasisBranchInformation(branchCode);

        // When there is no branch, the state and branch id items are left out rather than sent
        // empty.
        if (branch != null) {
            vrItems.add(new VisitRecommendationOasisItem("M0014_BRANCH_STATE", branch.getState()));
            vrItems.add(new VisitRecommendationOasisItem("M0016_BRANCH_ID", branchCode));
        }
    }

    /**
     * OASIS items on the patient information - referral date, episode timing, Medicare number,
     * Social Security number, and Medicaid number.
     */
    private void addOasisPatientInformation(List<VisitRecommendationOasisItem> vrItems, final int epiId,
                                            final int csvId) {
        final OasisPatientInformation oasisPatientInformation =
                mVisitRecommendationDataSource.getOasisPatientInformation(epiId, csvId);

        // setting Medicare, Social Security and Medicaid as unknown/NA
        vrItems.add(new VisitRecommendationOasisItem("M0063_MEDICARE_NUM", ""));
        vrItems.add(new VisitRecommendationOasisItem("M0063_MEDICARE_NA", "1"));
        vrItems.add(new VisitRecommendationOasisItem("M0064_SSN", ""));
        vrItems.add(new VisitRecommendationOasisItem("M0064_SSN_UK", "1"));
        vrItems.add(new VisitRecommendationOasisItem("M0065_MEDICAID_NUM", ""));
        vrItems.add(new VisitRecommendationOasisItem("M0065_MEDICAID_NA", "1"));

        // A missing referral date is sent as an empty answer.
        vrItems.add(new VisitRecommendationOasisItem("M0104_PHYSN_RFRL_DT",
                (oasisPatientInformation.getReferralDate() != null) ?
                        HDateTime.DateFormat_YMD.format(oasisPatientInformation.getReferralDate()) : ""));
        vrItems.add(new VisitRecommendationOasisItem("M0110_EPISODE_TIMING", oasisPatientInformation.getOasisEpisodeTiming()));
    }

    /**
     * OASIS diagnoses items (both primary and other from one to five) for the patient.
     */
    private void addOasisDiagnosesInformation(List<VisitRecommendationOasisItem> vrItems, int epiId,
                                              ICDVersions icdVersion) {
        final List<PatientDiagnosis> oasisDiagnoses = mVisitRecommendationDataSource.
                getOasisDiagnosesInformation(epiId, icdVersion);

        // for each ICD code with sequence 10-60 add ICD code and severity
        // NOTE: Seq 10 is primary, 20 is other 1, 30 is other 2...
        for (final PatientDiagnosis item: oasisDiagnoses) {

            // adding OASIS diagnosis item from this patient diagnosis
            addOasisDiagnosisItem(vrItems, item);
        }
    }

    /**
     * Adds the OASIS diagnosis item from patient diagnosis passed in.
     *
     * @param patientDiagnosis the patient diagnosis to get the OASIS diagnosis from
     */
    private void addOasisDiagnosisItem(List<VisitRecommendationOasisItem> vrItems,
                                       final PatientDiagnosis patientDiagnosis) {
        // Only sequences that are multiples of 10 map to OASIS slots. For example, 15 is skipped
        // and 30 maps to slot 3.
        if (patientDiagnosis.getSeq() == null || patientDiagnosis.getSeq() % 10 != 0) {
            return; // sequence number is missing or it's not multiply of 10
        }

        final int seqNo = patientDiagnosis.getSeq() / 10;

        // Slot 1 is the primary diagnosis and slots 2 to 6 are other diagnoses 1 to 5. A sequence
        // of 70 or more yields slot 7 or higher and adds nothing.
        switch (seqNo) {
            case 1: {
                addSingleOasisDiagnosisItem(vrItems, "M1021_PRIMARY_DIAG_ICD", "M1021_PRIMARY_DIAG_SEVERITY",
                        patientDiagnosis);
                break;
            }
            case 2: {
                addSingleOasisDiagnosisItem(vrItems, "M1023_OTH_DIAG1_ICD", "M1023_OTH_DIAG1_SEVERITY",
                        patientDiagnosis);
                break;
            }
            case 3: {
                addSingleOasisDiagnosisItem(vrItems, "M1023_OTH_DIAG2_ICD", "M1023_OTH_DIAG2_SEVERITY",
                        patientDiagnosis);
                break;
            }
            case 4: {
                addSingleOasisDiagnosisItem(vrItems, "M1023_OTH_DIAG3_ICD", "M1023_OTH_DIAG3_SEVERITY",
                        patientDiagnosis);
                break;
            }
            case 5: {
                addSingleOasisDiagnosisItem(vrItems, "M1023_OTH_DIAG4_ICD", "M1023_OTH_DIAG4_SEVERITY",
                        patientDiagnosis);
                break;
            }
            case 6: {
                addSingleOasisDiagnosisItem(vrItems, "M1023_OTH_DIAG5_ICD", "M1023_OTH_DIAG5_SEVERITY",
                        patientDiagnosis);
                break;
            }
        }
    }

    /**
     * Adds single OASIS diagnosis item - with diagnosis code and diagnosis severity.
     *
     * @param oasisFormId the OASIS diagnosis code item ID
     * @param severityItemId the OASIS diagnosis severity item ID
     * @param patientDiagnosis the patient diagnosis
     */
    private void addSingleOasisDiagnosisItem(List<VisitRecommendationOasisItem> vrItems,
                                             String oasisFormId, String severityItemId,
                                             final PatientDiagnosis patientDiagnosis) {
        String severityAnswer = null;
        if (patientDiagnosis.getSeverity() != null) {
            // Severity is zero-padded to two digits, so 2 becomes "02". A null severity is still
            // sent, with a null answer.
            severityAnswer = String.format(Locale.US, "%02d", patientDiagnosis.getSeverity());
        }
        final VisitRecommendationOasisItem diagnosisCodeItem = new VisitRecommendationOasisItem(oasisFormId,
                patientDiagnosis.getICDCode());
        final VisitRecommendationOasisItem severityItem = new VisitRecommendationOasisItem(severityItemId,
                severityAnswer);
        // The code item always comes first and the severity item right after it.
        vrItems.add(diagnosisCodeItem);
        vrItems.add(severityItem);
    }

    /**
     * Includes all non-assessment items (not included in the OASIS form) - patient and agent
     * information, OASIS Assessor discipline, assessment reason, SOC/ROC date and the remaining
     * OASIS items with a question ID.
     */
    private void addNonAssessmentItems(List<VisitRecommendationOasisItem> vrItems,
                                       final String visitDate, final String currentDate,
                                       boolean soc, boolean roc, String gender) {
        for (final OasisMos oasisItem: oasisMosDataSource.loadAllOasisMos()) {

            // Rows without a form location are skipped, because the form location is the item id
            // sent to the service.
            if (oasisItem.getFormLocation() != null) {

                switch (oasisItem.getFormLocation()) {
                    case "M0020_PAT_ID":
                        addOasisItem(vrItems, oasisItem, String.valueOf(mPcState.Patient.getPatientID()));
                        break;
                    case "M0040_PAT_LNAME":
                        addOasisItem(vrItems, oasisItem, truncateOasisValue(oasisItem, mPcState.Patient.getlastName()));
                        break;
                    case "M0040_PAT_FNAME":
                        addOasisItem(vrItems, oasisItem, truncateOasisValue(oasisItem, mPcState.Patient.getfirstName()));
                        break;
                    case "M0040_PAT_MI":
                        addOasisItem(vrItems, oasisItem, truncateOasisValue(oasisItem, mPcState.Patient.getmiddleInitial()));
                        break;
                    case "M0050_PAT_ST":
                        addOasisItem(vrItems, oasisItem, mPcState.Patient.getState());
                        break;
                    case "M0060_PAT_ZIP":
                        addOasisItem(vrItems, oasisItem, cleanUpZipCode(mPcState.Patient.getZip()));
                        break;
                    case "M0066_PAT_BIRTH_DT":
                        addOasisItem(vrItems, oasisItem, formatDateForMedalogix(mPcState.Patient.getDateOfBirth()));
                        break;
                    case "M0069_PAT_GENDER":
                        addOasisItem(vrItems, oasisItem, gender);
                        break;
                    case "M0080_ASSESSOR_DISCIPLINE":
                        addOasisItem(vrItems, oasisItem, getOasisAssessorDiscipline(mPcState.Agent.getDisciplineCode()));
                        break;
                    case "M0090_INFO_COMPLETED_DT":
                        addOasisItem(vrItems, oasisItem, currentDate);
                        break;
                    case "M0100_ASSMT_REASON":
                        addOasisItem(vrItems, oasisItem, getOasisAssessmentReason(soc));
                        break;
                    // Always answered "1", regardless of patient data.
                    case "M0018_PHYSICIAN_UK":
                        // TODO: For now defaulting this to 1
                        addOasisItem(vrItems, oasisItem, "1");
                        break;
                    case "M0030_START_CARE_DT":
                        if (soc) {
                            addOasisItem(vrItems, oasisItem, visitDate);
                        } else if (roc) {
                            addOasisItem(vrItems, oasisItem, formatDateForMedalogix(mPcState.Episode.getSOCDate()));
                        }
                        break;
                    case "M0032_ROC_DT":
                        if (soc) {
                            // On a SOC visit the ROC date is sent with a null answer, paired with
                            // the not-applicable flag "1" below.
                            addOasisItem(vrItems, oasisItem, null);
                        } else if (roc) {
                            addOasisItem(vrItems, oasisItem, visitDate);
                        }
                        break;
                    case "M0032_ROC_DT_NA":
                        if (soc) {
                            addOasisItem(vrItems, oasisItem, "1");
                        } else if (roc) {
                            addOasisItem(vrItems, oasisItem, "0");
                        }
                        break;
                    case "M0102_PHYSN_ORDRD_SOCROC_DT_NA":
                        addOasisItem(vrItems, oasisItem, "1");
                        break;
                    // Falls through to default, so this item gets an empty answer whenever it has
                    // a question ID.
                    case "M0102_PHYSN_ORDRD_SOCROC_DT":
                        // TODO: Review this after M0102_PHYSN_ORDRD_SOCROC*, M0104_PHYSN_RFRL* questions are implemented
                    default:
                        // Some of the mos on db don't seem to have the right form_location, so any
                        // item with a question ID is added with an empty answer
                        if (oasisItem.getQuestionID() != null) {
                            addOasisItem(vrItems, oasisItem, "");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns "" for a null date so that callers always get a non-null string.
     */
    private String formatDateForMedalogix(final HDateTime time) {
        if (time == null) {
            return "";
        }
        return HDateTime.DateFormat_YMD.format(time);
    }

    /**
     * Cuts the value to the item's answer length. With a length of 3, "Smith" becomes "Smi"; null
     * becomes "".
     */
    private String truncateOasisValue(final OasisMos oasisItem, final String value) {
        if (value == null) {
            return "";
        } else if (value.length() <= oasisItem.getALength()) {
            return value;
        } else {
            return value.substring(0, oasisItem.getALength());
        }
    }

    /**
     * Adds the item to list and log warning if there are issues with it such as too long.
     * @param oasisItem the oasis MO
     * @param answer the answer
     */
    private void addOasisItem(List<VisitRecommendationOasisItem> vrItems, final OasisMos oasisItem, final String answer) {
        // This check only logs a warning. The answer is still added unchanged.
        if (((answer != null && answer.length() > oasisItem.getALength()) &&
                (oasisItem.getAType() != null && !oasisItem.getAType().equals('D') )
             || (answer != null && answer.length() > 10 && oasisItem.getFormLocation() != null)
            )) {
            Logger.warning(LOG_TAG, String.format(Locale.US, "Value for OASIS item %s is too long (len=%d, max=%d)",
                    oasisItem.getFormLocation(), answer.length(), oasisItem.getALength()));
        }

        VisitRecommendationOasisItem vrOasisItem = new VisitRecommendationOasisItem(oasisItem.getFormLocation(), answer);
        // Duplicates are detected through equals on VisitRecommendationOasisItem, and only the
        // first occurrence is kept.
        if (!vrItems.contains(vrOasisItem)) {
            vrItems.add(vrOasisItem);
        }
    }

    private String cleanUpZipCode(final String zip) {
        if (zip == null) {
            return null;
        }

        // The value is trimmed before checking for a trailing hyphen, so "12345- " becomes
        // "12345". Only one trailing hyphen is removed.
        final String cleanedUpZip = zip.trim();

        if (cleanedUpZip.endsWith("-")) {
            return cleanedUpZip.substring(0, cleanedUpZip.length() - 1);
        }
        return cleanedUpZip;
    }

    /**
     * Translates discipline code to OASIS Assessor discipline code.
     *
     * @param discipline the discipline code
     * @return the OASIS Assessor discipline code, or null if the discipline code is null. If the
     *          discipline code is not recognized, the method will return the discipline code (more
     *          probable that OASIS service will complain about unrecognized discipline code than us
     *          guessing it)
     */
    private String getOasisAssessorDiscipline(final String discipline) {
        if (discipline == null) {
            return null;
        }

        String oasisDiscipline = discipline;
        // RN and SN both map to "01". Any other code is passed through unchanged, as the javadoc
        // describes.
        switch (discipline) {
            case "RN":
            case "SN":
                oasisDiscipline = "01";
                break;
            case "PT":
                oasisDiscipline = "02";
                break;
            case "ST":
                oasisDiscipline = "03";
                break;
            case "OT":
                oasisDiscipline = "04";
                break;
        }

        return oasisDiscipline;
    }

    /**
     * Translates flag indicating whether the visit is the SOC visit into the OASIS Assessment
     * reason.
     *
     * @param isSoc the flag indicating whether the visit is the SOC visit
     * @return the OASIS Assessment reason
     */
    private String getOasisAssessmentReason(boolean isSoc) {
        // Every non-SOC visit, ROC included, reports "03".
        return (isSoc) ? "01" : "03";
    }
}
