/*
 * Calls the premium backend through a Retrofit PremiumApi. Each request carries the customer
 * parameter and the platform code from AppManager, and each Retrofit Response goes through
 * unwrapResponse, which yields the typed body or throws PremiumApiErrorException. One lazily built
 * Moshi instance reads both success and error bodies, so both follow the same date, decimal and
 * PaymentMethod rules. Receipt checks first resolve the store product id from the offer, then call
 * restore or prepareAndCheck, and keep only the first subscription returned. The SSO lookups
 * answer locally with empty results.
 */
package fr.m6.m6replay.feature.premium.data.api

import com.squareup.moshi.Moshi

import fr.m6.m6replay.common.api.AbstractServer
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import config.Config
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo
import fr.m6.m6replay.feature.layout.adapter.BigDecimalAdapter
import fr.m6.m6replay.feature.layout.adapter.RatioJsonAdapter
import fr.m6.m6replay.feature.premium.data.adapter.DateAdapter
import fr.m6.m6replay.feature.premium.data.adapter.NullableDateAdapter
import com.obnomex.feature.premium.data.subscription.model.Accesses
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.subscription.model.SubscriptionApiError as PremiumApiError
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import app.core.extensions.findPspByCode
import app.core.extensions.findVariantById
import app.premium.receipt.ReceiptCheckSuccess
import com.obnomex.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionWarning
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import fr.m6.m6replay.feature.sso.data.model.Operator
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.parser.moshi.LenientListJsonAdapter
import fr.m6.m6replay.parser.moshi.PolymorphicJsonAdapterFactory

import io.reactivex.Single

import java.io.IOException
import java.util.Locale

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Response
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The injected customer parameter is the first argument of every PremiumApi call in this class.
 */
