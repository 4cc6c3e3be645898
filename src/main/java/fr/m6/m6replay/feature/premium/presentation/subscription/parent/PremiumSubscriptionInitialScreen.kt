/*
 * A Parcelable choice of the screen the subscription flow opens on: MiroTra submission or the
 * offers.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.parent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PremiumSubscriptionInitialScreen : Parcelable {
    @Parcelize
    object MiroTraSubmission : PremiumSubscriptionInitialScreen()
    @Parcelize
    object Offers : PremiumSubscriptionInitialScreen()
}
