/*
 * Gives transaction support over the driver; the database parameter is not kept as a property.
 */
package app.content2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class DriverQueries(
  database: ContentDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver)
