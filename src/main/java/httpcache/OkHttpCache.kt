package httpcache

import okhttp3.Request
import okhttp3.Response

/**
 * Keeps HTTP responses on disk and gives them back for a later request.
 */
interface OkHttpCache {
    fun getCachedResponse(request: Request): Response?

    fun cacheResponse(response: Response): Response
}
