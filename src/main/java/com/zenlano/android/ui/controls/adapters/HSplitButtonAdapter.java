/*
 * Fills each drop-down row from a SplitButtonItem, reusing recycled rows or inflating the layout
 * given in the constructor. The item's icon id is resolved through BaseView.getImageResourceID
 * before use. Each row keeps its item in a keyed tag, which is how a click listener can recover
 * the item.
 */
package com.zenlano.android.ui.controls.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.R;
import com.zenlano.business.SplitButtonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a split button's drop-down: each item's icon and text, with the item kept in the row
 * tag (R.string.SplitButtonItemTag) for the click listener.
 */
public class HSplitButtonAdapter extends ArrayAdapter<SplitButtonItem>
{
    private final int _layoutId;
    private final BaseView _baseView;

    public HSplitButtonAdapter(Context context, int layoutId, List<SplitButtonItem> items, BaseView baseView)
    {
        // The items are copied, so the caller's later changes do not reach the adapter; a null
        // list throws.
        super(context, layoutId, new ArrayList<>(items));
        _layoutId = layoutId;
        _baseView = baseView;
    }

    public void setData(List<SplitButtonItem> items)
    {
        // Auto-notify is off during clear and addAll, so observers get one notification;
        // notifyDataSetChanged turns it back on.
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as is; every field is set again below, so nothing from its
        // earlier item remains.
        final View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(_layoutId, parent, false);
        final SplitButtonItem item = getItem(position);

        final TextView text = row.findViewById(R.id.splitButtonItemText);
        text.setText(item.getItemText());

        final ImageView icon = row.findViewById(R.id.splitButtonIcon);
        final Integer iconId = item.getItemIconID();
        // Without an icon id, or without a BaseView to resolve it, the icon is set to GONE and
        // takes no space.
        if (iconId != null && _baseView != null)
        {
            icon.setImageResource(_baseView.getImageResourceID(iconId));
            icon.setVisibility(View.VISIBLE);
        }
        else
            icon.setVisibility(View.GONE);

        // A keyed tag is used, so it does not replace the row's plain tag or clash with other
        // keys.
        row.setTag(R.string.SplitButtonItemTag, item);
        return row;
    }
}
