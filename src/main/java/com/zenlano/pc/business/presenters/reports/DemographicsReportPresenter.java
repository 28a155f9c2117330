/*
 * Builds the patient's demographics from one section or from all fourteen, each a table query
 * scoped to the episode and picked by a link string. buildReport either renders the single section
 * named by the link, or walks LINKS in order and joins every section. calculateAge is a separate
 * static helper that turns an M/d/yyyy birth date into whole years.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The patient's demographics, one section a report link (the links of the demographics menu);
 * "viewall", or no link, shows every section.
 */
public class DemographicsReportPresenter extends TableReportPresenter
{
    /**
     * buildReport compares against this value with equals, so a link matches it only when the case
     * is the same.
     */
    public static final String LINK_ALL = "viewall";

    /** The links in the order the full report shows them. */
    private static final String[] LINKS = { "viewpersonal", "viewaddress", "viewdirections", "viewepisode", "viewmedrelcode",
        "viewfundsource", "viewdiagnoses", "viewprocedures", "viewphysicians", "viewfacilities", "viewadvdirectives",
        "viewemergprep", "viewfacetoface", "viewinpatientevts" };

    /**
     * Never null, because the constructor replaces a null link with LINK_ALL.
     */
    private final String _reportLink;

    public DemographicsReportPresenter(PCState pcstate)
    {
        // Shows every section under the default title, because an empty title falls back to
        // Demographics.
        this(pcstate, LINK_ALL, "");
    }

    /** An empty title gives the report its usual name. */
    public DemographicsReportPresenter(PCState pcstate, String reportLink, String reportTitle)
    {
        // A null title is treated the same as an empty one.
        super(pcstate, reportTitle == null || reportTitle.isEmpty() ? "Demographics" : reportTitle);
        _reportLink = reportLink == null ? LINK_ALL : reportLink;
    }

