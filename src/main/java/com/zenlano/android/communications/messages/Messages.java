package com.zenlano.android.communications.messages;

/**
 * Message types and their integer codes. lookupCode returns the first constant whose code matches.
 * Codes must therefore stay unique, or a later constant with the same code can never be found.
 */
public enum Messages
{
	/** The PingRequest */
    PingRequest             (0x00001010),
    /** The RtcRequest */
    RtcRequest              (0x00001020),
    /** CheckVersionRequest */
    CheckVersionRequest     (0x00001040),
    /** Error */
    Error                   (0x00002000),
    /** UploadSessionRequest */
    UploadSessionRequest    (0x00003000),
    /** UploadData */
    UploadData              (0x00003010),
    /** UploadSessionComplete */
    UploadSessionComplete   (0x00003020),
    /** DownloadSessionRequest */
    DownloadSessionRequest  (0x00004000),
    /** DownloadDataRequest */
    DownloadDataRequest     (0x00004010),
	/** DownloadRestoreDataRequest */
	DownloadRestoreDataRequest (0x00004011),
	/** JSON Data download. */
	DownloadJSONRequest(0x00004012),
    /** DownloadSessionComplete */
    DownloadSessionComplete (0x00004020),
    /** CommunicationsMetrics */
    CommunicationsMetrics   (0x00005000),
    /** UploadLogFile */
    UploadLogFile           (0x00001031),
    /** UrlRequest */
    UrlRequest              (0x00004050),
    /** ReloadCustomerInfo request */
    ReloadCustomerInfo      (0x00004060),
    /** Requests the specified attached file. */
    DownloadAttachment      (0x00004090),
    /** Register a device. */
    RegisterDevice          (0x00004092),
    /** Agency Information request. */
    AgencyInformation       (0x00004096),

    /** Performs a "Valet" request. */
    ValetRequest            (0x0000409A),

    UploadFile              (0x0000409C),

    /**
     * Add a new user.
     */
    ADD_NEW_USER            (0x00006060),

    /** The PingResponse */
    PingResponse            (0x00001011),
    /** The RtcResponse */
    RtcResponse             (0x00001021),
    /** CheckVersionResponse */
    CheckVersionResponse    (0x00001041),
    /** UrlResponse */
    UrlResponse             (0x00004051),
    /** Response to a download attachment request. */
    DownloadAttachmentResponse (0x00004091),

    /**
     * Unlike Ping (request 0x1010, response 0x1011), these data codes are not the request code
     * plus one. For example, DownloadDataRequest is 0x4010 while DownloadDataResponse is 0x4030.
     */
    UploadDataResponse              (0x00003030),
    DownloadDataResponse     (0x00004030),
    DownloadRestoreDataResponse(0x00004031), 
	DownloadJSONResponse(0x00004032),
    RegisterDeviceResponse  (0x00004093),
    /** A "General" ACK message. */
    AcknowledgmentResponse  (0x00001000),
    /** AgencyInformation response */
    AgencyInformationResponse (0x00004097),
    
    ValetResponse           (0x0000409B),

    /** The rsl ping request. */
    RslPingRequest          (0x8010),
	/** The rsl rtc request. */
	RslRtcRequest           (0x8020),
    /** The rsl url request. */
    RslUrlRequest           (0x8030),
	/** The rsl check version request. */
	RslCheckVersionRequest  (0x8040),
	/** Validate the agent account for rsl mode. */
	RslValidateAgent        (0x8050),
	/** Validate the rsl user account for rsl mode. */
	RslValidateUser         (0x8000),
	/** see UploadSessionRequest */
	RslUploadSessionRequest (0x8060),
	/** see UploadData */
	RslUploadData           (0x8070),
	/** see UploadSessionComplete */
	RslUploadSessionComplete(0x8080),
	/** see DownloadSessionRequest */
	RslDownloadSession      (0x8090),
	/** see DownloadDataRequest */
	RslDownloadDataRequest  (0x8100),
	/** see DownloadSessionComplete */
	RslDownloadSessionComplete(0x8110),
    /** see UploadLogFile */
	RslUploadLogFile	    (0x8120),
    /** see CommunicationsMetrics */
     RslCommunicationsMetrics (0x8130),
    /** ReloadCache */
    RslReloadCache          (0x8140),
	/** Register a device */
	RslRegisterDevice       (0x8141),
	/** Authenticate against a registered device */
	RslAuthenticateDevice   (0x8143),
	/** Agency information request */
	RslAgencyInformation    (0x8145),
	/** Validates an RSL user and registers the device in one operation. */
	ValidateRSLUserAndRegisterDevice (0x8147),
    RslValetRequest         (0x8149),
    
    /** The rsl ping response. */
    RslPingResponse         (0x8011),
    /** The rsl rtc response. */
    RslRtcResponse          (0x8021),
    /** The rsl url response. */
    RslUrlResponse          (0x8031),
    /** The rsl check version response. */
    RslCheckVersionResponse (0x8041),
    /** The rsl upload data response. */
    RslUploadDataResponse   (0x8071),
    /** The rsl download data response. */
    RslDownloadDataResponse (0x8101),
    
    /** The rsl acknowledgment response - a "General" ACK message. */
    RslAcknowledgmentResponse (0x9001),
    /** The response to a register device request. */
    RslRegisterDeviceResponse (0x8142),
	/** Agency information response */
	RslAgencyInformationResponse (0x8146),
	
