package com.zenlano.pc.business;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.IPCApplication;

/**
 * The drug-interaction database, shared for the process. openDI asks the application for it;
 * getDIDB returns it while it is open, or null; close releases it, for instance before the
 * application's files are deleted.
 */
public class FDB
{
    private static final Object _lock = new Object();
    private static IDatabase _di;

    public static IDatabase getDIDB()
    {
        synchronized (_lock)
        {
            return (_di != null && _di.isOpen()) ? _di : null;
        }
    }

    /**
     * Opens the drug-interaction database unless it is open already. It stays null when the
     * application finds no file.
     */
    public static void openDI()
    {
        synchronized (_lock)
        {
            if (_di != null && _di.isOpen())
                return;
            IPCApplication app = BusinessApplication.getApplication();
            _di = app == null ? null : app.getFDB_DI();
        }
    }

    public static void close()
    {
        synchronized (_lock)
        {
            if (_di != null)
                _di.close();
            _di = null;
        }
    }
}
