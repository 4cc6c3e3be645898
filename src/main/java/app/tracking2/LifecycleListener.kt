/*
 * Declares four abstract lifecycle callbacks, none with a default body.
 */
package app.tracking2

interface LifecycleListener {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onDestroy()
}
