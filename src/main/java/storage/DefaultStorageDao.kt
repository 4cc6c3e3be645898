/*
 * Stores downloaded content in SQLite through the SQLDelight ContentDatabase and through raw SQL
 * on the same driver. insert writes a program and one of its contents in a single transaction:
 * shared rows such as images, icons, image roles, chapter types and DRM types are created once,
 * and the content's link rows are written anew on each save. delete removes a content, then the
 * programs and locks nothing points to. The readers build each object from a main query, then fill
 * its lists with one query per id. getFirst, markPending and markProcessed move image rows through
 * their download and removal statuses.
 */
package storage

import app.content2.ContentDatabase
import app.content3.Advisory
import app.content3.Asset2
import app.content3.CatalogContent
import app.content3.Chapter2
import app.content3.Content2
import app.content3.ContentImage
import app.content3.ContentInfo
import app.content3.ContentLock
import app.content3.Drm2
import app.content3.DrmValidity
import app.content3.Icon2
import app.content3.IconEntry
import app.content3.PendingImageOperations
import app.content3.PlayerContent
import app.content3.Program2
import app.storage.StorageDao
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * The download database over [ContentDatabase]: its own queries where it has them, the other
 * statements with their values as parameters.
 */
class DefaultStorageDao(private val driver: SqlDriver) : StorageDao {

    /**
     * Built on the same driver that exec and query use, so the generated queries and the raw
     * statements run on one database and inside the same database.transaction.
     */
    private val database = ContentDatabase(driver)

