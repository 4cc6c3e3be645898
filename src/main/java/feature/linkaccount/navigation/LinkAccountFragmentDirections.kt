/*
 * Builds the NavDirections for the three moves out of the link-account screen, each pairing an
 * action id with a Bundle of arguments. The complete-account and email-validation directions are
 * anonymous objects whose bundles are built once, on creation. The reset-password direction is a
 * data class that builds a fresh Bundle on each read.
 */
package feature.linkaccount.navigation

import android.os.Bundle
import app.resources4.ViewIds
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import hu.welnovik.android.rtlmost.R

class LinkAccountFragmentDirections private constructor() {
    companion object {
        fun actionLinkAccountFragmentToResetPasswordFragment(argInitialEmail: String?): NavDirections =
            ActionLinkAccountFragmentToResetPasswordFragment(argInitialEmail)

        fun actionLinkAccountFragmentToCompleteAccountFragment(argEntryPoint: EmailValidationEntryPoint?): NavDirections = object : NavDirections {
            override val actionId = ViewIds.action_linkAccountFragment_to_completeAccountFragment
            override val arguments = bundleOf("argEntryPoint" to argEntryPoint)
        }

        /**
         * Its action id comes from R.id, unlike the other two, which take theirs from ViewIds.
         */
        fun actionLinkAccountFragmentToEmailValidationFragment(argEntryPoint: EmailValidationEntryPoint, argLoginEmailValidationFlag: Boolean): NavDirections = object : NavDirections {
            override val actionId = R.id.action_linkAccountFragment_to_emailValidationFragment
            override val arguments = bundleOf("argEntryPoint" to argEntryPoint, "argLoginEmailValidationFlag" to argLoginEmailValidationFlag)
        }
    }

    data class ActionLinkAccountFragmentToResetPasswordFragment(
        val argInitialEmail: String? = null,
    ) : NavDirections {
        override val actionId = ViewIds.action_linkAccountFragment_to_resetPasswordFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null email is still written, so the key is present in the bundle either way.
                result.putString("argInitialEmail", this.argInitialEmail)
                return result
            }
    }
}
