package app.connection

import io.reactivex.rxjava3.core.Observable
import usermodel.UserState

/**
 * Holds the signed-in user and publishes the changes of its connection state.
 */
interface UserStoreSupplier {
    fun observeConnectionState(): Observable<UserState>

    fun isConnected(): Boolean
}
