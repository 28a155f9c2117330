/*
 * Renders the episode's stored minimum and maximum vital sign limits as an HTML table. onCreated
 * starts the report page or returns to the current one. buildContent loads the episode's
 * parameters and writes one row per measure from three parallel arrays of labels, lower limits and
 * upper limits. When nothing is stored for the episode, a no-information message is written
 * instead.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.VitalSignParametersQuery;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.interfaces.lw.VitalSignParameters;

public class VitalSignParamsReportPresenter extends PCWebBasePresenter {

    private static final String REPORT_NAME = "Vital Sign Parameters";

    public VitalSignParamsReportPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        
        showReport();
    }

    private void showReport() {
        // The report page is created only the first time; later calls return to the page already
        // current.
        if( super.getCurrentPage() == null )
            start(new VitalSignParamsReportHtmlPage(_pcstate));
        else
            goToCurrentPage();
    }

    public class VitalSignParamsReportHtmlPage extends HtmlPage
    {
        public VitalSignParamsReportHtmlPage(PCState pcstate)
        {

        }

        /**
         * The text goes into an LI element without Utilities.htmlSafe, so callers must pass text
         * that is already safe to embed as HTML.
         */
        public String getAsHtml( String contact )
        {
            return String.format("<LI>%s</LI>", contact);
        }

        @Override
        public String buildContent(String url)
        {
            // The query result may be null, and buildVitalSignParametersReport turns that case
            // into a no-information message instead of a table.
            VitalSignParameters params =
                new VitalSignParametersQuery(_db).loadByVitalSignsEpiid( _pcstate.Episode.getEpiID() );
            return buildVitalSignParametersReport( params );
        }

        private String buildVitalSignParametersReport( VitalSignParameters params )
        {
            StringBuilder sb = new StringBuilder();

            sb.append(buildPageTitle(REPORT_NAME,_pcstate.Patient.getPatientName()));
            sb.append("<div>");
            if( params != null )
            {
                sb.append("<TABLE style='width:100%;' cellpadding='0' cellspacing='0'><TR><TD>&nbsp;</TD>");
                sb.append("<TD class='infotitle'>Min</TD><TD class='infotitle'>Max</TD></TR>");
                // parameters, lowerParams and upperParams are parallel arrays of 26 entries each,
                // and index j in all three describes one measure. A new measure must go at the
                // same position in all three, or rows will show another measure's limits.
                final String[] parameters = {"Temperature", "Pulse", "Respirations",
                        "Systolic Blood Pressure", "Diastolic Blood Pressure",
                        "Ankle Circumference (cms)", "BMI (%)",
                        "Calf Circumference (cms)", "FAST", "FBS", "RBS", "Girth (ins)", "Girth (cms)", "Head Circumference (cms)",
                        "INR Level", "Instep Circumference (cms)", "Karnofsky (%)", "MUAC (cms)", "NYHA", "O2 Saturation (%)", "Pain",
                        "PPS (%)", "Prothrombin Time (secs)", "Thigh Circumference (cms)", "Weight (lbs)", "Weight (kgs)"};

                final Number[]  lowerParams =
                {
                    params.getTempLower(), params.getPulseLower(),
                    params.getRespLower(), params.getSystolicBPLower(),
                    params.getDiastolicBPLower(), params.getAnkleLower(),
                    params.getBMILower(), params.getCalfLower(),
                    params.getFASTLower(), params.getFBSLower(),
                    params.getRBSLower(), params.getGirthLower(), params.getGirthCMLower(), params.getHeadCircumferenceLower(),
                    params.getINRLevelLower(), params.getInstepLower(), params.getKarnofskyLower(), params.getMUACLower(), params.getNYHALower(),
                    params.getO2SatLower(), params.getPainLower(), params.getPPSLower(), params.getPTLevelLower(), params.getThighLower(),
                    params.getWeightLower(), params.getWeightKGLower()
                };
                final Number[]  upperParams =
                {
                    params.getTempUpper(), params.getPulseUpper(),
                    params.getRespUpper(), params.getSystolicBPUpper(),
                    params.getDiastolicBPUpper(), params.getAnkleUpper(),
                    params.getBMIUpper(), params.getCalfUpper(), params.getFASTUpper(),
                    params.getFBSUpper(), params.getRBSUpper(), params.getGirthUpper(),
                    params.getGirthCMUpper(), params.getHeadCircumferenceUpper(), params.getINRLevelUpper(), params.getInstepUpper(),
                    params.getKarnofskyUpper(), params.getMUACUpper(), params.getNYHAUpper(), params.getO2SatUpper(),
                    params.getPainUpper(), params.getPPSUpper(), params.getPTLevelUpper(), params.getThighUpper(),
                    params.getWeightUpper(),params.getWeightKGUpper()
                };

                int count = 1;
                // i and j always advance together: i bounds the loop by the label count and j
                // indexes all three arrays, so both limit arrays must be at least as long as
                // parameters.
                for( int i=0,j=0; i < parameters.length; i++,j++ )
                {
                    // count starts at 1, so successive rows get classes row1, row0, row1 and so
                    // on, alternating the row style.
                    sb.append("<TR class='row").append((count % 2)).append("'>");
                    sb.append("<TD class='info'>").append(Utilities.htmlSafe(parameters[j])).append("</TD>");
                    sb.append("<TD class='info'>");
                    Number number = lowerParams[j];
                    // A null limit leaves its cell empty; without this check String.valueOf would
                    // print the word null.
                    if( number != null )
                        sb.append(String.valueOf(number));
                    sb.append("</TD>");
                    sb.append("<TD class='info'>");
                    number = upperParams[j];
                    if( number != null )
                        sb.append(String.valueOf(number));
                    sb.append("</TD></TR>");

                    count++;
                }
            }
            else
            {
                // Without stored parameters, no header row or limit rows are written; only
                // buildNoInfo's content is added.
                sb.append(buildNoInfo("Vital Sign Parameters"));
            }

            sb.append("</TABLE></div>");

            return sb.toString();
        }
    }
}
