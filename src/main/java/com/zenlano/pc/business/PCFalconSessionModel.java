package com.zenlano.pc.business;

import com.zenlano.android.pc.datasource.FalconSessionDataSource;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ISchema;
import com.zenlano.interfaces.ITableInfo;
import com.zenlano.pc.constants.DatabaseRefreshPromptTypes;
import com.zenlano.pc.constants.ForceRefreshDatabaseOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PCFalconSessionModel 
{
	private FalconSessionDataSource _ds;
	private PCFalconSessionMessages _msg;

	public PCFalconSessionModel(FalconSessionDataSource ds, PCFalconSessionMessages msgs)
	{
		_ds = ds;
		_msg = msgs;
	}

	/**********************************************************************************
	 * 
	 * Return true iff the Database refresh settings are the same
	 * 
	 **********************************************************************************/
	private boolean DBRefreshSettingsAreEqual()
	{
		// Equal dates mean the current force-refresh date has already been applied.
		return _ds.getValueAsHDateTime(Settings.LAST_FORCE_DBREFRESH_EFFECTIVE_DATE).equals(
				_ds.getValueAsHDateTime(Settings.FORCE_DBREFRESH_EFFECTIVE_DATE));
	}

	/**********************************************************************************
	 * 
	 * Return the latest date & time that there was either a full or renew
	 * database refresh.
	 * 
	 **********************************************************************************/
	private HDateTime GetLatestFullDBRefresh()
	{
		// A missing date falls back to a fixed early value, so a recorded date always wins. On a
		// tie the full refresh date is returned.
		HDateTime fullRefreshDate = (_ds.getDBLastFullRefreshDate() == null) ? HDateTime.valueOf("01/01/1900")
				: _ds.getDBLastFullRefreshDate();
		HDateTime renewDate = (_ds.getDBLastRenewDate() == null) ? HDateTime.valueOf("01/01/1900") : _ds.getDBLastRenewDate();

		if (renewDate.after(fullRefreshDate))
			return renewDate;

		return fullRefreshDate;
	}

	/**********************************************************************************
	 * 
	 * Check if the DB needs refreshing. We refresh if: a) The last full refresh
	 * date before the Effective date of the Refresh DB flag and the Effective
	 * Dates are not identical AND Today is the same or after the refresh db
	 * effective date b) Before we move the effective date, this code next, we
	 * check to see if we need to refresh tables individually
	 * 
	 **********************************************************************************/
	private DatabaseRefreshPromptTypes CheckIfRefreshDBRequired()
	{
		// The time is dropped, so the force date applies from the start of its day.
		HDate dtNow = HDate.valueOf(new HDateTime());

	    // Forces or prompts only when the latest refresh predates the effective date and that date
	    // has not been applied yet.
	    if (GetLatestFullDBRefresh().before(_ds.getForceDBRefreshEffectiveDate())
                && !DBRefreshSettingsAreEqual())
	    {
			if (dtNow.after(HDate.valueOf(_ds.getForceDBRefreshEffectiveDate()))
				|| dtNow.equals(HDate.valueOf(_ds.getForceDBRefreshEffectiveDate())))
			{
				return DatabaseRefreshPromptTypes.ForceRefresh;
			}
			else
				if (!_ds.getValueAsBoolean(Settings.PCDISABLESOFTSTOP))
				{
					return DatabaseRefreshPromptTypes.PromptForRefresh;
				}
		}

		// The following code is to refresh the tables which should be refreshed
		// once per selective refresh interval
		if (_ds.getValueAsBoolean(Settings.FORCE_DB_SELECTIVE_REFRESH) && selectiveRefreshExpired())
		{
			return DatabaseRefreshPromptTypes.ScheduledSelectiveRefresh;
		}

		return DatabaseRefreshPromptTypes.NoRefresh;
	}

	/**********************************************************************************
	 * 
	 * Check subset of db tables for expired refresh status
	 * 
	 **********************************************************************************/
	private boolean selectiveRefreshExpired()
	{
		HDateTime selectiveRefreshDate = _ds.getValueAsHDateTime(Settings.DB_LAST_SCHEDULED_SELECTIVE_REFRESH_DATE);
		int selectiveRefreshInterval = _ds.getValueAsInt(Settings.FORCE_DBSELECTIVE_REFRESH_INTERVAL);

		// A missing date counts as expired.
		if (selectiveRefreshDate == null) // If settings not found or changed
											// from last time... update
			return true;

		// Expired only when now is strictly after the last date plus the interval.
		HDateTime sdtDateToBeRefreshed = selectiveRefreshDate.add(Calendar.HOUR, selectiveRefreshInterval); // Calculate next date to refresh the db
		if ((new HDateTime()).after(sdtDateToBeRefreshed))
			return true;

		return false;
	}

	public ForceRefreshDatabaseOptions checkForDatabaseRefresh()
	{
		switch (CheckIfRefreshDBRequired())
		{
			case ForceRefresh:
			{
				// If a forced refresh should occur and it doesn't then
				// abort!
				if (!forceUserToRefreshDB())
					return ForceRefreshDatabaseOptions.Abort;
				
				return ForceRefreshDatabaseOptions.Refresh;
			}
			case PromptForRefresh:
			{
				// A declined prompt yields NoRefresh, but a declined forced refresh yields Abort.
				if (askUserToRefreshDB())
					return ForceRefreshDatabaseOptions.Refresh;
				break;
			}
			case ScheduledSelectiveRefresh:
			{
				return ForceRefreshDatabaseOptions.ScheduledSelectiveRefresh;
			}
			default:
				break;
		}
		return ForceRefreshDatabaseOptions.NoRefresh;
	}
	
	/**
	 * Names come back in the order of schema.getRenewTables().
	 */
	public static List<String> GetLookupTables(ISchema schema)
	{
		List<ITableInfo> lookupTables = schema.getRenewTables();
		List<String> lookupTableNames = new ArrayList<String>(lookupTables.size());
		for(ITableInfo table : lookupTables)
		{
			lookupTableNames.add(table.getTableName());
		}
		return lookupTableNames;
	}

	public static List<String> GetScheduledSelectiveRefreshTables(FalconSessionDataSource ds)
	{
		String selectiveLookupTables = ds.getValue(Settings.SCHEDULED_SELECTIVE_REFRESH_TABLES);
		return Utilities.splitToStrings(selectiveLookupTables);
	}

	/**********************************************************************************
	 * 
	 * Ask the user if it is ok to perform a sync and full Refresh Otherwise stop
	 * the current session
	 * 
	 **********************************************************************************/
	private boolean askUserToRefreshDB()
	{
		return _msg.showAskRefreshDBMessage() == ResourceString.ACTION_SYNCANDREFRESH;
	}

	/**********************************************************************************
	 * 
	 * Force the user to perform a sync and full Refresh Otherwise stop the
	 * current session
	 * 
	 **********************************************************************************/
	private boolean forceUserToRefreshDB()
	{
		return _msg.showForceRefreshDBMessage() == ResourceString.ACTION_SYNCANDREFRESH;
	}

	//We should use a dependency injector instead
	public static PCFalconSessionModel getNewFalconSessionModel(IDatabase db, IApplication app, IBaseView view)
	{
		/********************************************************************************
		 * The force refresh effective dates and the last full refresh / renew
		 * dates are read from the settings as date-times.
		 ********************************************************************************/
		HDateTime sdtPCForceDBRefreshEffectiveDate = HDateTime.valueOf(Settings.LAST_FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
		// These values are read once here and handed to the data source.
		HDateTime sdtForceDBRefreshEffectiveDate = HDateTime.valueOf(Settings.FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
		HDateTime DBLastFullRefreshDate = HDateTime.valueOf(Settings.DB_LASTFULLREFRESHDATE.getValue());
		HDateTime DBLastRenewDate = HDateTime.valueOf(Settings.DB_LASTRENEWDATE.getValue());

		PCFalconSessionMessages msg = new PCFalconSessionMessages(view);
		FalconSessionDataSource ds = new FalconSessionDataSource(db, app, sdtPCForceDBRefreshEffectiveDate, sdtForceDBRefreshEffectiveDate,
				DBLastFullRefreshDate, DBLastRenewDate);

		return new PCFalconSessionModel(ds, msg);
	}
}
