/*
 * Gives ImageStatus code transactions on the driver, with no statements of its own.
 */
package app.content2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class ImageStatusQueries(val database: ContentDatabase, val driver: SqlDriver) : TransacterImpl(
  driver,
)
