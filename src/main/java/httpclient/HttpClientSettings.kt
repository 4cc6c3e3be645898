package httpclient

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * Limits the client to modern TLS connections (no compatible-TLS fallback), or cleartext for http URLs.
 */
fun OkHttpClient.Builder.normalizeSettings(): OkHttpClient.Builder =
    connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
