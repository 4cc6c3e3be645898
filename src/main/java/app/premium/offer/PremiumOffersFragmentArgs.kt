/*
 * Holds the three navigation arguments of the premium offers screen and rebuilds them from a
 * Bundle. Equality, hashing and the string form all cover the same three fields, so instances
 * built from equal values compare and hash alike. fromBundle reads the keys in a fixed order:
 * origin, requested offers, then legacy origin. It throws on the first key that is missing, null,
 * or of a type that is neither Parcelable nor Serializable.
 */
package app.premium.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.util.Origin
import java.io.Serializable

data class PremiumOffersFragmentArgs(
  val argOrigin: PremiumSubscriptionOrigin,
  val argRequestedOffers: RequestedOffers,
  val argLegacyOrigin: Origin
) : NavArgs {
  override fun toString() : String {
    val sb : StringBuilder
	sb = StringBuilder().append("DefaultPremiumOffersFragmentArgs(")
    sb.append("argOrigin=")
    sb.append(argOrigin)
    sb.append(", ")
    sb.append("argRequestedOffers=")
    sb.append(argRequestedOffers)
    sb.append(", ")
    sb.append("argLegacyOrigin=")
    sb.append(argLegacyOrigin)
    sb.append(")")
    return sb.toString()
  }
  override fun equals(other: Any?) : Boolean {
    if (this === other) 
		    return true
    if (other == null) 
		    return false
	val otherClass : Class<*>?
    otherClass = other?.javaClass
    // Equality requires the exact same runtime class, so an instance of a subclass never equals
    // this one, even with equal fields.
    if(this.javaClass != otherClass) 
		    return false
    val that : PremiumOffersFragmentArgs = other as PremiumOffersFragmentArgs
    if (argOrigin != that.argOrigin)
      return false
    if (argRequestedOffers != that.argRequestedOffers)
      return false
    if (argLegacyOrigin != that.argLegacyOrigin)
      return false

    return true
  }
  /**
   * Folds the field hashes with multiplier 31 in the same order equals checks them. Hashes 1, 2
   * and 3 give (1*31+2)*31+3 = 1026.
   */
  override fun hashCode() : Int {
    var result : Int
    result = argOrigin.hashCode()
    result = 31 * result + argRequestedOffers.hashCode()
    result = 31 * result + argLegacyOrigin.hashCode()
    return result
  }

  companion object ArgsCompanion {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PremiumOffersFragmentArgs {
      // The class loader is set before any get, so the bundle can unmarshal the app's own
      // Parcelable or Serializable classes.
      bundle.classLoader = PremiumOffersFragmentArgs::class.java.classLoader
      // A missing key and a key stored with null are separate failures: the first throws here and
      // the second at the null check below. Both throw IllegalArgumentException.
      if (bundle.containsKey("argOrigin") == false) {
        throw IllegalArgumentException("Required argument \"argOrigin\" is missing and does not have an android:defaultValue")
      }
	val argOrigin : PremiumSubscriptionOrigin?
    if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) ||  Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
      // The nullable cast lets a stored null through to the check just below. A value of another
      // type stored under the key fails this cast with ClassCastException.
      argOrigin = bundle.get("argOrigin") as PremiumSubscriptionOrigin?
    } else {
      throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.getName() +" must implement Parcelable or Serializable or must be an Enum.")
    }
      if (argOrigin == null) {
        throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null but was passed a null value.")
      }
      if (bundle.containsKey("argRequestedOffers") == false) {
        throw IllegalArgumentException("Required argument \"argRequestedOffers\" is missing and does not have an android:defaultValue")
      }
	val argRequestedOffers : RequestedOffers?
    if (Parcelable::class.java.isAssignableFrom(RequestedOffers::class.java) ||  Serializable::class.java.isAssignableFrom(RequestedOffers::class.java)) {
      argRequestedOffers = bundle.get("argRequestedOffers") as RequestedOffers?
    } else {
      throw UnsupportedOperationException(RequestedOffers::class.java.getName() +" must implement Parcelable or Serializable or must be an Enum.")
    }
      if (argRequestedOffers == null) {
        throw IllegalArgumentException("Argument \"argRequestedOffers\" is marked as non-null but was passed a null value.")
      }
      if (bundle.containsKey("argLegacyOrigin") == false) {
        throw IllegalArgumentException("Required argument \"argLegacyOrigin\" is missing and does not have an android:defaultValue")
      }
	val argLegacyOrigin : Origin?
    if (Parcelable::class.java.isAssignableFrom(Origin::class.java) ||  Serializable::class.java.isAssignableFrom(Origin::class.java)) {
      argLegacyOrigin = bundle.get("argLegacyOrigin") as Origin?
    } else {
      throw UnsupportedOperationException(Origin::class.java.getName() +" must implement Parcelable or Serializable or must be an Enum.")
    }
      if (argLegacyOrigin == null) {
        throw IllegalArgumentException("Argument \"argLegacyOrigin\" is marked as non-null but was passed a null value.")
      }
      // Reached only when all three keys were present, non-null and of supported types.
      return PremiumOffersFragmentArgs(argOrigin, argRequestedOffers, argLegacyOrigin)
    }
  }
}
