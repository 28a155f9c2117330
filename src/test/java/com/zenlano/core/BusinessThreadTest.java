/*
 * Tests BusinessThread, a worker thread that runs posted Runnables one after another, and the
 * runnables used with it. A synchronous UI runnable makes the worker wait until it has run on the
 * UI thread. A dialog runnable counts as finished only when it is answered, and a presenter
 * runnable skips its work when its view is closed. Each test starts a fresh thread named "Business
 * Thread" whose uncaught-exception handler stores the error in _uncaught, and stops the thread
 * afterward. Robolectric provides the main Looper, which the UI test idles by hand so that posted
 * UI work runs on the test thread.
 */
package com.zenlano.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.zenlano.interfaces.IBasePresenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessThreadTest
{
    /**
     * Written by the thread's exception handler on the worker and read by the test, hence the
     * atomic holder.
     */
    private final AtomicReference<Throwable> _uncaught = new AtomicReference<>();
    private BusinessThread _thread;

    @Before
    public void startThread()
    {
        _thread = new BusinessThread((t, e) -> _uncaught.set(e));
        _thread.setName("Business Thread");
        _thread.start();
    }

    @After
    public void stopThread()
    {
        _thread.stopThread();
    }

    @Test
    public void postedWorkRunsInOrderOffTheUiThreadAndIsProcessingWhileItRuns() throws Exception
    {
        // Written from the worker and read by the test, so access is synchronized.
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);

        // The first task blocks until release, so the other two queue behind it and isProcessing
        // can be checked while a task runs.
        _thread.post(() -> {
            ran.add("first on " + Thread.currentThread().getName());
            await(release);
        });
        _thread.post(() -> ran.add("second"));
        _thread.post(done::countDown);

        // True while the first task is blocked.
        assertTrue(_thread.isProcessing());
        release.countDown();
        // done is counted down by the third task, so both earlier tasks have run by then.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The third task may still count as processing just after it counts down, so this polls
        // briefly before checking for idle.
        waitUntilIdle();

        assertEquals(List.of("first on Business Thread", "second"), ran);
        assertFalse(_thread.isProcessing());
        assertNotSame(Looper.getMainLooper().getThread(), _thread);
    }

    @Test
    public void aTaskThatThrowsGoesToTheExceptionHandler() throws Exception
    {
        RuntimeException failure = new IllegalStateException("boom");
        _thread.post(() -> { throw failure; });
        // Waits up to five seconds for the thread to end after the task throws.
        _thread.join(5000);
        assertSame(failure, _uncaught.get());
        assertFalse(_thread.isProcessing());
    }

    @Test
    public void theBusinessThreadWaitsForUiWorkAndForADialogUntilItIsAnswered() throws Exception
    {
        // Work posted to this handler runs only when the test idles the main looper.
        Handler ui = new Handler(Looper.getMainLooper());
        // Records the name of the thread that ran it, to show that the work ran on the UI thread.
        HSynchronousUIRunnableWithResult<String> read = new HSynchronousUIRunnableWithResult<String>()
        {
            @Override
            public void runThis()
            {
                setResult("read on " + Thread.currentThread().getName());
            }
        };
        CountDownLatch shown = new CountDownLatch(1);
        // Showing the dialog only signals shown; it does not finish the dialog.
        HSynchronousDialogRunnable dialog = new HSynchronousDialogRunnable()
        {
            @Override
            public void runThis()
            {
                shown.countDown();
            }
        };
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The worker waits for read to run, then for the dialog to be answered, and only then
        // stores the result.
        _thread.post(() -> {
            postToUIAndWait(ui, read);
            postToUIAndWait(ui, dialog);
            result.set(read.getResult());
            done.countDown();
        });

        String main = Thread.currentThread().getName();
        // Up to 250 rounds of 20 ms, about 5 seconds: each idles the main looper to run posted UI
        // work and stops once the dialog has been shown.
        for (int i = 0; i < 250 && shown.getCount() > 0; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(read.isRunnableFinished());
        assertEquals(0, shown.getCount());
        // 200 ms with the dialog shown but not answered: the worker is still waiting.
        assertFalse("a shown dialog is not an answer", done.await(200, TimeUnit.MILLISECONDS));

        dialog.setRunnableFinished();   // the dialog is answered
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // read ran on the test thread, the thread that runs the main looper here.
        assertEquals("read on " + main, result.get());
    }

    @Test
    public void presenterWorkRunsOnlyWhileItsViewIsOpen()
    {
        List<String> ran = new ArrayList<>();
        HPresenterRunnable forOpenView = new HPresenterRunnable(presenter(false))
        {
            @Override
            public void runThis()
            {
                ran.add("run");
            }
        };
        HPresenterRunnable forClosedView = new HPresenterRunnable(presenter(true))
        {
            @Override
            public void runThis()
            {
                ran.add("run after close");
            }

            @Override
            public void onCannotRun()
            {
                ran.add("cannot run");
            }
        };

        // Each run() is called directly on the test thread and asks its presenter whether the view
        // is invalid.
        forOpenView.run();
        forClosedView.run();

        // The closed view's runnable called onCannotRun instead of runThis.
        assertEquals(List.of("run", "cannot run"), ran);
    }

    /** The wait of BaseApplication.postToUIAndWait. */
    private static void postToUIAndWait(Handler ui, HSynchronousUIRunnable runnable)
    {
        // The monitor is held from the post through the wait, so a notify made under the same
        // monitor cannot come between the check and the wait; the loop checks again after each
        // wakeup, spurious ones included.
        synchronized (runnable)
        {
            ui.post(runnable);
            try
            {
                while (!runnable.isRunnableFinished())
                    runnable.wait();
            }
            catch (InterruptedException ex)
            {
                // Sets the interrupt flag again so callers can still see the interrupt.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static IBasePresenter presenter(boolean viewClosed)
    {
        // viewIsInvalid answers with viewClosed; every other call gets null.
        return (IBasePresenter) Proxy.newProxyInstance(IBasePresenter.class.getClassLoader(), new Class<?>[] { IBasePresenter.class },
                (proxy, method, args) -> method.getName().equals("viewIsInvalid") ? viewClosed : null);
    }

    private void waitUntilIdle() throws InterruptedException
    {
        // Polls at most 100 times, 10 ms apart, about one second.
        for (int i = 0; i < 100 && _thread.isProcessing(); i++)
            Thread.sleep(10);
    }

    private static void await(CountDownLatch latch)
    {
        try
        {
            // The result is ignored: after five seconds the task goes on either way.
            latch.await(5, TimeUnit.SECONDS);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
    }
}
