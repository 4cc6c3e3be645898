package fr.m6.m6replay.feature.premium.presentation.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Define posible callback route to follow when subscription flow finishes
 */
sealed class SubscriptionFlowCallback : Parcelable {
    /**
     * Parcelable data class containing a uri representing the callback definition to be called
     *
     * @property uri uri to be called
     */
    @Parcelize
    data class Uri(val uri: String) : SubscriptionFlowCallback()

    /**
     * Parcelable data class containing a NavigationRequest to be executed when the callback is fired
     *
     * @property navigationRequest NavigationRequest to be fired
     */
    @Parcelize
    data class NavigationRequest(
        val navigationRequest: com.obnomex.component.navigation.presentation.NavigationRequest
    ) : SubscriptionFlowCallback()
}
