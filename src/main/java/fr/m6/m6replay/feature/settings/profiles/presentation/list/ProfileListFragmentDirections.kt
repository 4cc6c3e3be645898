/*
 * Describes navigation from the profile list to the edit screen, carrying an optional profile in
 * the argument Bundle under the key "profile".
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.profiles.data.model.Profile
import java.io.Serializable

class ProfileListFragmentDirections {

    /**
     * The profile defaults to null, so this action can open the edit screen without one.
     */
    data class ActionProfileListFragmentToEditProfileFragment(
        val profile: Profile? = null
    ) : NavDirections {
        override val actionId get() = R.id.action_profileListFragment_to_editProfileFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putParcelable("profile", profile as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putSerializable("profile", profile as Serializable?)
            }
            return result
        }
    }

    companion object
}
