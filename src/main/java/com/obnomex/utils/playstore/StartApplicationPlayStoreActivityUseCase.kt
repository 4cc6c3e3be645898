/*
 * Opens the Google Play Store app through an ACTION_VIEW intent, either on the subscriptions page
 * for a given sku or on this app's details page, and reports the outcome to an optional callback.
 * The class holds no state, and all the work happens in the static companion method.
 */
package com.obnomex.utils.playstore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import result.Failure
import result.Success
import javax.inject.Inject
import javax.inject.Singleton
import callback.Callback
import java.util.Locale

/**
 * This useCase allows to open either the play store app or the play store subscription page.
 *
 * @see openPlayStore
 */
@Singleton
class StartApplicationPlayStoreActivityUseCase @Inject constructor() {
    companion object {
        @JvmStatic
        fun openPlayStore(context: Context, sku: String?, callback: Callback?) {
            // A non-null sku selects the subscriptions URL, which carries both the sku and the
            // package name. A null sku falls back to the details URL for context.packageName.
            val uri = if (sku != null) {
                val packageName = context.packageName
                Uri.parse(String.format(Locale.ROOT, "https://play.google.com/store/account/subscriptions?sku=%1\$s&package=%2\$s", sku, packageName))
            } else {
                Uri.parse(String.format(Locale.ROOT, "https://play.google.com/store/apps/details?id=%s", context.packageName))
            }

            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the intent to the Play Store package rules out a browser fallback. If that
            // app is absent, startActivity throws ActivityNotFoundException.
            intent.setPackage("com.android.vending")

            try {
                context.startActivity(intent)
                // With a null callback, both success and failure pass unreported.
                if (callback != null) {
                    callback(Success)
                }
            } catch (e: ActivityNotFoundException) {
                if (callback != null) {
                    callback(Failure(e))
                }
            }
        }
    }
}
