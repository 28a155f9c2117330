package com.zenlano.pc.business;

import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDeviceAPI;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;

/**
 * The page about the running application: its version and environment, the worker and server it
 * is logged in to, the database and the device, as support asks for them.
 */
public class AboutApplicationPresenter extends PCWebBasePresenter
{
    private static final String TITLE = "About";

    public AboutApplicationPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        super.onCreated(view);
        if (getCurrentPage() == null)
            start(new AboutPage());
        else
            goToCurrentPage();
    }

    private class AboutPage extends HtmlPage
    {
        @Override
        public String buildContent(String linkName)
        {
            final IApplicationAPI app = _system.Application();
            final IDeviceAPI device = _system.Device();
            final StringBuilder sb = new StringBuilder();
            sb.append(buildPageTitle(TITLE, Utilities.htmlSafeNA(app.getProgramVersion())));
            sb.append("<TABLE class='row0' width='100%'>");
            row(sb, "Version", app.getProgramVersionWithEnvironment());
            row(sb, "Environment", app.getEnvironmentName());
            row(sb, "Server", Settings.SERVER_CODE.getValue());
            row(sb, "User", Settings.USERNAME.getValue());
            row(sb, "Worker ID", Settings.ACCOUNT_ID.getValue());
            row(sb, "Database schema", String.valueOf(BusinessApplication.getApplication().getSchema().getSchemaVersion()));
            row(sb, "Last renew", Settings.DB_LASTRENEWDATE.getValue());
            row(sb, "Last full refresh", Settings.DB_LASTFULLREFRESHDATE.getValue());
            row(sb, "Device", device.getBrand() + " " + device.getModel() + ", Android " + device.getOSRelease());
            sb.append("</TABLE>");
            return sb.toString();
        }

        private void row(StringBuilder sb, String title, String value)
        {
            sb.append("<TR><TD class='infotitle'>").append(title).append("</TD><TD class='info'>")
                    .append(Utilities.htmlSafeNA(value)).append("</TD></TR>");
        }
    }
}
