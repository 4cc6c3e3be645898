/*
 * Immutable value holding one notification's id, send time, optional texts, image and link.
 */
package notifications

data class NotificationCenterItem(
    val id: String,
    val dateSent: Long,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val deeplink: String?
)
