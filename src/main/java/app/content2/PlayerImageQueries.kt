package app.content2

import app.database.Database
import app.database.Query2
import app.database.RowReader
import app.database.TransacterBase
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("UNCHECKED_CAST")
public class PlayerImageQueries(
    public val database: ContentDatabase,
    public val driver: Database
) : TransacterBase(driver) {
    public val listeners: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList<Any>()

    /**
     * Hands this class's listeners list to Query2 as its select listeners.
     */
    public inner class PlayerImagesQuery<out T : Any>(
        public val contentId: String,
        mapper: (RowReader) -> T
    ) : Query2<T>(
        selectListeners = listeners,
        mapper = mapper
    ) {
        // Both joins are inner, so PlayerImage rows without a matching Image or ImageRole are left
        // out.
        override fun execute(): RowReader = driver.query(statementId = 432894348, sql = """
        |SELECT ImageRole.role, Image.imageId, Image.ratio, PlayerImage.caption
        |FROM PlayerImage
        |INNER JOIN Image USING(imageId)
        |INNER JOIN ImageRole USING(imageRoleId)
        |WHERE PlayerImage.contentId = ?
        """.trimMargin(), argCount = 1) {
            // The single placeholder takes contentId; argCount must stay 1.
            onText(1, contentId)
        }

        override fun toString(): String = "PlayerImage.sq:selectPlayerImages"
    }

}
