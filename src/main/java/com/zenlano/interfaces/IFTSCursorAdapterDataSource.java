package com.zenlano.interfaces;

import android.database.Cursor;

/**
 * Gives an auto-complete list the rows (from a full-text search) that match the text typed.
 */
public interface IFTSCursorAdapterDataSource
{
    Cursor getFTSCursor(int autoCompleteSearchFilterID, CharSequence constraint, Object[] optionalArgs);
}
