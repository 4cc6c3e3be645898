/*
 * Two kinds of card action: a Simple text/icon action, or a Download tracking a DownloadState.
 */
package app.cards

import android.graphics.drawable.Drawable

sealed class CardAction {
    data class Simple(val text: String?, val drawable: Drawable?, val contentDescription: String?) : CardAction()
    data class Download(val state: DownloadState, val contentDescription: String, val statusText: String?) : CardAction()
}
