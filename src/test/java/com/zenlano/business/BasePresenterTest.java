/*
 * Checks BasePresenter's handling of creation, of a back request and of a closed view, against a
 * proxy view that records the names of the methods called on it. EditorPresenter sets the cancel
 * behaviour for each case and records saves and which onCreated overloads ran. Each case gets its
 * own recorder, so a call list belongs to one presenter only.
 */
package com.zenlano.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.OrientationType;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class BasePresenterTest
{
    /** Records the calls a presenter makes on its view; a message box answers with answer. */
    private static final class ViewRecorder
    {
        /**
         * Names are recorded in call order, with duplicates kept. The tests only check for
         * membership or emptiness.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The reply to showMessageBox. It stays null unless a case sets it, which the unanswered
         * case relies on.
         */
        Object answer;

        IBaseView view()
        {
            return (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[]{IBaseView.class},
                    (proxy, method, args) -> {
                        calls.add(method.getName());
                        if (method.getName().equals("showMessageBox"))
                            return answer;
                        // Methods returning boolean get false. Any other method gets null, so a
                        // primitive non-boolean return called through this proxy would throw on
                        // unboxing.
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    });
        }
    }

    private static final class EditorPresenter extends BasePresenter
    {
        CancelQueryBehavior behavior;
        boolean saved;
        /**
         * Gets "orientation" and "plain" in the order that the two overloads are called.
         */
        final List<String> created = new ArrayList<>();

        @Override
        protected CancelQueryBehavior getCancelBehavior() { return behavior; }

        @Override
        public void onSave() { saved = true; }

        @Override
        protected void onCreated(IBaseView view, OrientationType orientation) { created.add("orientation"); }

        @Override
        protected void onCreated(IBaseView view) { created.add("plain"); }
    }

    private static EditorPresenter open(ViewRecorder recorder, IBasePresenter.CancelQueryBehavior behavior)
    {
        EditorPresenter presenter = new EditorPresenter();
        presenter.behavior = behavior;
        // Portrait is passed, so the orientation overload is one that can be reached from
        // creation.
        presenter.onCreatedFromView(recorder.view(), OrientationType.Portrait);
        return presenter;
    }

    @Test
    public void backLeavesStaysOrAsksAsThePresenterSays()
    {
        ViewRecorder leave = new ViewRecorder();
        EditorPresenter presenter = open(leave, IBasePresenter.CancelQueryBehavior.LEAVE);
        // Creation calls the orientation overload first, then the plain one.
        assertEquals(List.of("orientation", "plain"), presenter.created);
        presenter.onBackRequestedFromView();
        // LEAVE closes the view without asking.
        assertTrue(leave.calls.contains("close"));

        ViewRecorder stay = new ViewRecorder();
        open(stay, IBasePresenter.CancelQueryBehavior.STAY).onBackRequestedFromView();
        // STAY keeps the view open.
        assertFalse(stay.calls.contains("close"));
    }

    @Test
    public void unsavedChangesAreSavedDiscardedOrKeptAsTheUserAnswers()
    {
        ViewRecorder save = new ViewRecorder();
        save.answer = LibraryResourceString.ACTION_SAVE;
        EditorPresenter saving = open(save, IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY);
        saving.onBackRequestedFromView();
        assertTrue(saving.saved);
        // After a Save answer the presenter's onSave has run, and the test pins the result code at
        // Error's code.
        assertEquals(BasePresenter.ResultCodes.Error.Code, saving.getResultCode());

        ViewRecorder discard = new ViewRecorder();
        discard.answer = LibraryResourceString.ACTION_DISCARD;
        EditorPresenter discarding = open(discard, IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY);
        discarding.onBackRequestedFromView();
        assertFalse(discarding.saved);
        // A Discard answer skips onSave and sets Cancel's code before closing.
        assertEquals(BasePresenter.ResultCodes.Cancel.Code, discarding.getResultCode());
        assertTrue(discard.calls.contains("close"));

        ViewRecorder dismissed = new ViewRecorder();
        // With no answer set, showMessageBox returns null, as from a box left without a button.
        // The box was asked, but the view is not closed.
        open(dismissed, IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY).onBackRequestedFromView();
        assertTrue(dismissed.calls.contains("showMessageBox"));
        assertFalse(dismissed.calls.contains("close"));
    }

    @Test
    public void aClosedViewIsNeitherRenderedNorClosedAgain()
    {
        ViewRecorder recorder = new ViewRecorder();
        EditorPresenter presenter = new EditorPresenter();
        presenter.behavior = IBasePresenter.CancelQueryBehavior.LEAVE;
        // Marking the view closed before creation makes the later create and back request do
        // nothing. Neither overload runs and the view gets no call.
        presenter.viewHasBeenClosed(true);

        presenter.onCreatedFromView(recorder.view(), OrientationType.Landscape);
        presenter.onBackRequestedFromView();

        assertTrue(presenter.created.isEmpty());
        assertTrue(recorder.calls.isEmpty());
    }
}
