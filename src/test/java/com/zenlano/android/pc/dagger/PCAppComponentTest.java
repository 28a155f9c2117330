/*
 * Starts the application under Robolectric, logs in and puts the current state on a visit, then
 * checks the whole injection graph in one test. It reads the Android injector's map of injector
 * factories, keyed by class name. Each Activity is built through Robolectric and each Fragment
 * through its no-argument constructor; each is injected, and every @Inject field in its class
 * hierarchy must be non-null. A ViewModelFactory found in any such field is kept, and every
 * ViewModel class in its creators map is then created. Failures are collected rather than thrown,
 * so one run reports every broken binding in a single assertion message.
 */
package com.zenlano.android.pc.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModel;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.core.android.ManagedConfigurationsHelper;
import com.zenlano.core.dagger.ViewModelFactory;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.medications.MedicationsHelper;
import com.zenlano.pc.business.presenters.login.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.DispatchingAndroidInjector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application's graph, as the started application holds it for a logged-in worker on a patient's visit. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
public class PCAppComponentTest
{
    private PCApplication app;

    @Before
    public void logIn() throws Exception
    {
        StandInApp.server();
        app = (PCApplication) RuntimeEnvironment.getApplication();
        // the device's managed configuration names the key that the stand-in server knows
        Bundle managed = new Bundle();
        managed.putString("device_api_key", "DEMO-DEVICE-KEY-0001");
        // The restrictions are set on the shadow RestrictionsManager before the next line loads
        // managed configurations, so the load reads this bundle; swapping the two lines would load
        // an empty configuration.
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(managed);
        new ManagedConfigurationsHelper().loadManagedConfigurations(app);
        // Setup stops here unless the login returns SUCCESS, so the graph checks below always run
        // against a logged-in state.
        assertEquals(LoginModel.LoginResult.SUCCESS, new LoginModel(app.getAppAPI()).login("DEMO", "101", "Welcome#2026"));

        // on a patient's visit (the stand-in's patient 5001, visit 9001), with the medications helper
        // that the visit's medication screens make
        PCState state = PCState.getCurrentPCState();
        IDatabase db = state.getDatabase();
        HDateTime today = new HDateTime().setTimePartZero();
        // FakeView.exec binds the @ parameters from name, value pairs. Episode 5001 ties this
        // Demographics row to the Patients1 row, and service code SN11 ties that row to the
        // ServiceCodes row.
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, firstname, lastname, branchcode, episodestartdate, episodeenddate)"
                + " VALUES (5001, 3001, 'Carla', 'Patient', 'B01', @soe, @eoe)", "@soe", today.add(Calendar.DATE, -10),
                "@eoe", today.add(Calendar.DATE, 50));
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9001, 5001, 'S', 'SN11', @date)",
                "@date", today);
        FakeView.exec(db, "INSERT INTO ServiceCodes (SvcCode, SvcCodeID, Discipline, DisciplineID, PointCareFormat)"
                + " VALUES ('SN11', 11, 'SN', 1, 'B')");
        // Runs only after all three inserts, so the refresh for visit 9001 can find the visit, its
        // episode and its service code.
        state.refreshPatientEpisodeAndVisit(9001);
        // The helper is not kept; only its construction is wanted, with the state already on the
        // visit.
        new MedicationsHelper(state, db, null, null, null, null, null, null, new PatientMedKitsDataSource(db, app, state));
    }

    /**
     * getDeclaredField searches only the given class, not its superclasses, and throws
     * NoSuchFieldException for a name that is absent. Callers therefore pass the exact class that
     * declares the private field.
     */
    private static Object read(Class<?> type, String name, Object of) throws Exception
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityAndFragmentOfTheGraphIsInjectedAndEveryViewModelMade() throws Exception
    {
        // The unchecked casts here and below are why the method suppresses unchecked warnings.
        DispatchingAndroidInjector<Object> injector = (DispatchingAndroidInjector<Object>) app.androidInjector();
        // The keys are class names as strings. If the library's private field is renamed, read
        // throws and the whole test fails before any screen is checked.
        Map<String, ?> screens = (Map<String, ?>) read(DispatchingAndroidInjector.class, "injectorFactories", injector);
        List<String> failures = new ArrayList<>();
        ViewModelFactory viewModels = null;
        for (String name : screens.keySet())
        {
            try
            {
                Class<?> type = Class.forName(name);
                // Keys for any type that is neither an Activity nor a Fragment are skipped.
                if (!Activity.class.isAssignableFrom(type) && !Fragment.class.isAssignableFrom(type))
                    continue;
                // An Activity comes from Robolectric's controller without its lifecycle being
                // driven. A Fragment needs an accessible no-argument constructor; if it has none,
                // the exception becomes a failure line.
                Object screen = Activity.class.isAssignableFrom(type)
                        ? Robolectric.buildActivity((Class<? extends Activity>) type).get()
                        : type.getDeclaredConstructor().newInstance();
                injector.inject(screen);
                // The walk climbs to, but not including, Object, so @Inject fields declared in
                // base classes are checked as well.
                for (Class<?> c = type; c != Object.class; c = c.getSuperclass())
                    for (Field field : c.getDeclaredFields())
                        if (field.isAnnotationPresent(Inject.class))
                        {
                            field.setAccessible(true);
                            Object value = field.get(screen);
                            if (value == null)
                                failures.add(name + "." + field.getName() + " is null");
                            // Each screen holding a factory overwrites the previous one, so the
                            // last one seen is used below.
                            if (value instanceof ViewModelFactory)
                                viewModels = (ViewModelFactory) value;
                        }
            }
            catch (Throwable e)
            {
                // Catching Throwable turns a missing class, a failed construction or a failed
                // injection into one failure line, and the loop moves on to the next key.
                failures.add(name + ": " + e);
            }
        }
        // Fails outright if no injected screen had a ViewModelFactory field, because there would
        // be no creators map to check.
        assertNotNull(viewModels);
        Map<Class<? extends ViewModel>, ?> made = (Map<Class<? extends ViewModel>, ?>) read(ViewModelFactory.class, "creators", viewModels);
        for (Class<? extends ViewModel> type : made.keySet())
        {
            try
            {
                // Each creator is exercised once; any exception it throws is recorded against the
                // ViewModel's class name.
                assertNotNull(viewModels.create(type));
            }
            catch (Throwable e)
            {
                failures.add(type.getName() + ": " + e);
            }
        }
        // The message lists every failure, one per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
