/*
 * Data access contract for stored content: pending image operations, catalog and player entries,
 * programs and their names, looked up by key, type or id. Because it is Closeable, implementations
 * are closed when done.
 */
package app.storage

import app.content3.CatalogContent
import app.content3.Content2
import app.content3.ContentInfo
import app.content3.PendingImageOperations
import app.content3.PlayerContent
import app.content3.Program2
import java.io.Closeable

interface StorageDao : Closeable {

    fun getFirst(): PendingImageOperations?

    fun markPending(keyList: Collection<String>)

    fun markProcessed(processed: Collection<String>)

    fun findEntries(key: String): List<CatalogContent>

    fun findByKeyAndType(key: String, type: String): PlayerContent?

    fun insert(content: Content2)

    fun delete(id: String)

    fun getNames(id: String): List<String>

    fun getById(id: String): Program2?

    fun getAll(): List<Program2>

    fun getAllEntries(): List<ContentInfo>

}
