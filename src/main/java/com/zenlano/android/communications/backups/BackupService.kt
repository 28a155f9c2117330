/*
 * Declares the client contract for a remote backup store: opening and closing a session, uploading
 * a file, listing stored files and downloading one file into a local destination. The serializable
 * data classes carry the JSON shapes of session and file-list responses. Three exception types
 * separate an unauthorized reply, a missing resource and any other failed response. Upload takes
 * no session argument, so the contract does not link uploads to a session.
 */
package com.zenlano.android.communications.backups

import com.zenlano.android.communications.OkHttpClientExecutionException
import com.zenlano.core.HchbToken
import java.io.File
import java.io.IOException
import kotlinx.serialization.Serializable
import okhttp3.Response

interface BackupService {
    @Serializable
    data class Session(val id: String)
    
    @Serializable
    data class FileInfo(val name: String, val length: Int)
    
    @Serializable
    data class FileList(val files: List<FileInfo>)

    class UnauthorizedException: Exception()
    class NotFoundException: Exception()
    /**
     * The exception message is the HTTP status message of the failed response.
     */
    class ResponseException(r: Response) : Exception(r.message)
    
    @Throws(NotFoundException::class, ResponseException::class, UnauthorizedException::class, IOException::class)
    fun startBackupSession(authorization: HchbToken): Session
    @Throws(OkHttpClientExecutionException::class, NotFoundException::class, ResponseException::class, UnauthorizedException::class)
    fun putBackupFile(authorization: HchbToken, f: File)
    @Throws(OkHttpClientExecutionException::class, NotFoundException::class, ResponseException::class, UnauthorizedException::class)
    fun endBackupSession(authorization: HchbToken, session: Session)
    @Throws(NotFoundException::class, ResponseException::class, UnauthorizedException::class, IOException::class)
    fun getFileList(authorization: HchbToken) : FileList
    @Throws(NotFoundException::class, ResponseException::class, UnauthorizedException::class, IOException::class)
    fun getFileContent(authorization: HchbToken, filename: String, destination: File)
}
