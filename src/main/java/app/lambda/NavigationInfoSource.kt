package app.lambda

import a60.m_2

/**
 * Exposes the current NavigationInfo plus an m_2 for observing it.
 */
interface NavigationInfoSource {

    val navigationInfo: NavigationInfo

    fun observeNavigationInfo(): m_2<NavigationInfo>
}
