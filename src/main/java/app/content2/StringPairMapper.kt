package app.content2

import app.database.RowReader

class StringPairMapper(
    private val mapper: (String, String?) -> Any
) : Function1<RowReader, Any> {
    /**
     * Column 0 must be non-null, or the !! throws. Column 1 may be null.
     */
    override fun invoke(cursor: RowReader) = mapper(
        cursor.getString(0)!!,
        cursor.getString(1)
    )
}
