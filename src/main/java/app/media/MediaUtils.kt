package app.media

import android.content.Context
import fr.m6.m6replay.util.ApplicationUtils

object MediaUtils {

    /** The application's name, as the launcher shows it. */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * Opens the store's page where the user manages its subscription to [link], the product id of a Play Store
     * subscription's editable (the settings' subscriptions screen); a missing one opens nothing.
     */
    @JvmStatic
    fun openLink(context: Context, link: String?) {
        link ?: return
        ApplicationUtils.startApplicationPlayStoreSkuActivity(context, link)
    }
}