    /**
     * Runs in one transaction, so a statement that throws rolls back the whole save. The program
     * row is created once with INSERT OR IGNORE, and its text is then refreshed by UPDATE. INSERT
     * OR REPLACE is not used because in SQLite it deletes the existing row before it inserts the
     * new one.
     */
    override fun insert(content: Content2) = database.transaction {
        val program = content.program
        exec("INSERT OR IGNORE INTO Program(programId, title, extraTitle, description) VALUES (?, ?, ?, ?)",
            program.id, program.title, program.extraTitle, program.programDescription)
        exec("UPDATE Program SET title = ?, extraTitle = ?, description = ? WHERE programId = ?",
            program.title, program.extraTitle, program.programDescription, program.id)
        // The program's image and icon links are cleared and then relinked, so the stored sets
        // match program.images and program.icons exactly. An entry dropped from either list does
        // not linger.
        exec("DELETE FROM ProgramImage WHERE programId = ?", program.id)
        program.images.forEach { linkImage("ProgramImage", "programId", program.id, it) }
        exec("DELETE FROM ProgramIcon WHERE programId = ?", program.id)
        program.icons.forEach { linkIcon("ProgramIcon", "programId", program.id, it) }

        // A content saved again loses its former rows (they cascade) before it is written anew.
        val id = content.contentId
        database.playerLockQueries.deleteContent(id)
        database.imageReferenceQueries.selectIcon(content.asset.quality)
        // pictureInPicture is stored as 1 or 0, and toPlayerContent reads it back as any non-zero
        // value. A missing season or episode is stored as null.
        database.playerLockQueries.saveContent(
            content.section, content.type, program.id, content.downloadId, content.ownerId,
            content.accountId, content.profileId, content.catalogTitle, content.catalogExtraTitle,
            content.catalogDescription, content.season?.toLong(), content.episode?.toLong(),
            content.playerTitle, content.playerExtraTitle, content.playerDescription,
            content.playerEndTitle, content.asset.reference, content.asset.quality,
            if (content.pictureInPicture) 1L else 0L, id
        )
        // A null advisory writes no Advisory row. On reading, advisory() then returns null because
        // its first column is null.
        content.advisory?.let { advisory ->
            exec("INSERT INTO Advisory(contentId, title, description) VALUES (?, ?, ?)",
                id, advisory.title, advisory.advisoryDescription)
            advisory.icons.forEach { linkIcon("AdvisoryIcon", "contentId", id, it) }
        }
        content.catalogImages.forEach { linkImage("CatalogImage", "contentId", id, it) }
        content.catalogIcons.forEach { linkIcon("CatalogIcon", "contentId", id, it) }
        content.playerIcons.forEach { linkIcon("PlayerIcon", "contentId", id, it) }
        content.playerPersistentIcons.forEach { linkIcon("PlayerPersistentIcon", "contentId", id, it) }
        // For each role-to-image pair, the image row is ensured, the role gets its own ImageRole
        // row the first time it is seen, and INSERT ... SELECT resolves the role's imageRoleId
        // within the same statement. For example, a second content using role "hero" reuses the
        // existing role row.
        content.playerImages.forEach { (role, image) ->
            database.programIconQueries.insertImage(image.id, image.ratio.toDouble())
            exec("INSERT OR IGNORE INTO ImageRole(role) VALUES (?)", role)
            exec("INSERT OR REPLACE INTO PlayerImage(contentId, imageId, imageRoleId, caption) " +
                "SELECT ?, ?, imageRoleId, ? FROM ImageRole WHERE role = ?", id, image.id, image.caption, role)
        }
        // Same pattern as image roles: each chapter type name gets one ChapterType row, and the
        // chapter row takes its chapterTypeId by name.
        content.chapters.forEach { chapter ->
            exec("INSERT OR IGNORE INTO ChapterType(type) VALUES (?)", chapter.type)
            exec("INSERT OR REPLACE INTO Chapter(contentId, tcStart, tcEnd, chapterTypeId) " +
                "SELECT ?, ?, ?, chapterTypeId FROM ChapterType WHERE type = ?",
                id, chapter.tcStart, chapter.tcEnd, chapter.type)
        }
        // A content without DRM writes no Drm row. getAllEntries and toPlayerContent then read
        // null DRM columns and give no validity and no Drm2.
        content.asset.drm?.let { drm ->
            val validity = drm.drmValidity
            exec("INSERT OR IGNORE INTO DrmType(type) VALUES (?)", drm.drmType)
            exec("INSERT OR REPLACE INTO Drm(contentId, drmTypeId, customerCode, platform, serviceCode, contentType, " +
                "uid, uidType, expirationTimestamp, firstPlayTimestamp, playValidityDuration) " +
                "SELECT ?, drmTypeId, ?, ?, ?, ?, ?, ?, ?, ?, ? FROM DrmType WHERE type = ?",
                id, drm.customerCode, drm.platform, drm.serviceCode, drm.contentType, drm.uid, drm.uidType,
                validity.expirationTimestamp, validity.firstPlayTimestamp, validity.playValidityDuration, drm.drmType)
        }
        // Each lock gets a new Lock row, and the next statement links it through
        // last_insert_rowid(). The two statements must therefore stay adjacent, with no insert
        // between them. idx keeps the list position, so locks can be read back in order.
        content.playerLocks.forEachIndexed { index, lock ->
            when (lock) {
                is ContentLock.RatingAdvisory -> {
                    // Ensures the Icon row exists, so the iconId subquery in the next statement
                    // finds it by name and type.
                    database.contentQueries.insertIcon(lock.icon.name, lock.icon.type)
                    exec("INSERT INTO Lock(lockTypeId, iconId, iconCaption) SELECT lockTypeId, " +
                        "(SELECT iconId FROM Icon WHERE name = ? AND type = ?), ? FROM LockType WHERE type = ?",
                        lock.icon.name, lock.icon.type, lock.icon.caption, RATING_ADVISORY)
                    exec("INSERT INTO PlayerLock(contentId, lockId, idx) VALUES (?, last_insert_rowid(), ?)", id, index)
                }
            }
        }
        // Keyed by content and key, so a repeated key keeps its last value. Null values are
        // dropped again when findByKeyAndType reads them back.
        content.playerMetadata.forEach { (key, value) ->
            exec("INSERT OR REPLACE INTO PlayerMetadata(contentId, key, value) VALUES (?, ?, ?)", id, key, value)
        }
    }

    /**
     * In one transaction, the content goes first. Then every program with no remaining content and
     * every lock with no remaining PlayerLock link is deleted, so shared rows survive while
     * another content still uses them. Image rows stay here; getFirst later lists those absent
     * from ImageReference for removal.
     */
    override fun delete(id: String) = database.transaction {
        database.playerLockQueries.deleteContent(id)
        exec("DELETE FROM Program WHERE programId NOT IN (SELECT programId FROM Content)")
        exec("DELETE FROM Lock WHERE lockId NOT IN (SELECT lockId FROM PlayerLock)")
    }

