package app.lambda

import io.reactivex.Observable

/**
 * Exposes the current NavigationInfo plus an Observable for observing it.
 */
interface NavigationInfoSource {

    val navigationInfo: NavigationInfo

    fun observeNavigationInfo(): Observable<NavigationInfo>
}
