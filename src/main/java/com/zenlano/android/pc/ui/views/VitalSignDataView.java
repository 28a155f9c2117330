/*
 * Shows vital sign data as rows in a TableLayout, inflating each row from a layout id on request
 * and keeping it in a parallel list so callers can address rows by index. Each table change is
 * wrapped in a Runnable handed to ThreadLock.postToUI. A row click is passed through
 * ThreadLock.postToBusiness to the presenter's onListItemClick with the row's index and tag.
 * onSetup must bind _table before any posted add or remove runs, because those paths use it.
 */
package com.zenlano.android.pc.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.pc.ui.R;
import com.zenlano.core.HPresenterRunnable;
import com.zenlano.pc.interfaces.IVitalSignDataView;

import java.util.LinkedList;
import java.util.List;

public class VitalSignDataView extends PCBaseView implements IVitalSignDataView, View.OnClickListener {
	
	TableLayout            _table = null;
	/**
	 * Rows in the order they were added; every position given to setTableRowText, deleteTableRow
	 * or selectTableRow is an index into this list, so it must stay in step with the rows this
	 * view put into _table.
	 */
	List<View> _tableRows = new LinkedList<View>();
	
	@Override
	protected void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);
		_table = (TableLayout)findViewById(R.id.vital_sign_data_table);
	}
	
	// ********************************************************************************************
	//                                   Begin IVitalSignDataView methods
	// ********************************************************************************************
	@Override
	public void addTableRow(final Integer layoutId, final boolean clickable, final Object rowTag)
	{
		ThreadLock.postToUI(new Runnable()
		{
			@Override
			public void run()
			{
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The id goes through getResourceID before inflation, and with no parent given the
				// row is attached only by the addView below.
				final View row = inflater.inflate(getResourceID(layoutId), null); 
				_table.addView(row);
				// Appended right after the table insert so list index n matches the nth row added;
				// for example, the third addTableRow call yields index 2.
				_tableRows.add(row);
				row.setTag(rowTag);
				// Only clickable rows get the selector background and this view as listener; other
				// rows never reach onClick.
				if(clickable) {
					row.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.list_selector_background));
					row.setOnClickListener(VitalSignDataView.this);
				}
			}
		});
	}
	
	@Override
	public void setTableRowText(final Integer rowNumber, final Integer textFieldId, final String text) 
	{
		ThreadLock.postToUI(new Runnable()
		{
			@Override
			public void run()
			{
				// Out-of-range numbers are ignored; with two rows, rowNumber 2 does nothing.
				if(_tableRows.size() > rowNumber) {
					View view = _tableRows.get(rowNumber);
					view = view.findViewById(getResourceID(textFieldId));
					// Does nothing if the id is missing from the row or names a view that isn't a
					// TextView.
					if(view instanceof TextView) {
						((TextView)view).setText(text);
					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		final Object rowTag = view.getTag();
		// The index is read at click time, so rows deleted earlier shift it down; it is -1 if the
		// view is no longer in the list.
		final int row = _tableRows.indexOf(view);
		ThreadLock.postToBusiness(new HPresenterRunnable(this)
		{ 
			@Override
			public void runThis()
			{
				_presenter.onListItemClick(0, row, rowTag);
			}
		});
	}
	
	
	@Override
	public void deleteTableRow(final int position) {
		ThreadLock.postToUI(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (_tableRows) {
					if(_tableRows.size() > position) {
						// Later rows move down one index, so positions the caller sends afterwards
						// must allow for the shift.
						View view = _tableRows.remove(position);
						_table.removeView(view);
					}
				}
			}
		});
	}
	
	@Override
	public void selectTableRow(final int position) {
		ThreadLock.postToUI(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (_tableRows) {
					// Every row's background is cleared and clicks are re-enabled first, so at
					// most one row shows as selected; this also drops the selector background set
					// in addTableRow.
					for(int i = 0; i < _tableRows.size(); i++)
					{
						View view = _tableRows.get(i);
						view.setBackgroundDrawable(null);
						view.setClickable(true);
					}
					if(_tableRows.size() > position) {
						View view = _tableRows.get(position);
						view.setBackgroundColor(getResources().getColor(R.color.ListItemHighlighted));
						// The highlighted row stops being clickable, so touching the current
						// selection does not fire onClick.
						view.setClickable(false);	
					}
				}
			}
		});
	}
	
	@Override
	public void removeAllTableRows() {
		ThreadLock.postToUI(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (_tableRows) {
					for(View view : _tableRows)
					{
						_table.removeView(view);
					}
					
					// Cleared only after each view has left the table, so no row stays on screen
					// without a list entry.
					_tableRows.clear();
				}
			}
		});
	}
	// ********************************************************************************************
	//                                   End IVitalSignDataView methods
	// ********************************************************************************************
	
}
