/*
 * Converts between Play Billing SKU type strings ("inapp", "subs") and RaldaViaProductType, and
 * turns a Play Purchase into a RaldaViaPurchase whose receipt is the purchase JSON encoded as
 * Base64.
 */
package billing

import android.util.Base64
import com.android.billingclient.api.Purchase
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

/**
 * Inverse of toProductType for the two known types.
 */
fun RaldaViaProductType.toSkuType() =
    when (this) {
        RaldaViaProductType.ITEM -> "inapp"
        RaldaViaProductType.SUBSCRIPTION -> "subs"
    }

/**
 * Any string other than "inapp", including an unknown one, maps to SUBSCRIPTION.
 */
fun String.toProductType() =
    when (this) {
        "inapp" -> RaldaViaProductType.ITEM
        "subs" -> RaldaViaProductType.SUBSCRIPTION
        else -> RaldaViaProductType.SUBSCRIPTION
    }

/**
 * Encodes the UTF-8 bytes as URL-safe Base64 on a single line with no trailing '=' padding.
 */
private fun String.base64Encode() =
    Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

/**
 * Only the first SKU becomes the sku, so an empty SKU list throws.
 */
internal fun Purchase.toRaldaViaPurchase(productType: String) = RaldaViaPurchase(
    type = productType.toProductType(),
    sku = skus.first(),
    orderId = orderId,
    purchaseToken = purchaseToken,
    purchaseTime = purchaseTime,
    // Play Billing purchase states: 0 unspecified, 1 purchased, 2 pending
    purchaseState = when (purchaseState) {
        0 -> RaldaViaPurchase.State.UNSPECIFIED_STATE
        1 -> RaldaViaPurchase.State.PURCHASED
        2 -> RaldaViaPurchase.State.PENDING
        else -> RaldaViaPurchase.State.UNSPECIFIED_STATE
    },
    isAutoRenewing = isAutoRenewing,
    isAcknowledged = isAcknowledged,
    receipt = originalJson.base64Encode()
)
