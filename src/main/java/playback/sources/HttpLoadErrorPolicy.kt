/*
 * Changes ExoPlayer's default load-error handling for HTTP failures. A 403 response gets no retry,
 * other HTTP data source failures retry after a fixed 5 seconds, and anything else keeps the
 * default delay. Any 4xx or 5xx response code also makes the load eligible for fallback.
 */
package playback.sources

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import java.io.IOException

class HttpLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        // Order matters: InvalidResponseCodeException is a subclass of HttpDataSourceException, so
        // the 403 check must come first or a 403 would get the 5000 ms retry.
        return when {
            // Do not retry on forbidden errors
            loadErrorInfo.exception is HttpDataSource.InvalidResponseCodeException
                    && (loadErrorInfo.exception as HttpDataSource.InvalidResponseCodeException).responseCode == 403 -> C.TIME_UNSET
            // Retry after 5 seconds on other HTTP errors
            loadErrorInfo.exception is HttpDataSource.HttpDataSourceException -> 5000L
            else -> super.getRetryDelayMsFor(loadErrorInfo)
        }
    }

    /**
     * HTTP failures without a response code, such as a connection timeout, and non-HTTP
     * IOExceptions are never eligible.
     */
    override fun isEligibleForFallback(exception: IOException): Boolean {
        return (exception is HttpDataSource.InvalidResponseCodeException
                && exception.responseCode in 400..599)
    }
}
