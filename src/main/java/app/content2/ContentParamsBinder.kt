package app.content2

internal class ContentParamsBinder(
    private val sectionValue: String,
    private val timestamp: Long,
    private val type: String,
    private val downloadId: String,
    private val ownerId: String,
) : Function1<dl.e_2, Unit> {
    /**
     * Positions 1 to 5 must follow the placeholder order of the statement being bound. timestamp
     * is the only Long, at position 2.
     */
    override fun invoke(statement: dl.e_2) {
        statement.w(1, sectionValue)
        statement.x(2, timestamp)
        statement.w(3, type)
        statement.w(4, downloadId)
        statement.w(5, ownerId)
    }
}
