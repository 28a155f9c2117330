package com.zenlano.android.communications.backups

import com.zenlano.android.communications.OkHttpClientExecutionException
import com.zenlano.core.HchbToken
import com.zenlano.interfaces.IApplication
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * Holds the OkHttpClient and IApplication and hands both to package-level functions on every call.
 */
class BackupServiceImpl(private val http: OkHttpClient, private val app: IApplication): BackupService {
    @Throws(BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class, IOException::class)
    override fun startBackupSession(authorization: HchbToken): BackupService.Session = startBackupSession(this.http, this.app, authorization)
    @Throws(OkHttpClientExecutionException::class, BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class)
    override fun putBackupFile(authorization: HchbToken, f: File) = putBackupFile(this.http, this.app, authorization, f)
    @Throws(OkHttpClientExecutionException::class, BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class)
    override fun endBackupSession(authorization: HchbToken, session: BackupService.Session) = endBackupSession(this.http, this.app, authorization, session)
    @Throws(BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class, IOException::class)
    override fun getFileList(authorization: HchbToken) = getBackupFileNames(this.http, this.app, authorization)
    @Throws(BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class, IOException::class)
    override fun getFileContent(authorization: HchbToken, filename: String, destination: File) = getBackupFileContent(this.http, this.app, authorization, filename, destination)
}