    /** Whole years from a date of birth written M/d/yyyy to today; 0 when the date can't be read. */
    public static int calculateAge(String dateOfBirth)
    {
        // getInstance starts at the current time, which the parse below overwrites; only YEAR,
        // MONTH and DAY_OF_MONTH are read from it later.
        Calendar birth = Calendar.getInstance();
        try
        {
            // A null dateOfBirth makes parse throw NullPointerException, which is caught below
            // along with ParseException. SimpleDateFormat is lenient by default, so an
            // out-of-range value such as 13/1/2000 rolls over into a later date instead of
            // failing.
            birth.setTime(new SimpleDateFormat("M/d/yyyy", Locale.US).parse(dateOfBirth));
        }
        catch (ParseException | NullPointerException e)
        {
            // The same 0 is returned for an unreadable date and for a child under one year old, so
            // callers can't tell the two apart.
            return 0;
        }
        Calendar today = Calendar.getInstance();
        // Example: born 6/15/1980 and today 3/10/2024 gives 2024 - 1980 = 44. March comes before
        // June, so the check below lowers it to 43.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The birthday of this year not yet reached takes a year off (by month and day, as leap
        // years shift the day of the year).
        int todayMonth = today.get(Calendar.MONTH), birthMonth = birth.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, but both sides use it, so the comparison still holds.
        if (todayMonth < birthMonth || (todayMonth == birthMonth && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)))
            age--;
        // A birth date in the future gives a negative count, which is clamped to 0.
        return Math.max(age, 0);
    }

    @Override
    protected String buildReport()
    {
        // Any link other than LINK_ALL, including an unknown one, renders just that one section.
        if (!LINK_ALL.equals(_reportLink))
            return buildSection(_reportLink);
        StringBuilder sb = new StringBuilder();
        // Sections are appended in LINKS order. A switch case whose link is not in LINKS would
        // show only when asked for alone.
        for (String link : LINKS)
            sb.append(buildSection(link));
        return sb.toString();
    }

    /**
     * Switching on a String uses equals, so links match only with the same case. A null link would
     * throw, but the constructor keeps null out.
     */
    private String buildSection(String link)
    {
        switch (link)
        {
            case "viewpersonal":
                // || with a NULL Mi gives NULL, so COALESCE(' ' || Mi, '') adds the space and the
                // initial only when a middle initial exists.
                return section("Personal", "SELECT lastname || ', ' || firstname || COALESCE(' ' || Mi, '') AS Name, DOB, sex, HomePhone, medRecord FROM Demographics WHERE epiid = @epiid",
                    col("Name", "Name"), col("Date of Birth", ReportHelper.DATE + "DOB"), col("Gender", "sex"), col("Phone", "HomePhone"), col("Medical Record", "medRecord"));
            case "viewaddress":
                return section("Address", "SELECT address, city, state, zip, phone FROM Demographics WHERE epiid = @epiid",
                    col("Address", "address"), col("City", "city"), col("State", "state"), col("Zip", "zip"), col("Phone", "phone"));
            case "viewdirections":
                // The IS NOT NULL filter makes a missing value return no row at all, rather than a
                // row with an empty cell.
                return section("Directions", "SELECT Directions FROM Demographics WHERE epiid = @epiid AND Directions IS NOT NULL",
                    col("Directions", "Directions"));
            case "viewepisode":
                return section("Episode", "SELECT SOC, episodestartdate, episodeenddate, benefitPeriod, admitType, DischargeDate FROM Demographics WHERE epiid = @epiid",
                    col("SOC", ReportHelper.DATE + "SOC"), col("Start of Episode", ReportHelper.DATE + "episodestartdate"), col("End of Episode", ReportHelper.DATE + "episodeenddate"),
                    col("Benefit Period", "benefitPeriod"), col("Admit Type", "admitType"), col("Discharge", ReportHelper.DATE + "DischargeDate"));
            case "viewmedrelcode":
                return section("Medical Release Code", "SELECT MedReleaseCode FROM Demographics WHERE epiid = @epiid AND MedReleaseCode IS NOT NULL",
                    col("Medical Release Code", "MedReleaseCode"));
            case "viewfundsource":
                // Rows come sorted by payorsourceorder, and that value is also shown as the last
                // column.
                return section("Payor Source", "SELECT payorname, insurancecompany, medicarenumber, medicaidnumber, payorsourceorder FROM FundingSource WHERE epiid = @epiid ORDER BY payorsourceorder",
                    col("Payor", "payorname"), col("Insurance Company", "insurancecompany"), col("Medicare Number", "medicarenumber"),
                    col("Medicaid Number", "medicaidnumber"), col("Order", "payorsourceorder"));
            case "viewdiagnoses":
                // Same query as the diagnoses section of the clinical information report.
                return section("Diagnoses", "SELECT Seq, ICDCode, Description FROM PatientDiagnosis WHERE epiid = @epiid AND COALESCE(transtype, '') <> 'D' ORDER BY Seq",
                    col("Seq", "Seq"), col("Code", "ICDCode"), col("Diagnosis", "Description"));
            case "viewprocedures":
                return section("Procedures", "SELECT TC.Code AS Code, TC.Description AS Description, PTC.Discipline AS Discipline FROM PatientTreatmentCodes AS PTC"
                    + " LEFT JOIN TreatmentCodes AS TC ON TC.tc_id = PTC.tc_id WHERE PTC.epiid = @epiid AND COALESCE(PTC.transtype, '') <> 'D' ORDER BY TC.Code",
                    col("Code", "Code"), col("Procedure", "Description"), col("Discipline", "Discipline"));
            case "viewphysicians":
                // DISTINCT removes repeated name, phone and fax rows when the episode links to the
                // same physician more than once through Patients1. The INNER JOIN shows only
                // physicians who are linked.
                return section("Physicians", "SELECT DISTINCT P.LastName || ', ' || P.FirstName AS Name, P.Phone AS Phone, P.fax AS fax FROM Physician AS P"
                    + " INNER JOIN Patients1 AS P1 ON P1.PhysID = P.PhysicianID WHERE P1.epiid = @epiid ORDER BY Name",
                    col("Physician", "Name"), col("Phone", "Phone"), col("Fax", "fax"));
            case "viewfacilities":
                // The LEFT JOIN keeps a related facility that has no matching Facilities row; its
                // contact details show with an empty facility name.
                return section("Facilities", "SELECT F.name AS name, RF.contactname AS contactname, RF.phonenumber AS phonenumber, RF.street AS street, RF.city AS city"
                    + " FROM RelatedFacilities AS RF LEFT JOIN Facilities AS F ON F.id = RF.faid WHERE RF.epiid = @epiid AND COALESCE(RF.transtype, '') <> 'D' ORDER BY F.name",
                    col("Facility", "name"), col("Contact", "contactname"), col("Phone", "phonenumber"), col("Street", "street"), col("City", "city"));
            case "viewadvdirectives":
                // Same query as the advance directives section of the clinical information report.
                // There is no ORDER BY, so rows come in database order.
                return section("Advance Directives", "SELECT Description, Location, DateSigned FROM PatientAdvanceDirectives WHERE epiid = @epiid AND COALESCE(transtype, '') <> 'D'",
                    col("Directive", "Description"), col("Location", "Location"), col("Signed", ReportHelper.DATE + "DateSigned"));
            case "viewemergprep":
                // A question with no text in Questions shows its questionid instead, through
                // COALESCE.
                return section("Emergency Preparedness", "SELECT COALESCE(Q.Description, PEP.questionid) AS Question, PEP.answer AS answer FROM PatientEmergencyPrep AS PEP"
                    + " LEFT JOIN Questions AS Q ON Q.QUESTIONID = PEP.questionid WHERE PEP.epiid = @epiid AND COALESCE(PEP.transtype, '') <> 'D' ORDER BY PEP.questionid",
                    col("Question", "Question"), col("Answer", "answer"));
            case "viewfacetoface":
                return section("Face-to-Face", "SELECT EncounterDate, DateEntered, comments FROM PatientFaceToFaceHomeHealth WHERE epiid = @epiid AND COALESCE(transtype, '') <> 'D'",
                    col("Encounter", ReportHelper.DATE + "EncounterDate"), col("Entered", ReportHelper.DATE + "DateEntered"), col("Comments", "comments"));
            case "viewinpatientevts":
                // The level of care is shown as its raw id, because no lookup join is made.
                return section("Inpatient Events", "SELECT LevelOfCareID, StartDate, EndDate FROM PATIENTLEVELOFCARE WHERE epiid = @epiid AND COALESCE(transtype, '') <> 'D' ORDER BY StartDate",
                    col("Level of Care", "LevelOfCareID"), col("Start", ReportHelper.DATE + "StartDate"), col("End", ReportHelper.DATE + "EndDate"));
            default:
                // Reached only by a link outside the fourteen cases, since the full report passes
                // only LINKS. The link string itself is passed where other callers pass a title.
                return ReportHelper.buildNoInfo(link);
        }
    }
}
