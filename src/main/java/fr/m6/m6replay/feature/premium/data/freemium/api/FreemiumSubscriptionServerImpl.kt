/*
 * Backs SubscriptionDataSource for the freemium model. User-bound reads take the current state
 * from SubscriptionStateSource and fail with UserNotLoggedException unless it is an
 * AuthenticatedUserInfo. They then fetch subscribed packs through FreemiumSubscriptionServer and
 * convert them with the use cases, joined with the pack configurations where the converter needs
 * them. subscribe checks its inputs synchronously, then builds the subscription result lazily from
 * a one-variant copy of the offer. Operators come from a config string, and requestSubscription is
 * not supported.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import io.reactivex.Single
import app.auth3.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo
import app.data.StringParsers
import app.premium.receipt.ReceiptCheckSuccess
import app.premium.subscription3.SubscriptionStateSource
import config.Config
import data.subscription.SubscriptionDataSource
import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.premium.data.freemium.PackConfigProvider
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumPackUseCase
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumProductsUseCase
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumSubscriptionUseCase
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import fr.m6.m6replay.feature.premium.data.freemium.model.SubscribedPack
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.sso.data.model.Operator
import javax.inject.Inject
import offers.custom
import offers.psp
import sso2.OperatorListParser

class FreemiumSubscriptionServerImpl @Inject constructor(
        val config: Config,
        val packConfigProvider: PackConfigProvider,
        val convertFreemiumPackUseCase: ConvertFreemiumPackUseCase,
        val convertFreemiumSubscriptionsUseCase: ConvertFreemiumSubscriptionsUseCase,
        val convertFreemiumSubscriptionUseCase: ConvertFreemiumSubscriptionUseCase,
        val convertFreemiumProductsUseCase: ConvertFreemiumProductsUseCase,
        val freemiumSubscriptionServer: FreemiumSubscriptionServer,
        val authStrategy: SubscriptionStateSource
) : SubscriptionDataSource {

    companion object {
        const val NO_INDEX = 0
    }

    /**
     * The state check runs when this method is called. A null or non-authenticated state becomes
     * an error Single rather than a thrown exception.
     */
    override fun getUserSubscriptions(uid: String): Single<UserSubscriptions> {
        val authenticatedUserInfo = authStrategy.getCurrentState() as? AuthenticatedUserInfo
                ?: return Single.error(UserNotLoggedException())
        // Zip waits for both the subscribed packs and the pack configurations, and fails if either
        // fails. Unlike the other methods, no scheduler is set here.
        return Single.zip(
                freemiumSubscriptionServer.getSubscribedPacks(authenticatedUserInfo),
                packConfigProvider.packConfigs
        ) { subscribedPacks: List<SubscribedPack>, packConfigs: Map<Int, PackConfig> ->
            convertFreemiumSubscriptionsUseCase.convert(
                    ConvertFreemiumSubscriptionsUseCase.SubscriptionsInput(
                            subscribedPacks,
                            packConfigs
                    )
            )
        }
    }

    override fun requestSubscription(
            premiumAuthenticatedUserInfo: PremiumAuthenticatedUserInfo,
            pspCode: String?,
            receipt: String
    ): Single<ReceiptCheckSuccess> {
        // Every call throws synchronously instead of returning an error Single, so callers must
        // catch the exception around the call itself.
        throw UnsupportedOperationException()
    }

    /**
     * The require check and both lookups throw IllegalArgumentException at call time, before any
     * Single exists. Conversion errors arrive later through the returned Single.
     */
    override fun subscribe(
            premiumAuthenticatedUserInfo: PremiumAuthenticatedUserInfo,
            offer: SubscribableOffer,
            variantId: String,
            pspCode: String,
            receipt: String,
            consumeIfAlreadyOwned: Boolean,
            isLegacy: Boolean,
            hasUserConsent: Boolean
    ): Single<ReceiptCheckSuccess> {
        val psp: SubscriptionMethod = offer.subscriptionMethod

        // Kotlin's require contract smart-casts psp to PspDetails after this line, which is what
        // allows storeCode, pspCode and pspType to be read below.
        require(psp is SubscriptionMethod.PspDetails) { "wrong subscription method" }

        // This is null for PspDetails that are not RaldaVia. In that case platformReference
        // below stays null and store2 falls back to false.
        val raldaVia = psp as? SubscriptionMethod.RaldaVia

        // Rebuilds an Offer with a single variant so that the variant and psp can be looked up
        val offerBis = Offer(
                code = offer.code,
                label = offer.label,
                title = offer.title,
                name = offer.name,
                features = offer.features.map { Offer.Feature(it.title) },
                publicationDateStart = offer.publicationDateStart,
                publicationDateEnd = offer.publicationDateEnd,
                variants = listOf(
                        Offer.Variant(
                                code = offer.variantId,
                                store = psp.storeCode,
                                psps = listOf(
                                        Offer.Variant.Psp(
                                                code = psp.pspCode,
                                                platformReference = raldaVia?.productId,
                                                pack = 0,
                                                name = psp.pspType
                                        )
                                ),
                                store2 = raldaVia?.isRecurring ?: false,
                                period = offer.price?.period,
                                price = offer.price?.price,
                                currency = offer.price?.currency
                        )
                ),
                products = offer.products,
                image = offer.image,
                extra = offer.extra?.let { extra ->
                    Offer.Extra(
                            code = extra.code,
                            label = extra.label,
                            productId = extra.productId,
                            paymentMethod = extra.paymentMethod,
                            repositoryId = extra.repositoryId,
                            paymentName = extra.paymentName,
                            paymentDetails = extra.paymentDetails,
                            orsGroup = extra.orsGroup,
                            orsProductId = extra.orsProductId,
                            orsOfferId = extra.orsOfferId,
                            orsUserGroup = extra.orsUserGroup,
                            orsDescription = extra.orsDescription,
                            orsCreationDate = extra.orsCreationDate,
                            orsEndDate = extra.orsEndDate,
                            renewToken = extra.renewToken,
                            renewTimer = extra.renewTimer,
                            basketId = extra.basketId,
                            reference = extra.reference,
                            fidelity = extra.fidelity,
                            analyticKind = extra.analyticKind,
                            analyticLabel = extra.analyticLabel,
                            analyticNetwork = extra.analyticNetwork,
                            analyticGoogle = extra.analyticGoogle,
                            analyticMvt = extra.analyticMvt,
                            analyticMvtCmp = extra.analyticMvtCmp,
                            analyticMvtCre = extra.analyticMvtCre,
                            analyticComscore = extra.analyticComscore,
                            analyticAtinternet = extra.analyticAtinternet,
                            analyticPromocode = extra.analyticPromocode,
                            analyticPromocodeLabel = extra.analyticPromocodeLabel
                    )
                }
        )
        // The rebuilt offer holds exactly one variant, coded offer.variantId, with one psp coded
        // psp.pspCode. If custom finds no variant for variantId, subscribe throws immediately.
        val variant = offerBis.custom(variantId) ?: throw IllegalArgumentException("wrong variantId")

        // A null from the psp lookup likewise throws IllegalArgumentException before anything is
        // subscribed.
        val psp2 = variant.psp(pspCode) ?: throw IllegalArgumentException("wrong pspCode")

        // The Triple holds the user info, pspCode and receipt in that order. The pack converter
        // receives it as the request.
        val subscriptionRequest = Single.fromCallable { Triple(premiumAuthenticatedUserInfo, pspCode, receipt) }
        // The pack is converted only once the configurations arrive. An error in packConfigs
        // propagates as the Single's error.
        val offerPack = Single.zip(
                subscriptionRequest,
                packConfigProvider.packConfigs
        ) { request: Triple<PremiumAuthenticatedUserInfo, String, String>, packConfigs: Map<Int, PackConfig> ->
            convertFreemiumPackUseCase.convert(
                    ConvertFreemiumPackUseCase.OfferInput(offerBis, variant, psp2, packConfigs, request)
            )
        }
        val subscription = offerPack.map { pack -> pack.subscription }
        // Only the converted pack's subscription is kept. It is wrapped in ReceiptCheckSuccess,
        // and the whole chain, including the packConfigs wait, runs on the io scheduler.
        return subscription.map { ReceiptCheckSuccess(it) }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * This uses the same authentication gate as getUserSubscriptions. Products are flattened
     * across all subscribed packs before conversion, and no pack configuration is involved.
     */
    override fun getProducts(uid: String): Single<List<Product>> {
        val authenticatedUserInfo = authStrategy.getCurrentState() as? AuthenticatedUserInfo
                ?: return Single.error(UserNotLoggedException())
        return freemiumSubscriptionServer
                .getSubscribedPacks(authenticatedUserInfo)
                .map { subscribedPacks ->
                    convertFreemiumProductsUseCase.apply(
                            subscribedPacks
                                    .fold(
                                            mutableListOf<fr.m6.m6replay.feature.premium.data.freemium.model.Product>()
                                    ) { acc, subscribedPack ->
                                        acc.addAll(subscribedPack.pack.products)
                                        // The fold returns the same mutable list each time, so
                                        // products append in pack order and duplicates are kept.
                                        // Packs with products [a, b] and [c] give [a, b, c], and
                                        // no packs give an empty list.
                                        acc
                                    }
                    )
                }
    }

    /**
     * The list always has one element, the prefixedUid of the given user. It is built on the io
     * scheduler when the Single is subscribed.
     */
    override fun getProductIdentifiers(authenticatedUserInfo: AuthenticatedUserInfo): Single<List<String>> {
        return Single.fromCallable { listOf(authenticatedUserInfo.prefixedUid) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * This runs synchronously on the caller's thread. A missing or empty "ssoOperators" value, or
     * a parse that returns null, yields an empty list rather than an error.
     */
    override fun getOperators(): List<Operator> {
        val operatorsFromConfig = config.getStringOrNull("ssoOperators")

        return if (operatorsFromConfig != null && operatorsFromConfig.isNotEmpty()) {
            StringParsers.parseString(operatorsFromConfig, OperatorListParser()) ?: emptyList()
        } else {
            emptyList()
        }
    }
}
