package castcontext

import com.google.android.gms.cast.framework.CastContext

/**
 * Whether the app is casting: a cast session is connected on the shared CastContext. False while
 * the framework has not been started (no shared instance yet) or can't report a session.
 */
object CastHelper {
    @JvmStatic
    fun isCasting(): Boolean = try {
        CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isConnected == true
    } catch (e: Exception) {
        false
    }
}
