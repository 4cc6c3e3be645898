/*
 * Wraps a SqlDriver in TransacterImpl and holds one copy-on-write listener list. That list can be
 * iterated while other threads add or remove entries.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl
import java.util.concurrent.CopyOnWriteArrayList

class DriverListHolder2(
    database: ContentDatabase,
    val driver: SqlDriver,
) : TransacterImpl(driver) {
    val listeners: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()
}
