package app.media

import android.content.Context

object MediaUtils {

    /** The application's name, as the launcher shows it. */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
