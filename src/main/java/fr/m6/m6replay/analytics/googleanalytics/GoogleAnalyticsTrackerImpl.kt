/*
 * Sends Google Analytics screen views, events, enhanced-ecommerce checkout and purchase hits, and
 * a one-time install referrer, but only while analytics consent is given. Two consent streams,
 * subscribed in the constructor, drive the shared state. Analytics consent sets the consentGiven
 * flag and the SDK-wide opt-out. Ad-targeting consent swaps in a fresh tracker that carries the
 * non-personalised-ads flag. Every send method checks consentGiven first, then builds a hit and
 * sends it through whichever tracker is current.
 */
package fr.m6.m6replay.analytics.googleanalytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import fr.m6.m6replay.analytics.ContentGroups
import javax.inject.Inject
import io.reactivex.rxjava3.internal.functions.Functions
import androidx.collection.SparseArrayCompat as CustomDimensionArray
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import app.resources4.TrackerResources

/**
 * Wrapper for Google Analytics SDK
 */
@SuppressLint("CheckResult")
class GoogleAnalyticsTrackerImpl @Inject constructor(
    private val context: Context,
    deviceConsentSupplier: DeviceConsentSupplier
) : GoogleAnalyticsTracker {

    private val googleAnalytics = GoogleAnalytics.getInstance(context)
    /**
     * Replaced on each ad-targeting consent emission, so hits go to the tracker built for the
     * latest consent value.
     */
    private var tracker: Tracker

    private val campaignPreferencesName = "CampaignTrackPreferences"
    private val installReferrerKey = "CheckedInstallReferrer"

    /**
     * Starts false, so nothing is sent before the first analytics consent emission. It is volatile
     * so that a write from the consent subscription is seen by the threads that call the send
     * methods.
     */
    @Volatile
    private var consentGiven: Boolean = false

    init {
        tracker = googleAnalytics.newTracker(TrackerResources.global_tracker)

        // Disable GoogleAnalytics by default
        googleAnalytics.setAppOptOut(true)

        // Each emission updates the flag and sets opt-out to its inverse: consent true gives
        // consentGiven true and setAppOptOut(false). Errors go to RxJava's missing-error handler.
        deviceConsentSupplier.analyticsConsentObservable
            .subscribe(
                {
                    consentGiven = it.consent
                    googleAnalytics.setAppOptOut(!consentGiven)
                },
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            )

        deviceConsentSupplier.adTargetingConsentObservable
            .subscribe({
                // A new tracker is built instead of changing the current one. "&npa" is "1" when
                // ad-targeting consent is refused and "0" when it is granted.
                val t = googleAnalytics.newTracker(TrackerResources.global_tracker)
                if (it.consent) {
                    t["&npa"] = "0"
                } else {
                    t["&npa"] = "1"
                }
                tracker = t
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            )
    }

    override fun sendInstallReferrer(referrerUrl: String) {
        if (!consentGiven)
            return

        // The stored flag defaults to true, meaning the referrer has not been sent yet. After
        // forwarding, it is stored as false, so later calls do nothing. Calls made before consent
        // return early without touching the flag, so the referrer can still be sent once consent
        // arrives.
        val preferences = context.getSharedPreferences(campaignPreferencesName, Context.MODE_PRIVATE)
        val referrerChecked = preferences.getBoolean(installReferrerKey, true)

        // Only save install referrer once.
        if (referrerChecked) {
            // The referrer URL is wrapped in an INSTALL_REFERRER intent and handed straight to the
            // SDK's campaign receiver, as if the store had broadcast it.
            val campaignTrackingReceiver = CampaignTrackingReceiver()

            val installReferrerIntent = Intent("com.android.vending.INSTALL_REFERRER")
            installReferrerIntent.putExtra("referrer", referrerUrl)

            campaignTrackingReceiver.onReceive(context, installReferrerIntent)

            preferences.edit().putBoolean(installReferrerKey, false).apply()
        }
    }

    override fun sendScreen(
        screenName: String?,
        customDimensions: CustomDimensionArray<String>,
        contentGroups: ContentGroups?,
        campaignUrl: String?
    ) {
        if (!consentGiven)
            return

        // A null screen name drops the hit entirely. The name is set on the tracker itself, so it
        // also applies to later hits sent through that same tracker.
        if (screenName == null) return
        tracker.setScreenName(screenName)

        val builder = HitBuilders.ScreenViewBuilder()
        builder.applyCustomDimensions(customDimensions)
        // Only non-null groups are set, with cgN mapped to "&cgN".
        contentGroups?.let {
            it.cg1?.let { value ->
                builder.set("&cg1", value)
            }
            it.cg2?.let { value ->
                builder.set("&cg2", value)
            }
            it.cg3?.let { value ->
                builder.set("&cg3", value)
            }
            it.cg4?.let { value ->
                builder.set("&cg4", value)
            }
            it.cg5?.let { value ->
                builder.set("&cg5", value)
            }
        }
        // Campaign parameters are parsed from the URL only when a URL is given.
        campaignUrl?.let {
            builder.setCampaignParamsFromUrl(campaignUrl)
        }
        tracker.send(builder.build())
    }

    override fun sendPurchaseStep(
        transactionId: String?,
        purchaseRevenue: Double,
        product: Product,
        customDimensions: CustomDimensionArray<String>
    ) {
        if (!consentGiven)
            return

        // Purchases are always tagged as checkout step 4. A null transaction id is left unset,
        // while revenue is always set, zero included.
        val productAction = ProductAction(ProductAction.ACTION_PURCHASE)
            .setCheckoutStep(4)

        if (transactionId != null) {
            productAction.setTransactionId(transactionId)
        }
        productAction.setTransactionRevenue(purchaseRevenue)

        val screenViewBuilder = HitBuilders.ScreenViewBuilder()
            .setProductAction(productAction)
            .addProduct(product)

        screenViewBuilder.applyCustomDimensions(customDimensions)

        tracker.send(screenViewBuilder.build())
    }

    override fun sendCheckoutStep(
        checkoutStep: Int,
        product: Product?,
        customDimensions: CustomDimensionArray<String>
    ) {
        if (!consentGiven)
            return

        val screenViewBuilder = HitBuilders.ScreenViewBuilder()
            .setProductAction(
                ProductAction(ProductAction.ACTION_CHECKOUT)
                    .setCheckoutStep(checkoutStep)
            )

        screenViewBuilder.applyCustomDimensions(customDimensions)
        // With a null product, the checkout step is sent with no product attached.
        if (product != null) {
            screenViewBuilder.addProduct(product)
        }
        tracker.send(screenViewBuilder.build())
    }

    override fun sendEvent(
        category: String,
        action: String,
        label: String?,
        customDimensions: CustomDimensionArray<String>
    ) {
        if (!consentGiven)
            return

        val builder = HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action)

        // Same loop as applyCustomDimensions, repeated here because EventBuilder is a different
        // builder type.
        for (i in 0 until customDimensions.size()) {
            val key = customDimensions.keyAt(i)
            customDimensions.get(key, null)?.let { value ->
                builder.setCustomDimension(key, value)
            }
        }

        label?.let {
            builder.setLabel(label)
        }
        tracker.send(builder.build())
    }

    /**
     * Copies each non-null entry onto the builder under its sparse-array key. For example, entries
     * {2: "fr", 9: null} set only dimension 2. Iterating by index visits keys in ascending order.
     * Returns the builder for chaining.
     */
    private fun HitBuilders.ScreenViewBuilder.applyCustomDimensions(customDimensions: CustomDimensionArray<String>): HitBuilders.ScreenViewBuilder {
        for (i in 0 until customDimensions.size()) {
            val key = customDimensions.keyAt(i)
            customDimensions.get(key, null)?.let { value ->
                setCustomDimension(key, value)
            }
        }
        return this
    }
}
