/*
 * Binds each id, in iteration order, to placeholders 1, 2, 3 and onward.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class IdListBinder(
    private val ids: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // Three ids fill 1, 2 and 3, and an empty collection binds nothing.
        ids.forEachIndexed { i, contentId ->
            statement.bindString(i + 1, contentId)
        }
    }
}
