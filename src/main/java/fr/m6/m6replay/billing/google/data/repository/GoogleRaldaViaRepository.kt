/*
 * Serves RaldaViaGateway requests through a PlayRaldaVia billing wrapper, opening a fresh
 * connection for each call and ending it once that call's work terminates. Product and purchase
 * queries split their work between the "inapp" and "subs" kinds and merge both answers with zip.
 * Acknowledgement first queries the purchase by sku and type, then acknowledges its token. The
 * injected Context is the only state the calls share.
 */
package fr.m6.m6replay.billing.google.data.repository

import android.content.Context
import billing.PlayRaldaVia
import billing.acknowledge
import billing.queryPurchase
import billing.startConnection
import billing.toSkuType
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import javax.inject.Inject
import raldavia.RaldaViaGateway
import raldavia.StoreProductsRequest
import raldavia.StoreProductsResponse
import raldavia.StorePurchasesRequest
import raldavia.StorePurchasesResponse

class GoogleRaldaViaRepository @Inject constructor(
    private val context: Context
) : RaldaViaGateway {

    override fun queryProducts(request: StoreProductsRequest): Single<StoreProductsResponse> =
        withConnection(context) { requester ->
            val (items, subscriptions) = request.items.partition { it.type == RaldaViaProductType.ITEM }
            // zip waits for both queries, and an error from either fails the whole response;
            // results are joined with the inapp ones first.
            Single.zip(
                requester.queryProducts("inapp", items.map { it.productId }),
                requester.queryProducts("subs", subscriptions.map { it.productId })
            ) { p, s -> p + s }
                .subscribeOn(Schedulers.io())
                .map { StoreProductsResponse(it) }
        }

    override fun acknowledgePurchase(purchase: RaldaViaPurchase): Completable =
        connect(context)
            .flatMapCompletable { requester ->
                // The billing connection is ended once the acknowledgement terminates
                Completable.using(
                    Callable { requester },
                    { acknowledgePurchase(it, purchase) },
                    { it.billingClient.endConnection() }
                )
            }

    override fun queryPurchases(request: StorePurchasesRequest): Single<StorePurchasesResponse> =
        withConnection(context) { requester ->
            when (request.type) {
                RaldaViaProductType.ITEM -> requester.queryPurchases("inapp")
                RaldaViaProductType.SUBSCRIPTION -> requester.queryPurchases("subs")
                null -> Single.zip(
                    requester.queryPurchases("inapp"),
                    requester.queryPurchases("subs")
                ) { p, s -> p + s }
            }
                .subscribeOn(Schedulers.io())
                .map { StorePurchasesResponse(it) }
        }

    companion object {
        /**
         * The resource supplier just hands back the already connected requester; using runs the
         * disposer on termination and also on disposal, so a cancelled subscriber still ends the
         * connection.
         */
        private fun <T> withConnection(
            context: Context,
            block: (requester: PlayRaldaVia) -> Single<T>
        ): Single<T> =
            connect(context).flatMap { requester ->
                // The billing connection is ended once the request terminates
                Single.using(
                    Callable { requester },
                    { block(it) },
                    { it.billingClient.endConnection() }
                )
            }

        /**
         * The PlayRaldaVia instance is created when connect is called, not per subscription, so
         * resubscribing to the returned Single starts the connection again on the same instance.
         * startConnection completes or fails the emitter, and only completion emits the instance.
         */
        fun connect(context: Context): Single<PlayRaldaVia> {
            val playRaldaVia = PlayRaldaVia(context)
            return Completable.create { emitter -> playRaldaVia.startConnection(emitter) }
                .toSingleDefault(playRaldaVia) // Subscribe action then return instance
        }

        /**
         * sku, type and token are read before the chain is built. If queryPurchase throws,
         * fromCallable turns that into an error and acknowledge is never called.
         */
        private fun acknowledgePurchase(requester: PlayRaldaVia, purchase: RaldaViaPurchase): Completable {
            val sku = purchase.sku
            val skuType = purchase.type.toSkuType()
            val purchaseToken = purchase.purchaseToken
            return Single.fromCallable { requester.billingClient.queryPurchase(skuType, sku) }
                .flatMapCompletable { requester.billingClient.acknowledge(purchaseToken) }
        }
    }
}
