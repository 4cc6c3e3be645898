package app.content2

import app.database.Database
import app.database.TransacterBase
import java.util.concurrent.CopyOnWriteArrayList

class DriverListHolder(
    database: ContentDatabase,
    val driver: Database,
) : TransacterBase(driver) {
    /**
     * Copy-on-write lets listeners be added while another thread iterates them.
     */
    val listeners: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()
}
