package httpclient

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * Limits the client to modern TLS connections (no cleartext, no compatible-TLS fallback).
 */
fun OkHttpClient.Builder.normalizeSettings(): OkHttpClient.Builder =
    connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
