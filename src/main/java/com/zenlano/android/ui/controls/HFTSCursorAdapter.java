/*
 * Base adapter for full-text search suggestions. It starts without a cursor, filters through the
 * supplied FilterQueryProvider, inflates each row from the given layout with a subclass-made view
 * holder as its tag, and turns a row into the text of the named column. Loaders for a constraint
 * are built from the stored data source, view ID and optional arguments.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;

import androidx.loader.content.CursorLoader;

import com.zenlano.interfaces.IFTSCursorAdapterDataSource;
import com.zenlano.interfaces.IViewHolder;

public abstract class HFTSCursorAdapter extends CursorAdapter
{
    private int _autoCompleteTextView;
    private IFTSCursorAdapterDataSource _dataSource = null;
    private int _resultsLayoutID = -1;
    private String _resultTextColumn;
    private Context _context;
    private Object[] _optionalArgs = null;

    public HFTSCursorAdapter(Context context,
                int autoCompleteTextView,
                IFTSCursorAdapterDataSource dataSource,
                FilterQueryProvider filter,
                int resultsLayoutID,
                String resultTextColumn,
                Object[] optionalArgs)
    {
        // There is no cursor at first; rows come from a cursor handed in later, and the flag
        // registers a content observer on it.
        super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);

        _context = context;
        _autoCompleteTextView = autoCompleteTextView;
        _dataSource = dataSource;

        setFilterQueryProvider(filter);
        _resultsLayoutID = resultsLayoutID;
        _resultTextColumn = resultTextColumn;

        _optionalArgs = optionalArgs;
    }

    /**
     * Retrieves the view holder for the view whose result is selected
     *
     * @param view
     */
    protected abstract IViewHolder getViewHolder(View view);

    public String convertToString(Cursor cur)
    {
        // Throws IllegalArgumentException if the cursor lacks the configured result column.
        return cur.getString(cur.getColumnIndexOrThrow(_resultTextColumn));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        View view = LayoutInflater.from(context).inflate(_resultsLayoutID, parent, false);
        // The holder is stored as the tag so it stays with the row view.
        view.setTag(this.getViewHolder(view));

        return view;
    }

    public CursorLoader getCursorLoader(CharSequence constraint)
    {
        return new HCursorLoader(_context, _dataSource, _autoCompleteTextView, constraint, _optionalArgs);
    }
}
