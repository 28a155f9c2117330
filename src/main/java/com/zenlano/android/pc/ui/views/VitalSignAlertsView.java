/*
 * Builds a table of vital sign alerts row by row from layout resource ids, and keeps the inflated
 * rows in insertion order. Text is later set on a row by its zero-based position and the resource
 * id of a child view in it. Both operations are posted to the UI thread.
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
import com.zenlano.pc.interfaces.IVitalSignAlertsView;

import java.util.LinkedList;
import java.util.List;

public class VitalSignAlertsView extends PCBaseView implements IVitalSignAlertsView
{
	TableLayout _table = null;
	List<View> _tableRows = new LinkedList<View>();

	@Override
	protected void onSetup(Bundle bundle)
	{
		super.onSetup(bundle);

		_table = (TableLayout)findViewById(R.id.alert_table);
	}

	@Override
	public void addTableRow(final Integer layoutid) {
		ThreadLock.postToUI(new Runnable() {

			@Override
			public void run() {
				final LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The layout id is resolved through getResourceID before inflating, and the row is
				// inflated without a parent before being added to the table.
				View newView = inflater.inflate(getResourceID(layoutid), null);
				_table.addView(newView);
				_tableRows.add(newView);
			}});
	}

	@Override
	public void setTableRowText(final Integer rowNumber, final Integer rowResID, final String text) {
		ThreadLock.postToUI(new Runnable() {

			@Override
			public void run() {
				// rowNumber is the zero-based position in the order rows were added. A child that
				// is not a TextView is left unchanged.
				View newRowView = _tableRows.get(rowNumber);
				View tV = newRowView.findViewById(getResourceID(rowResID));
				if(tV instanceof TextView){
					((TextView)tV).setText(text);
				}
			}});
	}
}
