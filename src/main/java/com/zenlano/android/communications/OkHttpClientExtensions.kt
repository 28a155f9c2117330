/*
 * OkHttp helpers that rewrap I/O failures as OkHttpClientExecutionException. executeCall runs a
 * request synchronously on the calling thread, and copyToAFile streams a response body into a file
 * in 1024-byte chunks.
 */
package com.zenlano.android.communications

import java.io.File
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.buffer
import okio.sink

@Throws(OkHttpClientExecutionException::class)
fun OkHttpClient.executeCall(request: Request): Response = try {
    this.newCall(request).execute()
} catch (e: IOException) {
    throw OkHttpClientExecutionException(e)
}

@Throws(IOException::class)
fun ResponseBody.copyToAFile(destination: File) {
    // Closing the buffered sink flushes the remaining bytes to the file, even if a read throws.
    // The response body itself is not closed here.
    destination.sink().use { fileSink ->
        fileSink.buffer().use { bufferedFileSink ->
            val sourceBuffer = ByteArray(1024)
            var read = 0
            // Only read failures are rewrapped; write failures still surface as IOException. The
            // loop stops when read returns -1 at end of stream.
            while (try {
                    source().read(sourceBuffer)
                } catch (e: IOException) {
                    throw OkHttpClientExecutionException(e)
                }.also { read = it } > 0
            ) {
                bufferedFileSink.write(sourceBuffer, 0, read)
            }
        }
    }
}
