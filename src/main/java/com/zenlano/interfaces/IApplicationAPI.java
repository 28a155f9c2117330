/*
 * Defines configuration key names and accessors for settings that depend on the environment:
 * service hosts and URLs, version strings, environment checks and the raw Properties. The string
 * constants are implicitly static and final, so they are compile-time key names shared by every
 * implementation, and the getters return the resolved values. initialize() and log() take no
 * arguments and return nothing, so any loading or output they do is left to the implementation.
 */
package com.zenlano.interfaces;

import java.util.Properties;

public interface IApplicationAPI {

	// Config tags
	String CONFIG_VALET_URL = "VALET_URL";
	String CONFIG_FALCON_URL = "FALCON_URL";
	String CONFIG_TOKEN_URL = "TOKEN_SERVER_URL";
	String CONFIG_IDP_TOKEN_URL = "IDP_SERVER_URL";
	String CONFIG_IDP_NEW_TOKEN_URL = "IDP_NEW_SERVER_URL";
	String CONFIG_VERSION_ZONE = "ZONE";
	String CONFIG_VERSION_TAG = "VERSION_TAG";

	String URI_BASE_SUFFIX = "URI_BASE_SUFFIX";
	String APIM_DOMAIN = "APIM_DOMAIN";
	String CDN_CLIENT_SEC = "CDN_CLIENT_SEC";
	String CDN_SERVICE_URL = "CDN_SERVICE_URL";
	String TOKEN_ENV = "TOKEN_ENV";

	String getUriBaseSuffix();
	String getApimDomain();
	/**
	 * These two return arrays, so several hosts can be configured, unlike the single-value host
	 * getters below.
	 */
	String[] getDefaultFalconHosts();
	String[] getValetServers();
	String getTokenServiceHostURL();
	String getCDNClientIdSec();
	String getCDNServiceURL();
	String getIDPServerHost();
	String getIDPNewServiceHost();
	String getIDPServiceHostURL();
	String getProgramVersion();
	String getProgramVersionWithEnvironment();
	String getServerCode();
	boolean hasServerCode();
	boolean hasDeviceApiKey();
	String getDeviceApiKey();
	String getEnvironmentName();
	String getEnvironmentZone();
	String getTokenEnvironment();
	String getEvvUrl();
	int getPackageVersionCode();
	String getApplicationPathname();
	Long getApplicationLastUpdated();
	boolean isStagingEnvironment();
	boolean isQAEnvironment();
	boolean isDevQAorStagingEnvironment();
	boolean isDevEnvironment();
	boolean isDevOrQAEnvironment();
	String getVisitRecommendationURL();
	String getNotificationWebServiceURL();
	Properties getApplicationConfig();

	void log();
	void initialize();
}
