/*
 * Forwards every storage call to a real DAO that the factory builds on first use. Creation happens
 * under a synchronized lazy, so concurrent first calls share one instance. A creation failure is
 * logged before it propagates.
 */
package app.glue

import app.content3.CatalogContent
import app.content3.Content2
import app.content3.ContentInfo
import app.content3.PendingImageOperations
import app.content3.PlayerContent
import app.content3.Program2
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
     * When factory() throws, Kotlin's lazy keeps no value, so the next access runs the factory
     * again and logs again.
     */
    private val database = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        try {
            factory()
        } catch (throwable: Throwable) {
            downloadDatabaseTaggingPlan.logException(throwable)
            // Rethrowing lets the caller of the current DAO method see the original failure.
            throw throwable
        }
    }

    /**
     * Every override reads through here, so whichever member is called first triggers
     * construction.
     */
    private val db: StorageDao
        get() = database.value

    override fun insert(offlineVideo: Content2) = db.insert(offlineVideo)

    override fun markPending(ids: Collection<String>) = db.markPending(ids)

    override fun markProcessed(ids: Collection<String>) = db.markProcessed(ids)

    override fun getAll(): List<Program2> = db.getAll()

    override fun getById(id: String): Program2? = db.getById(id)

    override fun delete(id: String) = db.delete(id)

    override fun getAllEntries(): List<ContentInfo> = db.getAllEntries()

    override fun getFirst(): PendingImageOperations? = db.getFirst()

    override fun getNames(key: String): List<String> = db.getNames(key)

    override fun findEntries(ids: String): List<CatalogContent> = db.findEntries(ids)

    override fun findByKeyAndType(imageUrl: String, profileId: String): PlayerContent? =
        db.findByKeyAndType(imageUrl, profileId)

    /**
     * Calling close() before any other member still builds the database and then closes it.
     */
    @Throws(IOException::class)
    override fun close() = db.close()
}
