/*
 * Selection callback for the profile type list. It maps the selected position in the given types
 * to a type and passes it to the view model's type-change handler.
 */
package dialogs

import android.view.View
import android.widget.AdapterView
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment
import kotlin.jvm.internal.Lambda

internal class TypeItemSelectedAction(val types: List<Profile.Type>, val fragment: EditProfileFragment): Lambda<Unit>(4), (AdapterView<*>, View, Int, Long) -> Unit {

    override fun invoke(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // An out-of-range position passes null to the handler instead of throwing.
        fragment.getViewModel().onProfileTypeChanged(
            types.getOrNull(
                position
            ) as Profile.Type?
        )
    }
}
