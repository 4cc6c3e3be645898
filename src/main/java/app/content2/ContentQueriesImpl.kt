/*
 * Runs the Content SQL through a SqlDriver. fetchContent and the inner query classes read rows,
 * saveContent updates or inserts a row, and deleteContent removes one. Each query class registers
 * on one of five listener lists. After every write, notifyQueries gets all five lists, so any live
 * query that reads Content is re-run. saveContent always sends the UPDATE before the INSERT OR
 * IGNORE, and both look up qualityId in Quality by the quality name.
 */
package app.content2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import app.database.provider.CatalogService
import app.database.provider.SelectPlayerContent

/**
 * The driver is also handed to TransacterImpl, so notifications and any transaction wrapping these
 * calls use the same driver.
 */
class ContentQueriesImpl(
    val database: ContentDatabase,
    val driver: SqlDriver
) : TransacterImpl(driver), CatalogService {

    /**
     * One of five listener lists. A Query is built with one list and registers there, and both
     * writes below notify all five. CopyOnWriteArrayList lets listeners change while a
     * notification iterates.
     */
    val catalogListeners = CopyOnWriteArrayList<Query<*>>()

    val contentListeners = CopyOnWriteArrayList<Query<*>>()

    val playerListeners = CopyOnWriteArrayList<Query<*>>()

    val downloadListeners = CopyOnWriteArrayList<Query<*>>()

    val accountListeners = CopyOnWriteArrayList<Query<*>>()

    /**
     * Returns a Query that runs its SQL only when executed. Because it sits on playerListeners, it
     * is re-run after saveContent or deleteContent.
     */
    override fun fetchContent(
        profileId: String,
        contentId: String,
    ): Query<SelectPlayerContent> {
        // Indexes follow the PlayerContentQuery SELECT, so 11 is assetReference and 12 is quality.
        // Only 0, 1, 11 and 12 use !!. Columns from LEFT JOINs such as Drm, Advisory or History
        // come back null when no row matches.
        return PlayerContentQuery(profileId, contentId) { cursor ->
            ContentMapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getLong(6),
                cursor.getLong(7),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10),
                cursor.getString(11)!!,
                cursor.getString(12)!!,
                cursor.getString(13),
                cursor.getString(14),
                cursor.getString(15),
                cursor.getString(16),
                cursor.getString(17),
                cursor.getString(18),
                cursor.getString(19),
                cursor.getLong(20),
                cursor.getLong(21),
                cursor.getLong(22),
                cursor.getLong(23),
                cursor.getLong(24)
            )
        }
    }

    /**
     * Upsert keyed by contentId. The UPDATE changes a matching row, and the INSERT adds a row
     * unless SQLite ignores it for a constraint conflict, such as an existing key. If quality
     * names no Quality row, the UPDATE sets qualityId to NULL and the INSERT selects zero rows, so
     * nothing is added.
     */
    override fun saveContent(
        section: String,
        type: String,
        programId: String,
        downloadId: String,
        ownerId: String,
        accountId: String,
        profileId: String,
        catalogTitle: String?,
        catalogExtraTitle: String?,
        catalogDescription: String?,
        season: Long?,
        episode: Long?,
        playerTitle: String?,
        playerExtraTitle: String?,
        playerDescription: String?,
        playerEndTitle: String?,
        assetReference: String,
        quality: String,
        pictureInPicture: Long?,
        contentId: String,
    ) {
        // The first number is the driver's identifier for this statement, and 20 is the count of
        // placeholders bound in the block.
        driver.execute(1418155973, """
    |UPDATE Content
    |SET section = ?, type = ?, programId = ?, downloadId = ?, ownerId = ?, accountId = ?, profileId = ?,
    |    catalogTitle = ?, catalogExtraTitle = ?, catalogDescription = ?, season = ?, episode = ?,
    |    playerTitle = ?, playerExtraTitle = ?, playerDescription = ?, playerEndTitle = ?,
    |    assetReference = ?, qualityId = (SELECT qualityId FROM Quality WHERE quality = ?), pictureInPicture = ?
    |WHERE contentId = ?
    """.trimMargin(), 20) {
            // Bound in SET order, with contentId last for the WHERE clause.
            bindString(1, section)
            bindString(2, type)
            bindString(3, programId)
            bindString(4, downloadId)
            bindString(5, ownerId)
            bindString(6, accountId)
            bindString(7, profileId)
            bindString(8, catalogTitle)
            bindString(9, catalogExtraTitle)
            bindString(10, catalogDescription)
            bindLong(11, season)
            bindLong(12, episode)
            bindString(13, playerTitle)
            bindString(14, playerExtraTitle)
            bindString(15, playerDescription)
            bindString(16, playerEndTitle)
            bindString(17, assetReference)
            // The quality name is bound here, and the subquery turns it into a qualityId.
            bindString(18, quality)
            bindLong(19, pictureInPicture)
            bindString(20, contentId)

        }
        // Values come from a SELECT on Quality, so qualityId is taken from the matching Quality
        // row rather than bound.
        driver.execute(1418155974, """
    |INSERT OR IGNORE INTO Content(contentId, section, type, programId, downloadId, ownerId, accountId, profileId,
    |    catalogTitle, catalogExtraTitle, catalogDescription, season, episode,
    |    playerTitle, playerExtraTitle, playerDescription, playerEndTitle, assetReference, qualityId, pictureInPicture)
    |SELECT ?, ?, ?, ?, ?, ?, ?, ?,
    |    ?, ?, ?, ?, ?,
    |    ?, ?, ?, ?, ?, qualityId, ?
    |FROM Quality WHERE quality = ?
    """.trimMargin(), 20) {
            // contentId is bound first here because it leads the column list, unlike in the
            // UPDATE.
            bindString(1, contentId)
            bindString(2, section)
            bindString(3, type)
            bindString(4, programId)
            bindString(5, downloadId)
            bindString(6, ownerId)
            bindString(7, accountId)
            bindString(8, profileId)
            bindString(9, catalogTitle)
            bindString(10, catalogExtraTitle)
            bindString(11, catalogDescription)
            bindLong(12, season)
            bindLong(13, episode)
            bindString(14, playerTitle)
            bindString(15, playerExtraTitle)
            bindString(16, playerDescription)
            bindString(17, playerEndTitle)
            bindString(18, assetReference)
            // pictureInPicture takes 19 and quality takes 20 because qualityId has no placeholder
            // in the SELECT list, and quality feeds the WHERE.
            bindLong(19, pictureInPicture)
            bindString(20, quality)

        }
        // Every registered query that reads Content is refreshed after the change.
        notifyQueries(475218196) {
            catalogListeners + contentListeners + playerListeners + downloadListeners + accountListeners
        }
    }

    /**
     * Deleting an absent contentId removes nothing, yet all listeners are still notified.
     */
    override fun deleteContent(contentId: String) {
        driver.execute(-250343144, """
    |DELETE FROM Content
    |WHERE contentId = ?
    """.trimMargin(), 1) {
            bindString(1, contentId)

        }
        // Every registered query that reads Content is refreshed after the change.
        notifyQueries(-250343144) {
            catalogListeners + contentListeners + playerListeners + downloadListeners + accountListeners
        }
    }

    /**
     * Lists every Content row of one program, with DRM and advisory columns, ordered by season and
     * then episode. Season 1 episode 2 comes before season 2 episode 1, and SQLite sorts NULL
     * seasons first.
     */
    inner class CatalogContentsQuery<out T : Any>(
        private val programId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(catalogListeners, mapper) {
        /**
         * The LEFT JOINs keep content without Drm or Advisory rows. A content with several
         * Advisory rows appears once per advisory.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-1275828095, """
    |SELECT Content.contentId, programId, section, type, downloadId,
    |    catalogTitle, catalogExtraTitle, catalogDescription, season, episode,
    |    Advisory.contentId AS advisoryContentId, Advisory.title AS advisoryTitle, Advisory.description AS advisoryDescription,
    |    Drm.contentId AS drmContentId, expirationTimestamp, firstPlayTimestamp, playValidityDuration
    |FROM Content
    |LEFT JOIN Drm USING(contentId)
    |LEFT JOIN Advisory ON Content.contentId == Advisory.contentId
    |WHERE programId = ?
    |ORDER BY season ASC, episode ASC
    """.trimMargin(), 1) {
            bindString(1, programId)

        }

        override fun toString(): String = "Content.sq:selectCatalogContents"
    }

    /**
     * Player fields of one content for one profile, registered on playerListeners.
     */
    inner class PlayerContentQuery<out T : Any>(
        private val profileId: String,
        private val contentId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(playerListeners, mapper) {
        /**
         * profileId filters only the History join, so timeCode belongs to that profile and is null
         * without history. The INNER JOIN Quality returns no row when the content's qualityId
         * matches no Quality row.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-511211514, """
    |SELECT Content.contentId, programId, playerTitle, playerExtraTitle, playerDescription, playerEndTitle, season, episode,
    |    Advisory.contentId AS advisoryContentId, Advisory.title AS advisoryTitle, Advisory.description AS advisoryDescription,
    |    assetReference, quality, customerCode, platform, serviceCode, contentType, uid, uidType, DrmType.type AS drmType,
    |    expirationTimestamp, firstPlayTimestamp, playValidityDuration, timeCode, pictureInPicture
    |FROM Content
    |INNER JOIN Quality USING(qualityId)
    |LEFT JOIN Drm USING(contentId)
    |LEFT JOIN DrmType USING(drmTypeId)
    |LEFT JOIN Advisory ON Content.contentId == Advisory.contentId
    |LEFT JOIN History ON Content.contentId = History.contentId AND History.profileId = ?
    |WHERE Content.contentId = ?
    """.trimMargin(), 2) {
            // profileId takes index 1 because its placeholder, in the History join, comes before
            // the WHERE placeholder.
            bindString(1, profileId)
            bindString(2, contentId)

        }

        override fun toString(): String = "Content.sq:selectPlayerContent"
    }

    /**
     * Ids of all content whose accountId differs from the given one. Under SQL rules, rows with a
     * NULL accountId fail the comparison and are left out.
     */
    inner class OtherAccountsContentIdsQuery<out T : Any>(
        private val accountId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(accountListeners, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(-2025460997, """SELECT Content.contentId
    |FROM Content
    |WHERE accountId <> ?""".trimMargin(), 1) {
            bindString(1, accountId)

        }

        override fun toString(): String = "Content.sq:selectContentIdsFromOtherAccounts"
    }
}
