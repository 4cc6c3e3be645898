/*
 * Talks to the premium subscription HTTP API through a Retrofit SubscriptionApi and turns its
 * responses into domain results for SubscriptionDataSource callers. Each request sends the
 * injected customer name and the device platform code. Each response body goes through
 * throwApiError, which either hands back the body or throws SubscriptionApiErrorException, so that
 * API failures reach subscribers as Single errors. User subscriptions are then combined with offer
 * configs through UserSubscriptionsOffersMapper, which is given this server. A lazily built Moshi
 * instance is shared by the Retrofit converter and the error-body parsing.
 */
package fr.m6.m6replay.feature.premium.data.subscription.api

import app.auth3.AuthenticatedUserInfo
import app.auth3.ConnectedUserInfoBase
import config.Config
import com.obnomex.utils.json.adapters.BigDecimalAdapter
import com.obnomex.utils.json.adapters.RatioJsonAdapter
import com.squareup.moshi.Moshi
import fr.m6.m6replay.common.inject.annotation.CustomerName
import com.obnomex.feature.premium.data.adapter.DateAdapter
import com.obnomex.feature.premium.data.adapter.NullableDateAdapter
import fr.m6.m6replay.feature.premium.data.offer.api.OfferConfigsProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.offer.model.OfferConfig
import com.obnomex.feature.premium.data.subscription.model.Accesses
import com.obnomex.feature.premium.domain.subscription.model.Product
import com.obnomex.feature.premium.data.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.model.SubscriptionApiError
import com.obnomex.feature.premium.data.subscription.model.SubscriptionContract
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.sso.data.model.Operator
import app.policy.DeviceConfig
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import json.adapters.NullSkippingListAdapter
import fr.m6.m6replay.parser.moshi.PolymorphicJsonAdapterFactory
import api.client.ApiClient
import app.core.extensions.applyConfigExtras
import okhttp3.OkHttpClient
import app.premium.receipt.ReceiptCheckSuccess
import retrofit2.Converter
import retrofit2.Response
import retrofit2.converter.moshi.MoshiConverterFactory
import data.subscription.SubscriptionApi
import data.subscription.SubscriptionDataSource
import data.subscription.UserSubscriptionsOffersMapper

/**
 * Each API call passes customerName and appManager.ratingInfo.platformCode ahead of the user or
 * offer values, so both must be available before any request is made.
 */
