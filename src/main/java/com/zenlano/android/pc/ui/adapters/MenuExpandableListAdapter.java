/*
 * Builds rows for an expandable menu. Only items of type ITEM get the full row, with an optional
 * icon, the name and an optional description; every other item is drawn as a name-only separator.
 * Groups show their name, and their description only while expanded. Both view methods run under
 * _lock, fall back to the base class until _adapterCanLoad is true, and tag each row with its
 * model object.
 */
package com.zenlano.android.pc.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HBaseExpandableListAdapter;
import com.zenlano.pc.business.MenuGroup;
import com.zenlano.pc.business.MenuItem;

public class MenuExpandableListAdapter extends HBaseExpandableListAdapter
{
	

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
        synchronized (_lock)
        {
			
            if(!_adapterCanLoad)
                return super.getChildView(groupPosition,childPosition,isLastChild, convertView, parent);
            MenuItem menuItem = (MenuItem) getChild(groupPosition, childPosition);
			// Any type other than ITEM, whatever it is, takes the separator branch below.
			if (menuItem.itemType() == MenuItem.ItemType.ITEM)
			{
				convertView = inflateOrRecycleRow(convertView, R.layout.menu_item_layout);
					
					ImageView x = (ImageView) findViewById(convertView,R.id.MenuItem_Icon);
				ImageView ghost = (ImageView) findViewById(convertView, R.id.MenuItem_GhostIcon);
				TextView ti = (TextView) findViewById(convertView, R.id.MenuItem_Name);
				
				TextView descTV = (TextView) findViewById(convertView,R.id.MenuItem_Description);
				View descRow = findViewById(convertView,R.id.MenuItem_DescRow);
				convertView.setTag(menuItem);
				
                // If parent group has icons for any item, all items will have if inflated
				if (menuItem._parentGroup._someChildrenHaveIcons)
                {
					x.setVisibility(View.VISIBLE);
					x.setBackgroundResource(_view.getImageResourceID(menuItem.iconID()));
					ghost.setVisibility(View.INVISIBLE);
				}
				else
                {
					x.setVisibility(View.GONE);
					ghost.setVisibility(View.GONE);
				}

				ti.setText(menuItem.name());
				// Both visibility states are set explicitly, since a recycled row may carry the
				// previous item's state.
				if (menuItem.description() == null)
                {
					descRow.setVisibility(View.GONE);
				}
				else
                {
					descRow.setVisibility(View.VISIBLE);
					descTV.setText(menuItem.description());
				}
			}
			else
            {
				convertView = inflateOrRecycleRow(convertView,R.layout.menu_separator_layout);
				TextView ti = (TextView) findViewById(convertView,R.id.MenuSeparator_Name);
				convertView.setTag(menuItem);
				ti.setText(menuItem.name());
			}
			return convertView;
        }


	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
        synchronized (_lock)
        {
            if(!_adapterCanLoad)
                return super.getGroupView(groupPosition, isExpanded, convertView, parent);

            // A TextView passed in is not reused; nulling it leaves inflateOrRecycleRow with no
            // view to recycle.
            if (convertView instanceof TextView)
                convertView = null;

            convertView = inflateOrRecycleRow(convertView, R.layout.menu_group_layout);


            TextView nameTV = (TextView) findViewById(convertView,R.id.MenuGroup_Name);
            TextView descTV = (TextView) findViewById(convertView,R.id.MenuGroup_Description);
            MenuGroup menuGroup = (MenuGroup) this.getGroup(groupPosition);
            convertView.setTag(menuGroup);

            // Neither text view is null-checked, so menu_group_layout must contain both ids.
            nameTV.setText(menuGroup.name());
            // A collapsed group hides its description even when one is set.
            if (menuGroup.description() == null || !isExpanded)
                descTV.setVisibility(View.GONE);
            else
            {
                descTV.setVisibility(View.VISIBLE);
                descTV.setText(menuGroup.description());
            }
            return convertView;
        }
	}

}
