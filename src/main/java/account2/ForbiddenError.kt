/*
 * Error for forbidden codes; with no resources set, the response's own message is formatted.
 */
package account2

class ForbiddenError(errorResponse: ApiResult<*>) : ApiError(errorResponse)
