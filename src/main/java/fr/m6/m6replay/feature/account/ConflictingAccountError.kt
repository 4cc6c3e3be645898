/*
 * A GigyaError that also carries the regToken string; its message resource defaults to null.
 */
package fr.m6.m6replay.feature.account

import com.sollevia.gigya.GigyaResponse

class ConflictingAccountError(errorResponse: GigyaResponse<*>, val regToken: String, errorMessageRes: Int? = null) : GigyaError(errorResponse, errorMessageRes)
