/*
 * Builds the navigation actions that leave the register screen, each pairing an action id with a
 * Bundle of its arguments. Callers go through the companion factories. Two of the actions are data
 * classes whose arguments getter builds a fresh Bundle on every read. The other two are anonymous
 * objects whose Bundle is built once, when the object is created.
 */
package app.register

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.feature.form.domain.model.ArgsFields
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import app.resources4.ViewIds
import hu.welnovik.android.rtlmost.R
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its nested types and
 * companion factories are used.
 */
class RegisterFragmentDirections private constructor() {
    /**
     * Action to the login screen. As a data class, two instances with equal arguments compare
     * equal.
     */
    data class ActionRegisterFragmentToLoginFragment(
        val argOfferFields: ArgsFields,
        val argHasSubscriptionConfirmed: Boolean,
        val argEntryPoint: EmailValidationEntryPoint? = null,
    ) : NavDirections {
        /**
         * This id comes from ViewIds, while the email validation action below takes its id from
         * R.id.
         */
        override val actionId: Int = ViewIds.action_registerFragment_to_loginFragment

        /**
         * The Bundle is rebuilt on every access, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored with putParcelable. A type that implements neither makes every read of
                // arguments throw.
                if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    __result.putParcelable("argOfferFields", this.argOfferFields as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    __result.putSerializable("argOfferFields", this.argOfferFields as Serializable)
                } else {
                    throw UnsupportedOperationException(ArgsFields::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __result.putBoolean("argHasSubscriptionConfirmed",
                        this.argHasSubscriptionConfirmed)
                // EmailValidationEntryPoint is passed straight to putParcelable, so it is a
                // Parcelable type. A null entry point is still written under the key and reads
                // back as null.
                __result.putParcelable("argEntryPoint", this.argEntryPoint)
                return __result
            }
    }

    /**
     * Action to the account linking screen, carrying the registration token, the from-login flag
     * and the social provider.
     */
    data class ActionRegisterFragmentToLinkAccountFragment(
        val argOfferFields: ArgsFields,
        val argRegToken: String,
        val argFromLogin: Boolean,
        val argSocialProvider: SocialProvider,
    ) : NavDirections {
        override val actionId: Int = ViewIds.action_registerFragment_to_linkAccountFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    __result.putParcelable("argOfferFields", this.argOfferFields as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    __result.putSerializable("argOfferFields", this.argOfferFields as Serializable)
                } else {
                    throw UnsupportedOperationException(ArgsFields::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __result.putString("argRegToken", this.argRegToken)
                __result.putBoolean("argFromLogin", this.argFromLogin)
                // SocialProvider gets the same Parcelable-then-Serializable choice; an enum type
                // would take the putSerializable branch, since enums are Serializable through
                // java.lang.Enum.
                if (Parcelable::class.java.isAssignableFrom(SocialProvider::class.java)) {
                    __result.putParcelable("argSocialProvider", this.argSocialProvider as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SocialProvider::class.java)) {
                    __result.putSerializable("argSocialProvider", this.argSocialProvider as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(SocialProvider::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        /**
         * The factories return the NavDirections interface, so callers see only the action id and
         * the arguments.
         */
        fun actionRegisterFragmentToLoginFragment(argOfferFields: ArgsFields, argHasSubscriptionConfirmed: Boolean, argEntryPoint: EmailValidationEntryPoint?): NavDirections =
            ActionRegisterFragmentToLoginFragment(argOfferFields, argHasSubscriptionConfirmed, argEntryPoint)

        fun actionRegisterFragmentToLinkAccountFragment(argOfferFields: ArgsFields, argRegToken: String, argFromLogin: Boolean, argSocialProvider: SocialProvider): NavDirections =
            ActionRegisterFragmentToLinkAccountFragment(argOfferFields, argRegToken, argFromLogin, argSocialProvider)

        /**
         * This action is an anonymous object, so unlike the data classes it has no value equality.
         * bundleOf stores a null entry point under the key as null.
         */
        fun actionRegisterFragmentToCompleteAccountFragment(argEntryPoint: EmailValidationEntryPoint?): NavDirections = object : NavDirections {
            override val actionId = ViewIds.action_registerFragment_to_completeAccountFragment
            // This is an initialized property, so the Bundle is built once and the same instance
            // is returned on every read.
            override val arguments = bundleOf("argEntryPoint" to argEntryPoint)
        }

        /**
         * Both arguments are non-null here, and bundleOf stores the flag as a Boolean.
         */
        fun actionRegisterFragmentToEmailValidationFragment(argEntryPoint: EmailValidationEntryPoint, argLoginEmailValidationFlag: Boolean): NavDirections = object : NavDirections {
            override val actionId = R.id.action_registerFragment_to_emailValidationFragment
            override val arguments = bundleOf("argEntryPoint" to argEntryPoint, "argLoginEmailValidationFlag" to argLoginEmailValidationFlag)
        }
    }
}
