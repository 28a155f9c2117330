package com.zenlano.android.ui.controls;

import android.util.SparseArray;
import android.view.View;

/**
 * Remembers the views found by id in one list row, so repeated look-ups in that row are cheap.
 */
public class RowFindViewByIDHolder
{
    private final View _row;
    private final SparseArray<View> _views = new SparseArray<>();

    public RowFindViewByIDHolder()
    {
        this(null);
    }

    public RowFindViewByIDHolder(View row)
    {
        _row = row;
    }

    public View getRow()
    {
        return _row;
    }

    public void addView(int id, View view)
    {
        _views.put(id, view);
    }

    /**
     * The view remembered for id; null when none was.
     */
    public View getView(int id)
    {
        return _views.get(id);
    }
}
