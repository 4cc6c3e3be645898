package fr.m6.m6replay.inappbilling

import fr.m6.m6replay.billing.domain.model.RaldaViaProduct

/**
 * The store product model: the same class as [RaldaViaProduct] (type, sku, price, periods, ...),
 * which callers here know under this name.
 */
typealias InAppBillingProduct = RaldaViaProduct
