/*
 * Turns the session state kept by FalconSessionInfoBase (Falcon server, agent id, group id, server
 * code and session id) into the parameter objects that FalconSessionMessageHelperV16 uses for each
 * v1.6 message. Every factory builds a fresh object from the current getters plus its own
 * arguments and stores nothing here, so each object holds the values present at the moment of the
 * call. Only the messages tied to a sync session pass getOrGenerateSessionId(). Ping, redirect,
 * agent and username validation, RTC, attachment download and log upload send no session id.
 */
package com.zenlano.android.communications;

import java.util.List;

public class FalconSessionInfoV16 extends FalconSessionInfoBase
{
	protected FalconSessionMessageHelperV16.PingFalconServerParamsV16 makePingFalconServerParams()
	{
		return new FalconSessionMessageHelperV16.PingFalconServerParamsV16(
				get_falconServer());
	}
	
	protected FalconSessionMessageHelperV16.RedirectFalconServerParamsV16 makeRedirectFalconServerParams()
	{
		return new FalconSessionMessageHelperV16.RedirectFalconServerParamsV16(
				get_falconServer(), 
				get_serverCode());
	}
	
	protected FalconSessionMessageHelperV16.ValidateAgentParamsV16 makeValidateAgentParams()
	{
		return new FalconSessionMessageHelperV16.ValidateAgentParamsV16(
				get_falconServer(),
				get_agentId(), 
				get_groupId());
	}
	
	/**
	 * Unlike makeRedirectFalconServerParams, which reads get_serverCode(), this method takes the
	 * server code from the caller, and the group id goes first rather than after the server and
	 * agent id.
	 */
	protected FalconSessionMessageHelperV16.ValidateUsernameParamsV16 makeValidateUsernameParams(String serverCode, String username, String password)
	{
		return new FalconSessionMessageHelperV16.ValidateUsernameParamsV16(
				get_groupId(),
				get_falconServer(),
				serverCode,
				username,
				password
				);
	}
	
	protected FalconSessionMessageHelperV16.RTCRequestParamsV16 makeRTCRequestParams()
	{
		return new FalconSessionMessageHelperV16.RTCRequestParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId()
                );
	}
	
	protected FalconSessionMessageHelperV16.DownloadSessionRequestParamsV16 makeDownloadSessionParams()
	{
		return new FalconSessionMessageHelperV16.DownloadSessionRequestParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				getOrGenerateSessionId());
	}
	
	/**
	 * schema is passed before the session id, the reverse of makeDownloadTableParams, which puts
	 * the session id ahead of schemaVersion.
	 */
	protected FalconSessionMessageHelperV16.DownloadSessionCompleteRequestParamsV16 makeDownloadSessionCompleteParams(int schema)
	{
		return new FalconSessionMessageHelperV16.DownloadSessionCompleteRequestParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				schema,
				getOrGenerateSessionId()
				);
	}
	
	protected FalconSessionMessageHelperV16.DownloadTableParamsV16 makeDownloadTableParams(ParseThread parseThread, String tablename, int schemaVersion)
	{
		return new FalconSessionMessageHelperV16.DownloadTableParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				getOrGenerateSessionId(),
				schemaVersion,
				parseThread,
				tablename
				);
	}
	
	/**
	 * The three counters and the session type pass straight through, and the metrics are tied to
	 * the current session through getOrGenerateSessionId().
	 */
	protected FalconSessionMessageHelperV16.CommunicationMetricsRequestParamsV16 makeCommunicationMetricsParams(int totalRXByteCount,
			int totalTXByteCount,
			int totalRetryCount, SessionType type)
	{
		return new FalconSessionMessageHelperV16.CommunicationMetricsRequestParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				getOrGenerateSessionId(),
				totalRXByteCount,
				totalTXByteCount,
				totalRetryCount,
				type
				);
	}
	
	/**
	 * attachmentId leads the argument list, ahead of the server, agent and group ids.
	 */
	protected FalconSessionMessageHelperV16.AttachmentDownloadParamsV16 makeAttachmentDownloadParams(String attachmentId)
	{
		return new FalconSessionMessageHelperV16.AttachmentDownloadParamsV16(
				attachmentId,
				get_falconServer(),
				get_agentId(),
				get_groupId()
				);
	}
	
	protected FalconSessionMessageHelperV16.UploadDataParamsV16 makeUploadDataParams(
			List<CommunicationColumn> columnMap,
			List<FalconRow> rows,
			String tableName,
			int schema)
	{
		return new FalconSessionMessageHelperV16.UploadDataParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				getOrGenerateSessionId(),
				schema,
				tableName, 
				columnMap,
				rows);
	}
	
	/**
	 * Here schema comes before the session id, but makeUploadSessionCompleteParams and
	 * makeCheckVersionRequestParams put it after, so the argument order must match each positional
	 * constructor.
	 */
	protected FalconSessionMessageHelperV16.UploadSessionRequestParamsV16 makeUploadSessionParams(int schema, List<String> tablesUploading)
	{
		return new FalconSessionMessageHelperV16.UploadSessionRequestParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				schema,
				getOrGenerateSessionId(),
				tablesUploading
				);
	}
	
	protected FalconSessionMessageHelperV16.UploadSessionCompleteParamsV16 makeUploadSessionCompleteParams(int schema)
	{
		return new FalconSessionMessageHelperV16.UploadSessionCompleteParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				getOrGenerateSessionId(),
				schema
				);
	}
	
	protected FalconSessionMessageHelperV16.UploadLogFileParamsV16 makeUploadLogFileParams(String logFileContent)
	{
		return new FalconSessionMessageHelperV16.UploadLogFileParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				logFileContent
				);
	}
			
	protected FalconSessionMessageHelperV16.CheckVersionRequestParamsV16 makeCheckVersionRequestParams(int schema)
	{
		return new FalconSessionMessageHelperV16.CheckVersionRequestParamsV16(
				get_falconServer(),
				get_agentId(),
				get_groupId(),
				getOrGenerateSessionId(),
				schema
				);
	}
}
