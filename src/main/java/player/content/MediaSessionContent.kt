/*
 * Plain value holder; only availableActions is required, and every other field defaults to null.
 */
package player.content

data class MediaSessionContent(
    val availableActions: Long,
    val title: String? = null,
    val description: String? = null,
    val subtitle: String? = null,
    val liveStartTimestamp: Long? = null
)
