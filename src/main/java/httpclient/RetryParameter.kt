package httpclient

import okhttp3.OkHttpClient

/**
 * Lets the client retry a request once more when its connection fails.
 */
fun OkHttpClient.Builder.applyRetryParameter(): OkHttpClient.Builder =
    retryOnConnectionFailure(true)
