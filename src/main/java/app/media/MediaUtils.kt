package app.media

import android.content.Context
import android.content.Intent
import android.net.Uri

object MediaUtils {

    /** The application's name, as the launcher shows it. */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** Opens [link] in the app that handles it; a missing link opens nothing. */
    @JvmStatic
    fun openLink(context: Context, link: String?) {
        link ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
