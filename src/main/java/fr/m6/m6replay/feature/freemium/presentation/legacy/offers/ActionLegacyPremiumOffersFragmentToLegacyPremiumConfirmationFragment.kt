/*
 * Describes the navigation step from the offers screen to the confirmation screen, carrying one
 * PremiumConfirmationParams value in a Bundle under the key params; actionId names the step, and
 * equals and hashCode compare by that one value.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.offers

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams
import hu.welnovik.android.rtlmost.R

class ActionLegacyPremiumOffersFragmentToLegacyPremiumConfirmationFragment(
  val params: PremiumConfirmationParams
) : NavDirections {

  @get:SuppressLint("RestrictedApi")
  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is tried before Serializable; if the params class is neither, reading arguments
    // throws rather than returning a Bundle without the required value.
    if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
      result.putParcelable("params", this.params as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
      result.putSerializable("params", this.params as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override val actionId: Int get() = R.id.action_legacyPremiumOffersFragment_to_legacyPremiumConfirmationFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing javaClass means a subclass instance never equals this one, even with equal params.
    if (other?.javaClass != javaClass) return false

    other as ActionLegacyPremiumOffersFragmentToLegacyPremiumConfirmationFragment

    if (params != other.params) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash is just the params hash, which matches equals because equals checks nothing else.
    var result = params.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionLegacyPremiumOffersFragmentToLegacyPremiumConfirmationFragment(params=$params)"
  }
}
