/*
 * Keeps the database and driver and adds transaction support over the driver.
 */
package app.content2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class ProgramDetailQueries(
  val database: ContentDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver)
