/*
 * Binds a RecyclerView to presenter-owned list data, using the presenter ID held by the base
 * adapter for the item count and item data, and restores any saved layout-manager state once the
 * adapter starts. When setupChild has been given a positive row layout ID, each bind first finds
 * every RecyclerView nested in the row and gives it a new child adapter, layout manager and click
 * listeners, then lets the base class bind the row itself. The child adapters are told their
 * parent row position and all share one RecycledViewPool, which is created lazily on the first
 * child. setupChild must be called before rows are bound for any nested lists to be filled.
 */
package com.zenlano.android.ui.controls.adapters;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.ui.base.BVListeners;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.business.ListHolder;
import com.zenlano.business.OverflowMenuHolder;

import java.util.ArrayList;
import java.util.List;

public class ViewlessRecyclerViewAdapter extends ViewlessRecyclerViewBaseAdapter {

    /**
     * Presenter ID given to every child adapter and click listener, so all nested lists address
     * the same presenter list.
     */
    private int _childRecyclerViewPresenterID;
    /**
     * Stays 0 until setupChild is called, and 0 or a negative value turns off child setup in
     * onBindViewHolder.
     */
    private int _childRowLayoutID;
    private OverflowMenuHolder _childOverflowMenuHolder;
    /**
     * Created on the first child setup and then reused by every later child RecyclerView.
     */
    private RecyclerView.RecycledViewPool _recyclerViewPool;


    /****************************************
     * Public Methods to be called by View
     ****************************************/
    public void setupChild(final int childRowLayoutID, final int childRecyclerViewPresenterID,
                            final OverflowMenuHolder childOverflowMenuHolder) {
        _childRowLayoutID = childRowLayoutID;
        _childRecyclerViewPresenterID = childRecyclerViewPresenterID;
        _childOverflowMenuHolder = childOverflowMenuHolder;
    }

    /****************************************
     * Additional Features
     ****************************************/
    @Override
    public void startAdapter() {
        super.startAdapter();

        // Restore the Layout Manager State, if one was saved
        Parcelable layoutManagerState = (((BaseView)_baseView).getLayoutManagerState(_recyclerView.getId()));
        if (layoutManagerState != null) {
            _recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
        }
    }

    // Get list item data from the presenter's internal data list
    @Override
    protected Object getListItemData(int position) {
        return _presenter.getListItemData(_recyclerViewPresenterID, position);
    }

    /** Override to allow setting of any child RecyclerViews  **/
    @Override
    protected void onBindViewHolder(final ViewlessRecylerViewViewHolder holder, final int position, final ListHolder queueListHolder) {
        // Children are set up before the base bind, so the base class binds a row whose nested
        // lists already have their adapters.
        if (_childRowLayoutID > 0) {  // Skip this if we don't set up children
            setupChildRecyclerViews(holder, position);
        }

        super.onBindViewHolder(holder, position, queueListHolder);
    }

    // ListItem count
    @Override
    protected int getListItemCount() {
        return _presenter.getListItemCount(_recyclerViewPresenterID);
    }

    private void setupChildRecyclerViews(final ViewlessRecylerViewViewHolder holder, final int position) {
        // Every nested RecyclerView in the row, at any depth found by UIUtilities, gets its own
        // adapter tied to this row's position.
        for (final RecyclerView childRecyclerView : getChildRecyclerViews(holder.itemView)) {
            setupChildRecyclerView(position, childRecyclerView);
        }
    }

    public List<RecyclerView> getChildRecyclerViews(View v) {
        List<RecyclerView> recyclerViewList = new ArrayList<>();
        // A row view that is not a ViewGroup has no children, so an empty list is returned.
        if (v instanceof ViewGroup) {
            recyclerViewList.addAll(UIUtilities.getChildViewsByType((ViewGroup) v, RecyclerView.class));
        }
        return recyclerViewList;
    }

    private void setupChildRecyclerView(final int parentPosition, final RecyclerView childRecyclerView) {
        // A new layout manager and adapter are built on every bind, replacing whatever the
        // recycled row held before.
        childRecyclerView.setLayoutManager(new LinearLayoutManager((BaseView)_baseView));
        // The size is treated as fixed unless the height is WRAP_CONTENT, because a wrap-content
        // list must resize as its items change.
        childRecyclerView.setHasFixedSize((childRecyclerView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewlessRecyclerViewChildAdapter childRecyclerViewAdapter = new ViewlessRecyclerViewChildAdapter();
        childRecyclerViewAdapter.setPresenter(_baseView.getPresenter());
        childRecyclerViewAdapter.setView(_baseView);
        childRecyclerViewAdapter.setListViewId(_childRecyclerViewPresenterID);
        childRecyclerViewAdapter.setParentPosition(parentPosition);

        // The click listener also serves as the long click listener
        BVListeners.RecyclerViewItemClickListener clickListener = new BVListeners.RecyclerViewItemClickListener((BaseView)_baseView, _baseView.getPresenter(), _childRecyclerViewPresenterID, _childRowLayoutID);
        BVListeners.RecyclerViewItemViewClickListener viewClickListener = new BVListeners.RecyclerViewItemViewClickListener((BaseView)_baseView,_baseView.getPresenter(), _childRecyclerViewPresenterID, _childRowLayoutID);
        childRecyclerViewAdapter.setup(_resourceLookup, childRecyclerView, _childRowLayoutID, _childOverflowMenuHolder, clickListener, clickListener, viewClickListener);
        childRecyclerView.setAdapter(childRecyclerViewAdapter);
        // Share one pool between all child RecyclerViews
        _recyclerViewPool = _recyclerViewPool == null ? new RecyclerView.RecycledViewPool() : _recyclerViewPool;
        childRecyclerView.setRecycledViewPool(_recyclerViewPool);

        // The child adapter is started only after it has been attached and given the shared pool.
        childRecyclerViewAdapter.startAdapter();
    }
}
