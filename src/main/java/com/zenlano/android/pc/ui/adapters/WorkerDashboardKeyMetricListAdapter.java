/*
 * Shows one AgentDashboard metric per row in a fixed row layout: a name and three values. getView
 * holds _lock, returns the base view while _adapterCanLoad is false, then inflates or recycles the
 * row and fills it through setItemData.
 */
package com.zenlano.android.pc.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.controls.HTextView;
import com.zenlano.pc.constants.WorkerDashboardVariable;
import com.zenlano.pc.interfaces.lw.AgentDashboard;

public class WorkerDashboardKeyMetricListAdapter extends HBaseAdapter
{

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        synchronized(_lock)
        {
            if (!this._adapterCanLoad)
                return super.getView(position, convertView, parent);

            AgentDashboard item = (AgentDashboard)this.getItem(position);

            view = inflateOrRecycleRow(convertView, R.layout.workerdashboard_listview_row_keymetric,position,false);

            setItemData(view,item);

        }
        return view;
    }

    private void setItemData(View view, AgentDashboard item)
    {
        // The item's variable string is looked up as a WorkerDashboardVariable, and its Name
        // becomes the row label.
        WorkerDashboardVariable variable = WorkerDashboardVariable.findByName(item.getvariable());

        ((TextView)view.findViewById( R.id.ctlMetricName ))
            .setText(variable.Name);

        TextView value1 = (TextView)view.findViewById( R.id.ctlValue1 );
        TextView value2 = (TextView)view.findViewById( R.id.ctlValue2 );
        TextView value3 = (TextView)view.findViewById( R.id.ctlValue3 );

        // Only the PtsOverUnderProd metric gets signed, colored values; every other metric shows
        // its values as plain strings.
        if (variable == WorkerDashboardVariable.PtsOverUnderProd)
        {
            setTextWithColor(value1,item.getvalue1());
            setTextWithColor(value2,item.getvalue2());
            setTextWithColor(value3,item.getvalue3());
        }
        else
        {
            value1.setText ( String.valueOf(item.getvalue1()   ) );
            value2.setText ( String.valueOf(item.getvalue2()   ) );
            value3.setText ( String.valueOf(item.getvalue3()   ) );
        }
    }

    /**
     * value must parse as a double, or Double.valueOf throws. Zero keeps the view's existing
     * color. Any other value is wrapped in an HTML font tag, with one color for positive and
     * another for negative values, and shown through HTextView.setText with 32. For example, "2.5"
     * becomes "+2.5" and "-1" stays "-1".
     */
    protected void setTextWithColor(TextView tv, String value)
    {
        double val = Double.valueOf(value);
        if (val == 0)
        {
            // Don't change the color
            tv.setText(value);
        }
        else 
        {
            int color = val > 0 ? 0x008531 : 0xBC0200;
            String html = String.format("<FONT COLOR='%s'>%s%s</FONT>",
                color, (val > 0 ? "+" : ""), value);
            HTextView.setText(tv, html, 32);
        }
    }



}
