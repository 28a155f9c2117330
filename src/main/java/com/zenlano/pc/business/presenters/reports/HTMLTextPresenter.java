/*
 * Shows HTML supplied by the caller as the presenter's single page, returned as the page content
 * unchanged and unescaped.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.HtmlPage;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;

/**
 * Shows a page of HTML built by the caller, such as a medication's education monograph.
 */
public class HTMLTextPresenter extends PCWebBasePresenter
{
    private final String _html;

    public HTMLTextPresenter(PCState pcstate, String html)
    {
        super(pcstate);
        _html = html;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // Starts the page only when none is current; otherwise the existing page is shown again.
        if (getCurrentPage() == null)
            start(new HtmlPage()
            {
                @Override
                public String buildContent(String patientId)
                {
                    // A null html gives an empty page. The patientId argument is not used.
                    return _html == null ? "" : _html;
                }
            });
        else
            goToCurrentPage();
    }
}
