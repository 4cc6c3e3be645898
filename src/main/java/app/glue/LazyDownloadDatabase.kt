package app.glue

import app.content3.Content
import app.content3.ContentImageInfo
import app.content3.PendingImageOperations
import app.content3.PlayerImageOperations
import fr.m6.m6replay.model.replay.Program
import app.content3.RelatedImageInfo
import app.storage.StorageDao
import app.tracking2.EventLogger
import java.io.IOException

/**
 * A [StorageDao] that doesn't do the init as soon as it's instantiated
 */
class LazyDownloadDatabase(
    private val downloadDatabaseTaggingPlan: EventLogger,
    factory: () -> StorageDao,
) : StorageDao {

    /**
     * SYNCHRONIZED keeps threads that arrive together from running the factory twice. A failing
     * factory is logged and rethrown, and lazy then caches nothing, so the next access runs the
     * factory again.
     */
    private val database = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        try {
            factory()
        } catch (throwable: Throwable) {
            downloadDatabaseTaggingPlan.logException(throwable)
            throw throwable
        }
    }

    /**
     * Every override below builds the database on first use.
     */
    private val db: StorageDao
        get() = database.value

    override fun insert(offlineVideo: Content?) = db.insert(offlineVideo)

    override fun markPending(ids: Collection<String>?) = db.markPending(ids)

    override fun markProcessed(ids: Collection<String>?) = db.markProcessed(ids)

    override fun getAll(): List<Program> = db.getAll()

    override fun getById(id: String?): Program? = db.getById(id)

    override fun delete(id: String?) = db.delete(id)

    override fun getAllEntries(): List<ContentImageInfo> = db.getAllEntries()

    override fun getFirst(): PendingImageOperations? = db.getFirst()

    override fun getNames(key: String?): List<String> = db.getNames(key)

    override fun findEntries(ids: String?): List<PlayerImageOperations> = db.findEntries(ids)

    override fun findByKeyAndType(imageUrl: String?, profileId: String): RelatedImageInfo? =
        db.findByKeyAndType(imageUrl, profileId)

    /**
     * Calling close before anything else still runs the factory, only to close the new database.
     */
    @Throws(IOException::class)
    override fun close() = db.close()
}
