/*
 * Puts a VaccinationHistoryReportPresenter in a real HWebView under Robolectric. A proxy IBaseView
 * passes the presenter's setTextHtml for the web view id on to showHtml. Clicks are simulated
 * through the WebViewClient that the shadow exposes. The tests compare the last HTML loaded to see
 * which page shows. Links under HWebView.BASE_URL return true from the client and change the page;
 * other links return false and leave it as it was.
 */
package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;

import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.HWebView;
import com.zenlano.android.ui.controls.HWebViewNavigator;
import com.zenlano.android.ui.controls.R;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SchemaText;
import com.zenlano.pc.business.presenters.reports.VaccinationHistoryReportPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.lang.reflect.Proxy;

/**
 * A link clicked in a report page: the web view hands it to the report's presenter, which shows
 * the child page the link opens; Previous returns to the page under it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportLinksTest
{
    private static final int EPIID = 7;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IDatabase db;
    private HWebViewNavigator navigator;
    private HWebView webView;
    private VaccinationHistoryReportPresenter presenter;

    @Before
    public void setUp() throws Exception
    {
        // Work for the presenter runs at once without an application's business thread.
        BaseView.ThreadLock.setApplication(null);
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        // The schema is parsed from SchemaText's XML, and the file sits in the test's temporary
        // folder, so each test starts with an empty database.
        Database database = new Database(folder.newFile("pc.db3").getPath(), "", new Schema(parser), null);
        database.open();
        db = database;
        exec("INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (@e, 70, 'Doe', 'Jane')", "@e", EPIID);
        exec("INSERT INTO Vaccines (vacid, vacdesc) VALUES (1, 'Influenza'), (2, 'Tetanus')");
        exec("INSERT INTO VaccineSources (vacsid, vacsdesc, active) VALUES (4, 'Clinic nurse', 'Y')");
        // The Influenza row is the newer and Tetanus the older; the list link index picks between
        // them.
        exec("INSERT INTO PatientVaccinations (epiid, vacid, vacsid, dateAdministered, comments, transtype) VALUES (@e, 1, 4, @d, 'left arm', 'A')",
            "@e", EPIID, "@d", new HDateTime(2026, 9, 1));
        exec("INSERT INTO PatientVaccinations (epiid, vacid, vacsid, dateAdministered, comments, transtype) VALUES (@e, 2, 4, @d, 'booster', 'A')",
            "@e", EPIID, "@d", new HDateTime(2025, 3, 1));
        PCState state = new PCState(db);
        // The report reads this episode's vaccinations.
        state.refreshCurrentPatientEpisode(EPIID);

        // The report opens as its web view screen opens it: the pages show in the web view that
        // hands its links to the presenter.
        presenter = new VaccinationHistoryReportPresenter(state);
        navigator = new HWebViewNavigator(RuntimeEnvironment.getApplication());
        webView = (HWebView) navigator.getWebView();
        webView.setPresenter(presenter);
        // Every IBaseView call other than setTextHtml for the web view id is ignored.
        IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[]{IBaseView.class},
            (proxy, method, args) -> {
                if (method.getName().equals("setTextHtml") && (Integer) args[0] == PCWebBasePresenter.WEB_VIEW_ID)
                    webView.showHtml((String) args[1]);
                // Boolean methods get false, because a proxy that returns null for a primitive
                // return type throws NullPointerException.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
        // Opening renders the list page through the proxy, so shown() already holds it when a test
        // starts.
        presenter.onCreatedFromView(view, OrientationType.Portrait);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /**
     * This forwards the SQL and its placeholder name and value pairs to FakeView.exec.
     */
    private void exec(String sql, Object... nameValues)
    {
        FakeView.exec(db, sql, nameValues);
    }

    private boolean click(String url)
    {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A true return means the presenter took the URL; false leaves it to the web view to load.
        return client.shouldOverrideUrlLoading(webView, url);
    }

    private String shown()
    {
        // This is the HTML of the last loadDataWithBaseURL, which is the page now showing.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aClickedRowOrViewAllOpensItsDetailsPageAndPreviousReturnsToTheList()
    {
        String list = shown();
        // The vaccine source appears only on a details page, so its absence marks the list page.
        assertTrue(list, list.contains("View All") && list.contains("Influenza") && !list.contains("Clinic nurse"));
        // The list is loaded with BASE_URL as its base, so its links resolve under it and reach
        // the presenter.
        assertEquals(HWebView.BASE_URL, shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);

        // The second row (the older vaccination) opens the details of that one alone.
        assertTrue(click(HWebView.BASE_URL + "1"));
        String details = shown();
        assertTrue(details, details.contains("Tetanus") && details.contains("booster") && details.contains("Clinic nurse"));
        assertFalse(details, details.contains("Influenza"));

        assertTrue(navigator.findViewById(R.id.btnPrevious).performClick());
        assertEquals(list, shown());
        // The list HTML comes back unchanged, and the web view has no history of its own to go
        // back through.
        assertFalse(webView.canGoBack());

        assertTrue(click(HWebView.BASE_URL + "viewall"));
        // "viewall" opens one page with both vaccinations' details, comments included.
        String all = shown();
        assertTrue(all, all.contains("left arm") && all.contains("booster"));
    }

    @Test
    public void aLinkOutsideTheReportPagesIsLeftToTheWebView()
    {
        String list = shown();
        // This URL is not under BASE_URL, so the click returns false.
        assertFalse(click("https://example.org/viewall"));
        // The report page stays as it was.
        assertEquals(list, shown());
    }
}
