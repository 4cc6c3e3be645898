package fr.m6.m6replay.feature.premium.data.model

import config.Config

/**
 * Return a store by its code or null
 */
fun Offer.getStoreByCode(code: String?): Offer.Store? = code.takeIf { !it.isNullOrEmpty() }?.let { stores[it] }

/**
 * Gets the Store that will be handled in the application for in app purchases
 */
fun Offer.getHandledInAppStore(config: Config): Offer.Store? {
    // A null or empty config value yields null without a map lookup, so an unset key means no
    // handled store.
    val inAppCodeStore = config.inAppCodeStore
    return getStoreByCode(inAppCodeStore)
}

/**
 * Gets the Store that will be handled in the application for voucher purchases
 */
fun Offer.getHandledVoucherStore(config: Config): Offer.Store? {
    val couponCodeStore = config.couponCodeStore
    return getStoreByCode(couponCodeStore)
}

/**
 * Is the offer purchasable using the store passed in parameter?
 */
fun Offer.isPurchasableByStore(code: String?) = getStoreByCode(code) != null

/**
 * Is the offer purchasable as a voucher
 */
fun Offer.isPurchasableByVoucher(config: Config): Boolean {
    // Uses the coupon store key, not the in-app one, so an offer can be voucher-purchasable
    // without being buyable in app.
    return isPurchasableByStore(config.couponCodeStore)
}

/**
 * The productId for the store currently handled by the application for in app purchases
 */
fun Offer.getInAppSku(config: Config): String? {
    // Null when no store is configured, the offer lacks it, or that store has no product id.
    return getHandledInAppStore(config)?.storeProductId
}
