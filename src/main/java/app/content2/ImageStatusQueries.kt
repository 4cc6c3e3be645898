package app.content2

import runtime.TransacterBase
import app.database.Database

/**
 * No statements are declared in this body; it only wraps the driver.
 */
internal class ImageStatusQueries(val database: ContentDatabase, val driver: Database) : TransacterBase(
  driver,
)
