/*
 * Builds list rows from IListHolder items that carry their own layout and per-row settings.
 * getView works under the shared _lock and returns the base view while _adapterCanLoad is false.
 * Otherwise it resolves the holder, inflates or recycles that holder's layout, and passes each row
 * attribute to a ViewlessListHelper that is built on the first loadable call. getViewTypeCount and
 * getItemViewType read the same holders, so recycled rows match their layouts.
 */
package com.zenlano.android.pc.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.controls.adapters.ViewlessListHelper;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IListHolder;

public class ViewlessListAdapter extends HBaseAdapter
{
    /**
     * Second source of holders, looked up by position through getGroup when getItem returns null.
     */
    IListHolder _cache = null;
    /**
     * Created once, on the first loadable getView, from the list view found through
     * _listViewPresenterId. Its click listener is set only when the list's item-click listener
     * also implements View.OnClickListener; otherwise it is null.
     */
    ViewlessListHelper _rowActions = null;

    public ViewlessListAdapter()
    {
        super();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        synchronized(_lock) {
            if (!_adapterCanLoad) {
                return super.getView(position, convertView, parent);
            }

            if (_rowActions == null) {
                BaseView v = (BaseView)_view;
                int lvID = v.getResourceID(_listViewPresenterId);
                ListView lv = (ListView)v.findViewById(lvID);
                AdapterView.OnItemClickListener listener = lv.getOnItemClickListener();
                View.OnClickListener listener2 = null;
                if (listener instanceof View.OnClickListener)
                    listener2 = (View.OnClickListener)listener;
                _rowActions = new ViewlessListHelper(v,_listViewPresenterId,lvID,listener2);
            }

            boolean isTextview = (convertView instanceof TextView);


            IListHolder lh = (IListHolder)getItem(position);

            if (lh == null) {
                if (_cache != null) {
                    lh = _cache.getGroup(position);
                }
            }

            // With no holder from either source, an empty View is returned so the list still
            // receives a row.
            if (lh == null) {
                Logger.warning("ViewlessListAdapter", "lh is null");
                return new View(_context);            
            }

            int rowid = lh.getLayout();

            int resourceId = ((BaseView)_view).getResourceID(rowid);

            view = inflateOrRecycleRow(convertView,resourceId,position,lh.isSelectableInMultiselectMode());

            setElements(parent,view,lh,position);

            return view;
        }
    }

    protected void setElements(ViewGroup parent, View view,
            IListHolder lh,int position)
    {
        for (IListHolder.RowAttribute attrib : lh.getRowAttributes())
            _rowActions.setRowAttribute(parent, view, attrib);
        view.setTag(lh.getReturnTagReference());
    }

    @Override
    public int getViewTypeCount() {
        synchronized (_lock) {
            if (!_adapterCanLoad) {
                return 1;
            }
            else if (this.getCount() > 0) {
                // The type count comes only from the first item, so every holder is expected to
                // report the same number of subtypes.
                IListHolder lh = (IListHolder)getItem(0);
                return lh.getNumberOfSubTypes();
            }
            else
                return super.getViewTypeCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (_lock) {
            if (!_adapterCanLoad) {
                // While loading is blocked, every row reports the same type, which matches the
                // count of 1 in getViewTypeCount.
                return android.R.layout.simple_list_item_1;
            }
            IListHolder lh = (IListHolder)getItem(position);

            int id = lh.getLayout();
            // The holder's layout id is turned into a view type by convertChildType in the base
            // class.
            return this.convertChildType(id);
        }
    }


}