    /**
     * Reads the ids first, then calls getById for each one outside any transaction. A program
     * deleted between the two steps gives null and is skipped by mapNotNull.
     */
    override fun getAll(): List<Program2> =
        query("SELECT programId FROM Program") { it.getString(0)!! }.mapNotNull { getById(it) }

    override fun getById(id: String): Program2? {
        // Columns are id, title, extraTitle (the only nullable one) and description. When no
        // program has this id, getById returns null.
        val row = database.playerImageQueries.SelectProgramQuery(id) {
            listOf(it.getString(0)!!, it.getString(1)!!, it.getString(2), it.getString(3)!!)
        }.executeAsOneOrNull() ?: return null
        return Program2(
            row[0]!!, row[1]!!, row[2], row[3]!!,
            database.historyQueries.SelectProgramImages(id, { image(it, 0) }).executeAsList(),
            database.imageRoleQueries.ProgramIconsQuery(id, { iconEntry(it) }).executeAsList()
        )
    }

    /**
     * The main query gives each content empty image and icon lists and an advisory without icons.
     * Three queries per content then fill them in through copy. Advisory icons are fetched only
     * when the content has an advisory.
     */
    override fun findEntries(key: String): List<CatalogContent> =
        database.playerLockQueries.CatalogContentsQuery(key) { it.toCatalogContent() }.executeAsList().map { content ->
            content.copy(
                advisory = content.advisory?.copy(
                    icons = database.catalogQueries.SelectAdvisoryIcons(content.id, { iconEntry(it) }).executeAsList()
                ),
                images = database.drmQueries.SelectCatalogImagesQuery(content.id, { image(it, 0) }).executeAsList(),
                icons = database.chapterQueries.SelectCatalogIcons(content.id, { iconEntry(it) }).executeAsList()
            )
        }

    override fun findByKeyAndType(key: String, type: String): PlayerContent? {
        val content = database.playerLockQueries.PlayerContentQuery(type, key) { it.toPlayerContent() }
            .executeAsOneOrNull() ?: return null
        val id = content.id
        // Rebuilt from the placeholder that toPlayerContent returns, with its empty lists and maps
        // replaced by per-id queries. Locks that toLock maps to null are dropped by listOfNotNull
        // and flatten, and metadata entries whose value is null are left out of the map.
        return PlayerContent(
            id, content.title, content.extraTitle, content.contentDescription, content.endTitle,
            content.episode, content.season,
            content.advisory?.copy(icons = database.catalogQueries.SelectAdvisoryIcons(id, { iconEntry(it) }).executeAsList()),
            database.lockTypeQueries.PlayerImagesQuery(id) { it.getString(0)!! to image(it, 1) }.executeAsList().toMap(),
            database.programQueries.SelectPlayerIcons(id, { iconEntry(it) }).executeAsList(),
            database.imageQueries.SelectPlayerPersistentIcons(id, { iconEntry(it) }).executeAsList(),
            content.asset,
            database.programImageQueries.SelectChapters(id) {
                // Chapter columns are type at 0, then start and end as longs, which are narrowed
                // to Int.
                Chapter2(it.getLong(1)!!.toInt(), it.getLong(2)!!.toInt(), it.getString(0)!!)
            }.executeAsList(),
            content.timeCode,
            database.playerIconQueries.SelectPlayerLocks(id) { listOfNotNull(it.toLock()) }.executeAsList().flatten(),
            database.qualityQueries.SelectPlayerMetadataQuery(id) { it.getString(0)!! to it.getString(1) }
                .executeAsList().mapNotNull { (k, v) -> v?.let { k to it } }.toMap(),
            content.pictureInPicture
        )
    }

    override fun getAllEntries(): List<ContentInfo> =
        query("SELECT Content.contentId, downloadId, Drm.contentId, expirationTimestamp, firstPlayTimestamp, " +
            "playValidityDuration FROM Content LEFT JOIN Drm USING(contentId)") {
            // The LEFT JOIN leaves Drm.contentId null for a content without a Drm row, which gives
            // a null validity. Otherwise the validity is read from columns 3 to 5.
            ContentInfo(it.getString(0)!!, it.getString(1)!!, it.getString(2)?.let { _ -> validity(it, 3) })
        }

