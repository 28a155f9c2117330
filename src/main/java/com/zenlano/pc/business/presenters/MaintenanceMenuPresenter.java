package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.constants.ViewTypes;

/**
 * The database maintenance menu: renew the database from the server, reset the sync server
 * that the app found, change the screen density. Opened with a required item, the menu starts
 * that item at once and ends with Save only when it succeeded (a database that must be renewed
 * before the worker can go on).
 */
public class MaintenanceMenuPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_TITLE = 11;
    public static final int ITEM_DESCRIPTION = 12;

    /** The menu's items; the ids are the ones a caller asks to start. */
    public enum MenuItem
    {
        Renew(1, ResourceString.ACTION_RENEW, ResourceString.MX_RenewConfirmDesc),
        ResetSyncServer(2, null, ResourceString.MX_ResetSyncServerDesc),
        ScreenDensity(3, null, ResourceString.SCREENDENSITY_INFO_CHANGE_FONT);

        public final int ID;
        private final ResourceString _title;
        private final ResourceString _description;

        MenuItem(int id, ResourceString title, ResourceString description)
        {
            ID = id;
            _title = title;
            _description = description;
        }

        public String getTitle()
        {
            return _title == null ? name().replaceAll("([a-z])([A-Z])", "$1 $2") : _title.toString();
        }

        public String getDescription()
        {
            return _description.toString();
        }

        static MenuItem find(int id)
        {
            for (MenuItem item : values())
                if (item.ID == id)
                    return item;
            return null;
        }
    }

    private final boolean _required;
    private final int _startItem;
    private boolean _started;

    public MaintenanceMenuPresenter(PCState pcstate, boolean required)
    {
        this(pcstate, required, 0);
    }

    /**
     * @param required  the start item must succeed: without it the menu ends without Save
     * @param startItem the id of the item to start when the menu opens (0: none)
     */
    public MaintenanceMenuPresenter(PCState pcstate, boolean required, int startItem)
    {
        super(pcstate);
        _required = required;
        _startItem = startItem;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        super.onCreated(view);
        view.setTitle("Maintenance");
        if (!_started && _startItem != 0)
        {
            _started = true;
            final MenuItem item = MenuItem.find(_startItem);
            if (item != null)
                start(item, false);
        }
    }

    @Override
    public int getListItemCount(int listID)
    {
        return listID == LIST_VIEW ? MenuItem.values().length : 0;
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        if (listID != LIST_VIEW)
            return null;
        final MenuItem item = MenuItem.values()[position];
        final ListHolder row = new ListHolder(ITEM_VIEW);
        row.setText(ITEM_TITLE, item.getTitle());
        row.setText(ITEM_DESCRIPTION, item.getDescription());
        return row;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (listID == LIST_VIEW && position >= 0 && position < MenuItem.values().length)
            start(MenuItem.values()[position], true);
    }

    private void start(MenuItem item, boolean confirm)
    {
        switch (item)
        {
            case Renew:
                if (confirm && !confirmRenew())
                    return;
                _view.startView(ViewTypes.RenewView, new RenewPresenter(_pcstate));
                break;
            case ResetSyncServer:
                if (confirm && _view.showMessageBox(ResourceString.MX_ResetSyncServerConfirmation.toString(),
                        new ResourceString[] { ResourceString.ACTION_YES, ResourceString.ACTION_NO },
                        IBaseView.IconType.QUESTION) != ResourceString.ACTION_YES)
                    return;
                Settings.FALCON_SERVER.setValue(null);
                break;
            case ScreenDensity:
                _view.startView(ViewTypes.ScreenDensity, new ScreenDensityPresenter());
                break;
        }
    }

    /** A renew replaces the database: visits not synced yet are lost, so the user is asked. */
    private boolean confirmRenew()
    {
        final String question = new Patients1Query(_db).hasUnsyncedVisits()
                ? ResourceString.MX_UnsyncedVisitsRenew.toString()
                : ResourceString.MX_RenewConfirm.toString();
        return _view.showMessageBox(question, new ResourceString[] { ResourceString.ACTION_RENEW, ResourceString.ACTION_CANCEL },
                IBaseView.IconType.QUESTION) == ResourceString.ACTION_RENEW;
    }

    @Override
    public void childFinished(IBasePresenter childPresenter)
    {
        if (!(childPresenter instanceof RenewPresenter))
            return;
        if (childPresenter.getResultCode() == ResultCodes.Save.Code)
        {
            setResultCode(ResultCodes.Save);
            if (_required)
                closeView();
        }
        else if (_required)
        {
            _view.showMessageBox(ResourceString.MX_RenewFailureDesc.toString(), IBaseView.IconType.ERROR);
        }
    }
}
