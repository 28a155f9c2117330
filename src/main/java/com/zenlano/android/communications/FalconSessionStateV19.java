/*
 * Holds the client-side state of one protocol-version-19 session: the server, the session id and
 * token, the agency code and a data model. It turns each interface call into a request. Most calls
 * build a params object with an inherited make* or fillBaseHeaders method and send it through one
 * FalconSessionMessageHelperV19 that is bound to this instance. Some replies are written back into
 * the state: a successful ping stores the session id and token, a redirect updates the server and
 * group id, and agency information replaces the agency code. The agency code starts empty, so
 * requests that read it carry an empty code until getAgencyInformation or setAgencyCode has run.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.UploadFileV19;
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse;
import com.zenlano.android.communications.messages.idp.getpin.GetPinParams;
import com.zenlano.android.communications.messages.idp.putpin.PutPinParams;
import com.zenlano.android.communications.messages.result.AddNewUserResultBase;
import com.zenlano.android.communications.messages.result.AgencyInformationResultBase;
import com.zenlano.android.communications.messages.result.AuthenticateResultBase;
import com.zenlano.android.communications.messages.result.ChangePasswordResultBase;
import com.zenlano.android.communications.messages.result.DeviceCheckInResultBase;
import com.zenlano.android.communications.messages.result.PingFalconServerResultBase;
import com.zenlano.android.communications.messages.result.RTCRequestResultBase;
import com.zenlano.android.communications.messages.result.RegisterDeviceResultBase;
import com.zenlano.android.communications.messages.result.RegisterUserResultBase;
import com.zenlano.android.communications.messages.result.ResetPasswordResultBase;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.IDeviceManagementHelper;

import java.io.File;
import java.util.List;

public final class FalconSessionStateV19 extends FalconSessionInfoV19 implements IFalconSessionState
{
    /**
     * Read by the registerDevice, registerUser, authenticateLegacy, authenticateIdp,
     * resetPasswordLegacy and deviceCheckIn builders. It is only changed by setAgencyCode and by
     * getAgencyInformation.
     */
    private String _agencyCode;
    /**
     * Passed to the FalconDataModel constructor and used nowhere else in this class.
     */
    private static final int PHOENIX_VERSION = 0x01;

    /**
     * Built once per session and shared by redirectFalconServer, which reads routing rules and the
     * sync token from it.
     */
    private final IFalconDataModel falconDataModel;
    /**
     * Constructed with this session, so every request it sends is built against this object's
     * state.
     */
    private final FalconSessionMessageHelperV19 _messageHelper;
    
    /* (non-Javadoc)
     * @see com.zenlano.android.communications.FalconSessionInfoV19#set_falconServer(java.lang.String)
     */
    @Override
    public void set_falconServer(String server)
    {
        // The server is written only when none is stored yet, or when the new value differs other
        // than by letter case. For example, a stored "Alpha" stays unchanged when "ALPHA" is
        // passed in.
        String existing = super.get_falconServer();
        if (existing == null || !existing.equalsIgnoreCase(server))
            super.set_falconServer(server);
    }

    public FalconSessionStateV19()
    {
        // Starts empty rather than null, so getAgencyCode never returns null until a caller stores
        // null.
        this._agencyCode = "";
        // The data model is created before the helper so that the helper has an instance to reach
        // from the start.
        this.falconDataModel = new FalconDataModel(PHOENIX_VERSION);
        this._messageHelper = new FalconSessionMessageHelperV19(this);
    }
    
    @Override
	public IFalconDataModel getFalconDataModel()
	{
		return this.falconDataModel;
	}
    
    @Override
    public PingFalconServerResultBase pingFalconServer() throws FalconEndUserException
    {
        // The params are built from the current session state before the helper sends them.
        FalconSessionMessageHelperV19.PingFalconServerParamsV19 params = this.makePingFalconServerParams();
        FalconSessionMessageHelperV19.PingFalconServerResultV19 result = this._messageHelper.pingFalconServer(params);
        // The current server is stamped on the result whether or not the ping succeeded.
        result._falconServer = this.get_falconServer();
        // On failure the session id and token stay as they were, and the caller sees the failure
        // through result._success.
        if (result._success)
        {
            this.set_sessionId(result._sessionId);
            this.set_sessionToken(result._sessionToken);            
        }
        return result;
    }
    
    @Override
    public void redirectFalconServer(ITokenRetriever tokenCallback) throws FalconEndUserException
    {
    	// Captured before any change so the redirect reply can be compared with the server the
    	// session started on.
    	final String previousServer = this.get_falconServer();

    	FalconSessionMessageHelperV19.RedirectFalconServerParamsV19 redirectParams = makeRedirectFalconServerParams();
    	FalconSessionMessageHelperV19.RedirectFalconServerResultV19 result = this._messageHelper.redirectFalconServer(redirectParams);
    	
    	// The data model can veto the redirect for this server and communication type. In that
    	// case the method returns without touching the server or the group id.
    	if (this.falconDataModel.ignoreRedirect(result._falconServer, this.getCommunicationType()))
    		return;
    	
    	// The comparison ignores case. A reply naming the same server skips the second round and
    	// stores the first reply's values below. For example, "A" redirected to "B" switches to B,
    	// sends again, and stores the second reply's server and group id.
    	if (!(previousServer.equalsIgnoreCase(result._falconServer)))    		
    	{    		
    		this.set_falconServer(result._falconServer);
    		
    		// The second params are built only after the server switch, so anything they take from
    		// session state reflects the new server.
    		FalconSessionMessageHelperV19.RedirectFalconServerParamsV19 redirectParams2 = makeRedirectFalconServerParams();
			Logger.info("Falcon", "Falcon Server: " + this.get_falconServer() +
	    			((result._groupId == result._groupId) ? "" : ", groupId changed"));    			

			// A routing token is fetched from the callback only when the data model holds none and
			// reports that the new server needs one. The callback is keyed by the session's server
			// code.
			final String routingToken = this.falconDataModel.getSyncAuthorizationToken();
    		if (Utilities.isNullOrEmpty(routingToken))
    		{
    			if (getFalconDataModel().isRoutingTokenNeeded(this.get_falconServer(), this.getCommunicationType()))
    				getFalconDataModel().setSyncAuthorizationToken(tokenCallback.getToken(this.get_serverCode()));
    		}
			// This second reply replaces the first, and its server and group id are the ones
			// stored below.
			result = this._messageHelper.redirectFalconServer(redirectParams2);
    	}
    	
    	// This runs on both paths. The overridden set_falconServer makes it a no-op when the
    	// server only differs by case.
    	set_falconServer(result._falconServer);
        set_groupId(result._groupId);
    }        
            
    @Override
    public RTCRequestResultBase getServerTime() throws FalconEndUserException
    {	
        FalconSessionMessageHelperV19.RTCRequestParamsV19 params = this.makeRTCRequestParams();        
        return this._messageHelper.getServerTime(params);
    }
    
    @Override
    public FalconSessionMessageHelperV19.DownloadSessionRequestResultV19 downloadSession() throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.DownloadSessionRequestParamsV19 params = this.makeDownloadSessionParams();        
        return this._messageHelper.downloadSessionRequest(params);
    }
    
    @Override
    public void downloadSessionComplete() throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.DownloadSessionCompleteRequestParamsV19 params = this.makeDownloadSessionCompleteParams();        
        this._messageHelper.downloadSessionCompleteRequest(params);
    }
    
    @Override
	public FalconSessionMessageHelperV19.DownloadTableResultV19 downloadTable(ParseThread parser, String tableName, int schemaNumber,
			boolean readOnlyEnabled) throws FalconEndUserException
	{
        FalconSessionMessageHelperV19.DownloadTableParamsV19 params = this.makeDownloadTableParams(parser, tableName, schemaNumber, readOnlyEnabled);        
        return this._messageHelper.downloadTable(params);
	}
    
    @Override
    public FalconSessionMessageHelperV19.DownloadRestoreDataResultV19 downloadRestoreData(int schemaNumber, ParseThread parser, String tableName, int sessionNumber) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.DownloadRestoreDataParamsV19 params = this.makeDownloadRestoreDataParams(schemaNumber, parser,tableName, sessionNumber);        
        return this._messageHelper.downloadRestoreTable(params);
    }
    
    @Override
    public void communicationMetrics() throws FalconEndUserException
    {
        // Reports the byte and retry counters kept by the inherited session info, as they stand at
        // the moment of the call.
        FalconSessionMessageHelperV19.CommunicationMetricsRequestParamsV19 params = this.makeCommunicationMetricsParams(
            this.getRxByteCount(), this.getTxByteCount(), this.getRetryCount());        
        this._messageHelper.communicationMetrics(params);
    }
    
    @Override
    public FalconSessionMessageHelperV19.AttachmentDownloadResultV19 downloadAttachment(String attachmentId) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.AttachmentDownloadParamsV19 params = this.makeAttachmentDownloadParams(attachmentId);        
        return this._messageHelper.attachmentDownload(params);
    }
        
    @Override
	public void uploadData(List<CommunicationColumn> columns, List<FalconRow> rows, String tableName, int schemaNumber) throws FalconEndUserException
    {	
	    FalconSessionMessageHelperV19.UploadDataParamsV19 params = this.makeUploadDataParams(columns, rows, tableName, schemaNumber);        
        this._messageHelper.uploadData(params);
    }
    
    @Override
	public FalconMessageResultBase uploadFile(File file, byte[] encryptionKey, FileUploadType fileType) throws FalconEndUserException
    {
    	// The uploader builds and sends its own request instead of going through _messageHelper.
    	// The base headers have to be copied into its params by hand before it is sent.
    	UploadFileV19 uploader = new UploadFileV19(this, encryptionKey, fileType, file);
    	this.fillBaseHeaders(uploader.getParams());
    	final FalconMessageResultBase result = uploader.sendRequest();
    	// A failed upload never returns. The response's error text replaces the result's message,
    	// is logged, and is thrown in a FalconException together with the file's absolute path.
    	if (result._success == false)
    	{
    		result._errorMessage = uploader.getResponse().getErrorMsg();
    		Logger.error("Falcon", result._errorMessage); 
    		throw new FalconException("Failure uploading file " + file.getAbsolutePath() + "\n" + result._errorMessage);
    	}
    	
    	// Post-success processing is done by a fresh helper bound to this session, and only after
    	// the upload has succeeded.
    	FalconSessionMessageHelperV19 fsmh = new FalconSessionMessageHelperV19(this);
    	fsmh.performPostSuccessProcessing(uploader);    	
    	return result;
    }
    
    @Override
    public void uploadSessionBegin(List<String> tableNameList) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.UploadSessionRequestParamsV19 params = this.makeUploadSessionParams(tableNameList);   
        this._messageHelper.uploadSessionRequest(params);
    }
    
    @Override
	public FalconSessionMessageHelperV19.UploadSessionCompleteResultV19 uploadSessionComplete(int schemaNumber) throws FalconEndUserException
    {	
	    FalconSessionMessageHelperV19.UploadSessionCompleteParamsV19 params = this.makeUploadSessionCompleteParams(schemaNumber);        
        return this._messageHelper.uploadSessionComplete(params);
    }
    
    @Override
    public FalconSessionMessageHelperV19.UploadLogFileResultV19 uploadLogFile(String logFileName) throws FalconEndUserException
    {	
        FalconSessionMessageHelperV19.UploadLogFileParamsV19 params = this.makeUploadLogFileParams(logFileName);        
        return this._messageHelper.uploadLogFile(params);
    }
    
    @Override
    public FalconSessionMessageHelperV19.CheckVersionRequestResultV19 checkVersion(int schemaNumber) throws FalconEndUserException
    {	
        FalconSessionMessageHelperV19.CheckVersionRequestParamsV19 params = this.makeCheckVersionRequestParams(schemaNumber);        
        return this._messageHelper.checkVersion(params);
    }
    
    @Override
    public FalconSessionMessageHelperV19.ValetRequestResultV19 checkValet(int schemaNumber) throws FalconEndUserException
    {    
        FalconSessionMessageHelperV19.ValetRequestParamsV19 params = this.makeValetRequestParams(schemaNumber);        
        return this._messageHelper.checkValet(params);
    }
    
    @Override
    public void abort()
    {
        // Abort only clears the allowed-to-run flag and logs. It closes nothing itself, so
        // in-flight work stops only where code checks the session, such as checkForUserAbort.
        this.set_allowedToRun(false);
        Logger.info("Falcon", "Closing Falcon connection.");
    }
    
    @Override
	public RegisterDeviceResultBase registerDevice(String authorizedUsername, String registrationCode, IDeviceManagementHelper dm) throws FalconEndUserException
    {        
        // The agency code comes from getAgencyCode here, while the legacy and IdP paths read the
        // field directly; both give the same value.
        FalconSessionMessageHelperV19.RegisterDeviceParamsV19 params = this.makeRegisterDeviceParams
            (authorizedUsername, registrationCode, this.getAgencyCode(),dm);        
        return this._messageHelper.registerDevice(params);
    }
    
    @Override
	public AddNewUserResultBase addNewUser(String authorizedUsername, String registrationCode, String deviceApiKey, String password) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.AddNewUserParamsV19 params = this.makeAddNewUserParams(authorizedUsername, registrationCode, deviceApiKey, password);        
        return this._messageHelper.addNewUser(params);
    }
    
    @Override
	public RegisterUserResultBase registerUser(String authorizedUsername, String registrationCode, String password, IDeviceManagementHelper dm) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.RegisterUserParamsV19 params = this.makeRegisterUserParams
            (authorizedUsername, registrationCode, password, this.getAgencyCode(), dm);        
        return this._messageHelper.registerUser(params);
    }
    
    @Override
	public AuthenticateResultBase authenticateLegacy(IDeviceManagementHelper dm, String userName, byte[] encryptedPassword) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.AuthenticateLegacyParamsV19 params = this.makeAuthenticateLegacyParams
            (this._agencyCode, dm, userName, encryptedPassword);        
        return this._messageHelper.authenticate(params);
    }
    
    @Override
	public AuthenticateResultBase authenticateIdp(IDeviceManagementHelper dm) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.AuthenticateIdpParams params = this.makeAuthenticateIdpParams(this._agencyCode, dm);        
        return this._messageHelper.authenticate(params);
    }

	@Override
	public int getFalconVersion()
	{
		// Fixed version number for this implementation, matching the V19 message classes it uses.
		return 19;
	}
	
    @Override
	public AuthenticateResultBase authenticate(String deviceApiKey, String username, byte[] password) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.AuthenticateParamsV19 params = this.makeAuthenticateParams(deviceApiKey, username, password);        
        return this._messageHelper.authenticate(params);
    }

    @Override
	public AuthenticateResultBase authenticate(String deviceApiKey) throws FalconEndUserException
    {
    	final FalconSessionMessageHelperV19.AuthenticateParamsV19 params = this.makeAuthenticateParams(deviceApiKey);        
        return this._messageHelper.authenticate(params);    	
    }
    
    @Override
	public ChangePasswordResultBase changePassword(String username, String newPassword) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.ChangePasswordParamsV19 params = this.makeChangePasswordParams(username, newPassword);
        return this._messageHelper.changePassword(params);
    }
    
    @Override
	public ResetPasswordResultBase resetPasswordLegacy(IDeviceManagementHelper dm, String authorizedUsername, String registrationCode, String password) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.ResetPasswordLegacyParamsV19 params = this.makeResetPasswordLegacyParams
            (this._agencyCode, authorizedUsername, dm, registrationCode, password);        
        return this._messageHelper.resetPasswordLegacy(params);
    }    
        
    @Override
	public ResetPasswordResultBase resetPassword(String authorizedUsername, String registrationCode, String password, String deviceApiKey) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.ResetPasswordParamsV19 params = this.makeResetPasswordParams
            (authorizedUsername, registrationCode, password, deviceApiKey);        
        return this._messageHelper.resetPassword(params);
    }
    
    @Override
	public DeviceCheckInResultBase deviceCheckIn(IDeviceManagementHelper dm) throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.DeviceCheckInParamsV19 params = this.makeDeviceCheckInParams
            (this._agencyCode, dm);        
        return this._messageHelper.deviceCheckIn(params);
    }
    
    @Override
	public AgencyInformationResultBase getAgencyInformation() throws FalconEndUserException
    {       
        FalconSessionMessageHelperV19.AgencyInformationParamsV19 params = this.makeAgencyInformationParams();        
        FalconSessionMessageHelperV19.AgencyInformationResultV19 result = this._messageHelper.getAgencyInformation(params);
        //figure out what protocols the calling device supports
        result.calculateProtocols();
        // The server's agency code overwrites any earlier value, so the requests built after this
        // call carry it.
        this.setAgencyCode(result.get_agencyCode());
        // Logged after calculateProtocols so that the supported and best protocol values are
        // already filled in.
        result.logInfo("Falcon supports " + result.get_protocolsSupported() + ". Best protocol match is " + result.get_bestProtocol());
        return result;        
    }
    
    @Override
	public String getAgencyCode()
    {
        return this._agencyCode;
    }
    
    @Override
	public void setAgencyCode(String agencyCode)
    {
        this._agencyCode = agencyCode;
    }

    @Override
	public DownloadPinResponse getUserPin() throws FalconEndUserException
    {
        // The PIN requests skip the make* builders. Their params are created directly and get only
        // the base headers before sending.
        GetPinParams params = this.fillBaseHeaders(new GetPinParams());
        return this._messageHelper.downloadPin(params);
    }
    
    @Override
	public FalconMessageResultBase putUserPin(String pin) throws FalconEndUserException
    {
        PutPinParams params = this.fillBaseHeaders(new PutPinParams(pin));
        return this._messageHelper.putPin(params);
    }
}
