package app.content2

internal class IdListBinder(
    private val ids: Collection<String>,
) : Function1<dl.e_2, Unit> {
    override fun invoke(statement: dl.e_2) {
        // Positions are 1-based and follow the collection's iteration order, e.g. [a, b, c] goes
        // to 1, 2, 3. An empty collection binds nothing.
        ids.forEachIndexed { i, contentId ->
            statement.w(i + 1, contentId)
        }
    }
}
