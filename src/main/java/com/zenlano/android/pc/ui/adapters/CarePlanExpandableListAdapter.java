/*
 * Builds the rows of an expandable menu: each group shows its name plus a description only while
 * it is expanded and has one, and each child becomes either a full item row or a separator row
 * that shows just the name. Both view methods run under the shared _lock and hand off to the base
 * class while _adapterCanLoad is false, so no model data is bound before the adapter is ready.
 * Rows come from inflateOrRecycleRow and are tagged with the MenuItem or MenuGroup they display.
 */
package com.zenlano.android.pc.ui.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HBaseExpandableListAdapter;
import com.zenlano.pc.business.MenuGroup;
import com.zenlano.pc.business.MenuItem;

public class CarePlanExpandableListAdapter extends HBaseExpandableListAdapter
{
    /**
     * Every item row is given one of these two backgrounds, so a recycled row never keeps the
     * colour of the item it showed before.
     */
    private final int SELECTED_COLOR = Color.BLUE;
    private final int UNSELECTED_COLOR = Color.BLACK;

    public CarePlanExpandableListAdapter()
    {
        super();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent)
    {
        synchronized (_lock)
        {
            // Until the adapter may load, the base class supplies the view and no MenuItem is
            // read.
            if(!_adapterCanLoad)
                return super.getChildView(groupPosition,childPosition,isLastChild, convertView, parent);

            MenuItem menuItem = (MenuItem) getChild(groupPosition, childPosition);

            // ITEM and CUSTOM share the item layout; every other item type falls through to the
            // separator layout below.
            if (menuItem.itemType() == MenuItem.ItemType.ITEM
                    || menuItem.itemType() == MenuItem.ItemType.CUSTOM)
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
                    // The item's icon id is resolved to a drawable resource through _view before
                    // it is applied as the background.
                    x.setBackgroundResource(_view.getImageResourceID(menuItem.iconID()));
                    ghost.setVisibility(View.INVISIBLE);
                }
                else
                {
                    x.setVisibility(View.GONE);
                    ghost.setVisibility(View.GONE);
                }

                ti.setText(menuItem.name());
                // Visibility is set in both branches because a recycled row may still show the
                // previous item's description row.
                if(menuItem.description() == null)
                {
                    descRow.setVisibility(View.GONE);
                }
                else
                {
                    descRow.setVisibility(View.VISIBLE);
                    descTV.setText(menuItem.description());
                }
                if (menuItem.itemState() == MenuItem.ItemState.SELECTED)
                {
                    convertView.setBackgroundColor(SELECTED_COLOR);
                }
                else
                {
                    convertView.setBackgroundColor(UNSELECTED_COLOR);
                }
            }
            else
            {
                // A separator needs only a name, so it uses its own layout and skips the icon,
                // description and colour handling.
                convertView = inflateOrRecycleRow(convertView,R.layout.menu_separator_layout);
                TextView ti = (TextView) findViewById(convertView, R.id.MenuSeparator_Name);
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
            // The same loading guard as for children applies, under the same lock.
            if(!_adapterCanLoad)
                return super.getGroupView(groupPosition, isExpanded, convertView, parent);
            MenuGroup menuGroup = (MenuGroup) this.getGroup(groupPosition);
              convertView = inflateOrRecycleRow(convertView, R.layout.menu_group_layout);


            TextView nameTV = (TextView) findViewById(convertView,R.id.MenuGroup_Name);
            TextView descTV = (TextView) findViewById(convertView,R.id.MenuGroup_Description);

            convertView.setTag(menuGroup);

            // Both group text views are null-checked, so this method still works with a layout
            // that lacks either id.
            if (nameTV != null)
                nameTV.setText(menuGroup.name());
            if (descTV != null)
            {
                // The description is hidden whenever the group is collapsed, even if it has text,
                // and shown only for expanded groups with a non-null description.
                if (menuGroup.description() == null || !isExpanded)
                {
                    descTV.setVisibility(View.GONE);
                }
                else
                {
                    descTV.setVisibility(View.VISIBLE);
                    descTV.setText(menuGroup.description());
                }
            }
            return convertView;
        }
    }

}
