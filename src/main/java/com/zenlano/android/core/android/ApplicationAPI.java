/*
 * Reads the app's key=value config asset and exposes its values to the rest of the program: server
 * hosts, the APIM domain, CDN settings, and the environment zone and tag. getApplicationConfig
 * loads the file through loadApplicationConfig, fills the instance fields and checks them,
 * throwing ConfigurationException when Falcon hosts or the APIM domain are missing. The URL
 * builders and environment tests then read those fields. initialize and
 * getProgramVersionWithEnvironment both trigger that load, while version data comes from the
 * package and the device key and server code come from ManagedConfigurations.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenlano.core.Client;
import com.zenlano.core.ConfigurationException;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IApplicationAPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Platform dependent implementation of {@link IApplicationAPI} for Android.
 */
public class ApplicationAPI implements IApplicationAPI
{
    /**
     * Needed for package info, the package code path and the assets the config is read from.
     */
    private final Context _context;
    private Properties _configFile;
    private String[] _defaultFalconHosts;
    private String[] _defaultValetServers;
    private String _environmentZone;
    private String _environmentName;
    private String _cdnServiceUrl;
    private String _cdnClientSecret;
    private String uriBaseSuffix;
    /**
     * A non-empty value here marks the config as fully loaded, since it is the last field set and
     * checked.
     */
    private String mApimDomain;
    private String mTokenServerHost;
    private String mIDPServerHost;
    private String mIDPNewServerHost;
    private String mTokenEnvironment;

    private static final String TOKEN_SERVICE = "connect/token";
    private static final String HTTPS = "https://";
    private static final String DEFAULT_SERVER_URLS = "valet1,valet2";

    public ApplicationAPI(Context ctx)
    {
        this._context = ctx;
    }

    /**
     * Throws ConfigurationException if the config asset is missing or lacks Falcon hosts or the
     * APIM domain, because it only forwards to getApplicationConfig.
     */
    @Override
    public void initialize() {
        // loads information from app.config
        getApplicationConfig();
    }

    @Override
    public String getProgramVersion()
    {
        return PackageInformation.getVersionName(this._context, _context.getClass());
    }

    @Override
    public String getProgramVersionWithEnvironment() {
        String version = this.getProgramVersion();

        if (Utilities.isNullOrEmpty(version)) {
            return "";
        }

        // First, check if the version matches the RC format
        Pattern rcPattern = Pattern.compile("(\\d+\\.\\d+\\.\\d+)-rc\\.(\\d+)");
        // matches() requires the whole string to fit, so "2.3.1-rc.4" becomes "2.3.1-4", while
        // "2.3.1-rc.4-beta" or "2.3.1" pass through unchanged.
        Matcher rcMatcher = rcPattern.matcher(version);

        // If it matches, we need to remove the "-rc." portion
        if (rcMatcher.matches()) {
            version = rcMatcher.group(1) + "-" + rcMatcher.group(2);
        }

        // May throw ConfigurationException for an invalid config; on success, a VERSION_TAG of
        // "QA" turns "2.3.1-4" into "QA - 2.3.1-4".
        Properties config = getApplicationConfig();

        if (config == null) {
            // return default version
            return version;
        }

        String configVersion = config.getProperty("VERSION_TAG", "");

        if (!Utilities.isNullOrEmpty(configVersion)) {
            return String.format("%s - %s", configVersion, version);
        }

        return version;
    }

    @Override
    public int getPackageVersionCode()
    {
        return PackageInformation.getVersionCode(this._context, _context.getClass());
    }

    /**
     * Gets the APK pathname
     * @return the APK pathname
     */
    @Override
    public String getApplicationPathname()
    {
        return this._context.getPackageCodePath();
    }

