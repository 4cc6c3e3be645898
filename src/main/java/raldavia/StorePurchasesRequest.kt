package raldavia

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType

/**
 * The request can contain a specific [type] of products to query.
 */
data class StorePurchasesRequest(
    val type: RaldaViaProductType?
)
