package com.zenlano.android.pc.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenlano.android.Shapes.Ellipse;
import com.zenlano.android.ui.controls.GraphicalMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The foot sensitivity screen: a tap on one of the foot's regions is reported, a tap beside them
 * is not. The body map test screen: a click of its menu's region toggles its label.
 */
@RunWith(RobolectricTestRunner.class)
public class FootSensitivityActivityTest
{
    private static void tap(FootSensitivityActivity activity, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        activity._footView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity._footView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapsInsideTheFootsRegionsAreReported()
    {
        FootSensitivityActivity activity = Robolectric.buildActivity(FootSensitivityActivity.class).setup().get();
        assertNotNull(activity._footView.getRegion(5));

        // the heel's round region (centre 85,250, radius 26) and the instep's rectangle (45,143 55x55)
        tap(activity, 90, 262);
        assertEquals("region clicked", ShadowToast.getTextOfLatestToast());
        tap(activity, 98, 196);
        assertEquals(2, ShadowToast.shownToastCount());

        // just outside the heel and beside the rectangle
        tap(activity, 85, 277);
        tap(activity, 101, 150);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aRegionClickOnTheTestScreenTogglesItsLabel()
    {
        TestScreenCloch activity = Robolectric.buildActivity(TestScreenCloch.class).setup().get();
        GraphicalMenuView menu = activity.findViewById(R.id.cloch_test_menu);
        menu.addRegion(new Ellipse(1, 33.0F, 84.0F, 10.0F));

        activity.onRegionClick(1);
        assertEquals("region clicked", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.cloch_test_label).getVisibility());
        activity.onRegionClick(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cloch_test_label).getVisibility());
    }
}
