/*
 * Message error that always uses the 400003 error string resource.
 */
package account2

import hu.welnovik.android.rtlmost.R

class InvalidRequestError(errorResponse: ApiResult<*>) : MessageError(errorResponse, R.string.gigya_400003_error)
