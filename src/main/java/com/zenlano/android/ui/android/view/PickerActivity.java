/*
 * Shows a checklist built from the string array in the launching intent's "items" extra,
 * optionally headed by a bold select-all row, and returns the checked names to the caller. Row
 * taps go through selectItem, which changes the selection flags held in the inner adapter and
 * keeps _allSelected in step with the select-all row; the adapter is then told to redraw. Confirm,
 * cancel and the back key all end in close, which puts the checked items into a result intent
 * under the same "items" key before finishing.
 */
package com.zenlano.android.ui.android.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlano.android.ui.android.R;
import com.zenlano.interfaces.structs.PickerItem;

import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
    public static final String ITEMS_TAG = "items";
    /**
     * Label of the extra first row; any item whose name is exactly this text is treated as that
     * row and left out of the result.
     */
    private static final String SELECT_ALL = "SELECT ALL";

    private PickerAdapter _adapter;
    private ListView _listView;
    private TextView _description;
    private Button _confirm;
    private Button _cancel;
    private LayoutInflater _inflater;
    /**
     * Records whether the select-all row was last used to check everything, so a second tap on it
     * clears all rows instead.
     */
    private boolean _allSelected = false;
    /**
     * Read from the "include_select_all" extra in onCreate, defaulting to true; when set, adapter
     * position 0 is the select-all row and real items start at position 1.
     */
    private boolean _includeSelectAll = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // setup main content
        setContentView(R.layout.picker_layout);
        _inflater = this.getLayoutInflater();
        String[] items = this.getIntent().getStringArrayExtra(PickerActivity.ITEMS_TAG);
        String title = this.getIntent().getStringExtra("title");
        String description = this.getIntent().getStringExtra("description");
        _includeSelectAll = this.getIntent().getBooleanExtra("include_select_all", true);
        this.setTitle(title);
        _description = (TextView) findViewById(R.id.picker_description);
        _description.setText(description);
        // Built after _includeSelectAll is read, because the adapter constructor uses it to decide
        // whether to reserve row 0.
        _adapter = new PickerAdapter(items);
        _listView = (ListView) findViewById(R.id.picker_list);
        _listView.setAdapter(_adapter);
        _listView.setOnItemClickListener(this);
        _confirm = (Button) findViewById(R.id.picker_select);
        _cancel = (Button) findViewById(R.id.picker_cancel);
        _confirm.setOnClickListener(this);
        _cancel.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Selection state lives in the adapter's PickerItem flags, so the list must be told to
        // redraw to refresh the checkbox images.
        selectItem(position);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            close(RESULT_CANCELED);
        }
        // Returning true consumes every key release except the menu key, which is passed on
        // unhandled.
        return keyCode != KeyEvent.KEYCODE_MENU;
    }

    @Override
    public void onClick(View v) {
        if(v == _confirm) {
            close(RESULT_OK);
        } else if(v == _cancel) {
            close(RESULT_CANCELED);
        }
    }

    /**
     * Closing with RESULT_CANCELED still returns the current selection; only the status code tells
     * the caller to ignore it.
     */
    private void close(int resultStatus)
    {
        // put selected items in extras
        Intent resultIntent = new Intent();
        PickerItem[] selectedItems = _adapter.getSelectedItems();
        // Sized to the selected count; getSelectedItems already drops the select-all row, so the
        // loop fills every slot.
        String[] selectedStrings = new String[selectedItems.length];
        int i = 0;
        for(PickerItem item : selectedItems) {
            if( !item.Name.equals(SELECT_ALL) ) {
                // Each entry is whatever PickerItem.toString yields for that item.
                selectedStrings[i] = item.toString();
                i++;
            }
        }
        resultIntent.putExtra(PickerActivity.ITEMS_TAG, selectedStrings);
        setResult(resultStatus, resultIntent);
        finish(); // Should transition back to calling activity
    }

    /**
     * Example with three items plus the select-all row: tapping row 0 checks all four rows;
     * tapping row 2 next clears _allSelected, unchecks row 0 and flips row 2 off, so closing
     * returns the items at rows 1 and 3.
     */
    private void selectItem(int position)
    {
        if( _includeSelectAll && position == 0 ) {
            if(_allSelected) {
                _adapter.selectNone();
                _allSelected = false;
            } else {
                _adapter.selectAll();
                _allSelected = true;
            }
        } else {
            if( _allSelected) {
                _allSelected = false;
                // Row 0 is unchecked as soon as any single row changes, because everything is no
                // longer known to be selected.
                _adapter.flipSelected(0);
            }
            _adapter.flipSelected(position);
        }
    }

    /**
     * Handled exactly like a click, for selection made by focus rather than touch.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        selectItem(position);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Holds one PickerItem per row, so its length is items.length plus one when the select-all row
     * is included.
     */
    private class PickerAdapter extends BaseAdapter {
        private PickerItem[] _items;

        public PickerAdapter(String[] items)
        {
            int numItems = items.length;
            if( _includeSelectAll )
                numItems++;
            _items = new PickerItem[numItems];

            int i = 0;
            if( _includeSelectAll ) {
                // The select-all row starts unchecked, matching the initial false value of
                // _allSelected.
                _items[i] = new PickerItem(SELECT_ALL, false);
                i = 1;
            }
            for(int x=0; x<items.length; x++) {
                _items[i] = new PickerItem(items[x]);
                i++;
            }
        }

        public void selectAll()
        {
            for(PickerItem item : _items) {
                item.Selected = true;
            }
            // Redraw is requested here as well, so selectAll and selectNone refresh the list even
            // when called outside a click handler.
            _adapter.notifyDataSetChanged();
        }

        public void selectNone()
        {
            for(PickerItem item : _items) {
                item.Selected = false;
            }
            _adapter.notifyDataSetChanged();
        }

        public void flipSelected(int position)
        {
            _items[position].Selected = !_items[position].Selected;
        }

        @Override
        public int getCount()
        {
            return _items.length;
        }

        @Override
        public Object getItem(int position)
        {
            // Callers of getItem receive the row's name, not the PickerItem.
            return _items[position].Name;
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0; rows are identified by position throughout this class.
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            PickerItem item = _items[position];
            // A recycled row view is reused when offered, so every visual property below is set in
            // both branches to overwrite what the previous row left behind.
            if(v == null) {
                v = _inflater.inflate(R.layout.picker_row_layout, parent, false);
            }
            ImageView checkbox = (ImageView) v.findViewById(R.id.picker_row_selected);
            if(item.Selected) {
                checkbox.setImageResource(R.drawable.checkbox_checked);
            } else {
                checkbox.setImageResource(R.drawable.checkbox_empty);
            }
            TextView text = (TextView) v.findViewById(R.id.picker_row_name);
            text.setText(item.Name);
            if( _includeSelectAll && position == 0 ) {
                text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                // Extra vertical padding of 20 pixels on each side sets the select-all row apart;
                // other rows reset it to zero.
                text.setPadding(0, 20, 0, 20);
                checkbox.setPadding(0, 20, 0, 20);
            } else {
                text.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                text.setPadding(0, 0, 0, 0);
                checkbox.setPadding(0, 0, 0, 0);
            }

            return v;
        }

        public PickerItem[] getSelectedItems()
        {
            List<PickerItem> selectedItems = new ArrayList<PickerItem>();
            for(PickerItem item : _items) {
                // Filtering by name as well as flag keeps the select-all row out of the result
                // even when it is checked.
                if( !item.Name.equals(SELECT_ALL) && item.Selected )
                    selectedItems.add(item);
            }

            PickerItem[] selectedArray = new PickerItem[selectedItems.size()];
            selectedItems.toArray(selectedArray);
            return selectedArray;
        }
    }
}
