/*
 * Declares the Google Analytics hits the app sends: install referrer, screens, events, and
 * checkout and purchase steps of an e-commerce product.
 */
package fr.m6.m6replay.analytics.googleanalytics

import androidx.collection.SparseArrayCompat
import com.google.android.gms.analytics.ecommerce.Product
import fr.m6.m6replay.analytics.ContentGroups

/**
 * Sends Google Analytics hits; the custom dimensions are keyed by their dimension index.
 */
interface GoogleAnalyticsTracker {
    fun sendInstallReferrer(referrerUrl: String)

    /**
     * Screen name, content groups and campaign URL may be null; the dimensions array may not.
     */
    fun sendScreen(screenName: String?, customDimensions: SparseArrayCompat<String>, contentGroups: ContentGroups?, campaignUrl: String?)

    /**
     * The transaction id may be null, and revenue is a Double.
     */
    fun sendPurchaseStep(transactionId: String?, purchaseRevenue: Double, product: Product, customDimensions: SparseArrayCompat<String>)

    /**
     * The product may be null here, unlike in sendPurchaseStep.
     */
    fun sendCheckoutStep(checkoutStep: Int, product: Product?, customDimensions: SparseArrayCompat<String>)

    fun sendEvent(category: String, action: String, label: String?, customDimensions: SparseArrayCompat<String>)
}
