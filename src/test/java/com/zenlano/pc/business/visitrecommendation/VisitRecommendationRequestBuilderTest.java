/*
 * Builds a visit recommendation request from rows written into the application's database in a
 * temporary folder, then sends it to a server started inside this JVM. setUp fills the tables the
 * builder reads and loads agent 101 and visit 9001, with its episode, into a PCState. build wraps
 * the database in data sources and asks the builder for the request. The test turns the request
 * into JSON with Gson and reads its top-level fields and its OASIS items as "item=answer" text.
 * controller wires a token client and the controller to proxies that answer from fixed maps.
 */
package com.zenlano.pc.business.visitrecommendation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlano.android.communications.retrofit.controller.VisitRecommendationController;
import com.zenlano.android.communications.token.TokenClient;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.core.UserCredentials;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.retrofit.request.VisitRecommendationRequest;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.grouper.OasisMosDataSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The visit recommendation request of a visit, built from the patient's rows (branch, episode
 * timing, OASIS diagnoses, assessment answers, demographics and primary payer) and sent to the
 * stand-in recommendation service.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class VisitRecommendationRequestBuilderTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Database db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        db = StandInApp.install(folder.getRoot());
        db.open("");
        // Agent 101 is the clinician of the visit and appears as userKey in the request.
        db.execNonQueryRaw("INSERT INTO Agents (AgentID, firstname, lastname, DisciplineCode) VALUES (101, 'Ann', 'Example', 'SN')");
        // Episode 5001 of patient 3001 in branch B01; the zip '62702-' comes out as 62702 and the
        // sex F as gender code 2.
        db.execNonQueryRaw("INSERT INTO Demographics (epiid, PatientID, firstname, lastname, branchcode, state, zip, sex, serviceline, episodestartdate, episodeenddate)"
                + " VALUES (5001, 3001, 'Carla', 'Patient', 'B01', 'IL', '62702-', 'F', 1, '2026-11-01 00:00:00', '2026-12-30 00:00:00')");
        db.execNonQueryRaw("INSERT INTO ServiceLines (id, description, ServiceLineID, ServiceLineTypeID, active) VALUES (1, 'Home Health', 1, 1, 'Y')");
        // Visit 9001 of episode 5001 with episode timing 2, which the EpisodeTiming row turns into
        // the answer 02.
        db.execNonQueryRaw("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate, episodetiming, confirmationreceived, CaregiverConfirmationReceived)"
                + " VALUES (9001, 5001, 'P', 'SN00', '2026-12-17 09:00:00', 2, 'N', 'N')");
        // SN00 gives the visit the discipline SN; the request reports M0080_ASSESSOR_DISCIPLINE as
        // 01.
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, Discipline, PointCareFormat, active) VALUES ('SN00', 'SN', 'A', 'Y')");
        db.execNonQueryRaw("INSERT INTO EpisodeTiming (EpisodeTimingID, Description, oasisanswer, active) VALUES (2, 'Later', '02', 'Y')");
        // Branch B01 in IL, reported as M0016_BRANCH_ID and M0014_BRANCH_STATE.
        db.execNonQueryRaw("INSERT INTO Branches (CODE, NAME, STATE, IsPatientVisitRemindersEnabled) VALUES ('B01', 'Main Street Branch', 'IL', 'N')");
        // The primary payer row 'P' feeds payorSource and payorType; the second test makes it 'S',
        // and the build then fails.
        db.execNonQueryRaw("INSERT INTO FundingSource (epiid, payorsourceorder, insurancecompany, payorname) VALUES (5001, 'P', 'Medicare A', 'MEDICARE')");
        // Seq 10 with severity 2 becomes the primary diagnosis I50.9 with severity 02; seq 20
        // becomes the first other diagnosis, E11.9, with 01.
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, icdversion, icdtype, transtype) VALUES (5001, 10, 'I50.9', 2, 10, 'D', 'S')");
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, icdversion, icdtype, transtype) VALUES (5001, 20, 'E11.9', 1, 10, 'D', 'S')");
        // a child diagnosis (not a multiple of 10), a deleted one and an ICD-9 one are not sent
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, icdversion, icdtype, transtype) VALUES (5001, 21, 'Z79.4', 1, 10, 'D', 'S')");
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, icdversion, icdtype, transtype) VALUES (5001, 30, 'J44.9', 3, 10, 'D', 'D')");
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, icdversion, icdtype, transtype) VALUES (5001, 40, '428.0', 3, 9, 'D', 'S')");
        // OasisMos rows flagged sendToRecomendationService list the items the request carries; the
        // answers expected for these first six come from the patient, agent and visit rows, not
        // from FormAnswers.
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M0020_PAT_ID', 1, NULL, 'A', 20, 'M0020', 1)");
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M0060_PAT_ZIP', 2, NULL, 'A', 11, 'M0060', 1)");
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M0069_PAT_GENDER', 3, NULL, 'A', 1, 'M0069', 1)");
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M0080_ASSESSOR_DISCIPLINE', 4, NULL, 'A', 2, 'M0080', 1)");
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M0100_ASSMT_REASON', 5, NULL, 'A', 2, 'M0100', 1)");
        // A date item whose expected answer is the visit date in HDateTime.DateFormat_YMD.
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M0030_START_CARE_DT', 6, NULL, 'D', 8, 'M0030', 1)");
        // two options of one multi-select item: its empty default is sent once
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M1030_THH_NONE_ABOVE', 900295, 699, 'A', 1, 'M1030', 1)");
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M1030_THH_NONE_ABOVE', 900295, 700, 'A', 1, 'M1030', 1)");
        // Pain frequency is the one item answered from FormAnswers: answer 3 on visit 9001, sent
        // as "3".
        db.execNonQueryRaw("INSERT INTO OasisMos (formLocation, qID, aID, atype, alength, monumber, sendToRecomendationService) VALUES ('M1242_PAIN_FREQ', 900758, NULL, 'A', 2, 'M1242', 1)");
        db.execNonQueryRaw("INSERT INTO FormAnswers (csvid, formid, questionid, answer, answerType) VALUES (9001, 1, 900758, 3, 2)");

        // Loads agent 101, then the patient, episode and visit of visit 9001, which build reads
        // from state.
        state = new PCState(db);
        state.Agent.setAgentID(101);
        state.refreshPatientEpisodeAndVisit(9001);
    }

    private VisitRecommendationRequest build()
    {
        // Both data sources share one BaseDataSource over the test database.
        BaseDataSource data = new BaseDataSource(db, null);
        return new VisitRecommendationRequestBuilder(state, new VisitRecommendationDataSource(data), new OasisMosDataSource(data)).buildRequest();
    }

    /** The request's OASIS items as "item=answer". */
    private static List<String> items(JsonObject json)
    {
        List<String> items = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("oasisItems"))
        {
            JsonObject item = element.getAsJsonObject();
            JsonElement answer = item.get("answer");
            // A missing or JSON-null answer is written as empty text, so "M1030_THH_NONE_ABOVE="
            // marks an item sent with its empty default.
            items.add(item.get("oasisItem").getAsString() + "=" + (answer == null || answer.isJsonNull() ? "" : answer.getAsString()));
        }
        return items;
    }

    @Test
    public void aVisitsRequestIsBuiltFromThePatientsRowsAndAnswered() throws Exception
    {
        VisitRecommendationRequest request = build();
        // Gson serializes the request's fields, so the assertions use the field names the request
        // carries.
        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        assertEquals("B01", json.get("branch").getAsString());
        assertEquals("9001", json.get("oasisKey").getAsString());
        assertEquals("5001", json.get("episodeKey").getAsString());
        assertEquals("3001", json.get("patientKey").getAsString());
        assertEquals("101", json.get("userKey").getAsString());
        assertEquals("Medicare A", json.get("payorSource").getAsString());
        assertEquals("MEDICARE", json.get("payorType").getAsString());

        List<String> items = items(json);
        // containsAll rather than equality, because the request may carry more items; the whole
        // list is the message on failure.
        assertTrue(items.toString(), items.containsAll(Arrays.asList("M0014_BRANCH_STATE=IL", "M0016_BRANCH_ID=B01",
                "M0110_EPISODE_TIMING=02", "M1021_PRIMARY_DIAG_ICD=I50.9", "M1021_PRIMARY_DIAG_SEVERITY=02",
                "M1023_OTH_DIAG1_ICD=E11.9", "M1023_OTH_DIAG1_SEVERITY=01", "M1242_PAIN_FREQ=3",
                "M0020_PAT_ID=3001", "M0060_PAT_ZIP=62702", "M0069_PAT_GENDER=2", "M0080_ASSESSOR_DISCIPLINE=01",
                // a start of care visit: reason 01, started on the visit's date
                "M0100_ASSMT_REASON=01", "M0030_START_CARE_DT=" + HDateTime.DateFormat_YMD.format(state.Visit.getVisitDate()))));
        // the child, deleted and ICD-9 diagnoses are not sent
        for (String item : items)
            assertFalse(item, item.startsWith("M1023_OTH_DIAG2") || item.startsWith("M1023_OTH_DIAG3"));
        // the options of one multi-select item give its empty default once
        assertEquals(1, Collections.frequency(items, "M1030_THH_NONE_ABOVE="));

        // The built request is sent through the controller, and the server must answer with status
        // OK.
        assertEquals("OK", controller().getResponse(request).getStatus());
    }

    /**
     * With no primary payer, build throws IndexOutOfBoundsException and no request is made.
     */
    @Test(expected = IndexOutOfBoundsException.class)
    public void anEpisodeWithoutAPrimaryPayerHasNoRequest()
    {
        // Every funding row becomes secondary, so none is primary.
        db.execNonQueryRaw("UPDATE FundingSource SET payorsourceorder = 'S'");
        build();
    }

    private static VisitRecommendationController controller() throws Exception
    {
        // Starts the server with the gateway and identity host names, and useFromThisJvm makes
        // this JVM use it for those hosts.
        Main.start(StandInApp.server(), 0, "gateway.zenlano.local", "idp.zenlano.local").useFromThisJvm();
        Map<String, Object> api = new HashMap<>();
        api.put("getIDPServiceHostURL", "https://idp.zenlano.local/connect/token");
        api.put("getTokenEnvironment", "-local");
        Map<String, Object> settings = new HashMap<>();
        settings.put("getValueAsBoolean", false);
        // getValue answers DEMO for any setting key, and getValueAsBoolean answers false.
        settings.put("getValue", "DEMO");
        Map<String, Object> answers = new HashMap<>();
        // The application's cached credentials for account 101 on DEMO, which the token client is
        // given through app.
        answers.put("getUserCredentialCache", new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", null, true, false));
        answers.put("getSettings", answering(ISettings.class, settings));
        IApplication app = answering(IApplication.class, answers);
        TokenClient tokens = new TokenClient(answering(IApplicationAPI.class, api), app, 170);
        return new VisitRecommendationController("Clinician/1.0", "https://gateway.zenlano.local/connect/visit-predictions/v1/", tokens, app);
    }

    /**
     * Proxy that returns, for each method, the map entry under the method's name, so each
     * interface answers only the methods listed in its map and gives null for the rest.
     */
    private static <T> T answering(Class<T> type, Map<String, Object> answers)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answers.get(method.getName())));
    }
}
