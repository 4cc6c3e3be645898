/*
 * Keeps the database reference and gives transaction support over the driver, with no queries.
 */
package app.content2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class DownloadQueries(
  val database: ContentDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver)