class PremiumServerImpl(
    httpClient: OkHttpClient,
    private val config: Config,
    private val appManager: AppManager,
    @CustomerParameter
    private val customerParameter: String
) : AbstractServer<PremiumApi>(PremiumApi::class.java, httpClient), PremiumServer {

    /**
     * Built on first access from either converterFactories or unwrapResponse, then reused. Moshi
     * tries the adapters in the order they were added, ahead of its built-in ones.
     */
    private val parser by lazy {
        val builder = Moshi.Builder()
        builder.add(RatioJsonAdapter())
        builder.add(BigDecimalAdapter())
        builder.add(DateAdapter())
        builder.add(NullableDateAdapter())

        // Picks the PaymentMethod subclass from the "type" field, so the labels must match the
        // wire values exactly ("AppleStore" maps to ApplePay, "FreeCoupons" to MiroTra). Any
        // other value falls back to Unknown.
        builder.add(
            PolymorphicJsonAdapterFactory.Builder(
                SubscriptionContract.PaymentMethod::class.java, "type"
            ).apply {
                addSubType(SubscriptionContract.PaymentMethod.GooglePlay::class.java, "GooglePlay")
                addSubType(SubscriptionContract.PaymentMethod.ApplePay::class.java, "AppleStore")
                addSubType(SubscriptionContract.PaymentMethod.CreditCard::class.java, "CreditCard")
                addSubType(SubscriptionContract.PaymentMethod.PayPal::class.java, "PayPal")
                addSubType(SubscriptionContract.PaymentMethod.MiroTra::class.java, "FreeCoupons")
                defaultSubType(SubscriptionContract.PaymentMethod.Unknown::class.java)
            }.build()
        )

        // Only these seven element types get a LenientListJsonAdapter factory; lists of any other
        // type go to the remaining adapters.
        builder.add(
            LenientListJsonAdapter.newFactory(SubscriptionContract.PaymentMethod::class.java)
        )
        builder.add(LenientListJsonAdapter.newFactory(SubscriptionContract::class.java))
        builder.add(LenientListJsonAdapter.newFactory(SubscriptionWarning::class.java))
        builder.add(LenientListJsonAdapter.newFactory(Subscription::class.java))
        builder.add(LenientListJsonAdapter.newFactory(Offer.Variant.Psp::class.java))
        builder.add(LenientListJsonAdapter.newFactory(Offer.Variant::class.java))
        builder.add(LenientListJsonAdapter.newFactory(Offer::class.java))

        builder.build()
    }

    /**
     * Returns the body of a 2xx response. Any other status, or a 2xx with no body, throws
     * PremiumApiErrorException. Retrofit fills errorBody only for unsuccessful responses, so an
     * empty success throws with a null error. Because callers invoke this inside map, the throw
     * reaches subscribers as a Single error.
     */
    @Throws(PremiumApiErrorException::class, IOException::class)
    private fun <T> unwrapResponse(response: Response<T>): T {
        val body = response.body()

        return if (!response.isSuccessful || body == null) {
            val errorBody = response.errorBody()
            throw PremiumApiErrorException(
                errorBody?.let {
                    // If the error body is not valid JSON, fromJson throws, and that exception
                    // replaces the PremiumApiErrorException.
                    parser.adapter(PremiumApiError::class.java).fromJson(it.source())
                }
            )
        } else {
            body
        }
    }

    override val baseUrl: String
        get() = config.get("premiumBaseUrl")

    /**
     * Each read makes a new converter factory, but every one wraps the same parser.
     */
    override val converterFactories: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(parser))

    /**
     * Answered locally with an empty list; no request is sent.
     */
    override fun getSsoOperators(): List<Operator> {
        return emptyList()
    }

    /**
     * Emits the empty list at once, whatever the user.
     */
    override fun getLinkedSsoOperators(authenticatedUserInfo: AuthenticatedUserInfo): Single<List<String>> {
        return Single.just(emptyList())
    }

    /**
     * At runtime only the List part of the cast is checked, not the element type.
     */
    override fun getOffers(): Single<List<Offer>> {
        return api.getOffers(customerParameter, appManager.mPlatform.code)
            .map {
                @Suppress("UNCHECKED_CAST")
                (unwrapResponse(it) as List<Offer>)
            }
    }

    /**
     * Product codes are sent as one comma-joined value, e.g. listOf("a", "b") becomes "a,b".
     */
    override fun getOffersWithProductCodes(products: List<String>): Single<List<Offer>> {
        return api.getOffersWithProducts(
            customerParameter, appManager.mPlatform.code, products.joinToString(",")
        ).map {
            @Suppress("UNCHECKED_CAST")
            (unwrapResponse(it) as List<Offer>)
        }
    }

    override fun getUserSubscriptions(authenticatedUserInfo: AuthenticatedUserInfo): Single<UserSubscriptions> {
        return api.getSubscriptions(
            customerParameter,
            appManager.mPlatform.code,
            authenticatedUserInfo.prefixedUid
        ).map { unwrapResponse(it) as UserSubscriptions }
    }

    /**
     * Only the products of the returned Accesses are kept.
     */
    override fun getUserProducts(authenticatedUserInfo: AuthenticatedUserInfo): Single<List<Product>> {
        return api.getAccesses(
            customerParameter,
            appManager.mPlatform.code,
            authenticatedUserInfo.prefixedUid
        ).map {
            (unwrapResponse(it) as Accesses).products
        }
    }

    /**
     * The lookups below run before any Single exists. A null offer, an unknown variant or psp, or
     * a psp with no product id therefore throws IllegalArgumentException straight to the caller,
     * not as a Single error. A null offer reports "wrong variantId".
     */
    override fun checkReceipt(
        premiumAuthenticatedUserInfo: PremiumAuthenticatedUserInfo,
        offer: Offer?,
        variantId: String,
        pspCode: String,
        receipt: String,
        isUpgrade: Boolean,
        isRetrieve: Boolean,
        isDeferred: Boolean
    ): Single<ReceiptCheckSuccess> {
        // Find store product id
        val variant = offer?.findVariantById(variantId)
            ?: throw IllegalArgumentException("wrong variantId")

        val psp = variant.findPspByCode(pspCode)
            ?: throw IllegalArgumentException("wrong pspCode")

        val storeCode = variant.storeCode
        // The store product id comes from the psp, while the store code comes from the variant.
        val storeProductId = psp.productId
            ?: throw IllegalArgumentException("wrong pspProductId")

        val apiService: Single<Response<List<Subscription>>>

        // Upgrades and retrievals go to restore, plain purchases to prepareAndCheck. Both get the
        // same arguments, including the default locale string such as "fr_FR".
        if (isUpgrade || isRetrieve) {
            apiService = api.restore(
                customerParameter,
                appManager.mPlatform.code,
                premiumAuthenticatedUserInfo.prefixedUid,
                storeCode,
                receipt,
                storeProductId,
                Locale.getDefault().toString(),
                variantId
            )
        } else {
            apiService = api.prepareAndCheck(
                customerParameter,
                appManager.mPlatform.code,
                premiumAuthenticatedUserInfo.prefixedUid,
                storeCode,
                receipt,
                storeProductId,
                Locale.getDefault().toString(),
                variantId
            )
        }

        return apiService
            .map {
                @Suppress("UNCHECKED_CAST")
                unwrapResponse(it) as List<Subscription>
            }
            .map {
                // first() throws NoSuchElementException on an empty list, and the Single delivers
                // it as an error.
                val subscription = it.first()
                // Fail when the purchase is not deferred and no contract came back
                if (isDeferred || subscription.currentContract != null) {
                    subscription
                } else {
                    // The 404 is built here, not received from the server, so callers get a
                    // PremiumApiErrorException with code 404.
                    throw PremiumApiErrorException(PremiumApiError(404, null))
                }
            }
            .map { ReceiptCheckSuccess(it, true) }
    }

    /**
     * Unlike checkReceipt, this does no offer lookup and no contract check: it accepts the first
     * subscription returned.
     */
    override fun checkPartnerReceipt(
        premiumAuthenticatedUserInfo: PremiumAuthenticatedUserInfo,
        storeCode: String,
        receipt: String
    ): Single<ReceiptCheckSuccess> {
        return api.check(
            customerParameter,
            appManager.mPlatform.code,
            premiumAuthenticatedUserInfo.prefixedUid,
            storeCode,
            receipt
        )
            .map {
                @Suppress("UNCHECKED_CAST")
                (unwrapResponse(it) as List<Subscription>).first()
            }
            .map { ReceiptCheckSuccess(it, true) }
    }
}
