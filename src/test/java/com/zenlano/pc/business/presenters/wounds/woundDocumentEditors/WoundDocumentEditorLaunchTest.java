/*
 * Drives the wound document editor launch service and the validator factory against a FakeView and
 * a test editor provider, and checks what each launch does. The service built by service() hands
 * visit items and ICC marks to the two list adders, so each test calls launch and then reads those
 * lists and the launch counter. Answers queued on the view give the reply to the wounds question,
 * and view.messages collects the texts the service or error handler shows. Setting launchError
 * makes the provider's launch throw.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ActivityNotFoundException;

import com.zenlano.business.BasePresenter;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.VisitType;
import com.zenlano.pc.interfaces.VisitItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The launch of a wound document editor for a visit: the service and validator the visit gets, and what they do. */
@RunWith(RobolectricTestRunner.class)
public class WoundDocumentEditorLaunchTest
{
    /**
     * Shared by the service, validator and error handler: answers is filled before a launch to
     * choose the reply, and messages records each text shown.
     */
    private final FakeView view = new FakeView();
    private final List<VisitItem> visitItems = new ArrayList<>();
    /**
     * Each flag the service passes when it marks the ICC: true when the wounds question is
     * answered, false when an existing wound still needs Swift completion.
     */
    private final List<Boolean> iccMarks = new ArrayList<>();
    private int launches = 0;
    private RuntimeException launchError = null;

    /**
     * Test provider: launch returns no presenter, and the view state after launch is always the
     * ICC, which is what visitItems receives.
     */
    private final IWoundDocumentEditorProvider editor = new IWoundDocumentEditorProvider()
    {
        @Override public BasePresenter launch()
        {
            // Counted before the throw, so a launch that fails still shows up in launches.
            launches++;
            if (launchError != null) throw launchError;
            return null;
        }
        @Override public VisitItem getViewStateToSetToAfterLaunch() { return VisitItem.IntegumentaryCommandCenter; }
    };

    @Before
    public void setUp() throws Exception
    {
        // Starts each test with no application set and no cached resource texts.
        BusinessApplication.setApplication(null);
        StandInApp.forgetResources();
    }

    /**
     * Passes the three flags in the factory's order; visit items and ICC marks go into the test
     * lists, and the last supplier always answers true.
     */
    private IWoundDocumentEditorLaunchService service(boolean swift, boolean existingWound, boolean completionRequired)
    {
        return WoundDocumentEditorLaunchServiceFactory.createInstance(view.view, swift, existingWound, completionRequired,
                visitItems::add, iccMarks::add, () -> true);
    }

    /**
     * With the first argument true the factory returns a Swift validator; both the order check and
     * the mapping check answer hasOrder, so false makes the visit invalid.
     */
    private IWoundDocumentEditorValidator validator(String visitType, int serviceLineID, boolean hasOrder)
    {
        return WoundDocumentEditorValidatorFactory.createInstance(true, () -> visitType, () -> serviceLineID,
                view.view, () -> hasOrder, requireMapping -> hasOrder);
    }

    @Test
    public void woundsPresentOpensTheEditorAndMarksTheIcc()
    {
        // Wounds present: the editor is launched once, the visit moves to the ICC and the ICC is
        // marked true.
        view.answers.add(ResourceString.Wounds_Wounds_Present);
        service(true, false, false).launch(editor, null, null, null);

        assertEquals(1, launches);
        assertEquals(List.of(VisitItem.IntegumentaryCommandCenter), visitItems);
        assertEquals(List.of(true), iccMarks);
    }

    @Test
    public void noWoundsMarksTheIccWithoutAnEditor()
    {
        view.answers.add(ResourceString.Wounds_No_Wounds);
        // No wounds: nothing is launched and no visit item is set, yet the ICC is still marked
        // true although completion is required.
        service(true, false, true).launch(editor, null, null, null);

        assertEquals(0, launches);
        assertTrue(visitItems.isEmpty());
        assertEquals(List.of(true), iccMarks);
    }

    @Test
    public void anExistingWoundSkipsTheQuestion()
    {
        // Swift completion still required: the ICC stays required after the launch.
        service(true, true, true).launch(editor, null, null, null);
        assertEquals(1, launches);
        assertEquals(List.of(false), iccMarks);
        assertTrue(view.messages.isEmpty());

        // Without Swift the ICC status is left alone.
        iccMarks.clear();
        service(false, true, false).launch(editor, null, null, null);
        // launches is not reset between the two calls, hence 2.
        assertEquals(2, launches);
        assertTrue(iccMarks.isEmpty());
    }

    @Test
    public void theVisitPicksTheValidator()
    {
        // With the first flag false the factory returns null whatever the visit type and service
        // line are.
        assertNull(WoundDocumentEditorValidatorFactory.createInstance(false, () -> VisitType.HospiceSOC.Description,
                () -> ServiceLineType.Hospice.ID, null, () -> false, requireMapping -> false));
        // A hospice SOC visit, any other hospice visit, and a visit with no type or service line
        // each get a different Swift validator class.
        assertTrue(validator(VisitType.HospiceSOC.Description, ServiceLineType.Hospice.ID, true) instanceof SwiftHospiceSOCWoundDocumentEditorValidator);
        assertTrue(validator("Routine", ServiceLineType.Hospice.ID, true) instanceof SwiftHospiceNonSOCWoundDocumentEditorValidator);
        assertTrue(validator(null, 0, true) instanceof SwiftWoundDocumentEditorValidator);
    }

    @Test
    public void anInvalidVisitLaunchesNothing()
    {
        IWoundDocumentEditorValidator noOrder = validator(null, 0, false);

        // The validator stops the launch: launch returns null, the editor is never called, nothing
        // is marked and the only text shown is the no-wound-order message.
        assertNull(service(true, true, false).launch(editor, null, noOrder, null));
        assertEquals(0, launches);
        assertTrue(visitItems.isEmpty());
        assertTrue(iccMarks.isEmpty());
        assertEquals(List.of(ResourceString.WOUNDS_EXTERNAL_DOCUMENT_EDITOR_NO_WOUND_ORDER_FOUND.toString()), view.messages);
    }

    @Test
    public void aMissingExternalAppIsReported()
    {
        SwiftWoundDocumentEditorErrorHandler handler = new SwiftWoundDocumentEditorErrorHandler(view.view);
        // The ActivityNotFoundException thrown by the provider is caught by the handler, recorded
        // in its flag and reported as one message rather than reaching the test.
        launchError = new ActivityNotFoundException();

        assertNull(service(true, true, false).launch(editor, handler, null, null));
        assertTrue(handler.getHadErrorLaunching());
        assertEquals(List.of(ResourceString.WOUNDS_SWIFT_DOCUMENT_EDITOR_ACTIVITY_NOT_FOUND.toString()), view.messages);

        launchError = null;
        // A later successful launch through the same handler clears its error flag.
        handler.launchWithErrorsHandled(editor);
        assertFalse(handler.getHadErrorLaunching());
    }
}
