package raldavia

import a60.a_2
import a60.t_2
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

/**
 * By default queryPurchases sends a request whose type is null, so no specific product type is
 * asked for.
 */
interface RaldaViaGateway {
	/**
	 * Query the stores for the [RaldaViaProduct]s matching the [request].
	 */
	fun queryProducts(request: StoreProductsRequest): t_2<StoreProductsResponse>

	/**
	 * Acknowledge the [purchase].
	 */
	fun acknowledgePurchase(purchase: RaldaViaPurchase): a_2

	/**
	 * Query the stores for the purchases matching the [StorePurchasesRequest.type].
	 */
	fun queryPurchases(request: StorePurchasesRequest = StorePurchasesRequest(null)): t_2<StorePurchasesResponse>
}
