/*
 * Sends Salesforce SDK calls for two tagging plans: opening a notification marks the inbox message
 * as read, and a confirmed purchase is tracked as a custom "purchase" event. Every other
 * subscription-flow callback has an empty body and sends nothing. Both active methods go through
 * SFMCSdk.requestSdk, so their work runs inside its callback rather than at the moment of the
 * call.
 */
package com.obnomex.plugin.salesforce.notificationcenter.analytics

import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer
import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.util.Origin
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventManager
import javax.inject.Inject
import lt.SubscriptionFlowTaggingPlan
import tm.NotificationCenterTaggingPlan
import um.NotificationCenterMessage

public class SalesforceNotificationCenterTaggingPlan @Inject constructor() :
  NotificationCenterTaggingPlan, SubscriptionFlowTaggingPlan {

  override fun onOfferDisplayed(offer: SubscribableOffer) {}

  override fun onPurchaseConfirmed(
    orderId: String?,
    offer: SubscribableOffer,
    priceMicros: Long,
    priceCurrencyCode: String,
    originScreen: PremiumSubscriptionOrigin,
    hasFreeTrial: Boolean,
    variantId: String?,
    pspCode: String?,
  ) {
    // A null orderId is sent as an empty string, and priceMicros is sent unconverted. Currency,
    // offer, origin and the other arguments are left out. If customEvent returns null, nothing is
    // tracked.
    SFMCSdk.requestSdk { sdk ->
      EventManager.customEvent(
        "purchase",
        mapOf("orderId" to orderId.orEmpty(), "price" to priceMicros),
      )?.let { sdk.track(it) }
    }
  }

  override fun onPurchaseStarted(offerCode: String, variantId: String, pspCode: String) {}

  override fun onStorePurchaseCompleted(
    position: Int,
    platform: String,
    offer: SubscribableOffer,
    pspCode: String,
    originScreen: PremiumSubscriptionOrigin,
    hasFreeTrial: Boolean,
    variantId: String?,
    orderId: String?,
  ) {}

  override fun onOffersDisplayed(offers: List<SubscribableOffer>, origin: Origin) {}

  override fun onOfferUpgraded(
    oldOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo,
    newOffer: SubscribableOffer,
    priceMicros: Long,
    priceCurrencyCode: String,
    replacementMode: String,
  ) {}

  override fun reportNotificationOpened(item: NotificationCenterMessage) {
    // The message is marked by id through the SDK's own inbox manager, without going through
    // SalesforceNotificationCenterSolution.
    SFMCSdk.requestSdk { sdk ->
      sdk.mp { push -> push.inboxMessageManager.setMessageRead(item.id) }
    }
  }

  override fun onPremiumScreenDisplayed() {}

  override fun onSubscriptionCancelled() {}

  override fun onRestorePurchase() {}

  override fun onPurchaseError(
    errorCode: String,
    errorType: String,
    offerCode: String,
    variantId: String,
    pspCode: String,
  ) {}

  override fun onOfferSelected(offer: SubscribableOffer, origin: Origin) {}

  override fun onCheckoutStarted(
    offer: SubscribableOffer,
    priceMicros: Long,
    priceCurrencyCode: String,
    origin: Origin,
  ) {}

  override fun onOfferDetailsClicked(offer: SubscribableOffer, origin: Origin) {}
}
