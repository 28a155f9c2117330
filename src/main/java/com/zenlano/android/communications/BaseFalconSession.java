/*
 * Runs one communication session with a sync server. A concrete subclass supplies the session
 * state and the abstract hooks; each public entry point calls startCommunication first, does its
 * own request, and ends in endSession. startCommunication picks a reachable server, may swap
 * _falconSessionState for an instance built for another protocol version and start over, checks
 * the device clock and, for most types, authenticates. Background check-ins and log uploads run on
 * the single daemon thread held in _falconThread. endSession sends metrics if they are still owed,
 * reports success to the caller, and restarts the check-in service that startCommunication
 * cancelled. Registration, password and key flows store credential material through
 * KeyStorageMulti and the device management helper.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.json.HttpJSONUtils;
import com.zenlano.android.communications.json.JSONDataType;
import com.zenlano.android.communications.messages.result.AddNewUserResultBase;
import com.zenlano.android.communications.messages.result.AgencyInformationResultBase;
import com.zenlano.android.communications.messages.result.AuthenticateResultBase;
import com.zenlano.android.communications.messages.result.ChangePasswordResultBase;
import com.zenlano.android.communications.messages.result.DeviceCheckInResultBase;
import com.zenlano.android.communications.messages.result.RTCRequestResultBase;
import com.zenlano.android.communications.messages.result.RegisterDeviceResultBase;
import com.zenlano.android.communications.messages.result.RegisterUserResultBase;
import com.zenlano.android.communications.messages.result.ResetPasswordResultBase;
import com.zenlano.android.communications.messages.result.UploadLogFileResultBase;
import com.zenlano.android.communications.token.HttpTokenUtils;
import com.zenlano.android.communications.token.TokenClient;
import com.zenlano.android.communications.token.TokenType;
import com.zenlano.android.pc.datasource.datasource.OktaTokenDataSource;
import com.zenlano.business.helpers.DeviceManagementHelper;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Client;
import com.zenlano.core.FileUtils;
import com.zenlano.core.HchbToken;
import com.zenlano.core.KeyStorageMulti;
import com.zenlano.core.Logger;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.core.UserCredentials;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.DeviceCommand;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IDeviceManagementHelper;
import com.zenlano.interfaces.ILog;
import com.zenlano.interfaces.ISchema;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.interfaces.MobileException;
import com.zenlano.interfaces.constants.EncryptionKeyType;
import com.zenlano.interfaces.constants.HCHBApplications;

import java.io.IOException;
import java.net.URL;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import lib.core.crypto.AuthorizedCommand;
import lib.core.crypto.LegacyDBKey;
import lib.core.crypto.SecureRandomSource;

public abstract class BaseFalconSession implements IFalconSession {

	/**
	 * Protected key names for system-information values, shared with subclasses. Each constant is
	 * a plain string literal.
	 */
	protected static final String 
	SI_DEVFREE = "DEVFREE", SI_CRYPTO_DIGEST_SUPPORT = "CRYPTO_DIGEST_SUPPORT", SI_CRYPTO_MAC_SUPPORT = "CRYPTO_MAC_SUPPORT",
	SI_CRYPTO_AES_SUPPORT = "CRYPTO_AES_SUPPORT", SI_CRYPTO_RSA_SUPPORT = "CRYPTO_RSA_SUPPORT", 
	SI_CRYPTO_SIGNATURE_SUPPORT = "CRYPTO_SIGNATURE_SUPPORT", SI_ERRORLOGGED = "ERRORLOGGED", SI_ENCRYPTEDDB = "ENCRYPTEDDB", 
	SI_OSVERSION = "OSVERSION", SI_SDFREE = "SDFREE", SI_MEMFREE = "MEMFREE", SI_NETWORKOPERATOR = "NETWORKOPERATOR", 
	SI_CHANNEL = "CHANNEL", SI_DEVICEROOTED = "IsRooted", SI_SERVERCODE = "SERVERCODE",
	SI_GOOGLE_PLAY_SERVICES_VERSION = "GooglePlayServicesVersion",
	SI_LAST_SYNC_OR_RENEW_READONLY_ENABLED = "LAST_SYNC_OR_RENEW_READONLY_ENABLED",
	SI_DBDEVICE = "DBDEVICE", SI_DBINSTANCESCHEMA = "DBINSTANCESCHEMA", SI_DBSIZEAFTERLASTSYNCINMB = "DBSIZEAFTERLASTSYNCINMB",
	SI_DBSIZEAFTERRENEWINMB = "DBSIZEAFTERRENEWINMB", SI_DEVCAPACITY = "DEVCAPACITY", SI_FALCONVERSION = "FALCONVERSION",
	SI_ICDDATE = "ICDDATE", SI_LASTFULLREFRESHDATE = "LASTFULLREFRESHDATE", SI_LASTRENEWDATE = "LASTRENEWDATE",
	SI_LASTSYNCDURATION = "LASTSYNCDURATION", SI_LASTSYNCTIME = "LASTSYNCTIME", SI_NETWORKSTATE = "SI_NETWORKSTATE",
	SI_RENEWTIMEINSECONDS = "RENEWTIMEINSECONDS", SI_RTC_DISCREPANCIES = "RTC_DISCREPANCIES", SI_RTC_OFFSET_MS = "RTC_OFFSET_MS",
	SI_SCHEMAFILESCHEMA = "SCHEMAFILESCHEMA", SI_SDCAPACITY = "SDCAPACITY";
	
	private static final String 
	SCHEMA_VERSION_MISMATCH_MSG = "Schema version mismatch!";
	
	/**
	 * Result of the schema checks below. NONE means the session may continue.
	 * VERSION_MISMATCH_SERVER comes with a warning rather than an abort.
	 */
	public static enum SchemaMismatchType {
		VERSION_MISMATCH_DB_MISSING,
		VERSION_MISMATCH_DB_INCORRECT,
		VERSION_MISMATCH_SERVER,
		NONE
	}
	
	/**
	 * Clears the run flag and interrupts the worker, then blocks in waitForSessionToComplete until
	 * the thread ends.
	 */
	public void stop() {
		_falconSessionState.set_allowedToRun(false);
		_falconThread.interrupt();
		waitForSessionToComplete();
	}
	
	/**
	 * Aborts the session state and interrupts the worker without joining it. The caller can return
	 * while the thread is still unwinding.
	 */
	public void stopWithoutWait() {
		_falconSessionState.abort();
		_falconThread.interrupt();
	}
	
	/**
	 * Blocks until the background session thread ends. It returns at once when no thread was ever
	 * created, or when the thread has already finished.
	 */
	public void waitForSessionToComplete() {
		
		// small bit of safety
		if (_falconThread == null)
			return;
		
		// If not null, it's always started
		synchronized(_falconThreadLock) {
			
			if (!_falconThread.isAlive())
				return;
			
			try {
				_falconThread.join();
			}
			catch (InterruptedException e) {
				// Restores the interrupt flag so the caller can still see the interruption, then
				// gives up waiting.
				Thread.currentThread().interrupt();
				return;
			}
		}
		
	}
	
	/**
	 * Feeds the encryption factory up to four public keys. The device pair is used only when the
	 * device is registered for the current agency code. The user pair is used only when the
	 * credential cache holds both user keys. Any missing pair is passed as nulls.
	 */
	private void initializeEncryptionFactory() {
		PublicKey devicePublicKey = null;
		PublicKey devicePublicSignatureKey = null;
		PublicKey userPublicEncryptionKey = null;
		PublicKey userPublicSignatureKey = null;
		
		if (_deviceManagementHelper.isDeviceRegisteredFor(_falconSessionState.getAgencyCode())) {
			devicePublicKey = _deviceManagementHelper.getDevicePublicEncryptionKey(_falconSessionState.getAgencyCode());
			devicePublicSignatureKey = _deviceManagementHelper.getDevicePublicSignatureKey(_falconSessionState.getAgencyCode());
		}
		
		IUserCredentials userCredentialCache = _application.getUserCredentialCache();
		if (userCredentialCache != null && userCredentialCache.getUserEncryptionKey() != null && userCredentialCache.getUserSignatureKey() != null)
		{
			userPublicEncryptionKey = _application.getUserCredentialCache().getUserEncryptionKey();
			userPublicSignatureKey = _application.getUserCredentialCache().getUserSignatureKey();
		}
		
		_falconSessionState.getEncryptionFactory().initialize(devicePublicKey, devicePublicSignatureKey, userPublicEncryptionKey, userPublicSignatureKey);
	}
	
	/**
	 * Stores the force-password-change flag per account. A null header value is stored as "0", so
	 * clearing the flag is just a call with null.
	 */
	public void updatePasswordForceChangeSetting(String value) {
		if (value == null)
			value = "0";
		
		_system.RunningApplication().getSettings().setValue("pwForceChange", value, ISettings.SettingType.CONFIGPERACCOUNT);
	}
	
	/**
	 * Reads back the stored flag rather than the last server header. A value updated elsewhere is
	 * therefore seen too.
	 */
	private boolean isPasswordForceChangeSet() {
		return Utilities.toBoolean(_system.RunningApplication().getSettings().getValue("pwForceChange",ISettings.SettingType.CONFIGPERACCOUNT));
	}
	
	/**
	 * The constructor leaves _falconSessionState unassigned, so it must be set before
	 * startCommunication runs. The username and the device-API-key mode are captured once here and
	 * stay fixed for the session object.
	 */
	protected BaseFalconSession(IDatabase db, IFalconSessionCaller callerInterface, int agentID, IApplication application)
	{
		final IUserCredentials credentialCache = application.getUserCredentialCache();
		_db = db;
		_callerInterface = callerInterface;
		// With no cached credentials the username stays null, which changePassword later sends as
		// is.
		_username = credentialCache == null ? null : credentialCache.getUsername();
		_agentId = agentID;
		_system = application.getSystem();
		_application = application;
		_deviceManagementHelper = DeviceManagementHelper.getInstance(_system);
		_userRegistrationResult = null;
		// The token client is bound to this application's ID. getToken uses it to fetch routing
		// tokens.
		mTokenClient = new TokenClient(
				_system.Application(),
				_system.RunningApplication(),
				Client.Client.applicationID()
		);
		// This flag chooses between the device-API-key model and the legacy device-registration
		// model in every flow below.
		mHasDeviceApiKey = application.getSystem().Application().hasDeviceApiKey();
	}
	
	/**
	 * @return The user module specific falcon caller interface, or null if none was passed as a construction parameter.
	 */
	@Override
	public IFalconSessionCaller sessionCaller() {
		return _callerInterface;
	}
	
	/**
	 * Marks the session as failed before telling the caller. endSession, which runs afterwards in
	 * the thread bodies, then skips onSessionSuccessful.
	 */
	@Override
	public void propagateBackgroundException(Throwable e) {
		_communicationSessionSuccessful = false;
		if (_callerInterface != null)
			_callerInterface.onSessionAborted(e);
	}

	/**
	 * Opens a connection to the token endpoint for the EVV token type and asks the token client
	 * for an access token for the given server code. An I/O failure is wrapped in MobileException.
	 * An interruption does the same after restoring the thread's interrupt flag.
	 */
	public String getToken(String serverCode) {
		try {
			final URL tokenUrl = new URL(mTokenClient.getTokenURL(TokenType.EVV));
			final HttpTokenUtils utils = new HttpTokenUtils(tokenUrl.openConnection());
			return mTokenClient.getAccessToken(TokenType.EVV, utils, serverCode);
		} catch (IOException e) {
			throw new MobileException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new MobileException(e);
		}
	}

	/**
	 * Blocks the current thread on the coroutine that refreshes the IDP token and returns its
	 * access token. Any failure is logged and yields null. startCommunication stores that null as
	 * the IDP token without checking it.
	 */
	private String getIdpAccessToken() {
		try {
			OktaTokenDataSource tokenDs = new OktaTokenDataSource();
			final HchbToken token = (HchbToken) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
					(scope, continuation) -> tokenDs.getRefreshedToken(continuation));
			return token.getAccessToken();
		} catch (InterruptedException e) {
			Logger.error("BaseFalconSession", "Interrupted Coroutine while Fetching new Access Token", e);
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			Logger.error("BaseFalconSession", "Error getting IDP Access Token to attach", e);
		}
		return null;
	}

	/**
	 * If the falcon server for the session is changed from the original server, you will need to update any local app preferences with your updated
	 * server value.
	 */
	protected abstract void onFalconServerSuccessfullyContacted(String falconServer);
	
	/**
	 * Notifies the subclass of the server actually reached, only when one is set.
	 */
	private void updateFalconServerURL() {
		String falconServer = _falconSessionState.get_falconServer();
		if(!Utilities.isNullOrEmpty(falconServer))
			onFalconServerSuccessfullyContacted(falconServer);
	}
	
	/**
	 * In legacy mode the user must already hold V19 key storage for this server code and agent. In
	 * device-API-key mode this check always passes.
	 */
	private void ensureRegistration() throws FalconEndUserException
	{
		if (!mHasDeviceApiKey
				&& !KeyStorageMulti.isUserRegisteredForV19(_falconSessionState.get_serverCode(), _agentId)) {
			throw new FalconEndUserException("You must register first.");
		}
	}
	
	/**
	 * Order matters here. The server must answer a ping before the agency information it returns
	 * can drive the protocol switch. Device identity and keys are set before the redirect. The
	 * clock check and authentication run only against the final server.
	 */
	@Override
	public void startCommunication(FalconCommunicationType communiationType) throws FalconEndUserException {
		// Paired with startCheckInService in finishConnection, so no check-in runs while this
		// session talks to the server.
		_application.cancelCheckInService();
		
		_falconSessionState.set_environmentName(_system.Application().getEnvironmentName());
		_falconSessionState.setCommunicationType(communiationType);
		_falconSessionState.set_allowedToRun(true);
		Logger.info("Beg_" + communiationType.name(), String.format(Locale.US, "Starting v%d '%s' session.", _falconSessionState.getFalconVersion(), communiationType.getName()));
		// Sets the power requirement to 19 for the session; finishConnection resets it to 0.
		_system.Power().setPowerRequirements(19);
		// Set to true so that a failure before the redirect step does not make endSession send
		// metrics to an unsettled server. It is reset to false once the redirect is done.
		_communicationMetricsSent = true;
		_communicationSessionSuccessful = false;
		_startTime = System.currentTimeMillis();
		if (_callerInterface != null)
			_callerInterface.setCurrentTask(IFalconSessionCaller.CurrentAction.CONNECTING);

		// The routing token is fetched before the ping, so the ping and later requests can carry
		// it.
		if (_falconSessionState.getFalconDataModel().isRoutingTokenNeeded(_falconSessionState.get_falconServer(), _falconSessionState.getCommunicationType())) {
			_falconSessionState.getFalconDataModel().setSyncAuthorizationToken(getToken(_falconSessionState.get_serverCode()));
		}
		if (isIdpEnabled()) {
			_falconSessionState.getFalconDataModel().setIdpAuthorizationToken(getIdpAccessToken());
		}
		
		pingFalconServer();
		
		// The agency information is read after pingFalconServer, which is expected to have filled
		// it in.
		AgencyInformationResultBase agencyInfo = _falconSessionState.getAgencyInformation();
		int protocolVersion = agencyInfo.get_bestProtocol();

		// When the server's best protocol differs from the current version, the state object is
		// replaced and the whole sequence restarts on the new one. The return then skips the rest
		// of this outer call. For example, best protocol 20 with current version 19 builds a v20
		// state and recurses once; the recursive call returns early again only if the versions
		// still differ.
		if(switchProtocol(_falconSessionState.get_falconServer(), _agentId, _falconSessionState.get_serverCode(), Integer.toString(protocolVersion), agencyInfo.get_agencyCode())) 
		{
			agencyInfo.logInfo("Changed protocol to " + protocolVersion);
			Logger.info("End_" + communiationType.name(), String.format(Locale.US, "Switching Protocols v%d '%s' session.", _falconSessionState.getFalconVersion(), communiationType.getName()));
			startCommunication(communiationType);
			return;
		}

		// In device-API-key mode only the key is attached. In legacy mode the stored device ID and
		// the public keys for the encryption factory are used instead.
		if (mHasDeviceApiKey) {
			_falconSessionState.setDeviceApiKey(_application.getSystem().Application().getDeviceApiKey());
		} else {
			if (_deviceManagementHelper.isDeviceRegisteredFor(_falconSessionState.getAgencyCode())) {
				final String deviceId = _deviceManagementHelper.getDeviceID(_falconSessionState.getAgencyCode());
				_falconSessionState.set_deviceId(deviceId);
			}

			initializeEncryptionFactory();
		}
		// The redirect may move the session to another server and is given getToken for any token
		// it needs. Metrics are owed from here on.
		_falconSessionState.redirectFalconServer(this::getToken);
		_communicationMetricsSent = false;	
		
		// Users not yet set up on the device, such as during registration, skip the
		// server-preference update and the registration check.
		if (_falconSessionState.getFalconDataModel().isUserSetupOnDevice(communiationType))
		{
			updateFalconServerURL();

			if (!isIdpEnabled()) ensureRegistration();
		}
		
		checkTime();
		
		// These session types do their own server exchange after connecting, so they return before
		// the generic authentication. All other types authenticate here.
		switch (communiationType) {
			case CheckIN:
			case RegisterUser:
			case ResetPassword:
			case ADD_NEW_USER:
			case GET_PIN:
			case PUT_PIN:
				return;

			default:
				/// Go for authentication if all other requirements are met
				authenticate();
				if (isPasswordForceChangeSet() && _callerInterface != null)
					_callerInterface.setCurrentTask(IFalconSessionCaller.CurrentAction.PROMPT_FORCEPASSWORDCHANGE);

				break;
		}
	}

	/**
	 * Authenticates with the cached credentials and applies the server's answer. A success
	 * installs the session key and updates keys or the device registration. A device-command
	 * answer runs the signed commands instead. Any other status becomes a FalconEndUserException
	 * with the server's error message.
	 */
	private void authenticate() throws FalconEndUserException {
		IBaseView.FalconResponseType falconResponseType = IBaseView.FalconResponseType.UNDEFINED;
		IUserCredentials userCredentials = _application.getUserCredentialCache();
		AuthenticateResultBase authResult = getAuthResult(userCredentials);

		switch (authResult._result)
		{
			case AUTHENTICATED:
				// Set the session key
				_falconSessionState.getEncryptionFactory().setSessionKey(authResult._keys.get(EncryptionKeyType.SessionKey));

				// In device-API-key mode a user database key is created only when the cache lacks
				// one. The keys are written only when a username and password are cached;
				// otherwise the generated key is dropped.
				if (mHasDeviceApiKey) {
					final MobileKeysCollection generatedKeys = generateUserDatabaseKeyIfRequired();
					if (generatedKeys != null && userCredentials.getUsername() != null && userCredentials.getLoginPassword() != null) {
						updateUserKeys(authResult, userCredentials.getUsername(), userCredentials.getLoginPassword(), generatedKeys);
					}
				} else {
					_deviceManagementHelper.updateDeviceRegistration(_application, _falconSessionState.getAgencyCode(),
							authResult._keys);
				}

				/// Always persist the force password setting in case we prompt to update the password. 
				/// Do not wipe the value on a VERIFY_EXISTING_USER call
				if(_falconSessionState.getCommunicationType() != FalconCommunicationType.VERIFY_EXISTING_USER)
					updatePasswordForceChangeSetting(authResult.getPasswordForceChangeHeader());
				
				/// Then, just examine the local setting so that if the stored value gets updated, we will see it. 
				if (isPasswordForceChangeSet())
					falconResponseType = IBaseView.FalconResponseType.FORCEPASSWORDCHANGE;	
				
				/// Show any information message from the server if there is one
				if (_callerInterface != null && authResult.getUserInformationMessage() != null) {
					_callerInterface.showMessageBox(authResult.getUserInformationMessage(), IBaseView.IconType.INFO, falconResponseType);
					_authenticationInfoMessage = authResult.getUserInformationMessage(); 
				}
				
				authResult.logSuccess();
				updateLastCheckIn();
				break;
			
			case AUTHORIZED_DEVICE_COMMAND:
				handleAuthorizedCommand(authResult.getPayload(), authResult.getNonce());
				break;
				
			default:
				throw new FalconEndUserException(authResult._errorMessage);
		}
	}

	/**
	 * Chooses one of four authentication calls. Device-API-key mode versus legacy mode decides
	 * whether the API key or the device management helper identifies the device. IDP mode sends no
	 * username or password, and the others send the cached login password as bytes.
	 */
	private AuthenticateResultBase getAuthResult(final IUserCredentials userCredentials) throws FalconEndUserException {
		if (mHasDeviceApiKey) {
			final String deviceApiKey = _application.getSystem().Application().getDeviceApiKey();
			return isIdpEnabled()
					? _falconSessionState.authenticate(deviceApiKey)
					: _falconSessionState.authenticate(deviceApiKey, userCredentials.getUsername(), userCredentials.getLoginPassword().getBytes());
		} else {
			return isIdpEnabled()
					? _falconSessionState.authenticateIdp(_deviceManagementHelper)
					: _falconSessionState.authenticateLegacy(_deviceManagementHelper, userCredentials.getUsername(), userCredentials.getLoginPassword().getBytes());
		}
	}
	
	/**
	 * Runs a device check-in on a new daemon thread. The field is never cleared, so each session
	 * object can start only one background thread, whether for check-in or for log upload.
	 */
	public void startCheckIn() {
		if (_falconThread != null)
			throw new FalconException("FalconThread is not null.  Cannot start another thread.");
		_falconThread = new Thread() {
			@Override
			public void run() {
				executeCheckIn();
			}
		};
		_falconThread.setDaemon(true);
		_falconThread.setName("CheckIn Thread");
		_falconThread.start();
	}
	
	public String getAuthenticationInfoMessage() {
		return _authenticationInfoMessage;
	}
	
	/**
	 * Success is recorded only after both steps finish. Any exception goes to the caller, and
	 * endSession always runs, so metrics and the check-in service restart happen on every path.
	 */
	private void executeCheckIn() {
		try {
			startCommunication(FalconCommunicationType.CheckIN);
			deviceCheckIn();

			/// We've made it to the end and didn't experience a problem
			_communicationSessionSuccessful = true;
		}
		catch (Exception e) {
			propagateBackgroundException(e);
		}
		finally {
			endSession();
		}
	}
	
	/**
	 * A check-in is not a login: an AUTHENTICATED answer is treated as a protocol error. Plain
	 * failures are only logged, so a failed check-in does not raise an exception.
	 */
	private void deviceCheckIn() throws FalconEndUserException {
		DeviceCheckInResultBase checkInResult = _falconSessionState.deviceCheckIn(_deviceManagementHelper);
		switch (checkInResult._result)
		{
			case AUTHENTICATED:
				throw new FalconException("Device check-in should never authenticate.");
				
			case AUTHORIZED_DEVICE_COMMAND:
				handleAuthorizedCommand(checkInResult.getPayload(), checkInResult.getNonce());
				break;
			
			// The last-check-in time is recorded and any rotated device keys returned by the
			// server are stored.
			case SUCCESS:
				updateLastCheckIn();
				checkInResult.logSuccess();
				_deviceManagementHelper.updateDeviceRegistration(_application, _falconSessionState.getAgencyCode(), checkInResult._keys);
				break;
				
			default:
				Logger.error("Falcon", checkInResult._errorMessage);
				break;
		}
	}
	
	/**
	 * Builds the AuthorizedCommand from the payload, the device ID, the nonce and the device's RSA
	 * public key. If it cannot be built, a connection failure is raised and nothing is executed.
	 * Otherwise every command is logged first and then run in order.
	 */
	private void handleAuthorizedCommand(byte[] payload, String nonce) throws FalconEndUserException {
		AuthorizedCommand authorizedCommand;
		try {
			authorizedCommand = new AuthorizedCommand(payload, _deviceManagementHelper.getDeviceID(_falconSessionState.getAgencyCode()), nonce, (RSAPublicKey) _deviceManagementHelper.getDevicePublicKey(_falconSessionState.getAgencyCode()));
		}
		catch (AuthorizedCommand.AuthorizedCommandException ac) {
			throw new FalconFailedToConnectException(String.format("Invalid %s", AuthorizedCommand.class.getSimpleName()), ac);
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("Verified ");
		sb.append(AuthorizedCommand.class.getSimpleName());
		sb.append(" received with commands [");
		for (DeviceCommand deviceCommand : authorizedCommand.getCommands()) sb.append(deviceCommand != null && deviceCommand.Code != null ? deviceCommand.Code.name() : "<null>").append(' ');
		Logger.info("Falcon", sb.toString());
		
		// Only the purge command is supported. Any other code throws UnsupportedValueException,
		// and commands earlier in the list have already run by then.
		for (DeviceCommand deviceCommand : authorizedCommand.getCommands()) 
		{
			switch (deviceCommand.Code)
			{
				case PURGE_DEVICE_APPLICATION_DATA:
					handleApplicationDataPurge();
					break;
				
				default:
					throw new UnsupportedValueException(deviceCommand.Code);
			}
		}
	}
	
	/**
	 * Needs a caller interface to reach the application, and fails without one. Data is wiped
	 * first, the user is told, and the application is then prepared for shutdown.
	 */
	private void handleApplicationDataPurge() throws FalconEndUserException
	{
		if (_callerInterface == null)
			throw new FalconEndUserException();			

		IApplication application = _callerInterface.getApplication();
		
		if (application == null)
			throw new FalconException("getSystemAPI().RunningApplication() is null.");
		
		application.wipeAllApplicationData();

		_callerInterface.showMessageBox(LibraryResourceString.ApplicationPurgeAllData.toString(), IBaseView.IconType.ERROR, IBaseView.FalconResponseType.UNDEFINED);
		
		application.prepareApplicationForShutdown();
	}
	
	//Compare time between device and server. If there is difference of more than 2 minutes, 
	//log a warning and record the clock discrepancy
	private void checkTime() throws FalconEndUserException {
		// The sign of the estimated difference picks the wording. For example, 150000 ms gives
		// "Device clock is 150.000 sec ahead" and passes the 120000 ms threshold, so a warning is
		// logged and a discrepancy recorded. -30000 ms gives "30.000 sec behind" and is only
		// logged as info. A failed time request is ignored.
		RTCRequestResultBase rtc = _falconSessionState.getServerTime();
		
		if (rtc._success) {
			String result;
			
			if (rtc._estimatedTimeDiff >= 0)
			{
				result = String.format(Locale.US, "Device clock is %.3f sec ahead of %s",
						 rtc._estimatedTimeDiff / 1000.0, _falconSessionState.get_falconServer());
			}
			else
			{
				result = String.format(Locale.US, "Device clock is %.3f sec behind %s",
						 -rtc._estimatedTimeDiff / 1000.0, _falconSessionState.get_falconServer());
			}

			if (rtc._estimatedTimeDiff > TIME_DIFF_WARNING_THRESHOLD_FUTURE_MS ||
					rtc._estimatedTimeDiff < -TIME_DIFF_WARNING_THRESHOLD_PAST_MS) {
				Logger.warning("RTC", result);
				_clockDiscrepancy = new FalconClockDiscrepancy(_falconSessionState.get_falconServer(), rtc._estimatedTimeDiff, rtc._estimatedDeviceTimeUTC, rtc._serverTimeUTC);
			}
			else {
				rtc.logInfo(result);
			}		
		}
	}	
	
	/**
	 * Combines all log files and uploads them. A null combination returns without touching
	 * anything. An empty one counts as success and only clears the last error. The local files are
	 * deleted only after the server accepts the upload.
	 */
	protected void uploadLogFile() throws FalconEndUserException {
		_callerInterface.setCurrentTask(IFalconSessionCaller.CurrentAction.UPLOADING_LOGFILE);

		final ILog.LogDirectoryInfo logDirectoryInfo = new ILog.LogDirectoryInfo();
		String logFileContents = Logger.combineLogFiles(logDirectoryInfo);
		if (logFileContents == null)
			return;

		boolean success = true;
		if (logFileContents.length() > 0) 
        {
			UploadLogFileResultBase _uploadResult = _falconSessionState.uploadLogFile(logFileContents);
			success = _uploadResult._success;
			if (success) { 
				Logger.deleteLogFiles(logDirectoryInfo);
				_uploadResult.logSuccess();
			}
        }
		// The last recorded error is cleared only when nothing failed, so a rejected upload keeps
		// it for the next attempt.
		if (success)
			Logger.setLastWtfError(null);
	}
	
	/**
	 * Deletes the database file so we start with a clean schema / table structure.
	 * @throws IOException 
	 */
	protected void recreateDatabase() throws IOException {
		// The database is closed before its file is deleted. Platforms that give no path skip the
		// deletion. An IOException from closing or deleting is logged and does not stop the
		// subclass hook, which always runs afterwards.
		try {
			_db.close();
			Logger.info("Renew", "Deleting database");

			//Some platforms do not provide access to database path
			if (_db.getDatabasePath() != null) {
				FileUtils.delete(_db.getDatabasePath());
			}
		}
		catch (IOException e) {
			Logger.error("Renew", e);
			
			/// A failure to delete the database file is logged and otherwise ignored.
		}
		onRecreateDatabase();                      // Now we do our own work after wiping the database from disk
	}
	
	/**
	 * Used to calculate session time for logging purposes.
	 */
	private long _startTime = Long.MIN_VALUE;
	/**
	 * Milliseconds since startCommunication last set _startTime; it is meaningful only after a
	 * session has started.
	 */
	public long getElapsedTime()
	{
		return System.currentTimeMillis() - _startTime;
	}
	
	/**
	 * Any exception from the rollback is swallowed. Callers can use this even when no transaction
	 * is open.
	 */
	protected void rollbackAnyTransaction() {
		try {
			_db.rollbackTransaction();
		}
		catch (Exception e){}
	}
	
	/**@desc: http-header values will throw an exception if the value contains control characters
	 * @desc: Remove control characters (below 0x20) and commas, which are the delimiter for our User-Agent string
	 * @param userAgentInput
	 * @return A string suitable for a user-agent http-header value
	 */
	private String sanitizeHttpHeaderValue(String userAgentInput)
	{
		// Removes every character from 0x00 to 0x1F and every comma. For example "Pixel, 7\n"
		// becomes "Pixel 7", so a device field cannot add or split a field of the comma-delimited
		// value.
		return userAgentInput.replaceAll("[\\x00-\\x1F,]", "");
	}

	/**@desc: Builds the comma-delimited User-Agent value that describes the client environment to the server.
	 * @return
	 */
	protected String createUserAgentString() {
		
		// Produces seven comma-separated fields: client, program version, model, OS release,
		// database version, carrier and network type. replaceFirst removes the first "A." wherever
		// it occurs; for "A.4.2" that gives "4.2". A null version is appended by StringBuilder as
		// "null".
		String programVersion = _system.Application().getProgramVersion();

		/// The leading "A." prefix is stripped off the wire
		if (!Utilities.isNullOrEmpty(programVersion))
			programVersion = sanitizeHttpHeaderValue(programVersion.replaceFirst("A[.]",""));

		StringBuilder sb = new StringBuilder();
		sb.append(Client.Client.toString()).append(',');		// App Name
		sb.append(programVersion).append(',');			// Program Version
		sb.append(sanitizeHttpHeaderValue(_system.Device().getModel())).append(',');	        // Model Name
		sb.append(sanitizeHttpHeaderValue(_system.Device().getOSRelease())).append(',');		// Android Version
		
		String dbVersion = "UNKNOWN";
		
		// An open database reports its version. A missing database reports NOT_FOUND, and a closed
		// one keeps UNKNOWN.
		if (_db != null && _db.isOpen())
			dbVersion = sanitizeHttpHeaderValue(_db.version());
		else if (_db == null)
			dbVersion = "NOT_FOUND";
		
		sb.append(dbVersion).append(',');	// SQLSchemaVersion (version.txt)

		String carrier = _system.Telephony().getNetworkOperatorName();

		if (Utilities.isNullOrEmpty(carrier))
			carrier = "UNKNOWN";

		sb.append(sanitizeHttpHeaderValue(carrier)).append(',');

		// Wi-Fi takes precedence when both Wi-Fi and cellular report connected.
		if(_system.Network().isWIFIConnected())
			sb.append("WIFI");
		else if(_system.Network().isCellNetworkConnected())
			sb.append("MOBILE");
		else
			sb.append("UNKNOWN");
		
		return sb.toString();
	}


	/**
	 * Tries candidate servers in order and stops at the first that answers the ping. Each
	 * candidate is stored in the session state before its ping, so the state ends up holding the
	 * server that answered. If every ping fails, or the list is empty, FalconPingException is
	 * thrown.
	 */
	public void pingFalconServer() throws FalconEndUserException {
		List<String> fullyQualifiedUrlList = getDefaultFalconUrlList();
		// The preferred server is tried first unless it is a Phoenix server for which no identity
		// is available for this communication type; in that case only the default hosts are tried.
		if (!_falconSessionState.getFalconDataModel().isPhoenix(_falconSessionState.get_falconServer()) || _falconSessionState.getFalconDataModel().isIdentityAvailable(_falconSessionState.getCommunicationType())) {
			String serverFromPreference = _falconSessionState.get_falconServer();
			fullyQualifiedUrlList.add(0, serverFromPreference);
		}

		for (String falconServer : fullyQualifiedUrlList) {
			_falconSessionState.set_falconServer(falconServer);
			try {
				_falconSessionState.pingFalconServer();
				return;
			} catch (FalconPingException e) {
				continue;
			}
		}
		throw new FalconPingException("Unable to contact server");
	}

	/**
	 * @return A randomly chosen default Falcon server host.
	 */
	protected String getDefaultFalconUrl()
	{
		// nextInt() % length lies between -(length-1) and length-1, and Math.abs maps it into
		// 0..length-1. For example, with 3 hosts and nextInt() = -7, -7 % 3 = -1, giving index 1.
		// An empty host array makes the modulo throw ArithmeticException.
		String[] defaultFalconHosts = _system.Application().getDefaultFalconHosts();
		int index = Math.abs(new Random().nextInt() % defaultFalconHosts.length);
		return defaultFalconHosts[index] + ".sync-host.example";
	}

	public RegisterUserResultBase getUserRegistrationResult()
	{
		return _userRegistrationResult;
	}
	
	public AddNewUserResultBase getAddNewUserResult()
	{
		return mAddNewUserResult;
	}
		
	/**
	 * Builds the list of fully qualified default Falcon server names.
	 * @return
	 */
	private List<String> getDefaultFalconUrlList()
	{
		// Keeps the configured host order and appends the same domain suffix to each host name
		// that getDefaultFalconUrl uses.
		String[] defaultFalconHosts = _system.Application().getDefaultFalconHosts();
 		ArrayList<String> ret = new ArrayList<String>();
		
		int i = 0, iMax = defaultFalconHosts.length;
		while (i < iMax)
		{
 			ret.add(defaultFalconHosts[i++] + ".sync-host.example");
		}
		return ret;
	}
	
	/**
	 * Parses the protocol version and, only when it differs from the current one, builds a fresh
	 * state for it through the factory, with a new user-agent string and the same server, agent
	 * and codes. Returns true only when the state was replaced. A non-numeric version makes
	 * parseInt throw NumberFormatException.
	 */
	private boolean switchProtocol(final String falconServer, final int agencyID, final String serverCode, final String protocolVersion, final String agencyCode) {
		if (protocolVersion != null && !Utilities.isNullOrEmpty(protocolVersion)) {
			int version = Integer.parseInt(protocolVersion);
			if (version != _falconSessionState.getFalconVersion()) {
				_falconSessionState = FalconSessionStateFactory.createFactory(version).create(_application, createUserAgentString(), falconServer,
						agencyID, serverCode, agencyCode);
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Releases the power requirement and restarts the check-in service that startCommunication
	 * cancelled, using the current server code.
	 */
	public void finishConnection() {
		_falconSessionState.set_allowedToRun(false);
		_system.Power().setPowerRequirements(0);
		Logger.info("Falcon", "Closing Falcon connection.");

		_application.startCheckInService(_falconSessionState.get_serverCode());
	}
	
	/**
	 * Same single-thread rule as startCheckIn; runs a LogFile session on its own daemon thread.
	 */
	public void startLogFileUploadSession() {
		if (_falconThread != null)
			throw new FalconException("FalconThread is not null.  Cannot start another thread.");
		_falconThread = new Thread() {
			@Override
			public void run() {
				executeLogFileUpload();
			}
		};
		_falconThread.setDaemon(true);
		_falconThread.setName("Upload Log Thread");
		_falconThread.start();
	}
	
	private void executeLogFileUpload() {
		try {
			startCommunication(FalconCommunicationType.LogFile);
			uploadLogFile();
			
			/// We made it through without problem
			_communicationSessionSuccessful = true;
		}
		catch (Exception e) {
			propagateBackgroundException(e);
		}
		finally {
			endSession();
		}
	}
	
	/**
	 * Marks the metrics as sent only after the call returns, so a failed send is retried by the
	 * next endSession.
	 */
	protected void sendCommunicationMetrics() throws FalconEndUserException {
		_falconSessionState.communicationMetrics();
		_communicationMetricsSent = true;
	}

	protected ISchema _schema;
	/**
	 * Only _schemaServerVersion has an explicit initializer; the other two default to 0 as int
	 * fields. isSchemaMismatchRenewlessDisabled treats a database version of 0 as not set.
	 */
	protected int _schemaFileVersion, _schemaDbVersion, _schemaServerVersion = 0;
	protected boolean _autoLogFileUpload;
	protected FalconClockDiscrepancy _clockDiscrepancy = null;
	protected IDatabase _db;
	protected boolean _schemaVersionMismatch = false;
	/**
	 * False only between the redirect in startCommunication and a successful metrics send.
	 * endSession sends metrics while it is false.
	 */
	private boolean _communicationMetricsSent = false;
	/**
	 * Written by the flows and by endSession(boolean), and read in endSession to decide whether to
	 * call onSessionSuccessful and whether to log a metrics failure.
	 */
	protected boolean _communicationSessionSuccessful = false;
	
	/**
	 * Not final: switchProtocol replaces this object during startCommunication.
	 */
	protected IFalconSessionState _falconSessionState;
	
	protected final IFalconSessionCaller _callerInterface;
	private final String _username;
	protected Integer _agentId;
	protected final ISystemAPI _system;
	protected final IApplication _application;
	/**
	 * Not reset when the thread ends, so the one-thread-per-session rule in the start methods
	 * holds for the object's whole life.
	 */
	protected Thread _falconThread = null;
	private final Object _falconThreadLock = new Object();
	private final IDeviceManagementHelper _deviceManagementHelper;

	private RegisterUserResultBase _userRegistrationResult;
	private AddNewUserResultBase mAddNewUserResult;

	//Information message sent by the server after successful authentication
	private String _authenticationInfoMessage = null;

	protected final TokenClient mTokenClient;
	private final boolean mHasDeviceApiKey;

    /// The time difference between the server (UTC) and the device beyond which
    /// a warning is logged and a clock discrepancy is recorded (2 minutes).
    private static final long TIME_DIFF_WARNING_THRESHOLD_FUTURE_MS = 2 * 60 * 1000;
    private static final long TIME_DIFF_WARNING_THRESHOLD_PAST_MS = 2 * 60 * 1000;
    
    protected abstract boolean isIdpEnabled();

    protected abstract void onRecreateDatabase() throws IOException;
    protected abstract void onSaveServerSchemaVersion();	
    
    /// Called by isSchemaMismatch() to display the schema mismatch.
    protected abstract void onShowSchemaMismatch(boolean isRenew, SchemaMismatchType mismatchType);
    
    protected abstract void updateLastCheckIn();
    
	/**
	 * Runs a full DOWNLOAD_JSON session and fetches the Firebase configuration JSON. The base
	 * headers are merged with the type-specific download headers before the request. Any failure,
	 * connection problems included, is logged and turns into an empty string.
	 */
	public String getFirebaseConfiguration() {
		try {
			startCommunication(FalconCommunicationType.DOWNLOAD_JSON);
			Map<String, String> headers = _falconSessionState.getBaseHeaders();
			headers.putAll(_falconSessionState.getJsonDownloadHeaders(_falconSessionState, JSONDataType.FirebaseConfiguration));

			return HttpJSONUtils.GetJSON(_falconSessionState, FilePacketBase.buildFalconURL(_falconSessionState), headers,
							JSONDataType.FirebaseConfiguration);

		} catch (Exception e) {
			Logger.error(this.getClass().getSimpleName(), "Error retrieving , error message= " + e);
		} finally {
			endSession();
		}
		return "";

	}

	/**
	 * Same pattern as getFirebaseConfiguration for the other configuration type. An empty string
	 * is returned when anything fails.
	 */
	public String getGainsightConfiguration() {
		try {
			startCommunication(FalconCommunicationType.DOWNLOAD_JSON);
			Map<String, String> headers = _falconSessionState.getBaseHeaders();
			headers.putAll(_falconSessionState.getJsonDownloadHeaders(_falconSessionState, JSONDataType.GainsightConfiguration));

			return HttpJSONUtils.GetJSON(_falconSessionState, FilePacketBase.buildFalconURL(_falconSessionState), headers,
					JSONDataType.GainsightConfiguration);

		} catch (Exception e) {
			Logger.error(this.getClass().getSimpleName(), "Error retrieving Gainsight config, error message= " + e);
		} finally {
			endSession();
		}
		return "";
	}

	@Override
    public IFalconSessionState sessionState() { return _falconSessionState; }
    @Override
    public void endSession(boolean success) {
    	_communicationSessionSuccessful = success;
    	endSession();        
    }
    
    /**
     * The finally block runs whether or not the metrics send fails. A metrics failure is logged
     * only for an otherwise successful session and is dropped otherwise. A null communication type
     * means startCommunication never got far enough to set one.
     */
    protected void endSession()
    {
    	try {
    		// If the metrics are already sent, we skip this step
    		if (!_communicationMetricsSent)
    			sendCommunicationMetrics();
    	}
    	catch (Exception e) {
    		if (_communicationSessionSuccessful) Logger.warning("Falcon", e);
    	}
    	finally {
    		if (_communicationSessionSuccessful && _callerInterface != null)
    			_callerInterface.onSessionSuccessful();
    		
    		if (_falconSessionState.getCommunicationType() != null)
    		{
    			String message = "Elapsed time: " + getElapsedTime() + "ms.  Falcon download time: "
    		                 + _falconSessionState.getServerDownloadTime() + "ms.";
    			Logger.info("End_" + _falconSessionState.getCommunicationType().name(), message);
    		}
    		else
				Logger.info("End_", "Session aborted prior to communication.");    		
    		finishConnection();
    	}
    }

	/**
	 * This will allow a user to change their password.
	 * @param view
	 * @param oldPassword
	 * @param newPassword
	 * @return
	 */
	public boolean changePassword(final IBaseView view, String oldPassword, String newPassword) {
		view.startWorkInProgress(LibraryResourceString.Password_Change_Underway.toString());
		boolean passwordChanged = false;
		try {
			startCommunication(FalconCommunicationType.ChangePassword);
			ChangePasswordResultBase changePasswordResult = _falconSessionState.changePassword(_username, newPassword);
			
			switch (changePasswordResult._result)
			{
				case AUTHORIZED_DEVICE_COMMAND:
					handleAuthorizedCommand(changePasswordResult.getPayload(), changePasswordResult.getNonce());
					break;
					
				case SUCCESS:
					changePasswordResult.logInfo("New password accepted by server.  OK to change password on device.");
					_application.getUserCredentialCache().setLoginPassword(newPassword);
					// The old password is passed along with the new one so the stored keys can be
					// moved to the new password.
					KeyStorageMulti.changePassword(_falconSessionState.get_serverCode(), _agentId, oldPassword, newPassword);
					updatePasswordForceChangeSetting(null);
					passwordChanged = true;
					_communicationSessionSuccessful = true;
					view.showMessageBox(LibraryResourceString.Password_Changed_Msg.toString());
					break;
					
				default:
					throw new UnsupportedValueException(changePasswordResult._result);
			}
		}
		catch (FalconEndUserException e) {
			view.showMessageBox(e.getMessage(), IBaseView.IconType.ERROR);
		}
		finally {
			view.finishWorkInProgress();
			endSession();
		}
		
		return passwordChanged;
	}

	/**
	 * Legacy reset: the user must already have V19 key storage. Every password-protected key type
	 * is checked for presence in the server's key set before the result status is examined, so a
	 * missing key throws IllegalArgumentException even for a device-command answer.
	 */
	public void resetPasswordLegacy(final IBaseView view, String loginId, String resetCode, String newPassword)
			throws FalconEndUserException {
		view.startWorkInProgress(LibraryResourceString.Password_Change_Underway.toString());
		try {
			startCommunication(FalconCommunicationType.ResetPassword);

			if (!KeyStorageMulti.isUserRegisteredForV19(_falconSessionState.get_serverCode(), _agentId)) {
				throw new FalconEndUserException("User must be registered first before the password can be reset.");
			}
			
			ResetPasswordResultBase resetPasswordResult = _falconSessionState.resetPasswordLegacy(_deviceManagementHelper, loginId, resetCode, newPassword);
			verifyAllUserKeysArePresent(resetPasswordResult._keys);
			
			switch (resetPasswordResult._result)
			{
				case AUTHORIZED_DEVICE_COMMAND:
					handleAuthorizedCommand(resetPasswordResult.getPayload(), resetPasswordResult.getNonce());
					break;

				case SUCCESS:
					resetPasswordResult.logInfo("New password accepted by server.  OK to reset password on device.");
					updatePasswordForceChangeSetting(null);
					_deviceManagementHelper.updateDeviceRegistration(_application, _falconSessionState.getAgencyCode(), resetPasswordResult._keys);
					updateTroubleshootingModeKey(newPassword, Utilities.toBoolean(resetPasswordResult.getTroubleshootingModeHeader()));
					// The credentials returned by updateUserKeys are then used to store the legacy
					// database key under the new login password.
					updateLegacyDBKey(updateUserKeys(resetPasswordResult, loginId, newPassword, resetPasswordResult._keys));
					break;
					
				default:
					throw new UnsupportedValueException(resetPasswordResult._result);
			}
		}
		finally {
			view.finishWorkInProgress();
			endSession();
		}
	}

	/**
	 * Reset for the newer flow: no registration check is made and only SUCCESS is accepted. A
	 * fresh user database key is generated only when the cache lacks one, and the troubleshooting
	 * flag is always written as off.
	 */
	public void resetPassword(final IBaseView view, String username, String recoveryCode, String newPassword, String confirmationPassword)
			throws FalconEndUserException {
		view.startWorkInProgress(LibraryResourceString.Password_Change_Underway.toString());
		try {
				startCommunication(FalconCommunicationType.ResetPassword);
				ResetPasswordResultBase resetPasswordResult = _falconSessionState.resetPassword(username, recoveryCode, newPassword, confirmationPassword);
				switch (resetPasswordResult._result) {
					case SUCCESS:
						resetPasswordResult.logInfo("New password accepted by server.  OK to reset password on device.");
						updatePasswordForceChangeSetting(null);
						final MobileKeysCollection generatedKeys = generateUserDatabaseKeyIfRequired();
						updateTroubleshootingModeKey(newPassword, false);
						updateUserKeys(resetPasswordResult, username, newPassword, generatedKeys);
						break;
					default:
						throw new UnsupportedValueException(resetPasswordResult._result);
				}
		} finally {
			view.finishWorkInProgress();
			endSession();
		}
	}
	
	/**
	 * Registers the device and, when a password is provided, the user.
	 * @return
	 */
	public int registerDeviceAndUser(String serverCode, String registerCode, String username) throws FalconEndUserException
	{
		int userResult = -1;
		boolean bResetOnly = Utilities.isNullOrEmpty(username);
		try {
			startCommunication(FalconCommunicationType.RegisterUser);
			RegisterDeviceResultBase registerDeviceResult = _falconSessionState.registerDevice(serverCode, registerCode, _deviceManagementHelper);
			
			if (registerDeviceResult._result == AuthenticationStatus.AUTHORIZED_DEVICE_COMMAND)
			{
				handleAuthorizedCommand(registerDeviceResult.getPayload(), registerDeviceResult.getNonce());
				return -1;
			}
			if(!registerDeviceResult.isValid())
			{
				Logger.error("Falcon", "Response from Falcon for Register Device is invalid");
				throw new FalconEndUserException(registerDeviceResult._errorMessage);
			}
			if (registerDeviceResult._keys == null) {
				final String msg = String.format(
						Locale.US,
						"Registration not necessary.%n%nDevice already registered for %s.",
						_falconSessionState.get_serverCode()
				);
				if (_callerInterface != null && bResetOnly)
					_callerInterface.showMessageBox(msg, IBaseView.IconType.INFO, IBaseView.FalconResponseType.UNDEFINED);
				Logger.info("Falcon", msg);
			} else {
				_deviceManagementHelper.updateDeviceRegistration(_application, _falconSessionState.getAgencyCode(), 
					registerDeviceResult._keys);
				initializeEncryptionFactory();
			}
			
			updateLastCheckIn();
			String deviceId = _deviceManagementHelper.getDeviceID(_falconSessionState.getAgencyCode());
			_falconSessionState.set_deviceId(deviceId);
			if (bResetOnly) {
				Logger.info("Falcon", "Password not provided.  User registration skipped.");
			}
			else {
                _userRegistrationResult = _falconSessionState.registerUser(serverCode, registerCode, username, _deviceManagementHelper);
				// The agent ID comes from the registration result for this one application;
				// otherwise it is the numeric server code, and parseInt throws if that code is not
				// numeric.
				if (Client.Client == HCHBApplications.Pointcare) {
					//pointcare falcon returns an agentId from registration falcon
					_agentId = _userRegistrationResult._agentId;
				}else{
					_agentId = Integer.parseInt(serverCode);
				}
				verifyAllUserKeysArePresent(_userRegistrationResult._keys);
				// Arguments are passed by position: the server code fills updateUserKeys's second
				// parameter and the username its third, which updateUserKeys uses as its user ID
				// and as a keystore argument.
				updateUserKeys(_userRegistrationResult, serverCode,username, _userRegistrationResult._keys);
				updateTroubleshootingModeKey(username, Utilities.toBoolean(_userRegistrationResult.getTroubleshootingModeHeader()));
				_userRegistrationResult.logInfo(String.format(Locale.US, "Success: DeviceID=%s, Username=%s, agentId=%d", deviceId, serverCode, _agentId));
			}
		}
		finally {
			endSession();
		}
		return userResult;
	}

	/**
	 * Adds a user on a device that uses an API key. An invalid server answer throws with the
	 * server's message. Otherwise any needed user database key is generated, keys are stored and
	 * troubleshooting is set off. endSession runs on every path.
	 */
	public void addNewUser(String serverCode, String registerCode, String deviceApiKey, String username) throws FalconEndUserException {
		try {
			startCommunication(FalconCommunicationType.ADD_NEW_USER);

            mAddNewUserResult = _falconSessionState.addNewUser(serverCode, registerCode, deviceApiKey, username);
			if(!mAddNewUserResult.isValid()) {
				Logger.error("Falcon", "Response from Falcon for adding new user Api Key is invalid");
				throw new FalconEndUserException(mAddNewUserResult._errorMessage);
			}

			final MobileKeysCollection generatedKeys = generateUserDatabaseKeyIfRequired();
			updateUserKeys(mAddNewUserResult, serverCode, username, generatedKeys);
			updateTroubleshootingModeKey(username, false);
			mAddNewUserResult.logInfo(String.format(Locale.US, "Success: Username=%s, RegistrationCode=%s", serverCode, registerCode));
		} finally {
			endSession();
		}
	}

	/**
	 * Checks a password by installing temporary credentials and running a VERIFY_EXISTING_USER
	 * session, which authenticates without storing the force-change flag. Returns null on success.
	 * Otherwise it returns the end-user message, or a generic text for any other exception.
	 */
	public String verifyExistingUser(String serverCode, String userId, int agentId, String password) {
		String errorMsg = null;

		try {
			UserCredentials authCredentials = new UserCredentials(null, serverCode, userId, agentId,
					password,
					null, _system.Application().hasDeviceApiKey(), KeyStorageMulti.readTroubleshootingModeKey(serverCode, agentId, password));

			_system.RunningApplication().setUserCredentialCache(authCredentials);
			startCommunication(FalconCommunicationType.VERIFY_EXISTING_USER);
			_system.RunningApplication().setUserCredentialCache(null);
		} catch (FalconEndUserException e) {
			Logger.warning("Falcon", e);
			errorMsg = e.getMessage();
		} catch (Exception e) {
			Logger.error("Falcon", e);
			errorMsg = "Unexpected Authorization Error";
		} finally {
			endSession();
		}

		return errorMsg;
	}
	
	/**
	 * Each type in KeyStorageMulti.PASSWORD_PROTECTED_KEYS must be present; the first missing one
	 * throws IllegalArgumentException naming it.
	 */
	private void verifyAllUserKeysArePresent(final MobileKeysCollection keys) {
		for (EncryptionKeyType keyType : KeyStorageMulti.PASSWORD_PROTECTED_KEYS) {
			if (!keys.containsKey(keyType))
				throw new IllegalArgumentException(String.format("Key type %s is missing.", keyType.name()));
		}
	}
	
	/**
	 * Builds credentials from the given keys in one of three ways. With no cache a new object is
	 * built without a base. With a cache for the same agent the cache is extended and replaced. A
	 * cache for a different agent throws. The keys are then written under the session's server
	 * code and agent ID, and the legacy database key is reset.
	 */
	private IUserCredentials updateUserKeys(FalconMessageResultBase result, String serverCode,
											String userId,
											MobileKeysCollection keys) {
		UserCredentials userCredentials;

		IUserCredentials userCredentialCache = _application.getUserCredentialCache();
		if (userCredentialCache == null) {
			// This will occur the first user is registered on this device
			userCredentials = new UserCredentials(null, _falconSessionState.get_serverCode(), serverCode, _agentId, userId,
					keys, _system.Application().hasDeviceApiKey(), KeyStorageMulti.readTroubleshootingModeKey(_falconSessionState.get_serverCode(), _agentId, userId));
		}
		else if (userCredentialCache.getAgentID() == _agentId)
		{
			// We have a valid cache, and we didn't just register or reset a new user account
			userCredentials = new UserCredentials(userCredentialCache, _falconSessionState.get_serverCode(), serverCode, _agentId, userId,
					keys, _system.Application().hasDeviceApiKey(), KeyStorageMulti.readTroubleshootingModeKey(_falconSessionState.get_serverCode(), _agentId, userId));
			_application.setUserCredentialCache(userCredentials);
		}
		else
		{
			// We have a valid cache, but it not for the same user
			throw new FalconException("The cached credentials are those of a different user!");
		}
		
		KeyStorageMulti.writeKeys(_falconSessionState.get_serverCode(), _agentId, userId, userCredentials.getKeys());
		updateLegacyDBKey(userCredentials);
		
		result.logInfo("User registration updated for agent Id " + _agentId);	
		
		return userCredentials;
	}
	
	/**
	 * Stores the troubleshooting flag per server code and agent. The userId argument is passed
	 * straight to the keystore write.
	 */
	private void updateTroubleshootingModeKey(String userId, boolean enabled)
	{
		Logger.info("Troubleshooting Mode", "Setting troubleshooting mode " + (enabled ? "ON" : "OFF") + " for agent Id " + _agentId);
		KeyStorageMulti.writeTroubleshootingModeKey(_falconSessionState.get_serverCode(), _agentId, userId, enabled);
	}
	
	/**
	 * Derives the legacy database password from the server code and agent ID and stores it as the
	 * DBKey entry, protected by the credentials' login password.
	 */
	private void updateLegacyDBKey(IUserCredentials userCredentials) {
		byte[] legacyDBKey = LegacyDBKey.getLegacyDBPassword(_falconSessionState.get_serverCode(), _agentId).getBytes();
		KeyStorageMulti.writeEntry(_falconSessionState.get_serverCode(), _agentId, userCredentials.getLoginPassword(), KeyStorageMulti.KeystoreKeys.DBKey, legacyDBKey);	
		Logger.info("Falcon", "Legacy DBKey reset for agent ID " + _agentId);
	}
	
	/**
	 * Returns a new collection holding 32 random bytes as the user database key only when there is
	 * no cache or it lacks that key. Otherwise it returns null, and callers treat null as nothing
	 * to store.
	 */
	private MobileKeysCollection generateUserDatabaseKeyIfRequired()
	{
		IUserCredentials userCredentialCache = _application.getUserCredentialCache();
		if (userCredentialCache == null || userCredentialCache.getUserDatabaseKey() == null)
		{
			Logger.info("Falcon", "Generating User Database Key");
			MobileKeysCollection keys = new MobileKeysCollection();
			keys.put(EncryptionKeyType.UserDatabaseKey, SecureRandomSource.getSource().getBytes(32));
			return keys;
		}
		else
			return null;
	}    	    
    
    /**
     * With renewless sync allowed, only a database/file schema difference outside a renew aborts
     * the session. The server version is saved first through the subclass hook. For example, a
     * database at 4 and a file at 5 outside a renew gives VERSION_MISMATCH_DB_INCORRECT.
     */
    protected SchemaMismatchType isSchemaMismatch(boolean isRenew, boolean downloadConfig, boolean isRenewlessAllowed){
    	
    	if(!isRenewlessAllowed) {
    		return isSchemaMismatchRenewlessDisabled(isRenew , downloadConfig);
    	}
    	
        // Outside of a renew, a mismatch between the database and file schema aborts the session.
    	SchemaMismatchType mismatchType = SchemaMismatchType.NONE;
		onSaveServerSchemaVersion();
		
        if (!isRenew && _schemaDbVersion != _schemaFileVersion) {
        	sessionCaller().onSessionAborted(new FalconEndUserException(SCHEMA_VERSION_MISMATCH_MSG));
        	mismatchType = SchemaMismatchType.VERSION_MISMATCH_DB_INCORRECT;
        	onShowSchemaMismatch(isRenew,mismatchType);
        }
		return mismatchType;
        
    }
    
	/*
	 * Schema mismatch check used when renewless sync is not allowed.
	 */
	private SchemaMismatchType isSchemaMismatchRenewlessDisabled(
			boolean isRenew, boolean isDownloadConfig) {
		// During a renew, a database version of 0 means no database schema. For example, renew
		// with database 0, download config on, server 5 and file 4 takes the else branch and gives
		// DB_MISSING. Renew with all three at 4 gives NONE. Outside a renew, database 4, file 4
		// and server 5 gives only a warning and VERSION_MISMATCH_SERVER.
		boolean schemaFileNorDBMatchSchemaServer = false;
		SchemaMismatchType mismatchType = SchemaMismatchType.NONE;
		onSaveServerSchemaVersion();
		
		if (isRenew) {
			boolean schemaDbNotSet = _schemaDbVersion == 0;
		
			schemaFileNorDBMatchSchemaServer = _schemaServerVersion != _schemaFileVersion || _schemaServerVersion != _schemaDbVersion;
			
			// && binds tighter than ||, so this is (database set and no config download) or
			// (server matches file).
			if (!schemaDbNotSet && !isDownloadConfig || _schemaServerVersion == _schemaFileVersion) {
				if (schemaFileNorDBMatchSchemaServer) {
					sessionCaller().onSessionAborted(new FalconEndUserException(
							SCHEMA_VERSION_MISMATCH_MSG));
					mismatchType = SchemaMismatchType.VERSION_MISMATCH_DB_INCORRECT;
					onShowSchemaMismatch(isRenew, mismatchType);
				}
			} else {
				sessionCaller().onSessionAborted(new FalconEndUserException(
						SCHEMA_VERSION_MISMATCH_MSG));
				mismatchType = SchemaMismatchType.VERSION_MISMATCH_DB_MISSING;
				onShowSchemaMismatch(isRenew, mismatchType);				
			}
		} else if (_schemaDbVersion != _schemaFileVersion
				|| _schemaServerVersion < _schemaDbVersion) {
			sessionCaller().onSessionAborted(
					new FalconEndUserException(SCHEMA_VERSION_MISMATCH_MSG));
			mismatchType = SchemaMismatchType.VERSION_MISMATCH_DB_INCORRECT;
			onShowSchemaMismatch(isRenew, mismatchType);
		} else if (_schemaServerVersion > _schemaDbVersion) {
			String msg = String
					.format(Locale.US,
							"You are using an old version of PointCare "
									+ "(schema %d). The current schema is %d. Completed visits will be synced, but before you can "
									+ "receive new visits, you must update PointCare.",
							_schemaDbVersion, _schemaServerVersion);
			sessionCaller().onSessionWarning(
					new FalconEndUserException(msg));
			mismatchType = SchemaMismatchType.VERSION_MISMATCH_SERVER;			
			onShowSchemaMismatch(isRenew, mismatchType);
		}

		return mismatchType;
	}
    
    /**
     * @return The name of the distribution channel of the running application.
     */
    protected String getChannelName() {
    	// The distribution channel is reported by the running application, and only two labels are
    	// possible.
    	if (_system.RunningApplication().isPlayStoreVersion())
    		return "PlayStore";
    	else
    		return "Valet";
    }
}
