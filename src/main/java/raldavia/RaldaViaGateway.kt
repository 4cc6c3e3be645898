package raldavia

import io.reactivex.Completable
import io.reactivex.Single
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

/**
 * By default queryPurchases sends a request whose type is null, so no specific product type is
 * asked for.
 */
interface RaldaViaGateway {
	/**
	 * Query the stores for the [RaldaViaProduct]s matching the [request].
	 */
	fun queryProducts(request: StoreProductsRequest): Single<StoreProductsResponse>

	/**
	 * Acknowledge the [purchase].
	 */
	fun acknowledgePurchase(purchase: RaldaViaPurchase): Completable

	/**
	 * Query the stores for the purchases matching the [StorePurchasesRequest.type].
	 */
	fun queryPurchases(request: StorePurchasesRequest = StorePurchasesRequest(null)): Single<StorePurchasesResponse>
}
