/*
 * Birth year error with an optional specific message resource.
 */
package account2

class BirthYearError(errorResponse: ApiResult<*>, errorMessageRes: Int? = null) : ApiError(errorResponse, errorMessageRes)
