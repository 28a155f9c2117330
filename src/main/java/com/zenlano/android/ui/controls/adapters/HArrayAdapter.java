/*
 * Backs a drop-down with the standard one-line layout. The base adapter and _data each hold their
 * own copy of the items. setData replaces both copies and notifies once. The other setters only
 * store references for later use.
 */
package com.zenlano.android.ui.controls.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zenlano.interfaces.IBaseAdapter;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of an auto-complete text field: its items come from the presenter (setData) and it
 * knows the field it serves (setViewOwner).
 */
public class HArrayAdapter<T> extends ArrayAdapter<T> implements IBaseAdapter
{
    protected List<T> _data;
    protected View _viewOwner;
    protected Object _context;
    protected IBasePresenter _presenter;
    protected IBaseView _view;
    protected int _listViewId;

    public HArrayAdapter(Context context, List<T> data)
    {
        // The list is copied twice, so the caller's later changes do not reach the adapter; a null
        // list throws here, unlike in setData.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<T>(data));
        _data = new ArrayList<>(data);
    }

    /**
     * Replaces the items.
     */
    public void setData(List<T> data)
    {
        // A null list clears the items.
        _data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        // Auto-notify is turned off so clear and addAll skip their own notifications and observers
        // see only the single notify at the end; notifyDataSetChanged turns auto-notify back on.
        setNotifyOnChange(false);
        clear();
        addAll(_data);
        notifyDataSetChanged();
    }

    public void setViewOwner(View viewOwner)
    {
        _viewOwner = viewOwner;
    }

    @Override
    public void setContext(Object context)
    {
        _context = context;
    }

    @Override
    public void setPresenter(IBasePresenter presenter)
    {
        _presenter = presenter;
    }

    @Override
    public void setView(IBaseView view)
    {
        _view = view;
    }

    @Override
    public void setListViewId(int listViewId)
    {
        _listViewId = listViewId;
    }

    @Override
    public void startAdapter()
    {
        notifyDataSetChanged();
    }

    @Override
    public void stopAdapter()
    {
    }
}
