package com.zenlano.android.pc.ui.adapters;

import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens groups into one list, with each group as a header followed by its children. Positions
 * map to packed group/child positions.
 */
public class ViewlessHeaderListAdapter extends ViewlessListAdapter
{
    public static final int TYPE_SECTION_HEADER = 0;
    public static final int TYPE_SECTION_ITEM = 1;
    private int _totalItemCount = -1;

    private List<Long> _cachedPosition = new ArrayList<Long>(4096);

    @Override
    public int getViewTypeCount()
    {
        synchronized (_lock)
        {
            if (!_adapterCanLoad)
                return super.getViewTypeCount();

            return 2; // There are two types of views we have - one used for a header and the other used for items.
        }
    }

    /**
     * Both caches are reset before the base call, so the next getCount or getItem rebuilds them
     * from the new data.
     */
    @Override
    public void notifyDataSetChanged()
    {
        _totalItemCount = -1;
        _cachedPosition.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        synchronized (_lock)
        {
            if (!_adapterCanLoad)
                return super.getCount();
        }

        // -1 means not yet computed. For example, groups with 2 and 3 children give 2 + 5 = 7
        // items.
        if (_totalItemCount > -1)
            return _totalItemCount;

        final int groupCount = super.getCount();
        int count = groupCount;

        for (int i = 0; i < groupCount; i++)
        {
            count += getChildCount(i);
        }
        _totalItemCount = count;
        return count;
    }

    @Override
    public Object getItem (int position)
    {
        Long packedPosition = getPosition(position);

        if (packedPosition == null)
            return null;

        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);

        // Index 0 is the header, so the first child arrives here as 1.
        if (childPosition == 0)
        {
            return super.getItem(groupPosition);
        }

        return getChildItem(groupPosition, childPosition - 1);

    }

    private Long getPosition(int position)
    {
        // we can get greedy here and start caching the positions since we can not tell what type of view the
        // positions are for (header/item). The cost of doing this is not too high.
        cacheGroups();

        // A position past the end throws instead of returning null.
        return _cachedPosition.get(position);
    }

    private void cacheGroups()
    {
        // Built only when empty. notifyDataSetChanged empties it.
        if (!_cachedPosition.isEmpty())
            return;

        final int groupCount = super.getCount();

        for (int i = 0; i < groupCount; i++)
        {
            // One extra slot for the header. A group 0 with 2 children yields packed (0,0), (0,1)
            // and (0,2).
            final int childCount = getChildCount(i) + 1;

            for (int j = 0; j < childCount; j++)
            {
                _cachedPosition.add(ExpandableListView.getPackedPositionForChild(i, j));
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        synchronized (_lock)
        {
            if (!_adapterCanLoad)
                return super.getItemViewType(position);
        }

        // Subtracts each group's block size in turn. With children counts 2 and 3, position 3
        // becomes 0, the header of group 1. Past the end it returns -1.
        for (int i = 0; i < super.getCount(); i++)
        {
            int childCount = getChildCount(i) + 1;

            if (position == 0)
                return TYPE_SECTION_HEADER;

            if (position < childCount)
                return TYPE_SECTION_ITEM;

            position = position - childCount;
        }

        return -1;
    }

    public boolean areAllItemsSelectable()
    {
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Section headers cannot be clicked or selected.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }
}
