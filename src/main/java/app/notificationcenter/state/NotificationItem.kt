/*
 * Declares read access to a notification's title and body, either of which may be null.
 */
package app.notificationcenter.state

internal interface NotificationItem {
    fun getTitle(): String?
    fun getBody(): String?
}
