/*
 * Builds the navigation action from the profile list to the edit-profile screen, carrying an
 * optional Profile in the arguments under the key "profile".
 */
package app.click

import android.os.Bundle
import android.os.Parcelable
import fr.m6.m6replay.feature.profiles.data.model.Profile
import hu.welnovik.android.rtlmost.R
import java.io.Serializable
import androidx.navigation.NavDirections

public class ProfileListFragmentDirections private constructor() {
  public data class ActionProfileListFragmentToEditProfileFragment(
    public val profile: Profile? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileListFragment_to_editProfileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If Profile is neither, the returned bundle is
        // empty.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
          result.putParcelable("profile", this.profile as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
          result.putSerializable("profile", this.profile as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Calling this with no argument navigates with a null profile.
     */
    public fun actionToEditProfile(profile: Profile? = null): NavDirections =
        ActionProfileListFragmentToEditProfileFragment(profile)
  }
}
