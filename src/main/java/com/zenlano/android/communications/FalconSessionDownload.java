/*
 * Runs the download phase of a sync session table by table. Table rows are passed to a background
 * ParseThread, and JSON payloads go to an optional JSONParserThread. executeDownloadSession starts
 * the session and the parse thread, then walks the table list. Each table is downloaded the legacy
 * way, as JSON, or both, depending on its JSONDataType. Progress is reported after each table. The
 * parser threads are then drained, or stopped if anything fails, and a parser thread's own failure
 * is reported in place of the session's. JSON requests may carry an access token fetched from the
 * TokenClient and the read-only header.
 */
package com.zenlano.android.communications;

import android.accounts.AuthenticatorException;

import com.zenlano.android.communications.json.HttpJSONUtils;
import com.zenlano.android.communications.json.JSONDataType;
import com.zenlano.android.communications.json.JSONParserRequest;
import com.zenlano.android.communications.json.JSONParserThread;
import com.zenlano.android.communications.token.HttpTokenUtils;
import com.zenlano.android.communications.token.TokenClient;
import com.zenlano.android.communications.token.TokenType;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IFalconTableDataHandler;
import com.zenlano.interfaces.ISchema;
import com.zenlano.interfaces.ITokenCustomHandler;

import java.io.InvalidObjectException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class FalconSessionDownload extends FalconSessionBase {

	/**
	 * Tables are processed in list order. mStartAfterTable, when it is not null, makes processing
	 * resume after the table with that name.
	 */
	private final List<String> mTables;
	private final ParseThread mParsingThread;
	private final IFalconSessionCaller mCallerInterface;
	private final int mSchemaNumber;
	private final IFalconSessionCaller mFalconSessionCaller;
	private final String mStartAfterTable;
	private final boolean mReadOnlyEnabled;
	private final JSONParserThread mJsonParserThread;
	private final TokenClient mTokenClient;
	public FalconSessionDownload(final IFalconSessionState manager,
								 final IFalconSessionCaller callerInterface,
								 final ISchema schema,
								 final int schemaNumber,
								 final IFalconTableDataHandler dataCallback,
								 final List<String> tables,
								 final String startAfterTableEx,
								 final boolean readOnlyEnabled,
								 final JSONParserThread jsonParserThread,
								 final TokenClient tokenClient) {
		super(manager);
		mTables = tables;
		mParsingThread = new ParseThread(manager, callerInterface, schema, dataCallback, false);
		mCallerInterface = callerInterface;
		mStartAfterTable = startAfterTableEx;
		mSchemaNumber = schemaNumber;
		mReadOnlyEnabled = readOnlyEnabled;
		mJsonParserThread = jsonParserThread;
		mTokenClient = tokenClient;
		mFalconSessionCaller = callerInterface;
	}

	public void executeDownloadSession() throws Exception {

		Logger.info("Beg_Sync", "Downloading");

		mCallerInterface.setCurrentTask(IFalconSessionCaller.CurrentAction.DOWNLOADING);

		try {

			// The session must be opened before the parse thread starts and before any table is
			// requested. The parse thread must be running before processTables, because
			// downloadTable hands rows to it.
			_falconSessionState.downloadSession();

			mParsingThread.init();
			mParsingThread.start();

			processTables(FilePacketBase.buildFalconURL(_falconSessionState));

			mCallerInterface.onUpdateProgress(100);
			mCallerInterface.setCurrentTask(IFalconSessionCaller.CurrentAction.DOWNLOAD_COMMIT);

			// The parsing thread needs to finish what it is doing
			mParsingThread.setStopOnEmptyQueue();
			mParsingThread.waitForFinish();
			if(mJsonParserThread != null) {
				mJsonParserThread.finish();
			}
		} catch (Exception ex) {
			
			// Safely shutdown parsing thread
			mParsingThread.stopParsing();
			mParsingThread.waitForFinish();

			if(mJsonParserThread != null) {
				mJsonParserThread.finish();
				mJsonParserThread.waitForFinish();
			}
			
			// Prefer a parser thread's own exception, unless it is only the user abort
			Exception parserException = mParsingThread.getException();
			if (parserException != null && !(parserException instanceof FalconAbortedException))
				throw parserException;

			Exception jsonParserException = (mJsonParserThread != null) ? mJsonParserThread.getException() : null;
			if (jsonParserException != null && !(jsonParserException instanceof FalconAbortedException)){
				throw jsonParserException;
			}

			// Rethrow exception
			throw ex;
		} finally {

			// This runs whether the download worked or not, so the method never returns while the
			// JSON parser thread is still running.
			if(mJsonParserThread != null) {
				mJsonParserThread.waitForFinish();
			}

			Logger.info("End_Sync", "");
		}
	}

	private void processTables(final String falconURL) throws Exception {

		// Example: with tables [A, B, C] and mStartAfterTable "b", A is skipped, B matches
		// ignoring case and is also skipped, and only C is processed. If no name matches, no table
		// is processed, but progress still advances.
		boolean processTables = (mStartAfterTable == null);

		int tableIndex = 0;
		String token = null;
		for(final String tableName : mTables) {

			_falconSessionState.checkForUserAbort();

			// When mStartAfterTable is set, skip tables until the one after it is reached.
			if (processTables) {

				JSONDataType jsonType = JSONDataType.getFromTableName(tableName);

				// A table with no JSONDataType, or one marked for legacy processing, goes through
				// the row download. If that type also allows download, the same table is fetched
				// as JSON too.
				if (jsonType == null || jsonType.legacyProcessing){
					_falconSessionState.downloadTable(mParsingThread, tableName, mSchemaNumber, mReadOnlyEnabled);
				}
				if(jsonType != null && jsonType.downloadAllowed) {
					TokenType tokenType = JSONDataType.getFromTableName(tableName).tokenType;
					ITokenCustomHandler tokenHandler = tokenType == null ? null : tokenType.getCustomHandler();
					//check for token Authorization
					boolean processToken = tokenHandler != null ? tokenHandler.preTokenRequestValidation(mFalconSessionCaller.getApplication().getSettings()) : true;

                    if(processToken) {
						try {
							// A token is requested only when the type defines a TokenType and a
							// TokenClient was supplied. Otherwise `token` keeps whatever an
							// earlier table set, which is null if none did.
							if(tokenType != null && mTokenClient != null) {
								URL url = new URL(mTokenClient.getTokenURL(tokenType));
								URLConnection conn = url.openConnection();
								token = mTokenClient.getAccessToken(tokenType, new HttpTokenUtils(conn), _falconSessionState.get_serverCode());
							}
						} catch(Exception ex) {
							// Any failure while building the URL, connecting, or fetching the
							// token becomes an AuthenticatorException that carries only the
							// original message.
							throw new AuthenticatorException(ex.getMessage());
						}
					} else {
						Logger.info("TokenClient", "token authorization not enabled");
					}
					processJSON(falconURL, jsonType, token);
				}

				_falconSessionState.checkForUserAbort();
			} else
				processTables = mStartAfterTable.equalsIgnoreCase(tableName);

			// Integer progress: with 4 tables this reports 25, 50, 75 and 100. Skipped tables
			// count too.
			mCallerInterface.onUpdateProgress(((tableIndex + 1) * 100) / mTables.size());
			tableIndex++;
		}
	}

	private void processJSON(final String falconURL, final JSONDataType jsonType, final String userAuthToken) throws FalconEndUserException {

		Map<String, String> httpHeaders = getHeadersForJSONRequest(jsonType, userAuthToken);

		String jsonData = HttpJSONUtils.GetJSON(_falconSessionState, falconURL, httpHeaders, jsonType);

		// An empty or missing JSON body is not an error. The table is simply left out of the
		// parse.
		if(Utilities.isNullOrEmpty(jsonData)) {
			return;
		}

		// This is logged through errorThrowInDebug and then skipped, so a JSON table with no
		// parser thread drops its data instead of failing the sync.
		if(mJsonParserThread == null){
			Logger.errorThrowInDebug("processJSON", new InvalidObjectException("_jsonParseThread is null."));
			return;
		}

		JSONParserRequest request = new JSONParserRequest(mJsonParserThread, _falconSessionState, mCallerInterface, jsonType, jsonData);
		mJsonParserThread.processJSON(request);
	}

	private Map<String, String> getHeadersForJSONRequest(JSONDataType jsonDataType, String userAuthToken){
		Map<String, String> baseHeaders = _falconSessionState.getBaseHeaders();
		Map<String, String> downloadHeaders = _falconSessionState.getJsonDownloadHeaders(_falconSessionState, jsonDataType);
		// The download headers are added after the base headers, so a key present in both takes
		// the download value.
		baseHeaders.putAll(downloadHeaders);

		if(!Utilities.isNullOrEmpty(userAuthToken)){
			baseHeaders.put(FalconSessionInfoBase.HTTP_HEADER_USER_AUTH_TOKEN, userAuthToken);
		}

		// The flag is sent only when read-only is enabled. Otherwise the header is absent rather
		// than "0".
		if(mReadOnlyEnabled){
			baseHeaders.put(FalconSessionInfoBase.HTTP_HEADER_READONLY_ENABLED, "1");
		}
		return baseHeaders;
	}

}
