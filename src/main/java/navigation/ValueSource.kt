/*
 * Exposes a string both as a current value and as an Observable.
 */
package navigation

import io.reactivex.Observable

interface ValueSource {

    val value: String

    fun observeValue(): Observable<String>
}
