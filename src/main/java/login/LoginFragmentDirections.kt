/*
 * Builds the NavDirections that the login screen hands to the navigation component. Each companion
 * function pairs one action id from R with its arguments as name-value pairs, and the private
 * action helper turns them into an anonymous NavDirections. The private constructor leaves the
 * companion's functions as the only way in.
 */
package login

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.feature.form.domain.model.ArgsFields
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

import hu.welnovik.android.rtlmost.R

/**
 * The login screen's actions in the account graph (res/navigation/account_graph.xml). Each
 * argument goes into the bundle under the name the destination's args class reads.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        /**
         * arguments is set once, when the object is built, so later changes to a passed value are
         * not picked up. A nullable argument goes in as a null entry under its name. bundleOf
         * throws on a value of a type a Bundle cannot hold.
         */
        private fun action(id: Int, vararg args: Pair<String, Any?>): NavDirections = object : NavDirections {
            override val actionId = id
            override val arguments = bundleOf(*args)
        }

        fun actionLoginFragmentToRegisterFragment(argOfferFields: ArgsFields, argInitialEmail: String?, argEntryPoint: EmailValidationEntryPoint?): NavDirections =
            action(R.id.action_loginFragment_to_registerFragment, "argOfferFields" to argOfferFields, "argInitialEmail" to argInitialEmail, "argEntryPoint" to argEntryPoint)

        fun actionLoginFragmentToResetPasswordFragment(argInitialEmail: String?): NavDirections =
            action(R.id.action_loginFragment_to_resetPasswordFragment, "argInitialEmail" to argInitialEmail)

        fun actionLoginFragmentToCompleteAccountFragment(argEntryPoint: EmailValidationEntryPoint?): NavDirections =
            action(R.id.action_loginFragment_to_completeAccountFragment, "argEntryPoint" to argEntryPoint)

        fun actionLoginFragmentToEmailValidationFragment(argEntryPoint: EmailValidationEntryPoint, argLoginEmailValidationFlag: Boolean): NavDirections =
            action(R.id.action_loginFragment_to_emailValidationFragment, "argEntryPoint" to argEntryPoint, "argLoginEmailValidationFlag" to argLoginEmailValidationFlag)

        /**
         * The Boolean argFromLogin goes into the bundle as a plain boolean value.
         */
        fun actionLoginFragmentToLinkAccountFragment(argOfferFields: ArgsFields, argRegToken: String, argFromLogin: Boolean, argSocialProvider: SocialProvider): NavDirections =
            action(R.id.action_loginFragment_to_linkAccountFragment, "argOfferFields" to argOfferFields, "argRegToken" to argRegToken, "argFromLogin" to argFromLogin, "argSocialProvider" to argSocialProvider)
    }
}
