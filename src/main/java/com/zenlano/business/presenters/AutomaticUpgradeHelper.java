package com.zenlano.business.presenters;

import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISettings.SettingType;
import com.zenlano.interfaces.ISystemAPI;

import java.util.List;

/**
 * Decides whether the running app is older than the server's minimum version, and whether the user
 * may be prompted to update. Both setting keys are passed in, so the same checks work for any pair
 * of enforce/minimum settings.
 */
public class AutomaticUpgradeHelper
{
    private final ISystemAPI _system;
    private final ISettings _settings;

    private final String _ENFORCE_MINVERSION;
    private final String _MINIMUM_VERSION;

    private static final String DefaultUpgradeMessage = "A recommended version of PointCare is available. Would you like to update now?";
    
    // Keys of values kept in the DB settings.

    public static final String DB_LAST_MIN_VERSION = "LastMinVersion";
    public static final String DB_LAST_TIME_ASKED_ABOUT_UPGRADE = "LastTimeAskedAboutUpgrade";
    public static final String DB_SCHEMA_VERSION = "DBVersion";
    public static final String DB_SCHEMA_VERSION_SERVER = "ServerSchemaVersion";
    

    public AutomaticUpgradeHelper(ISystemAPI system, ISettings settings, String ENFORCE_MINVERSION, String MINIMUM_VERSION)
    {
        _system = system;
        _settings = settings;
        _ENFORCE_MINVERSION = ENFORCE_MINVERSION;
        _MINIMUM_VERSION = MINIMUM_VERSION;
    }
    
    /**
     * Returns true only when all of these hold: enforcement is on, the minimum-version setting and
     * the program version are non-empty, DB and server schema versions are known and equal, the
     * setting differs from the one stored after the last successful update, and a parsed minimum
     * is greater than this version. Every other case returns false, so a missing or unreadable
     * setting never forces an update.
     */
    public boolean areWeBelowMinVersion()
    {
        
        // Has this been enabled?
        boolean belowMinVersion = false;
        if (_settings.getValueAsBoolean(_ENFORCE_MINVERSION, SettingType.ENV) == false)
        {
            belowMinVersion = false;            
        }
        else
        {
            // Do we have everything we need to know (e.g., settings from the server AND a valid version code)?
            String minVersionRaw = _settings.getValue(_MINIMUM_VERSION, SettingType.ENV);
            if (minVersionRaw == null || minVersionRaw.equals(""))
                belowMinVersion = false;
            else
            {
                String thisVersion = _system.Application().getProgramVersion();
                if (thisVersion == null || thisVersion.equals(""))
                    belowMinVersion = false;
                else
                {
                    // Prevent the loop - if there's a schema mismatch between the database and the server, 
                    // don't ask the user to update.
                    
                    if (hasSchemaMismatchBetweenDBAndServer() == true) 
                    {
                        Logger.info("MinVersionCheck", "Not asking user to update due to DB and Falcon schema mismatch");
                        belowMinVersion = false;
                    }
                    else 
                    {
                        // If there's no mismatch between the database schema and the server's schema, then
                        // check the minimun version.
                        
                        // Prevent an Update Loop!
                        // Query the database and find out if this is a repetition.
                        String lastMinVersionOnSuccessfulUpdate = _settings.getValue(DB_LAST_MIN_VERSION, SettingType.DB);
                        // This compares the raw setting text, not the parsed version, so any
                        // change to the setting's wording or message counts as a new minimum.
                        if (lastMinVersionOnSuccessfulUpdate != null && lastMinVersionOnSuccessfulUpdate.equals(minVersionRaw))
                        {
                            // User has already updated for this minimum version.  Do not prompt again.
                            Logger.info("MinVersionCheck", "Not asking user to update because user has already updated.");
                            belowMinVersion = false;
                        }
                        else 
                        {
                            String minVersion = getMinVersion(minVersionRaw); // pull version code from description.
                            if (minVersion != null)
                                belowMinVersion = isCurrentVersionLessThanMinVersion(thisVersion, minVersion);
                            else
                                belowMinVersion = false;
                        }
                    }
                }
            }
        }
        return belowMinVersion;
    }
    
    /**
     * Returns the text between the first two double quotes of the minimum-version setting, e.g.
     * 3.2.1,"Please update" gives Please update. An empty setting, no quote, or an unclosed quote
     * falls back to the default message.
     */
    public String getMinVersionUpgradeMessage()
    {
        String minVersionRaw = _settings.getValue(_MINIMUM_VERSION, SettingType.ENV);
        
        if (minVersionRaw == null || minVersionRaw.equals(""))
            return DefaultUpgradeMessage;
     
        int len = minVersionRaw.length();
        int start = minVersionRaw.indexOf("\"");
        // A quote as the last character cannot open a message.
        if (start > -1 && start+1 < len)
        {
            int end = minVersionRaw.indexOf("\"", start+1);
            if (end > -1)
                return minVersionRaw.substring(start+1, end);
        }
        return DefaultUpgradeMessage;      
    }
    
