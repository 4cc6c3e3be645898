/*
 * Implements PremiumServer by fetching packs, receipt checks, subscriptions and linked operators
 * from remote sources and turning them into domain offers, subscriptions and products through the
 * injected conversion use cases. getOffers, getOffersWithProductCodes, checkReceipt and
 * getUserSubscriptions zip their network source with packConfigProvider.getPackConfigs(), a map
 * keyed by pack id, so an error on either side fails the whole Single. Blocking helpers and
 * callables are wrapped in SingleFromCallable, so their network calls run only when the Single is
 * subscribed. SSO operators are read synchronously from the config instead.
 */
package fr.m6.m6replay.feature.premium.data.api

import config.Config
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.model.PremiumApiError
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import app.premium.receipt.ReceiptCheckSuccess
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import fr.m6.m6replay.feature.premium.domain.usecase.ConvertFreemiumPackUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.ConvertFreemiumPacksUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.ConvertFreemiumProductsUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.ConvertFreemiumSubscriptionUseCase
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumSubscriptionsUseCase
import fr.m6.m6replay.feature.sso.data.model.Operator
import sso2.OperatorListParser
import fr.m6.m6replay.model.premium.Pack
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse
import fr.m6.m6replay.parser.SimpleJsonReaderFactory

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable

class LegacyPremiumServer(private val config: Config,
                          private val packConfigProvider: PackConfigProvider,
                          private val convertFreemiumPacksUseCase: ConvertFreemiumPacksUseCase,
                          private val convertFreemiumPackUseCase: ConvertFreemiumPackUseCase,
                          private val convertFreemiumSubscriptionsUseCase: ConvertFreemiumSubscriptionsUseCase,
                          private val convertFreemiumSubscriptionUseCase: ConvertFreemiumSubscriptionUseCase,
                          private val convertFreemiumProductsUseCase: ConvertFreemiumProductsUseCase,
                          private val subscriptionServer: SubscriptionServer) : PremiumServer {

    override fun getOffers(): Single<List<Offer>> {
        return Single.zip(
                io.reactivex.internal.operators.single.SingleFromCallable(Callable<List<Pack>> {
                    // The helper's list is read inside the callable, so loading happens on the io
                    // scheduler at subscription time; a null list makes !! throw, and
                    // SingleFromCallable delivers that as an error.
                    val helper = PremiumPacksHelper()
                    helper.list!!
                }),
                packConfigProvider.getPackConfigs(),
                BiFunction { packs: List<Pack>, packConfigs: Map<Int, PackConfig> ->
                    convertFreemiumPacksUseCase.execute(ConvertFreemiumPacksUseCase.Param(packs, packConfigs))
                }
        ).subscribeOn(Schedulers.io())
    }

    override fun getOffersWithProductCodes(products: MutableList<String>): Single<List<Offer>> {
        return Single.zip(
                io.reactivex.internal.operators.single.SingleFromCallable(Callable<List<Pack>> {
                    val helper = PremiumPacksHelper()
                    helper.list!!
                }),
                packConfigProvider.getPackConfigs(),
                BiFunction { packs: List<Pack>, packConfigs: Map<Int, PackConfig> ->
                    convertFreemiumPacksUseCase.execute(ConvertFreemiumPacksUseCase.Param(
                            packs.filter { pack ->
                                pack.products.map { it.mCode }
                                        .intersect(products).isNotEmpty()
                            },
                            packConfigs
                    ))
                }
        ).subscribeOn(Schedulers.io())
    }

    override fun checkReceipt(premiumAuthenticatedUserInfo: PremiumAuthenticatedUserInfo,
                              offer: Offer,
                              variantId: String,
                              pspCode: String,
                              receipt: String,
                              createTransactionFlag: Boolean,
                              sendTransactionToAnalyticsFlag: Boolean,
                              checkForRegionTargetingFlag: Boolean): Single<ReceiptCheckSuccess> {
        // Both lookups run when checkReceipt is called, not on subscription, so a bad variantId or
        // pspCode throws to the caller instead of failing the Single.
        val variant = offer.getVariant(variantId) ?: throw IllegalArgumentException("wrong variantId")
        val psp = variant.getPsp(pspCode) ?: throw IllegalArgumentException("wrong pspCode")

        // The psp code is what ReceiptCheckCallable puts in the URL as its store code.
        val receiptCheckCallable = ReceiptCheckCallable(premiumAuthenticatedUserInfo, pspCode, receipt)
        return SingleFromCallable<ReceiptCheckResponse>(receiptCheckCallable).zipWith(
                packConfigProvider.getPackConfigs(),
                BiFunction { receiptCheckResponse: ReceiptCheckResponse, packConfigs: Map<Int, PackConfig> ->
                    val (key, subscription) = receiptCheckResponse.mSubscriptionMap.toList().firstOrNull()
                            ?: throw PremiumApiErrorException(PremiumApiError(0, null))

                    // With no pack in the response the caller's offer is used unchanged; with a
                    // pack that has no config entry the Single fails.
                    val resolvedOffer = receiptCheckResponse.mPack?.let { pack ->
                        val packConfig = packConfigs[pack.mId]
                                ?: throw PremiumApiErrorException(PremiumApiError(0,
                                        "no pack config found for offer"))
                        // Keep only the checked psp, carrying the subscription id returned by the receipt check
                        val newVariant = variant.copy(variant.id, variant.storeCode,
                                listOf(Offer.Variant.Psp(psp.code, key, 0L, psp.type)), variant.isRecurring,
                                variant.accessPeriod, variant.recurringPrice, variant.currency)
                        convertFreemiumPackUseCase.execute(ConvertFreemiumPackUseCase.Param(pack, packConfig, newVariant))
                    } ?: offer

                    // The subscription built here then passes through ReceiptCheckMapper and
                    // ReceiptCheckSuccessMapper in that order.
                    convertFreemiumSubscriptionUseCase.execute(ConvertFreemiumSubscriptionUseCase.Param.Param2(subscription, resolvedOffer))
                }
        ).map(ReceiptCheckMapper)
                .map(ReceiptCheckSuccessMapper)
                .subscribeOn(Schedulers.io())
    }

    override fun checkPartnerReceipt(premiumAuthenticatedUserInfo: PremiumAuthenticatedUserInfo,
                                     storeCode: String,
                                     receipt: String): Single<ReceiptCheckSuccess> {
        // This throws when called, before any Single exists, so callers see the exception
        // directly.
        throw UnsupportedOperationException()
    }

    override fun getUserSubscriptions(authenticatedUserInfo: AuthenticatedUserInfo): Single<UserSubscriptions> {
        // Unlike the offer methods this zip sets no subscribeOn, so it runs on whatever scheduler
        // the sources or the subscriber use.
        return Single.zip(
                subscriptionServer.getSubscriptionPacks(authenticatedUserInfo),
                packConfigProvider.getPackConfigs(),
                BiFunction { subscribedPacks, packConfigs ->
                    convertFreemiumSubscriptionsUseCase.execute(subscribedPacks, packConfigs)
                }
        )
    }

    override fun getUserProducts(authenticatedUserInfo: AuthenticatedUserInfo): Single<List<Product>> {
        return subscriptionServer.getSubscriptionPacks(authenticatedUserInfo)
                .map { subscriptions ->
                    convertFreemiumProductsUseCase.execute(subscriptions.flatMap { it.mPack.products })
                }
    }

    override fun getSsoOperators(): List<Operator> {
        val serializedOperators = config.getStringOrNull("ssoOperators")
        var operators: List<Operator>? = null
        // A missing or empty config value yields an empty list without trying to parse.
        if (serializedOperators != null && serializedOperators.isNotEmpty()) {
            val parser = OperatorListParser()
            try {
                val reader = SimpleJsonReaderFactory.createFromString(serializedOperators)
                operators = parser.parse(reader)
            } catch (e: Exception) {
                // An unparsable operator config falls back to an empty list below
            }

            // Covers both a parse exception and a parser that returns null, so the result is never
            // null.
            if (operators == null) {
                operators = emptyList()
            }
        } else {
            operators = emptyList()
        }

        // Every branch above leaves operators non-null, so this !! cannot throw.
        return operators!!
    }

    override fun getLinkedSsoOperators(authenticatedUserInfo: AuthenticatedUserInfo): Single<List<String>> {
        // The callable's blocking download runs on the io scheduler once subscribed.
        return SingleFromCallable(LinkedSsoOperatorsCallable(authenticatedUserInfo))
                .subscribeOn(Schedulers.io())
    }
}
