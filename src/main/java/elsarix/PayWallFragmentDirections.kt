/*
 * Navigation actions leaving the pay-wall screen, each carrying its destination arguments. Every
 * nested class pairs an action id from the generated resources with an arguments getter that
 * builds a fresh Bundle from its constructor properties. Each also has value-based toString,
 * hashCode and equals, so two actions with equal arguments compare equal. For each object-typed
 * argument the getter picks putParcelable or putSerializable by testing the declared type. The
 * required types throw UnsupportedOperationException when neither interface applies, while the
 * callback, legacy-origin and account-screen arguments are skipped silently.
 */
package elsarix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obnomex.feature.form.domain.model.ArgsFields
import fr.m6.m6replay.feature.account.AccountCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin
import hu.welnovik.android.rtlmost.R
import java.io.Serializable

/**
 * Has no state of its own; it only namespaces the action classes.
 */
class PayWallFragmentDirections {

    /**
     * Action to the premium-subscription screen; origin, requested offers and initial screen must
     * be given, and the rest default to program id 0, no media id, no callback and legacy origin
     * DEEPLINK.
     */
    class ActionPayWallFragmentToPremiumSubscriptionFragment(
        val argOrigin: PremiumSubscriptionOrigin,
        val argInitialRequestedOffers: InitialRequestedOffers,
        val argInitialScreen: PremiumSubscriptionInitialScreen,
        val argProgramId: Long = 0,
        val argMediaId: String? = null,
        val argCallback: SubscriptionFlowCallback? = null,
        val argLegacyOrigin: Origin = Origin.DEEPLINK
    ) : NavDirections {

        /**
         * Fixed per instance from the generated id; a navigation controller uses it to find the
         * matching action in the graph.
         */
        override val actionId: Int = R.id.action_payWallFragment_to_premiumSubscriptionFragment

        override val arguments: Bundle
            get() {
                // Built anew on every read, so each caller gets its own Bundle; each key is the
                // property name as a plain string, and a reader must use the same strings.
                val result = Bundle()
                // isAssignableFrom tests the declared class, so every instance takes the same
                // branch; Parcelable wins when a type implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    result.putParcelable("argOrigin", this.argOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    result.putSerializable("argOrigin", this.argOrigin as Serializable)
                } else {
                    // Thrown from the getter, so it surfaces when the arguments are read, not when
                    // the action is constructed.
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(InitialRequestedOffers::class.java)) {
                    result.putParcelable("argInitialRequestedOffers",
                        this.argInitialRequestedOffers as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InitialRequestedOffers::class.java)) {
                    result.putSerializable("argInitialRequestedOffers",
                        this.argInitialRequestedOffers as Serializable)
                } else {
                    throw UnsupportedOperationException(InitialRequestedOffers::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Stored even when left at the default 0, so a reader always finds the key.
                result.putLong("argProgramId", this.argProgramId)
                // A null media id is stored as a null String under the key; the key is not left
                // out.
                result.putString("argMediaId", this.argMediaId)
                // A null callback passes the nullable cast and is stored as null; if the type is
                // neither Parcelable nor Serializable, the key is simply not written.
                if (Parcelable::class.java.isAssignableFrom(SubscriptionFlowCallback::class.java)) {
                    result.putParcelable("argCallback", this.argCallback as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SubscriptionFlowCallback::class.java)) {
                    result.putSerializable("argCallback", this.argCallback as Serializable?)
                }
                // Same silent skip as the callback: without either interface, argLegacyOrigin is
                // left out of the Bundle.
                if (Parcelable::class.java.isAssignableFrom(Origin::class.java)) {
                    result.putParcelable("argLegacyOrigin", this.argLegacyOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Origin::class.java)) {
                    result.putSerializable("argLegacyOrigin", this.argLegacyOrigin as Serializable)
                }
                // Written last, after the optional values, yet it throws like the first two
                // required arguments, so a failure here means the partly filled Bundle is never
                // returned.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionInitialScreen::class.java)) {
                    result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PremiumSubscriptionInitialScreen::class.java)) {
                    result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PremiumSubscriptionInitialScreen::class.java.name +
                          " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Lists all seven properties in constructor order, for logging.
         */
        override fun toString(): String {
            return "ActionPayWallFragmentToPremiumSubscriptionFragment(argOrigin=" +
                "$argOrigin, argInitialRequestedOffers=$argInitialRequestedOffers, argInitialScreen=" +
                "$argInitialScreen, argProgramId=$argProgramId, argMediaId=$argMediaId, " +
                "argCallback=$argCallback, argLegacyOrigin=$argLegacyOrigin)"
        }

        /**
         * Folds the same seven fields that equals compares with the usual multiplier of 31, so
         * equal actions get equal hashes.
         */
        override fun hashCode(): Int {
            var result = this.argOrigin.hashCode()
            result = 31 * result + this.argInitialRequestedOffers.hashCode()
            result = 31 * result + this.argInitialScreen.hashCode()
            // Folds the Long into an Int by xoring its halves: for 0x1_0000_0002, ushr 32 gives 1,
            // xor gives 0x1_0000_0003, and toInt keeps 3.
            result = 31 * result + (this.argProgramId xor (this.argProgramId ushr 32)).toInt()
            // Null optional values contribute 0, which matches equals treating two nulls as equal.
            result = 31 * result + (argMediaId?.hashCode() ?: 0)
            result = 31 * result + (argCallback?.hashCode() ?: 0)
            result = 31 * result + this.argLegacyOrigin.hashCode()
            return result
        }

        /**
         * Identity shortcut first, then a type check, then a property-by-property comparison; the
         * first difference returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionPayWallFragmentToPremiumSubscriptionFragment) return false
            if (argOrigin != other.argOrigin) return false
            if (argInitialRequestedOffers != other.argInitialRequestedOffers) return false
            if (argInitialScreen != other.argInitialScreen) return false
            if (argProgramId != other.argProgramId) return false
            if (argMediaId != other.argMediaId) return false
            if (argCallback != other.argCallback) return false
            if (argLegacyOrigin != other.argLegacyOrigin) return false
            return true
        }
    }

    /**
     * Action to the account screen; restriction origin and offer fields are required, and the
     * others default, with the initial screen set to REGISTER.
     */
    class ActionPayWallFragmentToAccountFragment(
        val argRestrictionOrigin: Int,
        val argOfferFields: ArgsFields,
        val argHasSubscriptionConfirmed: Boolean = false,
        val argInitialScreen: AccountInitialScreen = AccountInitialScreen.REGISTER,
        val argSkippable: Boolean = false,
        val argQuitIfNotLogged: Boolean = false,
        val argRequestCode: Int = 0,
        val argCallback: AccountCallback? = null
    ) : NavDirections {

        /**
         * Uses its own action id, separate from the V4 action's id.
         */
        override val actionId: Int = R.id.action_payWallFragment_to_accountFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Boolean and Int arguments are written unconditionally, defaults included; only
                // object-typed arguments go through the interface checks.
                result.putBoolean("argHasSubscriptionConfirmed", this.argHasSubscriptionConfirmed)
                // There is no throwing fallback here: if AccountInitialScreen is neither
                // Parcelable nor Serializable, argInitialScreen is silently absent.
                if (Parcelable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                    result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                    result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
                }
                result.putBoolean("argSkippable", this.argSkippable)
                result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
                result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
                result.putInt("argRequestCode", this.argRequestCode)
                if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                    result.putParcelable("argCallback", this.argCallback as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                    result.putSerializable("argCallback", this.argCallback as Serializable?)
                }
                // argOfferFields is the only argument of this action that throws on an unsupported
                // type, and it is written last.
                if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    result.putParcelable("argOfferFields", this.argOfferFields as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    result.putSerializable("argOfferFields", this.argOfferFields as Serializable)
                } else {
                    throw UnsupportedOperationException(ArgsFields::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Includes all eight properties in constructor order.
         */
        override fun toString(): String {
            return "ActionPayWallFragmentToAccountFragment(argRestrictionOrigin=" +
                "$argRestrictionOrigin, argOfferFields=$argOfferFields, argHasSubscriptionConfirmed=" +
                "$argHasSubscriptionConfirmed, argInitialScreen=$argInitialScreen, argSkippable=" +
                "$argSkippable, argQuitIfNotLogged=$argQuitIfNotLogged, argRequestCode=$argRequestCode, " +
                "argCallback=$argCallback)"
        }

        /**
         * Seeded with argRestrictionOrigin directly, because an Int's hash is its own value; each
         * Boolean adds 1 when true and 0 when false before the next multiply by 31.
         */
        override fun hashCode(): Int {
            var result = this.argRestrictionOrigin
            result = 31 * result + this.argOfferFields.hashCode()
            result = 31 * result + (if (argHasSubscriptionConfirmed) 1 else 0)
            result = 31 * result + this.argInitialScreen.hashCode()
            result = 31 * result + (if (argSkippable) 1 else 0)
            result = 31 * result + (if (argQuitIfNotLogged) 1 else 0)
            // Added as-is for the same reason as the seed; overflow wraps silently in Int
            // arithmetic.
            result = 31 * result + this.argRequestCode
            result = 31 * result + (argCallback?.hashCode() ?: 0)
            return result
        }

        /**
         * Compares the same eight properties that hashCode mixes, so equal objects always hash
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionPayWallFragmentToAccountFragment) return false
            if (argRestrictionOrigin != other.argRestrictionOrigin) return false
            if (argOfferFields != other.argOfferFields) return false
            if (argHasSubscriptionConfirmed != other.argHasSubscriptionConfirmed) return false
            if (argInitialScreen != other.argInitialScreen) return false
            if (argSkippable != other.argSkippable) return false
            if (argQuitIfNotLogged != other.argQuitIfNotLogged) return false
            if (argRequestCode != other.argRequestCode) return false
            if (argCallback != other.argCallback) return false
            return true
        }
    }

    /**
     * It shares key names with
     * ActionPayWallFragmentToAccountFragment but writes no offer fields or confirmation flag, and
     * its Bundle never throws.
     */
    class ActionPayWallFragmentToAccountFragmentV4(
        val argRestrictionOrigin: Int,
        val argInitialScreen: AccountInitialScreen = AccountInitialScreen.REGISTER,
        val argSkippable: Boolean = false,
        val argQuitIfNotLogged: Boolean = false,
        val argRequestCode: Int = 0,
        val argCallback: AccountCallback? = null
    ) : NavDirections {

        /**
         * Its own action id makes navigation look up a different action than the non-V4 class,
         * even when the shared argument values are equal.
         */
        override val actionId: Int = R.id.action_payWallFragment_to_accountFragmentV4

        override val arguments: Bundle
            get() {
                // Mirrors the non-V4 getter key for key, including silently omitting the initial
                // screen or the callback when their types support neither interface.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                    result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                    result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
                }
                result.putBoolean("argSkippable", this.argSkippable)
                result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
                result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
                result.putInt("argRequestCode", this.argRequestCode)
                if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                    result.putParcelable("argCallback", this.argCallback as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                    result.putSerializable("argCallback", this.argCallback as Serializable?)
                }
                return result
            }

        override fun toString(): String {
            return "ActionPayWallFragmentToAccountFragmentV4(argRestrictionOrigin=" +
                "$argRestrictionOrigin, argInitialScreen=$argInitialScreen, argSkippable=" +
                "$argSkippable, argQuitIfNotLogged=$argQuitIfNotLogged, argRequestCode=" +
                "$argRequestCode, argCallback=$argCallback)"
        }

        /**
         * Same seed and fold as the non-V4 hash, only without the offer-fields and confirmation
         * terms.
         */
        override fun hashCode(): Int {
            var result = this.argRestrictionOrigin
            result = 31 * result + this.argInitialScreen.hashCode()
            result = 31 * result + (if (argSkippable) 1 else 0)
            result = 31 * result + (if (argQuitIfNotLogged) 1 else 0)
            result = 31 * result + this.argRequestCode
            result = 31 * result + (argCallback?.hashCode() ?: 0)
            return result
        }

        /**
         * The type check names the V4 class itself, so a non-V4 action with identical shared
         * values is never equal to this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionPayWallFragmentToAccountFragmentV4) return false
            if (argRestrictionOrigin != other.argRestrictionOrigin) return false
            if (argInitialScreen != other.argInitialScreen) return false
            if (argSkippable != other.argSkippable) return false
            if (argQuitIfNotLogged != other.argQuitIfNotLogged) return false
            if (argRequestCode != other.argRequestCode) return false
            if (argCallback != other.argCallback) return false
            return true
        }
    }

    companion object
}
