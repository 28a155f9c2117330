/*
 * Renders the reference list passed in as one web page. The presenter keeps that list, and its
 * single inner page builds the HTML from it whenever the web base asks for content. onCreated
 * starts that page, or returns to it if it was already open.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.InterventionTraining;

import java.util.List;

/**
 * Shows the reference texts (training) of an intervention question as one page: each title with
 * its text, in their sequence.
 */
public class InterventionReferencePresenter extends PCWebBasePresenter
{
    private static final String REPORT_NAME = "Intervention Reference";

    private final List<InterventionTraining> _references;

    public InterventionReferencePresenter(PCState pcstate, List<InterventionTraining> references)
    {
        super(pcstate);
        _references = references;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // No current page means the view opens for the first time, so the page is started; a view
        // created again returns to the page already shown instead of starting over.
        if (getCurrentPage() == null)
            start(new ReferencePage());
        else
            goToCurrentPage();
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(REPORT_NAME);
    }

    private final class ReferencePage extends HtmlPage
    {
        @Override
        public String buildContent(String url)
        {
            StringBuilder html = new StringBuilder();
            html.append(buildPageTitle(REPORT_NAME, ""));
            int row = 0;
            for (InterventionTraining reference : _references)
            {
                // Rows alternate between the row0 and row1 classes: the first reference gets row0,
                // the second row1, the third row0 again.
                html.append("<DIV class='").append(row++ % 2 == 0 ? "row0" : "row1").append("'><B>");
                html.append(Utilities.htmlSafe(reference.getTitle()));
                html.append("</B><BR>");
                html.append(Utilities.htmlSafe(reference.getReferenceText()));
                html.append("</DIV>");
            }
            return html.toString();
        }
    }
}
