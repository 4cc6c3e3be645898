/*
 * Supplies an Android Notification for downloads whenever one is requested.
 */
package download

import android.app.Notification

interface DownloadNotificationProvider {
    fun createNotification(): Notification
}
