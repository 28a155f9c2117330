package com.zenlano.android.pc.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;


import com.zenlano.android.pc.framework.PCBaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: PCStartup as the launcher opens it, in the application as a device makes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
public class PCStartupTest
{
    private PCApplication app;

    @Before
    public void setUp() throws Exception
    {
        app = (PCApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS);
        setStatic(PCStartup.class, "_needsToLaunchLoginScreen", true);
        setStatic(PCStartup.class, "_failsafeEnabled", false);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Launches PCStartup as the launcher does and opens the screen it starts. */
    static Activity start()
    {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), PCStartup.class.getName());
        PCStartup startup = Robolectric.buildActivity(PCStartup.class, launch).setup().get();
        assertTrue(startup.isFinishing());
        Intent next = shadowOf(startup).getNextStartedActivity();
        assertNotNull("PCStartup started no screen", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static Class<?> classOf(Intent intent)
    {
        try
        {
            return Class.forName(intent.getComponent().getClassName());
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startsToThePasswordLogin()
    {
        Activity screen = start();
        assertEquals(PCBaseView.class, screen.getClass());
        assertNotNull(screen.findViewById(R.id.login_Username));
        assertNotNull(screen.findViewById(R.id.login_Login));
    }
}
