/*
 * Carries two flags for a login or registration request, plus an offer that defaults to null.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

import com.obnomex.feature.premium.domain.offer.model.Offer

data class PremiumLoginRequest(val isRegister: Boolean, val redirectIfAccess: Boolean, val offer: Offer? = null)
