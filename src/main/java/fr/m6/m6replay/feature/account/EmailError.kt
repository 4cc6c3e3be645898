/*
 * Open GigyaError subtype, extended by EmailAlreadyExistsError, passing the response and optional
 * message resource straight through.
 */
package fr.m6.m6replay.feature.account

import androidx.annotation.StringRes
import com.sollevia.gigya.GigyaResponse

open class EmailError(errorResponse: GigyaResponse<*>, @StringRes errorMessageRes: Int?) : GigyaError(errorResponse, errorMessageRes)
