/*
 * Runs a multi-pick list screen. The intent names a presenter id, a list id and an adapter class;
 * the adapter is made by reflection and, when it is an HBaseAdapter, wired to this activity. Row
 * taps add or drop the row's position in a map, and the IMultiSelect methods read that same map.
 * Select passes a copy of the map to the presenter through the application's postBusiness and
 * closes. Cancel just closes.
 */
package com.zenlano.android.pc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.core.Logger;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IMultiSelect;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a screen's list (its adapter, "ADAPTER") with a check box on each row, so the user can
 * pick several rows; Select hands the picked rows (position to item) to the presenter
 * ("PRESENTER") through onMultiSelectFinished for the list "LISTVIEWPRESENTERID".
 */
public class MultiSelect extends AppCompatActivity implements IMultiSelect
{
    /**
     * Position to item for each checked row. A row counts as checked exactly while its position is
     * a key here.
     */
    private final HashMap<Integer, Object> _selected = new HashMap<>();
    private IBasePresenter _presenter;
    private int _listId;
    private BaseAdapter _adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_layout);

        _listId = getIntent().getIntExtra("LISTVIEWPRESENTERID", 0);
        _presenter = PresenterEngine.getPresenter(getIntent().getIntExtra("PRESENTER", 0));
        final CharSequence title = getIntent().getCharSequenceExtra("TITLE");
        if (title != null)
            setTitle(title);
        // With no presenter for the id there is no one to report to, so the screen closes before
        // any view is set up.
        if (_presenter == null)
        {
            finish();
            return;
        }

        try
        {
            // The named class needs a public no-argument constructor. A missing class, or one that
            // is not a BaseAdapter, is logged and closes the screen.
            _adapter = (BaseAdapter) Class.forName(getIntent().getStringExtra("ADAPTER")).newInstance();
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            Logger.error("MultiSelect", e);
            finish();
            return;
        }
        if (_adapter instanceof HBaseAdapter)
        {
            final HBaseAdapter adapter = (HBaseAdapter) _adapter;
            adapter.setContext(this);
            adapter.setPresenter(_presenter);
            adapter.setView(_presenter.getView());
            adapter.setListViewId(_listId);
            adapter.setView((IMultiSelect) this);
        }

        final ListView list = findViewById(R.id.picker_list);
        list.setAdapter(_adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            // A tap flips the row. Tapping row 3 once stores position 3 with its item; tapping it
            // again removes it. The row's box is then set to match.
            final boolean checked = !getMultiSelectSelectedState(position);
            if (checked)
                _selected.put(position, _adapter.getItem(position));
            else
                _selected.remove(position);
            multiSelectToggleSelector(row, position, checked);
        });

        ((TextView) findViewById(R.id.picker_description)).setText(null);
        ((Button) findViewById(R.id.picker_select)).setOnClickListener(v -> finishSelection());
        ((Button) findViewById(R.id.picker_cancel)).setOnClickListener(v -> finish());
    }

    private void finishSelection()
    {
        final IBasePresenter presenter = _presenter;
        final int listId = _listId;
        // The task gets locals and a snapshot of the map. It does not read this activity's fields
        // after finish(), and later changes to _selected cannot reach it.
        final Map<Integer, Object> selected = new HashMap<>(_selected);
        ((BaseApplication) getApplication()).postBusiness(() -> presenter.onMultiSelectFinished(listId, 0, selected));
        finish();
    }

    @Override
    public boolean getMultiSelectSelectedState(int position)
    {
        return _selected.containsKey(position);
    }

    @Override
    public void multiSelectToggleSelector(View row, int position, boolean isChecked)
    {
        // A row with a check box shows the state on the box. Other rows use the activated state,
        // and a null row is left alone.
        final CheckBox box = findCheckBox(row);
        if (box != null)
            box.setChecked(isChecked);
        else if (row != null)
            row.setActivated(isChecked);
    }

    @Override
    public void multiSelectSelectorVisibility(View row, int position, boolean force)
    {
        final CheckBox box = findCheckBox(row);
        if (box != null)
            box.setVisibility(View.VISIBLE);
    }

    /**
     * Depth-first search: returns the row itself if it is a CheckBox, else the first box found
     * through its children in order, else null (also for a null row).
     */
    private static CheckBox findCheckBox(View row)
    {
        if (row instanceof CheckBox)
            return (CheckBox) row;
        if (row instanceof android.view.ViewGroup)
        {
            final android.view.ViewGroup group = (android.view.ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                final CheckBox box = findCheckBox(group.getChildAt(i));
                if (box != null)
                    return box;
            }
        }
        return null;
    }
}
