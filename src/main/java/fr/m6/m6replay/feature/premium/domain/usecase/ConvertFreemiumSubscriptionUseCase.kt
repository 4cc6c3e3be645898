/*
 * Builds a Subscription from a stored premium subscription. The offer is either passed in
 * ready-made or converted from a pack and its config. The store code picks the offer variant and
 * its psp, and it decides the payment method. All of these go into one SubscriptionContract, and
 * the clock decides whether that contract is current.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract.PaymentMethod
import app.timing.ClockRepository
import fr.m6.m6replay.model.premium.Pack
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig

class ConvertFreemiumSubscriptionUseCase internal constructor(
    private val convertFreemiumPackUseCase: ConvertFreemiumPackUseCase,
    private val clockRepository: ClockRepository
) : UseCase<ConvertFreemiumSubscriptionUseCase.Param, Subscription> {

    /**
     * Param1 is converted through ConvertFreemiumPackUseCase, while Param2 already carries the
     * offer.
     */
    sealed class Param(val subscription: fr.m6.m6replay.model.premium.Subscription) {
        class Param1(
            subscription: fr.m6.m6replay.model.premium.Subscription,
            val pack: Pack,
            val packConfig: PackConfig
        ) :
            Param(subscription)

        class Param2(
            subscription: fr.m6.m6replay.model.premium.Subscription,
            val offer: Offer
        ) :
            Param(subscription)
    }

    override fun execute(param: Param): Subscription {

        val offer = when (param) {
            is Param.Param1 -> convertFreemiumPackUseCase.execute(
                ConvertFreemiumPackUseCase.Param(
                    param.pack,
                    param.packConfig
                )
            )
            is Param.Param2 -> param.offer
        }

        val variant =
            offer.getVariant(param.subscription.mStoreCode)
        // If no variant matches the store code, psp stays null, which rules out the GooglePlay,
        // Operator and coupon branches.
        val psp = variant?.getPsp(param.subscription.mStoreCode)
        // Only an expiry strictly before now counts as expired.
        val isSubscriptionExpired =
            param.subscription.mExpiryDate < clockRepository.currentTimeMillis()

        // Matching looks for case-sensitive substrings, and a null store code counts as neither
        // store.
        val isGoogleStore = param.subscription.mStoreCode?.run {
            contains("play") || contains("google") || contains("android")
        } ?: false

        val isAppleStore = param.subscription.mStoreCode?.run {
            contains("itunes") || contains("apple")
        } ?: false

        // The first true branch wins. A Google code with a null psp can still match the Apple
        // check or end at Unknown. An Apple code gives ApplePay whatever the psp. Any other code
        // falls back to the psp type.
        val paymentMethod = when {
            isGoogleStore && psp != null ->
                PaymentMethod.GooglePlay(
                    param.subscription.mOrderId,
                    null,
                    psp
                )
            isAppleStore -> PaymentMethod.ApplePay()
            psp?.type == "operator" ->
                PaymentMethod.Operator(psp.code)
            psp?.type == "coupons" -> PaymentMethod.MiroTra()
            else -> PaymentMethod.Unknown()
        }

        // The store code fills both the second and third fields.
        val contract =
            SubscriptionContract(
                "",
                param.subscription.mStoreCode,
                param.subscription.mStoreCode,
                param.subscription.mLastPurchaseDate,
                null,
                param.subscription.mExpiryDate,
                null,
                true,
                paymentMethod,
                true,
                variant,
                null
            )
        // Only a still valid contract is the current one; every contract is kept in the list
        return Subscription(
            emptySet(),
            null,
            offer,
            contract.takeUnless { isSubscriptionExpired },
            listOf(contract),
            null
        )
    }
}
