package com.zenlano.pc.business.presenters;

import com.zenlano.android.communications.backups.BackupAndRestoreFunctionsKt;
import com.zenlano.android.communications.backups.BackupOperation;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.BackupAndRestoreKt;
import com.zenlano.pc.business.BackupUserInterface;
import com.zenlano.pc.business.BaseBackupRestoreUserInterface;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.RefreshDatabaseWorker;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.RestoreUserInterface;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.constants.ViewTypes;

/**
 * The database maintenance menu: renew the database from the server, reset the sync server
 * that the app found, change the screen density, back the database up to the backup service or
 * restore it from there, compact it. Left, the menu ends with Save (back to the patient list)
 * unless the sync server was reset, after which the program ends. Opened with a required item,
 * the menu starts that item at once and ends with Save only when it succeeded (a database that
 * must be renewed before the worker can go on).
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
        ScreenDensity(3, null, ResourceString.SCREENDENSITY_INFO_CHANGE_FONT),
        BackupDB(4, null, ResourceString.MX_BackupDBConfirm),
        OnlineRestore(5, null, ResourceString.MX_RestoreDBDesc),
        CompactDB(6, null, ResourceString.MX_CompactDBDesc);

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
            return _title == null ? name().replaceAll("([a-z])([A-Z])", "$1 $2").replaceAll("DB$", "Database") : _title.toString();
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
    private boolean _serverReset;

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
        if (!required)
            setResultCode(ResultCodes.Save);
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
                _serverReset = true;
                break;
            case ScreenDensity:
                _view.startView(ViewTypes.ScreenDensity, new ScreenDensityPresenter());
                break;
            case BackupDB:
                if (confirm && !confirm(ResourceString.MX_BackupDBConfirm, ResourceString.ACTION_BACKUP))
                    return;
                run(BackupAndRestoreKt.runPointCareBackupInBackground(BusinessApplication.getApplication()),
                        new BackupUserInterface(this));
                break;
            case OnlineRestore:
                if (confirm && !confirm(ResourceString.MX_OnlineRestoreConfirm, ResourceString.ACTION_RESTORE))
                    return;
                run(BackupAndRestoreFunctionsKt.startRestore(BusinessApplication.getApplication(), RefreshDatabaseWorker.class),
                        new RestoreUserInterface(this));
                break;
            case CompactDB:
                if (confirm && !confirm(ResourceString.MX_CompactDBConfirm, ResourceString.ACTION_COMPACT))
                    return;
                final boolean compacted = _db.vacuum();
                if (compacted)
                    setResultCode(ResultCodes.Save);
                _view.showMessageBox(compacted ? "The database was compacted." : "The database could not be compacted.",
                        compacted ? IBaseView.IconType.INFORMATION : IBaseView.IconType.ERROR);
                break;
        }
    }

    private boolean confirm(ResourceString question, ResourceString action)
    {
        return _view.showMessageBox(question.toString(), new ResourceString[] { action, ResourceString.ACTION_CANCEL },
                IBaseView.IconType.QUESTION) == action;
    }

    /** Follows a backup or restore in the background until it ends; the database changed when it succeeded. */
    private void run(BackupOperation operation, BaseBackupRestoreUserInterface ui)
    {
        BaseView.ThreadLock.postToUI(() -> operation.observe(this, ui));
        if (ui.awaitCompletion())
            setResultCode(ResultCodes.Save);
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

    /** After a reset of the sync server the program ends when the menu is left, whatever was done after it. */
    @Override
    public int getResultCode()
    {
        return _serverReset ? ResultCodes.Cancel.Code : super.getResultCode();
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
