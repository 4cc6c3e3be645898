package fr.m6.m6replay.component.navigation

import a60.m_2
import app.lambda.NavigationInfo
import app.lambda.NavigationInfoCallback
import app.lambda.NavigationInfoSource
import javax.inject.Inject
import x60.a_2

class NavigationStore @Inject constructor() : NavigationInfoCallback, NavigationInfoSource {

    private val stateSubject = a_2.K(NavigationInfo.empty)
    private val stateObservable = stateSubject.j()

    override val navigationInfo
        get() = stateSubject.L()!!

    /**
     * Forwards every callback with no equality check, unlike NavigationContextStore.updateContext.
     */
    override fun onNavigationInfo(navigationInfo: NavigationInfo) {
        stateSubject.e(navigationInfo)
    }

    override fun observeNavigationInfo(): m_2<NavigationInfo> = stateObservable
}
