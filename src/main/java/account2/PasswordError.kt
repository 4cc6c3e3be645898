/*
 * Password error with an optional specific message resource.
 */
package account2

class PasswordError(errorResponse: ApiResult<*>, errorMessageRes: Int? = null) : ApiError(errorResponse, errorMessageRes)
