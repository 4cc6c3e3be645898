/*
 * Describes one navigation step out of the offers screen, carrying an origin, an EnterCoupon
 * request and an optional theme. The navigation component reads actionId to pick the target and
 * arguments to get these values in a Bundle. equals and hashCode compare the three values, so two
 * instances with equal values count as the same step.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.offers

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest.EnterCoupon
import com.obnomex.component.layout.model.Theme
import hu.welnovik.android.rtlmost.R

class ActionLegacyPremiumOffersFragmentToLegacyBririToFragment(
  val argOrigin: PremiumSubscriptionOrigin,
  val argRequest: EnterCoupon,
  val argTheme: Theme?
) : NavDirections {

  @get:SuppressLint("RestrictedApi")
  override val arguments: Bundle get() {
    // A new Bundle is built on every read, so two reads never return the same instance.
    val result = Bundle()
    // The storage call is chosen by checking the declared class at runtime, trying Parcelable
    // before Serializable; a type that is neither makes the getter throw instead of leaving the
    // value out.
    if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
      result.putParcelable("argOrigin", this.argOrigin as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
      result.putSerializable("argOrigin", this.argOrigin as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(EnterCoupon::class.java)) {
      result.putParcelable("argRequest", this.argRequest as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(EnterCoupon::class.java)) {
      result.putSerializable("argRequest", this.argRequest as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(EnterCoupon::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike the two required values, a Theme class that is neither Parcelable nor Serializable is
    // skipped with no error, and a null argTheme is stored as null under its key.
    if (Parcelable::class.java.isAssignableFrom(Theme::class.java)) {
      result.putParcelable("argTheme", this.argTheme as Parcelable?)
    } else if (java.io.Serializable::class.java.isAssignableFrom(Theme::class.java)) {
      result.putSerializable("argTheme", this.argTheme as java.io.Serializable?)
    }
    return result
  }

  override val actionId: Int get() = R.id.action_legacyPremiumOffersFragment_to_legacyBririToFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ActionLegacyPremiumOffersFragmentToLegacyBririToFragment

    if (argOrigin != other.argOrigin) return false
    if (argRequest != other.argRequest) return false
    if (argTheme != other.argTheme) return false

    return true
  }

  override fun hashCode(): Int {
    // Each field is folded in with the multiplier 31, and a null theme adds 0; for hashes 1, 2 and
    // null this gives 1*31+2=33, then 33*31+0=1023.
    var result = argOrigin.hashCode()
    result = 31 * result + argRequest.hashCode()
    result = 31 * result + (argTheme?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionLegacyPremiumOffersFragmentToLegacyBririToFragment(argOrigin=$argOrigin, argRequest=$argRequest, argTheme=$argTheme)"
  }
}
