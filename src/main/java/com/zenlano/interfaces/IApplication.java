/*
 * Declares the application-wide contract that the rest of the app calls through: access to system,
 * settings and database objects, wiping of user data, a check-in service, and lifecycle steps such
 * as restart and shutdown. Only method signatures are given, so each implementation decides the
 * behavior, and the interface holds no state of its own.
 */
package com.zenlano.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public interface IApplication {

	ISystemAPI getSystem();
	ISettings getSettings();
	String getBasePath();
	String getDBPassword();
	IDatabase getDatabase(String password);
	/**
	 * Unlike the password overload above, this one declares IOException, so callers must catch or
	 * rethrow it.
	 */
	IDatabase getDatabase() throws IOException;
	String getDatabasePath();
	boolean isDatabasePopulated();
	void setUserCredentialCache(IUserCredentials userCredentialCache);
	IUserCredentials getUserCredentialCache();
	void checkIfDBIOisAllowed();
	void setLocked(boolean locked);

	//wipe application data
	void wipeAllApplicationData();
	/**
	 * Takes the database password together with the agency and staff ids, so callers need all
	 * three to wipe one user's data.
	 */
	void wipeApplicationDataForUser(String agencyId, String staffId, String dbPassword);
	void wipeApplicationDataForInactiveUsers();
	void setCurrentUserIsDeleted(boolean isDeleted);
	boolean getCurrentUserIsDeleted();
	void setActiveUserAfterCurrentUserIsDeleted();

	// service
	void setLastCheckIn(long lastCheckIn);
	void cancelCheckInService();
	PackageManager getPackageManager();
	void startCheckInService(String userAgencyCode);
	/**
	 * The longer overload adds an initial check-in time and an interval, while the shorter one
	 * takes only the agency code.
	 */
	void startCheckInService(String userAgencyCode, long setInitialCheckInTime, int checkInInterval);

	boolean isTablet();

	Class<?> getStartupClass();
	Context getGlobalContext();
	void postBusiness(Runnable runnable);
	Uri getFileProviderUri(File uri);
	void showErrorMessage(String title, boolean quitApplication);
	void showUnCaughtExceptionErrorMessage(Throwable ex);
	void prepareApplicationForShutdown(boolean clearData);
	void prepareApplicationForShutdown();
	void newRestartApplication();
	/**
	 * The delay is counted from the moment of the call, so 5000 asks for a restart five seconds
	 * later; the map carries the restart message.
	 */
	void restartApplication(long timeDeltaFromNowInMillis, Map<String, String> restartMessage);
	Intent generateInstallIntent(Uri apkUri);
	int getAppIconResourceID();
	String getInactiveUsersMessage();
	boolean isPlayStoreVersion();
}
