/*
 * Holds a row view for the viewless adapters and keeps the ListHolder that bind stores on each
 * onBindViewHolder call.
 */
package com.zenlano.android.ui.controls.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.business.ListHolder;

public class ViewlessRecylerViewViewHolder extends RecyclerView.ViewHolder {
    private ListHolder _rowHolder;

    public ViewlessRecylerViewViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ListHolder rowHolder)
    {
        _rowHolder = rowHolder;
    }
}
