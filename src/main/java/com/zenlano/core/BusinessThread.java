package com.zenlano.core;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The thread that runs the presenters' work off the UI thread: tasks posted to it run one after
 * another, in the order they were posted. It must be started before the first post.
 */
public class BusinessThread extends HandlerThread
{
    private final AtomicInteger _pending = new AtomicInteger();
    private volatile Handler _handler;
    private volatile boolean _running;
    private volatile boolean _stopped;

    /**
     * @param exceptionHandler receives what a task throws (the thread then ends)
     */
    public BusinessThread(Thread.UncaughtExceptionHandler exceptionHandler)
    {
        super("BusinessThread");
        setUncaughtExceptionHandler(exceptionHandler);
    }

    /**
     * Queues task; false when the thread has already stopped.
     */
    public boolean post(final Runnable task)
    {
        _pending.incrementAndGet();
        boolean posted = handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                _running = true;
                try
                {
                    task.run();
                }
                finally
                {
                    _running = false;
                    _pending.decrementAndGet();
                }
            }
        });
        if (!posted)
            _pending.decrementAndGet();
        return posted;
    }

    /**
     * True while a posted task has not finished yet.
     */
    public boolean isProcessing()
    {
        return _stopped ? _running : _pending.get() > 0;
    }

    /**
     * Ends the thread once the task that runs now is done; queued tasks are dropped.
     */
    public void stopThread()
    {
        quit();
        _stopped = true;
    }

    private Handler handler()
    {
        // Two threads may both make one; either serves, as both post to the same looper.
        Handler handler = _handler;
        if (handler == null)
            _handler = handler = new Handler(getLooper());
        return handler;
    }
}
