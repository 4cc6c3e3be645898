/*
 * Screens of the freemium flow, each carrying offer code, variant id and PSP code. The sealed
 * hierarchy makes a when over screens exhaustive, and only CheckReceiptScreen adds a receipt.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

sealed class FreemiumScreen(val offerCode: String, val variantId: String, val pspCode: String) {
    class LoginScreen(offerCode: String, variantId: String, pspCode: String) : FreemiumScreen(offerCode, variantId, pspCode)
    class PurchaseScreen(offerCode: String, variantId: String, pspCode: String) : FreemiumScreen(offerCode, variantId, pspCode)
    class EnterCodeScreen(offerCode: String, variantId: String, pspCode: String) : FreemiumScreen(offerCode, variantId, pspCode)
    class CheckReceiptScreen(offerCode: String, variantId: String, pspCode: String, val receipt: String) : FreemiumScreen(offerCode, variantId, pspCode)
}