class PremiumSubscriptionServer @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    private val appManager: DeviceConfig,
    private val offerConfigsProvider: OfferConfigsProvider,
    @CustomerName private val customerName: String
) : ApiClient<SubscriptionApi>(SubscriptionApi::class.java, httpClient), SubscriptionDataSource {

    /**
     * The Moshi instance is built on first access, whether that is Retrofit asking for converters
     * or throwApiError parsing an error body, and is reused after that.
     */
    private val parser: Moshi by lazy { MoshiProvider.create() }
    /**
     * Assigned in the init block from the constructor parameter of the same name, and read by
     * baseUrl.
     */
    private val config: Config

    /**
     * Read from config on every access under the "premiumBaseUrl" key rather than being cached.
     */
    override val baseUrl: String
        get() = config.get("premiumBaseUrl")

    /**
     * Despite its name, this supplies the converter factories, so Retrofit decodes every body with
     * the custom-adapter Moshi from MoshiProvider.
     */
    override val interceptors: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(parser))

    override fun getProductIdentifiers(vindiciaPublicId: AuthenticatedUserInfo): Single<List<String>> = Single.just(emptyList())
    override fun getOperators(): List<Operator> = emptyList()

    override fun requestSubscription(
        premiumAuthenticatedUserInfo: ConnectedUserInfoBase,
        vindiciaSubscriptionId: String,
        receipt: String
    ): Single<ReceiptCheckSuccess> {
        // The body is cast to Subscription and wrapped with the flag true, and any error status
        // becomes a SubscriptionApiErrorException.
        return api.checkSubscription(customerName, appManager.ratingInfo.platformCode, premiumAuthenticatedUserInfo.uid, vindiciaSubscriptionId, receipt)
            .map { response -> (throwApiError(response) as Subscription).let { ReceiptCheckSuccess(it, true) } }
    }

    override fun fetchUserSubscriptions(uid: String): Single<UserSubscriptions> {
        // The offer configs are only requested after the subscriptions call succeeds, so a failure
        // in the first call skips the config lookup entirely.
        return api.getUserSubscriptions(customerName, appManager.ratingInfo.platformCode, uid)
            .map { response -> throwApiError(response) as UserSubscriptions }
            .flatMap { userSubscriptions ->
                offerConfigsProvider.offersConfigsSingle.map(UserSubscriptionsOffersMapper(userSubscriptions, this))
            }
    }

    override fun subscribeToOffer(
        premiumAuthenticatedUserInfo: ConnectedUserInfoBase,
        offer: SubscribableOffer,
        variantId: String,
        pspCode: String,
        receipt: String,
        isInApp: Boolean,
        shouldValidatePurchases: Boolean,
        ignorePreviousSubscription: Boolean
    ): Single<ReceiptCheckSuccess> {
        // These checks throw directly from the method, before any Single exists, so callers get an
        // exception instead of an error signal.
        if (variantId != offer.variantId) throw IllegalArgumentException("wrong variantId")
        // A non-PspDetails method gives a null offerPspCode, and since pspCode is a non-null
        // String, the check below then always throws.
        val offerPspCode = (offer.subscriptionMethod as? SubscriptionMethod.PspDetails)?.pspCode
        if (pspCode != offerPspCode) throw IllegalArgumentException("wrong pspCode")
        val storeCode = (offer.subscriptionMethod as? SubscriptionMethod.PspDetails)?.storeCode.orEmpty()
        // Each value falls back to an empty string when the method is not of the matching type:
        // storeCode comes only from PspDetails and productId only from RaldaVia.
        val productId = (offer.subscriptionMethod as? SubscriptionMethod.RaldaVia)?.productId.orEmpty()
        // In-app purchases and purchase validation use the restore endpoint, and all other cases
        // use prepare-and-check, with the same arguments and the default locale string for both.
        val subscriptionApi =
            if (isInApp || shouldValidatePurchases) {
                api.restoreSubscriptions(customerName, appManager.ratingInfo.platformCode, premiumAuthenticatedUserInfo.uid, storeCode, receipt, productId, Locale.getDefault().toString(), variantId)
            } else {
                api.prepareAndCheckSubscription(customerName, appManager.ratingInfo.platformCode, premiumAuthenticatedUserInfo.uid, storeCode, receipt, productId, Locale.getDefault().toString(), variantId)
            }

        return subscriptionApi
            .map { response -> throwApiError(response) as List<Subscription> }
            .map {
                // Only the first subscription in the list is used. If ignorePreviousSubscription
                // is false and that subscription has no currentContract, the call fails with a 404
                // SubscriptionApiError. An empty list makes first() throw NoSuchElementException,
                // which also reaches the subscriber as an error.
                it.first().takeIf { s -> ignorePreviousSubscription || s.currentContract != null } ?: throw SubscriptionApiErrorException(SubscriptionApiError(404, null))
            }
            .map { subscription -> ReceiptCheckSuccess(subscription, true) }
    }

    override fun getProducts(uid: String): Single<List<Product>> = api.getAccesses(customerName, appManager.ratingInfo.platformCode, uid)
        .map { response -> (throwApiError(response) as Accesses).products }

    /**
     * For each subscription, the offer config is looked up by the offer's code. With configs keyed
     * "A", an offer with code "B" is kept unchanged, while an offer with code "A" is replaced by
     * applyConfigExtras. The result is a new list of copies.
     */
    internal fun applyOfferConfigs(
        subscriptions: List<Subscription>,
        offersConfigs: Map<String, OfferConfig>
    ) = subscriptions.map {
        val offer = offersConfigs[it.offer.code]?.let { offerConfig -> it.offer.applyConfigExtras(offerConfig) } ?: it.offer
        it.copy(offer = offer)
    }

    @Throws(SubscriptionApiErrorException::class)
    private fun throwApiError(response: Response<*>): Any {
        val responseData = response.body()

        // Successful response with a body -> return it
        if (response.isSuccessful && responseData != null) return responseData

        // Api error detected -> parse the retrieved errorBody
        val subscriptionApiError = try {
            // Any failure while decoding the error body, such as an HTML page sent with a 500, is
            // swallowed here, and the fallback SubscriptionApiError(500, null) is used instead.
            response.errorBody()
                ?.let { parser.adapter(SubscriptionApiError::class.java).fromJson(it.source()) as SubscriptionApiError }
        } catch (ex: Exception) {
            null
        }

        // Use the parsed SubscriptionApiError or, if not successful, fallback to a default one with the code only
        throw SubscriptionApiErrorException(
            subscriptionApiError ?: SubscriptionApiError(response.code(), null)
        )
    }

    init {
        this.config = config
    }

    /**
     * The payment method is picked by its "type" field. For example, "GooglePlay" decodes to
     * GooglePlay and "FreeCoupons" decodes to MiroTra. Unknown is registered as the default
     * subtype.
     */
    private object MoshiProvider {
        fun create(): Moshi {
            return Moshi.Builder().apply {
                add(RatioJsonAdapter())
                add(BigDecimalAdapter())
                add(DateAdapter())
                add(NullableDateAdapter())
                add(
                    PolymorphicJsonAdapterFactory.Builder(SubscriptionContract.PaymentMethod::class.java, "type")
                        .addSubType(SubscriptionContract.PaymentMethod.GooglePlay::class.java, "GooglePlay")
                        .addSubType(SubscriptionContract.PaymentMethod.ApplePay::class.java, "AppleStore")
                        .addSubType(SubscriptionContract.PaymentMethod.Partner::class.java, "ExternalSignin")
                        .addSubType(SubscriptionContract.PaymentMethod.CreditCard::class.java, "CreditCard")
                        .addSubType(SubscriptionContract.PaymentMethod.PayPal::class.java, "PayPal")
                        .addSubType(SubscriptionContract.PaymentMethod.MiroTra::class.java, "FreeCoupons")
                        .defaultSubType(SubscriptionContract.PaymentMethod.Unknown::class.java)
                        .build()
                )
                // Lists of these five element types are decoded through NullSkippingListAdapter
                // instead of Moshi's default list handling.
                add(NullSkippingListAdapter.create(SubscriptionContract.PaymentMethod::class.java))
                add(NullSkippingListAdapter.create(SubscriptionContract::class.java))
                add(NullSkippingListAdapter.create(Subscription::class.java))
                add(NullSkippingListAdapter.create(Offer.Variant.Psp::class.java))
                add(NullSkippingListAdapter.create(Offer.Variant::class.java))
            }.build()
        }
    }
}
