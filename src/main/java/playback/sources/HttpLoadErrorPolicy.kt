package playback.sources

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.e_2
import com.google.android.exoplayer2.upstream.f_2
import java.io.IOException

class HttpLoadErrorPolicy : e_2() {

    override fun a(loadErrorInfo: f_2.c_2): Long {
        // The 403 case must stay first: InvalidResponseCodeException is an HttpDataSourceException
        // and would otherwise get the 5000 ms delay.
        return when {
            // Do not retry on forbidden errors
            loadErrorInfo.a is HttpDataSource.InvalidResponseCodeException
                    && (loadErrorInfo.a as HttpDataSource.InvalidResponseCodeException).r == 403 -> -9223372036854775807L
            // Retry after 5 seconds on other HTTP errors
            loadErrorInfo.a is HttpDataSource.HttpDataSourceException -> 5000L
            else -> super.a(loadErrorInfo)
        }
    }

    /**
     * True only for response codes 400 through 599, the HTTP client and server error ranges.
     */
    override fun e(exception: IOException): Boolean {
        return (exception is HttpDataSource.InvalidResponseCodeException
                && exception.r in 400..599)
    }
}
