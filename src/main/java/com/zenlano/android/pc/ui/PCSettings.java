/*
 * Serves named settings from four stores chosen by SettingType. CONFIG and CONFIGPERACCOUNT each
 * use a BaseSettingsConfig store. The other types use an in-memory map filled from the
 * PCEnvironment and DBVariables tables, and visit triggers come from a VisitTrigger list keyed by
 * a csv id. Reads and writes of map-backed types first call loadTableBasedSettings, which fills
 * the map once until refreshSettings or reloadSettings clears its flag. getValue falls back to the
 * Settings enum defaults and caches them. The per-account store is bound by setAccount, and writes
 * to it are skipped while it reports itself invalid.
 */
package com.zenlano.android.pc.ui;

import android.content.Context;

import com.zenlano.android.core.android.BaseSettingsConfig;
import com.zenlano.android.pc.db.query.VisitTriggerQuery;
import com.zenlano.core.FileUtils;
import com.zenlano.core.Logger;
import com.zenlano.core.StringPool;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.ISettings;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.VisitTriggers;
import com.zenlano.pc.interfaces.lw.VisitTrigger;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper class around the settings (persisted separately and cached locally)
 */
public final class PCSettings implements ISettings
{
    private static final String LOGTAG = "Settings";
    private static final String PCENVIRONMENT_TABLE_NAME = "PCEnvironment";
    private static final int NAME = 0;
    private static final int VALUE = 1;
    private static final String NAME_PARAM = "@name";
    
    /**
     * Resolved by getDB on first use and reused after that.
     */
    private IDatabase _db = null;
    /**
     * Null until first needed; setValue treats null as false, and reloadSettings puts it back to
     * null.
     */
    private Boolean _isDevOrQA;
    /**
     * Set once both tables have been read; refreshSettings and reloadSettings clear it so the next
     * map-backed access reads the tables again.
     */
    private boolean _nontriggersLoadedFromTable = false;
    private VisitTriggerQuery _visitTriggerQuery;
    /**
     * Csv id whose triggers are in _triggerList. Zero means none are loaded, and because loading
     * needs a positive id, any positive id reloads after a reset.
     */
    private int _triggerCsvID = 0;  // Needed to suppress the number of reloading from table
    
    /**
     * Shared store for CONFIG values, bound by setSharedConfig; _configPerAccount below is bound
     * per user by setAccount.
     */
    private final BaseSettingsConfig _config = new BaseSettingsConfig();
    private final BaseSettingsConfig _configPerAccount = new BaseSettingsConfig();
    /**
     * Keys are upper-cased names from the tables or from setValue, plus Settings defaults copied
     * in by getValue.
     */
    private final Map<String,String> _settingsMap = new HashMap<>();
    /**
     * Triggers for visit _triggerCsvID; null until a load or until setValue creates the first one.
     */
    private List<VisitTrigger> _triggerList = null;

    private Context _context;

    /**
     * Constructor - initializes the reference to the components
     */
    PCSettings(Context context)
    {
        this._context = context;
    }
    
    /**
     * Turns the IOException into an unchecked IllegalStateException, so callers need no checked
     * handling.
     */
    private IDatabase getDB()
    {
        if (_db == null)
        {
            try
            {
                //TODO: Fix the way we get to the application
                _db = BusinessApplication.getApplication().getDatabase();
            }
            catch (IOException e)
            {
                throw new IllegalStateException("PCSettings - Database not available.", e);
            }
        }
        return _db;
    }
    
