/*
 * Downloads the content at a URL with a blocking OkHttp call and writes the response body to a
 * file.
 */
package com.obnomex.component.bundle.domain.usecase

import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request

@Instrumented
class SaveToFileUseCase @Inject constructor(
    private val client: OkHttpClient
) {

    operator fun invoke(bundleUrl: String, destinationFile: File) {

        val local_client = client

        val getRequest = Request.Builder().url(bundleUrl).build()

        // execute() blocks the calling thread until the response headers arrive, and throws
        // IOException on network failure.
        val executeWithResponse = local_client.newCall(getRequest).execute()

        // A non-2xx response is closed and reported as an IOException carrying the HTTP code, so
        // nothing is written.
        if (!executeWithResponse.isSuccessful) {
            executeWithResponse.close()
            throw IOException("Unexpected response code ${executeWithResponse.code}")
        }

        // The body is copied in 8 KiB chunks and replaces any existing file content; use closes
        // both the body and the file stream even if copying fails, and a missing body writes
        // nothing.
        executeWithResponse.body?.use { responseBody ->
            val inputStream = responseBody.byteStream()

            destinationFile.outputStream().use { fileOutputStream ->
                inputStream.copyTo(fileOutputStream, 8 * 1024)
                fileOutputStream.flush()
            }
        }
    }
}
