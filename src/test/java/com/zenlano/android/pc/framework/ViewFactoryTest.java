package com.zenlano.android.pc.framework;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.ViewHashMap;
import com.zenlano.android.ui.controls.HWebViewNavigator;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.business.presenters.reports.AllergiesReportPresenter;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a presenter's screen through the view factory: the activity, the presenter and the
 * layout with its controls that the screen reads from the intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewFactoryTest
{
    private static View inflate(int layout)
    {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null);
    }

    private static Map<Integer, Integer> controls(Intent intent)
    {
        ViewHashMap controls = new ViewHashMap();
        controls.parseBundle(intent.getBundleExtra(BaseView.BASE_VIEW_CONTROL_TAG));
        return controls.getMap();
    }

    @Test
    public void aReportOpensInTheWebViewForItsPresenter()
    {
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        AllergiesReportPresenter report = new AllergiesReportPresenter(null);

        ViewFactory.startView(ViewTypes.AllergiesReport, report, parent);

        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(BaseView.DEFAULT_INTENT_REQUEST_CODE, started.requestCode);
        Intent intent = started.intent;
        assertEquals(PCWebBaseView.class.getName(), intent.getComponent().getClassName());
        assertSame(report, PresenterEngine.getPresenter(intent.getIntExtra(BaseView.BASE_VIEW_PRESENTER_TAG, 0)));
        View layout = inflate(intent.getIntExtra(BaseView.BASE_VIEW_LAYOUT_TAG, 0));
        assertTrue(layout.findViewById(controls(intent).get(PCWebBasePresenter.WEB_VIEW_ID)) instanceof HWebViewNavigator);
    }

    @Test
    public void everyControlOfEveryScreenIsInItsLayout() throws ClassNotFoundException
    {
        for (ViewTypes type : ViewTypes.values())
        {
            if (!ViewFactory.hasView(type))
                continue;
            Intent intent = ViewFactory.createIntent(RuntimeEnvironment.getApplication(), type, 1);
            // the screen's activity and its lists' adapters, which are named by class name
            Class.forName(intent.getComponent().getClassName());
            String[] adapters = intent.getStringArrayExtra(ViewFactory.LIST_ADAPTER_TAG);
            for (int i = 1; adapters != null && i < adapters.length; i += 2)
                Class.forName(adapters[i]);
            // the screen's layout and the layouts of its list rows
            List<View> layouts = new ArrayList<>();
            layouts.add(inflate(intent.getIntExtra(BaseView.BASE_VIEW_LAYOUT_TAG, 0)));
            // the form runner's view puts each question's own layout into its flipper
            if (type == ViewTypes.FormRunner)
                layouts.add(inflate(R.layout.formrunner_question));
            for (int id : controls(intent).values())
                if ("layout".equals(RuntimeEnvironment.getApplication().getResources().getResourceTypeName(id)))
                    layouts.add(inflate(id));
            for (Map.Entry<Integer, Integer> control : controls(intent).entrySet())
            {
                boolean found = "layout".equals(RuntimeEnvironment.getApplication().getResources().getResourceTypeName(control.getValue()));
                for (View layout : layouts)
                    found |= layout.findViewById(control.getValue()) != null;
                assertTrue(type + " control " + control.getKey(), found);
            }
        }
    }

    @Test
    public void aPresenterThatMayNotStartOpensNoScreen()
    {
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        PCTextEntryPresenter entry = new PCTextEntryPresenter(null, "Visit note", 200, "")
        {
            {
                _initialized = false;
                setCantStartReason("No visit is open.");
            }
        };

        ViewFactory.startView(ViewTypes.PCTextEntry, entry, parent);

        assertNull(shadowOf(parent).getNextStartedActivityForResult());
        assertEquals("No visit is open.", ShadowToast.getTextOfLatestToast());
        assertNotNull(ViewFactory.createIntent(parent, ViewTypes.PCTextEntry, 1));
    }
}
