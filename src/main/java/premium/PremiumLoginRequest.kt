package premium

import com.obnomex.feature.form.domain.model.item.field.ValueField

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer

/**
 * Premium login or registration request.
 * @param isRegister true for a registration, false for a login.
 * @param redirectIfAccess true if the user with a premium access should be redirected.
 * @param offer the selected offer, if any.
 */
data class PremiumLoginRequest(
    val isRegister: Boolean,
    val redirectIfAccess: Boolean,
    val offer: SubscribableOffer? = null,
    val fields: List<ValueField<*>>,
    val hasSubscriptionConfirmed: Boolean
)
