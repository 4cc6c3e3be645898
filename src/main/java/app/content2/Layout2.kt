package app.content2

/**
 * Declares no queries or listener lists of its own, only the database and driver.
 */
internal class Layout2(
    val database: ContentDatabase,
    val driver: dl.c_2
) : bl.e_2(driver)