    /**
     * Any exception, including getDB's IllegalStateException, counts as an unusable database.
     */
    private boolean dbIsValid()
    {
        try
        {
            if (!getDB().tableExists("DBVariables"))
                return false;
            
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

	/**
	 * Clears only the flags, so cached entries stay. The next load overwrites entries that share a
	 * name, but it does not remove entries that are no longer in the tables.
	 */
	@Override
	public void refreshSettings() 
	{
		_nontriggersLoadedFromTable = false;
		_triggerCsvID = 0;
	}
	
	private void onLoadTableBasedSettings()
	{
		BusinessApplication.getApplication().onLoadTableBasedSettings();
	}

    /**
     * CONFIG types never touch the map, so they skip the load. If the database is invalid, or if
     * an exception occurs, the flag stays false and the next call tries again.
     */
    private void loadTableBasedSettings(ISettings.SettingType settingType)
    {
        if (_nontriggersLoadedFromTable || settingType == SettingType.CONFIG || settingType == SettingType.CONFIGPERACCOUNT)
            return;

        StringPool stringPool = new StringPool();
        // PCEnvironment is read before DBVariables, so a name found in both ends up with the
        // DBVariables value.
        String[] envTables = new String[] { PCENVIRONMENT_TABLE_NAME,"DBVariables" };

        if (!dbIsValid())
            return;

        try
        {
            for (String tableName : envTables)
            {
                IQueryResult result = getDB().execRawQuery("SELECT variableName,value FROM " + tableName);
                while (result.moveNext())
                {
                    String variablename = result.getStringAt(0);
                    // Use a string pool to reduce however many may be identical values
                    String value =  stringPool.getStringFromPool(result.getStringAt(1));

                    // Rows with a null name are skipped; keys are upper-cased, so "visitMode" is
                    // stored as "VISITMODE".
                    if (variablename != null)
                        _settingsMap.put(variablename.toUpperCase(),value);
                }
                result.close();
            }
            // The flag is set before the callback, so a settings read made during the callback
            // does not start a second load.
            _nontriggersLoadedFromTable = true;
            onLoadTableBasedSettings();
        }
        catch(Exception e)
        {
            Logger.warning(getClass().getSimpleName(),e);
        }
        logSettings(_settingsMap);
    }
	
    private void loadQuestionTriggersForVisit(int csvId)
    {
        // Loads only for a positive id that differs from the cached one. For example, calls with 7
        // then 7 query once, while 7 then 9 replaces the list; 0 or a negative id keeps the
        // current list.
        if (_triggerCsvID != csvId && csvId > 0)
        {
            _visitTriggerQuery = new VisitTriggerQuery(getDB());
            _triggerList = _visitTriggerQuery.loadByVisitTriggerCsvid(csvId);
            _triggerCsvID = csvId;
            
            logSettings(_triggerList);
        }
    }
    
    /**
     * Set a setting value for the specified type
     * 
     * @param key Setting name 
     * @param value Setting value
     * @param settingType Logical grouping for how the setting is to be persisted and cached
     */
    @Override
    public void setValue(final String key, final String value, final SettingType settingType)
    {
    	setValue(key, value, settingType, true);
    }
    
    @Override
    public void setValue(final String key, final String value, final SettingType settingType, boolean commitImmediately)
    {
        // CONFIG types return from the first switch. ENV and TRIGGER throw. DB writes to
        // DBVariables before the value is cached, and other types are only cached.
        loadTableBasedSettings(settingType);

        switch (settingType)
        {
            case CONFIG:
                _config.putString(key, value);
                // With commitImmediately false the value stays uncommitted in the store until a
                // later commit.
                if (commitImmediately)
                {
                    _config.commit();
                }
                
                return;

            case CONFIGPERACCOUNT:
                if (_configPerAccount.isValid())
                {
                    _configPerAccount.putString(key, value);
                    if (commitImmediately)
                    {
                        _configPerAccount.commit();
                    }
                }
                return;
        }

        // Upper-cased so the cache key matches the form that loadTableBasedSettings stores.
        String keyUpper = key.toUpperCase();

        switch (settingType)
        {
            case ENV:
                throw new InvalidParameterException("Attempted to set a read-only PCEnvironment variable.");

            case TRIGGER:
                throw new InvalidParameterException("Attempted to set a Trigger variable without a pcstate.");

            case DB:
                setDBVar(keyUpper, value);
                break;
        }

        // Only defaulted here; nothing in this class sets it to true.
        if (_isDevOrQA == null)
        {
            _isDevOrQA = false;
        }

        // Tolerate explicit sets of the visit completion requirement only if on
        // a dev or qa environment
        if (_isDevOrQA || !keyUpper.equalsIgnoreCase(Settings.VISITCOMPLETION_REQUIRED.Name))
        {
            _settingsMap.put(keyUpper, value);
        }
    }

    @Override
    public void setValue(int pcstate, char visitStatus, int questionID, String name, String value) 
    {
        // A pcstate of zero or less skips loading, so the name is matched against whichever list
        // is already cached.
        loadQuestionTriggersForVisit(pcstate);
        VisitTrigger trigger = getTrigger(name);
        // Unknown names are appended to the cached list, so later reads for this visit find the
        // new trigger without a reload.
        if (trigger == null)
        {
            trigger = new VisitTrigger();
            if (_triggerList == null)
                _triggerList = new ArrayList<>();
            _triggerList.add(trigger);
        }
        
        trigger.setcsvid(pcstate);
        trigger.setQuestionID(questionID);
        trigger.setvalue(value);
        trigger.setvariablename(name);
        // The status char becomes a one-character string, for example 'C' becomes "C".
        trigger.setVisitStatus(String.valueOf(visitStatus));

        // Persist the setting
        VisitTriggerQuery.saveLW(getDB(), trigger);
    }
    
    
    /**
     * Runs a check-then-update-or-insert against DBVariables using bound parameters. The name
     * arrives already upper-cased from setValue.
     */
    private void setDBVar(String name, String value)
    {
        // Skips the write with a warning when the DBVariables table is missing.
        if (!dbIsValid())
        {
            Logger.warning("PCSettings", "Database was not valid while setting db var: " + name + ", " + value);
            return;
        }
        
        String updateSql = "UPDATE DBVariables SET value=@val WHERE variablename=@name";
        String insertSql = "INSERT INTO DBVariables (variablename,value) VALUES (@name,@val)";
        String checkSql = "SELECT 1 FROM DBVariables WHERE variablename=@name";
        
        IDatabase db = getDB();
        IQuery query = db.createQuery(checkSql);
        query.addParameter(NAME_PARAM, name);
        
        IQueryResult result = db.execSingleResult(query);
        boolean hasRows = result.hasRows();
        result.close();
        
        if (hasRows)
        { 
            query = getDB().createQuery(updateSql); 
            query.addParameter("@val", value);
            query.addParameter(NAME_PARAM, name);
        }
        else
        { 
            query = getDB().createQuery(insertSql); 
            query.addParameter("@val", value);
            query.addParameter(NAME_PARAM, name);
        }
        db.execNonQuery(query);
    }

    @Override
    public String getValue(String name, SettingType settingType)
    {
        // CONFIG types look up the name exactly as passed, while map-backed types look up the
        // upper-cased form.
        loadTableBasedSettings(settingType); 
        String value;

        // First by scope, if found values, return
        switch (settingType)
        {
            case CONFIGPERACCOUNT:
                if (_configPerAccount.isValid())
                {
                    value = _configPerAccount.getString(name);
                }
                else
                    value = null;
                break;

            case CONFIG:
                value = _config.getString(name);
                break;

            default:
                // Reassigning name makes the default below be cached under the upper-cased key.
                name = name.toUpperCase();
                value = _settingsMap.get(name);
                break;
        }

        // Cached values win, even empty strings.
        if (value != null)
            return value;

        // No cached value found, search the list of setting mappings
        // Execution should not reach this code very often
        for (Settings setting : Settings.values())
        {
            // Matched case-insensitively against the enum. A null default is not cached, so the
            // enum is scanned again on every such call, and names not in the enum return null.
            if (setting.Name.equalsIgnoreCase(name))
            {
                value = setting.DefaultValue;

                // Also add it to the cache
                if (value != null)
                    _settingsMap.put(name, value);

                return value;
            }
        }

        return null;
    }

    /**
     * Get the trigger value for a visit
     */
    @Override
    public String getValue(int pcstate, String triggerName) 
    {
        loadQuestionTriggersForVisit(pcstate);
        VisitTrigger trigger = getTrigger(triggerName); 
        if (trigger != null)
            return trigger.getvalue();
        
        // Reached only when no trigger row has this name; a row whose value is null still returns
        // null above.
        VisitTriggers triggers = VisitTriggers.getSetting(triggerName);
        if (triggers != null)
        return triggers.DefaultValue;
        
        return null;
    }
    
    /**
     * Returns the first case-insensitive name match, or null when the list is missing or the name
     * is null.
     */
    private VisitTrigger getTrigger(String name)
    {
        if (_triggerList != null && name != null)
        {
            for (VisitTrigger trigger : _triggerList)
            {
                if (name.equalsIgnoreCase(trigger.getvariablename()))
                {
                    return trigger;
                }
            }
        }
        
        return null;
    }
    
    /**
     * @see ISettings#getValueAsBoolean(String, ISettings.SettingType)
     */
    @Override
    public boolean getValueAsBoolean(final String name, final SettingType settingType)
    {
        // Call getValue() and convert it to a Boolean, using the lenient options supported by Utilities
        final String setting = getValue(name, settingType);
        // Uses Utilities.toBoolean for the conversion, so a missing setting gets whatever value it
        // assigns to null.
        return Utilities.toBoolean(setting);
    }
    
    /**
     * @see ISettings#getValueAsInt(String, ISettings.SettingType)
     */
    @Override
    public int getValueAsInt(final String name, final SettingType settingType)
    {
        final String setting = getValue(name, settingType);
        // Null or empty gives 0, and "42" gives 42. Non-numeric text throws NumberFormatException.
        final int result = (setting != null && setting.length() != 0) ? Integer.parseInt(setting) : 0;
        return result;
    }

    @Override
    public long getValueAsLong(final String name, final SettingType settingType)
    {
        final String setting = getValue(name, settingType);
        // Same rule as getValueAsInt: null or empty gives 0, and a bad number throws.
        final long result = (setting != null && setting.length() != 0) ? Long.parseLong(setting) : 0;
        return result;
    }

    /**
     * @see ISettings#getValueAsDouble(String, ISettings.SettingType)
     */
    @Override
    public double getValueAsDouble(final String name, final SettingType settingType)
    {
        final String setting = getValue(name, settingType);
        // Same rule: null or empty gives 0.0, and unparsable text throws NumberFormatException.
        final double result = (setting != null && setting.length() != 0) ? Double.parseDouble(setting) : 0;
        return result;
    }
    
	@Override
    public String getEnvTableName() 
	{
		return PCENVIRONMENT_TABLE_NAME;
	}

    /**
     * Reload the settings from the persistent store and invalidate the cache
     */
    @Override
    public void reloadSettings()
    {
        // Invalidate the cache
        _settingsMap.clear();
        // Unlike refreshSettings, this also drops cached values, triggers and the dev/QA flag, so
        // everything is read again.
        _triggerList = null;
        _triggerCsvID = 0;
        _isDevOrQA = null;
        _nontriggersLoadedFromTable = false;
    }
    
    private void logSettings(Map<String,String> settings)
    {
        // Writes one verbose entry holding one name=value line per key.
        StringBuilder sb = new StringBuilder(4096);
        sb.append("Dumping cached settings ...");
        for (String key : settings.keySet())
        {
            sb.append('\n');
            sb.append(key);
            sb.append("=");
            sb.append(_settingsMap.get(key));
        }
        Logger.verbose(LOGTAG, sb.toString());
    }
    
    private void logSettings(List<VisitTrigger> list)
    {
        // Writes each trigger as its own verbose entry between begin and end markers.
        Logger.verbose("Beg_" + LOGTAG, "Dumping cached settings (visit triggers) ...");
        for (VisitTrigger vt : list)
        {
            Logger.verbose(LOGTAG, vt.getvariablename() + "=" + vt.getvalue());
        }

        Logger.verbose("End_" + LOGTAG, "End of dump");
    }

    private String generateAccountSettingsFileName(String username, int dbVersion)
    {
        // For example, user "user1" with version 12 gives "AccountSettings_user1+12".
        return "AccountSettings_" + username + "+" + dbVersion;
    }

    @Override
    public void setAccount(String username, String dbName, int dbVersion)
    {
        String configName = generateAccountSettingsFileName(username, dbVersion);

        _configPerAccount.setDatabase(_context, configName);
    }

    @Override
    public void moveSettingsToUser()
    {
        // Moves settings whose enum type is CONFIGPERACCOUNT out of the shared store and into the
        // per-account store.
        Map<String,?> allSettings = _config.getAllStrings();
        int nFound = 0;

        for (Settings setting : Settings.values())
        {
            if (setting.Type != SettingType.CONFIGPERACCOUNT)
                continue;

            String settingName = setting.Name;
            Object obj = allSettings.get(settingName);
            if (obj == null)
                continue;

            nFound++;

            // Every entry found is removed from the shared store, but only String values are
            // copied over.
            _config.removeString(setting.Name);

            if (obj instanceof String)
            {
                _configPerAccount.putString(settingName, (String) obj);
            }
        }

        // Both stores are committed only when at least one entry moved.
        if (nFound > 0)
        {
            Logger.info(LOGTAG, "Moved " + nFound + " Settings to user's settings.");

            _config.commit();
            _configPerAccount.commit();
        }
    }

    void deleteAccount(String username, String dbName, int dbVersion)
    {
        // Uses the same name as setAccount, plus ".xml", in the shared_prefs folder beside the
        // cache directory.
        String configFileName = generateAccountSettingsFileName(username, dbVersion);
        configFileName += ".xml";
        try
        {
            String userSettingsPath = _context.getCacheDir().getParent();
            userSettingsPath += "/shared_prefs/";
            configFileName = FileUtils.buildPath(userSettingsPath, configFileName);
            FileUtils.delete(configFileName);
        }
        catch (IOException e)
        {
            // A failed delete is logged, not thrown.
            Logger.warning(LOGTAG, e);
        }
    }

    void setSharedConfig(String filename)
    {
        _config.setDatabase(_context, filename);
    }

    /**
     * get a list of variables found in the settings that aren't in the list found in Settings.
     */
    public List<String> getListOfUnmappedVariables() {
        // Compares each cached key case-insensitively against every enum name. Only cached keys
        // are checked, so before the first table load the result holds only values set so far.
        List<String> unmappedSettings = new ArrayList<>();

        for (String settingsExtra : _settingsMap.keySet()) {
            boolean found = false;
            for (Settings setting : Settings.values()) {
                if (setting.Name.equalsIgnoreCase(settingsExtra)) {
                    found = true;
                    break;
                }
            }
            if( !found ) {
                unmappedSettings.add(settingsExtra);
            }
        }

        return unmappedSettings;
    }
    
}
