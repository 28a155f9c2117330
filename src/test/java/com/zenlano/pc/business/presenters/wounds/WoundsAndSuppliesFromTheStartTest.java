package com.zenlano.pc.business.presenters.wounds;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.PatientListBasePresenter;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.android.ui.controls.TouchCanvas;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.pc.business.presenters.supplies.SupplyRequisitionListAddPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplyRequisitionListPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.zenlano.pc.business.presenters.SyncRoundTripScreensTest.sync;
import static com.zenlano.pc.business.presenters.VisitChecklistScreensTest.status;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, the password login and the patient list, a visit of the served patient:
 * its integumentary command center shows the body picture, adds wounds on it (one refused for its
 * missing onset) and takes a wound photo through the camera screen, which the host's camera answers;
 * with the agency's newer supply screens off, the visit's Order Supplies opens the requisitions, whose Add saves two rows
 * (a zero quantity refused) that make the item done, which the sync sends and the server gives its process ids, so that
 * after the next login they are sent, and their Add filters its packages by a picked vendor and supply type; the supply
 * screen totals two picked
 * supplies and adds a coordination note outside the visit, which the sync sends; in the visit, the
 * supply screen keeps its types after a note, and Supplies Delivered lists no supply type. The tests of the class
 * share the server: they run by name, so that the requisitions' Add finds Carla's episode without the requisitions
 * that the supply screen's sync sends.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WoundsAndSuppliesFromTheStartTest
{
    /** The colours of the placeholder body pictures (assets woundguy/body_back.png, body_front.png). */
    private static final int BACK = Color.rgb(130, 200, 140);
    private static final int FRONT = Color.rgb(120, 170, 220);

    @Before
    public void newProcess() throws Exception
    {
        Screens.newProcess();
    }

    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
        // the class's tests share the server: the seed's newer supply screens for the next
        newerSupplies("Y");
    }

    /** The office sets the agency's ENABLE_MVVM_SUPPLIES (N: the older requisition screens), which the next login brings. */
    private static void newerSupplies(String value) throws Exception
    {
        StandInApp.server().table("PCEnvironment").rows.stream()
                .filter(row -> "ENABLE_MVVM_SUPPLIES".equals(row.get("variableName"))).findFirst().get().put("value", value);
    }

    private static List<String> rows(ExpandableListView list, int group, int id)
    {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(group); i++)
            texts.add(Screens.text(list.getExpandableListAdapter().getChildView(group, i, false, null, list), id));
        return texts;
    }

    /** Waits for the next dialog that shows. */
    private static Dialog nextDialog(Dialog former)
    {
        Screens.idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != former
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the item of the given text in the next list dialog (a context menu). */
    private static void pick(Dialog former, String item)
    {
        AlertDialog menu = (AlertDialog) nextDialog(former);
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
        {
            if (item.equals(items.getAdapter().getItem(i).toString()))
            {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** The pixel of the canvas's picture at the point of the picture (the canvas scales it to fit). */
    private static int pixel(TouchCanvas canvas, float x, float y)
    {
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        float scale = scale(canvas);
        return bitmap.getPixel((int) (x * scale), (int) (y * scale));
    }

    /** The picture's colour at the pixel, whatever the opacity that it is drawn with. */
    private static boolean colour(int pixel, int colour)
    {
        return Color.alpha(pixel) > 0 && Math.abs(Color.red(pixel) - Color.red(colour)) < 8
                && Math.abs(Color.green(pixel) - Color.green(colour)) < 8 && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 8;
    }

    /** The placeholder pictures are 320 x 640. */
    private static float scale(TouchCanvas canvas)
    {
        return Math.min(canvas.getWidth() / 320f, canvas.getHeight() / 640f);
    }

    /** A finger's tap on the canvas at the point of the picture. */
    private static void tap(TouchCanvas canvas, float x, float y)
    {
        float scale = scale(canvas);
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
    }

    /** The body picture: the zone tapped opens the add-wound screen, where the wound is saved. */
    private static void addWound(Activity center, int view, float x, float y, int color, String type, boolean onset)
    {
        center.findViewById(R.id.wound_document_add).performClick();
        Activity body = Screens.next(center);
        TouchCanvas canvas = body.findViewById(R.id.wound_guy_canvas);
        // the body views after the dropdown's first row, which asks to choose
        AdapterView<?> views = body.findViewById(R.id.wound_guy_view_select);
        Screens.idleUntil("the body views", () -> views.getCount() == 3);
        // the next frames lay the dropdown out with its first view, then the view is picked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        views.setSelection(view + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> "the body picture shown " + canvas.getWidth() + "x" + canvas.getHeight() + " " + (canvas.getWidth() > 0 ? Integer.toHexString(pixel(canvas, x, y - 25)) : ""),
                () -> canvas.getWidth() > 0 && colour(pixel(canvas, x, y - 25), color));
        tap(canvas, x, y);
        Screens.finish(body, center);

        Activity add = Screens.next(center);
        Dialog former = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.wound_add_new_type).performClick();
        pick(former, type);
        Screens.idleUntil("the type shown", () -> type.equals(((Button) add.findViewById(R.id.wound_add_new_type)).getText().toString()));
        if (onset)
        {
            former = ShadowDialog.getLatestDialog();
            add.findViewById(R.id.wound_add_new_onset).performClick();
            ((android.app.AlertDialog) nextDialog(former)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idleUntil("the onset shown", () -> !"Onset Date".equals(((Button) add.findViewById(R.id.wound_add_new_onset)).getText().toString()));
        }
        add.findViewById(R.id.wound_add_new_save).performClick();
        if (!onset)
        {
            assertEquals("Please enter the wound type and the onset date.", Screens.answer(DialogInterface.BUTTON_POSITIVE));
            add.findViewById(R.id.wound_add_new_cancel).performClick();
        }
        Screens.finish(add, center);
    }

    /** The rows of the center's wound table that name a wound. */
    private static List<String> woundRows(Activity center)
    {
        List<String> names = new ArrayList<>();
        for (String text : texts(center.findViewById(R.id.wound_document_table)))
            if (text.startsWith("#"))
                names.add(text);
        return names;
    }

    /** Taps the row of the view that shows the text. */
    private static void tapRow(View root, String text)
    {
        View view = find(root, text);
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVisitsWoundCenterShowsTheBodyAddsWoundsAndStoresAPhotoThatTheSyncUploads() throws Exception
    {
        Activity patients = Screens.patientList(Manifest.permission.CAMERA);
        Activity visit = Screens.visitOfToday(patients, "Carla");
        View startVisit = visit.findViewById(R.id.patient_list_action_start);
        Screens.idleUntil("the visit can start", () -> startVisit.getVisibility() == View.VISIBLE);
        startVisit.performClick();
        Activity checklist = Screens.next(visit);
        Screens.tap(checklist.findViewById(R.id.list_screen_plain_list), R.id.list_row_six_text1, "Integumentary Command Center");
        Activity center = Screens.next(checklist);

        // the body picture of the patient's sacral wound: the back, in its colour
        TouchCanvas summary = center.findViewById(R.id.wound_document_canvas);
        Screens.idleUntil("the wound listed", () -> woundRows(center).size() == 1);
        waitFor(() -> "the body picture " + summary.getWidth() + "x" + summary.getHeight() + " " + (summary.getWidth() > 0 ? Integer.toHexString(pixel(summary, 160, 160)) : ""),
                () -> summary.getWidth() > 0 && colour(pixel(summary, 160, 160), BACK));

        // a wound without its onset is refused; one on the back and one on the front are saved
        addWound(center, 0, 160, 320, BACK, "PRESSURE ULCER STAGE II", false);
        addWound(center, 0, 160, 320, BACK, "PRESSURE ULCER STAGE II", true);
        addWound(center, 1, 205, 455, FRONT, "SURGICAL WOUND", true);
        Screens.idleUntil("three wounds listed", () -> woundRows(center).size() == 3);
        List<String> wounds = woundRows(center);
        assertTrue(wounds.toString(), wounds.contains("#2 Sacrum - PRESSURE ULCER STAGE II"));
        assertTrue(wounds.toString(), wounds.contains("#3 Left knee - SURGICAL WOUND"));
        // the center's dropdown offers the body views of the wounds
        AdapterView<?> bodies = center.findViewById(R.id.wound_document_select);
        java.util.function.Supplier<List<String>> offered = () -> java.util.stream.IntStream.range(0, bodies.getCount())
                .mapToObj(i -> String.valueOf(bodies.getItemAtPosition(i))).collect(java.util.stream.Collectors.toList());
        waitFor(() -> "the body views offered " + offered.get(), () -> offered.get().containsAll(List.of("Back", "Front")));

        // the new wound's Orders: the episode's wound care orders to pick one from
        tapRow(center.findViewById(R.id.wound_document_table), "#3 Left knee - SURGICAL WOUND");
        BaseView knee = (BaseView) Screens.next(center);
        knee.findViewById(R.id.wound_actions_orders).performClick();
        Activity orders = Screens.next(knee);
        ListView episodeOrders = orders.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the episode's order", () -> Screens.position(episodeOrders, R.id.list_row_six_text2,
                "Cleanse the sacral wound with saline, apply foam dressing every three days") >= 0);
        orders.onBackPressed();
        Screens.finish(orders, knee);
        Screens.idleUntil("the wound's actions idle", () -> !knee.isProcessing());
        knee.onBackPressed();
        Screens.finish(knee, center);

        // the first wound's photo: the camera screen asks the system's camera, which the host answers
        tapRow(center.findViewById(R.id.wound_document_table), "#1 Sacrum - PRESSURE ULCER STAGE II");
        Activity actions = Screens.next(center);
        View images = actions.findViewById(R.id.wound_actions_wound_image);
        Screens.idleUntil("the images button", () -> images.getVisibility() == View.VISIBLE);
        images.performClick();
        Activity camera = Screens.next(actions);
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertTrue(!camera.findViewById(R.id.camera_use).isEnabled());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (OutputStream out = camera.getContentResolver().openOutputStream(output))
        {
            out.write(jpeg.toByteArray());
        }
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Button use = camera.findViewById(R.id.camera_use);
        Screens.idleUntil("the photo to use", use::isEnabled);
        assertNotNull(((ImageView) camera.findViewById(R.id.camera_preview)).getDrawable());
        use.performClick();
        Screens.finish(camera, actions);

        // stored, encrypted, where the wound images go; the images button now shows it
        File folder = new File(((PCApplication) RuntimeEnvironment.getApplication()).getSystem().Storage()
                .getRecommendedStorageLocationFor(IStorageAPI.DataType.WOUNDIMAGES).dataDir);
        Screens.idleUntil("the photo stored", () -> folder.listFiles() != null && folder.listFiles().length == 1);
        images.performClick();
        Activity gallery = Screens.next(actions);
        ImageView shown = gallery.findViewById(R.id.wound_image_review_image);
        Screens.idleUntil("the photo shown", () -> shown.getDrawable() != null);

        // back on the patient list, the sync hands the photo to the background files upload, which sends it
        List<Activity> back = List.of(gallery, actions, center, checklist, visit, patients);
        for (int i = 0; i + 1 < back.size(); i++)
        {
            // a busy screen drops Back
            BaseView screen = (BaseView) back.get(i);
            Screens.idleUntil("the screen idle", () -> !screen.isProcessing());
            screen.onBackPressed();
            if (screen == center)
                assertEquals("Wound documentation is not complete. Are you sure you want to exit?", Screens.answer(DialogInterface.BUTTON_NEGATIVE));
            Screens.finish(screen, back.get(i + 1));
        }
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_SYNC);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Activity sync = Screens.next(patients);
        Button close = sync.findViewById(R.id.session_action);
        Screens.idleUntil("the sync ended", () -> "Close".equals(close.getText().toString()));
        String name = folder.listFiles()[0].getName();
        Map<String, byte[]> uploaded = StandInApp.server().uploadedFiles;
        Screens.idleUntil("the photo uploaded", () -> uploaded.containsKey(name));
        assertArrayEquals(jpeg.toByteArray(), uploaded.get(name));
    }

    /** The client menu of the patient list's menu, for Carla Patient's visit of today picked on it. */
    private static Activity clientMenu(Activity patients)
    {
        Activity menu = Screens.clientMenu(patients, "Patient, Carla");
        ExpandableListView items = menu.findViewById(R.id.client_menu_list);
        Screens.idleUntil("the patient's menu", () -> items.getExpandableListAdapter() != null
                && groupRows(items).contains("Features"));
        return menu;
    }

    private static List<String> groupRows(ExpandableListView list)
    {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
            texts.add(Screens.text(list.getExpandableListAdapter().getGroupView(i, false, null, list), R.id.menu_group_row_name));
        return texts;
    }

    /** Taps the item of the client menu's group. */
    private static void menuItem(Activity menu, String group, String name)
    {
        ExpandableListView items = menu.findViewById(R.id.client_menu_list);
        int index = groupRows(items).indexOf(group);
        int child = rows(items, index, R.id.menu_child_row_name).indexOf(name);
        items.expandGroup(index);
        items.performItemClick(items.getExpandableListAdapter().getChildView(index, child, false, null, items),
                items.getFlatListPosition(ExpandableListView.getPackedPositionForChild(index, child)), 0);
    }

    /** The rows' texts of a list screen. */
    private static List<String> listRows(ListView list, int id)
    {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(Screens.text(list.getAdapter().getView(i, null, list), id));
        return texts;
    }

    /** On the requisition's add screen, the package of the name gets the quantity; true when saved. */
    private static boolean addPackage(Activity add, String name, String quantity, String units)
    {
        ListView packages = add.findViewById(R.id.supply_req_add_list);
        Screens.idleUntil("the packages", () -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2);
        int position = listRows(packages, R.id.supply_req_add_row_name).indexOf(name);
        packages.performItemClick(packages.getAdapter().getView(position, null, packages), position, position);
        Activity edit = Screens.next(add);
        AdapterView<?> methods = edit.findViewById(R.id.supply_requisition_delmethod);
        // once the screen shows the package's empty totals, its one delivery method (after the row that
        // asks to choose) is picked and the quantity typed
        TextView total = edit.findViewById(R.id.supply_requisition_totalunits);
        Screens.idleUntil("the delivery methods", () -> methods.getCount() == 2 && "0".equals(total.getText().toString()));
        methods.setSelection(1);
        // typed as the keyboard types (a text set by the program is not the user's)
        EditText typed = edit.findViewById(R.id.supply_requisition_quantity);
        typed.getText().append(quantity);
        waitFor(() -> "the total units " + total.getText() + " of " + typed.getText() + " " + typed.getClass().getSimpleName() + " " + ShadowToast.getTextOfLatestToast(),
                () -> units.equals(total.getText().toString()));
        edit.findViewById(R.id.supply_requisition_save).performClick();
        if (quantity.equals("0"))
        {
            Screens.idleUntil("the quantity refused: " + ShadowToast.getTextOfLatestToast(),
                    () -> "The quantity must be greater than zero.".equals(ShadowToast.getTextOfLatestToast()));
            edit.findViewById(R.id.supply_requisition_discard).performClick();
        }
        waitFor(() -> "saved: " + ShadowToast.getTextOfLatestToast() + " " + texts(edit.getWindow().getDecorView()), edit::isFinishing);
        Screens.finish(edit, add);
        return !quantity.equals("0");
    }

    @Test
    public void theRequisitionsMenuAddsTwoRowsThatTheSyncSendsAndRefusesAZeroQuantity() throws Exception
    {
        // the office turns the agency's ENABLE_MVVM_SUPPLIES off: the visit's Order Supplies opens the requisitions
        // of the older screens; left with nothing saved, the item shows no status
        newerSupplies("N");
        Activity patients = Screens.patientList(Manifest.permission.CAMERA);
        Activity checklist = Screens.startVisit(patients, "Carla");
        ListView items = checklist.findViewById(R.id.list_screen_plain_list);
        Screens.tap(items, R.id.list_row_six_text1, "Order Supplies");
        Activity left = Screens.next(checklist);
        ListView empty = left.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the empty list", () -> empty.getAdapter() != null && empty.getAdapter().getCount() == 0);
        left.onBackPressed();
        Screens.finish(left, checklist);
        assertEquals("", status(items, "Order Supplies"));
        Screens.tap(items, R.id.list_row_six_text1, "Order Supplies");
        Activity requisitions = Screens.next(checklist);
        ListView list = requisitions.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the empty list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 0);

        shadowOf(requisitions).clickMenuItem(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);
        Activity add = Screens.next(requisitions);
        addPackage(add, "Gauze pad", "0", "0");
        addPackage(add, "Gauze pad", "3", "30");
        addPackage(add, "Paper tape", "2", "2");
        shadowOf(add).clickMenuItem(SupplyRequisitionListAddPresenter.OPT_MENU_ITEM_SAVE);
        Screens.finish(add, requisitions);

        Screens.idleUntil("two requisition rows", () -> list.getAdapter().getCount() == 2);
        List<String> packages = listRows(list, R.id.list_row_six_text3);
        assertTrue(packages.toString(), packages.contains("Gauze pad Box of 10") && packages.contains("Paper tape Roll"));
        assertEquals(List.of("3", "2"), List.of(listRows(list, R.id.list_row_six_text4).get(packages.indexOf("Gauze pad Box of 10")),
                listRows(list, R.id.list_row_six_text4).get(packages.indexOf("Paper tape Roll"))));
        // back on the checklist, the saved requisitions have done the item
        requisitions.onBackPressed();
        Screens.finish(requisitions, checklist);
        Screens.idleUntil("Order Supplies done", () -> "Done".equals(status(items, "Order Supplies")));

        // the sync sends them: the server gives each requisition a process id of its own, which the next login
        // brings back, so that they are sent: a new Add of the gauze is not asked to override it
        assertTrue(sync(patients).startsWith("Sync successful"));
        List<String> ids = StandInApp.server().table("PatientSupplyOrders").rows.stream()
                .filter(row -> "5001".equals(row.get("epiid"))).map(row -> row.get("processid")).collect(Collectors.toList());
        assertEquals(ids.toString(), 2, ids.stream().filter(id -> id != null && Integer.parseInt(id) > 0).distinct().count());
        Activity visit = Screens.startVisit(Screens.patientList(), "Carla");
        Screens.tap(visit.findViewById(R.id.list_screen_plain_list), R.id.list_row_six_text1, "Order Supplies");
        Activity sent = Screens.next(visit);
        ListView rows = sent.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the two sent rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        shadowOf(sent).clickMenuItem(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);
        Activity again = Screens.next(sent);
        // saved without the question whether to override the gauze
        addPackage(again, "Gauze pad", "1", "10");
        shadowOf(again).clickMenuItem(SupplyRequisitionListAddPresenter.OPT_MENU_ITEM_SAVE);
        Screens.finish(again, sent);
        // each requisition lists its own packages: the new one (no process id yet) not those of the sent one
        waitFor(() -> "three requisition rows: " + listRows(rows, R.id.list_row_six_text3), () -> rows.getAdapter().getCount() == 3);
    }

    @Test
    public void theSupplyScreenTotalsTwoPickedSuppliesAndSendsItsCoordinationNote() throws Exception
    {
        // the client menu's Supplies/DME, with the agency's ENABLE_MVVM_SUPPLIES on
        Activity patients = Screens.patientList(Manifest.permission.CAMERA);
        Activity menu = clientMenu(patients);
        menuItem(menu, "Features", "Supplies/DME");
        Activity screen = Screens.next(menu);
        Screens.idleUntil("the ordered supply type", () -> texts(screen.getWindow().getDecorView()).contains("Wound care"));
        // the screen's controls say what they are
        assertEquals("No supplies needed", ((TextView) screen.findViewById(com.zenlano.android.pc2_ui.R.id.switchNoSupplies)).getText().toString());
        assertEquals("Supply history", ((TextView) screen.findViewById(com.zenlano.android.pc2_ui.R.id.buttonHistory)).getText().toString());
        assertEquals("Payor source", ((TextView) screen.findViewById(com.zenlano.android.pc2_ui.R.id.buttonPayorSource)).getText().toString());
        assertEquals("Total units", ((TextView) screen.findViewById(com.zenlano.android.pc2_ui.R.id.lblUnitsDesc)).getText().toString());
        assertEquals("Total cost", ((TextView) screen.findViewById(com.zenlano.android.pc2_ui.R.id.lblSupplyTotalDesc)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(com.zenlano.android.pc2_ui.R.id.btnAdd)).getDrawable());

        // a coordination note outside the visit, before any type was picked: the editor's return leaves
        // the screen as it was
        coordinationNote(screen, "Leave the supplies with the neighbour");
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Wound care"));

        // Add opens the supply types; two supplies are picked there and Back hands them over
        pickSupplies(screen, 2, 201, 202);

        // Back before the rows have their delivery methods is refused and shows the rows again: a row bound again
        // keeps one watcher of its note, not one more for each time it is shown
        RecyclerView rows = screen.findViewById(com.zenlano.android.pc2_ui.R.id.supplyReqList);
        Screens.idleUntil("the requisition row", () -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zenlano.android.pc2_ui.R.id.add_button) != null);
        EditText note = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zenlano.android.pc2_ui.R.id.noteExceptionEditText);
        int watchers = shadowOf(note).getWatchers().size();
        screen.onBackPressed();
        Screens.idleUntil("the row shown again, its delivery method required", () -> rows.findViewHolderForAdapterPosition(0) != null
                && "Required".equals(String.valueOf(((com.google.android.material.textfield.TextInputLayout) rows.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(com.zenlano.android.pc2_ui.R.id.text_delivery_field)).getError())));
        assertEquals(watchers, shadowOf(note).getWatchers().size());

        // each row gets its delivery method; the gauze gets a second box
        for (int position = 0; position < 2; position++)
        {
            View row = deliveryMethod(rows, position);
            if (texts(row).contains("Gauze pad"))
                row.findViewById(com.zenlano.android.pc2_ui.R.id.add_button).performClick();
        }
        // two boxes of ten gauze pads at 2.50, a roll of tape at 1.00
        TextView units = screen.findViewById(com.zenlano.android.pc2_ui.R.id.lblUnitsValue);
        Screens.idleUntil("the total units", () -> "21".equals(units.getText().toString()));
        assertEquals("$6.00", ((TextView) screen.findViewById(com.zenlano.android.pc2_ui.R.id.lblSupplyTotalValue)).getText().toString());
        // Back saves the supplies; the sync sends the note, the episode's other note, and the episode keeps one Wound care row
        screen.onBackPressed();
        Screens.finish(screen, menu);
        Screens.idleUntil("the menu free", () -> !((BaseView) menu).isProcessing());
        menu.onBackPressed();
        Screens.finish(menu, patients);
        assertTrue(sync(patients).startsWith("Sync successful"));
        Map<String, String> sent = StandInApp.server().table("NotesOther").rows.stream()
                .filter(row -> "Leave the supplies with the neighbour".equals(row.get("NoteText"))).findFirst().get();
        assertEquals("5001", sent.get("epiid"));
        assertEquals(1, StandInApp.server().table("PatientSupplies").rows.stream()
                .filter(row -> "5001".equals(row.get("epiid")) && "1".equals(row.get("SupplyTypeID"))).count());
    }

    @Test
    public void theSupplyScreenRemovesASecondDeliveryMethodRowBeforeItsMethodIsChosen() throws Exception
    {
        // the office lets the branch deliver the gauze box too, so that its row offers a second delivery method
        Map<String, String> box = StandInApp.server().table("SupplyPackages").rows.stream()
                .filter(row -> "201".equals(row.get("spid"))).findFirst().get();
        box.put("AllowBranchToClient", "Y");
        try
        {
            Activity menu = clientMenu(Screens.patientList());
            menuItem(menu, "Features", "Supplies/DME");
            Activity screen = Screens.next(menu);
            Screens.idleUntil("the ordered supply type", () -> texts(screen.getWindow().getDecorView()).contains("Wound care"));
            pickSupplies(screen, 2, 201);
            View row = deliveryMethod(screen.findViewById(com.zenlano.android.pc2_ui.R.id.supplyReqList), 0);
            ViewGroup methods = row.findViewById(com.zenlano.android.pc2_ui.R.id.deliveryMethodsQuantities);
            row.findViewById(com.zenlano.android.pc2_ui.R.id.add_additional_delivery_method).performClick();
            assertEquals(2, methods.getChildCount());
            // the second row's one box taken off, before its method is chosen, removes the row and leaves one box
            methods.getChildAt(1).findViewById(com.zenlano.android.pc2_ui.R.id.subtract_button).performClick();
            assertEquals(1, methods.getChildCount());
            TextView units = screen.findViewById(com.zenlano.android.pc2_ui.R.id.lblUnitsValue);
            Screens.idleUntil("the total units", () -> "10".equals(units.getText().toString()));
        }
        finally
        {
            box.put("AllowBranchToClient", "N");
        }
    }

    @Test
    public void inTheVisitACoordinationNoteKeepsTheSupplyTypesAndSuppliesDeliveredListsNoType() throws Exception
    {
        Activity visit = Screens.startVisit(Screens.patientList(), "Carla");
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        Screens.tap(checklist, R.id.list_row_six_text1, "Supplies/DME");
        Activity screen = Screens.next(visit);
        Screens.idleUntil("the ordered supply type", () -> texts(screen.getWindow().getDecorView()).contains("Wound care"));
        // the visit's note editor returns to the screen as it was, and Back leaves it
        coordinationNote(screen, "Supplies checked with the patient");
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Wound care"));
        screen.onBackPressed();
        Screens.finish(screen, visit);

        // again, a note and then a supply of the ordered type picked: Back saves and leaves
        Screens.tap(checklist, R.id.list_row_six_text1, "Supplies/DME");
        Activity again = Screens.next(visit);
        Screens.idleUntil("the ordered supply type", () -> texts(again.getWindow().getDecorView()).contains("Wound care"));
        coordinationNote(again, "Gauze for the week");
        pickSupplies(again, 2, 201);
        RecyclerView rows = again.findViewById(com.zenlano.android.pc2_ui.R.id.supplyReqList);
        deliveryMethod(rows, 0);
        again.onBackPressed();
        Screens.finish(again, visit);

        // Supplies Delivered lists supplies alone: not the server's supply type row that the newer screen loaded
        Screens.tap(checklist, R.id.list_row_six_text1, "Supplies Delivered");
        Activity delivered = Screens.next(visit);
        ListView list = delivered.findViewById(R.id.list_screen_list);
        Screens.idleUntil("the list", () -> list.getAdapter() != null && !((BaseView) delivered).isProcessing());
        assertEquals(0, list.getAdapter().getCount());
    }

    /** The supply screen's menu adds a coordination note of the text, saved on the note editor. */
    private static void coordinationNote(Activity screen, String text)
    {
        shadowOf(screen).clickMenuItem(com.zenlano.android.pc2_ui.R.id.add_coord_note);
        Activity note = Screens.next(screen);
        Spinner noteType = note.findViewById(R.id.note_editor_type);
        Screens.idleUntil("the note types", () -> noteType.getAdapter() != null && noteType.getAdapter().getCount() > 2);
        noteType.setSelection(2);
        Screens.type(note, R.id.note_editor_text, text);
        note.findViewById(R.id.note_editor_save).performClick();
        Screens.finish(note, screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The supply screen's Add opens the supply types offering the number of packages; those of the ids are picked
     *  there and Back hands them over. */
    private static void pickSupplies(Activity screen, int offered, int... spids)
    {
        screen.findViewById(com.zenlano.android.pc2_ui.R.id.btnAdd).performClick();
        ShadowActivity.IntentForResult typesStarted = shadowOf(screen).getNextStartedActivityForResult();
        Activity typesScreen = Robolectric.buildActivity(SupplyTypeActivity.class, typesStarted.intent).setup().get();
        SupplyTypeViewModel types = new ViewModelProvider((ViewModelStoreOwner) typesScreen).get(SupplyTypeViewModel.class);
        Screens.idleUntil("the supplies to pick", () -> types.getSupplyPackagesWithDetails().getValue() != null
                && types.getSupplyPackagesWithDetails().getValue().stream().filter(p -> !p.isHeader()).count() == offered);
        for (int spid : spids)
            types.onSupplyClicked(types.getSupplyPackagesWithDetails().getValue().stream()
                    .filter(p -> !p.isHeader() && p.getSupplyPackage().getSP_spid() == spid).findFirst().get(), false);
        typesScreen.onBackPressed();
        shadowOf(screen).receiveResult(typesStarted.intent, shadowOf(typesScreen).getResultCode(), shadowOf(typesScreen).getResultIntent());
    }

    /** The requisition row of the position, once shown, gets its first delivery method; returns the row. */
    private static View deliveryMethod(RecyclerView rows, int at)
    {
        Screens.idleUntil("the requisition row", () -> rows.findViewHolderForAdapterPosition(at) != null
                && rows.findViewHolderForAdapterPosition(at).itemView.findViewById(com.zenlano.android.pc2_ui.R.id.add_button) != null);
        View row = rows.findViewHolderForAdapterPosition(at).itemView;
        AutoCompleteTextView methods = row.findViewById(com.zenlano.android.pc2_ui.R.id.deliveryMethodAutoComplete);
        Screens.idleUntil("the delivery methods", () -> methods.getAdapter() != null && methods.getAdapter().getCount() > 0);
        methods.getOnItemClickListener().onItemClick(null, null, 0, 0);
        return row;
    }

    private static void waitFor(java.util.function.Supplier<String> what, java.util.function.BooleanSupplier done)
    {
        try
        {
            Screens.idleUntil("", done);
        }
        catch (AssertionError e)
        {
            throw new AssertionError(what.get(), e);
        }
    }

    /** The texts that the view and its children show. */
    public static List<String> texts(View view)
    {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    @Test
    public void theRequisitionsAddFiltersItsPackagesByThePickedVendorAndSupplyType() throws Exception
    {
        // the office turns the newer supply screens off: the client menu's Supplies/DME opens the requisitions
        newerSupplies("N");
        Activity menu = clientMenu(Screens.patientList());
        menuItem(menu, "Features", "Supplies/DME");
        Activity requisitions = Screens.next(menu);
        shadowOf(requisitions).clickMenuItem(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);
        Activity add = Screens.next(requisitions);
        ListView packages = add.findViewById(R.id.supply_req_add_list);
        TextView vendors = add.findViewById(R.id.supply_req_add_vendors);
        TextView types = add.findViewById(R.id.supply_req_add_supplytypes);
        waitFor(() -> "every vendor's packages", () -> packages.getAdapter() != null
                && listRows(packages, R.id.supply_req_add_row_name).equals(List.of("Gauze pad", "Paper tape")));
        assertEquals(List.of("ALL", "ALL"), List.of(types.getText().toString(), vendors.getText().toString()));

        // Acme Medical ticked: the field names it, and Refresh lists its package alone
        assertEquals(List.of("SELECT ALL", "Acme Medical", "Beta Supply"), filter(add, vendors, "Acme Medical", R.id.picker_select));
        refresh(add, "Acme Medical", vendors, "Gauze pad");
        // Cancel keeps the earlier choice
        filter(add, vendors, "Beta Supply", R.id.picker_cancel);
        refresh(add, "Acme Medical", vendors, "Gauze pad");
        // the episode's ordered type ticked, and every vendor: both packages again
        assertEquals(List.of("SELECT ALL", "Wound care"), filter(add, types, "Wound care", R.id.picker_select));
        filter(add, vendors, "SELECT ALL", R.id.picker_select);
        refresh(add, "ALL", types, "Gauze pad", "Paper tape");
        assertEquals("ALL", vendors.getText().toString());
    }

    /** Taps the filter's field, ticks the item on the picker that it opens and presses the button; returns the items offered. */
    private static List<String> filter(Activity add, TextView field, String item, int button)
    {
        field.performClick();
        Activity picker = Screens.next(add);
        ListView items = picker.findViewById(R.id.picker_list);
        Screens.tap(items, R.id.picker_row_name, item);
        List<String> offered = listRows(items, R.id.picker_row_name);
        picker.findViewById(button).performClick();
        Screens.finish(picker, add);
        Screens.idleUntil("the pick taken", () -> !((BaseView) add).isProcessing());
        return offered;
    }

    /** Once the field shows the text, Refresh lists the packages; the filter bar opens the filters again. */
    private static void refresh(Activity add, String text, TextView field, String... packages)
    {
        ListView list = add.findViewById(R.id.supply_req_add_list);
        TextView bar = add.findViewById(R.id.supply_req_add_filterbar_text);
        waitFor(() -> "the field shows " + field.getText(), () -> text.equals(field.getText().toString()));
        add.findViewById(R.id.supply_req_add_refresh).performClick();
        waitFor(() -> "the packages " + listRows(list, R.id.supply_req_add_row_name) + " " + bar.getText(),
                () -> !((BaseView) add).isProcessing() && listRows(list, R.id.supply_req_add_row_name).equals(List.of(packages))
                        && bar.getText().toString().equals("Supply filter (" + packages.length + ")"));
        add.findViewById(R.id.supply_req_add_filterbar).performClick();
    }
}
