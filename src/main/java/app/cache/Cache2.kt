/*
 * Defines a keyed cache in which each entry holds a fixed set of indexed byte streams. Snapshots
 * read an entry, and edit hands an Editor to a block to write the entry, returning the block's
 * result.
 */
package app.cache

import okio.Sink
import okio.Source
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Encapsulation d'un cache de fichier géré par flux de données
 */
interface Cache2 {

    interface Snapshot {
        @Throws(FileNotFoundException::class)
        fun getSource(index: Int): Source?
    }

    interface Editor {
        fun newSink(index: Int): Sink
        fun commit()
        fun abort()
    }

    @Throws(IOException::class)
    fun <T> edit(key: String, block: (editor: Editor) -> T): T

    @Throws(IOException::class)
    operator fun get(key: String): Snapshot?

    @Throws(IOException::class)
    fun remove(key: String)
}
