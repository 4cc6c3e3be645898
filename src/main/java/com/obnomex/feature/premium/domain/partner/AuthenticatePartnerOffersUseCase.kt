/*
 * Holds an HTTP failure type carrying a numeric code and optional message.
 */
package com.obnomex.feature.premium.domain.partner

class AuthenticatePartnerOffersUseCase {
    data class AuthenticatePartnerOffersHttpException(val errorCode: Int, val errorMessage: String?) : Exception()
}