    /**
     * Returns the first ','-separated part of the min version setting that is not a quoted message.
     */
    private String getMinVersion(String raw)
    {
        // For "Update now",3.2.1 the parts are "Update now" and 3.2.1. The quoted part is skipped
        // and 3.2.1 is returned. Parts one character or shorter after trimming are also skipped,
        // and null comes back when no part qualifies.
        String[] list = raw.split(",");
        for (String str : list)
        {
            if( str!=null )
            {
                str=str.trim();
                if( str.length()>1 && str.charAt(0) != '"' )
                    return str;
            }
        }
        return null;
    }
    
    /**
     * Compare current version of PointCare with the Minimum Version settings on the server.
     * @param thisVersion -- This running version of PointCare
     * @param minVersion -- Minimum Version on the server.
     * @return TRUE if the minimum version is larger than thisVersion
     */
    private boolean isCurrentVersionLessThanMinVersion(String thisVersion, String minVersion)
    {
        // 3.2.10 against 3.3.0 first differs at the second part, 2 < 3, so the result is true.
        // Parts compare as integers, so 10 ranks above 9. Versions with a different number of
        // parts, such as 3.2 and 3.2.0, are never compared and give false.
        List<Integer> minVersionTokenList = Utilities.splitToIntegers(minVersion, ".", true);
        List<Integer> thisVersionTokenList = Utilities.splitToIntegers(thisVersion, ".", true);
        
        if (minVersionTokenList.size() == thisVersionTokenList.size())
        {
            int size = thisVersionTokenList.size();
            int thisVersionToken, minVersionToken;
            for (int i=0; i<size; i++)
            {
                // Unboxing into int makes the != below compare values; comparing the Integer
                // objects directly would compare references.
                thisVersionToken = thisVersionTokenList.get(i);
                minVersionToken = minVersionTokenList.get(i);
                
                if (thisVersionToken != minVersionToken)
                {
                    // If it's lower, then we are less than the minimum version.  It's below the minimum version!
                    return (thisVersionToken < minVersionToken);
                }
            }
            // We're equal... Don't prompt them to upgrade!
            return false;
        }
        
        // Invalid?  Don't prompt them to upgrade.
        Logger.error("MinVersionCheck", "Error comparing this-'" + thisVersion + "' and min '" + minVersion + "'");
        return false;
    }
    
    /**
     * Returns true, which suppresses the prompt, on a real mismatch and also when either stored
     * schema version is missing or not positive.
     */
    private boolean hasSchemaMismatchBetweenDBAndServer()
    {
        // If we can't figure out the schema versions from the database OR the server, then
        // don't ask the user to upgrade.
        
        int serverSchemaVersion = _settings.getValueAsInt(DB_SCHEMA_VERSION_SERVER, SettingType.DB);
        if (serverSchemaVersion > 0)
        {
            int dbSchemaVersion = _settings.getValueAsInt(DB_SCHEMA_VERSION, SettingType.DB);
            if (dbSchemaVersion > 0)
                return (serverSchemaVersion != dbSchemaVersion);
        }
        
        return true;
    }

    /**
     * True when no time is stored yet, or when the stored time is more than an hour away from now
     * in either direction. A stored time far in the future therefore also allows asking. This
     * method only reads the timestamp; it never stores one.
     */
    public boolean canWeAskAgent()
    {
        String val = _settings.getValue(DB_LAST_TIME_ASKED_ABOUT_UPGRADE, SettingType.DB);        
        boolean shouldAsk;

        HDate rightNow = new HDate();
        
        if (val != null && val.length() > 0)
        {
            HDate lastSaved = HDate.valueOf(val);
            long difference = rightNow.getTime() - lastSaved.getTime();
            
            // Ask again only when more than an hour (in ms) lies between now and the last time, either way
            shouldAsk = (difference > 3600000L || difference < -3600000L); 
            if (shouldAsk == false)
            {
                // Integer division truncates, so 119,999 ms logs as 1 minute. A stored time in the
                // future logs a negative count.
                long minutes = (difference / 1000) / 60;
                Logger.info("MinVersionCheck", "Skipping minimum version check because we asked " + minutes + " minutes ago.");
            }
        }
        else
        {
            shouldAsk = true;           
        }
        return shouldAsk;

    }
    
    
}
