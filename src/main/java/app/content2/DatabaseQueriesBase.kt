package app.content2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Keeps the database; transactions come from TransacterImpl over the shared driver.
 */
class DatabaseQueriesBase(
    val database: ContentDatabase,
    driver: SqlDriver,
) : TransacterImpl(driver)
