/*
 * Sets up, once per class, a local server on the CDN host and a proxied ISystemAPI whose
 * application answers the CDN URL and hands out a network subcomponent. The test then checks the
 * version that getLatestVersion reports. Every interface here is built with
 * java.lang.reflect.Proxy answering by method name, so only the methods named in the maps return
 * anything.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.dagger.DaggerNetworkServiceComponent;
import com.zenlano.android.communications.dagger.NetworkSubComponent;
import com.zenlano.android.communications.dagger.NetworkSubComponentProvider;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISystemAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import standin.Main;
import standin.StandInData;

import static org.junit.Assert.assertEquals;

/**
 * The app-update check: the latest version from the stand-in CDN service, through the network
 * component that fills in the update thread.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class ValetUpdateThreadTest
{
    /**
     * Shared by the setup and the test, and also registered with BasePresenter.
     */
    private static ISystemAPI system;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        // The server listens on the same host that the CDN URL below names, so the service call
        // lands on it.
        Main.start(StandInData.load(Paths.get("stubs/standin/seed-data.txt")), 0, "cdn.zenlano.local").useFromThisJvm();
        Map<String, Object> api = new HashMap<>();
        api.put("getCDNServiceURL", "https://cdn.zenlano.local/");
        // getCDNServiceURL answers this URL for any arguments; every other IApplicationAPI method
        // returns null.
        IApplicationAPI appApi = answering(IApplicationAPI.class, api);
        // The application hands out the network subcomponent; here it injects through the
        // network component over the same module.
        Object application = Proxy.newProxyInstance(IApplication.class.getClassLoader(),
                new Class<?>[] { IApplication.class, NetworkSubComponentProvider.class },
                (proxy, method, args) -> method.getName().equals("provideNetworkSubComponent") ? (NetworkSubComponent) thread -> DaggerNetworkServiceComponent.create().inject(thread) : null);
        // The ISystemAPI methods named Application and RunningApplication answer with the two
        // proxies above.
        Map<String, Object> answers = new HashMap<>();
        answers.put("Application", appApi);
        answers.put("RunningApplication", application);
        system = answering(ISystemAPI.class, answers);
        // Set statically before the test runs, so code that reaches the system API through
        // BasePresenter gets this proxy.
        BasePresenter.setSystemAPI(system);
    }

    /**
     * Each call returns the map entry for the method's name and ignores the arguments. A name not
     * in the map gives null, which makes the proxy throw NullPointerException for a method with a
     * primitive return type.
     */
    private static <T> T answering(Class<T> type, Map<String, Object> answers)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answers.get(method.getName())));
    }

    @Test
    public void latestVersionComesFromTheService() throws Exception
    {
        // The system proxy is passed directly here as well as being registered with BasePresenter;
        // the test expects the exact version string.
        assertEquals("2.0.0", ValetUpdateThread.getLatestVersion(system, "DEMO_A", 10));
    }
}
