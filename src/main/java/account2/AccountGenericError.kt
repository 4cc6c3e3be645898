/*
 * Unclassified account error whose message falls back to a generic account error text.
 */
package account2

import hu.welnovik.android.rtlmost.R

class AccountGenericError(errorResponse: ApiResult<*>): ApiError(errorResponse, fallbackMessageRes = R.string.account_generic_error)