    /**
     * Returns the Last time the APK was updated in UTC, or null if unable to determine.
     * @return the Last time the APK was updated in UTC, or null if unable to determine.
     */
    @Override
    public Long getApplicationLastUpdated()
    {
        try
        {
            // Any failure, not only a missing package, yields null rather than an exception.
            PackageInfo info = _context.getPackageManager().getPackageInfo(this._context.getPackageName(), 0);
            return Long.valueOf(info.lastUpdateTime);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Override
    public void log()
    {
        // Only the program version is logged, under the "App" tag.
        Map<String, String> basicParams = new HashMap<String, String>();
        basicParams.put("ProgramVersion", this.getProgramVersion());

        Logger.info("App", basicParams);
    }

    @Override
    public Properties getApplicationConfig()
    {
        // Calls read the file and fill the host, zone and domain fields until one passes every check.
        // Getters that read those fields return null until then.
        if (_configFile != null && !Utilities.isNullOrEmpty(mApimDomain)) {
            return _configFile;
        }

        // The asset name comes from the shared Client configuration rather than a constant in this
        // class.
        String configFileName = Client.Client.configFileName;

        // The cache is assigned before the checks below. Later calls return it directly only once
        // the last check (APIM domain) has passed, so a failed check is repeated on the next call.
        _configFile = loadApplicationConfig(configFileName);

        // These keys are optional and default to empty strings, so once this point is reached
        // their getters return empty rather than null when a key is absent.
        mTokenServerHost = _configFile.getProperty("TOKEN_SERVER_URL", "");
        mIDPServerHost = _configFile.getProperty("IDP_SERVER_URL", "");
        mIDPNewServerHost = _configFile.getProperty("IDP_NEW_SERVER_URL", "");
        mTokenEnvironment = _configFile.getProperty("TOKEN_ENV", "");
        _environmentZone = _configFile.getProperty("ZONE", "");
        _environmentName = _configFile.getProperty("VERSION_TAG", "");

        String urls = _configFile.getProperty("FALCON_URL", "");
        // A missing asset also ends here: loadApplicationConfig returns empty Properties, so
        // FALCON_URL reads as empty and the load fails with this exception.
        if (Utilities.isNullOrEmpty(urls))
            throw new ConfigurationException(String.format(Locale.US, "Error parsing %s. No Falcon urls found.", configFileName));

        // Hosts are comma-separated with no trimming, so "a,,b" yields an empty middle entry and
        // throws below.
        _defaultFalconHosts = urls.split(",");
        for (String host : _defaultFalconHosts)
        {
            if (Utilities.isNullOrEmpty(host))
                throw new ConfigurationException(String.format(Locale.US, "Error parsing %s. Blank Falcon url encountered.", configFileName));

            Logger.verbose("Falcon", String.format(Locale.US, "Found Falcon host in %s: %s", configFileName, host));
        }

        // See if we have Valet servers listed
        urls = _configFile.getProperty("VALET_URL", DEFAULT_SERVER_URLS);

        // The default covers only an absent key; a key that is present but empty is caught here
        // and falls back to the same two servers.
        if (Utilities.isNullOrEmpty(urls))
        {
            urls = DEFAULT_SERVER_URLS;
        }

        _defaultValetServers = urls.split(",");
        for (int i = 0; i < _defaultValetServers.length; i++)
        {
            String valetUrl = _defaultValetServers[i];
            // Unlike Falcon hosts, a blank Valet entry is replaced in place with "valet1" instead
            // of failing, so "a,,b" becomes a, valet1, b.
            if (Utilities.isNullOrEmpty(valetUrl))
            {
                _defaultValetServers[i] = "valet1";
                Logger.verbose("Valet", String.format(Locale.US, "Blank Valet url encountered in %s. Defaulting to 'valet1'.", configFileName));
            }
            Logger.verbose("Valet", String.format(Locale.US, "Found Valet server in %s: %s", configFileName, valetUrl));
        }

        _cdnServiceUrl = _configFile.getProperty("CDN_SERVICE_URL", "");
        _cdnClientSecret = _configFile.getProperty("CDN_CLIENT_SEC", "");

        uriBaseSuffix = _configFile.getProperty("URI_BASE_SUFFIX", "");

        mApimDomain = _configFile.getProperty("APIM_DOMAIN", "");
        if (Utilities.isNullOrEmpty(mApimDomain))
            throw new ConfigurationException(String.format(Locale.US, "Error parsing %s.  No APIM domain name found.", configFileName));

        return _configFile;
    }

    private Properties loadApplicationConfig(String filename)
    {
        Properties properties = new Properties();
        InputStream istream = null;
        try
        {
            // Reads from the APK's assets; the stream is closed in finally whether or not the load
            // succeeds.
            istream = _context.getResources().getAssets().open(filename);
            properties.load(istream);
            return properties; //Success
        }
        catch (java.io.IOException e)
        {
            // A missing or unreadable asset is only logged; the empty Properties returned below
            // leaves the decision to the caller's checks.
            Logger.warning("Start", "No app.config found in assets");
        }
        finally
        {
            if (istream != null)
            {
                try
                {
                    istream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return properties;
    }

    @Override
    public String getVisitRecommendationURL() {
        return HTTPS + mApimDomain + "/connect/visit-predictions/v1/";
    }

    @Override
    public String getNotificationWebServiceURL() {
        return HTTPS + mApimDomain + "/system/notifications/";
    }

    @Override
    public String getCDNServiceURL() {
        // Empty when CDN_SERVICE_URL is absent from the config.
        return _cdnServiceUrl;
    }

    @Override
    public String getCDNClientIdSec() {
        return _cdnClientSecret;
    }

    @Override public String getEvvUrl()
    {
        return HTTPS + mApimDomain + "/connect/visits/voiceverification/v1/";
    }

    @Override public boolean hasDeviceApiKey() {
        // True only when the managed device API key is non-empty.
        return !this.getDeviceApiKey().isEmpty();
    }

    @Override public String getDeviceApiKey() {
        return ManagedConfigurations.deviceApiKey;
    }

    @Override
    public boolean hasServerCode() {
        return !this.getServerCode().isEmpty();
    }

    @Override
    public String getServerCode() {
        return ManagedConfigurations.serverCode;
    }

    @Override public String getUriBaseSuffix() {
        return uriBaseSuffix;
    }

    @Override public String getEnvironmentName() {
        return _environmentName;
    }

    @Override public String getEnvironmentZone() {
        return _environmentZone;
    }

    @Override public String getApimDomain() {
        return mApimDomain;
    }

    @Override
    public String getTokenServiceHostURL() {
        return String.format("%s%s/%s", HTTPS, mTokenServerHost, TOKEN_SERVICE);
    }

    @Override
    public String getIDPServiceHostURL() {
        // Unlike the token URL, no scheme is added here, so the result carries whatever scheme
        // IDP_SERVER_URL itself contains.
        return String.format("%s/%s", mIDPServerHost, TOKEN_SERVICE);
    }

    @Override
    public String getIDPServerHost() {
        return mIDPServerHost;
    }
    @Override
    public String getIDPNewServiceHost() {
        return mIDPNewServerHost;
    }

    @Override
    public String getTokenEnvironment() {
        return mTokenEnvironment;
    }

    @Override
    public String[] getDefaultFalconHosts()
    {
        // Returns the stored array itself, so a caller that changes an element changes what later
        // callers see.
        return _defaultFalconHosts;
    }

    @Override
    public String[] getValetServers()
    {
        // Also the stored array, already holding any "valet1" substitutions.
        return _defaultValetServers;
    }

    @Override
    public boolean isDevEnvironment() {
        // The ZONE comparison ignores case, so "dev" and "Dev" both count; an empty ZONE makes
        // every environment test false.
        return _environmentZone.equalsIgnoreCase("DEV");
    }

    @Override
    public boolean isQAEnvironment() {
        // Any of three zone names counts as QA, matched without regard to case.
        return _environmentZone.equalsIgnoreCase("QA")
            || _environmentZone.equalsIgnoreCase("QAPLTHF")
            || _environmentZone.equalsIgnoreCase("QAHF");
    }

    @Override
    public boolean isDevOrQAEnvironment() {
        return isDevEnvironment() || isQAEnvironment();
    }

    @Override
    public boolean isStagingEnvironment() {
        return _environmentZone.equalsIgnoreCase("STAGING")
            || _environmentZone.equalsIgnoreCase("PLTSTG");
    }

    @Override
    public boolean isDevQAorStagingEnvironment() {
        return isDevEnvironment() || isQAEnvironment() || isStagingEnvironment();
    }
}
