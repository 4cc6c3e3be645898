/*
 * A GigyaError whose message resource is always the generic account error string.
 */
package fr.m6.m6replay.feature.account

import com.sollevia.gigya.GigyaResponse
import hu.welnovik.android.rtlmost.R

class GenericError(errorResponse: GigyaResponse<*>) : GigyaError(errorResponse, R.string.account_generic_error)
