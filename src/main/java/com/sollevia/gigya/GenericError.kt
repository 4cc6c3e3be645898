/*
 * Wraps a failed response as a ValidationError that carries the generic account error string.
 */
package com.sollevia.gigya

import hu.welnovik.android.rtlmost.R

class GenericError(errorResponse: GigyaResponse<*>) :
    ValidationError(
        errorResponse,
        R.string.account_generic_error,
        null
    )
