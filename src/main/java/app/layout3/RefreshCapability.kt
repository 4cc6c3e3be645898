/*
 * Reports through canRefresh whether the implementer allows a refresh.
 */
package app.layout3

interface RefreshCapability {
    fun canRefresh(): Boolean
}
