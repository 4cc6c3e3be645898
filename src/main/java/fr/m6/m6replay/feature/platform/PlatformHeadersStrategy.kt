/*
 * Contract for platform header strategies; a connected provider stops GigyaHeadersStrategy from
 * signing marker-flagged requests.
 */
package fr.m6.m6replay.feature.platform

import okhttp3.Interceptor
import okhttp3.Request

interface PlatformHeadersStrategy {
    val provider: IptvProvider?
    fun addPlatformHeaders(chain: Interceptor.Chain, oldRequest: Request, requestBuilder: Request.Builder): Request
}
