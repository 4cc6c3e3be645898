/*
 * Single-method listener that receives a NavigationInfo value when one is delivered.
 */
package app.lambda

interface NavigationInfoCallback {

    fun onNavigationInfo(navigationInfo: NavigationInfo)
}
