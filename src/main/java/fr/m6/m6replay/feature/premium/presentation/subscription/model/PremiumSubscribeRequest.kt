package fr.m6.m6replay.feature.premium.presentation.subscription.model

import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.field.ValueField
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import kotlinx.parcelize.Parcelize

/**
 * Sealed so that a when over Partner, SubmittedCoupon, Purchase and Upgrade can be exhaustive; a
 * new subtype must be handled in each such when. Only Partner and SubmittedCoupon are Parcelable;
 * the RaldaViaRequest subtypes are not, so they cannot be written to a Bundle or Parcel as
 * they stand.
 */
sealed class PremiumSubscribeRequest {

    /**
     * Parcelable data class containing partner request information.
     *
     * @property offer The offer detail.
     * @property pspCode The psp code.
     * @property fields The [ValueField] list.
     */
    @Parcelize
    data class Partner(
        override val offer: SubscribableOffer,
        override val pspCode: String,
        override val fields: List<ValueField<*>>
    ) : PremiumSubscribeRequest(), Parcelable

    /**
     * Parcelable data class containing submitted coupon request information.
     *
     * @property offer The offer detail.
     * @property pspCode The psp code.
     * @property fields The [ValueField] list.
     */
    @Parcelize
    data class SubmittedCoupon(
        override val offer: SubscribableOffer,
        override val pspCode: String,
        override val fields: List<ValueField<*>>
    ) : PremiumSubscribeRequest(), Parcelable

    /**
     * RaldaVia subscription request, either a Purchase or an Upgrade.
     *
     * @property offer The offer detail to be subscribed to
     * @property pspCode The psp code.
     * @property fields The payment related [ValueField] list to subscribe
     * @property product The RaldaViaProduct to be purchased
     */
    sealed class RaldaViaRequest : PremiumSubscribeRequest() {
        /**
         * Every store billing request carries the product to buy; Upgrade adds the current
         * purchase to replace and the proration mode.
         */
        abstract val product: RaldaViaProduct

        /**
         * Present Purchase order
         *
         * @property offer The offer detail to be subscribed to
         * @property pspCode The psp code.
         * @property fields The payment related [ValueField] list to subscribe
         * @property product The RaldaViaProduct to be purchased
         * @property isRecurring true if the purchase is recurring
         */
        data class Purchase(
            override val offer: SubscribableOffer,
            override val pspCode: String,
            override val fields: List<ValueField<*>>,
            override val product: RaldaViaProduct,
            val isRecurring: Boolean
        ) : RaldaViaRequest()

        /**
         * Present Upgrade order
         *
         * @property offer The offer detail to be subscribed to
         * @property pspCode The psp code.
         * @property fields The payment related [ValueField] list to subscribe
         * @property product The RaldaViaProduct to be purchased
         * @property currentOffer The offer information to upgrade from
         * @property currentPurchase The current purchase to replace
         * @property prorationMode Defines replace proration mode in case of upgrade
         */
        data class Upgrade(
            override val offer: SubscribableOffer,
            override val pspCode: String,
            override val fields: List<ValueField<*>>,
            override val product: RaldaViaProduct,
            val currentOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo,
            val currentPurchase: RaldaViaPurchase,
            val prorationMode: RaldaViaProrationMode
        ) : RaldaViaRequest()
    }

    /**
     * Shared by every subtype, so code holding any request can read the offer, psp code and fields
     * without checking its kind.
     */
    abstract val offer: SubscribableOffer
    abstract val pspCode: String
    /**
     * Typed with a star projection, so field values come out as unknown types and must be checked
     * before use.
     */
    abstract val fields: List<ValueField<*>>
}
