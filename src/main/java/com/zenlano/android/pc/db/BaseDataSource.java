package com.zenlano.android.pc.db;

import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;

/**
 * Base of the data sources: holds the database and the application that the data source's
 * queries run against. A data source made from another shares that one's database.
 */
public class BaseDataSource
{
    protected IDatabase _db;
    protected IApplication _application;

    public BaseDataSource(IDatabase db, IApplication application)
    {
        _db = db;
        _application = application;
    }

    public BaseDataSource(BaseDataSource dataSource)
    {
        this(dataSource._db, dataSource._application);
    }

    public IDatabase getDB()
    {
        return _db;
    }

	public void startDBTransaction()
	{
		_db.beginTransaction();
	}

	public void commitDBTransaction()
	{
		_db.commitTransaction();
	}

	/**
	 * Runs the work in one transaction: committed when it returns, rolled back when it throws.
	 */
	public void executeInTransaction(Runnable work)
	{
		_db.beginTransaction();
		boolean done = false;
		try
		{
			work.run();
			done = true;
		}
		finally
		{
			if (done)
				_db.commitTransaction();
			else
				_db.rollbackTransaction();
		}
	}
}
