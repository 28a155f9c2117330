/*
 * Opens the picker with three items, a title and a description, then drives its list and buttons
 * through Robolectric shadows and reads the result the activity sets. Clicking a second item
 * replaces the first, because only "Hospital" comes back after clicks on indexes 0 and 1. Select
 * finishes with RESULT_OK and the chosen items under "items". Cancel returns RESULT_CANCELED with
 * an empty array rather than no extra.
 */
package com.zenlano.android.pc.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the app's own class, so none of the app's start-up work runs before
 * the picker opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MutuallyExclusivePickerActivityTest
{
    private static MutuallyExclusivePickerActivity open()
    {
        // The picker reads its items, title and description from these extras, so the keys must
        // match the ones it reads.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), MutuallyExclusivePickerActivity.class)
                .putExtra("items", new String[]{"Home", "Hospital", "Facility"})
                .putExtra("title", "Place")
                .putExtra("description", "Where was the visit?");
        return Robolectric.buildActivity(MutuallyExclusivePickerActivity.class, intent).setup().get();
    }

    @Test
    public void thePickedItemGoesBackToTheCaller()
    {
        final MutuallyExclusivePickerActivity picker = open();
        final ListView list = picker.findViewById(R.id.picker_list);
        // populateItems makes the ListView create its row views; without them performItemClick has
        // nothing to click.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);

        // The choice is returned only when select is clicked, not by the item clicks themselves.
        picker.findViewById(R.id.picker_select).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertArrayEquals(new String[]{"Hospital"}, shadowOf(picker).getResultIntent().getStringArrayExtra("items"));
    }

    @Test
    public void cancelReturnsNoChoice()
    {
        final MutuallyExclusivePickerActivity picker = open();
        final ListView list = picker.findViewById(R.id.picker_list);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(2);

        picker.findViewById(R.id.picker_cancel).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // The result intent is still set on cancel, and its "items" array is empty rather than
        // null, so the length check does not throw.
        assertEquals(0, shadowOf(picker).getResultIntent().getStringArrayExtra("items").length);
    }
}
