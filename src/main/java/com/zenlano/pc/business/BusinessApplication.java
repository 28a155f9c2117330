/*
 * Holds one process-wide IPCApplication, stored by setApplication and read under a shared lock,
 * and offers static shortcuts to its business thread, schema columns, environment and network
 * state. Each shortcut calls getApplication again, so it sees whichever application was set last.
 */
package com.zenlano.pc.business;

import com.zenlano.core.BusinessThread;
import com.zenlano.interfaces.IColumnInfo;
import com.zenlano.pc.interfaces.IPCApplication;

public class BusinessApplication
{
	private static IPCApplication _application;
	private static final Object _lock = new Object();

	public static IPCApplication getApplication()
	{
		synchronized (_lock)
		{
			return _application;
		}
	}

	/**
	 * Throws a NullPointerException if no application has been set yet.
	 */
	public static BusinessThread getBusinessThread()
	{
		return getApplication().getBusinessThread();
	}

	public static void setApplication(IPCApplication app)
	{
		synchronized (_lock)
		{
			_application = app;
		}
	}

	public static IColumnInfo getSchemaTableColumn(String table, String column)
	{
		return getApplication().getSchema().getTableColumn(table, column);
	}

	public static boolean isInternalAppRunning()
	{
		return getApplication().getSystem().Application().isDevOrQAEnvironment();
	}

	public static boolean deviceHasInternetConnection()
	{
		// True if either the cellular or the Wi-Fi network reports a connection.
		return getApplication().getSystem().Network().isCellNetworkConnected()
				|| getApplication().getSystem().Network().isWIFIConnected();
	}
}
