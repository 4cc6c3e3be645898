package app.media

import android.content.Context
import fr.m6.m6replay.util.ApplicationUtils

/** The app's version as the settings list shows it in its footer. */
object ApplicationVersionUtils {

    /** The version name followed by the version code in brackets, e.g. "5.12.0 (51200)". */
    @JvmStatic
    fun getFormattedApplicationVersion(context: Context): String =
        "${ApplicationUtils.getCurrentVersionName(context)} (${ApplicationUtils.getCurrentVersionCode(context)})"
}
