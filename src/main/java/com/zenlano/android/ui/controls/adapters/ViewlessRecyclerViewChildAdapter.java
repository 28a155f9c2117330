/*
 * Serves the child rows nested under one parent row: data and count come from the presenter by
 * list id and parent position, and rows carry both positions.
 */
package com.zenlano.android.ui.controls.adapters;

import android.view.View;

import com.zenlano.android.ui.controls.R;

public class ViewlessRecyclerViewChildAdapter extends ViewlessRecyclerViewBaseAdapter {
	private int _parentPosition;

    void setParentPosition(int parentPosition)
    {
        _parentPosition = parentPosition;
    }

	@Override
	protected Object getListItemData(int position) {
		return _presenter.getListItemData(_recyclerViewPresenterID, _parentPosition, position);
	}

	@Override
	protected int getListItemCount() {
		return _presenter.getListItemCount(_recyclerViewPresenterID, _parentPosition);
	}

    @Override
    protected void setPositionTags(View rowView, int position)
    {
        // Example: parent 3, child 1 sets tags 3 and 1, letting hideMenuItems act.
        rowView.setTag(R.id.TAG_ROW_POSITION, _parentPosition);
        rowView.setTag(R.id.TAG_ROW_CHILD_POSITION, position);
    }
}
