/*
 * Shows a single "Loading..." row until startAdapter is called, then takes rows from subclasses
 * through getListItemData and getListItemCount and writes each ListHolder's row attributes into an
 * inflated row through a ViewlessListHelper. Edit texts, checkable buttons and chip groups get
 * presenter-bound listeners once, when a holder is created. On each bind they are retagged with
 * the row's return tag and position, so one set of listeners serves whichever row the view
 * currently shows. setView and setListViewId must run before setup, which captures both. Until
 * setup runs, real rows are not filled. _adapterCanLoad is shared between start/stop and the
 * count, type and data reads, and is guarded by _lock.
 */
package com.zenlano.android.ui.controls.adapters;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenlano.android.ui.base.BVListeners;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.controls.IEditTextInput;
import com.zenlano.android.ui.controls.IHTextInput;
import com.zenlano.android.ui.controls.R;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.business.OverflowMenuHolder;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseAdapter;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IListHolder;
import com.zenlano.interfaces.IResourceLookup;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

//This class is an adapter for a recycler view that sets elements on the row data items by using Tag meta data instead of the object refernces.
//The use of the tags is abstracted inside this adapter.
public abstract class ViewlessRecyclerViewBaseAdapter extends RecyclerView.Adapter<ViewlessRecylerViewViewHolder> implements IBaseAdapter {

    /**
     * Guards _adapterCanLoad together with the subclass data fetch, so the count, view type and
     * row data are read against the same start/stop state.
     */
    protected final Object _lock = new Object();
    /**
     * While false the adapter reports exactly one item, of type EMPTY_ROW, which is the loading
     * placeholder.
     */
    protected volatile boolean _adapterCanLoad = false;
    protected IBasePresenter _presenter;
    IBaseView _baseView;
    RecyclerView _recyclerView;
    /**
     * The list id the presenter knows this list by; it is passed to every row listener and to the
     * helper.
     */
    int _recyclerViewPresenterID;
    IResourceLookup _resourceLookup;
    private OverflowMenuHolder _overflowMenuHolder;
    private int _rowLayoutID;
    private View.OnClickListener _rowClickListener;
    private View.OnLongClickListener _rowLongClickListener;
    private ViewlessListHelper _viewlessHelper;

