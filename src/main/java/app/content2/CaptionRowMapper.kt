package app.content2

internal class CaptionRowMapper(
    private val mapper: Function4<String, String, Double, String, Any>,
) : Function1<dl.b_2, Any> {
    /**
     * All four columns are required. A NULL in any of them, including the Double at index 2, makes
     * !! throw.
     */
    override fun invoke(cursor: dl.b_2): Any = mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getDouble(2)!!, cursor.getString(3)!!)
}
