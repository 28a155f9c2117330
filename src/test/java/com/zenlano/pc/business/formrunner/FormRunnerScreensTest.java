/*
 * Opens the form runner's screens in Robolectric from a plain parent activity, with the visit and
 * care plan InterventionsAndGoalsPresenterTest builds, and checks the views they fill.
 * ViewFactory.startView starts the screen for a presenter, and Screens.next gives the activity it
 * started. Before reading rows, each check waits with Screens.idleUntil for the expected child
 * count or text.
 */
package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlano.android.pc.framework.ViewFactory;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.formrunner.FormType;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The form runner's screens as the program opens them, for the care plan of
 * InterventionsAndGoalsPresenterTest: the interventions and goals screen (the care categories are
 * rows, a tap on a category shows its interventions, an answer opens its goal, the menu opens the
 * vital signs) and the overview of
 * a form run (a row per question with its answers).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FormRunnerScreensTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Gives null when the row has no view with that id, so a missing view fails an assertEquals
     * rather than throwing.
     */
    private static String text(View row, int id)
    {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private Activity parent;
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // Drops cached resource texts and runner state from earlier tests before the host
        // application's screens load.
        StandInApp.forgetResources();
        FormRunnerSingleton.clear();
        // A plain activity taken through its setup serves as the parent that starts each screen.
        parent = Robolectric.buildActivity(Activity.class).setup().get();
        state = InterventionsAndGoalsPresenterTest.visitWithCarePlan(folder.getRoot());
        db = state.getDatabase();
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void theCategoriesAreRowsWhoseInterventionsAreAnsweredOnTheScreen()
    {
        InterventionsAndGoalsPresenter presenter = new InterventionsAndGoalsPresenter(state);
        // The visit item is set on the presenter before its screen is started.
        presenter.setVisitItem(VisitItem.InterventionsAndGoals);
        ViewFactory.startView(ViewTypes.FormRunnerIGs, presenter, parent);
        Activity screen = Screens.next(parent);

        ViewGroup categories = screen.findViewById(R.id.ig_container);
        Screens.idleUntil("the two categories", () -> categories.getChildCount() == 2);
        View pain = categories.getChildAt(0);
        assertEquals("Pain", text(pain, R.id.visititem_name));
        assertEquals("Skin", text(categories.getChildAt(1), R.id.visititem_name));

        // A click on the category's name fills that same row's container with its interventions.
        pain.findViewById(R.id.visititem_name).performClick();
        ViewGroup interventions = pain.findViewById(R.id.visititem_container);
        Screens.idleUntil("the pain intervention", () -> interventions.getChildCount() == 1);
        View question = interventions.getChildAt(0);
        assertEquals("Assess pain", text(question, R.id.igquestion_text));
        assertEquals("Done", text(question, R.id.igquestion_btnPositive));

        // Answering Done shows the goal under the question and marks the category begun with an en
        // dash as its icon text.
        question.findViewById(R.id.igquestion_btnPositive).performClick();
        ViewGroup goals = question.findViewById(R.id.igquestion_goals_container);
        Screens.idleUntil("the goal of the intervention", () -> goals.getChildCount() == 1);
        assertEquals("Pain below 4", text(goals.getChildAt(0), R.id.igquestion_text));
        Screens.idleUntil("the category begun", () -> "\u2013".equals(text(pain, R.id.visititem_icon)));

        // the menu's vital signs open the vital sign list of the newer screens
        presenter.onOptionsItemSelected(InterventionsAndGoalsPresenter.MENU_VITALSIGNS);
        // The started activity is read from the screen's shadow, so only the target class is
        // checked, not that the vital signs screen ran.
        assertEquals(VitalSignsListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOverviewShowsEachQuestionWithItsAnswer()
    {
        FormRunnerPresenter runner = (FormRunnerPresenter) FormRunnerFactory.getInstance(state, "Pain", Arrays.asList(500), FormType.PHYSICAL_ASSESSMENT, 0);
        new FakeView().open(runner);
        // Picks Done on the first question, which opens the details question, so the overview has
        // two rows.
        runner.onListItemClick(0, 0, null);
        ViewFactory.startView(ViewTypes.FormRunnerOverview, new FormRunnerOverviewPresenter(state, runner.getHelper()), parent);
        Activity screen = Screens.next(parent);

        ViewGroup list = screen.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the questions", () -> list.getChildCount() == 2);
        assertEquals("Assess pain", text(list.getChildAt(0), R.id.formrunnergroup_question));
        // The summary lists each checked answer after a bullet.
        assertEquals("\u2022 Done", text(list.getChildAt(0), R.id.formrunnergroup_summary));
        assertEquals("Details", text(list.getChildAt(1), R.id.formrunnergroup_question));
    }
}
