/*
 * Shows a checklist of the strings passed in the launching intent under "items", with a bold
 * "SELECT ALL" row added on top, and returns the checked strings to the caller. onCreate reads the
 * items, title and description extras and binds a PickerAdapter, which wraps each string in a
 * PickerItem and keeps its Selected flag. Each row tap goes through selectItem, which keeps the
 * select-all row and _allSelected in step, and then the list is redrawn. Confirm, Cancel and the
 * Back key all end in close, which puts the selected strings in the result intent with RESULT_OK
 * or RESULT_CANCELED.
 */
package com.zenlano.android.pc.ui;

import android.app.Activity;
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

import com.zenlano.interfaces.structs.PickerItem;

import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener
{

    private PickerAdapter _adapter;
    private ListView _listView;
    private LayoutInflater _inflater;
    private Button _confirm;
    private Button _cancel;
    private TextView _description;
    
    public static final String ITEMS_TAG = "items";
    
    /**
     * True after row 0 has been toggled on; cleared when row 0 is toggled off or when any other
     * row is tapped.
     */
    private boolean _allSelected;
    /**
     * Label of row 0; close and getSelectedItems also compare against it by name to keep that row
     * out of the result.
     */
    private static final String SELECT_ALL = "SELECT ALL";
    
    @Override
    public void onCreate(Bundle saveInstanceState)
    {
        super.onCreate(saveInstanceState);
        
        this.setContentView(R.layout.picker_layout);
        
        _inflater = this.getLayoutInflater();
        
        // The items extra must be present, because a null array fails in the PickerAdapter
        // constructor on items.length.
        String[] items = this.getIntent().getStringArrayExtra(ITEMS_TAG);
        String title = this.getIntent().getStringExtra("title");
        String description = this.getIntent().getStringExtra("description");
        this.setTitle(title);
        
        _description = (TextView) findViewById(R.id.picker_description);
        _description.setText(description);
        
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
            long id)
    {
        // selectItem changes only the model flags; the redraw makes the checkbox images follow
        // them.
        selectItem(position);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back closes with RESULT_CANCELED, but the current selection is still put in the result
        // intent.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            close(RESULT_CANCELED);
        }

        // Returning true consumes every key-up except MENU, which is passed on to default
        // handling.
        return keyCode != KeyEvent.KEYCODE_MENU;
    }

    @Override
    public void onClick(View v)
    {
        if(v == _confirm)
        {
            close(RESULT_OK);
        }
        else if(v == _cancel)
        {
            close(RESULT_CANCELED);
        }        
    }
    
    /**
     * Whatever the result code, the selected names go under ITEMS_TAG, so callers must check the
     * code to tell confirm from cancel.
     */
    private void close(int resultCode)
    {
        Intent i = new Intent();
        
        PickerItem[] array = _adapter.getSelectedItems();
        String[] itemStrings = new String[array.length];
        int arrayCounter = 0;
        for(PickerItem item: array)
        {
        	// getSelectedItems has already dropped names equal to SELECT_ALL, so this test never
        	// skips an item here and itemStrings ends up fully filled.
        	if(!item.Name.equals(SELECT_ALL))
        	{
	            itemStrings[arrayCounter] = item.toString();
	            arrayCounter++;        		
        	}
        }
        
        i.putExtra(ITEMS_TAG, itemStrings);
        
        this.setResult(resultCode, i);
        finish();
    }
    
    private void selectItem(int position)
    {
    	// Position 0 is the select-all row: tapping it selects or clears every row, including
    	// itself.
    	if(position == 0)
    	{
    		if(_allSelected)
    		{
    			_adapter.selectNone();
    			_allSelected = false;
    		}
    		else
    		{
    			_adapter.selectAll();
    			_allSelected = true;
    		}
    	}
    	else
    	{    	
	        // A data row tapped while all are selected first unmarks row 0. With items A and B:
	        // tapping row 0 marks all three rows; tapping row 2 then clears row 0 and B, which
	        // leaves only A selected.
	        if(_allSelected)
	        {
	        	_allSelected = false;
	        	_adapter.flipSelected(0);
	        }
    		_adapter.flipSelected(position);
    	}
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {
        selectItem(position);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        //do nothing
    }
    
    
    /**
     * Row 0 is the select-all entry and data item n sits at index n+1, so ListView positions index
     * _items directly.
     */
    private class PickerAdapter extends BaseAdapter
    {
        private PickerItem[] _items;
        
        public PickerAdapter(String[] items)
        {
        	// One slot more than the input, for the select-all row, which starts unselected.
        	_items = new PickerItem[items.length+1];
        	_items[0] = new PickerItem(SELECT_ALL, false);
            for(int i = 0;i < items.length;i++)
            {
                _items[i+1] = new PickerItem(items[i]);              
            }
        }
        
        public void selectAll()
        {
        	for(PickerItem item: _items)
        	{
        		item.Selected = true;
        	}
        	// Notifies the outer _adapter, which is this same instance once onCreate has assigned
        	// it.
        	_adapter.notifyDataSetChanged();
        }
        
        public void selectNone()
        {
        	for(PickerItem item: _items)
        	{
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
            return _items[position].Name;
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports ID 0, so callers go by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            PickerItem item = _items[position];
            
            View v;
            // A recycled row is reused when one is given.
            if (convertView != null)
            {
                v = convertView;
            }
            else
            {
                v = _inflater.inflate(R.layout.picker_row_layout, parent, false);
            }
            ImageView checkBox = (ImageView) v.findViewById(R.id.picker_row_selected);

            if (item.Selected)
            {
                checkBox.setImageResource(R.drawable.checkbox_checked);
            }
            else
            {
                checkBox.setImageResource(R.drawable.checkbox_empty);
            }

            TextView tv = (TextView) v.findViewById(R.id.picker_row_name);

            tv.setText(item.Name);
            
            // Both branches set the typeface and padding, because a recycled view may have been
            // drawn as row 0 before.
            if(position == 0){
            	tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            	tv.setPadding(0, 20, 0, 20);
            	checkBox.setPadding(0, 20, 0, 20);
            }
            else
            {	
	            tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
	            tv.setPadding(0, 0, 0, 0);
	            checkBox.setPadding(0, 0, 0, 0);
            }

            return v;
        }
        
        /**
         * Filtering is by name, so any row whose name equals SELECT ALL is left out, not only row
         * 0; the result keeps list order.
         */
        public PickerItem[] getSelectedItems()
        {
            List<PickerItem> selectItems = new ArrayList<PickerItem>();
            for(PickerItem item: _items)
            {
            	if(!item.Name.equals(SELECT_ALL))
            	{
	                if(item.Selected)
	                    selectItems.add(item);
            	}
            }
            PickerItem[] selectArray = new PickerItem[selectItems.size()];
            selectItems.toArray(selectArray);
            
            return selectArray;
        }
    }

}
