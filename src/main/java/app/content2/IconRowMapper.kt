package app.content2

class IconRowMapper(
  private val mapper: Function4<Long, String, String, String, Any>,
) : Function1<dl.b_2, Any> {
  /**
   * All four columns are required; any NULL throws NullPointerException.
   */
  override fun invoke(cursor: dl.b_2): Any = with(cursor) {
    mapper(
      getLong(0)!!,
      getString(1)!!,
      getString(2)!!,
      getString(3)!!
    )
  }
}
