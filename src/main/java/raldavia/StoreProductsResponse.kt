/*
 * Wraps the list of store products returned for a products query.
 */
package raldavia

import fr.m6.m6replay.billing.domain.model.RaldaViaProduct

data class StoreProductsResponse(
    val result: List<RaldaViaProduct>
)
