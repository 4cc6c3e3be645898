package app.connection

import usermodel.UserState
import io.reactivex.Observable

/**
 * Only for working with connection status. It does not actively handle any
 * authentication methods.
 * */
interface ConnectionMonitor {

    val connectedState: Observable<UserState>

    /**
     * Read synchronously, unlike connectedState, which delivers changes as a stream.
     */
    val isConnected: Boolean
}
