/*
 * Lists every active facility from FacilitiesEditorPresenter.loadFacilities, loaded on first use
 * and then cached, and draws the rows with the facilities list's row layout ids. In browse mode a
 * tapped row shows the facility's address, phone and fax in a message box and the view stays open.
 * Otherwise the tap stores the facility's id, sets a Save result and closes the view, so the
 * opener reads getSelectedFacilityId afterwards.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.business.ListHolder;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;

import java.util.List;

/**
 * All the active facilities, in the facilities list's rows: in browse mode (the reference menu)
 * a facility picked shows its details; else it is handed back through
 * {@link #getSelectedFacilityId()}.
 */
public class FacilitiesSearchPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = DemographicsBaseListPresenter.LIST_VIEW;
    public static final int EMPTY_MESSAGE = DemographicsBaseListPresenter.EMPTY_MESSAGE;

    /**
     * Decides whether a tap shows details or returns a selection.
     */
    private final boolean _browseMode;
    private List<FacilitiesEditorPresenter.Facility> _list = null;
    /**
     * Stays null when the view closes without a pick, which is always the case in browse mode.
     */
    private Integer _selectedFacilityId = null;

    public FacilitiesSearchPresenter(PCState pcstate, boolean browseMode)
    {
        super(pcstate);
        _browseMode = browseMode;
    }

    /** The id of the facility picked, or null. */
    public Integer getSelectedFacilityId()
    {
        return _selectedFacilityId;
    }

    private List<FacilitiesEditorPresenter.Facility> list()
    {
        if (_list == null)
            _list = FacilitiesEditorPresenter.loadFacilities(_db);
        return _list;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // Only the empty message's visibility is set here; the list view's visibility is left as
        // it is.
        _view.setText(EMPTY_MESSAGE, "There are no facilities.");
        _view.setVisible(EMPTY_MESSAGE, list().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Facilities");
    }

    @Override
    public int getListItemCount(int listID)
    {
        return list().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the end give no row.
        if (position >= list().size())
            return null;
        FacilitiesEditorPresenter.Facility f = list().get(position);
        ListHolder lh = new ListHolder(FacilitiesListPresenter.FACILITIES_ITEM_VIEW);
        lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_NAME, f.name);
        lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_TYPE, f.type);
        lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_ADDRESS, address(f));
        lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_PHONE, Utilities.formatPhoneNumber(f.phone));
        lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_FAX, Utilities.formatPhoneNumber(f.fax));
        // These facility rows have no contact, so the contact field is set to empty text.
        lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_CONTACT, "");
        return lh;
    }

    private static String address(FacilitiesEditorPresenter.Facility f)
    {
        StringBuilder sb = new StringBuilder();
        // Joins the non-empty parts with ", " after trimming each one. For example, street "1 Main
        // St", no city, state "OH" and zip "44101" give "1 Main St, OH, 44101", and all parts
        // empty give "".
        for (String part : new String[] { f.street, f.city, f.state, f.zip })
        {
            if (!Utilities.isNullOrEmpty(part))
                sb.append(sb.length() > 0 ? ", " : "").append(part.trim());
        }
        return sb.toString();
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (position >= list().size())
            return;
        FacilitiesEditorPresenter.Facility f = list().get(position);
        if (_browseMode)
        {
            // The facility name is the message box title, and the body puts the address, phone and
            // fax on separate lines.
            _view.showMessageBox(f.name, address(f) + "\nPhone: " + Utilities.formatPhoneNumber(f.phone)
                    + "\nFax: " + Utilities.formatPhoneNumber(f.fax), IBaseView.IconType.INFO);
            return;
        }
        // The id is recorded before the Save result is set and the view closes.
        _selectedFacilityId = f.id;
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
