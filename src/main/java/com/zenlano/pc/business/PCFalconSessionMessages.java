package com.zenlano.pc.business;

import com.zenlano.interfaces.IBaseView;

/**
 * The questions a sync asks the user about refreshing the database.
 */
public class PCFalconSessionMessages
{
    private final IBaseView _view;

    public PCFalconSessionMessages(IBaseView view)
    {
        _view = view;
    }

    /**
     * @return ACTION_SYNCANDREFRESH when the user agrees to a full refresh now
     */
    public ResourceString showAskRefreshDBMessage()
    {
        return _view.showMessageBox("Your database should be refreshed. Sync and refresh it now?",
                new ResourceString[] { ResourceString.ACTION_SYNCANDREFRESH, ResourceString.ACTION_CANCEL },
                IBaseView.IconType.QUESTION);
    }

    /**
     * @return ACTION_SYNCANDREFRESH when the user agrees; anything else stops the sync
     */
    public ResourceString showForceRefreshDBMessage()
    {
        return _view.showMessageBox("Your database must be refreshed before you can sync. Sync and refresh it now?",
                new ResourceString[] { ResourceString.ACTION_SYNCANDREFRESH, ResourceString.ACTION_CANCEL },
                IBaseView.IconType.WARNING);
    }
}
