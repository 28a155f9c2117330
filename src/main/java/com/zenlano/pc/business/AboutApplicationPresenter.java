/*
 * Fills the About screen once its view is created: the program version with its environment, the
 * server code setting, the signed-in agent's full name and the database size in megabytes.
 */
package com.zenlano.pc.business;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.IPCApplication;

import java.io.IOException;

/**
 * What the reference menu's About shows: the program's version, the server it syncs with, the
 * signed-in worker and the size of the database.
 */
public class AboutApplicationPresenter extends PCBasePresenter
{
    /**
     * Keys of the four text fields that onCreated sets through setText.
     */
    public static final int VERSION = 1;
    public static final int SERVER = 2;
    public static final int USER = 3;
    public static final int DATABASE_SIZE = 4;

    public AboutApplicationPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        IPCApplication application = BusinessApplication.getApplication();
        _view.setText(VERSION, application.getAppAPI().getProgramVersionWithEnvironment());
        _view.setText(SERVER, Settings.SERVER_CODE.getValue());
        _view.setText(USER, _pcstate.Agent.getFullName());
        try
        {
            // getDatabaseSize is divided by 1024 twice, so 5,242,880 bytes shows as "5.0 MB".
            _view.setText(DATABASE_SIZE, String.format("%.1f MB", application.getDatabaseSize() / (1024.0 * 1024.0)));
        }
        catch (IOException e)
        {
            Logger.warning(logTag(), e);
            // When the size can't be read, the warning is logged and the field is left blank.
            _view.setText(DATABASE_SIZE, "");
        }
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("About");
    }
}
