package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlano.android.pc.framework.ViewFactory;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.VisitItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The interventions and goals screen as the program opens it: the care categories are rows of the
 * screen, a tap on a category shows its interventions, and an answer opens its goal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InterventionsAndGoalsScreenTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(View row, int id)
    {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void theCategoriesAreRowsWhoseInterventionsAreAnsweredOnTheScreen() throws Exception
    {
        StandInApp.forgetResources();
        FormRunnerSingleton.clear();
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        IDatabase db = FakeView.openDatabase(folder.getRoot());
        InterventionsAndGoalsPresenter presenter = new InterventionsAndGoalsPresenter(InterventionsAndGoalsPresenterTest.visitWithCarePlan(db));
        presenter.setVisitItem(VisitItem.InterventionsAndGoals);
        ViewFactory.startView(ViewTypes.FormRunnerIGs, presenter, parent);
        Activity screen = Screens.next(parent);

        ViewGroup categories = screen.findViewById(R.id.ig_container);
        Screens.idleUntil("the two categories", () -> categories.getChildCount() == 2);
        View pain = categories.getChildAt(0);
        assertEquals("Pain", text(pain, R.id.visititem_name));
        assertEquals("Skin", text(categories.getChildAt(1), R.id.visititem_name));

        pain.findViewById(R.id.visititem_name).performClick();
        ViewGroup interventions = pain.findViewById(R.id.visititem_container);
        Screens.idleUntil("the pain intervention", () -> interventions.getChildCount() == 1);
        View question = interventions.getChildAt(0);
        assertEquals("Assess pain", text(question, R.id.igquestion_text));
        assertEquals("Done", text(question, R.id.igquestion_btnPositive));

        question.findViewById(R.id.igquestion_btnPositive).performClick();
        ViewGroup goals = question.findViewById(R.id.igquestion_goals_container);
        Screens.idleUntil("the goal of the intervention", () -> goals.getChildCount() == 1);
        assertEquals("Pain below 4", text(goals.getChildAt(0), R.id.igquestion_text));
        Screens.idleUntil("the category begun", () -> "\u2013".equals(text(pain, R.id.visititem_icon)));
        db.close();
    }
}
