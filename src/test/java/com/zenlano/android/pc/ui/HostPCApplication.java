package com.zenlano.android.pc.ui;

import android.content.Context;
import android.content.RestrictionsManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.startup.AppInitializer;

import com.okta.authfoundation.AuthFoundationDefaults;
import com.okta.authfoundation.client.DeviceTokenInitializer;
import com.okta.authfoundationbootstrap.CredentialBootstrap;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Logger;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import hostkeystore.AndroidKeyStoreProvider;

/**
 * The application under Robolectric: PCApplication with what a device gives it before onCreate and
 * the host has not (tests select it with @Config(application = HostPCApplication.class)).
 * - empty managed configurations (a device's restrictions manager hands an empty bundle, the
 *   host's none);
 * - the application info of the manifest: its application class is PCApplication (the host
 *   names this subclass there);
 * - a key store of the name "AndroidKeyStore" (the host stand-in);
 * - the name of its process, the package's as a device's package manager gives it (WorkManager
 *   runs work at once only in the application's own process);
 * - the capabilities of its network (the host gives none): a Wi-Fi network with internet access,
 *   which work that needs a network waits for;
 * - the sign-in SDK's start-up initializer, which a device runs from the manifest's provider;
 * - the free space of a device's storage (the host reports none): 8 GiB free of 32 GiB (blocks of 4 KiB), on the
 *   app's own storage and on the shared storage;
 * - the sign-in SDK's set-once state forgotten, so that each application of the JVM (Robolectric
 *   makes one a test) sets it up again as a new process of a device would;
 * - the end of the process: where a device's process ends at the close of a shutdown
 *   (System.exit), the JVM that runs the tests goes on and the host records the end, once the
 *   shutdown's own steps have ended (a device's end stops them; the host's threads go on);
 * - the end of the test: what the application set for the whole JVM and a device's process would
 *   lose at its end goes: the main thread (which outlives the application) gets back its own
 *   handler of uncaught errors, the log its folder, the library's texts their resources.
 */
public class HostPCApplication extends PCApplication
{
    /** Counts down where a device's process would end. */
    public final CountDownLatch ended = new CountDownLatch(1);

    @Override
    public void onCreate()
    {
        RestrictionsManager restrictions = (RestrictionsManager) getSystemService(Context.RESTRICTIONS_SERVICE);
        Shadows.shadowOf(restrictions).setApplicationRestrictions(new Bundle());
        getApplicationInfo().className = PCApplication.class.getName();
        AndroidKeyStoreProvider.install();
        getApplicationInfo().processName = getPackageName();
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities network = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(network).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), network);
        for (File volume : new File[] { getDataDir(), Environment.getExternalStorageDirectory() })
            ShadowStatFs.registerStats(volume, 8 << 20, 2 << 20, 2 << 20);
        AppInitializer.getInstance(this).initializeComponent(DeviceTokenInitializer.class);
        forgetSignInState();
        super.onCreate();
    }

    /** The shutdown's own steps, which the end of the process waits for (onUnRegisterCompleted may come amid them). */
    @Override
    public synchronized void prepareApplicationForShutdown(boolean appShutdownIsSuccessful)
    {
        super.prepareApplicationForShutdown(appShutdownIsSuccessful);
    }

    /** A shutdown's last step: a restart goes on as on a device; otherwise the process would end here. */
    @Override
    public synchronized void onUnRegisterCompleted()
    {
        try
        {
            if ((Boolean) field(PCApplication.class, "shouldRestartAppOnUnregisterComplete").get(this))
                super.onUnRegisterCompleted();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        ended.countDown();
    }

    /** Robolectric ends each test's application here. */
    @Override
    public void onTerminate()
    {
        super.onTerminate();
        Thread main = Looper.getMainLooper().getThread();
        if (main.getUncaughtExceptionHandler() == this)
            main.setUncaughtExceptionHandler(null);
        Logger.setLogDir(null);
        LibraryResourceString.setResourcesAPI(null);
    }

    /** What OktaTokenDataSource.initialize sets once per process, back to unset. */
    private static void forgetSignInState()
    {
        try
        {
            for (String name : new String[] { "eventCoordinator$delegate", "cache$delegate" })
            {
                Object delegate = field(AuthFoundationDefaults.class, name).get(null);
                field(delegate.getClass(), "hasBeenRetrieved").set(delegate, false);
                field(delegate.getClass(), "instance").set(delegate, null);
            }
            CredentialBootstrap.INSTANCE.reset$auth_foundation_bootstrap_release();
            // the default credential of the former data source
            Object credentials = field(CredentialBootstrap.class, "credentialCoalescingOrchestrator").get(null);
            field(credentials.getClass(), "data").set(credentials, null);
            field(credentials.getClass(), "dataInitialized").set(credentials, false);
            field(credentials.getClass(), "deferred").set(credentials, null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("the sign-in SDK's state has another shape", e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
