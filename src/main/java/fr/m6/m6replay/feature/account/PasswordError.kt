/*
 * A GigyaError that passes the response and an optional string resource unchanged to its base.
 */
package fr.m6.m6replay.feature.account

import androidx.annotation.StringRes
import com.sollevia.gigya.GigyaResponse

class PasswordError(errorResponse: GigyaResponse<*>, @StringRes errorMessageRes: Int?) : GigyaError(errorResponse, errorMessageRes)
