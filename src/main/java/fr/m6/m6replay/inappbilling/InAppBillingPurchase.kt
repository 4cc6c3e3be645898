package fr.m6.m6replay.inappbilling

import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

/**
 * The store purchase model: the same class as [RaldaViaPurchase] (type, sku, orderId,
 * purchaseToken, receipt, ...), which callers here know under this name.
 */
typealias InAppBillingPurchase = RaldaViaPurchase
