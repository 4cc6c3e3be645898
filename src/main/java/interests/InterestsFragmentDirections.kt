/*
 * Builds the navigation step from the interests screen to email validation: the action id of the
 * account graph, plus a bundle holding the entry point and the login flag under their argument
 * names.
 */
package interests

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint

import hu.welnovik.android.rtlmost.R

/**
 * The interests screen's actions in the account graph (res/navigation/account_graph.xml).
 */
class InterestsFragmentDirections private constructor() {
    companion object {
        fun actionInterestsFragmentToEmailValidationFragment(argEntryPoint: EmailValidationEntryPoint, argLoginEmailValidationFlag: Boolean): NavDirections =
            object : NavDirections {
                // Read once, when the object is created on each call of the factory method above.
                override val actionId = R.id.action_interestsFragment_to_emailValidationFragment
                // Built once per directions object, so the bundle holds the values passed to that
                // call.
                override val arguments = bundleOf("argEntryPoint" to argEntryPoint, "argLoginEmailValidationFlag" to argLoginEmailValidationFlag)
            }
    }
}
