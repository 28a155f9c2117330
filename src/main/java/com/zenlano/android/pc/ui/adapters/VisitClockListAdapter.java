/*
 * Changes how row attributes are applied. For holders whose layout value is 10, SET_TEXT
 * attributes go straight to HTextView.setText with the value 16. Every other attribute, and every
 * attribute of other layouts, goes through the shared row helper.
 */
package com.zenlano.android.pc.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.HTextView;
import com.zenlano.interfaces.IListHolder;

public class VisitClockListAdapter extends ViewlessListAdapter
{
    @Override
    protected void setElements(ViewGroup parent, View view,
            IListHolder lh, int position)
    {
        boolean isSimpleTextView = lh.getLayout() == 10;
        for (IListHolder.RowAttribute attrib : lh.getRowAttributes())
        {
            if (isSimpleTextView && attrib.Action == IListHolder.AttributeType.SET_TEXT)
            {
                int id = ((BaseView)_view).getResourceID(attrib.PresenterID);
                HTextView.setText((TextView)view.findViewById(id),(String)attrib.Obj,16);
            }
            else
            {
                _rowActions.setRowAttribute(parent, view, attrib);
            }
        }
        view.setTag(lh.getReturnTagReference());
    }



}
