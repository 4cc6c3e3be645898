package app.connection

import app.user.state.UserState
import java.util.Optional

/**
 * Maps a [UserState] to whether the user is connected, or to an empty value when unknown.
 */
internal object ConnectedStateMapper : Function1<UserState, Optional<Boolean>> {
    /**
     * Optional keeps an unknown state apart from a disconnected one instead of folding both into
     * false.
     */
    override fun invoke(userState: UserState): Optional<Boolean> = when (userState) {
        is UserState.Connected -> Optional.of(true)
        is UserState.Disconnected -> Optional.of(false)
        // The connection state isn't known yet
        is UserState.Unknown -> Optional.empty()
    }
}
