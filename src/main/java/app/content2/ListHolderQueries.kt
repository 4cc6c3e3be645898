/*
 * Holds eleven copy-on-write listener lists alongside a TransacterImpl built on the driver. Each
 * list can be shared and iterated without locking while entries are added or removed, because
 * iteration works on a snapshot.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("UNCHECKED_CAST")
public class ListHolderQueries(
    database: ContentDatabase,
    val driver: SqlDriver
) : TransacterImpl(driver) {
    /**
     * Each list starts empty, and nothing in this class adds to it.
     */
    val listeners1: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners2: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners3: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners4: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners5: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners6: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners7: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners8: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners9: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    val listeners10: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    init {
        // list is created but never kept
        CopyOnWriteArrayList<Any>()
    }

    /**
     * This list is declared after the init block. Kotlin runs property initializers and init
     * blocks in source order, so it is created after that block runs.
     */
    val listeners11: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

}
