/*
 * Keeps a database and a driver, and the driver also backs the inherited TransacterImpl
 * transactions.
 */
package app.content2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class Layout2(
    val database: ContentDatabase,
    val driver: SqlDriver
) : TransacterImpl(driver)
