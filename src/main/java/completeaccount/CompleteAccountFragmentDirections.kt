/*
 * Builds the two navigation actions that lead away from the complete-account screen: one to email
 * validation, with its arguments in a bundle, and one to the logout dialog, with no arguments.
 */
package completeaccount

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint

import hu.welnovik.android.rtlmost.R

/**
 * The complete-account screen's actions in the account graph (res/navigation/account_graph.xml).
 */
class CompleteAccountFragmentDirections private constructor() {
    companion object {
        fun actionCompleteAccountFragmentToEmailValidationFragment(argEntryPoint: EmailValidationEntryPoint, argLoginEmailValidationFlag: Boolean): NavDirections =
            object : NavDirections {
                override val actionId = R.id.action_completeAccountFragment_to_emailValidationFragment
                // The bundle keys must match the argument names that the email validation
                // destination reads; bundleOf throws IllegalArgumentException if the entry point's
                // type is one a Bundle cannot hold.
                override val arguments = bundleOf("argEntryPoint" to argEntryPoint, "argLoginEmailValidationFlag" to argLoginEmailValidationFlag)
            }

        /**
         * ActionOnlyNavDirections gives only the action id, with an empty argument bundle.
         */
        fun actionCompleteAccountFragmentToLogoutDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_completeAccountFragment_to_logoutDialogFragment)
    }
}
