package com.zenlano.android.pc2_ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The application as a device makes it (HostPCApplication: PCApplication with its Dagger graph), its
 * database the stand-in patient's once a test has opened one; tests of the MVVM screens select it
 * with @Config(application = PatientHostApplication.class) and set PCState's current state.
 */
public class PatientHostApplication extends HostPCApplication
{
    public static IDatabase database;

    @Override
    public IDatabase getDatabase()
    {
        return database != null ? database : super.getDatabase();
    }

    /** Opens the database as the login does: its settings are loaded again, and the listeners told. */
    public static void signIn(IDatabase db)
    {
        database = db;
        Settings.reloadSettings();
    }

    /**
     * Forgets the database, and hands the test thread (Robolectric's main looper thread, which the
     * application made its exception handler's) back to the JVM's handler for the tests after it.
     */
    public static void signOut()
    {
        database = null;
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** The texts that a screen shows, in the order of its views. */
    public static List<String> texts(View view)
    {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
