package fr.m6.m6replay.feature.freemium.presentation.model

import com.obnomex.feature.premium.domain.offer.model.Offer

/**
 * Request to quit this version's subscription flow, handed to `PremiumFragmentCallbacks.requestQuit`.
 * Written from its callers: the confirmation screen sends it, and `PremiumSubscriptionViewModel.onQuitRequest`
 * reads `hasPendingReceipt` (quit the application), then `redirectToContent` (quit to the access callback
 * URL of `offer`).
 */
data class PremiumQuitRequest(val hasPendingReceipt: Boolean, val redirectToContent: Boolean, val offer: Offer?)
