/*
 * Drives EvvController and VisitRecommendationController against the local gateway that Main.start
 * serves from the seed data. Both controllers get their access tokens through one shared
 * TokenClient. The EVV tests post a recording and check both the returned status and the exact
 * bytes the server stored under the file name, read through the StandInData the server was started
 * with. An empty recording yields a failed status rather than an exception. The recommendation
 * test sends one complete request and one empty request through the same controller. All static
 * fields are set in startStandIn before any test runs.
 */
package com.zenlano.android.communications.retrofit.controller;

import com.zenlano.android.communications.token.TokenClient;
import com.zenlano.core.UserCredentials;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.retrofit.request.EvvRequest;
import com.zenlano.interfaces.retrofit.request.VisitRecommendationOasisItem;
import com.zenlano.interfaces.retrofit.request.VisitRecommendationRequest;
import com.zenlano.interfaces.retrofit.response.EvvResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.Main;
import standin.StandInData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The EVV upload and the visit recommendation request through the app's controllers against the
 * stand-in gateway, with tokens from the stand-in token service.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class RetrofitControllersTest
{
    private static final String GATEWAY = "https://gateway.zenlano.local";
    /**
     * Kept so the tests can read what the server recorded, such as uploadedFiles keyed by the
     * uploaded file name.
     */
    private static StandInData data;
    private static IApplication app;
    /**
     * Built once from the API proxy and the application proxy. Every controller in the class gets
     * its tokens through it.
     */
    private static TokenClient tokens;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        com.zenlano.pc.business.StandInApp.forgetResources(); // a status is its resource key while no resources are set
        data = StandInData.load(Paths.get("stubs/standin/seed-data.txt"));
        Main.start(data, 0, "gateway.zenlano.local", "idp.zenlano.local").useFromThisJvm();
        Map<String, Object> api = new HashMap<>();
        api.put("getIDPServiceHostURL", "https://idp.zenlano.local/connect/token");
        api.put("getTokenEnvironment", "-local");
        // Only the token URL and the token environment are answered. Any other API method answers
        // null.
        IApplicationAPI appApi = answering(IApplicationAPI.class, api);
        Map<String, Object> settings = new HashMap<>();
        // Every getValueAsBoolean call answers false and every getValue call answers the same
        // server code, whichever setting is asked for.
        settings.put("getValueAsBoolean", false);
        settings.put("getValue", "DEMO");
        Map<String, Object> answers = new HashMap<>();
        // A concrete UserCredentials, rather than a proxy, is returned as the credential cache,
        // for user id 101 and the server code used throughout.
        answers.put("getUserCredentialCache", new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", null, true, false));
        answers.put("getSettings", answering(ISettings.class, settings));
        app = answering(IApplication.class, answers);
        tokens = new TokenClient(appApi, app, 170);
    }

    private static <T> T answering(Class<T> type, Map<String, Object> answers)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answers.get(method.getName())));
    }

    @Test
    public void evvFileIsUploaded()
    {
        byte[] recording = "voice signature".getBytes(StandardCharsets.UTF_8);
        EvvController controller = new EvvController("Clinician/1.0", GATEWAY + "/connect/visits/voiceverification/v1/", tokens);
        // Success is reported as status OK inside the response, not only by the absence of an
        // exception.
        EvvResponse response = controller.insert(new EvvRequest("9001.3gp", recording, "DEMO"));
        assertEquals("OK", response.getStatus());
        // The server's record proves the bytes arrived unchanged, not just that a status came
        // back.
        assertArrayEquals(recording, data.uploadedFiles.get("9001.3gp"));
    }

    @Test
    public void evvFileWithoutContentIsRefused()
    {
        EvvController controller = new EvvController("Clinician/1.0", GATEWAY + "/connect/visits/voiceverification/v1/", tokens);
        // An empty byte array comes back as FAILED_REQUEST, returned in the response rather than
        // thrown.
        EvvResponse response = controller.insert(new EvvRequest("9002.3gp", new byte[0], "DEMO"));
        assertEquals("FAILED_REQUEST", response.getStatus());
    }

    @Test
    public void visitRecommendationsAnswerARequestAndRefuseAnIncompleteOne()
    {
        VisitRecommendationController controller = new VisitRecommendationController("Clinician/1.0",
                GATEWAY + "/connect/visit-predictions/v1/", tokens, app);
        // A request with an episode key, a patient key and one OASIS item is complete enough for
        // the gateway to answer OK.
        VisitRecommendationRequest request = new VisitRecommendationRequest();
        request.setEpisodeKey("5001");
        request.setPatientKey("3001");
        request.setOasisItems(Collections.singletonList(new VisitRecommendationOasisItem("M0014_BRANCH_STATE", "IL")));
        assertEquals("OK", controller.getResponse(request).getStatus());

        // A request with no fields set comes back from the same controller as FAILED_REQUEST,
        // reported as a status rather than thrown.
        VisitRecommendationRequest incomplete = new VisitRecommendationRequest();
        assertEquals("FAILED_REQUEST", controller.getResponse(incomplete).getStatus());
    }
}
