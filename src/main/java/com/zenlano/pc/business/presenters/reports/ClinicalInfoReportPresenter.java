/*
 * Builds one page of four titled sections: diagnoses, allergies, advance directives and then risk
 * scores. Each section is its own query scoped to the episode, and their results are joined in
 * that fixed order.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The episode's clinical information: diagnoses, allergies, advance directives and risk scores.
 */
public class ClinicalInfoReportPresenter extends TableReportPresenter
{
    public ClinicalInfoReportPresenter(PCState pcstate)
    {
        super(pcstate, "Clinical Information");
    }

    @Override
    protected String buildReport()
    {
        // Each section call returns a string and the strings are concatenated, so the order here
        // is the page order. The diagnoses and directives queries are the same as in the
        // demographics report, and changing one leaves the other as it is. Allergies use an INNER
        // JOIN, so a patient allergy whose AllergyID has no match in Allergies is not shown.
        // Directives have no ORDER BY, so they come in whatever order the database returns.
        return section("Diagnoses", "SELECT Seq, ICDCode, Description FROM PatientDiagnosis WHERE epiid = @epiid AND COALESCE(transtype, '') <> 'D' ORDER BY Seq",
                col("Seq", "Seq"), col("Code", "ICDCode"), col("Diagnosis", "Description"))
            + section("Allergies", "SELECT A.Description AS Description, PA.Reaction AS Reaction FROM PatientAllergies AS PA INNER JOIN Allergies AS A ON A.AllergyID = PA.AllergyID"
                + " WHERE PA.epiid = @epiid AND COALESCE(PA.transtype, '') <> 'D' ORDER BY A.Description",
                col("Allergy", "Description"), col("Reaction", "Reaction"))
            + section("Advance Directives", "SELECT Description, Location, DateSigned FROM PatientAdvanceDirectives WHERE epiid = @epiid AND COALESCE(transtype, '') <> 'D'",
                col("Directive", "Description"), col("Location", "Location"), col("Signed", ReportHelper.DATE + "DateSigned"))
            + section("Risk Model Scores", "SELECT Visitdate, ScoringModel, Score, ScoringLevel FROM PatientRiskModel WHERE epiid = @epiid ORDER BY Visitdate DESC",
                col("Date", ReportHelper.DATE + "Visitdate"), col("Model", "ScoringModel"), col("Score", "Score"), col("Risk Level", "ScoringLevel"));
    }
}
