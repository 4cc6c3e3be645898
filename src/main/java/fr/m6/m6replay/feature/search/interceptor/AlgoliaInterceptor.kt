package fr.m6.m6replay.feature.search.interceptor

import fr.m6.m6replay.feature.search.util.HOST_ARRAY
import okhttp3.Interceptor
import okhttp3.Response

class AlgoliaInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Index of the first HOST_ARRAY entry the host contains, or -1 when none matches.
        val currentHostIndex = HOST_ARRAY.indexOfFirst { request.url.host.contains(it) }

        if (currentHostIndex < 0) {
            // The request is not against algolia
            return chain.proceed(request)
        }

        var response = chain.proceed(request)

        // Try all hosts in turn if requests are failing
        HOST_ARRAY.indices.forEach {
            if (response.isSuccessful && response.body != null) {
                return response
            }

            // Don't redo another request against the current host
            if (it != currentHostIndex) {
                val url = request.url
                val newRequest = request.newBuilder()
                val host = url.host
                // Keeps the host before the first '-' and appends the entry, e.g. "app-x" with
                // entry s becomes "app" + s.
                val dashIndex = host.indexOf('-')
                // Keep the part of the host before the first '-', or the whole host if there is none
                val projectId = if (dashIndex != -1) host.substring(0, dashIndex) else host

                val newHost = projectId + HOST_ARRAY[it]
                newRequest.url(url.newBuilder().host(newHost).build())

                // The failed response is closed before the chain makes the next request.
                response.close()
                response = chain.proceed(newRequest.build())
            }
        }
        // If no host succeeded, the last response received is returned.
        return response
    }
}
