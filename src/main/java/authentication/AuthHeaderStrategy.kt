package authentication

import okhttp3.Request

/**
 * Adds authentication headers to a request, and forgets its state on reset.
 */
interface AuthHeaderStrategy {
    /**
     * Returns whether headers were added.
     */
    fun addAuthHeaders(request: Request, builder: Request.Builder): Boolean

    fun reset(params: Params?)

    /**
     * What a reset is told; no strategy here reads it.
     */
    interface Params
}
