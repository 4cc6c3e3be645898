/*
 * Declares a closeable database that hands out writable and readable handles and runs SQL
 * statements and queries. Arguments are bound through Listener callbacks, and query results come
 * back through a RowReader.
 */
package app.database

import storage.TransactionManager.DbHandle
import java.io.Closeable

interface Database : Closeable {

    fun getWritable(): DbHandle

    fun getReadable(): DbHandle

    fun execute(
        identifier: Int?,
        sql: String,
        block: Listener.() -> Unit
    )

    fun query(
        identifier: Int?,
        sql: String,
        columns: Int,
        binder: Listener.() -> Unit
    ): RowReader

    /**
     * Supplies the schema version, plus hooks called when the database opens and when it upgrades
     * from an old version to a new one.
     */
    interface Callback {

        fun getVersion(): Int

        fun onOpen(database: Database)

        fun onUpgrade(
            database: Database,
            oldVersion: Int,
            newVersion: Int
        )
    }
}
