/*
 * List adapter that takes its counts and items from a presenter, keyed by the list id from
 * setListViewId, and can be paused with stopAdapter and resumed with startAdapter. While paused,
 * counts, items and rows answer with a single placeholder: count 1, a new HObject and a
 * "Loading..." row. Row views are reused only when their id matches the wanted layout, and in
 * multi-select mode each item layout is nested inside a container row that carries the selector.
 * setContext, setView and setPresenter must run before rows are built, since inflation, the
 * multi-select ids and the data depend on them.
 */
package com.zenlano.android.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.HObject;
import com.zenlano.interfaces.IBaseAdapter;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IMultiSelect;

import java.util.HashMap;
import java.util.Map;

public abstract class HBaseAdapter extends BaseAdapter
        implements IBaseAdapter {
    public static int TAG_LISTVIEW_ID = 0;

    /** Tag key under which each row stores its position */
    public static int TAG_ROW_POSITION = 0;

    protected Context _context;
    protected IBasePresenter _presenter;
    protected IBaseView _view;
    protected IMultiSelect _multiSelect;

    /**
     * Stays -1 until setListViewId is called.
     */
    protected int _listViewPresenterId = -1;

    private LayoutInflater _layoutInflater = null;

    protected boolean _isMultiSelectMode = false;
    /**
     * Resource ids of the multi-select container layout and of the view inside it that holds the
     * item layout; both are resolved in setView.
     */
    protected int _MultiSelectTypesROWID = 0;
    protected int _MultiSelectTypesLAYOUTHOLDERID = 0;

    /**
     * Presenter child type to dense local index, filled by convertChildType.
     */
    protected final Map<Integer, Integer> _childTypeMap = new HashMap<Integer, Integer>();

    protected BaseApplication _app;

    /**
     * Volatile so the latest value is visible; reads that must agree with the presenter data also
     * take _lock.
     */
    protected volatile boolean _adapterCanLoad = false;
    protected final Object _lock = new Object();

    /**
     * Stops loading data from the presenter and refreshes the list
     */
    @Override
    public void stopAdapter()
    {
        // The flag change and refresh hold the same lock as getCount and getItem, so no count or
        // item read interleaves with the switch.
        synchronized (_lock)
        {
            _adapterCanLoad = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Allows loading data from the presenter and refreshes the list
     */
    @Override
    public void startAdapter()
    {
        synchronized (_lock)
        {
            _adapterCanLoad = true;
            notifyDataSetChanged();
        }
    }

    /**
     * @return True if the current adapter is in MultiSelect mode
     * else false
     */
    public boolean isMultiSelectMode()
    {
        return _multiSelect != null;
    }

    /**
     * A helper method to apply the proper view for multiselect mode
     *
     * @param row
     * @param position
     */
    public void showSelectionState(View row, int position) {
        // Requires multi-select mode, as _multiSelect is used without a null check.
        boolean isChecked = _multiSelect.getMultiSelectSelectedState(position);
        _multiSelect.multiSelectToggleSelector(row, position, isChecked);
    }

    public void showSelectorIfEnabled(View row, int position, boolean force)
    {
        _multiSelect.multiSelectSelectorVisibility(row, position, force);
    }

    protected View checkMultiSelect(View row, int viewId, int position, boolean force) {
        // Possible states are:
        // isMultiSelectMode and row==null
        // !isMultiSelectMode and row==null
        // isMultiSelectMode and row!=null
        // !isMultiSelectMode and row!=null and row is MultiselectType
        // !isMultiSelectMode and row!=null and row is NOT MultiselectType
        View localRow = null;

        // A null row always goes through inflation.
        if (row == null) {
            localRow = inflateOrRecycleRow(null, viewId, position, force);
        }
        else if (!isMultiSelectMode())
        {
            // Outside multi-select mode a row still tagged as a multi-select container is rebuilt,
            // while a plain row is reused as is.
            Object tag = row.getTag(_MultiSelectTypesROWID);

            if (tag != null)
                localRow = inflateOrRecycleRow(row, viewId, position, force);
            else
                localRow = row;
        }
        else if (isMultiSelectMode())
        {
            Object tag = row.getTag(_MultiSelectTypesROWID);
            if (tag != null)
            {
                // A container row is reused and only its selector visibility and checked state are
                // refreshed.
                showSelectorIfEnabled(row, position, force);
                showSelectionState(row, position);
                localRow = row;
            }
            else
            { // isMultiSelectMode and row is not Multiselect
                localRow = inflateOrRecycleRow(row, viewId, position, force);
            }
        }
        return localRow;
    }

    protected View inflateOrRecycleRow(View rowIn, int viewId, int position, boolean force)
    {
        View localRow = rowIn;

        synchronized (_lock)
        {
            // While loading is stopped a plain one-line row is returned whatever the recycled
            // view.
            if (!_adapterCanLoad)
            {
                localRow = _layoutInflater.inflate(android.R.layout.simple_list_item_1, null);
                TextView tv = (TextView) localRow.findViewById(android.R.id.text1);
                tv.setText("Loading...");
                tv.setTag("Loading...");
                return localRow;
            }

            if (isMultiSelectMode()) {
                // A new container differs from rowIn, so only then is the item layout inflated
                // into its holder and the container tagged; a reused container already holds it.
                View containerRow = inflateinflateOrRecycleRow(rowIn, _MultiSelectTypesROWID, position);
                if (containerRow != rowIn) {
                    ViewGroup vg = (ViewGroup) containerRow.findViewById(_MultiSelectTypesLAYOUTHOLDERID);
                    View row = _layoutInflater.inflate(viewId, vg, false);
                    vg.addView(row);
                    containerRow.setTag(_MultiSelectTypesROWID, true);
                }
                showSelectorIfEnabled(containerRow, position, force);
                showSelectionState(containerRow, position);
                localRow = containerRow;
            }
            else
            {
                localRow = inflateinflateOrRecycleRow(rowIn, viewId, position);
            }

            return localRow;
        }
    }

    private View inflateinflateOrRecycleRow(View rowIn, int viewId, int position)
    {
        View localRow = rowIn;

        // Reuse depends on the id being set to the layout resource id at inflation; a row inflated
        // from layout A is not reused for layout B.
        if (rowIn == null || rowIn.getId() != viewId)
        {
            localRow = _layoutInflater.inflate(viewId, null);
            localRow.setId(viewId);
        }

        // The row records its position under TAG_ROW_POSITION each time it is handed out.
        localRow.setTag(TAG_ROW_POSITION, position);
        return localRow;
    }

    @Override
    public void setContext(Object context) {

        _context = (Context) context;
        _layoutInflater = (LayoutInflater) _context
                .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

        // The context must be an Activity whose application is a BaseApplication, or the casts
        // throw ClassCastException.
        _app = (com.zenlano.android.core.android.BaseApplication) ((Activity) _context).getApplication();
    }

    @Override
    public void setPresenter(IBasePresenter presenter) {
        _presenter = presenter;
    }

    @Override
    public void setView(IBaseView view)
    {
        _view = view;

        // The following is for if this adaptor is for a mode where Multiselect is expected
        _MultiSelectTypesROWID = ((BaseView) _view).getResourceID(777444111);
        // Both ids come from the view's getResourceID lookup, so the view must be a BaseView.
        _MultiSelectTypesLAYOUTHOLDERID = ((BaseView) _view).getResourceID(777444113);
    }

    /**
     * Setting a non-null IMultiSelect turns multi-select mode on; passing null turns it off.
     */
    public void setView(IMultiSelect multiSelect)
    {
        _multiSelect = multiSelect;
    }

    @Override
    public void setListViewId(int listViewPresenterId) {
        _listViewPresenterId = listViewPresenterId;
    }

    @Override
    public int getCount() {
        synchronized (_lock)
        {
            // One placeholder row is reported so the loading row can be shown.
            if (!_adapterCanLoad)
                return 1;

            return _presenter.getListItemCount(_listViewPresenterId);
        }
    }

    @Override
    public Object getItem(int position) {
        synchronized (_lock)
        {
            if (!_adapterCanLoad)
                return new com.zenlano.core.HObject();

            // The list id selects which of the presenter's lists answers.
            return _presenter.getListItemData(_listViewPresenterId, position);
        }
    }

    public Object getChildItem(int groupPosition, int childPosition) {

        synchronized (_lock) {
            // The group overloads follow the same placeholder rule as getItem and getCount.
            if (! _adapterCanLoad)
                return new com.zenlano.core.HObject();
            return _presenter.getListItemData(_listViewPresenterId,
                    groupPosition, childPosition);
        }

    }

    public int getChildCount(int groupPosition) {
        synchronized (_lock) {
            if (! _adapterCanLoad)
                return 1;

            return _presenter.getListItemCount(_listViewPresenterId,
                    groupPosition);
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        row = inflateOrRecycleRow(convertView, 0, position, false);

        return row;
    }


    /**
     * Rebinds the visible row at the given index, if any.
     *
     * @param lv
     * @param idx
     */
    public void refreshRow(ListView lv, int idx) {
        // Only a row currently on screen is rebound; an off-screen index yields null and nothing
        // happens.
        View v = getRow(lv, idx);
        if (v != null)
            getView(idx, v, lv);
    }


    /**
     * @param lv
     * @param idx
     *            The index in the original list so it should be the idx the
     *            adapter has
     */
    private static View getRow(ListView lv, int idx) {
        // Adapter position minus the first visible position gives the child index; e.g. first
        // visible 10 and idx 12 give child 2.
        return lv.getChildAt(idx - lv.getFirstVisiblePosition());
    }

    /**
     * Converts a presenter defined child type into a compact local index,
     * assigning the next free index the first time a type is seen.
     *
     * @param presenterDefinedType
     * @return
     */
    protected int convertChildType(int presenterDefinedType)
    {
        // Example: types 42, 7, 42 map to 0, 1, 0; indexes follow the order of first appearance.
        Integer localType = _childTypeMap.get(presenterDefinedType);

        if (localType != null)
            return localType;

        int newLocalType = _childTypeMap.size();
        _childTypeMap.put(presenterDefinedType, newLocalType);

        return newLocalType;
    }
}
