package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.datasource.PresenterDataSource;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

/**
 * The base of the program's presenters: a presenter works on one state (agent, patient, episode,
 * visit) and the database that state was loaded from.
 */
public abstract class PCBasePresenter extends BasePresenter
{
    protected PCState _pcstate;
    protected IDatabase _db;

    /** Works on the current state of the program (none before login). */
    public PCBasePresenter()
    {
        this(PCState.getCurrentPCState());
    }

    public PCBasePresenter(PCState pcstate)
    {
        super();
        _pcstate = pcstate;
        _db = pcstate == null ? null : pcstate.getDatabase();
    }

    /** The data source that the presenter's data sources are built on: its state's database. */
    public PresenterDataSource getDataSource()
    {
        return new PresenterDataSource(_db, getApplication());
    }

    /** Called on the presenter thread once the view exists; nothing to do by default. */
    public void onCreatedPresenterThread(IBaseView baseView)
    {
    }

    /**
     * Shows a phone number in its formatted form in the text control; the text is set only when it
     * differs, so that the control's own change does not come back here without end.
     */
    protected void updateNumberWithFormat(int viewId, String number)
    {
        String formatted = Utilities.formatPhoneNumber(number);
        if (!formatted.equals(_view.getEditText(viewId)))
        {
            _view.setText(viewId, formatted);
            _view.setCursorAtEnd(viewId);
        }
    }

    /** An image button of the view was pressed; true when handled. */
    public boolean onImageButtonPressed(int id)
    {
        return false;
    }
}
