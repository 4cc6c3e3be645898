package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl

/**
 * Keeps the database and driver; transactions come from TransacterImpl over that driver.
 */
class SqlDatabaseWrapper(
    val database: ContentDatabase,
    val driver: SqlDriver,
) : TransacterImpl(driver)
