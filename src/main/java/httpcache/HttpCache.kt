package httpcache

import okhttp3.Request
import okhttp3.Response

/**
 * A cache of HTTP responses, keyed by their request.
 */
interface HttpCache {
    /** The stored response for the request, or null when none is stored. */
    fun get(request: Request): Response?

    /** Stores the response; the response returned is the one to read from. */
    fun store(response: Response): Response

    /** Drops the stored response of the request. */
    fun remove(request: Request)
}