    override fun getNames(id: String): List<String> =
        database.playerLockQueries.OtherAccountsContentIdsQuery(id) { it.getString(0)!! }.executeAsList()

    /**
     * Marks the images to fetch as downloading and the unreferenced ones as deleting, and hands
     * both lists on; null when there is nothing to do.
     */
    override fun getFirst(): PendingImageOperations? = database.transactionWithResult {
        // Lists the images still referenced by some content whose status is "unavailable"; these
        // are the images to fetch.
        val download = query("SELECT imageId FROM Image INNER JOIN ImageStatus USING(imageStatusId) " +
            "WHERE status = ? AND imageId IN (SELECT imageId FROM ImageReference)", "unavailable") { it.getString(0)!! }
        // Lists the images no content refers to, except those already "deleting". Once marked, an
        // image is not handed out again by the next call.
        val remove = query("SELECT imageId FROM Image INNER JOIN ImageStatus USING(imageStatusId) " +
            "WHERE status <> ? AND imageId NOT IN (SELECT imageId FROM ImageReference)", "deleting") { it.getString(0)!! }
        // When there is nothing to fetch or remove, no row is changed and the result is null.
        if (download.isEmpty() && remove.isEmpty()) return@transactionWithResult null
        // markDownloading is called only with a non-empty list.
        if (download.isNotEmpty()) database.programIconQueries.markDownloading(download)
        remove.forEach { setStatus(it, "deleting") }
        // The constructor takes the removals first and the downloads second.
        PendingImageOperations(remove, download)
    }

    /** Images downloaded: available. */
    override fun markPending(keyList: Collection<String>) = database.transaction {
        keyList.forEach { setStatus(it, "available") }
    }

    /** Images deleted: their rows go, unless a content refers to them again meanwhile. */
    override fun markProcessed(processed: Collection<String>) = database.transaction {
        processed.forEach {
            // The row is deleted only if no content refers to the image again. If one does, the
            // row stays, setStatus makes it "unavailable", and the next getFirst lists it for
            // download. If the row was deleted, setStatus updates nothing.
            exec("DELETE FROM Image WHERE imageId = ? AND imageId NOT IN (SELECT imageId FROM ImageReference)", it)
            setStatus(it, "unavailable")
        }
    }

    /**
     * Closes the driver that database also uses, so neither works afterwards.
     */
    override fun close() = driver.close()

    /**
     * The status id is looked up by name. A name missing from ImageStatus makes the subquery null
     * and sets imageStatusId to NULL.
     */
    private fun setStatus(imageId: String, status: String) = exec(
        "UPDATE Image SET imageStatusId = (SELECT imageStatusId FROM ImageStatus WHERE status = ?) WHERE imageId = ?",
        status, imageId
    )

    /**
     * Ensures the image row with its ratio as a Double, then writes or replaces the link row. The
     * table and key column names are spliced into the SQL text, and insert passes only fixed
     * names.
     */
    private fun linkImage(table: String, keyColumn: String, key: String, image: ContentImage) {
        database.programIconQueries.insertImage(image.id, image.ratio.toDouble())
        exec("INSERT OR REPLACE INTO $table($keyColumn, imageId, caption) VALUES (?, ?, ?)", key, image.id, image.caption)
    }

    /**
     * An icon is identified by its name and type. The SELECT finds the iconId that insertIcon has
     * just ensured, and it stores the entry's index as idx.
     */
    private fun linkIcon(table: String, keyColumn: String, key: String, entry: IconEntry) {
        database.contentQueries.insertIcon(entry.icon.name, entry.icon.type)
        exec("INSERT OR REPLACE INTO $table($keyColumn, iconId, idx, caption) SELECT ?, iconId, ?, ? FROM Icon " +
            "WHERE name = ? AND type = ?", key, entry.index, entry.icon.caption, entry.icon.name, entry.icon.type)
    }

    private fun exec(sql: String, vararg args: Any?) = driver.execute(null, sql, args.size, binder(args))

