/*
 * Shows a patient's vaccination history inside a visit as two linked HTML pages. Building the
 * presenter loads every vaccine source once. onCreated then starts the header page, or returns to
 * the current page if there is one, and marks the visit item complete. The header page queries the
 * episode's vaccinations and lists each with a link whose target is a row index, plus one
 * 'viewall' link. Following a link makes loadChildPage query the vaccinations again and pass them
 * to a details page, which renders all of them or the indexed one and looks up who administered
 * each in the preloaded sources.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.PatientVaccinationsJoinVaccinesQuery;
import com.zenlano.android.pc.db.query.VaccineSourcesQuery;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.interfaces.IVisitItemPresenter;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.lw.PatientVaccinationsJoinVaccines;
import com.zenlano.pc.interfaces.lw.VaccineSources;

import java.util.List;

public class VaccinationHistoryReportPresenter extends PCWebBasePresenter implements IVisitItemPresenter {
    private boolean _visitItemComplete = false;
    private final static String REPORT_NAME = "Vaccination History";
    private final static String LINK_VIEWALL = "viewall";

    /**
     * Filled once in the constructor and read by every details page through getAdminBy, so sources
     * stored after that are not seen until a new presenter is built.
     */
    List<VaccineSources> _vaccineSources = null;

    public VaccinationHistoryReportPresenter(PCState ps) {
        super(ps);

        _vaccineSources = new VaccineSourcesQuery(_db).loadAll();
    }

    @Override
    public void onCreated(IBaseView baseView) {
        super.onCreated(baseView);

        showReport();
    }

    private void showReport() {
        if (this.getCurrentPage() == null)
            start(new VaccinationHistoryReportHtmlPage());
        else goToCurrentPage();

        // Viewing the report alone counts as completing the visit item; isVisitItemComplete
        // returns this flag.
        _visitItemComplete = true;
    }

    public class VaccinationHistoryReportHtmlPage extends HtmlPage {

        @Override
        public String buildContent(String linkName) {
            String returnString = "";
            
            // Null or empty link names are normalised to 'linklist'.
            if(linkName == null || linkName.length() == 0)
                linkName = "linklist";

            // Both branches build the same header list, so every link name, 'viewall' and numeric
            // ones included, renders the list from a fresh query.
            if (linkName == "linklist") {
                returnString = buildVaccinationHeaderHistoryReport(getVaccinationHistory());

            } else {
                returnString = buildVaccinationHeaderHistoryReport(getVaccinationHistory());
            }

            return returnString;
        }

        @Override
        public IHtmlPage loadChildPage(String linkName) {
            // Each child page gets a list from a new query plus the clicked link name; the details
            // page interprets that name itself.
            return new VaccinationHistoryDetailsHtmlPage(_pcstate, linkName, getVaccinationHistory());
        }

        private List<PatientVaccinationsJoinVaccines> getVaccinationHistory() {
            // Queries by the current episode's ID, returning that episode's vaccinations joined
            // with their vaccine rows; the query runs on every call and nothing is cached.
            List<PatientVaccinationsJoinVaccines> vaccinationHistory = new PatientVaccinationsJoinVaccinesQuery(_db)
                    .loadByPatientVaccinationsJoinVaccinesEpiid(_pcstate.Episode.getEpiID());

            return vaccinationHistory;
        }

        private String buildVaccinationHeaderHistoryReport(List<PatientVaccinationsJoinVaccines> vaccinations) {
            StringBuilder sb = new StringBuilder();

            sb.append(buildPageTitle(Utilities.htmlSafe(_pcstate.Patient.getPatientName()), REPORT_NAME));
            // The 'viewall' href is the link name the details page looks for to render every
            // vaccination at once.
            sb.append(String.format("<BR><center><a class='linkstyleedit' href='%s'>View All</a></center><BR>", LINK_VIEWALL));

            if (vaccinations != null && vaccinations.size() > 0) {
                int count = 0;
                for (PatientVaccinationsJoinVaccines vaccination : vaccinations) {
                    if (vaccination != null) {
                        // count rises only for non-null entries and drives both the alternating
                        // class and the link target: the first shown row gets class row0 and href
                        // 0 (count-1 after the increment), the second row1 and href 1.
                        sb.append("<TABLE class='row" + (count++) % 2 + "' width='100%'>");
                        sb.append(formatRow(String.format("<a href='%s'>%s</a></center><BR>", (count-1), Utilities.htmlSafeNA(vaccination.getvacdesc())), 
                                            Utilities.htmlSafeNA(vaccination.getvactdesc())));
                        sb.append("</TABLE>");
                    }
                }
            }
            else {
                // A null or empty list yields the shared no-information message instead of any
                // rows.
                sb.append(buildNoInfo(REPORT_NAME));
            }

            return sb.toString();
        }
        
        private String formatRow(String leftText, String rightText) {
            StringBuilder sb = new StringBuilder();
            sb.append("<TR><TD class='infotitle'>").append(leftText).append("</TD>");
            sb.append("<TD class='info'>").append(rightText).append("</TD></TR>");
            return sb.toString();
        }
    }

    public class VaccinationHistoryDetailsHtmlPage extends HtmlPage {
        /**
         * Own state reference set by the constructor; the details page title reads the patient
         * name from it.
         */
        private PCState                         _pcstate;
        /**
         * The list handed over by loadChildPage; 'viewall' renders it whole and an index renders
         * one element of it.
         */
        List<PatientVaccinationsJoinVaccines>   _vaccinations;

        public VaccinationHistoryDetailsHtmlPage(PCState pcstate, String patinfo, List<PatientVaccinationsJoinVaccines> vaccinations) {
            _pcstate = pcstate;
            _vaccinations = vaccinations;
        }

        @Override
        public String buildContent(String linkName) {
            String returnString;

            // the link is either "view all" or the index of a single vaccination
            if (linkName.contains(LINK_VIEWALL))
            {
                returnString = buildVaccinationHistoryReport(_vaccinations);
            }

            else
            {
                // Any other link must parse as an int: a non-numeric name throws
                // NumberFormatException and an index outside the list makes subList throw
                // IndexOutOfBoundsException. For link '2', subList(2, 3) renders only the third
                // vaccination.
                int childIndex = Integer.parseInt(linkName);

                returnString = buildVaccinationHistoryReport(_vaccinations.subList(childIndex, childIndex+1));
            }

            return returnString;
        }

        private String buildVaccinationHistoryReport(List<PatientVaccinationsJoinVaccines> vaccinations) {
            StringBuilder sb = new StringBuilder();

            sb.append(buildPageTitle(Utilities.htmlSafe(_pcstate.Patient.getPatientName()), REPORT_NAME));

            if (vaccinations != null && vaccinations.size() > 0) {
                int count = 0;
                for (PatientVaccinationsJoinVaccines vaccination : vaccinations) {
                    if (vaccination != null) {
                        sb.append("<TABLE class='row" + (count++) % 2 + "' width='100%'>");
                        sb.append(buildVaccinationTableContent(vaccination));
                        sb.append("</TABLE>");
                    }
                }
            }
            else {
                sb.append("<TR><TD class='infotitle' colspan='2'>No Vaccinations were found");
            }

            return sb.toString();
        }

        /**
         * Linear search of the presenter's preloaded sources: the first source with a matching ID
         * supplies the description, and no match yields an empty string, which the caller passes
         * through htmlSafeNA.
         */
        private String getAdminBy(int vacsid){

            for(VaccineSources vs : _vaccineSources){
                if( vs.getvacsid() == vacsid)
                    return vs.getvacsdesc();
            }

            return "";
        }

        private String buildVaccinationTableContent(PatientVaccinationsJoinVaccines vaccination) {
            StringBuilder sb = new StringBuilder();

            if (vaccination != null) {
                String adminBy;
                adminBy = getAdminBy(vaccination.getvacsid());

                // The first row pairs the vaccine description with the vactdesc value, as in the
                // header list. The final &nbsp; row adds spacing before the next table.
                sb.append(formatRow(Utilities.htmlSafeNA(vaccination.getvacdesc()), Utilities.htmlSafeNA(vaccination.getvactdesc())));

                sb.append(formatRow("Who Administered:", Utilities.htmlSafeNA(adminBy)));
                sb.append(formatRow("Date Given:", vaccination.getdateAdministered()));
                sb.append(formatRow("Entered By:", Utilities.htmlSafeNA(vaccination.getenteredBy())));
                sb.append(formatRow("Date Entered:", vaccination.getdateEntered()));
                sb.append(formatRow("Comments:", Utilities.htmlSafeNA(vaccination.getcomments())));

                sb.append(formatRow("&nbsp;", "&nbsp;"));
            }
            else {
                sb.append("<TR><TD class='infotitle' colspan='2'>No Vaccination was found");
            }

            return sb.toString();
        }

        private String formatRow(String infoTitle, String info) {
            StringBuilder sb = new StringBuilder();

            sb.append("<TR><TD class='infotitle'>").append(infoTitle).append("</TD>");
            sb.append("<TD class='info'>").append(info).append("</TD></TR>");

            return sb.toString();
        }

        /**
         * Date overload: it formats with HDateTime.DateFormat_MDYYYY, and for a null date it
         * writes an empty cell instead of calling the formatter.
         */
        private String formatRow(String infoTitle, HDateTime date) {
            StringBuilder sb = new StringBuilder();

            sb.append("<TR><TD class='infotitle'>").append(infoTitle).append("</TD>");
            sb.append("<TD class='info'>").append(date != null ? HDateTime.DateFormat_MDYYYY.format(date) : "" ).append("</TD></TR>");

            return sb.toString();
        }

    }

    @Override
    public void setVisitItem(VisitItem visitItem, boolean hasServiceCodeChanged) {
        // Any visit item, changed or not, marks the report complete; neither argument is read.
        _visitItemComplete = true;
    }

    @Override
    public boolean isVisitItemComplete() {
        return _visitItemComplete;
    }
}
