/*
 * Keeps the latest NavigationInfo in a BehaviorSubject that starts at NavigationInfo.empty.
 * onNavigationInfo pushes new values, and each subscriber gets the current value first, then every
 * later one.
 */
package fr.m6.m6replay.component.navigation

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import app.lambda.NavigationInfo
import app.lambda.NavigationInfoCallback
import app.lambda.NavigationInfoSource
import javax.inject.Inject
class NavigationStore @Inject constructor() : NavigationInfoCallback, NavigationInfoSource {

    private val stateSubject = BehaviorSubject.createDefault(NavigationInfo.empty)
    /**
     * hide keeps observers from casting back to the subject and pushing values themselves.
     */
    private val stateObservable = stateSubject.hide()

    override val navigationInfo
        get() = stateSubject.value!!

    override fun onNavigationInfo(navigationInfo: NavigationInfo) {
        stateSubject.onNext(navigationInfo)
    }

    override fun observeNavigationInfo(): Observable<NavigationInfo> = stateObservable
}
