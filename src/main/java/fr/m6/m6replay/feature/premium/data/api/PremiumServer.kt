/*
 * Declares the premium operations the app uses, in domain types rather than the Retrofit responses
 * that PremiumApi returns.
 */
package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import app.premium.receipt.ReceiptCheckSuccess
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import fr.m6.m6replay.feature.sso.data.model.Operator

import io.reactivex.Single

interface PremiumServer {
    /**
     * The only synchronous member; it returns the operators directly rather than through a Single.
     */
    fun getSsoOperators(): List<Operator>

    fun getUserProducts(userInfo: AuthenticatedUserInfo): Single<List<Product>>

    fun getUserSubscriptions(userInfo: AuthenticatedUserInfo): Single<UserSubscriptions>

    fun getLinkedSsoOperators(userInfo: AuthenticatedUserInfo): Single<List<String>>

    /**
     * Takes a token instead of a receipt and SKU, and needs the premium variant of the user info.
     */
    fun checkPartnerReceipt(
        userInfo: PremiumAuthenticatedUserInfo,
        storeCode: String,
        token: String
    ): Single<ReceiptCheckSuccess>

    /**
     * The offer is nullable, so a receipt can be checked without a known offer; the boolean flags
     * are left to the implementation.
     */
    fun checkReceipt(
        userInfo: PremiumAuthenticatedUserInfo,
        offer: Offer?,
        storeCode: String,
        receipt: String,
        skuCode: String,
        canCheck: Boolean,
        restore: Boolean,
        isSip: Boolean
    ): Single<ReceiptCheckSuccess>

    fun getOffers(): Single<List<Offer>>

    /**
     * Takes the codes as a list, whereas PremiumApi.getOffersWithProducts takes one query string.
     */
    fun getOffersWithProductCodes(productsCodes: List<String>): Single<List<Offer>>
}
