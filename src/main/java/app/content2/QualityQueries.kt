/*
 * Stores a quality value through the IconSelector method, then notifies two player-lock listener
 * collections.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl
import app.database.provider.IconSelector

public class QualityQueries(
    public val database: ContentDatabase,
    public val driver: SqlDriver
) : TransacterImpl(driver), IconSelector {
    /**
     * Inserts the quality. A duplicate is skipped by INSERT OR IGNORE if a constraint covers the
     * column, and the notification still follows.
     */
    override fun selectIcon(quality: String) {
        driver.execute(identifier = 1609663754, sql = """
        |INSERT OR IGNORE INTO Quality(quality)
        |VALUES (?)
        """.trimMargin(), parameters = 1) {
            bindString(1, quality)
        }
        notifyQueries(identifier = 1609663754) {
            val lock = database.playerLockQueries
            lock.playerListeners + lock.downloadListeners
        }
    }

}
