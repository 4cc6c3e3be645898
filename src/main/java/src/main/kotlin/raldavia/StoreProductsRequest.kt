package raldavia

import fr.m6.m6replay.billing.domain.model.RaldaViaProductType

/**
 * Each item pairs one product id with its product type.
 */
data class StoreProductsRequest(
    val items: List<Item>
) {
    data class Item(
        val productId: String,
        val type: RaldaViaProductType
    )
}