    /**
     * RecyclerView.Adapter.getItemViewType returns 0 by default, so real rows never share this
     * type.
     */
    private final static int EMPTY_ROW = 1;
    @Override
    public ViewlessRecylerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == EMPTY_ROW)
        {
            View emptyRow = inflateEmptyRow(parent);
            return new ViewlessRecylerViewViewHolder(emptyRow);
        }

        // Listeners are attached here, once per created view, because holders are recycled; which
        // row a view belongs to comes from the tags refreshed in onBindViewHolder.
        View row = inflateRow(parent);
        setupTextWatcher(row);
        setupCheckChanged(row);
        setupChipGroupCheckChanged(row);
        return new ViewlessRecylerViewViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewlessRecylerViewViewHolder holder, final int position) {
        // The placeholder has nothing to bind.
        if (getItemViewType(position) == EMPTY_ROW) return;

        Object listItemData;
        synchronized (_lock) {
            listItemData = getListItemData(position);
        }

        // Null or non-ListHolder data leaves the view as it was, which for a recycled view is the
        // last row it showed.
        if (listItemData == null) return;

        if (!(listItemData instanceof ListHolder)) return;

        if (_recyclerView != null && _viewlessHelper != null)
            onBindViewHolder(holder, position, (ListHolder)listItemData);
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (_lock)
        {
            // Example: before startAdapter, getItemCount is 1 and position 0 maps to EMPTY_ROW, so
            // onCreateViewHolder inflates the placeholder.
            return _adapterCanLoad ? super.getItemViewType(position) : EMPTY_ROW;
        }
    }

    @Override
    public int getItemCount() {
        synchronized (_lock)
        {
            // Once started, a zero count from the subclass shows no rows at all, not the
            // placeholder.
            return _adapterCanLoad ? getListItemCount() : 1;
        }
    }

    @Override
    public void setPresenter(IBasePresenter presenter) {
        _presenter = presenter;
    }

    @Override
    public void setView(IBaseView view)
    {
        _baseView = view;
    }

    @Override
    public void setContext(Object context) {
        //no need on this adapter
    }

    @Override
    public void setListViewId(int listViewId)
    {
        _recyclerViewPresenterID = listViewId;
    }

    @Override
    public void startAdapter() {
        synchronized (_lock) {
            // Setting the flag and notifying inside the lock makes RecyclerView requery count and
            // types only after the new state is in place, replacing the placeholder with real
            // rows.
            _adapterCanLoad = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public void stopAdapter() {
        synchronized (_lock) {
            // Returns to the single placeholder row.
            _adapterCanLoad = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewRecycled(ViewlessRecylerViewViewHolder holder) {
        //only the state of the LayoutManager is saved, not the full RecyclerView state
        _recyclerView.getLayoutManager().onSaveInstanceState();

    }

    /**
     * Called under _lock from onBindViewHolder; subclasses decide where rows come from.
     */
    protected abstract Object getListItemData(int position);

    protected abstract int getListItemCount();

    /**
     * The three checked arguments are required and rowLayoutResourceID must be positive; the
     * overflow holder and all listeners may be null.
     */
    public void setup(IResourceLookup resourceLookup, RecyclerView recyclerView,
                      int rowLayoutResourceID, OverflowMenuHolder overflowMenuHolder,
                      View.OnClickListener rowClickListener, View.OnLongClickListener rowLongClickListener,
                      View.OnClickListener helperListener) {

        if (resourceLookup == null)
            throw new InvalidParameterException("resourceLookup cannot be null");
        if (recyclerView == null)
            throw new InvalidParameterException("recyclerView cannot be null");
        if (rowLayoutResourceID <= 0)
            throw new InvalidParameterException("rowLayoutResourceID must be > 0");

        // _baseView must already be set and be a BaseView, or this cast fails.
        BaseView baselView = (BaseView)_baseView;
        _resourceLookup = resourceLookup;
        _recyclerView = recyclerView;
        _rowLayoutID = rowLayoutResourceID;
        _overflowMenuHolder = overflowMenuHolder;
        _rowClickListener = rowClickListener;
        _rowLongClickListener = rowLongClickListener;
        // The helper keeps the list id current at this moment, so setListViewId must come before
        // setup.
        _viewlessHelper = new ViewlessListHelper(baselView, _recyclerViewPresenterID, recyclerView.getId(),helperListener);
    }

    /**
     * The input widgets are retagged before setElements changes their values, so during that write
     * their tags already describe this row rather than the one the view last showed.
     */
    protected void onBindViewHolder(ViewlessRecylerViewViewHolder holder, final int position, final ListHolder rowHolder) {
        setPositionTags(holder.itemView, position);
        // itemTag is the new row's return tag reference, which setElements also stores on
        // itemView below.
        updateTextWatcherWithRowPostion(holder.itemView, position, rowHolder.getReturnTagReference());
        updateCheckableViewsWithRowPostion(holder.itemView, position, rowHolder.getReturnTagReference());
        updateChipGroupViewsWithRowPosition(holder.itemView, position, rowHolder.getReturnTagReference());
        setElements(holder.itemView, rowHolder);
        setUpOverflowMenu(holder.itemView);
        holder.bind(rowHolder);
    }

    /**
     * The base adapter stores only the row position; the child adapter overrides this to add the
     * parent position.
     */
    protected void setPositionTags(View rowView, int position)
    {
        rowView.setTag(HBaseAdapter.TAG_ROW_POSITION, position);
    }

    private void setupTextWatcher(View rowView) {
        List<IEditTextInput> editTextViews = getEditTextViews(rowView);

        if (Utilities.isNullOrEmpty(editTextViews)) return;

        int presenterResource;
        EditText editText;
        for (IHTextInput view : editTextViews) {
            editText = (EditText)view;
            // Maps the view's resource id to the id the presenter uses for that field.
            presenterResource = _resourceLookup.getIdFromResourceID(editText.getId());
            UIUtilities.addSingleLineInputFilterIfNeeded(editText);
            // Each input gets watchers for text changes, editor actions and focus, all reporting
            // to the presenter under this list id.
            view.addTextChangedListener(new BVListeners.ListRowEditTextWatcher( editText, _baseView, _baseView.getPresenter(), presenterResource, _recyclerViewPresenterID));
            view.setOnEditorActionListener(new BVListeners.ListRowEditorActionListener(editText,_baseView,_baseView.getPresenter(),presenterResource,_recyclerViewPresenterID));
            view.setOnFocusChangeListener(new BVListeners.ListRowEditTextFocusChangeListener(_baseView.getPresenter(),_recyclerViewPresenterID,presenterResource));
        }
    }

    private void setupCheckChanged(View rowView) {
        List<CompoundButton> compoundButtonVies = getCheckableViews(rowView);

        if (Utilities.isNullOrEmpty(compoundButtonVies)) return;

        int presenterResource;
        for(CompoundButton b : compoundButtonVies) {

            // Chips are handled by OnCheckChanged. If a chip gets a OnChecked listener
            // the listener will be triggered twice for each click on the chip
            // The below code means if a View is a Chip we'll skip setting the Checked listener
            if (b instanceof Chip)
            {
                continue;
            }

            presenterResource = _resourceLookup.getIdFromResourceID(b.getId());
            b.setOnCheckedChangeListener(new BVListeners.ListRowOnCheckedChangeListener(b, _baseView, _baseView.getPresenter(), presenterResource, _recyclerViewPresenterID));
        }

    }

    private void setupChipGroupCheckChanged(View rowView) {
        List<ChipGroup> chipGroupVies = getChipGroups(rowView);

        if (Utilities.isNullOrEmpty(chipGroupVies)) return;

        int presenterResource;
        for(ChipGroup b : chipGroupVies) {
            // Chip changes are reported through the group's listener, which is also why single
            // chips are skipped above.
            presenterResource = _resourceLookup.getIdFromResourceID(b.getId());
            b.setOnCheckedChangeListener(new BVListeners.ListRowChipGroupOnCheckChangedListener(_baseView, _baseView.getPresenter(), _resourceLookup, _recyclerViewPresenterID, presenterResource));
        }
    }

    private void setUpOverflowMenu(final View rowView)
    {
        // Without an overflow holder, rows get no menu button wiring.
        if (_overflowMenuHolder == null) return;

        // The button is looked up by the presenter's id, translated to a resource id; a row layout
        // without that button gets no menu.
        final int buttonResourceID = _resourceLookup.getResourceID(_overflowMenuHolder.getOverflowMenuButtonPresenterID());
        View b = rowView.findViewById(buttonResourceID);
        if (b == null) return;

        // Add a click listener to the button (which is in the row layout)
        // Start PopupMenu to show the menu
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rowView is passed along so menu actions can read the row's tags.
                showPopupMenu(rowView, view);
            }
        });
    }

    private void showPopupMenu(View rowView, View View) {
        // A new popup is built and inflated on every click of the button.
        int menuId = _resourceLookup.getResourceID(_overflowMenuHolder.getOverflowMenuLayoutPresenterID());
        PopupMenu popup = new PopupMenu(View.getContext(), View, Gravity.END, 0, R.style.Widget_AppCompat_PopupMenu);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(menuId, popup.getMenu());

        popup.setOnMenuItemClickListener(
                new BVListeners.ListRowOnOverflowMenuItemClickListener(_baseView, _presenter, _resourceLookup, _recyclerViewPresenterID, rowView));

        // Only when the helper reports hidden menu items is the presenter asked which ones to
        // hide.
        if (_viewlessHelper.hasHiddenMenuItems())
            hideMenuItems(popup, rowView);


        // Show PopupMenu
        popup.show();
    }

    public void hideMenuItems(PopupMenu popup, View rowView) {

        // Missing position tags become -1.
        Integer parentPos = rowView.getTag(R.id.TAG_ROW_POSITION) != null ? Integer.parseInt(rowView.getTag(R.id.TAG_ROW_POSITION).toString()) :  -1;
        Integer childPos = rowView.getTag(R.id.TAG_ROW_CHILD_POSITION) != null ? Integer.parseInt(rowView.getTag(R.id.TAG_ROW_CHILD_POSITION).toString()) :  -1;

        // _presenter must be a BasePresenter here; it returns presenter ids of items to hide for
        // these positions.
        List<Integer> hiddenMenuItems =  ((BasePresenter)_presenter).getListRowHiddenMenuItems(parentPos, childPos);

        if (Utilities.isNullOrEmpty(hiddenMenuItems)) return;

        // Example: parent 2 and child 0 hide the listed items, but a row with no child tag has
        // childPos -1 and hides nothing even if the presenter returned ids.
        if (parentPos >= 0 && childPos >= 0)
        {
            for (int x=0; x < popup.getMenu().size(); x++)
            {
                for (Integer id: hiddenMenuItems)
                {
                    // Each menu item's resource id is translated to a presenter id and compared
                    // with every hidden id.
                    if (_resourceLookup.getIdFromResourceID(popup.getMenu().getItem(x).getItemId()) == id)
                        popup.getMenu().getItem(x).setVisible(false);
                }
            }
        }
    }


    private void setElements(View rowView, ListHolder rowObject)
    {
        // Each attribute is applied to the row by the helper, which works out the target view and
        // value.
        for (IListHolder.RowAttribute  attribute: rowObject.getRowAttributes())
        {
            _viewlessHelper.setRowAttribute(_recyclerView, rowView, attribute);
        }

        // The row view ends up with the same return tag reference its inputs got earlier in the
        // bind.
        rowView.setTag(rowObject.getReturnTagReference());
    }

    private void updateTextWatcherWithRowPostion(View rowView,
                                                 final int position, Object itemTag) {
        List<IEditTextInput> editTextViews = getEditTextViews(rowView);

        if (Utilities.isNullOrEmpty(editTextViews)) return;

        for (IHTextInput view : editTextViews) {
            // Implementations of IEditTextInput are expected to be Views, since the cast needs it.
            View editTextView = (View) view;
            editTextView.setTag(itemTag);
            setPositionTags(editTextView,position);
        }
    }

    private void updateCheckableViewsWithRowPostion(View rowView,
                                                    final int position, Object itemTag) {

        List<CompoundButton> compoundButtonVies = getCheckableViews(rowView);

        if (Utilities.isNullOrEmpty(compoundButtonVies)) return;

        for(CompoundButton b : compoundButtonVies) {

            // Chips are handled through their ChipGroup, so they are skipped here
            if (b instanceof Chip)
            {
                continue;
            }

            b.setTag(itemTag);
            setPositionTags(b, position);
        }

    }

    private void updateChipGroupViewsWithRowPosition(View rowView,
                                                     final int position, Object itemTag) {

        List<ChipGroup> chipGroupVies = getChipGroups(rowView);

        if (Utilities.isNullOrEmpty(chipGroupVies)) return;

        for(ChipGroup v : chipGroupVies) {

            v.setTag(itemTag);
            setPositionTags(v, position);
        }

    }

    private List<IEditTextInput> getEditTextViews(View rowView)
    {
        // Searches the row's descendants when it is a ViewGroup, or takes the row itself when it
        // is a single input.
        List<IEditTextInput> editTextViews = new ArrayList<IEditTextInput>();

        if (rowView instanceof ViewGroup)
        {
            editTextViews.addAll(UIUtilities.getChildViewsByType((ViewGroup) rowView, IEditTextInput.class));
        }
        else if (rowView instanceof IEditTextInput)
        {
            editTextViews.add(((IEditTextInput)rowView));
        }
        return editTextViews;
    }

    private List<CompoundButton> getCheckableViews(View rowView)
    {
        // Unlike getEditTextViews, this requires the row to be a ViewGroup.
        return UIUtilities.getChildViewsByType((ViewGroup)rowView, CompoundButton.class);
    }

    private List<ChipGroup> getChipGroups(View rowView)
    {
        return UIUtilities.getChildViewsByType((ViewGroup)rowView, ChipGroup.class);
    }

    private View inflateEmptyRow(ViewGroup parent) {
        // The platform one-line list layout is used, so the placeholder needs no app layout; its
        // text and tag are both "Loading...".
        View emptyRow = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView emptyTextView = (TextView)emptyRow.findViewById(android.R.id.text1);
        emptyTextView.setText("Loading...");
        emptyTextView.setTag("Loading...");
        return emptyRow;
    }

    private View inflateRow(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(_rowLayoutID, parent, false);

        // One listener instance serves all rows.
        if (_rowClickListener != null)
            row.setOnClickListener(_rowClickListener);

        if (_rowLongClickListener != null)
            row.setOnLongClickListener(_rowLongClickListener);

        return row;
    }
}
