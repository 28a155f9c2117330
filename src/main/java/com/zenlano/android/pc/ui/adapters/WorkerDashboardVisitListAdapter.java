/*
 * Lists visit statuses with their counts, one row each. The icon is chosen by PCUtilities for the
 * status, and the count is shown in parentheses. getView holds _lock and returns the base view
 * until _adapterCanLoad is set.
 */
package com.zenlano.android.pc.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlano.android.pc.framework.PCUtilities;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.pc.interfaces.lw.VisitStatusCount;

public class WorkerDashboardVisitListAdapter extends HBaseAdapter
{
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        synchronized(_lock)
        {
            if (!this._adapterCanLoad)
                return super.getView(position, convertView, parent);

            VisitStatusCount item = (VisitStatusCount)this.getItem(position);

            view = inflateOrRecycleRow(convertView, R.layout.workerdashboard_listview_row_visit,position,false);

            setItemData(view,item);

        }
        return view;
    }

    /**
     * For example, a Count of 5 is shown as "(5)".
     */
    private void setItemData(View view, VisitStatusCount item)
    {
        ((ImageView)view.findViewById( R.id.ctlVisitStatusIcon ))
            .setImageResource(PCUtilities.getVisitStatusIconResIDForLists(this._view, item.Status));

        ((TextView)view.findViewById( R.id.ctlVisitDescription ))
            .setText(String.format("(%d)",item.Count));
    }
}
