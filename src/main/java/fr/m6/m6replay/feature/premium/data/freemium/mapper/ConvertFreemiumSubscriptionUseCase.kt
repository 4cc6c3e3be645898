/*
 * Builds a user Subscription from a freemium subscription record plus either a ready Offer or a
 * pack and pack config that ConvertFreemiumPackUseCase turns into an Offer. The subscription's
 * store code picks the offer variant and its PSP. The store code and that PSP together set the
 * payment method of a single SubscriptionContract. The clock repository supplies the current time
 * that is compared with the start time, and the contract always goes into the returned contract
 * list.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import fr.m6.m6replay.feature.premium.data.freemium.model.Pack
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract
import util.function.Transformer
import offers.findPsp
import offers.findVariant
import app.timing.ClockRepository
import javax.inject.Inject
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription as FreemiumSubscription

class ConvertFreemiumSubscriptionUseCase @Inject constructor(
    private val convertFreemiumPackUseCase: ConvertFreemiumPackUseCase,
    private val clockRepository: ClockRepository
) : Transformer<ConvertFreemiumSubscriptionUseCase.SubscriptionInput, Subscription> {

    override fun apply(input: SubscriptionInput): Subscription {
        // The when is exhaustive over the sealed input, so each subclass either converts its pack
        // with its config or hands over its offer unchanged.
        val offer = when (input) {
            is SubscriptionInput.PackInput -> convertFreemiumPackUseCase.convert(
                ConvertFreemiumPackUseCase.PackInput(
                    input.pack,
                    input.packConfig
                )
            )
            is SubscriptionInput.OfferInput -> input.offer
        }
        val freemiumSubscription = input.subscription
        val variant = findVariant(offer, freemiumSubscription.storeCode)
        // Either lookup can give null, and with no variant the PSP is null too.
        val psp = variant?.findPsp(freemiumSubscription.storeCode)

        val currentTime = clockRepository.currentTimeMillis()
        val isScheduled =  freemiumSubscription.startTime < currentTime

        // The payment method is derived from the store code, then from the PSP type
        val paymentMethod = when {
            (freemiumSubscription.storeCode.contains("play") ||
                    freemiumSubscription.storeCode.contains("google") ||
                    freemiumSubscription.storeCode.contains("android"))
                    && psp != null -> SubscriptionContract.PaymentMethod.GooglePlay(
                freemiumSubscription.status,
                null,
                psp
            )

            // A Google-like store code reaches this branch only when the PSP is null. For example,
            // a code containing "google" with no PSP falls through here and, with no PSP type to
            // match, ends as Unknown. All matching is case-sensitive.
            freemiumSubscription.storeCode.contains("itunes") ||
                    freemiumSubscription.storeCode.contains("apple") -> SubscriptionContract.PaymentMethod.ApplePay()

            // After the null-safe type check, psp is smart-cast to non-null, so its partner code
            // can be read directly.
            psp?.type == "operator" -> SubscriptionContract.PaymentMethod.Partner(psp.partnerCode)
            psp?.type == "coupons" -> SubscriptionContract.PaymentMethod.MiroTra()
            else -> SubscriptionContract.PaymentMethod.Unknown()
        }

        val contract = SubscriptionContract(
            "",
            freemiumSubscription.storeCode,
            freemiumSubscription.storeCode,
            freemiumSubscription.cancelTime,
            null,
            freemiumSubscription.startTime,
            null,
            true,
            paymentMethod,
            true,
            variant,
            null,
        )

        return Subscription(
            null,
            offer,
            if (!isScheduled) contract else null,
            listOf(contract),
            null,
        )
    }

    sealed class SubscriptionInput(val subscription: FreemiumSubscription) {
        class PackInput(
            subscription: FreemiumSubscription,
            val pack: Pack,
            val packConfig: PackConfig
        ) : SubscriptionInput(subscription)

        class OfferInput(
            subscription: FreemiumSubscription,
            val offer: Offer
        ) : SubscriptionInput(subscription)
    }
}
