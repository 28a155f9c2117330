/*
 * Builds expandable list rows from IListHolder items instead of fixed views. Each item names its
 * layout, which is resolved through the host view, inflated or recycled, and then filled by
 * applying the item's row attributes through a shared ViewlessListHelper. When getGroup or
 * getChild returns null, the cache's group at the same group position is used, and if that is also
 * missing an empty View is returned. Each bound row's tag is set to the item's return tag
 * reference.
 */
package com.zenlano.android.pc.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenlano.android.ui.controls.HBaseExpandableListAdapter;
import com.zenlano.android.ui.controls.adapters.ViewlessListHelper;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IListHolder;

public class ViewlessExpandableListAdapter extends HBaseExpandableListAdapter
{
    /**
     * Fallback source, consulted by group position when the adapter has no item; null means there
     * is no fallback.
     */
    IListHolder _cache = null;
    /**
     * Created lazily on the first setElements call and reused for every row after that.
     */
    ViewlessListHelper _viewlessHelper = null;
    /**
     * Group position of the most recent getGroupView call.
     */
    int _groupPosition = 0;

    public ViewlessExpandableListAdapter() {
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        synchronized (_lock)
        {
            if(!_adapterCanLoad)
                return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);

            // A child with no item falls back to the cache's group entry, not to a child entry.
            IListHolder lh = (IListHolder)getChild(groupPosition, childPosition);

            if (lh == null)
            {
                if (_cache != null)
                {
                    lh = _cache.getGroup(groupPosition);
                }

                if (lh == null) {
                    Logger.error("ViewlessExpandableListAdapter", "lh is null");
                    // Only the child path logs a missing item; the group path returns an empty
                    // View without logging.
                    return new View(_context);
                }
            }

            final int layout = lh.getLayout();

            final View view = inflateOrRecycleRow(convertView, _view.getResourceID(layout));
            setElements(view, lh, groupPosition, childPosition);
            return view;
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        synchronized (_lock)
        {
            if(!_adapterCanLoad)
                return super.getGroupView(groupPosition, isExpanded, convertView, parent);

            final boolean isTextView = convertView instanceof TextView;
            _groupPosition = groupPosition;

            if (_elv == null)
                _elv = (ExpandableListView) parent;

            IListHolder lh = (IListHolder)getGroup(groupPosition);
            if (lh == null)
            {
                if (_cache != null)
                {
                    lh = _cache.getGroup(groupPosition);
                }

                if (lh == null) {
                    return new View(_context);
                }
            }

            final int layout = lh.getLayout();

            final View view = inflateOrRecycleRow(convertView, _view.getResourceID(layout));
            setElements(view, lh, groupPosition, -1);
            return view;
        }
    }

    /**
     * Applies each of the item's row attributes to the row, then tags the row. The first call
     * looks up the list view by its resolved presenter id and reuses its item click listener only
     * when that object is also a View.OnClickListener, passing null otherwise.
     */
    protected void setElements(View row, IListHolder lh, final int groupPosition, final int childPosition)
    {
        if(_viewlessHelper == null)
        {
            final int listViewPresenterId = _view.getResourceID(_listViewPresenterId);
            final ExpandableListView listview = (ExpandableListView)_view.findViewById(listViewPresenterId);

            View.OnClickListener onClickListener =
                (listview.getOnItemClickListener() instanceof View.OnClickListener)?
                    (View.OnClickListener)listview.getOnItemClickListener():null;

            _viewlessHelper = new ViewlessListHelper(_view, _listViewPresenterId,
                    listViewPresenterId, onClickListener);
        }

        for(IListHolder.RowAttribute at : lh.getRowAttributes())
        {
            // Note, a variation of the ViewlessListHelper could accept a null row and find the row element
            // based on its internal references
            _viewlessHelper.setRowAttribute(null, row, at);
        }
        // The tag is set last, replacing any earlier tag on a recycled row.
        row.setTag(lh.getReturnTagReference());
    }
}
