/*
 * Defines the one background job type, FilesUpload. It carries a numeric job id and three
 * input-data strings: "files", "fileType" and "user", for file paths, file type and user.
 */
package com.zenlano.interfaces.constants;

public enum BackgroundJobType {
    FilesUpload(1234, "files", "fileType", "user");

    public final int JobID;
    public final String InputDataFilePaths;
    public final String InputDataFileType;
    public final String InputDataUser;

    private BackgroundJobType(int jobID, String inputDataFilePaths, String inputDataFileType, String inputDataUser) {
        JobID = jobID;
        InputDataFilePaths = inputDataFilePaths;
        InputDataFileType = inputDataFileType;
        InputDataUser = inputDataUser;
    }
}
