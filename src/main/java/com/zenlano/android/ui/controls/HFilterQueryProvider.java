/*
 * Debounces filter requests for an autocomplete view. Each query records the newest constraint and
 * posts a delayed task. When the delay ends, the loader with the presenter ID is restarted only if
 * that constraint is still the newest, and the cursor arrives through the loader callbacks instead
 * of the return value.
 */
package com.zenlano.android.ui.controls;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FilterQueryProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlano.android.ui.base.HFTSCursorAdapterHandler;
import com.zenlano.core.Utilities;

public class HFilterQueryProvider implements FilterQueryProvider
{
    // Use a 350milisecond so we don't query on every key stroke
    private int _delay = 350;
    private Handler _handler = new Handler();
    private CharSequence _currentConstraint;
    private final int _autoCompleteTextViewPresenterID;
    private final AppCompatActivity _activity;
    private HFTSCursorAdapterHandler _cursorHandler;

    public HFilterQueryProvider(AppCompatActivity activity, int autoCompleteTextViewPresenterID, HFTSCursorAdapterHandler cursorHandler)
    {
        _activity = activity;
        _autoCompleteTextViewPresenterID = autoCompleteTextViewPresenterID;
        _cursorHandler = cursorHandler;
    }

    @Override
    public Cursor runQuery(final CharSequence constraint)
    {
        final long beforeFilter = System.currentTimeMillis();
        // Later keystrokes overwrite this, so earlier pending tasks do nothing. Example: typing
        // "a" then "ab" within 350 ms leaves two tasks, but only the "ab" one restarts the loader.
        _currentConstraint = constraint;

        // A null or empty constraint starts no load.
        if(!Utilities.isNullOrEmpty(constraint))
        {
            if(System.currentTimeMillis() - beforeFilter > _delay)
                proceedWithQuery(constraint);
            else
            {
                final Runnable runnable = new Runnable()
                {
                    public void run()
                    {
                        proceedWithQuery(this, constraint);
                    }
                };
                _handler.postDelayed(runnable, _delay);
            }
        }

        /*
         * always null, the cursor is delivered through the loader callbacks
         * so that it can be loaded in the background
         */
        return null;
    }

    public void setDelay(int delay)
    {
        _delay = delay;
    }


    private void proceedWithQuery(CharSequence constraint)
    {
        if(constraint.equals(_currentConstraint))
        {
            Bundle bundle = new Bundle();
            // The constraint travels to the loader callbacks under this bundle key.
            bundle.putString("CURSOR_LOADER_CONSTRAINT", constraint.toString());
            _activity.getSupportLoaderManager().restartLoader(_autoCompleteTextViewPresenterID, bundle, _cursorHandler);
        }
    }

    private void proceedWithQuery(Runnable runnable, CharSequence constraint)
    {
        // No loader restart happens once the activity is finishing.
        if(_activity.isFinishing())
            _handler.removeCallbacks(runnable);
        else
            proceedWithQuery(constraint);
    }
}
