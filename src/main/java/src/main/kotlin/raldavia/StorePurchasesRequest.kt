package raldavia

import fr.m6.m6replay.billing.domain.model.RaldaViaProductType

/**
 * The request can contain a specific [type] of products to query.
 */
data class StorePurchasesRequest(
    val type: RaldaViaProductType?
)
