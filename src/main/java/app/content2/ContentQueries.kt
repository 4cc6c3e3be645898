/*
 * Gives transaction support over the given driver and declares no queries.
 */
package app.content2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class ContentQueries(
  database: ContentDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver)
