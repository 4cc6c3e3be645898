package fr.m6.m6replay.feature.premium.presentation.subscription.confirmation

import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import kotlinx.parcelize.Parcelize

/** What the confirmation screen of the subscription flow is opened with: the offer and its receipt. */
@Parcelize
data class PremiumConfirmationParams(
    val offer: SubscribableOffer,
    val receiptModel: PremiumReceiptModel,
    val legacyMedia: LegacyMedia?,
    val origin: PremiumSubscriptionOrigin,
    val isOrphan: Boolean,
    val fields: List<ValueField<*>>
) : Parcelable
