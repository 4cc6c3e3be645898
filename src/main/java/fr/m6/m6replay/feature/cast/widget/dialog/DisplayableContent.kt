/*
 * Adds what is needed to show an item: title, description, logo, deeplink and an image URI, which
 * may be null.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri

interface DisplayableContent : Content {
    fun getTitle(): String
    fun getDescription(): String
    fun getLogo(context: Context): Drawable?
    fun getDeeplink(): Uri
    fun getImageUri(context: Context): Uri?
}
