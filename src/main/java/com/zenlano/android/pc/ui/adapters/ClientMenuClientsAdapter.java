/*
 * Lets the base class build each group row, then records every group position whose row is tagged
 * with a NonVisitPatients object in _clickOnCollapse, working under the shared _lock.
 */
package com.zenlano.android.pc.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.zenlano.pc.interfaces.lw.NonVisitPatients;

public class ClientMenuClientsAdapter extends ViewlessExpandableListAdapter
{
	public ClientMenuClientsAdapter()
	{
		super();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
        synchronized (_lock)
        {
            convertView = super.getGroupView(groupPosition, isExpanded, convertView, parent);

            if(!_adapterCanLoad)
                return convertView;

            // The contains check keeps a position from being added again each time its row is
            // redrawn.
            if ((convertView.getTag() instanceof NonVisitPatients) && !_clickOnCollapse.contains(groupPosition))
            {
                _clickOnCollapse.add(groupPosition);
            }
            return convertView;
        }

	}

}
