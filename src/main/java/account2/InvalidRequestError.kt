package account2

import gigyares.R

/**
 * Always shows the fixed 400003 message; built for email or loginid errors.
 */
class InvalidRequestError(errorResponse: ApiResult<*>) : MessageError(errorResponse, R.string.gigya_400003_error)
