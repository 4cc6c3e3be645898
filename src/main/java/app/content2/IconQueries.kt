/*
 * Adds an icon row given by name and type, then notifies the dependent queries of six other query
 * groups so they can refresh.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl

public class IconQueries(
    public val database: ContentDatabase,
    public val driver: SqlDriver
) : TransacterImpl(driver) {
    /**
     * INSERT OR IGNORE leaves the table unchanged when the row would break a constraint. The
     * notification below still runs in that case.
     */
    public fun insertIcon(name: String, type: String) {
        driver.execute(identifier = 1212762506, sql = """
        |INSERT OR IGNORE INTO Icon(name, type)
        |VALUES(?, ?)
        """.trimMargin(), parameters = 2) {
            bindString(1, name)
            bindString(2, type)
        }
        // This runs after the insert, so notified queries re-read data that already holds the new
        // icon.
        notifyQueries(identifier = 1212762506) {
            database.catalogQueries.selectAdvisoryIcons +
                database.chapterQueries.selectCatalogIcons +
                database.programQueries.selectPlayerIcons +
                database.imageQueries.selectPlayerPersistentIcons +
                database.playerIconQueries.selectPlayerLocks +
                database.imageRoleQueries.queries
        }
    }

}
