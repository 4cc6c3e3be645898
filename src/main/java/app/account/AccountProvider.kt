/*
 * Gives the current account or null, plus an Observable of Optional-wrapped accounts.
 */
package app.account

import io.reactivex.Observable
import java.util.Optional

interface AccountProvider {

    val account: AccountIdentifier?
    fun observeAccount(): Observable<out Optional<out AccountIdentifier>>
}
