/*
 * Describes the navigation actions leaving the pay-wall screen: one leads to premium subscription,
 * and two lead to account screens that differ only in their AccountFragment.Screen type and
 * destination id. Each action holds its arguments as constructor properties and exposes the
 * destination through actionId. Each time arguments is read, it packs those properties into a
 * fresh Bundle under keys equal to the property names. Value-based equals, hashCode and toString
 * make two actions with the same arguments compare equal.
 */
package fr.m6.m6replay.feature.paywall.presentation.view

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.account.fragment.AccountFragment
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin

import java.io.Serializable
import java.util.Arrays

/**
 * Holds no state; the nested action classes are its content and the companion object is empty.
 */
class PayWallFragmentDirections {
  companion object

  /**
   * argOfferCodes is the only parameter without a default, so every caller must pass it; the array
   * is compared, hashed and printed by content, not identity.
   */
  class ActionPayWallFragmentToPremiumSubscriptionFragment(
    val argStandalone: Boolean = false,
    val argOfferCodes: Array<String>,
    val argProgramId: Long = -1L,
    val argMediaId: String? = null,
    val argMedia: Media? = null,
    val argCallbackUrl: String? = null,
    val argOrigin: Origin = Origin.DEEPLINK
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_payWallFragment_to_premiumSubscriptionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("argStandalone", this.argStandalone)
      result.putStringArray("argOfferCodes", this.argOfferCodes)
      result.putLong("argProgramId", this.argProgramId)
      result.putString("argMediaId", this.argMediaId)
      if (Parcelable::class.java.isAssignableFrom(Media::class.java)) {
        // The nullable cast lets a null argMedia be stored as a null entry instead of failing.
        result.putParcelable("argMedia", this.argMedia as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Media::class.java)) {
        result.putSerializable("argMedia", this.argMedia as Serializable?)
      }
      result.putString("argCallbackUrl", this.argCallbackUrl)
      if (Parcelable::class.java.isAssignableFrom(Origin::class.java)) {
        // argOrigin is non-null, so the non-null cast is used here.
        result.putParcelable("argOrigin", this.argOrigin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Origin::class.java)) {
        result.putSerializable("argOrigin", this.argOrigin as Serializable)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Exact class comparison; null or any other type is unequal.
      if (other?.javaClass != javaClass) return false
        other as ActionPayWallFragmentToPremiumSubscriptionFragment
      if (this.argStandalone != other.argStandalone) return false
      // Arrays.equals compares the offer codes element by element, whereas != on arrays would
      // compare references.
      if (!Arrays.equals(this.argOfferCodes, other.argOfferCodes)) return false
      if (this.argProgramId != other.argProgramId) return false
      if (this.argMediaId != other.argMediaId) return false
      if (this.argMedia != other.argMedia) return false
      if (this.argCallbackUrl != other.argCallbackUrl) return false
      if (this.argOrigin != other.argOrigin) return false
      return true
    }

    override fun hashCode(): Int {
      // Worked example: argStandalone true gives 1, and an empty offer code array has
      // Arrays.hashCode 1, so 31 * 1 + 1 = 32. The default argProgramId -1L hashes to 0, giving 31
      // * 32 + 0 = 992 before the remaining fields.
      var result = if (argStandalone) 1 else 0
      result = 31 * result + Arrays.hashCode(argOfferCodes)
      result = 31 * result + argProgramId.hashCode()
      result = 31 * result + (argMediaId?.hashCode() ?: 0)
      result = 31 * result + (argMedia?.hashCode() ?: 0)
      result = 31 * result + (argCallbackUrl?.hashCode() ?: 0)
      result = 31 * result + argOrigin.hashCode()
      return result
    }

    /**
     * Arrays.toString prints the offer codes' contents rather than the array's identity.
     */
    override fun toString(): String =
        "ActionPayWallFragmentToPremiumSubscriptionFragment(argStandalone=$argStandalone, argOfferCodes=${Arrays.toString(argOfferCodes)}, argProgramId=$argProgramId, argMediaId=$argMediaId, argMedia=$argMedia, argCallbackUrl=$argCallbackUrl, argOrigin=$argOrigin)"
  }