    /**
     * Reads every row into a list. use closes the cursor even when the mapper throws.
     */
    private fun <T> query(sql: String, vararg args: Any?, mapper: (SqlCursor) -> T): List<T> =
        driver.executeQuery(null, sql, args.size, binder(args)).use { cursor ->
            val rows = ArrayList<T>()
            while (cursor.next()) rows.add(mapper(cursor))
            rows
        }

    /**
     * Binds the arguments from position 1. Long and Int are bound as longs, and every other value
     * is cast to String?, with null bound as null. For example, exec(sql, id, 2) binds the string
     * at 1 and 2L at 2; a Double or Boolean argument would throw ClassCastException.
     */
    private fun binder(args: Array<out Any?>): SqlPreparedStatement.() -> Unit = {
        args.forEachIndexed { i, value ->
            when (value) {
                is Long -> bindLong(i + 1, value)
                is Int -> bindLong(i + 1, value.toLong())
                else -> bindString(i + 1, value as String?)
            }
        }
    }

    private companion object {
        /**
         * The LockType name that insert looks up for a rating-advisory lock and that toLock
         * compares against.
         */
        const val RATING_ADVISORY = "contentRatingAdvisory"

        /**
         * Reads three columns from the from index: id, ratio as a Double narrowed to Float, and
         * caption. PlayerImagesQuery passes 1 because column 0 holds the role.
         */
        fun image(cursor: SqlCursor, from: Int) =
            ContentImage(cursor.getString(from)!!, cursor.getDouble(from + 1)!!.toFloat(), cursor.getString(from + 2)!!)

        /**
         * Column order is index, name, type, caption.
         */
        fun iconEntry(cursor: SqlCursor) = IconEntry(
            cursor.getLong(0)!!.toInt(),
            Icon2(type = cursor.getString(2)!!, name = cursor.getString(1)!!, caption = cursor.getString(3)!!)
        )

        fun validity(cursor: SqlCursor, from: Int) =
            DrmValidity(cursor.getLong(from), cursor.getLong(from + 1), cursor.getLong(from + 2))

        /**
         * Null when the column at from is null. Otherwise title and description come from the next
         * two columns, and the icons are left empty for the caller to fill.
         */
        fun advisory(cursor: SqlCursor, from: Int) = cursor.getString(from)?.let {
            Advisory(cursor.getString(from + 1), cursor.getString(from + 2), emptyList())
        }

        /**
         * Validity is read from columns 14 to 16 only when column 13 is non-null.
         */
        fun SqlCursor.toCatalogContent() = CatalogContent(
            getString(0)!!, getString(2)!!, getString(3)!!, getString(4)!!, getString(5), getString(6), getString(7),
            getLong(9)?.toInt(), getLong(8)?.toInt(), advisory(this, 10), emptyList(), emptyList(),
            getString(13)?.let { validity(this, 14) }
        )

        /**
         * A Drm2 is built only when column 19 (the DRM type) is non-null, and it takes its id from
         * column 0. The lists and maps are placeholders that findByKeyAndType replaces.
         */
        fun SqlCursor.toPlayerContent() = PlayerContent(
            getString(0)!!, getString(2), getString(3), getString(4), getString(5),
            getLong(7)?.toInt(), getLong(6)?.toInt(), advisory(this, 8), emptyMap(), emptyList(), emptyList(),
            Asset2(getString(11)!!, getString(12)!!, getString(19)?.let { drmType ->
                Drm2(getString(0)!!, drmType, getString(13)!!, getString(14)!!, getString(15)!!, getString(16)!!,
                    getString(17)!!, getString(18)!!, validity(this, 20))
            }),
            emptyList(), getLong(23), emptyList(), emptyMap(), getLong(24) != 0L
        )

        /**
         * Returns null when column 2 (the icon name) is null or when column 0 is not the
         * rating-advisory type. A missing caption becomes "".
         */
        fun SqlCursor.toLock(): ContentLock? {
            val name = getString(2) ?: return null
            return if (getString(0) == RATING_ADVISORY) {
                ContentLock.RatingAdvisory(Icon2(type = getString(3)!!, name = name, caption = getString(4) ?: ""))
            } else {
                null
            }
        }
    }
}