    /**
     * 0x814a is RslValetRequest 0x8149 plus one. IsValetResponse accepts it together with
     * ValetResponse.
     */
    RslValetResponse            (0x814a),

    
    /** ** Authentication **
	 *  authenticate legacy request */
	AUTHENTICATE_LEGACY_REQUEST ( 0x6000),
	/** authenticate request */
	AUTHENTICATE_REQUEST       ( 0x6070 ),
	/** authentication identity provider request */
	AUTHENTICATE_IDP_REQUEST   ( 0x7010 ),
	/** change password request */
	ChangePasswordRequest      ( 0x6010 ),
	/** device checking request */
	DeviceCheckInRequest       ( 0x6020 ),
	/** register user request */
	RegisterUserRequest        ( 0x6030 ),
	/** reset password request */
	RESET_PASSWORD_REQUEST_LEGACY     ( 0x6040 ),
    /** reset password request */
    RESET_PASSWORD_REQUEST     ( 0x6050 ),

    /** Response for an authorized command request */
    AuthorizedCommandResponse  (0x2001),
    
    /** authenticate legacy response*/
	AUTHENTICATE_LEGACY_RESPONSE ( 0x6001),
	/** authenticate response*/
	AUTHENTICATE_RESPONSE ( 0x6071),
	/** authenticate idp response*/
	AUTHENTICATE_IDP_RESPONSE ( 0x7011),
	/** change password response*/
	ChangePasswordResponse     ( 0x6011 ),
	/** device check in response*/
	DeviceCheckInResponse      ( 0x6021 ),
	/** register user response*/
	RegisterUserResponse       ( 0x6031 ),
	/** reset password response*/
	ResetPasswordResponse      ( 0x6041 ),

    // IDP messages
    /** Gets a pin page **/
    GET_PIN_REQUEST            (0x6080),
	/** Get pin page response **/
	GET_PIN_RESPONSE           (0x6081),
	/** Authenticates a user with a pin **/
	PUT_PIN_REQUEST            (0x6090),
	/** Authenticate user with PIN response **/
	PUT_PIN_RESPONSE           (0x6091),
    ;

	private final int _code;

	/**
	 * Messages
	 * @param code the integer code of the message
	 */
	Messages(final int code)
	{
		_code = code;
	}

	/**
	 * @return the integer code for enum.
	 */
	public int getCode() { return _code; }

	/**
	 * Scans every constant in turn and returns null for an unknown code, so callers must handle
	 * null.
	 */
	public static Messages lookupCode(final int messageCode)
	{
		for (final Messages msg : Messages.values())
		{
			if (msg.getCode() == messageCode)
				return msg;
		}
		return null;
	}
	
	/**
	 * Each Is*Response helper accepts both the standard and the Rsl form of a reply. A null
	 * argument gives false.
	 */
	public static boolean IsPingResponse(final Messages message)
	{
		return (message == Messages.PingResponse || message == Messages.RslPingResponse);
	}
	
	public static boolean IsRTCResponse(final Messages message)
	{
		return (message == Messages.RtcResponse || message == Messages.RslRtcResponse);
	}
	
	public static boolean IsURLResponse(final Messages message)
	{
		return (message == Messages.UrlResponse || message == Messages.RslUrlResponse);
	}
	
	public static boolean IsCheckVersionResponse(final Messages message)
	{
		return (message == Messages.CheckVersionResponse || message == Messages.RslCheckVersionResponse);
	}
	
	public static boolean IsValetResponse(final Messages message)
	{
		return (message == Messages.ValetResponse || message == Messages.RslValetResponse);
	}
	
	public static boolean IsDownloadDataResponse(final Messages response)
	{
		return (response == Messages.DownloadDataResponse || response == Messages.RslDownloadDataResponse);
	}
	
	public static boolean IsDownloadRestoreDataResponse(final Messages response)
	{
	    // There is no Rsl form of this response, so only the standard constant matches.
	    return (response == Messages.DownloadRestoreDataResponse);
	}
	
	public static boolean IsAcknowledgmentResponse(final Messages response)
	{
		return (response == Messages.AcknowledgmentResponse
		        || response == Messages.RslAcknowledgmentResponse);
	}

	/**
	 * Only the listed request types are retryable. Every other type returns false, and so does
	 * null. That includes all upload, authentication, password and registration requests.
	 */
	public static boolean canRetry(Messages messageType)
	{
		if (messageType != null)
		{
			switch (messageType)
			{
			case PingRequest:
			case RtcRequest:
			case CheckVersionRequest:
			case DownloadSessionRequest:
			case DownloadDataRequest:
			case DownloadJSONRequest:
			case DownloadSessionComplete:
			case UrlRequest:
			case GET_PIN_REQUEST:
			case PUT_PIN_REQUEST:
			case RslPingRequest:
			case RslRtcRequest:
			case RslCheckVersionRequest:
			case RslDownloadSession:
			case RslDownloadDataRequest:
			case RslDownloadSessionComplete:
			case RslUrlRequest:
			case RslValidateAgent:
			case RslValidateUser:
				return true;
			default:
				return false;
			
			}
		}
		
		return false;
	}
	
}
