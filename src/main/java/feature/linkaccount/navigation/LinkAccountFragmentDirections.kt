package feature.linkaccount.navigation

import android.os.Bundle
import app.resources4.ViewIds
import androidx.navigation.NavDirections

class LinkAccountFragmentDirections private constructor() {
    companion object

    /**
     * Action to the reset-password screen. The initial email is optional and defaults to null.
     */
    data class ActionLinkAccountFragmentToResetPasswordFragment(
        val argInitialEmail: String? = null,
    ) : NavDirections {
        override val actionId = ViewIds.action_linkAccountFragment_to_resetPasswordFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null email is still written under the key, so the destination finds the key
                // present with a null value.
                result.putString("argInitialEmail", this.argInitialEmail)
                return result
            }
    }
}
