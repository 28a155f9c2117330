/*
 * Shows the episode's contacts as list rows and opens the contact editor to add or edit one. The
 * rows are loaded lazily by populateQueryData, which the count, row, add and edit calls run first,
 * and they stay cached in _list until an editor closes with a Save result. childFinished then
 * drops the cache so the next call reloads it. The base class turns a row tap into the Add or Edit
 * choice from getActiveMenuItems and calls onAdd or onEdit with the row position.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.ContactsJoinClientContactTypesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IResourcesAPI;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode's contacts (list id 1): a row picked is added or edited in the contact editor, and
 * the list reloads when the editor saves.
 */
public class ContactsListPresenter extends DemographicsBaseListPresenter
{
    /**
     * Ids of the row layout and of its three text fields in each ListHolder that getListItemData
     * builds.
     */
    public static final int CONTACTS_ITEM_VIEW = 10;
    public static final int CONTACTS_ITEM_NAME = 11;
    public static final int CONTACTS_ITEM_ADDRESS = 12;
    public static final int CONTACTS_ITEM_PHONE = 13;

    /**
     * Cached contacts of the episode. Null means not loaded yet, which populateQueryData checks,
     * and childFinished sets it back to null to force a reload.
     */
    private List<Contacts> _list = null;

    public ContactsListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    protected void populateQueryData()
    {
        // Queries only while the cache is empty, so repeated count and row calls from the adapter
        // reuse the same rows.
        if (_list == null)
            _list = new ContactsJoinClientContactTypesQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID());
    }

    @Override
    public int getListItemCount(int listId)
    {
        populateQueryData();
        return _list.size();
    }

    @Override
    public Object getListItemData(int listId, int position)
    {
        populateQueryData();
        // A position past the end yields null instead of an out-of-range error.
        if (position >= _list.size())
            return null;
        Contacts contact = _list.get(position);
        ListHolder item = new ListHolder(CONTACTS_ITEM_VIEW);
        // Builds "Last, First". A missing first name gives just the last name, e.g. Smith with no
        // first name gives "Smith", and a missing last name gives ", First".
        item.setText(CONTACTS_ITEM_NAME, (contact.getLastName() == null ? "" : contact.getLastName())
                + (contact.getFirstName() == null ? "" : ", " + contact.getFirstName()));
        // Missing parts become empty text, and trim only drops the outer spaces, so with only a
        // city of Dover the text is "Dover,".
        item.setText(CONTACTS_ITEM_ADDRESS, String.format("%s %s, %s %s", nullToEmpty(contact.getAddress()),
                nullToEmpty(contact.getCity()), nullToEmpty(contact.getState()), nullToEmpty(contact.getZip())).trim());
        // Takes the first non-empty number among home, mobile, then work; the work number is used
        // as it is even when it is null or empty.
        String phone = !Utilities.isNullOrEmpty(contact.getHomePhone()) ? contact.getHomePhone()
                : !Utilities.isNullOrEmpty(contact.getMobilePhone()) ? contact.getMobilePhone() : contact.getWorkPhone();
        item.setText(CONTACTS_ITEM_PHONE, Utilities.formatPhoneNumber(phone));
        return item;
    }

    private static String nullToEmpty(String text)
    {
        return text == null ? "" : text;
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        // Only a Save from the editor changes the rows; a Cancel or any other result leaves the
        // cache and the list untouched.
        if (child.getResultCode() != BasePresenter.ResultCodes.Save.Code)
            return;
        // The cache is cleared between stopping and restarting the list's adapter. checkListEmpty
        // runs populateQueryData, so the rows are reloaded before the adapter starts again, and it
        // switches between the list and the empty message.
        _view.stopAdapter(LIST_VIEW);
        _list = null;
        checkListEmpty();
        _view.startAdapter(LIST_VIEW);
    }

    @Override
    protected String getMenuTitle()
    {
        return "Select an action to perform";
    }

    @Override
    protected List<Integer> getActiveMenuItems()
    {
        // Rows offer Add and Edit only, so the empty onDelete is never reached from the row menu.
        List<Integer> list = new ArrayList<>();
        list.add(MENU_ADD);
        list.add(MENU_EDIT);
        return list;
    }

    private static IResourcesAPI resources()
    {
        // Returns null when no system API is available, and the editor is then given null
        // resources.
        return getSystemAPI() == null ? null : getSystemAPI().Resources();
    }

    @Override
    protected void onAdd(int position)
    {
        // Loads _list so the editor receives the current rows. The position is not used, so Add
        // from a row and Add from the menu or button (position -1) behave the same.
        populateQueryData();
        _view.startView(ViewTypes.ContactsEditor, new ContactsEditorPresenter(_pcstate, _list, resources()));
    }

    @Override
    protected void onEdit(int position)
    {
        populateQueryData();
        // A position outside the loaded rows opens nothing.
        if (position >= 0 && position < _list.size())
            _view.startView(ViewTypes.ContactsEditor, new ContactsEditorPresenter(_pcstate, _list.get(position), _list, position, resources()));
    }

    @Override
    protected void onDelete(int position)
    {
    }

    @Override
    protected void setupButtons()
    {
    }
}