  /**
   * Same arguments as ActionPayWallFragmentToAccountFragment, but its Screen type comes from
   * fr.m6.m6replay.fragment.account, not from the imported AccountFragment's package, and it
   * targets the action_payWallFragment_to_accountFragmentV4 id. argRestrictionOrigin has no
   * default and must always be given.
   */
  class ActionPayWallFragmentToAccountFragmentV4(
    val argInitialScreen: fr.m6.m6replay.fragment.account.AccountFragment.Screen = fr.m6.m6replay.fragment.account.AccountFragment.Screen.REGISTER,
    val argSkippable: Boolean = false,
    val argQuitIfNotLogged: Boolean = false,
    val argRestrictionOrigin: Int,
    val argRequestCode: Int = 0,
    val argCallbackUri: Uri? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_payWallFragment_to_accountFragmentV4

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Whichever check matches first decides the put call, so Parcelable wins when Screen is both
      // Parcelable and Serializable.
      if (Parcelable::class.java.isAssignableFrom(fr.m6.m6replay.fragment.account.AccountFragment.Screen::class.java)) {
        result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(fr.m6.m6replay.fragment.account.AccountFragment.Screen::class.java)) {
        result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
      }
      result.putBoolean("argSkippable", this.argSkippable)
      result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
      result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
      result.putInt("argRequestCode", this.argRequestCode)
      // android.net.Uri implements Parcelable, so this first branch stores the callback URI, and a
      // null argCallbackUri is stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("argCallbackUri", this.argCallbackUri as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("argCallbackUri", this.argCallbackUri as Serializable?)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false
        other as ActionPayWallFragmentToAccountFragmentV4
      if (this.argInitialScreen != other.argInitialScreen) return false
      if (this.argSkippable != other.argSkippable) return false
      if (this.argQuitIfNotLogged != other.argQuitIfNotLogged) return false
      if (this.argRestrictionOrigin != other.argRestrictionOrigin) return false
      if (this.argRequestCode != other.argRequestCode) return false
      if (this.argCallbackUri != other.argCallbackUri) return false
      return true
    }

    override fun hashCode(): Int {
      // Starts from the screen's hash and folds in each field with the factor 31. Booleans count
      // as 1 or 0, and the two Int arguments are added as they are, so overflow simply wraps
      // around.
      var result = argInitialScreen.hashCode()
      result = 31 * result + if (argSkippable) 1 else 0
      result = 31 * result + if (argQuitIfNotLogged) 1 else 0
      result = 31 * result + argRestrictionOrigin
      result = 31 * result + argRequestCode
      result = 31 * result + (argCallbackUri?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionPayWallFragmentToAccountFragmentV4(argInitialScreen=$argInitialScreen, argSkippable=$argSkippable, argQuitIfNotLogged=$argQuitIfNotLogged, argRestrictionOrigin=$argRestrictionOrigin, argRequestCode=$argRequestCode, argCallbackUri=$argCallbackUri)"
  }

  /**
   * Same shape as the V4 action, but it uses the Screen of the imported feature.account.fragment
   * AccountFragment and the action_payWallFragment_to_accountFragment id. argRestrictionOrigin
   * again has no default.
   */
  class ActionPayWallFragmentToAccountFragment(
    val argInitialScreen: AccountFragment.Screen = AccountFragment.Screen.REGISTER,
    val argSkippable: Boolean = false,
    val argQuitIfNotLogged: Boolean = false,
    val argRestrictionOrigin: Int,
    val argRequestCode: Int = 0,
    val argCallbackUri: Uri? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_payWallFragment_to_accountFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
        result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
        result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
      }
      result.putBoolean("argSkippable", this.argSkippable)
      result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
      result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
      result.putInt("argRequestCode", this.argRequestCode)
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("argCallbackUri", this.argCallbackUri as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("argCallbackUri", this.argCallbackUri as Serializable?)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false
        other as ActionPayWallFragmentToAccountFragment
      if (this.argInitialScreen != other.argInitialScreen) return false
      if (this.argSkippable != other.argSkippable) return false
      if (this.argQuitIfNotLogged != other.argQuitIfNotLogged) return false
      if (this.argRestrictionOrigin != other.argRestrictionOrigin) return false
      if (this.argRequestCode != other.argRequestCode) return false
      if (this.argCallbackUri != other.argCallbackUri) return false
      return true
    }

    override fun hashCode(): Int {
      var result = argInitialScreen.hashCode()
      result = 31 * result + if (argSkippable) 1 else 0
      result = 31 * result + if (argQuitIfNotLogged) 1 else 0
      result = 31 * result + argRestrictionOrigin
      result = 31 * result + argRequestCode
      result = 31 * result + (argCallbackUri?.hashCode() ?: 0)
      return result
    }

    /**
     * Lists every argument under its property name, which is also its Bundle key.
     */
    override fun toString(): String =
        "ActionPayWallFragmentToAccountFragment(argInitialScreen=$argInitialScreen, argSkippable=$argSkippable, argQuitIfNotLogged=$argQuitIfNotLogged, argRestrictionOrigin=$argRestrictionOrigin, argRequestCode=$argRequestCode, argCallbackUri=$argCallbackUri)"
  }
}
