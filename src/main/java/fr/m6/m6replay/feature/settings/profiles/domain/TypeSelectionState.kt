package fr.m6.m6replay.feature.settings.profiles.domain

/**
 * How the edit profile form lets the user pick a profile type: a kid switch ([Profile]), a
 * dropdown of the offered types ([Selection]), or no choice at all ([AccountHolder]).
 */
sealed class TypeSelectionState {
    object Profile : TypeSelectionState()

    data class Selection(val list: List<fr.m6.m6replay.feature.profiles.data.model.Profile.Type>) : TypeSelectionState()

    object AccountHolder : TypeSelectionState()
}
