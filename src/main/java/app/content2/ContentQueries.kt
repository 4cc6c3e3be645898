package app.content2

/**
 * database is a plain constructor parameter, not a property, so instances don't keep it.
 */
class ContentQueries(
  database: ContentDatabase,
  private val driver: dl.c_2,
) : bl.e_2(driver)
