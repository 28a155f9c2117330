/*
 * Records the progress and outcome of one file upload session, which reports them through the
 * caller callbacks, so that other threads can poll them. The session pushes the percent done, the
 * current task and any warnings, then either success or an abort. The end time is stamped when
 * either final call arrives. The exception and uploaded-file lists are returned directly, so
 * callers see later additions.
 */
package com.zenlano.android.communications;

import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseView;

import java.util.ArrayList;
import java.util.List;

public final class FileUploadSessionProgress implements IFalconSessionCaller {
	private final IApplication application;
	
	/**
	 * Set once at construction, so its getter needs no lock.
	 */
	private final HDateTime startTime;

	private final List<Throwable> exceptions = new ArrayList<Throwable>();

	private final int numFiles;
	private final String fileTypeCollectiveName;
	private final List<String> uploadedFiles = new ArrayList<String>();

	private HDateTime endTime;

	private int percentComplete = 0;
	private CurrentAction currentTask = CurrentAction.NOTHING;
	private boolean success = false;
	private boolean aborted = false;

	/**
	 * All three arguments are required. Only the number of files is kept, not their names, and
	 * construction fails unless the file type maps to a collective name.
	 */
	public FileUploadSessionProgress(final IApplication application, final FileUploadType fileType,
			final String[] filesForUpload) {
		if (application == null) {
			throw new NullPointerException("application cannot be null.");
		}

		if (fileType == null) {
			throw new NullPointerException("fileType cannot be null.");
		}

		if (filesForUpload == null) {
			throw new NullPointerException("filePaths cannot be null.");
		}

		startTime = new HDateTime();
		this.application = application;
		this.numFiles = filesForUpload.length;
		this.fileTypeCollectiveName = getFileTypeCollectiveName(fileType);
	}

	/**
	 * Only WoundImage is supported; any other type throws UnsupportedValueException.
	 */
	private static String getFileTypeCollectiveName(FileUploadType fileType) {
		String result;
		switch (fileType) {
		case WoundImage:
			result = "wound images";
			break;
		default:
			throw new UnsupportedValueException(fileType);
		}
		return result;
	}

	public HDateTime getStartTime() {
		return startTime;
	}

	public synchronized HDateTime getEndTime() {
		return endTime;
	}

	public synchronized int getPercentComplete() {
		return percentComplete;
	}

	public synchronized CurrentAction getCurrentTask() {
		return currentTask;
	}

	public synchronized boolean isAborted() {
		return aborted;
	}

	public synchronized boolean isSuccessful() {
		return success;
	}

	public synchronized List<Throwable> getExceptions() {
		return exceptions;
	}

	public synchronized void addUploadedFile(String uploadedFile) {
		uploadedFiles.add(uploadedFile);
	}

	public synchronized int getNumFiles() {
		return numFiles;
	}

	public synchronized List<String> getUploadedFiles() {
		return uploadedFiles;
	}

	@Override
	public void onUpdateProgress(int percentComplete) {
		this.percentComplete = percentComplete;
		
		getUploadedFiles().size();
	}

	@Override
	public void performAdditionalTaskAfterUploadCompleted() {
	}

	@Override
	public synchronized void setCurrentTask(CurrentAction currentTask) {
		this.currentTask = currentTask;
	}

	@Override
	public synchronized void onSessionAborted(Throwable exception) {
		exceptions.add(exception);
		aborted = true;
		endTime = new HDateTime();
	}

	@Override
	public synchronized void onSessionWarning(Throwable exception) {
		exceptions.add(exception);
	}

	@Override
	public synchronized void onSessionSuccessful() {
		success = true;
		endTime = new HDateTime();
	}

	@Override
	public IApplication getApplication() {
		return application;
	}

	@Override
	public void showMessageBox(String message, IBaseView.IconType iconType, IBaseView.FalconResponseType responseType) {
		Logger.error("Falcon", message);
	}
}
