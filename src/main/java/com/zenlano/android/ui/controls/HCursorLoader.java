/*
 * Runs one full-text query through the given data source, using the field's presenter id, the
 * typed text and the extra arguments, all fixed for the life of the loader.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.zenlano.interfaces.IFTSCursorAdapterDataSource;

/**
 * Loads, off the UI thread, the full-text search results of one search field for the text typed.
 */
public class HCursorLoader extends CursorLoader
{
    private final IFTSCursorAdapterDataSource _dataSource;
    private final int _autoCompleteTextViewPresenterID;
    private final CharSequence _constraint;
    private final Object[] _optionalArgs;

    public HCursorLoader(Context context, IFTSCursorAdapterDataSource dataSource, int autoCompleteTextViewPresenterID,
                         CharSequence constraint, Object[] optionalArgs)
    {
        super(context);
        _dataSource = dataSource;
        _autoCompleteTextViewPresenterID = autoCompleteTextViewPresenterID;
        _constraint = constraint;
        _optionalArgs = optionalArgs;
    }

    public int getAutoCompleteTextViewPresenterID()
    {
        return _autoCompleteTextViewPresenterID;
    }

    @Override
    public Cursor loadInBackground()
    {
        final Cursor cursor = _dataSource.getFTSCursor(_autoCompleteTextViewPresenterID, _constraint, _optionalArgs);
        // Counting the rows here makes a lazily filled cursor do its query work on the loader's
        // background thread, not when the adapter first reads it on the UI thread.
        if (cursor != null)
            cursor.getCount();
        return cursor;
    }
}
