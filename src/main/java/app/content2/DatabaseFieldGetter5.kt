/*
 * Returns programImageQueries.selectChapters from the owner's database, read anew on each call.
 */
package app.content2

class DatabaseFieldGetter5(val owner: ChapterQueries) : Function0<Any> {
    override fun invoke(): Any {
        return owner.database.programImageQueries.selectChapters
    }
}
