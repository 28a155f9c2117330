/*
 * Exercises the frequency-based plotting service and the token request against the local servers
 * that Main.start starts once for the class. request builds a plot request for one service code
 * with a single weekly recurrence pattern, taking only the visit count and the interval from the
 * caller. The plotting tests get an access token with requestIdpToken and pass it to plot. A valid
 * frequency must yield visits on fixed weekdays, while zero visits must end in a
 * ValidationException. A separate test records the client_id fields of the token request as it is
 * sent.
 */
package com.zenlano.android.communications.scheduling;

import com.zenlano.android.communications.token.IdpTokenRequestKt;
import com.zenlano.core.HchbToken;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.IUserCredentials;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import standin.Main;
import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Frequency-based plotting through the app's plotting service against the stand-in plotter.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class FrequencyBasedPlottingServiceTest
{
    private static IApplication app;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        Main.start(StandInData.load(Paths.get("stubs/standin/seed-data.txt")), 0, "gateway.zenlano.local", "idp.zenlano.local")
                .useFromThisJvm();
        // The system proxy returned by getSystem answers its method named Application with the API
        // proxy built from this map. That proxy carries the gateway domain, token URL and token
        // environment the services read.
        Map<String, Object> appApi = new HashMap<>();
        appApi.put("getApimDomain", "gateway.zenlano.local");
        appApi.put("getIDPServiceHostURL", "https://idp.zenlano.local/connect/token");
        appApi.put("getTokenEnvironment", "-local");
        Map<String, Object> user = new HashMap<>();
        user.put("getUsername", "nurse.one");
        user.put("getAgentID", 101);
        user.put("getLoginPassword", "Welcome#2026");
        Map<String, Object> application = new HashMap<>();
        application.put("getSystem", answering(ISystemAPI.class, Map.of("Application", answering(IApplicationAPI.class, appApi))));
        application.put("getUserCredentialCache", answering(IUserCredentials.class, user));
        // The proxy ignores arguments, so getValue answers the same server code for every setting
        // key.
        application.put("getSettings", answering(ISettings.class, Map.of("getValue", "DEMO")));
        app = answering(IApplication.class, application);
    }

    private static <T> T answering(Class<T> type, Map<String, Object> answers)
    {
        // Each map key is a method name whose value is answered whatever the arguments. Other
        // methods answer null, which throws NullPointerException where the return type is
        // primitive.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answers.get(method.getName())));
    }

    /**
     * visits and every fill the first two pattern arguments. The unit is always weeks and the last
     * argument stays 2; in the test below, the expected visits cover only two of the range's four
     * weeks.
     */
    private static FrequencyBasedPlottingService.PlotRequest request(int visits, int every)
    {
        List<FrequencyBasedPlottingService.RecurrencePattern> patterns = new ArrayList<>();
        patterns.add(new FrequencyBasedPlottingService.RecurrencePattern(visits, every, FrequencyBasedPlottingService.TimeUnit.Week, 2));
        List<FrequencyBasedPlottingService.VisitFrequency> frequencies = new ArrayList<>();
        // The frequency uses the same service code as the request, and every plotted visit is
        // expected to carry it.
        frequencies.add(new FrequencyBasedPlottingService.VisitFrequency("SN11", patterns));
        // Monday 2026-12-07 to Sunday 2027-01-03
        return new FrequencyBasedPlottingService.PlotRequest("B01", 5001, HDateTime.valueOf("2026-12-07"),
                HDateTime.valueOf("2027-01-03"), "SN11", true, frequencies, null, Collections.emptyList());
    }

    @Test
    public void visitsArePlottedFromTheFrequency() throws Exception
    {
        OkHttpClient http = new OkHttpClient();
        // A real token from the token service, which plot sends with its request.
        HchbToken token = IdpTokenRequestKt.requestIdpToken(http, app);
        FrequencyBasedPlottingService.PlotResponse plotted =
                new FrequencyBasedPlottingServiceImpl(http, app).plot(token, request(2, 1));

        // 2 visits a week for 2 weeks: each week's Monday and Thursday.
        assertEquals(4, plotted.getVisits().size());
        // Visits are compared position by position, so they must come back sorted by date. Two per
        // week over two weeks gives the four expected, each Thursday three days after its Monday.
        String[] expected = { "2026-12-07", "2026-12-10", "2026-12-14", "2026-12-17" };
        for (int i = 0; i < expected.length; i++) {
            assertEquals("SN11", plotted.getVisits().get(i).getServiceCode());
            // Dates are compared as year-month-day text through DateFormat_YMD, so only the day
            // counts, not the time.
            assertEquals(expected[i], HDateTime.DateFormat_YMD.format(plotted.getVisits().get(i).getDate()));
        }
    }

    @Test
    public void theTokenRequestNamesOneClient() throws Exception
    {
        List<String> clients = new ArrayList<>();
        // The interceptor sees the request before it goes out and records every client_id field.
        // Casting the body to FormBody assumes the token request is form encoded; any other body
        // would throw ClassCastException.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            FormBody form = (FormBody) chain.request().body();
            for (int i = 0; i < form.size(); i++)
                if (form.name(i).equals("client_id"))
                    clients.add(form.value(i));
            // Proceeding lets the real request through, so requestIdpToken still gets its token
            // and does not fail the test.
            return chain.proceed(chain.request());
        }).build();
        IdpTokenRequestKt.requestIdpToken(http, app);

        // A list with exactly one entry shows the field is sent once, and its value carries the
        // token environment suffix that the API proxy answers.
        assertEquals(List.of("pointcare-local.client"), clients);
    }

    @Test
    public void invalidFrequencyIsRejected() throws Exception
    {
        OkHttpClient http = new OkHttpClient();
        HchbToken token = IdpTokenRequestKt.requestIdpToken(http, app);
        try {
            // Zero visits per interval is the invalid input; only the visit count differs from the
            // valid case.
            new FrequencyBasedPlottingServiceImpl(http, app).plot(token, request(0, 1));
            // fail throws AssertionError, an Error that catch (Exception e) does not catch, so a
            // plotted result still fails the test.
            fail("A frequency of no visits was plotted.");
        } catch (Exception e) {
            // 400 from the plotter; the service does not declare this exception
            assertTrue(e instanceof FrequencyBasedPlottingService.ValidationException);
        }
    }
}
