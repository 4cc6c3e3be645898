/*
 * Open error with an optional message resource, extended by InvalidRequestError.
 */
package account2

open class MessageError(errorResponse: ApiResult<*>, errorMessageRes: Int? = null) : ApiError(errorResponse, errorMessageRes)
