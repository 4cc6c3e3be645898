/*
 * Holds the database and driver and gives transaction support over that driver.
 */
package app.content2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class PlaybackQueries(
  val database: ContentDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver)
