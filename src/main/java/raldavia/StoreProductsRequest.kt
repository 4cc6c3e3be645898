/*
 * Store products query that lists product ids, each paired with its product type.
 */
package raldavia

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType

data class StoreProductsRequest(
    val items: List<Item>
) {
    data class Item(
        val productId: String,
        val type: RaldaViaProductType
    )
}
