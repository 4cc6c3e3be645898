/*
 * An EmailError with no message resource, so GigyaError falls back to the response's own message.
 */
package fr.m6.m6replay.feature.account

import com.sollevia.gigya.GigyaResponse

class EmailAlreadyExistsError(errorResponse: GigyaResponse<*>) : EmailError(errorResponse, null)
