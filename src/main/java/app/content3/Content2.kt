/*
 * Merges owner, account and profile ids, nullable catalog and player text, images, icons, chapter
 * spans, one asset, locks, string metadata and a picture-in-picture flag into one record. Player
 * images are keyed by string, while catalog images form a plain list.
 */
package app.content3

data class Content2(
    val contentId: String,
    val section: String,
    val type: String,
    val downloadId: String,
    val ownerId: String,
    val accountId: String,
    val profileId: String,
    val episode: Int?,
    val season: Int?,
    val advisory: Advisory?,
    val program: Program2,
    val catalogTitle: String?,
    val catalogExtraTitle: String?,
    val catalogDescription: String?,
    val catalogImages: List<ContentImage>,
    val catalogIcons: List<IconEntry>,
    val playerTitle: String?,
    val playerExtraTitle: String?,
    val playerDescription: String?,
    val playerEndTitle: String?,
    val playerImages: Map<String, ContentImage>,
    val playerIcons: List<IconEntry>,
    val playerPersistentIcons: List<IconEntry>,
    val chapters: List<Chapter2>,
    val asset: Asset2,
    val playerLocks: List<ContentLock>,
    val playerMetadata: Map<String, String>,
    val pictureInPicture: Boolean
)
