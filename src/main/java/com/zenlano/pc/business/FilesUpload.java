/*
 * Runs one file upload job after checking that the job is complete and belongs to the logged-in
 * user. execute first calls validateRequirements and stops with false if any check fails.
 * Otherwise it renames the current thread and builds a progress tracker, an EncryptedFileHandler
 * keyed by the user's database key, and a PCFalconSession for the job's agent. It hands these to
 * FileUploadSession, runs the upload and returns the session's result. The fields are set once in
 * the constructor and never change.
 */
package com.zenlano.pc.business;

import com.zenlano.android.communications.FileUploadSessionProgress;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.pc.interfaces.IPCApplication;

import java.io.IOException;

import lib.core.crypto.EncryptedFileHandler;

public class FilesUpload
{
	private final String[] _filePaths;
	private final FileUploadType _fileType;
	private final IPCApplication _application;

	private static final String LOG_TAG = "FilesUpload";
	private final int _agentId;

	public FilesUpload(IApplication application, FileUploadType fileType, String[] filePaths, int agentId)
	{
		// The cast throws ClassCastException for an application that is not an IPCApplication; a
		// null application passes through and is rejected later by validateRequirements.
		_application = (IPCApplication)application;
		_fileType = fileType;
		_filePaths = filePaths;
		_agentId = agentId;
	}

	/**
	 * Validate if requirements are met
	 */
	private boolean validateRequirements()
	{
		if(_application == null)
		{
			Logger.warning(LOG_TAG,  "Requirement not met: Application is not initialized.");
			return false;
		}
		if(Utilities.isNullOrEmpty(_filePaths))
		{
			Logger.error(LOG_TAG,"Requirement not met: Invalid InputData contains empty list of file paths");
			return false;
		}
		if(_fileType == null)
		{
			Logger.error(LOG_TAG,"Requirement not met: Invalid InputData contains no FileUploadType");
			return false;
		}
		// Agent ids of zero or below are rejected, so only positive ids reach the login
		// comparison.
		if(_agentId <= 0)
		{
			Logger.error(LOG_TAG,"Requirement not met: Invalid InputData contains invalid agentId");
			return false;
		}
		
		IUserCredentials user = _application.getUserCredentialCache();
		if(user == null)
		{
			Logger.warning(LOG_TAG, "Requirement not met: user is not logged in.");
			return false;
		}
		else
		{
			// The job runs only for the agent who owns it, because the current user's database key
			// is what execute hands to the EncryptedFileHandler.
			if(user.getAgentID() != _agentId)
			{
				Logger.warning(
						LOG_TAG, 
						String.format(
								"Requirement not met: user %d who owns this job is not logged in; user %d is the current logged in user.",
								_agentId, user.getAgentID()));
				return false;
			}
		}
		return true;
	}

	public boolean execute() throws IOException
	{
		if (!validateRequirements())
		{
			// A failed check returns false instead of throwing, so callers must test the result.
			return false;	
		}
		
		// The thread name is not restored afterwards, so a pooled thread keeps this name after the
		// upload ends.
		Thread.currentThread().setName(_fileType.getValue() + " Upload Thread");
		FileUploadSessionProgress progress = new FileUploadSessionProgress(_application, _fileType, _filePaths);

		// validateRequirements has just confirmed these credentials were non-null and belonged to
		// _agentId.
		IUserCredentials userCredentials = _application.getUserCredentialCache();
		EncryptedFileHandler fileHandler = new EncryptedFileHandler(userCredentials.getUserDatabaseKey(), _application.getGlobalContext());
		
		PCFalconSession pcFalconSession = new PCFalconSession(_agentId, _application.getDatabase(), progress, Settings.SERVER_CODE.getValue());
		// The same progress object is passed to both sessions, so both report into one tracker.
		FileUploadSession session = new FileUploadSession(pcFalconSession, fileHandler,  _fileType, progress, _filePaths);
		session.executeUploadFile();

		return session.getResult();
	}

}
