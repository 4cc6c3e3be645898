/*
 * Looks up player images for one content id by joining PlayerImage to Image and ImageRole, and
 * maps each row through the caller's mapper. Every PlayerImagesQuery shares the listeners list, so
 * a notification aimed at that list reaches all of them.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.TransacterImpl
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("UNCHECKED_CAST")
public class PlayerImageQueries(
    public val database: ContentDatabase,
    public val driver: SqlDriver
) : TransacterImpl(driver) {
    /**
     * Shared by every PlayerImagesQuery. Copy-on-write lets notifiers iterate this list while
     * queries are added or removed.
     */
    public val listeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

    /**
     * Hands this class's listeners list to Query as its queries.
     */
    public inner class PlayerImagesQuery<out T : Any>(
        public val contentId: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(
        queries = listeners,
        mapper = mapper
    ) {
        // Each call re-runs the SQL, so the results reflect the tables at that moment. Rows
        // without a matching Image or ImageRole are dropped by the inner joins.
        override fun execute(): SqlCursor = driver.executeQuery(identifier = 432894348, sql = """
        |SELECT ImageRole.role, Image.imageId, Image.ratio, PlayerImage.caption
        |FROM PlayerImage
        |INNER JOIN Image USING(imageId)
        |INNER JOIN ImageRole USING(imageRoleId)
        |WHERE PlayerImage.contentId = ?
        """.trimMargin(), parameters = 1) {
            // The single placeholder takes contentId; parameters must stay 1.
            bindString(1, contentId)
        }

        // Names the query by file and label, for logs and debugging.
        override fun toString(): String = "PlayerImage.sq:selectPlayerImages"
    }

}
