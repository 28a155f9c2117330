package com.zenlano.pc.business;

import android.util.Xml;

import com.zenlano.android.communications.FalconDataModel;
import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Client;
import com.zenlano.core.KeyStorageMulti;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.pc.business.presenters.RenewPresenter;
import com.zenlano.pc.business.presenters.login.LoginModel;
import com.zenlano.pc.interfaces.IPCApplication;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Main;
import standin.StandInData;

/**
 * The application as the login and the sync screens read it in tests: the stand-in sync server
 * of the seed data, settings kept in a map, a schema database in a folder, defaults for the rest.
 */
public final class StandInApp
{
    public static final Map<String, Object> ANSWERS = new HashMap<>();
    public static final Map<String, String> SETTINGS = new HashMap<>();
    private static StandInData data;
    private static StandInData seed;
    private static standin.StandInServer server;

    private StandInApp()
    {
    }

    /** The stand-in's data; the server is started on first use. */
    public static synchronized StandInData server() throws Exception
    {
        if (data == null)
        {
            data = StandInData.load(Paths.get("stubs/standin/seed-data.txt"));
            String syncHost = new URL(new FalconDataModel(1).buildSyncingURL("sync1.sync-host.example",
                    Client.Client.toString(), 19)).getHost();
            // the sign-in service answers under the issuer of the app's configuration (IDP_NEW_SERVER_URL)
            if (System.getProperty("standin.idp.issuer") == null)
                System.setProperty("standin.idp.issuer", "https://idp.zenlano.local/oauth2/default");
            // the update services announce the version of the manifest: the app is up to date
            Matcher version = Pattern.compile("android:versionName=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8));
            version.find();
            List<String> hosts = configHosts();
            hosts.add(syncHost);
            server = Main.start(data, 0, version.group(1), hosts);
        }
        server.useFromThisJvm();
        return data;
    }

    /** The seed data as the stand-in server first serves it, read without starting the server (unit tests read its rows). */
    public static synchronized StandInData seed() throws Exception
    {
        if (seed == null)
            seed = StandInData.load(Paths.get("stubs/standin/seed-data.txt"));
        return seed;
    }

    /** Every host that the app's configuration (src/main/assets/app.config) names: sync, valet, gateway, token, sign-in, app update. */
    public static List<String> configHosts() throws Exception
    {
        Properties config = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get("src/main/assets/app.config")))
        {
            config.load(in);
        }
        List<String> hosts = new ArrayList<>();
        for (String key : new String[] { "FALCON_URL", "VALET_URL" })
            for (String name : config.getProperty(key, "").split(","))
                if (!name.trim().isEmpty())
                    hosts.add(new URL(new FalconDataModel(1).buildSyncingURL(name, Client.Client.toString(), 19)).getHost());
        for (String key : new String[] { "APIM_DOMAIN", "TOKEN_SERVER_URL", "IDP_SERVER_URL", "IDP_NEW_SERVER_URL", "CDN_SERVICE_URL" })
        {
            String value = config.getProperty(key, "").trim();
            if (!value.isEmpty())
                hosts.add(value.contains("://") ? new URL(value).getHost() : value);
        }
        return hosts;
    }

    /**
     * Makes the resource texts be looked up again from the next application: they keep the first one that they
     * reach, which in a test run is whichever test ran first.
     */
    public static void forgetResources() throws Exception
    {
        java.lang.reflect.Field cached = com.zenlano.pc.business.ResourceString.class.getDeclaredField("_resourceAPI");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** Installs a new application whose files live in folder; returns its database (not opened). */
    public static Database install(File folder) throws Exception
    {
        server();
        forgetResources();
        ANSWERS.clear();
        SETTINGS.clear();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        Schema schema = new Schema(parser);
        KeyStorageMulti.setFilePath(new File(folder, "keys").getPath());
        ANSWERS.put("getSchema", schema);
        ANSWERS.put("getBasePath", folder.getPath());
        ANSWERS.put("getDefaultFalconHosts", new String[] { "sync1" });
        ANSWERS.put("hasDeviceApiKey", true);
        ANSWERS.put("getDeviceApiKey", "DEMO-DEVICE-KEY-0001");
        ANSWERS.put("getIDPServiceHostURL", "https://idp.zenlano.local/connect/token");
        ANSWERS.put("getTokenEnvironment", "-local");
        ANSWERS.put("getEnvironmentName", "LOCAL");
        ANSWERS.put("getProgramVersion", "1.0");
        ANSWERS.put("getModel", "test-device");
        ANSWERS.put("getOSRelease", "15");
        ANSWERS.put("getNetworkOperatorName", "none");
        ANSWERS.put("getSettings", fake(ISettings.class));
        IPCApplication app = fake(IPCApplication.class);
        ANSWERS.put("RunningApplication", app);
        BusinessApplication.setApplication(app);
        BasePresenter.setSystemAPI(fake(ISystemAPI.class));
        Database db = new Database(new File(folder, "worker.db").getPath(), "", schema, app);
        ANSWERS.put("getDatabase", db);
        PCState.setCurrentPCState(null);
        return db;
    }

    /** The settings that the server sent (PCEnvironment), as the application's settings read them after a renew. */
    public static void readServerSettings(com.zenlano.interfaces.IDatabase db)
    {
        com.zenlano.interfaces.IQueryResult environment = db.execRawQuery("SELECT variableName, value FROM PCEnvironment");
        while (environment.moveNext())
            SETTINGS.put(environment.getStringAt(0), environment.getStringAt(1));
        environment.close();
    }

    private static Object answer(Method method, Object[] args)
    {
        final String name = method.getName();
        if (name.equals("postBusiness") && args[0] instanceof Runnable)
        {
            ((Runnable) args[0]).run();
            return null;
        }
        if (name.equals("setUserCredentialCache"))
        {
            ANSWERS.put("getUserCredentialCache", args[0]);
            return null;
        }
        if (name.equals("setValue") && args.length >= 3)
        {
            SETTINGS.put((String) args[0], (String) args[1]);
            return null;
        }
        if (name.startsWith("getValue") && args != null && args.length == 2 && args[0] instanceof String)
        {
            final String value = SETTINGS.get((String) args[0]);
            if (name.equals("getValueAsInt")) return value == null ? 0 : Integer.parseInt(value);
            if (name.equals("getValueAsLong")) return value == null ? 0L : Long.parseLong(value);
            if (name.equals("getValueAsBoolean")) return Utilities.toBoolean(value);
            if (name.equals("getValue")) return value;
        }
        if (ANSWERS.containsKey(name))
            return ANSWERS.get(name);
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type == float.class) return 0f;
        if (type.isInterface()) return fake(type);
        return null;
    }

    public static <T> T fake(Class<T> type)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answer(method, args)));
    }

    /**
     * Installs a new application in folder, logs the nurse (101) in with the login screen's model and renews the
     * new worker's database from the stand-in server with the renew screen's presenter, as the login does: the
     * database holds the seed's rows as the program brings them. Returns the login's state.
     */
    public static PCState renewed(File folder) throws Exception
    {
        install(folder);
        LoginModel login = new LoginModel(fake(IApplicationAPI.class));
        if (login.login("DEMO", "101", "Welcome#2026") != LoginModel.LoginResult.SUCCESS)
            throw new AssertionError("the nurse's login refused");
        PCState state = login.getPCState();
        RenewPresenter renew = new RenewPresenter(state);
        renew.onCreatedFromView(fake(IBaseView.class), null);
        for (int i = 0; i < 6000 && renew.getResultCode() != BasePresenter.ResultCodes.Save.Code
                && (i < 600 || sessionRuns()); i++)
            Thread.sleep(100);
        if (renew.getResultCode() != BasePresenter.ResultCodes.Save.Code)
            throw new AssertionError("the renew did not end");
        return state;
    }

    /** True while a renew or a sync runs on its thread: a loaded machine takes minutes over one. */
    public static boolean sessionRuns()
    {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().equals("Renew Thread") || thread.getName().equals("Sync Thread"))
                return true;
        return false;
    }
}
