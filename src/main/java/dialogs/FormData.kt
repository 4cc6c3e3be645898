/*
 * Holds the editable profile form values, and its equality decides whether the state sees a
 * change. The defaults describe an empty adult profile with no birthdate, gender, avatar or
 * selection mode.
 */
package dialogs

import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.settings.profiles.domain.TypeSelectionState
import java.util.Date

internal data class FormData(
    val profileType: Profile.Type = Profile.Type.ADULT,
    val profileName: String = "",
    val birthdate: Date? = null,
    val gender: Profile.Gender? = null,
    val avatar: Profile.Avatar? = null,
    val profileSelectionMode: TypeSelectionState? = null
)
