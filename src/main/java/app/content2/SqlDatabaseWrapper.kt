package app.content2

import app.database.Database
import app.database.TransacterBase

/**
 * Keeps the database and driver; transactions come from TransacterBase over that driver.
 */
class SqlDatabaseWrapper(
    val database: ContentDatabase,
    val driver: Database,
) : TransacterBase(driver)
