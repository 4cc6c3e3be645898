/*
 * Error carrying the reg token returned alongside error code 403043.
 */
package account2

class RegTokenError(errorResponse: ApiResult<*>, val regToken: String, errorMessageRes: Int? = null)
    : ApiError(errorResponse, errorMessageRes)
