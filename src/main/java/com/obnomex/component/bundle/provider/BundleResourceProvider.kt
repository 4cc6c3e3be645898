package com.obnomex.component.bundle.provider

import android.content.Context
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.provider.BundleProvider
import java.io.FileNotFoundException

/**
 * Reads resources of the downloaded bundle through the bundle content provider.
 */
class BundleResourceProvider {

    /**
     * The offers config JSON of the bundle, or null when the loaded bundle has none.
     */
    fun getOfferConfigsSource(context: Context): String? = try {
        context.contentResolver.openInputStream(BundleProvider.buildBundleUri(BundlePath.offersConfigJson))
            ?.bufferedReader()
            ?.use { it.readText() }
    } catch (e: FileNotFoundException) {
        null
    }
}
