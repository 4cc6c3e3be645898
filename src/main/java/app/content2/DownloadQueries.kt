package app.content2

/**
 * Exposes database publicly, which DownloadQueryTables and DownloadWatchTables read.
 */
class DownloadQueries(
  val database: ContentDatabase,
  private val driver: dl.c_2,
) : bl.e_2(driver)
