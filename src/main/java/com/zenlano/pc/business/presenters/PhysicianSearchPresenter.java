/*
 * Lets the user look up active physicians by the start of a name, then either hand one back to the
 * opener or, in browse mode, only view its details. Typed text is just stored; a query runs only
 * when the search button or the keyboard's action key is pressed. Each query replaces the list
 * that the view's adapter reads through the item count and item data calls. Outside browse mode a
 * pick stores the physician, sets the Save result and closes the view, so the opener reads
 * getSelectedPhysician after that result.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.PhysicianQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.Physician;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the physicians by name. The user types the beginning of a last or first name and
 * searches; a physician picked from the list is handed back through
 * {@link #getSelectedPhysician()}. In browse mode (the reference menu) a pick shows the
 * physician's details instead.
 */
public class PhysicianSearchPresenter extends PCBasePresenter
{
    /**
     * Control ids of the search screen; the view must use the same ids for the search box, button,
     * list and empty message.
     */
    public static final int SEARCH_TEXT = 1;
    public static final int SEARCH_BUTTON = 2;
    public static final int LIST_VIEW = 3;
    public static final int EMPTY_MESSAGE = 4;

    /**
     * Control ids inside one list row, filled by physicianRow and shared by any list that reuses
     * it.
     */
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_NAME = 11;
    public static final int ITEM_ADDRESS = 12;
    public static final int ITEM_PHONE = 13;

    private String _searchText = "";
    /**
     * Empty until the first search, so the list shows no rows at first.
     */
    private List<Physician> _list = new ArrayList<>();
    private Physician _selectedPhysician = null;
    private boolean _browseMode = false;

    public PhysicianSearchPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    /** In browse mode a pick shows the physician instead of handing it back. */
    public void setBrowseMode(boolean browseMode)
    {
        _browseMode = browseMode;
    }

    /** The physician picked, or null when the search closed without one. */
    public Physician getSelectedPhysician()
    {
        return _selectedPhysician;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "Enter the beginning of a physician's name and search.");
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Physician Search");
    }

    @Override
    public boolean onTextEditChanged(int viewId, String content)
    {
        if (viewId != SEARCH_TEXT)
            return super.onTextEditChanged(viewId, content);
        // Only stored here: no query runs until the button or action key, and null is kept as an
        // empty string so search never gets null.
        _searchText = content == null ? "" : content;
        return true;
    }

    @Override
    public void onIMEAction(int viewId, String text)
    {
        if (viewId == SEARCH_TEXT)
        {
            _searchText = text == null ? "" : text;
            search();
        }
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        if (viewId != SEARCH_BUTTON)
            return super.onButtonPressed(viewId);
        search();
        return true;
    }

    private void search()
    {
        // The adapter is stopped while _list is replaced and started again afterwards, so the list
        // is rebuilt from the new results.
        _view.stopAdapter(LIST_VIEW);
        _list = new PhysicianQuery(_db).loadActiveByName(_searchText);
        _view.startAdapter(LIST_VIEW);
        // The typed text is trimmed only in the message, e.g. " smi " with no match shows No
        // physician matches "smi".
        _view.setText(EMPTY_MESSAGE, _list.isEmpty() ? "No physician matches \"" + _searchText.trim() + "\"." : "");
        _view.setVisible(EMPTY_MESSAGE, _list.isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return _list.size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Guards positions the view asks for beyond the current results, answering null instead of
        // throwing.
        if (position >= _list.size())
            return null;
        return physicianRow(_list.get(position));
    }

    /** A physician as one row of a physician list. */
    public static ListHolder physicianRow(Physician physician)
    {
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_NAME, physician.getFullNameReversedWithDegree());
        lh.setText(ITEM_ADDRESS, address(physician));
        lh.setText(ITEM_PHONE, physician.getPhone() == null ? "" : physician.getPhone());
        return lh;
    }

    static String address(Physician physician)
    {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] { physician.getAddress(), physician.getCity(), physician.getState(), physician.getZip() })
        {
            // Blank or null parts are skipped and the rest are trimmed and joined by commas, e.g.
            // "12 Main St", null, "OH", " 44101" gives "12 Main St, OH, 44101".
            if (part != null && !part.trim().isEmpty())
                sb.append(sb.length() > 0 ? ", " : "").append(part.trim());
        }
        return sb.toString();
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (position >= _list.size())
            return;
        Physician physician = _list.get(position);
        // Browse mode leaves the search open and the selection unset, so the user can look at
        // several physicians in turn.
        if (_browseMode)
        {
            showDetails(_view, physician);
            return;
        }
        _selectedPhysician = physician;
        setResultCode(ResultCodes.Save);
        closeView();
    }

    /** Shows the physician's name, address, phone and fax. */
    public static void showDetails(IBaseView view, Physician physician)
    {
        view.showMessageBox(physician.getFullNameReversedWithDegree(),
                address(physician) + "\nPhone: " + nullToEmpty(physician.getPhone()) + "\nFax: " + nullToEmpty(physician.getfax()),
                IBaseView.IconType.INFO);
    }

    private static String nullToEmpty(String text)
    {
        return text == null ? "" : text;
    }
}
